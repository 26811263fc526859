package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customer listener support
 * <p>
 */
public class CustomerListenerSupport extends POSAppEventListenerSupport {


	private static Log log = LogFactory.getLog((CustomerListenerSupport.customerListenerSupportClass == null) ? (CustomerListenerSupport.customerListenerSupportClass  = classForName("com.ibm.retail.AEF.event.CustomerListenerSupport")) : CustomerListenerSupport.customerListenerSupportClass);

	/**
	* Adds a POSAppEventListener to the listener list.
	* If the 'listener' is not a CustomerListener,
	* then this method will throw an AEFException
	*
	* @param	listener		The listener to be added.
	*/
	public void addPOSAppEventListener(POSAppEventListener listener) throws AEFException {
		// Only CustomerListener instances are accepted, so the cast in notifyListener holds for
		// anything added here.
		if (listener instanceof CustomerListener) {
			super.addPOSAppEventListener(listener);	
			if (log.isTraceEnabled()) log.trace("Added listener");
		} else {
			// A null listener also lands here, and getClass() on it throws NullPointerException,
			// not AEFException.
			throw new AEFException(-137,
								   listener.getClass().getName());
		}
	}
	/**
	 * Notify a listener.
	 * <p>
	 * @param listener	The listener to be notified.
	 * @param evt	The event to fire to the listeners.
	 */
	public void notifyListener(POSAppEventListener listener, POSAppEvent evt) 
			throws AEFException {
		if (evt instanceof CustomerEvent) {
			// Safe to cast only because addPOSAppEventListener admits nothing else.
			CustomerListener l = (CustomerListener) listener;
			try {
				if (log.isTraceEnabled()) 
					log.trace("Notify listener: "+evt.toString());
				// Any exception from the listener goes to handleListenerException instead of
				// escaping.
				l.customerCardEntered((CustomerEvent) evt);
			} catch (Exception e) {
				handleListenerException(listener, e);
			}
		} else {
			// An event of the wrong type is rejected with error code -139 and its class name.
			throw new AEFException(-139,
								   evt.getClass().getName());
		}
	}
	/**
	 * Get this support's listener class name.
	 * <p>
	 * @return The name of the listener class.
	 */
	public String getListenerClassName() {
		// The first call caches the Class; later calls reuse it.
		return (customerListenerClass == null)
		? (customerListenerClass  = classForName("com.ibm.retail.AEF.event.CustomerListener")).getName()
		: customerListenerClass.getName();
	}
	
	/**
	 * Get this support's corresponding event class name.
	 * <p>
	 * @return The name of the event class.
	 */
	public String getEventClassName() {
		return (customerEventImplClass == null)
		? (customerEventImplClass  = classForName("com.ibm.retail.AEF.event.CustomerEventImpl")).getName()
		: customerEventImplClass.getName();
	}
	/**
	 * Returns the Class object associated with the class or interface with the given string name.
	 * Throws NoClassDefFoundError instead of the checked ClassNotFoundException, if needed.
	 */
	static Class classForName(String className) {
		try {
			// A missing class becomes an unchecked error, so callers and static initialisers need
			// no checked handling.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class customerListenerSupportClass;
	static Class customerListenerClass;
	static Class customerEventImplClass;
}
