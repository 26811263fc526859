/*
 * String token replacement for setup. replaceTokens asks a TokenMap for each token's value and
 * calls replaceToken only for non-null values. replaceToken replaces every occurrence of one
 * token. Both return the very same String instance when nothing was replaced, and
 * FileSubstitutionSetup uses this reference identity to skip rewriting unchanged files.
 */
package setup;

import com.ibm.retail.di.util.IOTools;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
Utility methods to support setup.
*/
 
public class SetupTools
{
    public static String replaceToken(String theText, String aToken, String theReplacement)
    {
        String replaced = theText;
        boolean madeAChange = false;
        
        if (null != theText) {
            StringBuffer str = new StringBuffer(theText);
            // Each pass searches again from the start of the updated text: "a%store%b%store%" with
            // "0001" becomes "a0001b0001" after two passes.
            int idx = str.toString().indexOf(aToken);
            
            while (idx > -1) {
                // When IOTools reports Java 1, the text is rebuilt from substrings instead of
                // calling StringBuffer.replace; both paths give the same result.
                if (IOTools.isJava1()) {
                    String fullStr = str.toString();
                    String workStr = fullStr.substring(0, idx);
                    workStr += theReplacement;
                    int idx2 = idx+aToken.length();
                    if (fullStr.length() > idx2) {
                        workStr += fullStr.substring(idx2);
                    }
                    str = new StringBuffer(workStr);
                }
                else {
                    str.replace(idx, idx+aToken.length(), theReplacement);
                }
                madeAChange = true;
                idx = str.toString().indexOf(aToken);
            }
            
            // Without a match the original instance is returned, and null text is returned as
            // null.
            if (madeAChange) {
                replaced = str.toString();
            }
        }
        
        return replaced;
    }
    
    public static String replaceTokens(String theText, Vector theTokens, TokenMap aTokenMap)
    {
        String replaced = theText;
        
        Enumeration e = theTokens.elements();
        while (e.hasMoreElements()) {
            String token = (String) e.nextElement();
            String replacement = aTokenMap.getValue(token);
            // Tokens with no value are left in the text as they are.
            if (null != replacement) {
                replaced = replaceToken(replaced, token, replacement);
            }
        }
        
        return replaced;
    }
    
    /**
    For testing only
    */
    public static void main(String[] args)
    throws Exception
    {
        // Manual test that reads a fixed path and prints the text with "%store%" replaced by
        // "0001".
        FileInputStream in = new FileInputStream("/dev/tmp/test.dat");
        byte[] b = new byte[in.available()];
        in.read(b);
        in.close();
        String test = new String(b);
        System.out.println(replaceToken(test, "%store%", "0001"));
    }
}
