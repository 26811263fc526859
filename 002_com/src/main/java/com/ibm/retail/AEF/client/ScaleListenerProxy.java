/*
 * Relays scale events from a POSDataProvider to a wrapped ScaleListener. The constructor registers
 * the proxy with the provider. Each itemWeighed call is handed to the inherited dispatchEvent
 * together with the wrapped listener and a Method resolved once when the class loads.
 * removeListener unregisters from the same provider. Class objects are resolved by name through
 * loadClass and cached in static fields on first use.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.ScaleEvent;
import com.ibm.retail.AEF.event.ScaleListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScaleListenerProxy extends AEFEventListenerProxy
        implements AEFListenerProxyInterface, ScaleListener {
    private static Log log = LogFactory
            .getLog((ScaleListenerProxy.class$com$ibm$retail$AEF$client$ScaleListenerProxy == null)
                    ? (ScaleListenerProxy.class$com$ibm$retail$AEF$client$ScaleListenerProxy = loadClass(
                            "com.ibm.retail.AEF.client.ScaleListenerProxy"))
                    : ScaleListenerProxy.class$com$ibm$retail$AEF$client$ScaleListenerProxy);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    /**
     * Static and shared by every instance; the event class and listener interface are resolved
     * here before any constructor runs, so a missing class fails class initialization rather than
     * a single event delivery.
     */
    protected static Method listenerMethod = getListenerMethod(
            (ScaleListenerProxy.class$com$ibm$retail$AEF$event$ScaleEvent == null)
                    ? (ScaleListenerProxy.class$com$ibm$retail$AEF$event$ScaleEvent = loadClass(
                            "com.ibm.retail.AEF.event.ScaleEvent"))
                    : ScaleListenerProxy.class$com$ibm$retail$AEF$event$ScaleEvent,
            (ScaleListenerProxy.class$com$ibm$retail$AEF$event$ScaleListener == null)
                    ? (ScaleListenerProxy.class$com$ibm$retail$AEF$event$ScaleListener = loadClass(
                            "com.ibm.retail.AEF.event.ScaleListener"))
                    : ScaleListenerProxy.class$com$ibm$retail$AEF$event$ScaleListener, "itemWeighed");
	
    protected POSDataProvider dataProvider;

    protected ScaleListener listener;

    /**
     * @return the copyright text of this class
     */
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor Inc. 2003. All Rights Reserved.\n\n";
    }

    /**
     * constructor
     * 
     * @param dp POSDataProvider
     * @param l ScaleListener
     * @throws RemoteException
     * @throws AEFException
     */
    public ScaleListenerProxy(POSDataProvider dp, ScaleListener l)
            throws RemoteException, AEFException {
        super();
        dataProvider = dp;
        listener = l;
        // Registration comes after both fields are set, so an event delivered during or after this
        // call finds listener already assigned; if it throws, the constructor fails and the caller
        // gets no proxy.
        dataProvider.addScaleListener(this);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.client.AEFListenerProxyInterface#removeListener()
     */
    /**
     * removes this proxy from the data provider
     * @throws RemoteException, AEFException
     */
    public void removeListener() throws RemoteException, AEFException {
        // Uses the provider captured at construction, so it unregisters from the same provider
        // this proxy was added to.
        dataProvider.removeScaleListener(this);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.event.ScaleListener#itemWeighed(com.ibm.retail.AEF.event.ScaleEvent)
     */
    public void itemWeighed(ScaleEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, listenerMethod);
    }
    // classes looked up by name on first use
    static Class class$com$ibm$retail$AEF$client$ScaleListenerProxy;
    /**
     * Like the field above, these have no initializer, so being declared after the static
     * initializers that fill them does not reset them to null.
     */
    static Class class$com$ibm$retail$AEF$event$ScaleEvent;
    static Class class$com$ibm$retail$AEF$event$ScaleListener;

    /**
     * A ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so a missing class
     * surfaces while the static fields above are being initialized.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
