package com.ibm.sureview.application;

import java.util.Hashtable;

/**
 * Base class for conditions that test display or print lines against a pattern. The stored
 * condition says whether a match is expected (true) or a non-match is expected (false).
 */
public abstract class LineDisplayCondition
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Northwind " +
        "Restricted Materials of Northwind " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright Northwind Ltd. 2002, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Northwind Ltd.";

    public static int LINE_DISPLAY_LENGTH = 20;
    public static int PRINT_LINE_LENGTH = 50;

    /**
     * -1 means every line is tested, joined into one string. Any other value is a 1-based line
     * number.
     */
    protected int lineNumber = -1;

    protected boolean condition = true;

    protected String pattern = new String();

    protected int patternSize = 0;

    /** 
     * Applies the attributes from the Hashtable to the settings in this
     * condition.
     *
     * @param attrs a Hashtable containing key/value attribute settings
     */
    public void initializeAttributes (Hashtable attrs)
    {
        // Missing attributes leave their defaults as they are, and an unparsable line number is
        // ignored.
        String aPattern = (String)attrs.get ("pattern");
        
        if (aPattern != null)
        {
            setPattern (aPattern);
        }

        String aLineNo = (String)attrs.get ("line-number");
        
        if (aLineNo != null)
        {
            try
            {
                setLineNumber (Integer.parseInt (aLineNo));
            }
            catch (NumberFormatException e)
            {
                // leave defaulted
            }
        }
        
        String aResult = (String)attrs.get ("result");
        
        if (aResult != null)
        {
            // Any text other than "true", ignoring case, becomes false.
            setCondition (Boolean.valueOf(aResult).booleanValue ());
        }
    }

    /**
     * Sets the pattern to the supplied pattern and determines the
     * pattern's size.
     * 
     * @param p the pattern to use in determining if there is a match [R]
     */
    public void setPattern (String p)
    {
        pattern = p;
        // p must not be null, because its length is read here.
        patternSize = p.length ();
    }

    /**
     * Gets the pattern to use in determining the match state.
     *
     * @return the pattern of the condition
     */
    public String getPattern ()
    {
        return pattern;
    }

    /** 
     * Hook for padding the stored pattern for display; does nothing here.
     */
    public void padPatternForLineDisplay ()
    {
    }

    /**
     * Hook for padding the stored pattern for a print line; does nothing here.
     */
    public void padPatternForPrintLine ()
    {
    }

    /**
     * Sets the line number to process in the class.
     *
     * @param num the line number
     */
    public void setLineNumber (int num)
    {
        lineNumber = num;
    }

    /**
     * Gets the line number to process in the class.
     *
     * @return the current line number
     */
    public int getLineNumber ()
    {
        return lineNumber;
    }

    /**
     * This setter will set whether the pattern should be a match.
     * 
     * @param c result [R]
     */
    public void setCondition (boolean c)
    {
        condition = c;
    }

    /**
     * This getter will return whether the match result should be a match.
     *
     * @return the result [R]
     */
    public boolean getCondition ()
    {
        return condition;
    }

    /**
     * This method is used to determine if the supplied string or buffer
     * must be an exact match in the evaluation.
     *
     * @return true  if evaluation should be an exact match
     */
    public abstract boolean isExactMatch ();

    /**
     * This method will determine if the supplied line number is the line
     * evaluated by this condition.
     *
     * @param num The line number of the line to be evaluated [R]
     */
    public abstract boolean isLineMatch (int num);

    /**
     * This method is used to determine if the supplied lines match
     * previously defined criteria.
     *
     * @param lineBuffer Lines to use in evaluation [R]
     */
    public boolean evaluate (StringBuffer[] lineBuffer)
    {
        return evaluate (getTestStringFromBuffer (lineBuffer));
    }

    /**
     * This method is used to determine if the supplied string matches
     * the previously defined criteria.
     *
     * @param testString String to use in evaluation [R]
     */
    public abstract boolean evaluate (String testString);

    /**
     * This utility method extracts the string to be tested from
     * the buffer.
     *
     * @param lineBuffer Lines to use in evaluation [R]
     */
    protected String getTestStringFromBuffer (StringBuffer[] lineBuffer)
    {
        String testString = new String();
        
        // All lines are concatenated in order with no separator. For example, "AB" and "CD" give
        // "ABCD".
        if (lineNumber == -1)
        {
            for (int i = 0; i < lineBuffer.length; i ++)
            {
                testString = testString.concat (lineBuffer[i].toString ());
            }
            
            return testString;
        }

        // A line number beyond the buffer gives an empty string. A line number of 0 or below,
        // other than -1, would index before the start of the array.
        if (lineNumber <= lineBuffer.length)
        {
            testString = (lineBuffer[lineNumber - 1]).toString ();
        }

        return testString;
    }
}
