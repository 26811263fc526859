package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQe;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.mqemqmessage.MQeMQMsgObject;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.MomMessage;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.service.util.ResponseEnvelope;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MqeReqRespInteraction extends MqeOnewayInteraction {

   static String COPYRIGHT = "\n\n(C) Copyright Sample Company 2002.\n\n";

   static Log logger = LogFactory.getLog(MqeReqRespInteraction.class);

   /**
    * Default number of milliseconds that the reply retriever will wait for
    * messages to arrive on the reply queue.
    */
   public static final long DEFAULT_REPLY_WAIT = 10*1000; // 10 secs

   public static final String DEFAULT_DATA_FIELD = "DATA";

   public MqeReqRespInteraction(ContextEnvelope aContextEnvelope,
      String aUri) throws Exception {

      super(aContextEnvelope, aUri);
   }

   /**
    * Rewraps the incoming envelope as a request/reply envelope so reply-to settings are available,
    * then runs the one-way put logic.
    */
   protected ResponseEnvelope doMqeInteraction(
      MqeMomEnvelope aMqeEnvelope) throws Exception {

      MqeReqRespEnvelope mqeReqRespEnvelope =
         new MqeReqRespEnvelope(aMqeEnvelope, aMqeEnvelope.getMqeInterface());

      return super.doMqeInteraction(mqeReqRespEnvelope);
   }

   /**
    * Adds the reply-to queue manager and queue and a unique message id to the base message. A
    * reply is later matched through that id.
    */
   protected MQeMsgObject createMessage(MqeMomEnvelope mqeMomEnvelope) throws Exception {

      MQeMsgObject message = super.createMessage(mqeMomEnvelope);
  
      MqeReqRespEnvelope reqRespEnvelope =
         new MqeReqRespEnvelope(mqeMomEnvelope, mqeMomEnvelope.getMqeInterface());

      // Reply-to queue manager and queue are carried in private fields.
      message.putAscii("\u00B6", reqRespEnvelope.getReplyToQueueMgr());
      message.putAscii("\u00B5", reqRespEnvelope.getReplyToQueue());

      // 24-byte buffer for the unique message ID.
      byte[] b = new byte[24];
   
      // Set unique message ID.
      String tsStr = ("" + MQe.uniqueValue());

      if (logger.isDebugEnabled()) {
         logger.debug("reqresp: setting unique message Id [" + tsStr + "]");
      }
      
      byte[] ts = tsStr.getBytes();

      // Copy unique msg ID into buffer.
      System.arraycopy(ts, 0, b, 0, ts.length);

      // Add unique msg ID to message fields.
      if (message instanceof MQeMQMsgObject)
         ((MQeMQMsgObject)message).setMessageId(b);
      else
         message.putArrayOfByte("\u00B1", b);

      return message;
   }

   /**
    * Returns null when nothing was put or no reply arrived within the wait time. Otherwise the
    * envelope holds the raw reply bytes, plus a MomMessage when those bytes are non-null.
    */
   protected ResponseEnvelope createResponseEnvelope(MqeMomEnvelope aMqeEnvelope,
      MQeMsgObject theRequest, boolean didPut) throws Exception {

      ResponseEnvelope respEnv = null;

      // Attempt to retrieve the response only if the message was put.
      if (didPut) {
         MqeReqRespEnvelope mqeReqRespEnvelope =
            new MqeReqRespEnvelope(aMqeEnvelope, aMqeEnvelope.getMqeInterface());

         MQeFields filter = getReplyFilter(aMqeEnvelope, theRequest);
   
         if (logger.isDebugEnabled()) {
            if (filter != null)
               logger.debug("retrieving result matching filter [" + filter + "]");
            else
               logger.debug("no filter specified for reply-to message");
         }

         // Get the maximum time to wait for responses, defaulting to DEFAULT_REPLY_WAIT.
         long replyWait = NamingTools.lookupLong(DEFAULT_REPLY_WAIT, getContext(), getContextPrefix(),
            mqeReqRespEnvelope.getMessageProfileId() + "." + "mom.retriever.wait",
            Context.OPTIONAL);
         
         MQeMsgObject reply = this.getMqeInterface().getMessage(
            mqeReqRespEnvelope.getReplyToQueueMgr(), mqeReqRespEnvelope.getReplyToQueue(), filter, replyWait);
   
         if (reply != null) {
            byte[] b = getReplyAsBytes(reply);

            respEnv = new ResponseEnvelope(aMqeEnvelope.getRequestEnvelope().responseHeaders, b);
   
            if (b != null) {
               // Create MOM message from data content.
               MomMessage replyMessage = new MomMessage(b);

               respEnv.response = replyMessage;
            }
         }
      }

      return respEnv;
   }

   /**
    * Plain MQe messages carry their payload in the "DATA" field, while MQ bridge messages use
    * getData().
    */
   protected byte[] getReplyAsBytes(MQeMsgObject aReply) throws Exception {

      byte[] b = null;

      if (aReply instanceof MQeMQMsgObject)
         b = ((MQeMQMsgObject)aReply).getData();
      else
         b = aReply.getArrayOfByte(DEFAULT_DATA_FIELD);

      return b;
   }

   /**
    * Reads the id back from wherever createMessage stored it, by the same message-type test, so
    * request and filter stay consistent.
    */
   protected MQeFields getReplyFilter(MqeMomEnvelope aMqeEnvelope,
      MQeMsgObject theRequest) throws Exception {

      byte[] uniqueId = null;
      MQeFields filter = new MQeFields();

      // Set Reply message filter to match uniqueID used in request message.
      if (theRequest instanceof MQeMQMsgObject)
         uniqueId = ((MQeMQMsgObject)theRequest).getMessageId();
      else
         uniqueId = theRequest.getArrayOfByte("\u00B1");

      filter.putArrayOfByte("\u00B0", uniqueId);

      return filter;
   }
}
