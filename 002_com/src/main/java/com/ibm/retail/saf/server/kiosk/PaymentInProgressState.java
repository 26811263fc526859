/*
 * State a kiosk transaction is in while a credit payment goes to the AEF automation layer.
 * payBalance checks the request, turns the credit details into an AEF tender identifier, and
 * registers this state for transaction-status and cash-receipt events. It then adds the tender to
 * the current AEF transaction and fills the PaymentResult from the first tender returned before
 * moving to PendingConfirmState. On an AEFException it fires authorizationFailed, which voids the
 * AEF sale, and throws a TenderException carrying any result tenderAccepted recorded. Receipt
 * lines are copied into the context until payBalance ends. The status listener stays registered
 * until a transactionEnd or transactionVoid event arrives.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.automation.CreditIdentifier;
import com.ibm.retail.AEF.automation.CreditIdentifierImpl;
import com.ibm.retail.AEF.automation.CreditInfo;
import com.ibm.retail.AEF.automation.Initializable;
import com.ibm.retail.AEF.automation.LineItemInfo;
import com.ibm.retail.AEF.automation.MSRCreditIdentifier;
import com.ibm.retail.AEF.automation.MSRCreditIdentifierImpl;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.Tender;
import com.ibm.retail.AEF.automation.TenderIdentifier;
import com.ibm.retail.AEF.automation.TenderMapper;
import com.ibm.retail.AEF.automation.TenderMapperImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.AEF.event.CashReceiptListener;
import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.saf.provider.ApplicationException;
import com.ibm.retail.saf.provider.CreditPaymentInfo;
import com.ibm.retail.saf.provider.Default4690PrintLine;
import com.ibm.retail.saf.provider.DefaultPaymentResult;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.PaymentInfo;
import com.ibm.retail.saf.provider.PaymentRequest;
import com.ibm.retail.saf.provider.PaymentResult;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.provider.TenderException;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.server.TransactionContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PaymentInProgressState extends KioskTransState implements TransactionStatusListener,
    CashReceiptListener, TenderListener {

  /**
   * Turns an AEF tender type and variety into the class key that tenderAccepted hands to
   * FactoryImpl to build a Tender.
   */
  private TenderMapper mapper;


  /**
   * Filled only by tenderAccepted. It stays null if no tender event arrived, and it is attached to
   * the TenderException that payBalance throws on failure.
   */
  private PaymentResult resultFromTenderEvent = null;

  private static Log log = LogFactory.getLog(PaymentInProgressState.class);
  /**
   * Set by payBalance before addTender. authorizationFailed voids this transaction, so it relies
   * on payBalance having set it.
   */
  private SalesTransaction aefTransaction = null;


  public PaymentInProgressState(TransactionContext aContext) {
    super(aContext);
    stateId = 7;
    if (mapper == null) {
      mapper = TenderMapperImpl.getInstance();
    }
  }

  /**
   * @see com.ibm.retail.saf.server.kiosk.KioskTransState#payBalance
   */

  public PaymentResult payBalance(PaymentRequest paymentRequest)
      throws TransactionStateException, TenderException, POSException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("+Enter payBalance");
    }
    PaymentResult result = null;
    
    try {
      // Marks the context as busy with payBalance. The outer finally resets it on every exit,
      // including thrown exceptions.
      context.setRequestInProgress("payBalance");

      TransactionContext transContext = (TransactionContext) context;
      POSAutomationProvider automation = transContext.getSession().getPOSAutomationProvider();
      POSDataProvider posData = transContext.getSession().getPOSDataProvider();

      TenderIdentifier aefTenderId = null;

      // Validation and the credit-only check sit outside the inner try. Their RequestExceptions
      // skip the receipt-listener removal, since no listener has been added by then.
      validatePaymentRequest(paymentRequest);

      PaymentInfo paymentInfo = paymentRequest.getPaymentInformation();

      if (!(paymentInfo instanceof CreditPaymentInfo)) {
        throw new RequestException("Only credit payment is currently supported");
      }

      CreditPaymentInfo creditInfo = (CreditPaymentInfo) paymentInfo;

      try {

        // Convert CreditPaymentInfo to AEF TenderIdentifier
        aefTenderId = makeAEFTenderIdentifier(creditInfo); 

        // The cast requires the automation provider's current transaction to be an AEF
        // SalesTransaction; any other type raises ClassCastException.
        aefTransaction = (SalesTransaction) automation.getTransaction();

        // Both listeners are registered before addTender, so end or void events and printed lines
        // produced while the tender is processed reach this state. The status listener outlives
        // payBalance and is removed in transactionStatusEventOccurred.
        posData.addTransactionStatusListener(this);

        posData.addCashReceiptListener(this);

        ArrayList tenderList;

        tenderList = aefTransaction.addTender(aefTenderId);

        // Only the first tender in the list fills the result. With a null or empty list the result
        // stays null, yet the state still advances to PendingConfirmState.
        if ((tenderList != null) && (!tenderList.isEmpty())) {
          Iterator it = tenderList.iterator();
          if (it.hasNext()) {
            Tender tender = (Tender) it.next();
            result = initializePaymentResult(tender);
          }
        }
        // Reached only if addTender returned without an AEFException; the confirm step then
        // belongs to PendingConfirmState.
        paymentAuthorized();
      } catch (AEFException e) {
        if (log.isDebugEnabled()) {
          log.debug("AEFException", e);
        }
        // Voids the AEF transaction and resets the transaction; if the void fails, the state stays
        // TransactionStartedState and its TenderException replaces the one built below.
        authorizationFailed();
        // The AEF code is appended to the text. For example, error code 5 gives "Payment failed.
        // AEF Error Code=5".
        TenderException exception = new TenderException("Payment failed.  AEF Error Code=" + e.getErrorCode());
        // This carries the details from tenderAccepted if a tender event arrived, otherwise null.
        exception.setPaymentResult(resultFromTenderEvent);
        throw exception;
        
        

      } finally {
        // Remove the receipt listener so it doesn't get notified any more
        try {
          // Runs after success and failure alike, so printed lines stop flowing into the context
          // once payBalance ends. An ApplicationException thrown here replaces any TenderException
          // already in flight.
          posData.removeCashReceiptListener(this);

        } catch (AEFException e) {
          log.error("Logic Error: AEFException removing receipt listener", e);

          throw new ApplicationException("AEFException removing receipt listener.  AEF Error code=" + e.getErrorCode());

        }

      }
    } finally {
      context.resetRequestInProgress();
    }
    if (log.isDebugEnabled()) {
      log.debug("-Exit payBalance");
    }

    return result;
  }

  /**
   * Builds a new DefaultPaymentResult and never returns null. A non-credit info leaves the result
   * empty. A RemoteException part way through is logged only at debug level, and the result keeps
   * the fields set so far; for example, a failure in getLegalText keeps the reference, approval,
   * account, response and sequence values.
   */
  public PaymentResult initializePaymentResult(Tender tender) throws RemoteException {

    DefaultPaymentResult result = new DefaultPaymentResult();
    
    try {
    
      LineItemInfo info = tender.getInfo();
      
      if (info instanceof CreditInfo) {
      
        CreditInfo cInfo = (CreditInfo) info;
        result.setReferenceNumber(cInfo.getReferenceNumber());
      
        // This output and the debug log below are written after only the reference number is set,
        // so the logged result does not show the approval code or later fields.
        System.err.println("Tender Initialized.  Description = " + tender.getInfo().getDescription());
  
        if (log.isDebugEnabled()) {
          log.debug(result.toString());
        }
        
        result.setApprovalCode(cInfo.getApprovalCode());
        result.setMaskedAccountNumber(cInfo.getMaskedAccountNumber());
        result.setResponseCode(cInfo.getResponseCode());
        result.setSequenceNumber(cInfo.getSequenceNumber());
        // Legal text lines are added in iterator order, each cast to String.
        for (Iterator legal = cInfo.getLegalText(); legal.hasNext();) {
          result.addLegalText((String) legal.next());
        }
        
      }
      
    } catch (RemoteException e) {
      if (log.isDebugEnabled()) {
        log.debug("RemoteException in initializePaymentResult ", e);
      }
    }

    return result;
  }
  

  /**
   * @see com.ibm.retail.saf.server.kiosk.KioskTransState#authorizationFailed
   */
  public void authorizationFailed() throws TransactionStateException, RemoteException, POSException {
    TransactionContext myContext = (TransactionContext) context;

    // TransactionStartedState is set before the void, so if voidTransaction throws, the context is
    // left there rather than in this state.
    myContext.setState(new TransactionStartedState(myContext));

    try {
      aefTransaction.voidTransaction();
      // the sale is voided: nothing is left to pay or to cancel
      myContext.setState(new ResetTransactionState(myContext));
    } catch (AEFException e) {
      if (log.isDebugEnabled()) {
        log.debug("VoidTransaction failure of tender was declined. AEFException", e);
      }
      
      
      throw new TenderException("Transaction void failed after decline of payment..  AEF Error Code=" + e.getErrorCode());

    }

  }

  /**
   * @see com.ibm.retail.saf.server.kiosk.KioskTransState#paymentAuthorized
   */
  public void paymentAuthorized() throws TransactionStateException, RemoteException, POSException {
    // Called by payBalance once addTender succeeds.
    TransactionContext myContext = (TransactionContext) context;

    myContext.setState(new PendingConfirmState(myContext));
  }

  /**
   * Validates that the payment request object is valid
   */
  protected void validatePaymentRequest(PaymentRequest paymentRequest) throws RequestException {
    if (paymentRequest == null) {
      throw new RequestException("Payment request is NULL");
    }

    PaymentInfo info = paymentRequest.getPaymentInformation();
    if (info == null) {
      throw new RequestException("Payment information is NULL");
    }
  }
  
  

  /**
   * Track 1 data decides the kind of identifier. With it, an MSR identifier carries tracks 1 to 3
   * exactly as returned, with tracks 2 and 3 unchecked. Without it, a keyed identifier carries the
   * account number and expiration date. Both set the amount to the literal "balanceDue" rather
   * than a figure.
   */
  TenderIdentifier makeAEFTenderIdentifier(CreditPaymentInfo creditInfo) {
    TenderIdentifier aefTenderId = null;
    CreditIdentifier aefCreditId = null;

    if (creditInfo.getTrackData(1) != null) {
      MSRCreditIdentifier msrCreditId = new MSRCreditIdentifierImpl();
      msrCreditId.setTrack1Data(creditInfo.getTrackData(1));
      msrCreditId.setTrack2Data(creditInfo.getTrackData(2));
      msrCreditId.setTrack3Data(creditInfo.getTrackData(3));
      msrCreditId.setAmount("balanceDue");
      aefTenderId = (TenderIdentifier) msrCreditId;

    } else {

      aefCreditId = new CreditIdentifierImpl();
      aefCreditId.setAccountNumber(creditInfo.getAccountNumber());
      aefCreditId.setExpirationDate(creditInfo.getExpirationDate());
      aefCreditId.setAmount("balanceDue");
      aefTenderId = (TenderIdentifier) aefCreditId;

    }

    return aefTenderId;
  }
  
  /**
   * 
   * @param receiptEvent CashReceiptEvent arriving from AEF
   */
  public void linePrinted(CashReceiptEvent receiptEvent)
      throws RemoteException {
    
    if (log.isDebugEnabled()) {
      log.debug("+POC: linePrinted");
    }

    String nextLine = null;
    // a print-line object per line: the receipt keeps the objects it is given
    Default4690PrintLine aPrintLine = null;

    TransactionContext transContext = (TransactionContext) context;

    // Each string in the event becomes one print line appended to the context, in iteration order.
    // An empty collection adds nothing.
    Collection printLines = receiptEvent.getPrintLines();

    Iterator plainLines = printLines.iterator();
    
    while (plainLines.hasNext()) {
      nextLine = (String) plainLines.next();
      aPrintLine = new Default4690PrintLine();
      aPrintLine.setText(nextLine);

      if (log.isDebugEnabled()) {
        log.debug("+POC: add a line to transaction: " + aPrintLine.getText());
      }

      transContext.addPrintLine(aPrintLine);
    }
    
    


  }


  public void transactionStatusEventOccurred(TransactionStatusEvent statusEvent) throws RemoteException
      {
    
    // Only transaction end and void events are forwarded
    if (statusEvent.getEventType().equals("transactionEnd")||
        statusEvent.getEventType().equals("transactionVoid")) {
      // The event goes to the context's own status listener first, then this state unregisters.
      // Only the first end or void event after payBalance is forwarded, and other event types are
      // ignored with the listener left in place.
      TransactionContext transContext = (TransactionContext) context;
      
      TransactionStatusListener transactionListener = transContext.getTransactionStatusListener();
      
      transactionListener.transactionStatusEventOccurred(statusEvent);
      
      POSDataProvider posData = transContext.getSession().getPOSDataProvider();
      
      try {
        posData.removeTransactionStatusListener(this);
      } catch (AEFException e) {
        // If removal fails, only an error is logged and the listener stays registered. A later end
        // or void event is then forwarded again.
        log.error("Error removing transaction status listener");
      }
      
    }
      }


  public void tenderAccepted(TenderEvent event) throws RemoteException {
    
    Tender tender = null;
    // The mapper's key picks the Tender class. Tenders that implement Initializable are filled
    // from the event; others reach initializePaymentResult as the factory built them.
    String classKey = mapper.getLineItemKey(event.getTenderType(), event.getTenderVariety());
    
    try {
      tender = (Tender)FactoryImpl.createObject(classKey); 
      if (tender instanceof Initializable) {
        ((Initializable)tender).initialize(event);
      }
      resultFromTenderEvent = initializePaymentResult(tender);
      
    } catch (AEFException e) {
      
      // On an AEFException, resultFromTenderEvent keeps its earlier value, possibly null. That
      // value is what a later TenderException from payBalance carries.
      log.error("Error initializing tender result");
      
    }
    
  }
}
