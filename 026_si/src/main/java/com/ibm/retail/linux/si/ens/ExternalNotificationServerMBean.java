package com.ibm.retail.linux.si.ens;

import javax.management.MBeanRegistration;

/**
 * Management interface for a listening agent.
 */
public interface ExternalNotificationServerMBean extends MBeanRegistration
{ 
  
    /**
     * Get the timeout for client connections.
     * @return
     */
    int getClientTimeout();

    /**
     * Get the port on which this server is listening.
     * @return
     */
    int getPort();

    /**
     * Check if this server is active.
     * @return true/false if this server is active.
     */
    boolean isActive();

    /**
     * Set the timeout for client connections.
     * @param clientTimeout
     */
    void setClientTimeout(int clientTimeout);

    /**
     * Start the server.
     */
    void start();

    /**
     * Stop the server.
     */
    void stop();
    /**
     * Starts the server when registration is done and stops it when
     * registration failed.
     * @param registrationDone
     */
    void postRegister(Boolean registrationDone);
}
