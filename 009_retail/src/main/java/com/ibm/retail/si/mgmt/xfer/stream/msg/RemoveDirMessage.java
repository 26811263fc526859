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
 * Represents a message for transferring remove directory request.<br>
 * This message contains only the directory path.<br>
 *
 * <br>
 * <p>
 *  Binary layout of command:
 *  <pre>
 *  int         directory path size.
 *  </pre>
 *
 * <br>
 * <p>
 *   Binary layout of data:
 *   <pre>
 *   byte[]     directory path.
 *   </pre>
 */

public class RemoveDirMessage extends Message
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private String dirPath = null;

    private static Log log = LogFactory.getLog(RemoveDirMessage.class);

    /**
     * Create an instance.
     *
     * @param dirName Name of directory to remove.<br>
     */
    public RemoveDirMessage(String dirName)
    {
        // Both constructors pass the same first value, so a message built here and one parsed from
        // bytes compare alike in the superclass. New messages are always created as version 1.
        super(RMAFileTransferConstants.CMD_RM_DIR, RMAFileTransferConstants.PROT_VER_1);
        setDirPath(dirName);
    }

    /**
     * Create an instance from the binary representation.
     *
     * @param version current version of message.
     * @param headerSize size of information in command.
     * @param dataSize size of data
     * @param payload the binary representation of the message.
     *
     * @throws IOException if an error occurs
     */
    public RemoveDirMessage(short version, int headerSize, int dataSize, byte[] payload)
        throws IOException
    {
        // The version comes from the received bytes, so a parsed message keeps whatever version
        // the sender wrote.
        super(RMAFileTransferConstants.CMD_RM_DIR, version);
        parseCommandAndData(headerSize, dataSize, payload);
    }

    /**
     * Create a binary representation of the command portion of this message.
     *
     * @return the binary data.
     * @throws IOException if an error occurs
     */
    protected byte[] createCommand()
        throws IOException
    {
        ByteArrayOutputStream baOut = new ByteArrayOutputStream(4);
        DataOutputStream dos = new DataOutputStream(baOut);

        // The size is counted in bytes of the platform default charset, not in characters. For
        // example, a 3-character path of single-byte characters gives 3. A null path is sent as
        // size 0.
        int dirPathSize = dirPath == null ? 0 : dirPath.getBytes().length;
        dos.writeInt(dirPathSize);
        dos.flush();

        return baOut.toByteArray();
    }

    /**
     * Create a binary representation of the data portion of this message.
     *
     * @return the binary data.
     * @throws IOException if an error occurs
     */
    protected byte[] createData() throws IOException
    {
        // This must produce exactly the byte count written by createCommand, because the parser
        // uses that count to find the path.
        if (dirPath == null)
            return new byte[0];
        else
            return dirPath.getBytes();
    }

    /**
     * Parse a binary representation of the command and data portions of this message.
     *
     * @param headerSize size of command information.
     * @param dataSize size of the data
     * @param payload the binary data.
     * @throws IOException if an error occurs
     */
    protected void parseCommandAndData(int headerSize, int dataSize, byte[] payload)
        throws IOException
    {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));

        // The payload starts with the command portion, so the 4-byte size is read before the path
        // bytes.
        int dirPathSize = dis.readInt();
        if (log.isTraceEnabled())
            log.trace("Dir path size: " + dirPathSize);

        // A negative size, or one larger than the bytes left, is rejected before the buffer is
        // allocated. For example, size 10 with 6 bytes remaining throws.
        if (dirPathSize < 0 || dirPathSize > dis.available())
            throw new IOException("Invalid dir path size: " + dirPathSize);

        // A size of 0 leaves dirPath null, so a null path survives a round trip as null.
        if (dirPathSize != 0)
        {
            byte[] nameBuf = new byte[dirPathSize];
            dis.read(nameBuf);
            // The bytes are decoded with the default charset and trimmed, so leading and trailing
            // whitespace in a path does not survive the round trip.
            setDirPath(new String(nameBuf).trim());
            if (log.isTraceEnabled())
                log.trace("Directory path: " + dirPath);
        }
    }

    /** @return directory path.*/
    public String getDirPath()
    {
        return dirPath;
    }

    /** Sets directory path */
    public void setDirPath(String dirName)
    {
        dirPath = dirName;
    }

    /** @return formatted string representation of the command to be executed. */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("[RM_DIR]");
        buf.append(" Directory path: ").append(dirPath);

        return buf.toString();
    }

    /**
     * Compare the specified object with this object for equality.
     * Two command objects are equal if their parent classes are equal and their command data is equal.
     *
     * @param o the Object to compare.
     * @return true if the objects are equal.
     */
    public boolean equals(Object o)
    {
        // The superclass comparison runs first. The null and type checks here only matter if that
        // comparison lets them through.
        if (! super.equals(o) || o == null || !(o instanceof RemoveDirMessage))
            return false;

        RemoveDirMessage other = (RemoveDirMessage)o;
        return (getDirPath() == null ? other.getDirPath() == null :
                getDirPath().equals(other.getDirPath()));
    }

    /**
     * Return a hash code representing this object, as determined
     * by the parent hash and the directory path.
     *
     * @return a hash code value for this object.
     */
    public int hashCode() {
        int hash = super.hashCode();
        // This uses the same field as equals, so equal messages get equal hashes. A null path adds
        // 0.
        hash = hash * 29 + (getDirPath() == null ? 0 : getDirPath().hashCode());
        return hash;
    }

}
