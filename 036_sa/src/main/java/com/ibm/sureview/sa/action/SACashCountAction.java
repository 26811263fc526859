/*
 * Enters a cash count for one tender as queued input sequences and, on re-entry, replaces the
 * earlier count by voiding it. actionPerformed makes this the current action and shows the prompt
 * and information text. processInput queues the variety with SLASH and then the digits of the
 * amount with this tender's function key. Once a count has been sent, processInput instead queues
 * VOID with the old amount and starts listening for state changes; propertyChange then sends the
 * new amount and stops listening. isTenderValid decides from POS tender data and store options
 * whether a count applies to this tender.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.StoreOptions;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAPOSTenderData;
import com.ibm.sureview.sa.application.SAStoreOptions;
import com.ibm.sureview.sa.application.SATerminalOptions;
import com.ibm.sureview.screen.ScreenManager;

import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.Hashtable;

//******************************************************************************
///
///  Representation of a Cash Count Action.
///
//******************************************************************************
public class SACashCountAction extends SATenderAction
	implements java.beans.PropertyChangeListener
{
  private static final String copyrightNotice =
  "Licensed Materials - Property of IBM " +
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " +
  "(c) Copyright IBM Corp. 1999, 2003 " +
  " All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  //****************************************************************************
  ///
  ///  Constructor.
  ///
  ///  @param	aID		Identifier of this action
  ///
  //****************************************************************************
  public SACashCountAction(String aID)
  {
  	super(aID);
  	// Starts from a zero count so getTotal has a value before any input; only this ID constructor
  	// also sets the prompt message keys.
  	total = "0.00";
  	setPromptMessageKey("cashCountTender");
  	setOldPromptMessageKey("oldCashCountPrompt");
  }


  public SACashCountAction(SureviewActionData actionData)
  {
  	super(actionData);
  	total = "0.00";
  }

  public SACashCountAction(String aID, Hashtable attributeList)
  {
  	super(aID, attributeList);
  	total = "0.00";
  }


  //****************************************************************************
  ///
  ///  A tendering action was performed by the user.
  ///
  ///  @param  e  Information about the event
  ///
  //****************************************************************************
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
		SureviewApplication.getInstance().setCurrentAction(this);

		// Fill the tender name into the information message
		if (infoMessage != null)
		{
			// MessageFormat fills the {0} placeholder in infoMessage with this tender's name, and
			// the result replaces infoMessage itself.
			Object[] arguments = { getName() };
			String formattedMessage = MessageFormat.format(infoMessage, arguments);
			infoMessage = formattedMessage;
		}
		
		ScreenManager screenMgr = getViewController().getScreenManager();

		if (promptMessage != null)
		{
			// With an old prompt configured, the old prompt is swapped for the new one by
			// substitution; otherwise the prompt is replaced directly.
			if ( oldPromptMessage != null)
			{
				addSubstitution(oldPromptMessage, promptMessage);
			}
			else
			{
				updatePrompt(promptMessage);
			}
		}
		
		if (infoMessage != null)
		{
			screenMgr.updateInformation(infoMessage);	
		}
	 
   }

	public boolean processInput(String s)
	{				
		// inputSequences is fetched lazily from the current application state.
		if (inputSequences == null)
		{
			com.ibm.sureview.application.SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
			if (currentState != null)
			{
				inputSequences = currentState.getInputSequences();
			}
		}
		
    	// voidRequired is true once an earlier count for this tender has been sent. Example with
    	// counts of 10.00 then 12.50: the first call queues variety/SLASH and 1000. The second
    	// call queues VOID, variety/SLASH and 1000, and the 1250 entry waits for the next state
    	// change.
    	if ( voidRequired)
    	{
    		// Listening starts here so that the next posState or svState change can queue the
    		// replacement entry in propertyChange.
    		SureviewApplication.getInstance().addPropertyChangeListener(this);
    		oldTotal = total;
    		setTotal(s);
    		inputSequences.sendToQueue(null, CommonFunctionCode.VOID);
    		inputSequences.sendToQueue(variety, CommonFunctionCode.SLASH);
    		// The void sends oldTotal stripped to digits by formatAmount.
    		inputSequences.sendToQueue(formatAmount(oldTotal), functionKeyConstant);
    		voidRequired = false;    			
    	}
    	else
		{
			setTotal(s);
			String tenderAmount = formatAmount(s);
			inputSequences.sendToQueue(variety, CommonFunctionCode.SLASH);
			inputSequences.sendToQueue(tenderAmount, functionKeyConstant);
			// Marks that this count must be voided before any later count is entered.
			voidRequired = true;
		}
				
		// Returns false in both branches.
		return false;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{		
		if ( 	evt.getPropertyName().equals("posState") || 
				evt.getPropertyName().equals("svState"))
		{
			Integer newStateID = (Integer)evt.getNewValue();
			// Reached if a state change arrives while a void is still pending: the old amount is
			// resent, and both the flag and oldTotal are cleared.
			if (voidRequired)
			{
				String tenderAmount = formatAmount(oldTotal);
				inputSequences.sendToQueue(variety, CommonFunctionCode.SLASH);
				inputSequences.sendToQueue(tenderAmount, functionKeyConstant);
				voidRequired = false;
				oldTotal = null;				
			}
			else
			{
				// Normal path after the void: stops listening, enters the new total, and marks
				// that total as needing a void next time.
				SureviewApplication.getInstance().removePropertyChangeListener(this);
				String tenderAmount = formatAmount(total);
				inputSequences.sendToQueue(variety, CommonFunctionCode.SLASH);
				inputSequences.sendToQueue(tenderAmount, functionKeyConstant);
				voidRequired = true;
			}
		}
		else
		{
			// Other property names go to the base tender handler.
			super.propertyChange(evt);
		}
	}
	
	//*************************************************************************************
	// assumes the String parameter is a formatted Amount with $ and . or , decimals
	// will return just the digits.
	//
	//*************************************************************************************
	protected String formatAmount(String s)
	{
		// Keeps only characters that Character.isDigit accepts, so "$1,234.50" gives "123450" and
		// an empty string gives an empty result.
		StringBuffer temp = new StringBuffer();
		int length = s.length();
		for(int i = 0; i < length; i++)
		{
			char c = s.charAt(i);
			if(Character.isDigit(c))
				temp.append(c);
		}
		
		return temp.toString();
	}
	
	public void setTotal(String t) 
	{
		total = t;
	}

	public void resetTotal() 
	{
		// Resetting also drops any pending void, so the next count is entered without voiding an
		// earlier one.
		total = "0.00";

		voidRequired = false;
		oldTotal = null;
	}
	
	public String getTotal() 
	{
		return total;
	}
	
  	public boolean isTenderValid()
	{
		// Check to see if the cash count is used based on the POS tender
  		TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
		// The POS tender table is keyed by tender type and variety and may be absent.
		Hashtable ht = (Hashtable)termOpts.get(SATerminalOptions.POS_TENDER_DATA_TABLE);
		
		StoreOptions sopt = SureviewApplication.getInstance().getStoreOptions();
		Boolean ftAllowed = (Boolean)sopt.get(SAStoreOptions.FOREIGN_TENDER_SUPPORTED);
		boolean foreignTenderAllowed = false;
		// A missing store option counts as foreign tenders not being allowed.
		if (ftAllowed != null)
		{
			foreignTenderAllowed = ftAllowed.booleanValue();
		}
			
		boolean canUse = false;	
		
		// Without POS data checking, the count is always usable. With it, the count is usable only
		// if the table lists this tender and its count is kept; for foreign currency, the store
		// must also allow foreign tenders. A missing table or entry gives false.
		if (!com.ibm.sureview.resource.SVProperties.usePOSData())
		{
			// Don't care if POS isn't going to be checked
			canUse = true;  
		}
		else if (ht != null)
		{
			// Get this tender if POS data specified a cash count is kept
			String myID = getTenderTypeAndVariety();
	
			SAPOSTenderData tend = (SAPOSTenderData)ht.get(myID);
			
			if (tend != null)
			{
				// see if a count is kept for this tender
				canUse = tend.isCountKept();
				if (canUse)
				{
					if (tend.isForeignCurrency()) 
					{
						// If required, also check if foreign tenders are allowed
						canUse = foreignTenderAllowed;
					}
				}
			}
		}
		
		return canUse;
	}

	/**
	 * The current count as entered, including any currency symbols; it is reduced to digits only
	 * when queued.
	 */
	protected String total = null;
	/**
	 * The count being voided, held between processInput and the follow-up state change.
	 */
	protected String oldTotal = null;
	protected boolean voidRequired = false;
}
