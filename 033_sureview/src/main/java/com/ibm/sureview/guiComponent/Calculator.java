package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.client.KeyConsumerProxy;
import com.ibm.retail.AEF.workstation.KeyCode;
import com.ibm.retail.AEF.workstation.KeyConsumer;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Implements a calculator for use with Sureview on a POS workstation.
 */
public class Calculator
    extends JPanel
    implements ActionListener, KeyConsumer
{
    private static final String copyrightNotice = 
    	"Licensed Materials - Property of Example Vendor " +
		"Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 " + 
		"(c) Copyright Example Vendor 1997, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static String ADD_COMMAND = "+";
	protected static String SUBTRACT_COMMAND = "-";
	protected static String MULTIPLY_COMMAND = "x";
	protected static String DIVIDE_COMMAND = "/";
	protected static String EQUAL_COMMAND = "=";
	protected static String DECIMAL_COMMAND = ".";
	protected static String DOUBLEZERO_COMMAND = "00";
	// texts set in initText()
	protected static String CLEARENTRY_COMMAND = null;
	protected static String CLEAR_COMMAND = null;
	protected static String BACK_COMMAND = null;
	protected static String ENTER_COMMAND = null;
	protected static String ERROR_STRING = null;
	protected static String INITIAL_VALUE = null;

	protected static int DECIMAL_DIGITS = 0;
	protected static int MAX_DECIMAL_DIGITS = 9;
	protected static int CONVERSION_FACTOR = 1;
	protected static NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
	protected static NumberFormat numberFormat = NumberFormat.getInstance();

    private KeyConsumerProxy keyConsumerProxy;
    protected Workstation workstation;

	protected JPanel keypad;
	protected JPanel displayPanel;
	protected JLabel tenderLabel;
	protected String tenderType;
	protected TouchTextField inputField;
	protected boolean firstDigit;
	protected boolean errorDisplayed;
    protected boolean formatDisplay;

	protected JList receiptList;
	protected DefaultListModel receiptModel;

	// keypad buttons
	protected TouchButton button_00;
	protected TouchButton button_0;
	protected TouchButton button_1;
	protected TouchButton button_2;
	protected TouchButton button_3;
	protected TouchButton button_4;
	protected TouchButton button_5;
	protected TouchButton button_6;
	protected TouchButton button_7;
	protected TouchButton button_8;
	protected TouchButton button_9;
	protected TouchButton addButton;
	protected TouchButton subtractButton;
	protected TouchButton multiplyButton;
	protected TouchButton divideButton;
	protected TouchButton equalsButton;
	protected TouchButton enterButton;
	protected TouchButton backButton;
	protected TouchButton clearEntryButton;
	protected TouchButton clearButton;

	protected double total;
	protected String lastOp;
	protected String currentOp;
	protected String inputValue;

	protected Vector keyPadListeners;

	protected int MAX_DIGITS;
	protected double MAX_VALUE;
	protected double MIN_VALUE;

	/**
	 * Construct the class.
	 */
	public Calculator()
	{
		super();
		setVisible(false);
		this.setLayout(new BorderLayout());
		// Amounts are held in minor currency units while typed; the factor is 10 to the number of
		// fraction digits, so two fraction digits give 100 and "1234" shows as 12.34.
		DECIMAL_DIGITS = currencyFormat.getMaximumFractionDigits();
		CONVERSION_FACTOR = 1;
		for (int i = 0; i < DECIMAL_DIGITS; ++i)
		{
			CONVERSION_FACTOR *= 10;
		}
		// This must run after the conversion factor is set, since the maximum value is divided by
		// it. These fields are static, so every new Calculator recomputes them for all instances.
		setMaximumDigits(MAX_DECIMAL_DIGITS);
		// Command strings come from the bundle and must be loaded before the keypad is built,
		// because buttons and keyboard actions use them as their action commands.
		initText();
		// The receipt model must exist before initTotals runs, because initTotals clears it.
		initReceipt();
		initTotals();
		initKeypad();
		add(keypad, BorderLayout.CENTER);
		initDisplayPanel();
		add(displayPanel, BorderLayout.NORTH);
	}
    

	/**
	 * Set maximum digits allowed in the input field.  Values outside
	 * 3 to 20 are ignored.
	 */
	public void setMaximumDigits(int digits)
	{
		// With nine digits and a factor of 100, the maximum becomes 999999999 / 100 = 9999999.99,
		// and the minimum is its negative.
		if ((digits >= 3) && (digits <= 20))
		{
			MAX_DIGITS = digits;
			MAX_VALUE = 9;
			for (int i = 1; i < digits; ++i)
			{
				MAX_VALUE = (MAX_VALUE * 10) + 9;
			}
			MAX_VALUE /= CONVERSION_FACTOR;
			MIN_VALUE = - MAX_VALUE;
		}
	}

   
	/**
	 * Set the current tender type.
	 * @param tender The tender type.
	 */
	public void setTenderType(String tender)
	{
		tenderType = tender;
		tenderLabel.setText(tenderType);
	}

   
	/**
	 * Return the receipt listbox.
	 */
	public JList getReceiptList()
	{
		return receiptList;
	}

   
	/**
	 * Return the text currently displayed in the input field, or
	 * null if an error is displayed.
	 * This might be different than the calculator's total if an
	 * operator has pressed an operation and hasn't moved on to the
	 * next number.
	 */
	public String getTotal()
	{
		String theTotal = null;
		if (!errorDisplayed)
		{
			theTotal = inputField.getText();
		}
		return theTotal;
	}

   
	/**
	 * Call this method after you instantiate this class to set an
	 * initial value and the type of tender being calculated.
	 * @param initialValue The initial value.
	 * @param tender The name of the tender type.
	 */
	public void initialize(double initialValue, String tender)
	{
		initTotals();
		total = initialValue;
		updateTotal(initialValue);
		setTenderType(tender);
		this.setVisible(true);
		// Registering as a key consumer comes last, so POS keys only reach a calculator that
		// already holds its total and tender type.
		addCalculatorAsPOSKeyListener(); 
	}
    
	/** 
	 * Finish up by clearing out memory
	 */
	public void close()
	{
		removeCalculatorAsPOSKeyListener();
		workstation = null;
	}
    
	// Add this calculator as a POS keylistener 
	public void addCalculatorAsPOSKeyListener() 
	{
		// Removing first keeps a repeated initialize from leaving an older proxy behind, because
		// create only builds a proxy when none is held.
		removeCalculatorAsPOSKeyListener(); // clean up listeners 
        
		try 
		{
			createKeyConsumerProxy();
		}
		catch (Exception exc) 
		{
			SureviewUtilities.caught(exc);
		} 
	}
	public void removeCalculatorAsPOSKeyListener() 
	{
		try 
		{
			destroyKeyConsumerProxy();
		} 
		catch (Exception exc) 
		{
			SureviewUtilities.caught(exc);
		} 
	}   

	private void createKeyConsumerProxy() 
	{
		try 
		{
			// Only one proxy is held at a time; a second call keeps the existing one.
			if (keyConsumerProxy == null) 
			{
				keyConsumerProxy = new KeyConsumerProxy(getWorkstation(), this);
			}
		} catch (RemoteException re) {
			SureviewUtilities.caught(re);
		} catch (AEFException e) {
			SureviewUtilities.caught(e);
		}
	}

	private void destroyKeyConsumerProxy() 
	{
		// Calling this with no proxy does nothing, so close and repeated removal can be called
		// freely.
		if (keyConsumerProxy == null) { return; }
		try 
		{
			keyConsumerProxy.removeConsumer();
		} catch (RemoteException re) {
			SureviewUtilities.caught(re);
		} catch (AEFException e) {
			SureviewUtilities.caught(e);
		}
		// The field is cleared even when removal throws, so a later add always builds a fresh
		// proxy.
		keyConsumerProxy = null;
	}

	private Workstation getWorkstation() 
	{
		// The workstation is looked up once and cached until close sets it back to null. If the
		// lookup throws, null is returned and the next call tries again.
		if (workstation == null) 
		{
			try 
			{
				workstation = SureviewApplication.getInstance().getSession().getWorkstation();
			} 
			catch (RemoteException re) 
			{
				SureviewUtilities.caught(re);
			}
		}
		return workstation;
	}
    
	/**
	 * Extract the text strings from the resource bundle.
	 */
	protected void initText()
	{
		ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
		CLEARENTRY_COMMAND = labelText.getString("calcClearEntry");
		CLEAR_COMMAND = labelText.getString("calcClear");
		BACK_COMMAND = labelText.getString("calcBack");
		ENTER_COMMAND = labelText.getString("calcEnter");
		ERROR_STRING = labelText.getString("calcError");
		INITIAL_VALUE = currencyFormat.format(0);
	}

	/**
	 * Initialize the receipt listbox.
	 */
	protected void initReceipt()
	{
		receiptModel = new DefaultListModel();
		receiptList = new JList(receiptModel);
		receiptList.setBackground(Color.black);
		receiptList.setForeground(Color.green);
		receiptList.setVisibleRowCount(10);
	}

	/**
	 * Zero out all totals and start over.
	 */
	protected void initTotals()
	{
		// Starting with CLEAR as the last operation makes the first performOperation take the
		// typed value as the total instead of combining it.
		lastOp = CLEAR_COMMAND;
		total = 0;
		inputValue = "";
		firstDigit = true;
		errorDisplayed = false;
		receiptModel.clear();
        // The display shows currency unless digits are typed right after a multiply, where the
        // typed value is a plain factor.
        formatDisplay = true;
	}

	/**
	 * Initialize the display panel.
	 */
	protected void initDisplayPanel()
	{
		displayPanel = new JPanel();
		displayPanel.setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(true));
		tenderLabel = new JLabel(tenderType);
		tenderLabel.setHorizontalAlignment(JLabel.CENTER);
		inputField = new TouchTextField(20);
		inputField.setText("0");
		inputField.setHorizontalAlignment(JTextField.RIGHT);
		displayPanel.setLayout(new GridLayout(1, 2));
		displayPanel.add(tenderLabel);
		displayPanel.add(inputField);
	}

    /**
     * Build the keypad buttons and their keyboard shortcuts.
     */
	protected void initKeypad()
	{
		keypad = new JPanel();
		keypad.setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(true));
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		keypad.setLayout(gb);
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		Insets numInsets = new Insets(0, 0, 0, 0);
		Insets opInsets = new Insets(0, 6, 0, 0);

		// set current location to upper left
		gbc.gridx = 0;
		gbc.gridy = 0;
		// make the numbers display flush left
		gbc.insets = numInsets;
		// button 7
		button_7 = new TouchButton("7");
		button_7.addActionListener(this);
		keypad.add(button_7, gbc);
		// button 8
		gbc.gridx++;
		button_8 = new TouchButton("8");
		button_8.addActionListener(this);
		keypad.add(button_8, gbc);
		// button 9
		gbc.gridx++;
		button_9 = new TouchButton("9");
		button_9.addActionListener(this);
		keypad.add(button_9, gbc);
		// multiply button
		gbc.gridx++;
		multiplyButton = new TouchButton(MULTIPLY_COMMAND);
		keypad.add(multiplyButton, gbc);
		multiplyButton.addActionListener(this);
		// clear entry button
		gbc.gridx++;
		// Operator column buttons get a left gap of 6 so they sit apart from the digit block.
		gbc.insets = opInsets;
		clearEntryButton = new TouchButton(CLEARENTRY_COMMAND);
		clearEntryButton.addActionListener(this);
		keypad.add(clearEntryButton, gbc);
		gbc.gridx++;

		// back to col 0, down a row
		gbc.gridx = 0;
		gbc.gridy = 1;
		// make the numbers display flush left
		gbc.insets = numInsets;
		// button 4
		button_4 = new TouchButton("4");
		button_4.addActionListener(this);
		keypad.add(button_4, gbc);
		// button 5
		gbc.gridx++;
		button_5 = new TouchButton("5");
		keypad.add(button_5, gbc);
		button_5.addActionListener(this);
		// button 6
		gbc.gridx++;
		button_6 = new TouchButton("6");
		keypad.add(button_6, gbc);
		button_6.addActionListener(this);

		// subtract button - rowspan 2
		gbc.gridx++;
		// Subtract spans two rows and fills both directions; the height and fill are reset right
		// after so later buttons take one cell.
		gbc.gridheight = 2;
		gbc.fill = GridBagConstraints.BOTH;
		subtractButton = new TouchButton(SUBTRACT_COMMAND);
		subtractButton.addActionListener(this);
		keypad.add(subtractButton, gbc);
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// clear button
		gbc.gridx++;
		gbc.insets = opInsets;
		clearButton = new TouchButton(CLEAR_COMMAND);
		keypad.add(clearButton, gbc);
		clearButton.addActionListener(this);
		gbc.gridx++;

		// back to col 0, down a row
		gbc.gridx = 0;
		gbc.gridy = 2;
		// make the numbers display flush left
		gbc.insets = numInsets;
		// button 1
		button_1 = new TouchButton("1");
		keypad.add(button_1, gbc);
		button_1.addActionListener(this);
		// button 2
		gbc.gridx++;
		button_2 = new TouchButton("2");
		keypad.add(button_2, gbc);
		button_2.addActionListener(this);
		// button 3
		gbc.gridx++;
		button_3 = new TouchButton("3");
		keypad.add(button_3, gbc);
		button_3.addActionListener(this);

		// back button
		gbc.gridx++;
		// The column under subtract is skipped, since subtract covers rows 1 and 2 there.
		gbc.gridx++;
		gbc.insets = opInsets;
		backButton = new TouchButton(BACK_COMMAND);
		keypad.add(backButton, gbc);
		backButton.addActionListener(this);
		gbc.gridx++;

		// back to col 0, down a row
		gbc.gridx = 0;
		gbc.gridy = 3;
		// make the numbers display flush left
		gbc.insets = numInsets;
		// button 0
		button_0 = new TouchButton("0");
		// Zero spans two columns, so 00 is placed two columns on.
		gbc.gridwidth = 2;
		keypad.add(button_0, gbc);
		button_0.addActionListener(this);
		gbc.gridwidth = 1;

		gbc.gridx++;
		gbc.gridx++;
		// button 00
		button_00 = new TouchButton("00");
		keypad.add(button_00, gbc);
		button_00.addActionListener(this);
		// add button
		gbc.gridx++;
		gbc.fill = GridBagConstraints.BOTH;
		addButton = new TouchButton("+");
		gbc.gridheight = 2;
		keypad.add(addButton, gbc);
		addButton.addActionListener(this);
		// enter button
		gbc.gridx++;
		gbc.insets = opInsets;
		enterButton = new TouchButton(ENTER_COMMAND);
		keypad.add(enterButton, gbc);
		enterButton.addActionListener(this);
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.gridx++;

		// back to col 0, down a row
		gbc.gridx = 0;
		gbc.gridy = 4;
		// make the numbers display flush left
		gbc.insets = numInsets;
		// equals button
		equalsButton = new TouchButton(EQUAL_COMMAND);
		gbc.gridwidth = 3;
		keypad.add(equalsButton, gbc);
		equalsButton.addActionListener(this);
		gbc.gridwidth = 1;
		gbc.gridx++;
		gbc.gridx++;

		// keyboard shortcuts for the keypad buttons
		button_0.registerKeyboardAction(this, "0", KeyStroke.getKeyStroke('0'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_1.registerKeyboardAction(this, "1", KeyStroke.getKeyStroke('1'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_2.registerKeyboardAction(this, "2", KeyStroke.getKeyStroke('2'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_3.registerKeyboardAction(this, "3", KeyStroke.getKeyStroke('3'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_4.registerKeyboardAction(this, "4", KeyStroke.getKeyStroke('4'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_5.registerKeyboardAction(this, "5", KeyStroke.getKeyStroke('5'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_6.registerKeyboardAction(this, "6", KeyStroke.getKeyStroke('6'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_7.registerKeyboardAction(this, "7", KeyStroke.getKeyStroke('7'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_8.registerKeyboardAction(this, "8", KeyStroke.getKeyStroke('8'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		button_9.registerKeyboardAction(this, "9", KeyStroke.getKeyStroke('9'), JComponent.WHEN_IN_FOCUSED_WINDOW);

		multiplyButton.registerKeyboardAction(this, MULTIPLY_COMMAND, KeyStroke.getKeyStroke('*'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		subtractButton.registerKeyboardAction(this, SUBTRACT_COMMAND, KeyStroke.getKeyStroke('-'), JComponent.WHEN_IN_FOCUSED_WINDOW);
		addButton.registerKeyboardAction(this, ADD_COMMAND, KeyStroke.getKeyStroke('+'), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Delete, Escape and Backspace send the localized command strings, so they match the same
		// branches as the touch buttons.
		clearEntryButton.registerKeyboardAction(this, CLEARENTRY_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		clearButton.registerKeyboardAction(this, CLEAR_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		backButton.registerKeyboardAction(this, BACK_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		enterButton.registerKeyboardAction(this, ENTER_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		equalsButton.registerKeyboardAction(this, EQUAL_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

	}

   
	/**
	 * Remove the last character in the inputValue.  If there are no
	 * characters, nothing happens.
	 */
	protected void back()
	{
		int i = inputValue.length() - 1;
		if (i < 0)
		{
			return;
		}

		// Removing the only digit leaves "0" and marks the next digit as the start of new input,
		// so it replaces the zero instead of following it.
		if (i == 0)
		{
			inputValue = "0";
			firstDigit = true;
		}
		else
		{
			String temp = inputValue.substring(0, i);
			inputValue = temp;
		}
		updateDisplay();
	}
    
	/**
	 * Append a character to the inputValue.
	 * @param text The character to append.
	 */
	protected void appendDisplay(String text)
	{
		if (firstDigit)
		{
			// New input replaces what was there. Leading zeros are dropped, so 0 or 00 typed first
			// leaves the display unchanged.
			inputValue = "";
			if (text.equals("0") || text.equals("00"))
				return;
		}
		// disallow characters past MAX_DIGITS or so
		if (inputValue.length() >= MAX_DIGITS)
		{
			return;
		}
		StringBuffer temp = new StringBuffer(inputValue);
		temp.append(text);
		inputValue = temp.toString();
		firstDigit = false;
		// After a multiply, typed digits are a plain factor and are not divided by the conversion
		// factor; performOperation follows the same rule.
		if (lastOp.equals(MULTIPLY_COMMAND))
		{
			formatDisplay = false;
		}
		else
		{
			formatDisplay = true;
		}
		updateDisplay();
	}

   
	/**
	 * Update the display with the new inputValue.
	 */
	protected void updateDisplay()
	{
		StringBuffer temp = new StringBuffer(inputValue);
		// A non-numeric inputValue makes this throw NumberFormatException; only digit strings are
		// appended here.
		double tempD = Double.valueOf(temp.toString()).doubleValue();
		String newValue = null;
 
		if (formatDisplay)
		{
			// With a factor of 100, typed "250" is shown as the currency value 2.50.
			tempD /= CONVERSION_FACTOR;
			newValue = currencyFormat.format(tempD);
		}
		else
		{
			newValue = numberFormat.format(tempD);
		}		
  
		inputField.setText(newValue);
		errorDisplayed = false;
	}

   
	/**
	 * Display an error message in the display field and quit
	 * accepting input.
	 */
	protected void errorDisplay()
	{
		inputField.setText(ERROR_STRING);
		firstDigit = true;
		errorDisplayed = true;
	}

   
	/**
	 * Update the calculator total.
	 * @param amount The new value of the calculator total.
	 */
	protected void updateTotal(double amount)
	{
		// Only the upper limit is checked; results below MIN_VALUE are still shown.
		if (amount > MAX_VALUE)
		{
			errorDisplay();
			return;
		}

		total = amount;
		String newValue = currencyFormat.format(total);
		inputField.setText(newValue);
		// After a total is shown, the next digit starts a new entry.
		firstDigit = true;
		errorDisplayed = false;
	}


	/**
	 * Add a receipt entry to the receiptList listbox.
	 * @param op The operation just performed.
	 * @param amount The resulting calculator amount (if any)
	 * after the operation was performed.
	 */
	protected void updateReceipt(String op, String amount)
	{
		String receiptString = " ";
		// don't want to put CLEAR on the receipt
		if (op.equals(CLEAR_COMMAND) || (receiptModel.size() == 0))
		{
			op = " ";
		}
		if (amount != null)
		{
			// A null amount, as getTotal returns while an error shows, makes the line just the
			// operator.
			receiptString = op + "          " + amount;
		}
		else if (op != null)
		{
			receiptString = op;
		}
		receiptModel.addElement(receiptString);
 
		int idx = receiptModel.size() - 1;
		// The newest line is scrolled into view and selected so it reads as the current tape
		// entry.
		receiptList.ensureIndexIsVisible(idx);
		receiptList.setSelectedIndex(idx);
	}

   
	/**
	 * Reset the display field.
	 */
	protected void clearDisplay()
	{
		inputField.setText(INITIAL_VALUE);
		firstDigit = true;
		errorDisplayed = false;
	}

   
	/**
	 * Perform the last operation and set the total appropriately.
	 */
	protected void performOperation()
	{
		// While an error shows, operators do nothing until a clear resets the state.
		if (errorDisplayed) return;
		// With no new digits, the total is shown again unchanged, so pressing operators in a row
		// only swaps the pending operator.
		if (firstDigit)
		{
			updateTotal(total);
			return;
		}

		String tempString = inputValue;
		double currentValue = 0;
		double tempTotal = 0;
		try
		{
			// After multiply, "3" means 3; otherwise "300" becomes 3.00 with a factor of 100.
			currentValue = Double.valueOf(tempString).doubleValue(); 
			if (!lastOp.equals(MULTIPLY_COMMAND))
				currentValue /= CONVERSION_FACTOR;
			}
		catch (Exception e)
		{
			errorDisplay();
			return;
		}
		// The receipt gets the displayed operand together with the operator that applies to it,
		// before the result replaces the display.
		updateReceipt(lastOp, inputField.getText());

		if (lastOp.equals(CLEAR_COMMAND))
		{
			tempTotal = currentValue;
		}
		else if (lastOp.equals(ADD_COMMAND))
		{
			tempTotal = total + currentValue;
		}
		else if (lastOp.equals(SUBTRACT_COMMAND))
		{
			tempTotal = total - currentValue;
		}
		else if (lastOp.equals(MULTIPLY_COMMAND))
		{
			tempTotal = total * currentValue;
		}
		else if (lastOp.equals(DIVIDE_COMMAND))
		{
			// division is not implemented
		}
		else if (lastOp.equals(EQUAL_COMMAND))
		{
			tempTotal = currentValue;
		}

		// A divide leaves the result at zero, so the total is replaced by 0.
		updateTotal(tempTotal);
	}

	/**
	 * Process all button presses from the button bar and keypad.
	 */
	public void actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();
		currentOp = cmd;
		int cmdLength = cmd.length();
		// An empty command string would throw here; every command sent by the keypad and keyPress
		// has at least one character.
		char firstChar = cmd.charAt(0);

		if (Character.isDigit(firstChar) && cmdLength == 1)
		{
			appendDisplay(cmd);
		}
		else if (cmd.equals(ADD_COMMAND))
		{
			performOperation();
			// The operator is stored after running the previous one, so each operator applies to
			// the next number typed.
			lastOp = cmd;
		}
		else if (cmd.equals(SUBTRACT_COMMAND))
		{
			performOperation();
			lastOp = cmd;
		}
		else if (cmd.equals(MULTIPLY_COMMAND))
		{
			performOperation();
			lastOp = cmd;
		}
		else if (cmd.equals(DIVIDE_COMMAND))
		{
			performOperation();
			lastOp = cmd;
		}
		else if (cmd.equals(EQUAL_COMMAND))
		{
			performOperation();
			lastOp = cmd;
			// After equals, the receipt gets a line showing the result.
			updateReceipt(lastOp, inputField.getText());
		}
		else if (cmd.equals(DECIMAL_COMMAND))
		{
			// the decimal point is ignored
			;
		}
		else if (cmd.equals(DOUBLEZERO_COMMAND))
		{
			appendDisplay("0");
			appendDisplay("0");
		}
		else if (cmd.equals(CLEARENTRY_COMMAND))
		{
			clearDisplay();
		}
		else if (cmd.equals(CLEAR_COMMAND))
		{
			// The total is zeroed and lastOp is reset to CLEAR, so the next operator takes the new
			// entry as the total.
			total = 0;
			lastOp = CLEAR_COMMAND;
			clearDisplay();
			receiptModel.clear();
		}
		else if (cmd.equals(BACK_COMMAND))
		{
			back();
		}
		else if (cmd.equals(ENTER_COMMAND))
		{
			performOperation();
			// Setting EQUAL means the next entry replaces the total, as after equals.
			lastOp = EQUAL_COMMAND;
			if (!errorDisplayed)
			{
				// Listeners are told only when the operation ended without an error.
				fireEnterPressed();
			}
		}
		// Focus goes back to Enter so Enter from a keyboard reaches it after any press.
		enterButton.requestFocus();
	}

   
	/**
	 * Add a KeyPadListener to the list of objects to notify when
	 * the enter button is pressed.
	 */
	public void addKeyPadListener(KeyPadListener kpl)
	{
		if (keyPadListeners == null)
		{
			keyPadListeners = new Vector();
		}
		// A listener is added only once, so enterPressed is never sent to it twice.
		if (!keyPadListeners.contains(kpl))
		{
			keyPadListeners.addElement(kpl);
		}
	}
    
	/**
	 * Remove a KeyPadListener from the list of objects to notify when
	 * the enter button is pressed.
	 */
	public void removeKeyPadListener(KeyPadListener kpl)
	{
		if (keyPadListeners == null)
		{
			return;
		}
		keyPadListeners.removeElement(kpl);
	}

	/**
	 * Notify the KeyPadListeners the enter button has been pressed.
	 */
	protected void fireEnterPressed()
	{
		if (keyPadListeners == null)
		{
			return;
		}
		Enumeration e = keyPadListeners.elements();
		while (e.hasMoreElements())
		{
			KeyPadListener kpl = (KeyPadListener) e.nextElement();
			// A new event is built for each listener.
			kpl.enterPressed(FactoryTable.getGUIComponentFactory().makeKeyPadEvent(this, null));
		}
	}

	/**
	 * Notify the KeyPadListeners the cancel button has been pressed.
	 */
	protected void fireCancelPressed()
	{
		if (keyPadListeners == null)
		{
			return;
		}
		Enumeration e = keyPadListeners.elements();
		while (e.hasMoreElements())
		{
			KeyPadListener kpl = (KeyPadListener) e.nextElement();
			kpl.cancelPressed();
		}
	}
    
	/**
	 * From the POS key consumer interface
	 */
	public boolean keyPress(KeyCode key)
	{
		if (key.isFunctionKey())
		{
			int code = key.getLogicalKeyCode();
			String command = null;
			boolean disco = false;
			// Only CLEAR and ENTER function keys are handled; any other function key returns
			// false, so the POS can handle it.
			if (code == CommonFunctionCode.CLEAR) 
			{
				disco = true;
				command = CLEAR_COMMAND;
			}
			else
			if (code == CommonFunctionCode.ENTER)
			{
				disco = true;
				command = ENTER_COMMAND;
			}
			if (command != null)
			{
				ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
				actionPerformed(e);
			}
			return disco;
		}
        
		// Non-function keys send their data string as a command; strings that match no branch are
		// consumed and do nothing.
		String command = key.getDataString();
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		actionPerformed(e);
		return true;
	}
}
