/*
 * Writes diagnostic dumps of the running JVM on request. javaDump prints a text header (time, Java
 * version and VM name, heap totals) followed by each thread's ThreadInfo. heapDump asks the
 * HotSpot diagnostic MXBean for a heap snapshot. Both take their target from dumpFile, so dumps
 * land in rma.home, and both log failures as warnings instead of throwing them to the JMX caller.
 */
package com.ibm.retail.si.mgmt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.sun.management.HotSpotDiagnosticMXBean;

/**
 * JVM environment MBean: writes a javacore (thread dump) or a heap dump of
 * this JVM into <code>rma.home</code>.
 */
public class MgmtJVMEnvironment implements MgmtJVMEnvironmentMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static final Log log = LogFactory.getLog(MgmtJVMEnvironment.class);

    public void javaDump() {
        File file = dumpFile("javacore", ".txt");
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file));
            out.println("JAVACORE " + new Date());
            out.println("java.version: " + System.getProperty("java.version"));
            out.println("java.vm.name: " + System.getProperty("java.vm.name"));
            Runtime rt = Runtime.getRuntime();
            out.println("heap: total " + rt.totalMemory() + " free " + rt.freeMemory() + " max " + rt.maxMemory());
            out.println();
            // Passing true twice includes the locked monitors and ownable synchronizers held by
            // each thread, at the cost of a slower dump.
            ThreadInfo[] threads = ManagementFactory.getThreadMXBean().dumpAllThreads(true, true);
            for (int i = 0; i < threads.length; i++) {
                out.print(threads[i]);
            }
            out.close();
            if (log.isInfoEnabled()) {
                log.info("Java dump written to " + file.getAbsolutePath());
            }
        } catch (IOException e) {
            if (log.isWarnEnabled()) {
                log.warn("Java dump to " + file.getAbsolutePath() + " failed", e);
            }
        }
    }

    public void heapDump() {
        File file = dumpFile("heapdump", ".hprof");
        try {
            HotSpotDiagnosticMXBean diag = ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class);
            // The true argument limits the dump to live objects. The MXBean refuses to overwrite
            // an existing file, so the unique name from dumpFile matters here.
            diag.dumpHeap(file.getAbsolutePath(), true);
            if (log.isInfoEnabled()) {
                log.info("Heap dump written to " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn("Heap dump to " + file.getAbsolutePath() + " failed", e);
            }
        }
    }

    private static File dumpFile(String prefix, String suffix) {
        // The name joins a second-resolution stamp, the process id and the last four digits of
        // nanoTime. For example, pid 4321 and a nanoTime ending in 56789 give
        // javacore.<stamp>.4321.6789.txt. nanoTime may be negative, so that field can carry a
        // minus sign.
        String stamp = new SimpleDateFormat("yyyyMMdd.HHmmss").format(new Date());
        return new File(System.getProperty("rma.home", "."),
                prefix + "." + stamp + "." + ProcessHandle.current().pid() + "." + System.nanoTime() % 10000 + suffix);
    }
}
