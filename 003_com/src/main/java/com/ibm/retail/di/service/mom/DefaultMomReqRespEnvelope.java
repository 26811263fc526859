/*
 * Adds reply-to routing to the one-way envelope. After the parent resolves the profile id and
 * target queue details, the constructor looks up the reply-to queue manager and queue from the
 * same context and request envelopes and keeps them for the getters.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.RequestEnvelope;

public class DefaultMomReqRespEnvelope
    extends DefaultMomOnewayEnvelope
    implements MomReqRespEnvelope {

    protected String replyToQueueMgr;
    protected String replyToQueue;

   public DefaultMomReqRespEnvelope(MomEnvelope aMomEnvelope)
       throws Exception {
      // Delegates to the other constructor, so every lookup is repeated for this envelope.
      this(aMomEnvelope.getContextEnvelope(), aMomEnvelope.getRequestEnvelope());
   }

   public DefaultMomReqRespEnvelope(ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope)
       throws Exception {
      super(aContextEnvelope, aRequestEnvelope);
      replyToQueueMgr = MomInteraction.getReplyToQueueManager(getMessageProfileId(), getContextEnvelope(), getRequestEnvelope());
      replyToQueue = MomInteraction.getReplyToQueue(getMessageProfileId(), getContextEnvelope(), getRequestEnvelope());
   }

   public String getReplyToQueueMgr() {
      return replyToQueueMgr;
    }

    public String getReplyToQueue() {
      return replyToQueue;
    }
}
