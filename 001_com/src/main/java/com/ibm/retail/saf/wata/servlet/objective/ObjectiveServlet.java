package com.ibm.retail.saf.wata.servlet.objective;

import com.ibm.retail.saf.wata.WATABus;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveInitializer;
import com.ibm.retail.saf.wata.servlet.AbstractServlet;
import com.ibm.retail.saf.wata.servlet.MessageCapturingServlet;
import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;

import msg.w.Message;

/**
 * The ObjectiveServlet class represents an AbstractServlet that communicates
 * with WATA agents through a TCP or UDP object association.
 */
public abstract class ObjectiveServlet implements AbstractServlet,
		MessageCapturingServlet {

	protected WATABus bus = null;
	protected Socket client = null;
	protected String clientAddress = null;
	protected int servletId = -1;
	protected ObjectOutputStream oos = null;
	protected ObjectInputStream ois = null;
	protected String serviceName = null;
	protected String agentName = null;
	protected LoggingInterface log;

	protected ObjectiveInitializer initializer = null;

	/**
	 * <p>
	 * Instantiates a new (uninitialized) ObjectiveServlet.
	 * </p>
	 */
	public ObjectiveServlet() {
		// The logger is obtained per instance and is tagged with this servlet.
		log = LoggingManager.getLoggingInterface("ObjectiveServlet", this);
	}

	/**
	 * <p>
	 * Utility method that looks up the initializer and returns the service name.
	 * </p>
	 * 
	 * @return the service name held by the initializer
	 */
	public String getServiceName() {
		// initializer is null until initialize() succeeds, so calling this earlier throws a
		// NullPointerException.
		return initializer.getServiceName();
	}

	/**
	 * <p>
	 * Utility method that looks up the initializer and returns the agent name.
	 * </p>
	 * 
	 * @return the agent name held by the initializer
	 */
	public String getAgentName() {
		// Like getServiceName(), this needs a successful initialize() first.
		return initializer.getAgentName();
	}

	/**
	 * <p>
	 * Called by WATABus to set the controlling bus instance.
	 * </p>
	 * 
	 * @param bus
	 *            the controlling bus instance
	 */
	public void setBus(WATABus bus) {
		this.bus = bus;
	}

	/**
	 * <p>
	 * Returns the unique identifier associated with this Servlet instance.
	 * </p>
	 * 
	 * @return the unique ID
	 */
	public int getServletId() {
		return servletId;
	}

	/**
	 * <p>
	 * Initializes this servlet instance with a connected TCP socket and an
	 * assigned unique ID value.
	 * </p>
	 * 
	 * @param client
	 *            the connected socket

	 * @param servletId
	 *            the unique identifier to assign to this instance

	 * @exception IOException
	 *                thrown if an I/O error occurs while reading initialization
	 *                info
	 */
	public void initialize(Socket client, int servletId) throws IOException {
		this.client = client;
		this.servletId = servletId;

		clientAddress = client.getInetAddress().getHostAddress();

		// The output stream is created and flushed before the input stream. ObjectInputStream's
		// constructor blocks until it reads the peer's stream header, so if both ends built their
		// input stream first, neither header would be sent and both would wait forever.
		oos = new ObjectOutputStream(new BufferedOutputStream(client
				.getOutputStream()));
		oos.flush();
		ois = new ObjectInputStream(new BufferedInputStream(client
				.getInputStream())) {
			// Only the first class resolved on this stream is checked, and that is the class of
			// the first object read. Its superclasses and any later objects, such as messages or
			// the UDP connect object, pass through unchecked.
			private boolean rootChecked;

			protected Class resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				return checkRoot(super.resolveClass(desc));
			}

			protected Class resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException {
				return checkRoot(super.resolveProxyClass(interfaces));
			}

			private Class checkRoot(Class cl) throws InvalidClassException {
				if (!rootChecked) {
					rootChecked = true;
					// A first object whose class is not an ObjectiveInitializer subtype is
					// rejected before any instance of it is built.
					if (!ObjectiveInitializer.class.isAssignableFrom(cl))
						throw new InvalidClassException(cl.getName(),
								"Unexpected servlet initializer class");
				}
				return cl;
			}
		};

		initializer = null;
		// Every failure, including a rejected class or a failed cast, is logged here and then
		// reported below as one IOException.
		try {
			initializer = (ObjectiveInitializer) ois.readObject();
		} catch (Exception exc) {
			log.fatal("Exception while reading servlet initializer: " + exc);
		}

		if (initializer != null) {
			if (log.isDebug())
				log.debug("Servlet initializer received from agent: "
						+ initializer);
		}

		// After a normal return from this method, initializer is never null.
		if (initializer == null)
			throw new IOException("Invalid initialization object for servlet");

	}

	/**
	 * <p>
	 * Used by the WATABus class to send a message to the connected end point.
	 * </p>
	 * 
	 * @param capturingServlet
	 *            the servlet that is requesting this send
	 * @param message
	 *            the message to send
	 * 
	 * @exception IOException
	 *                thrown if an I/O exception occurs while trying to write the
	 *                message
	 */
	public abstract void send(AbstractServlet capturingServlet, Message message)
			throws IOException;

	/**
	 * <p>
	 * Used by the WATABus class to determine whether a message broadcast by
	 * the broadcasting servlet should be requested, denied or deferred by this
	 * servlet.
	 * </p>
	 * 
	 * @param broadcastingServlet
	 *            the servlet that is broadcasting the message
	 * @param message
	 *            the message being broadcast
	 * 
	 * @return DENY_MESSAGE, REQUEST_MESSAGE or DEFER_MESSAGE
	 */
	public abstract int capture(AbstractServlet broadcastingServlet,
			Message message);

	/**
	 * <p>
	 * Called by WATABus to start the servlet.
	 * </p>
	 */
	public abstract void start();

	/**
	 * <p>
	 * Called by the WATABus class to run this servlet inside its own thread.
	 * </p>
	 */
	public abstract void run();

	/**
	 * <p>
	 * Returns a string representation corresponding to this servlet.
	 * </p>
	 * 
	 * @return the string representation corresponding to this servlet
	 */
	public String toString() {
		// toString() may be called before initialize(), for example from log lines.
		if (initializer != null) {
			return ("[ObjectiveServlet " + "(initializer=" + initializer + ") "
					+ "(servletId=" + getServletId() + ") " + "]");
		} else {
			return ("[ObjectiveServlet UNINITIALIZED]");
		}
	}
}
