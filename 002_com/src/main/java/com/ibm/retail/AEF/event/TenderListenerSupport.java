package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TenderListenerSupport manages the listener vector and
 * implements the logic for listener notification.
 */
public class TenderListenerSupport extends POSAppEventListenerSupport {
    /**
     * The log is built from the cached Class field, so the initializer loads this class by name
     * once and stores it for later use.
     */
    private static Log log = LogFactory.getLog(
        (TenderListenerSupport.tenderListenerSupportClass==null
         ? TenderListenerSupport.tenderListenerSupportClass=loadClass("com.ibm.retail.AEF.event.TenderListenerSupport")
         : TenderListenerSupport.tenderListenerSupportClass));
    /**
     * These Class fields are filled lazily by loadClass the first time each one is needed, and are
     * then reused.
     */
    static Class tenderListenerSupportClass;
    static Class tenderListenerClass;
    static Class tenderEventImplClass;

    /**
     * Construct a new TenderListenerSupport
     */
    public TenderListenerSupport() {
        super();
    }

    /**
     * Add a POSAppEventListener to this support class.
     */
    public void addPOSAppEventListener(POSAppEventListener listener)
    throws AEFException {
        // Only TenderListener instances are accepted; any other listener causes AEFException -137
        // carrying that listener's class name.
        if (listener instanceof TenderListener) {
            super.addPOSAppEventListener(listener);
            if (log.isTraceEnabled())
                log.trace("Added listener");
        } else
            throw new AEFException(-137,
                listener.getClass().getName());

    }
	/**
     * Notifies the TenderListeners with the POSAppEvent. If a listener throws
     * an exception, call the handleListenerException method.
	 *
     * @param evt POSAppEvent that should be dispatched to the POSAppEventListener.
	 */
    public void eventOccurred(POSAppEvent evt) 
    throws AEFException {
        // Any event that is not a TenderEvent causes AEFException -139 before any listener is
        // called.
        if (evt instanceof TenderEvent) {
            if (listenerVector != null) {
                int totalListeners = listenerVector.size();
                // Listeners are copied to an array first, so listeners added or removed during
                // delivery do not affect this round; for example, 3 listeners give an array of
                // length 3.
                Object listenerArray[] =  new Object[totalListeners];
                listenerVector.copyInto(listenerArray);
                for (int i = 0; i < totalListeners; i++) {
                    TenderListener l = (TenderListener)listenerArray[i];
                    try {
                        l.tenderAccepted((TenderEvent)evt);
                    } catch (Exception e) {
                        // A listener that fails is passed to the handler and the loop goes on, so
                        // the remaining listeners are still notified.
                        handleListenerException(l, e);
                    }
                }
            }
        } else
            throw new AEFException(-139,
                evt.getClass().getName());
    }

	/**
     * Notifies the TenderListeners with the POSAppEvent.
	 *
     * @param evt POSAppEvent that should be dispatched to the POSAppEventListener.
	 */
    public void notifyListener(POSAppEventListener listener, POSAppEvent evt) 
    throws AEFException {
        // Unlike eventOccurred, this catches only RemoteException, so a runtime exception thrown
        // by the listener reaches the caller.
        if (evt instanceof TenderEvent) {
            TenderListener l = (TenderListener)listener;
            try {
                if (log.isTraceEnabled())
                    log.trace("Notify listener: "+evt.toString());
                l.tenderAccepted((TenderEvent)evt);
            } catch (RemoteException e) {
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
        // The supported names come from the Class objects, so renaming these classes needs the
        // string literals changed too.
        return (tenderListenerClass==null
            ? tenderListenerClass=loadClass("com.ibm.retail.AEF.event.TenderListener")
            : tenderListenerClass).getName();
    }

    /**
     * Return the name of the POSAppEvent class supported.
     */
    public String getEventClassName() {
        return (tenderEventImplClass==null
            ? tenderEventImplClass=loadClass("com.ibm.retail.AEF.event.TenderEventImpl")
            : tenderEventImplClass).getName();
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
