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
 * information (specifically file size and checksum) about the file.
 *
 */
public class FileInfoMessage extends Message
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private String fileName = null;

	private static Log log = LogFactory.getLog(FileInfoMessage.class);

	/**
	 * Constructor
	 *
	 * @param	fileName			File name.
	 */
	public FileInfoMessage(String fileName)
	{
		/*
		 * Must be command = FILE_INFO and version = 1
		 */
		super(RMAFileTransferConstants.CMD_FILE_INFO, RMAFileTransferConstants.PROT_VER_1);
		// A null name is allowed and is sent as a zero length with no name bytes.
		setFileName(fileName);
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
	public FileInfoMessage(short version, int headerSize, int dataSize, byte [] payload) throws IOException
	{
		/*
		 * Must be command = FILE_INFO
		 */
		super(RMAFileTransferConstants.CMD_FILE_INFO, version);
		// The payload is parsed as a 4-byte length followed by the name bytes; the header sizes
		// passed in are not consulted.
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
		// Allocate a 4 byte array for command to start
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(4);
		DataOutputStream dos = new DataOutputStream(baOut);

		// Write out filename length
		int fileNameSize = (fileName == null) ? 0 : fileName.getBytes().length;
		// The count is in encoded bytes, so a name with multi-byte characters gives a count larger
		// than its character count.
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
			// A null name becomes an empty data section, and on the receiving side it stays null.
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
	 * Assumes data is as follows: int for file name size (N), name in N characters
	 *
	 * Sets up the file name field.  File name is stripped of leading
	 * and trailing whitespace.
	 *
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize, byte[] payload) throws IOException
	{
		// Break up byte array as file name (byte[])
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));

		// Read file name length
		int fileNameSize = dis.readInt();
		if (log.isTraceEnabled()) log.trace("File name size: " + fileNameSize);

		// This guards the allocation below: a count that is negative or larger than the remaining
		// bytes throws an IOException.
		if (fileNameSize < 0 || fileNameSize > dis.available())
		{
			throw new IOException("Invalid file name size: " + fileNameSize);
		}

		// A zero count leaves fileName null.
		if (fileNameSize != 0)
		{
			byte[] nameBuf = new byte[fileNameSize];
			dis.read(nameBuf);
			// The name is decoded with the default charset and trimmed, so surrounding whitespace
			// is lost.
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
	 * Returns a string representation of this object.
	 *
	 * @return StringBuffer		contains string representation of message
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("[FILE_INFO]");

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
		if (super.equals(obj) && (obj != null) && (obj instanceof FileInfoMessage))
		{
			FileInfoMessage getMessage = (FileInfoMessage)obj;

			return (this.getFileName() == null ? getMessage.getFileName() == null : this.getFileName().equals(getMessage.getFileName()));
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
		// Null names hash to 0, matching the null check in equals.
		hash = 37 * hash + (getFileName() == null ? 0 : getFileName().hashCode());
		return hash;
	}
}
