package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransactionTotalsListenerSupport extends com.ibm.retail.AEF.event.POSAppEventListenerSupport {
	private static final Log log = LogFactory.getLog(TransactionTotalsListenerSupport.class);

    /**
     * addPOSAppEventListener
     * @param - listener
     * @throws - AEFException
    */
    public void addPOSAppEventListener(POSAppEventListener listener) throws AEFException {
        // Rejects other listener types with error -137 so notifyListener's cast stays valid.
        if (listener instanceof TransactionTotalsListener) {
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
        // Any other event type gives error -139 and no listener is called.
        if (evt instanceof TransactionTotalsEvent) {
            TransactionTotalsListener l = (TransactionTotalsListener) listener;
            try {
            	if (log.isTraceEnabled()) {
            		log.trace("Notify listener: "+evt.toString());
            	}
                l.totalsChanged((TransactionTotalsEvent) evt);
            } catch (Exception e) {
                // Exceptions from the listener are handed to the parent handler and are not
                // rethrown here.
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
        return TransactionTotalsListener.class.getName();
    }

    /**
     * Subclasses should override this method to instantiate and return a String
     * that represents the fully qualified class name of the POSAppEvent
     * class that this POSAppEventListenerSupport implementation uses.
    */
    public String getEventClassName() {
        // Returns the implementation class name, not the interface, for creation by name.
        return TransactionTotalsEventImpl.class.getName();
    }
}
