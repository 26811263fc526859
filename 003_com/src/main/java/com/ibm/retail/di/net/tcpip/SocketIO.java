package com.ibm.retail.di.net.tcpip;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Methods for writing and reading length-prefixed messages on
 * socket streams.
 */
public class SocketIO {

    private static final int READ_CHUNK_SIZE = 8192;

    /**
     * @param out the <tt>OutputStream</tt> that the message will
     * be written to.
     * @param b the byte array
     * @throws IOException if writing failed
     */
    public static void write(OutputStream out,
                             byte[] b)
            throws IOException {

        // Each message is written as a 4-byte big-endian length followed by the bytes; the flush
        // is required because the buffered stream is discarded afterwards.
        DataOutputStream dout = new DataOutputStream(
                new BufferedOutputStream(
                        out));
        dout.writeInt(b.length);
        dout.write(b);
        dout.flush();
    }

    /**
     * @param in the <tt>InputStream</tt> from which to read
     * the data.
     * @return The message data (a <tt>byte</tt> array).
     * @throws IOException if the read operation could not be
     * completed
     */
    public static byte[] read(InputStream in)
            throws IOException {
        // The caller's stream is read directly, so no bytes past this message are consumed and
        // the next read starts at the following message.
        DataInputStream din = new DataInputStream(
                        in);
        int len = din.readInt();

        // A negative length can only come from a corrupt or out-of-step stream, so it is rejected
        // before any allocation.
        if (len < 0) {
            throw new IOException("Invalid message length [" + len + "]");
        }

        // The buffer grows chunk by chunk instead of being sized by the untrusted length; a length
        // of 0 reads nothing and returns an empty array.
        int chunkSize = Math.min(len, READ_CHUNK_SIZE);
        ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];

        int read = 0;

        while (read < len) {
            int this_read = din.read(chunk, 0,
                    Math.min(chunk.length, len - read));
            if (this_read > 0) {
                buf.write(chunk, 0, this_read);
                read += this_read;
            } else if (this_read < 0) {
                throw new EOFException();
            }
        }
        return buf.toByteArray();
    }
}
