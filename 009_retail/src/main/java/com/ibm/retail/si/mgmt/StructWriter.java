package com.ibm.retail.si.mgmt;

import java.io.ByteArrayOutputStream;

/**
 * Output stream that builds a byte structure (a datagram or a database block)
 * written through a <code>DataOutputStream</code>; see <code>toByteArray</code>.
 */
public class StructWriter extends ByteArrayOutputStream {

    /**
     * Starts with a 32-byte buffer that grows as data is written.
     */
    public StructWriter() {
        super();
    }
}
