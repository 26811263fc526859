package com.ibm.retail.install;

import static org.junit.Assert.*;

import com.ibm.retail.install.wizard.condition.DirectorWizardCondition;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** Wizard conditions, evaluated by the wizard on the beans they guard. */
public class InstallerConditionsTest {
    private InstallerHarness h;

    @Before
    public void setUp() throws Exception { h = new InstallerHarness(); }

    @After
    public void tearDown() throws Exception {
        h.cleanup();
        // Beans and conditions set m1.* and POS* as JVM-wide system properties, which would
        // otherwise carry into the next test.
        for (String p : System.getProperties().stringPropertyNames())
            if (p.startsWith("m1.") || p.startsWith("POS")) System.clearProperty(p);
    }

    /** A bean that sets m1.ID=yes, run only when the condition holds. */
    private static List<String> mark(String id, String condition) {
        // The "on" prefix keeps the bean id apart from the condition id it refers to.
        return Arrays.asList("on" + id + " = com.ibm.retail.install.wizard.action.SetJavaPropertyWizardAction",
                "on" + id + ".envVar = m1." + id, "on" + id + ".value = yes", "on" + id + ".condition = " + condition);
    }

    private static final String C = "com.ibm.retail.install.wizard.condition.";

    @Test(timeout = 60000)
    public void conditionsDecideWhichBeansRun() throws Exception {
        // Registry lines are uid|version|location; of these two POS packages the newest, 1202,
        // becomes POSLatestVersion and 1105 POSBackupVersion.
        h.file("registry.txt", "IBMRetailStoreIntegratorPOS1202|1202|/opt/a", "IBMRetailStoreIntegratorPOS1105|1105|/opt/b");
        h.file("director/version.srv", "codebase_version=5.10.2");
        // systemFile skips the test unless it runs as root and the file is absent.
        h.systemFile("/etc/ibm/director/twgserver/twgserver", "TWG_ROOTDIR=" + h.dir + "/director");
        h.systemFile("/etc/SuSE-release", "SuSE SLES-8 (i386)", "VERSION = 8.1", "PATCHLEVEL = 3");
        List<String> p = new ArrayList<String>(Arrays.asList(
                "product.name = POS", "product.installLocation = @DIR@/install",
                "admin = " + C + "AdminWizardBeanCondition",
                "empty = " + C + "EmptyFieldsValidateWizardBeanCondition", "empty.targetBeanId = fields",
                "filled = " + C + "EmptyFieldsValidateWizardBeanCondition", "filled.targetBeanId = fields2", "filled.evaluate = 2",
                "decided = " + C + "DecisionPanelWizardCondition", "decided.beanId = decision",
                "newer = " + C + "PackageInstalledWizardCondition", "newer.major = 1", "newer.minor = 2",
                "newer.maintenance = 0", "newer.update = 3", "newer.versionOperation = 2",
                "director = " + C + "DirectorWizardCondition",
                "suse8 = " + C + "SuSeWizardBeanCondition",
                "suse9 = " + C + "SuSe9WizardBeanCondition",
                "failed = " + C + "InstallFailCondition",
                "unfailed = " + C + "UnInstallFailCondition",
                "fields = com.installshield.wizardx.panels.UserInputPanel", "fields.fields = x| |", "fields.fields[1].type = 2", "fields.fields[2].type = 2",
                "fields2 = com.installshield.wizardx.panels.UserInputPanel", "fields2.fields = |dept 7", "fields2.fields[1].type = 2",
                "decision = com.ibm.retail.install.wizard.panel.DecisionPanel", "decision.selection = 1"));
        for (String[] m : new String[][] {{"admin", "admin"}, {"empty", "empty"}, {"filled", "filled"}, {"decided", "decided"},
                {"newer", "newer"}, {"director", "director"}, {"suse8", "suse8"}, {"suse9", "suse9"}})
            p.addAll(mark(m[0], m[1]));
        // The copy of a missing source makes the install step fail, so "failed" holds for the bean
        // after "install", while "unfailed" after "uninstall" does not.
        p.addAll(Arrays.asList("copy = com.ibm.retail.install.product.action.CopyFileExtended",
                "copy.source = @DIR@/missing", "copy.target = @DIR@/install", "install"));
        p.addAll(mark("failed", "failed"));
        p.add("uninstall");
        p.addAll(mark("unfailed", "unfailed"));
        Wizard wizard = h.wizard(p.toArray(new String[0]));

        // The exit code stays 0 although the install failed; the failure shows only through
        // InstallFailCondition.
        assertEquals(0, wizard.run(new String[] {"-silent"}));

        // The admin condition holds only for root, so the expected value follows the user running
        // the test.
        assertEquals("root".equals(System.getProperty("user.name")) ? "yes" : null, System.getProperty("m1.admin"));
        assertEquals("yes", System.getProperty("m1.empty"));
        assertEquals("yes", System.getProperty("m1.filled"));
        assertEquals("yes", System.getProperty("m1.decided"));
        assertEquals("yes", System.getProperty("m1.newer"));
        assertEquals("1202", System.getProperty("POSLatestVersion"));
        assertEquals("1105", System.getProperty("POSBackupVersion"));
        assertEquals("yes", System.getProperty("m1.director"));
        assertEquals("yes", System.getProperty("m1.suse8"));
        assertNull(System.getProperty("m1.suse9"));
        assertEquals("yes", System.getProperty("m1.failed"));
        assertNull(System.getProperty("m1.unfailed"));
    }

    /** The version rules: equal/less against the newest of two, false with three, ignore mode. */
    @Test(timeout = 60000)
    public void packageInstalledVersionOperations() throws Exception {
        String[][] cases = {
            // installed versions, operation, expected
            {"1203,1105", "1", "yes"}, {"1203,1105", "2", null}, {"1300", "3", "yes"},
            {"1203,1105,1000", "1", null}, {"", "2", "yes"}, {"", "-1", "yes"}, {"1105", "-1", null},
            {"10000,1105", "3", "yes"},
        };
        for (String[] c : cases) {
            List<String> registry = new ArrayList<String>();
            // Splitting "" gives one empty string; the length check drops it so that case writes
            // an empty registry.
            for (String v : c[0].split(",")) if (v.length() > 0) registry.add("IBMRetailStoreIntegratorPOS" + v + "|" + v + "|/opt/" + v);
            h.file("registry.txt", registry.toArray(new String[0]));
            List<String> p = new ArrayList<String>(Arrays.asList("product.name = POS",
                    "cond = " + C + "PackageInstalledWizardCondition", "cond.initializeRegistry = true",
                    "cond.major = 1", "cond.minor = 2", "cond.maintenance = 0", "cond.update = 3", "cond.versionOperation = " + c[1]));
            p.addAll(mark("hit", "cond"));
            // The property survives between cases in the JVM, so it is cleared before each run.
            System.clearProperty("m1.hit");
            h.wizard(p.toArray(new String[0])).run(new String[] {"-silent"});
            assertEquals(Arrays.toString(c), c[2], System.getProperty("m1.hit"));
        }
    }

    /** The systems-management server level: 5.10 or higher, minor compared as a number. */
    @Test(timeout = 60000)
    public void directorLevelChecks() throws Exception {
        DirectorWizardCondition condition = new DirectorWizardCondition();
        String install = h.file("twgserver", "TWG_JAVA=/usr", "TWG_ROOTDIR=" + h.dir).getPath();
        // 5.9.9 fails while 5.10.2 passes because the minor is compared as a number (10 > 9); "5"
        // with no minor fails.
        String[][] cases = {{"5.10.2", "true"}, {"6.0", "true"}, {"5.9.9", "false"}, {"5", "false"}};
        for (String[] c : cases) {
            h.file("version.srv", "version=1", "codebase_version=" + c[0]);
            assertEquals(c[0], Boolean.valueOf(c[1]), condition.readAndCheckInstallData(new FileService(), install, "/version.srv"));
        }
        // A version file that does not exist gives false.
        assertFalse(condition.readAndCheckInstallData(new FileService(), install, "/version.con"));
    }

    /** A user other than root is no administrator, also one without a passwd entry (uid 1000 here). */
    @Test(timeout = 60000)
    public void adminConditionForAnotherUser() throws Exception {
        Assume.assumeTrue("needs root and setpriv", "root".equals(System.getProperty("user.name")) && new File("/usr/bin/setpriv").canExecute());
        List<String> command = new ArrayList<String>(Arrays.asList("setpriv", "--reuid", "1000", "--regid", "1000", "--clear-groups", "true"));
        // Running "true" under setpriv first checks that uid 1000 can be taken; otherwise the test
        // is skipped.
        Assume.assumeTrue("needs uid 1000 (a user namespace may map root only)", new ProcessBuilder(command).start().waitFor() == 0);
        File project = h.file("project.wiz", "admin = " + C + "AdminWizardBeanCondition",
                "say = com.ibm.retail.install.wizard.action.WriteMessageToConsolelWizardAction",
                "say.message = administrator", "say.condition = admin");
        // The temp folder is opened to all users so uid 1000 can read the project and the
        // registry.
        h.dir.setReadable(true, false);
        h.dir.setExecutable(true, false);
        // The trailing "true" is replaced by the java launcher, so the same setpriv prefix runs
        // the wizard as uid 1000.
        command.set(command.size() - 1, new File(System.getProperty("java.home"), "bin/java").getPath());
        command.addAll(Arrays.asList("-Dis.registry=" + h.dir + "/registry.txt",
                "-cp", new File(Wizard.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
                Wizard.class.getName(), project.getPath(), "-silent"));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so a full pipe cannot stall the child.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        assertFalse(out, out.contains("administrator"));
    }
}
