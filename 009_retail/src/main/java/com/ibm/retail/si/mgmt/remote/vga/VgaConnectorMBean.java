package com.ibm.retail.si.mgmt.remote.vga;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;

/**
 * Management view of a VgaConnector.
 */
public interface VgaConnectorMBean {

    String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Close the client connection to the server.
     * 
     * @throws IOException
     */
    void close() throws IOException;

    /**
     * Retrieve the connection id for this JMX Connector
     * 
     * @return The connection id
     */
    String getConnectionId() throws IOException;

    /**
     * Returns true if the connector is connected to the server.
     * 
     * @return Returns true if the connector is connected to the server.
     */
    boolean isConnected();
}
