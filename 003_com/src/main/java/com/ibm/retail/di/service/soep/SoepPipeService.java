package com.ibm.retail.di.service.soep;

import com.ibm.retail.di.net.Server;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.interactive.AbstractClientService;
import com.ibm.retail.di.net.soep.os4690.SoepPipeServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SoepPipeService provides a service whose transport is
 * soep.
 *
 * @see com.ibm.retail.di.net.soep.os4690.SoepPipeServer
 */
public class SoepPipeService extends AbstractClientService {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * The class is looked up by name and cached in soepPipeServiceClass on first use, so the
     * logger is keyed by this class's name.
     */
    static Log logger = LogFactory.getLog(
        SoepPipeService.soepPipeServiceClass == null
            ? (SoepPipeService.soepPipeServiceClass = classForName("com.ibm.retail.di.service.soep.SoepPipeService"))
            : SoepPipeService.soepPipeServiceClass);

    /**
     * Server will listen for connections on this pipe.
     */
    private String serverPipeName;

    /**
     * Creates a SoepPipeService with no server pipe name.
     */
    public SoepPipeService() {
        // Null is the marker that createServer reads as "use the server's own default pipe".
        setServerPipeName(null);
    } // constructor


    /**
     * Creates a SoepPipeService whose server pipe name is not null.
     *
     * @param aServerPipeName   a non-null string being the name of the
     *							server pipe
     */
    public SoepPipeService(String aServerPipeName) {
        // A null argument here behaves exactly like the no-argument constructor, because
        // createServer tests only for null.
        setServerPipeName(aServerPipeName);
    } // constructor

    /**
     * Create the server (SoepPipeServerImpl) to be used by this service.
     *
     * @return	the created server
     *
     * @see com.ibm.retail.di.net.Server
     */
    protected Server createServer() {
        // Null picks the no-argument server constructor; any other name, empty included, is handed
        // to the server unchanged.
        if (getServerPipeName() == null)
            return new SoepPipeServerImpl(this);
        else
            return new SoepPipeServerImpl(this, getServerPipeName());
    } // createServer()

    // ----------------------- attributes -----------------------------

    /**
     * Get the server pipe name.
     *
     * @return the server pipe name
     *
     * @see #setServerPipeName(java.lang.String)
     */
    public String getServerPipeName() {
        return serverPipeName;
    } // getServerPipeName()

    /**
     * Set the server pipe name to the provided value.
     *
     * @param aServerPipeName the new value for the server pipe name
     *
     * @see #getServerPipeName()
     */
    private void setServerPipeName(String aServerPipeName) {
        serverPipeName = aServerPipeName;
    } // setServerPipeName()


    // --------------------- Static ---------------------

    static Class soepPipeServiceClass;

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
     * Extension of SoepPipeServer that passes each request to the
     * owning service.
     *
     * @see com.ibm.retail.di.net.soep.os4690.SoepPipeServer
     */
    static class SoepPipeServerImpl extends SoepPipeServer {
        private final SoepPipeService service;

        SoepPipeServerImpl(SoepPipeService service) {
            super();
            this.service = service;
        } // constructor

        SoepPipeServerImpl(SoepPipeService service, String aServerPipeName) {
            // The pipe name goes to the superclass; only the owning service is kept here.
            super(aServerPipeName);
            this.service = service;
        } // constructor

        public void serviceRequest(MessageHeaders theRequestHeaders, Object theRequest) throws Exception {
            // Each request is handed to the owning service together with this server, so the
            // interaction logic stays in the service.
            service.doInteraction(this, theRequestHeaders, theRequest);
        }
    } // class SoepPipeServerImpl

} // SoepPipeService class
