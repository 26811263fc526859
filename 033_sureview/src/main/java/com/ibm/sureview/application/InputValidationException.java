/*
 * Unchecked exception for input validation errors. Because it extends RuntimeException, it can be
 * thrown without a throws clause, and it carries either no message or a caller-supplied text.
 */
package com.ibm.sureview.application;

/**
 * The InputValidationException class is used during validation.
 */
public class InputValidationException extends RuntimeException
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Northwind " +
        "Restricted Materials of Northwind " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright Northwind Ltd. 1999, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Constructor.
     */
    public InputValidationException ()
    {
    }

    /**
     * Constructor.
     *
     * @param s the error message
     */
    public InputValidationException (String s)
    {
        // Passing the text up makes it the value that getMessage returns.
        super (s);
    }
}
