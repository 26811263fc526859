package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.service.mom.DefaultMomOnewayEnvelope;
import com.ibm.retail.di.service.mom.MomEnvelope;
import com.ibm.retail.di.service.mom.MomInteraction;
import com.ibm.retail.di.service.mom.MomMessage;
import com.ibm.retail.di.service.mom.MomOnewayEnvelope;
import com.ibm.retail.di.service.mom.MomOnewayMessage;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.RequestEnvelope;
import com.ibm.retail.di.service.util.ResponseEnvelope;

import javax.jms.Message;
import javax.jms.QueueSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * this class provides a mom interface implementation which communicates to JMS service
 * providers.  Qualities-of-service are typically provided by the JMS service providers
 * themselves.
 * <p >
 * The assured oneway strategy is used for this implementation.
 * <p>
 * @see com.ibm.retail.di.service.mom.MomOnewayEnvelope
 * @see com.ibm.retail.di.service.mom.jms.JmsInterface
 * @see com.ibm.retail.di.service.mom.jms.JmsAssuredOnewayStrategy
 **/

public class JmsOnewayInteraction extends JmsInteraction {
	static String COPYRIGHT = "\n\n(C) Copyright Acme Software 2002.\n\n";


	/** logger used for this class */
    static Log logger = LogFactory.getLog( JmsOnewayInteraction.class );


	public JmsOnewayInteraction(ContextEnvelope aContextEnvelope, String aUri) throws Exception {
		super(aContextEnvelope, aUri);

	}

 	/**
 	 * invoke jms intercation for provided envelope
 	 * 
 	 * @param aJmsEnvelope
 	 * @return
 	 */
 	protected ResponseEnvelope doJmsInteraction(JmsMomEnvelope aJmsEnvelope) throws Exception {
 		ResponseEnvelope responseEnvelope;
		QueueSession queueSession = aJmsEnvelope.getQueueSession();
		// The wrapper reuses the incoming envelope's session, so the put below runs in the session
		// the envelope was created with.
		JmsOnewayEnvelope jmsOnewayEnvelope = new JmsOnewayEnvelope(aJmsEnvelope,queueSession);
		Message request = createMessage(jmsOnewayEnvelope);
		Message response = null;
 		boolean succeeded = true;
 		// A null message is treated as a duplicate and marked as failed, but processing continues
 		// so the assured branch can still reset or put.
 		if (null==request) {
 			if (logger.isDebugEnabled()) logger.debug("jms.oneway: no message content generated: assuming duplicate" );
 			succeeded = false;
 		}
 		if (jmsOnewayEnvelope.isAssured()) {
 			// Strategy creation, reset and put are serialized on this interaction so concurrent
 			// assured sends through one instance do not interleave.
 			synchronized(this) {
 	 			JmsAssuredOnewayStrategy jaoStrategy = getJmsAssuredOnewayStrategy(jmsOnewayEnvelope);
 	 			// A RESET_ASSURANCE id only resets the strategy; nothing is put and succeeded
 	 			// keeps its earlier value.
 	 			if (jmsOnewayEnvelope.getAssuranceId() == JmsAssuredOnewayStrategy.RESET_ASSURANCE) {
 	 				jaoStrategy.reset();
 	 			} else {
 	 				succeeded = getJmsInterface().putMessage(jmsOnewayEnvelope,request,jaoStrategy);
 	 			}
 			}
 		} else {
 			// Non-assured sends bypass the strategy and put straight to the target queue using the
 			// envelope's session.
 			succeeded = getJmsInterface().putMessage(aJmsEnvelope.getQueueSession(),request,jmsOnewayEnvelope.getTargetQueue());
 		}
 		responseEnvelope = createResponseEnvelope(jmsOnewayEnvelope,request,succeeded);

		return responseEnvelope;
	}
 	
	/**
	 * obtain a queue session for use with this jms envelope. The session is
	 * transacted for assured oneway envelopes and for non-oneway envelopes.
	 * 
	 * @param momEnvelope
	 * @return
	 * @throws Exception
	 */
 	protected QueueSession createQueueSession(MomEnvelope momEnvelope)  throws Exception {
		// Sessions are transacted by default; only a oneway envelope that is not assured gets a
		// non-transacted session.
		boolean transacted = true;
		if (momEnvelope instanceof MomOnewayEnvelope) {
			transacted = ((MomOnewayEnvelope)momEnvelope).isAssured(); 
		}
		return getJmsInterface().createQueueSession(transacted);
 	}

	/**
	 * build request as a byte array. If the envelope represents an assured
	 * oneway interaction and the request is a SOAP MomMessage, the message
	 * will be bundled with an assured oneway message wrapper, which also
	 * replaces the request in the envelope's request envelope.
	 * 
	 * @param aJmsEnvelope
	 * @param theRequest
	 * @return
	 * @throws Exception
	 */
    protected byte[] getRequestAsBytes( JmsMomEnvelope aJmsEnvelope, Object theRequest) throws Exception {
        Object request = theRequest;
        // Only oneway envelopes carrying a MomMessage are candidates for wrapping; other requests
        // are serialized unchanged.
        if (theRequest instanceof MomMessage && aJmsEnvelope instanceof MomOnewayEnvelope) {
			// The cast assumes every oneway envelope reaching here is a JmsOnewayEnvelope; any
			// other MomOnewayEnvelope type throws ClassCastException.
			JmsOnewayEnvelope jmsOnewayEnvelope = (JmsOnewayEnvelope) aJmsEnvelope;
			MomMessage momMessage = (MomMessage) theRequest;
			// Only assured SOAP messages are wrapped, and the envelope's request is replaced so
			// later steps see the wrapper.
			if (jmsOnewayEnvelope.isAssured() && momMessage.isSoap()) {
				JmsAssuredOnewayStrategy aoStrategy = getJmsAssuredOnewayStrategy(jmsOnewayEnvelope);
				MomOnewayMessage aoMessage = new MomOnewayMessage(momMessage, aoStrategy);
				if (logger.isDebugEnabled()) logger.debug("jms.oneway: created assured mom message wrapper [" + aoMessage + "]");
				// replace the request envelope's request with the wrapper
				jmsOnewayEnvelope.getRequestEnvelope().request = aoMessage;
				// send the wrapper instead of the original message
				request = aoMessage;
			}
        }        
		return MomInteraction.getRequestAsBytes(request);
    }
    
    
 	/**
 	 * build jms envelope for use in jms interaction.
 	 * 
 	 * @param aContextEnvelope
 	 * @param aRequestEnvelope
 	 * @return
 	 * @throws Exception
 	 */
 	protected JmsMomEnvelope createJmsEnvelope(ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope) throws Exception {
		MomOnewayEnvelope momOnewayEnvelope = new DefaultMomOnewayEnvelope(aContextEnvelope,aRequestEnvelope);
		// The session is created from the plain oneway envelope, so its assured flag decides
		// whether the session is transacted.
		QueueSession queueSession = createQueueSession(momOnewayEnvelope);
		return new JmsOnewayEnvelope(momOnewayEnvelope,queueSession);
 	}

 	/**
 	 * obtain the assured oneway strategy for the given envelope. A new
 	 * strategy is created on each call.
 	 * 
 	 * @param jmsOnewayEnvelope
 	 * @return
 	 * @throws Exception
 	 */
 	protected JmsAssuredOnewayStrategy getJmsAssuredOnewayStrategy(JmsOnewayEnvelope jmsOnewayEnvelope) throws Exception {
 		// Each call builds a fresh strategy, so no state is carried between calls except what the
 		// strategy keeps outside this object.
 		return createJmsAssuredOnewayStrategy(jmsOnewayEnvelope);
 	}
	
	/**
	 * @param jmsOnewayEnvelope
	 * @return
	 */
	protected JmsAssuredOnewayStrategy createJmsAssuredOnewayStrategy(JmsOnewayEnvelope jmsOnewayEnvelope) throws Exception {
		return new JmsAssuranceQueueStrategy(
				jmsOnewayEnvelope.getMessageProfileId(),
				jmsOnewayEnvelope.getQueueSession(),
				getJmsInterface(),
				getContextEnvelope());
	}
 	
}
