package com.ibm.mqe;

/* Stand-in for the com.ibm.mqe kit: told when a message arrives on a queue. */
public interface MQeMessageListenerInterface {

    public void messageArrived(MQeMessageEvent event);
}
