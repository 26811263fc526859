/*
 * Tests store and forward in the agent's event control. The main test writes a configuration file
 * turning it on, points the factory at that temporary directory, starts the agent and registers a
 * TillEvents MBean that raises RtlInformationNotification. It registers a master connection whose
 * emitter hands out events through fetchEvents, fires events after the last fetch, releases the
 * agent, restarts it and fetches from the old sequence number until null. Two short tests check
 * that EventBufferDataImpl keeps a sequence number and that MgmtAgentConfigurationImpl persists a
 * Windows path. tearDown resets the factory directory and the config-file property.
 */
package com.ibm.retail.si.mgmt.eventcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.AgentTests;
import com.ibm.retail.si.mgmt.MgmtAgentConfigurationImpl;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * With store and forward on, notifications of the agent's MBeans are
 * buffered per master agent under the event storage directory and handed out
 * by fetchEvents, also those raised while the master was not fetching and
 * those still on disk after the agent restarted.
 */
public class StoreAndForwardTest {

    /**
     * Empty standard MBean interface, so TillEvents registers with no attributes and only sends
     * notifications.
     */
    public interface TillEventsMBean {
    }

    public static class TillEvents extends NotificationBroadcasterSupport implements TillEventsMBean {
        void fire(String msg) {
            sendNotification(new RtlInformationNotification(this, msg));
        }
    }

    @After
    public void tearDown() {
        AgentTests.stopAgent();
        // Both settings are reset so later tests read the default configuration again.
        MgmtAgentFactory.setConfigurationDirectory(null);
        System.clearProperty("com.ibm.retail.si.mgmt.config.file");
    }

    @Test(timeout = 60000)
    public void eventsBufferedForMasterAcrossRestart() throws Exception {
        File dir = Files.createTempDirectory("rmasaf").toFile();
        FileWriter w = new FileWriter(new File(dir, "saftest.pro"));
        // Uses the rmi protocol and turns store and forward on for this agent.
        w.write("com.ibm.retail.si.mgmt.generalagent.protocol=rmi\n"
                + "com.ibm.retail.si.mgmt.eventcontrol.storeandforward=true\n");
        w.close();
        System.setProperty("com.ibm.retail.si.mgmt.config.file", "saftest.pro");
        // Both the file name and the directory must be set before startAgent reads the
        // configuration.
        MgmtAgentFactory.setConfigurationDirectory(dir.getPath());

        MBeanServer mbs = AgentTests.startAgent().getMBeanServer();
        TillEvents till = register(mbs);
        EventControlMBean control = (EventControlMBean) javax.management.JMX.newMBeanProxy(mbs,
                new ObjectName(EventControlMBean.OBJECT_NAME), EventControlMBean.class);
        assertTrue(control.isStoreAndForwardEnabled());
        EventEmitterMBean emitter = javax.management.JMX.newMBeanProxy(mbs,
                control.registerAgentConnection("store.master", "c1"), EventEmitterMBean.class);
        emitter.start();
        till.fire("while connected");
        // Fetching from sequence number 0 returns the one event raised so far.
        EventCollection events = emitter.fetchEvents(0, 100, 2000);
        assertEquals("[while connected]", messages(events).toString());
        // the next fetch acknowledges what was received
        assertEquals(null, emitter.fetchEvents(events.getLastEventSeqNo(), 100, 200));

        till.fire("after last fetch 1");
        till.fire("after last fetch 2");
        // Two events are fired but not fetched before the release; the test expects them on disk
        // under data/events/store.master.
        MgmtAgentFactory.releaseGeneralAgent();
        assertTrue(new File(dir, "data/events/store.master").isDirectory());

        // The restarted agent needs TillEvents registered again; a new connection, c2, under the
        // same master name gets the stored events.
        mbs = AgentTests.startAgent().getMBeanServer();
        register(mbs);
        control = (EventControlMBean) javax.management.JMX.newMBeanProxy(mbs,
                new ObjectName(EventControlMBean.OBJECT_NAME), EventControlMBean.class);
        emitter = javax.management.JMX.newMBeanProxy(mbs,
                control.registerAgentConnection("store.master", "c2"), EventEmitterMBean.class);
        emitter.start();
        // the queue and the buffer may be stored as two files, handed out one per fetch
        List got = new ArrayList();
        // Starts after the last sequence number acknowledged before the restart and passes each
        // batch's last number on until fetchEvents returns null.
        for (long seqNo = events.getLastEventSeqNo(); (events = emitter.fetchEvents(seqNo, 100, 2000)) != null;
                seqNo = events.getLastEventSeqNo()) {
            got.addAll(messages(events));
        }
        assertTrue(got.toString(), got.contains("after last fetch 1") && got.contains("after last fetch 2"));
        // The event acknowledged before the restart must not be handed out again.
        assertTrue(got.toString(), !got.contains("while connected"));
    }

    @Test
    public void sequenceNumberOfMasterNamedWithSpaceAndColonKeptAcrossRestart() throws Exception {
        MgmtAgentConfigurationImpl config = new MgmtAgentConfigurationImpl();
        config.setProperty(EventManager.PROP_EVENT_STORAGE_ROOT, Files.createTempDirectory("rmaseq").toString());
        // A master name with a space and a colon, sequence 42, written by one instance and read
        // back by a fresh one.
        new EventBufferDataImpl(config).persistLastEventSequenceNumber("store master:10150", 42);
        assertEquals(42, new EventBufferDataImpl(config).getLastEventSequenceNumber("store master:10150"));
    }

    @Test
    public void windowsStorageRootKeptWhenConfigurationPersisted() throws Exception {
        File dir = Files.createTempDirectory("rmacfg").toFile();
        FileWriter w = new FileWriter(new File(dir, "saftest.pro"));
        // Java escapes write C:\\rma\\events into the file, which a properties reader turns into
        // single backslashes.
        w.write(EventManager.PROP_EVENT_STORAGE_ROOT + "=C:\\\\rma\\\\events\n");
        w.close();
        MgmtAgentFactory.setConfigurationDirectory(dir.getPath());
        MgmtAgentConfigurationImpl config = new MgmtAgentConfigurationImpl("saftest.pro");
        // The value with single backslashes must come back unchanged after persist and a fresh
        // reload of the file.
        config.setProperty(EventManager.PROP_EVENT_STORAGE_ROOT, "D:\\rma\\events");
        config.persist();
        assertEquals("D:\\rma\\events",
                new MgmtAgentConfigurationImpl("saftest.pro").getProperty(EventManager.PROP_EVENT_STORAGE_ROOT));
    }

    private static TillEvents register(MBeanServer mbs) throws Exception {
        TillEvents till = new TillEvents();
        mbs.registerMBean(till, new ObjectName("generalagent:SIFMBean=true,Id=TillEvents"));
        return till;
    }

    /**
     * Collects each notification's message in the order fetchEvents returned them.
     */
    private static List messages(EventCollection events) {
        List list = new ArrayList();
        Notification[] n = events.getEvents();
        for (int i = 0; i < n.length; i++) {
            list.add(n[i].getMessage());
        }
        return list;
    }
}
