/*
 * Declares negative integer state codes as shared constants. The first seven are odd numbers two
 * apart, and the last two are adjacent at -700 and -701.
 */
package com.ibm.sureview.gsa.inputSequences;

public interface SVGSAStates
{
    public static final String copyrightNotice =
       "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Keep new codes distinct from these, since two states with the same value cannot be told
     * apart.
     */
    public static final int ALLOWCODE =    -13;
    public static final int DISCCODE =     -15;
    public static final int ITEMTAX =      -17;
    public static final int TRANSTAX =     -19;
    public static final int REMOVETAX =    -21;
    public static final int MANUALTAX =    -23;
    public static final int ALTERNATETAX = -25;
    public static final int DEPT =         -700;
    public static final int QTY =          -701;
}
