/*
 * Runs on its own thread, accepting connections on the server socket handed over by RMACLIServer.
 * For each connection it parses one CLIMessage with a CLIMessageParser and passes it, with the
 * socket's output stream, to the handler. run() announces start-up by setting listening and
 * notifying the server object, which start() waits on. stop() clears listening, interrupts the
 * thread and closes the server socket so the loop ends; each client connection is closed after its
 * one message.
 */
package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listener for incoming CLI messages from the RMACLI utility.
 *
 */
public class RMACLIServerListener implements Runnable {

    /**
     * Copyright constant.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Set by run() and cleared by stop() or when run() exits; the accept loop runs while it is
     * true.
     */
    private boolean listening = false;

    private final RMACLIServer server;

    private final CLIMessageParser msgParser;

    private final ServerSocket ls;

    private final CLIMessageHandler msgHandler;
    
    /**
     * Log for logging messages.
     */
    private static Log log = LogFactory.getLog(RMACLIServerListener.class);


    /**
     *
     * @param server       RMACLIServer
     * @param serverSocket ServerSocket
     */
    public RMACLIServerListener(RMACLIServer server, ServerSocket serverSocket,
                                CLIMessageHandler msgHandler) {

        this.server = server;
        msgParser   = new CLIMessageParser();
        ls          = serverSocket;
        this.msgHandler =  msgHandler;
    }

    public synchronized boolean isListening() {

        return listening;
    }

    public synchronized void stop(Thread listenerthread) {

        listening = false;
        listenerthread.interrupt();
        try {
            ls.close();
        } catch (IOException x) {
            // Ignore
        }
    }

    /**
     * This is the method which implements the main processing done by this
     * thread. It accepts incoming connections, parses the CLI message read
     * from each one and passes it to the message handler, until stopped.
     */
    public void run() {

        listening = true;

        // notifyAll needs the server's monitor; it wakes RMACLIServer.start(), which waits on that
        // same object until isListening() returns true.
        synchronized (server) {
            server.notifyAll();
        }

        if (log.isTraceEnabled()) {
            log.trace("Listening for connections");
        }

        while (listening) {

            Socket s = null;
            try {

                InputStream iStream = null;
                OutputStream oStream = null;

                try {
                    // Listen for incoming connections
                    s = ls.accept();
                } catch (IOException x) {
                    // Accept fails on the 5000 ms timeout set by RMACLIServer and when stop()
                    // closes the socket; going back to the loop head re-checks listening, so the
                    // thread does not stay blocked after a stop.
                    continue;
                }

                try {
                    // The accepted socket is closed after each pass of this loop, including on the
                    // continue paths.
                    iStream = s.getInputStream();
                } catch (IOException ioe) {
                    if (log.isWarnEnabled()) {
                        log.warn("Error getting RMA CLI Socket InputStream", ioe);
                    }
                    continue;
                }
                
                try {
                    oStream = s.getOutputStream();
                } catch (IOException ioe) {
                    if (log.isWarnEnabled()) {
                        log.warn("Error getting RMA CLI Socket OutputStream", ioe);
                    }
                    continue;
                }        

                CLIMessage message = msgParser.parseMessage(iStream);
                // A null result means the XML could not be read or parsed; the connection is then
                // closed with no reply.
                if (message == null) {
                    if (log.isInfoEnabled()) {
                        log.info("Null RMA CLI message read");
                    }
                    continue;
                }

                if (log.isInfoEnabled()) {
                    log.info("Incoming RMA CLI Message: \n"
                            + message.toString());
                }
                
                // Invoke the handler
                msgHandler.handleMessage(message, oStream);
                
            } catch (RuntimeException re) {
                // Runtime failures from the parser or the handler, such as the
                // IllegalArgumentException for a missing msgType, are logged here so one bad
                // message does not end the listener thread.
                if (log.isErrorEnabled()) {
                    log.error("Error performing RMA CLI operation", re);
                }
            } finally {
                if (s != null) {
                    try {
                        s.close();
                    } catch (IOException x) {
                        // Ignore
                    }
                }
            }
        }

        if (log.isTraceEnabled()) {
            log.trace("RMACLIServerListener: Exiting run method");
        }
        // When stop() ended the loop, the socket is already closed, and a second close has no
        // effect.
        try {
            ls.close();
        } catch (IOException x) {
            // Ignore
        }
        listening = false;
    }
}
