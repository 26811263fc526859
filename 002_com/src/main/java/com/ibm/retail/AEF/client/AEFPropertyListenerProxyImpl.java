package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AEF Property Listener Proxy class.
 * This class is the listener that is attached to
 * the data provider.  This object is called
 * when events occur and it is responsible for
 * passing the event to the real client object.
 * 
 */
public class AEFPropertyListenerProxyImpl extends AEFEventListenerProxy implements AEFPropertyListenerProxy, AEFPropertyChangeListener
{
    /**
     * This logger is separate from the private logger in AEFEventListenerProxy. Initializing it
     * also fills aefPropertyListenerProxyImplClass.
     */
    private static Log log = LogFactory.getLog( AEFPropertyListenerProxyImpl.aefPropertyListenerProxyImplClass != null ? AEFPropertyListenerProxyImpl.aefPropertyListenerProxyImplClass : (aefPropertyListenerProxyImplClass = classForName( "com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl")));

    /**
     * Obtained once when the class is loaded and shared by all instances.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /** The AEF event listener method. */
    protected static Method listenerMethod = getListenerMethod( AEFPropertyListenerProxyImpl.aefPropertyChangeEventClass != null ? AEFPropertyListenerProxyImpl.aefPropertyChangeEventClass : (aefPropertyChangeEventClass = classForName( "com.ibm.retail.AEF.event.AEFPropertyChangeEvent")),
                                                                AEFPropertyListenerProxyImpl.aefPropertyChangeListenerClass != null ? AEFPropertyListenerProxyImpl.aefPropertyChangeListenerClass : (aefPropertyChangeListenerClass = classForName( "com.ibm.retail.AEF.event.AEFPropertyChangeListener")),
                                                                "propertyChanged" );

    /** Reference to the provider. */
    protected POSDataProvider dataProvider;

    /** Reference to the actual listener. */
    protected AEFPropertyChangeListener listener;

    /**
     * Return copyright string.
     * @return Copyright string.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }

    /**
     * Constructor.
     * @param dataProvider Reference to the provider.
     * @param listener Reference to the actual listener.
     * @exception RemoteException  Thrown if the remote object cannot be created.
     */
    public AEFPropertyListenerProxyImpl( POSDataProvider dataProvider, AEFPropertyChangeListener listener ) throws RemoteException
    {
        // Call superclass constructor.
        super();

        // Save reference to the provider.
        this.dataProvider = dataProvider;

        // Save reference to the real listener.
        this.listener = listener;
    }

    /**
     * Add an AEF Property Change Listener.
     * The proxy listener will get all property changes
     * for all categories and all properties.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void addAEFPropertyChangeListener() throws RemoteException
    {
        // Simply pass the listener along.
        dataProvider.addAEFPropertyChangeListener( this );
    }
    
    /**
     * Remove an AEF Property Change Listener.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void removeAEFPropertyChangeListener() throws RemoteException
    {
        // Simply pass the listener along.
        dataProvider.removeAEFPropertyChangeListener( this );
    }

    /**
     * Add an AEF Property Change Listener.
     * The proxy listener will get all property changes
     * for the specified category and all properties.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void addAEFPropertyChangeListener( String category ) throws RemoteException
    {
        // Simply pass the listener along.
        dataProvider.addAEFPropertyChangeListener( this, category );
    }
    
    /**
     * Remove an AEF Property Change Listener for the specified category.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void removeAEFPropertyChangeListener( String category ) throws RemoteException
    {
        // Simply pass the listener along.
        dataProvider.removeAEFPropertyChangeListener( this, category );
    }

    /**
     * Add an AEF Property Change Listener.
     * The proxy listener will get property changes
     * for the specified category and specified property.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void addAEFPropertyChangeListener( String category, String property ) throws RemoteException
    {
        // Simply pass the listener along.
        dataProvider.addAEFPropertyChangeListener( this, category, property );
    }

    /**
     * Remove an AEF Property Change Listener for the specified
     * category and property.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void removeAEFPropertyChangeListener( String category, String property ) throws RemoteException
    {
        // Simply pass the listener along.
        dataProvider.removeAEFPropertyChangeListener( this, category, property );
    }

    /**
     * AEF Property Change occurred.
     * This method simply passes the event to the dispatcher.  This uses
     * the standard AEF event dispatch processing to do this.
     * @param evt AEF property change descriptor object.
     * @exception java.rmi.RemoteException Thrown if call across remote
     *            interface fails.
     */
    public void propertyChanged( AEFPropertyChangeEvent evt ) throws java.rmi.RemoteException
    {
        // Pass the event to the dispatcher.
        dispatchEvent( evt, listener, listenerMethod );
    }

    /**
     * Assigned by the static initializer of log; it has no initializer, so that assignment is
     * kept.
     */
    static Class aefPropertyListenerProxyImplClass;
    /**
     * Set while listenerMethod is resolved during class initialization. The lookup of
     * propertyChanged therefore happens once per class, not once per event.
     */
    static Class aefPropertyChangeEventClass;
    /**
     * Must name the listener type that declares a public propertyChanged(AEFPropertyChangeEvent).
     * Otherwise listenerMethod is null after initialization.
     */
    static Class aefPropertyChangeListenerClass;

    /**
     * Hides the static method of the same name in AEFEventListenerProxy. Unqualified calls in this
     * class resolve here, with the same contract: a missing class becomes NoClassDefFoundError and
     * class initialization fails.
     */
    static Class classForName( String className ) {
        try {
            // Uses the defining class loader of this class, so the named classes must be visible
            // to it.
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            // Only the message survives; the ClassNotFoundException is not attached as the cause.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
