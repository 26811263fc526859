/*
 * Runs two applications from a list file through MultiStart and checks what each saw of the
 * multi-application environment. The test writes a temporary list naming App twice, with a comment
 * line and a blank line, then calls MultiStart's main by reflection. Each App.main run appends its
 * argument, JVM ID, parent flag and multi-app flag to the shared seen list, which the test reads
 * once MultiStart returns.
 */
package com.ibm.OS4690.multiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Vector;

import com.ibm.OS4690.TerminalApplicationServices;

import os4690.standin.AdxServe;

import org.junit.Test;

/**
 * MultiStart runs the listed applications in one JVM, each with its own ID, the first as the
 * parent; terminal-wide requests go through the ApplicationManager.
 */
public class MultiAppStartupTest {

    /**
     * Filled by every App.main run and checked afterwards by the test, so it must be static and
     * shared across the runs.
     */
    static final List seen = new Vector();

    public static class App {
        public static void main(String[] args) throws Exception {
            // Only the run given "keys" takes the Java keys, so the owner check below expects that
            // run's ID, 2.
            if (args.length > 0 && args[0].equals("keys"))
                TerminalApplicationServices.setTermJavaKeysToJavaPOS();
            // Recorded as argument:ID:parent:enabled, for example "first:1:true:true" for the
            // first listed application.
            seen.add(args[0] + ":" + ApplicationManager.getJvmID() + ":" + ApplicationManager.isParent()
                    + ":" + ApplicationManager.isMultiAppEnabled());
        }
    }

    @Test(timeout = 20000)
    public void listedApplicationsRunWithTheirIds() throws Exception {
        File list = File.createTempFile("apps", ".txt");
        FileWriter w = new FileWriter(list);
        // Only two entries are expected, so the comment line and the blank line must produce no
        // application.
        w.write("# two applications\n" + App.class.getName() + " first\n\n" + App.class.getName() + " keys\n");
        w.close();
        try {
            MultiStart_main(list.getPath());
            assertEquals(2, seen.size());
            assertTrue(seen.contains("first:1:true:true"));
            assertTrue(seen.contains("keys:2:false:true"));
            assertEquals(2, ApplicationManager.getJavaKeysOwner());
            assertTrue(AdxServe.isJavaKeysToPOS());
            assertTrue(AdxServe.log().contains("59/4"));
        } finally {
            list.delete();
            // Clears the multi-app property so that later tests in the same JVM start without it.
            System.clearProperty(ApplicationManager.MULTIAPP_PROPERTY);
        }
    }

    /**
     * MultiStart is in the default package, which cannot be imported from a named package, so it
     * is reached by reflection.
     */
    private static void MultiStart_main(String list) throws Exception {
        Class.forName("MultiStart").getMethod("main", new Class[] { String[].class })
            .invoke(null, new Object[] { new String[] { list } });
    }
}
