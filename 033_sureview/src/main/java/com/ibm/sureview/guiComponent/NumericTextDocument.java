package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Toolkit;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

/**
 * The Swing plugable model allows you to attach "listeners" to
 * underlying document and other components.
 * You then create "Actions" that when executed can perform specific
 * functions (cut, copy, paste, etc) on specific models.
 *
 * This class implements a document model (all actions are done on this class in
 * the same way that the graphical Swing text components call document methods
 * to perform actions on the text model).
 *
 * This class:
 *	  Checks for only numeric values to be entered
 *	  Formats decimal, weight and currency values when the text is read
 *	  Fires events for invalid input in insert and remove
 *	  Fires events for validation failure for length or range (postValidate)
 *
 * Usage:
 *  To associate a specific type of data, set the appropriate attribute of the document
 *
 */
public class NumericTextDocument extends SureviewDocument
{
	// Class for detecting and managing numeric input into an editor
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	// Decimal separator and scaling; replaced by the default locale's values
	// once the number formats are set up
	private static char DECIMAL_SEPARATOR = '.';
	/**
	 * With the currency digits, CONVERSION_FACTOR is 10 to that power, e.g. 2 digits give 100, so
	 * a keyed "1234" shows as 12.34.
	 */
	private static int DECIMAL_DIGITS = 0;
	private static int CONVERSION_FACTOR = 1;
	
	/**
	 * Decimal and weight values are always shown with at least two fraction digits.
	 */
	private static int FRACTION_DIGITS = 2;
	
	/**
	 * Handles parsing and formating currency amounts in local currency.
	 * Set based upon the default locale's currency.
	 */
	private static NumberFormat currencyFormat = null;
	
	/**
	 * Handles parsing and formating decimal amounts in local currency.
	 * Set based upon the default locale's currency.
	 */
	private static NumberFormat decimalFormat = null;

	/**
	 * Whether only numeric characters are accepted; read once from the
	 * command line properties.
	 */
	public static Boolean enforceNumeric = null;
	
        /**Constructor that initializes member variables*/
	public NumericTextDocument() {
    		super();
		
		moneyStr = new String();
		moneySeg = new Segment();
		// No input validator is set yet here, so both flags start false until setInputValidation
		// runs.
		moneyFlag = isDataCurrency();
		decimalFlag = isDecimalCurrency();

		// The property is read once per JVM; later documents reuse the cached value.
		if (enforceNumeric == null) {
			if (SVProperties.getCommandLineProperties() != null) {
				// look for the existence of the property "enforceNumeric"
				String enforceNumericPropertyStr = SVProperties.getCommandLineProperties().getProperty("JIOP.enforceNumeric");
		
				// Only the exact value "false" turns checking off; a missing property or any other
				// value keeps it on.
				if ((enforceNumericPropertyStr != null) && (enforceNumericPropertyStr.equals("false"))) {
					enforceNumeric = new Boolean(false);
				} else {
					// enforce numerics if the property did not exist or had any other value than "false"
					enforceNumeric = new Boolean(true);
				}
			} else {
				enforceNumeric = new Boolean(true);
			}
		}
  	}


	/**
	 * Insertion of characters into the text buffer.
	 * Check for:
	 *	  Only numeric characters are allowed
	 *	  Optional decimal points are allowed if proper input validation
	 *	  Optional negative signs are allowed if proper input validation
	 *	  Length limits
	 *
	 * Fire InvalidInputEvent for these errors:
	 *	2: InvalidInputEvent on length
	 *	0: InvalidInputEvent on non-numeric
	 */
	@Override
	public void insertString(int offs, String text, AttributeSet attr)
		throws BadLocationException
	{
		// A null insert is ignored with no event.
		if (text == null) {
			return;
		}
		else if ((inputValidator != null) && (getInputValidationEnabled()))
		{
			boolean goodLength = true, validChars = true;
			boolean oldDecimalEntered = decimalSeparatorEntered, oldNegativeEntered = negativeSignEntered;
			char tempChar = ' ';

			// Unboxes the cached flag, which the constructor always sets before any insert.
			if(enforceNumeric == true)
                        {
				char[] testArray = text.toCharArray();
				for (int i = 0; i < testArray.length; i++) {
					// check allowable character for a numeric entry
					if (!isCharacterAllowed(testArray[i])) {
						// Scanning stops at the first bad character; flags set by earlier decimal or
						// sign characters in the same text are restored when the text is rejected.
						validChars = false;
						tempChar = testArray[i];
						break;
					}
				}
			}

			if (validChars) {
				// do we need to check the length
				if (this.inputValidator.hasDataLength()) {
					// Get old length
					int oldLength = getLength();
	
					// Get new length after insertion
					int newLength = oldLength;
					// The length is checked against the unformatted text stored in the document.
					newLength += text.length();
	
					// check for the length of the resulting data
					if (newLength > this.inputValidator.getMaximumDataLength()) {
						goodLength = false;
					}
				}
	
				if (goodLength) {
					if (errorPosted == true) {
						// Error state exists, clear it
						InvalidInputEvent event;
						// Reason 3 clears a posted error before the accepted text goes in.
						event = new InvalidInputEvent(this, ' ', 3);
						fireInvalidCharacterClearedEvent(event);
					}
					super.insertString(offs, text, attr);
				} else {
					// On a length error tempChar is still the space it started as.
					decimalSeparatorEntered = oldDecimalEntered;
					negativeSignEntered = oldNegativeEntered;
					invalidInputError(tempChar, 2);
				}
			} else {
				decimalSeparatorEntered = oldDecimalEntered;
				negativeSignEntered = oldNegativeEntered;
				invalidInputError(tempChar, 0);
			}
		} else {
			// With no validator or validation off, text goes in unchecked and the decimal and sign
			// flags are not updated.
			super.insertString(offs, text, attr);
		}
	}

	/**
	 * Checks whether a character is allowed to be inserted. When numeric
	 * input is enforced all characters entered are verified
	 */
	protected boolean isCharacterAllowed(char ch)
	{
		boolean isOK = true;
		
		if (!Character.isDigit(ch)) {
			// The separator counts only when decimals are allowed; otherwise it falls through to
			// the minus test and then is refused.
			if (ch == DECIMAL_SEPARATOR && isDecimalSeparatorAllowed()) {
				if (decimalSeparatorEntered == false) {
					decimalSeparatorEntered = true;
				} else {
					// disallow multiple decimal points
					isOK = false;
				}
			} else if (ch == "-".charAt(0)) {
				// A minus is accepted only when negatives are allowed, and only once.
				if (this.inputValidator.isNegativeDataAllowed()) {
					if (negativeSignEntered == false) {
						negativeSignEntered = true;
					} else {
						// disallow multiple negative signs
						isOK = false;
					}
				} else {
					isOK = false;
				}
			} else {
				isOK = false;
			}
		} 
		
		return isOK;
	}

	/**
	 * Remove chars at given position. Update our decimal point and negative sign
	 * flags that indicates whether chars exist.
	 */
	@Override
	public void remove(int offs, int len) throws BadLocationException
	{
		InvalidInputEvent event;

		if (errorPosted == true) {
			// Error state exists, clear it
			event = new InvalidInputEvent(this, ' ', 3);
			fireInvalidCharacterClearedEvent(event);
		}
		
		// The text is read before the removal, since it is gone afterward.
		String txt = getText(offs, len);
		// update the flags that indicate the presence of a decimal point and negative sign
		if (txt.indexOf(DECIMAL_SEPARATOR) != -1) {
			// Removing a separator clears the flag, so another one may be typed.
			decimalSeparatorEntered = false;
		}
		if (txt.indexOf("-") != -1) {
			negativeSignEntered = false;
		}
		super.remove(offs, len);
	}

	/**
	 * This method checks the length of entered data to determine if it meets the minimum length
	 * requirements necessary.
	 * To check min length, the following combination logic is used:
	 *	  dataMinLength		 dataLengthRequired
	 *	  0 = optional
	 *	  0					 0 = entire field is optional
	 *	  0					 1 = but, if anything entered, then must meet minimum
	 *	  2					 0 = optional, but, if entered must meet minimum
	 *	  2					 1 = required, and must meet minimum
	 *
	 * Error conditions
	 * Empty (length = 0) and data required: 5
	 * Below min length: 1
	 *
	 * Optional invalid (length > 0)
	 * Invalid number format (format error)
	 * Number below minimum data value: 0
	 * Number above maximum data value: 1
	 */
	@Override
	public boolean postValidate()
	{
		boolean retVal = true;
		
		try {
			if (this.inputValidator == null) {
				//No input validation on field, do not check for anything else
				retVal = true;
			} else {
				int len = getLength();
				//Check for required field
				if (len == 0 && isDataRequired()) {
					invalidInputError(' ', 5);
					retVal = false;
				} else if (len < this.inputValidator.getMinimumDataLength()) {
					//Not meeting min length
					if (isDataRequired()) {
						invalidInputError(' ', 1);
						retVal = false;
					} else if (len > 0) {
						//There is entered data, but does not meet the minimum length
						invalidInputError(' ', 1);
						retVal = false;
					}
				} else if (len < this.inputValidator.getMinimumDataLength() && isDataRequired()) {
					//Did not meet min length
					invalidInputError(' ', 1);
					retVal = false;
				} else if (isDataValueSet() && (isDataRequired() || len > 0)) {
					BigDecimal keyedValue = null;    
					try   
					{
						// Get entry and abs() it because keyed data
						// will be negative with trailing '-' character
						// Only care about absolute value
						keyedValue = new BigDecimal(this.getText(0, len));
						// The value is compared as an absolute value, so -5 and 5 pass or fail the
						// same range.
						keyedValue = keyedValue.abs();
	
						BigDecimal minValueToCheck = inputValidator.getMinimumDataValue();
						BigDecimal maxValueToCheck = inputValidator.getMaximumDataValue();
	
						// do validation for out of range
						retVal = true;
	
						if (keyedValue.compareTo(minValueToCheck) < 0)  {
							//Number below minimum data value
							rangeError(0);
							retVal = false;
						} else if (keyedValue.compareTo(maxValueToCheck) > 0) {
							// A maximum whose integer part is 0 or less is treated as no upper
							// limit.
							if (maxValueToCheck.intValue() > 0) {
								//Number above maximum data value
								//don't compare if max not defined
								rangeError(1);
								retVal = false;
							}
						}
					} catch (Exception formatErro) {
						//Format not valid
						retVal = true;
						//Nothing more we can check
					}   
				}
			}
		} catch (Throwable excp) {
			// Any other failure while validating also counts as valid.
			retVal = true;
		}
	
		SureviewUtilities.trace("NumericTextDocument.postValidate() retVal = " + retVal);
		return retVal;
	}

	/**
	 * Set the beep and indicate the event
	 */
	private void rangeError(int reason)
	{
		if (isBeepOnError()) {
			Toolkit.getDefaultToolkit().beep();
		}

		// Fire an event with the given reason
		String minValueToCheck = inputValidator.getMinimumDataValue().toString();
		String maxValueToCheck = inputValidator.getMaximumDataValue().toString();


		// For data valued related codes, fire the requested event
		RangeEvent event =new RangeEvent(this, reason, minValueToCheck, maxValueToCheck);
		// Reason 0 means too small; any other reason is reported as too large.
		if (reason == 0)
			fireValueTooSmallEvent(event);
		else
			fireValueTooLargeEvent(event);
	}

	/**
	 * This method sets the validation parameters to say if the
	 * prompt data is to be used in a numeric check.
	 * If decimalFunctionCode is equal to Integer.MIN_VALUE then
	 * don't allow decimals. Otherwise, always allow decimals.
	 */
	public void setInputValidation(InputValidation inputValidation)
	{
		if (inputValidation != null)
		{
			super.setInputValidation(inputValidation);

			negativeSignEntered = false;

			// set values based upon input validation
			if (inputValidation.getDecimalFunctionCodeId() != Integer.MIN_VALUE) {
				this.setDecimalSeparatorAllowed(true);
			} else {
				// no decimal function code, so no decimals
				this.setDecimalSeparatorAllowed(false);
			}
			
			// The money and decimal flags are refreshed here because the constructor ran before
			// any validator existed.
			moneyFlag = isDataCurrency();
			decimalFlag = isDecimalCurrency();
		}
	}

	// -------------------------------  The following methods are public methods providing
	// -------------------------------  special support for the SureviewFormattedEditor for
	// -------------------------------  handling quantity data values.

	/**
	 * Set the decimal flag to indicate whether a decimal point is allowed in this field
	 */
	public void setDecimalSeparatorAllowed(boolean decimalSeparatorAllowed)
	{
		this.decimalSeparatorAllowed = decimalSeparatorAllowed;
		
		// Obtain currency format and information for the default locale
		if (currencyFormat == null) {
			// The format statics are shared by all documents and set up only once.
			setCurrencyParameters();
		}
		
		// Obtain decimal format and information for the default locale
		if (decimalFormat == null) {
			setDecimalParameters();
		}
	}
	
	/**
	 * Set the necessary currency parameters based upon the default locale's currency
	 */
	public void setCurrencyParameters() {
		int i;

		// This raises CONVERSION_FACTOR by multiplying rather than resetting it, so a second call
		// would scale it again.
		currencyFormat = NumberFormat.getCurrencyInstance();
		
		if (currencyFormat instanceof DecimalFormat) {
			DecimalFormatSymbols formatSyms = ((DecimalFormat)currencyFormat).getDecimalFormatSymbols();
			DECIMAL_SEPARATOR = formatSyms.getDecimalSeparator();
			DECIMAL_DIGITS = currencyFormat.getMaximumFractionDigits();
	
			for (i=0; i < DECIMAL_DIGITS; i++) {
				CONVERSION_FACTOR *= 10;
			}
		}
	}

	/**
	 * Set the necessary decimal parameters based upon the default locale's currency
	 */
	public void setDecimalParameters() {
		decimalFormat = NumberFormat.getInstance();
		decimalFormat.setMinimumFractionDigits(FRACTION_DIGITS);
		
		if (decimalFormat instanceof DecimalFormat) {
			// Obtain decimal format information
			DecimalFormatSymbols formatSyms = ((DecimalFormat)decimalFormat).getDecimalFormatSymbols();
			// When both setup methods run, this one runs second and sets the separator, digits and
			// factor of 100 that all documents then use.
			DECIMAL_SEPARATOR = formatSyms.getDecimalSeparator();
			DECIMAL_DIGITS = decimalFormat.getMaximumFractionDigits();
			CONVERSION_FACTOR = 100;
		}
	}
	
	/**
	 * Format a currency value for display in the default locale
	 */
	public String formatCurrency(String inputValue) {
		String newValue = inputValue;

		if (currencyFormat == null) {
			setCurrencyParameters();
		}

		// Format the string in the text field
		try {
			StringBuffer temp = new StringBuffer(inputValue);
			// Values that will not parse come back unchanged.
			double tempD = Double.valueOf(temp.toString()).doubleValue();
			tempD /= CONVERSION_FACTOR;
			newValue = currencyFormat.format(tempD);
		} catch (Exception e) {
			// Allow formatting errors that occur after change to pass.
		}

		return newValue;
	}

	/**
	 * Format a weight decimal value for displayed localized output
	 */
	public String formatDecimalWeight(String inputValue) {
		String newValue = inputValue;

		if (decimalFormat == null) {
			setDecimalParameters();
		}
		
		try {
			StringBuffer temp = new StringBuffer(inputValue);
			double tempD = Double.valueOf(temp.toString()).doubleValue();
			tempD /= CONVERSION_FACTOR;
			newValue = decimalFormat.format(tempD);
		} catch (Exception e) {
			// Allow formatting errors that occur after change to pass.
		}
		
		return newValue;
	}
	
	/**
	 * Test if a decimal point is allowed in this field
	 */
	public boolean isDecimalSeparatorAllowed()
	{
		return decimalSeparatorAllowed;
	}

	/**
	 * Test if a data value set is set, either here or by the InputValidation
	 */
	public boolean isDataValueSet()
	{
		boolean retVal = dataValueSet;
		if (this.inputValidator != null) {
			if (this.inputValidator.isDataValueSet()) {
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * Test if the InputValidation marks the data as Money
	 */
	public boolean isDataCurrency()
	{
		boolean retVal = false;
		if (this.inputValidator != null) {
			if (this.inputValidator.isMoney()) {
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * Test if the InputValidation marks the data as Decimal
	 */
	public boolean isDecimalCurrency()
	{
		boolean retVal = false;
		if (this.inputValidator != null) {
			if (this.inputValidator.isDecimal()) {
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * Set if a data value set is set
	 */
	public void setDataValueSet(boolean dataValueSet)
	{
		this.dataValueSet = dataValueSet;
	}

	@Override	
	public void getText(int offset, int length, Segment txt) throws BadLocationException
	{
		super.getText(offset, length, txt);
		
		// A formatter takes precedence; otherwise money formatting comes before decimal
		// formatting.
		if (formatter != null) {
			formatter.format(txt);
		//If money format and segment is not empty
		} else if (moneyFlag && txt.count > 0) {
			//Get the text the lenth specified of the document
			moneyStr = txt.toString();
			//Format with the currency ruoutine
			moneyStr = formatCurrency(moneyStr);
			//Convert back to the type
			txt.array = moneyStr.toCharArray();
			txt.count = moneyStr.length();
			// The segment now points at a new array holding the formatted text, which may differ
			// in length from the stored text.
			txt.offset = 0;
		//If decimal format and segment is not empty
		} else if (decimalFlag && txt.count > 0) {
			//Get the text the lenth specified of the document
			decimalStr = txt.toString();
			//Format with the decimal routine
			decimalStr = formatDecimalWeight(decimalStr);
			//Convert back to the type
			txt.array = decimalStr.toCharArray();
			txt.count = decimalStr.length();
			txt.offset = 0;
		}
	}

	/**
	 * Data fields
	 */
	protected boolean decimalSeparatorAllowed = false;
	protected boolean decimalSeparatorEntered = false;
	protected boolean dataValueSet = false;
	protected boolean negativeSignEntered = false;
	
	protected Segment moneySeg = null;
	protected String moneyStr = null;
	protected String decimalStr = null;
	protected boolean moneyFlag = false;
	protected boolean decimalFlag = false;

}
