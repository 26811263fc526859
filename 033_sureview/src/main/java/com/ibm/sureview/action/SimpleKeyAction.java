package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewPOSData;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.screen.ConfigurableScreen;
import com.ibm.sureview.screen.ScreenManager;
import com.ibm.sureview.screen.SureviewScreen;
import com.ibm.sureview.util.SureviewUtilities;
import com.ibm.sureview.util.Token;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Vector;

// ---------------------------------------------------------------------------
//
// File:        SimpleKeyAction.java
//
// Description: Key action that generates a data field and/or a function code.
//
// ---------------------------------------------------------------------------
public class SimpleKeyAction extends SureviewAction
{
   private static final String copyrightNotice = "Licensed Materials - Property of IBM "
         + "Restricted Materials of IBM "
         + "5799-RQQ, 5639-N74 "
         + "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //--------------------------------------------------------------------
    //***  CONSTANTS

    /** Parameter 4 value indicating that the function code key event
        precedes the data. */
    public static final String FKEY_PRECEDES_DATA = "fkeyPrecedesData";


    //------------------------------------------------------------------------
    //***   CONSTRUCTORS

    /**
       Constructs a action object using the specific action ID.

       @param aID                    The action ID.
    */
    public SimpleKeyAction ( String aID )
    {
        // Starts with data sent ahead of the function code; only the SureviewActionData
        // constructor and the "function-code-precedes-data" element can flip this.
        super( aID );
        dataPrecedes = true;
    }

    /**
       Constructs an action object using the specific action ID and
       information from the attributes in the passed Hashtable.

       @param aID                    The action ID.
       @param attributes             Key/value pair Hashtable.
    */
    public SimpleKeyAction ( String aID, Hashtable attributes )
    {
        super( aID, attributes );

        String tempStr;

        // The flag stays false unless the attribute is present; Boolean.valueOf treats anything
        // but a case-insensitive "true" as false.
        tempStr = (String)attributes.get("data-from-text-field");
        if (tempStr != null)
            dataFromField = Boolean.valueOf(tempStr).booleanValue();
    }

    /**
       Constructs an action object using information from the passed
       SureviewActionData instance.

       @param actionData             A SureviewActionData instance from
                                     which to get the action ID, function
                                     code numbers, data, and parameter 4.
    */
    public SimpleKeyAction (SureviewActionData actionData)
    {
        super( actionData );

        dataPrecedes = true;

        // A null parameter 4 throws a NullPointerException here, so callers must supply at least
        // an empty string.
        String dataPrecedesValue = actionData.getParam4();
        // The match is case-sensitive; any value other than exactly "fkeyPrecedesData" keeps the
        // data ahead of the key.
        if ( dataPrecedesValue.equals(FKEY_PRECEDES_DATA) )
            dataPrecedes = false;
    }





    //------------------------------------------------------------------------
    //***   METHODS

    /**
       Sends any data and function codes to the keyboard queue.

       @param e                  The action event object.
    */
    public void actionPerformed (ActionEvent e)
    {
        super.actionPerformed(e);

        // Post the KeyEvent to keyboard processor
        SureviewState currentState = null;
        currentState = SureviewApplication.getInstance().getSureviewState();
        // The input sequences are fetched again on every press, so a change of application state
        // between presses takes effect.
        inputSequences = currentState.getInputSequences();

        // A configured sequence takes priority; the data, field and function code settings are
        // then ignored.
        if (sequenceStr != null) {
            String sendString = performSubstitutions(sequenceStr);
            inputSequences.postKeySequence(sendString);
        } else {
            String sendData = data;
            if (dataFromField) {
                ScreenManager screenMger = getViewController().getScreenManager();
                SureviewScreen screen = screenMger.getScreen();
                if (screen instanceof com.ibm.sureview.screen.ConfigurableScreen) {
                    TouchTextField field = ((ConfigurableScreen)screen).getActiveTouchTextField();
                    if (field != null) {
                        // Text from the active field replaces the configured data, and the field
                        // is cleared so the same entry is not sent twice.
                        sendData = field.getText();
                        field.resetData();
                    }
                }
            }

            // With data that follows, only the first function code is posted here; the data is
            // sent after the second function code.
            if (sendData != null) {
                if (dataPrecedes)
                    inputSequences.sendToQueue( sendData, functionKeyConstant );
                else
                    inputSequences.postCommand(functionKeyConstant);
            } else {
                // Without data, only the first function code is posted, as a bare command.
                inputSequences.postCommand(functionKeyConstant);
            }

            // Integer.MIN_VALUE marks an unset second function code.
            if (functionKeyConstant2 > Integer.MIN_VALUE) {
                inputSequences.postCommand(functionKeyConstant2);
            }

            if (sendData != null && !dataPrecedes) {
                // Integer.MIN_VALUE is passed as the key, so the trailing data goes out without a
                // function code of its own.
                inputSequences.sendToQueue( sendData, Integer.MIN_VALUE );
            }
        }
    }

    /**
       Sets the flag indicating whether key data precedes or follows the
       function code key event(s).

       @param value                  true if the data precedes the
                                     function code key event.
    */
    public void setDataPrecedesKey (boolean value)
    {
        dataPrecedes = value;
    }

    /**
       Checks to see if data precedes the key.

       @return                       true means data precedes the function
                                     code; false means data follows it.
    */
    public boolean getDataPrecedesKey ()
    {
        return dataPrecedes;
    }

    /**
       Implements the processing start of SAX element definition, retrieving
       attributes.

       @param e                      The element event.
    */
    public void startElement (ElementEvent e)
    {
        super.startElement(e);

        String nname  = e.getElementType();
        String nvalue = e.getElementValue();

        if ( nvalue != null ) {
            // The element says the function code comes first, so "true" (any case) clears
            // dataPrecedes; any other value sets it.
            if (nname.equals("function-code-precedes-data") ) {
                dataPrecedes = true;
                String dataPrecedesValue = nvalue;
                if (dataPrecedesValue.equalsIgnoreCase("true"))
                    dataPrecedes = false;
            } else if (nname.equals("sequence") ) {
                // A non-null sequence makes actionPerformed post the substituted sequence instead
                // of the data and function codes.
                sequenceStr = nvalue;
            }
        }
    }


    //------------------------------------------------------------------------
    //***   INNER CLASSES

    /**
    <br>Used by the SimpleKeyAction class to Tokenize action
        attributes.</br>
    */
    public class Tokenizer {


        //------------------------------------------------------------------------
        //***   CONSTRUCTORS

        /**
        Constructor.

        @param        parseString contains data to be parsed.
        */
        public Tokenizer ( String parseString ) {
            parseStr = parseString;

            // A null or empty string yields no tokens, so tokenAt and nextToken return null at
            // once.
            if (parseString == null || parseString.length() <= 0)
                return;

            /*  Tokenize the string according to the following rule:
                  - consecutive characters of the same recognized
                    token type form one Token instance
*/

            int currentTokenType = 0,
                nextTokenType = 0,
                currentOffset = 1,
                dollarCount = 0;
            // Set while inside a run of digits, so a '.' there joins the number instead of
            // starting a string; "12.5" becomes one number token.
            boolean parsingNumber = false;
            StringBuffer currentTokenBuffer = new StringBuffer();
            StringBuffer buffer = new StringBuffer( parseString );
            char c;

            for (int i=0; i<buffer.length(); i++) {
                c = buffer.charAt(i);

                // decide what type of character is here and what
                //  type of token it begins.
                if (Character.isDigit(c) ||
                    (parsingNumber && c=='.') ) {
                    nextTokenType = TT_NUMBER;
                    parsingNumber = true;
                } else if (c=='+') {
                    nextTokenType = TT_PLUS; parsingNumber = false;
                } else if (c=='*') {
                    nextTokenType = TT_TIMES; parsingNumber = false;
                } else if (Character.isLetter(c) || c=='-' || c=='_' ||
                           c=='.' || c==' ') {
                    nextTokenType = TT_STRING; parsingNumber = false;
                } else if (c=='{') {
                    nextTokenType = TT_START_PROP; parsingNumber = false;
                } else if (c=='$') {
                    parsingNumber = false;
                    // Inside a "{" token, the first '$' stays part of the property start and a
                    // second one turns the whole token into a currency property start; "{$$" gives
                    // one currency token. Outside a property, '$' is plain string text.
                    if ( currentTokenType == TT_START_PROP ) {
                        if ( dollarCount == 0 ) {
                            nextTokenType = TT_START_PROP;
                            dollarCount = 1;
                        } else if ( dollarCount == 1 ) {
                            // The current type is rewritten too, so the '{' and both '$'
                            // characters stay in one token and no split happens here.
                            currentTokenType = TT_START_CURRENCY_PROP;
                            nextTokenType = TT_START_CURRENCY_PROP;
                            dollarCount = 0;
                        }
                    } else {
                        nextTokenType = TT_STRING;
                    }
                } else if (c=='[') {
                    nextTokenType = TT_START_FC; parsingNumber = false;
                } else if (c==']') {
                    nextTokenType = TT_END_FC; parsingNumber = false;
                } else if (c=='}') {
                    // Any other character keeps the previous type and joins the token in progress.
                    nextTokenType = TT_END_PROP; parsingNumber = false;

                }// end branch on decimal value of current character

                // if this is the first iteration, set currentTokenType
                if (i==0) currentTokenType = nextTokenType;

                // if we're moving to a new kind of token now, insert
                //  the token we've found into our Vector and start a
                //  new one.  Also keep track of the offsets of tokens
                //  as we see them start
                if (nextTokenType != currentTokenType) {
                    // Offsets are 1-based for the error messages: in "ab[12]" the "[" token starts
                    // at offset 3.
                    tokens.addElement( new Token( currentTokenType,
                                       new String( currentTokenBuffer ),
                                       currentOffset ) );
                    currentTokenBuffer = new StringBuffer();
                    currentOffset = i+1;
                    currentTokenType = nextTokenType;
                }// end if new kind of token here

                // no matter what happens with the next character,
                //  it needs to go into the StringBuffer so add it
                //  to the existing text.
                currentTokenBuffer.append(c);

            }// end for each character of the string

            // make sure we get all the characters entered and define
            //  a last Token, then relax.
            tokens.addElement( new Token(currentTokenType,
                               new String( currentTokenBuffer ),
                               currentOffset ) );

        }//end Tokenizer constructor method


        //------------------------------------------------------------------------
        //***   METHODS

        /**
        This method will return the token, if any,
            at specified offset from current position
            in parsing.

        @param        index is the offset to return a token from.
        @return       the token at the specified offset.
        */
        public Token tokenAt( int index ) {
            // Returns null past the end; callers that call tokenType() on the result must check
            // the count first.
            Token retVal = null;
            if ( ( tokenIndex + index ) < tokens.size() )
                retVal = (Token)tokens.elementAt(tokenIndex+index);
            return retVal;
        }//end tokenAt method


        /**
        This method will get the next token in the parse string.

        @return       the next token in the parse string.
        */
        public Token nextToken() {
            Token retValue = null;
            // The index only moves when a token exists, so calling past the end is harmless and
            // keeps returning null.
            if (tokenIndex < tokens.size())
                retValue = (Token)tokens.elementAt(tokenIndex);
            if (retValue != null)
                tokenIndex++;
            return retValue;
        }//end nextToken method


        /**
        This method will determine the number of
            tokens remaining to be parsed.

        @return         the number of tokens remaining to be parsed.
        */
        public int remainingTokenCount() {
            return tokens.size() - tokenIndex;
        }//end remainingTokenCount method

        /**
        This method will return the sequence string.

        @return         the sequence string.
        */
        public String getSequence() {
            return parseStr;
        }//end getSequence

        //------------------------------------------------------------------------
        //***   FIELDS

        /** Recorded sequence of parsing source. */
        public String parseStr = null;

        /** Vector to hold tokens parsed from source. */
        public Vector tokens = new Vector();

        /** Marker to indicate index within parse string. */
        public int tokenIndex = 0;
    }

    /**
     * Shared parse state: propInFunctionCode and tokenizer are kept per instance between recursive
     * calls, so one instance must not evaluate two sequences at once.
     */
    protected boolean dataPrecedes = true;
    protected boolean propInFunctionCode = false;
    public boolean dataFromField = false;
    public String sequenceStr = null;
    public Tokenizer tokenizer = null;

    /*
      Keyboard sequence tokens.
     */

    public static int TT_NUMBER = 6;
    public static int TT_STRING = 1;
    public static int TT_START_FC = 2;
    public static int TT_END_FC = 3;
    public static int TT_START_PROP = 4;
    public static int TT_END_PROP = 5;
    public static int TT_PLUS = 7;
    public static int TT_START_CURRENCY_PROP = 8;
    public static int TT_TIMES = 9;

    /**
     * Both patterns are set once in the static initializer and shared by every instance through
     * the shared currencyFormat.
     */
    public static String originalParsePattern;
    public static String nonCurrencySymbolParsePattern;
    public static NumberFormat currencyFormat;  // The locale-dependent currency formatter


    /**
       Perform substitutions on a string.
     */
    public String performSubstitutions(String sequence) {
        // A new tokenizer per call resets the token position; propInFunctionCode is not reset
        // here.
        tokenizer = new Tokenizer(sequence);
        return evaluateSequence().toString();

    }

    /**
       Recursive evaluation
     */
    public StringBuffer evaluateSequence() {
        // Each call handles the token at the current position and then recurses for the rest, so
        // the recursion depth grows with the token count.
        StringBuffer retVal = new StringBuffer();

        Token token = tokenizer.tokenAt(0);
        if (token != null) {
            if (token.tokenType() == TT_NUMBER ||
                token.tokenType() == TT_STRING ||
                token.tokenType() == TT_PLUS ||
                token.tokenType() == TT_TIMES) {
                retVal.append(tokenizer.nextToken().value()).append(evaluateSequence());

            } else if (token.tokenType() == TT_START_FC) {
                // "[" directly before a property is copied as text, and the matching "]" is then
                // allowed because propInFunctionCode is set.
                if ((tokenizer.tokenAt(1).tokenType() == TT_START_PROP) ||
                    (tokenizer.tokenAt(1).tokenType() == TT_START_CURRENCY_PROP)) {
                    // Since '[' is valid character in this context we can just ignore it.
                    propInFunctionCode = true;
                    retVal.append(tokenizer.nextToken().value());
                    retVal.append(evaluateSequence());
                } else {
                    // A function code must be "[", a number and "]"; "[12]" is copied unchanged. A
                    // malformed one stops evaluation and returns only the text built so far.
                    if (tokenizer.remainingTokenCount() < 3) {
                        SureviewUtilities.dump("Error: Malformed function code expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+ getComponentID()+".");
                        return retVal;
                    }
                    if (tokenizer.tokenAt(1).tokenType() != TT_NUMBER ||
                        tokenizer.tokenAt(2).tokenType() != TT_END_FC) {
                        SureviewUtilities.dump("Error: Malformed function code expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                        return retVal;
                    }
                    retVal.append(tokenizer.nextToken().value()); // [
                    retVal.append(tokenizer.nextToken().value()); // num
                    retVal.append(tokenizer.nextToken().value()); // ]
                    retVal.append(evaluateSequence());
                }
            } else if (token.tokenType() == TT_END_FC) {
                // A "]" with no preceding "[" plus property is malformed and ends evaluation.
                if (!propInFunctionCode) {
                    SureviewUtilities.dump("Error: Malformed function code expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                    return retVal;
                } else {
                    propInFunctionCode = false;
                    retVal.append(tokenizer.nextToken().value());
                    retVal.append(evaluateSequence());
                }
            } else if (token.tokenType() == TT_START_PROP ||
                       token.tokenType() == TT_START_CURRENCY_PROP) {
                int propType = token.tokenType();

                // Under normal conditions there will be at least three more tokens.
                if (tokenizer.remainingTokenCount() < 3 ||
                    tokenizer.tokenAt(1).tokenType() != TT_STRING) {
                    SureviewUtilities.dump("Error: Malformed property value expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                    return retVal;
                }

                int idx = 1;
                // Relies on a terminating token after the name; a sequence ending inside the name
                // makes tokenAt return null.
                while (tokenizer.tokenAt(idx).tokenType() == TT_STRING ||
                       tokenizer.tokenAt(idx).tokenType() == TT_NUMBER) {
                    idx++;
                }
                if (tokenizer.tokenAt(idx).tokenType() == TT_END_PROP) {
                    // This is a standard property.  Just append the value.
                    tokenizer.nextToken();  // Toss {
                    StringBuffer propName = new StringBuffer();
                    for (int i=1; i<idx; i++)
                        propName.append(tokenizer.nextToken().value());
                    tokenizer.nextToken();  // Toss }
                    String propNameStr = propName.toString();
                    // "{name}" is replaced by the property value; "{$$name}" gives only the digits
                    // of its currency-formatted value.
                    retVal.append(getPropertyValue(propNameStr, (propType == TT_START_CURRENCY_PROP)));
                    retVal.append(evaluateSequence());
                    return retVal;
                } else if (tokenizer.tokenAt(idx).tokenType() == TT_PLUS ||
                           tokenizer.tokenAt(idx).tokenType() == TT_TIMES) {
                    // <op> before TT_END_PROP
                    int operation = tokenizer.tokenAt(idx).tokenType();

                    tokenizer.nextToken();  // Toss {
                    StringBuffer propName = new StringBuffer();
                    for (int i=1; i<idx; i++)
                        propName.append(tokenizer.nextToken().value());
                    tokenizer.nextToken();  // Toss <op>
                    String propNameStr = propName.toString();

                    // Arithmetic always reads the plain value; currency formatting is applied to
                    // the result afterwards.
                    String propValueStr = getPropertyValue(propNameStr, false);
                    BigDecimal propVal = null;
                    try {
                        String newPropVal = SureviewUtilities.convertFormattedStringToBigDecimalString(propValueStr);
                        propVal = new BigDecimal(newPropVal);
                    } catch (NumberFormatException nfe) {
                        SureviewUtilities.dump("Error: Invalid expression for SimpleKeyAction with id = "+getComponentID()+".  The value of the property "+propNameStr+" is "+propValueStr+" which is not a valid number.");
                        try {
                            // An unparseable value counts as 0, so "{x+5}" with a non-numeric x
                            // yields 5.
                            propVal = new BigDecimal("0.0");
                        } catch (NumberFormatException nfe2) {
                        }
                    }

                    if (tokenizer.remainingTokenCount() < 2) {
                        SureviewUtilities.dump("Error: Malformed property value expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                        return retVal;
                    }

                    // The text only stops when neither a number nor a closing brace follows.
                    if (tokenizer.tokenAt(0).tokenType() != TT_NUMBER &&
                        tokenizer.tokenAt(1).tokenType() != TT_END_PROP) {
                        SureviewUtilities.dump("Error: Malformed property value expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                        return retVal;
                    }

                    BigDecimal constant = null;
                    try {
                        constant = new BigDecimal(tokenizer.tokenAt(0).value());
                    } catch (NumberFormatException e) {
                        SureviewUtilities.dump("Error: Malformed property value expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                        return retVal;
                    }

                    BigDecimal result = null;
                    // Worked example: value "2.50" with "*3" gives 7.50; BigDecimal keeps the
                    // scale of the operands.
                    if (operation == TT_PLUS)
                        result = propVal.add(constant);
                    else
                        result = propVal.multiply(constant);

                    String appendVal = result.toString();
                    if (propType == TT_START_CURRENCY_PROP) {
                        try {
                            appendVal = formatForCurrencyInput(appendVal);
                        } catch (ParseException e) {
                            SureviewUtilities.dump("Error: Invalid currency value in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                            return retVal;
                        }
                    }

                    retVal.append(appendVal);
                    // Tokens after the operator are consumed only once the result has been
                    // appended.
                    tokenizer.nextToken();  // Toss number
                    tokenizer.nextToken();  // Toss }
                    retVal.append(evaluateSequence());
                    return retVal;

                } else {
                    SureviewUtilities.dump("Error: Malformed property value expression in sequence "+tokenizer.getSequence()+" at offset "+token.getOffset()+" in SimpleKeyAction with id "+getComponentID()+".");
                    return retVal;
                }
            }// End branch for TT_START_PROP
        }
        return retVal;

    }

    /**
       Returns the property value. If value is not found, an empty String is returned.  Returns only the
       digits of the currency-formatted property value if currencyFormat is true.
     */
    public String getPropertyValue(String propName, boolean currencyFormat) {
        String retVal = "";
        // Lookup order sets priority: the first source with a non-null value for the name wins,
        // with POS data first and user data last.
        SureviewPOSData[] dataObjects = {
            SureviewApplication.getInstance().getPOSData(),
            SureviewApplication.getInstance().getWorkstationStatus(),
            SureviewApplication.getInstance().getOperatorAuthorization(),
            SureviewApplication.getInstance().getTerminalOptions(),
            SureviewApplication.getInstance().getStoreOptions(),
            SureviewApplication.getInstance().getUserData()};

        Object value = null;
        for(int i=0; i<dataObjects.length; i++) {
            value = dataObjects[i].get(propName);
            if(value != null) break;
        }

        if (value == null) {
            SureviewUtilities.dump("Error: Unable to retrieve property value for "+propName+" in SimpleKeyAction with id "+getComponentID());
        } else {
            // Values of other types leave the result empty without an error message.
            if (value instanceof String) {
                retVal = (String)value;
            } else if (value instanceof Integer) {
                retVal = ((Integer)value).toString();
            } else if (value instanceof Boolean) {
                retVal = ((Boolean)value).toString();
            }
            // Value might have leading or trailing blanks.
            retVal = retVal.trim();
            // For currency, an unparseable value becomes an empty string instead of stopping the
            // sequence.
            if (currencyFormat && retVal != null) {
                try{
                    retVal = formatForCurrencyInput(retVal);
                } catch (ParseException e) {
                    SureviewUtilities.dump("Error: Invalid currency value for property "+propName+", value = "+retVal+" in SimpleKeyAction with id "+getComponentID());
                    retVal = "";
                }
            }
        }

        return retVal;

    }

    /**
       Format a value for currency field entry in sequence.
     */
    public String formatForCurrencyInput(String value) throws ParseException {
        String retVal = null;
        String currencyStr = null;
        DecimalFormat formatter = null;

        // Parsing first uses the pattern without currency symbols so bare numbers like "12.34" are
        // accepted. Since the formatter is static and shared, the pattern is restored on both
        // paths; concurrent callers can still see each other's pattern.
        try {
            // The following code makes the assumption that we are using DecimalFormat.

            // Apply the non-currency oriented parse pattern to the incoming property value
            if(currencyFormat instanceof DecimalFormat)
            {
                formatter = (DecimalFormat) currencyFormat;
                formatter.applyLocalizedPattern(nonCurrencySymbolParsePattern);
            }

            // Parse and then format the incoming property value using the soft parse pattern
            currencyStr = currencyFormat.format(currencyFormat.parse(value));

            // Re-apply the original parse pattern since the NumberFormat object is shared
            if (formatter != null) {
                formatter.applyLocalizedPattern(originalParsePattern);
            }
        }
        catch (ParseException e) {
            // restore the parse pattern if we were able to apply
            if (formatter != null) {
                formatter.applyLocalizedPattern(originalParsePattern);
            }

            // parse/format with a soft pattern failed, so attempt the parse/format with the
            // assumption that we have a currency-symbol.
            currencyStr = currencyFormat.format(currencyFormat.parse(value));
        }

        // Only the digits are kept, so separators and symbols are dropped: "$1,234.50" becomes
        // "123450".
        StringBuffer buf = new StringBuffer();
        char c;
        for (int i=0; i< currencyStr.length(); i++)
        {
            c = currencyStr.charAt(i);
            if(Character.isDigit(c))
            buf.append(c);
        }
        retVal = new String(buf);
        return retVal;
    }// End formatForCurrencyInput

    public static NumberFormat getCurrencyFormatter()
    {
       NumberFormat retVal = null;
       retVal = NumberFormat.getCurrencyInstance();

       // Generate and verify the default and non-currency parse patterns
       if (retVal instanceof DecimalFormat)
       {
           originalParsePattern = ((DecimalFormat)retVal).toLocalizedPattern();

           // Attempt to strip out the possible currency symbols
           StringBuffer buf = new StringBuffer();
           char c;
           for (int i=0; i<originalParsePattern.length(); i++) {
               c = originalParsePattern.charAt(i);
               // Removes the generic currency sign and '$' to build the symbol-free parse pattern.
               if(c != '\u00a4' && c != '$')
               buf.append(c);
           }
           nonCurrencySymbolParsePattern = new String(buf);
       }
       // When the instance is not a DecimalFormat, both patterns stay null and
       // formatForCurrencyInput skips pattern switching.
       return retVal;
    }

    static { currencyFormat = getCurrencyFormatter(); }
}// end SimpleKeyAction class methods
