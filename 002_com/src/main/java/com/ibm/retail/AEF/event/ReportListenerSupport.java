/*
 * Limits the generic listener list to ReportListener objects and delivers ReportEvent instances to
 * them through reportDataAvailable. Registering any other listener type raises an AEFException
 * before anything is stored. That lets notifyListener cast each listener without checking. The
 * listener and event Class objects are resolved on first request and kept in static fields for
 * every instance.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specific implentation of POSAppEventListenerSupport dedicated to
 * report event notifications.
 *
 * @see POSAppEventListenerSupport
 * @see ReportEvent
 */

public class ReportListenerSupport extends POSAppEventListenerSupport 
{
    private static Log log = LogFactory.getLog(ReportListenerSupport.class);

	/**
	 * Static cache; null until getListenerClassName or getEventClassName first runs.
	 */
	static Class reportListenerClass = null; // these are obtained in
	static Class reportEventImplClass = null; //   getListenerClassName()
											  //   and getEventClassName()

	public ReportListenerSupport() 
	{
		super();
	}

	public void addPOSAppEventListener(POSAppEventListener listener)
		throws AEFException
	{
		if (listener instanceof ReportListener) {
			super.addPOSAppEventListener(listener);
			if (log.isTraceEnabled()) {
				log.trace("Added listener");
			}

		} else {
			throw new AEFException(-137,
								   listener.getClass().getName());
		}
	}

	public void notifyListener(POSAppEventListener listener, 
							   POSAppEvent evt) 
		throws AEFException
	{
		// The event is type-checked, but the listener cast depends on addPOSAppEventListener
		// having accepted ReportListener objects only.
		if (evt instanceof ReportEvent) {
			ReportListener l = (ReportListener)listener;
			try {
				if (log.isTraceEnabled()) {
					log.trace("Notify listener: " + evt.toString());
				}
				l.reportDataAvailable((ReportEvent)evt);
			} catch (Exception e) {
				// Any exception from the listener is handed on; only a RemoteException removes
				// that listener from the list.
				handleListenerException(listener, e);
			}
		} else {
			// A non-report event propagates to eventOccurred, which stops notifying the listeners
			// that follow.
			throw new AEFException(-139,
								   evt.getClass().getName());
		}
	}

	public String getListenerClassName() {
		if (reportListenerClass==null) {
			reportListenerClass =
				classForName("com.ibm.retail.AEF.event.ReportListener");
		}
		return reportListenerClass.getName();
	}

	public String getEventClassName() {
		if (reportEventImplClass==null) {
			reportEventImplClass =
				classForName("com.ibm.retail.AEF.event.ReportEventImpl");
		}
		return reportEventImplClass.getName();
	}

	/**
	 * This internal method is a wrapper for Class.forName() that 
	 * throws an unchecked exception instead of ClassNotFoundException.
	 */
	static Class classForName (String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked Error, so the getters
			// need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
