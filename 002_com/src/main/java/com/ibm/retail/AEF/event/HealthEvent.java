package com.ibm.retail.AEF.event;

import java.io.Serializable;
import java.net.InetSocketAddress;

/**
 * An instance of subclass <code>HealthEvent</code> defines and represents the
 * socket address in question and the state of that address.
 * <br><br>
 * A <code>HealthEvent</code> object is used
 * to provide notification when a registered 
 * socket address <code>HealthListener</code> has a change in state.<br>
 * <br>
 * This class is a container representing the health status of the socket address.
 * The following methods are exposed by the <code>HealthEvent</code> class:
 * <ul>
 *  <li><code>getHealthStatus</code>
 *  <li><code>getHealthSocketAddress</code>
 *  <li><code>setHealthStatus</code>
 * </ul>
 * @see HealthListener
 */
public class HealthEvent implements Serializable
{
    /**
     * Status values: -1 unavailable, 0 failed, 1 restored; the constructor and setter accept any
     * byte without checking.
     */
    public static final byte HEALTH_UNAVAILABLE = -1;
    public static final byte HEALTH_FAILED = 0;
    public static final byte HEALTH_RESTORED = 1;

    protected InetSocketAddress socketAddress;
    protected byte healthStatus;

    public HealthEvent(InetSocketAddress sAddr, byte status)
    {
        // The address is held by reference and may be null; nothing is validated.
        socketAddress = sAddr;
        healthStatus = status;
    }

    /**
     * Retrieves the health status.
     *
     * @return The status.
     */
    public byte getHealthStatus()
    {
        return healthStatus;
    }

    /**
     * Sets the health status.
     *
     * @param status status
     */
    public void setHealthStatus(byte status)
    {
        // Lets an existing event be updated after creation.
        healthStatus = status;
    }

    /**
     * Retrieves the socket address.
     *
     * @return The InetSocketAddress.
     */
    public InetSocketAddress getHealthSocketAddress()
    {
        return socketAddress;
    }
}
