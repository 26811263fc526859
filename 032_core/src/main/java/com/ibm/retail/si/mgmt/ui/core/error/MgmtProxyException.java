package com.ibm.retail.si.mgmt.ui.core.error;

/**
 * Exception wrapping the root cause of a management proxy failure.
 *
 */
public class MgmtProxyException extends Exception {
    /**
     * The cause is kept in its own field and not passed to Exception, so getCause does not return
     * it.
     */
    protected Throwable rootCause = null;
    
    /**
     *
     * @return a <code>Throwable</code> value
     */
    public Throwable getRootCause(){
        return this.rootCause;
    }
    
    /**
     *
     * @param rootCause a <code>Throwable</code> value
     */
    public MgmtProxyException(Throwable rootCause){
       this.rootCause = rootCause;
    }
}
