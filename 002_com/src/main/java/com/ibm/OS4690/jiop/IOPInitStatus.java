package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
 * An event giving status while initializing the JIOP layer.  Many times JIOP
 * needs to do some set up work that requires a user to wait for a period of time.
 * These events are designed to report a status that can be displayed to the user
 * to give the user some progress or state information.
 *
 * @see IOPReadyEvent
 */
public final class IOPInitStatus extends EventObject {
	private String status;

    /**
     * Status events are built only inside this package; the text is the progress message meant for
     * display.
     */
    IOPInitStatus (Object obj, String status) {
    	super (obj);
    	this.status = status;
    }
    
    /**
     * This method gets the textual description of the current JIOP initialization status
     *
     */
    public String getStatus() {
    	return status;
    }
}
