/*
 * Holds the header names used for message-oriented middleware metadata such as queues, queue
 * managers, expiry, priority, persistence and reply-to addresses. Most keys are full names
 * beginning with "mom.", but the first three are bare segments. The assurance-id key is taken from
 * MessageHeaders at interface initialization rather than written as a literal, so it is the same
 * field name that MomMessage looks up.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.net.protocol.MessageHeaders;

/**
 * The MomNames interface is simply a convenience for access to specially named
 * mom-specific header strings.
 */
public interface MomNames {
    String COPYRIGHT =
        "\n\n(C) Copyright IBM Corp. 2002.\n\n";

    /**
     * The target and source keys name the queue and queue manager at each end of a delivery. The
     * duplicate key marks a message whose assurance id was already seen.
     */
    String 
        HEADER_MSG_MOM_PREFIX = "mom",
        HEADER_MSG_QUEUE_NAME_KEY = "queue",
        HEADER_MSG_QMGR_NAME_KEY = "qmgr",
        HEADER_TARGET_QMGR_NAME_KEY = "mom.target.qmgr",
        HEADER_TARGET_QUEUE_NAME_KEY = "mom.target.queue",
        HEADER_SOURCE_QMGR_NAME_KEY = "mom.source.qmgr",
        HEADER_SOURCE_QUEUE_NAME_KEY = "mom.source.queue",
        HEADER_MSG_EXPIRY_KEY = "mom.expiry",
        HEADER_MSG_ENCODING_KEY = "mom.encoding",
        HEADER_MSG_CHARACTER_SET_KEY = "mom.charset",
        HEADER_MSG_PRIORITY_KEY = "mom.priority",
        HEADER_MSG_PERSISTENCE_KEY = "mom.persistence",
        HEADER_MSG_REPLYTO_QUEUE_KEY = "mom.replyto.queue",
        HEADER_MSG_REPLYTO_QMGR_KEY = "mom.replyto.qmgr",
        HEADER_MSG_RETRIEVER_WAIT_KEY = "mom.retriever.wait",
        HEADER_MSG_CCSID_KEY = "mom.ccsid",
        HEADER_MSG_APPLICATION_ID_DATA_KEY = "mom.application.id-data",
        HEADER_MSG_PUT_APPLICATION_TYPE_KEY = "mom.application.put-type",
        HEADER_MSG_PUT_APPLICATION_NAME_KEY = "mom.application.put-name",
        HEADER_MSG_PUT_DATETIME_KEY = "mom.datetime",
        HEADER_MSG_APPLICATION_ORIGIN_DATA_KEY =
            "mom.application.origin-data",
        HEADER_MSG_USER_ID_KEY = "mom.user-id",
        HEADER_MSG_FORMAT_KEY = "mom.format",

        //For assured delivery.
        HEADER_MSG_ASSURANCE_ID_KEY = MessageHeaders.getAssuranceIdFieldName(),
        //Marks a message as a duplicate assurance id
        HEADER_MSG_DUPLICATE_KEY = "mom.assurance-id.duplicate";
}
