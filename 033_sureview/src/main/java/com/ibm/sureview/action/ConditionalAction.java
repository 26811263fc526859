/*
 * Holds a set of conditions, each tied to a list of actions, and when this action fires it runs
 * the actions of every condition that evaluates true. The set is built while the action definition
 * is read. startElement opens a new action list for each condition element and adds the action
 * elements that follow it. A Condition splits an expression such as [$total] >= 10 into tokens
 * with the inner Tokenizer. It then reads the property name, the operator and the constant in that
 * order from one shared token cursor, looks the property up in the application's data objects, and
 * compares the value as a number or as text.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewPOSData;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.util.SureviewUtilities;
import com.ibm.sureview.util.Token;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An action class that will conditionally perform various actions, depending
 * on whether a certain condition holds.
 */
public class ConditionalAction extends SureviewAction
{

    private static final String copyrightNotice = 
        "Licensed Materials - Property of Examplesoft " + 
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " + 
        "(c) Copyright Examplesoft 2001, 2003  " + 
        "All Rights Reserved. " + 
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by " + 
        "GSA ADP Schedule Contract with Examplesoft."; 


    /*
     * Define the names for various tokens in the expression parsed by the Tokenizer class below.
     *     e.g. [$propertyName1]  != 'xxxxxx'
     *          [ $ propertyName1 ] == 10
     */
    public static int TT_NUMBER         = 1;    // NUMBER:      any sequence of digit and/or period chars
    public static int TT_STRING         = 2;    // STRING       any sequence of non-operator words,
                                                //              can optionally be enclosed by single quotes.
    public static int TT_START_PROP     = 3;    // [            starting bracket symbol
    public static int TT_END_PROP       = 4;    // ]            ending bracket symbol
    /**
     * Values 5 through 10 are all operators; the tokenizer relies on currentTokenType >= TT_EQUAL
     * to tell that an operator came just before a minus sign.
     */
    public static int TT_EQUAL          = 5;    // =            equal operator
    public static int TT_NOT_EQUAL      = 6;    // !=           does not equal operator
    public static int TT_GREATER        = 7;    // >            greater than operator
    public static int TT_LESS           = 8;    // <            less than operator
    public static int TT_GREATER_EQUAL  = 9;    // >=           greater than or equal operator
    public static int TT_LESS_EQUAL     = 10;   // <=           less than or equal operator


    /**
     * The Tokenizer class provides an easy way of separating the expression
     * into easy to parse tokens such as a property value enclosed in square brackets,
     * a numeric value and logical equality operators.
     */
    public class Tokenizer
    {
        /**
         * Splits the whole string in one pass. A token ends only when the next character's type
         * differs from the current one, so adjacent characters of the same type merge. For
         * [$total] >= 10 the tokens are '[$' (start), 'total' (string), ']' (end), '>='
         * (greater-equal) and '10' (number). A null or empty string leaves the token list empty.
         */
        public Tokenizer(String parseString)
        {
            parseStr = parseString;
            if (parseString != null && parseString.length() > 0)
            {
                final StringBuffer buffer = new StringBuffer(parseString);
                // currentTokenType is the type of the token being collected, and nextTokenType is
                // the type the current character would start. A character that no branch matches,
                // such as '(', leaves nextTokenType unchanged and so joins the current token.
                int currentTokenType      = 0;
                int nextTokenType         = 0;
                // Offsets are 1-based: a token that starts at index i is recorded with offset i+1.
                int currentOffset         = 1;
                // Counts the '$' already merged into the start bracket, so only the first '$'
                // after '[' belongs to the start token and a second one begins the property name.
                int dollarCount           = 0;
                boolean parsingNumber     = false;
                boolean parsingQuotedString = false;
                StringBuffer currentTokenBuffer = new StringBuffer();
                for (int i=0; i<buffer.length(); i++)
                {
                    final char c = buffer.charAt(i);
                    // Spaces outside quotes are dropped, so '[ $ total ]' tokenizes the same as
                    // '[$total]'.
                    if (c == ' ' && !parsingQuotedString)
                    {
                        continue;
                    }
                    // Inside quotes every character except the closing quote is text, so digits,
                    // operators and spaces in 'a >= 1' stay in one string token.
                    if (parsingQuotedString && c != '\'')
                    {
                        nextTokenType = TT_STRING;
                        parsingNumber = false;
                    }
                    else if (Character.isDigit(c) || (parsingNumber && c == '.') ||
                             (c == '-' && currentTokenType >= TT_EQUAL &&
                              i+1 < buffer.length() && Character.isDigit(buffer.charAt(i+1))))
                    {
                        // A digit starts or continues a number, and so does a period while a
                        // number is in progress. A minus counts too when it comes right after an
                        // operator and directly before a digit, so in [$x] < -5 the constant is
                        // -5. A minus anywhere else is part of a string.
                        nextTokenType = TT_NUMBER;
                        parsingNumber = true;
                    }
                    else if (Character.isLetter(c) || 
                             c == '-' ||
                             c == '_' ||
                             c == '.' ||
                             c == ' ' ||                 // allow spaces only if quoted string
                             (c == '$' && currentTokenType != TT_START_PROP) ||
                             (c == '$' && currentTokenType == TT_START_PROP && dollarCount == 1)
                            )
                    {
                        // Letters, '-', '_', '.' and any '$' not at the start position form
                        // strings; entering a string also resets dollarCount.
                        nextTokenType = TT_STRING;
                        parsingNumber = false;
                        dollarCount   = 0;
                    }
                    else
                    {
                        // An opening quote starts a string token and switches on quoted mode, and
                        // the closing quote switches it off. The quote characters are never
                        // stored, so 'abc' yields abc.
                        if (c == '\'' && !parsingQuotedString)
                        {
                            nextTokenType = TT_STRING;
                            parsingQuotedString = true;
                        }
                        else if (c == '\'' && parsingQuotedString)
                        {
                            nextTokenType = TT_STRING;
                            parsingQuotedString = false;
                        }
                        else if (c == '[')
                        {
                            nextTokenType = TT_START_PROP;
                            parsingNumber = false;
                        }
                        else if (c == '$' && 
                                  currentTokenType == TT_START_PROP && dollarCount == 0)
                        {
                            // The first '$' right after '[' stays in the start token, making '[$'
                            // a single token that getProperty treats as the property start.
                            parsingNumber   = false;
                            nextTokenType = TT_START_PROP;
                            dollarCount     = 1;
                        }
                        else if (c == '=' && 
                                 currentTokenType != TT_NOT_EQUAL &&
                                 currentTokenType != TT_LESS &&
                                 currentTokenType != TT_GREATER)
                        {
                            // '=' starts an equal token unless it follows '!', '<' or '>'. A
                            // second '=' also gets TT_EQUAL, so '==' merges into one token and a
                            // single '=' means the same.
                            nextTokenType   = TT_EQUAL;
                            parsingNumber = false;
                        }
                        else if (c == '=' && currentTokenType == TT_NOT_EQUAL)
                        {
                            nextTokenType = TT_NOT_EQUAL;
                            parsingNumber = false;
                        }
                        else if (c == '=' && currentTokenType == TT_GREATER)
                        {
                            nextTokenType = TT_GREATER_EQUAL;
                            // '>=' is formed by changing the type of the token already being
                            // collected instead of opening a new one, so '>' and '=' end up in one
                            // greater-or-equal token; '<=' works the same way below.
                            currentTokenType = TT_GREATER_EQUAL;
                            parsingNumber = false;
                        }
                        else if (c == '=' && currentTokenType == TT_LESS)
                        {
                            nextTokenType = TT_LESS_EQUAL;
                            currentTokenType = TT_LESS_EQUAL;
                            parsingNumber = false;
                        }
                        else if (c == '!')
                        {
                            // '!' opens a not-equal token, and the '=' after it keeps that type,
                            // so '!=' is one token.
                            nextTokenType = TT_NOT_EQUAL;
                            parsingNumber = false;
                        }
                        else if (c == '>')
                        {
                            nextTokenType = TT_GREATER;
                            parsingNumber = false;
                        }
                        else if (c == '<')
                        {
                            nextTokenType = TT_LESS;
                            parsingNumber = false;
                        }
                        else if (c == ']')
                        {
                            nextTokenType = TT_END_PROP;
                            parsingNumber = false;
                        }
                    }

                    // reset the current token type for first character in sequence
                    if (i == 0)
                    {
                        // The first character seeds the current type so that no empty token is
                        // stored before it.
                        currentTokenType = nextTokenType;
                    }
                        
                    // if we are starting to parse a new token, store the current buffer
                    if (nextTokenType != currentTokenType)
                    {
                        // On a type change the collected text is stored as a finished token with
                        // the offset where it began, and collection restarts with this character.
                        tokens.addElement(new Token(currentTokenType, new String(currentTokenBuffer), currentOffset));
                        currentTokenBuffer = new StringBuffer();
                        currentOffset = i+1;
                        currentTokenType = nextTokenType;
                    }
                    
                    // append current character to the token buffer (except for quote character)
                    if (c != '\'')
                    {
                        currentTokenBuffer.append(c);
                    }
                }

                // append any remaining token
                tokens.addElement(new Token(currentTokenType, new String(currentTokenBuffer), currentOffset));
            }
        }
 
        /**
         * Peeks without consuming. The index is relative to the cursor, so tokenAt(0) is the next
         * unread token, and a position past the end gives null.
         */
        public Token tokenAt(int index)
        {
            Token retVal = null;
            if (tokenIndex+index < tokens.size())
            {
                retVal = (Token)tokens.elementAt(tokenIndex+index);
            }
            return retVal;
        }
        /**
         * Returns the token under the cursor and advances the cursor by one; at the end it returns
         * null and the cursor stays put.
         */
        public Token nextToken()
        {
            Token retValue = null;
            if (tokenIndex < tokens.size())
            {
                retValue = (Token)tokens.elementAt(tokenIndex);
            }
            if (retValue != null)
            {
                tokenIndex++;
            }
            return retValue;
        }

        /**
         * Number of unread tokens; getProperty uses it to require at least three.
         */
        public int remainingTokenCount()
        {
            return (tokens.size() - tokenIndex);
        }

        public String getSequence()
        {
            return parseStr;
        }

        public String  parseStr = null;
        public Vector  tokens = new Vector();
        /**
         * Cursor shared by tokenAt and nextToken; each parsing step of Condition moves it past
         * what that step consumed.
         */
        public int     tokenIndex = 0;
    }

    /**
     * The Condition class is used to parse and evaluate the condition expression
     * by splitting it up into a property name and a value condition.
     */
    public class Condition
    {
        /**
         * Only stores the text; tokenizing happens inside evaluate, each time it runs.
         */
        public Condition(String expression)
        {
            this.expression = expression;
        }
        /**
         * Tokenizes afresh on every call, so the cursor starts at zero and the condition can be
         * evaluated repeatedly. The three reads must run in the order property, operator,
         * constant, because each consumes tokens from the same tokenizer. Errors are logged
         * through SureviewUtilities.dump and give false, and tokens after the constant are
         * ignored.
         */
        public boolean evaluate()
        {
            boolean retVal = false;

            tokenizer   = new Tokenizer(expression);
            String propVal = getProperty();
            if (propVal != null)
            {
                int op      = getOperatorType();
                // A result of 0 means the token after ']' is not one of the six operators.
                if (op == 0)
                {
                    SureviewUtilities.dump("Error: Invalid condition expression : (" + expression +
                                           ") for ConditionalAction with id = " +
                                           ConditionalAction.this.getComponentID() + ".\n" +
                                           "Condition must contain a logical operator ==, !=, <, >, " +
                                           "<=, >= after the property variable.");
                }
                else
                {
                    Object constant = getConstant();
                    // A number constant selects numeric comparison; a quoted or bare-word constant
                    // selects text comparison.
                    if (constant instanceof BigDecimal)
                    {
                        BigDecimal bdConstant = (BigDecimal)constant;
                        BigDecimal bdPropVal  = null;

                        // strip any currency formatting from the property value
                        propVal = SureviewUtilities.convertFormattedStringToBigDecimalString(propVal);
                        
                        // A property value that is still not a number after its formatting is
                        // stripped, such as abc, makes the result false with an error logged.
                        try
                        {
                            bdPropVal = new BigDecimal(propVal);
                        }
                        catch (NumberFormatException nfe)
                        {
                            SureviewUtilities.dump("Error: Invalid condition expression : (" + expression +
                                                   ") for ConditionalAction with id = " + ConditionalAction.this.getComponentID() + ".\n" +
                                                   "Property value must be numeric to compare it to a number.");
                            return retVal;
                        }
                        if (op == TT_EQUAL)
                        {
                            // BigDecimal.compareTo ignores scale, so a property value of 10.00
                            // equals the constant 10. It returns only -1, 0 or 1, which the tests
                            // below rely on.
                            retVal = (bdPropVal.compareTo(bdConstant) == 0);
                        }
                        else if (op == TT_NOT_EQUAL)
                        {
                            retVal = (bdPropVal.compareTo(bdConstant) != 0);
                        }
                        else if (op == TT_GREATER)
                        {
                            retVal = (bdPropVal.compareTo(bdConstant) == 1);
                        }
                        else if (op == TT_LESS)
                        {
                            retVal = (bdPropVal.compareTo(bdConstant) == -1);
                        }
                        else if (op == TT_GREATER_EQUAL)
                        {
                            retVal = (bdPropVal.compareTo(bdConstant) != -1);
                        }
                        else if (op == TT_LESS_EQUAL)
                        {
                            retVal = (bdPropVal.compareTo(bdConstant) != 1);
                        }
                    }
                    else if (constant != null)
                    {
                        // Text comparison uses String.compareTo, which compares character codes
                        // and is case-sensitive. With the value 10 and the quoted constant '9', >
                        // is false because '1' sorts before '9'. A null constant, produced when
                        // the token after the operator is neither string nor number, leaves the
                        // result false.
                        String constStr = (String)constant;
                        if (op == TT_EQUAL)
                        {
                            retVal = (propVal.compareTo(constStr) == 0);
                        }
                        else if (op == TT_NOT_EQUAL)
                        {
                            retVal = (propVal.compareTo(constStr) != 0);
                        }
                        else if (op == TT_GREATER)
                        {
                            retVal = (propVal.compareTo(constStr) > 0);
                        }
                        else if (op == TT_LESS)
                        {
                            retVal = (propVal.compareTo(constStr) < 0);
                        }
                        else if (op == TT_GREATER_EQUAL)
                        {
                            retVal = (propVal.compareTo(constStr) >= 0);
                        }
                        else if (op == TT_LESS_EQUAL)
                        {
                            retVal = (propVal.compareTo(constStr) <= 0);
                        }
                    }
                }
            }
            return retVal;
        }
        
        /**
         * Expects '[$', then a name made of string and number tokens, then ']', and consumes all
         * of them; fewer than three tokens fails at once because that is the minimum. Name pieces
         * are joined without separators, so [$item1] yields the tokens item and 1 and the name
         * item1. Returns null when the start bracket or the end bracket is missing or too few
         * tokens remain.
         */
        public String getProperty()
        {
            String retVal = null;

            // get and verify the first token is the start of a property [
            Token token = tokenizer.tokenAt(0);
            if (token == null)
            {
                SureviewUtilities.dump("Error: Invalid condition expression : (" + expression + 
                                       ") for ConditionalAction with id = " + ConditionalAction.this.getComponentID());
            }
            else if (token.tokenType() != TT_START_PROP)
            {
                SureviewUtilities.dump("Error: Invalid condition expression : (" + expression + 
                                       ") for ConditionalAction with id = " + ConditionalAction.this.getComponentID() +
                                       ".\nCondition must start with a property variable [$...]");
            }
            else if (tokenizer.remainingTokenCount() < 3)
            {
                SureviewUtilities.dump("Error: Invalid condition expression : (" + expression + 
                                       ") for ConditionalAction with id = " + 
                                       ConditionalAction.this.getComponentID() +                                               ".\nCondition must start with a property variable [$...]");
            }
            else
            {
                final StringBuffer propName = new StringBuffer();
                // Consumes the '[$' start token.
                tokenizer.nextToken(); 
                
                if (tokenizer.tokenAt(0).tokenType() != TT_STRING)
                {
                    SureviewUtilities.dump("Error: Invalid condition expression : (" + expression + 
                            ") for ConditionalAction with id = " + 
                            ConditionalAction.this.getComponentID() +
                            ".\nProperty name must be a valid string.");
                }
                else
                {
                    while (tokenizer.tokenAt(0) != null && 
                           (tokenizer.tokenAt(0).tokenType() == TT_STRING || tokenizer.tokenAt(0).tokenType() == TT_NUMBER))
                    {
                        propName.append(tokenizer.nextToken().value());
                    }
                }

                // verify and get rid of ending token ]
                if (tokenizer.tokenAt(0) == null || tokenizer.tokenAt(0).tokenType() != TT_END_PROP)
                {
                    SureviewUtilities.dump("Error: Invalid condition expression : (" + expression + 
                                           ") for ConditionalAction with id = " + ConditionalAction.this.getComponentID() +
                                           ".\nProperty name must end with ']'.");
                }
                else
                {
                    // Consumes ']' so that the cursor rests on the operator for getOperatorType.
                    tokenizer.nextToken();
                    retVal = getPropertyValue(new String(propName));
                }
            }

            return retVal;
        }
        /**
         * Consumes the token only when it is one of the six operators; otherwise it returns 0 and
         * leaves the cursor unchanged. A missing token is logged here, while a non-operator token
         * is reported by evaluate.
         */
        public int getOperatorType()
        {
            int retVal = 0;
            Token token = tokenizer.tokenAt(0);
            if (token == null)
            {
                SureviewUtilities.dump("Error: Invalid condition expression : (" + expression + 
                                       ") for ConditionalAction with id = " + ConditionalAction.this.getComponentID() +
                                       ".\nCondition must contain a logical operator.");
            }
            else if (token.tokenType() == TT_EQUAL || token.tokenType() == TT_NOT_EQUAL ||
                     token.tokenType() == TT_LESS || token.tokenType() == TT_GREATER ||
                     token.tokenType() == TT_LESS_EQUAL || token.tokenType() == TT_GREATER_EQUAL
                    )
            {
                retVal = token.tokenType();
                tokenizer.nextToken();
            }
            return retVal;
        }
        /**
         * Returns the next token's text as a String for a string token or as a BigDecimal for a
         * number token, consuming it. Any other token type, such as a stray ']', gives null
         * without consuming.
         */
        public Object getConstant()
        {
            Object retVal = null;
            Token token = tokenizer.tokenAt(0);
            if (token == null)
            {
                SureviewUtilities.dump("Error: Invalid condition expression : (" + expression + 
                                       ") for ConditionalAction with id = " + ConditionalAction.this.getComponentID() +
                                       ".\nCondition must contain a constant string or number after the logical operator.");
            }
            else if (token.tokenType() == TT_STRING)
            {
                retVal = token.value();
                tokenizer.nextToken();
            }
            else if (token.tokenType() == TT_NUMBER)
            {
                retVal = new BigDecimal(token.value());
                tokenizer.nextToken();
            }
            return retVal;
        }

        /**
         * Goes through a list of data objects to determine if any contain the property name.
         * If found, the property value is converted to a string and returned.
         */
        public String getPropertyValue(String propName)
        {
            // Starts empty rather than null, so an unknown property still reaches the comparison
            // as an empty string after the error is logged.
            String retVal = "";
            // Searched in this fixed order, and the first object that holds the name wins, so a
            // name present in the POS data hides the same name in the user data.
            SureviewPOSData[] dataObjects = 
            {
                SureviewApplication.getInstance().getPOSData(),
                SureviewApplication.getInstance().getWorkstationStatus(),
                SureviewApplication.getInstance().getOperatorAuthorization(),
                SureviewApplication.getInstance().getTerminalOptions(),
                SureviewApplication.getInstance().getStoreOptions(),
                SureviewApplication.getInstance().getUserData()
            };
            Object value = null;
            for (int i=0; i<dataObjects.length; i++)
            {
                value = dataObjects[i].get(propName);
                if (value != null)
                {
                    break;
                }
            }
            if (value == null)
            {
                SureviewUtilities.dump("Error: Unable to retrieve property value for " + propName + 
                                       " in ConditionalAction with id " + 
                                       ConditionalAction.this.getComponentID());
            }
            else
            {
                // Only String, Integer and Boolean values are converted, and a value of any other
                // type leaves the result empty. Booleans become true or false, so a bare-word
                // constant such as [$flag] == true matches them.
                if (value instanceof String)
                {
                    retVal = (String)value;
                }
                else if (value instanceof Integer)
                {
                    retVal = ((Integer)value).toString();
                }
                else if (value instanceof Boolean)
                {
                    retVal = ((Boolean)value).toString();
                }
                // Trimmed so that spaces around a stored value do not break text equality.
                retVal = retVal.trim();
            }
            return retVal;
        }

        public String expression;
        public Tokenizer tokenizer;
    }

    // Constructor
    public ConditionalAction(SureviewActionData actionData)
    {
        super(actionData);
        // Only this constructor keeps the action data; the attribute-table constructor leaves it
        // null.
        thisActionData = actionData;
    }
    public ConditionalAction(String aID, Hashtable Attributes)
    {
        super(aID, Attributes);
    }
  	
    /**
     * Hashtable enumeration does not follow the order of the condition elements, so when several
     * conditions are true their action lists may run in any order. Condition keeps the default
     * identity equality, so two identical expressions form two separate entries. Each action is
     * run with a null event.
     */
    public void actionPerformed( ActionEvent e )
    {
        // evaluate each conditional and execute the associated actions if the conditional is true
        Enumeration conditions = vectors.keys();
        while (conditions.hasMoreElements())
        {
            Condition condition = (Condition)conditions.nextElement(); 
            if (condition.evaluate())
            {
                Enumeration actions = ((Vector)vectors.get(condition)).elements();
                while (actions.hasMoreElements())
                {
                    SureviewAction action = (SureviewAction)actions.nextElement();
                    action.actionPerformed((ActionEvent)null);
                }
            }
        }
    }

    /**
     * Called for each element while the action definition is read. A condition element opens a new
     * action list, and every action element after it is created through the action factory and
     * added to that list until the next condition.
     */
    public void startElement(ElementEvent e)
    {
        super.startElement(e);
        String elementType = e.getElementType();
        if (elementType.equals("condition"))
        {
            String expression = (String)e.getAttributes().get("expression");
            if (expression != null)
            {
                currentActionVector = new Vector();
                vectors.put(new Condition(expression), currentActionVector);
            }
            else
            {
                // A condition without an expression gets no entry. Actions that follow it are
                // still created but are kept in no list until the next valid condition.
                currentActionVector = null;
            }
        }
        else if (elementType.equals("action"))
        {
            Hashtable ht = e.getAttributes();
            if (ht != null)
            {
                String id = (String)ht.get("id");
                SureviewAction action = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction(id, e.getAttributes() );
                if (currentActionVector != null)
                {
                    currentActionVector.addElement(action);
                }
            }
        }
        else if (elementType.indexOf("Action") != -1)
        {
            // Any other element whose name contains Action is built as an action, and its class
            // defaults to the element name when the class attribute is absent or empty.
            Hashtable ht = e.getAttributes();
            String className = (String)ht.get("class");
            if (className == null || className.length() == 0)
            {
                ht.put("class", elementType);
            }
            String id = (String)ht.get("id");
            SureviewAction action = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
            if (currentActionVector != null)
            {
                currentActionVector.addElement(action);
            }
        }
    }

    /**
     * Maps each Condition to the Vector of SureviewAction objects that run when it is true.
     */
    protected Hashtable vectors = new Hashtable();
    /**
     * The list that action elements are added to. It is set by the latest condition element, and
     * it is null before any condition or after a condition without an expression.
     */
    protected Vector  currentActionVector;
    protected SureviewActionData thisActionData = null;
}
