package com.ibm.retail.si.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.remote.RMIConnectorHelper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import org.junit.After;
import org.junit.Test;

/**
 * E1: the general agent started through MgmtAgentFactory announces itself by
 * multicast discovery frames; a JMX client built from the frame's device info
 * connects over RMI and reads the agent's standard MBeans.
 */
public class GeneralAgentTest {

    private MgmtUDP receiver;

    @After
    public void tearDown() throws Throwable {
        System.clearProperty("com.ibm.retail.si.mgmt.device.type");
        if (receiver != null) {
            receiver.stop();
        }
        MgmtAgentFactory.releaseGeneralAgent();
    }

    @Test(timeout = 60000)
    public void discoveryFrameLeadsToAgentMBeans() throws Throwable {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        System.setProperty("com.ibm.retail.si.rmiPort", String.valueOf(port));
        System.setProperty("com.ibm.retail.si.mgmt.device.type", "2");

        final java.util.Map beacons = new java.util.HashMap();
        receiver = new MgmtUDP(InetAddress.getByName("127.0.0.1"), false);
        receiver.tuneStation(new MgmtUDPListener() {
            public void recvMessage(MgmtUDPMessage msg) {
                MgmtDiscMsg disc = new MgmtDiscMsg(msg);
                synchronized (beacons) {
                    if (disc.IsGood()) {
                        beacons.put(disc.GetDeviceInfo().getSystemId(), disc);
                        beacons.notifyAll();
                    }
                }
            }
            public void recvBadMessage(MgmtUDPMessage msg) {
            }
        }, 1);
        receiver.start();

        MgmtAgent agent = MgmtAgentFactory.getGeneralAgent();
        String systemId = agent.getDeviceInfo().getSystemId();
        MgmtDiscMsg beacon;
        synchronized (beacons) {
            long end = System.currentTimeMillis() + 30000;
            while (!beacons.containsKey(systemId) && System.currentTimeMillis() < end) {
                beacons.wait(1000);
            }
            beacon = (MgmtDiscMsg) beacons.get(systemId);
        }
        assertNotNull("no discovery frame received", beacon);
        MgmtDeviceInfo info = beacon.GetDeviceInfo();
        assertEquals(agent.getDeviceInfo().getMgmtPort(), info.getMgmtPort());
        assertEquals("rmi", info.getMgmtProtocol());

        JMXConnector connector = new RMIConnectorHelper().getConnector(info, null);
        try {
            MBeanServerConnection mbsc = connector.getMBeanServerConnection();
            Set names = mbsc.queryNames(new ObjectName("generalagent:SIFMBean=true,*"), null);
            String ids = names.toString();
            assertTrue(ids, ids.contains("Id=JVMEnvironment"));
            assertTrue(ids, ids.contains("Id=RemoteClassLoaderHelper"));
            assertTrue(ids, ids.contains("Id=MgmtLoggingCtrl"));
            assertTrue(ids, ids.contains("Id=FileTransfer"));
            assertTrue(ids, ids.contains("Id=EventControl"));
            ObjectName discovery = (ObjectName) mbsc.queryNames(
                    new ObjectName("generalagent:Id=Discovery,*"), null).iterator().next();
            assertEquals(Integer.valueOf(5), mbsc.getAttribute(discovery, "DiscoveryFrameInterval"));

            // E10: class bytes served by the agent's RemoteClassLoaderHelper, from a directory or a jar
            ObjectName loader = (ObjectName) mbsc.queryNames(
                    new ObjectName("generalagent:Id=RemoteClassLoaderHelper,*"), null).iterator().next();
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
}
