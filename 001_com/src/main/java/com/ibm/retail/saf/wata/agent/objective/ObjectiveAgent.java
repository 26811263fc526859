package com.ibm.retail.saf.wata.agent.objective;

import com.ibm.retail.saf.wata.agent.BaseAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import msg.w.Message;

/**
 * An Objective agent communicates to the "hub" of a Service and receives an assigned servlet id which can then be
 * utilized to establish a logical point-to-point link with other service members.
 * 
 * An ObjectiveAgent extends the BaseAgent and so subclasses maintain a 'server' point to point communication which is
 * usually used to setup additional connections as well as communicate with the hub (Service). In the event that a
 * subclass doesn't interact with the hub, the BaseAgent server point can be closed.
 * 
 * Note that an ObjectInputStream/ObjectOutputStream is opened to the agent.
 */
public abstract class ObjectiveAgent extends BaseAgent {
	protected ObjectInputStream ois = null;

	protected ObjectOutputStream oos = null;

	protected Socket socket = null;

	protected ObjectiveInitializer initializer = null;
	
	private String host = null;

	/**
	 * Configure, start and connect the agent
	 * @param host The host name
	 * @param i The initializer
	 * @throws IOException
	 *             if there is a communication error
	 */
	public void open(String host, ObjectiveInitializer i) throws IOException {
		// connect completes the raw handshake before any object stream is layered on the socket.
		this.socket = connect(host, i.getServletName(), i.getConnectionTimeout(), i.getBackoff());
		this.initializer = i;
		this.oos = new ObjectOutputStream(new BufferedOutputStream(this.socket.getOutputStream()));
		// The output header is flushed before the input stream is built, because ObjectInputStream
		// blocks while reading the peer's header. If both ends built their input first, they would
		// deadlock.
		oos.flush();
		this.ois = new ObjectInputStream(new BufferedInputStream(this.socket.getInputStream()));
		// The initializer is the first object the servlet reads.
		oos.writeObject(this.initializer);
		oos.flush();
		// Reset drops back-references, so later objects are written in full.
		oos.reset();
		// This field shadows the one set in connect; getHost returns null until open finishes.
		this.host = host;
		// The thread starts only after both streams exist, since run reads them.
		start();
	}

	/**
	 * Returns the object input stream for client communication/message to the server
	 * 
	 * @return The ObjectInputStream for the socket
	 */
	protected ObjectInputStream getObjectInputStream() {
		return ois;
	}

	/**
	 * Returns the object output stream for client communication/message to the server
	 * 
	 * @return The ObjectOutputStream for the socket
	 */
	protected ObjectOutputStream getObjectOutputStream() {
		return oos;
	}
	
	public String getHost() {
		return host;
	}

	/**
	 * Sets the semantics for sending messages from an agent to a server
	 * 
	 * @param m
	 *            The message to send
	 * @throws IOException
	 *             If there is an error
	 */
	public void send(Message m) throws IOException {
		// This only stamps the source id; subclasses do the transmission.
		m.setSourceServletId(getServletId());
	}

	/**
	 * Subclasses implement the agent's processing of incoming events, which are broadcast to listeners as
	 * ObjectiveAgentEvents. Close needs to be called to exit.
	 * 
	 * @see com.ibm.retail.saf.wata.agent.BaseAgent#run()
	 */
	public abstract void run();

	public void close() {
		super.close();
	}
	
	public String toString() {
		if(initializer != null) {
			return "[" + "ObjectiveAgent (initializer=" + initializer + ") " + "(servletId=" + getServletId() + ") " + "]";
		}
		return "[" + "ObjectiveAgent UNITIALIZED " + "]";
	}
}
