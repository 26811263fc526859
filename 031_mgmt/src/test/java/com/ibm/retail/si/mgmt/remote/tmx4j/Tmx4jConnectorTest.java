package com.ibm.retail.si.mgmt.remote.tmx4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import org.junit.After;
import org.junit.Test;

/**
 * The general agent of the application server (WASGeneralAgent, through its agent creator)
 * starts in the server's JVM; a JMX client reads its MBeans in the server's MBeanServer through
 * the MBeanServerConnection of a Tmx4jConnector (the server's admin client on port 8880).
 */
public class Tmx4jConnectorTest {

    /**
     * Null until the test starts the child JVM, so tearDown knows whether there is one to stop.
     */
    private Process server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.destroy();
            // waitFor holds tearDown until the child JVM has exited.
            server.waitFor();
        }
    }

    @Test(timeout = 90000)
    public void clientReadsAgentMBeanOfServer() throws Exception {
        File dir = Files.createTempDirectory("was").toFile();
        // Binding port 0 lets the system pick a free port. It is released at once and given to the
        // child as its RMI port, and the Discovery MBean's SystemId must later end with it.
        ServerSocket free = new ServerSocket(0);
        int rmiPort = free.getLocalPort();
        free.close();
        File out = new File(dir, "out.txt");
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Dcom.ibm.retail.si.rmiPort=" + rmiPort,
                "-Dcom.ibm.retail.si.mgmt.agentFactoryImpl=com.ibm.retail.si.mgmt.generalagent.WASMgmtAgentCreator",
                "com.ibm.retail.si.mgmt.generalagent.GeneralAgentMain", dir.getPath())
                .directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        long end = System.currentTimeMillis() + 60000;
        // Polls the child's redirected output every half second until the start message appears,
        // and fails with the output so far if the process dies or 60 seconds pass.
        while (!new String(Files.readAllBytes(out.toPath())).contains("General agent started")) {
            assertTrue(new String(Files.readAllBytes(out.toPath())), server.isAlive() && System.currentTimeMillis() < end);
            Thread.sleep(500);
        }

        Map props = new HashMap();
        props.put("com.ibm.retail.si.mgmt.remote.tmx4j.address", "127.0.0.1");
        JMXConnector connector = new Tmx4jConnector(props);
        connector.connect();
        MBeanServerConnection mbsc = connector.getMBeanServerConnection();
        assertEquals("appserver", mbsc.getDefaultDomain());
        ObjectName discovery = (ObjectName) mbsc.queryNames(
                new ObjectName("generalagent:Id=Discovery,*"), null).iterator().next();
        // The expected SystemId suffix is a dot followed by the chosen RMI port.
        assertTrue(discovery.toString(), discovery.getKeyProperty("SystemId").endsWith("." + rmiPort));
        assertEquals(Integer.valueOf(5), mbsc.getAttribute(discovery, "DiscoveryFrameInterval"));
        MBeanAttributeInfo[] attrs = mbsc.getMBeanInfo(discovery).getAttributes();
        String names = Arrays.toString(Arrays.stream(attrs).map(MBeanAttributeInfo::getName).toArray());
        assertTrue(names, names.contains("DiscoveryFrameInterval"));
        AttributeList list = mbsc.getAttributes(discovery, new String[] { "DiscoveryFrameInterval", "AgentStarted" });
        // This relies on the reply keeping the requested order, so index 1 is AgentStarted.
        assertEquals(Boolean.TRUE, ((Attribute) list.get(1)).getValue());
        connector.close();
    }
}
