/*
 * The constructor registers the proxy with the provider. removeListener later unregisters it from
 * that same provider. Each discountApplied event passes through dispatchEvent together with the
 * client listener and the discountApplied method, which is found by reflection when the class
 * loads.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.DiscountEvent;
import com.ibm.retail.AEF.event.DiscountListener;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Remote listener registered with a POSDataProvider in place of a client's
 * DiscountListener; passes each event on to it.
 */
public class DiscountListenerProxy extends AEFEventListenerProxy implements
        AEFListenerProxyInterface, DiscountListener {

    //  Listener Method for events to call
    protected static Method listenerMethod = getListenerMethod(DiscountEvent.class, DiscountListener.class, "discountApplied");

    protected POSDataProvider dataProvider;
    protected DiscountListener listener;

    public DiscountListenerProxy(POSDataProvider dataProvider, DiscountListener l) throws RemoteException, AEFException {
        super();
        this.dataProvider = dataProvider;
        this.listener = l;
        // Both fields are assigned before registering, so an event arriving straight away already
        // has a listener to reach.
        dataProvider.addDiscountListener(this);
    }

    public void removeListener() throws RemoteException, AEFException {
        dataProvider.removeDiscountListener(this);
    }

    public void discountApplied(DiscountEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, listenerMethod);
    }
}
