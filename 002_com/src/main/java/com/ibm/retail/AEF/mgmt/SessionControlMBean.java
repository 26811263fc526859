package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.si.util.AEFException;

/**
 * Management interface for the SessionControl MBean; every operation may raise AEFException to the
 * JMX client.
 */
public interface SessionControlMBean
{
    /**
     * Initialize the session at the given position.
     */
    public abstract void initializeSession(int position) throws AEFException;

    /**
     * Send a key sequence to the session's workstation.
     *
     * @param keySequence     the key sequence to send
     */
    public abstract void sendKeySequence(String keySequence) throws AEFException;

    /**
     * Set the workstation keylock position.
     */
    public abstract void setKeyLockPosition(int lock) throws AEFException;
}
