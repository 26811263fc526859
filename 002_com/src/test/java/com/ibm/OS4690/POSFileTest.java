/*
 * Exercises POSFile, KeyedFile, the pipe streams and the application-services classes against a
 * temporary directory named by the os4690.root property. The os4690.node property switches between
 * controller and terminal to decide which operations are allowed. setUp creates a fresh directory
 * for each test, and tearDown clears the root and node properties so that one test's node choice
 * does not carry into the next.
 */
package com.ibm.OS4690;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Terminal files, keyed files, pipes and the terminal services on the OS stand-in.
 */
public class POSFileTest {

    private File root;

    @Before
    public void setUp() throws Exception {
        root = Files.createTempDirectory("os4690").toFile();
        // Set before any file is opened, because the file classes place drive paths under this
        // directory, as the check for c/adx_idt1/test.dat shows.
        System.setProperty("os4690.root", root.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("os4690.root");
        // os4690.terminal is not cleared here; the test that sets it clears it itself.
        System.clearProperty("os4690.node");
    }

    @Test
    public void directFileWriteSeekAndRead() throws Exception {
        System.setProperty("os4690.node", "controller");
        POSFile f = new POSFile("C:/ADX_IDT1/TEST.DAT", "rw", POSFile.EXCLUSIVE_ACCESS, 0,
                POSFile.MIRRORED_FILE, POSFile.DISTRIBUTE_ON_CLOSE);
        // Writes 11 bytes at offset 0 and flushes; the one-byte append then makes the length 12.
        f.write("hello world".getBytes(), 0, 0, POSFile.FLUSH, 11);
        f.writeAppend("!".getBytes(), 1);
        assertEquals(12, f.length());
        byte[] b = new byte[5];
        // Reads 5 bytes from offset 6, which in "hello world!" is "world".
        assertEquals(5, f.read(b, 6, 0, 0, 5));
        assertEquals("world", new String(b));
        f.seek(11);
        // From the pointer at 11 only the '!' is left, so one byte is read; the pointer is then at
        // the end, and the next read returns -1.
        assertEquals(1, f.read(b, 0, POSFile.FROM_CURRENT_FILE_POINTER, 0, 5));
        assertEquals(-1, f.read(b, 0, POSFile.FROM_CURRENT_FILE_POINTER, 0, 5));
        f.closeFull();
        // The file lands under the root with drive and path in lower case and the colon dropped.
        assertTrue(new File(root, "c/adx_idt1/test.dat").isFile());
    }

    @Test
    public void filesCannotBeCreatedOnATerminal() throws Exception {
        System.setProperty("os4690.node", "terminal");
        try {
            new POSFile("C:/X.DAT", "rw", POSFile.EXCLUSIVE_ACCESS, 0, POSFile.MIRRORED_FILE, POSFile.DISTRIBUTE_ON_CLOSE);
            fail("created on a terminal");
        } catch (FlexosException e) {
            assertEquals(0x80F34009, e.getReturnCode());
        }
    }

    @Test
    public void keyedFileRecordsByKey() throws Exception {
        System.setProperty("os4690.node", "controller");
        KeyedFile k = new KeyedFile("C:/ADX_IDT1/ITEMS.DAT", "rw", KeyedFile.EXCLUSIVE_ACCESS,
                KeyedFile.MIRRORED_FILE, KeyedFile.DISTRIBUTE_ON_UPDATE, 4, 10, 100, 1, 4);
        k.write("AAAA123456".getBytes(), KeyedFile.NO_UNLOCK, KeyedFile.NO_HOLD);
        k.write("BBBB654321".getBytes(), KeyedFile.NO_UNLOCK, KeyedFile.NO_HOLD);
        // A second write with key AAAA replaces that key's record, so the terminal's later read
        // finds AAAA999999.
        k.write("AAAA999999".getBytes(), KeyedFile.NO_UNLOCK, KeyedFile.NO_HOLD);
        k.closeFull();

        // Reopened as a terminal with the three-argument constructor, the file gives back the
        // record size and key length fixed at creation, so a terminal may open what it could not
        // create.
        System.setProperty("os4690.node", "terminal");
        KeyedFile r = new KeyedFile("C:/ADX_IDT1/ITEMS.DAT", "rw", KeyedFile.SHARED_READ_WRITE_ACCESS);
        assertEquals(10, r.getRecordSize());
        assertEquals(4, r.getKeyLength());
        // The buffer carries the key in its first four bytes and is filled with the whole record.
        byte[] rec = "AAAA      ".getBytes();
        assertEquals(10, r.read(rec, KeyedFile.NO_LOCK));
        assertEquals("AAAA999999", new String(rec));
        r.delete("BBBB".getBytes());
        try {
            r.read("BBBB      ".getBytes(), KeyedFile.NO_LOCK);
            fail("deleted record was read");
        } catch (FlexosException e) {
            // record not found
        }
        r.closeFull();
    }

    @Test
    public void pipeCarriesWhatIsWritten() throws Exception {
        POSPipeInputStream in = new POSPipeInputStream("pi:TPIPE", 100);
        POSPipeOutputStream out = new POSPipeOutputStream("pi:TPIPE");
        out.write("ping".getBytes());
        out.write("pong".getBytes());
        // Both messages are pending, 8 bytes in all, yet each read returns only one message even
        // with room for 10.
        assertEquals(8, in.available());
        byte[] b = new byte[10];
        assertEquals(4, in.read(b, 0, 10));
        assertEquals("ping", new String(b, 0, 4));
        assertEquals(4, in.read(b, 0, 10)); // each write is a message of its own
        assertEquals("pong", new String(b, 0, 4));
        out.close();
        in.close();
    }

    /** System messages of a terminal and of a controller reach the system log, one entry each. */
    @Test
    public void systemMessagesReachTheSystemLog() throws Exception {
        TerminalApplicationServices.logSystemMessage(5, 70, 20, 'W', 362, 1, "TRACE=001".getBytes());
        TerminalApplicationServices.logSystemMessage(5, 70, 20, 'W', 362, 1, "TRACE=002".getBytes());
        System.setProperty("os4690.node", "controller");
        ControllerApplicationServices.logSystemMessage(1, 2, 3, 'B', 4, 5, "CTL".getBytes());
        // The log sits directly under the root, with each message as one line of hex.
        File log = new File(root, "adxlogx.log");
        // record 0x0A: bucket 5, source 70, group W, message 362 (little-endian), severity 1, event 20
        String t1 = "0a00120546576a010114" + hex("TRACE=001") + "000000000000000000";
        String t2 = "0a00120546576a010114" + hex("TRACE=002") + "000000000000000000";
        // the controller's, through ADXLOGX: bucket 1, source 2, group B, message 4, severity 5, event 3
        String c = "0a001201024204000503" + hex("CTL") + "000000000000000000000000000000";
        assertEquals(java.util.Arrays.asList(t1, t2, c), Files.readAllLines(log.toPath()));
    }

    /**
     * Turns each byte into its hex digits; for example 'C' (0x43) gives "43", so "CTL" gives
     * "43544c".
     */
    private static String hex(String s) {
        StringBuffer h = new StringBuffer();
        for (byte c : s.getBytes())
            h.append(Integer.toHexString(c));
        return h.toString();
    }

    @Test
    public void terminalStatusAndJavaKeys() throws Exception {
        // isTerminal is expected to be true with this property set, and getTerminalStatus returns
        // the same number.
        System.setProperty("os4690.terminal", "012");
        try {
            assertTrue(TerminalApplicationServices.isTerminal());
            assertEquals("012", TerminalApplicationServices.getTerminalStatus().getTerminalNumber());
            // Each setter is checked through getTermJavaKeyDest, so the two calls prove the
            // destination switches both ways.
            TerminalApplicationServices.setTermJavaKeysToAwt();
            assertEquals(TerminalApplicationServices.KEYBOARD_AWT, TerminalApplicationServices.getTermJavaKeyDest());
            TerminalApplicationServices.setTermJavaKeysToJavaPOS();
            assertEquals(TerminalApplicationServices.KEYBOARD_POS, TerminalApplicationServices.getTermJavaKeyDest());
        } finally {
            System.clearProperty("os4690.terminal");
        }
    }
}
