package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.ItemSalesEvent;
import com.ibm.retail.AEF.event.ItemSalesListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RMI proxy for ItemSalesListeners.
 */
public class ItemSalesListenerProxy
        extends AEFEventListenerProxy 
        implements AEFListenerProxyInterface, ItemSalesListener
{
	private static Log log = LogFactory.getLog(ItemSalesListenerProxy.class);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    
    /**
     * Each listener Method is looked up once when the class loads and is shared by all proxies.
     * The name strings must match the method names in ItemSalesListener.
     */
    protected static Method itemAddedMethod = AEFEventListenerProxy.getListenerMethod(
        ItemSalesEvent.class, ItemSalesListener.class, "itemAdded");
    protected static Method itemRemovedMethod = AEFEventListenerProxy.getListenerMethod( 
        ItemSalesEvent.class, ItemSalesListener.class, "itemRemoved");
    protected static Method itemDepositAddedMethod = AEFEventListenerProxy.getListenerMethod( 
        ItemSalesEvent.class, ItemSalesListener.class, "itemDepositAdded");
    protected static Method itemDepositRemovedMethod = AEFEventListenerProxy.getListenerMethod( 
        ItemSalesEvent.class, ItemSalesListener.class, "itemDepositRemoved");
    protected static Method itemRefundMethod = AEFEventListenerProxy.getListenerMethod( 
        ItemSalesEvent.class, ItemSalesListener.class, "itemRefund");
    
    /** The POSDataProvider on which we are listening. */
    protected POSDataProvider        dataProvider;
    
    /** Event listener. */
    protected ItemSalesListener      listener;
    
    /**
     * Return copyright string.
     */
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }
    
    
    /**
     * Construct a new ItemSalesListenerProxy for a dataProvider and an event listener.
     */
    public ItemSalesListenerProxy( POSDataProvider dataProvider, ItemSalesListener listener )
        throws RemoteException, AEFException
    {
        this.dataProvider = dataProvider;
        this.listener =  listener;
        // The proxy registers itself with the provider during construction. If registration
        // throws, the exception propagates and no usable proxy is returned.
        dataProvider.addItemSalesListener(this);
    }

    /**
     * Remove this AEFListenerProxy from the service it is listening to.
     */
    public void removeListener() throws RemoteException, AEFException
    {
        // Events keep arriving until this is called. It removes this same proxy object, which is
        // the one registered in the constructor.
        dataProvider.removeItemSalesListener(this);
    }

    
    // Implementation of ItemSalesListener methods
    
    
    /**
     * The passed in ItemSalesEvent is fired and this routine will 
     * propagate that notification to the listener.
     * @param evt The AEF event fired from the data provider.
     */ 
    public void itemAdded(ItemSalesEvent evt) throws RemoteException
    {
        // Each event method forwards to the wrapped listener through the Method that matches its
        // own name. A new ItemSalesListener method needs its own Method field and forwarding
        // method here.
        dispatchEvent(evt, listener, itemAddedMethod);
    }

    
    /**
     * The passed in ItemSalesEvent is fired and this routine will 
     * propagate that notification to the listener.
     * @param evt The AEF event fired from the data provider.
     */ 
    public void itemRemoved(ItemSalesEvent evt) throws RemoteException
    {
        dispatchEvent(evt, listener, itemRemovedMethod);
    }
    
    
    /**
     * The passed in ItemSalesEvent is fired and this routine will 
     * propagate that notification to the listener.
     * @param evt The AEF event fired from the data provider.
     */ 
    public void itemDepositAdded(ItemSalesEvent evt) throws RemoteException
    {
        dispatchEvent(evt, listener, itemDepositAddedMethod);
    }
    
    
    /**
     * The passed in ItemSalesEvent is fired and this routine will 
     * propagate that notification to the listener.
     * @param evt The AEF event fired from the data provider.
     */ 
    public void itemDepositRemoved(ItemSalesEvent evt) throws RemoteException
    {
        dispatchEvent(evt, listener, itemDepositRemovedMethod);
    }
    
    
    /**
     * The passed in ItemSalesEvent is fired and this routine will 
     * propagate that notification to the listener.
     * @param evt The AEF event fired from the data provider.
     */ 
    public void itemRefund(ItemSalesEvent evt) throws RemoteException
    {
        dispatchEvent(evt, listener, itemRefundMethod);
    }

}
