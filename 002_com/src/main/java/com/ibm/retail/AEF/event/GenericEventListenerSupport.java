package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to handle callback requests for all instances of the POSAppEvent object.
 * <br><br>
 * <br>
 */
public class GenericEventListenerSupport extends POSAppEventListenerSupport {

   /** logging facility for this class */
   private static Log log = LogFactory.getLog((GenericEventListenerSupport.genericEventListenerSupportClass==null) ? (GenericEventListenerSupport.genericEventListenerSupportClass = loadClass("com.ibm.retail.AEF.event.GenericEventListenerSupport")) : GenericEventListenerSupport.genericEventListenerSupportClass);
   /**
    * Filled lazily by the log initializer and by the getters below.
    */
   static Class genericEventListenerSupportClass;
   static Class genericEventListenerClass;
   static Class posAppEventImplClass;

   /** Creates a new instance of GenericEventListenerSupport */
   public GenericEventListenerSupport() {
   }

   /**
   Adds a PosAppEventListener to the POSAppEventListenerSupport object
   */
   public void addPOSAppEventListener(POSAppEventListener listener) throws AEFException {
      // Any other listener type is rejected with code -137 carrying its class name.
      if (listener instanceof GenericEventListener) {
         super.addPOSAppEventListener(listener);
         if (log.isTraceEnabled()) {
         log.trace("Added listener");
      }
         return;
      } else {
         throw new AEFException(-137,
               listener.getClass().getName());
      }
   }
   /**
   This causes the specified listener to be notified of the event passed.
   */
   public void notifyListener(POSAppEventListener listener, POSAppEvent evt)
         throws AEFException {

      // Unlike the typed support classes, the event type is never checked, so any event reaches
      // the listener.
      try {
         // A listener of the wrong type fails here with a ClassCastException, which is then passed
         // to handleListenerException.
         GenericEventListener l = (GenericEventListener) listener;
         if (log.isTraceEnabled()) {
                 log.trace("Notify listener: " + evt.toString());
         }
            l.eventOccurred(evt);

      } catch (Exception e) {
         // Listener failures, remote ones included, are handed off and not rethrown.
         handleListenerException(listener, e);
      }
   }
   /**
   Returns the fully qualified name of the interface used for a listener of this
   category of event.
   */
   public String getListenerClassName() {
      if (genericEventListenerClass == null) {
         genericEventListenerClass = loadClass("com.ibm.retail.AEF.event.GenericEventListener");
      }
      return genericEventListenerClass.getName();
   }
   /**
   Returns the fully qualified name of the event used for this category of event.
   */
   public String getEventClassName() {
      // Reports the base event class because this category covers all events.
      if (posAppEventImplClass == null) {
         posAppEventImplClass = loadClass("com.ibm.retail.AEF.event.POSAppEventImpl");
      }
      return posAppEventImplClass.getName();
   }

   static Class loadClass(String className)   {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
