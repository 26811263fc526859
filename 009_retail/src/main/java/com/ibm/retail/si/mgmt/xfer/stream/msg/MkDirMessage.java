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

/**
 * Directory-creation message. The command part holds a 4-byte path length and the data part holds
 * the path bytes in the platform default charset.
 */
public class MkDirMessage extends Message {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private String dirPath = null;

    private static Log log = LogFactory.getLog(MkDirMessage.class);

    /**
     * Constructor.
     * 
     * @param dirName
     *                String The directory path
     */
    public MkDirMessage(String dirName) {
        super(RMAFileTransferConstants.CMD_MK_DIR, RMAFileTransferConstants.PROT_VER_1);
        setDirPath(dirName);
    }

    /**
     * Constructor used for creating message from serialized data buffer
     * 
     * @param version
     *                short Version of the protocol
     * @param headerSize
     *                int
     * @param dataSize
     *                int
     * @param payload
     *                byte[]
     * @throws IOException
     *                 Thrown on I/O error
     */
    public MkDirMessage(short version, int headerSize, int dataSize,
            byte[] payload) throws IOException {
        super(RMAFileTransferConstants.CMD_MK_DIR, version);
        parseCommandAndData(headerSize, dataSize, payload);
    }

    /**
     * 
     * This method should return the array of the bytes that would represent
     * specific command in its payload
     * 
     * @return byte[] array of bytes
     * @throws IOException
     */
    protected byte[] createCommand() throws IOException {
        ByteArrayOutputStream baOut = new ByteArrayOutputStream(4);
        DataOutputStream dos = new DataOutputStream(baOut);

        // The length counts encoded bytes, not characters, so it must be taken from getBytes(),
        // the same call createData uses. A null path is sent as length 0 with no data.
        int dirPathSize = dirPath == null ? 0 : dirPath.getBytes().length;
        dos.writeInt(dirPathSize);

        dos.flush();
        return baOut.toByteArray();
    }

    /**
     * This method should return the array of the bytes that would represent the
     * data part of the message
     * 
     * @return byte[] array of bytes
     * @throws IOException
     */
    protected byte[] createData() throws IOException {
        if (dirPath == null) {
            return new byte[0];
        }

        return dirPath.getBytes();
    }

    /**
     * This method should parse the header and the data and initialize the
     * corresponding member variables
     * 
     * @param headerSize
     *                int Header size
     * @param dataSize
     *                int Data size
     * @param payload
     *                byte[] The data buffer
     * @throws IOException
     */
    protected void parseCommandAndData(int headerSize, int dataSize,
            byte[] payload) throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
                payload));

        int dirPathSize = dis.readInt();

        if (log.isTraceEnabled()) {
            log.trace("Dir path size: " + dirPathSize);
        }

        // This rejects a negative length or one longer than the bytes left in the payload before
        // any buffer is allocated. For example, 4 length bytes followed by 10 path bytes allow a
        // size of at most 10.
        if (dirPathSize < 0 || dirPathSize > dis.available()) {
            throw new IOException("Invalid directory path size: " + dirPathSize);
        }

        // A zero length leaves dirPath null, so an empty or null path comes back as null.
        if (dirPathSize != 0) {
            byte[] nameBuf = new byte[dirPathSize];
            dis.read(nameBuf);
            // The path is decoded with the platform default charset and trimmed, so leading or
            // trailing whitespace is not kept through a round trip.
            setDirPath(new String(nameBuf).trim());

            if (log.isTraceEnabled()) {
                log.trace("Directory path: " + dirPath);
            }
        }
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirName) {
        this.dirPath = dirName;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("[MK_DIR]");

        buf.append(" Directory path: ").append(dirPath);

        return buf.toString();
    }

    /**
     * Equality relies on the base class check plus a null-aware comparison of the path. It must
     * stay consistent with hashCode.
     */
    public boolean equals(Object o) {
        if (super.equals(o) && o != null && o instanceof MkDirMessage) {
            MkDirMessage other = (MkDirMessage) o;
            // @formatter:off
            return (getDirPath() == null ? other.getDirPath() == null
                    : getDirPath().equals(other.getDirPath()));
            // @formatter:on
        }

        return false;
    }

    public int hashCode() {
        int hash = super.hashCode();

        hash = hash * 23 + (getDirPath() == null ? 0 : getDirPath().hashCode());

        return hash;
    }
}
