/*
 * Checks whether a line holds the locale's decimal separator at a configured position with a digit
 * right after it, then compares that outcome with the inherited expected result. The position
 * comes from the "decimal-position" attribute and is stored 0-based. Buffer input reaches evaluate
 * through the base class's line extraction.
 */
package com.ibm.sureview.application;

import java.util.Hashtable;

public class LineDisplayContainsDecimalCondition
    extends LineDisplayCondition
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Northwind " +
        "Restricted Materials of Northwind " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright Northwind Ltd. 2002, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Northwind Ltd.";

    private static char DECIMAL_SEPARATOR = '.';

    protected int position = 0;

    public LineDisplayContainsDecimalCondition ()
    {
        // Each new instance overwrites the shared static separator with the default locale's
        // currency separator, so the '.' initial value holds only until the first construction.
        DECIMAL_SEPARATOR = InputValidation.DECIMAL_SEPARATOR;
    }

    public void initializeAttributes (Hashtable attrs)
    {
        super.initializeAttributes (attrs);

        String aPos = (String)attrs.get ("decimal-position");

        if (aPos != null)
        {
            try {
                setDecimalPosition (Integer.parseInt (aPos));
            }
            catch (NumberFormatException e)
            {
                // leave defaulted
            }
        }
    }

    public void setDecimalPosition (int p)
    {
        // A 1-based position becomes a 0-based index, so 3 gives index 2; zero and negatives are
        // stored unchanged.
        if (p > 0)
        {
            position = p - 1;
        }
        else
        {
            position = p;
        }
    }

    public int getDecimalPosition ()
    {
        return position;
    }

    public boolean isExactMatch ()
    {
        return false;
    } 

    public boolean isLineMatch (int num)
    {
        return false;
    } 

    public boolean evaluate (String testString)
    {
        boolean result = false;
        
        if (testString != null && position < testString.length ())
        {
            if (testString.charAt (position) == DECIMAL_SEPARATOR)
            {
                // For "12.5" with index 2, the '.' is followed by '5', so the match is true.
                if (position + 1 < testString.length ())
                {
                    result = Character.isDigit (testString.charAt(position + 1));
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                result = false;
            }
        }
        else
        {
            result = false;
        }

        // A condition of false inverts the test.
        return (result == condition);
    }
}
