/*
 * Stand-in for the MQ JMS connection factory (needs a queue-manager server that cannot be
 * had): JMS runs on ActiveMQ. Client transport (1) connects to an ActiveMQ broker at
 * tcp://<host>:<port>; bindings (0) use an embedded broker named after the queue manager
 * (vm://<queue manager>).
 */
package com.ibm.mq.jms;

import javax.jms.JMSException;
import javax.jms.QueueConnection;

import org.apache.activemq.ActiveMQConnectionFactory;

public class MQQueueConnectionFactory extends ActiveMQConnectionFactory {

    private String queueManager = "QM";
    private int transportType = 0;
    private String channel;
    private String hostName = "localhost";
    private int port = 1414;

    public void setQueueManager(String queueManager) {
        this.queueManager = queueManager;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public QueueConnection createQueueConnection() throws JMSException {
        // The channel is never used here, whereas MQ client connections go through it.
        setBrokerURL(transportType == 1 ? "tcp://" + hostName + ":" + port
            : "vm://" + queueManager + "?broker.persistent=false");
        return super.createQueueConnection();
    }
}
