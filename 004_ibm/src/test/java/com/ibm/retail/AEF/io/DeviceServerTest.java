/*
 * Tests JavaPOS services that reach local emulators through a DeviceServer on a loopback RMI
 * registry. The class setup picks a free port and points the rmiPort property and the registry at
 * it. It then creates the server and adds emulator entries together with proxy entries that name
 * those devices by deviceName, host and port. Each remote test finds a proxy entry through
 * JposServiceLoader, connects, opens the service with an Events object, and closes and disconnects
 * in a finally block. Other tests drive Queue, the tone emulator and the server's remote controls
 * directly, and the class teardown unexports the server and registry.
 */
package com.ibm.retail.AEF.io;

import static org.junit.Assert.*;

import com.ibm.retail.si.util.SIUtil;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.loader.JposServiceInstance;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;
import jpos.services.CashDrawerService14;
import jpos.services.EventCallbacks;
import jpos.services.POSPrinterService14;
import jpos.services.ToneIndicatorService14;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A DeviceServer on a loopback RMI registry serves the local emulators
 * (CashDrawerEmulator, POSPrinterEmulator) to the Proxy*Service JavaPOS services,
 * with their events coming back over RMI.
 */
public class DeviceServerTest {
    /**
     * Shared by every test: created once in startServer and unexported in stopServer, so one
     * test's leftover state on the server is seen by the next.
     */
    private static DeviceServer server;
    private static Registry registry;
    /**
     * Free loopback port chosen in startServer and used by the registry, the rmiPort property and
     * every proxy entry built by proxyEntry.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        // Binding port 0 lets the system choose a free port; try-with-resources closes the socket
        // at once so the registry can bind the same number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Set before the DeviceServer is constructed, so anything reading the property while it is
        // built sees the chosen port.
        System.setProperty("com.ibm.retail.si.rmiPort", Integer.toString(port));
        registry = SIUtil.getLocalRMIRegistry(port);
        server = new DeviceServer();
        // Entries go into the loader's global registry, so they last for the whole run and every
        // test finds them by logical name.
        JposEntryRegistry entries = JposServiceLoader.getManager().getEntryRegistry();
        entries.addJposEntry("TestDrawer", JposEntryFactory.newEmulatorEntry("CashDrawer", "TestDrawer"));
        entries.addJposEntry("TestPrinter", JposEntryFactory.newEmulatorEntry("POSPrinter", "TestPrinter"));
        entries.addJposEntry("RemoteDrawer", proxyEntry("CashDrawer", "RemoteDrawer", "TestDrawer"));
        entries.addJposEntry("RemotePrinter", proxyEntry("POSPrinter", "RemotePrinter", "TestPrinter"));
        // RemoteNothing asks the server for a device name that has no entry, which
        // unknownRemoteDeviceFailsToOpen relies on.
        entries.addJposEntry("RemoteNothing", proxyEntry("CashDrawer", "RemoteNothing", "NoSuchDevice"));
        // AddingDrawer starts as a plain emulator entry and is given AddingDevice as its
        // serviceClass, so directIO on it adds rather than emulating a drawer.
        JposEntry adding = JposEntryFactory.newEmulatorEntry("CashDrawer", "AddingDrawer");
        adding.addProperty("serviceClass", AddingDevice.class.getName());
        entries.addJposEntry("AddingDrawer", adding);
        entries.addJposEntry("RemoteAdding", proxyEntry("CashDrawer", "RemoteAdding", "AddingDrawer"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Passing true unexports even while calls are in progress, so a hung remote call cannot
        // keep the port bound after the tests.
        UnicastRemoteObject.unexportObject(server, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }

    /**
     * Builds a proxy entry from an emulator entry of the same category: serviceClass becomes Proxy
     * plus the category plus Service, e.g. "CashDrawer" gives ProxyCashDrawerService. The host,
     * port and deviceName properties tell the proxy which server device to reach.
     */
    private static JposEntry proxyEntry(String category, String name, String remoteName) {
        JposEntry e = JposEntryFactory.newEmulatorEntry(category, name);
        e.addProperty("serviceClass", "com.ibm.retail.AEF.io.Proxy" + category + "Service");
        e.addProperty("deviceServerHost", "127.0.0.1");
        e.addProperty("deviceServerPort", Integer.toString(port));
        e.addProperty("deviceName", remoteName);
        return e;
    }

    /** A device whose directIO adds the command to the number it is given. */
    public static class AddingDevice extends DeviceEmulator {
        /**
         * Factory taking the logical name and entry; it ignores both and returns a new device on
         * each call.
         */
        public static JposServiceInstance newInstance(String logicalName, JposEntry entry) {
            return new AddingDevice();
        }
        public void directIO(int command, int[] data, Object object) {
            // Changes the caller's array in place; through the proxy the test expects the changed
            // value back, e.g. command 3 with data {5} leaves 8.
            data[0] += command;
        }
    }

    /**
     * EventCallbacks whose latches let tests wait: statusUpdates opens after two status updates,
     * outputComplete after one output-complete event, whose ID is kept in outputID. The other
     * event kinds are ignored.
     */
    static class Events implements EventCallbacks {
        final CountDownLatch statusUpdates = new CountDownLatch(2);
        final CountDownLatch outputComplete = new CountDownLatch(1);
        /**
         * Volatile because events are delivered on an RMI thread while the test thread reads the
         * value; -1 means no completion yet.
         */
        volatile int outputID = -1;
        public void fireDataEvent(DataEvent e) { }
        public void fireDirectIOEvent(DirectIOEvent e) { }
        public void fireErrorEvent(ErrorEvent e) { }
        public void fireOutputCompleteEvent(OutputCompleteEvent e) { outputID = e.getOutputID(); outputComplete.countDown(); }
        public void fireStatusUpdateEvent(StatusUpdateEvent e) { statusUpdates.countDown(); }
        /**
         * A dynamic proxy whose handler returns null for every method serves as the event source
         * handed back by getEventSource.
         */
        final BaseControl source = (BaseControl) Proxy.newProxyInstance(BaseControl.class.getClassLoader(),
                new Class[] { BaseControl.class }, (proxy, method, args) -> null);
        public BaseControl getEventSource() { return source; }
    }

    @Test(timeout = 30000)
    public void remoteCashDrawerOpensAndReportsItsStatus() throws Exception {
        // findService then connect instantiate the ProxyCashDrawerService named by the
        // RemoteDrawer entry; open gives it the Events object that remote events are delivered to.
        JposServiceConnection c = JposServiceLoader.findService("RemoteDrawer");
        c.connect();
        CashDrawerService14 drawer = (CashDrawerService14) c.getService();
        Events events = new Events();
        drawer.open("RemoteDrawer", events);
        try {
            // Claim with a 1000 ms timeout and enable the device before reading its state, as
            // JavaPOS requires for these properties.
            drawer.claim(1000);
            drawer.setDeviceEnabled(true);
            assertFalse(drawer.getDrawerOpened());
            drawer.openDrawer();
            assertTrue(drawer.getDrawerOpened());
            // opened and closed again by the emulator, each told over RMI
            assertTrue(events.statusUpdates.await(10, TimeUnit.SECONDS));
        } finally {
            // Close before disconnect, inside finally, so a failed assertion still frees the
            // remote drawer for later tests sharing the server.
            drawer.close();
            c.disconnect();
        }
    }

    @Test(timeout = 30000)
    public void remotePrinterCompletesAsynchronousOutput() throws Exception {
        JposServiceConnection c = JposServiceLoader.findService("RemotePrinter");
        c.connect();
        POSPrinterService14 printer = (POSPrinterService14) c.getService();
        Events events = new Events();
        printer.open("RemotePrinter", events);
        try {
            printer.claim(1000);
            printer.setDeviceEnabled(true);
            assertEquals(437, printer.getCharacterSet());
            // In async mode printNormal returns before printing ends, so the test waits for the
            // OutputComplete event that comes back over RMI.
            printer.setAsyncMode(true);
            printer.printNormal(2, "total 1.00\n");
            assertTrue(events.outputComplete.await(10, TimeUnit.SECONDS));
        } finally {
            printer.close();
            c.disconnect();
        }
    }

    @Test(timeout = 30000)
    public void remotePrinterPrintsABitmapFileOfTheClient() throws Exception {
        // A four-byte file starting with 'BM' exists only on the client side; the test passes if
        // printBitmap completes without throwing.
        File logo = File.createTempFile("logo", ".bmp");
        logo.deleteOnExit();
        Files.write(logo.toPath(), new byte[] {'B', 'M', 0, 0});
        JposServiceConnection c = JposServiceLoader.findService("RemotePrinter");
        c.connect();
        POSPrinterService14 printer = (POSPrinterService14) c.getService();
        printer.open("RemotePrinter", new Events());
        try {
            printer.claim(1000);
            printer.setDeviceEnabled(true);
            // the server copies the file from the client to its end
            printer.printBitmap(POSPrinterConst.PTR_S_RECEIPT, logo.getPath(), POSPrinterConst.PTR_BM_ASIS,
                    POSPrinterConst.PTR_BM_CENTER);
        } finally {
            printer.close();
            c.disconnect();
        }
    }

    @Test(timeout = 30000)
    public void remoteDirectIOReturnsTheDevicesData() throws Exception {
        JposServiceConnection c = JposServiceLoader.findService("RemoteAdding");
        c.connect();
        CashDrawerService14 drawer = (CashDrawerService14) c.getService();
        drawer.open("RemoteAdding", new Events());
        try {
            // Worked example: the device adds command 3 to 5, so the proxy must copy the server's
            // changed array back into this one to give 8.
            int[] data = {5};
            drawer.directIO(3, data, null);
            assertEquals(8, data[0]);
        } finally {
            drawer.close();
            c.disconnect();
        }
    }

    @Test(timeout = 30000)
    public void releasingAHeldQueueWakesEveryWaitingRemover() throws Exception {
        final Queue queue = new Queue();
        // A held queue keeps its items from removers until release is called.
        queue.hold();
        final CountDownLatch removed = new CountDownLatch(2);
        Thread[] removers = new Thread[2];
        for (int i = 0; i < removers.length; i++) {
            removers[i] = new Thread(() -> {
                try {
                    queue.remove();
                    removed.countDown();
                } catch (InterruptedException e) {
                }
            });
            // Daemon threads, so a remover left blocked cannot keep the JVM alive after the test.
            removers[i].setDaemon(true);
            removers[i].start();
        }
        // Both removers must be blocked on the empty queue before anything is added, so the adds
        // meet waiting threads.
        awaitWaiting(removers);
        queue.add("a");
        queue.add("b");
        // Checked again after the adds: a remover that had taken an item would end and never show
        // WAITING, so the test would time out.
        awaitWaiting(removers);
        // Two items and two removers: release has to wake both, or only one counts down and the
        // latch times out.
        queue.release();
        try {
            assertTrue(removed.await(5, TimeUnit.SECONDS));
        } finally {
            // Interrupts any remover still blocked; its InterruptedException is swallowed and the
            // thread ends.
            for (Thread t : removers)
                t.interrupt();
        }
    }

    /**
     * Polls every 10 ms until each thread is WAITING, with no limit of its own, so the test's
     * timeout ends a wait for a thread that never blocks or has already finished.
     */
    private static void awaitWaiting(Thread[] threads) throws InterruptedException {
        for (Thread t : threads)
            while (t.getState() != Thread.State.WAITING)
                Thread.sleep(10);
    }

    @Test(timeout = 30000)
    public void toneEmulatorCompletesEachSoundWithItsOwnOutputID() throws Exception {
        // Copy-on-write list because completions are added on the emulator's event thread while
        // the test thread compares the list.
        final List<Integer> completed = new CopyOnWriteArrayList<Integer>();
        final CountDownLatch done = new CountDownLatch(2);
        // The emulator is created and used directly, without the DeviceServer or the service
        // loader.
        ToneIndicatorService14 tone = (ToneIndicatorService14) ToneIndicatorEmulator.newInstance("Tone", null);
        tone.open("Tone", new Events() {
            public void fireOutputCompleteEvent(OutputCompleteEvent e) { completed.add(e.getOutputID()); done.countDown(); }
        });
        try {
            tone.setAsyncMode(true);
            // A 300 ms tone means the second sound call is made while the first is still playing,
            // so the two completions must keep separate output IDs.
            tone.setTone1Duration(300);
            tone.sound(1, 0);
            // Read right after each sound call; the completed list must hold the first ID and then
            // the second, in that order.
            int first = tone.getOutputID();
            tone.sound(1, 0);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(Arrays.asList(first, tone.getOutputID()), completed);
        } finally {
            tone.close();
        }
    }

    @Test(timeout = 30000)
    public void unknownRemoteDeviceFailsToOpen() throws Exception {
        JposServiceConnection c = JposServiceLoader.findService("RemoteNothing");
        c.connect();
        CashDrawerService14 drawer = (CashDrawerService14) c.getService();
        try {
            drawer.open("RemoteNothing", new Events());
            fail("opened a device the server does not have");
        } catch (JposException expected) {
            // Either NOEXIST or OFFLINE is accepted for a device the server does not have.
            assertTrue(expected.getErrorCode() == JposConst.JPOS_E_NOEXIST
                    || expected.getErrorCode() == JposConst.JPOS_E_OFFLINE);
        } finally {
            // No close here, since the open failed; only the loader connection is released.
            c.disconnect();
        }
    }

    @Test(timeout = 30000)
    public void closedRemoteDeviceIsRefused() throws Exception {
        // A control created on the server without open; every device call is expected to fail with
        // JPOS_E_CLOSED.
        RemoteCashDrawerControl14 control =
                (RemoteCashDrawerControl14) server.newRemoteDeviceControl(RemoteCashDrawerControl.class);
        try {
            control.getDrawerOpened();
            fail("a control without an open device answered");
        } catch (JposException expected) {
            assertEquals(JposConst.JPOS_E_CLOSED, expected.getErrorCode());
        } finally {
            // The control is an exported RMI object, so it is unexported even when the assertion
            // fails.
            UnicastRemoteObject.unexportObject(control, true);
        }
    }

    @Test(timeout = 30000)
    public void controlOfAClientThatNoLongerAnswersBecomesAZombie() throws Exception {
        RemoteCashDrawerControl14 control =
                (RemoteCashDrawerControl14) server.newRemoteDeviceControl(RemoteCashDrawerControl.class);
        // The callbacks are exported and passed as a stub, as a remote client would pass them, so
        // unexporting them later makes the client unreachable.
        RemoteEventCallbacksImpl callbacks = new RemoteEventCallbacksImpl(new Events());
        control.open("TestDrawer", (RemoteEventCallbacks) RemoteObject.toStub(callbacks));
        // pingClient succeeds while the callback stub still answers, and the drawer reads closed.
        control.pingClient();
        assertFalse(control.getDrawerOpened());
        // the client goes away: the next ping finds it dead and the device is given up
        UnicastRemoteObject.unexportObject(callbacks, true);
        // pingAllClients checks each control's client; this control's stub no longer answers, so
        // the test expects any later call to throw RemoteException with the message "zombie".
        server.pingAllClients();
        try {
            control.getDrawerOpened();
            fail("a zombie control answered");
        } catch (RemoteException expected) {
            assertEquals("zombie", expected.getMessage());
        } finally {
            UnicastRemoteObject.unexportObject(control, true);
        }
        // the emulator was closed and can be opened again
        RemoteCashDrawerControl14 next =
                (RemoteCashDrawerControl14) server.newRemoteDeviceControl(RemoteCashDrawerControl.class);
        RemoteEventCallbacksImpl nextCallbacks = new RemoteEventCallbacksImpl(new Events());
        try {
            next.open("TestDrawer", (RemoteEventCallbacks) RemoteObject.toStub(nextCallbacks));
            next.close();
        } finally {
            UnicastRemoteObject.unexportObject(next, true);
            UnicastRemoteObject.unexportObject(nextCallbacks, true);
        }
    }
}
