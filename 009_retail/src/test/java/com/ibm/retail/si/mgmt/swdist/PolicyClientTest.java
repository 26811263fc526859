/*
 * Exercises the software-distribution policy client of a running general agent against a
 * file-transfer server registered in a separate, in-process MBean server that plays the master.
 * The test writes a policy XML and an install script into a master directory and authorizes the
 * loopback address. It then applies the policy through the client, starts its action and polls the
 * client's latest device state message until a final state appears. The script writes a marker
 * file whose content shows the installation step ran with the policy's argument. A second test
 * checks the cancellation of a progress mark on its own.
 */
package com.ibm.retail.si.mgmt.swdist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.AgentAuthList;
import com.ibm.retail.si.mgmt.AgentTests;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServer;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServerMBean;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * The software-distribution policy client the general agent registers, driven as the master agent
 * does, fetches the policy XML and its resource file from the master's stream
 * server (port 10190), runs the installation step and reports RUNNING ..
 * COMPLETED through its device state notifications.
 */
public class PolicyClientTest {

    /**
     * Kept in fields so tearDown can unregister the transfer server even when the test fails
     * partway.
     */
    private MBeanServer master;
    private ObjectName serverName;

    @After
    public void tearDown() throws Exception {
        AgentTests.stopAgent();
        MgmtAgentFactory.setConfigurationDirectory(null);
        // Guarded because the test may fail before the master exists or before the server is
        // registered.
        if (master != null && master.isRegistered(serverName)) {
            master.unregisterMBean(serverName);
        }
    }

    @Test(timeout = 90000)
    public void policyDownloadedAndInstalled() throws Exception {
        File dir = Files.createTempDirectory("rmaswd").toFile();
        File masterDir = new File(dir, "master");
        File agentDir = new File(dir, "agent");
        masterDir.mkdirs();
        agentDir.mkdirs();
        File marker = new File(agentDir, "installed.txt");
        // The script writes "installed" followed by its first argument into the marker. The policy
        // passes tillapp-5.3 as that argument, so the marker should read "installed tillapp-5.3".
        write(new File(masterDir, "install.sh"), "#!/bin/sh\necho \"installed $1\" > " + marker.getPath() + "\n");
        // The Exec element runs /bin/sh on the script's path inside the agent directory, which is
        // where the client is given as its target, and it expects return code 0.
        write(new File(masterDir, "policy1.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<SoftwarePolicy:SoftwarePolicy xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"" + SWPolicyXML.SCHEMA_URL + " " + SWPolicyXML.SCHEMA_LOCATION + "\""
                + " xmlns:SoftwarePolicy=\"" + SWPolicyXML.SCHEMA_URL + "\">\n"
                + "<SoftwarePolicy:SWPolicyDescriptor><SoftwarePolicy:Description>Till update</SoftwarePolicy:Description></SoftwarePolicy:SWPolicyDescriptor>\n"
                + "<SoftwarePolicy:SWPolicyTarget targetOS=\"Linux\">\n"
                + "<SoftwarePolicy:SWPolicyResourceFiles><SoftwarePolicy:Component filename=\"install.sh\"/></SoftwarePolicy:SWPolicyResourceFiles>\n"
                + "<SoftwarePolicy:Installation><SoftwarePolicy:Exec executable=\"/bin/sh\" expectedRC=\"0\">"
                + "<SoftwarePolicy:ExecArg value=\"" + new File(agentDir, "install.sh").getPath() + "\"/>"
                + "<SoftwarePolicy:ExecArg value=\"tillapp-5.3\"/></SoftwarePolicy:Exec></SoftwarePolicy:Installation>\n"
                + "<SoftwarePolicy:DeInstallation/>\n</SoftwarePolicy:SWPolicyTarget>\n</SoftwarePolicy:SoftwarePolicy>\n");

        AgentAuthList auth = new AgentAuthList();
        // The list handed to the server is given the loopback entry before the agent connects; the
        // stream transfer test shows the server refusing an address missing from its list.
        auth.addConnectionAndIp("agent-1", "127.0.0.1", AgentAuthList.CONNECTION_TYPE_REMOTE);
        master = MBeanServerFactory.newMBeanServer();
        serverName = new ObjectName("masteragent" + RMAFileTransferServerMBean.OBJECT_NAME_BASE);
        master.registerMBean(new RMAFileTransferServer(auth, null), serverName);

        // A configuration directory of its own keeps this agent's stored state apart from other
        // runs.
        MgmtAgentFactory.setConfigurationDirectory(new File(dir, "agentcfg").getPath());
        MgmtAgent agent = AgentTests.startAgent();
        MBeanServer mbs = agent.getMBeanServer();
        // The client's ObjectName carries more keys than Id, so a pattern query finds it; next()
        // throws if the agent registered no such client.
        ObjectName client = (ObjectName) mbs.queryNames(new ObjectName("generalagent:Id="
                + MgmtSWPolicyClientMBean.OBJECT_NAME_ID + ",*"), null).iterator().next();
        // Holds the notification messages in arrival order; the last one is expected to be the
        // final state.
        final List states = new ArrayList();
        mbs.addNotificationListener(client, (n, hb) -> {
            synchronized (states) {
                states.add(n.getMessage());
            }
        }, null, null);

        // Empty user and password with the STREAM protocol name; both the policy path and the
        // resource file path point at the master directory.
        FTPAccessInfo server = new FTPAccessInfo("127.0.0.1", RMAFileTransferServer.DEFAULT_PORT, "", "",
                masterDir.getPath() + "/", "STREAM");
        server.setResourceFileFTPPath(masterDir.getPath() + "/");
        // Policy id 1, the file name, the agent directory as target and the server details come
        // first, then 3, true and 0, typed by the signature array; the reply is a state string.
        String reply = (String) mbs.invoke(client, "applySWPolicyToClient",
                new Object[] { 1, "policy1.xml", agentDir.getPath(), server, 3, true, 0 },
                new String[] { "int", String.class.getName(), String.class.getName(), FTPAccessInfo.class.getName(),
                        "int", "boolean", "int" });
        assertTrue(reply, reply.startsWith("RUNNING:"));
        // Applying prepares the policy, and acting on the same id starts it; the work goes on
        // after the call returns, hence the polling loop below.
        mbs.invoke(client, "actionSWPolicyOnClient", new Object[] { 1 }, new String[] { "int" });

        String last = "";
        // Up to 120 polls 250 ms apart, about 30 s. The loop stops early on COMPLETED or FAILED,
        // so a failure is reported by the assertion rather than by the test timeout.
        for (int i = 0; i < 120 && !last.startsWith("COMPLETED") && !last.startsWith("FAILED"); i++) {
            Thread.sleep(250);
            last = (String) mbs.getAttribute(client, "LatestDeviceStateMessage");
        }
        assertTrue(last, last.startsWith("COMPLETED:"));
        // trim removes the line break that echo writes after the text.
        assertEquals("installed tillapp-5.3", new String(Files.readAllBytes(marker.toPath())).trim());
        synchronized (states) {
            // Messages carry message keys, not formatted text, so the policy XML transfer step is
            // found by its key.
            assertTrue(states.toString(), states.toString().contains("client.policy.xml.xfer.success"));
            assertTrue(states.toString(), ((String) states.get(states.size() - 1)).startsWith("COMPLETED"));
        }
        // the console shows the reported message keys from the policy client's bundle
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(SWDClientConst.RESOURCE_BUNDLE);
        // Formatting the key's pattern with the file name yields the console text, which pins both
        // the bundle's wording and where the file name goes.
        assertEquals("Software policy file policy1.xml transferred.", java.text.MessageFormat.format(
                bundle.getString("client.policy.xml.xfer.success"), new Object[] { "policy1.xml" }));
    }

    @Test
    public void cancellingTheRunningPolicyLeavesItCancelled() {
        // Policy id 7 and a busy execution state put the mark in the state it has while a policy
        // runs, so cancelling that id is accepted and leaves it cancelled.
        ProgressMark mark = new ProgressMark();
        mark.setSwPolicyID(7);
        mark.setSwpExecBusy();
        assertTrue(mark.cancelPolicy(7));
        assertTrue(mark.isCancelled());
    }

    private static void write(File f, String text) throws Exception {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }
}
