/*
 * Tracks transaction lifecycle events for one session and keeps three WORKSTATION_STATUS flags on
 * the POS data provider in step with them. initialize must run first: it stores the provider and
 * subscribes this detector, and the event handler both reads and writes that provider's
 * properties. Each event enters transactionStatusEventOccurred, which branches on the event type.
 * A start creates or reuses a transaction object, publishes it to the session's automation
 * provider and registers it as the detected object. End, suspend and void events deactivate that
 * object, detach it and reset the detector, then lower the flags.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** * Listens for transaction status events, keeps the session's current
 * transaction object and maintains the workstation's transaction-in-progress
 * status properties. */
public class TransactionDetectorImpl extends ObjectDetectorImpl implements TransactionStatusListener {
  static String copyright() {
    return "\n\nLicensed Materials - Property of Acme Retail Systems\nxxxx-xxx \n(C) Copyright Acme Retail Systems 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Retail Systems.\n\n";
  }

  private static Log log = LogFactory.getLog(TransactionDetectorImpl.class);
  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
  /**
   * One message object is reused by every log call, so each call sets both the text and the
   * terminal number as session ID before logging.
   */
  protected AEFMessage msg = new AEFMessage();

  /** Source of the workstation status properties and of transaction status events. */
  protected POSDataProvider provider;

  public TransactionDetectorImpl() {
  }

  /**
   * Subscribes this detector to transaction status events after the base initialisation. A
   * RemoteException from fetching the provider or from registering is discarded, which leaves
   * provider unset or the listener unregistered.
   */
  public void initialize(AEFSession s) throws AEFException {
    super.initialize(s);
    try {
      provider = s.getPOSDataProvider();
      provider.addTransactionStatusListener(this);
    }
    catch (RemoteException re) {}

  }

  /**
   * Event types other than transactionStart, transactionEnd, transactionSuspended and
   * transactionVoid match no branch and change nothing. SALES_TRANSACTION_IN_PROGRESS and
   * NONSALES_TRANSACTION_IN_PROGRESS each track one kind of transaction. TRANSACTION_IN_PROGRESS
   * is raised on every start, but it is lowered only when an end or void has just lowered one of
   * the other two and neither of them is still true.
   */
  public void transactionStatusEventOccurred(TransactionStatusEvent evt) throws RemoteException {
    boolean salesTranInProgress = false;
    boolean nonSalesTranInProgress = false;
    boolean endTrans = false;
    Boolean boolVal = null;

    String eventType = evt.getEventType();
    if (eventType.equals("transactionStart")) {

      if (log.isDebugEnabled()) {

        msg.setMessage("Setting TRANSACTION_IN_PROGRESS = true.");
        msg.setSessionID(evt.getTerminalNumber());
        log.debug(msg);
      }
      // This is raised before category and type are validated. A start event missing either field
      // therefore leaves this flag true while no transaction object is created.
      provider.setPropertyValue("WORKSTATION_STATUS", "TRANSACTION_IN_PROGRESS", (new Boolean(true)));

      String category1 = evt.getCategory();
      if (category1 == null) {
        msg.setSessionID(evt.getTerminalNumber());
        msg.setMessage("TransactionStatusEvent: " + evt + " missing transaction category data");
        log.warn(msg);
        return;
      }

      String type1 = evt.getType();
      if (type1 == null) {
        msg.setMessage("TransactionStatusEvent: " + evt + " missing transaction type data");
        msg.setSessionID(evt.getTerminalNumber());
        log.warn(msg);
        return;
      }

      // always process sales primary transaction
      if (category1.equals("sales")) {

        // The detector's lock makes this check-create-register sequence exclusive of the non-sales
        // start and the end and void sections for the same detector.
        synchronized (this) {
          if (log.isDebugEnabled()) {

            msg.setSessionID(evt.getTerminalNumber());
            msg.setMessage("TransactionDetectorImpl - detected sales transaction start.");
            log.debug(msg);
          }

          // there should only be one transaction object per session
          Object obj = getObject();
          SalesTransaction trans = null;
          boolean newObject = false;

          try {

            // An existing SalesTransaction is reused and reinitialised from this event. Any other
            // held object, such as a plain Transaction registered by a non-sales start, is
            // replaced by a new SalesTransaction from the factory.
            if ((obj == null) || (!(obj instanceof SalesTransaction))) {
              if (log.isDebugEnabled()) {

                msg.setSessionID(evt.getTerminalNumber());
                msg.setMessage("TransactionDetectorImpl - creating new sales transaction.");
                log.debug(msg);
              }

              obj = FactoryImpl.createObject("SalesTransaction");
              newObject = true;
            }
            trans = (SalesTransaction)obj;
          }
          catch (AEFException e) {

            msg.setSessionID(evt.getTerminalNumber());
            msg.setMessage("TransactionDetectorImpl.transactionStatusEventOccurred() caught an AEFException while trying to create a TransactionImpl.");
            log.error(msg, e);
            exceptionDetected(e);
          }

          // trans is null only when creation failed. In that case the automation provider keeps
          // its previous transaction and SALES_TRANSACTION_IN_PROGRESS is not set, although
          // TRANSACTION_IN_PROGRESS already is.
          if (trans != null) {
            trans.setSession(session);
            trans.setIsActive(true);

            // copy relevant event fields to retail data object
            if (trans instanceof Initializable) {
              // A failure to initialise is only logged and reported. The transaction is still
              // published and flagged below, carrying whatever fields it held before.
              try {

                ((Initializable)trans).initialize(evt);
              }
              catch (AEFException e) {

                msg.setSessionID(evt.getTerminalNumber());
                msg.setMessage("TransactionDetectorImpl.transactionStatusEventOccurred() caught an AEFException while trying to initialize a TransactionImpl.");
                log.error(msg, e);
                exceptionDetected(e);
              }
            }
            else {

              msg.setSessionID(evt.getTerminalNumber());
              msg.setMessage("TransactionDetectorImpl.transactionStatusEventOccurred(): Error: " + "Class defined in classes.properties " + "for \"" + "SalesTransaction"
                  + "\" must implement the \"Initializable\" inteface.");
              log.error(msg);
            }

            // This runs on every sales start, even when the object was reused, so the end and void
            // branches find the object through getTransaction.
            session.getPOSAutomationProvider().setTransaction(trans);

            // register the transaction as the detected object
            if (newObject) {
              // Only a freshly created object needs registering, because a reused one is already
              // the detected object.
              setObject(trans);
            }

            if (log.isDebugEnabled()) {

              msg.setMessage("Setting SALES_TRANSACTION_IN_PROGRESS = true.");
              msg.setSessionID(evt.getTerminalNumber());
              log.debug(msg);
            }
            provider.setPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS", (new Boolean(true)));
          }
        }
      }
      // handle non-sales primary transactions
      else {

        synchronized (this) {
          if (log.isDebugEnabled()) {

            msg.setSessionID(evt.getTerminalNumber());
            msg.setMessage("TransactionDetectorImpl - detected transaction start.");
            log.debug(msg);
          }

          // there should only be one transaction object per session
          Transaction trans = null;

          // Unlike the sales path, a non-sales start always builds a new Transaction. That object
          // then replaces the automation provider's current transaction and the detected object,
          // even if a SalesTransaction was held.
          try {

            if (log.isDebugEnabled()) {

              msg.setSessionID(evt.getTerminalNumber());
              msg.setMessage("TransactionDetectorImpl - creating new transaction.");
              log.debug(msg);
            }
            trans = (Transaction)FactoryImpl.createObject("Transaction");
            trans.setSession(session);
            trans.setIsActive(true);
          }
          catch (AEFException e) {

            msg.setSessionID(evt.getTerminalNumber());
            msg.setMessage("TransactionDetectorImpl.transactionStatusEventOccurred() caught an AEFException while trying to create a TransactionImpl.");
            log.error(msg, e);
            exceptionDetected(e);
          }

          if (trans != null) {

            // copy relevant event fields to retail data object
            if (trans instanceof Initializable) {
              try {

                ((Initializable)trans).initialize(evt);
              }
              catch (AEFException e) {

                msg.setSessionID(evt.getTerminalNumber());
                msg.setMessage("TransactionDetectorImpl.transactionStatusEventOccurred() caught an AEFException while trying to intiailize a TransactionImpl.");
                log.error(msg, e);
                exceptionDetected(e);
              }
            }
            else {

              msg.setSessionID(evt.getTerminalNumber());
              msg.setMessage("TransactionDetectorImpl.transactionStatusEventOccurred(): Error: " + "Class defined in classes.properties " + "for \"" + "Transaction" + "\" must "
                  + "implement the \"Initializable\" inteface.");
              log.error(msg);
            }

            session.getPOSAutomationProvider().setTransaction(trans);

            // register the transaction as the detected object
            setObject(trans);

            salesTranInProgress = false;
            // An unset property reads as null and is counted as false.
            boolVal = (Boolean)provider.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
            if (boolVal != null) {
              salesTranInProgress = boolVal.booleanValue();
            }

            // Category and type were checked non-null above. For example, category nonsales with
            // type training raises nothing. Category nonsales with any other type, while
            // SALES_TRANSACTION_IN_PROGRESS is true, raises nothing either, so that activity is
            // covered by the sales flag alone.
            if (evt.getCategory().equals("nonsales") && !evt.getType().equals("training") && !salesTranInProgress) {
              if (log.isDebugEnabled()) {

                msg.setMessage("Setting NONSALES_TRANSACTION_IN_PROGRESS = true.");
                msg.setSessionID(evt.getTerminalNumber());
                log.debug(msg);
              }

              provider.setPropertyValue("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS", (new Boolean(true)));
            }
          }
        }
      }
    }
    else if (eventType.equals("transactionEnd") || eventType.equals("transactionSuspended")) {

      // The transaction is fetched before the lock is taken. The missing-field checks below only
      // warn, so processing continues even with a null category or type.
      Transaction trans = session.getPOSAutomationProvider().getTransaction();
      if (log.isDebugEnabled()) {

        msg.setSessionID(evt.getTerminalNumber());
        msg.setMessage("TransactionDetectorImpl - ending transaction object.");
        log.debug(msg);
      }

      String category2 = evt.getCategory();
      if (category2 == null) {
        msg.setMessage("TransactionStatusEvent: " + evt + " missing transaction category data");
        msg.setSessionID(evt.getTerminalNumber());
        log.warn(msg);
      }

      String type2 = evt.getType();
      if (type2 == null) {
        msg.setMessage("TransactionStatusEvent: " + evt + " missing transaction type data");
        msg.setSessionID(evt.getTerminalNumber());
        log.warn(msg);
      }

      // Both inner branches clear the automation provider's transaction, and reset runs whether or
      // not a transaction was present. The transaction's own monitor is held while it is
      // deactivated and detached.
      synchronized (this) {

        if (trans != null) {
          synchronized (trans) {

            trans.setIsActive(false);

            session.getPOSAutomationProvider().setTransaction(null);
          }
        }
        else {
          session.getPOSAutomationProvider().setTransaction(null);
        }

        reset();
      }

      // The null check is needed here because a missing category was only warned about above.
      if (evt.getCategory() != null && evt.getCategory().equals("sales")) {
        if (log.isDebugEnabled()) {

          msg.setMessage("Setting SALES_TRANSACTION_IN_PROGRESS = false.");
          msg.setSessionID(evt.getTerminalNumber());
          log.debug(msg);
        }

        provider.setPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS", (new Boolean(false)));
        endTrans = true;
      }
      else {
        // A non-sales end lowers its flag only under the same conditions its start used to raise
        // it, and only while no sales transaction is flagged. A training or uncategorised end
        // therefore leaves endTrans false and the overall flag unchanged.
        salesTranInProgress = false;
        boolVal = (Boolean)provider.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
        if (boolVal != null) {
          salesTranInProgress = boolVal.booleanValue();
        }

          if (evt.getCategory() != null && evt.getCategory().equals("nonsales") && evt.getType() != null
            && !evt.getType().equals("training")
            && !salesTranInProgress) {
          if (log.isDebugEnabled()) {

            msg.setMessage("Setting NONSALES_TRANSACTION_IN_PROGRESS = false.");
            msg.setSessionID(evt.getTerminalNumber());
            log.debug(msg);
          }

          provider.setPropertyValue("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS", (new Boolean(false)));
          endTrans = true;
        }
      }

      // Both flags are re-read after the writes above, so the overall decision uses the provider's
      // current values. Example: a sales end sets SALES to false and endTrans to true. If NONSALES
      // still reads true, TRANSACTION_IN_PROGRESS stays true.
      salesTranInProgress = false;
      boolVal = (Boolean)provider.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
      if (boolVal != null) {
        salesTranInProgress = boolVal.booleanValue();
      }

      nonSalesTranInProgress = false;
      boolVal = (Boolean)provider.getPropertyValue("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");
      if (boolVal != null) {
        nonSalesTranInProgress = boolVal.booleanValue();
      }
      // clear the overall flag only when no sales or non-sales transaction remains
      if (endTrans && !salesTranInProgress && !nonSalesTranInProgress) {
        if (log.isDebugEnabled()) {

          msg.setMessage("Setting TRANSACTION_IN_PROGRESS = false.");
          msg.setSessionID(evt.getTerminalNumber());
          log.debug(msg);
        }

        provider.setPropertyValue("WORKSTATION_STATUS", "TRANSACTION_IN_PROGRESS", (new Boolean(false)));
      }
    }
    else if (eventType.equals("transactionVoid")) {

      // The void path repeats the end and suspend teardown and flag logic, and adds marking the
      // transaction's info as voided.
      if (log.isDebugEnabled()) {

        msg.setSessionID(evt.getTerminalNumber());
        msg.setMessage("TransactionDetectorImpl - ending transaction object.");
        log.debug(msg);
      }

      String category3 = evt.getCategory();
      if (category3 == null) {
        msg.setMessage("TransactionStatusEvent: " + evt + " missing transaction category data");
        msg.setSessionID(evt.getTerminalNumber());
        log.warn(msg);
      }

      String type3 = evt.getType();
      if (type3 == null) {
        msg.setMessage("TransactionStatusEvent: " + evt + " missing transaction type data");
        msg.setSessionID(evt.getTerminalNumber());
        log.warn(msg);
      }

      // Fetching the transaction inside the detector's lock keeps the lookup, deactivation and
      // reset from interleaving with a concurrent start handled by this detector.
      synchronized (this) {

        Transaction trans = null;
        trans = session.getPOSAutomationProvider().getTransaction();

        if (trans != null) {
          synchronized (trans) {

            trans.setIsActive(false);

            TransactionInfo info = null;
            info = trans.getTransactionInfo();

            // A transaction without info is still deactivated and detached; only the voided mark
            // is skipped.
            if (info != null) {

              info.setIsVoided(true);
            }

            session.getPOSAutomationProvider().setTransaction(null);
          }
        }
        else {
          session.getPOSAutomationProvider().setTransaction(null);
        }

        reset();
      }

      // From here on the flag handling is the same as in the end branch, including the rule that a
      // training non-sales void leaves endTrans false.
      if (evt.getCategory() != null && evt.getCategory().equals("sales")) {
        if (log.isDebugEnabled()) {

          msg.setMessage("Setting SALES_TRANSACTION_IN_PROGRESS = false.");
          msg.setSessionID(evt.getTerminalNumber());
          log.debug(msg);
        }
        provider.setPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS", (new Boolean(false)));
        endTrans = true;
      }
      else {
        salesTranInProgress = false;
        boolVal = (Boolean)provider.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
        if (boolVal != null) {
          salesTranInProgress = boolVal.booleanValue();
        }

          if (evt.getCategory() != null && evt.getCategory().equals("nonsales") && evt.getType() != null
            && !evt.getType().equals("training")
            && !salesTranInProgress) {
          if (log.isDebugEnabled()) {

            msg.setMessage("Setting NONSALES_TRANSACTION_IN_PROGRESS = false.");
            msg.setSessionID(evt.getTerminalNumber());
            log.debug(msg);
          }
          provider.setPropertyValue("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS", (new Boolean(false)));
          endTrans = true;
        }
      }

      // Example: a non-sales void with no sales flagged sets NONSALES to false and endTrans to
      // true. With SALES also reading false or unset, TRANSACTION_IN_PROGRESS is lowered.
      salesTranInProgress = false;
      boolVal = (Boolean)provider.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
      if (boolVal != null) {
        salesTranInProgress = boolVal.booleanValue();
      }

      nonSalesTranInProgress = false;
      boolVal = (Boolean)provider.getPropertyValue("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");
      if (boolVal != null) {
        nonSalesTranInProgress = boolVal.booleanValue();
      }
      // clear the overall flag only when no sales or non-sales transaction remains
      if (endTrans && !salesTranInProgress && !nonSalesTranInProgress) {

        if (log.isDebugEnabled()) {

          msg.setMessage("Setting TRANSACTION_IN_PROGRESS = false.");
          msg.setSessionID(evt.getTerminalNumber());
          log.debug(msg);
        }

        provider.setPropertyValue("WORKSTATION_STATUS", "TRANSACTION_IN_PROGRESS", (new Boolean(false)));
      }
    }
  }

}
