package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConstants;

import java.io.IOException;

/**
 * Message for the get file roots operation.
 *
 */
public class GetFileRootsMessage extends Message
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Default Constructor
	 *
	 */
	public GetFileRootsMessage()
	{
		/*
		 * Must be command = GET_FILE_ROOTS and version = 1
		 */
		super(RMAFileTransferConstants.CMD_GET_FILE_ROOTS, RMAFileTransferConstants.PROT_VER_1);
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
	public GetFileRootsMessage(short version, int headerSize, int dataSize, byte [] payload) throws IOException
	{
		/*
		 * Must be command = GET_FILE_ROOTS
		 */
		super(RMAFileTransferConstants.CMD_GET_FILE_ROOTS, version);
		// The payload is ignored, since this message has no command or data fields.
		parseCommandAndData(headerSize, dataSize, payload);
	}

	/**
	 * Parses the command section and data section of the message.  The method
	 * is overridden to do nothing because this message doesn't have a command
	 * section.
	 *
	 * @param	headerSize	Size of command section header.
	 * @param	dataSize	Size of data section header.
	 * @param   payload		Message payload (includes command and, for some messages, data).
	 * @throws 	IOException		Indicates that an error occured reading from the byte array.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize, byte [] payload) throws IOException
	{
		// No parsing for this message - this method is overridden to do nothing
	}

	/**
	 * Formats the data (payload) section for this message.  The method
	 * is overridden to return empty array because this message doesn't
	 * have a data (payload) section.
	 *
	 * @return	Formatted data (payload).
	 * @throws 	IOException		Indicates that an error occured writing to the byte array.
	 */
	protected byte[] createData() throws IOException
	{
		// An empty array gives a data size of 0 in the header.
		return new byte[0];
	}

    /**
     * Formats the command section for this message.  The method
     * is overridden to return empty array because this message doesn't
     * have a command section.
     *
     * @return	Formatted command.
     * @throws 	IOException		Indicates that an error occured writing to the byte array.
     */
    protected byte[] createCommand() throws IOException
    {
        // With both sections empty, the formatted message is only the 16-byte header.
        return new byte[0];
    }

	/**
	 * Returns a string representation of this object.
	 *
	 * @return StringBuffer		contains string representation of message
	 */
	public String toString()
	{
		return "[GET_FILE_ROOTS]";
	}

	 /**
	  * Indicates whether some other object is
	  * "equal to" this one.
	  *
	  * @param obj Object to use for comparison.
	  * @return true if equal; false otherwise
	  */
	 public boolean equals(Object obj)
	 {
	  // super.equals compares the command and version, which are the only state, so the instanceof
	  // check is all that remains.
	  if(super.equals(obj) && (obj != null) && (obj instanceof GetFileRootsMessage))
	  {
	      return true;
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
	  // There is no extra state, so the base hash is consistent with equals.
	  return super.hashCode();
	 }
}
