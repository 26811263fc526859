package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keys one item into the POS and returns the line item the detector produces. It listens for
 * itemSaleInProgress so it can tell when the keys were accepted.
 */
public class ACEItemEntryActionImpl extends ACEActionImpl implements 
		AEFPropertyChangeListener
{
	static String copyright() {
		return "\n\n(C) Copyright Northwind Retail 2004. All Rights Reserved.\n\n";
	}

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	public ACEItemEntryActionImpl(ActionRequest request) throws AEFException
	{
		super(request);		
		if(log.isTraceEnabled()) 
		{  
			tempAEFMessage.setMessage("+Enter constructor of ACEItemEntryActionImpl.");
			log.trace(tempAEFMessage);
		} 
		// The valid-substate list is static and built once, by the first instance; later instances
		// reuse it.
		if (theValidSubstates == null)
		{   
			theValidSubstates = new Vector();
			theValidSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
			theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
			theValidSubstates.addElement(Substate.getSubstate("EXPECTING_TENDER"));
			theValidSubstates.addElement(Substate.getSubstate("EXPECTING_COUPON"));
			theValidSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
			theValidSubstates.addElement(Substate.getSubstate("ENTER_ITEM"));
			theValidSubstates.addElement(Substate.getSubstate("ITEM_TRAINING"));
		}
		
		theItemID = (ItemIdentifier)request.getArguments();
		theQty = theItemID.getQuantity();
		thePrice = theItemID.getPrice();
		theWeight = theItemID.getWeight();
		theDealPrice = theItemID.getDealPrice();
		theDealQuantity = theItemID.getDealQuantity();
		
		// Every non-digit is stripped, so a price like "1.99" is keyed as "199". The POS gets only
		// digits, and the decimal point is implied.
		if (thePrice != null)
			thePrice = thePrice.replaceAll("\\D", "");
		if (theWeight != null)
			theWeight = theWeight.replaceAll("\\D", "");
		if (theDealPrice != null)
			theDealPrice = theDealPrice.replaceAll("\\D", "");

		if(log.isTraceEnabled()) 
		{  
			tempAEFMessage.setMessage("-Exit constructor of ACEItemEntryActionImpl.");
			log.trace(tempAEFMessage);
		} 
	}

	/**
	 * ACE version of manual item entry from an itemID.
	 * 
	 * Will cause the POS application to
	 * be entered a price/weight, quantity, item sequence of keystrokes.
	 * 
	 * The return value of the action should be the newly added item.
	 * 
	 * @return the newly added line item
	 */
	public Object performAction()  throws AEFException
	{
		if(log.isTraceEnabled()) 
		{  
			tempAEFMessage.setMessage("+Enter ACEItemEntryActionImpl.performAction()");
			log.trace(tempAEFMessage);
		} 
		super.performAction();

		Object retVal = null;

		if (log.isDebugEnabled())
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append("ACEItemEntryActionImpl.performAction() itemCode = ");
			buffer.append(theItemID.getItemCode());
			buffer.append(", qty = ");
			buffer.append(theQty);
			buffer.append(", price = ");
			buffer.append(thePrice);
			buffer.append(", weight = ");
			buffer.append(theWeight);
			buffer.append(", dealPrice = ");
			buffer.append(theDealPrice);
			buffer.append(", dealQuantity = ");
			buffer.append(theDealQuantity);
			log.debug(new String(buffer));
		}

		checkForSpecialSignon();

		int seqResult = -1;

		theDetector = ((DetectorAccess) SessionContext.getSession()).getLineItemDetector();

		// state check
		String currentSubstate = getCurrentSubstate();
		// The item is keyed only in one of the listed substates; any other substate throws -102
		// before a key is sent.
		if (theValidSubstates.contains(currentSubstate))
		{				
			// An empty string counts as not given here. A keyed weight and a keyed quantity
			// together are rejected with -111/-1250.
			if (theWeight != null && theWeight.length() != 0 && theQty != null && theQty.length() != 0)
			{
				String tempString = 
					"ACEItemEntryActionImpl.performAction():" +
					" Cannot have both a keyed weight and a keyed quantity.";
				AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT, -1250, tempString);
				tempAEFMessage.setMessage(tempString);
				log.error(tempAEFMessage, tempException);
				throw tempException;
						
			}
			
			seqResult = sendItemEntrySequence();
			
			// The line item is waited for only when the sequence result is exactly 0; any other
			// result returns null.
			if (seqResult == 0)
				retVal = waitForItem();

			if(log.isTraceEnabled()) 
			{  
				tempAEFMessage.setMessage("-Exit ACEItemEntryActionImpl.performAction()");
				log.trace(tempAEFMessage);
			} 
			return retVal; 
		}
		else
		{
			String tempString = 
				"ACEItemEntryActionImpl.performAction(): " +
				"POS application not in proper substate to perform item entry.\n" +
				"  Application substate is " + currentSubstate + ".";
			AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
			tempAEFMessage.setMessage(tempString);
			log.error(tempAEFMessage, tempException);

			throw tempException;
		}
	}

	/**
	 * Builds the item entry key sequence and performs it on the underlying POS,
	 * waiting until the item sale is reported in progress.
	 *
	 * @return 		the result of the wait, or of the error handling if the wait failed
	 * @exception AEFException thrown if an AEF error occurs.
	 */
	public int sendItemEntrySequence() throws AEFException
	{
		if(log.isTraceEnabled()) 
		{  
			tempAEFMessage.setMessage("+Enter ACEItemEntryActionImpl.sendItemEntrySequence()");
			log.trace(tempAEFMessage);
		} 
		int retVal = -1;
		theKeySequenceAction = buildKeySequence();
		Condition[] goodConditions = new Condition[] {
				new PropertyEqualsCondition("transactionStatus",
						"lastItemAdded", "true")
		};

		// add a listener to the transaction status provider
		try
		{
			// The flag is reset before the listener is attached, so a stale true from an earlier
			// item cannot satisfy the wait.
			dataProvider.setPropertyValue("transactionStatus", "lastItemAdded",	"false");
			dataProvider.addAEFPropertyChangeListener(this, "transactionStatus", "itemSaleInProgress");
		}
		catch (RemoteException re)
		{
		}
		theLock = new ConditionLock();

		// take the detector's instance number before sending the keys so the
		// new item can be told apart from earlier ones
		theInstanceNumber = theDetector.getInstanceNumber();
		
		if (perfTrace.isEnabled(1))
			perfTrace.reportTimer(1, sessionID, 
					"addItem", ">>>Sending addItem key sequence to application.");

		try
		{
			retVal = theLock.performActionAndWait(
					"wait-for-item-sale-in-progress",
					theKeySequenceAction,
					goodConditions,
					BadConditionsImpl.getInstance().getBadConditions(),
					getTimeout());

			if (retVal < 0)
			{
				// let the error handler try to recover
				AEFErrorHandler errorHandler = new AEFErrorHandler(
				"Send Item Entry Sequence Error");
				retVal = errorHandler.handleError(theLock,
					theKeySequenceAction, goodConditions, 
					BadConditionsImpl.getInstance().getBadConditions(), 
						getTimeout(), retVal);
			}

		}
		catch (AEFException e)
		{
			tempAEFMessage.setMessage("There was an AEF exception thrown in " +
			"ACEItemEntryActionImpl.sendItemEntrySequence()");
			log.error(tempAEFMessage, e);
			throw e;
		}
		finally
		{
			// The listener is removed on both success and failure. If it stayed attached, later
			// itemSaleInProgress changes would keep setting lastItemAdded.
			try
			{
				// must always remove the property listener
				dataProvider.removeAEFPropertyChangeListener(this, "transactionStatus",
									"itemSaleInProgress");
				if(log.isTraceEnabled()) 
				{  
					tempAEFMessage.setMessage("-Exit ACEItemEntryActionImpl.sendItemEntrySequence()");
					log.trace(tempAEFMessage);
				} 
			}
			catch (RemoteException re)
			{
			}
		}

		return retVal;
	}

	/**
	 * Helper method to build the action for the key sequence.
	 * 
	 * @return the <code>SimpleKeySequenceAction</code> built by the method.
	 * @exception <code>AEFException</code> thrown if an AEF error occurs.
	 */
	protected AEFAction buildKeySequence() throws AEFException
	{
		// put things in the right order for the key sequence
		args.clear();

		StringBuffer sequenceIdBuf = new StringBuffer();
		// A price takes precedence, and a deal price is used only when no price is given. Likewise
		// quantity wins over weight. The sequence ID names the parts in key order, so a price plus
		// quantity gives "itemPrice+itemQty+item".
		if (thePrice != null) // there was a price entered so put that directly into the arguments of the HashTable
		{
			sequenceIdBuf.append("itemPrice+");	
			args.put(new String("%itemPrice.0"), thePrice);
		}
  	    else
  	    {
  	    	// The deal quantity goes in slot 0 and the deal price in slot 1, so the key sequence
  	    	// gets the quantity before the price.
  	    	if (theDealPrice != null)
  	    	{
  	  			sequenceIdBuf.append("itemDealPrice+");	
  				args.put(new String("%itemDealPrice.0"), theDealQuantity);
  				args.put(new String("%itemDealPrice.1"), theDealPrice);
  	    	}
  	    }

		// An empty quantity string counts as not given, so a given weight is still keyed.
		if (theQty != null && theQty.length() != 0) // there was a qty entered so put that directly into the arguments of the HashTable
		{
			sequenceIdBuf.append("itemQty+");	
			args.put(new String("%itemQty.0"), theQty);
		}
		else
			if (theWeight != null) // there was a weight entered so put that directly into the arguments of the HashTable
			{
				sequenceIdBuf.append("itemWeight+");	
				args.put(new String("%itemWeight.0"), theWeight);
			}

		// do this at the end so other parameters are in the key sequence ID sooner.
		sequenceIdBuf.append("item");

		// finally put the item data into the arguments Hash
		args.put(new String("%item.0"), theItemID.getItemCode());
		args.put("SEQUENCE_ID", new String(sequenceIdBuf));

		return (AEFAction) 
				(actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args)));
	}


	/**
	 * Method to wait for the item to be added after it has been entered.
	 * 
	 * @return an <code>ArrayList</code> containing the line item object produced
	 * 		by the line item added to the sale.
	 * @exception AEFException thrown if an AEF error occurs.
	 */
	public ArrayList waitForItem() throws AEFException
	{
		if(log.isTraceEnabled()) 
		{  
			tempAEFMessage.setMessage("+Enter ACEItemEntryActionImpl.waitForItem()");
			log.trace(tempAEFMessage);
		} 
		ArrayList retVal = null;

		ObjectDetectorLock objLock = new ObjectDetectorLock();
		// This returns whatever the detector reports after theInstanceNumber, cast to ArrayList.
		retVal = (ArrayList) objLock.waitForNewObject(
				"wait-for-item-array",
				theDetector,
				theInstanceNumber,
				getTimeout());

		if (perfTrace.isEnabled(1))
			perfTrace.reportTimer(1,
					sessionID, "addItem", 
					"<<<Detected item from application.");

		if(log.isTraceEnabled()) 
		{  
			tempAEFMessage.setMessage("-Exit ACEItemEntryActionImpl.waitForItem()");
			log.trace(tempAEFMessage);
		} 
		return retVal;
	}

	/**
	 * AEF property change event propertyChanged handler.
	 * 
	 * @param evt 
	 * 			AEFPropertyChangeEvent contains the new property value
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt)
	{
		// Any value other than "true" is ignored, because lastItemAdded is only ever raised here,
		// never lowered. A null new value would throw here.
		String itemSaleInProgress = (String) evt.getNewValue();
		if (itemSaleInProgress.equalsIgnoreCase("true"))
		{
			try
			{
				dataProvider.setPropertyValue("transactionStatus", "lastItemAdded",	"true");
			}
			catch (RemoteException re)
			{
			}
		}
	}

	// Data Members
	protected String theQty = null;
	protected String thePrice = null;
	protected String theWeight = null;
	protected String theDealPrice = null;
	protected String theDealQuantity = null;
	protected AEFAction theKeySequenceAction;
	protected ConditionLock theLock;
	protected ItemIdentifier theItemID;
	protected ObjectDetector theDetector;
	protected int theInstanceNumber;
	protected static Vector theValidSubstates; 

	private static Log log = LogFactory.getLog(ACEItemEntryActionImpl.class);
}
