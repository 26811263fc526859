package com.ibm.sureview.resource;

import static org.junit.Assert.*;

import com.ibm.sureview.factory.BundleFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import org.junit.After;
import org.junit.Test;

/**
 * The rules the settings rest on: an application's bundle chained on SV wins over SV, the command
 * line (system properties, the props file, then the command-line properties file) wins over the
 * bundles, and the state lists decide the state predicates.
 */
public class SVPropertiesTest {

    /**
     * Every system property the tests may set, so tearDown can clear them all.
     */
    private static final String[] KEYS = { "props", SVProperties.COMMAND_LINE_FILE_KEY, "screenSize",
            "test.fromProps", "test.overridden", "disableInputStates", "dynamicKeyboard",
            "dynamicKeyboardStates", "cashReceipt.fontName" };

    private File propsFile;
    private File commandLineFile;

    /** An application's settings bundle, as SASV, ACESV or GSASV are. */
    public static class AppSV extends ListResourceBundle {
        protected Object[][] getContents() {
            return new Object[][] { { "cashReceipt.fontName", "Serif" }, { "screenSize", "2" } };
        }
    }

    /** Chains AppSV onto the SV bundle, as the applications' bundle factories do. */
    static class AppBundleFactory extends BundleFactory {
        /**
         * Takes the place of the shared factory with an empty table, so no bundle cached by an
         * earlier test is reused.
         */
        AppBundleFactory() {
            instance = this;
            bundleTable = new Hashtable();
        }

        public Bundle getSVPropertiesBundle(String name) {
            // The SV bundle is cached once under this key; later calls return the cached one.
            Bundle bundle = (Bundle) bundleTable.get(SV_PROPERTIRES_BUNDLE);
            if (bundle == null) {
                bundle = new Bundle(name) {
                    protected void getBaseBundle(String fileName) {
                        super.getBaseBundle(fileName);
                        // AppSV is added after the base bundles; the test shows its values win
                        // over SV's.
                        vectorBundle.addElement(new AppSV());
                    }
                };
                put(SV_PROPERTIRES_BUNDLE, bundle);
            }
            return bundle;
        }
    }

    /** A fresh base bundle factory, so the SV bundle alone is used. */
    static class BaseBundleFactory extends BundleFactory {
        BaseBundleFactory() {
            instance = this;
            bundleTable = new Hashtable();
        }

        /** Puts back the shared factory and bundles a test found. */
        static void restore(BundleFactory factory, Hashtable table) {
            instance = factory;
            bundleTable = table;
        }

        static Hashtable table() {
            return bundleTable;
        }
    }

    private BundleFactory savedFactory = BundleFactory.getInstance();
    /**
     * Saved when the test object is built, before any test swaps the factory.
     */
    private Hashtable savedTable = BaseBundleFactory.table();

    @After
    public void tearDown() {
        // The properties are cleared first, so the init below reads the SV defaults alone.
        for (int i = 0; i < KEYS.length; i++)
            System.clearProperty(KEYS[i]);
        if (propsFile != null)
            propsFile.delete();
        if (commandLineFile != null)
            commandLineFile.delete();
        // Init with a fresh base factory puts static settings such as screenSize back to SV's
        // values.
        new BaseBundleFactory();
        SVProperties.init();
        // the next user of the settings loads them through the factory it finds
        BaseBundleFactory.restore(savedFactory, savedTable);
        // Nulling these makes the next user load the bundle and command-line properties again.
        SVProperties.bundle = null;
        SVProperties.commandLineProperties = null;
    }

    @Test
    public void applicationBundleAndCommandLineOverrideSV() {
        new BaseBundleFactory();
        // With SV alone the receipt font is Monospaced and screenSize is 1.
        SVProperties.init();
        assertEquals("Monospaced", SVProperties.getCashReceiptFontName());
        assertEquals(1, SVProperties.screenSize);

        new AppBundleFactory();
        // A new factory only takes effect once init runs again.
        SVProperties.init();
        assertEquals("Serif", SVProperties.getCashReceiptFontName());
        assertEquals(2, SVProperties.screenSize);
        // a key the application bundle has not falls through to SV
        assertEquals(14, SVProperties.getCashReceiptFontSize());

        System.setProperty("cashReceipt.fontName", "Dialog");
        System.setProperty("screenSize", "0");
        // System properties beat both bundles, but only after init has read them again.
        SVProperties.init();
        assertEquals("Dialog", SVProperties.getCashReceiptFontName());
        assertEquals(0, SVProperties.screenSize);
        assertNull(SVProperties.getStringValue("test.notSet"));
        // A value that is not a number gives null, not an exception.
        assertNull(SVProperties.getIntegerValue("cashReceipt.fontName"));
    }

    @Test
    public void chainedBundleListsEachKeyOnce() {
        Bundle bundle = new AppBundleFactory().getSVPropertiesBundle(SVProperties.SV_BUNDLE);
        java.util.Vector keys = new java.util.Vector();
        for (java.util.Enumeration e = bundle.getKeys(); e.hasMoreElements();)
            keys.addElement(e.nextElement());
        assertTrue(keys.contains("screenSize"));
        assertTrue(keys.contains("cashReceipt.fontSize"));
        // screenSize is in both SV and AppSV but the chained bundle lists it once.
        assertEquals(keys.indexOf("screenSize"), keys.lastIndexOf("screenSize"));
    }

    @Test
    public void commandLineFileOverridesPropsFile() throws IOException {
        propsFile = write("props", "test.fromProps=props\ntest.overridden=props\n");
        commandLineFile = write("cmdline", "test.overridden=cmdline\n");
        // The props system property names the props file.
        System.setProperty("props", propsFile.getPath());
        System.setProperty(SVProperties.COMMAND_LINE_FILE_KEY, commandLineFile.getPath());

        // The command-line file wins for a key in both files, while keys only in the props file
        // still show through.
        SVProperties.init();
        assertEquals("props", SVProperties.getStringValue("test.fromProps"));
        assertEquals("cmdline", SVProperties.getStringValue("test.overridden"));
        assertEquals("cmdline", SVProperties.getCommandLineProperties().getProperty("test.overridden"));
    }

    @Test
    public void stateListsDecideThePredicates() {
        // The lists are comma-separated with spaces allowed, and the predicates read them without
        // an init.
        System.setProperty("disableInputStates", "3, 7");
        assertTrue(SVProperties.isDisableInputState(7));
        assertFalse(SVProperties.isDisableInputState(5));

        System.setProperty("dynamicKeyboard", "false");
        // false turns the dynamic keyboard off for every state.
        assertFalse(SVProperties.showDynamicKeyboardForState(911));
        System.setProperty("dynamicKeyboard", "true");
        // without a list every state gets the dynamic keyboard
        assertTrue(SVProperties.showDynamicKeyboardForState(911));
        System.setProperty("dynamicKeyboardStates", "911,912");
        assertTrue(SVProperties.showDynamicKeyboardForState(912));
        assertFalse(SVProperties.showDynamicKeyboardForState(913));
        // a traction that triggers on the state hides the keyboard for it
        SVProperties.hideDynamicKeyboardForState(912);
        assertFalse(SVProperties.showDynamicKeyboardForState(912));
        assertTrue(SVProperties.showDynamicKeyboardForState(911));
    }

    private File write(String prefix, String text) throws IOException {
        // Deleted again in tearDown.
        File f = File.createTempFile("sv-" + prefix, ".properties");
        FileWriter w = new FileWriter(f);
        try {
            w.write(text);
        } finally {
            w.close();
        }
        return f;
    }
}
