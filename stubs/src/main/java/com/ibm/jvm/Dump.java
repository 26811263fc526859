// Stand-in for com.ibm.jvm.Dump, the dump API of another vendor's JVM that this JDK does not have.
package com.ibm.jvm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.sun.management.HotSpotDiagnosticMXBean;

/**
 * The dump API of this JVM: JavaDump writes a thread dump to javacore.*.txt,
 * HeapDump a heap dump to heapdump.*.hprof, both in the current directory.
 */
public class Dump {

    public static void JavaDump() {
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file("javacore", ".txt")));
            out.println("JAVACORE " + new Date());
            // ThreadInfo.toString prints at most eight frames per thread, unlike a full javacore.
            ThreadInfo[] threads = ManagementFactory.getThreadMXBean().dumpAllThreads(true, true);
            for (int i = 0; i < threads.length; i++) {
                out.print(threads[i]);
            }
            out.close();
        } catch (IOException e) {
            throw new RuntimeException("JavaDump failed", e);
        }
    }

    public static void HeapDump() {
        try {
            ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class)
                    .dumpHeap(file("heapdump", ".hprof").getAbsolutePath(), true);
        } catch (IOException e) {
            throw new RuntimeException("HeapDump failed", e);
        }
    }

    private static File file(String prefix, String suffix) {
        String stamp = new SimpleDateFormat("yyyyMMdd.HHmmss").format(new Date());
        return new File(prefix + "." + stamp + "." + ProcessHandle.current().pid() + "." + System.nanoTime() % 10000 + suffix);
    }
}
