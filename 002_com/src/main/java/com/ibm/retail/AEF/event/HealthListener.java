package com.ibm.retail.AEF.event;

/**
 * A HealthListener interface is implemented by any class that
 * wants to receive HealthEvents.<br>
 * <br>
 * To receive notification, register listener class with method
 *   healthStatusChanged on an InetSocketAddress.
 *
 * @see HealthEvent
 */
public interface HealthListener 
{
    /** 
     * Invoked when the health has changed 
     * 
     * @param e The health event
     */
    public void healthStatusChanged(HealthEvent e);
}
