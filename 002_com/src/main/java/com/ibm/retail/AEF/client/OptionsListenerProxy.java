/*
 * Bridges options-loaded events from a POSDataProvider to a local OptionsListener. The constructor
 * stores both and registers the proxy with the provider. Each optionsLoaded call goes to the
 * listener through the inherited dispatchEvent, using a Method resolved once at class load, and
 * removeListener deregisters the proxy. Remote callers reach these methods through
 * OptionsListenerProxy_Skel, which unmarshals the event and invokes them.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.OptionsEvent;
import com.ibm.retail.AEF.event.OptionsListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to provide a proxy between the OptionsListener and the DataProvider.
 * 
 */
public class OptionsListenerProxy extends AEFEventListenerProxy implements AEFListenerProxyInterface, OptionsListener
{
    static Class optionsListenerProxyClass;
    static Class optionsEventClass;
    static Class optionsListenerClass;

    /**
     * Static initializers run in textual order, so classForName fills optionsListenerProxyClass
     * here on first use.
     */
    private static Log log = LogFactory.getLog(optionsListenerProxyClass == null ? (optionsListenerProxyClass = classForName("com.ibm.retail.AEF.client.OptionsListenerProxy")) : optionsListenerProxyClass);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    protected POSDataProvider dataProvider;

    protected OptionsListener listener;

    /**
     * Bound to optionsLoaded, the one listener method this proxy forwards; it is resolved once and
     * shared by all instances.
     */
    protected static Method listenerMethod = getListenerMethod(optionsEventClass == null ? (optionsEventClass = classForName("com.ibm.retail.AEF.event.OptionsEvent")) : optionsEventClass, optionsListenerClass == null ? (optionsListenerClass = classForName("com.ibm.retail.AEF.event.OptionsListener")) : optionsListenerClass, "optionsLoaded");

    /** NOTE: proxy registers on construction */
    public OptionsListenerProxy(POSDataProvider dataProvider, OptionsListener listener) throws RemoteException, AEFException
    {
        this.dataProvider = dataProvider;
        this.listener = listener;

        // Registration comes last so that an options event arriving at once finds dataProvider and
        // listener already set. A failure here aborts construction.
        dataProvider.addOptionsListener(this);
    }

    public void removeListener() throws RemoteException, AEFException
    {
        // Deregisters the same instance that the constructor added.
        dataProvider.removeOptionsListener(this);
    }

    public void optionsLoaded(OptionsEvent evt) throws RemoteException
    {
        // Forwards evt to the wrapped listener through the inherited dispatchEvent, using the
        // cached method.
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
