/*
 * Extends the basic envelope with one-way routing details. The target queue manager and target
 * queue are resolved once at construction through MomInteraction lookups keyed by the profile id.
 * Whether the message is assured, and its assurance id, are worked out from the request each time
 * they are asked for.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.RequestEnvelope;

public class DefaultMomOnewayEnvelope
    extends DefaultMomEnvelope
    implements MomOnewayEnvelope {

    static String COPYRIGHT = "\n\n(C) Copyright Sample Holdings Ltd. 2002.\n\n";

    protected String targetQueueMgr;
    protected String targetQueue;
    protected long assuranceId;

   public DefaultMomOnewayEnvelope(MomEnvelope aMomEnvelope)
       throws Exception {
      // Only the context and request envelopes are taken from aMomEnvelope; the profile id and
      // targets are looked up again.
      this(aMomEnvelope.getContextEnvelope(), aMomEnvelope.getRequestEnvelope());
   }

   public DefaultMomOnewayEnvelope(ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope)
       throws Exception {
      super(aContextEnvelope, aRequestEnvelope);
      // The profile id set by the super constructor keys both lookups, which also see the request
      // headers.
      targetQueueMgr = MomInteraction.getTargetQueueManager(getMessageProfileId(), aContextEnvelope, aRequestEnvelope);
      targetQueue = MomInteraction.getTargetQueue(getMessageProfileId(), aContextEnvelope, aRequestEnvelope);
   }

    public String getTargetQueueMgr() {
      return targetQueueMgr;
    }

    /**
     * A request that is not a MomMessage counts as not assured.
     */
    public boolean isAssured() {
      boolean assured = false;
      Object request = getRequestEnvelope().request;
      if (request instanceof MomMessage) {
          assured = ((MomMessage)request).isAssured();
      }
      return assured;
    }

    public String getTargetQueue() {
      return targetQueue;
    }

    public long getAssuranceId() {
        // A MomOnewayMessage request carries its own id. Otherwise the id is looked up from
        // headers and naming, and any failure there, such as an unparsable value, leaves
        // NO_ASSURANCE (-2).
        long assuranceId = AssuredOnewayStrategy.NO_ASSURANCE;
        if (requestEnvelope.request instanceof MomOnewayMessage) {
            assuranceId = ((MomOnewayMessage) requestEnvelope.request).getAssuranceId();
        } else {
            try {
                assuranceId = MomInteraction.getAssuranceId(msgProfileId, contextEnvelope, requestEnvelope);
            } catch (Exception e) {
                // Do nothing - we set assuranceId = NO_ASSURANCE above, so
                // my as well leave as is
            }
        }
        return assuranceId;
    }
}
