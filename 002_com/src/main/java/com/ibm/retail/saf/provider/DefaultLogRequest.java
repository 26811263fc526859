package com.ibm.retail.saf.provider;

import java.util.Iterator;

/**
 * The <b>DefaultLogRequest</b> is a default LogRequest whose methods store nothing.
 * 
 */
public class DefaultLogRequest extends POSRequestImpl implements LogRequest {

    //------------------------------------------------------------
    // Public methods of the DefaultLogRequest object
    //------------------------------------------------------------

    public void setTransactionID(TransactionID xtn) {

    }

    /**
     * 
     * 
     * @return always null
     */
    public TransactionID getTransactionID() {
        // Whatever setTransactionID received was discarded, so this is always null.
        return null;
    }

    public void setMessage(String message) {

    }

    /**
     * 
     * 
     * @return always null
     */
    public String getMessage() {
        // The message passed to setMessage is not kept.
        return null;
    }

    public void setTimeoutValue(int seconds) {

    }

    public int getTimeoutValue() {
        // Timeout is always 0 regardless of setTimeoutValue.
        return 0;
    }

    public Object getAttribute(String name) {
        // These attribute methods keep nothing of their own; getExtendedAttribute inherited from
        // POSInfoImpl still works.
        return null;
    }

    public void setAttribute(String name, Object value) {

    }

    public void removeAttribute(String name) {

    }

    public Iterator getAttributeNames() {
        // Returns null, not an empty iterator, so callers must check before iterating.
        return null;
    }
}
