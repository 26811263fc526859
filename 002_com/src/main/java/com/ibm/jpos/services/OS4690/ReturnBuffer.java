package com.ibm.jpos.services.OS4690;

/**
	Holds return buffers from messgaes sent to the the 
	OS4690 device manger.
	
	Provides functionality for both storeing a returned buffers and 
	fetching them to use while the next request for that type of buffer
	is specified.

*/
public class ReturnBuffer
{
	/**
	 * Holds the payload after the two length bytes, as text; stays at its previous value when a
	 * later reply reports zero length.
	 */
	private String 	returnBuff;			
	/**
	 * Signed short, so a length field above 0x7FFF reads back negative and is then treated like
	 * zero.
	 */
	private short	returnBuffLength;	
	private int		returnCode;

	/**
		constructor for the class initializes all member variables
	*/
	public ReturnBuffer()
	{
		returnBuff = "";		//the return buffer itself
		returnBuffLength = 0;	//the length of the return buffer
		returnCode = -1;		//the return code for the message
	}
	/**
		gets the value of the return buffer

		@return	String		the current value of the return buffer
	*/
	public String getReturnBuff()
	{
		return returnBuff;
	}
	/**
		gets the value of the return buffer in byte[]'s

		@return	byte[]		the current return buffer as a byte[]
	*/
	public byte[] getReturnBuffBytes()
	{
		return returnBuff.getBytes();
	}
	/**
		gets the return code of the previous message

		@return	int		the current return code of the previous message
	*/
	public int getReturnCode()
	{
		return returnCode;
	}
	/**
		reset all values to be uninitialized
				
		@return	boolean	always true once the buffer, length and return code are cleared
	*/
	public boolean clearReturnBuff()
	{
		returnBuff = "";
		returnBuffLength = 0;
		returnCode = -1;
		return true;
	}
	/**
		set the returnBuff String to value. parses out the byte length of the 
		buffer from the first two bytes
		
		@param	value	String that contains the return buffer. this string
						contains the number of bytes this buffer is and after 
						that number of bytes, the actual data contained in 
						the buffer
		@return	boolean	true if the setting the buffer is successfull
	*/
	public boolean setReturnBuff(String value)
	{
		// Fewer than two characters cannot hold the length field, so nothing changes and false is
		// returned.
		if (value.length() >= 2)
		{
			//parse the first two bytes of the return buffer for the length of the buffer
			returnBuffLength = twoByteStringToShort(value.substring(0,2));
			//sometimes our buffer is 0 bytes long, if it is, skip setting the return buffer data
			if (returnBuffLength > 0)
			{
				//iff the length of buffer exists, grab the data contained from the response
				returnBuff = value.substring(2);
			} //end if block for setting the data of the return buffer
			return true;
		} //end if block for checking that the string was valid
		return false;
	} //end setReturnBuff(String) method

	/**
		set the returnBuff from a byte[]. parses out the byte length of the 
		buffer from the first two bytes
		
		@param	valueArr	byte[] that contains the return buffer. the first
						two bytes hold the number of bytes this buffer is and
						after them follows the actual data contained in 
						the buffer
		@return	boolean	true if the setting the buffer is successfull
	*/
	public boolean setReturnBuff(byte[] valueArr)
	{
		// Copies the two length bytes so the shared converter always sees a two-element array.
		byte[] valueLength = new byte[2];
		if (valueArr.length >= 2)
		{
			valueLength[0] = valueArr[0];
			valueLength[1] = valueArr[1];
			//parse the first two bytes of the return buffer for the length of the buffer
			returnBuffLength = twoByteArrayToShort(valueLength);
			//sometimes our buffer is 0 bytes long, if it is, skip setting the return buffer data
			if (returnBuffLength > 0)
			{
				//iff the length of buffer exists, grab the data contained from the response
				//grab the value of the information in the message
				returnBuff = new String(valueArr, 2, returnBuffLength);
			} //end if block for setting the data of the return buffer
			return true;
		} //end if block for checking that the String was valid
		return false;
	}

	/**
		sets the response code for a request

		@param	value	the return code of the message
		
		@return	boolean	always true
	
	*/
	public boolean setReturnCode(int value)
	{
		returnCode = value;
		return true;
	}

	/**
		gets the length of the returned buffer

		@return	short	the length of the returned buffer
	*/
	public short getLength()
	{
	  return returnBuffLength;
	}
	/**
		utility method for getting the integer value of a two byte string
		
		@param	twoByteStr	String containing 2 bytes of data
		@return	short		value of the two bytes
	*/
	private short twoByteStringToShort(String twoByteStr)
	{
		int val1; int val2;
		short ret_val;
		
		// The characters go through the default charset here, so the two header bytes only survive
		// if that charset maps them one to one.
		byte[] bytes = twoByteStr.getBytes();

		//low byte first, high byte second
		val1 = bytes[0] & 0x000000FF;
		// Little-endian: bytes 0x05 0x01 give 5 | (1 << 8) = 261.
		val2 = (bytes[1] & 0x000000FF) << 8;
		ret_val = (short)(val1 | val2);

		return ret_val;
	}

	/**
		utility method for getting the integer value of a two byte array
		
		@param	bytes	byte[] containing 2 bytes of data
		@return	short		value of the two bytes
	*/
	private short twoByteArrayToShort(byte[] bytes)
	{
		int val1; int val2;
		short ret_val;

		//low byte first, high byte second
		val1 = bytes[0] & 0x000000FF;
		val2 = (bytes[1] & 0x000000FF) << 8;
		ret_val = (short)(val1 | val2);

		return ret_val;
	}
} //end ReturnBuffer class
