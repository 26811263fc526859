package com.ibm.retail.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.retail.oscommon.NativeException;

import org.junit.Test;

/**
 * A native program is started through the process manager on the OS stand-in; the
 * callback hears of the launch and, when the program ends, of its exit code.
 */
public class NativeApplicationManagerTest {

    static class Recorder implements NativeApplicationManager.CallBack {
        final List calls = new Vector();
        int rc = -1;

        public void preLaunch() { calls.add("pre"); }
        public void postLaunch() { calls.add("post"); }
        public synchronized void processTerminated(int rc) {
            this.rc = rc;
            calls.add("terminated");
            notifyAll();
        }
        synchronized void await() throws InterruptedException {
            while (!calls.contains("terminated"))
                wait();
        }
    }

    @Test(timeout = 30000)
    public void programRunsAndItsExitCodeComesBack() throws Exception {
        Recorder ok = new Recorder();
        int pid = NativeApplicationManager.execute("OKAPP", "true", "", ok);
        assertTrue(pid > 0);
        ok.await();
        assertEquals(0, ok.rc);
        assertEquals("[pre, post, terminated]", ok.calls.toString());

        Recorder failing = new Recorder();
        NativeApplicationManager.execute("FAILAPP", "false", "", failing);
        failing.await();
        assertEquals(1, failing.rc);
    }

    /** A process name the OS refuses is an error for its caller; the launches after it still run. */
    @Test(timeout = 30000)
    public void refusedProcessNameIsAnErrorAndLaterLaunchesRun() throws Exception {
        try {
            NativeApplicationManager.execute("LONGAPPNAME1", "true", "", new Recorder());
            fail("a 12-character process name started");
        } catch (NativeException expected) {
        }
        Recorder ok = new Recorder();
        NativeApplicationManager.execute("OKAPP", "true", "", ok);
        ok.await();
        assertEquals(0, ok.rc);
    }

    /** A program named by its full terminal path, started again and again while earlier runs end. */
    @Test(timeout = 30000)
    public void programByPathStartsRepeatedlyAndAMissingOneIsAnError() throws Exception {
        File root = Files.createTempDirectory("os4690").toFile();
        System.setProperty("os4690.root", root.getPath());
        try {
            File eod = new File(root, "c/adx_ipgm/eod.sh");
            eod.getParentFile().mkdirs();
            Files.write(eod.toPath(), "#!/bin/sh\nexit 3\n".getBytes());
            eod.setExecutable(true);
            Recorder[] runs = new Recorder[20];
            for (int i = 0; i < runs.length; i++)
                NativeApplicationManager.execute("EOD", "C:/ADX_IPGM/EOD.SH", "", runs[i] = new Recorder());
            for (int i = 0; i < runs.length; i++) {
                runs[i].await();
                assertEquals(3, runs[i].rc);
            }
            try {
                NativeApplicationManager.execute("NOEOD", "C:/ADX_IPGM/NOEOD.SH", "", new Recorder());
                fail("a missing program started");
            } catch (NativeException expected) {
            }
        } finally {
            System.clearProperty("os4690.root");
        }
    }

    /** A manager whose programs have all ended closes its pipe (pi:CssPMn) as it leaves the pool. */
    @Test(timeout = 30000)
    public void retiredManagerClosesItsPipe() throws Exception {
        Recorder ok = new Recorder();
        NativeApplicationManager.execute("OKAPP", "true", "", ok);
        ok.await();
        int open = 0;
        for (int tries = 0; tries < 100 && (open = openManagerPipes()) > 0; tries++)
            Thread.sleep(50);
        assertEquals(0, open);
    }

    static int openManagerPipes() {
        int open = 0;
        for (int i = 1; i <= 100; i++) {
            try {
                Native4690.close(Native4690.open("pi:CssPM" + i, 0));
                open++;
            } catch (FlexosException gone) {
            }
        }
        return open;
    }

    /** On a terminal outside a virtual session the locator hands out the terminal's own session server. */
    @Test(timeout = 30000)
    public void sessionServerOfATerminalIsTheRealOne() {
        assertFalse(new TerminalSessionServerLocator().getTerminalSessionServer().isVirtualSessionEnvironment());
    }
}
