package com.ibm.retail.di.naming;

/**
 * Thrown to indicate that a name is not bound in the Context
 */

public class NameNotFoundException  extends NamingException {
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";

    public NameNotFoundException() {
    }

    /**
    * @param anExplanation - additional information about the exceptional condition
    */
    public NameNotFoundException(String anExplanation) {
        // ContextImpl passes the missing name itself as the explanation.
        super(anExplanation);
    }
}
