package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
 * Event that indicates JIOP is initialized and ready for use.
 * <p>
 * When JIOP initialization is complete, it signals the user process that JIOP
 * is ready for user interaction by throwing an event to any interested parties
 * that have implemented the IOPReadyListener interface.
 *
 * @see IOPReadyListener
 */
public final class IOPReadyEvent extends EventObject {

    /**
     * This constructor is only called internally.
     *
     */
    IOPReadyEvent (Object obj) {
    	// The source is the object that raised readiness; the event itself carries no data.
    	super (obj);
    }
}
