/*
 * An acknowledgement under the OK command that carries a single long value, used as either a file
 * offset or a return code. That value alone forms the command part, as 8 big-endian bytes, and the
 * data part is always empty. The parsing constructor reads those 8 bytes back, so createCommand
 * and parseCommandAndData must keep the same width and order.
 */
package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OkMessage extends Message {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Holds either meaning of the reply value; the class itself does not tell which one is meant.
     */
    private long fileOffsetRC = 0;

    private static Log log = LogFactory.getLog(OkMessage.class);

    /**
     * Constructor.
     * 
     * @param fileOffset
     *                long
     */
    public OkMessage(long fileOffset) {
        super(RMAFileTransferConstants.CMD_OK, RMAFileTransferConstants.PROT_VER_1);
        setFileOffsetRC(fileOffset);
    }

    /**
     * Constructor used to create message from the serialized data buffer.
     * 
     * @param version
     *                short
     * @param headerSize
     *                int
     * @param dataSize
     *                int
     * @param payload
     *                byte[]
     * @throws IOException
     */
    public OkMessage(short version, int headerSize, int dataSize, byte[] payload)
            throws IOException {
        super(RMAFileTransferConstants.CMD_OK, version);
        parseCommandAndData(headerSize, dataSize, payload);
    }

    /**
     * Only the first 8 bytes are used; a payload shorter than that makes readLong throw
     * EOFException, and any extra bytes are ignored.
     */
    protected void parseCommandAndData(int headerSize, int dataSize,
            byte[] payload) throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
                payload));

        setFileOffsetRC(dis.readLong());

        if (log.isTraceEnabled()) {
            log.trace("File offset: " + fileOffsetRC);
        }
    }

    /**
     * Always exactly 8 bytes, so the initial buffer size fits without growing.
     */
    protected byte[] createCommand() throws IOException {
        ByteArrayOutputStream baOut = new ByteArrayOutputStream(8);
        DataOutputStream dos = new DataOutputStream(baOut);

        dos.writeLong(fileOffsetRC);

        return baOut.toByteArray();
    }

    /**
     * This method should return the array of the bytes that would represent the
     * data part of the message
     * 
     * By default it returns empty array
     * 
     * @return byte[]
     * 
     * @throws IOException
     */
    protected byte[] createData() throws IOException {
        // An OK reply sends nothing in its data part.
        return new byte[0];
    }

    public long getFileOffsetRC() {
        return fileOffsetRC;
    }

    public void setFileOffsetRC(long fileOffset) {
        this.fileOffsetRC = fileOffset;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("[OK]");

        buf.append(" FileOffset/RC: ").append(fileOffsetRC);

        return buf.toString();
    }

    /**
     * Two replies are equal when the base class agrees and the long values match.
     */
    public boolean equals(Object o) {
        if (super.equals(o) && o != null && o instanceof OkMessage) {
            OkMessage other = (OkMessage) o;
            return getFileOffsetRC() == other.getFileOffsetRC();
        }

        return false;
    }

    public int hashCode() {
        int hash = super.hashCode();

        // The arithmetic is done in long and then cut to the low 32 bits. For example, base hash 3
        // and value 10 give 3*7+10 = 31; a value such as 2^32 adds nothing after the cast.
        hash = (int) (hash * 7 + getFileOffsetRC());

        return hash;
    }

}
