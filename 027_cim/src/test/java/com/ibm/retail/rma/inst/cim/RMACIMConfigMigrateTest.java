/*
 * Runs the migration tool as a separate JVM whose configuration directory is a fresh temporary
 * directory. A first run with -srcVer=V2 turns the filter line of a written simgmt.pro into
 * config/cim/CIMConfig.xml; the stored XML is then edited and a run with -srcVer=V2R2 is checked,
 * and a last run without -srcVer must exit with 1. The test method sets the dir field before run,
 * which reads it for the class path, the configuration property and the log file.
 */
package com.ibm.retail.rma.inst.cim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The installer runs RMACIMConfigMigrate on the simgmt.pro of an older release; the old
 * class filter becomes the CIM XML configuration (and leaves simgmt.pro), a V2R2 run on top keeps
 * it and drops the classes that release removes, and a run without a source version fails.
 */
public class RMACIMConfigMigrateTest {

    private File dir;

    /**
     * Output and errors go to migrate.log in dir; a run still going after 40 seconds is killed and
     * fails the test, otherwise its exit code is returned.
     */
    private int run(String[] args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-cp");
        // dir comes first on the class path, so files placed there are found ahead of those on the
        // test class path.
        cmd.add(dir.getPath() + File.pathSeparator + System.getProperty("java.class.path"));
        cmd.add("-Dcom.ibm.retail.si.mgmt.config.dir=" + dir.getPath());
        cmd.add("-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.NoOpLog");
        cmd.add("com.ibm.retail.rma.inst.cim.RMACIMConfigMigrate");
        for (String a : args) {
            cmd.add(a);
        }
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "migrate.log")).start();
        if (!p.waitFor(40, java.util.concurrent.TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("RMACIMConfigMigrate did not end, see " + new File(dir, "migrate.log"));
        }
        return p.exitValue();
    }

    private static String read(File f) throws IOException {
        StringBuffer buf = new StringBuffer();
        BufferedReader r = new BufferedReader(new FileReader(f));
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            buf.append(line).append('\n');
        }
        r.close();
        return buf.toString();
    }

    @Test(timeout = 60000)
    public void migratesTheOldClassFilter() throws Exception {
        // createTempFile gives a unique name; deleting the file and making a directory at that
        // path reuses it.
        dir = File.createTempFile("cimmigrate", "");
        dir.delete();
        dir.mkdirs();
        FileWriter w = new FileWriter(new File(dir, "simgmt.pro"));
        w.write("com.ibm.retail.si.mgmt.storeId=0001\n"
                + "com.ibm.retail.si.mgmt.cim.adapter.filter=Win32_ComputerSystem,Win32_LogicalDisk\n");
        w.close();

        assertEquals(0, run(new String[] {"-impl=WMI", "-srcVer=V2"}));
        String xml = read(new File(dir, "config/cim/CIMConfig.xml"));
        assertTrue(xml, xml.indexOf("<CIMFilterElement lifeCycleEvents=\"true\">Win32_ComputerSystem<") > 0);
        // Win32_LogicalDisk is excluded from life-cycle events
        assertTrue(xml, xml.indexOf("<CIMFilterElement lifeCycleEvents=\"false\">Win32_LogicalDisk<") > 0);
        // These are not in simgmt.pro, so they come from what the tool writes itself.
        assertTrue(xml, xml.indexOf(">RSS_SpNumericSensorAlert</CIMEventRegistration>") > 0);
        assertTrue(xml, xml.indexOf("namespace=\"root\\wmi\"") > 0);
        String pro = read(new File(dir, "simgmt.pro"));
        assertFalse(pro, pro.indexOf("cim.adapter.filter") >= 0);
        assertTrue(pro, pro.indexOf("storeId=0001") >= 0);

        // V2R2: reads the stored configuration back and removes MSNdis from root\wmi
        w = new FileWriter(new File(dir, "config/cim/CIMConfig.xml"));
        // String.replace changes every ClassFilter start tag, so each class filter in the file
        // gets an MSNdis entry before the second run.
        w.write(xml.replace("<ClassFilter>", "<ClassFilter><CIMFilterElement lifeCycleEvents=\"true\">MSNdis"
                + "</CIMFilterElement>"));
        w.close();
        assertEquals(0, run(new String[] {"-impl=WMI", "-srcVer=V2R2"}));
        String xml2 = read(new File(dir, "config/cim/CIMConfig.xml"));
        assertTrue(xml2, xml2.indexOf("Win32_ComputerSystem") > 0);
        // The check is confined to the root\wmi namespace, from its attribute to the next closing
        // CIMNamespaceConfig tag, so MSNdis left in other namespaces does not fail it.
        int wmi = xml2.indexOf("namespace=\"root\\wmi\"");
        int wmiEnd = xml2.indexOf("</CIMNamespaceConfig>", wmi);
        assertFalse(xml2, xml2.substring(wmi, wmiEnd).indexOf("MSNdis") >= 0);

        assertEquals(1, run(new String[] {"-impl=WMI"}));
    }
}
