package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base message class used for the file transfer stream protocol.
 *
 */
public abstract class Message
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Fields are set only by the constructor, so the command and version are fixed for each
	 * instance.
	 */
	private short command = 0;
	private short version = 1;

	/**
	 * Constructor
	 *
	 * @param   command		Message command code.
	 * @param   version		Message version.
	 */
	public Message(short command, short version)
	{
		this.command = command;
		this.version = version;
	}

	/**
	 * Gets command code for this message.
	 *
	 * @return Command code for this message.
	 */
	public short getCommand()
	{
		return command;
	}

	/**
	 * Gets version number for this message.
	 *
	 * @return Version number for this message.
	 */
	public short getVersion()
	{
		return version;
	}

	/**
	 * Formats the message by calling abstract methods that are implemented in subclasses
	 * of Message.  Typically the subclass returns a byte array holding command content
	 * and a byte array holding data content.  This method then assembles the byte arrays
	 * to create a byte array that is suitable for streaming through an I/O channel.
	 *
	 * @return	Byte array which can be streamed through an I/O channel.
	 */
	public byte[] formatMessage() throws IOException
	{
		// Format command and data
		byte[] cmd = createCommand();
		// createData may return null, and dataSize below treats that as 0.
		byte[] data = createData();

		// Get size of buffers
		int cmdSize = cmd.length;
		// For example, GetMessage with the name "a.txt" gives cmdSize 12 and dataSize 5, so the
		// message is 16+12+5 = 33 bytes.
		int dataSize = (data == null) ? 0 : data.length;

		// Allocate enough room for 16 byte header + command + data (if available)
		int msgSize = 16 + cmdSize;
		msgSize += dataSize;
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(msgSize);
		DataOutputStream dos = new DataOutputStream(baOut);

		// Write header (magic number, version, command, sizes) to output stream
		dos.writeInt(-1394860838);
		// The header order is magic, version, command, cmdSize and dataSize, all big-endian, for
		// 4+2+2+4+4 = 16 bytes.
		dos.writeShort(version);
		dos.writeShort(command);
		dos.writeInt(cmdSize);
		dos.writeInt(dataSize);

		// Write command to output stream
		dos.write(cmd);

		// Write data to output stream if data is available
		if (dataSize != 0)
		{
			// The null check is not enough on its own, because writing a null array would throw; a
			// zero size skips the write.
			dos.write(data);
		}

		// Allocate byte array and copy data to be returned
		return baOut.toByteArray();
	}

	/**
	 * Formats the command section for this message.
	 *
	 * @return	Formatted command.
	 * @throws 	IOException		Indicates that an error occured writing to the byte array.
	 */
	protected abstract byte[] createCommand() throws IOException;

	/**
	 * Formats the data (payload) section for this message.
	 *
	 * @return	Formatted data (payload).
	 * @throws 	IOException		Indicates that an error occured writing to the byte array.
	 */
	protected abstract byte[] createData() throws IOException;

	/**
	 * Parses the command section and data section of the message.
	 *
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	protected abstract void parseCommandAndData(int headerSize, int dataSize, byte[] payload) throws IOException;

	 /**
	  * Indicates whether some other object is "equal to" this one.
	  *
	  * @param obj Object to use for comparison.
	  * @return true if equal; false otherwise
	  */
	 public boolean equals(Object obj)
	 {
	  // This compares only the command code and version; subclasses add their field comparisons on
	  // top.
	  if(obj != null && obj instanceof Message)
	  {
	      Message message = (Message)obj;

	      return message.getCommand() == this.getCommand() &&
	             message.getVersion() == this.getVersion();
	  }
	  else
	  {
	      return false;
	  }
	 }

	 /**
	  * Returns a hash value for the object.
	  *
	  * @return hash value for the object
	  */
	 public int hashCode()
	 {
	  int hash = 13;

	  // Any change here changes every subclass hash, because they all start from this value.
	  hash = hash * 23 +  getCommand();
	  hash = hash * 23 +  getVersion();

	  return hash;
	 }
}
