package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TransactionStatusListenerProxy is a proxy which adds a TransactionStatusListener to 
 * the RMI POSDataProvider and delivers TransactionStatusEvents to the client
 * listener on the client side.
 */
public class TransactionStatusListenerProxy extends AEFEventListenerProxy implements AEFListenerProxyInterface, TransactionStatusListener {


	private static Log log = LogFactory.getLog(TransactionStatusListenerProxy.class);
    
	/** 
	 * @return A copyright string.
	 */

	static String copyright()
	{
		return "\n\n(C) Copyright Example Retail Co. 2003. All Rights Reserved.\n\n";
	}
    /** AEFPerfTrace */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
   
   /** TransactionStatusListener method */
   protected static Method listenerMethod = getListenerMethod(TransactionStatusEvent.class, TransactionStatusListener.class, "transactionStatusEventOccurred");

   /** Reference to POSDataProvider */
   protected POSDataProvider dataProvider;

   /** Reference to client listener */
   protected TransactionStatusListener listener;

   /**
    * Construct a TransactionStatusListenerProxy.  It will be added as a
    * TransactionStatusListener to the POSDataProvider from the client who
    * is ultimately responsible for removing each listener.
    * 
    * @param dataProvider POSDataProvider target
    * @param listener TransactionStatusListener to attach
    * @exception RemoteException An error may occurred during 
    * invocation.
    * @exception AEFException An error may occurred during 
    * normal processing.
    */
   public TransactionStatusListenerProxy(POSDataProvider dataProvider, TransactionStatusListener listener) throws RemoteException, AEFException {

      // The fields are assigned before registration so that an event delivered immediately after
      // adding the proxy can be forwarded to listener.
      this.dataProvider = dataProvider;
      this.listener = listener;
      // The proxy, not the client listener, is what the provider holds; removal must name this
      // same object.
      dataProvider.addTransactionStatusListener(this);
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

      // Removing the proxy is what stops delivery to the client listener, which itself is never
      // registered with the provider.
      dataProvider.removeTransactionStatusListener(this);
   }

   /**
    * TransactionStatusListener method
    * Forward events to the client listener.
    */
   public void transactionStatusEventOccurred(TransactionStatusEvent evt) throws RemoteException {

      // Delivery goes through listenerMethod, resolved once per class for
      // transactionStatusEventOccurred, instead of a direct call on listener.
      dispatchEvent(evt, listener, listenerMethod);
   }

}
