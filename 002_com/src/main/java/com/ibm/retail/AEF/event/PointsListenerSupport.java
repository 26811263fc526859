/*
 * Limits the generic listener list to PointsListener objects and delivers PointsEvent instances to
 * them through pointsOccurred. addPOSAppEventListener rejects every other listener type with an
 * AEFException before anything is stored. notifyListener can therefore cast without checking. Both
 * class-name getters look up their Class once and cache it in a static field shared by all
 * instances.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specific implentation of POSAppEventListenerSupport dedicated to POS
 * Points events.
 *
 * @see POSAppEventListenerSupport
 * @see PointsEvent
 */

public class PointsListenerSupport extends POSAppEventListenerSupport 
{
    private static Log log = LogFactory.getLog(PointsListenerSupport.class);

	/**
	 * Static, so the first lookup fills it for every instance of this class.
	 */
	static Class pointsListenerClass = null; // these are obtained in
	static Class pointsEventImplClass = null; //   getListenerClassName()
											  //   and getEventClassName()

	public PointsListenerSupport() 
	{
		super();
	}

	public void addPOSAppEventListener(POSAppEventListener listener)
		throws AEFException
	{
		if (listener instanceof PointsListener) {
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
		// Only the event type is checked; the listener cast relies on addPOSAppEventListener
		// having admitted PointsListener objects alone.
		if (evt instanceof PointsEvent) {
			PointsListener l = (PointsListener)listener;
			try {
				if (log.isTraceEnabled()) {
					log.trace("Notify listener: " + evt.toString());
				}
				l.pointsOccurred((PointsEvent)evt);
			} catch (Exception e) {
				// Catching Exception covers both RemoteException and runtime errors from the
				// listener; handleListenerException decides whether to drop it.
				handleListenerException(listener, e);
			}
		} else {
			// This is not caught here, so it propagates out of eventOccurred and ends delivery to
			// the remaining listeners.
			throw new AEFException(-139,
								   evt.getClass().getName());
		}
	}

	public String getListenerClassName() {
		if (pointsListenerClass==null) {
			pointsListenerClass =
				classForName("com.ibm.retail.AEF.event.PointsListener");
		}
		return pointsListenerClass.getName();
	}

	public String getEventClassName() {
		if (pointsEventImplClass==null) {
			pointsEventImplClass =
				classForName("com.ibm.retail.AEF.event.PointsEventImpl");
		}
		return pointsEventImplClass.getName();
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
			// NoClassDefFoundError is an Error, so a missing class escapes both getters without
			// any checked exception being declared.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
