package com.ibm.retail.di.net.tcpip;

import com.ibm.retail.di.net.AbstractServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a generic implementation to accept requests on a
 * secondary dynamically created session socket (<tt>Socket</tt>)
 * from a given local socket listening at the specified port.
 * <p>Once an attempt is made to close this <tt>Session</tt>
 * instance, the underlying session socket is closed.
 */
public abstract class TcpipServer
    extends
        AbstractServer {

    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

	static Log logger = LogFactory.getLog(TcpipServer.tcpipServerClass == null
			? (TcpipServer.tcpipServerClass = classForName("com.ibm.retail.di.net.tcpip.TcpipServer")) 
					: TcpipServer.tcpipServerClass);

    private Socket clientSocket;
    private ServerSocket serverSocket;

    protected boolean acceptClient() throws Exception {
        Socket socket = null;

        // Accept is retried after every failure, including timeouts from the listener's SO
        // timeout, until the server is closing.
        while (socket == null) {
            try {
                socket = getServerSocket().accept();
            }
            catch (Exception ex) {
                // Returning false tells the caller that no client was accepted because shutdown is
                // under way.
                if (isClosing()) {
                    return false;
                }
            }
        }
        // The session socket gets the same read timeout as the listener.
        socket.setSoTimeout(TcpipUtil.getSoTimeout());
        setClientSocket(socket);
        setClientOutput(socket.getOutputStream());
        setClientInput(socket.getInputStream());

        if (logger.isDebugEnabled()) {
            logger.debug("established client socket [" +
                    socket.toString() +
                    "]");
        }
        return true;
    }

    private void setClientSocket(Socket aSocket) {
        clientSocket = aSocket;
    }

    protected Socket getClientSocket() {
        return clientSocket;
    }

    private void setServerSocket(ServerSocket aServerSocket) {
        serverSocket = aServerSocket;
    }

    protected ServerSocket getServerSocket() {
        return serverSocket;
    }

    /**
     * Starts the socket listener at the port given when this
     * instance was created.
     *
     * @throws Exception if an error occurs
     */
    public void startServer()
            throws Exception {

        if (!isStarted()) {

            // The listener is created only once; a second call leaves the existing socket in
            // place.
            ServerSocket serverSocket = new ServerSocket(
                    getPort(),
                    TcpipUtil.getServerBacklog());
            serverSocket.setSoTimeout(TcpipUtil.getSoTimeout());
            setServerSocket(serverSocket);
        }
        super.startServer();
    }

    /**
     * Closes the session socket (client connection).
     */
    protected void closeSession() {
        // The base session is closed before the socket itself; the socket field is not cleared
        // afterwards.
        super.closeSession();

        if (getClientSocket() != null) {
            try {
                if (logger.isDebugEnabled()) {
                    logger.debug("closing session socket [" +
                            getClientSocket() + "]");
                }
                getClientSocket().close();
            }
            catch (Exception ex) {
                logger.warn(ex);
            }
        }
    }

    /**
     * Closes the socket listener by closing the underlying
     * <tt>ServerSocket</tt>.
     */
    protected void closeServer() {

        if (getServerSocket() != null) {
            try {

                if (logger.isDebugEnabled()) {
                    logger.debug("closing server listener [" +
                            getServerSocket() + "]");
                }
                getServerSocket().close();
            }
            catch (Exception ex) {
                logger.warn(ex);
            }
            // The reference is cleared even if closing failed, so a later startServer check sees
            // no listener.
            setServerSocket(null);
        }
        super.closeServer();
    }

    /**
     * Creates a <tt>TcpipServer</tt> using a default port.
     */
    protected TcpipServer() {
        // Uses the shared default port 6696.
        this(TcpipUtil.getPortDefault());
    }

    /**
     * Creates a <tt>TcpipServer</tt> using the given port
     *
     * @param aPort the port
     */
    protected TcpipServer(int aPort) {
        super();
        setPort(aPort);
    }

    private int port;

    private void setPort(int aPort) {
        this.port = aPort;
    }

    public int getPort() {
        return port;
    }

    protected Object doRead(InputStream in)
            throws IOException {
        return SocketIO.read(in);
    }

    protected void doWrite(OutputStream out,
                           Object theData)
            throws IOException {
        SocketIO.write(out, (byte[])theData);
    }
	static Class tcpipServerClass;

	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}
}
