package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specific implentation of POSAppEventListenerSupport dedicated to POS
 * scale event notifications. Listeners that can no longer be reached
 * (a RemoteException on notification) are removed from the list as they
 * are encountered.
 *
 * @see POSAppEventListenerSupport
 * @see ScaleListener
 *
 */

public class ScaleListenerSupport extends POSAppEventListenerSupport 
{
    private static Log log = LogFactory.getLog(ScaleListenerSupport.class);

	/**
	 * Cached lazily. A race between threads only repeats the lookup.
	 */
	static Class scaleListenerClass = null; // these are obtained in
	static Class scaleEventImplClass = null; //   getListenerClassName()
											  //   and getEventClassName()

	public ScaleListenerSupport() 
	{
		super();
	}

	public void addPOSAppEventListener(POSAppEventListener listener)
		throws AEFException
	{
		// Only ScaleListener instances are admitted; any other type is rejected with -137.
		if (listener instanceof ScaleListener) {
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
		if (evt instanceof ScaleEvent) {
			// The cast is safe because addPOSAppEventListener admits only ScaleListener instances.
			ScaleListener l = (ScaleListener)listener;
			try {
				if (log.isTraceEnabled()) {
					log.trace("Notify listener: " + evt.toString());
				}
				l.itemWeighed((ScaleEvent)evt);
			} catch (Exception e) {
				handleListenerException(listener, e);
			}
		} else {
			// Error -139 reports an event that is not a ScaleEvent.
			throw new AEFException(-139,
								   evt.getClass().getName());
		}
	}

	public String getListenerClassName() {
		if (scaleListenerClass==null) {
			scaleListenerClass =
				classForName("com.ibm.retail.AEF.event.ScaleListener");
		}
		return scaleListenerClass.getName();
	}

	public String getEventClassName() {
		if (scaleEventImplClass==null) {
			scaleEventImplClass =
				classForName("com.ibm.retail.AEF.event.ScaleEventImpl");
		}
		return scaleEventImplClass.getName();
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
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
