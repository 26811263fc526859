/* Stand-in for the com.ibm.mqe kit: a message-arrived event (queue manager, queue). */
package com.ibm.mqe;

public class MQeMessageEvent {

    private String queueManagerName;
    private String queueName;

    public MQeMessageEvent(String queueManagerName, String queueName) {
        this.queueManagerName = queueManagerName;
        this.queueName = queueName;
    }

    public String getQueueManagerName() {
        return queueManagerName;
    }

    public String getQueueName() {
        return queueName;
    }
}
