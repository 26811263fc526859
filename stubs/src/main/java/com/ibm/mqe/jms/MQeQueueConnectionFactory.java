/*
 * Stand-in for the com.ibm.mqe kit's JMS connection factory: JMS runs on an embedded
 * ActiveMQ broker named after the queue manager of the .ini file (vm://<QM name>), so all
 * connections made from the same .ini in this JVM share queues.
 */
package com.ibm.mqe.jms;

import com.ibm.mqe.MQeFields;

import examples.queuemanager.MQeQueueManagerUtils;

import javax.jms.JMSException;
import javax.jms.QueueConnection;

import org.apache.activemq.ActiveMQConnectionFactory;

public class MQeQueueConnectionFactory extends ActiveMQConnectionFactory {

    private String iniFileName;

    public void setIniFileName(String iniFileName) {
        this.iniFileName = iniFileName;
    }

    /**
     * The queue manager does not require client ids to be unique (several connections of one
     * application use the same one), so the id only prefixes the broker's unique ids.
     */
    public void setClientID(String clientID) {
        setClientIDPrefix(clientID);
    }

    public QueueConnection createQueueConnection() throws JMSException {
        try {
            MQeFields ini = MQeQueueManagerUtils.loadConfigFile(iniFileName);
            String qm = ini.getFields("QueueManager").getAscii("Name").trim();
            setBrokerURL("vm://" + qm + "?broker.persistent=false");
        } catch (Exception e) {
            JMSException je = new JMSException("Cannot read MQe ini file " + iniFileName + ": " + e);
            je.setLinkedException(e);
            throw je;
        }
        return super.createQueueConnection();
    }
}
