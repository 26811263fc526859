/*
 * Creating the proxy registers it with the provider at once. removeListener unregisters it from
 * the same provider, so that provider must be kept. Each customerCardEntered call goes through
 * dispatchEvent with the client listener and the reflected method.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CustomerEvent;
import com.ibm.retail.AEF.event.CustomerListener;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Remote listener registered with a POSDataProvider in place of a client's
 * CustomerListener; passes each event on to it.
 */
public class CustomerListenerProxy extends AEFEventListenerProxy implements
        AEFListenerProxyInterface, CustomerListener {

    //  Listener Method for events to call
    protected static Method listenerMethod = getListenerMethod(CustomerEvent.class, CustomerListener.class, "customerCardEntered");

    protected POSDataProvider dataProvider;
    protected CustomerListener listener;

    public CustomerListenerProxy(POSDataProvider dataProvider, CustomerListener l) throws RemoteException, AEFException {
        super();
        this.dataProvider = dataProvider;
        this.listener = l;
        // Registration is the last step, after both fields are set, so an event that arrives
        // during registration already finds the listener.
        dataProvider.addCustomerListener(this);
    }

    public void removeListener() throws RemoteException, AEFException {
        dataProvider.removeCustomerListener(this);
    }

    public void customerCardEntered(CustomerEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, listenerMethod);
    }
}
