package com.ibm.retail.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * H15: a native program is started through the process manager on the OS stand-in; the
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
}
