/*
 * Adapts a PointsListener into a remotely callable proxy. Constructing it registers the proxy with
 * a POSDataProvider, and incoming pointsOccurred events are handed to the wrapped listener through
 * dispatchEvent. removeListener takes the proxy off that same provider.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.PointsEvent;
import com.ibm.retail.AEF.event.PointsListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Proxy remote points events.
 * 
 */
public class PointsListenerProxy extends AEFEventListenerProxy implements
        AEFListenerProxyInterface, PointsListener {
    
    private static Log log = LogFactory.getLog(PointsListenerProxy.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    static String copyright() {
        return "\n\n(C) Copyright Example Company 2003. All Rights Reserved.\n\n";
    }

    //  Listener Method for events to call
    protected static Method listenerMethod = getListenerMethod(PointsEvent.class, PointsListener.class, "pointsOccurred");

    protected POSDataProvider dataProvider;
    protected PointsListener listener;

    /**
     * Proxy remote points events.
     * 
     * @param dataProvider POSDataProvider
     * @param l PointsListener
     * @throws RemoteException 
     * @throws AEFException 
     */
    public PointsListenerProxy(POSDataProvider dataProvider, PointsListener l) throws RemoteException, AEFException {
        super();
        this.dataProvider = dataProvider;
        this.listener = l;
        // Registration comes last, after both fields are assigned, so the provider never holds
        // this proxy with its listener unset.
        dataProvider.addPointsListener(this);
    }

    public void removeListener() throws RemoteException, AEFException {
        // Uses the provider saved by the constructor, because that is the one holding this
        // registration.
        dataProvider.removePointsListener(this);
    }

    /**
     * Implementation of the PointsListener interface.
     * 
     * @param evt PointsEvent
     * @throws RemoteException 
     */
    public void pointsOccurred(PointsEvent evt) throws RemoteException {

        // Reaches the listener's pointsOccurred through the Method looked up once at class load,
        // rather than calling the listener directly.
        dispatchEvent(evt, listener, listenerMethod);              
        
    }


}
