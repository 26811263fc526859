/*
 * Tests the general management agent, started and stopped through AgentTests. The main test starts
 * a MgmtUDP receiver before the agent, waits for the beacon keyed by the agent's system ID, builds
 * an RMI JMX connector from it and checks the registered MBeans, the discovery interval and the
 * class bytes served by RemoteClassLoaderHelper. A log4j appender on the setup logger catches
 * errors logged during startup. tearDown stops the receiver and the agent and removes the
 * appender. Other tests cover createGeneralAgent, discovery with a link-local RMI host and a
 * refused zero interval.
 */
package com.ibm.retail.si.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.remote.RMIConnectorHelper;

import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

import org.junit.After;
import org.junit.Test;

/**
 * The general agent started through MgmtAgentFactory announces itself by
 * multicast discovery frames; a JMX client built from the frame's device info
 * connects over RMI and reads the agent's standard MBeans.
 */
public class GeneralAgentTest {

    /**
     * Set only by tests that listen for beacons, hence the null check in tearDown.
     */
    private MgmtUDP receiver;

    /** Errors the general agent's setup logs (commons-logging over log4j in the tests). */
    private final java.io.StringWriter errors = new java.io.StringWriter();
    /**
     * SimpleLayout writes the level and message into errors, which must stay empty through agent
     * startup.
     */
    private final WriterAppender appender = new WriterAppender(new SimpleLayout(), errors);
    private final Logger setupLog = Logger.getLogger("com.ibm.retail.si.mgmt.generalagent.GeneralAgentSetup");

    @After
    public void tearDown() throws Throwable {
        if (receiver != null) {
            receiver.stop();
        }
        AgentTests.stopAgent();
        setupLog.removeAppender(appender);
    }

    @Test(timeout = 60000)
    public void discoveryFrameLeadsToAgentMBeans() throws Throwable {
        java.util.Map beacons = new java.util.HashMap();
        // Listening starts before the agent so its first discovery frames are not missed.
        receiver = AgentTests.listen(beacons);
        // an agent with no configuration directory, as the ones embedded in the GUIs and the AEF
        appender.setThreshold(Level.ERROR);
        setupLog.addAppender(appender);
        MgmtAgent agent = AgentTests.startAgent();
        assertEquals("", errors.toString());
        MgmtDeviceInfo info = AgentTests.await(beacons, agent.getDeviceInfo().getSystemId());
        // await yields null when no frame for that system ID arrived in time.
        assertNotNull("no discovery frame received", info);
        assertEquals(agent.getDeviceInfo().getMgmtPort(), info.getMgmtPort());
        assertEquals("rmi", info.getMgmtProtocol());

        JMXConnector connector = new RMIConnectorHelper().getConnector(info, null);
        try {
            MBeanServerConnection mbsc = connector.getMBeanServerConnection();
            // The wildcard pattern matches every SIFMBean in the generalagent domain; the names'
            // string doubles as the assertion message.
            Set names = mbsc.queryNames(new ObjectName("generalagent:SIFMBean=true,*"), null);
            String ids = names.toString();
            assertTrue(ids, ids.contains("Id=JVMEnvironment"));
            assertTrue(ids, ids.contains("Id=RemoteClassLoaderHelper"));
            assertTrue(ids, ids.contains("Id=MgmtLoggingCtrl"));
            assertTrue(ids, ids.contains("Id=FileTransfer"));
            assertTrue(ids, ids.contains("Id=EventControl"));
            ObjectName discovery = (ObjectName) mbsc.queryNames(
                    new ObjectName("generalagent:Id=Discovery,*"), null).iterator().next();
            // The test expects a discovery frame interval of 5 on a newly started agent.
            assertEquals(Integer.valueOf(5), mbsc.getAttribute(discovery, "DiscoveryFrameInterval"));

            // Class bytes served by the agent's RemoteClassLoaderHelper, from a directory or a jar
            ObjectName loader = (ObjectName) mbsc.queryNames(
                    new ObjectName("generalagent:Id=RemoteClassLoaderHelper,*"), null).iterator().next();
            // One class from this project's classes and one from the JUnit jar, so both directory
            // and jar lookups are compared byte for byte with the local class files.
            String[] classes = { MgmtException.class.getName(), org.junit.Assert.class.getName() };
            for (int i = 0; i < classes.length; i++) {
                byte[] bytes = (byte[]) mbsc.invoke(loader, "findClass", new Object[] { classes[i] },
                        new String[] { String.class.getName() });
                java.io.InputStream in = getClass().getResourceAsStream(
                        "/" + classes[i].replace('.', '/') + ".class");
                assertTrue(classes[i], java.util.Arrays.equals(in.readAllBytes(), bytes));
                in.close();
            }
        } finally {
            connector.close();
        }
    }

    @Test(timeout = 60000)
    public void createdAgentIsStartedByGetGeneralAgent() throws Throwable {
        System.setProperty("com.ibm.retail.si.mgmt.device.type", "2");
        MgmtAgent created = MgmtAgentFactory.createGeneralAgent();
        MgmtAgent agent = AgentTests.startAgent();
        // The instance returned by createGeneralAgent must be the one startAgent returns, and it
        // must be started.
        assertTrue(agent == created && agent.isAgentStarted());
    }

    @Test(timeout = 60000)
    public void discoveryWithoutUsableInterfaceStops() throws Throwable {
        MgmtAgent agent = AgentTests.startAgent();
        // an address of the refused 169 range, so discovery never starts
        String rmiHost = System.setProperty("java.rmi.server.hostname", "169.254.1.1");
        try {
            // The test passes if start and stop return without an exception when discovery cannot
            // start.
            MgmtClientHealth health = new MgmtClientHealth("till", 2, "till.1", 1, "rmi", 0, agent);
            health.start();
            health.stop();
        } finally {
            if (rmiHost == null) {
                System.clearProperty("java.rmi.server.hostname");
            } else {
                System.setProperty("java.rmi.server.hostname", rmiHost);
            }
        }
    }

    @Test(timeout = 60000, expected = javax.management.MBeanException.class)
    public void zeroDiscoveryFrameIntervalIsRefused() throws Throwable {
        javax.management.MBeanServer mbs = AgentTests.startAgent().getMBeanServer();
        ObjectName discovery = (ObjectName) mbs.queryNames(
                new ObjectName("generalagent:Id=Discovery,*"), null).iterator().next();
        // The expected attribute makes the test pass only when setting an interval of 0 throws
        // MBeanException.
        mbs.setAttribute(discovery, new javax.management.Attribute("DiscoveryFrameInterval", Integer.valueOf(0)));
    }
}
