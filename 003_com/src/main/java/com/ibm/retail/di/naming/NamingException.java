package com.ibm.retail.di.naming;

import com.ibm.retail.RetailException;

/**
 * The base class for all exceptions thrown by the naming infrastructure
 */

public class NamingException extends RetailException {

    /**
     * All naming exceptions extend RetailException, so callers declaring RetailException catch
     * them as well.
     */
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002"+ ".\n\n";

    public NamingException() {
    }

    /**
    * @param anExplanation - additional information about the exceptional condition
    */
    public NamingException(String anExplanation) {
        super(anExplanation);
    }
    
    /**
    * @param anExplanation - additional information about the exceptional condition
    * @param aCause - the exception that caused this exception
    */
    public NamingException(String anExplanation, Exception aCause) {
        // Keeps the underlying exception as the cause, so its stack trace is preserved.
        super(anExplanation, aCause);
    }
}
