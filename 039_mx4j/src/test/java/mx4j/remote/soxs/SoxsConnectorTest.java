/*
 * Starts a soxs JMX connector server over an MBeanServer that holds a Counter MBean, then connects
 * a client to it and checks, through the client connection, attribute reads and writes,
 * operations, notification listeners, how failures come back and what the client sees when the
 * server stops. start builds the connector server from a soxs URL with port 0, passing a
 * LoopbackFactory in the environment, registers the server as an MBean, starts it and only then
 * connects, using the port the factory's socket was bound to. Each test uses the fields set by
 * start, and stop closes the client before stopping the server. A test that stops the server
 * itself sets the field to null so that stop skips it.
 */
package mx4j.remote.soxs;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A soxs JMXConnectorServer made by JMXConnectorServerFactory, registered and started as
 * its hosts do, serving an MBeanServer on a loopback port; a client from JMXConnectorFactory.
 */
public class SoxsConnectorTest {
    public interface CounterMBean {
        int getCount();

        void setCount(int count);

        int add(int n);

        void ping(String text);

        void fail() throws Exception;
    }

    /**
     * The MBean the tests drive: count starts at 0, and each ping sends a notification of type
     * test.ping whose sequence number is 1, 2, 3 and so on, with the given text as its message.
     */
    public static class Counter extends NotificationBroadcasterSupport implements CounterMBean {
        private int count;
        private long seq;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int add(int n) {
            // Returns the total after adding, so with count at 40, add(2) gives 42.
            return count += n;
        }

        public void ping(String text) {
            sendNotification(new Notification("test.ping", this, ++seq, text));
        }

        public void fail() throws Exception {
            // A checked exception thrown by an operation reaches the caller wrapped in an
            // MBeanException, which is what failuresComeBackAsTheirJmxExceptions checks.
            throw new Exception("failed on purpose");
        }
    }

    /**
     * Exposes the number of deliveries as the attribute "Received", which the tests read directly
     * on the server.
     */
    public interface SinkMBean {
        int getReceived();
    }

    /** A listener MBean on the server side, for the ObjectName forms of add/removeNotificationListener. */
    public static class Sink implements SinkMBean, NotificationListener {
        private int received;

        public int getReceived() {
            return received;
        }

        /**
         * Counts every delivery, so a listener registered twice counts each notification twice.
         */
        public void handleNotification(Notification n, Object handback) {
            received++;
        }
    }

    /** Listens on an ephemeral loopback port and remembers it. */
    static class LoopbackFactory implements RMIServerSocketFactory, Serializable {
        /**
         * Set only when the server calls createServerSocket, so start can read the port only after
         * server.start. It is transient because a ServerSocket can't be serialized along with the
         * factory.
         */
        transient ServerSocket socket;

        public ServerSocket createServerSocket(int port) throws IOException {
            // Ignores the requested port and binds port 0, so the system picks a free port, with a
            // backlog of 50 and on the loopback address only.
            return socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
    }

    private MBeanServer mbs;
    private JMXConnectorServer server;
    private JMXConnector connector;
    private ObjectName counter;

    @Before
    public void start() throws Exception {
        mbs = MBeanServerFactory.newMBeanServer();
        counter = new ObjectName("test:type=Counter");
        mbs.registerMBean(new Counter(), counter);
        LoopbackFactory factory = new LoopbackFactory();
        Map<String, Object> env = new HashMap<String, Object>();
        // The JMX factories look for the provider class in the package named by this prefix plus
        // the protocol, here mx4j.remote.soxs. The client environment needs the same entry.
        env.put("jmx.remote.protocol.provider.pkgs", "mx4j.remote");
        env.put(SoxsConnectorServer.SERVER_SOCKET_FACTORY, factory);
        server = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("soxs", "localhost", 0), env, mbs);
        // Registering the server as an MBean before starting it is the order its hosts use.
        mbs.registerMBean(server, new ObjectName("test:type=SoxsConnectorServer"));
        server.start();
        assertTrue(server.isActive());

        Map<String, Object> clientEnv = new HashMap<String, Object>();
        clientEnv.put("jmx.remote.protocol.provider.pkgs", "mx4j.remote");
        connector = JMXConnectorFactory.connect(
                new JMXServiceURL("soxs", "127.0.0.1", factory.socket.getLocalPort()), clientEnv);
    }

    @After
    public void stop() throws Exception {
        try {
            if (connector != null)
                connector.close();
        } catch (IOException e) {
            // already closed by the test
        }
        // server is null when a test has already stopped it.
        if (server != null)
            server.stop();
    }

    @Test(timeout = 60000)
    public void clientReadsInvokesAndReceivesNotifications() throws Exception {
        assertNotNull(connector.getConnectionId());
        MBeanServerConnection mbsc = connector.getMBeanServerConnection();
        // Compares the count seen through the connection with the server's own count, which
        // includes the Counter and the connector server MBean.
        assertEquals(mbs.getMBeanCount(), mbsc.getMBeanCount());
        assertTrue(mbsc.isRegistered(counter));

        assertEquals(0, mbsc.getAttribute(counter, "Count"));
        // The count goes 0, then 5 after add(5), is set to 40, then reaches 42 after add(2). The
        // last check reads 42 on the server side, so the writes were not only local to the client.
        assertEquals(5, mbsc.invoke(counter, "add", new Object[] {5}, new String[] {"int"}));
        mbsc.setAttribute(counter, new javax.management.Attribute("Count", 40));
        assertEquals(42, mbsc.invoke(counter, "add", new Object[] {2}, new String[] {"int"}));
        assertEquals(42, mbs.getAttribute(counter, "Count"));

        // Notifications are delivered on another thread, so they go into a queue that is polled
        // with a timeout.
        final BlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
        NotificationListener listener = new NotificationListener() {
            public void handleNotification(Notification n, Object handback) {
                received.add(new Object[] {n, handback});
            }
        };
        // The handback "hb" must come back with every notification delivered to this listener.
        mbsc.addNotificationListener(counter, listener, null, "hb");
        mbsc.invoke(counter, "ping", new Object[] {"one"}, new String[] {"java.lang.String"});
        mbsc.invoke(counter, "ping", new Object[] {"two"}, new String[] {"java.lang.String"});
        // Expects the notifications in the order the pings were sent.
        for (String text : Arrays.asList("one", "two")) {
            Object[] got = received.poll(10, TimeUnit.SECONDS);
            assertNotNull("notification " + text, got);
            assertEquals("test.ping", ((Notification)got[0]).getType());
            assertEquals(text, ((Notification)got[0]).getMessage());
            assertEquals("hb", got[1]);
        }
        mbsc.removeNotificationListener(counter, listener);
        mbsc.invoke(counter, "ping", new Object[] {"three"}, new String[] {"java.lang.String"});
        // After the listener is removed, no notification may arrive within one second.
        assertNull(received.poll(1, TimeUnit.SECONDS));

        // Only this test's client is connected.
        assertEquals(1, server.getConnectionIds().length);
    }

    @Test(timeout = 60000)
    public void objectNameListenersAreRemoved() throws Exception {
        ObjectName sink = new ObjectName("test:type=Sink");
        mbs.registerMBean(new Sink(), sink);
        MBeanServerConnection mbsc = connector.getMBeanServerConnection();
        // The same listener is added twice with a null filter and handback, so a single ping
        // counts 2.
        mbsc.addNotificationListener(counter, sink, null, null);
        mbsc.addNotificationListener(counter, sink, null, null);
        mbsc.invoke(counter, "ping", new Object[] {"one"}, new String[] {"java.lang.String"});
        assertEquals(2, mbs.getAttribute(sink, "Received"));
        // The four-argument form removes one matching registration, so the next ping adds 1 and
        // the count becomes 3.
        mbsc.removeNotificationListener(counter, sink, null, null);
        mbsc.invoke(counter, "ping", new Object[] {"two"}, new String[] {"java.lang.String"});
        assertEquals(3, mbs.getAttribute(sink, "Received"));
        // The two-argument form removes the remaining registrations, so the count stays at 3.
        mbsc.removeNotificationListener(counter, sink);
        mbsc.invoke(counter, "ping", new Object[] {"three"}, new String[] {"java.lang.String"});
        assertEquals(3, mbs.getAttribute(sink, "Received"));

        NotificationListener listener = new NotificationListener() {
            public void handleNotification(Notification n, Object handback) {
            }
        };
        try {
            // Adding a listener to an MBean that isn't registered must throw
            // InstanceNotFoundException at the client.
            mbsc.addNotificationListener(new ObjectName("test:type=None"), listener, null, null);
            fail();
        } catch (InstanceNotFoundException e) {
            // expected
        }
    }

    @Test(timeout = 60000)
    public void failuresComeBackAsTheirJmxExceptions() throws Exception {
        MBeanServerConnection mbsc = connector.getMBeanServerConnection();
        try {
            mbsc.getAttribute(counter, "Missing");
            fail();
        } catch (AttributeNotFoundException e) {
            // expected
        }
        try {
            mbsc.invoke(counter, "fail", new Object[0], new String[0]);
            fail();
        } catch (MBeanException e) {
            // The target exception is the one thrown by Counter.fail, carried back with its
            // message.
            assertEquals("failed on purpose", e.getTargetException().getMessage());
        }
        try {
            mbsc.getAttribute(new ObjectName("test:type=None"), "Count");
            fail();
        } catch (InstanceNotFoundException e) {
            // expected
        }

        // the server going away ends the client's connection
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        // Added before the server stops, so the close event can't be missed.
        connector.addConnectionNotificationListener(new NotificationListener() {
            public void handleNotification(Notification n, Object handback) {
                events.add(n.getType());
            }
        }, null, null);
        server.stop();
        assertFalse(server.isActive());
        // Cleared so that stop doesn't stop the server a second time.
        server = null;
        String type = events.poll(20, TimeUnit.SECONDS);
        // Either CLOSED or FAILED is accepted, because the client may see the end of the
        // connection as a normal close or as a failure.
        assertTrue(String.valueOf(type), JMXConnectionNotification.CLOSED.equals(type)
                || JMXConnectionNotification.FAILED.equals(type));
        try {
            // Once the connection has ended, calls must fail with an IOException.
            mbsc.getAttribute(counter, "Count");
            fail("connection closed");
        } catch (IOException e) {
            // expected
        }
    }
}
