/*
 * Writes a properties file that points TOFCreate at TOFDemoApp, runs TOFCreate to build
 * demo_dep.jar, and inspects the archive's entries. It then starts a separate JVM with only that
 * jar on its class path and checks the demo's output, so any class left out of the archive would
 * fail to load there.
 */
package com.ibm.OS4690.TOF;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.Test;

/**
 * TOFCreate walks a small application's class dependencies into an archive (leaving
 * out the JVM's own classes), and TOFStartApp starts the application from that archive alone.
 */
public class TOFCreateTest {

    @Test(timeout = 60000)
    public void archiveHoldsTheApplicationAndStartsIt() throws Exception {
        File dir = Files.createTempDirectory("tof").toFile();
        File jar = new File(dir, "demo_dep.jar");
        File props = new File(dir, "demo.properties");
        // The dependency walk searches the code location of the test classes and that of
        // TOFCreate, joined with the platform path separator.
        String classpath = new File(TOFDemoApp.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()
                + File.pathSeparator
                + new File(TOFCreate.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        FileWriter w = new FileWriter(props);
        w.write("java.version=1.4.1\n"
                + "application.classname=" + TOFDemoApp.class.getName() + "\n"
                + "application.args=one two\n"
                + "depchecking.run=yes\n"
                + "depchecking.application.classname=" + TOFDemoApp.class.getName() + "\n"
                + "depchecking.outputfile=" + jar.getPath().replace('\\', '/') + "\n"
                + "depchecking.classpath=" + classpath.replace('\\', '/') + "\n"
                + "fontPreload.run=no\n");
        w.close();

        new TOFCreate(new TOFEnvironment(props.getPath(), true)).runTasks();

        ZipFile zip = new ZipFile(jar);
        try {
            assertNotNull(zip.getEntry("com/ibm/OS4690/TOF/TOFDemoApp.class"));
            // Helper is reached only from main, so its entry shows that the walk follows
            // dependencies past the starting class; the missing String entry shows that the JVM's
            // classes are left out.
            assertNotNull(zip.getEntry("com/ibm/OS4690/TOF/TOFDemoApp$Helper.class"));
            assertNotNull(zip.getEntry("TOFStartApp.class"));
            assertNotNull(zip.getEntry("demo.properties"));
            assertNull(zip.getEntry("java/lang/String.class"));
        } finally {
            zip.close();
        }

        // start it from the archive only, as on the terminal
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", jar.getPath(), "TOFStartApp", "demo.properties")
                .directory(dir).redirectErrorStream(true).start();
        // The output, merged with stderr, is read to its end before waitFor, so the child cannot
        // block on a full pipe; readAllBytes returns when the process closes its output.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertTrue(out, out.contains("TOFDemoApp started: one two"));
    }
}
