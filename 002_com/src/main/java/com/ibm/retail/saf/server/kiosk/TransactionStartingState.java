/*
 * Starts a kiosk sale on the POS through the AEF session and builds the result returned to the
 * application. performSales initializes automation, registers this object for transaction status
 * and cash receipt events, and starts an AEF transaction. It then adds each requested line item
 * and collects the receipt lines AEF returns, applies delayed coupons, and copies the transaction
 * ID and totals into both the result and the shared transaction context. While it runs, printed
 * receipt lines arrive through linePrinted and are appended to the context. The receipt listener
 * is removed when performSales ends, and the status listener when the transactionStart event is
 * seen; a call that returns normally moves the context to TransactionStartedState.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.automation.Item;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ItemIdentifierImpl;
import com.ibm.retail.AEF.automation.ItemInfo;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.TransactionTotals;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.AEF.event.CashReceiptListener;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.saf.provider.ApplicationException;
import com.ibm.retail.saf.provider.Default4690PrintLine;
import com.ibm.retail.saf.provider.DefaultReceiptLineItem;
import com.ibm.retail.saf.provider.DefaultTransactionID;
import com.ibm.retail.saf.provider.DefaultTransactionResult;
import com.ibm.retail.saf.provider.DefaultTransactionTotals;
import com.ibm.retail.saf.provider.LineItem;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.ReceiptLineItem;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.provider.kiosk.KioskRequestFactory;
import com.ibm.retail.saf.server.TransactionContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransactionStartingState extends KioskTransState  implements TransactionStatusListener,
                                                                         CashReceiptListener {
    private static Log log = LogFactory.getLog(TransactionStartingState.class);

    public TransactionStartingState(TransactionContext aContext){        
        super(aContext);
        this.stateId = 5;
    }

    /** 
     * Allows the transaction to accept an transaction request message in the idle 
     * (waiting for request) state.
     * @see TransactionState#performSales(TransactionRequest) 
     */
    public TransactionResult performSales(TransactionRequest transactionRequest) throws TransactionStateException, POSException, RemoteException {
        if (log.isDebugEnabled()){
            log.debug("+Enter performSales");
        }   
        TransactionContext transContext = (TransactionContext)context;       

        // One result collects receipt lines, per-item exceptions, the transaction ID and the
        // totals; with an empty item list it is returned holding none of them.
        DefaultTransactionResult result = new DefaultTransactionResult();
        // Both providers are fetched before the try block, so the finally block can reach posData
        // to remove the receipt listener; a missing session fails here, before the request is
        // marked in progress.
        POSAutomationProvider automation = transContext.getSession().getPOSAutomationProvider();
        POSDataProvider posData = transContext.getSession().getPOSDataProvider();
        
        try
        {
            context.setRequestInProgress("performSales");            
            // The null check sits inside the try, so the finally block still runs, and the context
            // state is left unchanged because the exception skips the final transition.
            if (transactionRequest == null){
                throw new RequestException("Null transaction request");
            }
            
            // An empty item list skips all AEF work; the finally block still runs, and the method
            // still moves to the started state and returns the empty result.
            if (!transactionRequest.getLineItemList().isEmpty()) {                
                // aef transaction to start
                SalesTransaction aefTransaction = null;         
                
                // aef item to retrieve from transaction and extract fields from
                Item aefItem = null;
    
                // transaction totals
                TransactionTotals aefTotals = null;
                
                // valid and populated ItemIdentifier instance reused for each 
                // LineItem in the sale transaction request
                ItemIdentifier aefItemID = new ItemIdentifierImpl();
                
                // An AEFException from a step not caught per item, such as initialization,
                // listener registration, starting the transaction, or reading its ID and totals,
                // becomes an ApplicationException, and the move to the started state is then
                // skipped.
                try {
                    // Initialize the automation session
                    automation.initialize(2);
                  
                    // Register transaction and receipt event triggers
                    posData.addTransactionStatusListener(this);
                    // Both listeners are registered before startTransaction, so neither the
                    // transactionStart event nor the receipt lines printed while items are added
                    // can be missed.
                    posData.addCashReceiptListener(this);
    
                    // Get new aef Transaction object
                    aefTransaction = automation.startTransaction();
                
                    LineItem item = null;
                    
                    // Add all ReceiptItems to new aef Transaction                
                    Iterator iter = transactionRequest.getLineItemList().iterator();
                    
                    // Each request line item is added on its own; a failure on one is recorded on
                    // the result and the loop goes on to the next, so one bad item does not stop
                    // the sale.
                    while (iter.hasNext()){
                        try {
                            item = (LineItem)iter.next();
                            if (log.isDebugEnabled()){
                                log.debug("Add item=" + item.toString());
                            }
                            
                            // The single identifier object is overwritten for each item; the
                            // quantity is passed as text, for example a quantity of 3 is sent as
                            // "3".
                            aefItemID.setItemCode(item.getItemIdentifier().getItemCode());
                            aefItemID.setQuantity(String.valueOf(item.getQuantity()));
                            
                            // add the item to the aef transaction
                            ArrayList aefList = aefTransaction.addItem(aefItemID);
                            // addItem can return several AEF items for one request line; each
                            // non-null one becomes its own receipt line item, in the order AEF
                            // returns them.
                            Iterator receiptIterator = aefList.iterator();
                            while (receiptIterator.hasNext()){
                                aefItem = (Item)receiptIterator.next();
                                if (aefItem != null){
                                    ItemInfo info = (ItemInfo)aefItem.getInfo();
                                    
                                    // add the implementation specific line item
                                    ReceiptLineItem receiptItem = createReceiptLineItem(info);
                                    result.addReceiptLineItem(receiptItem);
                                }
                            }
                        } catch (ClassCastException ce) {
                            // A cast failure is recorded against the current item instead of
                            // ending the sale.
                            result.addException(item, ce);
                        } catch (AEFException ae) {
                            if (log.isDebugEnabled())
                                log.debug("AEFException", ae);
                            // An AEF error for one item is recorded with that item on the result;
                            // the AEF transaction keeps whatever items were already added.
                            result.addException(item, ae);
                        }
                    } // end while (iter.hasNext()
                    
                    // Delayed coupons are applied once, after all items, and any coupon items AEF
                    // returns are converted the same way as sold items.
                    try {
                        // may be null
                        ArrayList aefList = aefTransaction.applyDelayedCoupons();
                        // A null list means there are no coupon lines and is skipped; an
                        // AEFException from applying coupons is swallowed below, so coupon
                        // problems never fail the sale.
                        if (aefList != null){
                            Iterator receiptIterator = aefList.iterator();
                            while (receiptIterator.hasNext()){
                                aefItem = (Item)receiptIterator.next();
                                if (aefItem != null){
                                    ItemInfo info = (ItemInfo)aefItem.getInfo();
                                                                
                                    // add the implementation specific line item
                                    ReceiptLineItem receiptItem = createReceiptLineItem(info);
                                    result.addReceiptLineItem(receiptItem);
                                }
                            }
                        }
                    } catch (AEFException ae) {
                        // errors applying delayed coupons are ignored
                    }
                
                    DefaultTransactionID transID = new DefaultTransactionID();
                    // The POS transaction number and the terminal number together form the ID
                    // returned to the application.
                    transID.setPosTransactionNumber(aefTransaction.getTransactionInfo().getTransactionID());
                    transID.setTerminalNumber(aefTransaction.getSession().getTerminalNumber());
                    result.setTransactionID(transID);
        
                    // The context and the result refer to the same ID instance.
                    transContext.setTransactionID(transID);
                    aefTotals = aefTransaction.getTransactionTotals();
            
                        
                    com.ibm.retail.saf.provider.TransactionTotals transTotals = createTransactionTotals(aefTotals);
                    result.setTransactionTotals(transTotals);                
                    // The same totals instance is given to both the result and the context.
                    transContext.setTransactionTotals(transTotals);                
                    
                } catch (AEFException e) {
                    if (log.isDebugEnabled())
                        log.debug("AEFException", e);
                    // The AEF error itself is logged only at debug level; the application gets a
                    // generic message saying the terminal session is not ready.
                    throw new ApplicationException("POS terminal session is not in a ready state");
                }
    
             } // ends if POS AddItem has lineItems to add to the transaction
        }
        finally{
            try {
                // Only the receipt listener is removed here, so receipt lines are gathered just
                // while performSales runs; the status listener stays registered until the
                // transactionStart event removes it.
                posData.removeCashReceiptListener(this);
            } catch (AEFException e) {
                log.error("Logic Error: AEFException removing receipt listener", e);
                // A failed removal is logged and raised as an ApplicationException carrying the
                // AEF error code.
                throw(new ApplicationException("AEFException removing receipt listener.  AEF Error code=" + e.getErrorCode()));    
            }   
            
            // The request mark is cleared after the receipt listener has been removed.
            context.resetRequestInProgress();
        }
        if (log.isDebugEnabled()){
            log.debug("-Exit performSales");
        }
        // Reached only when no exception escaped, including the empty-list case; a failed sale
        // leaves the context in this starting state.
        context.setState(new  TransactionStartedState((TransactionContext)context));
        return result;
    }
    
    /**
     * Copy the aef implementation to the  default implementations
     * @param aefTotals
     * @return a default transaction totals instance
     */
    private com.ibm.retail.saf.provider.TransactionTotals createTransactionTotals(TransactionTotals aefTotals){
        // The AEF totals are copied field by field into a provider-neutral object; three names
        // differ: coupon total maps to total coupon amount, total coupons to coupon count, and
        // total items to item count.
        DefaultTransactionTotals transTotals = new DefaultTransactionTotals();
        
        transTotals.setTotal(aefTotals.getTotal());
        transTotals.setSubTotal(aefTotals.getSubTotal());
        transTotals.setBalanceDue(aefTotals.getBalanceDue());
        transTotals.setChangeDue(aefTotals.getChangeDue());
        transTotals.setTax(aefTotals.getTax());
        transTotals.setTotalCouponAmount(aefTotals.getCouponTotal());
        transTotals.setCouponCount(aefTotals.getTotalCoupons());
        transTotals.setItemCount(aefTotals.getTotalItems());
        
        return transTotals;
    }
    
    /** 
     * Convert from an AEF ItemInfo object to a system independant 
     * DefaultReceiptLineItem instance.
     * 
     * @param  info an AEF item info object
     * @return DefaultReceiptLineItem 
     */
    protected ReceiptLineItem createReceiptLineItem(ItemInfo info){
        
        ReceiptLineItem receiptItem = new DefaultReceiptLineItem();
        
        // Only the item code is read from the AEF identifier, and it is rebuilt as a provider
        // identifier through the kiosk request factory singleton.
        String itemCode = info.getItemID().getItemCode();
        com.ibm.retail.saf.provider.ItemIdentifier itemID =
            KioskRequestFactory.getInstance().makeDefaultItemIdentifier(itemCode);
        receiptItem.setItemIdentifier(itemID);
            
        // set description
        receiptItem.setDescription(info.getDescription());
        
        // set price 
        receiptItem.setExtendedPrice(info.getExtendedPrice());
        receiptItem.setUnitPrice(info.getUnitPrice());
        
        // The quantity is stored as text, for example a quantity of 2 becomes "2".
        receiptItem.setQuantity(String.valueOf(info.getQuantity()));
        
        return receiptItem;
    }
    
    /** 
     * Transition to reset transaction state. 
     * @see TransactionState#cancel 
     */
    public void cancel() throws TransactionStateException, RemoteException, POSException  {
        // No AEF void is issued here; the context simply returns to the reset state, which accepts
        // a new sales request.
        TransactionContext myContext = (TransactionContext)context;
        
        // transition to reset transaction state      
        myContext.setState(new  ResetTransactionState(myContext));
         
    }  
    
    /** 
     * @see TransactionState#transactionStatusEventOccurred 
     */
    public void transactionStatusEventOccurred(TransactionStatusEvent statusEvent) throws RemoteException{
        
        // after intercepting the transactionStart event, forward event 
        // to SAF app and unregister
        if (statusEvent.getEventType().equals("transactionStart")){
            // Event types other than transactionStart are ignored and leave this object
            // registered.
            TransactionContext transContext = (TransactionContext) context;
            TransactionStatusListener transactionListener = transContext.getTransactionStatusListener(); 
            // The application's listener receives the same event object that AEF delivered.
            transactionListener.transactionStatusEventOccurred(statusEvent);
            POSDataProvider posData = transContext.getSession().getPOSDataProvider();
            try {
                posData.removeTransactionStatusListener(this);
            } catch (AEFException e) {
                // A failed unregistration is only logged, because the event has already reached
                // the application.
                log.error("Error removing transaction status listener");                
            }
        }
    }
    

    /** 
     * @see com.ibm.retail.AEF.event.CashReceiptListener#linePrinted
     */
    public void linePrinted(CashReceiptEvent receiptEvent) throws RemoteException{
        if (log.isDebugEnabled()){
            log.debug("+POC: linePrinted");
        }
        
        // Add all print lines to transaction
        String nextLine = null;
        // a print-line object per line: the receipt keeps the objects it is given
        Default4690PrintLine aPrintLine = null;

        TransactionContext transContext = (TransactionContext) context;
        
        // Each element of the event's print lines is cast to String, and the lines are appended to
        // the context in the order the collection returns them.
        Collection printLines = receiptEvent.getPrintLines();

        Iterator plainLines = printLines.iterator();
        
        while(plainLines.hasNext()) {
            nextLine = (String)plainLines.next(); 
            aPrintLine = new Default4690PrintLine();
            aPrintLine.setText(nextLine);            
            if (log.isDebugEnabled()){
                log.debug("+POC: add a line to transaction: " + aPrintLine.getText());
            }         
            // Lines build up on the context across every linePrinted call made while the receipt
            // listener is registered.
            transContext.addPrintLine(aPrintLine);
        }
        
        
    }
}
