/*
 * Runs two capture MBeans inside a freshly started general agent and checks their results through
 * the MBeanServer. Each test registers its MBean under generalagent plus its OBJECT_NAME_BASE and
 * the agent's SystemId, starts a capture through the capture helper, then lists and deletes the
 * produced files. Temporary directories serve as the configuration directory and, for the javacore
 * test, as rma.home. tearDown stops the agent and restores both settings. A third test checks the
 * wildcard filter on its own.
 */
package com.ibm.retail.si.mgmt.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.AgentTests;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.notifications.DataCaptureNotification;

import java.io.File;
import java.nio.file.Files;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * A solicited capture of the RMA data capture MBean has the agent's
 * JVMEnvironment MBean write a javacore, copies it into the capture directory
 * and reports the result by a DataCaptureNotification; the generic log capture
 * zips the log files into the temporary directory.
 */
public class DataCaptureTest {

    private String savedHome;

    @After
    public void tearDown() {
        AgentTests.stopAgent();
        MgmtAgentFactory.setConfigurationDirectory(null);
        // rma.home is cleared rather than set when it had no value before the test, since a system
        // property cannot be set to null.
        if (savedHome == null) {
            System.clearProperty("rma.home");
        } else {
            System.setProperty("rma.home", savedHome);
        }
    }

    @Test(timeout = 60000)
    public void solicitedCaptureCollectsJavacore() throws Exception {
        File dir = Files.createTempDirectory("rmacap").toFile();
        savedHome = System.getProperty("rma.home");
        // Pointing rma.home at the temporary directory makes the JVM environment MBean write its
        // javacore there, where the data capture MBeans look for dumps.
        System.setProperty("rma.home", dir.getPath());
        MgmtAgentFactory.setConfigurationDirectory(dir.getPath());
        MgmtAgent agent = AgentTests.startAgent();
        MBeanServer mbs = agent.getMBeanServer();
        ObjectName name = new ObjectName("generalagent" + RMADataCaptureMBean.OBJECT_NAME_BASE
                + ",SystemId=" + agent.getDeviceInfo().getSystemId());
        mbs.registerMBean(new RMADataCaptureMBean(), name);

        // The arguments are a capture type and a timeout in milliseconds. The signature names the
        // primitive "long" so the invoke matches a long parameter rather than Long.
        String id = capture(mbs, name, new Object[] { "capture.solicited", Long.valueOf(30000) },
                new String[] { String.class.getName(), "long" });
        String[] files = (String[]) mbs.invoke(name, "getCaptureFiles", new Object[] { id },
                new String[] { String.class.getName() });
        boolean javacore = false;
        for (int i = 0; i < files.length; i++) {
            File f = new File(files[i]);
            // The test passes once any listed file is a non-empty javacore; other captured files
            // are ignored.
            javacore |= f.getName().startsWith("javacore") && f.length() > 0;
        }
        assertTrue(java.util.Arrays.toString(files), javacore);
        mbs.invoke(name, "deleteCapture", new Object[] { id }, new String[] { String.class.getName() });
        assertTrue(!new File(files[0]).exists());
    }

    /** Runs a capture on the MBean, waits for its notification and checks it succeeded. */
    private static String capture(MBeanServer mbs, ObjectName name, Object[] args, String[] sig) throws Exception {
        // A one-element array lets the lambda hand the notification back, and it also serves as
        // the lock and wait object.
        final Notification[] done = new Notification[1];
        // The listener is added before capture is invoked, so a notification sent while capture is
        // still running is not lost.
        mbs.addNotificationListener(name, (n, hb) -> {
            synchronized (done) {
                done[0] = n;
                done.notifyAll();
            }
        }, null, null);
        String id = (String) mbs.invoke(name, "capture", args, sig);
        synchronized (done) {
            long end = System.currentTimeMillis() + 30000;
            // Waits at most 30 seconds in 500 ms slices, checking the deadline and the array again
            // after each wakeup. A null result fails the instanceof assertion below.
            while (done[0] == null && System.currentTimeMillis() < end) {
                done.wait(500);
            }
        }
        assertTrue(String.valueOf(done[0]), done[0] instanceof DataCaptureNotification);
        assertEquals("SUCCESS", mbs.invoke(name, "getCaptureResult", new Object[] { id },
                new String[] { String.class.getName() }));
        return id;
    }

    @Test(timeout = 60000)
    public void logCaptureZipsTheFilesIntoTheTemporaryDirectory() throws Exception {
        File dir = Files.createTempDirectory("rmalog").toFile();
        MgmtAgentFactory.setConfigurationDirectory(dir.getPath());
        Files.write(new File(dir, "till.log").toPath(), "sale 1\n".getBytes());
        MgmtAgent agent = AgentTests.startAgent();
        MBeanServer mbs = agent.getMBeanServer();
        ObjectName name = new ObjectName("generalagent" + GenericLogCaptureMBean.OBJECT_NAME_BASE
                + ",SystemId=" + agent.getDeviceInfo().getSystemId());
        mbs.registerMBean(new GenericLogCaptureMBean(), name);
        String id = capture(mbs, name, new Object[] { "capture.solicited", Long.valueOf(30000),
            new String[] { dir.getPath() + File.separator + "*.log" } },
                new String[] { String.class.getName(), "long", String[].class.getName() });
        String[] files = (String[]) mbs.invoke(name, "getCaptureFiles", new Object[] { id },
                new String[] { String.class.getName() });
        // The archive is expected as <capture id>.zip in java.io.tmpdir, not in the configuration
        // directory.
        assertEquals(new File(System.getProperty("java.io.tmpdir"), id + ".zip").getAbsolutePath(), files[0]);
        java.util.zip.ZipFile zip = new java.util.zip.ZipFile(files[0]);
        assertTrue(zip.getEntry("till.log") != null);
        zip.close();
        mbs.invoke(name, "deleteCapture", new Object[] { id }, new String[] { String.class.getName() });
    }

    @Test
    public void wildcardPatternTakesParenthesesLiterally() {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        WildcardFilenameFilter filter = new WildcardFilenameFilter(new File(dir, "till(1)*.log").getPath());
        // The * matches nothing here, so the name matches only if "(1)" is taken as literal
        // characters.
        assertTrue(filter.accept(dir, "till(1).log"));
    }
}
