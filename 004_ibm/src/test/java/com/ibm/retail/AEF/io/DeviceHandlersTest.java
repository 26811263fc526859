package com.ibm.retail.AEF.io;

import static org.junit.Assert.*;

import com.ibm.OS4690.AsyncOperationTag;
import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SimulatedController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import jpos.CashDrawerControl14;
import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceLoader;
import jpos.services.POSPrinterService14;

import org.junit.After;
import org.junit.Test;

/**
 * The device handlers the AEF installs in the terminal's device manager carry the POS
 * application's output of its redirected devices to the JavaPOS devices.
 */
public class DeviceHandlersTest {
    /**
     * A fresh simulated controller for each test, stopped in stop().
     */
    private final SimulatedController controller = new SimulatedController();

    @After
    public void stop() throws Exception {
        controller.stop();
    }

    /**
     * Waits for the device property; the value awaitDeviceProperty gives back must equal the
     * expected one.
     */
    private static void waitFor(POSDataProvider dp, String property, String value) throws Exception {
        assertEquals(value, SimulatedController.awaitDeviceProperty(dp, property, value));
    }

    /**
     * On the terminal simulator the POS application's display text goes through ANDisplay1Handler
     * to the JavaPOS LineDisplay1 (the emulator), whose AEF hook publishes its rows.
     */
    @Test(timeout = 180000)
    public void theApplicationsDisplayReachesTheJavaPOSLineDisplay() throws Exception {
        AEFSession session = controller.session();
        POSDataProvider dp = session.getPOSDataProvider();
        // Display rows are 20 characters, padded with spaces.
        waitFor(dp, "LineDisplay1_Row_1", "CLOSED              ");
        session.getPOSAutomationProvider().logon();
        waitFor(dp, "LineDisplay1_Row_1", "SELECT PROCEDURE    ");
        waitFor(dp, "LineDisplay1_Row_2", "                    ");
    }

    /**
     * POSPrinter1Handler: the device manager's printer devices 10, 11 and 12 are the customer
     * receipt, document insert and summary journal stations, and each write's outcome is reported
     * for the device it was written to.
     */
    @Test(timeout = 10000)
    public void printerWritesGoToTheirStationsAndReportTheirDevice() throws Exception {
        // Printer and device-manager calls go to one list so their order is checked together.
        final List<String> calls = new ArrayList<String>();
        // Fake printer service: printNormal records "station:data", and the data "JAM" throws
        // JPOS_E_OFFLINE to drive the error path.
        final Object printer = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {POSPrinterService14.class, JposServiceInstance.class}, (p, m, a) -> {
                    if (m.getName().equals("printNormal")) {
                        if (a[1].equals("JAM"))
                            throw new JposException(JposConst.JPOS_E_OFFLINE);
                        calls.add(a[0] + ":" + a[1]);
                    }
                    return null;
                });
        // The connection hands out the fake printer from getService.
        final JposServiceConnection connection = (JposServiceConnection) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {JposServiceConnection.class},
                (p, m, a) -> m.getName().equals("getService") ? printer : null);
        // findService gives the connection; any other registry call answers "T1".
        final DeviceRegistry registry = (DeviceRegistry) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DeviceRegistry.class},
                (p, m, a) -> m.getName().equals("findService") ? connection : "T1");
        // Records each device-manager call with its first argument, the device number.
        final DeviceManagerInterface dm = (DeviceManagerInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {DeviceManagerInterface.class}, (p, m, a) -> {
                    calls.add(m.getName() + ":" + a[0]);
                    return null;
                });
        POSPrinter1Handler handler = new POSPrinter1Handler(new TerminalInterface() {
            public DeviceRegistry getDeviceRegistry() { return registry; }
            public DeviceManagerInterface getDeviceManager() { return dm; }
        });
        // Opened once with device 10; the writes to 11 and 12 go through the same handler.
        handler.open(10);
        handler.asyncWrite(10, "R".getBytes(), new AsyncOperationTag(1));
        handler.asyncWrite(11, "D".getBytes(), new AsyncOperationTag(2));
        handler.asyncWrite(12, "J".getBytes(), new AsyncOperationTag(3));
        // The failed write records no print call and reports asyncOperationError instead of a
        // completion.
        handler.asyncWrite(12, "JAM".getBytes(), new AsyncOperationTag(4));
        assertEquals(java.util.Arrays.asList(
                POSPrinterConst.PTR_S_RECEIPT + ":R", "asyncOperationComplete:10",
                POSPrinterConst.PTR_S_SLIP + ":D", "asyncOperationComplete:11",
                POSPrinterConst.PTR_S_JOURNAL + ":J", "asyncOperationComplete:12",
                "asyncOperationError:12"), calls);
    }

    /**
     * NVRAM1Handler on a terminal of the OS stand-in: the AEF I/O registry maps HardTotals1 to the
     * terminal's own JavaPOS hard totals service, which the handler takes as a JavaPOS 1.4 service,
     * and the POS application's NVRAM records are kept in it.
     */
    @Test(timeout = 30000)
    public void nvramRecordsGoToTheTerminalsHardTotals() throws Exception {
        // the AEF I/O configuration in a store of its own, no JMX agent
        DeviceAccessorManagerTest.privatePrefs();
        // Registry for terminal "T1" built with the JavaPOS configuration name the handler uses.
        final DeviceRegistry registry = new DeviceRegistryImpl("T1", "jpos.res.jpos");
        NVRAM1Handler handler = new NVRAM1Handler(new TerminalInterface() {
            public DeviceRegistry getDeviceRegistry() { return registry; }
            public DeviceManagerInterface getDeviceManager() { return null; }
        });
        // The 13 bytes written come back whole from read after set(1).
        handler.open();
        handler.write("TOTAL 0012.34".getBytes());
        handler.set(1);
        byte[] back = new byte[13];
        assertEquals(13, handler.read(back));
        assertEquals("TOTAL 0012.34", new String(back));
        handler.close();
    }

    /** MSR1Handler: the status word of a three-track reader holds its format bits, unsigned. */
    @Test(timeout = 10000)
    public void threeTrackMsrReportsItsFormatInTheStatus() throws Exception {
        // A registry whose every call answers "T1".
        final DeviceRegistry registry = (DeviceRegistry) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DeviceRegistry.class}, (p, m, a) -> "T1");
        MSR1Handler handler = new MSR1Handler(new TerminalInterface() {
            public DeviceRegistry getDeviceRegistry() { return registry; }
            public DeviceManagerInterface getDeviceManager() { return null; }
        });
        handler.setMsrType(0x0A); // three-track reader, tracks 1, 2 and 3
        // locked until the application unlocks it
        assertEquals(0x1A01C, handler.getStatus());
    }

    /** A control of the AEF I/O registry that was closed opens again. */
    @Test(timeout = 30000)
    public void aClosedControlOpensAgain() throws Exception {
        // Calls the other test's setup so both use the same private store and no JMX agent.
        DeviceAccessorManagerTest.privatePrefs();
        // Emulator entry added straight to the JavaPOS loader's registry, so no configuration file
        // is needed.
        JposServiceLoader.getManager().getEntryRegistry().addJposEntry("ReopenedDrawer",
                JposEntryFactory.newEmulatorEntry("CashDrawer", "ReopenedDrawer"));
        DeviceRegistry registry = new DeviceRegistryImpl("T1", "jpos.res.jpos");
        CashDrawerControl14 drawer = (CashDrawerControl14) registry.newDeviceControl(CashDrawerControl14.class);
        // Open, close, open: the second open on the same control object must succeed.
        drawer.open("ReopenedDrawer");
        drawer.close();
        drawer.open("ReopenedDrawer");
        drawer.close();
        // likewise a control of the DeviceControlFactory
        drawer = (CashDrawerControl14) DeviceControlFactory.getFactory().newDeviceControl(CashDrawerControl14.class);
        drawer.open("ReopenedDrawer");
        drawer.close();
        drawer.open("ReopenedDrawer");
        drawer.close();
    }
}
