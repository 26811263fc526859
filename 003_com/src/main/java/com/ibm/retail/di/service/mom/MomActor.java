/*
 * Receives requests as SOAP messages or as other objects, wraps each in a MomMessage and request
 * envelope, and hands it to a MomInteraction chosen by message profile id. Interactions are built
 * by the subclass's factory on first use and cached for the actor's life. The interaction's
 * response is turned back into SOAP or bytes, with its headers copied across. Interaction calls
 * update management state (last error, last successful send, and a per-interval send count that
 * onManagementInterval rolls into an accumulator), which the MBean getters report. doClose closes
 * each cached interaction before closing the actor.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.mgmt.RollingAccumulator;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.URI;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.service.util.RequestEnvelope;
import com.ibm.retail.di.service.util.ResponseEnvelope;
import com.ibm.retail.di.xml.messaging.service.AbstractActor;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for a MOM service Actor.
 *
 * When implementing for a new messaging service provider, simply extend this
 * base class and supply implementation for the createInteractionFactory method
 * which will create the type-specific MomInteractionFactory class.
 * Interactions are created per message profile id and cached.
 */
public abstract class MomActor
    extends AbstractActor
    implements MomActorMBean {

       static String COPYRIGHT = "\n\n(C) Copyright Sample Holdings Ltd. 2002.\n\n";

       /**
        * Log which the SubClasses and interaction factory can utilise to write to the log
        */
       static Log logger = LogFactory.getLog(MomActor.class); 

    /**
     * Written by processResponse as the fault filename header on responses from
     * onMessage(MessageHeaders, Object, MessageHeaders).
     */
    public static final String FAULT_FILENAME = "momfault";

	// management members
    private long mgmt_startTS = java.lang.System.currentTimeMillis();
    /**
     * -1 means no successful send yet; the text getter checks for > -1 and prints UNKNOWN
     * otherwise.
     */
    private long mgmt_lastSendTS = -1;
    /**
     * Set only by doInteraction when the interaction throws; getLastError prints its stack trace.
     */
    private Throwable mgmt_lastError = null;
    private long mgmt_lastErrorTS = -1;
    /**
     * Created lazily by the first onManagementInterval call; until then getMessagesSentLastHour
     * reports -1.
     */
    private RollingAccumulator mgmt_MessagesPerHour = null;
    /**
     * Successful sends since the last management interval; onManagementInterval adds it to the
     * accumulator and resets it to zero.
     */
    private int mgmt_MessagesPerHourCount = 0;

	/**
	 * The interactions used in this Actor, keyed by message profile id
	 */
	private Hashtable interactions;

    /**
     * Text returned by the timestamp and last-error getters when nothing has been recorded.
     */
    private final static String UNKNOWN = "None logged";


   /**
    * Ignores its arguments and builds an envelope from this actor's context and name; subclasses
    * can override it to use the profile id, headers or content.
    */
   protected ContextEnvelope createContextEnvelope(
      String aProfileId,
      MessageHeaders theRequestHeaders,
      Object theContent)
          throws Exception {
      return new ContextEnvelope(getContext(), getName());
   } // createContextEnvelope
   
   /**
    * Exceptions raised inside the try are returned as a SOAP fault message rather than thrown.
    */
   public SOAPMessage onMessage(SOAPMessage aMessage) {
	    SOAPMessage response = null;

   	    // The profile id is read before the try, so a failure here is not turned into a fault.
   	    String profileId = SoapUtil.getMessageProfileId(aMessage);

		try {
			MomMessage momMessage = createMomMessage(aMessage);
	      	RequestEnvelope requestEnvelope = createRequestEnvelope(new MessageHeaders(aMessage.getMimeHeaders()), momMessage);
	    	ResponseEnvelope responseEnvelope = doInteraction(profileId, requestEnvelope);
			response = getResponseAsSoap(profileId, aMessage, requestEnvelope, responseEnvelope);
			// getResponseAsSoap gives null when the interaction returned no response object, so an
			// empty message is built to carry the headers.
			if (null == response) {
				response = getMessageFactory().createMessage();
			}
			responseEnvelope.responseHeaders.copyTo(response.getMimeHeaders());
            // Only reached when nothing threw, so the reply reports a fault count of zero.
            SoapUtil.setHeaderFaultCount(response.getMimeHeaders(), 0);

		} catch (Exception e) {
			// Any exception, including the RetailException for a wrong response type, becomes a
			// SOAP fault built from that exception.
			response = createSoapFaultMessage(e);
		}

		return response;
    } // onMessage

	/**
	 * Create the MOM message that will be passed down to the Interaction
	 * Specific MOM Actors can override this method if other information is required to be 
	 * brought across in the MOM message object
	 */
   protected MomMessage createMomMessage(
   	  SOAPMessage aMessage
      ) throws Exception {
      return new MomMessage(aMessage);
   } // createMomMessage

   /**
    * Follows the same steps as the SOAP path, but exceptions propagate to the caller. Interaction
    * headers are copied into theResponseHeaders and the response is returned as bytes.
    */
   protected Object processNonSoapRequest(MessageHeaders theRequestHeaders, Object theRequest, MessageHeaders theResponseHeaders) throws Exception {
    	String profileId = SoapUtil.getMessageProfileId(theRequestHeaders);
		MomMessage momMessage = createMomMessage(theRequestHeaders, theRequest);
      	RequestEnvelope requestEnvelope = createRequestEnvelope(theRequestHeaders, momMessage);
    	ResponseEnvelope responseEnvelope = doInteraction(profileId, requestEnvelope);
		responseEnvelope.responseHeaders.copyTo(theResponseHeaders);
        return getResponseAsBytes(profileId, responseEnvelope);
	} // processNonSoapRequest

	/**
	 * Create the MOM message that will be passed down to the Interaction
	 * Specific MOM Actors can override this method if other information is required to be 
	 * brought across in the MOM message object
	 */
   protected MomMessage createMomMessage(
   	  MessageHeaders theRequestHeaders,
      Object theRequest
      ) throws Exception {
      return new MomMessage(theRequestHeaders, theRequest);
   } // createMomMessage

   /**
    * Returns null when there is no response envelope or response object; a response that is not a
    * MomMessage raises a RetailException.
    */
   protected SOAPMessage getResponseAsSoap(String profileId, SOAPMessage theRequest, RequestEnvelope requestEnvelope, ResponseEnvelope responseEnvelope) throws Exception {
     	SOAPMessage response = null;
        if ((responseEnvelope != null) && (responseEnvelope.response != null)) {
            if (responseEnvelope.response instanceof MomMessage) {
                response = ((MomMessage)responseEnvelope.response).toSOAPMessage();
            }
            else {
                throw new RetailException("Interaction must return instance of " + 
                                           MomMessage.class.getName() + 
                                           "; class " + 
                                           responseEnvelope.response.getClass().getName() + 
                                           " received instead");
            }
        }
        return response;
    } // getResponseAsSoap


   /**
    * Follows the same rules as getResponseAsSoap but converts with toByteArray.
    */
   protected byte[] getResponseAsBytes(String profileId, ResponseEnvelope responseEnvelope) throws Exception {
     	byte[] response = null;
        if ((responseEnvelope != null) && (responseEnvelope.response != null)) {
            if (responseEnvelope.response instanceof MomMessage) {
                response = ((MomMessage)responseEnvelope.response).toByteArray();
            }
            else {
                throw new RetailException("Interaction must return instance of " + 
                                           MomMessage.class.getName() + 
                                           "; class " + 
                                           responseEnvelope.response.getClass().getName() + 
                                           " received instead");
            }
        }
        return response;
    } // getResponseAsBytes

    /**
     * Builds a fresh context envelope for each call, so a subclass override of
     * createContextEnvelope applies per request; the cached interaction receives a null
     * MomInterface.
     */
    protected ResponseEnvelope doInteraction(String aProfileId, RequestEnvelope theRequestEnvelope) throws Exception {
      ContextEnvelope contextEnvelope = createContextEnvelope(aProfileId, theRequestEnvelope.requestHeaders, theRequestEnvelope.request);
      ResponseEnvelope responseEnvelope = null;
      try {
         responseEnvelope = getInteraction(aProfileId).onMessage(contextEnvelope, theRequestEnvelope, null);
      } catch (Exception e) {
         // Records the failure for the MBean before rethrowing; the success counters below are
         // left untouched.
         this.mgmt_lastError = e;
         this.mgmt_lastErrorTS = System.currentTimeMillis();
         throw e;
      }
        // A response with a fault count of zero counts as a successful send; faulted responses are
        // still returned but not counted.
        if (SoapUtil.getHeaderFaultCount(responseEnvelope.responseHeaders) == 0) {
            this.mgmt_lastSendTS = System.currentTimeMillis();
            this.mgmt_MessagesPerHourCount++;
        }
        // Echoes the request size onto the response: the content transfer size header if present,
        // else the content length, else nothing.
        String contentTransferSize =
            theRequestEnvelope.requestHeaders.getHeaderField(MessageHeaders.getContentTransferSizeFieldName());
        if (null == contentTransferSize) {
            contentTransferSize =
                theRequestEnvelope.requestHeaders.getHeaderField(MessageHeaders.getContentLengthFieldName());
        }
        if (contentTransferSize != null) {
            responseEnvelope.responseHeaders.addUniqueHeader(MessageHeaders.getContentTransferSizeFieldName(), "" + contentTransferSize);
        }
        return responseEnvelope;
    } //doInteraction

   protected RequestEnvelope createRequestEnvelope(
      MessageHeaders theRequestHeaders,
      Object theContent)
          throws Exception {
      // Each request gets its own empty response headers, which the interaction fills and the
      // callers later copy to the reply.
      MessageHeaders responseHeaders = new MessageHeaders();
      return new RequestEnvelope(theRequestHeaders, theContent, responseHeaders);
   } // createRequestEnvelope

    /**
     * On a cache miss, the interaction URI is looked up by profile id and the interaction is
     * created and stored; later calls for the same profile reuse it.
     */
    protected MomInteraction getInteraction(String aProfileId)
          throws Exception {
        if (null == interactions) {
            interactions = new Hashtable();
        }

        MomInteraction interaction = (MomInteraction)interactions.get(aProfileId);

        if (null == interaction) {
			// Nothing is cached until both the URI lookup and creation succeed, so a failing
			// profile is tried again on the next message.
			String momInteractionURI = NamingTools.lookupByProfile(getContext(), getName(), MomInteractionFactory.getMomInteractionURIProperty(), aProfileId, Context.REQUIRED);

            URI uri = new URI(momInteractionURI);
            interaction = createInteraction(uri);
            interactions.put(aProfileId, interaction);
        }

        return interaction;
    } // getInteraction

	/**
	 * Create and return the scenario-specific Interaction instance for the
	 * given uri, using the factory from createInteractionFactory. A new
	 * instance is created on each call.
	 */
  protected MomInteraction createInteraction(URI uri) throws Exception {
		// A new factory is made for every interaction; getInteraction's cache limits this to once
		// per profile id.
		MomInteractionFactory factory = createInteractionFactory();
		return factory.createInteraction(uri);
	}

	/**
	 * Create and return the required interaction factory.
	 * @return MomInteractionFactory
	 */
	protected abstract MomInteractionFactory createInteractionFactory();

    /**
     * Close all cached interactions, then close the actor.
     */
    protected void doClose() {
        // The cache is null if no message has arrived and getInteractions was never called.
        if (interactions != null) {
            Enumeration e = interactions.elements();
            while (e.hasMoreElements()) {
                MomInteraction momI = (MomInteraction)e.nextElement();
                momI.close();
            }
        }

        super.doClose();
    }

    /**
     * Lazily creates the same cache that getInteraction fills, so callers see the live entries.
     */
    protected Hashtable getInteractions() {
      if (null == interactions) {
         interactions = new Hashtable();
      }
      return interactions;
    } // getInteractions
    /**
     * Fault-handling headers are added after the base class handles the request, whatever response
     * it returned.
     */
    public Object onMessage(MessageHeaders theRequestHeaders, Object theRequest, MessageHeaders theResponseHeaders) {
        Object response = super.onMessage(theRequestHeaders, theRequest, theResponseHeaders);
        // Do additional processing now
        response = processResponse(theRequestHeaders, theRequest, theResponseHeaders, response);
        return response;
    }

    /**
     * Post processing of responses: adds the fault handling headers.
     */
    protected Object processResponse(
            MessageHeaders theRequestHeaders,
            Object theRequest,
            MessageHeaders theResponseHeaders,
            Object theResponse) {
        theResponseHeaders.addHeader(MessageHeaders.getFaultIgnoreFieldName()  , "false");
        theResponseHeaders.addHeader(MessageHeaders.getFaultFilenameName()     , FAULT_FILENAME);
        return theResponse;
    }


//************************************************************
// MBean methods
//************************************************************
    public long getManagementTimerInterval() {
        return 60000L; // 1 minute
    }

    /**
     * Pushes the count of sends since the previous interval into the accumulator, whose sum
     * getMessagesSentLastHour reports, then starts the next count at zero.
     */
    public void onManagementInterval() {
        if (this.mgmt_MessagesPerHour == null) {
            this.mgmt_MessagesPerHour = new RollingAccumulator(60);
        }
        this.mgmt_MessagesPerHour.add(this.mgmt_MessagesPerHourCount);
logger.debug("mom: mgmt: mph: " + this.mgmt_MessagesPerHour);
        this.mgmt_MessagesPerHourCount = 0;
    }

    /**
     * Raw milliseconds, or -1 when no successful send has been recorded.
     */
    public Long getLastSuccessfulSendTimeStamp() {
        return new Long(this.mgmt_lastSendTS);
    }

    public String getLastSuccessfulSendTimeStampText() {
        String dateTime = UNKNOWN;
        if (this.mgmt_lastSendTS > -1L) {
            dateTime = getMgmtInterface().getDateFormat().format(new Date(this.mgmt_lastSendTS));
        }
        return dateTime;
    }

    /**
     * Seconds since the last successful send, or since the actor was created if there was none;
     * for example, a send 90500 ms ago gives 90 after integer division.
     */
    public Long getIdleTimeSeconds() {
        Long idleTime = null;
        if (this.mgmt_lastSendTS > 0) {
            long idleSeconds = (java.lang.System.currentTimeMillis() - this.mgmt_lastSendTS) / 1000L;
            idleTime = new Long(idleSeconds);
        } else {
            long idleSeconds = (java.lang.System.currentTimeMillis() - this.mgmt_startTS) / 1000L;
            idleTime = new Long(idleSeconds);
        }
        return idleTime;
    }

    /**
     * Full stack trace text of the most recent interaction failure, or UNKNOWN if there was none.
     */
    public String getLastError() {
        String lastError = UNKNOWN;
        if (this.mgmt_lastError != null) {
            StringWriter sw = new StringWriter();
            this.mgmt_lastError.printStackTrace(new PrintWriter(sw));
            lastError = sw.toString();
        }
        return lastError;
    }

    /**
     * -1 when no interaction error has been recorded.
     */
    public Long getLastErrorTimeStamp() {
        return new Long(this.mgmt_lastErrorTS);
    }

    public String getLastErrorTimeStampText() {
        String dateTime = UNKNOWN;
        if (this.mgmt_lastErrorTS > -1L) {
            dateTime = getMgmtInterface().getDateFormat().format(new Date(this.mgmt_lastErrorTS));
        }
        return dateTime;
    }

    /**
     * Returns -1 until the first management interval creates the accumulator, and afterwards the
     * sum of the recorded counts cast to int. Sends since the latest interval are not yet
     * included.
     */
    public Integer getMessagesSentLastHour() {
        int count = -1;
        if (this.mgmt_MessagesPerHour != null) {
            count = (int)this.mgmt_MessagesPerHour.sum();
        }
        return new Integer(count);
    }

 }
