/*
 * Builds an installer project in the harness's temp folder, runs its wizard silently and checks
 * the files, resolved properties and registry line the product actions leave behind. Each test
 * first writes the input files, then loads the project text (with "@DIR@" replaced by the temp
 * folder) and runs it; the assertions then read the results back from that folder. The JVM's
 * java.io.tmpdir is pointed into the temp folder for each test and restored afterwards. Files at
 * /etc paths are written only when the harness allows it, and otherwise the test is skipped.
 */
package com.ibm.retail.install;

import static org.junit.Assert.*;

import com.installshield.wizard.Wizard;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Product actions, installed by the product service when the wizard reaches "install". */
public class InstallerProductActionsTest {
    private static final String P = "com.ibm.retail.install.product.action.";
    /**
     * Resolved against the basedir system property, or the working directory when it is unset;
     * holds the twgstat and twgserver scripts copied in by productActionsInstall.
     */
    private static final File SCRIPTS = new File(System.getProperty("basedir", "."), "018_install/src/test/resources/director");
    private InstallerHarness h;
    private String tmpdir;

    @Before
    public void setUp() throws Exception {
        h = new InstallerHarness();
        tmpdir = System.getProperty("java.io.tmpdir");
        // Puts the JVM's temp folder inside the harness folder, so tmp/license/LA_en.txt written
        // by a test lies under it during the run.
        System.setProperty("java.io.tmpdir", h.dir + "/tmp");
    }

    @After
    public void tearDown() throws Exception {
        // Restores the saved value before cleanup deletes the folder it pointed into.
        System.setProperty("java.io.tmpdir", tmpdir);
        h.cleanup();
    }

    private List<String> lines(String name) throws Exception {
        // Paths are relative to the harness folder; a missing file makes the read throw and the
        // test fail.
        return Files.readAllLines(new File(h.dir, name).toPath());
    }

    /**
     * Seeds the four files the patch actions change: ssl.properties with /old paths, a two-line
     * security.policy, and two one-line query trees.
     */
    private void directorFiles() throws Exception {
        h.file("director/classes/ssl.properties", "SSL.KeyFileName=/old/keys", "SSL.ServerKeyFileName=/old/skeys",
                "SSL.TrustFileName=/old/trust", "SSL.ServerTrustFileName=/old/strust", "SSL.Protocol=TLS");
        h.file("director/proddata/java/security.policy", "grant {", "};");
        h.file("director/proddata/inventory/querytree/all.tree", "all/hardware/settings/Bios");
        h.file("director/proddata/inventory/querytree/alltable.tree", "table:all/hardware/settings/BIOS");
    }

    @Test(timeout = 120000)
    public void productActionsInstall() throws Exception {
        directorFiles();
        h.file("tmp/license/LA_en.txt", "license");
        h.file("old/conf/a.properties", "a=1");
        h.file("old/conf/sub/b.properties", "b=2");
        h.file("new.cfg", "new");
        h.file("install/existing.cfg", "keep");
        h.file("director/data/twgserver.state", "active");
        File twgstat = new File(h.dir, "director/bin/twgstat");
        twgstat.getParentFile().mkdirs();
        Files.copy(new File(SCRIPTS, "twgstat").toPath(), twgstat.toPath());
        // The copied twgstat script must be executable to be run from director/bin.
        twgstat.setExecutable(true);
        // Skips the whole test unless it runs as root and the path is absent; TWG_ROOTDIR points
        // the director scripts at the harness's director folder.
        h.systemFile("/etc/ibm/director/twgserver/twgserver", "TWG_ROOTDIR=" + h.dir + "/director");
        File init = h.systemFile("/etc/init.d/twgserver", new String(Files.readAllBytes(new File(SCRIPTS, "twgserver").toPath())));
        init.setExecutable(true);
        // Each "id = class" line adds a bean and each "id.prop = value" line sets one of its
        // properties; the final "install" line is where the wizard installs the product actions.
        Wizard wizard = h.wizard("product.name = RMA", "product.uid = IBMRetailStoreIntegratorRMA0510", "product.version = 0510",
                "product.installLocation = @DIR@/install",
                "main = com.installshield.product.ProductComponent",
                "location = " + P + "SetupInstallLocationAction",
                "bean14 = " + P + "StopDirectorServerAction",
                "ssl = " + P + "UpdateSslPropertiesAction",
                "policy = " + P + "UpdateSecurityPolicyAction",
                "inventory = " + P + "UpdateInvTableTreeAction",
                "licenses = " + P + "MoveLicenseFilesAction",
                "addline = " + P + "UpdateAsciiAddLineProductAction", "addline.productBeanId = startup",
                "addline.contents = POS:/opt/pos/start.sh, ,SCO:/opt/sco/run.sh:fast",
                "startup = com.installshield.product.actions.AsciiFileUpdateProductAction",
                "startup.fileName = $P(installLocation)/startup.properties",
                "migrate = " + P + "MigrateFiles", "migrate.source = @DIR@/old/conf", "migrate.target = $P(installLocation)/conf",
                "migrate.copySubdirectories = true",
                "copynew = " + P + "CopyFileExtended", "copynew.source = @DIR@/new.cfg", "copynew.target = $P(installLocation)/conf",
                "copykeep = " + P + "CopyFileExtended", "copykeep.source = @DIR@/new.cfg", "copykeep.target = @DIR@/install/existing.cfg",
                "start = " + P + "StartDirectorServerAction",
                "docs = com.installshield.product.ProductComponent", "docfolder = " + P + "SetupDocFolderAction",
                "classes = com.installshield.product.ProductComponent", "classesfolder = " + P + "SetupClassesFolderAction",
                "ext = com.installshield.product.ProductComponent", "extfolder = " + P + "SetupExtFolderAction",
                "index = com.installshield.product.ProductComponent", "indexfolder = " + P + "SetupIndexFolderAction",
                "install");

        assertEquals(0, wizard.run(new String[] {"-silent"}));

        String d = h.dir + "/director";
        // The project names @DIR@/install, but after the run installLocation resolves to the
        // director folder.
        assertEquals(d, wizard.getServices().resolveString("$P(installLocation)"));
        // bean14 records that the director server was running, and the state file still reads
        // "active" afterwards.
        assertEquals("true", wizard.getServices().resolveString("$P(bean14.directorRunning)"));
        assertEquals(Arrays.asList("active"), lines("director/data/twgserver.state"));
        // Every key-file and trust-file path is rewritten under the director's classes folder;
        // SSL.Protocol is kept as it was.
        assertEquals(Arrays.asList("SSL.KeyFileName=" + d + "/classes/rsskeys", "SSL.ServerKeyFileName=" + d + "/classes/rsskeys",
                "SSL.TrustFileName=" + d + "/classes/rssstore", "SSL.ServerTrustFileName=" + d + "/classes/rssstore", "SSL.Protocol=TLS"),
                lines("director/classes/ssl.properties"));
        // Policy grows from 2 to 6 lines, all.tree from 1 to 3, and the table tree gains the
        // tablet entry as its third line.
        assertEquals(6, lines("director/proddata/java/security.policy").size());
        assertEquals(3, lines("director/proddata/inventory/querytree/all.tree").size());
        assertEquals("table:all/hardware/device/internal/MTR_TABLET_INFO", lines("director/proddata/inventory/querytree/alltable.tree").get(2));
        assertTrue(new File(d, "license/rmaexts/LA_en.txt").isFile());
        assertFalse(new File(h.dir, "tmp/license/LA_en.txt").exists());
        // "POS:/opt/pos/start.sh, ,SCO:/opt/sco/run.sh:fast" gives start_0 and start_1: the blank
        // entry produces no line, and only the first colon separates the name from the command, so
        // ":fast" stays.
        assertEquals(Arrays.asList("start_0=POS,/opt/pos/start.sh", "start_1=SCO,/opt/sco/run.sh:fast"), lines("director/startup.properties"));
        // copySubdirectories=true carries conf/sub across.
        assertTrue(new File(d, "conf/sub/b.properties").isFile());
        assertEquals(Arrays.asList("new"), lines("director/conf/new.cfg"));
        // copykeep targets a file that already exists, and its content "keep" is not replaced by
        // "new".
        assertEquals(Arrays.asList("keep"), lines("install/existing.cfg"));
        assertTrue(new File(d, "classes/doc").isDirectory());
        assertEquals(d + "/classes/doc", wizard.getServices().resolveString("$P(docs.installLocation)"));
        assertEquals(d + "/classes", wizard.getServices().resolveString("$P(classes.installLocation)"));
        assertEquals(d + "/classes/extensions", wizard.getServices().resolveString("$P(ext.installLocation)"));
        assertEquals(d + "/classes/index", wizard.getServices().resolveString("$P(index.installLocation)"));
        // One registry record in the form uid|version|install location.
        assertEquals(Arrays.asList("IBMRetailStoreIntegratorRMA0510|0510|" + d), lines("registry.txt"));
    }

    /** The patches are applied once: a second install adds nothing; copy errors follow failOnError. */
    @Test(timeout = 60000)
    public void patchesOnceAndCopyErrors() throws Exception {
        directorFiles();
        // The lenient bean copies a source that does not exist with failOnError=false; the mark
        // bean sets m3.failed only under the "failed" condition.
        String[] project = {"product.name = RMA", "product.installLocation = @DIR@/director",
                "ssl = " + P + "UpdateSslPropertiesAction", "policy = " + P + "UpdateSecurityPolicyAction",
                "inventory = " + P + "UpdateInvTableTreeAction",
                "migrate = " + P + "MigrateFiles", "migrate.source = @DIR@/director/proddata", "migrate.target = @DIR@/copy",
                "lenient = " + P + "CopyFileExtended", "lenient.source = @DIR@/missing", "lenient.target = @DIR@/copy",
                "lenient.failOnError = false", "lenient.warnOnError = true",
                "install", "failed = com.ibm.retail.install.wizard.condition.InstallFailCondition",
                "mark = com.ibm.retail.install.wizard.action.SetJavaPropertyWizardAction", "mark.envVar = m3.failed",
                "mark.value = yes", "mark.condition = failed"};
        h.wizard(project).run(new String[] {"-silent"});
        List<String> policy = lines("director/proddata/java/security.policy");
        List<String> tree = lines("director/proddata/inventory/querytree/all.tree");
        List<String> table = lines("director/proddata/inventory/querytree/alltable.tree");
        // Snapshots are taken after the first run, so comparing them after the second shows that
        // the patches added nothing more.
        h.wizard(project).run(new String[] {"-silent"});
        assertEquals(6, policy.size());
        assertEquals(policy, lines("director/proddata/java/security.policy"));
        assertEquals(tree, lines("director/proddata/inventory/querytree/all.tree"));
        assertEquals(table, lines("director/proddata/inventory/querytree/alltable.tree"));
        // Without copySubdirectories, proddata's java subfolder is left out of the copy.
        assertFalse("subdirectories not copied", new File(h.dir, "copy/java").exists());
        // m3.failed staying unset shows the failed copy did not trigger the failure condition.
        assertNull("a lenient copy does not fail the install", System.getProperty("m3.failed"));
    }
}
