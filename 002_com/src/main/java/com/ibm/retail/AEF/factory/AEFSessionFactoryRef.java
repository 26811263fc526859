package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.server.SessionServer;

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
 * This class is responsible for providing a proxy to make sure that
 * RemoteExceptions when connecting to the factory are handled by reconnecting.
 */

public class AEFSessionFactoryRef implements InvocationHandler {
  
  private static Log log = LogFactory.getLog(AEFSessionFactoryRef.class);
  
  /**
   * AEFSessionFactory object from RMIRegistry
   */
  protected AEFSessionFactory factory;
  protected String factoryURI;
  /**
   * AEFSessionServer that contains this factory
   */
  protected SessionServer server;
  
  /**
   * Factory connection lock
   */
  protected Object factoryLock;
  
  /**
   * Returns the copyright.
   * 
   * @return the copyright
   */
  static String copyright()
  {
    return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
  }
  
    /**
     * Constructor of the FactoryRef
     * 
     * Constructor will take the factory object as well as the location of the
     * factory in the registry.  It will also store a reference to the Server
     * that owns this Factory.
     * 
     * @param factory the factory located in the registry
     * @param factoryURI the factory URI to find the factory in the RMIRegistry
     * @param server reference to the Server that owns this factory
     */
  public AEFSessionFactoryRef(AEFSessionFactory factory, String factoryURI, SessionServer server) {
    this.factory = factory;
    this.factoryURI = factoryURI;
    this.server = server;
    factoryLock = new Object();
  }
  
  /**
   * newInstance() method of the FactoryRef().  factoryURI is saved for later
   * use when a RemoteException occurs trying to call methods remotely.
   * 
   * @param factory the factory to reference
   * @param factoryURI the factory URI to find the factory in the RMIRegistry
   * @param server reference to the Server that owns this factory
   */
  public static Object newInstance(AEFSessionFactory factory, String factoryURI, SessionServer server) {
    // The proxy implements only AEFSessionFactory, so callers must use that interface; the handler
    // keeps the unwrapped factory and the URI for reconnecting.
    return Proxy.newProxyInstance(
      factory.getClass().getClassLoader(),
      new Class[] {AEFSessionFactory.class},
        new AEFSessionFactoryRef(factory, factoryURI, server));
  }

  /**
   * invoke() method of the FactoryRef. If the factory has been started and
   * the user is trying to perform an action, this method will catch the
   * associated RemoteExeption and attempt to reconnect to it by calling
   * attemptRetry().
   * 
   * @param proxy the proxy instance
   * @param m the method being invoked
   * @param args arguments of the method
   * @return the return value of the method being invoked
   * @throws Throwable
   */
  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    Object retVal = null;
    try {
      AEFSessionFactory proxiedFactory = null;
      // The reference is read under factoryLock so a call never sees the field mid-swap while
      // attemptRetry replaces it.
      synchronized (factoryLock) {
        proxiedFactory = factory;
      }
      if (proxiedFactory==null)
      {
        throw new NullPointerException("AEFSessionFactoryRef invoked against null factory object.");
      }
      // A remote failure arrives here wrapped in InvocationTargetException, because the factory is
      // reached through reflection.
      retVal = m.invoke(proxiedFactory, args);
    }
    catch (Throwable ex) {
      if (log.isDebugEnabled()) {
        log.debug("Caught exception.", ex);
      }
      // A RemoteException reaching here directly is retried with a null cause, so if the reconnect
      // fails, attemptRetry throws null.
      if (ex instanceof RemoteException) {
        retVal = attemptRetry(m, args, null);
      }
      else if (ex instanceof NullPointerException) {
        retVal = attemptRetry(m, args, ex);
      }
      else if (ex instanceof InvocationTargetException) {
        Throwable th = ((InvocationTargetException)ex).getTargetException();
        // An InvocationTargetException with no target falls through and the call returns null.
        if (th != null) {
          // Any other application exception from the factory is rethrown unchanged, so callers see
          // the same exceptions as with a direct call.
          if ((th instanceof RemoteException) || (th instanceof ConnectException)) {
            retVal = attemptRetry(m, args, th);
          }
          else {
            throw th;
          }
        }
      }
    }
    return retVal;
  }

  /**
   * attemptRetry() method will attempt to reconnect to the factory remotely
   * and perform the method being passed in again.  The reconnection is
   * performed while holding factoryLock.
   * 
   * @param m the method being invoked
   * @param args the arguments of the method
   * @param th the Throwable cause if there is one
   * @return the return object from the method m invoked on the new factory
   */
  public Object attemptRetry(Method m, Object[] args, Throwable th) throws Throwable {
    Object retVal = null;
    
    if (log.isDebugEnabled()) {
      log.debug("Attempting to restore RMI connection to factory.");
    }
    
    // With no server there is nowhere to swap in the new reference, so no retry happens and null
    // is returned.
    if (server!=null) {
      if (log.isDebugEnabled()) {
        log.debug(new StringBuffer().append(
          "Removing stale factory reference for factory with URI = ").append(factoryURI).toString());
      }
      
      AEFSessionFactory retryFactory = null;
      try {
        AEFSessionFactory factoryRef;
        synchronized(factoryLock) {
          // The stale entry is removed before the lookup, so on a failed lookup the server is left
          // without this factory and the field stays null.
          server.removeFactory(factory);
          factory = null;
          // The field takes the raw remote stub; the server instead gets a fresh proxy, so later
          // failures through it reconnect on their own.
          factory  = (AEFSessionFactory)Naming.lookup(factoryURI);
          retryFactory = factory;
          // Wrap the factory object
          factoryRef  = (AEFSessionFactory)newInstance(factory, factoryURI, server);
          // Add it to the Server
          server.addFactory(factoryRef);
        }
      }
      catch (Exception ae) {
        if (log.isDebugEnabled()) {
          log.debug("Could not create reference to remote factory.", ae);
        }
      }
      // The reference captured under the lock is checked; after a failed lookup it stays null,
      // because it is only assigned once the lookup succeeds.
      if (retryFactory==null) {
        if (log.isDebugEnabled()) {
          log.debug(new StringBuffer().append(
            "Unable to retrieve new factory remote reference for ").append(factoryURI).append(
              ", throwing original exception.").toString());
        }
        throw th;
      }
      else {
        if (log.isDebugEnabled()) {
          log.debug(new StringBuffer().append(
            "Successfully retrieved new factory remote reference for ").append(factoryURI).append(
              ", retrying method call ").append(m).toString());
        }
        try {
          // The call is made once on the raw stub, not through a proxy, so a second remote failure
          // is rethrown to the caller rather than retried.
          retVal = m.invoke(retryFactory, args);
        }
        catch (Throwable ex) {
          if (log.isDebugEnabled()) {
            log.debug("Caught exception.", ex);
          }
          // Exceptions other than InvocationTargetException are dropped here and the method
          // returns null.
          if (ex instanceof InvocationTargetException) {
            Throwable targetEx = ((InvocationTargetException)ex).getTargetException();
            if (targetEx != null) {
              throw targetEx;
            }
          }
        }
        
      }
    }

    return retVal;
  }
  
  /**
   * This method will expose the factory reference (without the Dynamic Proxy)
   * for cleanup purposes.
   * 
   * @return a reference to the factory.
   */
  public AEFSessionFactory getFactoryReference() {
    // This returns the raw factory or null after a failed reconnect; a concurrent swap may not be
    // visible here, because the read is not under factoryLock.
    return factory;
  }
  
}
