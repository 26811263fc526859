/*
 * Drives a gauge monitor entirely through MBean server calls. A plain Till MBean supplies the
 * observed value, and a listener collects the monitor's notifications while the test changes the
 * queue length between sleeps. The same monitor then records samples for a time window. The test
 * then unregisters it and creates it again under the same ObjectName, and reads both the settings
 * and the earlier samples back. Each run sets a fresh temporary configuration directory before the
 * agent starts, and tearDown stops the agent and clears the directory again.
 */
package com.ibm.retail.si.mgmt.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.AgentTests;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * A gauge monitor created in the agent (as the master agent does) sends
 * warning/alert notifications when the observed value crosses its thresholds,
 * records samples, and keeps its recording settings in the record database
 * (MonitorRecords.dat) for a monitor registered again under the same Id, which reads the
 * samples recorded before.
 */
public class GaugeMonitorTest {

    /**
     * A standard MBean interface: because its name is the implementation class name plus MBean,
     * the server exposes getQueueLength as the read-only attribute QueueLength that the monitor
     * observes.
     */
    public interface TillMBean {
        int getQueueLength();
    }

    public static class Till implements TillMBean {
        /**
         * Volatile so that a write by the test thread is visible to any other thread that reads
         * the attribute, such as one sampling it every granularity period.
         */
        volatile int queueLength;

        public int getQueueLength() {
            return queueLength;
        }
    }

    private File dir;

    @After
    public void tearDown() {
        AgentTests.stopAgent();
        // Reset after the agent stops so that an agent started by a later test is not created with
        // this test's temporary directory.
        MgmtAgentFactory.setConfigurationDirectory(null);
    }

    @Test(timeout = 60000)
    public void thresholdsRecordingAndRecords() throws Exception {
        dir = Files.createTempDirectory("rmamon").toFile();
        // Set before startAgent so the agent is created with this directory.
        MgmtAgentFactory.setConfigurationDirectory(dir.getPath());
        MgmtAgent agent = AgentTests.startAgent();
        MBeanServer mbs = agent.getMBeanServer();

        Till till = new Till();
        ObjectName tillName = new ObjectName("generalagent:type=Till");
        mbs.registerMBean(till, tillName);
        // This exact name is created again below, where the new monitor is expected to find the
        // stored settings by it.
        ObjectName mon = new ObjectName("generalagent:SIFMBean=true,SIFComponent=MGMT,Id=TillQueueMonitor");
        mbs.createMBean(RMAGaugeMonitor.class.getName(), mon);
        mbs.invoke(mon, "addObservedObject", new Object[] { tillName }, new String[] { ObjectName.class.getName() });
        mbs.setAttribute(mon, new Attribute("ObservedAttribute", "QueueLength"));
        // At 100 ms per sample, each 500 ms sleep below spans several samples, so each threshold
        // crossing is seen.
        mbs.setAttribute(mon, new Attribute("GranularityPeriod", Long.valueOf(100)));
        // With HighWarning 5 and HighError 10, a queue length of 0 is below both, 7 lies in the
        // warning band, and 12 is above the error threshold.
        mbs.setAttribute(mon, new Attribute("HighWarning", Double.valueOf(5)));
        mbs.setAttribute(mon, new Attribute("HighError", Double.valueOf(10)));
        final List<Notification> received = new ArrayList<Notification>();
        // The listener may run on a thread other than the test's, so additions are synchronized
        // and the assertions read the list under the same lock.
        mbs.addNotificationListener(mon, (n, hb) -> {
            synchronized (received) {
                received.add(n);
            }
        }, null, null);
        mbs.invoke(mon, "start", null, null);
        // A few samples at 0 come first, so the first crossing is a rise from below both
        // thresholds to 7.
        Thread.sleep(400);
        till.queueLength = 7;
        Thread.sleep(500);
        till.queueLength = 12;
        Thread.sleep(500);
        mbs.invoke(mon, "stop", null, null);
        synchronized (received) {
            // Further notifications may arrive, so only the count's lower bound and the order of
            // the first two are checked: the warning for 7, then the alert for 12.
            assertTrue(received.toString(), received.size() >= 2);
            assertTrue(received.get(0) instanceof com.ibm.retail.si.mgmt.notifications.RtlMonitoredWarningNotification);
            assertTrue(received.get(1) instanceof com.ibm.retail.si.mgmt.notifications.RtlMonitoredAlertNotification);
        }

        long start = System.currentTimeMillis();
        mbs.setAttribute(mon, new Attribute("RecordingRate", Long.valueOf(100)));
        mbs.setAttribute(mon, new Attribute("StartTime", Long.valueOf(start)));
        mbs.setAttribute(mon, new Attribute("RecordingDuration", Long.valueOf(60000)));
        mbs.invoke(mon, "startRecording", null, null);
        // The values 0 to 4 are set 150 ms apart, about 750 ms in all; at one sample per 100 ms,
        // asking for at least three leaves room for scheduling delays.
        for (int i = 0; i < 5; i++) {
            till.queueLength = i;
            Thread.sleep(150);
        }
        // The start time is passed as a primitive, hence the "long" signature; the row count of
        // the result is what the assertions check.
        Object[][] data = (Object[][]) mbs.invoke(mon, "getRecordedData", new Object[] { Long.valueOf(start) },
                new String[] { "long" });
        assertTrue("recorded " + data.length, data.length >= 3);

        // registered again under the same Id, the monitor reads its settings back from the database
        mbs.unregisterMBean(mon);
        // Created with no attributes set, so any StartTime or RecordingRate it reports must come
        // from the stored records.
        mbs.createMBean(RMAGaugeMonitor.class.getName(), mon);
        assertEquals(Long.valueOf(start), mbs.getAttribute(mon, "StartTime"));
        assertEquals(Long.valueOf(100), mbs.getAttribute(mon, "RecordingRate"));
        // and the samples of the earlier registration, before it records one of its own
        Object[][] again = (Object[][]) mbs.invoke(mon, "getRecordedData", new Object[] { Long.valueOf(start) },
                new String[] { "long" });
        // The check is at least as many rows, not equality, so rows added after the first read do
        // not break it.
        assertTrue("recorded again " + again.length, again.length >= data.length);
        mbs.unregisterMBean(mon);
    }
}
