/*
 * Bridges point-of-sale application events into the Sureview data stores. The constructor takes
 * the shared POSData, WorkstationStatus, OperatorAuthorization, TerminalOptions and UserData
 * objects from the SureviewApplication singleton. It then registers itself with the session's
 * POSDataProvider through one listener proxy per event type. Each callback turns its event into
 * put calls on those stores, and most catch and log any Throwable so that a bad event does not
 * escape the callback. Money values are right-aligned to a fixed width by formatTotalAmount, using
 * a table of blank strings built at construction, while operator and options events pass AEF
 * property entries through an SIPropertyMapper whose table state is kept in fields between
 * saveAEFData and processDataCollection.
 */
package com.ibm.sureview.application;

import com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl;
import com.ibm.retail.AEF.client.CashReceiptListenerProxy;
import com.ibm.retail.AEF.client.CustomerListenerProxy;
import com.ibm.retail.AEF.client.DiscountListenerProxy;
import com.ibm.retail.AEF.client.ItemSalesListenerProxy;
import com.ibm.retail.AEF.client.OperatorListenerProxy;
import com.ibm.retail.AEF.client.OptionsListenerProxy;
import com.ibm.retail.AEF.client.TenderListenerProxy;
import com.ibm.retail.AEF.client.TransactionStatusListenerProxy;
import com.ibm.retail.AEF.client.TransactionTotalsListenerProxy;
import com.ibm.retail.AEF.client.WorkstationStatusListenerProxy;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.AEF.event.CashReceiptListener;
import com.ibm.retail.AEF.event.CustomerEvent;
import com.ibm.retail.AEF.event.CustomerListener;
import com.ibm.retail.AEF.event.DepartmentDefinition;
import com.ibm.retail.AEF.event.DiscountEvent;
import com.ibm.retail.AEF.event.DiscountListener;
import com.ibm.retail.AEF.event.ItemSalesEvent;
import com.ibm.retail.AEF.event.ItemSalesListener;
import com.ibm.retail.AEF.event.OperatorEvent;
import com.ibm.retail.AEF.event.OperatorListener;
import com.ibm.retail.AEF.event.OptionsEvent;
import com.ibm.retail.AEF.event.OptionsListener;
import com.ibm.retail.AEF.event.POSAppEventElement;
import com.ibm.retail.AEF.event.ReasonCode;
import com.ibm.retail.AEF.event.StoreDefinition;
import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.event.TransactionTotalsEvent;
import com.ibm.retail.AEF.event.TransactionTotalsListener;
import com.ibm.retail.AEF.event.WorkstationStatusEvent;
import com.ibm.retail.AEF.event.WorkstationStatusListener;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Abstract because discountApplied is left to subclasses; every other listener callback is
 * implemented here, and setTotalAmountLength and the process methods are public, so subclasses can
 * override them.
 */
public abstract class SIAdapter implements TransactionTotalsListener, TransactionStatusListener, CustomerListener, OperatorListener, CashReceiptListener,
	TenderListener, ItemSalesListener, DiscountListener, OptionsListener, AEFPropertyChangeListener, WorkstationStatusListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of IBM "
		+ "Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
		+ " Contract with IBM Corp.";

	/**
	 * Local copy of the tendering state; setInTenderEntry keeps it and the shared
	 * TENDERING_IN_PROGRESS status equal, so it should be changed only through that method.
	 */
	protected boolean inTenderEntry = false;
	protected int numCharsInReceiptLine;

	/**
	 * The zero amount that resetTotalAmount formats into every total field at start-up and
	 * whenever a transaction ends.
	 */
	protected String initialTotalAmount;
	protected String totalAmount;
	/**
	 * Static, so it is shared by every adapter instance; appWillProvideReceiptData only ever sets
	 * it to true and nothing here clears it.
	 */
	protected static boolean appWillProvideData = false;
	/**
	 * Width that money strings are padded to; setTotalAmountLength sets it to 15, and it both
	 * sizes alignment and indexes into it.
	 */
	protected int totalAmountLength;
	/**
	 * Padding table in which element i holds i blanks, for i from 0 to totalAmountLength, so
	 * padding a value of length n takes element totalAmountLength minus n.
	 */
	protected Vector alignment;

	/**
	 * These fields refer to the application-wide stores and are fetched once in the constructor;
	 * the callbacks write into these shared objects rather than into state of their own.
	 */
	protected POSData posData;
	protected WorkstationStatus workStat;
	protected OperatorAuthorization opAuth;
	protected StoreOptions storeOptions;
	protected TerminalOptions termOpts;
	protected UserData userData;

	// Listeners
	protected TransactionTotalsListenerProxy transTotalsProxy;
	protected TransactionStatusListenerProxy transStatusProxy;
	protected CustomerListenerProxy customerProxy;
	protected OperatorListenerProxy operatorProxy;
	protected CashReceiptListenerProxy crProxy;
	protected TenderListenerProxy tenderProxy;
	protected ItemSalesListenerProxy itemSalesProxy;
	protected DiscountListenerProxy discountProxy;
	protected OptionsListenerProxy optionsProxy;
	/**
	 * The constructor subscribes this proxy to three WORKSTATION_STATUS properties, the same three
	 * names that propertyChanged handles.
	 */
	protected AEFPropertyListenerProxyImpl propProxy;
	protected WorkstationStatusListenerProxy workStatProxy;
	/**
	 * Mapping state shared between saveAEFData and processDataCollection: the AEF-to-Sureview key
	 * table for a named table, the Sureview table being written, and the mapper that produced
	 * them.
	 */
	protected Hashtable svProps = null;
	protected SureviewPOSData svPOSData = null;
	protected SIPropertyMapper sip = null;

	public SIAdapter()
	{
		// The stores must be fetched before initializeTotalAmount runs, because resetTotalAmount
		// writes the zeroed totals into posData.
		posData = SureviewApplication.getInstance().getPOSData();
		workStat = SureviewApplication.getInstance().getWorkstationStatus();
		opAuth = SureviewApplication.getInstance().getOperatorAuthorization();
		storeOptions = SureviewApplication.getInstance().getStoreOptions();
		termOpts = SureviewApplication.getInstance().getTerminalOptions();
		userData = SureviewApplication.getInstance().getUserData();

		// Receipt flags and blank totals are set up before any proxy exists, so the alignment
		// table is ready before events can be registered for.
		appWillProvideReceiptData();
		initializeTotalAmount();

		try
		{
			// All proxies share the session's one POSDataProvider; an AEFException or
			// RemoteException from any of them is logged, and that proxy and the ones after it
			// stay null.
			POSDataProvider posDataP = SureviewApplication.getInstance().getSession().getPOSDataProvider();
			transTotalsProxy = new TransactionTotalsListenerProxy(posDataP, this);
			transStatusProxy = new TransactionStatusListenerProxy(posDataP, this);
			customerProxy = new CustomerListenerProxy(posDataP, this);
			operatorProxy = new OperatorListenerProxy(posDataP, this);
			crProxy = new CashReceiptListenerProxy(posDataP, this);
			tenderProxy = new TenderListenerProxy(posDataP, this);
			itemSalesProxy = new ItemSalesListenerProxy(posDataP, this);
			discountProxy = new DiscountListenerProxy(posDataP, this);
			optionsProxy = new OptionsListenerProxy(posDataP, this);
			propProxy = new AEFPropertyListenerProxyImpl(posDataP, this);
			workStatProxy = new WorkstationStatusListenerProxy(posDataP, this);
			propProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "OFFLINE_MODE");
			propProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "TRAINING_MODE");
			propProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "terminalDisabled");
		}
		catch (AEFException aefe)
		{
			SureviewUtilities.caught("SIAdapter AEFException from ctor:", aefe);
		}
		catch (RemoteException re)
		{
			SureviewUtilities.caught("SIAdapter RemoteException from ctor:", re);
		}
	}

	/**
	 * POSData always records APP_WILL_PROVIDE_DATA as true. The static appWillProvideData is set
	 * only when the cashReceipt.enable4610PaperCutOnly property is false.
	 */
	public void appWillProvideReceiptData()
	{
		posData.put(POSData.APP_WILL_PROVIDE_DATA, new Boolean(true));
		// Receipt data is provided unless only paper cuts are enabled for the 4610.
		boolean enable4610PaperCutOnly = SVProperties.getBooleanValue("cashReceipt.enable4610PaperCutOnly");
		if (!enable4610PaperCutOnly)
			appWillProvideData = true;
	}

	public void initializeTotalAmount()
	{
		// This call runs first because the table size and the padding loop both depend on
		// totalAmountLength.
		setTotalAmountLength();
		initialTotalAmount = new String("0.00");
		// After the loop the table holds totalAmountLength plus one strings: with a length of 15,
		// element 0 is empty and element 15 is fifteen blanks.
		alignment = new Vector(totalAmountLength);
		alignment.addElement(new String(""));
		StringBuffer str = new StringBuffer(" ");

		for (int i=0; i < totalAmountLength; i++)
		{
			alignment.addElement(str.toString());
			str.append(" ");
		}

		// This call needs the finished table, since formatTotalAmount indexes into it.
		resetTotalAmount();
	}

	public void setTotalAmountLength()
	{
		totalAmountLength = 15;
	}

	public void resetTotalAmount()
	{
		// Every amount field gets the padded zero; REFUND_DUE alone gets a single blank, which is
		// the same value processAmountDue writes when no refund is due.
		posData.put(POSData.SUB_TOTAL, formatTotalAmount(initialTotalAmount));
		posData.put(POSData.TAX, formatTotalAmount(initialTotalAmount));
		posData.put(POSData.TOTAL, formatTotalAmount(initialTotalAmount));
		posData.put(POSData.AMOUNT_DUE, formatTotalAmount(initialTotalAmount));
		posData.put(POSData.REFUND_DUE, " ");
		posData.put(POSData.CHANGE_DUE, formatTotalAmount(initialTotalAmount));
	}

	/**
	 * Right-aligns a trimmed amount to totalAmountLength characters. For example, "12.50" has
	 * length 5 and takes element 10 of alignment, giving ten blanks then 12.50. A trimmed value
	 * longer than totalAmountLength gives a negative index, so elementAt throws, and the caller's
	 * catch logs it.
	 */
	public String formatTotalAmount(String totalValue)
	{
		String str = new String(alignment.elementAt(totalAmountLength - totalValue.trim().length()) + totalValue.trim());
		// check to see if it's a negative
		int index = str.indexOf("-");
		if (index != -1)
		{
			// a trailing minus sign is moved in front of the amount
			int lastBlank = str.lastIndexOf(" ");
			int lastnegative = str.lastIndexOf("-");
			String temp = str;
			temp = temp.trim();
			if (temp.endsWith("-"))
			{
				temp = str;
				// Cuts temp back while blanks remain after the last minus, so that temp ends at
				// the padding in front of the amount.
				while (lastBlank > lastnegative)
				{
					temp = temp.substring(0, lastBlank);
					lastBlank = temp.lastIndexOf(" ");
				}

				temp = temp.substring(0, lastBlank + 1);
				str = str.trim();
				lastnegative = str.lastIndexOf("-");
				str = str.substring(0, lastnegative);
				str = new StringBuffer().append("-").append(str).toString();
				str = new StringBuffer().append(temp).append(str).toString();
			}
		}

		return str;
	}

	/**
	 * A field the event leaves null keeps its previous stored value. One catch covers all the
	 * fields, so a failure in one field skips the fields after it.
	 */
	public void totalsChanged( TransactionTotalsEvent evt )
	{
		try
		{
			String subTotal = evt.getSubTotal();
			if (subTotal != null)
				posData.put( POSData.SUB_TOTAL,
					formatTotalAmount(subTotal));

			String tax = evt.getTax();
			if (tax != null)
				posData.put( POSData.TAX, formatTotalAmount(tax));

			String total = evt.getTotal();
			if (total != null)
				posData.put( POSData.TOTAL, formatTotalAmount(total));

			String amtDue = evt.getAmountDue();
			// Amount due is not stored directly, because processAmountDue decides whether it is a
			// refund.
			if (amtDue != null)
				processAmountDue(formatTotalAmount(amtDue));

			String changeDue = evt.getChangeDue();
			if (changeDue != null)
				posData.put( POSData.CHANGE_DUE, formatTotalAmount(changeDue));

		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter TransactionTotalsEvent error:", t );
		}
	}

	/**
	 * A formatted amount containing a minus is a refund. REFUND_DUE then receives the text after
	 * the minus, so "      -5.00" stores "5.00" without padding, and AMOUNT_DUE keeps its earlier
	 * value. Otherwise the amount goes to AMOUNT_DUE and REFUND_DUE is blanked.
	 */
	public void processAmountDue(String amtDue)
	{
		if (amtDue != null)
		{
			int index = amtDue.indexOf("-");
			if (index != -1)
			{
				posData.put(POSData.REFUND_DUE, amtDue.substring(amtDue.indexOf("-")+1));
			}
			else
			{
				posData.put( POSData.AMOUNT_DUE, amtDue);
				posData.put( POSData.REFUND_DUE, " ");
			}
		}
	}

	public void transactionStatusEventOccurred( TransactionStatusEvent evt )
	{
		try
		{
			// The transaction type is stored for every event kind, before the branch on the kind.
			String transType = evt.getType();
			if (transType != null)
				workStat.put(WorkstationStatus.CURRENT_TRANSACTION_TYPE, transType);

			// Event kinds are compared with equals on getEventType, so a null kind throws and the
			// catch below logs it. An unknown kind changes nothing but the stored type.
			if (evt.getEventType().equals( "transactionStart" ))
			{
				// The category picks which in-progress flag is set, and any category other than
				// "nonsales" counts as a sales transaction; resetTransaction uses the same test to
				// clear the matching flag.
				if (evt.getCategory().equals("nonsales"))
					workStat.put( WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS, new Boolean(true) );
				else
					workStat.put( WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS, new Boolean(true) );

				// A new transaction is starting, set the transaction number
				String transNumber = evt.getID();
				if (transNumber != null)
					workStat.put(WorkstationStatus.TRANSACTION_NUMBER, transNumber);
			}
			else if (evt.getEventType().equals("transactionEnd"))
			{
				resetTransaction(evt);
			}
			else if (evt.getEventType().equals("transactionVoid"))
			{
				// The voided flag is set before the reset, and resetTransaction does not clear
				// TRANSACTION_WAS_VOIDED.
				posData.put(POSData.TRANSACTION_WAS_VOIDED, new Boolean(true));
				resetTransaction(evt);
			}
			else if (evt.getEventType().equals("transactionSuspended"))
			{
				resetTransaction(evt);
			}
			else if (evt.getEventType().equals("transactionUpdate"))
			{
				// Update events copy only the two permissions the POS reports; totals arrive
				// separately through totalsChanged.
				posData.put(POSData.VOID_LINE_ITEM_ALLOWED, new Boolean(evt.isVoidLineItemAllowed()));
				posData.put(POSData.TRANSACTION_DISCOUNT_ALLOWED, new Boolean(evt.isTransactionDiscountAllowed()));
			}
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter TransactionStatusEvent error:", t );
		}
	}

	/**
	 * Shared by the end, void and suspend events. It leaves tender entry and zeroes the totals. It
	 * then restores the default permissions: transaction discounts allowed, and line-item void,
	 * item repeat and discount void disallowed.
	 */
	public void resetTransaction(TransactionStatusEvent evt)
	{
		if (evt.getCategory().equals("nonsales"))
			workStat.put( WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS,
					new Boolean(false) );
		else
			workStat.put( WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS,
					new Boolean(false) );

		setInTenderEntry(false);
		resetTotalAmount();

		posData.put(POSData.VOID_LINE_ITEM_ALLOWED, new Boolean(false));
		posData.put(POSData.ITEM_REPEAT_ALLOWED, new Boolean(false));
		posData.put(POSData.TRANSACTION_DISCOUNT_ALLOWED, new Boolean(true));
		posData.put(POSData.VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(false));
	}

	public void customerCardEntered( CustomerEvent evt )
	{
		try
		{
			// The factory builds the Customer from the ID and every other field is copied from the
			// event; the whole object then replaces any previous one under CUSTOMER.
			Customer cust = FactoryTable.getApplicationFactory().makeCustomer(evt.getID());
			cust.setIDType(evt.getIDType());
			cust.setIDExpirationDate(evt.getIDExpirationDate());
			cust.setName(evt.getName());
			cust.setAddress1(evt.getAddress1());
			cust.setAddress2(evt.getAddress2());
			cust.setCity(evt.getCity());
			cust.setState(evt.getState());
			cust.setZip(evt.getZip());
			cust.setPhone(evt.getPhone());
			cust.setContactName(evt.getContact());
			cust.setFax(evt.getFax());
			cust.setEMail(evt.getEmail());
			cust.setYTDPoints(evt.getYTDPoints());
			cust.setYTDSaved(evt.getYTDSaved());
			cust.setTargetedCoupons(evt.getTargetedCoupons());
			cust.setPointsTotals(evt.getPointsTotals());
			cust.setPointsBalances(evt.getPointsBalances());
			cust.setMessages(evt.getMessages());
			posData.put(POSData.CUSTOMER, cust);
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter CustomerEvent error:", t );
		}
	}

	public void operatorEventOccurred( OperatorEvent evt )
	{
		try
		{
			// On sign-on, saveAEFData must run first, because it creates the mapper and selects
			// the OPERATOR_AUTHORIZATION tables that saveAEFOpAuthData then uses through the
			// shared fields.
			if (evt.getEventType().equals("signOn"))
			{
				saveAEFData(evt, SIPropertyMapper.OPERATOR_AUTHORIZATION);
				saveAEFOpAuthData(evt.getOperatorAuthorization(), SIPropertyMapper.OPERATOR_AUTHORIZATION);
			}
			else if (evt.getEventType().equals("signOff"))
			{
				// Sign-off writes a single blank rather than removing the name and ID, and it
				// clears the receipt held in POSData.
				opAuth.put(OperatorAuthorization.OPERATOR_NAME, " ");
				opAuth.put(OperatorAuthorization.OPERATOR_ID, " ");
				posData.clearReceipt();
			}
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter operatorEvent error:", t );
		}
	}

	/**
	 * A new mapper is made on each call and the table fields are cleared, so mapping state from an
	 * earlier event is not reused. With a table name, every key is looked up in that table; with
	 * null, processDataCollection searches all tables key by key.
	 */
	public void saveAEFData(POSAppEventElement evt, String svTableName)
	{
		sip = FactoryTable.getApplicationFactory().makeSIPropertyMapper();
		svProps = null;
		svPOSData = null;

		if (svTableName != null)
		{
			svProps = sip.getTable(svTableName);
			svPOSData = sip.getSureviewPOSDataTable(svTableName);
		}

		Iterator keys = evt.getPropertyEntries();

		processDataCollection(keys);
	}

	/**
	 * Reuses sip, svProps and svPOSData as the preceding saveAEFData call left them, so this
	 * method must be called after one.
	 */
	public void saveAEFOpAuthData(com.ibm.retail.AEF.automation.OperatorAuthorization opAuthData, String svTableName)
	{
		Iterator keys = opAuthData.getPropertyEntries();

		processDataCollection(keys);
	}

	/**
	 * Maps each entry's String key to a Sureview key and table. Only keys for which the target
	 * table already holds a non-null value are updated, and keys with no mapping go to
	 * saveToUserData.
	 */
	protected void processDataCollection(Iterator keys)
	{
		Vector v;
		Object svObj, newVal;

		while (keys.hasNext())
		{
			Map.Entry entry = (Map.Entry)keys.next();

			// get/set from the SureviewPOSData table
			String aefKey = (String)entry.getKey();
			String svKey = null;

			if (svProps != null)
			{
				svKey = (String)svProps.get(aefKey);
			}
			else
			{
				// getObjectAndTable returns either an empty Vector, or the Sureview key at index 0
				// and its table at index 1. On an empty result svKey stays null and the entry goes
				// to user data.
				v = sip.getObjectAndTable(aefKey);
				if (v.size() > 0)
				{
					svKey = (String)v.elementAt(0);
					svPOSData = (SureviewPOSData) v.elementAt(1);
				}
			}

			if (svKey != null)
			{
				svObj = svPOSData.get(svKey);
				if (svObj != null)
				{
					// When the current value is a Boolean, the new value is parsed from its string
					// form, so "true" in any case gives true and anything else gives false; other
					// values are stored as they come.
					if (svObj instanceof Boolean)
						newVal = new Boolean(entry.getValue().toString());
					else
						newVal  = entry.getValue();

					svPOSData.put(svKey, newVal);
				}
			}
			else
			{
				// the data goes to user data
				saveToUserData(aefKey, entry.getValue());
			}
		}
	}

	/**
	 * Key matching is exact and case-sensitive; every other key is put into userData, replacing
	 * any value already held under the same key.
	 */
	public void saveToUserData(String key, Object val)
	{
		/*
		 * The AEF property entries include several objects that cause excess
		 * activity in Sureview. These are filtered out of user data.
		 */
		if (	!key.equals("element-name") &&
				!key.equals("transactionDefinition") &&
				!key.equals("alternateTaxCode") &&
				!key.equals("departmentDefinition") &&
				!key.equals("itemDiscountReason") &&
				!key.equals("manualTaxCode") &&
				!key.equals("noTaxCode") &&
				!key.equals("priceOverrideReason") &&
				!key.equals("refundReason") &&
				!key.equals("store") &&
				!key.equals("storeOptions") &&
				!key.equals("tareCode") &&
				!key.equals("tenderDefinition") &&
				!key.equals("terminalOptions") &&
				!key.equals("transactionDiscountReason") &&
				!key.equals("vatTaxCode")
			)
			userData.put(key, val);
	}

	/**
	 * Stores the whole event, so each printed line replaces the previous one under
	 * CASH_RECEIPT_EVENT.
	 */
	public void linePrinted(CashReceiptEvent evt)
	{
		try
		{
			posData.put( POSData.CASH_RECEIPT_EVENT, evt );
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter operatorEvent error:", t );
		}
	}

	public void tenderAccepted( TenderEvent evt )
	{
		try
		{
			// TENDER_ADDED is set to true and then back to false within this call, so it holds
			// true only between the two puts and rests at false afterwards.
			workStat.put( WorkstationStatus.TENDER_ADDED, new Boolean(true) );
			setInTenderEntry(true);
			posData.put( POSData.TENDER_WAS_ACCEPTED, new Boolean(true) );
			// Line-item void stays disallowed until a transactionUpdate event reports otherwise.
			posData.put( POSData.VOID_LINE_ITEM_ALLOWED, new Boolean(false) );
			workStat.put( WorkstationStatus.TENDER_ADDED, new Boolean(false) );
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter tenderAccepted error:", t );
		}
	}
	/**
	 * Every item callback copies the POS's item-repeat permission. Sale, deposit and refund also
	 * mark ITEM_WAS_SOLD, while removal marks ITEM_WAS_VOIDED.
	 */
	public void itemAdded( ItemSalesEvent evt )
	{
		try
		{
			posData.put( POSData.ITEM_WAS_SOLD, new Boolean(true) );
			posData.put( POSData.ITEM_REPEAT_ALLOWED, new Boolean(evt.isItemRepeatAllowed()));
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter itemAdded error:", t );
		}
	}

	public void itemRemoved( ItemSalesEvent evt )
	{
		try
		{
			posData.put( POSData.ITEM_WAS_VOIDED, new Boolean(true) );
			posData.put( POSData.ITEM_REPEAT_ALLOWED, new Boolean(evt.isItemRepeatAllowed()));
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter itemRemoved error:", t );
		}
	}

	public void itemDepositAdded( ItemSalesEvent evt )
	{
		try
		{
			posData.put( POSData.ITEM_WAS_SOLD, new Boolean(true) );
			posData.put( POSData.ITEM_REPEAT_ALLOWED, new Boolean(evt.isItemRepeatAllowed()));

		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter itemDepositAdded error:", t );
		}
	}

	/**
	 * Removing a deposit sets neither the sold flag nor the voided flag, only the repeat
	 * permission.
	 */
	public void itemDepositRemoved( ItemSalesEvent evt )
	{
		try
		{
			posData.put( POSData.ITEM_REPEAT_ALLOWED, new Boolean(evt.isItemRepeatAllowed()));
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter itemDepositRemoved error:", t );
		}
	}

	/**
	 * A refunded item is flagged as sold, the same as a sale.
	 */
	public void itemRefund( ItemSalesEvent evt )
	{
		try
		{
			posData.put( POSData.ITEM_WAS_SOLD, new Boolean(true) );
			posData.put( POSData.ITEM_REPEAT_ALLOWED, new Boolean(evt.isItemRepeatAllowed()));
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter itemRefund error:", t );
		}
	}

	public abstract void discountApplied( DiscountEvent evt );

	/**
	 * New values arrive as strings and are turned into Boolean by the String constructor: "true"
	 * in any case gives true, while anything else, or null, gives false. A value that is not a
	 * String fails the cast and is logged.
	 */
	public void propertyChanged( AEFPropertyChangeEvent evt )
	{
		try
		{
			String prompt;
			if (evt.getPropertyName().equals( "OFFLINE_MODE" ))
			{
				prompt = (String)evt.getNewValue();
				workStat.put( WorkstationStatus.OFFLINE_MODE, new Boolean(prompt) );
			}
			else if (evt.getPropertyName().equals( "TRAINING_MODE" ))
			{
				prompt = (String)evt.getNewValue();
				workStat.put( WorkstationStatus.TRAINING_MODE, new Boolean(prompt) );
			}
			else if (evt.getPropertyName().equals( "terminalDisabled" ))
			{
				prompt = (String)evt.getNewValue();
				workStat.put( WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED, new Boolean(prompt) );
			}
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter itemRefund error:", t );
		}
	}


	public void workstationStatusChanged ( WorkstationStatusEvent evt )
	{
		try
		{
			// for terminal status
			String termStat = evt.getTerminalStatus();
			// Only the inputSequenceCleared status is acted on. The double-clear flag is read from
			// the event's doubleClear property, and a missing property counts as false.
			if (termStat != null && termStat.equals("inputSequenceCleared"))
			{
				String doubleClear = (String)evt.getProperty("doubleClear");
				if (Boolean.valueOf(doubleClear))
				{
					// Each flag is written false and then true, so every clear produces a
					// false-to-true change even when the flag was already true.
					workStat.put( WorkstationStatus.DOUBLE_CLEAR_PRESSED, new Boolean(false) );
					workStat.put( WorkstationStatus.DOUBLE_CLEAR_PRESSED, new Boolean(true) );
				}
				workStat.put( WorkstationStatus.INPUT_SEQUENCE_CLEARED, new Boolean(false) );
				workStat.put( WorkstationStatus.INPUT_SEQUENCE_CLEARED, new Boolean(true) );
			}
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter workstationStatusChanged error:", t );
		}
	}

	/**
	 * Sections are processed in a fixed order, and each handler catches its own errors. A null
	 * collection, however, makes isEmpty throw before the handler's try, so this catch then skips
	 * every later section.
	 */
	public void optionsLoaded(OptionsEvent evt)
	{
		try
		{
			processStoreDefinition(evt.getStoreDefinition());
			processStoreOptions(evt.getStoreOptions());
			processTerminalOptions(evt.getTerminalOptions());
			processTenders(evt.getTenderDefinitions());
			processDepartments(evt.getDepartmentDefinitions());
			processRefundReasons(evt.getRefundReasons());
			processPriceOverrideReasons(evt.getPriceOverrideReasons());
			processVoidReasons(evt.getVoidReasons());
			processTares(evt.getTareCodes());
			processTransactionDiscounts(evt.getTransactionDiscountReasons());
			processItemDiscounts(evt.getItemDiscountReasons());
			processAlternateTaxCodes(evt.getAlternateTaxCodes());
			processManualTaxCodes(evt.getManualTaxCodes());
			processNoTaxCodes(evt.getNoTaxCodes());
			processVATTaxCodes(evt.getVATTaxCodes());
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SIAdapter optionsLoaded error:", t );
		}
	}

	/**
	 * With a null table name, saveAEFData searches all mapper tables for each key; the store
	 * options and terminal options handlers below work the same way.
	 */
	public void processStoreDefinition(StoreDefinition storeDef)
	{
		if (storeDef != null)
		{
			try
			{
				saveAEFData(storeDef, null);
			}
			catch( Throwable t )
			{
				SureviewUtilities.caught( "SIAdapter processStoreDefinition error:", t );
			}
		}
	}

	public void processStoreOptions(com.ibm.retail.AEF.event.StoreOptions so)
	{
		if (so != null)
		{
			try
			{
				saveAEFData(so, null);
			}
			catch( Throwable t )
			{
				SureviewUtilities.caught( "SIAdapter processStoreOptions error:", t );
			}
		}
	}

	public void processTerminalOptions(com.ibm.retail.AEF.event.TerminalOptions to)
	{
		if (to != null)
		{
			try
			{
				saveAEFData(to, null);
			}
			catch( Throwable t )
			{
				SureviewUtilities.caught( "SIAdapter processTerminalOptions error:", t );
			}
		}
	}

	/**
	 * Builds a fresh table keyed by lookup ID, skipping tenders that have none; with duplicate IDs
	 * the later tender wins. An empty collection leaves the current table in place.
	 */
	public void processTenders(Collection c)
	{
		if (!c.isEmpty())
		{
			try
			{
				Hashtable ht = new Hashtable();
				Iterator it = c.iterator();
				while (it.hasNext())
				{
					TenderDefinition td = (TenderDefinition)it.next();
					POSTenderData tendData = FactoryTable.getApplicationFactory().makePOSTenderData(td);
					String lKey = tendData.getLookupID();
					if (lKey != null)
						ht.put(tendData.getLookupID(), tendData);
				}

				// The whole table is replaced, so any tender absent from this load disappears.
				termOpts.remove(TerminalOptions.POS_TENDER_DATA_TABLE);
				termOpts.put(TerminalOptions.POS_TENDER_DATA_TABLE, ht);
			}
			catch( Throwable t )
			{
				SureviewUtilities.caught( "SIAdapter processTenders error:", t );
			}
		}
	}

	public void processDepartments(Collection c)
	{
		if (!c.isEmpty())
		{
			try
			{
				// lookup key interfaces are reset before the department table is reloaded
				SureviewApplication.getInstance().getPOSMediator().resetLookUpKeyInterfacesForOptionsLoading();

				// There is no null check on the lookup ID here and Hashtable rejects null keys, so
				// such a department throws and is logged. The old table then stays, although the
				// lookup key interfaces have already been reset.
				Hashtable ht = new Hashtable();
				Iterator it = c.iterator();

				while (it.hasNext())
				{
					DepartmentDefinition dd = (DepartmentDefinition)it.next();
					POSDepartmentData deptData = FactoryTable.getApplicationFactory().makePOSDepartmentData(dd);
					ht.put(deptData.getLookupID(), deptData);
				}

				termOpts.remove(TerminalOptions.POS_DEPARTMENT_DATA_TABLE);
				termOpts.put(TerminalOptions.POS_DEPARTMENT_DATA_TABLE, ht);
			}
			catch( Throwable t )
			{
				SureviewUtilities.caught( "SIAdapter processDepartments error:", t );
			}
		}
	}

	public void processRefundReasons(Collection c)
	{
		if (!c.isEmpty())
		{
			try
			{
				// Codes are merged into the table already held in POSData: earlier codes remain,
				// and a repeated code takes the new description. The key holds an empty table
				// while the loop runs and gets the merged one back afterwards. If no table is
				// stored yet, codes is null and the first put in the loop throws into the catch.
				Hashtable codes = (Hashtable)posData.get(POSData.REFUND_REASON_CODES);
				posData.put(POSData.REFUND_REASON_CODES, new Hashtable());
				Iterator it = c.iterator();
				while (it.hasNext())
				{
					ReasonCode rc = (ReasonCode)it.next();
					codes.put(rc.getCode(), rc.getDescription());
				}
				posData.put(POSData.REFUND_REASON_CODES, codes);
			}
			catch( Throwable t )
			{
				SureviewUtilities.caught( "SIAdapter processRefundReasons error:", t );
			}
		}
	}

	public void processPriceOverrideReasons(Collection c)
	{
		if (!c.isEmpty())
		{
			try
			{
				// Same merge as processRefundReasons, applied to the price override codes.
				Hashtable codes = (Hashtable)posData.get(POSData.PRICE_OVERRIDE_REASON_CODES);
				posData.put(POSData.PRICE_OVERRIDE_REASON_CODES, new Hashtable());
				Iterator it = c.iterator();
				while (it.hasNext())
				{
					ReasonCode rc = (ReasonCode)it.next();
					codes.put(rc.getCode(), rc.getDescription());
				}
				posData.put(POSData.PRICE_OVERRIDE_REASON_CODES, codes);
			}
			catch( Throwable t )
			{
				SureviewUtilities.caught( "SIAdapter processRefundReasons error:", t );
			}
		}
	}

	public void processVoidReasons(Collection c)
	{
		if (!c.isEmpty())
		{
			try
			{
				// Same merge as processRefundReasons, applied to the void reason codes.
				Hashtable codes = (Hashtable)posData.get(POSData.VOID_REASON_CODES);
				posData.put(POSData.VOID_REASON_CODES, new Hashtable());
				Iterator it = c.iterator();
				while (it.hasNext())
				{
					ReasonCode rc = (ReasonCode)it.next();
					codes.put(rc.getCode(), rc.getDescription());
				}
				posData.put(POSData.VOID_REASON_CODES, codes);
			}
			catch( Throwable t )
			{
			}
		}
	}

	public void processTares(Collection c)
	{
		if (!c.isEmpty())
		{
		}
	}

	public void processTransactionDiscounts(Collection c)
	{
		if (!c.isEmpty())
		{
		}
	}

	public void processItemDiscounts(Collection c)
	{
		if (!c.isEmpty())
		{
		}
	}

	public void processVATTaxCodes(Collection c)
	{
		if (!c.isEmpty())
		{
		}
	}

	public void processAlternateTaxCodes(Collection c)
	{
		if (!c.isEmpty())
		{
		}
	}

	public void processManualTaxCodes(Collection c)
	{
		if (!c.isEmpty())
		{
		}
	}

	public void processNoTaxCodes(Collection c)
	{
		if (!c.isEmpty())
		{
		}
	}

	/**
	 * Reads the WorkstationStatus from the application singleton into a local that shadows the
	 * field, then sets the shared TENDERING_IN_PROGRESS flag and the local inTenderEntry to the
	 * same value.
	 */
	public void setInTenderEntry(boolean isInTenderEntry)
	{
		WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
		workStat.put( WorkstationStatus.TENDERING_IN_PROGRESS, new Boolean(isInTenderEntry) );
		inTenderEntry = isInTenderEntry;
	}

	/**
	 * Answers from the local flag only, without reading WorkstationStatus.
	 */
	public boolean isInTenderEntry()
	{
		return inTenderEntry;
	}

	/**
	 * Treats a numeric string as a flag. "2" gives true, while "0", negative numbers and null give
	 * false. A non-numeric string such as "true" throws NumberFormatException, which is logged
	 * before false is returned.
	 */
	public boolean getBooleanFromString(String stringVal)
	{
		boolean retVal = false;

		try
		{
			if ((stringVal != null) && (Integer.parseInt(stringVal) > 0))
			{
					retVal = true;
			}
		}
		catch( Throwable t )
		{
			SureviewUtilities.caught( "SASIAdapter getBoolean error:", t );
		}

		return retVal;
	}
}
