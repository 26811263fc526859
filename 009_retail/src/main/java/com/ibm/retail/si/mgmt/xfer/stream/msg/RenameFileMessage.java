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
 * Represents a message for transferring rename file request.<br>
 * This message contains only the source and destination filenames.<br>
 *
 * <br>
 * <p>
 *  Binary layout of command:
 *  <pre>
 *  int         source file name size.
 *  int         destination file name size.
 *  </pre>
 *
 * <br>
 * <p>
 *   Binary layout of data:
 *   <pre>
 *   byte[]     source file name.
 *   byte[]     destination file name.
 *   </pre>
 */

public class RenameFileMessage extends Message
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private String srcFileName = null;
    private String destFileName = null;

    private static Log log = LogFactory.getLog(RenameFileMessage.class);

    /**
     * Create an instance.
     *
     * @param srcFile Name of source file to rename.<br>
     * @param destFile Name of destination filename.
     */
    public RenameFileMessage(String srcFile, String destFile)
    {
        // New messages are always created as version 1. The first value matches the parsing
        // constructor.
        super(RMAFileTransferConstants.CMD_FILE_RENAME, RMAFileTransferConstants.PROT_VER_1);
        setSrcFileName(srcFile);
        setDestFileName(destFile);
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
    public RenameFileMessage(short version, int headerSize, int dataSize, byte[] payload)
        throws IOException
    {
        // The version comes from the received bytes. The first value matches the other
        // constructor.
        super(RMAFileTransferConstants.CMD_FILE_RENAME, version);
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
        ByteArrayOutputStream baOut = new ByteArrayOutputStream(16);
        DataOutputStream dos = new DataOutputStream(baOut);

        // Both sizes are written before any name bytes, so a reader knows where the source ends
        // and the destination starts. Sizes are byte counts in the default charset, and a null
        // name counts as 0.
        int srcFileNameSize = srcFileName == null ? 0 : srcFileName.getBytes().length;
        dos.writeInt(srcFileNameSize);
        dos.flush();

        int destFileNameSize = destFileName == null ? 0 : destFileName.getBytes().length;
        dos.writeInt(destFileNameSize);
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
        // The buffer is sized to the sum of both byte counts. For example, names of 5 and 7 bytes
        // give 12 bytes, with the destination starting at offset 5.
        int srcFileNameSize = srcFileName == null ? 0 : srcFileName.getBytes().length;
        int destFileNameSize = destFileName == null ? 0 : destFileName.getBytes().length;
        byte[] newData = new byte[srcFileNameSize + destFileNameSize];

        // If both names are null or empty, an empty array is returned without copying.
        if (newData.length == 0)
            return newData;

        int pos = 0;
        if (srcFileName != null)
        {
            byte[] fileNameData = srcFileName.getBytes();
            System.arraycopy(fileNameData, 0, newData, pos, fileNameData.length);
            // The destination is copied right after the source bytes. If the source is null, pos
            // stays 0 and the destination starts the array.
            pos = fileNameData.length;
        }

        if (destFileName != null)
        {
            byte[] fileNameData = destFileName.getBytes();
            System.arraycopy(fileNameData, 0, newData, pos, fileNameData.length);
        }

        return newData;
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

        // Both sizes are read first, matching the command layout, before either name is read from
        // the data.
        int srcFileNameSize = dis.readInt();
        if (log.isTraceEnabled())
            log.trace("Source file name size: " + srcFileNameSize);
        int destFileNameSize = dis.readInt();
        if (log.isTraceEnabled())
            log.trace("Dest file name size: " + destFileNameSize);

        // Each size is checked against the bytes still unread at that point. So the destination
        // check accounts for bytes already taken by the source.
        if (srcFileNameSize < 0 || srcFileNameSize > dis.available())
            throw new IOException("Invalid source file name size: " + srcFileNameSize);

        // A size of 0 leaves the name null. Names are decoded with the default charset and
        // trimmed, so surrounding whitespace is lost.
        if (srcFileNameSize != 0)
        {
            byte[] nameBuf = new byte[srcFileNameSize];
            dis.read(nameBuf);
            setSrcFileName(new String(nameBuf).trim());
            if (log.isTraceEnabled())
                log.trace("Source filename: " + srcFileName);
        }

        // This runs after the source bytes have been consumed, so available() here counts only
        // what can hold the destination name.
        if (destFileNameSize < 0 || destFileNameSize > dis.available())
            throw new IOException("Invalid dest file name size: " + destFileNameSize);

        if (destFileNameSize != 0)
        {
            byte[] nameBuf = new byte[destFileNameSize];
            dis.read(nameBuf);
            setDestFileName(new String(nameBuf).trim());
            if (log.isTraceEnabled())
                log.trace("Dest filename: " + destFileName);
        }
    }

    /** @return source filename.*/
    public String getSrcFileName()
    {
        return srcFileName;
    }

    /** Sets source filename */
    public void setSrcFileName(String srcFileName)
    {
        this.srcFileName = srcFileName;
    }

    /** @return destination filename.*/
    public String getDestFileName()
    {
        return destFileName;
    }

    /** Sets destination filename */
    public void setDestFileName(String destFileName)
    {
        this.destFileName = destFileName;
    }

    /** @return formatted string representation of the command to be executed. */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("[FILE_RENAME]");
        buf.append(" Source File Name: ").append(srcFileName);
        // The sizes shown are byte counts in the default charset, the same values createCommand
        // writes.
        buf.append(" Source File Name Size: ").append(srcFileName == null ? 0 : srcFileName.getBytes().length);
        buf.append(" Dest File Name: ").append(destFileName);
        buf.append(" Dest File Name Size: ").append(destFileName == null ? 0 : destFileName.getBytes().length);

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
        if (! super.equals(o) || o == null || !(o instanceof RenameFileMessage))
            return false;

        RenameFileMessage other = (RenameFileMessage)o;
        // Both names must match, with null equal only to null.
        return (getSrcFileName() == null ? other.getSrcFileName() == null :
                getSrcFileName().equals(other.getSrcFileName())) &&
                (getDestFileName() == null ? other.getDestFileName() == null :
                getDestFileName().equals(other.getDestFileName()));
    }

    /**
     * Return a hash code representing this object, as determined
     * by the parent hash and the source and destination file names.
     *
     * @return a hash code value for this object.
     */
    public int hashCode() {
        int hash = super.hashCode();
        // This combines the same two fields equals compares. The source name is mixed in before
        // the destination name, so swapping them usually changes the hash.
        hash = hash * 11 + (getSrcFileName() == null ? 0 : getSrcFileName().hashCode());
        hash = hash * 11 + (getDestFileName() == null ? 0 : getDestFileName().hashCode());
        return hash;
    }

}
