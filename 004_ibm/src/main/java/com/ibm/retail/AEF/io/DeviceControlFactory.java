/*
 * Hands out JavaPOS device controls as dynamic proxies, and a per-control handler routes each
 * proxy call. A factory is cached per trimmed domain string, and each newDeviceControl call builds
 * a fresh handler and proxy for the requested control interface. Until open runs, the handler
 * answers only open, close, the control description and version, and the listener add/remove
 * calls. open connects to the service found through JposServiceLoader, binds every other interface
 * method to the same-named service method, and passes the handler to the service as its
 * EventCallbacks, so events reach the registered listeners. close drops the service bindings,
 * clears the listeners and disconnects, so the same control can be opened again.
 */
package com.ibm.retail.AEF.io;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntryRegistry;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.DirectIOEvent;
import jpos.events.DirectIOListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * Instances are made only through getFactory, which keeps one per domain; the domain is the only
 * per-factory state and is passed to every handler the factory creates.
 */
public class DeviceControlFactory {
// ----------------------------------------------------------------------------------------------------
   private DeviceControlFactory (String domain) {
      this.domain = domain;
   }

// ----------------------------------------------------------------------------------------------------
   /**
    * Gets a factory that can be used to create JavaPOS control objects that access devices through the
    * default set of <code>JposEntry</code>s.
    */
   public static DeviceControlFactory getFactory() {
      // A null domain is turned into the empty string below, so this returns the same instance as
      // getFactory("") and open never adds an '@' suffix.
      return getFactory(null);
   }

// ----------------------------------------------------------------------------------------------------
   /**
    * Gets a factory that can be used to create JavaPOS control objects that access devices through a
    * named set of <code>JposEntry</code>s.  To obtain a control, the name will have to be augmented
    * by <code>'@'</code> and the given domain, e.g., <code>"LineDisplay@host1"</code>.
    */
   public static DeviceControlFactory getFactory(String domain) {
      // Normalizing before the lookup makes null, "" and whitespace-only strings share one
      // factory, and " host1 " share one with "host1".
      if (domain == null)
         domain = "";
      else
         domain = domain.trim();

      // The cache is keyed by the normalized string and is never emptied, so repeated calls with
      // one domain return the same instance for the life of the class.
      DeviceControlFactory factory = (DeviceControlFactory)factories.get(domain);
      if (factory == null) {
         factory = new DeviceControlFactory(domain);
         factories.put(domain, factory);
      }
      return factory;
   }

// ----------------------------------------------------------------------------------------------------
   /**
    * Creates a new device control that fits in interface <i>deviceControlInterface</i>.  The control
    * instance returned from this call will be a proxy for the actual control and will not fulfill
    * any calls until it has been initialized through one of the <code>open()</code> calls described
    * in the JavaPOS specification.  After creating the proxy an application can use it in the same
    * fashion as a JavaPOS device control.
    */
   public BaseControl newDeviceControl(Class deviceControlInterface) throws JposException {
      try {
         // Each control gets its own handler, so open state, bindings and listener lists are never
         // shared between controls. The constructor fails if the interface lacks open(String),
         // close() or the description and version getters, or if its name does not end in two
         // digits.
         InvocationHandlerImpl invocationHandler = new InvocationHandlerImpl(deviceControlInterface, domain);
         // The proxy is defined in the class loader of this factory class, which is looked up once
         // and cached in deviceControlFactoryClass. The proxy implements only the given interface,
         // so the cast to BaseControl succeeds only when that interface extends BaseControl; a
         // ClassCastException here is reported through the catch below.
         BaseControl baseControl = (BaseControl)Proxy.newProxyInstance(((deviceControlFactoryClass == null) ? (deviceControlFactoryClass = loadClass("com.ibm.retail.AEF.io.DeviceControlFactory")) : deviceControlFactoryClass).getClassLoader(),
                                                                       new Class[] { deviceControlInterface },
                                                                       invocationHandler);
         // The handler needs the proxy as its event source, and the proxy can only be built once
         // the handler exists, hence this second step before returning.
         invocationHandler.setEventSource(baseControl);
         return baseControl;
      }
      catch (Exception x) {
         // Every failure, including a JposException from the handler constructor, is rewrapped
         // here as JPOS_E_FAILURE with the cause kept.
         throw new JposException(JposConst.JPOS_E_FAILURE, "can't create control: " + x.toString(), x);
      }
   }

// ----------------------------------------------------------------------------------------------------
   // Resolves a class by name, turning a missing class into a linkage error.
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException x) {
         throw new NoClassDefFoundError(x.getMessage());
      }
   }

// ====================================================================================================
   private static class InvocationHandlerImpl implements InvocationHandler, EventCallbacks {

// ----------------------------------------------------------------------------------------------------
      public InvocationHandlerImpl(Class deviceControlInterface, String domain) throws JposException {
         this.domain = domain;
         this.deviceControlInterface = deviceControlInterface;
         String deviceControlInterfaceName = deviceControlInterface.getName();
         try {
            // The description reported to callers is the fully qualified interface name.
            deviceControlDescription = deviceControlInterfaceName;
            // The last two characters of the interface name are read as major and minor digits and
            // packed as major*1000000 + minor*1000. For a name ending in "14" this gives 1*1000000
            // + 4*1000 = 1004000. A name that does not end in two digits makes parseInt throw, and
            // the outer catch turns that into JPOS_E_FAILURE.
            deviceControlVersion = Integer.parseInt(deviceControlInterfaceName.substring(deviceControlInterfaceName.length() - 2));
            deviceControlVersion = ((deviceControlVersion / 10) * 1000000) + ((deviceControlVersion % 10) * 1000);

            // One parameter array is reused for every lookup below, and its single slot is
            // overwritten before each group.
            Class noArgParamTypes[] = new Class[0];
            Class oneArgParamTypes[] = new Class[1];

            oneArgParamTypes[0] = Class.forName("java.lang.String");
            // These built-in entries bind interface methods to this handler's own methods of the
            // same name and signature. They exist before open, so these calls work on a control
            // that is not yet open.
            invocationMap.put(deviceControlInterface.getMethod("open", oneArgParamTypes),
                  new InvocationElement(this, this.getClass().getDeclaredMethod("open", oneArgParamTypes)));
            invocationMap.put(deviceControlInterface.getMethod("close", noArgParamTypes),
                  new InvocationElement(this, this.getClass().getDeclaredMethod("close", noArgParamTypes)));

            invocationMap.put(deviceControlInterface.getMethod("getDeviceControlDescription", noArgParamTypes),
                  new InvocationElement(this, this.getClass().getDeclaredMethod("getDeviceControlDescription", noArgParamTypes)));
            invocationMap.put(deviceControlInterface.getMethod("getDeviceControlVersion", noArgParamTypes),
                  new InvocationElement(this, this.getClass().getDeclaredMethod("getDeviceControlVersion", noArgParamTypes)));

            // Each listener group is optional. If the interface has no add method for that event
            // type, getMethod throws, the catch skips the group and the list stays null, because
            // the list is created only after the add binding succeeds.
            try {
               oneArgParamTypes[0] = Class.forName("jpos.events.DataListener");
               invocationMap.put(deviceControlInterface.getMethod("addDataListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("addDataListener", oneArgParamTypes)));
               dataListeners = new ArrayList();
               invocationMap.put(deviceControlInterface.getMethod("removeDataListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("removeDataListener", oneArgParamTypes)));
            }
            catch (NoSuchMethodException nsmx) {}

            try {
               oneArgParamTypes[0] = Class.forName("jpos.events.DirectIOListener");
               invocationMap.put(deviceControlInterface.getMethod("addDirectIOListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("addDirectIOListener", oneArgParamTypes)));
               directIOListeners = new ArrayList();
               invocationMap.put(deviceControlInterface.getMethod("removeDirectIOListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("removeDirectIOListener", oneArgParamTypes)));
            }
            catch (NoSuchMethodException nsmx) {}

            try {
               oneArgParamTypes[0] = Class.forName("jpos.events.ErrorListener");
               invocationMap.put(deviceControlInterface.getMethod("addErrorListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("addErrorListener", oneArgParamTypes)));
               errorListeners = new ArrayList();
               invocationMap.put(deviceControlInterface.getMethod("removeErrorListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("removeErrorListener", oneArgParamTypes)));
            }
            catch (NoSuchMethodException nsmx) {}

            try {
               oneArgParamTypes[0] = Class.forName("jpos.events.OutputCompleteListener");
               invocationMap.put(deviceControlInterface.getMethod("addOutputCompleteListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("addOutputCompleteListener", oneArgParamTypes)));
               outputCompleteListeners = new ArrayList();
               invocationMap.put(deviceControlInterface.getMethod("removeOutputCompleteListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("removeOutputCompleteListener", oneArgParamTypes)));
            }
            catch (NoSuchMethodException nsmx) {}

            try {
               oneArgParamTypes[0] = Class.forName("jpos.events.StatusUpdateListener");
               invocationMap.put(deviceControlInterface.getMethod("addStatusUpdateListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("addStatusUpdateListener", oneArgParamTypes)));
               statusUpdateListeners = new ArrayList();
               invocationMap.put(deviceControlInterface.getMethod("removeStatusUpdateListener", oneArgParamTypes),
                     new InvocationElement(this, this.getClass().getDeclaredMethod("removeStatusUpdateListener", oneArgParamTypes)));
            }
            catch (NoSuchMethodException nsmx) {}
         }
         catch (Exception x) {
            // Any other reflection failure, such as a missing open(String) or close(), stops
            // construction with JPOS_E_FAILURE.
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void setEventSource(BaseControl eventSource) {
         // Stored for getEventSource, which the service can call through EventCallbacks when it
         // builds events.
         this.eventSource = eventSource;
      }

// ----------------------------------------------------------------------------------------------------
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
         // Object methods never go through the map: equals and hashCode use proxy identity, and
         // anything else, such as toString, runs on the handler itself.
         if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals"))
               return Boolean.valueOf(proxy == args[0]);
            if (method.getName().equals("hashCode"))
               return new Integer(System.identityHashCode(proxy));
            return method.invoke(this, args);
         }
         try {
            // A method with no entry makes the cast yield null and the call throw
            // NullPointerException. The catch tells this apart from a NullPointerException thrown
            // inside a bound method by checking the map again.
            return ((InvocationElement)invocationMap.get(method)).invoke(args);
         }
         catch (NullPointerException npx) {
            // Unbound means either not yet opened or not offered by the service, reported as
            // JPOS_E_ILLEGAL; a NullPointerException from the target itself becomes
            // JPOS_E_FAILURE.
            if (invocationMap.get(method) == null)
               throw new JposException(JposConst.JPOS_E_ILLEGAL, "JPOS_E_ILLEGAL");
            throw new JposException(JposConst.JPOS_E_FAILURE, "JPOS_E_FAILURE: " + npx.toString(), npx);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void open(String logicalName) throws JposException {
         // A non-null connection marks the control as open; close resets it to null, which is what
         // allows a later open.
         if (serviceConnection != null)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "already open");

         try {
            try {
               // With a domain set, the qualified name "name@domain" is used only if the registry
               // has an entry for it. Otherwise the plain logical name is looked up, so a domain
               // factory falls back to the default entries.
               if (domain.length() != 0) {
                  JposEntryRegistry entryRegistry = JposServiceLoader.getManager().getEntryRegistry();
                  if (entryRegistry.hasJposEntry(logicalName + '@' + domain))
                     logicalName += '@' + domain;
               }

               // A JposException from findService or connect propagates unchanged; any other
               // exception from this block becomes JPOS_E_NOSERVICE.
               serviceConnection = JposServiceLoader.findService(logicalName);
               serviceConnection.connect();
            }
            catch (JposException jx) {
               throw jx;
            }
            catch (Exception x) {
               throw new JposException(JposConst.JPOS_E_NOSERVICE, "can't connect to service: " + x.toString(), x);
            }

            try {
               // The service instance must implement BaseService; a failed cast is also reported
               // as JPOS_E_NOSERVICE.
               deviceService = (BaseService)serviceConnection.getService();
            }
            catch (Exception x) {
               throw new JposException(JposConst.JPOS_E_NOSERVICE, "can't obtain service instance: " + x.toString(), x);
            }

            // Every interface method not already bound to the handler is bound to the public
            // service method with the same name and parameter types. Methods the service lacks
            // stay unbound and fail with JPOS_E_ILLEGAL when called.
            Method controlMethods[] = deviceControlInterface.getMethods();
            Class serviceClass = deviceService.getClass();

            try {
               // The loop has no bound: it ends when indexing past the array throws, and the catch
               // below absorbs that.
               for (int index = 0; ; index++) {
                  Method controlMethod = controlMethods[index];
                  if (invocationMap.containsKey(controlMethod))
                     continue;

                  try {
                     Method serviceMethod = serviceClass.getMethod(controlMethod.getName(), controlMethod.getParameterTypes());
                     invocationMap.put(controlMethod, new InvocationElement(deviceService, serviceMethod));
                  }
                  catch (NoSuchMethodException nsmx) {}
               }
            }
            catch (IndexOutOfBoundsException ioobx) {}

            // The service is opened only after the bindings exist. It receives this handler as its
            // EventCallbacks, so events it fires go through the fire methods below to this
            // control's listeners.
            deviceService.open(logicalName, this);
         }
         catch (JposException jx) {
            // Any failure after the already-open guard rolls back through close, which releases
            // the connection and service bindings so the control can be opened again. Errors from
            // that cleanup are ignored, so the original exception is the one thrown.
            try {
               close();
            }
            catch (Exception x) {
               ;
            }

            throw jx;
         }
         catch (Exception x) {
            try {
               close();
            }
            catch (Exception x2) {
               ;
            }

            // Other exceptions, such as a runtime error from the service's open, surface as
            // JPOS_E_FAILURE.
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
         }
      }

// ----------------------------------------------------------------------------------------------------
      String getDeviceControlDescription() {
         return deviceControlDescription;
      }

// ----------------------------------------------------------------------------------------------------
      int getDeviceControlVersion() {
         return deviceControlVersion;
      }

// ----------------------------------------------------------------------------------------------------
      void addDataListener(DataListener dataListener) {
         // The list itself is the lock shared with removal and with fireDataEvent, so registration
         // from another thread waits while an event is being dispatched. Duplicates are kept, so a
         // listener added twice is notified twice.
         synchronized(dataListeners) {
            dataListeners.add(dataListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void removeDataListener(DataListener dataListener) {
         synchronized(dataListeners) {
            // remove drops only the first matching occurrence, so a listener added twice must be
            // removed twice.
            dataListeners.remove(dataListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void addDirectIOListener(DirectIOListener directIOListener) {
         // The same locking and duplicate rules as for data listeners apply to each listener type
         // below.
         synchronized(directIOListeners) {
            directIOListeners.add(directIOListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void removeDirectIOListener(DirectIOListener directIOListener) {
         synchronized(directIOListeners) {
            directIOListeners.remove(directIOListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void addErrorListener(ErrorListener errorListener) {
         // Registration blocks while fireErrorEvent holds this list.
         synchronized(errorListeners) {
            errorListeners.add(errorListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void removeErrorListener(ErrorListener errorListener) {
         synchronized(errorListeners) {
            errorListeners.remove(errorListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void addOutputCompleteListener(OutputCompleteListener outputCompleteListener) {
         // Registration blocks while fireOutputCompleteEvent holds this list.
         synchronized(outputCompleteListeners) {
            outputCompleteListeners.add(outputCompleteListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void removeOutputCompleteListener(OutputCompleteListener outputCompleteListener) {
         synchronized(outputCompleteListeners) {
            outputCompleteListeners.remove(outputCompleteListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void addStatusUpdateListener(StatusUpdateListener statusUpdateListener) {
         // Registration blocks while fireStatusUpdateEvent holds this list.
         synchronized(statusUpdateListeners) {
            statusUpdateListeners.add(statusUpdateListener);
         }
      }

// ----------------------------------------------------------------------------------------------------
      void removeStatusUpdateListener(StatusUpdateListener statusUpdateListener) {
         synchronized(statusUpdateListeners) {
            statusUpdateListeners.remove(statusUpdateListener);
         }
      }

// ---------------------------------------------------------------------------------------------------- 
      /**
        Directs the <code>DeviceControl</code> to fire a {@link jpos.events.DataEvent}
        with the specified contents.<p>

        @param       dataEvent       The data event to fire.
       */
       public void fireDataEvent(DataEvent dataEvent) {
          // Dispatch walks a snapshot copy while holding the list lock. A listener that adds or
          // removes listeners from inside its callback re-enters the lock on the same thread and
          // changes the list without disturbing this walk; the change takes effect from the next
          // event.
          synchronized(dataListeners) {
             Iterator iterator = new ArrayList(dataListeners).iterator();
             for (;;) {
                try {
                   DataListener dataListener = (DataListener)iterator.next();
                   // An exception from one listener is swallowed so the remaining listeners still
                   // get the event; the loop ends when next() runs out and throws
                   // NoSuchElementException.
                   dataListener.dataOccurred(dataEvent);
                }
                catch (NoSuchElementException nsex) {
                   break;
                }
                catch (Exception x) {
                   //  absorb errant programmer errors and disintegrations
                }
             }
          }
       }

// ---------------------------------------------------------------------------------------------------- 
      /**
        Directs the <code>DeviceControl</code> to fire a {@link jpos.events.DirectIOEvent}
        with the specified contents.<p>

        @param       directIOEvent        The direct I/O event to fire.
       */
       public void fireDirectIOEvent(DirectIOEvent directIOEvent) {
          // Same snapshot-and-swallow dispatch as fireDataEvent, over the direct I/O listeners.
          synchronized(directIOListeners) {
             Iterator iterator = new ArrayList(directIOListeners).iterator();
             for (;;) {
                try {
                   DirectIOListener directIOListener = (DirectIOListener)iterator.next();
                   directIOListener.directIOOccurred(directIOEvent);
                }
                catch (NoSuchElementException nsex) {
                   break;
                }
                catch (Exception x) {
                   //  absorb errant programmer errors and disintegrations
                }
             }
          }
       }

// ---------------------------------------------------------------------------------------------------- 
      /**
        Directs the <code>DeviceControl</code> to fire a {@link jpos.events.ErrorEvent}
        with the specified contents.<p>

        @param       errorEvent      The error event to fire.
       */
       public void fireErrorEvent(ErrorEvent errorEvent) {
          // Same snapshot-and-swallow dispatch as fireDataEvent, over the error listeners.
          synchronized(errorListeners) {
             Iterator iterator = new ArrayList(errorListeners).iterator();
             for (;;) {
                try {
                   ErrorListener errorListener = (ErrorListener)iterator.next();
                   errorListener.errorOccurred(errorEvent);
                }
                catch (NoSuchElementException nsex) {
                   break;
                }
                catch (Exception x) {
                   //  absorb errant programmer errors and disintegrations
                }
             }
          }
       }

// ---------------------------------------------------------------------------------------------------- 
      /**
        Directs the <code>DeviceControl</code> to fire a {@link jpos.events.OutputCompleteEvent}
        with the specified contents.<p>

        @param       outputCompleteEvent     The output complete event to fire.
       */
       public void fireOutputCompleteEvent(OutputCompleteEvent outputCompleteEvent) {
          // Same snapshot-and-swallow dispatch as fireDataEvent, over the output-complete
          // listeners.
          synchronized(outputCompleteListeners) {
             Iterator iterator = new ArrayList(outputCompleteListeners).iterator();
             for (;;) {
                try {
                   OutputCompleteListener outputCompleteListener = (OutputCompleteListener)iterator.next();
                   outputCompleteListener.outputCompleteOccurred(outputCompleteEvent);
                }
                catch (NoSuchElementException nsex) {
                   break;
                }
                catch (Exception x) {
                   //  absorb errant programmer errors and disintegrations
                }
             }
          }
       }

// ---------------------------------------------------------------------------------------------------- 
      /**
        Directs the <code>DeviceControl</code> to fire a {@link jpos.events.StatusUpdateEvent}
        with the specified contents.<p>

        @param       status  The status update event to fire.
       */
       public void fireStatusUpdateEvent(StatusUpdateEvent status) {
          // Same snapshot-and-swallow dispatch as fireDataEvent, over the status-update listeners.
          synchronized(statusUpdateListeners) {
             Iterator iterator = new ArrayList(statusUpdateListeners).iterator();
             for (;;) {
                try {
                   StatusUpdateListener statusUpdateListener = (StatusUpdateListener)iterator.next();
                   statusUpdateListener.statusUpdateOccurred(status);
                }
                catch (NoSuchElementException nsex) {
                   break;
                }
                catch (Exception x) {
                   //  absorb errant programmer errors and disintegrations
                }
             }
          }
       }

// ---------------------------------------------------------------------------------------------------- 
      /**
        Gets the JavaPOS <code>EventSource</code> associated with the service.  Some device
        service methods need to have a local <code>EventSource</code> passed in, typically to
        create events.<p>

        @return     The JavaPOS <code>EventSource</code>.
       */
       public BaseControl getEventSource() {
          // Null until setEventSource runs, which newDeviceControl does right after building the
          // proxy.
          return eventSource;
       }

// ---------------------------------------------------------------------------------------------------- 
      public synchronized void close() throws JposException {
         // Only the service methods are dropped; the built-in open/close entries stay mapped.
         for (Iterator iterator = invocationMap.values().iterator(); iterator.hasNext();)
            if (((InvocationElement)iterator.next()).target != this)
               iterator.remove();

         // Each clear is guarded on its own because a list is null when the interface has no
         // listener methods for that type. One failure here must not stop the service close and
         // disconnect that follow.
         try {
            dataListeners.clear();
         }
         catch (Exception x) {
            ;
         }

         try {
            directIOListeners.clear();
         }
         catch (Exception x) {
            ;
         }

         try {
            errorListeners.clear();
         }
         catch (Exception x) {
            ;
         }

         try {
            outputCompleteListeners.clear();
         }
         catch (Exception x) {
            ;
         }

         try {
            statusUpdateListeners.clear();
         }
         catch (Exception x) {
            ;
         }

         try {
            // The service reference and the connection are nulled in finally blocks even when
            // close or disconnect throws, so the control counts as closed afterwards and open's
            // guard passes again.
            deviceService.close();
         }
         catch (Exception x) {
            ;
         }
         finally {
            deviceService = null;
         }

         try {
            serviceConnection.disconnect();
         }
         catch (Exception x) {
            ;
         }
         finally {
            serviceConnection = null;
         }
      }

// ----------------------------------------------------------------------------------------------------
      private BaseControl eventSource;
      /**
       * Set during open and cleared by close; open refuses to run while it is non-null.
       */
      private JposServiceConnection serviceConnection;

      /**
       * The connected service; service-bound map entries call their methods on this instance.
       */
      private BaseService deviceService;
      /**
       * Packed as major*1000000 + minor*1000 from the interface name's last two digits.
       */
      private int deviceControlVersion;
      private String deviceControlDescription;

// ====================================================================================================
      private class InvocationElement {

      /**
       * Pairs a receiver with a reflected method; the receiver is either the handler itself or the
       * opened service.
       */
      InvocationElement(Object target, Method method) {
         this.target = target;
         this.method = method;
      }

      /**
       * Unwraps InvocationTargetException so proxy callers see the exception the target threw,
       * such as a JposException, and not the reflection wrapper.
       */
      Object invoke(Object args[]) throws Throwable {
         try {
            return method.invoke(target, args);
         }
         catch (InvocationTargetException itx) {
            throw itx.getTargetException();
         }
      }

      /**
       * close compares this with the handler to decide which entries to keep.
       */
      Object target;
      Method method;
      }

// ----------------------------------------------------------------------------------------------------
      private HashMap invocationMap = new HashMap();
      /**
       * Each listener list is created in the constructor only when the interface declares the
       * matching add method; otherwise it stays null.
       */
      private ArrayList dataListeners;
      private ArrayList directIOListeners;
      private ArrayList errorListeners;
      private ArrayList outputCompleteListeners;
      private ArrayList statusUpdateListeners;
      /**
       * Used by open to list the methods to bind to the service.
       */
      private Class deviceControlInterface;
      private String domain;
   }

// ----------------------------------------------------------------------------------------------------
   private static HashMap factories = new HashMap();

// ----------------------------------------------------------------------------------------------------
   private String domain;

// ----------------------------------------------------------------------------------------------------
   static Class deviceControlFactoryClass;
}
