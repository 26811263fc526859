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
 * Represents a message for setting bandwidth utilization.<br>
 *
 * <br>
 * <p>
 *  Binary layout of command:
 *  <pre>
 *  int         percentage
 *  </pre>
 *
 * <br>
 * <p>
 *   Binary layout of data:
 *   <pre>
 *   No data.
 *   </pre>
 */
public class SetBandwidthMessage extends Message
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The default of 100 lies inside the range setPercentage accepts.
     */
    private int percentage = 100;

    private static Log log = LogFactory.getLog(SetBandwidthMessage.class);

    /**
     * Create an instance.
     *
     * @param percentage Percentage.
     */
    public SetBandwidthMessage(int percentage)
    {
        // New messages are always created as version 1. The first value matches the parsing
        // constructor.
        super(RMAFileTransferConstants.CMD_BNDWDTH_SET, RMAFileTransferConstants.PROT_VER_1);
        setPercentage(percentage);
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
    public SetBandwidthMessage(short version, int headerSize, int dataSize, byte[] payload)
        throws IOException
    {
        // The version comes from the received bytes. The first value matches the other
        // constructor.
        super(RMAFileTransferConstants.CMD_BNDWDTH_SET, version);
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
        // The command is only the 4-byte percentage. This message has no data portion.
        dos.writeInt(percentage);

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
        // There is no data portion, so this always returns an empty array.
        return new byte[0];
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
        // The value goes through setPercentage, so a received value outside 1 to 100 throws
        // IllegalArgumentException rather than IOException. Fewer than 4 payload bytes makes
        // readInt throw.
        setPercentage(dis.readInt());
        if (log.isTraceEnabled())
            log.trace("Percentage: " +  percentage);
    }

    public int getPercentage()
    {
        return percentage;
    }

    public void setPercentage(int newPercentage)
    {
        // Only values from 1 through 100 are accepted. Zero and negative values are rejected, and
        // the field keeps its previous value.
        if (newPercentage < 1 || newPercentage > 100)
            throw new IllegalArgumentException("Invalid percentage: "  + newPercentage);

        percentage = newPercentage;
    }

    /** @return formatted string representation of the command to be executed. */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("[BNDWDTH_SET]");
        buf.append(" Percentage: ").append(percentage);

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
        if (! super.equals(o) || o == null || !(o instanceof SetBandwidthMessage))
            return false;

        SetBandwidthMessage other = (SetBandwidthMessage)o;
        // Only the percentage is compared beyond the superclass check.
        return (getPercentage() == other.getPercentage());
    }

    /**
     * Return a hash code representing this object, as determined
     * by the parent hash and the percentage.
     *
     * @return a hash code value for this object.
     */
    public int hashCode()
    {
        int hash = super.hashCode();
        // Since the percentage is at most 100, it adds a small value after the parent hash is
        // scaled by 37.
        hash = hash * 37 + percentage;
        return hash;
    }
}
