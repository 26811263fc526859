package com.ibm.jpos.config.OS4690;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.loader.JposServiceLoader;

import org.junit.After;
import org.junit.Test;

/**
 * The IBM populator reads the terminal's driver table (ADXSERVE 207) on the OS stand-in into
 * JavaPOS entries, renamed by the properties file; RegistryUtil finds them by category, also
 * the devices that a later scan of the table adds.
 */
public class RegistryUtilTest {

    private IBMJposRegPopulator populator;

    @After
    public void tearDown() throws Throwable {
        if (populator != null)
            populator.finalize(); // stops its new device notification thread
        System.clearProperty("os4690.devices");
        System.clearProperty(PropertiesFileParser.FILE_PROPERTY);
    }

    /**
     * Keyed by logicalName, so entries with the same name collapse, and size() counts distinct
     * names.
     */
    private static Map byName(Enumeration e) {
        Map m = new HashMap();
        while (e.hasMoreElements()) {
            JposEntry entry = (JposEntry) e.nextElement();
            m.put(entry.getPropertyValue("logicalName"), entry);
        }
        return m;
    }

    @Test(timeout = 20000)
    public void driverTableBecomesRegistryEntries() throws Exception {
        File props = File.createTempFile("jpos4690", ".properties");
        props.deleteOnExit();
        // The rename keeps the unit number, so the keyboard on unit 2 becomes RegUtilKeyboard2.
        Files.write(props.toPath(), "rename.POSKeyboard=RegUtilKeyboard\n".getBytes());
        System.setProperty(PropertiesFileParser.FILE_PROPERTY, props.getPath());
        // a keyboard (adaptor 26, id 16) on unit 2 and a cash drawer (adaptor 84) on unit 3
        System.setProperty("os4690.devices", "021A10000000,035400000000");

        populator = new IBMJposRegPopulator();
        populator.setParser(new PropertiesFileParser());
        populator.load();
        Map entries = byName(populator.getEntries());
        // Five entries: the keyboard brings POSKeyboard, ToneIndicator and Keylock, the drawer
        // brings CashDrawer3, and HardTotals is listed although it is in no table entry.
        assertEquals(5, entries.size());
        JposEntry keyboard = (JposEntry) entries.get("RegUtilKeyboard2");
        assertEquals("ADXPIK2:", keyboard.getPropertyValue("driverName"));
        assertEquals("POSKeyboard", keyboard.getPropertyValue("deviceCategory"));
        assertTrue(entries.containsKey("ToneIndicator2"));
        assertTrue(entries.containsKey("Keylock2"));
        assertEquals("ADXPID3:", ((JposEntry) entries.get("CashDrawer3")).getPropertyValue("driverName"));
        assertEquals("ADXPIT0:", ((JposEntry) entries.get("HardTotals")).getPropertyValue("driverName"));

        // The JavaPOS registry is global to the JVM. RegistryUtil searches it, so the entry must
        // be added before the lookup.
        JposEntryRegistry registry = JposServiceLoader.getManager().getEntryRegistry();
        registry.addJposEntry("RegUtilKeyboard2", keyboard);
        assertTrue(Arrays.asList(RegistryUtil.getLogicalNameByCategory("POSKeyboard")).contains("RegUtilKeyboard2"));

        // a scanner (adaptor 74) plugged in later: only it is added and registered
        System.setProperty("os4690.devices", "021A10000000,035400000000,054A00000200");
        populator.loadNewDevices();
        // The five earlier entries plus the scanner. Its logical name carries no unit number.
        assertEquals(6, byName(populator.getEntries()).size());
        // Unlike load, loadNewDevices also adds the new entry to the JavaPOS registry.
        assertTrue(registry.hasJposEntry("FlatBedScanner"));
    }
}
