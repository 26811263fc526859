package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransactionStatusListenerSupport extends com.ibm.retail.AEF.event.POSAppEventListenerSupport {
	private static final Log log = LogFactory.getLog(TransactionStatusListenerSupport.class);

    /**
     * addPOSAppEventListener
     * @param - listener
     * @throws - AEFException
    */
    public void addPOSAppEventListener(POSAppEventListener listener) throws AEFException {
        // Only TransactionStatusListener instances are accepted, which makes the cast in
        // notifyListener valid for registered listeners.
        if (listener instanceof TransactionStatusListener) {
            super.addPOSAppEventListener(listener);
            if (log.isTraceEnabled()) {
            	log.trace("Added listener");
            }
        } else {
			      // wrong listener type
			      throw new AEFException(-137, listener.getClass().getName());
		    }
    }

    /**
     * notifyListener
     * @param - listener
     * @param - evt
     * @throws - AEFException
    */
    public void notifyListener(POSAppEventListener listener, POSAppEvent evt) throws AEFException {
        // The event type is checked here; the listener is cast unchecked and relies on
        // addPOSAppEventListener having filtered it.
        if (evt instanceof TransactionStatusEvent) {
            TransactionStatusListener l = (TransactionStatusListener) listener;
            try {
            	if (log.isTraceEnabled()) {
            		// Building this string calls the event's toString, so it is guarded to run
            		// only when tracing is on.
            		log.trace("Notify listener: "+evt.toString());
            	}
                l.transactionStatusEventOccurred((TransactionStatusEvent) evt);
            } catch (Exception e) {
                // Any listener failure, remote ones included, goes to the parent handler instead
                // of reaching the caller.
                handleListenerException(listener, e);
            }
        } else {
			      // wrong event type
			      throw new AEFException(-139, evt.getClass().getName());
		    }
    }

    /**
     * Subclasses may override this method to instantiate and return a String
     * that represents the fully qualified class name of the POSAppEventListner
     * class that this POSAppEventListenerSupport implementation uses.
    */
    public String getListenerClassName() {
        return TransactionStatusListener.class.getName();
    }

    /**
     * Subclasses should override this method to instantiate and return a String
     * that represents the fully qualified class name of the POSAppEvent
     * class that this POSAppEventListenerSupport implementation uses.
    */
    public String getEventClassName() {
        // Names the concrete event class rather than the interface, so instances of it can be
        // created by name.
        return TransactionStatusEventImpl.class.getName();
    }
}
