package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.MomMessage;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.service.util.ResponseEnvelope;

import javax.jms.Message;
import javax.jms.Queue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * this class provides a mom interface implementation which communicates to JMS
 * service providers. Qualities-of-service are typically provided by the JMS
 * service providers themselves.
 * <p >
 * The assured oneway strategy is used for this implementation.
 * <p>
 * 
 * @see com.ibm.retail.di.service.mom.MomOnewayEnvelope
 * @see com.ibm.retail.di.service.mom.jms.JmsInterface
 * @see com.ibm.retail.di.service.mom.jms.JmsAssuredOnewayStrategy
 */

public class JmsReqRespInteraction extends JmsOnewayInteraction {

	static String COPYRIGHT = "\n\n(C) Copyright Acme Software 2002.\n\n";

	/** logger used for this class */
	static Log logger = LogFactory.getLog(JmsReqRespInteraction.class );

	public JmsReqRespInteraction(ContextEnvelope aContextEnvelope, String aUri) throws Exception {
		super( aContextEnvelope, aUri );
	}

	/**
	 * invoke jms intercation for provided envelope
	 */
	protected ResponseEnvelope doJmsInteraction( JmsMomEnvelope aJmsEnvelope ) throws Exception {

		// This envelope is built but not used; the interaction is delegated to the oneway flow
		// with the original envelope.
		JmsReqRespEnvelope jmsReqRespEnvelope = new JmsReqRespEnvelope(
				aJmsEnvelope, aJmsEnvelope.getQueueSession() );

		return super.doJmsInteraction( aJmsEnvelope );
	}

	/**
	 * create jms message using message method specified by envelope.
	 */

	protected Message createMessage( JmsMomEnvelope jmsMomEnvelope ) throws Exception {

		Message message = super.createMessage( jmsMomEnvelope );
		// The oneway flow hands in its own envelope, so the reply-to queue is read from a
		// request/reply envelope built on it.
		if ( message != null ) {

			Queue replyToQueue = jmsMomEnvelope.getQueueSession().createQueue( new JmsReqRespEnvelope(
										jmsMomEnvelope, jmsMomEnvelope.getQueueSession() ).getReplyToQueue() );

			message.setJMSReplyTo( replyToQueue );
		}
		return message;
	}
	
	/**
	 * retrieve the reply message for the request from the reply-to queue.
	 * 
	 * @param aJmsEnvelope
	 * @param theRequest
	 * @return
	 * @throws Exception
	 */
	protected ResponseEnvelope createResponseEnvelope( JmsMomEnvelope aJmsEnvelope, Message theRequest,
			boolean didPut ) throws Exception {
		
		ResponseEnvelope respEnv = null;
		JmsReqRespEnvelope jmsReqRespEnvelope = new JmsReqRespEnvelope(
				aJmsEnvelope, aJmsEnvelope.getQueueSession() );
		// get filter which will be used to read response queue. If the filter is
		// provided, the getMessage method will return the first message which
		// matches the filter, otherwise, the oldest message on the queue will be
		// returned.
		String filter = getReplyFilter( aJmsEnvelope, theRequest );
		
		if ( logger.isDebugEnabled() ) {
			if ( filter != null ) {
				logger.debug( "retrieving result matching filter [" + filter + "]" );
			} else {
				logger.debug( "no filter specified for reply-to message" );
			}
		}
		
		// The wait defaults to 0 when "<profile>.mom.retriever.wait" is absent; what 0 means is
		// decided by JmsInterface.getMessage.
		long replyWait = NamingTools.lookupLong( 0L, getContext(), getContextPrefix(),
						jmsReqRespEnvelope.getMessageProfileId() + "."
						+ "mom.retriever.wait",
						Context.OPTIONAL );
		
		// The reply is read whether or not the put succeeded; didPut is not consulted.
		Message reply = getJmsInterface().getMessage( aJmsEnvelope.getQueueSession(),
				jmsReqRespEnvelope.getReplyToQueue(), filter, replyWait );

		// A missing reply, or one whose body yields no bytes, leaves the response unset.
		if ( reply != null ) {
			byte[] b = JmsInterface.getMessageAsBytes( reply );
			if ( b != null ) {
				MomMessage replyMessage = new MomMessage( b );
				// the reply content becomes the response of a new envelope.
				respEnv = new ResponseEnvelope( aJmsEnvelope.getRequestEnvelope().responseHeaders, replyMessage );
			}
		}
		return respEnv;
	}

	/**
	 * generate a filter which selects the reply message which was generated in
	 * response to a request.
	 * 
	 * @param aJmsEnvelope
	 * @param theRequest
	 * @return
	 * @throws Exception
	 */
	protected String getReplyFilter( JmsMomEnvelope aJmsEnvelope, Message theRequest )
			throws Exception {

		String filter = null;
		String msgId = theRequest.getJMSMessageID();
		// Replies are matched on correlation id equal to the request's message id; with no message
		// id, no filter is used and the oldest message is read.
		if ( msgId != null ) {
			filter = "JMSCorrelationID='" + msgId + "'";
		}
		return filter;
	}
}
