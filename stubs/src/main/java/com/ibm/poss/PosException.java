// Stand-in for com.ibm.poss.PosException of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the exception of a failed POS subsystem (POSS) device call.
 */
public class PosException extends Exception
{
}
