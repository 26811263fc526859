package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.sa.application.SATerminalOptions;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * This class adds functionality to the standard TenderAction class to
 * send the tender variety code along with the tender amount.
 */

public class SATenderAction extends TenderAction {

	private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";
	
	protected String variety = "0";
	
	/**
	 * Tender key codes are offset by this base; for example functionKeyConstant 92 with variety
	 * "3" gives the key "23".
	 */
	protected static int PAYMENT_SYSTEM_BASE = 90;
	/**
	 * This is the constructor for NON-XML initializations.
	 * @param aID The ID of the action that is to be initialized.
	 */

	public SATenderAction(java.lang.String aID) {
		super(aID);
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
	}

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SATenderAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATenderAction(SureviewActionData actionData) {
		super(actionData);
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
		// Only this constructor and initializeAction set variety; the other constructors keep the
		// default "0" until initializeAction runs.
		variety = actionData.getParam1();
	}

	/**
	 *
	 * This is the constructor for XML initializations.
	 */
	public SATenderAction(java.lang.String tagName,  Hashtable attributes)
	{
		super(tagName, attributes);
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
	}
	
	/**
	 * Defaults the dismiss-keypad attribute to false if it is not given.
	 */
	public void initializeAttributes (Hashtable attributes)
	{
		if ( !attributes.containsKey("dismiss-keypad") )
		{
			// Applied before the superclass reads the attributes, so a tender keeps the keypad
			// open unless the configuration says otherwise.
			attributes.put("dismiss-keypad", new String("false"));
		}
		super.initializeAttributes(attributes);
	}
	/**
	 * Initializes the action.  Be sure we re-initialize the "variety".
	 */
	public void initializeAction () {
		// variety must be set before super.initializeAction, which may use the tender type and
		// variety.
		variety = actionData.getParam1();
		super.initializeAction();
		
		// we need to listen for prop changes from terminal options to determine if good to enable
		SureviewApplication.getInstance().getTerminalOptions().addPropertyChangeListener(SATerminalOptions.POS_TENDER_DATA_TABLE, this);

		// make sure we are off if we dont have tender data for this tender
		setEnabled(isTenderValid());
	}
	
	
	/**
	 * Makes a new InputValidation based on the widget's function key class.
	 * Ensure the monetary bit is set appropriately.
	 */
	protected void makeInputValidation ()
	{
		super.makeInputValidation ();
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
	}
	/**
     * This is invoked from the action event
    */

	public boolean processInput(java.lang.String s)
	{
		// clear the tender amount in progress flag
		SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(false));

		// inputSequences is fetched lazily from the current state; if there is no state it stays
		// null and the sends below would fail.
		if ( inputSequences == null )
		{
			SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
			if( currentState != null)
			{
				inputSequences = currentState.getInputSequences();
			}
		}


		if ( ( s == null ) || (s.length() == 0) )
		{
			handleNullEntry();
		}
		else
		{
			// The variety is sent first, followed by SLASH, then the amount with this tender's
			// key.
			inputSequences.sendToQueue(variety, CommonFunctionCode.SLASH);
			inputSequences.sendToQueue(s, functionKeyConstant);
		}
		return false;
	}

	/**
	 * Handles a tender with no amount entered: starts listening for state
	 * changes and sends an empty amount with this tender's key.
	 */
	public void handleNullEntry()
	{
		// Listens for the next state so a REPEAT_TENDER_KEY state can resend the key;
		// propertyChange removes the listener again.
		SureviewApplication.getInstance().addPropertyChangeListener(this);
		inputSequences.sendToQueue("", functionKeyConstant);
	}
	
	/*
	** propertyChange - on a state change, repeat the tender key or stop
	** listening; on a tender data table change, update the enabled state.
	*/
	public void propertyChange ( PropertyChangeEvent evt ) {
		
		String propertyName = evt.getPropertyName();
		if (propertyName.equals("posState")
			|| propertyName.equals("svState")) {
			int newStateId = ((Integer)evt.getNewValue()).intValue();
			// The empty entry is resent once and listening stops, so the key is not repeated on
			// later state changes.
			if (newStateId == SAStateID.REPEAT_TENDER_KEY) {				
				sendToQueue("", functionKeyConstant);
				SureviewApplication.getInstance().removePropertyChangeListener(this);
			}
			else if (newStateId == SAStateID.EXPECTING_PROCEDURE || newStateId == SAStateID.CLEAR) {
				SureviewApplication.getInstance().removePropertyChangeListener(this);
			}
		}	
		else if (propertyName.equals(SATerminalOptions.POS_TENDER_DATA_TABLE) ) {
			// time to reset enable
			setEnabled(isTenderValid());
		}
	}	

	/**
	 * Returns the tender type (functionKeyConstant minus PAYMENT_SYSTEM_BASE)
	 * followed by the variety.
	 * @return a string containing the tender type and the variety.
	 */
	public String getTenderTypeAndVariety ()
	{
		String retString = Integer.toString(functionKeyConstant - PAYMENT_SYSTEM_BASE);
		retString += variety;
		return retString;
	}

	/**
	 * Determine if the tender type is valid for use in 
	 * the program.  Disable if not valid.
	 * @return true if the tender can be used
	 */
    public boolean isTenderValid( )
    {
		SureviewApplication.getInstance().getStoreOptions();
		
		boolean canUse = false;

		// Without POS data every tender is allowed; otherwise the tender must have matching POS
		// tender data.
		if (!SVProperties.usePOSData()) {
			canUse = true;
		}
		else {
		
			POSTenderData tend = getPOSTenderData();
			if (tend!=null) {
				canUse = true;
			}
		}

	    return canUse; 
    }

	/**
	 * Returns the "TenderTypeAndVariety" string to alias the POS data.
	 * @return a String identifying the lookup key for the POS data associated
	 * with this instance.
	 */
	public String getPOSDataLookupId( )
	{
		// The lookup key is the same string built by getTenderTypeAndVariety, so both must stay in
		// step with the POS tender table.
		return getTenderTypeAndVariety();
	}

}
