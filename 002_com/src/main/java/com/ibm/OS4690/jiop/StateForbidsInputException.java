package com.ibm.OS4690.jiop;

/**
    Exception thrown when a application attempts to apply input events in a State which
    does not support that type of input.
 */
public final class
StateForbidsInputException
extends Exception
{
    /**
     * The constructor is package-private, so only this package throws it. The message is fixed.
     */
    StateForbidsInputException()
    {
        super("Input not allowed in state");
    }
}
