/*
 * Checks the agent's file-transfer MBean against a transfer server registered in a separate
 * in-process MBean server. The server starts with an empty authorization list, so the first
 * connect and get must fail without creating the local file. After the loopback address is added,
 * one connection runs a get, a put of the fetched copy, a failing get, another get and a dir
 * listing. Every call goes through invoke, and the id returned by connect must be passed to each
 * call and finally to disconnect.
 */
package com.ibm.retail.si.mgmt.xfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.AgentAuthList;
import com.ibm.retail.si.mgmt.AgentTests;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServer;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServerMBean;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * The agent's FileTransfer MBean gets and puts files through the RMA
 * stream protocol of a master's RMAFileTransferServer (port 10190); a server
 * that has not authorized the agent's address refuses the transfer.
 */
public class StreamTransferTest {

    /**
     * Fields so tearDown can unregister the server whatever point the test reached.
     */
    private MBeanServer master;
    private ObjectName serverName;

    @After
    public void tearDown() throws Exception {
        AgentTests.stopAgent();
        if (master != null && master.isRegistered(serverName)) {
            master.unregisterMBean(serverName);
        }
    }

    @Test(timeout = 60000)
    public void getAndPutOverStream() throws Exception {
        File dir = Files.createTempDirectory("rmaxfer").toFile();
        File pkg = new File(dir, "pkg.txt");
        // Server and agent run in one process on one file system, so this path serves as the
        // remote file.
        Files.write(pkg.toPath(), "package payload".getBytes());
        // An empty list: no address is authorized yet.
        AgentAuthList auth = new AgentAuthList();
        master = MBeanServerFactory.newMBeanServer();
        serverName = new ObjectName("masteragent" + RMAFileTransferServerMBean.OBJECT_NAME_BASE);
        master.registerMBean(new RMAFileTransferServer(auth, null), serverName);

        MgmtAgent agent = AgentTests.startAgent();
        MBeanServer mbs = agent.getMBeanServer();
        ObjectName ft = (ObjectName) mbs.queryNames(new ObjectName("generalagent:Id=FileTransfer,*"), null)
                .iterator().next();
        Properties props = new Properties();
        // These select the STREAM implementation and point it at the local server on its default
        // port.
        props.setProperty("com.ibm.retail.si.mgmt.xfer.impl", "STREAM");
        props.setProperty("com.ibm.retail.si.mgmt.xfer.stream.hostname", "127.0.0.1");
        props.setProperty("com.ibm.retail.si.mgmt.xfer.stream.port", String.valueOf(RMAFileTransferServer.DEFAULT_PORT));
        // The signature shared by get and put is connection id, then the local path, then the
        // remote path; for example, the first get fetches pkg.txt into x.
        String[] sig = { "long", String.class.getName(), String.class.getName() };

        // not yet authorized: the server refuses the agent
        boolean refused;
        // A refusal may show as a false result or as an MBeanException from connect or get, so
        // both count; after an exception, disconnect is not reached.
        try {
            long id = ((Long) mbs.invoke(ft, "connect", new Object[] { props }, new String[] { Properties.class.getName() })).longValue();
            refused = !((Boolean) mbs.invoke(ft, "get", new Object[] { Long.valueOf(id), new File(dir, "x").getPath(),
                    pkg.getPath() }, sig)).booleanValue();
            mbs.invoke(ft, "disconnect", new Object[] { Long.valueOf(id) }, new String[] { "long" });
        } catch (javax.management.MBeanException e) {
            refused = true;
        }
        assertTrue(refused);
        // The refused get must leave no local file behind.
        assertFalse(new File(dir, "x").exists());

        // The server was built with this same list object, so the new entry applies to the next
        // connect.
        auth.addConnectionAndIp("agent-1", "127.0.0.1", AgentAuthList.CONNECTION_TYPE_REMOTE);
        long id = ((Long) mbs.invoke(ft, "connect", new Object[] { props }, new String[] { Properties.class.getName() })).longValue();
        File got = new File(dir, "got.txt");
        assertTrue(((Boolean) mbs.invoke(ft, "get", new Object[] { Long.valueOf(id), got.getPath(), pkg.getPath() }, sig)).booleanValue());
        assertEquals("package payload", new String(Files.readAllBytes(got.toPath())));
        File up = new File(dir, "uploaded.txt");
        // put sends the fetched copy back as uploaded.txt; matching content shows the bytes
        // survived both directions.
        assertTrue(((Boolean) mbs.invoke(ft, "put", new Object[] { Long.valueOf(id), got.getPath(), up.getPath() }, sig)).booleanValue());
        assertEquals("package payload", new String(Files.readAllBytes(up.toPath())));

        // a get whose local file cannot be opened leaves the connection usable for the next get
        boolean failed;
        try {
            // The local target lies under pkg.txt, a regular file, so it cannot be created, and
            // this get fails.
            failed = !((Boolean) mbs.invoke(ft, "get", new Object[] { Long.valueOf(id),
                    new File(pkg, "sub.txt").getPath(), up.getPath() }, sig)).booleanValue();
        } catch (javax.management.MBeanException e) {
            failed = true;
        }
        assertTrue(failed);
        File again = new File(dir, "again.txt");
        // The same connection id after the failure: this get must succeed.
        assertTrue(((Boolean) mbs.invoke(ft, "get", new Object[] { Long.valueOf(id), again.getPath(), pkg.getPath() }, sig)).booleanValue());
        assertEquals("package payload", new String(Files.readAllBytes(again.toPath())));
        // a readable file without execute permission is listed as such
        DirectoryEntry entry = (DirectoryEntry) ((java.util.List) mbs.invoke(ft, "dir", new Object[] { Long.valueOf(id),
                pkg.getPath() }, new String[] { "long", String.class.getName() })).get(0);
        assertTrue(entry.isReadable());
        assertFalse(entry.isExecutable());
        // Ends the connection this test opened; tearDown only stops the agent and the server.
        mbs.invoke(ft, "disconnect", new Object[] { Long.valueOf(id) }, new String[] { "long" });
    }
}
