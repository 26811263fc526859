package com.ibm.retail.di.net;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.thread.ThreadPool;
import com.ibm.retail.di.net.thread.ThreadPoolImpl;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Observable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the base class for Server implementations of the Service
 * Dispatcher using standard Java.io.Stream mechanisms. This
 * implementation is abstract so that the user can set the server streams in
 * the derived class. These streams can be dependent on the Java environment
 * being used such as  a TCP/IP stream or an Enterprise JavaBeans stream. 
 * Access must be provided to the Service Program by a Protocol.
 * This and derived classes are configured in the Context by the key value pair:
 * 
 * <UL>
 * <LI><B>ServerContextPropertyName </B> 
 * <LI><B>Value </B>
 * </UL>
 * where <UL>
 * <LI><B>ServerContextPropertyName </B> is the name of the configured server
 * (AbstractServer  class or derivation). 
 * <LI><B>Value </B> is the protocol over which the service will be accessed
 * </UL>
 * 
 * The listener instance repeatedly accepts clients and requests; each request
 * is serviced by a cloned session instance, either in a thread pool or in a
 * new thread.
 * See the Client class(es) for complementary considerations.
 * 
 * @see AbstractClient
 * @see Protocol
 */

public abstract class AbstractServer extends Observable
    implements Server, Runnable, Cloneable {
    /**
     * This string is not referenced by any code shown here.
     */
    static String COPYRIGHT =
        "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";

    static Log logger =
        LogFactory.getLog(
            (AbstractServer.abstractServerClass == null)
                ? (AbstractServer.abstractServerClass =
                    classForName("com.ibm.retail.di.net.AbstractServer"))
                : AbstractServer.abstractServerClass);

    /**
     * True for the listener instance, false for the cloned session instances.
     */
    private boolean serverInstFlag;
    private OutputStream clientOutput;
    private InputStream clientInput;
    private Object request;
    private boolean closing;
    private boolean started;
    private ThreadPool threadPool;
    private Exception threadPoolError;
    private Context context;
    private boolean initialized = false;
    private boolean closed = false;

    /**
     * Constructor
     */
    public AbstractServer() {
        super();
        // Each new instance starts as a listener; runListener clears the flag on the clones it
        // creates.
        setListenerInstanceFlag(true);
    }

    /**
     * Send the response properties and data to the specified output stream
     * @param  theData - object containing the data to send in the response
     * @see Protocol#format(MessageHeaders, Object)
     * @throws IOException - if an error occurs sending the data
     */
    public void sendResponse(MessageHeaders theResponseHeaders, Object theData)
        throws IOException {
        // Send the response to the server
        if (getClientOutput() != null) {
            // Protocol.format is always given a header map to work with.
            if (theResponseHeaders == null) {
                theResponseHeaders = new MessageHeaders();
            }

            if (logger.isDebugEnabled())
                logger.debug(
                    "formatting response [protocol: " + getProtocol() + "]");
            Object message =
                getProtocol().format(theResponseHeaders, theData);
            this.doWrite(getClientOutput(), message);
        } else {
            throw new IllegalStateException(
                "Client output not available: "
                    + "server class extension has "
                    + "not called setClientOutput()");
        }
    }

    /**
     * Called when the object instance is no longer needed.
     */
    public void close() {
        setClosing(true);
        // A session instance closes its client streams; the listener closes the thread pool.
        if (!isListenerInstance()) {
            closeSession();
        } else {
            closeServer();
        }

        if (logger.isDebugEnabled())
            logger.debug(
                "active server threads (including this thread): "
                    + Thread.activeCount());

        // A closed server cannot be initialised again.
        setClosed(true);
    }

    /**
     * Identifies if this server instance is in the process of shutting
     * down.
     * @return boolean - <B>true</B> if this instance of the server is
     * closing.
     * The server  should complete processing of the current request
     * and return without waiting for the next request.
     */
    public boolean isClosing() {
        return closing;
    }

    /**
     * This method is not to be overridden or executed in the
     * implementation class
     * The run method for the thread of a server instance.
     * A listener instance runs runListener() until closing; a session
     * instance runs runClientSession() once and then closes.
     */
    public final void run() {
        if (logger.isDebugEnabled())
            logger.debug("server thread started");
        if (isListenerInstance()) {
            // Each run of the listener creates a new pool, or none, depending on configuration.
            ThreadPool threadPool = createThreadPool();
            setThreadPool(threadPool);

            // Errors thrown by runListener do not stop the loop unless close has set the closing
            // flag; observers are told about each fatal error.
            while (true) {
                try {
                    runListener();
                } catch (Throwable t) {
                    logger.fatal("Server error; shutting down", t);
                    close();
                    setChanged();
                    notifyObservers(t);
                }
                // Closing is checked only between accepts, so a blocked acceptClient delays
                // shutdown.
                if (isClosing()) {
                    break;
                }
            }

        } else {
            try {
                runClientSession();
            } catch (Throwable t) {
                logger.error("Failed to service inbound request", t);
                // A fault can be returned only when an output stream exists; otherwise the error
                // is only logged.
                if (getClientOutput() != null) {
                    // Send a fault back to the client.
                    try {
                        MessageHeaders responseHeaders =
                            new MessageHeaders();
                        // The fault is carried in the headers with null data, so the protocol must
                        // accept null data.
                        SoapUtil.addHeaderFault(responseHeaders, t.toString());
                        this.sendResponse(responseHeaders, null);
                    } catch (Exception eE) {
                        logger.warn(eE);
                    }
                }
            } finally {
                // A session is closed exactly once, whether it succeeded or failed.
                close();
            }
        }
        if (logger.isDebugEnabled())
            logger.debug("server thread ended");
    }

    /**
     * Accepts a client and its request, then hands the request to a cloned
     * session instance running in the thread pool or in a new thread.
     */
    protected void runListener() throws Exception {
        // This blocks in the subclass until a client connects; false means skip this round.
        boolean isClientSession = acceptClient();
        if (isClientSession) {
            Object request = null;
            try {
                request = acceptRequest();
            } catch (Exception e) {
                // A failure to read the request is logged and that request is dropped, and the
                // listener carries on.
                logger.error("Failed to service inbound request: ", e);
            }
            if (request != null) {
                // The clone shares the same stream, context and thread pool references, because
                // Object.clone is shallow.
                AbstractServer server = (AbstractServer) clone();
                server.setListenerInstanceFlag(false);
                server.setRequest(request);
                if (null == threadPool) {
                    Thread sessionThread =
                        new Thread(
                            server,
                            "Session Thread for " + this.toString());
                    // Without a pool, each request gets a new unbounded thread.
                    sessionThread.start();
                } else {
                    try {
                        threadPool.dispatch(server);
                    } catch (Exception e) {
                        logger.error(e);
                        // A pool that refuses the work makes the session run on the listener
                        // thread, then send a fault carrying the pool error.
                        server.setThreadPoolError(e);
                        server.run();
                    }
                }
            } else {
                closeSession();
            }
        }
    }

    protected void runClientSession() throws Exception {
        MessageHeaders requestHeaders = new MessageHeaders();
        Object data = parseRequest(requestHeaders, getRequest());
        // The pool error is thrown only after the request is parsed, so run can still reply with a
        // fault.
        if (getThreadPoolError() != null) {
            throw getThreadPoolError();
        }
        serviceRequest(requestHeaders, data);

    }

    /**
    * Wait for a client connection.
    * @return boolean - true if a connection is completed
    */
    protected abstract boolean acceptClient() throws Exception;

    protected void setClientInput(InputStream in) {
        this.clientInput = in;
    }

    protected InputStream getClientInput() {
        return this.clientInput;
    }

    protected void setClientOutput(OutputStream out) {
        this.clientOutput = out;
    }

    protected OutputStream getClientOutput() {
        return this.clientOutput;
    }

    /**
     * Launch the server in a separate thread context.
     */
    public void startServer() throws Exception {
        // Guards against starting twice, but the check and setStarted are not atomic.
        if (isStarted()) {
            throw new IllegalStateException("Server already started");
        }
        Thread serverThread =
            new Thread(this, "Listener Thread for " + this.toString());
        serverThread.start();
        if (logger.isDebugEnabled())
            logger.debug("started listener thread");
        // The flag is set after the thread starts, so isStarted can briefly be false while the
        // server is running.
        setStarted(true);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected void closeServer() {
        if (logger.isDebugEnabled())
            logger.debug("server listener resources closed");
        if (getThreadPool() != null) {
            getThreadPool().close();
        }

    }

    /**
    * Interpret the inbound request structure.
    * @param  aRequest - the request as read by acceptRequest()
    * aRequest must be of a type that can be supported by the
    * specific protocol implementation (for example,
    * HttpReqResProtocol.HttpReqResMessage)
    * @return  Object - the data in the request to be serviced
    * @see Protocol
    */
    protected Object parseRequest(
        MessageHeaders theRequestHeaders,
        Object aRequest)
        throws Exception {

        if (logger.isDebugEnabled())
            logger.debug(
                "parsing request [protocol: " + getProtocol() + "]");
        // The request parsed here is the stored field set by runListener, which is not always
        // aRequest.
        return getProtocol().parse(request, theRequestHeaders);
    }

    /**
     * This is final so that the order of the checks cannot be changed: a server can be initialised
     * only once and never after it has closed.
     */
    public final void init(Context theContext) throws RetailException {
        if (isInitialized()) {
            throw new IllegalStateException("Server already initialized");
        }
        if (isClosed()) {
            throw new IllegalStateException("Server cannot be initialized after closed");
        }
        setContext(theContext);
        setInitialized(true);
    }


    protected Object acceptRequest() throws Exception {
        InputStream in = getClientInput();
        if (in == null) {
            throw new IllegalStateException(
                "Client input not available: "
                    + "server class extension has "
                    + "not called setClientInput()");
        }
        // doRead returns null when there are no more requests, and runListener then skips
        // dispatch.
        return doRead(in);
    }

    /**
     * Writes the formatted response to the destination stream.
     */
    protected abstract void doWrite(OutputStream dest, Object obj)
        throws IOException;

    /**
     * Reads the request from the client. This should block until a request is received.
     * @param client  The stream from which to read
     * @return Object - The data read or null if no more requests
     */
    protected abstract Object doRead(InputStream client)
        throws IOException;

    protected void closeSession() {
        if (logger.isDebugEnabled())
            logger.debug("closing server session streams");

        if (getClientInput() != null) {
            try {
                // A failure to close is only logged, so the other stream is still closed and both
                // references are cleared.
                getClientInput().close();
            } catch (Exception e) {
                logger.warn(e);
            }
            setClientInput(null);
        }

        if (getClientOutput() != null) {
            try {
                getClientOutput().close();
            } catch (Exception e) {
                logger.warn(e);
            }
            setClientOutput(null);
        }

        if (logger.isDebugEnabled())
            logger.debug("server session resources closed");

    }

    protected ThreadPool createThreadPool() {
        String useThreadPoolStr =
            Resources.findPropertyAsString("server.threadpool.enable");
        // With the property unset the pool is on; any value other than "true" (case-insensitive)
        // turns it off.
        boolean useThreadPool =
            (null == useThreadPoolStr)
                ? true
                : Boolean.valueOf(useThreadPoolStr).booleanValue();
        if (useThreadPool) {
            if (logger.isDebugEnabled())
                logger.debug("thread pool is enabled");
            // The pool is named after the concrete server class.
            return new ThreadPoolImpl(this.getClass().getName());
        } else {
            if (logger.isDebugEnabled())
                logger.debug("disabled thread pool");
            return null;
        }
    }

	/**
	 * @return the context this server was initialized with
	 */
	protected Context getContext() {
		return context;
	}

    //****************getter and setters

	private void setContext(Context aContext) {
		context = aContext;
	}

    private void setInitialized(boolean aFlag) {
        this.initialized = aFlag;
    }

    private void setClosing(boolean aFlag) {
        closing = aFlag;
    }

    private void setStarted(boolean aFlag) {
        started = aFlag;
    }

    private void setListenerInstanceFlag(boolean aFlag) {
        serverInstFlag = aFlag;
    }

    private boolean isListenerInstance() {
        return serverInstFlag;
    }

    private Object getRequest() {
        return request;
    }

    private void setClosed(boolean aFlag) {
        this.closed = aFlag;
    }

    private void setRequest(Object aRequest) {
        request = aRequest;
    }

    private void setThreadPool(ThreadPool aThreadPool) {
        threadPool = aThreadPool;
    }

    private ThreadPool getThreadPool() {
        return threadPool;
    }

    private void setThreadPoolError(Exception anError) {
        threadPoolError = anError;
    }

    private Exception getThreadPoolError() {
        return threadPoolError;
    }

    private static Class abstractServerClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
