package com.ibm.retail.di.service.mom;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.service.util.RequestEnvelope;
import com.ibm.retail.di.service.util.ResponseEnvelope;
import com.ibm.retail.di.util.ByteTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common super class for classes that invoke MOM services or receive calls
 * from MOM services.
 */
public abstract class MomInteraction {
    static String COPYRIGHT = "\n\n(C) Copyright Sample Holdings Ltd. 2002.\n\n";

    /**
     * Log which the SubClasses and interaction factory can utilise to write to the log
     */
    static Log logger = LogFactory.getLog(MomInteraction.class);
	/**
	 * The naming context supplied to this interaction.
	 */
	private ContextEnvelope contextEnvelope;

   /**
    * Stores the context envelope; no connection is opened here.
    */
	public MomInteraction(ContextEnvelope aContextEnvelope) throws Exception {
      // Only keeps the envelope; the getters below read it, so a null envelope fails on first use.
      this.contextEnvelope = aContextEnvelope;
	} 

	/**
	 * Invokes this interaction using a message. An exception can be thrown
	 * when there is a processing error such as connection failure. Application
	 * errors are returned as responses.
	 */
	public abstract ResponseEnvelope onMessage(
		ContextEnvelope aContext, 
      RequestEnvelope requestEnvelope, 
      MomInterface momInterface) throws Exception;

   /**
    * Close all connectivity to transports - clean up after messaging service.
    */
   public abstract void close();

 /**
   * Return the incoming request as the set of bytes that can be put on a queue. A MomMessage
   * is converted with its own toByteArray; any other object is converted with ByteTools.
   * Returns null for a null request.
   */
   public static byte[] getRequestAsBytes(Object theRequest) throws Exception {
        // Returns null for a null request.
        byte[] b = null;
        if (theRequest != null) {
            if (theRequest instanceof MomMessage) {
                b = ((MomMessage)theRequest).toByteArray();
            }
            else {
                b = ByteTools.getObjectAsBytes(theRequest);
            }
        }
        return b;
    } // getRequestAsBytes


	/**
	 * Get the MomMessage from the MOM request
	 */
    protected MomMessage getMomMessage(MomEnvelope aMomEnvelope) throws Exception {
        Object momRequest = aMomEnvelope.getRequestEnvelope().request;
        // Rejects null and non-MomMessage requests, naming the found object in the error.
        if ((momRequest != null) && (momRequest instanceof MomMessage)) {
            return (MomMessage)momRequest;
        }
        else {
            throw new RetailException("MomInteraction requires requests of class " + 
                                    MomMessage.class.getName() + 
                                    ", but found [" + 
                                    momRequest + "] instead");
        }
   } // getMomMessage

      /**
       * Get the context from the specific action.
       */
   protected Context getContext() {
         return contextEnvelope.context;
   } // getContext

      /**
       * Get the context prefix from the specific action.
       */
   protected String getContextPrefix() {
         return contextEnvelope.contextPrefix;
   } // getContextPrefix

      /**
       * Get the context envelope from the specific action.
       */
   protected ContextEnvelope getContextEnvelope() {
         return contextEnvelope;
   } // getContextEnvelope

   /**
    * Target and reply lookups are REQUIRED per profile, with request headers consulted; a missing
    * value throws RetailException.
    */
   public static String getTargetQueueManager(String aProfileId, ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope) throws RetailException {
      return NamingTools.lookupByProfileWithHeaders(aContextEnvelope.context, aRequestEnvelope.requestHeaders, aContextEnvelope.contextPrefix, "mom.target.qmgr", aProfileId, Context.REQUIRED);
   } // getTargetQueueManager

   public static String getTargetQueue(String aProfileId, ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope) throws RetailException {
      return NamingTools.lookupByProfileWithHeaders(aContextEnvelope.context, aRequestEnvelope.requestHeaders, aContextEnvelope.contextPrefix, "mom.target.queue", aProfileId, Context.REQUIRED);
   } // getTargetQueue

    /**
     * Optional lookup without a profile. A missing value gives NO_ASSURANCE; a non-numeric value
     * throws NumberFormatException.
     */
    public static long getAssuranceId(String aProfileId, ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope)
        throws Exception {
        String assuranceId =
            NamingTools.lookupWithHeaders(   aContextEnvelope.context,
                                             aRequestEnvelope.requestHeaders,
                                             aContextEnvelope.contextPrefix,
                                             MomNames.HEADER_MSG_ASSURANCE_ID_KEY,
                                             Context.OPTIONAL);
        long aId = AssuredOnewayStrategy.NO_ASSURANCE;
        if (assuranceId != null) {
            aId = Long.parseLong(assuranceId);
        }
        return aId;
    }

   public static String getReplyToQueueManager(String aProfileId, ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope) throws RetailException {
      return NamingTools.lookupByProfileWithHeaders(aContextEnvelope.context, aRequestEnvelope.requestHeaders, aContextEnvelope.contextPrefix, "mom.replyto.qmgr", aProfileId, Context.REQUIRED);
   } // getReplyToQueueManager

   public static String getReplyToQueue(String aProfileId, ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope) throws RetailException {
      return NamingTools.lookupByProfileWithHeaders(aContextEnvelope.context, aRequestEnvelope.requestHeaders, aContextEnvelope.contextPrefix, "mom.replyto.queue", aProfileId, Context.REQUIRED);
   } // getReplyToQueue
}
