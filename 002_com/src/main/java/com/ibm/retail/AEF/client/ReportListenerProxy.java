/*
 * Wraps a ReportListener so it can be reached remotely. The constructor registers the proxy with a
 * POSDataProvider, and reportDataAvailable passes each event to the wrapped listener through
 * dispatchEvent. removeListener takes the registration back off that provider.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.ReportEvent;
import com.ibm.retail.AEF.event.ReportListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ReportListenerProxy.
 * 
 */
public class ReportListenerProxy extends AEFEventListenerProxy implements
        AEFListenerProxyInterface, ReportListener {
    
    private static Log log = LogFactory.getLog(ReportListenerProxy.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    static String copyright() {
        return "\n\n(C) Copyright Example Company 2003. All Rights Reserved.\n\n";
    }

    //  Listener Method for events to call
    protected static Method listenerMethod = getListenerMethod(ReportEvent.class, ReportListener.class, "reportDataAvailable");

    protected POSDataProvider dataProvider;
    protected ReportListener listener;

    /**
     * ReportListenerProxy.
     * Create an event listener proxy; registered automatically.
     * 
     * @param dataProvider POSDataProvider
     * @param l ReportListener
     * @throws RemoteException 
     * @throws AEFException 
     */
    public ReportListenerProxy(POSDataProvider dataProvider, ReportListener l) throws RemoteException, AEFException {
        super();
        this.dataProvider = dataProvider;
        this.listener = l;
        // Runs only after dataProvider and listener are assigned, so the provider never holds a
        // proxy whose fields are unset.
        dataProvider.addReportListener(this);
    }

    public void removeListener() throws RemoteException, AEFException {
        // Relies on the provider saved by the constructor, since that is where this proxy was
        // added.
        dataProvider.removeReportListener(this);
    }

    /**
     * Implementation of the ReportListener interface.
     * 
     * @param evt ReportEvent
     * @throws RemoteException 
     */
    public void reportDataAvailable(ReportEvent evt) throws RemoteException {

        // Uses the listenerMethod resolved once at class load for reportDataAvailable and leaves
        // the actual invocation to dispatchEvent.
        dispatchEvent(evt, listener, listenerMethod);              
        
    }


}
