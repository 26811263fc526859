package com.ibm.sureview.guiComponent;

import com.ibm.sureview.util.SureviewUtilities;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.StringTokenizer;

/**
 * A class to hold various modifications to a property.  In the key name for this
 * class the modifications are identified (for example $AMTWITHTAX, where the
 * property AMTWITHTAX is modified by the $ sign).  This class
 * can filter a string and make modifications using $ + - or * to the values
 * before returning the filtered value.
 * 
 *  */

public class TextVariableModifier {

    /** Used in parsing the TextVariables.  */
    public static String PLUS_FUNCTION = "+";

    /** Used in parsing the TextVariables.  */
    public static String MINUS_FUNCTION = "-";

    /** Used in parsing the TextVariables.  */
    public static String TIMES_FUNCTION = "*";

    /** Holds the copyright */
    private final static String copyrightNotice = "Licensed Materials - Property of ExampleCo "
            + "Restricted Materials of ExampleCo 5799-RQQ, 5639-N74"
            + " (c) Copyright ExampleCo Corp. 1999, 2003  "
            + "All Rights Reserved. US Government Users "
            + "Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule "
            + "Contract with ExampleCo Corp.";

    /** The name of the property to be modified. */
    protected String propName;

    /** The function to be appied in the modification. */
    protected String function;

    /** The value to be used in the modification. */
    protected String modValue;

    /** Option stating if the value should be formatted as currency. */
    protected boolean currencyFormat;

    /** The currency format to use based on local. */
    protected NumberFormat currencyFormatter;

    /**
     * Creates and uses the text variable to set the modifier.
     * 
     * @param variable The text variable from which the info is parsed.
     */
    public TextVariableModifier(String variable) {
        super();
        parseVariable(variable);
    }

    /**
     * Parses the variable into the property name, the function if any, the
     * modification value if any, and the currency format option.  The tokens
     * used are retrieved by calling getParseCharacters.
     * 
     * @param variable The variable to parse.
     */
    public void parseVariable(String variable) {

        String parseTokens = getParseCharacters();
        // Delimiters are returned as tokens, so "$TOTAL+1000.00" yields "$", "TOTAL", "+",
        // "1000.00". Braces are delimiters and are neither stored nor counted as the property
        // name.
        StringTokenizer tokenizer = new StringTokenizer(variable, parseTokens, true);
        boolean isPropName = true;

        while (tokenizer.hasMoreTokens()) {

            String token = tokenizer.nextToken(parseTokens);

            if (token.equals("$")) {
                setFormatAsCurrency(true);
            }else if (token.equals(PLUS_FUNCTION) || token.equals(MINUS_FUNCTION) || 
                      token.equals(TIMES_FUNCTION)) {
                setFunction(token);
                // Any text token after an operator is taken as the modification value; text before
                // the operator is the property name.
                isPropName = false;
            }else if (!token.equals("{") && !token.equals("}")) {
                if (isPropName) {
                    setPropertyName(token);
                }else {
                    setModValue(token);
                }
            }
        }

    }

    /**
     * Returns a list of the possible tokens to be found in a parsed string.
     * 
     * @returns A string containing the following tokens: "{$}+*-".
     */
    public String getParseCharacters() {

        // These characters split the variable text into tokens; only "$", "+", "-" and "*" carry
        // meaning, while braces just separate tokens.
        return new String("{$}+*-");
    }

    /**
     * Creates and returns the key name which is used for encodeing the
     * modifications in the whole key name.
     * 
     * @return String representing the modification and property name.
     */
    public String getKeyName() {

        StringBuffer buf = new StringBuffer();

        // The key name is rebuilt from the parsed parts, for example "$" + "TOTAL" + "+" +
        // "1000.00", and is used to match modifiers and listeners.
        if (formatAsCurrency())
            buf.append("$");
        buf.append(getPropertyName());
        if (function != null)
            buf.append(function);
        if (modValue != null)
            buf.append(modValue);

        return buf.toString();
    }

    /**
     * Returns the property name for this modification.
     * 
     * @return The property name string.
     */
    public String getPropertyName() {

        // Blank is substituted for null so key building and comparisons never see null.
        if (propName == null)
            propName = "";

        return propName;
    }

    /**
     * Returns the function that describes how the property and modification
     * value interact.
     * 
     * @return The function string.
     */
    public String getFunction() {

        if (function == null)
            function = "";

        return function;
    }

    /**
     * Returns the modification value.
     * 
     * @return The modification value string.
     */
    public String getModValue() {

        if (modValue == null)
            modValue = "";

        return modValue;
    }

    /**
     * Returns true or false to the question: Should the resulting value be
     * format appropriately for a currency?
     * 
     * @return boolean true or false.
     */
    public boolean formatAsCurrency() {
        return currencyFormat;
    }

    /**
     * Sets the property name.
     * 
     * @param name The new property name.
     */
    public void setPropertyName(String name) {
        propName = name;
    }

    /**
     * Sets the function defined for this modification.
     * 
     * @param funct The new function for this modification.
     */
    public void setFunction(String funct) {
        function = funct;
    }

    /**
     * Sets the modification value for this modification.
     * 
     * @param val The new modification value.
     */
    public void setModValue(String val) {
        modValue = val;
    }

    /**
     * Sets the value for the question: Should the resulting value be set to the
     * currency format?
     * 
     * @param bool True or False.
     */
    public void setFormatAsCurrency(boolean bool) {

        if (bool)
            currencyFormatter = NumberFormat.getCurrencyInstance();

        currencyFormat = bool;
    }

    /**
     * This method gets a current value for the property associated with this
     * modifier and applies the modification applied in the function.  Each
     * function is applied with the original and the modification value
     * contained in this class.  The modification by each function is done as
     * follows:   + : original + modification value
     *            - : original - modification value
     *            * : original * modification value.
     * 
     * Once the modification is done then the value is formated as a currency
     * if the flag, currencyFormat has been set true.
     * 
     * @param value The current value associated with this property.
     * @returns The value of the modified property.
     */
    public String modifyValue(String value) {

        String retVal = null;
        BigDecimal bigDecVal = null;
        BigDecimal result = null;

        // With no recognised function the value is passed through unchanged, though it may still
        // be formatted as currency.
        if (getFunction().equals(PLUS_FUNCTION)) {
            bigDecVal = convertStringToBigDecimal(value.trim());
            BigDecimal modBigDec = convertStringToBigDecimal(getModValue());
            // Example: a value of 500.05 with +1000.00 gives 1500.05, shown as $1,500.05 in a US
            // locale.
            result = bigDecVal.add(modBigDec);
        }else if (getFunction().equals(MINUS_FUNCTION)) {
            bigDecVal = convertStringToBigDecimal(value.trim());
            BigDecimal modBigDec = convertStringToBigDecimal(getModValue());
            result = bigDecVal.subtract(modBigDec);
        }else if (getFunction().equals(TIMES_FUNCTION)) {
            bigDecVal = convertStringToBigDecimal(value.trim());
            BigDecimal modBigDec = convertStringToBigDecimal(getModValue());
            result = bigDecVal.multiply(modBigDec);
        }

        if (result != null) {
            if (formatAsCurrency()) {
                retVal = convertToCurrency(result);
            }else {
                retVal = result.toString();
            }
        }else {
            if (formatAsCurrency()) {
                BigDecimal decVal = convertStringToBigDecimal(value.trim());
                retVal = convertToCurrency(decVal);
            }else {
                // Without a function or currency flag the original, untrimmed text is returned.
                retVal = value;
            }
        }

        return retVal;
    }

    /**
     * Converts a String into a BigDecial so that it may be modified.
     * 
     * @param val The value contained in a string.
     * @retuns A BigDecimal object.
     */
    public BigDecimal convertStringToBigDecimal(String val) {
        BigDecimal bigD = null;
        try {
            // Formatted input, such as grouping separators, is turned into plain numeric text
            // before parsing.
            String newVal = SureviewUtilities.convertFormattedStringToBigDecimalString(val);
            bigD = new BigDecimal(newVal);
        }
        catch (NumberFormatException nfe) {
            // Invalid text becomes zero so arithmetic can continue; a message is logged only when
            // the text is not blank.
            if (val.length() > 0) {
                SureviewUtilities.dump("Error: Invalid expression for "
                        + "TextVariableModifier with the value of the "
                        + "property " + getPropertyName() + " is " + val
                        + " which is not a valid number.");
            }
            try {
                bigD = new BigDecimal("0.0");
            }
            catch (NumberFormatException nfe2) {
            }
        }
        return bigD;
    }

    /**
     * Converts a BigDecimal to a string in currency format.
     * 
     * @param val The value to be converted to a currency value.
     */
    public String convertToCurrency(BigDecimal val) {

        // Conversion to double may lose precision for very large or very precise values.
        double tempD = val.doubleValue();
        return currencyFormatter.format(tempD);
    }
}
