/*
 * Wraps a local CashReceiptListener so that it can be registered with a POSDataProvider.
 * Constructing the proxy registers it with the provider, removeListener unregisters it, and each
 * linePrinted call is handed to the inherited dispatchEvent along with the wrapped listener and a
 * reflected linePrinted method. The class shares that Method and its lazily loaded Class objects
 * across all instances.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.AEF.event.CashReceiptListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * proxy class for CashReceiptListener
 *
 * @see com.ibm.retail.AEF.event.CashReceiptListener
 */
public class CashReceiptListenerProxy extends AEFEventListenerProxy
                                      implements AEFListenerProxyInterface,
                                                 CashReceiptListener
{
    /**
     * Declared before the static initializers that read them, so they are still null on first use
     * and get filled by loadClass.
     */
    static Class proxyClass;
    static Class eventClass;
    static Class listenerClass;
    
    private static Log log = LogFactory.getLog(proxyClass != null ? proxyClass : (proxyClass = CashReceiptListenerProxy.loadClass("com.ibm.retail.AEF.client.CashReceiptListenerProxy")));
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    
    /**
     * Resolved once when the class loads, from the event class, the listener class and the method
     * name "linePrinted"; every instance then dispatches through this same Method.
     */
    protected static Method listenerMethod = getListenerMethod( eventClass != null ? eventClass : (eventClass = CashReceiptListenerProxy.loadClass("com.ibm.retail.AEF.event.CashReceiptEvent")), listenerClass != null ? listenerClass : (listenerClass = CashReceiptListenerProxy.loadClass("com.ibm.retail.AEF.event.CashReceiptListener")), "linePrinted");
    protected POSDataProvider dataProvider;
    protected CashReceiptListener listener;
    
    /**
     * Returns the copyright notice
     */
    static String copyright() {
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }
    
    public CashReceiptListenerProxy(POSDataProvider d,
                                    CashReceiptListener l)
        throws RemoteException, AEFException {
        super();
        dataProvider = d;
        listener = l;
        // The proxy registers itself, not the wrapped listener, so events arrive here first. If d
        // is null, this call throws a NullPointerException.
        dataProvider.addCashReceiptListener(this);
    }
    
    public void removeListener()
        throws RemoteException, AEFException {
        // The same provider that registered this proxy must be the one that removes it, so
        // removeListener should be called before the proxy is discarded.
        dataProvider.removeCashReceiptListener(this);
    }
    
    
    /**
     * This method is invoked when a cash receipt line is printed
     *
     * @param evt event representing the cash receipt
     */
    public void linePrinted(CashReceiptEvent evt) throws RemoteException
    {
        // Forwarding goes through the inherited dispatchEvent rather than calling
        // listener.linePrinted directly.
        dispatchEvent(evt, listener, listenerMethod);
    }
    
    /**
     * Load the class specified by the passed in String and return it
     * @exception NoClassDefFoundError
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
