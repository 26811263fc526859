/*
 * Token map for file substitution. It resolves only "%store%" (ignoring case), to the store number
 * padded with zeros to four digits. It also supplies the token list that callers pass to
 * SetupTools.replaceTokens.
 */
package setup;

import com.ibm.OS4690.util.OS4690Util;

import java.util.Vector;

/**
Example token map that provides token substitution capability.
*/
public class DefaultTokenMap
implements TokenMap
{
    // Class implementation
    public String getValue(String aToken)
    {
        String value = null;
        // Any other token yields null, which replaceTokens treats as "leave unchanged".
        if (aToken.equalsIgnoreCase(TOKEN_STORE)) {
            value = OS4690Util.getStoreNumber();
            // "7" becomes "0007"; values of four or more characters are kept as they are, and null
            // stays null.
            while (null!=value && value.length()<4) {
                value = "0"+value; // pad a "1" to be "0001"
            }
        }
        return value;
    }
    
    public static Vector getDefaultTokens()
    {
        // The shared list is built on first call, and each caller gets a clone, so changing a
        // returned Vector never changes later results.
        if (null == DEFAULT_TOKENS) {
            DEFAULT_TOKENS = new Vector();
            DEFAULT_TOKENS.addElement(DefaultTokenMap.TOKEN_STORE);
        }
        return (Vector) DEFAULT_TOKENS.clone();
    }

    private static Vector DEFAULT_TOKENS; 
    
    public static final String TOKEN_STORE = "%store%";
}
