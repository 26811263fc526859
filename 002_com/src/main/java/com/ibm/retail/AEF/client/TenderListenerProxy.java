package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TenderListenerProxy is a proxy which adds a TenderListener to 
 * the RMI POSDataProvider and delivers TenderEvents to the client
 * listener on the client side.
 */
public class TenderListenerProxy extends AEFEventListenerProxy implements AEFListenerProxyInterface, TenderListener {

	private static Log log = LogFactory.getLog(TenderListenerProxy.class);
    
	/** 
	 * @return A copyright string.
	 */

	static String copyright()
	{
		return "\n\n(C) Copyright Example Retail Co. 2003. All Rights Reserved.\n\n";
	}
    /** AEFPerfTrace */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
   
   /** TenderListener method */
   protected static Method listenerMethod = getListenerMethod(TenderEvent.class, TenderListener.class, "tenderAccepted");

   /** Reference to POSDataProvider */
   protected POSDataProvider dataProvider;

   /** Reference to client listener */
   protected TenderListener listener;

   /**
    * Construct a TenderListenerProxy.  It will be added as a
    * TenderListener to the POSDataProvider from the client who
    * is ultimately responsible for removing each listener.
    * 
    * @param dataProvider POSDataProvider target
    * @param listener TenderListener to attach
    * @exception RemoteException An error may occurred during 
    * invocation.
    * @exception AEFException An error may occurred during 
    * normal processing.
    */
   public TenderListenerProxy(POSDataProvider dataProvider, TenderListener listener) throws RemoteException, AEFException {

      // Both fields are set before registering, so an event that arrives right after the proxy is
      // added already finds the client listener in place.
      this.dataProvider = dataProvider;
      this.listener = listener;
      // What is registered with the provider is this proxy, not the client listener;
      // removeListener must pass the same object to undo it.
      dataProvider.addTenderListener(this);
   }

   /**
    * Clean up this proxy by removing it from the RMI POSDataProvider.
    * 
    * @exception RemoteException An error may occurred during 
    * invocation.
    * @exception AEFException An error may occurred during 
    * normal processing.
    */
   public void removeListener() throws RemoteException, AEFException {

      // The client listener is not unregistered separately. It stops receiving events only because
      // the proxy that forwards to it is removed.
      dataProvider.removeTenderListener(this);
   }

   /**
    * TenderListener method
    */
   public void tenderAccepted(TenderEvent evt) throws RemoteException {

      // The event is forwarded through the class-wide listenerMethod, looked up once for
      // tenderAccepted, rather than by a direct call on listener.
      dispatchEvent(evt, listener, listenerMethod);
   }

}
