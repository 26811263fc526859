package com.ibm.retail.di.net.service.interactive;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.mgmt.DifLifecycleNotification;
import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.naming.Context;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory for interactive listener instances. The factory provides
 * centralized creation and caching of interactive listeners that
 * will be used by services.
 * <p>
 * This class is meant to simplify the administration of listener objects
 * by centralizing instantiation, initialization and use of listener 
 * objects to a single class.
 * </p>
 */
public class InteractiveListenerFactory {

  protected InteractiveListenerFactory(Context aContext) {
    context = aContext;
    cache = new Hashtable();
  }

  /**
   * One shared factory; the context passed on the first call is kept and later arguments are
   * ignored.
   */
  public static InteractiveListenerFactory getInstance(Context aContext) {
    if (SINGLETON == null) {
      SINGLETON = new InteractiveListenerFactory(aContext);
    }
    return SINGLETON;
  }

  /**
   * Create, initialize and cache an interactive listener.
   * <P>If a listener with the given name is already cached, it is
   * returned instead.
   * @param aListenerName Name of listener/Actor.
   * @param theListenerUri URI of listener to create (this value must 
   *  not be <code>null</code>).
   * @return Listener instance.
   * @throws RetailException if error creating or initializing listener.
   */
  public synchronized InteractiveListener createListener(
    String aListenerName, 
    String theListenerUri)
    throws RetailException {

    // Cached names return at once, so a different URI for a cached name has no effect.
    InteractiveListener listener = getListener(aListenerName);
    if (listener != null) {
      return listener;
    }
    // The URI must not be null; surrounding spaces are trimmed before parsing.
    theListenerUri = theListenerUri.trim();
    InteractiveListenerURI listenerUri = new InteractiveListenerURI(
      theListenerUri);
    listener = listenerUri.createListener();
    logger.info("Creating listener/Actor [name: " + 
        aListenerName + ", URI: " +
        theListenerUri + ", instance: " +
        listener + "]");
    listener.setName(aListenerName);

    Object notifSource = MgmtInterface.getDefaultNotificationSource();
    if (notifSource != null) {
      MgmtInterface.sendNotification(
        new DifLifecycleNotification(notifSource, aListenerName));
    }

    // The listener is cached only after init succeeds, so a failed listener is not reused and the
    // next call creates a new one.
    listener.init(context);
    cache.put(aListenerName, listener);
    return listener;
  }

  /**
   * Get a cached listener.
   * @param aListenerName Name of listener.
   * @return Listener from cache or <code>null</code>.
   */
  public InteractiveListener getListener(
    String aListenerName) {
    return (InteractiveListener)cache.get(aListenerName);
  }

  /**
   * Get or create listener.
   * <P>If the listener is not cached, it is created and
   * added to the cache.
   * @param aListenerName Name of listener.
   * @param theListenerUri URI of listener to create if not cached.
   * @return Interactive listener instance.
   * @throws RetailException if error creating listener.
   */
  public synchronized InteractiveListener getListener(
    String aListenerName,
    String theListenerUri)
    throws RetailException {

    // Synchronized with createListener, so two callers cannot both create the same name.
    InteractiveListener listener =
      (InteractiveListener)cache.get(aListenerName);
    if (listener == null) {
      listener = createListener(aListenerName, theListenerUri);
    }
    return listener;
  }

  /**
   * Get enumeration of listener names.
   * @return Enumeration of listener names.
   */
  @SuppressWarnings({ "UnusedDeclaration" })
  public Enumeration getListenerNames() {
    // Enumerates the live Hashtable keys, which change as listeners are added.
    return cache.keys();
  }

  private Hashtable cache;
  private Context context;
  private static InteractiveListenerFactory SINGLETON = null;
  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";
  static Class interactiveListenerFactoryClass;

  /** Commons-Logging logger */
  static Log logger = LogFactory.getLog(interactiveListenerFactoryClass == null
      ? (interactiveListenerFactoryClass = loadClass(
              "com.ibm.retail.di.net.service.interactive.InteractiveListenerFactory"))
      : interactiveListenerFactoryClass);

  static Class loadClass(String className) {
    Class cls;
    try {
      cls = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cls;
  }

}
