/*
 * Runs three command line tools, each in a fresh JVM with this test's class path, and checks their
 * exit codes and output. run builds the java command, starts it in a new temporary working
 * directory with stderr merged into stdout, waits up to 60 s and returns the exit code and the
 * whole output. Each test then asserts on one tool's result.
 */
package com.ibm.retail.AEF.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The command line tools AEFClasses, ValidateAppErrors and io.Version, each run
 * as its own JVM (they end with System.exit) on the bundles of the build.
 */
public class AEFToolsTest {

    /**
     * Exit code of the child JVM and its merged stdout and stderr, decoded as UTF-8.
     */
    static class Result {
        int exit;
        String out;
    }

    static Result run(String mainClass, String... args) throws Exception {
        // Four fixed entries (java, -cp, class path, main class) come before the tool's arguments,
        // so two arguments give an array of six.
        String[] cmd = new String[4 + args.length];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = mainClass;
        System.arraycopy(args, 0, cmd, 4, args.length);
        File dir = Files.createTempDirectory("aeftools").toFile();
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        // A false from waitFor means the tool still runs after 60 s, and the test fails here.
        assertTrue(mainClass + " did not end", p.waitFor(60, TimeUnit.SECONDS));
        Result r = new Result();
        r.exit = p.exitValue();
        r.out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return r;
    }

    @Test(timeout = 120000)
    public void aefClassesListsTheClassesOfTheBundleChain() throws Exception {
        File out = File.createTempFile("aefclasses", ".txt");
        Result r = run("com.ibm.retail.AEF.util.AEFClasses", "-outfile=" + out.getPath());
        // Passing the output as the message shows what the tool printed if it did not exit with 0.
        assertEquals(r.out, 0, r.exit);
        List<String> classes = Files.readAllLines(out.toPath());
        // core classes.properties and the chained plug-in file (aceclasses)
        assertTrue(classes.contains("com.ibm.retail.AEF.server.SessionServerImpl"));
        assertTrue(classes.contains("com.ibm.retail.AEF.action.ACELogonActionImpl"));
        assertFalse("nextFile is no class", classes.contains(""));
        out.delete();
    }

    @Test(timeout = 120000)
    public void aefClassesRefusesAMissingOutfileArgument() throws Exception {
        // The argument lacks the -outfile= prefix, so the tool must print its usage and exit with
        // 1.
        Result r = run("com.ibm.retail.AEF.util.AEFClasses", "aefclasses.txt");
        assertEquals(1, r.exit);
        assertTrue(r.out, r.out.contains("Usage:"));
    }

    @Test(timeout = 120000)
    public void errorBundleNamesOnlyKnownErrorCodes() throws Exception {
        Result r = run("com.ibm.retail.AEF.util.ValidateAppErrors");
        assertEquals(r.out, 0, r.exit);
        assertFalse(r.out, r.out.contains("missing constant"));
    }

    @Test(timeout = 120000)
    public void ioVersionPrintsTheDeviceLayerVersion() throws Exception {
        Result r = run("com.ibm.retail.AEF.io.Version");
        assertEquals(r.out, 0, r.exit);
        // (?s) lets .* span line breaks, so a line such as "I/O 1.2.3" may appear anywhere in the
        // output.
        assertTrue(r.out, r.out.matches("(?s).*I/O \\d+\\.\\d+\\.\\d+.*"));
    }
}
