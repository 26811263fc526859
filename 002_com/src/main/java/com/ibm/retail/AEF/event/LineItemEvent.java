package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

/**
 * This is a common interface for all POSApp line item events.<br><br>
 * <br>
 * @see com.ibm.retail.AEF.event.POSAppEvent
 */
public interface LineItemEvent extends POSAppEvent
{
    /**
     * Return the raw parsed string or null when absent.
     */
    public String getItemModifier();
    /**
     * Indicate whether this line item is voided.
     * @return <CODE>boolean</CODE> <CODE>true</CODE> if this is a voided line item, <CODE>false</CODE> not a voided line item.
     */
    public boolean isVoided() throws AEFException;
    /**
     * Indicate whether this line item is refunded.
     * @return <CODE>boolean</CODE> <CODE>true</CODE> if this is a refunded line item, <CODE>false</CODE> not a refunded line item.
     */
    public boolean isRefunded() throws AEFException;
    /**
     * Indicate whether this line item is a deposit.
     * @return <CODE>boolean</CODE> <CODE>true</CODE> if this is a deposit line item, <CODE>false</CODE> not a deposit line item.
     */
    public boolean isDeposit() throws AEFException;

    public String getDescription();

    /**
     * Filtered lines only; raw lines are kept separately and may differ in count.
     */
    public Collection getPrintLines();

    public Collection getRawPrintLines();
}
