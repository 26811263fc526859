package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds automation key sequences from the strings held in the "sequence"
 * bundle, resolving embedded function codes and property variables.<p>
 */

public class KeySequence
{
    /**
     * Shared by every KeySequence instance; used only for debug output of the composite
     * constructor's inputs.
     */
    private static Log log = LogFactory.getLog(KeySequence.class);
   
    /** bundle holding the key sequence strings */
    protected static AEFBundle seqBundle = null;
    
    /** lock object */
    protected static Object lock = new Object();
    
    /** Token types */
    public static int TT_NUMBER         = 6;
    public static int TT_STRING         = 1;
    public static int TT_START_FC       = 2;
    public static int TT_END_FC         = 3;
    public static int TT_START_PROP     = 4;
    public static int TT_END_PROP       = 5;
   
    public  String sequenceString = null;
    
    /**
     * Replaced on each performSubstitutions call, so one KeySequence must not resolve two
     * sequences at the same time.
     */
    Tokenizer tokenizer = null;
    
    static String copyright() {
        return   "\n\nLicensed Materials - Property of Example Corp" +
                 "\nxxxx-xxx \n" +
                 "(C) Copyright Example Corp. 2003. All Rights Reserved.\n" +
                 "US Government Users Restricted Rights - Use, duplication or\n" +
                 "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
    
  /**
   * Constructor to create a KeySequence with a single sequence string id.
   * <p>
   * @param  seqStringId         String key sequence string id.
   * 
   */
    public KeySequence(String seqStringId) throws AEFException
    {
        setSequenceString(loadSequenceString(seqStringId));
    }
    
    public KeySequence ()
    {
        /* Creates a KeySequence without loading a sequence string. */
    }
    /**
     * Constructor to create a KeySequence.
     * @param  seqStringId         String key sequence string id.
     * @param  substitutions       Objects to be substituted.
     * 
     */
    public KeySequence(String seqStringId, Object[] substitutions) 
                                                       throws AEFException
    {
        setSequenceString(loadSequenceString(seqStringId));
        if (substitutions != null)
        {
           // The loaded string has already had its function codes and properties resolved, so
           // MessageFormat only sees the remaining {n} placeholders.
           setSequenceString(performVariableSubstitutions(getSequenceString(), substitutions));
        }
    }

   /**
    * Constructor to create a KeySequence.
    * @param  idarray              ArrayList of String key sequence string ids.
    * @param  argarrays            ArrayList of ArrayList of substitutions
    *
    */
    public KeySequence(ArrayList idarray, ArrayList argarrays) throws AEFException{
         // Casts each id and each substitution to String, so logging fails with ClassCastException
         // on non-String arguments when debug is on.
         if(log.isDebugEnabled()){
            StringBuffer buf = new StringBuffer();
            buf.append("KeySequence(idarray=[");
            for(int idx = 0; idx < idarray.size(); idx++){
                buf.append((String)idarray.get(idx));
                if (idx < idarray.size() - 1){
                  buf.append(", ");
                }
            }
            buf.append("], argarrays=[");
            for(int idx = 0; idx < argarrays.size(); idx++){
                buf.append("[");
                ArrayList args = (ArrayList)argarrays.get(idx);
                for(int idx2 = 0; idx2 < args.size(); idx2++){
                    buf.append((String)args.get(idx2));
                    if (idx2 < args.size() - 1){
                       buf.append(", ");
                    }
                }
                buf.append("]");
            }
            buf.append("]");
            log.debug(new String(buf));
         }
         StringBuffer buf = new StringBuffer();
         // argarrays must have at least as many entries as idarray, each an ArrayList, or get(i)
         // throws. Extra entries are ignored.
         for(int i = 0; i < idarray.size(); i++){
            String partialSequence = loadSequenceString((String)idarray.get(i));
            ArrayList argList = (ArrayList)argarrays.get(i);
            // An empty argument list skips MessageFormat, so quotes and braces in that part are
            // left as they are.
            if(argList.size() > 0){
               // Substitution is done per part, so {0} in each part refers to that part's own
               // arguments, not to a shared list.
               partialSequence = performVariableSubstitutions(partialSequence, argList.toArray());
            }
            buf.append(partialSequence);
         }
         setSequenceString(new String(buf));
    }

   /**
    * Perform variable substitutions for the given sequence.
    * @param  sequence            Sequence with variables to be substituted.
    * @param  substitutions       Objects to be substituted.
    * 
    */
    public String performVariableSubstitutions(String sequence, Object[] substitutions)
    {
        String retStr = sequence;
        if (substitutions != null)
        {
            // MessageFormat treats single quotes as escapes and braces as placeholders; a stray
            // '{' throws IllegalArgumentException. For example "<{0}>" with {"12"} gives "<12>".
            MessageFormat messageForm = new MessageFormat(sequence);
            retStr = messageForm.format(substitutions);
        }
        return retStr;
    }

   /**
    * Send the sequence to the workstation.
    * 
    */
    public void sendSequence()  throws AEFException
    {
        try
        {
            // A RemoteException is reported to the caller as an AEFException.
            SessionContext.getSession().getWorkstation().sendKeySequence(getSequenceString());
        }
        catch(RemoteException re)
        {
            throw new AEFException(-107, 0, "KeySequence.sendSequence() " +
                       "unable to send key sequence " + getSequenceString() + ".", re);
        }
    }
    
   /**
    * Set the sequence string.
    * 
    * @param  newString     The new sequence string.
    */
    public void setSequenceString(String newString)
    {
        sequenceString = newString;
    }

   /**
    * Get the sequence string.
    * 
    * @return String is the sequence string.
    */
    public String getSequenceString()
    {
        return sequenceString;
    }

   /**
    * Loads the sequence string from the "sequence" bundle and resolves
    * embedded function codes and property variables.
    * 
    * @param strKey       The key of the sequence in the bundle.
    * @return String is the resolved sequence from the bundle.
    */
    public String loadSequenceString(String strKey) throws AEFException
    {
        String retVal = null;
        
        if (seqBundle == null)
        {
            seqBundle = BundleFactory.getBundle("sequence");
        }
        try
        {
            // A missing key is turned into an AEFException; a null bundle from the factory would
            // throw NullPointerException here instead.
            retVal = seqBundle.getString(strKey);
        }
        catch(MissingResourceException mre)
        {
            throw new AEFException(-185, -1875, "KeySequence.getSequenceString("+strKey+") " + 
                       "unable to get key sequence string with id = " + strKey + ".", mre);
        }
            
        // Strings with no '<' and no "[$" skip tokenizing entirely, so plain sequences go through
        // unchanged.
        if ((retVal.indexOf("<") >= 0) || (retVal.indexOf("[$") >= 0))
            retVal = performSubstitutions(retVal);
            
        return retVal;
    }
        
   /**
    * Takes an unresolved sequence and evaluates it for embedded function
    * codes and variables enclosed in square brackets and returns the fully
    * resolved key sequence for use by the terminal.
    * 
    * @param strSequence    The unresolved key sequence.
    * @return String        The resolved key sequence.
    */
    public String performSubstitutions(String strSequence) throws AEFException
    {
        tokenizer = new Tokenizer(strSequence);
        return evaluateSequence().toString();
    }
    
    
   /**
    * Recursively walks the sequence looking for embedded function codes and
    * variables enclosed in square brackets and returns the substituted value.
    * 
    * @return resolvedSequence  fully resolved in string buffer.
    */
    public StringBuffer evaluateSequence() throws AEFException
    {
        // Our return value
        StringBuffer retVal = new StringBuffer();

        // Each call consumes one construct, then recurses on the rest, so recursion depth grows
        // with the number of tokens. A token of any other type, such as a stray '>' or ']', ends
        // evaluation and silently drops the remaining tokens.
        Token token = tokenizer.tokenAt(0);
        if (token != null)
        {
            if ((token.tokenType() == TT_NUMBER) || (token.tokenType() == TT_STRING))
            {
                retVal.append(tokenizer.nextToken().value());
                retVal.append(evaluateSequence());
            }
            else if (token.tokenType() == TT_START_FC)
            {
                // A '<' needs at least a symbol and a '>' after it.
                if (tokenizer.remainingTokenCount() < 3)
                    throw new AEFException(-185, -1876, "KeySequence.evaluateSequence(): " + 
                          "Malformed function code expression in sequence " +
                            tokenizer.getSequence() + " at offset " +
                            token.getOffset() + ".");

                // A numeric code like "<12>" is passed through literally, including the brackets.
                if ( (tokenizer.tokenAt(1).tokenType() == TT_NUMBER) &&
                     (tokenizer.tokenAt(2).tokenType() == TT_END_FC))
                {
                    retVal.append(tokenizer.nextToken().value());
                    retVal.append(tokenizer.nextToken().value());
                    retVal.append(tokenizer.nextToken().value());
                    retVal.append(evaluateSequence());
                }
                else
                {
                    // Append the < token
                    retVal.append(tokenizer.nextToken().value());
                    // Collect the function code symbol
                    StringBuffer symbol = new StringBuffer();
                    // Symbols may mix letters and digits, for example "<CLEAR2>", and are looked
                    // up through FunctionCode. The brackets are kept around the looked-up value.
                    while (   ((tokenizer.tokenAt(0) != null) && (tokenizer.tokenAt(0).tokenType() == TT_NUMBER)) 
                              || ((tokenizer.tokenAt(0) != null) && (tokenizer.tokenAt(0).tokenType() == TT_STRING)))
                    {
                        symbol.append(tokenizer.nextToken().value());
                    }
                    
                    if ((symbol.length() != 0) && (tokenizer.tokenAt(0) != null) && (tokenizer.tokenAt(0).tokenType() == TT_END_FC))
                    {    
                        String substr = null;
                        substr = FunctionCode.getFunctionCode(symbol.toString());
                        // Append the substr
                        retVal.append(substr);
                        // Append the > token
                        retVal.append(tokenizer.nextToken().value());
                        retVal.append(evaluateSequence());
                    }
                    else
                    {
                        throw new AEFException(-185, -1876, "KeySequence.evaluateSequence(): " + 
                              "Malformed function code expression in sequence " +
                                tokenizer.getSequence() + " at offset " +
                                token.getOffset() + ".");
                    }
                }
            }
            else if (token.tokenType() == TT_START_PROP)
            {
                // The first token after "[$" must be a string, so a property name cannot begin
                // with a digit.
                if ( (tokenizer.remainingTokenCount() >= 3) &&
                     (tokenizer.tokenAt(1).tokenType() == TT_STRING) )
                {
                    // Scans ahead without consuming, so a malformed expression is reported before
                    // any token is eaten.
                    int idx = 1;
                    // Find our closing square bracket "]"
                    while ( (tokenizer.tokenAt(idx) != null) &&
                            ((tokenizer.tokenAt(idx).tokenType() == TT_STRING ) ||
                             (tokenizer.tokenAt(idx).tokenType() == TT_NUMBER )))
                    {
                        idx++;
                    }
                    
                    if ((tokenizer.tokenAt(idx) == null) || !(tokenizer.tokenAt(idx).tokenType() == TT_END_PROP))
                    {
                        throw new AEFException(-185, -1876, "Error: Malformed property variable expression in sequence " +
                                tokenizer.getSequence() + " at offset " +
                                token.getOffset() + ".\nProperty name must be followed by a \"]\" character." );
                    }
                    else
                    {
                        // Eat the "[" token
                        tokenizer.nextToken();
        
                        StringBuffer propName = new StringBuffer();
                        // Get the property name
                        for (int i = 1; i < idx; i++)
                        {
                            propName.append(tokenizer.nextToken().value());
                        }
                        
                        // Eat the "]" token
                        tokenizer.nextToken();
                        String propNameStr = propName.toString();
                        // An unreachable provider (RemoteException) or a null value or null
                        // toString leaves the property as an empty string.
                        Object valueObj = new String("");
                        try
                        {
                            valueObj = SessionContext.getSession().getPOSDataProvider().
                                                       getPropertyValue(propNameStr);
                        }
                        catch(RemoteException e)
                        {
                        
                        }
                        String propValue  = null;
                        if (valueObj != null)
                            propValue = valueObj.toString();
                            
                        if (propValue == null)
                            propValue = new String("");

                        // Append the sub'd property value to our retval
                        retVal.append(propValue);
            
                        // Now call evaluateSequence to resume evaluation of remaining tokens.
                        retVal.append(evaluateSequence());
                    }
                }
                else
               {
                   throw new AEFException(-185, -1876, "KeySequence.evaluateSequence(): " + 
                       "Malformed property variable expression in sequence " +
                         tokenizer.getSequence() + " at offset " +
                         token.getOffset() + ".\nProperty name must be a valid string." );
               }
               
            }
        }
        return retVal;
    }
    
   /**
    * Splits a sequence string into typed tokens. A '$' directly after a
    * '[' belongs to the property start token.
    */
    public class Tokenizer
    {
        public String parseStr = null;
        public Vector tokens = new Vector();
        public int tokenIndex = 0;
        
       /**
        * Constructor 
        * @param parseString   string for tokenizing
        */
        public Tokenizer(String parseString)
        {
            parseStr = parseString;
            
            if ( (parseString != null) && (parseString.length() > 0) )
            {
                // Buffer to hold the string
                StringBuffer buffer = new StringBuffer(parseString);
               
                // Now lets loop through our input string and create the tokens
                int currentTokenType = 0;
                int nextTokenType = 0; 
                // Offsets are 1-based and are used only in error messages.
                int currentOffset = 1;
                StringBuffer currentTokenBuffer = new StringBuffer();
                char c;
                
                for (int i=0; i < buffer.length(); i++)
                {
                    // Get the next character and determine its token type.
                    // Unrecognized characters keep the previous type.
                    c = buffer.charAt(i);
                    if (Character.isDigit(c))
                    {
                        nextTokenType = TT_NUMBER;
                    }
                    else if ( Character.isLetter(c) || (c == '-') || (c == '_') || 
                              (c == '.') || (c == ' ') || (c == '{') ||  
                              (c == '}') ||
                              ((c == '$') && (currentTokenType != TT_START_PROP))   )
                    {
                        nextTokenType = TT_STRING;
                    }
                    else if (c == '[')
                    {
                        nextTokenType = TT_START_PROP;
                    }
                    else if ( (c == '$') && (currentTokenType == TT_START_PROP))
                    {
                        nextTokenType = TT_START_PROP;
                    }
                    else if (c == '<')
                    {
                        nextTokenType = TT_START_FC;
                    }
                    else if (c == '>')
                    {
                        nextTokenType = TT_END_FC;
                    }
                    else if (c == ']')
                    {
                        nextTokenType = TT_END_PROP;
                    }
                    
                    // The first character starts the first token; otherwise type 0 would emit an
                    // empty token.
                    if (i == 0)
                        currentTokenType = nextTokenType;
                        
                    // Is this the first character of a new token?
                    if (nextTokenType != currentTokenType)
                    {
                        // Add the finished token to our vector.
                        tokens.addElement(new Token(currentTokenType, 
                                                     new String(currentTokenBuffer), 
                                                     currentOffset));
        
                        // Clear current state
                        currentTokenBuffer = new StringBuffer();
                        currentOffset = i + 1;
                        currentTokenType = nextTokenType;
                    }

                    // Add the character to the current string buffer
                    currentTokenBuffer.append(c);                        
                }
                
                // Add the last token
                tokens.addElement(new Token(currentTokenType, 
                                            new String(currentTokenBuffer), 
                                            currentOffset));
            }
        
        }
        
       /**
        * Return the token located at offset beyond the current tokenIndex.
        * @return Token at specified offset beyond the tokenIndex.
        */
        public Token tokenAt(int offsetIntTokenArray)
        {
            Token retVal = null;
            
            // Returns null past the end instead of throwing; callers rely on this as the
            // end-of-input signal.
            if ( (tokenIndex + offsetIntTokenArray) < tokens.size())
            {
                retVal = (Token) tokens.elementAt(tokenIndex + offsetIntTokenArray);
            }
            
            return retVal;
        } 
        
       /**
        * Advances the tokenIndex, return token at tokenIndex prior to incrementing
        * @return Token at current tokenIndex in array
        */
        public Token nextToken()
        {
            Token retValue = null;
            if (tokenIndex < tokens.size())
            {
                retValue = (Token) tokens.elementAt(tokenIndex);
            }
            
            // At the end it returns null without advancing.
            if (retValue != null)
                 tokenIndex++;
            
            return retValue;
        }
        
       /**
        * Returns the remaining count of unparsed tokens, tokenIndex to last token.
        * @return count of remaining tokens
        */
        public int remainingTokenCount()
        {
            return (tokens.size() - tokenIndex);
        }
        
       /**
        * Returns the original sequence string.
        */
        public String getSequence()
        {
            return  parseStr;
        }
    }
    
   /**
    * Simulates a token
    * @param tokenType      type parsed  
    * @param value          value parsed
    * @param offset         offset of  parsed token in sequence
    */
    public class Token
    {
           public Token(int type, String value, int offset)
           {
               tokenType = type;
               this.value = value;
               this.offset = offset;
           }
   
          public int tokenType()
           {
               return tokenType;
           }
         
           public String value()
           {
               return value;
           }
   
           public int getOffset()
           {
               return offset;
           }
   
           public int tokenType = 0;
           public String value = null;
           public int offset = 0;
    }

}
