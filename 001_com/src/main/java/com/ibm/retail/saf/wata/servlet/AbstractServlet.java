package com.ibm.retail.saf.wata.servlet;

import com.ibm.retail.saf.wata.WATABus;

import java.io.IOException;
import java.net.Socket;

import msg.w.Message;

/**
 * The AbstractServlet interface is shared by all Servlet implementations.
 */
public interface AbstractServlet extends Runnable {

	/**
	 * <p>
	 * The initialize() method is called immediately after the servlet is
	 * created.
	 * </p>
	 * 
	 * <p>
	 * The first argument of this method is an open socket corresponding to the
	 * client. This is the socket the servlet will use to communicate with the
	 * client by reading and writing objects.
	 * </p>
	 * 
	 * <p>
	 * The second argument of this method receives an assigned Servlet ID. This
	 * argument should be used to generate a unique identifier for this Servlet.
	 * </p>
	 */
	public void initialize(Socket client, int servletID) throws IOException;

	/**
	 * <p>
	 * The setBus() method is called immediately after the servlet is created
	 * and initialized, but before the servlet is started. The servlet should
	 * store the WATA bus that was passed in for later use.
	 * </p>
	 * 
	 * @param bus
	 *            the WATABus instance that the servlet should use
	 */
	public void setBus(WATABus bus);

	/**
	 * <p>
	 * Returns the servlet's assigned ID for later reference. The servletID
	 * values must be unique; if non-unique values are used, messages might be
	 * delivered to the wrong client.
	 * </p>
	 * 
	 * @return an integer value representing the unique servlet identifier
	 */
	public int getServletId();

	/**
	 * <p>
	 * This method supplies the name of the service associated with this
	 * servlet.
	 * </p>
	 * 
	 * @return a descriptive String containing the service name
	 */
	public String getServiceName();

	/**
	 * <p>
	 * This method supplies the name of the agent that is using this servlet.
	 * Unlike getServiceName(), which returns a generic name representing the
	 * associated service, this method returns the name of the agent that
	 * utilizes this servlet.
	 * </p>
	 * 
	 * @return a descriptive String containing the agent name
	 */
	public String getAgentName();

	/**
	 * <p>
	 * The send() method is called to send a message to the client. The message
	 * to be sent is passed as the second argument to this method. The first
	 * argument tells the servlet who is requesting that the message be sent.
	 * </p>
	 */
	public void send(AbstractServlet source, Message message) throws IOException;

	/**
	 * <p>
	 * This method is called when the servlet is to be started. This method
	 * could be used to implement servers, clients, or any other service that
	 * must be started before event processing can begin.
	 * 
	 * <p>
	 * AbstractServlets that cannot be started quickly should spawn a thread to
	 * handle this kind of activity.
	 */
	public void start();

	/**
	 * <p>
	 * This method is called when a servlet is to be stopped. A component may
	 * have initiated a shutdown request, or a client may have closed its
	 * communication socket.
	 * 
	 * <p>
	 * Implementations should record that a stop() call was received (for
	 * example, in a class level flag) so that the servlet's own thread can tell
	 * a requested stop apart from a disconnection by the client.
	 */
	public void stop();

	/**
	 * <p>
	 * The run() method is called in the servlet's own thread after the start()
	 * method is called. This method should contain any logic required to
	 * support the servlet's operation.
	 * </p>
	 */
	public void run();
}
