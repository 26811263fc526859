package com.ibm.OS4690.jiop;

import java.util.EventListener;

/**
 * This interface must be implemented by any user process intended to communicate
 * with the POS applications through jiop.
 *
 * @see IOPReadyEvent
 */
public interface IOPReadyListener extends EventListener {

    /**
     * When implemented by a class, the iopReady method will be called once JIOP
     * initialization is complete.  Once this method is called, the application
     * is free to begin interfacing with JIOP.
     *
     * @see IOPReadyEvent
     */
    void iopReady (IOPReadyEvent e);
	
    /**
     * When implemented by a class, the iopStatus method will be called as
     * JIOP goes through the initialization process.
     * <P><BR>
     * Since JIOP initializes asynchronously, it is possible to use this
     * method to display a visible indication that JIOP is starting, or
     * logging JIOP status during startup.
     *
     * @see IOPInitStatus
     */
	public void iopStatus (IOPInitStatus status);
}
