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
 * directory holds <code>simgmt.pro</code> when it is not on the classpath,
 * and the agent's data (monitor records, event buffers, capture requests).
 * The device type is Linux (2) unless
 * <code>-Dcom.ibm.retail.si.mgmt.device.type</code> gives another.
 */
public class GeneralAgentMain {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static void main(String[] args) throws MgmtException, InterruptedException {
        if (args.length > 0) {
            // Must come before getGeneralAgent so the agent reads its configuration from this
            // directory.
            MgmtAgentFactory.setConfigurationDirectory(args[0]);
        }
        // A standalone agent is a Linux device unless the command line says otherwise.
        if (System.getProperty("com.ibm.retail.si.mgmt.device.type") == null) {
            System.setProperty("com.ibm.retail.si.mgmt.device.type", "2");
        }
        MgmtAgent agent = MgmtAgentFactory.getGeneralAgent();
        System.out.println("General agent started: " + agent.getDeviceInfo().getSystemId());
        // Runs on normal exit and on termination signals, not when the process is killed outright.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                // The flag is set before the agent is released.
                MgmtAgentFactory.setShutDownFlag();
                MgmtAgentFactory.releaseGeneralAgent();
            }
        });
        // No other code can reach this object to notify it, so the main thread stays parked here.
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }
}
