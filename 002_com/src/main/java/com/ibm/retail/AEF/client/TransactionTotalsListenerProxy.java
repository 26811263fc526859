/*
 * The constructor registers the proxy with the provider. removeListener unregisters it from that
 * same provider, so dataProvider must not be reassigned in between. Each totalsChanged event goes
 * through dispatchEvent with the client listener and the shared totalsChanged method, which is
 * looked up by reflection once per class load.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.TransactionTotalsEvent;
import com.ibm.retail.AEF.event.TransactionTotalsListener;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Remote listener registered with a POSDataProvider in place of a client's
 * TransactionTotalsListener; passes each event on to it.
 */
public class TransactionTotalsListenerProxy extends AEFEventListenerProxy implements
        AEFListenerProxyInterface, TransactionTotalsListener {

    //  Listener Method for events to call
    protected static Method listenerMethod = getListenerMethod(TransactionTotalsEvent.class, TransactionTotalsListener.class, "totalsChanged");

    protected POSDataProvider dataProvider;
    protected TransactionTotalsListener listener;

    public TransactionTotalsListenerProxy(POSDataProvider dataProvider, TransactionTotalsListener l) throws RemoteException, AEFException {
        super();
        this.dataProvider = dataProvider;
        this.listener = l;
        // This comes after the fields are set, so a totalsChanged event arriving during
        // registration finds the listener assigned.
        dataProvider.addTransactionTotalsListener(this);
    }

    public void removeListener() throws RemoteException, AEFException {
        dataProvider.removeTransactionTotalsListener(this);
    }

    public void totalsChanged(TransactionTotalsEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, listenerMethod);
    }
}
