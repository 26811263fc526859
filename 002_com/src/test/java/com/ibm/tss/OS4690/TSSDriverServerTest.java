package com.ibm.tss.OS4690;

import static org.junit.Assert.assertEquals;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.tss.TSSUtilities;

import org.junit.Test;

/**
 * The terminal session server's driver pipes. A request written to PI:TSSDCREQ is answered
 * on PI:TSSDCRES; a request of an unknown type is answered with the "invalid message" error.
 */
public class TSSDriverServerTest {

    /**
     * The pipes appear only after the server thread creates them. The open is retried every 50 ms,
     * and the last exception is rethrown after 102 failed attempts, about 5 s.
     */
    static int open(String pipe) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return Native4690.open(pipe, 0);
            } catch (FlexosException e) {
                if (i > 100)
                    throw e;
                Thread.sleep(50);
            }
        }
    }

    @Test(timeout = 20000)
    public void unknownRequestIsAnsweredWithAnError() throws Exception {
        TSSDriverServer.getInstance().start();
        int req = open("PI:TSSDCREQ");
        int res = open("PI:TSSDCRES");
        try {
            // Request layout: an int at offset 0 that the reply echoes, and a short type at offset
            // 4, here one the server does not know. The reply carries the echoed int, a short at 4
            // and an int result at 8.
            byte[] msg = new byte[12];
            TSSUtilities.intToBytes(0x11223344, msg, 0);
            TSSUtilities.shortToBytes((short) 0x0042, msg, 4);
            Native4690.write(0, req, msg, msg.length, 0);

            byte[] reply = new byte[12];
            // The whole 12-byte reply must come back in a single read.
            assertEquals(12, Native4690.read(0, res, reply, reply.length, 0));
            assertEquals(0x11223344, TSSUtilities.bytesToInt(reply, 0));
            assertEquals(0x0001, TSSUtilities.bytesToShort(reply, 4));      // ACK
            assertEquals(0x80000005, TSSUtilities.bytesToInt(reply, 8));    // invalid message
        } finally {
            Native4690.close(req);
            Native4690.close(res);
        }
    }
}
