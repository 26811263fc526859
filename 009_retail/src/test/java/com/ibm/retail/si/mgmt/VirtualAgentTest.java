package com.ibm.retail.si.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.remote.RMIConnectorHelper;

import java.net.InetAddress;
import java.net.ServerSocket;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import org.junit.After;
import org.junit.Test;

/**
 * E2: a virtual agent created for a device without a JVM is announced by the
 * real agent's discovery frames and serves its own MBeans through a connector
 * of the real agent's protocol.
 */
public class VirtualAgentTest {

    private MgmtUDP receiver;

    @After
    public void tearDown() throws Throwable {
        System.clearProperty("com.ibm.retail.si.mgmt.device.type");
        if (receiver != null) {
            receiver.stop();
        }
        String[] ids = MgmtAgentFactory.getVirtualAgentIds();
        for (int i = 0; i < ids.length; i++) {
            MgmtAgentFactory.shutdownVirtualAgent(ids[i]);
        }
        MgmtAgentFactory.releaseGeneralAgent();
    }

    @Test(timeout = 60000)
    public void virtualAgentAnnouncedAndReachable() throws Throwable {
        ServerSocket free = new ServerSocket(0);
        final int port = free.getLocalPort();
        System.setProperty("com.ibm.retail.si.rmiPort", String.valueOf(port));
        System.setProperty("com.ibm.retail.si.mgmt.device.type", "2");
        free.close();
        final java.util.Map beacons = new java.util.HashMap();
        receiver = new MgmtUDP(InetAddress.getByName("127.0.0.1"), false);
        receiver.tuneStation(new MgmtUDPListener() {
            public void recvMessage(MgmtUDPMessage msg) {
                MgmtDiscMsg disc = new MgmtDiscMsg(msg);
                synchronized (beacons) {
                    if (disc.IsGood()) {
                        beacons.put(disc.GetDeviceInfo().getSystemId(), disc.GetDeviceInfo());
                        beacons.notifyAll();
                    }
                }
            }
            public void recvBadMessage(MgmtUDPMessage msg) {
            }
        }, 1);
        receiver.start();

        MgmtAgent agent = MgmtAgentFactory.getGeneralAgent();
        // the agent learns its address when its connector server is up
        while (agent.getDeviceInfo().getAddress() == null) {
            Thread.sleep(100);
        }
        MgmtAgent vga = MgmtAgentFactory.createVirtualAgent(3, "scale7");
        vga.start();
        String systemId = vga.getDeviceInfo().getSystemId();
        MgmtDeviceInfo[] found = new MgmtDeviceInfo[1];
        synchronized (beacons) {
            long end = System.currentTimeMillis() + 30000;
            while (!beacons.containsKey(systemId) && System.currentTimeMillis() < end) {
                beacons.wait(1000);
            }
            found[0] = (MgmtDeviceInfo) beacons.get(systemId);
        }
        assertNotNull("no discovery frame for the virtual agent", found[0]);
        assertEquals(MgmtDeviceInfo.VIRTUAL_AGENT, found[0].getAgentType());
        assertEquals("scale7", found[0].getDeviceId());

        JMXConnector connector = new RMIConnectorHelper().getConnector(found[0], null);
        try {
            MBeanServerConnection mbsc = connector.getMBeanServerConnection();
            String names = mbsc.queryNames(new ObjectName("generalagent:*"), null).toString();
            assertTrue(names, names.contains("Id=Discovery") && names.contains("DeviceId=scale7"));
            assertTrue(names, names.contains("Id=EventControl"));
        } finally {
            connector.close();
        }
    }
}
