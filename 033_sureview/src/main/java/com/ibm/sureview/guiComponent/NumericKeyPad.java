package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.Hashtable;

/**
 * Key pad made of a number pad plus space, enter, back, clear
 * and cancel touch buttons for numeric input.
 */
public class NumericKeyPad extends KeyPad
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/** 
	 *
	 * Public Constructors
	 *
	 */

	public NumericKeyPad(int rows, int columns)
	{
		super(rows, columns);
		initializeActionButtons();
		initializeNumericKeyPad(rows, columns);
	}

	@SuppressWarnings("rawtypes")
	public NumericKeyPad(String id, Hashtable attributes)
	{
		// Five rows by four columns leaves a 4 x 3 number pad after the one-row, one-column
		// reduction below.
		this(5, 4);		// default to 5 rows, 4 cols
		this.id = id;
		initializeAttributes(attributes);
	}



	/**
	 * Must run before initializeNumericKeyPad, which adds these buttons to the layout.
	 */
	protected void initializeActionButtons()
	{
		// Space
		spaceButton = makeButton(" ");
		spaceButton.setActionCommand(" ");
		spaceButton.addActionListener(this);

		// Enter
		enterButton = makeButton(buttonText.getString("Enter"));
		enterButton.setActionCommand("Enter");
		enterButton.addActionListener(this);

		// Back
		backButton = makeButton(buttonText.getString("Back"));
		backButton.setActionCommand("Back");
		backButton.addActionListener(this);

		// Clear
		clearButton = makeButton(buttonText.getString("Clear"));
		clearButton.setActionCommand("Clear");
		clearButton.addActionListener(this);

		// Cancel
		cancelButton = makeButton(buttonText.getString("Cancel"));
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
	}

	protected void initializeNumericKeyPad(int rows, int columns)
	{
		gbc = new GridBagConstraints();

		// Add the number pad.
		// 3 x 4 touch buttons
		// columns 0 to 2 (left), rows 0 to 3 (top to bottom)
		gbc.gridwidth = 3;
		gbc.gridheight = 4;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// One row and one column are left out for the space row and the action column, so 5 x 4
		// gives a 4 x 3 pad.
		numberPad = FactoryTable.getGUIComponentFactory().makeNumberPad(
					rows - 1,
					columns - 1
				);
		add(numberPad, gbc);
		// Pad presses reach this key pad as events whose source is the number pad and whose
		// command is the digit or symbol.
		numberPad.addActionListener(this);

		// Add the space button, same width as number pad
		// columns 0 to 2 (left), row 4 (bottom)
		gbc.gridy = 4;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		add(spaceButton, gbc);
		// Fill is put back to HORIZONTAL so the Cancel, Clear and Back buttons do not stretch
		// vertically.
		gbc.fill = GridBagConstraints.HORIZONTAL;

		// Add other buttons
		// columns 4 (right)
		// Cancel, Clear, Back, Enter
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		add(cancelButton, gbc);
		gbc.gridy++;
		add(clearButton, gbc);
		gbc.gridy++;
		add(backButton, gbc);
		gbc.gridy++;
		// Enter spans rows 3 and 4, down to the space row.
		gbc.gridheight = 2;
		gbc.fill = GridBagConstraints.BOTH;
		add(enterButton, gbc);
	}

	/*
	 * Override KeyPad
	 * Set the screen component and ID that specifies how to
	 * enforce entry of any numeric input fields
	 */
	@Override
	public void setInputComponent(SureviewTextField inputComponent)
	{
		// The super call runs first so the key pad has its input component before the pad's period
		// button is switched.
		super.setInputComponent(inputComponent);

		// The negative setting is applied second, so it decides the shared button when both
		// decimals and negatives are allowed.
		numberPad.setDecimalAllowed(
				inputComponent.isDecimalDataAllowed());

		numberPad.setNegativeAllowed(
				inputComponent.isNegativeDataAllowed());
	}

	/*
	 * Override KeyPad
	 * Override to avoid entering spaces into a numeric input field.
	 */
	@Override
	public void postAWTKeyEvent(Component comp, int postCode, char postChar)
	{
		// Spaces from the space button or the blank period button are dropped here rather than
		// typed into the field.
		if (postChar != ' ')		// no space-character input
			super.postAWTKeyEvent(comp, postCode, postChar);
	}

	//
	// ----- fields -----
	//

	// The standard key buttons
	protected TouchButton	spaceButton;
	protected TouchButton	enterButton;
	protected TouchButton	backButton;
	protected TouchButton	clearButton;
	protected TouchButton	cancelButton;

	protected NumberPad numberPad;

	protected GridBagConstraints	gbc;
}
