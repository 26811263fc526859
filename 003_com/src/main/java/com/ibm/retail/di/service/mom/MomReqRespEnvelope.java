package com.ibm.retail.di.service.mom;

/**
 * The extended delivery data specified by a Mom service: adds the reply-to
 * queue and queue manager.
 */
public interface MomReqRespEnvelope extends MomOnewayEnvelope {
    /**
     * Where the reply to a request is sent, in addition to the oneway target.
     */
    String getReplyToQueueMgr();
    String getReplyToQueue();
}
