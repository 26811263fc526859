/*
 * Declares the remote POS keyboard operations, mirroring the getters, setters and clearInput of
 * POSKeyboardService12, each able to fail with JposException from the device or RemoteException
 * from the remote call. Extending RemoteDeviceControl brings the common device methods along.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemotePOSKeyboardControl12 
    extends RemoteDeviceControl
{
    boolean getCapKeyUp()
        throws JposException, RemoteException;
    boolean getAutoDisable()
        throws JposException, RemoteException;
    void setAutoDisable(boolean autoDisable)
        throws JposException, RemoteException;
    int getDataCount()
        throws JposException, RemoteException;
    boolean getDataEventEnabled()
        throws JposException, RemoteException;
    void setDataEventEnabled(boolean dataEventEnabled)
        throws JposException, RemoteException;
    int getEventTypes()
        throws JposException, RemoteException;
    void setEventTypes(int eventTypes)
        throws JposException, RemoteException;
    int getPOSKeyData()
        throws JposException, RemoteException;
    int getPOSKeyEventType()
        throws JposException, RemoteException;
    /**
     * Discards the service's queued input; it is the only operation here that is neither a getter
     * nor a setter.
     */
    void clearInput()
        throws JposException, RemoteException;
}
