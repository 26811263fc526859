// Stand-in for the application server's MBean factory (com.ibm.websphere.management), not served.
package com.ibm.websphere.management;

import javax.management.MBeanServer;

/** Hands out the MBeanServer of the application server running in this JVM. */
public class MBeanFactory {

    private final MBeanServer server;

    MBeanFactory(MBeanServer server) {
        this.server = server;
    }

    public MBeanServer getMBeanServer() {
        return server;
    }
}
