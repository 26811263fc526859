package com.ibm.retail.linux.si.ens;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.masteragent.MasterAgent;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ExternalNotificationServer listens for connections from external/untrusted
 * JVMs and sends receieved bundles to the local JMX connector server as JMX
 * notifications.
 */
public class ExternalNotificationServer extends NotificationBroadcasterSupport implements
		Runnable, ExternalNotificationServerMBean {   
   
	
    
	public static final int NOTIFICATION_SERVER_PORT = 20515;

    public static final int NOTIFICATION_SERVER_PORT_THRESHOLD = 100; 

    public static final String READ = "ExternalNotificationServer:READ";

    public static final String ACK = "ExternalNotificationServer:ACK";

    
    protected static final Log LOG = LogFactory.getLog(ExternalNotificationServer.class);

    private Object LOCK = new Object();    
    
    private boolean active = false;

    private ServerSocket server;    

    private int port = NOTIFICATION_SERVER_PORT;

    private NotificationProcessor processor;

    private int clientTimeout = 20 * 1000;
    
    private Message mg;
    
    /**
     * Notification sequence number.
     */
    private long sequence;
    
    public void postRegister(Boolean registrationDone)
    {
    	if(registrationDone.equals(Boolean.TRUE))
    	{
    		try{
    			Attribute ext = new Attribute("com.ibm.retail.linux.si.ens.ExternalNotificationServer.level", "FINEST");
    	        MasterAgent agent = (MasterAgent) MgmtAgentFactory.getMasterAgent();
    			MBeanServer server = agent.getMBeanServer();
    			ObjectName objName = new ObjectName(server.getDefaultDomain()+":SIFMBean=true,SIFComponent=MGMT,Id=Log4JLoggers"); 
    			ObjectName jdkObjName = new ObjectName(server.getDefaultDomain()+":SIFMBean=true,SIFComponent=MGMT,Id=JDKLoggers");
    			server.setAttribute(objName, ext);
    			server.setAttribute(jdkObjName, ext);
    			
    		}catch (Exception e) {
				System.out.println(e);
			}
    		this.start();
    	}
    	if(registrationDone.equals(Boolean.FALSE))
    	{
    		this.stop();
    	}
    }
    
    public void preDeregister()
    {
    	
    }
    
    public void postDeregister()
    {
    	
    }
    
    public ObjectName preRegister(MBeanServer server, ObjectName name)
    {
    	return name;
    }
    
    public ExternalNotificationServer() {
        /* do nothing */
    }

    /**
     * Creates a new ExternalNotificationServer listening on the specified port.
     * 
     * @param port
     */
    public ExternalNotificationServer(int port) {
        this();
        this.port = port;
    }

    private void startServer() {
        int i = 0;
        while (i < NOTIFICATION_SERVER_PORT_THRESHOLD) {
            try {
                if (LOG.isTraceEnabled())
                    LOG.trace("ServerSocket attempting to bind to port " + port);
                server = new ServerSocket(port);
                /*
                 * Only start the notification processor if we can successfully
                 * create a ServerSocket.
                 */
                processor = new NotificationProcessor(this);
                processor.start();
                if (LOG.isTraceEnabled())
                    LOG.trace("Started NotificationProcessor.");
                /*
                 * We succesfully connected so, bail out of retry loop and start
                 * ExternalNotificationServer.
                 */
                return;
            } catch (IOException e) {
                if (LOG.isWarnEnabled())
                    LOG.warn("ServerSocket unable to connect to port " + port, e);
                i++;
                port++;
            }
        }
    }

    /**
     * Start the server.
     */
    public void start() {
        synchronized (LOCK) {
            /*
             * If we're active, then the thread is already running.
             */
            if (active)
                return;
            /*
             * Indicate that we're active.
             */
            active = true;
            if (LOG.isTraceEnabled())
                LOG.trace("Starting ExternalNotificationServer...");
            /*
             * Start up the connection pool.
             */
            startServer();
            /*
             * Start the thread that listens for new connections.
             */
            new Thread(this, "ExternalNotificationServer").start();
        }
    }

    /**
     * Stop the server.
     */
    public void stop() {
        synchronized (LOCK) {
            /*
             * If we're already inactive then return.
             */
            if (!active)
                return;
            if (LOG.isTraceEnabled())
                LOG.trace("Stopping ExternalNotifcationServer...");
            /*
             * Indicate that we're not active at this point.
             */
            active = false;
            /*
             * Try to close the server.
             */
            try {
                server.close();
            } catch (IOException e) {
                if (LOG.isTraceEnabled())
                    LOG.trace("Error closing server.", e);
            }
            /*
             * Force everything to wakeup.
             */
            LOCK.notifyAll();
        }
    }

    /**
     * Listen for client connections and hand them over to the processor.
     */
    public void run() {
        /*
         * Loop until we're told to shutdown.
         */
        Socket socket = null;
        while (active) {
            try {
                /*
                 * Accept connections.
                 */
                if (LOG.isTraceEnabled())
                    LOG.trace("Waiting for connection...");
                socket = server.accept();
                if (LOG.isTraceEnabled())
                    LOG.trace("Connection accepted: " + socket.getInetAddress());
            } catch (IOException e) {
                if (LOG.isWarnEnabled())
                    LOG.warn("Error accepting connection.", e);
                continue;
            }
            /*
             * If something happened to the server while we were blocking on
             * "accept", then just shutdown without servicing this request.
             */
            if (!active)
                break;
            /*
             * Hand the connection over to the processor.
             */
            LOG.trace("Connection accepted: Socket adding : " + socket);
            processor.add(socket);
        }
    }

    /**
     * Get the timeout for client connections.
     * 
     * @return
     */
    public int getClientTimeout() {
        return clientTimeout;
    }

    /**
     * Set the timeout for client connections.
     * 
     * @param clientTimeout
     */
    public void setClientTimeout(int clientTimeout) {
        this.clientTimeout = clientTimeout;
    }

    /**
     * Check if this server is active.
     * 
     * @return true/false if this server is active.
     */
    public boolean isActive() {
        synchronized (LOCK) {
            return active;
        }
    }

    /**
     * Get the port on which this server is listening.
     * 
     * @return
     */
    public int getPort() {
        return port;
    }

    /**
     * Nested class used to process notifications from clients.
     */
    static class NotificationProcessor extends Thread {

        private static final int CHUNK = 1024;

        private static final int MAX_MESSAGE = 64 * CHUNK;

        /**
         * List of client connections whose bundles need to be processed.
         */
        private List queue;

        /**
         * The processors owner.
         */
        private final ExternalNotificationServer owner;

        /**
         * Create the NotificationProcessor for the specified server.
         * 
         * @param owner
         *            The server whose bundle this connection processor will
         *            process.
         */
        protected NotificationProcessor(ExternalNotificationServer owner) {
            super();
            this.owner = owner;
            /*
             * Create the queue that this processor uses to hold the client
             * connections it needs to process.
             */
            queue = new ArrayList();
        }

        /**
         * Add yet another socket connection whose bundle needs to by processed.
         * 
         * @param socket
         *            The socket connection whose bundle needs processed.
         */
        protected void add(Socket socket) {
            synchronized (owner.LOCK) {
                if (LOG.isTraceEnabled())
                    LOG.trace("Adding Socket to queue. count=" + (queue.size() + 1));
                /*
                 * Add the connection to the queue and wake up the "run" method.
                 */
                queue.add(socket);
                owner.LOCK.notifyAll();
            }
        }

        /**
         * Returns the next client connection to be processed.
         * 
         * @return client socket connection that needs to be processed.
         */
        private Socket next() {
            synchronized (owner.LOCK) {
                /*
                 * If the queue is empty, then wait some time for something to
                 * show up.
                 */
                if (queue.isEmpty()) {
                    try {
                        if (LOG.isTraceEnabled())
                            LOG.trace("Queue is empty...waiting for something to do...");
                        /*
                         * This thread gets woken up every time a new socket is
                         * added.
                         */
                        owner.LOCK.wait();
                        if (queue.isEmpty())
                            return null;
                    } catch (InterruptedException e) {
                        if (LOG.isWarnEnabled())
                            LOG.trace("next() Interrupted", e);
                        if (queue.isEmpty())
                            return null;
                    }
                }
                /*
                 * Return the next thing in the queue.
                 */
                if (LOG.isTraceEnabled())
                    LOG.trace("Returning next Socket.");
                return (Socket) queue.remove(0);
            }
        }

        /**
         * Process client bundles.
         */
        public void run() {
            if (LOG.isTraceEnabled())
                LOG.trace("Entering NotificationProcessor's run method...");
            /*
             * Just keep doing this while we're active or as long as there's
             * work that needs to be done.
             */
            while (owner.active || !queue.isEmpty()) {
                /*
                 * Get the next socket connection.
                 */
                Socket socket = next();
                /*
                 * If no open socket, then just start over.
                 */
                if (socket == null || socket.isClosed())
                    continue;
                try {
                    /*
                     * Set the socket timeout to the client timeout.
                     */
                    socket.setSoTimeout(owner.clientTimeout);
                    /*
                     * Get an input stream to the socket.
                     */
                    BufferedInputStream bis = new BufferedInputStream(socket.getInputStream());
                    /*
                     * Read the message from the client. If we, do not read a
                     * complete message then just disconnect the client.
                     */
                    if (LOG.isTraceEnabled())
                        LOG.trace("Reading Client's READ request...");
                    if (!socket.isClosed()) { /*
                                                 * socket.isClosed might return
                                                 * false if the socket is in the
                                                 * process of being closed.
                                                 */
                        byte[] buffer = readMessage(bis);
                        try {
                            socket.close(); /*
                                             * Close the socket after reading
                                             * message.
                                             */
                        } catch (IOException e) {
                            if (LOG.isTraceEnabled())
                                LOG.trace("Error closing socket after reading message.", e);
                        }
                        /*
                         * The client sent nothing.
                         */
                        if (buffer == null)
                            continue;
                        Digester digester = new Digester();
                        digester.setUseContextClassLoader(true);
                        digester.addObjectCreate("Message", "com.ibm.retail.linux.si.ens.Message");
                        digester.addSetProperties("Message");
                        digester.addCallMethod("Message/PDBundle", "setBundle", 2);
                        digester.addCallParam("Message/PDBundle", 0, "info");
                        digester.addCallParam("Message/PDBundle", 1, "msg");
                        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                        try {
                            /*
                             * Client data is untrusted, so external entities
                             * and DTDs are not resolved.
                             */
                            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                            digester.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                            owner.mg = (Message) digester.parse(bais);
                            if (LOG.isTraceEnabled())
                                LOG.trace("The Data is Parsed and the Parsed Data is "
                                        + owner.mg.getBundle());
                            bais.close();
                            Notification notif = new Notification(owner.mg.getType(),
                                    "ExternalNotificationServer", owner.sequence++,
                                    "PD:" + owner.mg.getBundle());
                            owner.sendNotification(notif);
                        } catch (Exception e) {
                            if (LOG.isTraceEnabled())
                                LOG.trace("Error Parsing the XML Data" + e);
                        }
                    } else if (LOG.isTraceEnabled()) {
                        LOG.trace("Socket closed before message could be read.");
                    }
                } catch (IOException e) {
                    try {
                        if (LOG.isWarnEnabled())
                            LOG.warn(
                                    "Error reading from client. Message not processed. Disconnecting client.",
                                    e);
                        if (!socket.isClosed()) /*
                                                 * socket.isClosed might return
                                                 * false if the socket is in
                                                 * process of being closed.
                                                 */
                            socket.close();
                    } catch (IOException e1) {
                        if (LOG.isTraceEnabled())
                            LOG.trace("Error closing socket after IOException.", e1);
                    }
                }
            }
            if (LOG.isTraceEnabled())
                LOG.trace("Exiting NotificationProcessor's run method.");
        }

        /**
         * Read from the client until end of stream; each read fills a whole
         * chunk unless the stream ends first.
         * 
         * @param bis
         * @return the bytes read, or null if nothing was read
         * @throws IOException
         */
        private byte[] readMessage(BufferedInputStream bis) throws IOException {
            byte[] buffer = null;
            while (true) {
                /*
                 * Allocate buffer to read the message into.
                 */
                byte[] data = new byte[CHUNK];
                /*
                 * Read in the response on the socket.
                 */
                int size;
                /*
                 * Read in the message.
                 */
                if (LOG.isTraceEnabled())
                    LOG.trace("Reading client's message...");
                size = bis.readNBytes(data, 0, CHUNK);
                /*
                 * If we didn't get anything then break.
                 */
                if (size <= 0) {
                    if (LOG.isTraceEnabled())
                        LOG.trace("EOF read in client's stream.");
                    break;
                }
                /*
                 * Adjust the data that we return.
                 */
                if (buffer == null) {
                    /*
                     * If there wasn't anything in the buffer, then copy the
                     * data read in into the buffer.
                     */
                    buffer = new byte[size];
                    System.arraycopy(data, 0, buffer, 0, size);
                } else {
                    /*
                     * Grab an intermediate reference to the current buffer.
                     */
                    byte[] temp = buffer;
                    /*
                     * Create a new buffer that can fit what we're going to add
                     * to it.
                     */
                    buffer = new byte[temp.length + size];
                    /*
                     * Add the existing buffer to the new buffer.
                     */
                    System.arraycopy(temp, 0, buffer, 0, temp.length);
                    /*
                     * Add the new data to the new buffer.
                     */
                    System.arraycopy(data, 0, buffer, temp.length, size);
                }
                if (buffer.length > MAX_MESSAGE)
                    throw new IOException("Client message too large.");
                /*
                 * If the chunk that was just read in wasn't filled all the way
                 * then the stream ended: this is the end of the incoming message.
                 */
                if (size != CHUNK)
                    break;
            }

            return buffer;
        }

    }

}
