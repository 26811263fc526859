package com.ibm.sureview.gsa.screen;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.gsa.application.GSAStateID;
import com.ibm.sureview.gsa.factory.GSAGUIComponentFactory;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.CashReceiptStation;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.UserInputPanel;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.Screen;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GSALayawayScreen extends Screen
{

	private static final String copyrightNotice = "Licensed Materials - Property of Acme " +
		"Restricted Materials of Acme 5799-RQQ " +
		"(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	/** The <code>layawayAccountNumberAction</code> collects the data entered for the Layaway pay in
	* screen. */
	protected BasicInputAction layawayAccountNumberAction;

	/** The <code>layawayPaymentAction</code> collects the data entered for the Layaway pay in screen.
	*/
	protected SureviewAction layawayPaymentAction;

	/** The <code>layawayBalancePanel</code> displays the total layaway account banlance. */
	protected JPanel layawayBalancePanel;

	/** The <code>layawayBalanceLabel</code> displays the static text label for Layaway account
	* balance amount. */
	protected JLabel layawayBalanceLabel;

	/** The <code>layawayBalanceField</code> displays the amount for layaway account balance. */
	protected JLabel layawayBalanceField;

	/** The <code>inputPanel</code> screen's input panel. This panel is what is shown in the header
	* area. */
	protected UserInputPanel inputPanel;

	protected CashReceiptStation cashReceipt;

	protected boolean moreInput = false;

	/**
	 * Initialize all the instances of all of the components within the Display
	 * Panel for various screens.
	 * 
	 * @param stateID
	 *            The stateID number to be set.
	 */
	public void init(int stateID)
	{
		// The base init runs first so the display and entry panels exist before the cash receipt
		// and input field are touched.
		super.init(stateID);

		// The cash receipt is only created in createDisplayPanel, so it is null until that has
		// run.
		if (cashReceipt != null)
		{
			reinsertCashReceipt();
		}

		// Initialize the data entry field
		inputPanel.init();
		// The data entry field is re-bound after inputPanel.init() so that key input and
		// validation go to the freshly initialised field.
		updateCurrentInputField(inputPanel.getDataEntryField());
		currentInputField.setEditable(true);

		// Force the keypad to reset
		endKeyPadInput();
		// Ending before starting forces the keypad to be re-attached even if it was still shown
		// from a previous visit; startKeyPadInput alone does nothing while keyPadDisplayed is
		// true.
		startKeyPadInput();
		
		// Only the account-number state prompts on entry; the payment prompt comes from the
		// manager when the LAYPAY state arrives.
		if (stateID == GSAStateID.LAYACCT)
		{
			promptForLayawayAccountNumber();
		}

	}
	
	/**
	 * Get the screen's title
	 */
	public String getTitle()
	{
		return labelText.getString("layawayTitle");
	}
	
	/**
	* Retrieve the screen's default focus component
	*/
	public Component getDefaultFocusComponent()
	{
		return inputPanel.getDefaultFocusComponent();
	}
	
	/**
	 * Method used to return the button bar for the screen
	 *
	 * @return ButtonBar the button bar for the screen
	 */
	public ButtonBar createButtonBar()
	{

		// The factory is looked up but nothing is built from it, so buttonBar is returned as it
		// stands and may be null.
		if (buttonBar == null)
		{

			// Look up the component factory
			GSAGUIComponentFactory fact = (GSAGUIComponentFactory)FactoryTable.getGUIComponentFactory();

		}

		// return the ButtonBar
		return buttonBar;
	}

   /**
     * Creates the layawayBalancePanel to disply Layaway account balance
     * 
     */
    protected void createLayawayAccountBalancePanel()
    {
		// Initialize the balance panel using the running total colors
		layawayBalancePanel = new JPanel();
		layawayBalancePanel.setBorder(BorderFactory.createRaisedBevelBorder());
		layawayBalancePanel.setForeground(SVProperties.getRunningTotalPanelForegroundColor());
		layawayBalancePanel.setBackground(SVProperties.getRunningTotalPanelBackgroundColor());
		layawayBalancePanel.setLayout(new BorderLayout(3, 3));

		// Balance label
		layawayBalanceLabel =
			new JLabel(labelText.getString("layawayAccountBalance"), JLabel.RIGHT);
		layawayBalanceLabel.setFont(SVProperties.runningTotalFont);
		layawayBalanceLabel.setForeground(SVProperties.getRunningTotalPanelForegroundColor());

		// Balance amount
		layawayBalanceField = new JLabel("0.00", JLabel.LEFT);
		layawayBalanceField.setFont(SVProperties.runningTotalFont);
		layawayBalanceField.setForeground(SVProperties.getRunningTotalPanelForegroundColor());

		POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();
		// Registering ties this label to the mediator, so each call creates and registers a new
		// label; the panel is built once, from createDisplayPanel.
		posMed.registerDisplayLabel(layawayBalanceField, "layaway_balance");

		JPanel layawayBalanceWrapper = new JPanel();
		// One row, two equal columns: the right-aligned caption meets the left-aligned amount in
		// the middle.
		layawayBalanceWrapper.setLayout(new GridLayout(1, 2));
		layawayBalanceWrapper.add(layawayBalanceLabel);
		layawayBalanceWrapper.add(layawayBalanceField);
		layawayBalanceWrapper.setForeground(SVProperties.getRunningTotalPanelForegroundColor());
		layawayBalanceWrapper.setBackground(SVProperties.getRunningTotalPanelBackgroundColor());

		layawayBalancePanel.add(Box.createVerticalStrut(2), BorderLayout.NORTH);
		layawayBalancePanel.add(layawayBalanceWrapper, BorderLayout.CENTER);
		layawayBalancePanel.add(Box.createVerticalStrut(2), BorderLayout.SOUTH);
    }

    protected void reinsertCashReceipt() {
    	// Removing the receipt and adding it back puts it back in the CENTER region before it is
    	// re-initialised.
    	displayPanel.remove(cashReceipt);

    	displayPanel.add( cashReceipt, BorderLayout.CENTER );
    	cashReceipt.init();
    	
    }

    protected void createUserInputPanel() {
    	inputPanel = FactoryTable.getGUIComponentFactory().makeUserInputPanel(
    			myANDisplayHandler );
		updateCurrentInputField(inputPanel.getDataEntryField());
    	
    }
    /**
     * Creates different panels which are used in the main display panel
     * including the layaway balance display.
     */
    protected void createDisplayPanel()
    {
    	super.createDisplayPanel();
    	
    	// Create the user input panel
    	createUserInputPanel();
    	displayPanel.add( inputPanel, BorderLayout.NORTH );
    	
		cashReceipt = FactoryTable.getGUIComponentFactory()
				.makeCashReceiptStation();

		displayPanel.add(cashReceipt, BorderLayout.CENTER);

		// Create the layaway balance panel
		createLayawayAccountBalancePanel();

		// Add the layaway balance panel to the screen
		displayPanel.add(layawayBalancePanel, BorderLayout.SOUTH);

		displayPanel.add(Box.createHorizontalStrut(1), BorderLayout.WEST);
		displayPanel.add(Box.createHorizontalStrut(1), BorderLayout.EAST);
    }
	
	/**
	 * Create entry panel with a 5 x 4 keypad
	 */
	protected void createEntryPanel()
	{
		// Let parent create entry panel
		super.createEntryPanel();

		// Create a keypad
		keyPad = FactoryTable.getGUIComponentFactory().makeKeyPad(5, 4);
	}

	/*
	 * This screen allow input to be provided. Both collect payment and layaway
	 * Initiate the input 
	 */
	
	public void promptForLayawayAccountNumber()
	{
		// Create and set the layaway account number action 
		layawayAccountNumberAction = FactoryTable.getActionFactory().makeBasicInputAction("LayawayAccount");

		// The action becomes the application's current action, and enterPressed later hands the
		// typed text to it.
		SureviewApplication.getInstance().setCurrentAction(layawayAccountNumberAction);

		// Now call getKeyPadInput with the action
		getKeyPadInput(layawayAccountNumberAction, null, null, layawayAccountNumberAction.getInputValidation());
	}

	public void promptForLayawayPayment()
	{
		// Create and set the layaway payment action 
		layawayPaymentAction = FactoryTable.getActionFactory().makeCurrencyInputAction("LayawayPayment");

		SureviewApplication.getInstance().setCurrentAction(layawayPaymentAction);

		// Now call getKeyPadInput with the action
		getKeyPadInput(layawayPaymentAction, null, null, layawayPaymentAction.getInputValidation());
	}
	
	/**
	 * Captures enter key be hit so the keyPad doesn't have to be used. <br>
	 * This event posts the component.
	 * @param kpe The KeyPadEvent that occured.
	 */
	public void enterPressed(KeyPadEvent kpe)
	{
		// Only process if the input passes post-validation
		if (currentInputField.postValidate()) {

			// Get the current action and let it process the input
			SureviewAction act = SureviewApplication.getInstance().getCurrentAction();
			// The action's return value is stored in moreInput; this class never reads it.
			moreInput = act.processInput(currentInputField.getText());
		}
		
	}
	
	public void startKeyPadInput() {
		// The field is re-bound even when the keypad is already showing.
		updateCurrentInputField(currentInputField);

		// Turn on the input panel
		if (!keyPadDisplayed) {
			// The keyPadDisplayed flag stops the keypad from being added twice or registering this
			// screen as a listener twice.
			entryPanel.startInput(keyPad, BorderLayout.CENTER);
			keyPad.addKeyPadListener(this);
			keyPadDisplayed = true;
		}

	}

	public void endKeyPadInput()
	{
		// Turn off the input panel
		if (keyPadDisplayed) {
			entryPanel.stopInput();
			// The data entry field is cleared only when the keypad was actually showing.
			inputPanel.resetDataEntryField();
			keyPad.removeKeyPadListener(this);
			keyPadDisplayed = false;
		}

	}
}
