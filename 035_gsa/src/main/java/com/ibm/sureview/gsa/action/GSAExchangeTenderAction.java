/*
 * Tender action enabled in the AMTEND state. Each press queues the key sequence for the chosen
 * tender and records that tender's description in one of two static slots. The first press after a
 * reset fills the "from" slot and the next fills the "to" slot. Once "to" is set, the
 * "exchangeRateQuery" label is formatted with both descriptions and shown on the screen, and both
 * slots are cleared. Because the slots are static, every instance shares them; initializeAction
 * clears them too.
 */
package com.ibm.sureview.gsa.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.gsa.application.GSAFunctionCode;
import com.ibm.sureview.gsa.application.GSAStateID;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class GSAExchangeTenderAction extends GSATenderAction {
	private static final String copyrightNotice =
		"Licensed Materials - Property of Example "
			+ "Restricted Materials of Example "
			+ "5799-RQQ "
			+ "(c) Copyright Example Corp. 1999, 2003  "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	/**
	 * An empty string means the slot is still unfilled; the tests in actionPerformed depend on
	 * that.
	 */
	static String fromTenderType = "";
	static String toTenderType = "";
	/**
	 * Constructor for GSAExchangeTenderAction.
	 * @param aID
	 */
	public GSAExchangeTenderAction(String aID) {
		super(aID);
	}

	public GSAExchangeTenderAction(SureviewActionData actionData) {
		super(actionData);
	}
	
	public GSAExchangeTenderAction(String aID,Hashtable attributeList) {
		super(aID,attributeList);
	}

	public void initializeAction()
	{
		super.initializeAction();
		fromTenderType = "";
   		toTenderType = "";
	}

	/**
	 * True only when the tender table holds an entry for tenderFC and that entry is foreign
	 * currency or its code equals GSAFunctionCode.CASHTENDER. For example, a tenderFC of "5" with
	 * no table entry gives false. A tenderFC that is not numeric throws NumberFormatException from
	 * parseInt.
	 */
	public boolean isTenderValid()
	{
		boolean isValid = false;
    	TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
		Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
    	int numTenderFC = Integer.parseInt(tenderFC);
    	POSTenderData posTenderData = (POSTenderData)ht.get(tenderFC);
    	if ((posTenderData != null) && ((posTenderData.isForeignCurrency()) || (numTenderFC==GSAFunctionCode.CASHTENDER)))
    	{
    		isValid = true;
    	}
		return isValid;
	}

	/**
	* Set state ID.  This will be used to determine if the action can be
	* executed.  Extended actions can implement this method to specify states 
	* for which the action should be enabled.
	*/  		
	protected void presetPOSStateID()
	{
		setPOSStateID(GSAStateID.AMTEND);
	}
	
    public void actionPerformed(ActionEvent e) {

        SureviewApplication.getInstance().setCurrentAction(this);	    
        
        // The tender type picks the key sequence: cash sends only its function key, and any other
        // tender sends its ID followed by ENTER.
        int tenderID = getTenderType();
		if (tenderID == CommonFunctionCode.CASHTENDER)
		{
			// For cash only a function key is needed to be pressed.
			inputSequences.sendToQueue(null, CommonFunctionCode.CASHTENDER);
		}
        else
        {
			// Need to send the specific tender type as well as the function code.
			inputSequences.sendToQueue(Integer.toString(tenderID), CommonFunctionCode.ENTER);
			
        }
           
    	TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();  
		Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
    	POSTenderData posTenderData = (POSTenderData)ht.get(tenderFC);
    	// If the table has no entry for tenderFC, nothing is stored, so an empty "from" slot stays
    	// empty and the next press is again taken as "from".
    	if (GSAExchangeTenderAction.fromTenderType.equals(""))
    	{
			if (posTenderData != null)
				GSAExchangeTenderAction.fromTenderType = posTenderData.getDescription();
    	}
    	else
    	{
    		if (posTenderData != null)
				GSAExchangeTenderAction.toTenderType = posTenderData.getDescription();
    	}

		// Worked case: pressing tender A sets from=A while "to" stays empty, so nothing is shown.
		// Pressing tender B then sets to=B and shows the message with {0}=A and {1}=B.
		if (!GSAExchangeTenderAction.toTenderType.equals(""))
		{
			ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
			Object []arguments = { GSAExchangeTenderAction.fromTenderType, GSAExchangeTenderAction.toTenderType };
			String formattedMessage = MessageFormat.format(labelText.getString("exchangeRateQuery"),arguments);
			ScreenManager screenMgr = getViewController().getScreenManager();
			screenMgr.updateInformation(formattedMessage);	
			
			// Clearing both slots makes the next press start a new from/to pair.
			GSAExchangeTenderAction.fromTenderType = "";
			GSAExchangeTenderAction.toTenderType = "";
		}
    }

}
