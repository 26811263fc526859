package com.ibm.retail.di.net.os4690;

import com.ibm.OS4690.POSPipeInputStream;
import com.ibm.OS4690.POSPipeOutputStream;
import com.ibm.retail.di.net.AbstractClient;
import com.ibm.retail.di.net.protocol.MessageHeaders;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * A Pipe Client sends requests using 4690 OS pipes.
 * It consist of two separate pipes, one for the server and one for the client.
 * </p>
 * <pre>
 *  try {
 *     doRead()
 *     {
 *        request.doRead()
 *        response.doWrite()
 *     }
 *  } catch (IOException ioE) ....
 *
 * </pre>
 *
 */

public abstract class PipeClient
extends AbstractClient {
    
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
    static Log logger = LogFactory.getLog((PipeClient.pipeClientClass == null ? (PipeClient.pipeClientClass = classForName("com.ibm.retail.di.net.os4690.PipeClient")) : PipeClient.pipeClientClass));
    /**
     * The buffer to use for read operations
     */
    private byte[] clientBuffer = null;
    private byte[] serverBuffer = null;
    private static PipeIO PIPE_IO;
    private String clientPipeName;
    private String serverPipeName;
    private String sessionId;

    static Class pipeClientClass;
    
	public void sendRequest(MessageHeaders aRequest, Object theData)
	throws IOException {
		if (aRequest == null) {
			aRequest = new MessageHeaders();
		}
		// The response-id header is replaced, never appended, so the server always replies on this
		// client's own pipe.
		aRequest.removeHeader(MessageHeaders.getResponseIdFieldName());
		aRequest.addHeader(MessageHeaders.getResponseIdFieldName(), getClientPipeName());
		super.sendRequest(aRequest, theData);
	}
	/**
     * Open a connection to a server.
     */
    protected void openServer(String aServerPipe, String aClientPipe)
    throws IOException {
        // Reopening closes any existing pipes first so that their handles are released.
        if (isServerOpen())
            close();
        if (logger.isDebugEnabled()) {
            logger.debug(
                new StringBuffer()
              .append("verifying address: [server: ")
              .append(aServerPipe)
              .append(", client: ")
              .append(aClientPipe)
              .append("]")
              .toString()
              );
        }

        // let's make sure they are formatted properly
        PipeUtil.verifyPipeName(aServerPipe);
        PipeUtil.verifyPipeName(aClientPipe);
        // create the pipes
        try {
        	// The client pipe is our input (server replies arrive on it); the server pipe is our
        	// output.
        	setClientPipeName(aClientPipe);
            setServerInput(PipeUtil.createInPipe(aClientPipe));
            setServerPipeName(aServerPipe);
            setServerOutput(PipeUtil.createOutPipe(aServerPipe));
        } catch (RuntimeException e) {
            logger.error("Connection failed", e);
            // close the session
            close();
        }

    }
    /**
     * Sets the name of the client pipe. This is used by subclasses
     * only.
     */
    protected void setClientPipeName(String aClientPipe) {
    	clientPipeName = aClientPipe;
    }
    /** 
     * Returns the client input pipe (from the client's perspective), or null.
     */
    protected POSPipeInputStream getClientPipe() {
        return (POSPipeInputStream)getServerInput();
    }
    /**
     * Sets the name of the server pipe. This is used by subclasses
     * only.
     */
    protected void setServerPipeName(String aServerPipe) {
    	serverPipeName = aServerPipe;
    }
    /** 
     * Returns the server output pipe (from the client's perspective), or null.
     */
    protected POSPipeOutputStream getServerPipe() {
        return (POSPipeOutputStream)getServerOutput();
    }
    
    public String getClientPipeName() {
    	return clientPipeName;
    }
    public String getServerPipeName() {
    	return serverPipeName;
    }

    /** 
     * Close the connections with the server
     */
    public void close() {
        // Each pipe is closed on its own, so a failure on the client pipe does not stop the server
        // pipe from being closed.
        if (isServerOpen()) {
            if (logger.isDebugEnabled())
                logger.debug("closing client pipe: [" + getClientPipeName() + "]");
            try {
                if (getClientPipe() != null)
                    getClientPipe().close();
            } catch (IOException ioE) {
                logger.error("Pipe close failed", ioE);
            }
            if (logger.isDebugEnabled())
                logger.debug("closing server pipe: [" + getServerPipeName() + "]");
            try {
                if (getServerPipe() != null)
                    getServerPipe().close();
            } catch (IOException ioE) {
                logger.error("Pipe close failed", ioE);
            }
        }
        // The superclass close always runs, even when no pipe was open.
        super.close();
    }
    public boolean isServerOpen() {
        // Open if either direction exists, so a half-opened connection can still be closed.
        boolean isOpen = false;
        if (getServerInput() != null || getServerOutput() != null)
            isOpen = true;
        return isOpen;
    }

    /**
     * <p/>
     * Construct a pipe client that uses two pipes, one for the server and one for the client.
     * This constructor will do the following:
     * <ol>
     *  <li>Verify that both of the pipes are unique</li>
     *  <li>Open the pipes</li>
     *  <li>Create a read and write buffer using the sizes of the pipes</li>
     * </ol>
     * See the {@link PipeUtil} for restrictions on pipe naming.
     *
     * @param aServerPipeName the name of the pipe that should be used for the
     *                      server in a call-return transaction
     * @param aClientPipeName the name of the pipe that should be used for the client
     *                      in a call-return transaction
     */
    public PipeClient(String aServerPipeName, String aClientPipeName)
    throws IOException {
        // The names are compared ignoring case, so pipes whose names differ only in case count as
        // the same pipe.
        if (aServerPipeName.equalsIgnoreCase(aClientPipeName))
            throw new IOException(
                    (new StringBuffer())
              .append("Cannot send and receive on the same pipe [")
              .append(aServerPipeName)
              .append("]!")
              .toString()
              );
        openServer(aServerPipeName, aClientPipeName);
        // Each buffer is sized to its pipe: reads fill whole client-pipe blocks and writes emit
        // whole server-pipe blocks.
        setClientBuffer(new byte[PipeUtil.getPipeSize(aClientPipeName)]);
        setServerBuffer(new byte[PipeUtil.getPipeSize(aServerPipeName)]);
        // The client pipe name, left-padded to the 11-character session id, tags every outgoing
        // block; PipeIO.write rejects any other length.
        setClientSessionId(PipeUtil.padLeft(aClientPipeName, PipeIO.getSessionIdLength()));
        if (logger.isDebugEnabled()) {
            logger.debug(
                new StringBuffer()
              .append("creating buffers [client: ")
              .append(getClientBuffer().length)
              .append(", server: ")
              .append(getServerBuffer().length)
              .append("]")
              .toString()
              );
        }
        // PIPE_IO is static, so every PipeClient built replaces the shared instance and all
        // clients then share its session table.
        setPipeIO(new PipeIO());
    }
    
    protected Object doRead(InputStream in) throws IOException {
		return (getPipeIO().read(in, getClientBuffer()));
    }

	protected void doWrite(OutputStream out, Object theData) throws IOException {
		// Only byte[] payloads are supported; any other type throws ClassCastException.
		getPipeIO().write(out, (byte[])theData, getServerBuffer(), getClientSessionId());
    }

    private void setClientBuffer(byte[] aBuffer) {
        clientBuffer = aBuffer;
    }
    private byte[] getClientBuffer() {
        return clientBuffer;
    }

    private void setServerBuffer(byte[] aBuffer) {
        serverBuffer = aBuffer;
    }
    private byte[] getServerBuffer() {
        return serverBuffer;
    }
    
    private void setPipeIO(PipeIO thePipeIO) {
        PIPE_IO = thePipeIO;
    }
    private PipeIO getPipeIO() {
        return PIPE_IO;
    }
    private void setClientSessionId(String aSessionId) {
        sessionId = aSessionId;
    }
    private String getClientSessionId() {
        return sessionId;
    }
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
