/*
 * Checks that what DeviceAccessorManager saves can be read back by PrefsRegPopulator: a device
 * with a typed property comes back with a value of that type and appears in the exported XML. It
 * also checks that a device in a domain removed before the save is not stored and that a device of
 * an unknown category is rejected. The prefs live in a temp directory shared by this JVM's tests,
 * so each test undoes its changes.
 */
package com.ibm.retail.AEF.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;

import jpos.config.JposEntry;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The device configuration kept by DeviceAccessorManager (domains, devices, typed
 * properties) is saved to the java.util.prefs store, where PrefsRegPopulator reads it back and
 * exports it as XML (/etc/aefio.xml).
 */
public class DeviceAccessorManagerTest {

    @BeforeClass
    public static void privatePrefs() throws Exception {
        // Also called directly by other tests to get the same private store.
        File root = Files.createTempDirectory("prefs").toFile();
        new File(root, ".systemPrefs").mkdir();
        System.setProperty("java.util.prefs.systemRoot", root.getPath());
        System.setProperty("java.util.prefs.userRoot", root.getPath());
        // no JMX general agent (it would take the default RMI port)
        System.setProperty("aefio.mgmt.enabled", "false");
    }

    @Test(timeout = 60000)
    public void savedDevicesAreReadBackAndExported() throws Exception {
        // Cleanup reads the device list back from the manager, so it removes whatever
        // saveAndReadBack added, even if it stopped partway.
        DeviceAccessorManager manager = new DeviceAccessorManager();
        manager.addDomain("lane7");
        try {
            saveAndReadBack(manager);
        } finally {
            // the store is this JVM's: leave it as it was for the other tests
            for (String device : manager.getDevices("lane7"))
                manager.removeDevice("lane7", device);
            manager.removeDomain("lane7");
            manager.save();
        }
    }

    @Test(timeout = 60000)
    public void devicesOfARemovedDomainAreNotSaved() throws Exception {
        DeviceAccessorManager manager = new DeviceAccessorManager();
        manager.addDomain("lane8");
        manager.addDevice("lane8", "CashDrawer2", "CashDrawer", "Virtual");
        // The domain is removed before the first save, so nothing of lane8 should reach the store.
        manager.removeDomain("lane8");
        manager.save();

        PrefsRegPopulator populator = new PrefsRegPopulator();
        populator.load();
        // Every stored entry is checked, because the logical name is matched by prefix, not
        // equality.
        for (Enumeration e = populator.getEntries(); e.hasMoreElements();)
            assertFalse(String.valueOf(((JposEntry) e.nextElement()).getPropertyValue("logicalName")).startsWith("CashDrawer2"));
    }

    private void saveAndReadBack(DeviceAccessorManager manager) throws Exception {
        manager.addDevice("lane7", "CashDrawer1", "CashDrawer", "Virtual");
        // The "Integer" type makes the read-back value an Integer, which the assertion on 1099
        // below relies on.
        manager.addProperty("lane7", "CashDrawer1", "deviceServerPort", "Integer", "1099");
        manager.addDevice("lane7", "SerialPort3", "SerialPort", "Local");
        try {
            // The category check rejects the device with IllegalArgumentException before it is
            // added, so the device list below holds only two names.
            manager.addDevice("lane7", "Toaster1", "Toaster", "Local");
            fail("a device of an unknown category");
        } catch (IllegalArgumentException expected) {
        }
        // The list keeps the order in which the devices were added.
        assertEquals(Arrays.asList("CashDrawer1", "SerialPort3"), Arrays.asList(manager.getDevices("lane7")));
        // a new serial port gets the COM port of its number
        assertEquals("COM3", manager.getPropertyValue("lane7", "SerialPort3", "port"));
        manager.save();

        PrefsRegPopulator populator = new PrefsRegPopulator();
        populator.load();
        JposEntry drawer = null;
        for (Enumeration e = populator.getEntries(); e.hasMoreElements();) {
            JposEntry entry = (JposEntry) e.nextElement();
            if (String.valueOf(entry.getPropertyValue("logicalName")).startsWith("CashDrawer1"))
                drawer = entry;
        }
        assertNotNull(drawer);
        // The value comes back as Integer.valueOf(1099), not the string "1099" it was given as.
        assertEquals(Integer.valueOf(1099), drawer.getPropertyValue("deviceServerPort"));

        File xml = File.createTempFile("aefio", ".xml");
        // The export is written to a temp file rather than a fixed system path.
        populator.save(populator.getEntries(), xml.getPath());
        String exported = new String(Files.readAllBytes(xml.toPath()), "UTF-8");
        // The exported text is passed as the failure message, so a failing run shows what was
        // written.
        assertTrue(exported, exported.contains("deviceServerPort") && exported.contains("CashDrawer1"));
        xml.delete();
    }
}
