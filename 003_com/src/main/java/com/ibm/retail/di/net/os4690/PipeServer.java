package com.ibm.retail.di.net.os4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.POSPipeOutputStream;
import com.ibm.retail.di.net.AbstractServer;
import com.ibm.retail.di.net.protocol.MessageHeaders;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class representing a pipe server
 * for OS/4690.  See {@link AbstractServer} for
 * conventions regarding subclasses.
 * <p>
 * The server listens on its inbound pipe, which
 * may be a PRS or named pipe (ex.
 * &quot;pi:myserver&quot;, or "prs:A:NOD").
 * <p>
 * Each request carries the name of the pipe the
 * response must be sent to, in the response id
 * header field.  The server opens that pipe as
 * its outbound pipe for the session.
 */

public abstract class PipeServer extends AbstractServer {

    static Log logger = LogFactory.getLog(PipeServer.class);

    static String COPYRIGHT =
        "\n\n(C) Copyright IBM Corp. 2002.\n\n";

    // pipe the current client's responses are written to
    private String clientPipeName;

    private String serverPipeName;
    private byte[] serverBuffer;
    private byte[] clientBuffer;
    private PipeIO pipeIO;
    private String sessionId;

    // our *in* pipe
    private InputStream serverPipe;

    /**
     *  Default pipe server, listening for clients at
     *  {@link PipeUtil}.getServerPipeNameDefault().
     *
     *  @see #PipeServer(String)
     */
    protected PipeServer() {
        this(PipeUtil.getServerPipeNameDefault());
    }

    /**
     * Inbound pipe server to READ and await client
     * connections on the pipe aServerPipeName.
     * The name is verified when the server starts.
     *
     * @see #PipeServer()
     * @see #startServer()
     */
    protected PipeServer(String aServerPipeName) {
        super();
        setServerPipeName(aServerPipeName);
        // create pipe helper utility for pipe input/output
        this.setPipeIO(new PipeIO());
    }

    /**
     * Wait for a client request on the server pipe.
     *
     * @return true if a block has been read from the server pipe
     *         and the pipe is set as the client input; false if there
     *         is no server pipe, or the read failed while closing
     * @throws Exception On read error while the server is not closing
     */
    protected boolean acceptClient() throws Exception {
        // A null server pipe means startServer has not run or closeServer has cleared it, so there
        // is nothing to listen on.
        if (this.getServerPipe() == null) {
            return false;
        }
        // read from the server pipe, await input...

        byte[] aBuffer = this.getServerBuffer();
        InputStream istr = this.getServerPipe();
        try {
            // The block is read into the shared server buffer. doRead reads into the same buffer,
            // so the two must not run at the same time.
            this.getPipeIO().readBlock(istr, aBuffer);
        }
        catch (Exception e) {
            // if not closing, throw error
            if (!this.isClosing()) {
                // A read error while the server is running is passed on to the caller. While
                // closing, it is expected because closeServer has closed the pipe under the
                // blocked read.
                throw e;
            }
            return false;
        }
        // plug the client in and give up control...
        this.setClientInput(istr);
        return true;
    }

    /**
     * Close the server pipe, then let the super
     * class close the server.
     *
     * @see #isClosing
     */
    protected void closeServer() {
        // close and clean-up OS pipes
        if (this.getServerPipe() != null) {
            try {
                this.getServerPipe().close();
            }
            catch (Exception sock) {
                logger.warn(sock);
            }
        }
        // Clearing the reference makes a later acceptClient return false instead of reading a
        // closed stream.
        this.setServerPipe(null);
        // let the super class finish
        super.closeServer();
    }

    /**
     * Close the session's outbound client pipe.
     *
     * @see #isClosing
     */
    protected void closeSession() {
        if (logger.isDebugEnabled()) {
            logger.debug("closing server session streams");
        }
        if (this.getClientOutput() != null) {
            try {
                this.getClientOutput().close();
            }
            catch (Exception sockEx) {
                logger.warn(sockEx);
            }
            // The reference is cleared only after a close attempt, even a failed one, so the next
            // session starts with no output pipe.
            this.setClientOutput(null);
        }
    }

    ////////////////////////////  class methods

    /**
     * Set the client pipe name for each new connection.
     */
    private void setClientPipeName(String aPipeName) {
        this.clientPipeName = aPipeName;
    }

    /**
     * Get the client pipe name associated with
     * the current connection.
     */
    protected String getClientPipeName() {
        return this.clientPipeName;
    }

    /**
     *  Set the server pipe name used to listen for
     *  client connections.
     *
     * @see #getServerPipeName
     */
    private void setServerPipeName(String aPipeName) {
        // a PRS name four characters short of the full
        // PRS name length gets padded with spaces
        if (aPipeName.startsWith(PipeUtil.getPRSPipeNamePrefix()) &&
                aPipeName.length() == PipeUtil.getPRSPipeNameLength() - 4) {
            // The PRS name length is 9, so a 5-character name such as "prs:A" gets four spaces and
            // becomes "prs:A    ". Names of any other length are stored as given and left for
            // verifyPipeName to accept or reject.
            aPipeName = aPipeName + "    ";
        }

        this.serverPipeName = aPipeName;
    }

    /**
     * Get the server pipe name associated with
     * all inbound connections from clients.
     * <p>
     * This pipe is opened whenever this server
     * listens for new client connections.
     *
     * @see #startServer()
     */
    public String getServerPipeName() {
        return this.serverPipeName;
    }

    protected InputStream getServerPipe() {
        return this.serverPipe;
    }

    private void setServerPipe(InputStream aPipe) {
        this.serverPipe = aPipe;
    }

    ////////////////////////////  abstract class overrides

    /**
     * Start listening at the server pipe.
     * Verifies the pipe name, opens the server
     * pipe and allocates IO buffers.
     *
     * @throws Exception Failed to start the server
     */
    public void startServer() throws Exception {
        // Verification runs on the stored name, which setServerPipeName has already padded, so a
        // short PRS name such as "prs:A" arrives here as "prs:A    " and passes the exact
        // 9-character check.
        PipeUtil.verifyPipeName(this.getServerPipeName());
        // re-apply the name, including any padding
        this.setServerPipeName(this.getServerPipeName());
        // create or attach to the server's pipe
        this.setServerPipe(PipeUtil.openInPipe(
                this.getServerPipeName(), true));
        // allocate the inbound buffer
        this.setServerBuffer(new byte[PipeUtil.getPipeSize(
                this.getServerPipeName())]);
        // hard-code the server's session ID, as the inbound
        // pipe id is the pipe name...
        this.setServerSessionId(PipeUtil.padLeft(
                this.getServerPipeName(),
                PipeIO.getSessionIdLength()));
        // The pipe, buffer and session ID must be ready before the superclass starts serving,
        // because accepting and reading use them.
        super.startServer();
    }

    /**
     *  Opens the client's pipe for output and
     *  allocates the client IO buffer.
     *
     *  @param aPipeName Name of the client's pipe
     *
     *  @throws IOException Error associated with the client's connection
     */
    protected POSPipeOutputStream createClientPipe(String aPipeName)
            throws IOException {
        // reallocate the client buffer only when the size differs
        int sz = PipeUtil.getPipeSize(aPipeName);
        // The buffer is kept across sessions while the pipe size matches. Named and PRS pipes can
        // have different sizes, so switching the client type reallocates it.
        if (this.getClientBuffer() == null ||
                this.getClientBuffer().length != sz) {
            this.setClientBuffer(new byte[sz]);
        }
        return PipeUtil.createOutPipe(aPipeName);
    }

    /**
     * Perform server-side request filtering.
     * <p>
     * Reads the client's response pipe name from the
     * response id header field, verifies it and opens
     * it as the outbound pipe for the session.
     * <p>
     * Note that super.parseRequest() must be called by any 
     * and all overriding methods.
     * 
     * @param theRequestHeaders Headers transmitted from the client
     * @param theRequest Data side of the request input from the client
     * @return Data side of the request filtered appropriately for the subclass
     * @throws Exception Error associated with the client's connection
     */
    protected Object parseRequest(
            MessageHeaders theRequestHeaders,
            Object theRequest)
            throws Exception {

        // The superclass filtering runs first. The response pipe is opened only after it has
        // accepted the request.
        Object data = super.parseRequest(theRequestHeaders, theRequest);

        // the client names its response pipe in the request headers
        String clientPipeName = theRequestHeaders.getHeaderField(
                MessageHeaders.getResponseIdFieldName());
        // Without a response pipe name there is nowhere to send the reply, so the request is
        // rejected before any pipe is opened.
        if (clientPipeName == null) {
            throw new ProtocolException("Message does not define required header field: " +
                    MessageHeaders.getResponseIdFieldName());
        }
        // The name is checked before the output pipe is created. An invalid name throws and leaves
        // the previous client pipe name unchanged.
        PipeUtil.verifyPipeName(clientPipeName);
        this.setClientPipeName(clientPipeName);

        OutputStream clientPipe = this.createClientPipe(clientPipeName);
        this.setClientOutput(clientPipe);

        return data;
    }

    /**
     * Send a response to the client's response pipe.
     *
     * @param theResponseHeaders Headers to be transmitted to the client
     * @param theData Data to be transmitted to the client
     * @throws IOException Client connection error
     */
    public void sendResponse(
            MessageHeaders theResponseHeaders,
            Object theData)
            throws IOException {

        if (theResponseHeaders == null) {
            // A null header set is replaced so that the response id can always be added.
            theResponseHeaders = new MessageHeaders();
        }
        // add the server pipe name as the response id
        theResponseHeaders.addHeader(
                MessageHeaders.getResponseIdFieldName(),
                this.getServerPipeName());
        super.sendResponse(theResponseHeaders, theData);
    }

    ///////////////////////  IO
    /**
     * Read a raw object (e.g. image data); relies
     * on PIPE/I's block functions.
     *
     * @param istr Pipe to READ from
     *
     * @return Incoming object
     *
     * @throws IOException On error
     */
    protected Object doRead(InputStream istr)
            throws IOException {
        Object message = null;
        message = this.getPipeIO().read(
                istr,
                this.getServerBuffer(),
                true);
        return message;
    }

    /** 
     * Write a raw object (e.g. image data); relies
     * on PIPE/I's block functions.  Writes from all
     * pipe servers in the process are serialized.
     *  
     * @param ostr Pipe
     * @param theData Data to write
     */
    protected void doWrite(OutputStream ostr, Object theData)
            throws IOException {
        // The lock is on the class, not the instance, so writes from all PipeServer instances in
        // the process go one at a time.
        synchronized (PipeServer.class) {
            try {
              // The cast requires theData to be a byte array; any other type throws
              // ClassCastException.
              this.getPipeIO().write(
                ostr, 
                (byte[])theData,
                this.getClientBuffer(), 
                this.getServerSessionId());
            }
            catch (FlexosException fE) {
                logger.debug(
                   "pipe-server: FlexosException occurred [client: "+
                   this.getClientPipeName()+
                   ", code: "+fE.getReturnCode()+"]");
                logger.debug("pipe-server: FlexosException details", fE);
                // The exception is only logged at debug level here, and is rethrown so the caller
                // still sees the failure.
                throw fE;
            }
        }
    }

    private void setClientBuffer(byte[] aBuffer) {
        this.clientBuffer=aBuffer;        
    }

    private byte[] getClientBuffer() {
        return this.clientBuffer;
    }

    private void setServerBuffer(byte[] aBuffer) {
        this.serverBuffer=aBuffer;        
    }

    private byte[] getServerBuffer() {
        return this.serverBuffer;
    }

    private void setPipeIO(PipeIO thePipeIO) {
        this.pipeIO = thePipeIO;
    }

    private PipeIO getPipeIO() {
        return this.pipeIO;
    }

    private void setServerSessionId(String aSessionId) {
       this.sessionId = aSessionId;        
    }

    private String getServerSessionId() {
        return this.sessionId; 
    }
}
