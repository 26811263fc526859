/*
 * Pairs the text to find with the text that replaces it, for one StringReplace rule.
 */
package com.ibm.retail.util;

class ReplaceHolder
{
    public String theReplacee;
    public String theReplacement;
    
    public ReplaceHolder(String replacee, String replacement)
    {
        theReplacement = replacement;
        theReplacee = replacee;
    }
}
