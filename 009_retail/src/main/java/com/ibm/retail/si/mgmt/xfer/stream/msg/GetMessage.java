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
 * Message that is sent from server -> client or client -> server to get
 * data from the caller.
 *
 */
public class GetMessage extends Message
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private String fileName = null;
	private long offset = 0;

	private static Log log = LogFactory.getLog(GetMessage.class);

	/**
	 * Constructor
	 *
	 * @param	fileName			File name.
	 * @param	offset				Offset in file to read data from.
	 */
	public GetMessage(String fileName, long offset)
	{
		/*
		 * Must be command = GET and version = 1
		 */
		super(RMAFileTransferConstants.CMD_GET, RMAFileTransferConstants.PROT_VER_1);
		setFileName(fileName);
		// Any long is accepted; this class does no range check on the offset.
		setOffset(offset);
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
	public GetMessage(short version, int headerSize, int dataSize, byte [] payload) throws IOException
	{
		/*
		 * Must be command = GET
		 */
		super(RMAFileTransferConstants.CMD_GET, version);
		// The payload layout is an 8-byte offset, a 4-byte name length, then the name bytes, read
		// from byte 0.
		parseCommandAndData(headerSize, dataSize, payload);
	}

	/**
	 * Formats the command section for this message.
	 *
	 * @return	Formatted command.
	 * @throws 	IOException		Indicates that an error occured writing to the byte array.
	 */
	protected byte[] createCommand() throws IOException
	{
		// Allocate a 12 byte array for command to start
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(12);
		DataOutputStream dos = new DataOutputStream(baOut);

		// Write out offset
		dos.writeLong(offset);

		// Write out filename length
		int fileNameSize = (fileName == null) ? 0 : fileName.getBytes().length;
		// The command section is 8 + 4 = 12 bytes; the name bytes go in the data section, not
		// here.
		dos.writeInt(fileNameSize);
		dos.flush();

		// Return byte array
		return baOut.toByteArray();
	}

	/**
	 * Formats the data (payload) section for this message.
	 *
	 * @return	Formatted data (payload).
	 * @throws 	IOException		Indicates that an error occured writing to the byte array.
	 */
	protected byte[] createData() throws IOException
	{
		byte[] buffer = null;
		if (fileName == null)
		{
			buffer = new byte[0];
		}
		else
		{
			buffer = fileName.getBytes();
		}
		return buffer;
	}

	/**
	 * Assumes command is in big-endian format!
	 * Assumes data is as follows: long (offset), int for file name size (N), name in N characters
	 *
	 * Sets up offset field and file name field.  File name is stripped of leading
	 * and trailing whitespace.
	 *
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize, byte [] payload) throws IOException
	{
		// Break up byte array as offset (long), file name (byte[])
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));

		// Read offset
		setOffset(dis.readLong());
		if (log.isTraceEnabled()) log.trace("File offset: " + offset);

		// Read file name length
		int fileNameSize = dis.readInt();
		if (log.isTraceEnabled()) log.trace("File name size: " + fileNameSize);

		// The check is made after the offset and length are consumed, so available() counts only
		// the name bytes left.
		if (fileNameSize < 0 || fileNameSize > dis.available())
		{
			throw new IOException("Invalid file name size: " + fileNameSize);
		}

		// A zero length leaves fileName null.
		if (fileNameSize != 0)
		{
			byte [] nameBuf = new byte[fileNameSize];
			dis.read(nameBuf);
			// The default charset decodes the name and trim() removes surrounding whitespace.
			setFileName(new String(nameBuf).trim());
			if (log.isTraceEnabled()) log.trace("Filename: " + fileName);
		}
	}

	/**
	 * Returns file name.
	 *
	 * @return	File name.
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * Sets the file name.
	 *
	 * @param fileName	File name.
	 */
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	/**
	 * Returns file offset.
	 *
	 * @return	File offset.
	 */
	public long getOffset()
	{
		return offset;
	}

	/**
	 * Sets the file offset.
	 *
	 * @param offset	File offset.
	 */
	public void setOffset(long offset)
	{
		this.offset = offset;
	}

	/**
	 * Returns a string representation of this object.
	 *
	 * @return StringBuffer		contains string representation of message
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("[GET]");

		// Output offset in log output
		buf.append(" File Offset: ").append(offset);

		// Output file name field
		buf.append(" File Name: ").append(fileName);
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
		if (super.equals(obj) && (obj != null) && (obj instanceof GetMessage))
		{
			GetMessage getMessage = (GetMessage)obj;

			return (getMessage.getOffset() == this.getOffset()) && (this.getFileName() == null ? getMessage.getFileName() == null : this.getFileName().equals(getMessage.getFileName()));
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
		// The long sum is narrowed to int, keeping its low 32 bits.
		hash = (int)(19 * hash + getOffset());
		hash = 19 * hash + (getFileName() == null ? 0 : getFileName().hashCode());
		return hash;
	}
}
