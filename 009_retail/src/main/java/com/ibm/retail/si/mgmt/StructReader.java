package com.ibm.retail.si.mgmt;

import java.io.ByteArrayInputStream;

/**
 * Input stream over a byte structure (a datagram or a database block), read
 * through a <code>DataInputStream</code>.
 */
public class StructReader extends ByteArrayInputStream {

    public StructReader(byte[] buf) {
        super(buf);
    }

    /**
     * Reads from offset up to offset + length, capped at buf.length; reset returns to offset.
     */
    public StructReader(byte[] buf, int offset, int length) {
        super(buf, offset, length);
    }
}
