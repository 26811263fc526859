/*
 * Each queue test points os4690.root at a fresh temporary directory, creates a disk queue there,
 * links it into the working directory and fills it with DiskQueue.put. drain then runs the service
 * with a trace actor that writes each received message as a file into an out directory, and the
 * tests compare the files' contents and the queue's depth. Other tests drive the trace actor
 * directly, run the DiskQ command-line tool with its standard output captured, and use a
 * file-backed RDI queue built from context entries.
 */
package com.ibm.retail.di.service.diskq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.service.util.NamingTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

import os4690.dq.DiskQueue;

/**
 * POS messages put on the terminal OS disk queue DIFQUEUE (the OS stand-in's disk queue) are
 * drained by the DiskQService onto its listener (a trace actor), each exactly once, as bytes or as SOAP
 * attachments, and the queue is left empty.
 */
public class DiskQServiceTest {

    private Service service;
    /**
     * Links created in the working directory by the tests; tearDown deletes them so a later test
     * can create them again.
     */
    private final File link = new File("DIFQUEUE");
    private final File tltLink = new File("TLTQUEUE");

    /**
     * Stops the service before closing it, then removes the links and the root property so no
     * later test finds this test's queue.
     */
    @After
    public void tearDown() {
        if (service != null) {
            service.stop();
            service.close();
        }
        link.delete();
        tltLink.delete();
        System.clearProperty("os4690.root");
    }

    /**
     * Returns the text of every file the trace actor wrote, in file-name order; soap chooses
     * whether the service passes messages as bytes or as SOAP attachments.
     */
    private Vector drain(boolean soap) throws Exception {
        File root = Files.createTempDirectory("os4690").toFile();
        System.setProperty("os4690.root", root.getPath());
        // os4690.root must already be set, because the queue file is created under it.
        File queue = DiskQueue.create("DIFQUEUE", 128, 100);
        // the queue is looked for in the working directory too (case-insensitive on the terminal)
        link.delete();
        Files.createSymbolicLink(link.toPath(), queue.toPath());
        DiskQueue.put("DIFQUEUE", "T1 SALE 0001 12.50".getBytes());
        DiskQueue.put("DIFQUEUE", "T2 SALE 0002 3.99 with a text longer than one element of the queue".getBytes());

        String name = DiskQService.class.getName();
        File out = new File(root, "out");
        out.mkdirs();
        ContextImpl context = new ContextImpl();
        examples.debug.TraceActor trace = new examples.debug.TraceActor();
        trace.setName("trace");
        context.bind("mgmt.enabled", "false");
        context.bind("trace.target.directory", out.getPath() + File.separator);
        context.bind(name + ".listener-instance", trace);
        context.bind(name + ".message-profile-id", "TLOG");
        context.bind(name + ".idle.sleep.interval", "1");
        // The flag is inverted: drain(false) binds soap.disable to true.
        context.bind(name + ".soap.disable", String.valueOf(!soap));
        service = new ServiceURI("local:" + name).createService();
        service.init(context);
        service.start();
        // Polls for up to 20 seconds until two files exist, then waits another 500 ms before
        // reading them.
        long end = System.currentTimeMillis() + 20000;
        while (out.list().length < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        String[] files = out.list();
        // Sorted so the positional assertions see a fixed order whatever order list returns.
        java.util.Arrays.sort(files);
        Vector got = new Vector();
        for (int i = 0; i < files.length; i++) {
            got.add(new String(Files.readAllBytes(new File(out, files[i]).toPath())));
        }
        return got;
    }

    @Test(timeout = 60000)
    public void messagesAreDrainedOnceAsBytes() throws Exception {
        Vector got = drain(false);
        assertEquals(2, got.size());
        assertEquals("T1 SALE 0001 12.50", got.get(0));
        // A depth of 0 shows both messages were removed from the queue, not only read.
        assertEquals(0, DiskQ.getEMEInstance("DIFQUEUE").getStatus().getMessageDepthCount());
    }

    @Test(timeout = 60000)
    public void messagesAreDrainedOnceAsSoapAttachments() throws Exception {
        // SAAJ 1.3's SOAP part extends the JDK's internal DOM: on JDK 17 it needs
        // --add-exports java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED
        Assume.assumeTrue("java.xml does not export its internal DOM to SAAJ", ModuleLayer.boot()
            .findModule("java.xml").get().isExported("com.sun.org.apache.xerces.internal.dom", getClass().getModule()));
        Vector got = drain(true);
        assertEquals(2, got.size());
        assertEquals("T2 SALE 0002 3.99 with a text longer than one element of the queue", got.get(1));
    }

    @Test(timeout = 60000)
    public void traceActorWritesIntoATargetDirectoryGivenWithoutSeparator() throws Exception {
        File out = Files.createTempDirectory("trace").toFile();
        ContextImpl context = new ContextImpl();
        context.bind("mgmt.enabled", "false");
        // No trailing separator here, unlike drain, which appends File.separator.
        context.bind("trace.target.directory", out.getPath());
        examples.debug.TraceActor trace = new examples.debug.TraceActor();
        trace.setName("trace");
        trace.init(context);
        MessageHeaders request = new MessageHeaders();
        NamingTools.setMessageProfileId(request, "TLOG");
        trace.onMessage(request, "T1 SALE 0001 12.50".getBytes(), new MessageHeaders());
        assertEquals(1, out.list().length);
    }

    /** java ...diskq.DiskQ args (the disk queue tool on TLTQUEUE), as the text it prints. */
    private static String tool(String... args) throws Exception {
        // Standard output is restored in the finally block even if the tool throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            DiskQ.main(args);
        } finally {
            System.setOut(stdout);
        }
        return b.toString();
    }

    @Test(timeout = 60000)
    public void diskQToolShowsAndRemovesTheOldestMessage() throws Exception {
        File root = Files.createTempDirectory("os4690").toFile();
        System.setProperty("os4690.root", root.getPath());
        File queue = DiskQueue.create("TLTQUEUE", 128, 100);
        tltLink.delete();
        Files.createSymbolicLink(tltLink.toPath(), queue.toPath());
        DiskQueue.put("TLTQUEUE", "T1 SALE 0001 12.50".getBytes());
        DiskQueue.put("TLTQUEUE", "T2 SALE 0002 3.99".getBytes());
        try {
            // remove prints the oldest message T1, whose 18 bytes are 2+1+4+1+4+1+5 characters,
            // and takes it off the queue; status then shows depth 1, and get shows T2 with 17
            // bytes.
            String out = tool("remove") + tool("status") + tool("get");
            assertTrue(out, out.contains("Message length=18 <T1 SALE 0001 12.50>")
                && out.contains("DiskQ message depth = 1") && out.contains("Message length=17 <T2 SALE 0002 3.99>"));
        } finally {
            DiskQ.getEMEInstance("TLTQUEUE").close();
        }
    }

    @Test(timeout = 60000)
    public void rdiQueueGivesTheNextMessageAfterARemoveWithARecordLengthNotDividing512() throws Exception {
        ContextImpl context = new ContextImpl();
        // The RDI100 queue is configured wholly through context entries, here a 1 MB file in a
        // fresh temporary directory with 100-byte records.
        context.bind("DiskQ.RDI100.filename", new File(Files.createTempDirectory("rdi").toFile(), "rdi.dat").getPath());
        context.bind("DiskQ.RDI100.sizeInMegabytes", "1");
        context.bind("DiskQ.RDI100.recordLength", "100");
        context.bind("DiskQ.RDI100.externalSynchronization", "false");
        DiskQ queue = DiskQ.getRDIInstance("RDI100", context);
        queue.open();
        try {
            queue.putMessage("T1 SALE 0001 12.50");
            queue.putMessage("T2 SALE 0002 3.99");
            // The oldest message is read first and passed back to removeOldestMessage; the next
            // read must then give T2.
            queue.removeOldestMessage(queue.getOldestMessage());
            assertEquals("T2 SALE 0002 3.99", new String(queue.getOldestMessage()));
        } finally {
            queue.close();
        }
    }
}
