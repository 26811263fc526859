package com.ibm.retail.di.naming;

/**
 * Thrown to indicate that a name is already bound in the Context
 */

public class NameAlreadyBoundException extends NamingException {

    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";

    /**
     * The no-argument form carries no message; prefer the name-bearing constructor so that logs
     * show which key clashed.
     */
    public NameAlreadyBoundException() {
    }

    /**
    * @param anExplanation - additional information about the exceptional condition
    */
    public NameAlreadyBoundException(String anExplanation) {
        super(anExplanation);
    }
}
