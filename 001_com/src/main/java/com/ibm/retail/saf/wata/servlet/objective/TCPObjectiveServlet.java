package com.ibm.retail.saf.wata.servlet.objective;

import com.ibm.retail.saf.wata.servlet.AbstractServlet;

import java.io.IOException;

import msg.w.Message;

/**
 * The TCPObjectiveServlet represents an ObjectiveServlet that maintains a TCP
 * connection to an agent and exchanges message objects over it.
 */
public class TCPObjectiveServlet extends ObjectiveServlet {

	/**
	 * Identifies the current reader thread. run() loops only while this still holds its own
	 * thread, so setting it to null asks the loop to end.
	 */
	private Thread thread = null;

	/**
	 * <p>
	 * Called by the WATABus to send a message to the connected endpoint. The
	 * message is supplied in the second argument; the first argument is the
	 * servlet requesting the send.
	 * <p>
	 * 
	 * @param sourceServlet
	 *            the servlet that is requesting this message be sent
	 * @param message
	 *            the message to send to the connected endpoint
	 * 
	 * @exception IOException
	 *                thrown if an I/O exception occurs while sending
	 */
	public synchronized void send(AbstractServlet sourceServlet, Message message)
			throws IOException {
		// Synchronized so that concurrent sends from the bus cannot interleave bytes on the shared
		// output stream.
		if (log.isDebug())
			log.debug(this + " has been requested to send message (" + message
					+ ") to agent");

		oos.writeObject(message);
		oos.flush();
		// Clearing the back-reference table makes a message object that is changed and sent again
		// go out as a new copy rather than as a reference to the earlier one. It also keeps the
		// table from growing without bound.
		oos.reset();

		if (log.isInfo())
			log.info(this + " sent message (" + message + ") to agent");
	}

	/**
	 * <p>
	 * Called by the WATABus class to determine whether a particular message is
	 * to be captured by this servlet. Messages broadcast by this servlet itself
	 * are requested only if the initializer asks for echo; all others are
	 * deferred.
	 * <p>
	 * 
	 * @param broadcastingServlet
	 *            the servlet broadcasting this message
	 * @param message
	 *            the message being broadcast
	 * 
	 */
	public int capture(AbstractServlet broadcastingServlet, Message message) {
		// A servlet's own broadcast comes back only when the initializer asks for echo. Messages
		// from other servlets follow the bus rules.
		if (broadcastingServlet == this)
			return (initializer.getEcho() ? REQUEST_MESSAGE : DENY_MESSAGE);
		
		return (DEFER_MESSAGE);
	}

	/**
	 * <p>
	 * Called by the WATABus class to start the servlet. Execution proceeds
	 * inside a new thread so that the TCPObjectiveServlet does not hold up the
	 * calling thread.
	 * <p>
	 */
	public void start() {
		thread = new Thread(this, "TCPObjectiveServlet" + getServletId());
		thread.start();
	}

	public void stop() {
		// Clearing thread ends the run loop, and closing the socket wakes the readObject() blocked
		// in run().
		thread = null;
		try {
			log.info(this + " received stop request. Shutting down agent.");
			if (client != null)
				client.close();

			if (ois != null)
				ois.close();
		} catch (IOException exc) {
			// Do nothing - it is known that the stream has closed
		}

	}

	/**
	 * <p>
	 * Called by the WATABus to run the Servlet inside its own thread.
	 * </p>
	 */
	public void run() {
		Thread thisThread = Thread.currentThread();
		Object object = null;

		try {
			// The loop ends when stop() or a read failure below sets thread to null.
			while (thisThread == thread) {
				try {
					object = ois.readObject();

					if (object instanceof Message) {
						if (log.isDebug())
							log.debug("Received agent message, broadcasting "
									+ object);

						bus.broadcast(this, (Message) object);
					} else {
						// A non-Message object is logged and skipped, and the connection stays
						// open.
						log
								.error("Unable to broadcast object that does "
										+ "not extend " + Message.class);
					}

					object = null;
				} catch (Exception exc) {
					log
							.error("An exception occurred while reading message "
									+ "from agent (agent disconnecting): "
									+ exc);

					if (log.isDebug())
						log.debug("Agent disconnection exception information",
								exc);

					thread = null;

					try {
						oos.close();
						ois.close();
						client.close();
					} catch (Exception exc2) {
						// Note that it is possible to get exceptions during
						// block closure after disconnection
					}
				}
			}
		} catch (Exception e) {
			log.info(this + " exiting due to exception: " + e);

			if (log.isDebug())
				log.debug("Exciting exception information", e);
		}

		try {
			log.info(this + " closing connection");

			// Whatever ended the loop, the servlet is removed from the bus before the streams are
			// closed.
			bus.removeServlet(this);

			try {
				oos.close();
				ois.close();
				client.close();
			} catch (Exception exc) {
				// It is possible the other thread already closed the streams
			}
		} catch (Exception exc) {
			log.warn(this + " experienced error while closing: " + exc);

			if (log.isDebug())
				log.debug("Closing exception information", exc);
		}
	}

	/**
	 * <p>
	 * Returns a String representation corresponding to the logical state of
	 * this TCPObjectiveServlet.
	 * <p>
	 */
	public String toString() {
		return ("[TCPObjectiveServlet"
				+ "::"
				+ (client != null ? ("(port " + client.getLocalPort() + "->"
						+ client.getPort() + ")") : "(nc)") + super.toString() + "]");
	}
}
