/*
 * Bridges operator events from a POSDataProvider to a local OperatorListener. The constructor
 * stores both and registers the proxy with the provider. Each operatorEventOccurred call goes to
 * the listener through the inherited dispatchEvent, using a Method resolved once at class load,
 * and removeListener deregisters the proxy. Remote callers reach these methods through
 * OperatorListenerProxy_Skel, which unmarshals the event and invokes them.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.OperatorEvent;
import com.ibm.retail.AEF.event.OperatorListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to provide a proxy between the OperatorListener and the DataProvider.
 * 
 */
public class OperatorListenerProxy extends AEFEventListenerProxy implements AEFListenerProxyInterface, OperatorListener
{
    static Class operatorListenerProxyClass;
    static Class operatorEventClass;
    static Class operatorListenerClass;

    /**
     * Static initializers run in textual order. The Class fields above have no initializers, so
     * classForName fills operatorListenerProxyClass here on first use.
     */
    private static Log log = LogFactory.getLog(operatorListenerProxyClass == null ? (operatorListenerProxyClass = classForName("com.ibm.retail.AEF.client.OperatorListenerProxy")) : operatorListenerProxyClass);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    protected POSDataProvider dataProvider;

    protected OperatorListener listener;

    /**
     * Resolved once for the class from the event type, the listener type and the method name, then
     * shared by every instance.
     */
    protected static Method listenerMethod = getListenerMethod(operatorEventClass == null ? (operatorEventClass = classForName("com.ibm.retail.AEF.event.OperatorEvent")) : operatorEventClass, operatorListenerClass == null ? (operatorListenerClass = classForName("com.ibm.retail.AEF.event.OperatorListener")) : operatorListenerClass, "operatorEventOccurred");

    /** NOTE: proxy registers on construction */
    public OperatorListenerProxy(POSDataProvider dataProvider, OperatorListener listener) throws RemoteException, AEFException
    {
        this.dataProvider = dataProvider;
        this.listener = listener;

        // The fields are assigned first because registering publishes this proxy, and an event may
        // arrive before the constructor returns. If registration throws, no proxy is returned.
        dataProvider.addOperatorListener(this);
    }

    public void removeListener() throws RemoteException, AEFException
    {
        // Must pass the same instance that the constructor registered.
        dataProvider.removeOperatorListener(this);
    }

    public void operatorEventOccurred(OperatorEvent evt) throws RemoteException
    {
        // Hands the event, the wrapped listener and the shared Method to the inherited dispatcher.
        dispatchEvent(evt,listener,listenerMethod);
    }
    
    static String copyright()
    {
        return "\n\n(C) Copyright Acme Retail Ltd. 2003. All Rights Reserved.\n\n";
    }
    
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch( ClassNotFoundException exception )
        {
            throw new NoClassDefFoundError( exception.getMessage( ) );
        }
    }
}
