package com.ibm.retail.AEF.automation;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: Item interface. This interface should be extended by all clients 
 * who provide implementations of sales item type classes. Only a few methods 
 * are defined in this interface.
 */
public interface Item extends LineItem
{
    /** key used to create class's with the factory */
    public final static String CLASS_KEY = "Item";
}
