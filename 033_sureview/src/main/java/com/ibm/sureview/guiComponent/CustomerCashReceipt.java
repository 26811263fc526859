package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;

import java.beans.PropertyChangeEvent;

/**
 * The notebook tab used to display the cash receipt during the
 * customer sales transaction.  This class restricts the parent's
 * actions while a non-sales transaction is in progress.
 */
public class CustomerCashReceipt extends CashReceipt {
    /** Copyright statement */
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
        Default constructor used by FactoryTable and the BeanInfo.
     */
    public CustomerCashReceipt() {
        super();
    }


    /**
     * CustomerCashReceipt constructor.
     * @param aID The tab's id.
     */
    public CustomerCashReceipt( String aID ) {
        super( aID );
    }


    /**
     * Adds its self as a listener of the NonSales transaction in
     * progress and the sales transaction in progress properties.
     */
    public void setDefaultValues() {
        // Listeners are added on every call, so calling this twice registers this receipt twice
        // and delivers each event twice.
        super.setDefaultValues();
        SureviewApplication.getInstance().getWorkstationStatus().
            addPropertyChangeListener(WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS, this);
        SureviewApplication.getInstance().getWorkstationStatus().
            addPropertyChangeListener(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS, this);
    }


    /**
     * If a non-sales transaction is in progress, only clears the
     * cashReceipt if there are existing line items; otherwise the
     * line is handled by the parent.
     *
     * @param cre The <code>CashReceiptEvent</code> that invoked this method.
     */
    public void printLineAvailable( CashReceiptEvent cre ){
        // During a non-sales transaction incoming print lines are never shown; they only clear any
        // items left on the receipt.
        if( nsTransInProgress ){
            if( items.getSize() > 0 ) clear();
        }
	else
	    super.printLineAvailable(cre);
    }

    
    /**
     * Listen for transaction in progress and non-sales transaction in progress
     * events.
     * 
     * @param evt The <code>PropertyChangeEvent</code> object that culminated 
     * in this method being called.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // The superclass sees the event first, so the flags below are still the old values while
        // it runs.
        super.propertyChange(evt);
        
        if( evt.getPropertyName().equals(WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS)){
            // The new value is cast to Boolean, so firing this property with a null or non-Boolean
            // value throws.
            nsTransInProgress = ((Boolean)evt.getNewValue()).booleanValue();
            
	     /*
	      * Clear the cash receipt if a non-sales transaction is in progress and there is no
	      * sales transaction in progress.
	      */
            if ( nsTransInProgress && !slsTransInProgress && items.getSize() > 0 ){ 
                clear();
            }
        }

	     else if( evt.getPropertyName().equals(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS)){
            slsTransInProgress = ((Boolean)evt.getNewValue()).booleanValue();
            
	     /*
	      * Clear the cash receipt if a sales transaction is in progress and there is no
	      * non-sales transaction.
	      */
            if ( slsTransInProgress && !nsTransInProgress && items.getSize() > 0 ){ 
                clear();
            }
        }
    }

    
    //flag determine the status of a non-sales transaction
    protected boolean nsTransInProgress = false;
    //flag determine the status of a sales transaction
    protected boolean slsTransInProgress = false;



}
