package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import javax.jms.BytesMessage;
import javax.jms.Message;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMS request/response service.  
 * <p/> 
 * Process overview:
 * <ul>
 *    <li> Obtain an inbound request message off the mandatory source queue
 *     <li> Propagate the inbound message headers (see: {@link #getRequestHeaders(Message)})
 * 	     <li> Pass the inbound message body to the inbound target listener, which returns
 *          the response object (if any) 
 *     <li> Wrap the response object (if any) into a message (if any) (see 
 *         {@link #getResponse(Message, MessageHeaders)})        
 *     <li> Determine appropriate queue for the response message
 *        <ul>
 *            <li> Mandatory 'TARGETqueue' when no errors are present
 *            <li> Optional 'FAULTqueue' when errors are present
 *        </ul>       
 *     <li>  Place response message on appropriate response queue (for the error/no
 *        error case).
 * </ul>
 * The response message is derived from the response returned from the {@link #getListener() listener}
 *          ({@link #getResponse(Message, MessageHeaders)}). If no response is returned, then the request message
 *          is forwarded instead. The inbound message is committed on success and rolled back on error (when running
 *          within the context of a transaction).
 *          If running outside of the context of a transaction, and errors are encountered then the inbound message is
 *          lost. 
 *          <p/>
 */
public class JmsReqRespService extends JmsListenerService {

    static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";

    static Log logger = LogFactory.getLog(JmsReqRespService.class);

	private final static String FAULT_QUEUE_NAME_CONTEXT_KEY =
		"mom.fault.queue";

	private final static String RESPONSE_QUEUE_NAME_CONTEXT_KEY =
		"mom.target.queue";

	public JmsReqRespService() {
		super();
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * For <code>JmsReqRespService</code> the context key is "mom.source.queue"
	 */
	public String getQueueNameContextKey() {
		return "mom.source.queue";
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * For <code>JmsReqRespService</code> the context key is "mom.target.queue"
	 */
	public String getResponseQueueNameContextKey() {
		return RESPONSE_QUEUE_NAME_CONTEXT_KEY;
	}

	/**
	 * {@inheritDoc}
	 *  <p/>
	 *  For <code>JmsReqRespService</code> the context key is "mom.fault.queue"
	 */
	public String getFaultQueueNameContextKey() {
		return FAULT_QUEUE_NAME_CONTEXT_KEY;
	}

	/**
	 * Delegates to the super class. Defined to force access to the internal
	 * source queue name to be "read only"
	 */
	public String getSourceQueueName() {
		return super.getQueueName();
	}

	/**
	 * Answers true - the request to response processing must occur within the
	 * context of a transaction.
	 */
	public boolean isTransacted() {
		return true;
	}

	/**
     * Generate request message headers for a request message
	 * @param aRequest
	 * @return MessageHeaders
	 * @throws Exception
	 */
	protected MessageHeaders getRequestHeaders(Message aRequest)
		throws Exception {
		// add the framework request headers
		MessageHeaders requestHeaders = new MessageHeaders();
		requestHeaders.addHeader(
			MessageHeaders.getMessageProfileIdFieldName(),
			getJmsInterface().getProfileId());
		return requestHeaders;
	}

	/**
	 * Determine the request body.
	 * @param aRequest
	 * @return byte[] 
	 * @throws Exception
	 */
	protected byte[] getRequestBody(Message aRequest) throws Exception {
		return JmsInterface.getMessageAsBytes(aRequest);
	}

	/**
     *  Generate a response message from the response object returned from the listener
     *
	 * @param theResponse
	 * @param theResponseHeaders
	 * @return Message
	 * @throws Exception
	 */
	protected Message getResponseMessage(
		byte[] theResponse,
		MessageHeaders theResponseHeaders)
		throws Exception {

		// A null response yields no message, which tells getResponse to fall back to forwarding
		// the request.
		if (null == theResponse) {
			return null;
        } else {
			// This implementation creates a byte message
			BytesMessage bMessage =
				getInternalQueueSession().createBytesMessage();
			if (theResponse != null) {
				// TODO process the headers on the response
				// TODO use the headers to determine the response type
				bMessage.writeBytes(theResponse);
			}
			return bMessage;
		}
	}

	/**
     * Generate a response message from the request message.
     *
	 * @param aRequest
	 * @param theResponseHeaders
	 * @return the response (never null)
	 * @throws Exception
	 */
	protected Message getResponse(
		Message aRequest,
		MessageHeaders theResponseHeaders)
		throws Exception {

		MessageHeaders requestHeaders = getRequestHeaders(aRequest);
		byte[] request = getRequestBody(aRequest);
		Message responseMessage = null;

		// A null body skips the listener entirely; the request itself then becomes the response
		// below.
		if (request != null) {
			Object responseObj =
				getListener().onMessage(
					requestHeaders,
					request,
					theResponseHeaders);

			// The listener's return value is turned into bytes here; a null byte array makes
			// getResponseMessage return null.
			byte[] response = ByteTools.getObjectAsBytes(responseObj);

			responseMessage =
				getResponseMessage(response, theResponseHeaders);
		}

		// Ensure that some message is generated to forward to the response queue
		// (assumes that the response headers will indicate an error)
		if (null == responseMessage) {
			if (logger.isDebugEnabled()) {
				logger.debug("fault: no response generated, using request instead");
			}
			responseMessage = aRequest;
		}
		// When the body is null or the listener yields no bytes, the original request is
		// forwarded, so the fault or response queue always receives a non-null message.
		return responseMessage;
	}

	/**
	 * Place the fault message on the fault queue.
	 * @param theResponseHeaders
	 * @param aResponse
	 * @param theFaultQueue
	 * @throws Exception
	 */
	protected void putFaultMessage(
		MessageHeaders theResponseHeaders,
		Message aResponse,
		String theFaultQueue)
		throws Exception {
		putResponseMessage(theResponseHeaders, aResponse, theFaultQueue);
	}

	/**
	 * Place the response message on the response queue.
	 * @param theResponseHeaders
	 * @param aResponse
	 * @param theResponseQueue
	 * @throws Exception
	 */
	protected void putResponseMessage(
		MessageHeaders theResponseHeaders,
		Message aResponse,
		String theResponseQueue)
		throws Exception {
		getJmsInterface().putMessage(
			getInternalQueueSession(),
			aResponse,
			theResponseQueue);
	}

    /**
     * Generate a response message from the request message.
     * <p/>
     *
     * @param aMessage The message off the queue
     * 
     */
    public void onMessage(Message aMessage) {

		MessageHeaders responseHeaders = new MessageHeaders();
		Message response = null;
		try {
			response = getResponse(aMessage, responseHeaders);

			// Determine if this is a fault or a response
			String faultQueueName = null;
			// Any fault header, including one set by the listener on a successful return, routes
			// the message to the fault path instead of the target queue.
			if (SoapUtil.getHeaderFaultCount(responseHeaders)
				> 0) {

				faultQueueName =
					NamingTools.lookupByProfileWithHeaders(
						getContext(),
						responseHeaders,
                        getName(), 
						getFaultQueueNameContextKey(),
						null,
						Context.OPTIONAL);
				// Without a fault queue the fault becomes an exception, so the catch block rolls
				// the request back instead of losing it.
				if (faultQueueName == null || response == null) {
					// No fault queue is available, so the fault is raised
					// as an error on the inbound request.
					String faultMessage = responseHeaders.getHeaderField(MessageHeaders.getFaultMessageFieldName());
					// Throws NullPointerException if the fault message header is absent; that is
					// still caught below and handled like the fault.
					throw new Exception(faultMessage.toString());
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug(
							"fault: queue ["
							+ faultQueueName
							+ "]");
					}
					putFaultMessage(responseHeaders, response, faultQueueName);
				}
			} else {
				String responseQueueName =
					NamingTools.lookupByProfileWithHeaders(
                            getContext(), 
						responseHeaders,
						getName(),
						getResponseQueueNameContextKey(),
						null,
						Context.REQUIRED);
				putResponseMessage(
					responseHeaders,
					response,
					responseQueueName);					
			}
			// Commit the inbound message if the session is transacted
			if (isTransacted()) {
				getJmsInterface().commitSession(getInternalQueueSession());
			}
		} catch (Exception e) {
		  // Rollback the transaction (assuming it is transacted)
		  // Rollback means lets it back onto the queue - thereby
		  // ensuring that it is not lost.
		  if (isTransacted() && getInternalQueueSession() != null) {
		    try {
		      getJmsInterface().rollbackSession(getInternalQueueSession());
		      logger.error("Inbound request could not be processed; backed out", e);  
		    } catch (Exception eE) {
		      logger.warn(eE);
		    }
		  } else {
		    logger.error("Inbound request could not be processed; dropped", e);
		  }
		  // Retry pauses and then returns, so the rolled-back request can be redelivered;
		  // otherwise the listeners are detached and the service stops itself.
		  if (shouldRetryOnError()) {
		    // If the service is configured to retry on error, just pause this before returning
		    // control to the driver 
		    waitForLocalStateChange(getRetryOnErrorPause());
		  } else {
	        try {
	            // stop the local listener resources
	            getJmsInterface().setExceptionListener(null);
	            getInternalQueueReceiver().setMessageListener(null);
	        } catch (Exception eE) {
	          logger.warn(eE);
	        }
	        // asynchronously stop this service so that the server can continue processing
	        asyncStop();
		  }
		}

	}

	/**
	 * Answers true to indicate that a listener must be supplied.
	 */
	protected boolean isListenerRequired() {
		return true;
	}

}
