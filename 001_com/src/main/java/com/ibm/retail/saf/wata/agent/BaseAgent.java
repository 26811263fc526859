package com.ibm.retail.saf.wata.agent;

import com.ibm.retail.saf.wata.WATAServer;
import com.ibm.retail.saf.wata.util.LockManager;
import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;
import com.ibm.retail.saf.wata.util.PrimitiveInputDecoder;
import com.ibm.retail.saf.wata.util.SizedOutputEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * The basic implementation of defined agent semantics defines a TCP connection opened to the WATAServer on a given
 * port.  Upon connection, the WATAServer assigns a servlet id and allocates a new state
 * object (Servlet instance) on the server for the named servlet. Once a TCP connection to the server and (in subclass)
 * connection from the server to the client are established, the subclass is to notify any listeners that a connection
 * has been established.  BaseAgent provides the utility to broadcast events to listeners.
 * 
 * A default shutdown procedure is also provided.
 * 
 * The class is designed to operate as a daemon thread and extends Thread.
 */
public abstract class BaseAgent extends Thread {
	/**
	 * The TCP port to connect to on the server; default 4690
	 */
	private int serverPort = 4690;

	/**
	 * The TCP socket connection to the server
	 */
	private Socket serverSocket = null;

	/**
	 * The servlet id as assigned by the server
	 */
	private int servletId = -1;

	/**
	 * The list of listeners
	 */
	private LinkedList listenerList = new LinkedList();

	/**
	 * Event dispatcher service
	 */
	private HandleEventDispatcher hed = new HandleEventDispatcher(1);

	/**
	 * Lock manager for agents
	 */
	protected LockManager lm = new LockManager();

	/**
	 * The logging interface
	 */
	protected LoggingInterface log = null;
	
	/**
	 * The host to which we've connected
	 */
	private String host = null;
	
	/**
	 * The service name for this agent (the name of the service to which we've connected)
	 */
	private String serviceName = null;

	/**
	 * Random source for the connection backoff
	 */
	public static Random rand = new Random();

	/**
	 * Construct an agent as a daemon thread
	 */
	public BaseAgent() {
		// The daemon flag must be set before start(), which is why it is set here; a running agent
		// then never keeps the JVM alive.
		log = LoggingManager.getLoggingInterface("BaseAgent", this);
		setDaemon(true);
	}

	/**
	 * Get the agent's lock manager
	 * 
	 * @return The lock manager
	 */
	protected LockManager getLockManager() {
		return lm;
	}

	/**
	 * Returns the host name that the agent is connected to
	 * 
	 * @return The host name that the agent is connected to
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Returns the service name that the agent is connected to
	 * 
	 * @return The service name that the agent is connected to
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Returns the 'server' connection port that this agent connects to
	 * 
	 * @return The TCP connection point
	 */
	public int getServerPort() {
		return serverPort;
	}

	/**
	 * Adds a listener to the BaseAgent list of listeners
	 * 
	 * @param l
	 *            The listener
	 */
	public void addListener(BaseAgentListener l) {
		// Exclusive mode keeps the list from changing while sendEvent iterates it under the shared
		// lock.
		lm.acquireExclusiveLock();
		listenerList.add(l);
		lm.releaseExclusiveLock();
	}

	/**
	 * Removes a given listener from the listener list
	 * 
	 * @param l
	 *            The listener
	 */
	public void removeListener(BaseAgentListener l) {
		lm.acquireExclusiveLock();
		listenerList.remove(l);
		lm.releaseExclusiveLock();
	}

	/**
	 * Notifies listeners of invoked events and exceptions
	 * 
	 * @param o
	 *            The event object
	 */
	public void sendEvent(EventObject o) {
		if (log.isDebug()) {
			log.debug(this + " BaseAgent requested to broadcast event to listeners");
		}
		// The shared lock is held across the whole broadcast, so add and remove wait until it
		// finishes. dispatch hands each listener to another thread, but it may pause briefly when
		// its dispatcher is busy.
		lm.acquireSharedLock();
		Iterator i = listenerList.iterator();
		while (i.hasNext()) {
			BaseAgentListener bal = (BaseAgentListener) i.next();
			hed.dispatch(bal, o);
		}
		lm.releaseSharedLock();
		if (log.isDebug()) {
			log.debug(this + " BaseAgent finished listener broadcast");
		}
	}

	/**
	 * Connects to a host, sends the stream initialization, reads the assigned servlet id and then sends the servlet
	 * class name
	 * 
	 * @param host
	 *            The host to connect to
	 * @param servlet
	 *            The class corresponding with the servlet
	 * @param timeout
	 *            Keep retrying for timeout milliseconds (0 retries forever)
	 * @param backoff
	 *            Upper bound of the random wait between attempts, in milliseconds
	 * @throws IOException
	 *             If there is a connection error
	 * @return The server socket connection
	 */
	protected Socket connect(String host, String servlet, long timeout, int backoff) throws IOException {
		this.host = host;
		long start_connect = System.currentTimeMillis();
		IOException e = null;
		// A timeout of zero retries forever; otherwise attempts stop once start plus timeout has
		// passed. With timeout 60000 and backoff 100, attempts repeat every 0 to 99 ms for one
		// minute.
		while (timeout == 0 || (start_connect + timeout) > System.currentTimeMillis()) {
			Socket s = null;
			try {
				s = new Socket(host, serverPort);
				serverSocket = s;
				OutputStream os = serverSocket.getOutputStream();
				// The server fixes the order: first the stream initialization, then the servlet id
				// read back as an int, then the servlet class name sent as sized UTF-8 bytes.
				os.write(WATAServer.getStreamInitialization());
				os.flush();
				servletId = PrimitiveInputDecoder.readInt(serverSocket.getInputStream());
				SizedOutputEncoder soe = new SizedOutputEncoder(os);
				soe.write(servlet.getBytes("UTF-8"));
				os.flush();
				return serverSocket;
			} catch (IOException ex) {
				e = ex;
				// A socket left from a failed handshake is closed before the next attempt.
				if (s != null) {
					try {
						s.close();
					} catch (IOException x) {
					}
				}
				try {
					// Math.abs of the remainder gives a wait from 0 to backoff minus one. A
					// backoff of zero makes the remainder throw; that is swallowed here, so
					// attempts then repeat with no pause.
					Thread.sleep(Math.abs(rand.nextInt() % backoff));
				} catch (Exception x) {
				}
			}
		}
		// Rethrows the failure of the last attempt.
		throw e;
	}

	/**
	 * Close the socket
	 * 
	 * @throws IOException
	 *             If there is an error
	 */
	protected void closeSocket() throws IOException {
		serverSocket.close();
	}

	/**
	 * Get the servlet id for this agent's servlet
	 * 
	 * @return The servlet id, or -1 if not attached
	 */
	public int getServletId() {
		return servletId;
	}

	/**
	 * The method defined by the abstract agent responsible for processing all connection and service communication
	 * to/from the server
	 */
	public abstract void run();
	
	/**
	 * Close the event dispatcher and the server socket
	 */
	public void close() {
		hed.close();
		try {
			// Any exception from closing the socket, including one for an agent that never
			// connected, is ignored so it never escapes close.
			closeSocket();
		}
		catch(Exception e) {}
	}
}
