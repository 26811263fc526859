/*
 * Sends one-way MQe messages without waiting for a reply, choosing per call between an assured put
 * through a cached strategy and a plain put to the target queue. doMqeInteraction wraps the
 * incoming envelope, builds the message through createMessage, puts it by one of three paths, and
 * passes the message and a success flag to createResponseEnvelope, which subclasses may override
 * to fetch a reply. Assured strategies are shared across calls in a table keyed by message profile
 * id, so envelopes with the same profile id use the same strategy object. getRequestAsBytes wraps
 * assured SOAP requests in a MomOnewayMessage before they are serialized.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQeMsgObject;
import com.ibm.retail.di.service.mom.DefaultMomOnewayEnvelope;
import com.ibm.retail.di.service.mom.MomInteraction;
import com.ibm.retail.di.service.mom.MomMessage;
import com.ibm.retail.di.service.mom.MomOnewayEnvelope;
import com.ibm.retail.di.service.mom.MomOnewayMessage;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.RequestEnvelope;
import com.ibm.retail.di.service.util.ResponseEnvelope;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* MQe one-way interaction.
* A oneway interaction does not wait for any response originating from the target
* server. To wait for a response, a caller must use a request/reply interaction.
*/
public class MqeOnewayInteraction extends MqeInteraction {

   static String COPYRIGHT = "\n\n(C) Copyright Sample Company 2002.\n\n";

   static Log logger = LogFactory.getLog(MqeOnewayInteraction.class);

   /**
    * Assured one-way strategies keyed by message profile id, filled lazily by
    * getMqeAssuredOnewayStrategy; the code here only adds entries and never removes them.
    */
   private Hashtable aosTable;

   public MqeOnewayInteraction(ContextEnvelope aContextEnvelope,
      String aUri) throws Exception {

      super(aContextEnvelope, aUri);

      aosTable = new Hashtable();
   }

   /**
    * Returns whatever createResponseEnvelope builds. succeeded starts true and turns false only
    * when createMessage yields no message or the assured put reports failure. A reset request
    * leaves it true without putting anything.
    */
   protected ResponseEnvelope doMqeInteraction(MqeMomEnvelope anMqeEnvelope) throws Exception {

      MqeOnewayEnvelope mqeOnewayEnvelope =
         new MqeOnewayEnvelope(anMqeEnvelope, this.getMqeInterface());

      MQeMsgObject request = createMessage(mqeOnewayEnvelope);

      MQeMsgObject response = null;
      boolean succeeded = true;

      // A null message is taken as a duplicate, so nothing is put and the response is built with
      // succeeded false.
      if (null == request) {
         if (logger.isDebugEnabled()) {
            logger.debug("mqe.oneway: no message content generated: assuming duplicate");
         }
         succeeded = false;
      }
      else if (mqeOnewayEnvelope.isAssured()) {
         // Locking on this serializes strategy lookup or creation together with the reset or put,
         // so two calls entering this block with one profile id cannot each create a strategy.
         synchronized (this) {
            MqeAssuredOnewayStrategy maoStrategy = getMqeAssuredOnewayStrategy(mqeOnewayEnvelope);

            // Assuming no exception was thrown by the call above, then
            // assume creation/retrieval was all successful.

            if (mqeOnewayEnvelope.getAssuranceId() == MqeAssuredOnewayStrategy.RESET_ASSURANCE) {
               // The RESET_ASSURANCE id asks for the strategy to be reset instead of sending, so
               // the request is not put and succeeded stays true.
               maoStrategy.reset();
            }
            else {
               succeeded =
                  this.getMqeInterface().putMessage(mqeOnewayEnvelope, request, maoStrategy);
            }
         }
      }
      else {
         // Non-assured path: the put goes straight to the envelope's target queue manager and
         // queue, and succeeded is true unless the put throws.
         succeeded = true;
         this.getMqeInterface().putMessage(
            mqeOnewayEnvelope.getTargetQueueMgr(), mqeOnewayEnvelope.getTargetQueue(), request);
      }

      // Create response envelope.
      return createResponseEnvelope(mqeOnewayEnvelope, request, succeeded);
   }

   /**
    * Builds the default MOM one-way envelope from the context and request, then wraps it with this
    * interaction's MQe interface.
    */
   protected MqeMomEnvelope createMqeEnvelope(ContextEnvelope aContextEnvelope,
      RequestEnvelope aRequestEnvelope) throws Exception {

      MomOnewayEnvelope momOnewayEnvelope =
         new DefaultMomOnewayEnvelope(aContextEnvelope, aRequestEnvelope);

      MqeOnewayEnvelope mqeOnewayEnvelope =
         new MqeOnewayEnvelope(momOnewayEnvelope, this.getMqeInterface());

      return mqeOnewayEnvelope;
   }

   /**
    * Serializes the request with MomInteraction.getRequestAsBytes. Only an assured envelope
    * carrying a SOAP MomMessage is first swapped for a MomOnewayMessage bound to the profile's
    * strategy. The swap is also written back into the envelope's request envelope, so later
    * readers of that request see the wrapper.
    */
   protected byte[] getRequestAsBytes(MqeMomEnvelope aMqeEnvelope, Object theRequest) throws Exception {

      Object request = theRequest;

      // Create the assured oneway wrapper, if necessary.
      if (theRequest instanceof MomMessage && aMqeEnvelope instanceof MomOnewayEnvelope) {
         MqeOnewayEnvelope mqeOnewayEnvelope = (MqeOnewayEnvelope)aMqeEnvelope;
         MomMessage momMessage = (MomMessage)theRequest;
         if (mqeOnewayEnvelope.isAssured() && momMessage.isSoap()) {

            // Get the assurance strategy.
            MqeAssuredOnewayStrategy aoStrategy = getMqeAssuredOnewayStrategy(mqeOnewayEnvelope);

            // Create the assured oneway wrapper.
            MomOnewayMessage aoMessage = new MomOnewayMessage(momMessage, aoStrategy);

            if (logger.isDebugEnabled())
               logger.debug("mqe.oneway: created assured mom message wrapper [" + aoMessage + "]");

            // Set this new wrapper as the request data.
            mqeOnewayEnvelope.getRequestEnvelope().request = aoMessage;

            // Replace the request object, but keep same variable.
            request = aoMessage;
         }
      }

      // Now get the request data as bytes.
      return MomInteraction.getRequestAsBytes(request);
   }

   /**
    * Returns the cached strategy for the envelope's profile id, creating and caching one through
    * createMqeAssuredOnewayStrategy on first use. For example, two envelopes with profile id P get
    * the same strategy, while one with profile Q gets a new one. Because Hashtable rejects null
    * keys, a null profile id makes the lookup throw NullPointerException.
    */
   protected MqeAssuredOnewayStrategy getMqeAssuredOnewayStrategy(MqeOnewayEnvelope mqeOnewayEnvelope) throws Exception {

      String msgProfileId = mqeOnewayEnvelope.getMessageProfileId();

      MqeAssuredOnewayStrategy maoStrategy = getCachedMqeAssuredOnewayStrategy(msgProfileId);

      // If null, then create and cache the strategy.
      if (null == maoStrategy) {

         // Create the strategy.
         maoStrategy = this.createMqeAssuredOnewayStrategy(mqeOnewayEnvelope);

         // Cache it.
         aosTable.put(mqeOnewayEnvelope.getMessageProfileId(), maoStrategy);

         if (logger.isDebugEnabled())
            logger.debug("mqe.oneway: created new assured oneway strategy [" +
               msgProfileId + ", " + maoStrategy + "]");
      }
      else {
         if (logger.isDebugEnabled())
            logger.debug("mqe.oneway: using cached assured oneway strategy [" + msgProfileId + "]");
      }

      return maoStrategy;
   }

   /**
    * Factory hook for new strategies. The default builds an MqeAssurancePersistentStoreStrategy
    * from the profile id, target queue manager and queue, the MQe interface and the context
    * envelope.
    */
   protected MqeAssuredOnewayStrategy createMqeAssuredOnewayStrategy(MqeOnewayEnvelope mqeOnewayEnvelope) throws Exception {

      return new MqeAssurancePersistentStoreStrategy(
         mqeOnewayEnvelope.getMessageProfileId(),
         mqeOnewayEnvelope.getTargetQueueMgr(), mqeOnewayEnvelope.getTargetQueue(),
         this.getMqeInterface(), getContextEnvelope());
   }

   /**
    * Plain lookup with no creation; returns null when the profile id has no strategy yet.
    */
   protected MqeAssuredOnewayStrategy getCachedMqeAssuredOnewayStrategy(String aMessageProfileId) {

      return (MqeAssuredOnewayStrategy)aosTable.get(aMessageProfileId);
   }
}
