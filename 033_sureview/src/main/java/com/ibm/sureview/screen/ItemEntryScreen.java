/*
 * Drives the item-entry screen on top of the notebook entry screen, using the sales actions
 * notebook, the sales button bar and a latch indicator panel placed above the entry panel. During
 * init the input panel's data entry field becomes the current, read-only input field, and keypad
 * input is ended when the state is transaction select. Each prompt method gets a named basic input
 * action from the action factory and makes it the application's current action. It then opens
 * keypad input with label-text messages and that action's input validation.
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ActionsNotebook;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.LatchIndicatorPanel;

import java.awt.BorderLayout;

/**
 * ItemEntryScreen
 */
public class ItemEntryScreen 
	extends NotebookEntryScreen
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp "
		+ "Restricted Materials of Example Corp 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Example Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Corp.";

	/**
	 * Built on the first original-salesperson prompt and reused by every later prompt.
	 */
	protected BasicInputAction origSalespersonAction;
	/**
	 * Set to true by the matching prompt; only the constructor sets these flags to false.
	 */
	protected boolean originalSalesperson;
	protected boolean priceRequired;
	protected String transactionModifier;
	protected BasicInputAction priceReqAction;
	protected BasicInputAction qtyReqAction;
	protected SureviewAction accountReqAction;
		
	/**
 	* ItemEntryScreen default constructor
 	*/
	public ItemEntryScreen()
	{
		originalSalesperson = false;
		priceRequired = false;
	}
	
	/**
	 * super.init runs first, and only then is the input panel's data entry field read and made
	 * current.
	 */
	public void init( int stateID )
	{
		super.init(stateID);

     	// init currentInputField
		currentInputField = inputPanel.getDataEntryField();
		
		addListeners( currentInputField );
		currentInputField.setEditable( false );

		if ( stateID == StateID.TRANSSEL )
			processTransactionSelect();
	}
	
	/**
	 * The transaction-select state gets the start-transaction message; every other state ID gets
	 * the item-entry message.
	 */
	public String getMessageBarStringForState( int stateID )
	{
		String text;
		
		if ( stateID == StateID.TRANSSEL )
			text = labelText.getString("itemEntryStartTransMessage");
		else
			text = labelText.getString("itemEntryItemEntryMessage");
		
		return text;
	}
	
	/**
 	* Gets the title attribute of the ItemEntryScreen object
 	*
	* @return The title value
 	*/
	public String getTitle()
	{
		return labelText.getString("itemEntryTitle");
	}
	
	/**
	 * createActionsNotebook create the actions panel on which alpha/numeric keypad is displayed.
	 *
	 * if notebook is null create actionsNotebook.
	 */
	public void createActionsNotebook()
	{
		// Built only once: later calls keep the existing notebook rather than asking the factory
		// again.
		if ( notebook == null )
			notebook = 
				(ActionsNotebook)(FactoryTable.getGUIComponentFactory().makeConfigurableNotebook("SalesActions"));
	}

	public ButtonBar createButtonBar()
	{
		if ( buttonBar == null )
		    buttonBar = FactoryTable.getGUIComponentFactory().makeSalesButtonBar();
		return buttonBar;
	}
	
	/**
	 * The latch panel is created before the parent builds the entry panel, then added at its top.
	 * If the factory gives no panel, the entry panel is left as the parent built it.
	 */
	protected void createEntryPanel()
	{
		// create latch indicator panel if it hasn't been created yet
		createLatchIndicatorPanel();
		super.createEntryPanel();
		
		if ( indicatorPanel != null )
		{
			entryPanel.add( indicatorPanel, BorderLayout.NORTH );
			invalidate();
			repaint();
		}
	}
	
	/**
 	* processTransactionSelect
 	*/
	public void processTransactionSelect()
	{
		// Disable key pad input and clear popup keypad
		endKeyPadInput();
	}
	
	/**
 	* processOriginalSalesperson
 	*/
	public void processOriginalSalesperson()
	{
		if ( origSalespersonAction == null )
			origSalespersonAction = 
				FactoryTable.getActionFactory().makeBasicInputAction("SalesPerson");

		SureviewApplication.getInstance().setCurrentAction( origSalespersonAction );

		originalSalesperson = true;
		// The flag is set before keypad input opens, and the same cached action is passed as both
		// the current action and the input target.
		getKeyPadInput( origSalespersonAction,
			  labelText.getString("reqForReturn"),
			  labelText.getString("EnterOriginalPerson"),
			  origSalespersonAction.getInputValidation() );
	}

	/**
 	* promptForRequiredAmount
 	*/
	public void promptForRequiredAmount()
	{		
		// Unlike the salesperson prompt, each call creates a new price action and replaces the
		// field.
		priceReqAction = FactoryTable.getActionFactory().makeBasicInputAction("PriceReq");
		SureviewApplication.getInstance().setCurrentAction( priceReqAction );
		priceRequired = true;
		
		getKeyPadInput( priceReqAction,
			  labelText.getString("priceReqInfo"),
			  labelText.getString("enterAmt"),
			  priceReqAction.getInputValidation() );
	}
		
	/**
 	* promptForRequiredQuantity
 	*/
	public void promptForRequiredQuantity()
	{
		qtyReqAction = FactoryTable.getActionFactory().makeBasicInputAction("Quantity");

		SureviewApplication.getInstance().setCurrentAction( qtyReqAction );

		// No first message is given for the quantity prompt, only the quantity-required text.
		getKeyPadInput( qtyReqAction, 
			  null, 
			  labelText.getString("qtyRequired"),
			  qtyReqAction.getInputValidation() );

		qtyReqAction.getInputValidation();
	}

	/**
 	* promptForAccountRequired
 	*/
	public void promptForAccountRequired()
	{
		accountReqAction = FactoryTable.getActionFactory().makeBasicInputAction("AcctReq");

		SureviewApplication.getInstance().setCurrentAction( accountReqAction );

		// Both prompt messages are null, so only the action and its validation drive this input.
		getKeyPadInput( accountReqAction,
			  null,
			  null,
			  accountReqAction.getInputValidation() );
	}

	/**
	 * Latch indicator panel
	 */
	protected LatchIndicatorPanel indicatorPanel = null;
	
	/**
 	* Gets the latchIndicatorPanel 
 	*
	* @return LatchIndicatorPanel
 	*/
	public LatchIndicatorPanel getLatchIndicatorPanel()
	{
		return indicatorPanel;
	}
	
	public void createLatchIndicatorPanel()
	{
		// The factory is asked only while no panel exists, so repeated entry-panel builds share
		// one latch panel.
		if ( indicatorPanel == null )
		{
			indicatorPanel = 
				FactoryTable.getGUIComponentFactory().makeConfigurableLatchIndicatorPanel("default-latch-panel");
		}
	}
}
