package com.ibm.retail.saf.wata.servlet.objective;

import com.ibm.retail.saf.wata.agent.objective.UDPObjectiveConnect;
import com.ibm.retail.saf.wata.agent.objective.UDPObjectiveInitializer;
import com.ibm.retail.saf.wata.servlet.AbstractServlet;
import com.ibm.retail.saf.wata.servlet.MessageCapturingServlet;
import com.ibm.retail.saf.wata.util.ObjectBlocker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

import msg.w.Message;

/**
 * The UDPObjectiveServlet class represents an AbstractServlet that
 * can communicate over UDP.  The connection is set up over the
 * created TCP socket like a TCP objective servlet, after which
 * messages are exchanged over a UDP association.
 */
public class UDPObjectiveServlet extends ObjectiveServlet {

    private Thread thread = null;
    /**
     * Created in initialize(); send() and stop() assume it is already set.
     */
    protected DatagramSocket udpsocket;

    /**
     * <p>Called by the WATABus to send a message to the connected endpoint.  The
     * message is supplied in the second argument; the first argument is the
     * servlet requesting the send.<p>
     *
     * @param capturingServlet the servlet that is requesting this message be sent
     * @param message the message to send to the connected endpoint
     *
     * @exception IOException thrown if an I/O exception occurs while sending
     */
    public synchronized void send(AbstractServlet capturingServlet,
				  Message message) throws IOException {

	// Each message travels as a single datagram. The socket is connected, so the packet needs no
	// address.
	byte[] buf = ObjectBlocker.convertToBlock(message);

	DatagramPacket datagramPacket = new DatagramPacket(buf, buf.length);
	udpsocket.send(datagramPacket);

    }

    /**
     * <p>Called by the WATABus class to determine whether a particular message
     * is to be captured by this servlet.  Messages broadcast by this servlet
     * itself are requested only if the initializer asks for echo; all others
     * are deferred.<p>
     *
     * @param capturingServlet the servlet broadcasting this message
     * @param message the message being broadcast
     *
     */
    public int capture(AbstractServlet capturingServlet, Message message) {
	if (capturingServlet == this) {
	    return initializer.getEcho() ? 
		MessageCapturingServlet.REQUEST_MESSAGE:
		MessageCapturingServlet.DENY_MESSAGE;
	}

	return MessageCapturingServlet.DEFER_MESSAGE;
    }

    /**
     * <p>Reads the initializer like a TCP objective servlet, then sets up the
     * UDP association (the agent's port in, this servlet's port back), so that
     * the servlet can send as soon as it is on the bus.<p>
     */
    public void initialize(Socket client, int servletId) throws IOException {
	// The handshake order is fixed. First the initializer arrives over TCP, then the agent's
	// UDPObjectiveConnect carrying its UDP port, and finally this servlet's own UDP port is sent
	// back.
	super.initialize(client, servletId);

	Object connectObject;

	try {
	    // A ClassNotFoundException is wrapped below, while any other I/O failure propagates
	    // unchanged.
	    connectObject = ois.readObject();
	} catch (ClassNotFoundException exc) {
	    throw new IOException("Invalid UDP connection (expected UDPObjectiveConnect):  " + exc);
	}

	if (!(connectObject instanceof UDPObjectiveConnect))
	    throw new IOException("Invalid UDP connection (expected UDPObjectiveConnect):  " + connectObject);

	UDPObjectiveConnect udpc = (UDPObjectiveConnect)connectObject;

	// The socket binds to a free local port and accepts datagrams only from the agent's address
	// and announced port.
	udpsocket = new DatagramSocket();
	udpsocket.connect(InetAddress.getByName(clientAddress), udpc.getHostPort());
	log.info("Connecting to agent at: " + InetAddress.getByName(clientAddress) + ":" + udpc.getHostPort());

	// Flushed so that the agent receives the reply port before any datagram is sent to it.
	oos.writeObject(new UDPObjectiveConnect(udpsocket.getLocalPort()));
	oos.flush();
    }

    /**
     * <p>Called by the WATABus class to start the servlet.  Execution
     * proceeds inside a new thread so that the UDPObjectiveServlet
     * does not hold up the calling thread.<p>
     */
    public void start() {
	thread = new Thread(this, "UDPObjectiveServlet" + getServletId());
	thread.start();
    }

    public void stop() {
	thread = null;
	// Closing the socket wakes the receive() blocked in run(), and the exception it throws ends
	// the loop.
	udpsocket.close();
    }

    /**
     * <p>Called by the WATABus to run the Servlet inside its own
     * thread.</p>
     */
    public void run() {
	Thread thisThread = Thread.currentThread();
	Object object = null;

	// The initializer type is checked only at run time. A servlet with the wrong type is removed
	// from the bus without ever receiving.
	if (!(initializer instanceof UDPObjectiveInitializer)) {
	    log.fatal("Invalid initializer (expected UDPObjectiveInitializer):  " + initializer);
	    bus.removeServlet(this);
	    return;
	}

	UDPObjectiveInitializer initializer = (UDPObjectiveInitializer)this.initializer;

	// The receive buffer is 50 bytes larger than the configured size, so a size of 1000 gives a
	// 1050-byte buffer. The same packet is reused for every datagram.
	DatagramPacket datagramPacket = new DatagramPacket
	    (new byte[initializer.getDatagramBufferSize() + 50],
	     initializer.getDatagramBufferSize() + 50);

	try {
	    while (thisThread == thread) {
		try {
		    udpsocket.receive(datagramPacket);

		    if (log.isDebug())
			log.debug("Received datagram");

		    object = ObjectBlocker.convertFromBlock(datagramPacket.getData());

		    // A UDPServletClose from the agent ends the loop by clearing the local copy, because
		    // null never equals thread while the loop is running.
		    if (object instanceof UDPServletClose)
			thisThread = null;
		    else 
		    if (object instanceof Message)
			bus.broadcast(this, (Message)object);
		    else
			log.error("Unable to broadcast object that does " + "not extend " + Message.class);

		    object = null;
		} catch (Exception exc) {
		    log.fatal("An exception occurred while listening for UDP messages: " + exc);
		    thread = null;
		}
	    }
        } catch (Exception e) {
	    log.info(this + " exiting due to exception: " + e);
	} finally {
	    // This runs on every exit path, so the servlet always leaves the bus and releases its
	    // socket.
	    try {
		log.info(this + " closing connection");

		bus.removeServlet(this);
		udpsocket.close();
	    } catch (Exception exc) {
		log.warn(this + " experienced error while closing");
		System.out.println("Error while closing");
	    }
	}
    }

    /**
     * <p>Returns a String representation corresponding to the
     * logical state of this UDPObjectiveServlet.<p>
     */
    public String toString() {
	return("[UDPObjectiveServlet::" + super.toString() + "]");
    }
}
