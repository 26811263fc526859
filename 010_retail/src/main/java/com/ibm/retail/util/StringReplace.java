/*
 * Rewrites a string by applying a list of literal find-and-replace rules. addReplacement appends
 * rules to a shared Vector, and apply runs them in the order added, each rule working on the
 * output of the one before, so a later rule can match text an earlier rule inserted.
 * applyReplacement walks the matches from left to right, copying the text before each match and
 * then the replacement, and finally the rest of the input.
 */
package com.ibm.retail.util;

import java.util.Enumeration;
import java.util.Vector;

// ----------------------------------------------------------------------
public class StringReplace
{
// Constants ------------------------------------------------------------
        
    final static String COPYRIGHT =
"\n\nLicensed Materials - Property of IBM\n" +
"Satin Data Integration Toolkit\n" +
"(C) Copyright IBM Corp. 2002. All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

// Constructor ----------------------------------------------------------

    public StringReplace()
    {
        theReplacements = new Vector(2);
    }

// Methods --------------------------------------------------------------

    public void addReplacement(String replacee,
                               String replacement)
    {
        ReplaceHolder rh = new ReplaceHolder(replacee, replacement);
        theReplacements.addElement(rh);
    }

    public String apply(String aString)
    {
        Enumeration e = theReplacements.elements();
        while (e.hasMoreElements())
        {
            ReplaceHolder rh = (ReplaceHolder)e.nextElement();
            // Each pass gets the previous pass's result, so with rules "a" to "b" then "b" to "c",
            // the input "a" becomes "c".
            aString = applyReplacement(rh, aString);
        }
        
        return aString;
    }
    
    protected String applyReplacement(ReplaceHolder rh, String aString)
    {
        int startIndex = 0;
        
        StringBuffer newString = new StringBuffer();
        
        int index = aString.indexOf(rh.theReplacee);
        startIndex = 0;
        
        // startIndex moves past the whole match, so matches never overlap: replacing "aa" in "aaa"
        // gives one replacement and keeps the last "a".
        for (; index >= 0;
            startIndex = index+rh.theReplacee.length(),
            index = aString.indexOf(rh.theReplacee, startIndex))
        {
            newString.append(aString.substring(startIndex, index));
            newString.append(rh.theReplacement);
        }
 
        // After the loop, startIndex is the first character after the last match; with no match it
        // stays 0 and the whole input is copied.
        index = startIndex;
        while (index < aString.length())
            newString.append(aString.charAt(index++));
        
        return newString.toString();
    }


// Test -----------------------------------------------------------------

    public static void main(String[] args)
    {
        try
        {
            StringReplace sr = new StringReplace();
    
            sr.addReplacement("\\t", "\t");
            sr.addReplacement("\\n", "\n");
    
            String testIn = new String("\\tThis is \\n a very \\t cont\nrived test \\n");
            String testOut = sr.apply(testIn);
    
            System.out.println(testIn);
            System.out.println(testOut);
    
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

// Fields ---------------------------------------------------------------

    protected Vector theReplacements = null;
}
