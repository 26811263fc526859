package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Server for receiving incoming commands for the RMA from the RMACLI utility.
 *
 */
public class RMACLIServer implements RMACLIServerMBean, MBeanRegistration {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * The port on which the CLI server listens for incoming connections. 
     */
    public static final int PORT = 61978;
    
    /**
     * Configuration property specifying the class name of the message handler.
     */
    public static final String CONFIG_PROP_CLI_MSG_HANDLER_CLASSNAME = 
            "com.ibm.retail.si.mgmt.cli.messageHandlerClass";
    
    /**
     * Log for logging messages.
     */
    private static Log log = LogFactory.getLog(RMACLIServer.class);

    private RMACLIServerListener listener = null;

    private Thread listenerThread = null;

    private boolean active;

    private ServerSocket listenersocket;

    private CLIMessageHandler msgHandler = null;

    public RMACLIServer(MgmtAgentConfiguration agentConfig) {

        // Try to load and instantiate a message handler class if specified
        String handlerClassName = agentConfig.getProperty(
                RMACLIServer.CONFIG_PROP_CLI_MSG_HANDLER_CLASSNAME);
        if (handlerClassName != null) {
            try {
                Class handlerClass = Class.forName(handlerClassName);
                // Any failure, including a class that does not implement CLIMessageHandler, is
                // logged only at debug and falls back to the default handler.
                msgHandler = (CLIMessageHandler)handlerClass.newInstance();
            } catch (Exception e) {
                if (log.isDebugEnabled()) {
                    log.debug("Error instantiating instance of " +
                              "CLIMessageHandler class: " + handlerClassName);
                }
            }
        }
        
        // Use the default message handler if none specified
        if (msgHandler == null) {
            msgHandler = new DefaultCLIMessageHandler();
        }
    }


    public void postDeregister() {}

    public void postRegister(Boolean registrationDone) {}

    public void preDeregister() throws Exception { stop(); }

    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        // Registering the MBean starts the server, and preDeregister stops it, so an exception
        // here makes registration fail.
        start();
        return name;
    }

    /* RMACLIServerMBean Interface Methods -------------------------------- */

    public synchronized void start() throws IOException {

        // The flag is set before binding; if bind fails, active stays true and a later start() is
        // refused.
        if (active) {
            throw new IllegalStateException("start() called and server already started");
        }
        active = true;

        // Create the listener server socket
        listenersocket = new ServerSocket();
        InetSocketAddress sockAddr = new InetSocketAddress(
                InetAddress.getByName("127.0.0.1"), PORT);
        listenersocket.bind(sockAddr);
        // The timeout makes accept() return every 5 seconds so the listener loop can check the
        // listening flag again.
        listenersocket.setSoTimeout(5000);

        // Create and start the listener thread (and wait for it to enter the listening state)
        listener = new RMACLIServerListener(this, listenersocket, msgHandler);
        listenerThread = new Thread(listener, "RMACLIServerListener");
        listenerThread.setPriority(Thread.MIN_PRIORITY + 1);
        listenerThread.start();

        if (log.isTraceEnabled()) {
            log.trace("RMACLIServerListener: Created connector server " +
                      "listener, waiting for start");
        }

        // wait() releases this monitor so the listener's run() can take it and call notifyAll once
        // it is listening. The loop protects against spurious wakeups.
        while (!listener.isListening()) {
            try {
                wait();
            } catch (InterruptedException x) {
                // TODO: Ignore?
            }
        }

        if (log.isTraceEnabled()) {
            log.trace("RMACLIServerListener: CLI server listener started");
        }

        // Indicate that the server has actually started now
        active = true;

        if (log.isDebugEnabled()) {
            log.debug("RMACLIServer started");
        }
    }

    public synchronized void stop() throws IOException {

        if (active) {

            active = false;
            // The listener is stopped and its socket closed; the thread is not joined, so it may
            // still be ending when this returns.
            listener.stop(listenerThread);

            if (log.isInfoEnabled()) {
                log.info("Stopped RMACLIServer");
            }
        }
    }

    public boolean isActive() {

        return active;
    }

    CLIMessageHandler getMessageHandler() {        
        return msgHandler;        
    }
}
