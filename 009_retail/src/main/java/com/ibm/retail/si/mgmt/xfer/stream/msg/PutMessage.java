/*
 * Describes an upload request under the PUT command: target file name, file size and a 16-byte
 * checksum. createCommand lays out the size, the checksum and the name's byte length, and
 * createData supplies the name bytes. parseCommandAndData reads the same fields, in the same
 * order, from one payload in which the name bytes directly follow the command part. The checksum
 * array is copied on every set and get, so callers never share it with the message.
 */
package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PutMessage extends Message {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private String fileName = null;

    private long fileSize = 0;

    /**
     * After either constructor completes this is never null, because setChecksum replaces null
     * with an empty array.
     */
    private byte[] checksum = null;

    private static Log log = LogFactory.getLog(PutMessage.class);

    /**
     * Constructor.
     * 
     * @param fileName
     *                String
     * @param fileSize
     *                long
     * @param checksum
     *                byte[]
     */
    public PutMessage(String fileName, long fileSize, byte[] checksum) {
        super(RMAFileTransferConstants.CMD_PUT, RMAFileTransferConstants.PROT_VER_1);
        setFileName(fileName);
        setFileSize(fileSize);
        setChecksum(checksum);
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
    public PutMessage(short version, int headerSize, int dataSize, byte[] payload)
            throws IOException {
        super(RMAFileTransferConstants.CMD_PUT, version);
        parseCommandAndData(headerSize, dataSize, payload);
    }

    /**
     * The field order here must mirror createCommand: 8-byte size, 16 checksum bytes, 4-byte name
     * length, then the name bytes.
     */
    protected void parseCommandAndData(int headerSize, int dataSize,
            byte[] payload) throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
                payload));

        setFileSize(dis.readLong());

        if (log.isTraceEnabled()) {
            log.trace("File Size: " + fileSize);
        }

        // fixed-length 16-byte checksum follows the file size
        byte[] csBuf = new byte[16];
        // The parser always reads 16 checksum bytes. createCommand always writes exactly 16
        // checksum bytes, so the fields that follow stay aligned.
        dis.read(csBuf);

        setChecksum(csBuf);

        if (log.isTraceEnabled()) {
            log.trace("Checksum: " + MgmtUtils.buffer2HexString(checksum));
        }

        // This is read only after the 16 checksum bytes, so its position depends on the fixed
        // checksum width.
        int fileNameSize = dis.readInt();

        if (log.isTraceEnabled()) {
            log.trace("File name size: " + fileNameSize);
        }

        // The declared name length must be between 0 and the bytes left in the payload; anything
        // else is rejected before allocating the buffer.
        if (fileNameSize < 0 || fileNameSize > dis.available()) {
            throw new IOException("Invalid file name size: " + fileNameSize);
        }

        if (fileNameSize != 0) {
            byte[] nameBuf = new byte[fileNameSize];
            dis.read(nameBuf);
            // Trimming drops surrounding whitespace, so such names do not survive a round trip
            // unchanged.
            setFileName(new String(nameBuf).trim());

            if (log.isTraceEnabled()) {
                log.trace("Filename: " + fileName);
            }
        }
    }

    protected byte[] createCommand() throws IOException {
        // 28 is the exact command size: 8 for the size, 16 for the checksum and 4 for the name
        // length.
        ByteArrayOutputStream baOut = new ByteArrayOutputStream(28);
        DataOutputStream dos = new DataOutputStream(baOut);

        dos.writeLong(fileSize);

        // The checksum is written as exactly 16 bytes, zero-padded or truncated, to match the
        // fixed-length field the parser reads. A null checksum is stored as an empty array by
        // setChecksum, so it is written as 16 zero bytes rather than failing.
        byte[] csOut = new byte[16];
        // For example, a 20-byte checksum keeps only its first 16 bytes, while a 10-byte one is
        // followed by 6 zero bytes.
        System.arraycopy(checksum, 0, csOut, 0, Math.min(checksum.length, 16));
        dos.write(csOut);

        // Counts encoded bytes in the platform default charset, matching the bytes createData
        // sends.
        int fileNameSize = (fileName == null ? 0 : fileName.getBytes().length);
        dos.writeInt(fileNameSize);

        dos.flush();

        return baOut.toByteArray();
    }

    /**
     * Creates message data.
     * 
     * @return byte[]
     */
    protected byte[] createData() {
        if (fileName == null) {
            return new byte[0];
        }
        return fileName.getBytes();
    }

    /**
     * Returns a fresh copy, so changes by the caller do not reach the stored checksum.
     */
    public byte[] getChecksum() {
        byte[] retVal;
        if (checksum == null) {
            retVal = new byte[0];
        } else {
            retVal = new byte[checksum.length];
            System.arraycopy(checksum, 0, retVal, 0, checksum.length);
        }

        return retVal;
    }

    /**
     * Copies the input, so later changes to the caller's array do not alter the message.
     */
    public void setChecksum(byte[] checksum) {
        if (checksum == null) {
            this.checksum = new byte[0];
        } else {
            this.checksum = new byte[checksum.length];
            System.arraycopy(checksum, 0, this.checksum, 0, checksum.length);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("[PUT]");

        buf.append(" File Name: ").append(fileName);
        buf.append(" File Size: ").append(fileSize);
        buf.append(" Checksum: ").append(MgmtUtils.buffer2HexString(checksum));

        return buf.toString();
    }

    /**
     * Checksums are compared by their hex text, which compares content rather than array identity;
     * size and name must also match after base-class equality.
     */
    public boolean equals(Object o) {
        if (super.equals(o) && o != null && o instanceof PutMessage) {
            PutMessage other = (PutMessage) o;
            // @formatter:off
            return (
                    other.getFileSize() == getFileSize() &&
                    (getFileName() == null ? other.getFileName() == null : getFileName()
                    .equals(other.getFileName())))
                    &&
                    (getChecksum() == null ? other.getChecksum() == null : MgmtUtils
                    .buffer2HexString(getChecksum()).equals(
                            MgmtUtils.buffer2HexString(other.getChecksum())));
            // @formatter:on
        }

        return false;
    }

    public int hashCode() {
        int hash = super.hashCode();

        // Folds the long size into an int by XORing its high and low halves, then mixes in the
        // name and the checksum's hex text with multiplier 17.
        hash = hash * 17 + ((int) (fileSize ^ (fileSize >>> 32)));
        hash = hash * 17 + (getFileName() == null ? 0 : getFileName().hashCode());
        hash = hash
                * 17
                + (getChecksum() == null ? 0 : MgmtUtils.buffer2HexString(
                        getChecksum()).hashCode());

        return hash;
    }
}
