/*
 * Implements a sales transaction whose item, customer, tender, coupon and suspend calls check the
 * inherited isActive flag, validate their input, wrap it in an ActionRequest under a string key
 * and return what the AEFAction from the inherited action factory yields. Most methods share one
 * shape: session and log tracing on entry and exit, a coarse performance timer closed in finally,
 * AEFExceptions traced and rethrown unchanged, and other throwables wrapped as AEFException -176.
 * The String overloads build an identifier and delegate to the identifier overloads, which hold
 * the checks. initialize copies the POS provider's "transactionTotals" values into the totals
 * object when given a TransactionStatusEvent. setIsActive registers this object for status events,
 * so tax-change events can set the tax-exempt flag on the transaction info. Voiding or suspending
 * the whole transaction goes through the session's POS automation provider and requires this
 * object to be that provider's current transaction.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.FormatContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SalesTransactionImpl extends TransactionImpl implements SalesTransaction, TransactionStatusListener
{
    static String copyright()
    {
        return("\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n");
    }
    private static Log log = LogFactory.getLog(SalesTransactionImpl.class);

    /**
     * One AEFPerfTrace instance serves every object of this class; each timer call in the class is
     * guarded by isEnabled(AEFPerfTrace.COARSE), so with coarse tracing off no timer work is done.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    /**
     * The constructor creates it, initialize fills it from the POS data provider, and
     * getTransactionTotals hands out this same reference.
     */
    protected TransactionTotals transTotals;	// Totals of the transaction
    /**
     * voidTransaction and suspend fetch this again from the session just before they use it, so
     * they never rely on a value left from an earlier call.
     */
    protected POSAutomationProvider automationProvider; 	// Local reference to the POS automation provider
    /**
     * Only setCustomer writes this field in this class; the customer-entry methods return the
     * action's Customer without storing it here.
     */
    protected Customer customer;
    /**
     * Holds whatever addCustomerBirthdate was given; that method stores it without running any
     * action or contacting the POS.
     */
    protected Date customerBirthdate;

    /**
     * Creates the totals object through the factory key "SalesTransactionTotals", so initialize
     * has an object to copy provider values into.
     */
    public SalesTransactionImpl() throws RemoteException, AEFException
    {
	setTransactionTotals(createTransactionTotals());
    }

    /**
     * Runs the superclass initialization first; only when the argument is a TransactionStatusEvent
     * does it reset the tax-exempt flag and pull twelve string totals from the provider.
     */
    public void initialize (Object obj )
    {
	super.initialize(obj);

	if (obj instanceof TransactionStatusEvent)
	{
	    TransactionStatusEvent evt = (TransactionStatusEvent)obj;
	    // The cast requires transInfo to be a SalesTransactionInfo; createTransactionInfo below
	    // returns the factory's "SalesTransactionInfo" object.
	    SalesTransactionInfo tInfo = (SalesTransactionInfo)transInfo;
	    // Each status-event initialization starts as not exempt; transactionStatusEventOccurred
	    // sets the flag again when a tax-change event arrives.
	    tInfo.setIsTaxExempt(false);
	    try
	    {
		// The setters run in order; if a provider call throws RemoteException the empty catch ends
		// the copy, so totals set before that call hold new values and the remaining ones keep
		// their old values.
		POSDataProvider data = SessionContext.getSession().getPOSDataProvider();
		transTotals.setTotal((String)data.getPropertyValue("transactionTotals", "total"));
		transTotals.setSubTotal((String)data.getPropertyValue("transactionTotals", "subTotal"));
		transTotals.setTax((String)data.getPropertyValue("transactionTotals", "tax"));
		transTotals.setBalanceDue((String)data.getPropertyValue("transactionTotals", "balanceDue"));
		// Provider keys do not all match the setter names: "foodStampBalance" feeds the foodstamp
		// balance due and, below, "foodStampChange" feeds the foodstamp change due.
		transTotals.setFoodstampBalanceDue((String)data.getPropertyValue("transactionTotals", "foodStampBalance"));
		transTotals.setFoodstampTotal((String)data.getPropertyValue("transactionTotals", "foodStampTotal"));
		transTotals.setChangeDue((String)data.getPropertyValue("transactionTotals", "changeDue"));
		transTotals.setFoodstampChangeDue((String)data.getPropertyValue("transactionTotals", "foodStampChange"));
		// "totalCouponAmount" becomes the coupon total here, while "totalCouponCount" further down
		// becomes the coupon count through setTotalCoupons.
		transTotals.setCouponTotal((String)data.getPropertyValue("transactionTotals", "totalCouponAmount"));
		transTotals.setTotalSavings((String)data.getPropertyValue("transactionTotals", "totalSavings"));
		transTotals.setTotalItems((String)data.getPropertyValue("transactionTotals", "totalItems"));
		transTotals.setTotalCoupons((String)data.getPropertyValue("transactionTotals", "totalCouponCount"));
	    }
	    catch (RemoteException re)
	    {
	    }
	}
    }

    /**
     * Supplies the info object through the factory key "SalesTransactionInfo"; the casts in
     * initialize and transactionStatusEventOccurred depend on getting that type.
     */
    public TransactionInfo createTransactionInfo() throws AEFException
    {
	TransactionInfo retVal = null;
	retVal = (TransactionInfo)FactoryImpl.createObject("SalesTransactionInfo");

	return(retVal);
    }

    /**
     * Called from the constructor; a subclass override decides which totals object initialize
     * fills and getTransactionTotals returns.
     */
    public TransactionTotals createTransactionTotals() throws AEFException
    {
	TransactionTotals retVal = null;
	retVal = (TransactionTotals)FactoryImpl.createObject("SalesTransactionTotals");

	return(retVal);
    }

    public void setTransactionTotals(TransactionTotals totals)
    {
	this.transTotals = totals;
    }

    /**
     * Returns the field itself, so callers see values that a later initialize writes into it. The
     * coarse timer is started and ended back to back, so the trace marks the call but measures no
     * work.
     */
    public TransactionTotals getTransactionTotals() throws RemoteException
    {
	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	{
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "getTransactionTotals",
	    "+Enter SalesTransactionImpl.getTransactionTotals().");
	  perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "getTransactionTotals",
	    "-Exit SalesTransactionImpl.getTransactionTotals().");

	}	
	return(transTotals);
    }

    /**
     * Voids only when this object is the provider's current transaction. It does not check
     * isActive. A RemoteException from the provider is reported to the caller as an
     * AEFException.
     */
    public void voidTransaction() throws AEFException, RemoteException
    {
	// The timer starts before the try, so it also runs when setSessionContext fails; the finally
	// block closes it on every path.
	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidTransaction",
	    "+Enter SalesTransactionImpl.voidTransaction().");


	try
	{
	    // Called first inside the try so that a failure it raises goes through the same
	    // trace-and-rethrow handling as the rest of the method.
	    setSessionContext();
	    // Two trace channels are kept in step: the session's level-1 trace and the commons-logging
	    // trace, the latter reusing the inherited msg object for its text.
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.voidTransaction()");
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.voidTransaction().");
		log.trace(msg);
	    }

	    try
	    {
		// There is no isActive check here; the only precondition is that the provider's current
		// transaction is this object.
		automationProvider = SessionContext.getSession().getPOSAutomationProvider();

		// Compared by reference: the provider must hold this exact object, not an equal one.
		if (automationProvider.getTransaction() != this)
		{
		    // Uses codes -310 and -2237, the same pair the not-active checks in this class use;
		    // suspend reports the same not-current condition as -2237 and 0.
		    throw(new AEFException(-310, -2237,
			"SalesTransactionImpl.voidTransaction(): This transaction cannot be voided because it is not the current transaction."));
		}

		// Notify the POS that the transaction is being voided.
		automationProvider.voidCurrentTransaction();
	    }
	    catch (RemoteException re)
	    {
		// Rethrown to the outer try, where the catch (Throwable) branch turns it into AEFException
		// -176 with the RemoteException as its cause.
		throw(re);
	    }

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.voidTransaction().");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidTransaction()");
	}
	catch (AEFException ae)
	{
	    // AEFExceptions, including the not-current error above, are traced with their formatted
	    // details and rethrown unchanged; the session trace is dumped only when auto-dump is on.
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidTransaction() " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    // Any other throwable dumps the session trace whenever level-1 tracing is on, without the
	    // auto-dump check, and is then wrapped as -176 with the original kept as cause.
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidTransaction() " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.voidTransaction() " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.voidTransaction() detected an unchecked Throwable.", th));
	}
	finally
	{
	    // Runs on success and failure alike, so the timer opened before the try is closed whenever
	    // COARSE is enabled.
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
		perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidTransaction",
		  "-Exit SalesTransactionImpl.voidCurrentTransaction().");
	}
    }

    /**
     * Wraps the raw ID in a factory-made LoyaltyIdentifier of type "primary" and runs
     * "CustomerEntryAction". Unlike the LoyaltyIdentifier overload this one catches only
     * AEFException, so unchecked throwables leave it unwrapped.
     */
    public Customer addCustomerLoyaltyID(String custID) throws AEFException, RemoteException
    {
	Customer retVal = null;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addCustomer",
	    "+Enter SalesTransactionImpl.addCustomerLoyaltyID(" + custID + ")."); 


	try
	{
	    // Called first inside the try so a failure here goes through the AEFException
	    // trace-and-rethrow path below.
	    setSessionContext();

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.addCustomerLoyaltyID(" + custID + ")");
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.addCustomerLoyaltyID(" + custID + ").");
		log.trace(msg);
	    }

	    // Checked after the entry traces, so a rejected call still leaves an entry line in the
	    // trace; the catch writes the matching exit line with the error.
	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.addCustomerLoyaltyID(): ERROR: Cannot add the loyalty ID because the transaction is not active."));

	    LoyaltyIdentifier  loyaltyId = (LoyaltyIdentifier)FactoryImpl.createObject("LoyaltyIdentifier");

	    loyaltyId.setID(custID);
	    loyaltyId.setType("primary");

	    ActionRequest request = new ActionRequest("CustomerEntryAction", loyaltyId);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    // The action's result is cast to Customer; a result of another type would raise
	    // ClassCastException, which this overload lets pass unwrapped.
	    retVal = (Customer)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + custID + ").");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + custID + ")");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + custID + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	finally
	{
	    // The timer name "addCustomer" is shared by all three customer-entry methods, so their
	    // timings are reported under one name.
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addCustomer",
		"-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + custID + ")."); 
	}

	return(retVal);
    }

    /**
     * Passes the caller's identifier to "CustomerEntryAction" as given, so its ID and type come
     * from the caller rather than being set to "primary".
     */
    public Customer addCustomerLoyaltyID(LoyaltyIdentifier loyaltyID) throws AEFException, RemoteException
    {
	Customer retVal = null;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addCustomer",
	    "+Enter SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ")."); 

	try
	{
	    setSessionContext();
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ")");
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.addCustomerLoyaltyID(): ERROR: Cannot add the loyalty ID because the transaction is not active."));

	    ActionRequest request = new ActionRequest("CustomerEntryAction", loyaltyID);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retVal = (Customer)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ").");
		log.trace(msg);
	    }

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ")");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    // Here an unchecked failure, such as a ClassCastException from the Customer cast, is
	    // wrapped as -176 with the original as cause.
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addCustomer",
		"-Exit SalesTransactionImpl.addCustomerLoyaltyID(" + loyaltyID + ")."); 
	}

	return(retVal);
    }

    /**
     * Same flow as the String loyalty overload, but the identifier type is "alternate", and
     * unchecked throwables are also wrapped as -176.
     */
    public Customer addAlternateCustomerID(String custID) throws AEFException, RemoteException
    {
	Customer retVal = null;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addCustomer",
	    "+Enter SalesTransactionImpl.addAlternalteCustomerLoyaltyID(" + custID + ")."); 

	try
	{
	    setSessionContext();
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.addAlternateCustomerID(" + custID + ")");
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.addAlternateCustomerID(" + custID + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.addAlternateCustomerID(): ERROR: Cannot add the customer ID because the transaction is not active."));

	    LoyaltyIdentifier  loyaltyId = (LoyaltyIdentifier)FactoryImpl.createObject("LoyaltyIdentifier");

	    loyaltyId.setID(custID);
	    // The type string is what separates this call from addCustomerLoyaltyID(String); both go
	    // to the same "CustomerEntryAction".
	    loyaltyId.setType("alternate");

	    ActionRequest request = new ActionRequest("CustomerEntryAction", loyaltyId);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retVal = (Customer)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.addAlternateCustomerID(" + custID + ").");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addAlternateCustomerID(" + custID + ")");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addAlternateCustomerID(" + custID + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addAlternateCustomerID(" + custID + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.addAlternateCustomerID(" + custID + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.addAlternateCustomerID(" + custID + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addCustomer",
		"-Exit SalesTransactionImpl.addAlternateCustomerID(" + custID + ")."); 
	}

	return(retVal);
    }

    /**
     * Only stores the date; there is no active check and no action, so it can be called in any
     * state. The entry trace sits outside the try, so a RemoteException from it reaches the
     * caller, while one from the later trace calls is caught and dropped.
     */
    public void addCustomerBirthdate(Date birthdate) throws RemoteException
    {
	if (session.isSessionTraceEnabled(1))
	    session.sessionTrace(1, "+Enter SalesTransactionImpl.addCustomerBirthdate(" + birthdate + ")");
	try
	{
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.addCustomerBirthdate(" + birthdate + ")");
		log.trace(msg);
	    }

	    this.customerBirthdate = birthdate;

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.addCustomerBirthdate(" + birthdate + ")");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addCustomerBirthdate(" + birthdate + ")");
	}
	catch (RemoteException re)
	{
	}

    }

    /**
     * Builds a factory ItemIdentifier with code type "velocity" and delegates to
     * addItem(ItemIdentifier), which does the field checks and runs "ItemEntryAction". Both levels
     * check isActive.
     */
    public ArrayList addItem(String itemCode) throws AEFException, RemoteException
    {
	boolean timerStarted = false;
	ArrayList retVal = null;
	if (session.isSessionTraceEnabled(1))
	    session.sessionTrace(1, "+Enter SalesTransactionImpl.addItem(" + itemCode + ")");
	try
	{
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.addItem(" + itemCode + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.addItem(): ERROR: Cannot add an item because the transaction is not active."));

	    // The timer starts only after the active check passes; for an inactive transaction
	    // timerStarted stays false, so the finally calls reportTimer instead of endTimer.
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
	      // The boolean from startTimer records whether this call owns the "addItem" timer; the
	      // nested overload uses the same timer name and makes the same end-or-report choice from
	      // its own flag.
	      timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addItem",
		"+Enter SalesTransactionImpl.addItem(" + itemCode + ")."); 
	    }

	    ItemIdentifier itemID = (ItemIdentifier)FactoryImpl.createObject("ItemIdentifier");

	    itemID.setItemCode(itemCode);
	    itemID.setItemCodeType("velocity");
	    // All quantity, price and deal validation happens in the delegate; a bare code leaves
	    // those fields as the factory created them.
	    retVal = addItem(itemID);


	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.addItem(" + itemCode + ").");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addItem(" + itemCode + ")");
	}
	catch (AEFException ae)
	{
	    // Only AEFException is handled; the delegate wraps its own unchecked failures, while an
	    // unchecked throwable raised here before the delegate runs propagates unwrapped.
	    if (session.isSessionTraceEnabled(1))
		    session.sessionTrace(1, "-Exit SalesTransactionImpl.addItem(" + itemCode + ")");
	    throw(ae);
	}
	finally
	{
	    if (timerStarted && perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addItem",
		"-Exit SalesTransactionImpl.addItem(" + itemCode + ").");
	    }
	    // If the timer wasn't started in this call, report the timer that
	    // was started previously.
	    else if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
		perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addItem",
		"-Exit SalesTransactionImpl.addItem(" + itemCode + ").");
	    }
	}

	return(retVal);
    }

    /**
     * Validates the optional quantity, price, weight, deal price and deal quantity strings, then
     * runs "ItemEntryAction" with the identifier and returns its ArrayList. Null fields are
     * skipped; present ones must parse and pairs must agree before any action is made.
     */
    public ArrayList addItem(ItemIdentifier itemID) throws AEFException, RemoteException
    {

	ArrayList retArray = null;
	boolean timerStarted = false;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	{
	  timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addItem",
	    "+Enter SalesTransactionImpl.addItem(" + itemID + ").");
	}

	try
	{
	    setSessionContext();
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.addItem(" + itemID + ")");

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.addItem" + itemID + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.addItem(): Cannot add an item to the transaction because it is not active."));

	    // Field formats are checked before the pairing rules below, so qty "abc" with weight "2"
	    // fails with -1254, not -1250.
	    String qty = itemID.getQuantity();
	    String price = itemID.getPrice();
	    String weight = itemID.getWeight();
	    String dealPrice = itemID.getDealPrice();
	    String dealQuantity = itemID.getDealQuantity();

	    if (qty != null)
	    {
		try
		{
		    // The parsed value is discarded; this is a format check only. Double.parseDouble
		    // rejects empty text and accepts surrounding whitespace and forms such as "1e2".
		    Double.parseDouble(qty);
		}
		catch (NumberFormatException nfe)
		{
		    throw(new  AEFException(-111, -1254,
			"SalesTransactionImpl.addItem(" + itemID + "): Value specified for quantity is not a number."));
		}
	    }

	    if (price != null)
	    {
		// Trimmed in the local variable only; the identifier keeps the caller's text. A blank
		// price trims to an empty string, which neither format parses, giving -1255.
		price = price.trim();
		NumberFormat currencyFormat = FormatContext.getCurrencyInstance();
		NumberFormat numberFormat = FormatContext.getNumberInstance();
		try
		{
		    // NumberFormat.parse(String) reads from the start of the text and may stop before its
		    // end, so only the leading part has to form a value.
		    currencyFormat.parse(price);;
		}
		catch (ParseException pe)
		{
		    // Fallback: a price passes when either the currency format or the plain number format
		    // accepts it.
		    try
		    {
			    numberFormat.parse(price);
		    }
		    catch(ParseException pe2)
		    {
			throw (new  AEFException(-111, -1255,
			    "SalesTransactionImpl.addItem(" + itemID + "): Value specified for price is not a valid."));
		    }
		}
	    }

	    if (weight != null)
	    {
		try
		{
		    Double.parseDouble(weight);
		}
		catch (NumberFormatException nfe)
		{
		    throw(new  AEFException(-111, -1257,
			"SalesTransactionImpl.addItem(" + itemID + "): Value specified for weight is not a number."));
		}
	    }

	    if (dealPrice != null)
	    {
		// Deal price gets the same trim and two-format check as price, but a failure reports
		// -1256.
		dealPrice = dealPrice.trim();
		NumberFormat currencyFormat = FormatContext.getCurrencyInstance();
		NumberFormat numberFormat = FormatContext.getNumberInstance();
		try
		{
		    currencyFormat.parse(dealPrice);;
		}
		catch (ParseException pe)
		{
		    try
		    {
			    numberFormat.parse(dealPrice);
		    }
		    catch(ParseException pe2)
		    {
			throw (new  AEFException(-111, -1256,
			    "SalesTransactionImpl.addItem(" + itemID + "): Value specified for deal price is not a valid."));
		    }
		}	
	    }

	    if (dealQuantity != null)
	    {
		double dealQty = 0;

		try
		{
		    dealQty = Double.parseDouble(dealQuantity);
		}
		catch (NumberFormatException nfe)
		{
		    throw(new  AEFException(-111, -1253,
			"SalesTransactionImpl.addItem(" + itemID + "): Value specified for deal quantity is not a number."));
		}

		// "0", "0.0" and "-0" all compare equal to zero and are rejected; non-zero negative values
		// pass this check.
		if (dealQty == 0)
		{
		    throw(new  AEFException(-111, -1253,
			"SalesTransactionImpl.addItem(" + itemID + "): Cannot specify a value of zero for the deal quantity."));
		}
	    }

	    // A non-null qty or weight that reaches here has already parsed, so it is non-empty; in
	    // effect an item takes a count or a weight, not both.
	    if (qty != null && qty.length() > 0 && weight != null && weight.length() > 0)
	    {
		throw(new  AEFException(-111, -1250,
		    "SalesTransactionImpl.addItem(" + itemID + "): Cannot specify both a quantity and a weight for the item."));
	    }

	    // Uses the trimmed, already validated values, so the rule is one pricing mode per item: a
	    // plain price or a deal price.
	    if (price != null && price.length() > 0 && dealPrice != null && dealPrice.length() > 0)
	    {
		throw(new  AEFException(-111, -1251,
		    "SalesTransactionImpl.addItem(" + itemID + "): Cannot specify both a price and a deal price for the item."));
	    }

	    // Deal price and deal quantity must come together; either alone fails with -1252, for
	    // example dealQuantity "3" with no deal price.
	    if (dealPrice != null && dealPrice.length() > 0 && (dealQuantity == null || dealQuantity.length() == 0))
	    {
		throw(new  AEFException(-111, -1252,
		    "SalesTransactionImpl.addItem(" + itemID + "): Must specify both a deal price and a deal quantity."));
	    }

	    if (dealQuantity != null && dealQuantity.length() > 0 && (dealPrice == null || dealPrice.length() == 0))
	    {
		throw(new  AEFException(-111, -1252,
		    "SalesTransactionImpl.addItem(" + itemID + "): Must specify both a deal price and a deal quantity."));
	    }

	    // The string key selects the action the factory builds; its result is cast to ArrayList.
	    ActionRequest request = new ActionRequest("ItemEntryAction", itemID);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retArray = (ArrayList)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.addItem" + itemID + ").");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addItem(" + itemID + ")");

	}
	catch (AEFException ae)
	{
	    // Validation errors from above arrive here as AEFException and reach the caller with their
	    // own codes after tracing.
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addItem(" + itemID + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addItem(" + itemID + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.addItem(" + itemID + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.addItem(" + itemID + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    // Ends the timer only when this call started it; otherwise, with COARSE enabled, it
	    // reports the "addItem" timer that an outer call started.
	    if (timerStarted && perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addItem",
		"-Exit SalesTransactionImpl.addItem(" + itemID + ").");
	    }
	    // If the timer wasn't started in this call, report the timer that
	    // was started previously.
	    else if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
		perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addItem",
		"-Exit SalesTransactionImpl.addItem(" + itemID + ").");  
	    }
	}

	return(retArray);
    }

    /**
     * Applies the same checks as addItem(ItemIdentifier) with one extra test on the deal price,
     * then runs "ItemVoidAction" and returns its ArrayList.
     */
    public ArrayList voidItem(ItemIdentifier itemID) throws AEFException, RemoteException
    {
	boolean timerStarted = false;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	{
	  timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidItem",
	      "+Enter SalesTransactionImpl.voidItem(" + itemID + ")."); 
	}

	ArrayList retArray = null;
	try
	{
	    setSessionContext();
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.voidItem(" + itemID + ")");

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.voidItem" + itemID + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.voidItem(" + itemID + "): Cannot void an item in the transaction because it is not active."));

	    String qty = itemID.getQuantity();
	    String price = itemID.getPrice();
	    String weight = itemID.getWeight();
	    String dealPrice = itemID.getDealPrice();
	    String dealQuantity = itemID.getDealQuantity();

	    if (qty != null)
	    {
		try
		{
		    Double.parseDouble(qty);
		}
		catch (NumberFormatException nfe)
		{
		    throw(new  AEFException(-111, -1254,
			"SalesTransactionImpl.voidItem(" + itemID + "): Value specified for quantity is not a number."));
		}
	    }

	    if (price != null)
	    {
		price = price.trim();
		NumberFormat currencyFormat = FormatContext.getCurrencyInstance();
		NumberFormat numberFormat = FormatContext.getNumberInstance();
		try
		{
		    currencyFormat.parse(price);;
		}
		catch (ParseException pe)
		{
		    try
		    {
			    numberFormat.parse(price);
		    }
		    catch(ParseException pe2)
		    {
			throw (new  AEFException(-111, -1255,
			    "SalesTransactionImpl.voidItem(" + itemID + "): Value specified for price is not a valid."));
		    }
		}	    	
	    }

	    if (weight != null)
	    {
		try
		{
		    Double.parseDouble(weight);
		}
		catch (NumberFormatException nfe)
		{
		    throw(new  AEFException(-111, -1257,
			"SalesTransactionImpl.voidItem(" + itemID + "): Value specified for weight is not a number."));
		}
	    }

	    if (dealPrice != null)
	    {
		dealPrice = dealPrice.trim();
		NumberFormat currencyFormat = FormatContext.getCurrencyInstance();
		NumberFormat numberFormat = FormatContext.getNumberInstance();
		try
		{
		    currencyFormat.parse(dealPrice);;
		}
		catch (ParseException pe)
		{
		    try
		    {
			    numberFormat.parse(dealPrice);
		    }
		    catch(ParseException pe2)
		    {
			throw (new  AEFException(-111, -1256,
			    "SalesTransactionImpl.voidItem(" + itemID + "): Value specified for deal price is not a valid."));
		    }
		}

		// Beyond addItem's checks, the deal price must also be a plain decimal for
		// Double.parseDouble, so a value that only the currency format accepts, for example one
		// with a currency symbol or grouping separator, fails here with -1256.
		try
		{
		    Double.parseDouble(dealPrice);
		}
		catch (NumberFormatException nfe)
		{
		    throw (new  AEFException(-111, -1256,
			"SalesTransactionImpl.voidItem(" + itemID + "): Value specified for deal price is not a number."));
		}
	    }

	    if (dealQuantity != null)
	    {
		double dealQty = 0;

		try
		{
		    dealQty = Double.parseDouble(dealQuantity);
		}
		catch (NumberFormatException nfe)
		{
		    throw(new  AEFException(-111, -1253,
			"SalesTransactionImpl.voidItem(" + itemID + "): Value specified for deal quantity is not a number."));
		}

		if (dealQty == 0)
		{
		    throw(new  AEFException(-111, -1253,
			"SalesTransactionImpl.voidItem(" + itemID + "): Cannot specify a value of zero for the deal quantity."));
		}
	    }

	    if (qty != null && qty.length() > 0 && weight != null && weight.length() > 0)
	    {
		throw(new  AEFException(-111, -1250,
		    "SalesTransactionImpl.voidItem(" + itemID + "): Cannot specify both a quantity and a weight for the item."));
	    }

	    if (price != null && price.length() > 0 && dealPrice != null && dealPrice.length() > 0)
	    {
		throw(new  AEFException(-111, -1251,
		    "SalesTransactionImpl.voidItem(" + itemID + "): Cannot specify both a price and a deal price for the item."));
	    }

	    if (dealPrice != null && dealPrice.length() > 0 && (dealQuantity == null || dealQuantity.length() == 0))
	    {
		throw(new  AEFException(-111, -1252,
		    "SalesTransactionImpl.voidItem(" + itemID + "): Must specify both a deal price and a deal quantity."));
	    }

	    if (dealQuantity != null && dealQuantity.length() > 0 && (dealPrice == null || dealPrice.length() == 0))
	    {
		throw(new  AEFException(-111, -1252,
		    "SalesTransactionImpl.voidItem(" + itemID + "): Must specify both a deal price and a deal quantity."));
	    }

	    ActionRequest request = new ActionRequest("ItemVoidAction", itemID);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retArray = (ArrayList)action.performAction();
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.voidItem" + itemID + ").");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidItem(" + itemID + ")");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidItem(" + itemID + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidItem(" + itemID + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.voidItem(" + itemID + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.voidItem(" + itemID + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    // The same end-or-report choice as addItem, written as a nested check on timerStarted.
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
	      if (timerStarted)
		  perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidItem",
		    "-Exit SalesTransactionImpl.voidItem(" + itemID + ").");
	      else
		   perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidItem",
		    "-Exit SalesTransactionImpl.voidItem(" + itemID + ")."); 
	    }
	}

	return(retArray);
    }

    /**
     * Builds a velocity-type identifier through the factory and delegates; setSessionContext and
     * the field checks are left to voidItem(ItemIdentifier).
     */
    public ArrayList voidItem(String itemCode) throws AEFException, RemoteException
    {

	// The result of startTimer is not kept here, so the finally always ends the "voidItem" timer
	// when COARSE is enabled, while the nested call decides from its own startTimer result.
	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidItem",
	  "+Enter SalesTransactionImpl.voidItem(" + itemCode + ").");  


	ArrayList retVal = null;
	try
	{
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.voidItem(" + itemCode + ")");

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("SalesTransactionImpl.voidItem(" + itemCode + ") entry.");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.voidItem(): ERROR: Cannot void an item in the transaction because it is not active."));

	    ItemIdentifier itemID = (ItemIdentifier)FactoryImpl.createObject("ItemIdentifier");

	    itemID.setItemCode(itemCode);
	    itemID.setItemCodeType("velocity");

	    retVal = voidItem(itemID);

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.voidItem(" + itemCode + ").");
		log.trace(msg);
	    }

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidItem(" + itemCode + ")");
	}
	catch (AEFException ae)
	{
	    // Writes a plain exit line without the formatted exception; when the error came from the
	    // delegate, its detailed trace has already been written.
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidItem(" + itemCode + ")");
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidItem(" + itemCode + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.voidItem(" + itemCode + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.voidItem(" + itemCode + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidItem",
	      "-Exit SalesTransactionImpl.voidItem(" + itemCode + ")."); 
	}

	return(retVal);
    }

    /**
     * Unlike addItem and voidItem, no field checks are made: the identifier goes into a HashMap
     * under "id", and that map is the argument to "ItemReturnAction".
     */
    public ArrayList returnItem(ItemIdentifier itemID) throws AEFException, RemoteException
    {
	boolean timerStarted = false;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	{
	  timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "returnItem",
	      "+Enter SalesTransactionImpl.returnItem(" + itemID + ")."); 
	}

	ArrayList retArray = null;
	try
	{
	    setSessionContext();

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.returnItem(" + itemID + ")");

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.returnItem" + itemID + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.returnItem(): ERROR: Cannot return an item in the transaction because it is not active."));

	    HashMap  args = new HashMap();
	    args.put("id", itemID);

	    ActionRequest request = new ActionRequest("ItemReturnAction", args);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retArray = (ArrayList)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.returnItem(" + itemID + ").");
		log.trace(msg);
	    }

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.returnItem(" + itemID + ")");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.returnItem(" + itemID + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.returnItem(" + itemID + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.returnItem(" + itemID + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.returnItem(" + itemID + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
		if (timerStarted)
		    perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "returnItem",
		      "-Exit SalesTransactionImpl.returnItem(" + itemID + ").");
		else
		    perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "returnItem",
		      "-Exit SalesTransactionImpl.returnItem(" + itemID + ")."); 
	    }
	}

	return(retArray);
    }

    /**
     * Builds the identifier directly with ItemIdentifierImpl rather than through the factory, with
     * code type "velocity", then delegates to returnItem(ItemIdentifier).
     */
    public ArrayList returnItem(String itemCode) throws AEFException, RemoteException
    {
	ArrayList retVal = null;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	{
	  // The result of startTimer is ignored, so the finally ends the "returnItem" timer whenever
	  // COARSE is enabled, whatever the nested call decided.
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "returnItem",
	      "+Enter SalesTransactionImpl.returnItem(" + itemCode + ")."); 
	}

	try
	{
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.returnItem(" + itemCode + ")");
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.returnItem(" + itemCode + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.returnItem(): ERROR: Cannot return an item in the transaction because it is not active."));

	    ItemIdentifier itemID = new ItemIdentifierImpl(itemCode, "velocity");
	    retVal = returnItem(itemID);

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.returnItem(" + itemCode + ").");
		log.trace(msg);
	    }

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.returnItem(" + itemCode + ")");

	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.returnItem(" + itemCode + ")");
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.returnItem(" + itemCode + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.returnItem(" + itemCode + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.returnItem(" + itemCode + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
		perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "returnItem",
		  "+Exit SalesTransactionImpl.returnItem(" + itemCode + ")."); 
	    }
	}

	return(retVal);
    }

    /**
     * Delegates to the line item's own voidLineItem with no active check, timer or exception
     * wrapping; a null lineItem raises NullPointerException, and errors from the line item reach
     * the caller as thrown.
     */
    public ArrayList voidLineItem(LineItem lineItem) throws AEFException, RemoteException
    {
	setSessionContext();
	ArrayList retVal = null;
	if (session.isSessionTraceEnabled(1))
	    session.sessionTrace(1, "+Enter SalesTransactionImpl.voidLineItem(" + lineItem + ")");
	retVal = lineItem.voidLineItem();
	if (session.isSessionTraceEnabled(1))
	    session.sessionTrace(1, "-Exit SalesTransactionImpl.voidLineItem(" + lineItem + ")");

	return(retVal);
    }


    /**
     * Checks run in order: active, amount (which may write a concrete value back for
     * "balanceDue"), identifier type, then the action key from TenderMapperImpl; only then is the
     * action made and run.
     */
    public ArrayList addTender(TenderIdentifier tenderIdentifier) throws AEFException, RemoteException
    {

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addTender",
	  "+Enter SalesTransactionImpl.addTender(" + tenderIdentifier + ")."); 

	ArrayList retVal = null;
	try
	{
	    setSessionContext();
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.addTender(" + tenderIdentifier + ")");

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.addTender" + tenderIdentifier + ").");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "SalesTransactionImpl.addTender(): ERROR: Cannot tender within the transaction because it is not active."));

	    // Runs before the type check, so a bad amount is reported as -1278 even for an identifier
	    // of an unsupported type.
	    validateAmount(tenderIdentifier);

	    // We can only do further validation if the payment identifier is for a credit tender.
	    boolean validTenderIdentifierType = false;

	    // CreditIdentifier is tested first, so an identifier implementing both interfaces goes
	    // through the account check.
	    if (tenderIdentifier instanceof CreditIdentifier)
	    {
		CreditIdentifier creditID = (CreditIdentifier)tenderIdentifier;

		// Checks that the account number is non-null and that any expiry date parses.
		validateAccount(creditID.getAccountNumber(), creditID.getExpirationDate());
		validTenderIdentifierType = true;
	    }
	    else if (tenderIdentifier instanceof MSRCreditIdentifier)
	    {
		// Magnetic-stripe credit identifiers are accepted without an account or expiry check.
		validTenderIdentifierType = true;
	    }

	    if (!validTenderIdentifierType)
	    {
		throw(new AEFException(-111, -1297,
		    "SalesTransactionActionImpl.addTender(): ERROR: TenderIdentifier must implement CreditIdentifier or MSRCreditIdentifier."));
	    }

	    // The identifier's own key is mapped to an add-action key; a null key, or a null from the
	    // mapper, leaves actionKey null and fails with -185.
	    String actionKey = tenderIdentifier.getKey();
	    if (actionKey != null)
		actionKey = TenderMapperImpl.getInstance().getAddActionKey(actionKey);

	    if (actionKey == null)
		throw(new AEFException(-185, 0,
		    "SalesTransactionImpl.addTender(): Error: Unable to determine class key to add tender " + tenderIdentifier));

	    ActionRequest request = new ActionRequest(actionKey, tenderIdentifier);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retVal = (ArrayList)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.addTender(" + tenderIdentifier + ").");
		log.trace(msg);
	    }

	    if (session.isSessionTraceEnabled(1))
	    session.sessionTrace(1, "-Exit SalesTransactionImpl.addTender(" + tenderIdentifier + ")");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addTender(" + tenderIdentifier + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.addTender(" + tenderIdentifier + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.addTender(" + tenderIdentifier + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.addTender(" + tenderIdentifier + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "addTender",
		"-Exit SalesTransactionImpl.addTender(" + tenderIdentifier + ")."); 
	}

	return(retVal);
    }

    /**
     * Rejects a null amount, replaces the literal "balanceDue" with the current balance due from
     * the POS data provider, and requires the result to parse as currency or as a plain number, or
     * else throws -1278.
     */
    protected void validateAmount(TenderIdentifier tenderIdentifier) throws AEFException
    {
	String amount = tenderIdentifier.getAmount();
	if (amount == null)
	    throw(new AEFException(-111, -1278,
		"SalesTransactionImpl.validateAmount(): Error: \"amount\" argument was null."));

	if (amount.equals("balanceDue"))
	{
	    // If the provider throws RemoteException, the amount stays the literal "balanceDue", which
	    // neither format parses, so the call ends with -1278.
	    try
	    {
		POSDataProvider data = SessionContext.getSession().getPOSDataProvider();
		// A null balance becomes "0"; either way the value is written into the identifier, so the
		// tender action sees a concrete amount instead of the "balanceDue" keyword.
		amount = (String)data.getPropertyValue("transactionTotals", "balanceDue");
		if (amount == null)
		    amount = "0";
		tenderIdentifier.setAmount(amount);
	    }
	    catch (RemoteException re)
	    {
	    }
	}

	// Make sure that the amount given parses either as a currency
	// value or as a plain number.
	amount = amount.trim();
	NumberFormat currencyFormat = FormatContext.getCurrencyInstance();
	NumberFormat numberFormat = FormatContext.getNumberInstance();
	try
	{
	    amount = currencyFormat.format(currencyFormat.parse(amount));
	}
        catch (ParseException pe)
        {
	    try
	    {
		// Tried only when the currency format rejects the text; a value either format accepts
		// passes.
		amount = currencyFormat.format(numberFormat.parse(amount));
	    }
	    catch (ParseException pe2)
	    {
		throw (new  AEFException(-111, -1278,
		    "SalesTransaction.validateAmount(): Invalid currency argument: " + amount));
	    }
	}
    }

   /**
    * Requires a non-null account number, though any string, even an empty one, passes; the expiry
    * date is optional and, when given, must parse with the FormatContext expiry format or -1258 is
    * thrown.
    */
   protected void validateAccount(String accountNumber, String expDate) throws AEFException
   {
	if (accountNumber == null)
	    throw(new AEFException(-111, -1262,
		    "SalesTransactionImpl.validateAccount(): Account number argument is required."));

	if (expDate != null)
	{
	    try
	    {
		FormatContext.getExpiryDateInstance().parse(expDate);
	    }
	    catch (ParseException pe)
	    {
		throw (new  AEFException(-111, -1258,
		    "SalesTransactionImpl.validateAccount(): Invalid expiry date: " + expDate));
	    }
	}
    }

    /**
     * Runs "CancelPreviousEntryAction" once the transaction is active; nothing from this object
     * identifies the entry, since the argument map is empty.
     */
    public ArrayList voidPreviousLineItem() throws AEFException, RemoteException
    {

	// Timed under "voidPreviousItem", a name that differs from the method name, which matters when
	// matching timer reports.
	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	   perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidPreviousItem",
	   "+Enter SalesTransactionImpl.voidPreviousLineItem()."); 

	ArrayList retVal = null;
	try
	{
	    setSessionContext();

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.voidPreviousLineItem()");

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.voidPreviousLineItem().");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.voidPreviousLineItem(): ERROR: Cannot void previous line item because the transaction because it is not active."));

	    HashMap  args = new HashMap();

	    ActionRequest request = new ActionRequest("CancelPreviousEntryAction", args);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retVal = (ArrayList)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.voidPreviousLineItem().");
		log.trace(msg);
	    }
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidPreviousLineItem()");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidPreviousLineItem() " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.voidPreviousLineItem() " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.voidPreviousLineItem() " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.voidPreviousLineItem() detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidPreviousItem",
	      "-Exit SalesTransactionImpl.voidPreviousLineItem()."); 
	}
	return(retVal);
    }

    /**
     * Requires both an active transaction and that this object is the provider's current
     * transaction. A RemoteException is reported to the caller as an AEFException.
     */
    public Transaction suspend(String reasonCode) throws AEFException, RemoteException
    {
	boolean timerStarted = false;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	{
	  timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction",
	      "+Enter SalesTransactionImpl.suspend(" + reasonCode + ")."); 
	}

	Transaction retVal = null;

	try
	{
	    setSessionContext();
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.suspend(" + reasonCode + ")");

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.suspend(" + reasonCode + ").");
		log.trace(msg);
	    }

	    // Unlike voidTransaction, suspend requires the active flag before it asks the provider for
	    // the current transaction.
	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.suspend(): ERROR: Cannot suspend the transaction because it is not active."));

	    try
	    {
		// Fetched from the session each time, as in voidTransaction, before the reference
		// comparison below.
		automationProvider = SessionContext.getSession().getPOSAutomationProvider();

		// Reference comparison as in voidTransaction; here the error codes are -2237 and 0 rather
		// than -310 and -2237.
		if (automationProvider.getTransaction() != this)
		{
		    throw(new AEFException(-2237, 0,
			"SalesTransactionImpl.suspend(): This transaction cannot be suspended because it is not the current transaction."));
		}

		// The Transaction the provider returns is this method's result; the level-1 exit trace is
		// written inside the inner try and only on success.
		retVal = automationProvider.suspendCurrentTransaction(reasonCode);
		if (session.isSessionTraceEnabled(1))
		    session.sessionTrace(1, "-Exit SalesTransactionImpl.suspend(" + reasonCode + ")");
	    }
	    catch (RemoteException re)
	    {
		throw(re);
	    }

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.suspend(" + reasonCode + ").");
		log.trace(msg);
	    }
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.suspend(" + reasonCode + ") " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.suspend(" + reasonCode + ") " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.suspend(" + reasonCode + ") " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.suspend(" + reasonCode + ") detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	    {
		if (timerStarted)
		    perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction",
		      "-Exit SalesTransactionImpl.suspend(" + reasonCode + ").");
		else
		    perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction",
		      "-Exit SalesTransactionImpl.suspend(" + reasonCode + ")."); 
	    }
	}
	return(retVal);
    }

    /**
     * Delegates with an empty reason code; all checks, traces and error mapping come from
     * suspend(String).
     */
    public Transaction suspend() throws AEFException, RemoteException
    {
	return(suspend(""));
    }

    public void setCustomer(Customer value) throws RemoteException
    {
	this.customer = value;
    }

    public Customer getCustomer() throws RemoteException
    {
	return(customer);
    }

    /**
     * Runs "ApplyDelayedCouponsAction" with an empty argument map once the transaction is active
     * and returns the action's ArrayList.
     */
    public ArrayList applyDelayedCoupons() throws AEFException, RemoteException
    {
	ArrayList retVal = null;

	if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "applyDelayedCoupons",
	  "+Enter SalesTransactionImpl.applyDelayedCoupons().");  

	try
	{
	    setSessionContext();
	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "+Enter SalesTransactionImpl.applyDelayedCoupons()");
	    if (log.isTraceEnabled())
	    {
		msg.setMessage("+Enter SalesTransactionImpl.applyDelayedCoupons().");
		log.trace(msg);
	    }

	    if (!isActive)
		throw(new AEFException(-310, -2237,
		    "TransactionImpl.applyDelayedCoupons(): ERROR: Cannot apply delayed coupons because the transaction is not active."));

	    HashMap  args = new HashMap();

	    ActionRequest request = new ActionRequest("ApplyDelayedCouponsAction", args);
	    AEFAction action =  (AEFAction)actionFactory.makeAction(request);

	    retVal = (ArrayList)action.performAction();

	    if (log.isTraceEnabled())
	    {
		msg.setMessage("-Exit SalesTransactionImpl.applyDelayedCoupons().");
		log.trace(msg);
	    }

	    if (session.isSessionTraceEnabled(1))
		session.sessionTrace(1, "-Exit SalesTransactionImpl.applyDelayedCoupons()");
	}
	catch (AEFException ae)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.applyDelayedCoupons() " +
							   POSAutomationProviderImpl.formatExceptionForTrace(ae));
		if (session.isAutoDumpSessionTrace())
		    session.dumpSessionTrace();
	    }
	    throw(ae);
	}
	catch (Throwable th)
	{
	    if (session.isSessionTraceEnabled(1))
	    {
		session.sessionTrace(1, "-Exit SalesTransactionImpl.applyDelayedCoupons() " + th);
		session.dumpSessionTrace();
		msg.setMessage("-Exit SalesTransactionImpl.applyDelayedCoupons() " + th);
	    }
	    log.error(msg, th);
	    throw(new AEFException(-176, 0, "SalesTransactionImpl.applyDelayedCoupons() detected an unchecked Throwable.", th));
	}
	finally
	{
	    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
	      perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "applyDelayedCoupons",
		"-Exit SalesTransactionImpl.applyDelayedCoupons()."); 
	}

	return(retVal);
    }

    /**
     * Counts only entries that are Item instances, splitting them by their info's voided flag, and
     * returns true only when non-voided items outnumber voided ones. For example 2 live and 1
     * voided gives true; 1 live and 2 voided, or 1 and 1, gives false; no line items gives false.
     */
    public boolean hasItems() throws RemoteException
    {
        boolean retVal = false;
	Iterator it = getLineItems();

	if (it.hasNext())
	{
	    int voided = 0;
	    int notVoided = 0;

	    while (it.hasNext())
	    {
		Object obj = it.next();
		boolean testit = obj instanceof Item;
		boolean testit2 = obj instanceof ItemImpl;
		// Entries that are not Item instances are skipped and count toward neither total.
		if (obj instanceof Item)
		{
		    // Each Item is cast to LineItem to read its info; an Item that is not a LineItem would
		    // throw ClassCastException, which this method does not catch.
		    LineItem lineItem = (LineItem)obj;
		    if (lineItem.getInfo().isVoided())
			voided++;
		    else
			notVoided++;
		}
	    }

	    if (notVoided > voided)
		retVal = true;
	}
	return retVal;
    }
    
    /**
     * Updates the inherited flag first, then adds this object as a transaction-status listener on
     * the inherited data provider when active and removes it when not, so
     * transactionStatusEventOccurred is wired up only while the transaction is active. An
     * AEFException from either call is dropped and the flag change stands.
     */
    public void setIsActive(boolean isActive) throws RemoteException
    {
        super.setIsActive(isActive);
        try
        {
            if (isActive)
            {
                data.addTransactionStatusListener(this);
            }
            else
            {
                data.removeTransactionStatusListener(this);
            }
        }
        catch (AEFException ae)
        {
        }
    }
    
    /**
     * Handles only "transactionTaxChange" events: the flag becomes true when the tax type is
     * "taxExempt" and the change is not voided, and false for any other tax type or a voided
     * change. Other event types leave the flag unchanged.
     */
    public void transactionStatusEventOccurred(TransactionStatusEvent evt) throws RemoteException
    {
        if (evt.getEventType().equals("transactionTaxChange"))
        {
            // Get the transaction info and set the tax exempt flag
            SalesTransactionInfo tInfo = (SalesTransactionInfo)transInfo;
            
            boolean taxChangeVoided = false;
            
            // A lookup that throws AEFException leaves taxChangeVoided false, so the change is
            // treated as not voided.
            try
            {
                taxChangeVoided = evt.isTaxChangeVoided();
            }
            catch (AEFException aefe)
            {
                
            }
            
            // For example a voided "taxExempt" change sets the flag to false, so voiding an
            // exemption ends it, and a change to any other tax type also clears it.
            if (evt.getTaxType().equals("taxExempt") && !taxChangeVoided)
                tInfo.setIsTaxExempt(true);
            else
                tInfo.setIsTaxExempt(false);
        }
    }

}
