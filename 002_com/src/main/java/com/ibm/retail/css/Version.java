/*
 * Holds the product's name, version and build strings as constants and joins them into one version
 * line, which main prints to standard output.
 */
package com.ibm.retail.css;

/**
 * CSS version information.
 *
 */

public class Version
{
    static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";

    public static final String PROGRAM_INFO = "CSS";
    public static final String VERSION      = "1";
    public static final String RELEASE      = "0";
    public static final String MAINT_LEVEL  = "20040528 09:07:19";

    /**
     * These ints are separate from the VERSION and RELEASE strings, so each pair must be updated
     * on its own.
     */
    public static final int MAJOR_VERSION = 1;
    public static final int MINOR_VERSION = 0;

    public static void main(String[] args)
    {
        System.out.println(getVersion());
    }

    /**
     * Joins the fields with a space, then dots, giving "CSS 1.0." followed by MAINT_LEVEL.
     */
    public static String getVersion()
    {
        return PROGRAM_INFO + ' ' + VERSION + '.' + RELEASE + '.' + MAINT_LEVEL;
    }
}
