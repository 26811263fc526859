/*
 * Keeps a three-slot touch button bar in step with application state and workstation flags by
 * changing which action each slot's button is wired to. The slots are help, sign-off (shared with
 * deal price) and total. init sets the slot indexes and allocates the parallel buttons and actions
 * arrays before super.init. addActions fills the slots and keeps the original sign-off and total
 * actions, plus the deal-price and preset-quantity actions, in fields. propertyChange reacts to
 * state and flag events through the need*Button helpers, which unhook a slot's old action from its
 * button and hook in a kept one; getState and restoreState snapshot and reinstate the whole bar.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * A SureviewButtonBar that is used for creating Sales pse buttons. These
 * buttons come under different screen in different states
 */

public class SalesButtonBar extends ButtonBar implements PropertyChangeListener
{
	/**
	 * Parallel arrays indexed by slot: buttons[i] is the button that displays and fires
	 * actions[i].
	 */
	protected TouchButton[] buttons;
	protected SureviewAction[] actions;

	protected SureviewAction dealPrice;
	protected SureviewAction signOff;
	protected SureviewAction total;
	protected SureviewAction presetDealQuantityAction;
	protected SureviewAction presetQuantitySavedAction;

	protected ResourceBundle buttonText;

	/**
	 * Remembered flags so needSignOffButton can reapply the training or offline re-entry label
	 * after sign-off is swapped back into its slot.
	 */
	protected boolean inTraining, inOfflineTransactionReentry, savedSignOffCanEnable;

	/**
	 * Built once in the constructor so the same instance can be both added to and removed from the
	 * sign-off button.
	 */
	protected ActionListener offlineReentryListener;
	

	public SalesButtonBar()
	{
		super();

		// Register with Application to hear state changes
		SureviewApplication.getInstance().addPropertyChangeListener(this);

		// Register with WorkstationStatus to hear if in Training Mode
		WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
		// Five workstation keys are watched; SALES_TRANSACTION_IN_PROGRESS is not, it is only read
		// when item entry begins.
		workStat.addPropertyChangeListener(WorkstationStatus.TRAINING_MODE, this);
		workStat.addPropertyChangeListener(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION, this);
		workStat.addPropertyChangeListener(WorkstationStatus.PRESET_KEY_IN_PROGRESS, this);
		workStat.addPropertyChangeListener(WorkstationStatus.VOID_NEXT_IN_PROGRESS, this);
		workStat.addPropertyChangeListener(WorkstationStatus.QUANTITY_IN_PROGRESS, this);

		// Get the Button text for signoff button for Training
		buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();

		// Compares the pressed button's text with the three labels that end offline re-entry; on a
		// match it clears the re-entry flag in WorkstationStatus and detaches itself from the
		// sign-off button.
		offlineReentryListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				TouchButton tb = (TouchButton) ae.getSource();

				String offLineExitText
					= buttonText.getString("offlineTransactionReentryExitText");
				String voidActionText
					= ActionResourceManager.getInstance().getButtonText("NonSalesVoid");
				String signOffText
					= ActionResourceManager.getInstance().getButtonText("SignOff");

				if (tb.getText().equals(offLineExitText)
					|| tb.getText().equals(voidActionText)
					|| tb.getText().equals(signOffText))
				{
					// Unregister since we are exiting
					WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
					workStat.put(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION, new Boolean(false) );
					buttons[SIGNOFF_INDEX].removeActionListener(offlineReentryListener);
				}
			}
		};
	}

	public void init()
	{
		// Must run first: maxButtons() returns MAX_BUTTONS, which stays 0 until initializeIndexes
		// sets it to 3, so both arrays would otherwise have length 0.
		initializeIndexes();
		buttons = new TouchButton[maxButtons()];
		actions = new SureviewAction[maxButtons()];
		super.init();
	}

	/**
	 * Snapshot built by the GUI component factory from the current buttons and actions;
	 * restoreState takes it back.
	 */
	public SalesButtonBarState getState()
	{
		SalesButtonBarState state
			= FactoryTable.getGUIComponentFactory().makeSalesButtonBarState(
				buttons,
				actions);
		return state;
	}

	/**
	 * For each slot that currently has an action, unhooks it, takes the saved button and action,
	 * rewires them both ways and copies the saved enabled flag to both; visibility is restored for
	 * any slot with a button, even one without an action, and the method ends with validate only.
	 */
	public void restoreState(SalesButtonBarState restoreState)
	{
		for (int i = 0; i < maxButtons(); i++)
		{
			// first check to be sure that we have *not*
			// already replaced this acition with another and
			// removed some of the listeners!
			if (actions[i] != null && buttons[i] != null)
			{
				actions[i].removePropertyChangeListener(buttons[i]);
				buttons[i].removeActionListener(actions[i]);
			}

			// restore old action
			if (actions[i] != null)
			{
				actions[i] = restoreState.action(i);
				buttons[i] = restoreState.button(i);

				actions[i].addPropertyChangeListener(buttons[i]);
				buttons[i].setText(actions[i].getName());
				buttons[i].setIcon(actions[i].getIcon());
				buttons[i].addActionListener(actions[i]);

				if (buttons[i] != null)
				{
					(actions[i]).setEnabled(restoreState.isEnabled(i));
					(buttons[i]).setEnabled(restoreState.isEnabled(i));
				}
			}

			// restore old visible state whether or not
			// we had a action first - important the give it
			// a label before completing this
			if (buttons[i] != null)
			{

				(buttons[i]).setVisible(restoreState.isVisible(i));
			}
		}

		// don't repaint as we want to hold repainitng to last
		validate();

	}

	/**
	 * Rewires slot idx to acts: the old action stops feeding the button and the button stops
	 * firing it, then the new action is attached both ways. The button takes the action's enabled
	 * state and is always shown. Slot idx must already hold a button and an action.
	 */
	public void replaceAction(int idx, SureviewAction acts)
	{
		actions[idx].removePropertyChangeListener(buttons[idx]);
		buttons[idx].removeActionListener(actions[idx]);

		buttons[idx].setText(acts.getName());
		buttons[idx].setIcon(acts.getIcon());

		buttons[idx].addActionListener(acts);

		actions[idx] = acts;
		actions[idx].addPropertyChangeListener(buttons[idx]);
		(buttons[idx]).setEnabled(actions[idx].isEnabled());
		(buttons[idx]).setVisible(true);

	}

	protected void initializeIndexes()
	{
		// Three slots; DEAL_INDEX shares slot 1 with sign-off, so the deal-price action replaces
		// sign-off there and needSignOffButton swaps it back.
		MAX_BUTTONS = 3;
		HELP_INDEX = 0;
		SIGNOFF_INDEX = 1;
		TOTAL_INDEX = 2;
		DEAL_INDEX = 1;
	}

	public int maxButtons()
	{
		return MAX_BUTTONS;
	}

	/**
	 * Only help, sign-off and total get buttons; the deal-price and preset-quantity actions are
	 * created here but stay off the bar until swapped into slot 1. signOff and total keep the
	 * originals so the need* helpers can tell whether a slot still holds them.
	 */
	protected void addActions()
	{

		actions[HELP_INDEX] = FactoryTable.getActionFactory().makeHelpAction();
		buttons[HELP_INDEX] = add(actions[HELP_INDEX]);

		// define the deal price button
		dealPrice = FactoryTable.getActionFactory().makeItemEntryDealQuantityAction();

		actions[SIGNOFF_INDEX]
			= FactoryTable.getActionFactory().makeSimpleKeyAction(
				"SignOff");
		signOff = actions[SIGNOFF_INDEX];
		buttons[SIGNOFF_INDEX] = add(actions[SIGNOFF_INDEX]);

		actions[TOTAL_INDEX]
			= FactoryTable.getActionFactory().makeSimpleKeyAction("Total");


		total = actions[TOTAL_INDEX];
		buttons[TOTAL_INDEX] = add(actions[TOTAL_INDEX]);

		// Total starts disabled; on item entry it is enabled only once a sales transaction is in
		// progress.
		actions[TOTAL_INDEX].setEnabled(false);

		// define the preset deal price button
		presetDealQuantityAction
			= FactoryTable.getActionFactory().makePresetDealQuantityAction();

	}

	/**
	 * This handles State change for the current application state (change to)
	 */

	public void propertyChange(PropertyChangeEvent evt)
	{
		// State events carry the new state as an Integer; states other than the four tested below
		// leave the bar unchanged.
		if (evt.getPropertyName().equals("posState")
			|| evt.getPropertyName().equals("svState"))
		{

			int newStateId = ((Integer) evt.getNewValue()).intValue();

			// checking to confirm item entry explicitly to override any other conditions
			if (newStateId == StateID.ITEMENT)
			{

				// The three flags are read from WorkstationStatus at this moment, not from the
				// event.
				boolean vip = ((Boolean) SureviewApplication
					.getInstance()
					.getWorkstationStatus()
					.get(WorkstationStatus.VOID_NEXT_IN_PROGRESS)).booleanValue();

				boolean qip = ((Boolean) SureviewApplication
					.getInstance()
					.getWorkstationStatus()
					.get(WorkstationStatus.QUANTITY_IN_PROGRESS)).booleanValue();

				boolean salesTransInProgress = ((Boolean) SureviewApplication
					.getInstance()
					.getWorkstationStatus()
					.get(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS))
					.booleanValue();

				//
				// Test for in progress, enable sign off now and total only when items
				//
				if (!vip && !qip)
				{
					// Example: vip false, qip false, sales in progress true puts total back in
					// slot 2 enabled and sign-off back in slot 1; with either of vip or qip set
					// the bar is left as it is.
					needTotalButton();
					enableTotalIndex(salesTransInProgress);
					needSignOffButton();
				}

			} else if (newStateId == StateID.TRANSSEL)
			{
				// Transaction selection: total is present but disabled.
				needTotalButton();
				enableTotalIndex(false);
				needSignOffButton();

			} else if ((newStateId == StateID.PRICEREQ)
				|| (newStateId == StateID.QTYAMT))
			{
				// Price or quantity entry disables total and puts deal price over sign-off in slot
				// 1, if the properties enable deal pricing.
				enableTotalIndex(false);
				needDealPriceButton();

			}
		}
		else if (evt.getPropertyName().equals(WorkstationStatus.TRAINING_MODE))
		{
			inTraining = ((Boolean) evt.getNewValue()).booleanValue();
			setSignOffButtonToTraining(inTraining);

		}
		else if (evt.getPropertyName().equals(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION))
		{
			// update the signoff button to offline re-entry mode cancel button
			inOfflineTransactionReentry = ((Boolean) evt.getNewValue()).booleanValue();
			// Relabels now; the listener added below clears the flag again when an exit button is
			// pressed.
			setSignOffButtonToOfflineTransReentry(inOfflineTransactionReentry);

			// listen for the exit of the offline re-entry
			if (inOfflineTransactionReentry)
			{
				buttons[SIGNOFF_INDEX].addActionListener(offlineReentryListener);
			}
		}
		else if (evt.getPropertyName().equals(WorkstationStatus.PRESET_KEY_IN_PROGRESS))
		{

			// When a preset key starts, the current slot-1 action is remembered and the preset
			// deal-quantity action takes over the slot, enabled and shown; the guard keeps a
			// repeated event from saving the preset action over itself. When it ends, sign-off
			// returns.
			if (((Boolean) evt.getNewValue()).booleanValue())
			{
				//setting to presetQuantityAction
				if (getAction(SIGNOFF_INDEX) != presetDealQuantityAction)
				{
					presetQuantitySavedAction = getAction(SIGNOFF_INDEX);

					replaceAction(SIGNOFF_INDEX, presetDealQuantityAction);
					// enable and set visible when necessary
					actions[SIGNOFF_INDEX].setEnabled(true);
					((buttons[SIGNOFF_INDEX])).setEnabled(true);
					((buttons[SIGNOFF_INDEX])).setVisible(true);
				}
			} else
			{
				needSignOffButton();
			}

		} else
			if (evt.getPropertyName().equals(WorkstationStatus.VOID_NEXT_IN_PROGRESS)
				|| evt.getPropertyName().equals(WorkstationStatus.QUANTITY_IN_PROGRESS))
			{

				boolean vip = ((Boolean) SureviewApplication
					.getInstance()
					.getWorkstationStatus()
					.get(WorkstationStatus.VOID_NEXT_IN_PROGRESS)).booleanValue();

				boolean qip = ((Boolean) SureviewApplication
					.getInstance()
					.getWorkstationStatus()
					.get(WorkstationStatus.QUANTITY_IN_PROGRESS)).booleanValue();

				// Whichever of the two flags changed, both are read from status: total is disabled
				// while either is true and enabled once both are false.
				if (vip || qip)
				{
					enableTotalIndex(false);
				} else
				{
					enableTotalIndex(true);
				}

			}
	}

	protected void setSignOffButtonToTraining(boolean b)
	{
		String aLabel = buttonText.getString("trainingExitText");
		Icon anIcon = IconManager.getIcon("trainingExitGIF");
		labelSignOffButton(aLabel, anIcon, b);
	}
	protected void setSignOffButtonToOfflineTransReentry(boolean b)
	{
		String aLabel = buttonText.getString("offlineTransactionReentryExitText");
		Icon anIcon = IconManager.getIcon("offlineTransactionReentryGIF");
		labelSignOffButton(aLabel, anIcon, b);
	}

	/**
	 * With b true the slot-1 button shows the given label and icon; with b false it falls back to
	 * whatever action sits in slot 1, which undoes either the training or the offline re-entry
	 * label.
	 */
	protected void labelSignOffButton(String aLabel, Icon anIcon, boolean b)
	{

		if (b)
		{
			buttons[SIGNOFF_INDEX].setText(aLabel);
			buttons[SIGNOFF_INDEX].setIcon(anIcon);
		} else
		{
			buttons[SIGNOFF_INDEX].setText(actions[SIGNOFF_INDEX].getName());
			buttons[SIGNOFF_INDEX].setIcon(actions[SIGNOFF_INDEX].getIcon());
		}
	}

	protected void enableTotalIndex(boolean enable)
	{
		// Acts on the saved total action, so the button reflects the change only while total is in
		// its slot.
		total.setEnabled(enable);
		((buttons[TOTAL_INDEX])).repaint();
	}

	protected void needTotalButton()
	{

		// Only swaps when another action holds slot 2; the button's visibility follows whether
		// total is enabled, so a disabled total is hidden.
		if (total != actions[TOTAL_INDEX])
		{
			final int i = TOTAL_INDEX;

			actions[i].removePropertyChangeListener(buttons[i]);
			buttons[i].removeActionListener(actions[i]);

			actions[i] = total;
			actions[i].addPropertyChangeListener(buttons[i]);
			buttons[i].addActionListener(actions[i]);

			buttons[i].setText(actions[i].getName());
			buttons[i].setIcon(actions[i].getIcon());
			buttons[i].setEnabled(actions[i].isEnabled());
			(buttons[i]).setVisible(actions[i].isEnabled());

		}

	}

	protected void needSignOffButton()
	{

		// Only swaps when another action holds slot 1. The training call always sets a label,
		// either the training text or the action's own name, and the offline re-entry text then
		// overrides it if re-entry is active. The button is hidden while sign-off is disabled.
		if (signOff != actions[SIGNOFF_INDEX])
		{
			final int i = SIGNOFF_INDEX;

			actions[i].removePropertyChangeListener(buttons[i]);
			buttons[i].removeActionListener(actions[i]);

			actions[i] = signOff;
			actions[i].addPropertyChangeListener(buttons[i]);

			// check for business rules
			setSignOffButtonToTraining(inTraining);
			if (inOfflineTransactionReentry)
			{
				setSignOffButtonToOfflineTransReentry(inOfflineTransactionReentry);

			}
			buttons[i].addActionListener(actions[i]);
			(buttons[i]).setVisible(actions[i].isEnabled());

		}

	}

	protected void needDealPriceButton()
	{
		// With deal pricing off in the properties nothing changes, so sign-off stays in slot 1.
		if (SVProperties.dealPriceEnabled())
		{
			if (dealPrice != actions[DEAL_INDEX])
			{

				final int i = DEAL_INDEX;
				// Preliminary remove in order to clean up current button
				actions[i].removePropertyChangeListener(buttons[i]);
				buttons[i].removeActionListener(actions[i]);

				// actually set the new action
				actions[i] = dealPrice;

				// Add in order to hear from the new action
				actions[i].addPropertyChangeListener(buttons[i]);

				buttons[i].setText(actions[i].getName());
				buttons[i].setIcon(actions[i].getIcon());
				buttons[i].addActionListener(actions[i]);
				(actions[i]).setEnabled(true);
				(buttons[i]).setEnabled(true);
				(buttons[i]).setVisible(true);
			}
		}

	}

	public TouchButton getButton(int i)
	{
		return buttons[i];
	}

	/**
	 * setButton and setAction only store into the array; unlike replaceAction they attach or
	 * remove no listeners.
	 */
	public void setButton(int i, TouchButton tbutt)
	{
		buttons[i] = tbutt;
	}

	public void setAction(int i, SureviewAction act)
	{
		actions[i] = act;
	}

	public SureviewAction getAction(int i)
	{
		return actions[i];
	}

	/**
	 * Set by initializeIndexes; 0 until then.
	 */
	protected int MAX_BUTTONS;

	public int HELP_INDEX;

	public int SIGNOFF_INDEX;

	public int TOTAL_INDEX;

	public int DEAL_INDEX;
}
