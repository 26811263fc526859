package com.ibm.retail.di.net.tcpip;

import com.ibm.retail.di.net.AbstractClient;
import com.ibm.retail.di.net.protocol.MessageHeaders;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements a generic <tt>Client</tt> instance that is
 * responsible for connecting to a given <tt>Server</tt>.
 * <p>This implementation assumes that the messaging protocol is
 * some combination of headers and bodies, represented as the
 * <tt>Message</tt> interface.
 */
public abstract class TcpipClient
    extends
        AbstractClient {

    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

	static Log logger = LogFactory.getLog(TcpipClient.tcpipClientClass == null
			? (TcpipClient.tcpipClientClass = classForName("com.ibm.retail.di.net.tcpip.TcpipClient")) 
					: TcpipClient.tcpipClientClass);
    private Socket clientSocket;

    /**
     * Connects to the server specified in the constructor
     *
     * @param aHost the host name
     * @param aPort the port number
     * @throws IOException if connection could not be made
     */
    public TcpipClient(String aHost,
                       int aPort)
            throws IOException, UnknownHostException {
        // The connection is opened during construction, so a client object that exists is already
        // connected.
        super();
        openServer(aHost, aPort);
    }

    /**
     * Logs the local port and delegates to the base
     * implementation to read the response.
     *
     * @param theResponseHeaders the response headers
     * @return The response object.
     * @throws Exception if an error occurs
     */
    public Object serviceResponse(MessageHeaders theResponseHeaders)
            throws Exception {

        // The socket's local port identifies this client in debug output.
        if (logger.isDebugEnabled()) {
            logger.debug("reading response [client: " +
                    getClientSocket().getLocalPort() + "]");
        }
        return super.serviceResponse(theResponseHeaders);
    }

    public void doWrite(OutputStream out, Object theData) throws IOException {
        SocketIO.write(out, (byte[])theData);
    }

    public Object doRead(InputStream in) throws IOException {
        return SocketIO.read(in);
    }

    /**
     * Closes the client socket.
     */
    public void close() {

        // The socket is cleared even if closing it fails, so isServerOpen reports false
        // afterwards.
        if (isServerOpen()) {

            try {

                if (logger.isDebugEnabled()) {
                    logger.debug("closing socket [" +
                            getClientSocket() + "]");
                }
                getClientSocket().close();
            }
            catch (Exception ex) {
                logger.error("Socket disconnect failed", ex);
            }
            setClientSocket(null);
        }
        super.close();
    }

    /**
     * @return Whether the server is connected.
     */
    public boolean isServerOpen() {
        // Open means only that a socket reference is held; the connection's actual state is not
        // checked.
        boolean isOpen = false;

        if (getClientSocket() != null) {
            isOpen = true;
        }
        return isOpen;
    }

    /**
     * Opens a connection to the server by establishing the
     * client socket connection.  Also takes care to ensure that
     * the previous session is terminated before starting again.
     *
     * @param aHost the host name
     * @param aPort the port number
     * @throws UnknownHostException if the host is not found
     * @throws IOException if the connection could not be
     * established for reasons other than the host does not
     * exist (e.g. no route to host)
     */
    protected void openServer(String aHost, int aPort)
            throws IOException, UnknownHostException {

        //
        // cannot start a new session before terminating the
        // previous one
        if (getClientSocket() != null) {
            // Closing first releases the old socket and streams before they are replaced.
            close();
        }

        if (logger.isDebugEnabled()) {
            logger.debug("establishing socket [host: " +
                    aHost +
                    ", port: " +
                    aPort +
                    "]");
        }

        Socket socket = doConnect(aHost, aPort);
        setClientSocket(socket);

        if (logger.isDebugEnabled()) {
            logger.debug("connected [" +
                    getClientSocket() + "]");
        }

        // Reads block no longer than the shared SO timeout in milliseconds; 0 would disable the
        // limit.
        getClientSocket().setSoTimeout(TcpipUtil.getSoTimeout());
        setServerOutput(socket.getOutputStream());
        setServerInput(socket.getInputStream());

    }

    /**
     * Sets the client socket.
     *
     * @param aSocket the client socket
     */
    protected void setClientSocket(Socket aSocket) {
        clientSocket = aSocket;
    }

    /**
     * @return The client socket.
     */
    protected Socket getClientSocket() {
        return clientSocket;
    }

    private Socket doConnect(String aHost, int aPort) 
        throws IOException, UnknownHostException {
        return new Socket(aHost, aPort);
    }
	static Class tcpipClientClass;

	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}

}
