/*
 * Feeds hand-built device request arrays to the JATTACH: queue of JAttach and reads the replies
 * back, checking both the reply bytes and what the registered tone and display handlers received.
 * startDeviceManager gives the device manager singleton its handlers once per JVM, and each test
 * calls it before putting its request. Every handler call is appended to the shared written
 * buffer, each entry ending in '|', so a test can look for its entry with contains.
 */
package com.ibm.OS4690;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import os4690.standin.JAttach;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * A device request fed to the JATTACH: driver of the OS stand-in reaches the handler
 * registered with the device manager, and the response goes back through the driver.
 */
public class DeviceManagerJAttachTest {

    /**
     * Shared by all tests and both handlers; it also marks that startDeviceManager has run, since
     * it is never empty after that.
     */
    static final StringBuffer written = new StringBuffer();

    /**
     * Builds a tone-generator write: a 16-byte header, then the data, with the data length
     * little-endian in bytes 14 and 15 and every other header byte left zero. For "BEEP" the array
     * is 20 bytes with req[14] = 4 and req[15] = 0; for 300 bytes, req[14] = 44 (300 & 0xff) and
     * req[15] = 1.
     */
    static byte[] toneWrite(int messageId, String data) {
        byte[] d = data.getBytes();
        byte[] req = new byte[16 + d.length];
        req[0] = 1;                 // device request
        req[2] = (byte) messageId;
        req[6] = 1;                 // terminal
        req[8] = 13;                // tone generator
        req[10] = 4;                // write
        req[14] = (byte) d.length;
        req[15] = (byte) (d.length >> 8);
        System.arraycopy(d, 0, req, 16, d.length);
        return req;
    }

    /**
     * Synchronized, with a guard, so the handlers are set only once whatever order the tests run
     * in; it also returns early without setting handlers when the device manager reports
     * multi-terminal session mode.
     */
    static synchronized void startDeviceManager() {
        if (written.length() > 0 || DeviceManager.isMultiTermSessMode())
            return;
        DeviceManagerInterfaceMultiJVM dm = DeviceManager.singleton();
        dm.setToneHandler(new ToneHandler() {
            public void open() {}
            public void close() {}
            public int read(byte[] data) { return 0; }
            public int write(byte[] data) {
                // Records the exact bytes written, so a test can check that its payload reached
                // the handler unchanged.
                written.append(new String(data)).append('|');
                return data.length;
            }
        });
        dm.setANDisplay1Handler(new ANDisplayHandler() {
            public void open() {}
            public void close() {}
            public int read(byte[] data) { return 0; }
            public int write(byte[] data) { return data.length; }
            public void clear() {}
            public void locate(short row, short column) {
                // Records row and column in the order the request carried them, which the locate
                // test matches as "locate 1,5".
                written.append("locate ").append(row).append(',').append(column).append('|');
            }
            public short getRow() { return 0; }
            public short getColumn() { return 0; }
            public short getDisplayType() { return 0; }
        });
        // Registration is marked complete only after both handlers are set.
        dm.setDeviceRegistrationComplete();
        // This '|' makes written non-empty, so later calls stop at the guard, and it gives every
        // later entry a preceding '|'.
        written.append('|');
    }

    /**
     * The device manager registers its MBeans with the management agent, which the locator
     * starts in this JVM; it is shut down again here.
     */
    @AfterClass
    public static void releaseManagementAgent() {
        com.ibm.retail.si.mgmt.MgmtAgentFactory.releaseGeneralAgent();
    }

    @Test(timeout = 20000)
    public void requestReachesHandlerAndReplyComesBack() throws Exception {
        startDeviceManager();
        JAttach.putRequest("JATTACH:", toneWrite(7, "BEEP"));
        JAttach.Reply reply = JAttach.takeReply("JATTACH:", 10000);
        assertNotNull("no reply from the device manager", reply);
        assertEquals(2, reply.type);            // device response
        assertEquals(7, reply.data[0]);         // message id echoed
        assertEquals(13, reply.data[6]);        // tone generator
        assertEquals(4, reply.data[14]);        // bytes written
        assertEquals(true, written.toString().contains("BEEP|"));
    }

    @Test(timeout = 20000)
    public void requestLargerThanTheBufferIsFetchedAfterRealloc() throws Exception {
        startDeviceManager();
        // Sixty five-character pieces ("tone0" to "tone9", repeating) make a 300-byte payload, too
        // long for one length byte.
        StringBuffer big = new StringBuffer();
        for (int i = 0; i < 60; i++)
            big.append("tone").append(i % 10);
        JAttach.putRequest("JATTACH:", toneWrite(9, big.toString()));
        JAttach.Reply reply = JAttach.takeReply("JATTACH:", 10000);
        assertNotNull("no reply for the large request", reply);
        assertEquals(9, reply.data[0]);
        // The written count is rebuilt little-endian, masking each byte with 0xff so that a byte
        // above 127 is not sign-extended: 44 | (1 << 8) = 300.
        assertEquals(300, (reply.data[14] & 0xff) | ((reply.data[15] & 0xff) << 8));
        assertEquals(true, written.toString().contains(big + "|"));
    }

    @Test(timeout = 20000)
    public void locateCursorTakesRowAndColumnFromThePayload() throws Exception {
        startDeviceManager();
        // 26 bytes: the 16-byte header, then a payload in which this request puts the row at byte
        // 22 and the column at byte 24.
        byte[] req = new byte[26];
        req[0] = 1;                 // device request
        req[2] = 11;                // message id
        req[6] = 1;                 // terminal
        req[8] = 2;                 // alphanumeric display 1
        req[10] = 13;               // locate cursor
        req[22] = 1;                // row
        req[24] = 5;                // column
        JAttach.putRequest("JATTACH:", req);
        JAttach.Reply reply = JAttach.takeReply("JATTACH:", 10000);
        assertNotNull("no reply for the locate request", reply);
        assertEquals(11, reply.data[0]);
        assertEquals(true, written.toString().contains("|locate 1,5|"));
    }
}
