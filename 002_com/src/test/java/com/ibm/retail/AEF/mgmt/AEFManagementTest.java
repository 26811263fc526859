/*
 * Starts the AEF on the terminal simulator and checks its management side: the MBeans a JMX client
 * finds in the general agent, LoggerControl over RMI setting levels and sending a logger's records
 * to a socket, and HealthMonitor reporting a health server that stops or ends its stream. Other
 * tests act as a raw health-server client, and check MemoryFileHandler's buffer clearing and file
 * encoding. Each test gets a fresh controller, and stop closes any JMX connector still open before
 * stopping it.
 */
package com.ibm.retail.AEF.mgmt;

import static org.junit.Assert.*;

import com.ibm.retail.AEF.client.HealthMonitor;
import com.ibm.retail.AEF.event.HealthEvent;
import com.ibm.retail.AEF.event.HealthListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.retail.AEF.util.LoggerControl;
import com.ibm.retail.AEF.util.MemoryFileHandler;
import com.ibm.retail.si.util.AEFException;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.After;
import org.junit.Test;

/**
 * Management: the AEF on the terminal simulator registers its MBeans in the JMX general
 * agent, its LoggerControl sets log levels over RMI, and a client's HealthMonitor reports the
 * AEF's health server going away.
 */
public class AEFManagementTest {
    private final SimulatedController controller = new SimulatedController();
    /**
     * Kept in a field so stop can close it when an assertion fails before the test closes it; the
     * test nulls it once it has closed it itself.
     */
    private JMXConnector connector;

    @After
    public void stop() throws Exception {
        // The connector talks to the registry on the controller's port, so it is closed before the
        // controller stops.
        if (connector != null)
            connector.close();
        controller.stop();
    }

    @Test(timeout = 180000)
    public void mbeansLoggerControlAndHealthMonitor() throws Exception {
        AEFSession session = controller.session();

        // The agent name is "CC." plus the port; with port 1099 it would be "CC.1099", bound at
        // /CC.1099 in the RMI registry on that same port.
        String agent = "CC." + controller.port;
        connector = JMXConnectorFactory.connect(new JMXServiceURL(
                "service:jmx:rmi:///jndi/rmi://127.0.0.1:" + controller.port + "/" + agent));
        MBeanServerConnection mbs = connector.getMBeanServerConnection();
        Map<String, ObjectName> beans = new HashMap<String, ObjectName>();
        // Each AEF MBean is keyed by its AEFType property, so the assertion below can look up the
        // ones it needs by type; a later name with the same type replaces an earlier one.
        for (Object name : mbs.queryNames(new ObjectName("generalagent:SIFComponent=AEF,*"), null))
            beans.put(((ObjectName) name).getKeyProperty("AEFType"), (ObjectName) name);
        // The found map is the failure message, showing which types were present.
        assertTrue(beans.toString(), beans.keySet().containsAll(
                java.util.Arrays.asList("Session", "SessionServer", "SessionFactory", "EventQueue", "Version")));
        assertEquals("101", mbs.getAttribute(beans.get("Session"), "SessionID"));
        assertEquals("serverActive", mbs.getAttribute(beans.get("SessionServer"), "ServerState"));
        connector.close();
        connector = null;

        // An RMI stub from the controller's registry; every call below goes over RMI to the AEF.
        LoggerControl loggers = (LoggerControl) controller.registry.lookup("LoggerControl");
        assertTrue(loggers.getLoggerNames().contains("AEF.SessionTrace.Term101"));
        loggers.setLoggerLevel("AEF.SessionTrace.Term101", "FINE");
        try {
            // An unknown logger name must be refused with an AEFException rather than accepted.
            loggers.setLoggerLevel("no.such.logger", "FINE");
            fail("level of a logger that does not exist");
        } catch (AEFException expected) {
        }
        // the AEF's own loggers (commons-logging on JDK logging): a level and a socket handler set
        // through LoggerControl get its debug output, e.g. LoggerControlImpl's own
        String own = "com.ibm.retail.AEF.util.LoggerControlImpl";
        assertTrue(loggers.getLoggerNames().contains(own));
        // Port 0 gives a free loopback port; closing the resource at the end also ends the accept
        // if nothing connected.
        try (ServerSocket sink = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            loggers.setLoggerLevel(own, "FINE");
            // The handler connects to the sink, so the accept below returns only once the AEF has
            // opened the connection.
            loggers.addSocketHandler(own, "127.0.0.1", sink.getLocalPort());
            try (Socket records = sink.accept()) {
                // Set again after the connection exists, so the "Level set for logger" record is
                // produced while the socket handler is attached.
                loggers.setLoggerLevel(own, "FINE");
                // A missing record then fails with a read timeout after 10 seconds instead of
                // blocking until the test's own timeout.
                records.setSoTimeout(10000);
                StringBuilder xml = new StringBuilder();
                byte[] buf = new byte[4096];
                // Appends each chunk read until the marker text appears; a read returning -1
                // (stream ended) stops the loop too, leaving the assertion to fail.
                for (int n; xml.indexOf("Level set for logger") < 0 && (n = records.getInputStream().read(buf)) > 0;)
                    xml.append(new String(buf, 0, n, "UTF-8"));
                assertTrue(xml.toString(), xml.indexOf("Level set for logger") >= 0);
            }
            loggers.removeSocketHandler(own, "127.0.0.1", sink.getLocalPort());
        }

        final LinkedBlockingQueue<HealthEvent> health = new LinkedBlockingQueue<HealthEvent>();
        HealthListener listener = new HealthListener() {
            public void healthStatusChanged(HealthEvent e) {
                health.add(e);
            }
        };
        HealthMonitor.getInstance().startMonitoring(listener, session);
        try {
            // Four quiet seconds show a running health server is not reported as a change.
            assertNull("healthy server reported", health.poll(4, TimeUnit.SECONDS));
            // Stopping the controller takes the health server down; the monitor has 20 seconds to
            // report status 0.
            controller.stop();
            HealthEvent down = health.poll(20, TimeUnit.SECONDS);
            assertNotNull("no health event after the AEF stopped", down);
            assertEquals(0, down.getHealthStatus());
        } finally {
            // The monitor is a shared instance, so the listener is removed even when an assertion
            // fails.
            HealthMonitor.getInstance().stopMonitoring(listener);
        }
    }

    /** A health server that ends each connection's stream instead of answering the ping is reported down. */
    @Test(timeout = 60000)
    public void aHealthServerThatEndsTheStreamIsReportedDown() throws Exception {
        // Holds every accepted socket so none is closed; only its output is ended.
        final java.util.List<Socket> ended = new java.util.ArrayList<Socket>();
        try (final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Accepts until the server socket closes at the end of the try, which makes accept
            // throw and ends the thread.
            Thread closer = new Thread(() -> {
                try {
                    while (true) {
                        Socket s = server.accept();
                        // The client sees end of stream where it expects the ping's answer, while
                        // the connection itself stays open.
                        s.shutdownOutput();
                        ended.add(s);
                    }
                } catch (java.io.IOException closed) {
                }
            });
            // As a daemon the thread can never keep the JVM running.
            closer.setDaemon(true);
            closer.start();
            final InetSocketAddress address = new InetSocketAddress(server.getInetAddress(), server.getLocalPort());
            // A session whose only answer is the health server address; every other method returns
            // null.
            AEFSession session = (AEFSession) Proxy.newProxyInstance(AEFSession.class.getClassLoader(),
                    new Class<?>[] {AEFSession.class}, (proxy, method, args) -> "getHealthServerAddress".equals(method.getName()) ? address : null);
            final LinkedBlockingQueue<HealthEvent> health = new LinkedBlockingQueue<HealthEvent>();
            HealthListener listener = new HealthListener() {
                public void healthStatusChanged(HealthEvent e) {
                    health.add(e);
                }
            };
            HealthMonitor.getInstance().startMonitoring(listener, session);
            try {
                HealthEvent down = health.poll(20, TimeUnit.SECONDS);
                assertNotNull("a server that ends the stream reported healthy", down);
                assertEquals(0, down.getHealthStatus());
            } finally {
                HealthMonitor.getInstance().stopMonitoring(listener);
            }
        }
    }

    /** A health client that sends a ping and then closes its side gets its echo, then the end. */
    @Test(timeout = 180000)
    public void theHealthServerEndsAConnectionItsClientHalfCloses() throws Exception {
        InetSocketAddress address = controller.session().getHealthServerAddress();
        try (Socket client = new Socket(address.getHostString(), address.getPort())) {
            client.setSoTimeout(10000);
            // The server echoes the byte it gets, so the same value 7 must come back.
            client.getOutputStream().write(7);
            assertEquals(7, client.getInputStream().read());
            // Half-closing the output makes the server read end of stream and close its side, so
            // the next read returns -1.
            client.shutdownOutput();
            assertEquals(-1, client.getInputStream().read());
        }
    }

    /** A session trace buffer emptied by pushAndClear reads as empty, then holds only the later records. */
    @Test(timeout = 60000)
    public void aClearedTraceBufferHoldsOnlyTheRecordsAfterIt() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("aeftrace").toFile();
        MemoryFileHandler trace = new MemoryFileHandler(new File(dir, "trace%g.log").getPath(), 1, 3, Level.SEVERE);
        // Four records go into the buffer before it is cleared.
        for (int i = 0; i < 4; i++)
            trace.publish(new LogRecord(Level.INFO, "before " + i));
        trace.pushAndClear();
        // Right after pushAndClear the buffer must read as empty, not keep any of the four.
        assertEquals(0, trace.getLogRecordsAsStrings().length);
        trace.publish(new LogRecord(Level.INFO, "after"));
        String[] records = trace.getLogRecordsAsStrings();
        assertEquals(1, records.length);
        // Each string ends with ": " and the record's message, so only the later record may be
        // left.
        assertTrue(records[0], records[0].endsWith(": after"));
    }

    /** An encoding set on a session trace handler before its first dump is the one its file is written in. */
    @Test(timeout = 60000)
    public void aTraceFileIsWrittenInTheHandlersEncoding() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("aeftrace").toFile();
        MemoryFileHandler trace = new MemoryFileHandler(new File(dir, "trace%g.log").getPath(), 1, 3, Level.SEVERE);
        // Set before the first SEVERE record, which is the one this test waits to see in the file.
        trace.setEncoding("UTF-16");
        trace.publish(new LogRecord(Level.SEVERE, "dumped"));
        String bytes = "";
        // In UTF-16 each ASCII character is written after a zero byte, and ISO-8859-1 turns each
        // byte into one char, so the text appears as zero-char pairs. The loop polls every 100 ms
        // because the file may appear later, leaving the 60-second timeout to fail the test.
        while (!bytes.contains("\0d\0u\0m\0p\0e\0d")) {
            Thread.sleep(100);
            File[] files = dir.listFiles();
            bytes = files.length == 0 ? "" : new String(java.nio.file.Files.readAllBytes(files[0].toPath()), "ISO-8859-1");
        }
    }
}
