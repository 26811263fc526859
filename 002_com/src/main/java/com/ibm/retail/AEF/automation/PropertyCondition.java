package com.ibm.retail.AEF.automation;

/**
 * A Condition on one property of the POS data (category and property name),
 * evaluated again with each new value of that property.
 */
public interface PropertyCondition extends Condition
{
    String getCategory();

    String getPropertyName();

    /**
     * Given the property's new value; the result is whether the condition now holds.
     */
    boolean evaluate(Object newValue);
}
