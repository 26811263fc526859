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
 * Message requesting creation of a directory.
 *
 */
public class DirMessage extends Message
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private String dirPath = null;

	private static Log log = LogFactory.getLog(DirMessage.class);

	/**
	 * Constructor
	 *
	 * @param	dirName		Full path to directory to create.
	 */
	public DirMessage(String dirName)
	{
		/*
		 * Command code 12, version 1
		 */
		super(RMAFileTransferConstants.CMD_DIR, RMAFileTransferConstants.PROT_VER_1);

		setDirPath(dirName);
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
	public DirMessage(short version, int headerSize, int dataSize, byte [] payload) throws IOException
	{
		/*
		 * Command code 12
		 */
		super(RMAFileTransferConstants.CMD_DIR, version);
		// The payload is read from its first byte, so it must begin with the command section;
		// headerSize and dataSize are not used to locate or bound the fields.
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

		// Write out directory path length
		int dirPathSize = (dirPath == null) ? 0 : dirPath.getBytes().length;
		// A 4-byte big-endian count of the encoded path bytes, not characters; it must equal the
		// length createData returns, so both use the same getBytes() call.
		dos.writeInt(dirPathSize);
		// Flushing makes sure every written byte is in baOut before toByteArray copies it.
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
		byte [] buffer = null;
		if (dirPath == null)
		{
			// A null path is sent as an empty data section with a count of 0, and the receiver
			// then leaves the path null.
			buffer = new byte[0];
		}
		else
		{
			buffer = dirPath.getBytes();
		}
		return buffer;
	}

	/**
	 * Assumes command is in big-endian format!
	 * Assumes data is as follows: int for directory path size (N), path in N characters
	 *
	 * Sets up the directory path field.  The path is stripped of leading
	 * and trailing whitespace.
	 *
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize, byte [] payload) throws IOException
	{
		// Break up byte array as directory path (byte[])
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));

		// Read directory path length
		int dirPathSize = dis.readInt();

		if (log.isTraceEnabled()) log.trace("Dir path size: " + dirPathSize);

		// The length is checked before allocating, so a negative or oversized count fails with an
		// IOException instead of a failed allocation or a short read.
		if (dirPathSize < 0 || dirPathSize > dis.available())
		{
			throw new IOException("Invalid directory path size: " + dirPathSize);
		}

		// A zero length leaves dirPath at its initial null.
		if (dirPathSize != 0)
		{
			byte [] nameBuf = new byte[dirPathSize];
			dis.read(nameBuf);
			// The platform default charset decodes the bytes, so both ends must share it; trimming
			// means a path with leading or trailing spaces does not survive a round trip.
			setDirPath(new String(nameBuf).trim());
			if (log.isTraceEnabled()) log.trace("Directory path: " + dirPath);
		}
	}

	/**
	 * Returns directory path.
	 *
	 * @return	Directory path.
	 */
	public String getDirPath()
	{
		return dirPath;
	}

	/**
	 * Sets the directory path.
	 *
	 * @param dirName	Directory path.
	 */
	public void setDirPath(String dirName)
	{
		this.dirPath = dirName;
	}

	/**
	 * Returns a string representation of this object.
	 *
	 * @return StringBuffer		contains string representation of message
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("[");

		// Output command string
		buf.append(RMAFileTransferConstants.mapCommandCodeToStr(this.getCommand()));

		// Output directory path
		buf.append("] Directory path: ").append(dirPath);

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
          // super.equals already checks the command and version, so two DirMessages match only
          // when those and the path match.
          if(super.equals(obj) && (obj != null) && (obj instanceof DirMessage))
          {
               DirMessage dirMessage = (DirMessage)obj;

               return (getDirPath() == null ? dirMessage.getDirPath() == null : getDirPath().equals(dirMessage.getDirPath()));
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
		// The path hash is mixed with the base hash, so objects equal under equals() also get
		// equal hash codes.
		hash = 41 * hash + (getDirPath() == null ? 0 : getDirPath().hashCode());

		return hash;
	}
}
