/* Stand-in for the com.ibm.mqe kit: told when a message arrives on a queue. */
package com.ibm.mqe;

public interface MQeMessageListenerInterface {

    public void messageArrived(MQeMessageEvent event);
}
