package com.ibm.retail.di.net.service;

import com.ibm.retail.RetailException;

/**
 * This interface describes a controllable service that can be directly started and stopped. It may
 * support restartability.
 */
public interface Startable {
    /**
     * start() starts the object. It is called after the service has been initialized.
     *
     * @throws RetailException If an error occurs.
     */
    public void start() throws RetailException;

    /**
     * Called to stop the service gracefully. After the call to stop(), the service should stop
     * accepting new requests, but should try to finish processing existing requests.
     */
    public void stop();

    /**
     * Indicates whether a stop() command is currently going on (ie, if stop was called but still
     * completing its shutdown).
     */
    public boolean isStopping();

    /**
     * Indicates whether the service is currently active. This should be set between the end of
     * init() and close();
     */
    public boolean isActive();

}
