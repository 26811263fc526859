/*
 * Stand-in for the com.ibm.mqe kit's JMX extensions: registers one MBean giving the name of
 * the active queue manager, and unregisters it when the session ends.
 */
package com.ibm.mqe.jmx;

import com.ibm.mqe.MQeQueueManager;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class MQeQueueManagerJmx {

    public interface QueueManagerInfo {
        public String getQueueManagerName();
    }

    private static MBeanServer server;
    private static ObjectName objectName;

    public static synchronized void createWMQeMBeans(MBeanServer anMBeanServer) throws Exception {
        final MQeQueueManager qmgr = MQeQueueManager.getDefaultQueueManager();
        QueueManagerInfo info = new QueueManagerInfo() {
            public String getQueueManagerName() {
                return qmgr == null ? null : qmgr.getName();
            }
        };
        objectName = new ObjectName("WMQe:type=QueueManager,name=" + (qmgr == null ? "none" : qmgr.getName()));
        server = anMBeanServer;
        server.registerMBean(new StandardMBean(info, QueueManagerInfo.class), objectName);
    }

    public static synchronized void endWMQeJmxSession() throws Exception {
        if (server != null && objectName != null && server.isRegistered(objectName)) {
            server.unregisterMBean(objectName);
        }
        server = null;
        objectName = null;
    }
}
