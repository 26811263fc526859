/*
 * Bridges POS application events to a client GenericEventListener. The constructor stores the data
 * provider and client listener, then registers itself with the provider under the
 * GenericEventListener class name. Each eventOccurred call hands the event, the client listener
 * and the shared eventOccurred Method to the inherited dispatchEvent, and removeListener
 * unregisters under the same name.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.GenericEventListener;
import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//====================================================================================================================
/**
 * Forwards POS application events to a client GenericEventListener.
 */
public class GenericListenerProxy extends AEFEventListenerProxy
implements AEFListenerProxyInterface, GenericEventListener
{
    private static Log log = LogFactory.getLog(GenericListenerProxy.class);
    
    // Handle perf traces
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();    

	static String copyright()
	{
		return "\n\n(C) Copyright Example Vendor Inc. 2003. All Rights Reserved.\n\n";
	}
	
	//=================================================================================================================
	// Constructor/Destructor
	
	// ----------------------------------------------
	public GenericListenerProxy(POSDataProvider devCntlr, GenericEventListener listener)
	throws RemoteException, AEFException
	{
		// Both fields are set before registration, so an event delivered right after registering
		// already finds its listener.
		this.dataProvider = devCntlr;
		this.listener = listener;
		
		devCntlr.addPOSAppEventListener(GenericEventListener.class.getName(), this);
	}

	// ----------------------------------------------
	public void removeListener()
	throws RemoteException, AEFException
	{
        // Passes the same key string and this object that the constructor registered.
        dataProvider.removePOSAppEventListener(GenericEventListener.class.getName(), this);
	}

	//=================================================================================================================
	// Generate the method call to the client event listener
	public void eventOccurred(POSAppEvent event)
	throws RemoteException
	{
		this.dispatchEvent(event, this.listener, GenericListenerProxy.listenerMethod);
	}

	//=================================================================================================================
	// Instance Variables
	
	protected POSDataProvider dataProvider;
	protected GenericEventListener listener;
	
    /**
     * Resolved once when the class loads, shared by every instance and passed on each
     * eventOccurred call.
     */
    protected static Method listenerMethod = getListenerMethod(POSAppEvent.class, GenericEventListener.class, "eventOccurred");
}
//====================================================================================================================
