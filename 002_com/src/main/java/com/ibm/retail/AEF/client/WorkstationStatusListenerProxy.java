/*
 * Stands in for a client's WorkstationStatusListener at a POSDataProvider. The constructor
 * registers the proxy itself with the provider, which then calls workstationStatusChanged on it.
 * Each event is handed to the wrapped listener through dispatchEvent, using the listener method
 * looked up once for the whole class. removeListener unregisters that same proxy object, so the
 * caller must keep this instance to stop the events.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.WorkstationStatusEvent;
import com.ibm.retail.AEF.event.WorkstationStatusListener;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Remote listener registered with a POSDataProvider in place of a client's
 * WorkstationStatusListener; passes each event on to it.
 */
public class WorkstationStatusListenerProxy extends AEFEventListenerProxy implements
        AEFListenerProxyInterface, WorkstationStatusListener {

    //  Listener Method for events to call
    protected static Method listenerMethod = getListenerMethod(WorkstationStatusEvent.class, WorkstationStatusListener.class, "workstationStatusChanged");

    protected POSDataProvider dataProvider;
    protected WorkstationStatusListener listener;

    public WorkstationStatusListenerProxy(POSDataProvider dataProvider, WorkstationStatusListener l) throws RemoteException, AEFException {
        super();
        this.dataProvider = dataProvider;
        this.listener = l;
        // Registration comes last, after both fields are set, so an event delivered right after
        // registering already finds the listener in place.
        dataProvider.addWorkstationStatusListener(this);
    }

    public void removeListener() throws RemoteException, AEFException {
        dataProvider.removeWorkstationStatusListener(this);
    }

    public void workstationStatusChanged(WorkstationStatusEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, listenerMethod);
    }
}
