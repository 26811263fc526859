package com.ibm.retail.di.naming;

import com.ibm.retail.RetailException;

/**
 * This is the interface for an initializable object.  An object implenting this interface has
 * two states:  initialied and closed. An object prepares whatever initial state it needs to be "initialized".
 * After this state is passed, the object will theoreticallly be fully functional.  At some later time,
 * an object may be closed.  After this state is passed, the object no longer has valid state.
 * @see Context
 */

public interface Initializable {
    /**
     * @param aContext the context used to initialize the current object
     */
    public void init(Context aContext) throws RetailException;

    /**
     * Closes the current object
     */
    public void close();

    /**
     * @return boolean Indicates whether the object has been initialized
     */
    public boolean isInitialized();

    /**
     * @return boolean Indicates whether the object has been closed
     */
    public boolean isClosed();
}
