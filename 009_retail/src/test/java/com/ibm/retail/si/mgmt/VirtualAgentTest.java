package com.ibm.retail.si.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.remote.RMIConnectorHelper;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import org.junit.After;
import org.junit.Test;

/**
 * A virtual agent created for a device without a JVM is announced by the
 * real agent's discovery frames and serves its own MBeans through a connector
 * of the real agent's protocol.
 */
public class VirtualAgentTest {

    private MgmtUDP receiver;

    @After
    public void tearDown() throws Throwable {
        if (receiver != null) {
            receiver.stop();
        }
        // Virtual agents are shut down before the real agent is stopped.
        String[] ids = MgmtAgentFactory.getVirtualAgentIds();
        for (int i = 0; i < ids.length; i++) {
            MgmtAgentFactory.shutdownVirtualAgent(ids[i]);
        }
        AgentTests.stopAgent();
    }

    @Test(timeout = 60000)
    public void virtualAgentAnnouncedAndReachable() throws Throwable {
        java.util.Map beacons = new java.util.HashMap();
        receiver = AgentTests.listen(beacons);
        MgmtAgent agent = AgentTests.startAgent();
        // the agent learns its address when its connector server is up
        while (agent.getDeviceInfo().getAddress() == null) {
            Thread.sleep(100);
        }
        MgmtAgent vga = MgmtAgentFactory.createVirtualAgent(3, "scale7");
        vga.start();
        // Awaited by the virtual agent's own system id, not the real agent's.
        MgmtDeviceInfo found = AgentTests.await(beacons, vga.getDeviceInfo().getSystemId());
        assertNotNull("no discovery frame for the virtual agent", found);
        assertEquals(MgmtDeviceInfo.VIRTUAL_AGENT, found.getAgentType());
        assertEquals("scale7", found.getDeviceId());

        // Connects with the info from the virtual agent's frame, over the real agent's protocol.
        JMXConnector connector = new RMIConnectorHelper().getConnector(found, null);
        try {
            MBeanServerConnection mbsc = connector.getMBeanServerConnection();
            String names = mbsc.queryNames(new ObjectName("generalagent:*"), null).toString();
            // Discovery and DeviceId=scale7 show the virtual agent's MBeans are served in this
            // domain.
            assertTrue(names, names.contains("Id=Discovery") && names.contains("DeviceId=scale7"));
            assertTrue(names, names.contains("Id=EventControl"));
        } finally {
            connector.close();
        }
    }
}
