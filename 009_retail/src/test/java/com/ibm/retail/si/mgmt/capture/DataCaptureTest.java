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
 * E6: a solicited capture of the RMA data capture MBean has the agent's
 * JVMEnvironment MBean write a javacore, copies it into the capture directory
 * and reports the result by a DataCaptureNotification.
 */
public class DataCaptureTest {

    private String savedHome;

    @After
    public void tearDown() {
        AgentTests.stopAgent();
        MgmtAgentFactory.setConfigurationDirectory(null);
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
        System.setProperty("rma.home", dir.getPath());
        MgmtAgentFactory.setConfigurationDirectory(dir.getPath());
        MgmtAgent agent = AgentTests.startAgent();
        MBeanServer mbs = agent.getMBeanServer();
        ObjectName name = new ObjectName("generalagent" + RMADataCaptureMBean.OBJECT_NAME_BASE
                + ",SystemId=" + agent.getDeviceInfo().getSystemId());
        mbs.registerMBean(new RMADataCaptureMBean(), name);

        final Notification[] done = new Notification[1];
        mbs.addNotificationListener(name, (n, hb) -> {
            synchronized (done) {
                done[0] = n;
                done.notifyAll();
            }
        }, null, null);
        String id = (String) mbs.invoke(name, "capture", new Object[] { "capture.solicited", Long.valueOf(30000) },
                new String[] { String.class.getName(), "long" });
        synchronized (done) {
            long end = System.currentTimeMillis() + 30000;
            while (done[0] == null && System.currentTimeMillis() < end) {
                done.wait(500);
            }
        }
        assertTrue(String.valueOf(done[0]), done[0] instanceof DataCaptureNotification);
        assertEquals("SUCCESS", mbs.invoke(name, "getCaptureResult", new Object[] { id },
                new String[] { String.class.getName() }));
        String[] files = (String[]) mbs.invoke(name, "getCaptureFiles", new Object[] { id },
                new String[] { String.class.getName() });
        boolean javacore = false;
        for (int i = 0; i < files.length; i++) {
            File f = new File(files[i]);
            javacore |= f.getName().startsWith("javacore") && f.length() > 0;
        }
        assertTrue(java.util.Arrays.toString(files), javacore);
        mbs.invoke(name, "deleteCapture", new Object[] { id }, new String[] { String.class.getName() });
        assertTrue(!new File(files[0]).exists());
    }
}
