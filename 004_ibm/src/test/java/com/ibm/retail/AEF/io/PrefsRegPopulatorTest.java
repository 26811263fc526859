/*
 * Checks that PrefsRegPopulator loads a java.util.prefs XML export into exactly one JavaPOS entry
 * whose properties keep their declared types. A class-level setup runs once before the test and
 * points the JVM's system and user preference roots at a new temporary directory, so the import
 * writes there rather than into the machine's own preferences. The test writes an XML file in
 * which each property is a child node holding a type and a value. It then loads the file and
 * inspects the entry it gets back.
 */
package com.ibm.retail.AEF.io;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Enumeration;

import jpos.config.JposEntry;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PrefsRegPopulator imports an AEF I/O configuration (java.util.prefs XML, as
 * /etc/aefio.xml holds it) and gives its JavaPOS entries with typed property values.
 */
public class PrefsRegPopulatorTest {

    @BeforeClass
    public static void privatePrefs() throws Exception {
        // the system preferences of this JVM live in a temporary directory
        File root = Files.createTempDirectory("prefs").toFile();
        // The file-based preferences store keeps system preferences in a .systemPrefs directory
        // under the system root, so it is created up front.
        new File(root, ".systemPrefs").mkdir();
        System.setProperty("java.util.prefs.systemRoot", root.getPath());
        System.setProperty("java.util.prefs.userRoot", root.getPath());
    }

    /**
     * Builds one property as a node named after it, whose map holds "type" and "value" entries;
     * the strings are inserted unescaped, so they must not contain quotes or angle brackets.
     */
    private static String property(String name, String type, String value) {
        return "<node name=\"" + name + "\"><map><entry key=\"type\" value=\"" + type + "\"/>"
                + "<entry key=\"value\" value=\"" + value + "\"/></map></node>";
    }

    @Test(timeout = 30000)
    public void importedEntriesKeepTheirPropertyTypes() throws Exception {
        File xml = File.createTempFile("aefio", ".xml");
        try (FileWriter w = new FileWriter(xml)) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<!DOCTYPE preferences SYSTEM \"http://java.sun.com/dtd/preferences.dtd\">\n"
                    + "<preferences EXTERNAL_XML_VERSION=\"1.0\"><root type=\"system\"><map/>"
                    + "<node name=\"com\"><map/><node name=\"ibm\"><map/><node name=\"retail\"><map/>"
                    + "<node name=\"AEF\"><map/><node name=\"io\"><map/><node name=\"JposEntries\"><map/>"
                    + "<node name=\"CashDrawer1\"><map/>"
                    + property("logicalName", "String", "CashDrawer1")
                    + property("serviceClass", "String", "com.ibm.retail.AEF.io.CashDrawerEmulator")
                    + property("deviceServerPort", "Integer", "1099")
                    + property("broken", "NoSuchType", "x")
                    + "</node></node></node></node></node></node></node></root></preferences>\n");
        }
        PrefsRegPopulator populator = new PrefsRegPopulator();
        populator.load(xml.getPath());
        // The load exception itself, turned into text, is the failure message, so a failed load
        // shows its cause.
        assertNull(String.valueOf(populator.getLastLoadException()), populator.getLastLoadException());
        Enumeration entries = populator.getEntries();
        assertTrue(entries.hasMoreElements());
        JposEntry entry = (JposEntry) entries.nextElement();
        assertEquals("CashDrawer1", entry.getPropertyValue("logicalName"));
        // The value 1099, declared Integer, must come back as an Integer; the String "1099" would
        // not be equal.
        assertEquals(Integer.valueOf(1099), entry.getPropertyValue("deviceServerPort"));
        // a value of an unknown type is left out
        assertFalse(entry.hasPropertyWithName("broken"));
        // The single CashDrawer1 node under JposEntries yields exactly one entry.
        assertFalse(entries.hasMoreElements());
        xml.delete();
    }
}
