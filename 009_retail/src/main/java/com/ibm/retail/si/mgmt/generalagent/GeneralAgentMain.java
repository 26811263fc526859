package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

/**
 * Starts the general (device) management agent in this JVM, as a host
 * application does through <code>MgmtAgentFactory.getGeneralAgent()</code>,
 * and keeps it running until the JVM is stopped.
 * <p>
 * Usage: <code>GeneralAgentMain [configDir]</code>; the configuration
 * directory holds <code>simgmt.pro</code> when it is not on the classpath.
 */
public class GeneralAgentMain {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static void main(String[] args) throws MgmtException, InterruptedException {
        if (args.length > 0) {
            MgmtAgentFactory.setConfigurationDirectory(args[0]);
        }
        MgmtAgent agent = MgmtAgentFactory.getGeneralAgent();
        System.out.println("General agent started: " + agent.getDeviceInfo().getSystemId());
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                MgmtAgentFactory.setShutDownFlag();
                MgmtAgentFactory.releaseGeneralAgent();
            }
        });
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }
}
