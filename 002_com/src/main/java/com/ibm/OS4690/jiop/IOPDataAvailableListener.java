package com.ibm.OS4690.jiop;

import java.util.EventListener;

/**
 * An interface that indicates whether the DataAvailableListener is notified
 * when IOP data becomes available for reading
 *
 * @see IOPDataAvailableEvent
 */
interface IOPDataAvailableListener extends EventListener {

    /**
     * When implemented by a class, indicates whether a recipient for an IOP data
     * available event is notified.
     *
     * @see IOPDataAvailableEvent
     */
    void iopDataAvailable (IOPDataAvailableEvent e);
}
