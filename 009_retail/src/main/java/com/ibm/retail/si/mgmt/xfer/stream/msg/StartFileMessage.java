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
 * Represents a message for starting a file transfer.<br>
 * This message contains only the filename.<br>
 *
 * <br>
 * <p>
 *  Binary layout of command:
 *  <pre>
 *  int         file name size
 *  </pre>
 *
 * <br>
 * <p>
 *   Binary layout of data:
 *   <pre>
 *   byte[]     file name
 *   </pre>
 */

public class StartFileMessage extends Message
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private String fileName = null;

    private static Log log = LogFactory.getLog(StartFileMessage.class);

    /**
     * Create an instance.
     *
     * @param fileName Name of file to transfer.
     */
    public StartFileMessage(String fileName)
    {
        // New messages are always created as version 1. The first value matches the parsing
        // constructor.
        super(RMAFileTransferConstants.CMD_FILE_START, RMAFileTransferConstants.PROT_VER_1);
        setFileName(fileName);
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
    public StartFileMessage(short version, int headerSize, int dataSize, byte[] payload)
        throws IOException
    {
        // The version comes from the received bytes. The first value matches the other
        // constructor.
        super(RMAFileTransferConstants.CMD_FILE_START, version);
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

        // The size is a byte count in the default charset, not a character count. A null file name
        // is sent as size 0.
        int fileNameSize = fileName == null ? 0 : fileName.getBytes().length;
        dos.writeInt(fileNameSize);
        dos.flush();

        return baOut.toByteArray();
    }

    /**
     * Create a binary representation of the data portion of this message.
     *
     * @return the binary data.
     */
    protected byte[] createData() 
    {
        // This must yield the same number of bytes that createCommand wrote, or the parser will
        // read a wrong-length name.
        if (fileName == null)
            return new byte[0];
        else
            return fileName.getBytes();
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

        // The 4-byte size is read before the name bytes, matching the command-then-data layout.
        int fileNameSize = dis.readInt();
        if (log.isTraceEnabled())
            log.trace("File name size: " + fileNameSize);

        // A negative size, or one larger than the remaining payload, is rejected before the buffer
        // is allocated.
        if (fileNameSize < 0 || fileNameSize > dis.available())
            throw new IOException("Invalid file name size: " + fileNameSize);

        // A size of 0 leaves fileName null. Otherwise the name is decoded with the default charset
        // and trimmed, so surrounding whitespace is lost.
        if (fileNameSize != 0)
        {
            byte[] nameBuf = new byte[fileNameSize];
            dis.read(nameBuf);
            setFileName(new String(nameBuf).trim());
            if (log.isTraceEnabled())
                log.trace("Filename: " + fileName);
        }
    }

    /** @return filename.*/
    public String getFileName()
    {
        return fileName;
    }

    /** Sets filename */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    /** @return formatted string representation of the command to be executed. */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("[FILE_START]");
        buf.append(" File Name: ").append(fileName);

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
        if (! super.equals(o) || o == null || !(o instanceof StartFileMessage))
            return false;

        StartFileMessage other = (StartFileMessage)o;
        // Null names are equal only to null names.
        return (getFileName() == null ? other.getFileName() == null :
                    getFileName().equals(other.getFileName()));
    }

    /**
     * Return a hash code representing this object, as determined
     * by the parent hash and the filename.
     *
     * @return a hash code value for this object.
     */
    public int hashCode() {
        int hash = super.hashCode();
        // This uses the same field as equals, so equal messages hash alike. A null name adds 0.
        hash = hash * 53 + (getFileName() == null ? 0 : getFileName().hashCode());
        return hash;
    }

}
