package com.ibm.sureview.screen;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SalesTransactionInProgressListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ActionsNotebook;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Tender screen that switches its total line between amount due, refund due and change due
 * according to POSData and transaction start events.
 */
public class TenderEntryScreen extends NotebookEntryScreen implements SalesTransactionInProgressListener {

	private final static String copyrightNotice = "Licensed Materials - Property of Acme "
		+ "Restricted Materials of Acme 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	protected JLabel amountDueLabel;
	protected JLabel refundDueLabel;
	protected JLabel amountDueField;
	protected JLabel changeDueLabel;
	protected JLabel changeDueField;
	protected SureviewAction accountAction;
	protected SureviewAction accountReqAction;
	protected SureviewAction amountAction;
	protected JPanel amountDueWrapper;
	/**
	 * Mode flags record which label pair is currently in amountDueWrapper; the remove and add
	 * calls below rely on them matching the actual contents.
	 */
	protected boolean changeDueMode;
	protected boolean amountDueMode;
	protected boolean refundDueMode;

	/** Default Constructor */
	public TenderEntryScreen() {
		super();

		// Registers in the constructor so the display is reset on every transaction start, even
		// before init runs.
		SureviewApplication.getInstance().getPOSMediator().addSalesTransactionInProgressListener(this);

	}

	/** Returns the title for this screen.
	@param none
	@return String title
	*/
	public String getTitle() {
		return (labelText.getString("tenderEntryTitle"));
	}

	/** Called to initialize this screen for a given state ID.
	@parm int state ID
	@return void
	*/
	public void init(int stateID) {
		super.init(stateID);

		POSData posData = SureviewApplication.getInstance().getPOSData();
		// Listeners are added on every init call; repeated inits may add them more than once
		// depending on POSData.
		posData.addPropertyChangeListener(POSData.AMOUNT_DUE, this);
		posData.addPropertyChangeListener(POSData.REFUND_DUE, this);
		posData.addPropertyChangeListener(POSData.CHANGE_DUE, this);

		updateAmountDueField();
		notebook.showFrontPage();
	}

	/** Called to creat the running total panel.
	*/
	protected void createTotalPanel() {
		super.createTotalPanel();

		amountDueLabel = new JLabel(labelText.getString("amtDue"), SwingConstants.RIGHT);
		amountDueLabel.setFont(SVProperties.amountDueFont);
		amountDueLabel.setForeground(SVProperties.getRunningTotalPanelForegroundColor());

		// The wrapper starts out holding the amount due label, so the mode begins true to match.
		amountDueMode = true;

		refundDueLabel = new JLabel(labelText.getString("refundDue"), SwingConstants.RIGHT);
		refundDueLabel.setFont(SVProperties.amountDueFont);
		refundDueLabel.setForeground(SVProperties.getRunningTotalPanelForegroundColor());

		amountDueField = new JLabel(getDefaultTotalString(), SwingConstants.LEFT);
		amountDueField.setFont(SVProperties.amountDueFont);
		amountDueField.setForeground(SVProperties.getRunningTotalPanelForegroundColor());

		POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();
		// The mediator keeps this label updated under the key "amtdue"; the refund display reuses
		// the same field, so it shows both amounts.
		posMed.registerDisplayLabel(amountDueField, "amtdue");

		changeDueLabel = new JLabel(labelText.getString("changeDue"), SwingConstants.RIGHT);
		changeDueLabel.setFont(SVProperties.amountDueFont);
		changeDueLabel.setForeground(SVProperties.getRunningTotalPanelForegroundColor());

		changeDueField = new JLabel(getDefaultTotalString(), SwingConstants.LEFT);
		changeDueField.setFont(SVProperties.amountDueFont);
		changeDueField.setForeground(SVProperties.getRunningTotalPanelForegroundColor());

		posMed = SureviewApplication.getInstance().getPOSMediator();
		posMed.registerDisplayLabel(changeDueField, "changedue");

		// Need a panel inside a panel to prevent the South border
		// occupying the entire width of the screen
		JPanel amountDueSpacer = new JPanel();
		amountDueSpacer.setLayout(new BorderLayout());
		amountDueWrapper = new JPanel();
		// One row with two cells: the caption on the left and the amount on the right.
		amountDueWrapper.setLayout(new GridLayout(1, 2));
		amountDueWrapper.add(amountDueLabel);
		amountDueWrapper.add(amountDueField);
		amountDueSpacer.add(amountDueWrapper, BorderLayout.CENTER);
		// A 3 pixel strut below the amounts keeps them off the bottom edge of the total panel.
		amountDueSpacer.add(Box.createVerticalStrut(3), BorderLayout.SOUTH);
		amountDueWrapper.setBackground(SVProperties.getRunningTotalPanelBackgroundColor());
		totalPanel.add(amountDueSpacer, BorderLayout.SOUTH);
	}

	/** Called to update the amount due display field.
	@param none
	@return void
	*/
	public void updateAmountDueField() {
		if (SVProperties.usePOSData()) {
			POSData posData = SureviewApplication.getInstance().getPOSData();
			// REFUND_DUE carries a minus sign when a refund is owed, so "-12.50" is shown as
			// "12.50" under the refund label. amount must not be null here.
			String amount = (String) posData.get(POSData.REFUND_DUE);
			int index = amount.indexOf("-");

			// Switches from amount due to refund due only on the first negative value; later
			// negative values fall through to the last branch and only update the text.
			if (index != -1 && amountDueMode) {
				amount = amount.substring(0, index) + amount.substring(index + 1);
				amountDueField.setText(amount);
				// Both components are removed and added again so the caption stays in the first
				// grid cell and the amount in the second.
				amountDueWrapper.remove(amountDueLabel);
				amountDueWrapper.remove(amountDueField);
				amountDueWrapper.add(refundDueLabel);
				amountDueWrapper.add(amountDueField);

				amountDueMode = false;
			} else if (index == -1 && !amountDueMode) {
				amountDueWrapper.remove(refundDueLabel);
				amountDueWrapper.remove(amountDueField);
				amountDueWrapper.add(amountDueLabel);
				amountDueWrapper.add(amountDueField);

				amountDueMode = true;
				refundDueMode = false;
			} else if (!amountDueMode) {
				amount = amount.substring(0, index) + amount.substring(index + 1);

				amountDueField.setText(amount);
			}

			// validate is needed after adding or removing children before the new layout is shown.
			this.validate();
			this.repaint();
		}
	}

	/** Called to handle any property change events.
	   @param evt The event that was received.
	   */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(POSData.AMOUNT_DUE)) {
			updateAmountDueField();
		} else if (evt.getPropertyName().equals(POSData.REFUND_DUE)) {
			// Switches to refund mode when REFUND_DUE changes to a value with a minus sign while
			// the amount due is shown.
			if (amountDueMode) {
				POSData posData = SureviewApplication.getInstance().getPOSData();
				String amount = (String) posData.get(POSData.REFUND_DUE);
				int index = amount.indexOf("-");

				if (index != -1) {
					amount = amount.substring(0, index) + amount.substring(index + 1);
					amountDueField.setText(amount);
					amountDueWrapper.remove(amountDueLabel);
					amountDueWrapper.remove(amountDueField);
					amountDueWrapper.add(refundDueLabel);
					amountDueWrapper.add(amountDueField);

					amountDueMode = false;
					refundDueMode = true;

					this.validate();
					this.repaint();
				}
			}
		} else if (evt.getPropertyName().equals(POSData.CHANGE_DUE)) {
			// Change due mode is entered once and only left when a new sales transaction starts.
			if (!changeDueMode) {
				changeDueMode = true;

				// Whichever caption is showing is removed along with the amount field.
				amountDueWrapper.remove(amountDueLabel);
				amountDueWrapper.remove(refundDueLabel);
				amountDueWrapper.remove(amountDueField);
				amountDueWrapper.add(changeDueLabel);
				amountDueWrapper.add(changeDueField);

				this.validate();
				this.repaint();
			}
		}
	}

	/** Called when a sales transaction starts or ends; on start, restores the
	amount due display and clears the due amounts.
	@param inProgress whether a sales transaction is in progress
	*/
	public void salesTransactionInProgress(boolean inProgress) {

		if (inProgress) {
			// Change mode is undone first, so the refund check below sees amountDueMode already
			// true and skips.
			if (changeDueMode) {
				POSData pos = SureviewApplication.getInstance().getPOSData();
				// A single space clears the display, and the value stays a non-empty string
				// without a minus sign for updateAmountDueField.
				pos.put(POSData.CHANGE_DUE, new String(" "));

				amountDueWrapper.remove(changeDueLabel);
				amountDueWrapper.remove(changeDueField);
				amountDueWrapper.add(amountDueLabel);
				amountDueWrapper.add(amountDueField);

				amountDueMode = true;
				changeDueMode = false;
			}

			if (!amountDueMode) {

				amountDueWrapper.remove(refundDueLabel);
				amountDueWrapper.remove(amountDueField);
				amountDueWrapper.add(amountDueLabel);
				amountDueWrapper.add(amountDueField);

				amountDueMode = true;
			}
			amountDueMode = true;

			POSData pos = SureviewApplication.getInstance().getPOSData();
			pos.put(POSData.AMOUNT_DUE, new String(" "));
			pos.put(POSData.REFUND_DUE, new String(" "));
		}

	}

	/** Called to create the default Actions notebook.  Can be overridden.
	@param none
	@return void
	*/
	public void createActionsNotebook() {
		// The cast throws if the factory returns a different notebook type; a null result is only
		// logged, and later use of notebook would fail.
		notebook = (ActionsNotebook) (FactoryTable.getGUIComponentFactory().makeConfigurableNotebook("TenderActions"));
		if (notebook == null)
			SureviewUtilities.dump("Error creating configurable notebook with id = TenderActions");
	}

	/** Create the Tender Entry button bar for this screen.
	@param none
	@return button bar
	*/
	public ButtonBar createButtonBar() {
		// Reuse an existing button bar if one was already created
		if (buttonBar == null)
			buttonBar = FactoryTable.getGUIComponentFactory().makeTenderEntryButtonBar();

		return buttonBar;
	}


	/** Promprt for a straight tender account.
	@param none
	@return void
	*/
	public void promptForAccount() {
		accountAction = FactoryTable.getActionFactory().makeBasicInputAction("Account");
		SureviewApplication.getInstance().setCurrentAction(accountAction);
		getKeyPadInput(accountAction, null, null, accountAction.getInputValidation());
	}

	/** Prompt for an account-required tender.
	@param none
	@return void
	*/
	public void promptForAccountRequired() {
		accountReqAction = FactoryTable.getActionFactory().makeBasicInputAction("AcctReq");

		SureviewApplication.getInstance().setCurrentAction(accountReqAction);
		updatePrompts(accountReqAction);
		updateCurrentInputField(inputPanel.getDataEntryField());
		clearInputField();

		// The field is made non-editable so entry comes only through the keypad, checked by the
		// action's validation.
		currentInputField.setEditable(false);
		currentInputField.setInputValidation(accountReqAction.getInputValidation());
		startKeyPadInput();
	}

	/** Prompt for a tender.
	@param none
	@return void
	*/
	public void promptForAmount() {
		amountAction = FactoryTable.getActionFactory().makeBasicInputAction("Tender");
		SureviewApplication.getInstance().setCurrentAction(amountAction);
		getKeyPadInput(amountAction, null, null, amountAction.getInputValidation());
	}

	/** Prompts to insert check at MICR reader.
	@param none
	@return void
	*/
	public void promptForMICR() {

		endKeyPadInput();
		this.displayMessage(labelText.getString("information"), labelText.getString("insertCheck"));
		// Clears state after the message so the screen returns to its idle prompt while the check
		// is read.
		SureviewApplication.getInstance().getSureviewState().processClearState();

	}

	/** Called to end any input on this screen.
	@param none
	@return void
	*/
	public void endKeyPadInput() {
		keyPadDisplayed = false;
		inputPanel.resetDataEntryField();

	}

}
/*	End of	TenderEntryScreen.java	*/
