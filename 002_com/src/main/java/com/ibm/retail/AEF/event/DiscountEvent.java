package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

public interface DiscountEvent extends LineItemEvent
{

    /**
     * Like the other getters below, returns the raw parsed string and may be null when the event
     * lacked the attribute.
     */
    public String getAppliesTo();

    /** The discount method. */

    public String getDiscountMethod();

    /** The discount rate. */

    public String getDiscountRate();

    /** The discount amount. */

    public String getAmount();

    /** The discount type. */

    public String getDiscountType();

    /** The discount reason. */

    public String getDiscountReason();

    /**
    Indicate whether this discount reduces the tax balance due.
    */

    public boolean reducesTaxBalanceDue()throws AEFException;

    /** Indicate whether this discount is a transaction level discount. */

    public boolean isTransactionDiscount()throws AEFException;

    /**
    Indicate whether this lineItem is voided.
    <br>
    @return <CODE>boolean</CODE> <CODE>true</CODE> if this is a voided line item, <CODE>false</CODE> not a voided line item.
    */

    public boolean isVoided() throws AEFException;

}
