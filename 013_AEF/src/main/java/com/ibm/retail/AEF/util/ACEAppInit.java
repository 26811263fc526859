package com.ibm.retail.AEF.util;

public class ACEAppInit
{
    /**
     * Get the copyright.
     */
    static String copyright()
    {
        // Two newlines on each side set the notice apart in output.
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }
}
