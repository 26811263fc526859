package com.ibm.retail.di.service.soeps;

import com.ibm.retail.di.net.Server;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.interactive.AbstractClientService;
import com.ibm.retail.di.net.soeps.tcpip.SoepsTcpipServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SoepsTcpipService provides a service whose transport is
 * soeps.
 *
 * @see com.ibm.retail.di.net.soeps.tcpip.SoepsTcpipServer
 */
public class SoepsTcpipService extends AbstractClientService {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * The class is looked up by name and cached in soepsTcpipServiceClass on first use, so the
     * logger is keyed by this class's name.
     */
    static Log logger = LogFactory.getLog(
        SoepsTcpipService.soepsTcpipServiceClass == null
            ? (SoepsTcpipService.soepsTcpipServiceClass = classForName("com.ibm.retail.di.service.soeps.SoepsTcpipService"))
            : SoepsTcpipService.soepsTcpipServiceClass);

    // Server will listen for connections on this port
    private int port;

    /**
     * Creates a SoepsTcpipService with no port number.
     */
    public SoepsTcpipService() {
        // -1 is the marker that createServer reads as "let the server pick its default port".
        setPort(-1);
    } // constructor


    /**
     * Creates a SoepsTcpipService whose server port number is not less
     * than 0.
     *
     * @param aPort a server port number not less than 0
     */
    public SoepsTcpipService(int aPort) {
        // No range check is done; only exactly -1 selects the default, so any other negative value
        // is passed on to the server as is.
        setPort(aPort);
    } // constructor

    /**
     * Create the server (SoepsTcpipServerImpl) to be used by this service.
     *
     * @return	the created server implementation
     *
     * @see com.ibm.retail.di.net.Server
     */
    protected Server createServer() {
        // Only the exact value -1 selects the no-argument server constructor.
        if (getPort() == -1)
            return new SoepsTcpipServerImpl(this);
        else
            return new SoepsTcpipServerImpl(this, getPort());
    } // createServer()

    // ----------------------- attributes -----------------------------

    /**
     * Get the server TCPIP port number.
     *
     * @return the server TCPIP port number
     *
     * @see #setPort(int)
     */
    public int getPort() {
        return port;
    } // getPort()

    /**
     * Set the TCPIP server port number to the provided value.
     *
     * @param aPort the new value for the server port number
     *
     * @see #getPort()
     */
    private void setPort(int aPort) {
        port = aPort;
    } // setPort()


    // --------------------- Static ---------------------

    static Class soepsTcpipServiceClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so it can be called
     * from a static field initialiser.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } // classForName()


    // --------------------- Nested classes ---------------------

    /**
     * Extension of SoepsTcpipServer that passes each request to the
     * owning service.
     *
     * @see com.ibm.retail.di.net.soeps.tcpip.SoepsTcpipServer
     */
    static class SoepsTcpipServerImpl extends SoepsTcpipServer {
        private final SoepsTcpipService service;

        SoepsTcpipServerImpl(SoepsTcpipService service) {
            super();
            this.service = service;
        } // constructor


        SoepsTcpipServerImpl(SoepsTcpipService service, int aPort) {
            super(aPort);
            this.service = service;
        } // constructor

        public void serviceRequest(MessageHeaders theRequestHeaders, Object theRequest) throws Exception {
            // Each request is handed to the owning service together with this server, so the
            // interaction logic stays in the service.
            service.doInteraction(this, theRequestHeaders, theRequest);
        } // serviceRequest()
    } // class SoepsTcpipServerImpl

} // SoepsTcpipService class
