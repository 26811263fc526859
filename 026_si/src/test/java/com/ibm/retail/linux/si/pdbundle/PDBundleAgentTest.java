/*
 * Starts the PD bundle agent inside the test JVM, with its RMI port set to a port just found free,
 * then connects to it as a JMX client. XML written to the external notification server's socket is
 * checked as it comes back as PDbundle notifications, gathered in a list that the test waits on
 * under its own lock. The fields connector, mbsc and ens are shared with tearDown. tearDown stops
 * the external server, closes the connection, clears the port property and releases the general
 * agent, so the next test starts with no agent. The bundle configuration calls at the end run only
 * where the script file can be executed.
 */
package com.ibm.retail.linux.si.pdbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.remote.RMIConnectorHelper;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * PDBundleAgent.main registers the external notification server and the PD bundle MBean in
 * the general agent; XML sent to the server's socket reaches a JMX client of the agent as the
 * bundle MBean's notifications, also when it arrives in segments, a malformed document does
 * not; the bundle operations run /usr/sbin/posIBM_pdbundleconf (the stand-in of stubs/scripts,
 * where installed).
 */
public class PDBundleAgentTest {

    private JMXConnector connector;
    private MBeanServerConnection mbsc;
    /**
     * Set only after the ExternalServer name has been found through mbsc, so a non-null ens always
     * comes with a usable mbsc in tearDown.
     */
    private ObjectName ens;

    @After
    public void tearDown() throws Exception {
        if (ens != null) {
            // The stop goes through the JMX connection, so it has to come before the connector is
            // closed below.
            mbsc.invoke(ens, "stop", null, null);
        }
        if (connector != null) {
            connector.close();
        }
        // Clearing the property and releasing the agent lets a later test create a fresh general
        // agent on a port of its own.
        System.clearProperty("com.ibm.retail.si.rmiPort");
        MgmtAgentFactory.releaseGeneralAgent();
    }

    /** Sends the document, each part written and flushed on its own, a pause between them. */
    private static void send(int port, String... xml) throws Exception {
        Socket socket = new Socket("127.0.0.1", port);
        OutputStream out = socket.getOutputStream();
        for (int i = 0; i < xml.length; i++) {
            if (i > 0) {
                // The pause means each part is written and flushed on its own, apart from the
                // rest, which is the split-document case the test checks later.
                Thread.sleep(300);
            }
            out.write(xml[i].getBytes("UTF-8"));
            out.flush();
        }
        // Half-closing marks the end of the document. The read then blocks until the server
        // answers or closes its side, so the socket is not closed before the server has taken the
        // message.
        socket.shutdownOutput();
        socket.getInputStream().read();
        socket.close();
    }

    @Test(timeout = 90000)
    public void externalNotificationsReachJmxClient() throws Exception {
        // Binding port 0 and closing it yields a free port number. That number must be in the
        // rmiPort property before main runs, because the agent reads it at start-up.
        ServerSocket free = new ServerSocket(0);
        System.setProperty("com.ibm.retail.si.rmiPort", String.valueOf(free.getLocalPort()));
        free.close();
        PDBundleAgent.main(new String[0]);

        // the agent binds its connector server after start returns
        for (int i = 0; connector == null; i++) {
            try {
                connector = new RMIConnectorHelper().getConnector(
                        MgmtAgentFactory.getGeneralAgent().getDeviceInfo(), null);
            } catch (MgmtException e) {
                // After 61 failed attempts 500 ms apart (about 30 s), the last MgmtException is
                // rethrown so the test fails with its cause.
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        mbsc = connector.getMBeanServerConnection();
        // Only the first name matching the pattern is used. next() throws if the agent registered
        // no ExternalServer MBean.
        ens = (ObjectName) mbsc.queryNames(new ObjectName("generalagent:Id=ExternalServer,*"), null)
                .iterator().next();
        ObjectName bundle = (ObjectName) mbsc.queryNames(new ObjectName("generalagent:Id=PDbundle,*"), null)
                .iterator().next();
        // The listener adds to this list on a JMX client thread while the test thread reads it, so
        // both sides synchronize on the list, and notifyAll wakes the waiting loops below.
        final List received = new ArrayList();
        mbsc.addNotificationListener(bundle, new NotificationListener() {
            public void handleNotification(Notification n, Object handback) {
                synchronized (received) {
                    received.add(n);
                    received.notifyAll();
                }
            }
        }, null, null);

        int port = ((Integer) mbsc.getAttribute(ens, "Port")).intValue();
        send(port, "<Message type=\"pdbundle.created\"><PDBundle info=\"lane7-1.tgz\" msg=\"written\"/></Message>");
        // This PDBundle element is opened but never closed, so the document is not well formed.
        // With three sends and an expected count of 2, this one must produce no notification.
        send(port, "<Message type=\"pdbundle.deleted\"><PDBundle info=\"lane3-1.tgz\" msg=\"removed\"></Message>");
        send(port, "<Message type=\"pdbundle.alert\"><PDBundle info=\"disk full\" msg=\"low space\"/></Message>");
        synchronized (received) {
            long end = System.currentTimeMillis() + 20000;
            // Waits in 1 s slices for at most 20 s. A timeout does not throw here; the count
            // assertion below reports it.
            while (received.size() < 2 && System.currentTimeMillis() < end) {
                received.wait(1000);
            }
        }
        // The extra half second gives any unexpected third notification, such as one from the
        // malformed document, time to arrive before the count is checked.
        Thread.sleep(500);
        assertEquals(received.toString(), 2, received.size());
        Notification created = (Notification) received.get(0);
        // The created message maps to the information type, with the message type as its text and
        // "PD:" followed by the info attribute as user data: info "lane7-1.tgz" becomes
        // "PD:lane7-1.tgz".
        assertEquals("RtlInformationNotification", created.getType());
        assertEquals("pdbundle.created", created.getMessage());
        assertEquals("PD:lane7-1.tgz", created.getUserData());
        Notification alert = (Notification) received.get(1);
        // The alert message maps to the warning type, so the notification type depends on the
        // message type and not on the order of arrival.
        assertEquals("RtlWarningNotification", alert.getType());
        assertEquals("PD:disk full", alert.getUserData());

        // a document that arrives in two segments is read whole
        send(port, "<Message type=\"pdbundle.created\"><PDBundle ", "info=\"lane9-2.tgz\" msg=\"written\"/></Message>");
        synchronized (received) {
            long end = System.currentTimeMillis() + 20000;
            // Same bounded wait as above, now for the third notification, the one from the split
            // document.
            while (received.size() < 3 && System.currentTimeMillis() < end) {
                received.wait(1000);
            }
        }
        assertEquals(received.toString(), 3, received.size());
        assertEquals("PD:lane9-2.tgz", ((Notification) received.get(2)).getUserData());

        // only "all" lists devices; any other status gives an empty list rather than a bare shell
        assertEquals(0, ((List) mbsc.invoke(bundle, "posDevices", new Object[] { "online" },
                new String[] { "java.lang.String" })).size());

        // From here on, a missing or non-executable script skips the rest of the test rather than
        // failing it. All the notification checks above have already passed by then.
        Assume.assumeTrue("posIBM_pdbundleconf not installed", new File("/usr/sbin/posIBM_pdbundleconf").canExecute());
        String[] strings = { "java.lang.String", "java.lang.String", "java.lang.String" };
        // updateConfigInfo returns nothing. Its second argument, "3", is what bundleConfigInfo
        // then reports under MAXBUNDLES.
        assertNull(mbsc.invoke(bundle, "updateConfigInfo", new Object[] { "5", "3", "100" }, strings));
        assertEquals("3", ((Map) mbsc.invoke(bundle, "bundleConfigInfo", null, null)).get(PDbundle.MAXBUNDLES));
        // generateBundle returns the path of the new bundle file, which is trimmed before it is
        // checked on disk.
        String file = ((String) mbsc.invoke(bundle, "generateBundle", new Object[] { "lane7" },
                new String[] { "java.lang.String" })).trim();
        assertTrue(file, new File(file).isFile());
        List bundles = (List) mbsc.invoke(bundle, "currentBundles", null, null);
        // Entries of currentBundles carry neither directory nor suffix, and the first entry must
        // be the bundle just made: a file ".../lane7-1.tgz" must match an entry "lane7-1".
        assertTrue(bundles.toString(), file.endsWith("/" + bundles.get(0) + ".tgz"));
    }
}
