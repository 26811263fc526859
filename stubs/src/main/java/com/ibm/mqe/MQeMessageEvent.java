package com.ibm.mqe;

/* Stand-in for the com.ibm.mqe kit: a message-arrived event (queue manager, queue, message UID). */
public class MQeMessageEvent {

    private String queueManagerName;
    private String queueName;
    private MQeFields msgFields;

    public MQeMessageEvent(String queueManagerName, String queueName, MQeFields msgFields) {
        this.queueManagerName = queueManagerName;
        this.queueName = queueName;
        this.msgFields = msgFields;
    }

    public String getQueueManagerName() {
        return queueManagerName;
    }

    public String getQueueName() {
        return queueName;
    }

    public MQeFields getMsgFields() {
        return msgFields;
    }
}
