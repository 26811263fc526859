package com.ibm.retail.AEF.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SessionServerRef provides a wrapper around a SessionServer and provides
 * fault tolerant invocations of the SessionServer.
 */
public class SessionServerRef implements InvocationHandler
	{
	private static Log log = LogFactory.getLog(SessionServerRef.class);
	
	protected SessionServer server;
	protected String serverURI;
	
	/**
	 * Returns the copyright string for this class.
	 * @return String.
	 */
	static String copyright()
		{
		return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
		}
	
	/** 
	 * The constructor for this class takes a reference to the remote 
	 * server (session server) and the registry URI to that object.
	 * The registry URI is used to check if it is possible to lookup a 
	 * new reference to the object. 
	 * @param server Reference to a remote object.
	 * @param serverURI String containing the URI of the remote object.
	 */
	public SessionServerRef(SessionServer server, String serverURI)
		{
		this.server = server;
		this.serverURI = serverURI;
		}

	/**
	 * Creates a new instance of the SessionServerRef fault tolerant wrapper
	 * around the given SessionServer object.
	 * @param server Reference to a remote SessionServer instance.
	 * @param serverURI String containing the URI of the remote object.
	 * @return Object reference to the new instance.
	 */
	public static Object newInstance(SessionServer server, String serverURI)
		{
		// The proxy implements only SessionServer, so the methods it forwards are exactly those of
		// that interface.
		Class[] interfaces = new Class[] { SessionServer.class };
		return Proxy.newProxyInstance(server.getClass().getClassLoader(),
		                              interfaces,
		                              new SessionServerRef(server, serverURI));
		}
		
	/**
	 * Implements the invoke method of the invocation handler to see if 
	 * the server is available.  If not it attempts to see if a new 
	 * reference can be retrieved.
	 * @param proxy Reference to the object on which to invoke the method.
	 * @param m The method to be invoked.
	 * @param args Arguments to the method.
	 * @return Object object of the result from executing the method.
	 * @throws Throwable if the invoked method fails.
	 */
	public Object invoke(Object proxy, Method m, Object[] args)
		throws Throwable
		{
		Object retVal = null;
					
		try
			{
			// Method.invoke wraps whatever the target throws in an InvocationTargetException; the
			// target exception is unwrapped below.
			retVal = m.invoke(server, args);
			}
		catch(Throwable ex)
			{
			if(log.isDebugEnabled())
				{
				log.debug("Caught exception.", ex);	
				}
				
			if(ex instanceof RemoteException)
				{
				retVal = attemptRetry(m, args, null);
				}
			else if(ex instanceof java.lang.reflect.InvocationTargetException)
				{
				Throwable th = 
				    ((java.lang.reflect.InvocationTargetException) ex).getTargetException();
				    
				if (th != null)
					{
					// Only remote failures lead to a new lookup and a single retry; any other
					// exception from the server is rethrown unchanged to the caller.
					if(th instanceof RemoteException || th instanceof ConnectException)
						{
						retVal = attemptRetry(m, args, th);
						}
					else
						{
						throw th;	
						}
					}
				}				    		              	
			}
		
		return retVal;
		}
	
		/**
		 * Looks up a new reference to the remote SessionServer and retries
		 * the method call on it.
		 * @param m The method to be invoked.
		 * @param args Arguments to the method.
		 * @param th The exception of the failed call.
		 * @return Object result of the retried method call.
		 * @throws Throwable if no reference is available or the retried call fails.
		 */
		public Object attemptRetry(Method m, Object[] args, Throwable th)
			throws
				Throwable
			{
			Object retVal = null;
				
			if(log.isDebugEnabled())	
				{
				log.debug("Attempting to restore RMI connection to SessionServer.");		
				}	
		
			try
				{
				// On success the field is replaced, so this and every later call through the
				// handler use the new reference. If the lookup throws, the previous reference
				// stays in place.
				server = (SessionServer) Naming.lookup(serverURI);
				SessionServer serverRef = (SessionServer) newInstance(server, serverURI);	
				}
			catch(Exception ae)
				{
				if(log.isDebugEnabled())
					{
					log.debug("Could not create reference to remote SessionServer.", ae);	
					}
				}
				
			if(server == null)
				{
				if(log.isDebugEnabled())
					{
					log.debug(
			                "Unable to retrieve new SessionServer remote reference for " + 
			                serverURI +
			                ", throwing original exception.");	
					}
					
				throw th;
				}
			else
				{
				if(log.isDebugEnabled())
					{
					log.debug(
			              "Successfully retrieved new SessionServer remote reference for " + 
			              serverURI +
			              ", retrying method call " +
			              m);	
					}
				
				try
					{
					// Only one retry is made. If the retried call fails with an exception from the
					// server, the unwrapped exception propagates to the caller.
					retVal = m.invoke(server, args);	
					}
				catch(Throwable ex)
					{
					if(log.isDebugEnabled())
						{
						log.debug("Caught exception.", ex);	
						}
						
					if(ex instanceof java.lang.reflect.InvocationTargetException)
						{
						Throwable targetEx = 
						((java.lang.reflect.InvocationTargetException) ex).getTargetException();
						    
						if(targetEx != null)
							{
							throw targetEx; 	
							}	
						}
					}
				}	
				
			return retVal;	
			}		
					
	/**
	 * Gets a reference to the remote server (session server) object.
	 * @return SessionServer object reference to the session server.
	 */
	public SessionServer getServerReference()
		{
		// May differ from the reference passed to the constructor once a retry has looked up a new
		// one.
		return server;
		}
	}
