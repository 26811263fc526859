package com.ibm.poss;

/**
 * Stand-in for the exception of a failed POS subsystem (POSS) device call.
 */
public class PosException extends Exception
{
}
