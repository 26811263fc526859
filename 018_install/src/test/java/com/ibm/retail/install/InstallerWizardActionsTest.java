/*
 * Runs the custom wizard actions in silent mode from one wizard definition, then checks their
 * effects on wizard beans, system properties, environment and files. Fixtures are written under
 * the harness directory before the wizard is built: a jpos.xml, registry.txt lines, a
 * store.properties, a response file, a sub wizard and one absolute system file. Beans run in the
 * listed order, so a later bean reads what an earlier one set; for example, devselect parses the
 * path that search stored in search.absoluteFile. The smaller tests cover the default search hint,
 * numeric ordering of versions, more than two installed versions and a -SW switch with no
 * assignment.
 */
package com.ibm.retail.install;

import static org.junit.Assert.*;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.system.SystemUtilService;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Wizard actions, executed by the wizard in order. */
public class InstallerWizardActionsTest {
    private static final String A = "com.ibm.retail.install.wizard.action.";
    private static final String PANEL = "com.installshield.wizardx.panels.UserInputPanel";
    private InstallerHarness h;

    @Before
    public void setUp() throws Exception { h = new InstallerHarness(); }

    @After
    public void tearDown() throws Exception {
        h.cleanup();
        // These system properties are JVM-wide, so they are cleared after every test to keep a
        // value set by one test out of the next.
        for (String p : new String[] {"POSOnePackage", "POSLatestVersion", "POSTwoPackages", "POSBackupVersion",
                "POSMoreThanTwo", "SIRootDirectory", "m2.property"})
            System.clearProperty(p);
    }

    /**
     * Values of the field's choices in their order, not their display names.
     */
    private static String[] choices(UserInputField field) {
        UserInputFieldChoice[] c = field.getChoices();
        String[] values = new String[c.length];
        for (int i = 0; i < c.length; i++) values[i] = c[i].getValue();
        return values;
    }

    @Test(timeout = 60000)
    public void actionsRunInWizardOrder() throws Exception {
        // Five entries in four categories, two levels under tree. The search hint lists a missing
        // directory first, and the recursive search still finds tree/a/b/jpos.xml.
        h.file("tree/a/b/jpos.xml", "<?xml version=\"1.0\"?>", "<!DOCTYPE JposEntries PUBLIC \"-//JavaPOS//DTD//EN\" \"jpos/res/jcl.dtd\">",
                "<JposEntries>", "<JposEntry logicalName=\"Hand\"><jpos category=\"Scanner\"/></JposEntry>",
                "<JposEntry logicalName=\"Flatbed\"><jpos category=\"Scanner\"/></JposEntry>",
                "<JposEntry logicalName=\"Keys\"><jpos category=\"MSR\"/></JposEntry>",
                "<JposEntry logicalName=\"Door\"><jpos category=\"MotionSensor\"/></JposEntry>",
                "<JposEntry logicalName=\"Drawer\"><jpos category=\"CashDrawer\"/></JposEntry>", "</JposEntries>");
        // Each line holds name, version and directory separated by "|". Two versions share the
        // product prefix: 1202 under h.dir/si/ with a trailing slash, and 1105 under /opt/old.
        h.file("registry.txt", "IBMRetailStoreIntegratorPOS1202|1202|" + h.dir + "/si/", "IBMRetailStoreIntegratorPOS1105|1105|/opt/old");
        // Lies under the 1202 directory; storeid copies its store id, 4711, into field 1 of the
        // store panel.
        h.file("si/POS1202/store.properties", "com.ibm.retail.si.mgmt.storeId=4711");
        h.file("stage/move-me.txt", "moved");
        // The response file sets setprop.value, and setprop then writes it to m2.property.
        h.file("options.txt", "-W setprop.value=from-response-file");
        h.file("sub.wiz", "hello = " + A + "WriteMessageToConsolelWizardAction", "other = " + A + "WriteMessageToConsolelWizardAction");
        h.file("director/version.srv", "codebase_version=5.10");
        // Points TWG_ROOTDIR at h.dir/director, which later resolves as bean5's install location.
        h.systemFile("/etc/ibm/director/twgserver/twgserver", "TWG_ROOTDIR=" + h.dir + "/director");
        // The devices fields string yields the fields read at indexes 2, 4 and 6. Their presets
        // "Hand, Scanner:Flatbed", "Keys" and empty come back as category:name values in the given
        // order. nics starts with no choices and is filled by nicaction. deactivate switches off
        // skipped, and subbean does the same for other in sub.wiz.
        Wizard wizard = h.wizard("product.name = POS", "product.installLocation = @DIR@/install",
                "bean5 = com.installshield.product.ProductComponent",
                "custom = " + A + "BuildCustomCommand",
                "initreg = " + A + "InitializeRegistryWizardAction", "initreg.initializeRegistry = true",
                "search = " + A + "FileSearcher", "search.searchHint = @DIR@/nowhere:@DIR@/tree",
                "search.file = jpos.xml", "search.recursiveSearch = true",
                "devices = " + PANEL, "devices.fields = ||Hand, Scanner:Flatbed||Keys||",
                "devselect = " + A + "DeviceSelectionWizardAction", "devselect.targetBeanId = devices",
                "devselect.fileForParse = $W(search.absoluteFile)",
                "devinput = " + A + "DeviceInputWizardAction", "devinput.targetBeanId = devices",
                "deactivate = " + A + "BeanActiveSettingWizardAction", "deactivate.targetBeanID = skipped",
                "skipped = " + A + "SetJavaPropertyWizardAction", "skipped.envVar = m2.property", "skipped.value = skipped",
                "nics = " + PANEL, "nics.fields = none", "nicaction = " + A + "NetworkInterfaceWizardAction", "nicaction.targetBeanID = nics",
                "pkgprops = " + A + "SetPackageInstalledPropertiesWizardAction", "pkgprops.componentName = POS",
                "check = " + A + "CheckInstalledPackagesWizardAction",
                "move = " + A + "CustMoveFile", "move.source = @DIR@/stage/move-me.txt", "move.target = $P(installLocation)/move-me.txt",
                "root = " + A + "SearchProductRootDirectoryWizardAction", "root.searchHint = IBMRetailStoreIntegratorPOS",
                "env = " + A + "SetEnvForInstalledProductWizardAction",
                "location = " + A + "SetupInstallLocationWizardAction",
                "resp = " + A + "RetrieveResponseFileWizardAction",
                "setprop = " + A + "SetJavaPropertyWizardAction", "setprop.envVar = m2.property",
                "store = " + PANEL, "store.fields = |",
                "storeid = " + A + "SetBeanPropertyWizardAction", "storeid.targetBeanID = store", "storeid.index = 1",
                "storeid.propertyFileName = store.properties",
                "subbean = " + A + "SubBeanActiveSettingWizardAction", "subbean.wizardRef = sub.wiz", "subbean.targetBeanID = other");
        String options = new File(h.dir, "options.txt").getPath();

        // -options names the response file. -SW is followed by the sub wizard and one assignment
        // to a bean property in it.
        assertEquals(0, wizard.run(new String[] {"-silent", "-options", options, "-SW", "sub.wiz", "hello.message=set-by-SW"}));

        assertEquals(h.dir + "/tree/a/b/jpos.xml", wizard.getServices().resolveString("$W(search.absoluteFile)"));
        UserInputField[] devices = ((UserInputPanel)wizard.getWizardTree().findWizardBean("devices")).getFields();
        // Choices come back sorted by name, Flatbed before Hand, while the field value keeps the
        // preset order.
        assertArrayEquals(new String[] {"Scanner:Flatbed", "Scanner:Hand"}, choices(devices[2]));
        assertArrayEquals(new String[] {"MSR:Keys"}, choices(devices[4]));
        assertArrayEquals(new String[] {"MotionSensor:Door"}, choices(devices[6]));
        assertEquals("Scanner:Hand,Scanner:Flatbed", devices[2].getValue());
        assertEquals("MSR:Keys", devices[4].getValue());
        assertEquals("", devices[6].getValue());
        assertFalse(wizard.getWizardTree().findWizardBean("skipped").isActive());
        UserInputFieldChoice[] nics = ((UserInputPanel)wizard.getWizardTree().findWizardBean("nics")).getFields()[0].getChoices();
        // The first interface choice has an empty value. The loopback address must be listed, so
        // the host needs one.
        assertEquals("", nics[0].getValue());
        boolean loopback = false;
        for (UserInputFieldChoice c : nics) loopback |= c.getDisplayName().endsWith("Address: /127.0.0.1");
        assertTrue("loopback listed", loopback);
        // With two installed versions, 1202 becomes the latest and 1105 the backup, and both the
        // one-package and two-package flags are true.
        assertEquals("true", System.getProperty("POSOnePackage"));
        assertEquals("1202", System.getProperty("POSLatestVersion"));
        assertEquals("true", System.getProperty("POSTwoPackages"));
        assertEquals("1105", System.getProperty("POSBackupVersion"));
        assertTrue(new File(h.dir, "install/move-me.txt").isFile());
        assertFalse(new File(h.dir, "stage/move-me.txt").exists());
        // The trailing slash from registry.txt is gone from the root directory.
        assertEquals(h.dir + "/si", System.getProperty("SIRootDirectory"));
        SystemUtilService sus = (SystemUtilService)wizard.getServices().getService("systemUtilService");
        assertEquals(h.dir + "/si", sus.getEnvironmentVariable("SI_HOME"));
        assertEquals(h.dir + "/director", wizard.getServices().resolveString("$P(bean5.installLocation)"));
        assertEquals("from-response-file", System.getProperty("m2.property"));
        // resp records the options file path and the silent switch.
        assertEquals(options, wizard.getServices().resolveString("$W(resp.responseFile)"));
        assertEquals("-silent", wizard.getServices().resolveString("$W(resp.silent)"));
        assertEquals("4711", ((UserInputPanel)wizard.getWizardTree().findWizardBean("store")).getFields()[1].getValue());
        Wizard sub = wizard.getExternalWizard("sub.wiz");
        assertEquals("set-by-SW", sub.getServices().resolveString("$W(hello.message)"));
        assertFalse(sub.getWizardTree().findWizardBean("other").isActive());
    }

    /** Without a search hint the root directory is looked up under the product's registry prefix. */
    @Test(timeout = 60000)
    public void rootDirectoryWithTheDefaultSearchHint() throws Exception {
        // Only one entry exists, and the property again drops the trailing slash.
        h.file("registry.txt", "IBMRetailStoreIntegratorPOS1202|1202|" + h.dir + "/si/");
        Wizard wizard = h.wizard("product.name = POS", "root = " + A + "SearchProductRootDirectoryWizardAction");
        assertEquals(0, wizard.run(new String[] {"-silent"}));
        assertEquals(h.dir + "/si", System.getProperty("SIRootDirectory"));
    }

    /** A version with a two-digit part is the latest, the one with a single digit the backup. */
    @Test(timeout = 60000)
    public void packagePropertiesOrderVersionsOfDifferentWidths() throws Exception {
        // Versions are compared as numbers: 11000 > 1900 makes 11000 the latest. Compared as
        // strings, "1900" would win because '9' > '1'.
        h.file("registry.txt", "IBMRetailStoreIntegratorPOS11000|11000|/b", "IBMRetailStoreIntegratorPOS1900|1900|/a");
        Wizard wizard = h.wizard("product.name = POS",
                "pkgprops = " + A + "SetPackageInstalledPropertiesWizardAction", "pkgprops.componentName = POS");
        assertEquals(0, wizard.run(new String[] {"-silent"}));
        assertEquals("11000", System.getProperty("POSLatestVersion"));
        assertEquals("1900", System.getProperty("POSBackupVersion"));
    }

    /** More than two installed versions: only the flag is set; a -SW with no assignment stops the wizard. */
    @Test(timeout = 60000)
    public void tooManyPackagesAndBadSwitch() throws Exception {
        // Three versions set only POSMoreThanTwo; the latest and backup properties stay unset.
        h.file("registry.txt", "IBMRetailStoreIntegratorPOS1000|1000|/a", "IBMRetailStoreIntegratorPOS1100|1100|/b",
                "IBMRetailStoreIntegratorPOS1200|1200|/c");
        Wizard wizard = h.wizard("product.name = POS", "check = " + A + "CheckInstalledPackagesWizardAction");
        assertEquals(0, wizard.run(new String[] {"-silent"}));
        assertEquals("true", System.getProperty("POSMoreThanTwo"));
        assertNull(System.getProperty("POSLatestVersion"));

        // A fresh wizard. -SW followed by the sub wizard and no assignment ends the run with 1001
        // before setprop runs, so m2.property stays unset.
        wizard = h.wizard("custom = " + A + "BuildCustomCommand",
                "setprop = " + A + "SetJavaPropertyWizardAction", "setprop.envVar = m2.property", "setprop.value = ran");
        assertEquals(1001, wizard.run(new String[] {"-silent", "-SW", "sub.wiz"}));
        assertNull(System.getProperty("m2.property"));
    }
}
