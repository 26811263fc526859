/*
 * Requests a byte range from a named file under the FILE_READ command. createCommand writes the
 * offset, byte count and name length as a fixed 16-byte command part, and createData supplies the
 * name bytes. parseCommandAndData reads the same sequence back from one payload in which the name
 * directly follows the command part. Both sides must keep the field order and widths in step.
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

public class ReadFileMessage extends Message {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private String fileName = null;

    /**
     * Starting position sent as an 8-byte big-endian long; no range check is made here.
     */
    private long offset = 0;

    /**
     * Number of bytes requested, sent as a 4-byte int and taken as-is on both sides.
     */
    private int byteCount = 0;

    private static Log log = LogFactory.getLog(ReadFileMessage.class);

    /**
     * Constructor.
     * 
     * @param fileName
     *                String
     * @param byteCount
     *                int
     * @param offset
     *                long
     */
    public ReadFileMessage(String fileName, int byteCount, long offset) {
        super(RMAFileTransferConstants.CMD_FILE_READ, RMAFileTransferConstants.PROT_VER_1);
        setFileName(fileName);
        setByteCount(byteCount);
        setOffset(offset);
    }

    /**
     * Constructor used to create message from serialized data buffer.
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
    public ReadFileMessage(short version, int headerSize, int dataSize,
            byte[] payload) throws IOException {
        super(RMAFileTransferConstants.CMD_FILE_READ, version);
        parseCommandAndData(headerSize, dataSize, payload);
    }

    /**
     * For example, name "a.txt" yields 16 command bytes plus 5 name bytes, a 21-byte payload;
     * parsing reads offset, count and length 5, then those 5 bytes.
     */
    protected void parseCommandAndData(int headerSize, int dataSize,
            byte[] payload) throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
                payload));

        setOffset(dis.readLong());

        if (log.isTraceEnabled()) {
            log.trace("Offset: " + offset);
        }

        setByteCount(dis.readInt());

        if (log.isTraceEnabled()) {
            log.trace("Byte count: " + byteCount);
        }

        int fileNameSize = dis.readInt();

        if (log.isTraceEnabled()) {
            log.trace("File name size: " + fileNameSize);
        }

        // The declared length must fit in what remains; a negative value or one past the end of
        // the payload raises IOException instead of reading garbage.
        if (fileNameSize < 0 || fileNameSize > dis.available()) {
            throw new IOException("Invalid file name size: " + fileNameSize);
        }

        if (fileNameSize != 0) {
            byte[] nameBuf = new byte[fileNameSize];
            dis.read(nameBuf);
            // Leading and trailing whitespace is trimmed, so the parsed name can differ from the
            // one that was sent.
            setFileName(new String(nameBuf).trim());

            if (log.isTraceEnabled()) {
                log.trace("Filename: " + fileName);
            }
        }
    }

    protected byte[] createCommand() throws IOException {
        // Sized for the long offset plus two ints, the full fixed command part.
        ByteArrayOutputStream baOut = new ByteArrayOutputStream(8 + 4 + 4);
        DataOutputStream dos = new DataOutputStream(baOut);

        dos.writeLong(offset);
        dos.writeInt(byteCount);

        // The length is counted in encoded bytes using the platform default charset, the same
        // encoding createData uses; a null name is sent as length 0.
        int fileNameSize = (fileName == null ? 0 : fileName.getBytes().length);
        dos.writeInt(fileNameSize);

        dos.flush();

        return baOut.toByteArray();
    }

    /**
     * This method should return the array of the bytes that would represent the
     * data part of the message
     * 
     * @return byte[]
     *         array of bytes
     */
    protected byte[] createData() {
        // A null name sends no data bytes, and on parse a length of 0 leaves the name null.
        if (fileName == null) {
            return new byte[0];
        }

        return fileName.getBytes();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getByteCount() {
        return byteCount;
    }

    public void setByteCount(int byteCount) {
        this.byteCount = byteCount;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("[READ_FILE]");

        buf.append(" File Name: ").append(fileName);
        buf.append(" Byte Count: ").append(byteCount);
        buf.append(" Offset: ").append(offset);

        return buf.toString();
    }

    /**
     * Requires base-class equality, then the same offset and byte count, and names that are equal
     * or both null.
     */
    public boolean equals(Object o) {
        if (super.equals(o) && o != null && o instanceof ReadFileMessage) {
            ReadFileMessage other = (ReadFileMessage) o;
            return other.getOffset() == getOffset()
                    && other.getByteCount() == getByteCount()
                    && (getFileName() == null ? other.getFileName() == null
                            : getFileName().equals(other.getFileName()));
        }

        return false;
    }

    public int hashCode() {
        int hash = super.hashCode();

        // Folds the long offset into an int by XORing its two 32-bit halves, then mixes in the
        // count and the name with multiplier 11.
        hash = hash * 11 + ((int) (offset ^ (offset >>> 32)));
        hash = hash * 11 + byteCount;
        hash = hash * 11 + (getFileName() == null ? 0 : getFileName().hashCode());

        return hash;
    }
}
