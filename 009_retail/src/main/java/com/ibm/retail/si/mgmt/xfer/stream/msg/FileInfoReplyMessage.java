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

/**
 * Message that provides the response to a "file info" request.  This message
 * provides the size of the file and its 16 byte checksum.
 *
 */
public class FileInfoReplyMessage extends Message
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private long fileSize = 0;
	/**
	 * setChecksum never stores null, so this field is null only before the constructor runs.
	 */
	private byte[] checksum = null;

	private static Log log = LogFactory.getLog(FileInfoReplyMessage.class);

	/**
	 * Constructor
	 *
	 * @param	fileSize			File size as a long.
	 * @param   checksum		File checksum.
	 */
	public FileInfoReplyMessage(long fileSize, byte [] checksum)
	{
		/*
		 * Must be command = FILE_INFO_REPLY and version = 1
		 */
		super(RMAFileTransferConstants.CMD_FILE_INFO_REPLY, RMAFileTransferConstants.PROT_VER_1);
		setFileSize(fileSize);
		// The checksum is copied, so later changes to the caller's array do not affect this
		// message.
		setChecksum(checksum);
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
	public FileInfoReplyMessage(short version, int headerSize, int dataSize, byte [] payload) throws IOException
	{
		/*
		 * Must be command = FILE_INFO_REPLY
		 */
		super(RMAFileTransferConstants.CMD_FILE_INFO_REPLY, version);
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
		// Allocate size required for command and write parms out to DataOutputStream
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(24);
		DataOutputStream dos = new DataOutputStream(baOut);

		dos.writeLong(fileSize);
		// The whole checksum array is written with no length prefix; the reader always takes 16
		// bytes, so a checksum of any other length desynchronizes the fields.
		dos.write(checksum);
		dos.flush();

		// Return byte array
		return baOut.toByteArray();
	}

	/**
	 * Formats the data (payload) section for this message. This message does
	 * not include a data (payload) section so this implementation returns null.
	 *
	 * @return	Formatted data (payload)
	 */
	protected byte[] createData() throws IOException
	{
		// null, unlike the empty arrays of the other messages; formatMessage counts it as a
		// zero-length data section.
		return null;
	}

	/**
	 * Assumes command is in big-endian format!
	 * Assumes command is as follows: long for file size, 16 bytes of checksum
	 *
	 * Sets up the file size field and the checksum field.
	 *
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize, byte [] payload) throws IOException
	{
		// Break up byte array as file size/checksum in this message
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));

		// Read file size
		setFileSize(dis.readLong());
		if (log.isTraceEnabled()) log.trace("File Size: " + fileSize);

		// Read checksum
		byte [] csBuf = new byte[16];
		// With a short payload, read may fill fewer than 16 bytes, and the rest stay zero.
		dis.read(csBuf);
		setChecksum(csBuf);
		if (log.isTraceEnabled()) log.trace("Checksum: " + MgmtUtils.buffer2HexString(checksum));
	}

	/**
	 * Returns checksum.
	 *
	 * @return	Checksum.
	 */
	public byte[] getChecksum()
	{
		byte [] retVal = null;
		// null maps to an empty array and anything else to a copy, so callers cannot change the
		// stored checksum.
		if (checksum == null)
		{
			retVal = new byte[0];
		}
		else
		{
			retVal = new byte[checksum.length];
			System.arraycopy(checksum, 0, retVal, 0, checksum.length);
		}
		return retVal;
	}

	/**
	 * Sets the checksum.
	 *
	 * @param checksum Checksum.
	 */
	public void setChecksum(byte[] checksum)
	{
		// Preserve original argument from being manipulated
		if (checksum == null)
		{
			this.checksum = new byte[0];
		}
		else
		{
			this.checksum = new byte[checksum.length];
			System.arraycopy(checksum, 0, this.checksum, 0, checksum.length);
		}
	}

	/**
	 * Returns file size.
	 *
	 * @return	File size.
	 */
	public long getFileSize()
	{
		return fileSize;
	}

	/**
	 * Sets the file size.
	 *
	 * @param fileSize	File size.
	 */
	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	/**
	 * Returns a string representation of this object.
	 *
	 * @return StringBuffer		contains string representation of message
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("[FILE_INFO_REPLY]");

		// Output file size in log output
		buf.append(" File Size: ").append(fileSize);

		// Output checksum in log output
		buf.append(" Checksum: ").append(MgmtUtils.buffer2HexString(checksum));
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
		if (super.equals(obj) && (obj != null) && (obj instanceof FileInfoReplyMessage))
		{
			FileInfoReplyMessage fileInfoReplyMessage = (FileInfoReplyMessage)obj;

			// The checksums are compared by their hex strings, so equal bytes match even though
			// the arrays differ; getChecksum never returns null.
			return (fileInfoReplyMessage.getFileSize() == this.getFileSize()) && (this.getChecksum() == null ? fileInfoReplyMessage.getChecksum() == null : MgmtUtils.buffer2HexString(this.getChecksum()).equals(MgmtUtils.buffer2HexString(fileInfoReplyMessage.getChecksum())));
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
		// Casting to int keeps only the low 32 bits of the long sum; that is acceptable for a hash
		// code.
		hash = (int)(19 * hash + getFileSize());
		hash = 19 * hash + (getChecksum() == null ? 0 : MgmtUtils.buffer2HexString(getChecksum()).hashCode());
		return hash;
	}
}
