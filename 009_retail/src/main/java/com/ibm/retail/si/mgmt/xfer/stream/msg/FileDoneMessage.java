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
 * Message that is sent from server -> client or client -> server to indicates
 * that the file has completed transfer to the caller.
 *
 */
public class FileDoneMessage extends Message
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private int rc = 0;

    private static Log log = LogFactory.getLog(FileDoneMessage.class);

	/**
	 * Constructor
	 *
	 * @param	rc			Return code field.
	 */
	public FileDoneMessage(int rc)
	{
		/*
		 * Must be command = FILE_DONE and version = 1
		 */
		super(RMAFileTransferConstants.CMD_FILE_DONE, RMAFileTransferConstants.PROT_VER_1);
		// Any int is accepted; this class gives the value no meaning of its own.
		setRc(rc);
	}

	/**
	 * Constructor
	 *
	 * @param   version			Message version.
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	public FileDoneMessage(short version, int headerSize, int dataSize, byte [] payload) throws IOException
	{
		/*
		 * Must be command = FILE_DONE
		 */
		super(RMAFileTransferConstants.CMD_FILE_DONE, version);
		// The return code is read from the first four bytes of the payload, and headerSize and
		// dataSize are ignored.
		parseCommandAndData(headerSize, dataSize, payload);
	}

	/**
	 * Assumes command is in big-endian format!
	 * Assumes command is as follows: int for return code
	 *
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize, byte [] payload) throws IOException
	{
		// Set up input stream that will be used to decode command.
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));

		// Read return code
		setRc(dis.readInt());
		// readInt throws EOFException when the payload holds fewer than 4 bytes.
		if(log.isTraceEnabled()) log.trace("RC: " + rc);
	}

	/**
	 * Formats the command section for this message.
	 *
	 * @return	Formatted command.
	 * @throws 	IOException		Indicates that an error occured writing to the byte array.
	 */
	protected byte[] createCommand() throws IOException
	{
		// Allocate a 4 byte array for command 
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(4);
		DataOutputStream dos = new DataOutputStream(baOut);

		// Write return code
		dos.writeInt(rc);

		// The command section is always exactly 4 bytes, for example rc 1 is written as 00 00 00
		// 01.
		return baOut.toByteArray();
	}

	/**
	 * Formats the data (payload) section for this message.  This message has
	 * no payload, so this implementation returns a byte array of length = 0.
	 * 
	 * @return	Formatted data (payload)
	 * @throws 	IOException		Indicates that an error occured writing to the byte array.
	 */
	protected byte[] createData() throws IOException
	{
		// An empty array rather than null; Message.formatMessage treats both as a zero data size.
		return new byte[0];
	}

	/**
	 * Returns the return code to be returned to the caller.
	 *
	 * @return	Return code.
	 */
	public int getRc()
	{
		return rc;
	}

	/**
	 * Sets the return code to be returned to the caller.
	 *
	 * @param rc	Return code.
	 */
	public void setRc(int rc)
	{
		this.rc = rc;
	}

	/**
	 * Returns a string representation of this object.
	 *
	 * @return StringBuffer		contains string representation of message
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("[FILE_DONE]");

		// Output return code in log output
		buf.append(" RC: ").append(rc);
		return buf.toString();
	}

	/**
	 * Indicates whether some other object is "equal
	 * to" this one.
	 *
	 * @param obj Object to use for comparison.
	 * @return true if equal; false otherwise
	 */
	public boolean equals(Object obj)
	{
		if (super.equals(obj) && (obj != null) && (obj instanceof FileDoneMessage))
		{
			FileDoneMessage fileDoneMessage = (FileDoneMessage)obj;

			return (this.getRc() == fileDoneMessage.getRc());
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns a hash code value for the object.
	 *
	 * @return hash code value for object
	 */
	public int hashCode()
	{
		int hash = super.hashCode();
		// The multiplier 29 mixes rc into the base hash, so equal command, version and rc give
		// equal hashes.
		hash = 29 * hash + rc;
		return hash;
	}
}
