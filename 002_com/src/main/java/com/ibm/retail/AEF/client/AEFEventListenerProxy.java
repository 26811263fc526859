package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AEF Event Listener Proxy class.
 * This is a base class for other event listener proxy classes
 * that are actually used by clients to add event listeners using
 * AEF.
 * <P>
 * The <code>AEFEventListenerProxy</code> class is intended to be extended.
 * This class provides the common processing required for all event
 * redirectors.  This includes looking up the actual event
 * listener method so that derived classes can cache it as a class
 * attribute and it does not have to be looked up every time an
 * event is dispatched.
 * <P>
 * By default, the dispatch queue name is {@link EventDispatcher#DEFAULT_QUEUE}.
 * If the listener needs to use a non-default dispatch queue name,
 * the name can be set using the {@link #setDispatchQueueName} method.
 * 
 */
public class AEFEventListenerProxy extends AEFRemoteObject
{
    // get our logger.
    private static Log log = LogFactory.getLog( AEFEventListenerProxy.aefEventListenerProxyClass != null ? AEFEventListenerProxy.aefEventListenerProxyClass : (aefEventListenerProxyClass = classForName( "com.ibm.retail.AEF.client.AEFEventListenerProxy")));

    /** Default client socket read timeout. */
    public static int SOCKET_READ_TIMEOUT = AEFRemoteObject.getClientSocketReadTimeout( AEFEventListenerProxy.aefEventListenerProxyClass != null ? AEFEventListenerProxy.aefEventListenerProxyClass.getName() : (aefEventListenerProxyClass = classForName( "com.ibm.retail.AEF.client.AEFEventListenerProxy")).getName() );

    /** Default client socket connect timeout. */
    public static int SOCKET_CONNECT_TIMEOUT = AEFRemoteObject.getClientSocketConnectTimeout( AEFEventListenerProxy.aefEventListenerProxyClass != null ? AEFEventListenerProxy.aefEventListenerProxyClass.getName() : (aefEventListenerProxyClass = classForName( "com.ibm.retail.AEF.client.AEFEventListenerProxy")).getName() );

    /** Name of queue to use to dispatch events to the eventual listener. */
    protected String dispatchQueueName = EventDispatcher.DEFAULT_QUEUE;
    
    /**
     * Return copyright string.
     * @return Copyright string.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }

    /**
     * Constructor using default timeouts for socket reads and connects.
     * @exception RemoteException  Thrown if the remote object cannot be created.
     */
    public AEFEventListenerProxy() throws RemoteException
    {
        // Timeouts come from the static fields, which are read once when the class is initialized.
        this( SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT );
    }

    /**
     * Constructor.
     * @param soTimeout Socket read timeout.
     * @param connectTimeout Socket connect timeout.
     * @exception RemoteException  Thrown if the remote object cannot be created.
     */
    public AEFEventListenerProxy( int soTimeout, int connectTimeout )
        throws RemoteException
    {
        // Call superclass constructor.
        super( 0, soTimeout, connectTimeout );
    }

    /**
     * Get the name of the queue used to dispatch events.
     * <p>
     * @return Name of the dispatch queue.
     */
    public String getDispatchQueueName()
    {
        // Read on every dispatch, so a queue name set later applies to events dispatched after
        // that.
        return dispatchQueueName;
    }

    /**
     * Set the name of the queue used to dispatch events.
     * <p>
     * @param queue name of the dispatch queue. 
     */
    public void setDispatchQueueName( String queue )
    {
        // No check is made on the name; it is passed as-is to EventDispatcher.dispatch on the next
        // event.
        dispatchQueueName = queue;
    }

    /**
     * Dispatch an event.<BR>
     * <p>
     * @param evt      The AEFEventObject.
     * @param listener The AEF event listener.
     * @param listenerMethod The AEF event listener dispatch method.
     */
    public void dispatchEvent( Object evt, Object listener, Method listenerMethod )
    {
        // Build arguments for dispatcher method.
        Object[] eventParms = new Object[] { evt };
        // Build object that holds request to be queued.
        EventDispatchRequest req = new EventDispatchRequest( listener, listenerMethod, eventParms );

        // Queue the event dispatch request.
        try
        {
            // A failure here is only logged, so the event is dropped and the caller of
            // dispatchEvent never sees the error.
            EventDispatcher.dispatch( req, getDispatchQueueName() );
        }
        catch( AEFException ae )
        {
            // report error
            log.error( "Error dispatching event; type=" + evt.getClass().getName() );
        }
    }

    /**
     * Get the Method of the event listener.<BR>
     * <p>
     * @param eventClass   The AEFEventObject subclass expected by the
     *                         event listener.
     * @param listenerClass The AEF event listener subclass.
     * @param methodName   Name of listener method.
     * @return method object, or null if it is not found.
     */
    protected static Method getListenerMethod( Class eventClass,
                                               Class listenerClass,
                                               String methodName )
    {
        // A missing method is logged but not treated as fatal; null is returned.
        Method theMethod = null;
        // getMethod finds only public methods, including inherited ones, whose single parameter
        // type is exactly eventClass.
        try
        {
           // Parameter types of the method we need.
           Class[] parms = new Class[] { eventClass };

           // Get the method instance.
           theMethod = listenerClass.getMethod( methodName, parms );
        }
        catch( Exception e )
        {
            // Catching Exception covers NoSuchMethodException and SecurityException alike; either
            // way the caller gets null.
            log.error( methodName + " method not found" );
        }

        // Return the method object.
        return theMethod;
    }

    /**
     * Filled in by the static initializers above on first use. It has no initializer of its own,
     * so the value they assign is kept.
     */
    static Class aefEventListenerProxyClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so a missing class makes static
     * initialization of this class fail instead of leaving a null Class.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            // Only the message is carried over; the original exception is not attached as the
            // cause.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
