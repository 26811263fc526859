package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;

/**
 *     This peer class takes no action on posted scroll events.
 */
public class CustomerCashReceiptStation extends CashReceiptStation {

    /** Copyright statement */
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
    Default constructor used in by BeanInfo.
    */
    public CustomerCashReceiptStation() {
        // Used by the BeanInfo; the receipt comes from the superclass construction path and
        // makeCashReceipt.
        super();
    }

    /**
    Constructor with an id and attributes.
    */
    public CustomerCashReceiptStation(String aID, Hashtable attributes) {
         super(aID, attributes);
    }

    /**
    Returns a CustomerCashReceipt.
    */
    protected CashReceipt makeCashReceipt() {
        // Overrides the factory hook so this station holds a customer receipt rather than the
        // plain one.
        return FactoryTable.getGUIComponentFactory().makeCustomerCashReceipt();
    }

    /**
    Returns a CustomerCashReceipt with an id.
    */
    protected CashReceipt makeCashReceipt(String aID) {
        return FactoryTable.getGUIComponentFactory().makeCustomerCashReceipt(aID);
    }

    /**
     * Register the component on the remote cash receipt scroll event.  The
     * remote doc scroll event listener will call the scroll cash receipt
     * method of the object that is listening for the event.
     */
    public void registerConnection() {
        // A new listener object is made on every call, so repeated calls register the station
        // again.
        RemoteCashReceiptScrollEventListenerImpl rcrsListener =
            FactoryTable.getGUIComponentFactory().makeRemoteCashReceiptScrollEventListener();
        rcrsListener.addCashReceiptStation( this );
    }

   /**
    * Ignore external posts to the station.
    */
   public void postCashReceiptScrollEvent( int topLine ) {
   }

}
