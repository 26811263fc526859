package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * StateChangeListenerSupport manages the listener vector and
 * implements the logic for listener notification.
 */
public class StateChangeListenerSupport extends POSAppEventListenerSupport {

    /**
     * The log is built from the cached Class field, so the initializer loads this class by name
     * once and stores it for later use.
     */
    private static Log log = LogFactory.getLog(
        (StateChangeListenerSupport.stateChangeListenerSupportClass==null
         ? StateChangeListenerSupport.stateChangeListenerSupportClass=loadClass("com.ibm.retail.AEF.event.StateChangeListenerSupport")
         : StateChangeListenerSupport.stateChangeListenerSupportClass));
    /**
     * These Class fields are filled lazily by loadClass the first time each one is needed, and are
     * then reused.
     */
    static Class stateChangeListenerSupportClass;
    static Class stateChangeListenerClass;
    static Class stateChangeEventImplClass;

    /**
     * Construct a new StateChangeListenerSupport
     */
    public StateChangeListenerSupport() {
        super();
    }

    /**
     * Add a POSAppEventListener to this support class.
     */
    public void addPOSAppEventListener(POSAppEventListener listener)
    throws AEFException {
        // Only StateChangeListener instances are accepted; any other listener causes AEFException
        // -137 carrying that listener's class name.
        if (listener instanceof StateChangeListener) {
            super.addPOSAppEventListener(listener);
            if (log.isTraceEnabled())
                log.trace("Added listener");
        } else
            throw new AEFException(-137,
                listener.getClass().getName());

    }

    /**
     * Notifies the StateChangeListeners.
     */
    public void notifyListener(POSAppEventListener listener, POSAppEvent evt)
    throws AEFException {
        // Any event that is not a StateChangeEvent causes AEFException -139; the cast of the
        // listener relies on addPOSAppEventListener having admitted only StateChangeListeners.
        if (evt instanceof StateChangeEvent) {
            StateChangeListener l = (StateChangeListener)listener;
            try {
                if (log.isTraceEnabled())
                    log.trace("Notify listener: "+evt.toString());
                l.stateChanged((StateChangeEvent)evt);
            } catch (Exception e) {
                // Any exception from the listener is passed to handleListenerException rather than
                // thrown, so one failing listener does not stop this call.
                handleListenerException(listener, e);
            }
        } else
            throw new AEFException(-139,
                evt.getClass().getName());
    }

    /**
     * Return the name of the POSAppEventListener class supported.
     */
    public String getListenerClassName() {
        return (stateChangeListenerClass==null
            ? stateChangeListenerClass=loadClass("com.ibm.retail.AEF.event.StateChangeListener")
            : stateChangeListenerClass).getName();
    }

    /**
     * Return the name of the POSAppEvent class supported.
     */
    public String getEventClassName() {
        return (stateChangeEventImplClass==null
            ? stateChangeEventImplClass=loadClass("com.ibm.retail.AEF.event.StateChangeEventImpl")
            : stateChangeEventImplClass).getName();
    }

    /**
     * Loads a class by name, turning the checked ClassNotFoundException
     * into a NoClassDefFoundError so that callers need not catch it.
     */
    static Class loadClass(String className) {
        // Class.forName throws a checked exception, so it is rethrown as an Error and the static
        // initializers and getters need no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
