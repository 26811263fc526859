package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CouponEvent;
import com.ibm.retail.AEF.event.CouponListener;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Remote listener registered with a POSDataProvider in place of a client's
 * CouponListener; passes each event on to it.
 */
public class CouponListenerProxy extends AEFEventListenerProxy implements
        AEFListenerProxyInterface, CouponListener {

    //  Listener Method for events to call
    protected static Method listenerMethod = getListenerMethod(CouponEvent.class, CouponListener.class, "couponApplied");

    protected POSDataProvider dataProvider;
    /**
     * Looked up once when the class loads; the name "couponApplied" must match the CouponListener
     * method.
     */
    protected CouponListener listener;

    public CouponListenerProxy(POSDataProvider dataProvider, CouponListener l) throws RemoteException, AEFException {
        super();
        this.dataProvider = dataProvider;
        // The listener is set before registering, because events may arrive as soon as
        // addCouponListener returns.
        this.listener = l;
        dataProvider.addCouponListener(this);
    }

    public void removeListener() throws RemoteException, AEFException {
        // Unregisters only; listener is kept, so an event already in flight can still reach it.
        dataProvider.removeCouponListener(this);
    }

    public void couponApplied(CouponEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, listenerMethod);
    }
}
