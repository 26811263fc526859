package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.AWTEventMulticaster;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * This class implements a custom Panel which
 * contains a set of numeric "number pad" touch buttons, organized
 * in a standard way.  It allows the number of rows to configured
 * by the creating code.
 *
 */
public class NumberPad extends JPanel implements ActionListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static final int TOTAL_NUMBER_BUTTONS = 10;
	// The putative command values for the
	// contained buttons
	public static final String ONE_COMMAND = "1";
	public static final String TWO_COMMAND = "2";
	public static final String THREE_COMMAND = "3";
	public static final String FOUR_COMMAND = "4";
	public static final String FIVE_COMMAND = "5";
	public static final String SIX_COMMAND = "6";
	public static final String SEVEN_COMMAND = "7";
	public static final String EIGHT_COMMAND = "8";
	public static final String NINE_COMMAND = "9";
	public static final String ZERO_COMMAND = "0";
	public static final String PERIOD_COMMAND = ".";
	public static final String DOUBLE_ZERO_COMMAND = "00";
	public static final String NEGATIVE_COMMAND = "-";
	public static final String BLANK_COMMAND = " ";

	/**
	 * The text labels for the numeric buttons (0-9)
	 */
	protected String[]  numberLabels;

	/**
	 * The codes for the numeric buttons (0-9)
	 */
	protected String[] commands;

	/**
	 * The text label for the period or decimal point
	 */
	protected String periodLabel;

	/**
	 * The text label for the blank
	 */
	protected String blankLabel;

	/**
	 * The text label for the negative symbol (minus sign)
	 */
	protected String negativeLabel;

	/**
	 * The text label for the double zero
	 */
	protected String dZeroLabel;

	protected ResourceBundle buttonText;

	/**
	 * The numeric buttons; [0] is 0, [1] is 1, etc.
	 */
	protected TouchButton[] numberButtons;

	/**
	 * The period or decimal-point button
	 */
	protected TouchButton periodButton;

	/**
	 * The double-zero button
	 */
	protected TouchButton dZeroButton;

	/**
	 * Builds a rows x columns grid but always creates ten digit buttons plus a period and a
	 * double-zero button, so rows * columns must be at least 10 or the digit loop overflows the
	 * array; the grid holds twelve buttons in a 4 x 3 pad.
	 */
	public NumberPad(int rows, int columns)
	{
		super();
		// Sized by the grid, not by TOTAL_NUMBER_BUTTONS; only indexes 0 to 9 are ever filled.
		numberButtons = new TouchButton[rows * columns];
		numberLabels = new String[TOTAL_NUMBER_BUTTONS];
		commands = new String[TOTAL_NUMBER_BUTTONS];
		// The labels must be loaded before the initializers run, since every label but the blank
		// is looked up in this bundle by its command string.
		buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
		setLayout(new GridLayout(rows, columns));
		initializeNumberLabels();
		initializeNonNumericLabels();
		initializeNumberPad();
		setOpaque(false);
	}

	/**
	 * Removing first keeps a listener from being registered twice and so being notified twice per
	 * press.
	 */
	public void addActionListener(ActionListener l)
	{
		removeActionListener(l);
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/*
	 * Notification that a button was pressed.
	 * Forward the button's command to the listeners of this pad.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Without any listener, presses are dropped.
		if (actionListener != null)
		{
			// Events are re-sourced to this pad so listeners see the pad, not the inner button,
			// while keeping the button's command.
			actionListener.actionPerformed(
				new ActionEvent(
					this,
					ActionEvent.ACTION_PERFORMED,
					e.getActionCommand()
				)
			);
		}
	}

	protected void initializeNumberLabels()
	{
		commands[0] = ZERO_COMMAND;
		commands[1] = ONE_COMMAND;
		commands[2] = TWO_COMMAND;
		commands[3] = THREE_COMMAND;
		commands[4] = FOUR_COMMAND;
		commands[5] = FIVE_COMMAND;
		commands[6] = SIX_COMMAND;
		commands[7] = SEVEN_COMMAND;
		commands[8] = EIGHT_COMMAND;
		commands[9] = NINE_COMMAND;

		for (int i = 0; i < TOTAL_NUMBER_BUTTONS; i++)
		{
			// Each digit's label is looked up by its command string, so the bundle needs the keys
			// "0" to "9".
			numberLabels[i] = buttonText.getString(commands[i]);
		}
	}

	protected void initializeNonNumericLabels()
	{
		periodLabel = buttonText.getString(PERIOD_COMMAND);
		negativeLabel = buttonText.getString(NEGATIVE_COMMAND);
		// The blank label is the literal space command, never read from the bundle.
		blankLabel = BLANK_COMMAND;
		dZeroLabel = buttonText.getString(DOUBLE_ZERO_COMMAND);
	}

	protected void initializeNumberPad()
	{
		for (int i = 0; i < TOTAL_NUMBER_BUTTONS; i++)
		{
			numberButtons[i] = new TouchButton(numberLabels[i]);
			numberButtons[i].addActionListener(this);
			numberButtons[i].setActionCommand(commands[i]);
		}

		// The period button starts blank; it shows the decimal point
		// or the negative sign only for fields that allow them.
		periodButton = new TouchButton(blankLabel);
		// The period button starts with the blank command, so a press sends a space until decimals
		// or negatives are allowed.
		periodButton.setActionCommand(BLANK_COMMAND);
		periodButton.addActionListener(this);

		dZeroButton = new TouchButton(dZeroLabel);
		dZeroButton.setActionCommand(DOUBLE_ZERO_COMMAND);
		dZeroButton.addActionListener(this);

		// Add buttons left to right, top to bottom
		add(numberButtons[7]);
		add(numberButtons[8]);
		add(numberButtons[9]);
		add(numberButtons[4]);
		add(numberButtons[5]);
		add(numberButtons[6]);
		add(numberButtons[1]);
		add(numberButtons[2]);
		add(numberButtons[3]);

                // The bottom row is period or sign, zero, then double zero.
                add(periodButton);

                add(numberButtons[0]);

                add(dZeroButton);
	}

	/*
	 * the field will accept a decimal point
	 */
	public void setDecimalAllowed(boolean allow)
	{
		// when decimals are not allowed, don't blank the button
		// if it currently shows the negative sign
		if (allow)
		{
			// Allowing decimals wins over a shown negative sign, since this always overwrites the
			// label.
			periodButton.setText(periodLabel);
			periodButton.setActionCommand(PERIOD_COMMAND);
		}
		else if (!periodButton.getText().equals(negativeLabel))
		{
			// Compares the label text, so if the period and negative labels were equal the button
			// could not be blanked here.
			periodButton.setText(blankLabel);
			periodButton.setActionCommand(BLANK_COMMAND);
		}
	}

	/*
	 * the field will accept a negative sign
	 */
	public void setNegativeAllowed(boolean allow)
	{
		// Whichever of setDecimalAllowed or setNegativeAllowed is called last with true decides
		// what the shared button shows.
		if (allow)
		{
			periodButton.setText(negativeLabel);
			periodButton.setActionCommand(NEGATIVE_COMMAND);
		}
		else if (!periodButton.getText().equals(periodLabel))
		{
			// A decimal point shown by setDecimalAllowed is kept when negatives are turned off.
			periodButton.setText(blankLabel);
			periodButton.setActionCommand(BLANK_COMMAND);
		}
	}

	protected ActionListener actionListener = null;
}
