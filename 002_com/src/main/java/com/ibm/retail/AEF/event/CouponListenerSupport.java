package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Coupon listener support
 * <p>
 */
public class CouponListenerSupport extends POSAppEventListenerSupport {

	private static Log log = LogFactory.getLog((CouponListenerSupport.couponListenerSupportClass == null) ? (CouponListenerSupport.couponListenerSupportClass  = classForName("com.ibm.retail.AEF.event.CouponListenerSupport")) : CouponListenerSupport.couponListenerSupportClass);

	/**
	* Adds a POSAppEventListener to the listener list.
	* If the 'listener' is not a CouponListener,
	* then this method will throw an AEFException
	*
	* @param	listener		The listener to be added.
	*/
	public void addPOSAppEventListener(POSAppEventListener listener) throws AEFException {
		// Only CouponListener instances are accepted, so the cast in notifyListener holds for
		// anything added here.
		if (listener instanceof CouponListener) {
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
		if (evt instanceof CouponEvent) {
			// Safe to cast only because addPOSAppEventListener admits nothing else.
			CouponListener l = (CouponListener) listener;
			try {
				if (log.isTraceEnabled()) 
					log.trace("Notify listener: "+evt.toString());
				// Any exception from the listener goes to handleListenerException instead of
				// escaping.
				l.couponApplied((CouponEvent) evt);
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
		return (couponListenerClass == null)
		? (couponListenerClass  = classForName("com.ibm.retail.AEF.event.CouponListener")).getName()
		: couponListenerClass.getName();
	}
	
	/**
	 * Get this support's corresponding event class name.
	 * <p>
	 * @return The name of the event class.
	 */
	public String getEventClassName() {
		return (couponEventImplClass == null)
		? (couponEventImplClass  = classForName("com.ibm.retail.AEF.event.CouponEventImpl")).getName()
		: couponEventImplClass.getName();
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
	static Class couponListenerSupportClass;
	static Class couponListenerClass;
	static Class couponEventImplClass;
}
