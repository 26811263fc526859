package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAPOSTenderData;
import com.ibm.sureview.sa.application.SATerminalOptions;

import java.util.Hashtable;

/**
 * This class adds functionality to the SATenderAction class for
 * tenders that can be picked up (counted).
 */

public class SATenderCountAction extends SATenderAction {

	private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";

	/**
	 * This is the constructor for NON-XML initializations.
	 * @param aID The ID of the action that is to be initialized.
	 */
	public SATenderCountAction(java.lang.String aID) {
		super(aID);
		try {
			// A missing or unreadable property leaves the feature off.
			useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
		}
		catch (Exception ex) {
			useEnhancementFeature = false;
		}
	}

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SATenderCountAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATenderCountAction(SureviewActionData actionData) {
		super(actionData);
		try {
			useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
		}
		catch (Exception ex) {
			useEnhancementFeature = false;
		}
	}

	/**
	 *
	 * This is the constructor for XML initializations.
	 */
	public SATenderCountAction(java.lang.String tagName,  Hashtable attributes)
	{
		super(tagName, attributes);
		try {
			useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
		}
		catch (Exception ex) {
			useEnhancementFeature = false;
		}
	}

	/**
     * This is invoked from the action event.
     * Without the enhancement feature, the amount is sent
     * without the variety code.
     */
	public boolean processInput(java.lang.String s)
	{
		// With the feature on, the variety and SLASH are sent as in SATenderAction; otherwise only
		// the amount and key are sent.
		if (useEnhancementFeature) {
			super.processInput(s);
		}
		else {
			// clear the tender amount in progress flag
			SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(false));

			if ( inputSequences == null )
			{
				SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
				if( currentState != null)
				{
					inputSequences = currentState.getInputSequences();
				}
			}

			if ( ( s == null ) || (s.length() == 0) )
				handleNullEntry();
			else
				inputSequences.sendToQueue(s, functionKeyConstant);
		}
		return false;
	}

	/**
	 * Determine if the tender type is valid for use in 
	 * the program.  Disable if not valid.
	 * @return true if the tender can be picked up
	 */
    public boolean isTenderValid( )
    {
	    TerminalOptions termOpts = 
			SureviewApplication.getInstance().getTerminalOptions();
	    // The table can be absent; with POS data in use that leaves the tender disabled.
	    Hashtable ht = (Hashtable)termOpts.get(SATerminalOptions.POS_TENDER_DATA_TABLE);

		SureviewApplication.getInstance().getStoreOptions();
		
		boolean canUse = false;

		if (!SVProperties.usePOSData()) {
			canUse = true;
		}
		else if ( ht != null )
		{
	    	String myID = getTenderTypeAndVariety();
			// Looked up by type and variety; a tender with data that cannot be picked up is still
			// disabled.
			SAPOSTenderData tend = (SAPOSTenderData)ht.get(myID);
			if (tend != null) {
				canUse = tend.canBePickedUp();
			}
		}

	    return canUse; 
    }
	
	protected boolean useEnhancementFeature = false;
}
