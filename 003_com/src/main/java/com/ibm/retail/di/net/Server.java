package com.ibm.retail.di.net;

import com.ibm.retail.di.naming.Initializable;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.Protocol;

import java.io.IOException;

/**
 * <p>
 * The Server provides the main server-side processing of request messages. This includes:
 * </p>
 * <ul>
 *  <li>reading, parsing, and handling request messages.</li>
 * </ul>
 * <p>
 * Implementations must provide <code>startServer()</code> to open the communication pipe
 * with the Clients. The <code>serviceRequest(MessageHeaders, Object)</code> method is 
 * used to dispatch request messages. 
 * </p>
 * <pre>
 *  while (getServerStatus() != STOPPED)
 *      receivedData = doRead(); // doRead is specific to the protocol that is used for receiving data
 *      serviceRequest(receivedData)
 *      doWrite(); // doWrite is also specific to the protocol that is used for sending data
 * </pre>
 *
 */

public interface Server
extends Initializable {
    String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";



    /**
     * Open a pipe between the Server and Client and read requests from the client.
     * <pre>
     *  while (anything)
     *    openClient
     *    readRequest
     *    routeRequest
     *    writeResponse
     *  end
     * </pre>
     */
    public void startServer() throws Exception;

    /**
     * Sends the reply for a request that serviceRequest has handled.
     */
    public void sendResponse(MessageHeaders aHeaders, Object theData) throws IOException;

    /** Process a request.
     */
    public void serviceRequest(MessageHeaders aHeaders, Object theData) throws Exception;
    
    /**
     * Provide the protocol associated with the service
     * @return protocol handler
     */
    public Protocol getProtocol();

}
