/*
 * Adds workstation-status type checks to the generic POS app event listener support. Adding a
 * listener accepts only a WorkstationStatusListener and throws an AEFException for any other type.
 * Notification accepts only a WorkstationStatusEvent, casts it and calls workstationStatusChanged
 * on the listener. Failures raised inside that call go to handleListenerException. The listener
 * and event class names are found through static Class fields that are filled on first use by
 * loadClass.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides the basic <code>WorkstationStatusListener</code> functionality for event emitter classes. It performs event
 * implementation
 * class and listener implementation class fail-fast validation.
 * 
 */
public class WorkstationStatusListenerSupport extends com.ibm.retail.AEF.event.POSAppEventListenerSupport {

	/**
	 * The Class field is still null during static initialisation, so the first branch runs and
	 * loadClass both resolves and caches this class.
	 */
	private static Log log = LogFactory.getLog(WorkstationStatusListenerSupport.workstationStatusListenerSupportClass == null ? (WorkstationStatusListenerSupport.workstationStatusListenerSupportClass = loadClass("com.ibm.retail.AEF.event.WorkstationStatusListenerSupport")) : WorkstationStatusListenerSupport.workstationStatusListenerSupportClass);
	static Class workstationStatusListenerSupportClass;
	/**
	 * Filled by getListenerClassName on its first call and reused after that.
	 */
	static Class workstationStatusListenerClass;
	static Class workstationStatusEventImplClass;
	

	/*----------------------------------------------------------------------------------------------------------------------------
	 * 														Initialization
	 ----------------------------------------------------------------------------------------------------------------------------*/
	public void addPOSAppEventListener(POSAppEventListener listener) throws AEFException {
		if (listener instanceof WorkstationStatusListener) {
			super.addPOSAppEventListener(listener);
			if (log.isTraceEnabled()) {
				log.trace("Added listener");
			}
		} else {
			// A null listener fails the instanceof test and reaches this line, where getClass()
			// throws NullPointerException instead of the AEFException.
			throw new AEFException(-137, listener.getClass().getName());
		}
	}

	/*----------------------------------------------------------------------------------------------------------------------------
	 * 														Event Notification
	 ----------------------------------------------------------------------------------------------------------------------------*/
	public void notifyListener(POSAppEventListener listener, POSAppEvent evt) throws AEFException {
		if (evt instanceof WorkstationStatusEvent) {
			// The cast sits outside the try block, so a listener of another type throws
			// ClassCastException to the caller and never reaches handleListenerException.
			WorkstationStatusListener wsListener = (WorkstationStatusListener)listener;
			try {
				if (log.isTraceEnabled()) {
					log.trace("Notify listener: " + evt.toString());
				}
				wsListener.workstationStatusChanged((WorkstationStatusEvent)evt);
			} catch (Exception e) {
				// Any exception, RemoteException included, is handed to the inherited handler here
				// and does not propagate directly.
				handleListenerException(listener, e);
			}
		} else {
			throw new AEFException(-139, evt.getClass().getName());
		}
	}

	public String getListenerClassName() {
		return (workstationStatusListenerClass == null ? (workstationStatusListenerClass = loadClass("com.ibm.retail.AEF.event.WorkstationStatusListener")) : workstationStatusListenerClass).getName();
	}

	public String getEventClassName() {
		return (workstationStatusEventImplClass == null ? (workstationStatusEventImplClass = loadClass("com.ibm.retail.AEF.event.WorkstationStatusEventImpl")) : workstationStatusEventImplClass).getName();
	}
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static field
	 * initialisers and getters that call this need no throws clause.
	 */
	static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
