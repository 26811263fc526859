// Stand-in for jpos.loader.JposServiceConnection of the JavaPOS config/loader (JCL, not served).
package jpos.loader;

import jpos.JposException;

/**
 * Stand-in for the JavaPOS config/loader (JCL) connection to the device
 * service of one logical name: connect() creates the service, disconnect()
 * deletes it.
 */
public interface JposServiceConnection
{
    void connect() throws JposException;

    void disconnect() throws JposException;

    JposServiceInstance getService();

    String getLogicalName();
}
