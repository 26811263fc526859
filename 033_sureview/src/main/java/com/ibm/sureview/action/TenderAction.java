/*
 * Handles a tender key that asks the operator for an amount. Constructors fill in default info and
 * prompt message keys only where the configuration gave none, and initializeAction takes the
 * tender function code from the action data. That code is the key used to find this tender's
 * POSTenderData in the terminal options. actionPerformed raises the TENDER_AMOUNT_IN_PROGRESS flag
 * in POSData before input is collected, and processInput or cancelAction lowers it again.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SureviewMissingResourceException;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Hashtable;

public class TenderAction 
extends BasicInputAction	{

	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";
	/**
	 * Only stored and returned through setTenderType and getTenderType here.
	 */
	protected int tenderType;
	protected String tenderFC;

	/**
	 * @param	aID	id of the action
	 */
	public TenderAction(String aID)	{
		super(aID);

		setInfoMessageKey("tenderSelected");
		setPromptMessageKey("tndrAmt");
		registerAction();
	}	
	/**
	 * @param	actionData	configured action data
	 */
	public TenderAction(SureviewActionData actionData)	{
		super(actionData);

		// A configured message takes precedence; the default key is set only when the action data
		// supplied none.
		if (getInfoMessage() == null)
			setInfoMessageKey("tenderSelected");
		if (getPromptMessage() == null)
			setPromptMessageKey("tndrAmt");
		registerAction();
	}	
	/**
	 * @param	aID	id of the action
	 * @param	attributeList	configured attributes
	 */
	public TenderAction(String aID, Hashtable attributeList)	{
		super(aID, attributeList);
		if (getInfoMessage() == null)
			setInfoMessageKey("tenderSelected");
		if (getPromptMessage() == null)
			setPromptMessageKey("tndrAmt");
		registerAction();
	}

	public void initializeAction()	{
		if (actionData != null)	{
			// tenderFC is set only when action data exists, and it serves both as the tender
			// function code and as the lookup id for tender data.
			tenderFC = actionData.getFunctionCode();
		}
		super.initializeAction();
	}

	public void initializeText(String componentID)	{
		String aString = null;
		// Reset first, so the flag ends up true only if a non-empty name is actually set below.
		defaultNameProvided = false;

		if (text != null)	{
			try	{
				// A missing resource becomes the empty string rather than null, so the button text
				// manager fallback below is skipped and the name is left unchanged.
				aString = text.getString(buttonText);
			} catch (SureviewMissingResourceException mrex)	{
				aString = "";
			}
		}

		if (aString == null)
			aString = mgr.getButtonText(componentID);

		if (aString != null && aString.length()>0)	{
			setName(aString);
			defaultNameProvided = true;
		}
	}

	/**
	 * Empty hook called at the end of every constructor; because it runs during construction, an
	 * override sees a subclass's own fields before their initializers have run.
	 */
	protected void registerAction()	{
	}

     /**
      * Method to be executed when the associated actionCommand is selected
      * @param	e	the ActionEvent that spawned the call
      */
	 public void actionPerformed(ActionEvent e)	{

		Object[] arguments = { getName() };
		// The {0} placeholder in the info message is filled with the button name; for example, a
		// pattern "{0} chosen" with the name "Cash" becomes "Cash chosen".
		String formattedMessage = MessageFormat.format(infoMessage, arguments);
		infoMessage = formattedMessage;
		 // The flag is raised before the superclass starts collecting the amount, so other code
		 // can tell that an amount entry for a tender is under way.
		 SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(true));

		 super.actionPerformed(e);
	 }

	 public boolean processInput(String s)	{
		// Done setting the flag
		SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(false));
		// The flag is cleared before the input is handed on, whatever the superclass then returns.
		return super.processInput(s);
	 }

	 /**
	  * Method to perform call back when action canceled Tender action
	  * resets the TENDER_AMOUNT_IN_PROGRESS POSData value as it sets
	  * this value when action first executes.
	  */
	 public void cancelAction() {
		// set POSData flag to indicate tender action not in progress
		SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(false));
		// Clearing the flag here matches processInput, so the flag drops whether the amount is
		// entered or the action is cancelled.
		super.cancelAction();
	 }
	
	public boolean isForeignTender() {
		boolean retVal = false;
		POSTenderData tend = getPOSTenderData();
		// Without tender data the tender is treated as domestic.
		if (tend != null)
			retVal = tend.isForeignCurrency();
		return retVal;
	}

	public String getTenderFunctionCode() {
		return tenderFC;
	}
	
	public String getForeignTenderID()	{
		String retVal = null;
		POSTenderData tend = getPOSTenderData();
		if (tend != null)
			retVal = tend.getForeignCurrencyID();
		return retVal;
	}

	public void setTenderType(int t)	{
		tenderType = t;
	}

	public int getTenderType()	{
		return tenderType;
	}

	/**
	 * Every tender is accepted at this level.
	 */
	public boolean isTenderValid()	{
		return true;
	}

	public String getPOSDataLookupId() {
		// The lookup id is the function code, so getPOSTenderData finds entries keyed by function
		// code.
		return tenderFC;
	}

	public POSTenderData getPOSTenderData() {
		POSTenderData tendData = null;

		TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
		// The terminal options hold a table from lookup id to POSTenderData; when that table is
		// absent the method returns null.
		Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
		if (ht != null)
			tendData = (POSTenderData) ht.get(getPOSDataLookupId());

		return tendData;
	}
}
