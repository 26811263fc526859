package com.ibm.retail.saf.wata.servlet;

import msg.w.Message;

/**
 * Any servlet that implements the MessageCapturingServlet interface decides at
 * broadcast time whether messages are denied for that particular servlet (so
 * that message is not delivered to the servlet), requested for that particular
 * servlet (so that message is delivered to the servlet) or deferred (so that
 * normal delivery rules will be followed).
 */
public interface MessageCapturingServlet {

	/**
	 * Return codes of capture(). DENY_MESSAGE and REQUEST_MESSAGE settle delivery for this servlet
	 * alone. DEFER_MESSAGE leaves the decision to the bus's normal delivery rules.
	 */
	public final static int DENY_MESSAGE = 0;
	public final static int REQUEST_MESSAGE = 1;
	public final static int DEFER_MESSAGE = 2;

	/**
	 * <p>
	 * The capture() method is called prior to delivering a message that is
	 * being broadcast. The return code determines whether the message is
	 * delivered to this servlet.
	 * </p>
	 * 
	 * <p>
	 * No action is taken on the Message itself.
	 * </p>
	 * 
	 * @param broadcastServlet
	 *            the servlet that is broadcasting the message
	 * 
	 * @param message
	 *            the message that is being broadcast
	 * 
	 * @return value indicating how this message should be handled
	 *         (DENY_MESSAGE, REQUEST_MESSAGE or DEFER_MESSAGE)
	 */
	public int capture(AbstractServlet broadcastServlet, Message message);
}
