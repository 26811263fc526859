package com.ibm.OS4690;

import java.io.OutputStream;

/**
 * Output end of a pipe. It either sends messages to a lettered pipe at a destination or writes to
 * a local named pipe.
 */
public class POSPipeOutputStream extends OutputStream implements Def4690
{
	/**
	 * This handle is shared by every remote instance in the JVM. It is opened once and never
	 * closed by close().
	 */
	private static int remotePipeFileNumber = 0;  //class variable
	private static boolean pipeInitialized = false;
	private static final boolean CLOSE_PIPE = false;



	private static final boolean BLOCKING_WRITE = false;
	private static final boolean NONBLOCKING_WRITE = true;

	private static final short FROM_CURRENT_FILE_POINTER = 0x0100;
	private static final short NO_HOLD = 0x0000;
	private static final short FLUSH = 0x0001;
	private static final int CONDITIONAL_WRITE_FLAG = 0x2000;

	private static final int ABLE  = 0x000A;
	private static final int ZEROFOX = 0x000F;
	private static final int FOXZERO = 0x00F0;
	private static final int THIRTY  = 0x0030;
	private static final int FORTY   = 0X0040;
	private static final int WRITE_ACCESS = 0x0004;

	private static final int MAX_NAME_LENGTH = 11;

	private static final int INVALID_DESTINATION = -1010 ;

	private boolean remotePipe;
	private char PRSPipeID;
	private int fileNumber;
	private int destinationInt;
	private boolean inTerminal;


	/**
	 * The destination is 1 to 3 digits, or two letters. Each letter must be C to Z, except that AA
	 * and BB are also accepted. Anything else throws a FlexosException with code -1010.
	 */
	public POSPipeOutputStream( char pipeID, String destination)
		throws FlexosException, InvalidParameterException
	{
		boolean invalid_parm = false;

		char[] destinationChar = new char[4];
		char[] tempDestinationChar = new char[3];
		char castedCharNibble;

		int createFlags = 0;
		int openFlags = 0;
		int optionFlags = 0;
		int nibble          = 0;
		int nibbleShifter = 0;
		inTerminal = AdxServeUtilities.isTerminal();

		//initialize the controller destination
		for (int i = 0; i < tempDestinationChar.length; i++)
		{
			tempDestinationChar[i] = '0';
		}


		remotePipe = true;

		//initialize nibble buffer
		byte[] nibbleBuff = new byte[4];
		for (int i = 0; i < nibbleBuff.length; i++)
		{
			nibbleBuff[i] = 0;
		}

		PRSPipeID = Character.toUpperCase(pipeID);


		//validate the destination and construct tempDestinationChar   "NNN"
		destination = destination.toUpperCase();

		String pipeIDStr = new Character(PRSPipeID).toString();
		if ( (pipeIDStr.compareTo("A") < 0) || (pipeIDStr.compareTo("Z") > 0))
		{
			throw new InvalidParameterException("POSPipeOutputStream: " + pipeID + " is not a valid pipeID. Must be A thru Z.");
		}



		int i = 0;


		char[] destBuff = destination.toCharArray();

		if ( (destBuff.length < 1) || (destBuff.length > 3))
		{
			invalid_parm = true;
		}
		else if ( Character.isDigit(destBuff[0]))
		{
			boolean validData = true;
			int nLength = destBuff.length;

			for (int t = 1; t < nLength; t++) //start with second char
			{
				if (Character.isDigit(destBuff[t]) == false)
				{
					invalid_parm = true;
				}
			}
			// ensure no invalid parms
			if (invalid_parm == false) //if some entry failed test, skip
			{
				int t = nLength - 1; //position in dest buffer to move to temp buffer
				for (i = tempDestinationChar.length - 1; t >= 0; i--) //go from right-most digit in
				{
					tempDestinationChar[i] = destBuff[t];
					t--;
				}
			} //bad parm
		} //digit test
		else
			// 1st char was not a digit, must be an alphabetic destination e.g. JK
		{
			// A letter destination goes into positions 1 and 2 after a leading '0'. For example,
			// "JK" becomes "0JK".
			if (destBuff.length != 2) // two letter dest has 2 chars
			{
				invalid_parm = true;
			}
			else //test if letters are within issuing controller routable set
			{
				String firstL = new String(destBuff, 0, 1);
				String secondL = new String(destBuff, 1, 1);

				if ( (firstL.compareTo("C") >= 0 && firstL.compareTo("Z") <= 0) &&
				        (secondL.compareTo("C") >= 0 && secondL.compareTo("Z") <= 0)
					||
				    (firstL.compareTo("A") == 0 &&
				        secondL.compareTo("A") == 0)
					||
				    (firstL.compareTo("B") == 0 &&
				        secondL.compareTo("B") == 0))
					{
					tempDestinationChar[1] = destBuff[0];
					tempDestinationChar[2] = destBuff[1];
				}
				else //letters are out of range 'C-Z', plus AA and BB
				{
					invalid_parm = true;
				}
			}

		} //letter destination

		if (invalid_parm == true)
		{
			throw new FlexosException(INVALID_DESTINATION, "FLEXOSEXCEPTION");
		}

		byte convertCtrlSq;
		String ctrlName = null;
		StringBuffer tempCtrlName = null;

		ctrlName = new String(tempDestinationChar);
		// destinationChar holds the three destination characters followed by the pipe ID.
		pipeIDStr.getChars(0, 1, destinationChar, 3);
		ctrlName.getChars(0, 3, destinationChar, 0);

		//convert each nibble into byte HEX then convert it to hex char string

		destinationInt = 0;


		int nibbleDecimalValue = 0;

		// Each character is split into hex digits and parsed back, which yields its own byte
		// value. The character at index 3 ends up in the top byte. For example, "0JK" with 'A'
		// gives 0x414B4A30.
		for (i = 3; i >= 0; i--)
		{
			new Character(destinationChar[i]).toString();

			tempCtrlName = new StringBuffer("  ");

			convertCtrlSq = (byte)destinationChar[i];

			nibble = (convertCtrlSq & FOXZERO); // ZONE

			//shift high nibble to low
			nibble = nibble >>> 4; //needs to be done here to work 'signedness' correctly
			nibble = nibble | THIRTY;  //to ASCII digit
			nibbleShifter = nibble;
			//write hex char for high nibble using nibble buffer
			for (int z = 0; z < 2; z++)
			{
				nibbleBuff[z] = (byte)(nibbleShifter & 255);
				nibbleShifter >>>= 8;
			}

			castedCharNibble = (char) nibbleBuff[0];
			tempCtrlName.setCharAt(0, castedCharNibble);

			//GET DIGIT
			nibble = (convertCtrlSq & ZEROFOX); //DIGIT

			if ( (nibble >= 0) && (nibble <= 9)) //ASCII
			{
				nibble = nibble | THIRTY;   //ASCII digit
			}
			else
				if ( (nibble >= 10) && (nibble <= 15))
			{
				// Values 10 to 15 become 1 to 6, and OR with 0x40 then gives 'A' to 'F'.
				nibble = nibble - 9;
				nibble = nibble | FORTY; //ASCII letter A-F
			}


			for (int z = 0; z < 2; z++)
			{
				nibbleBuff[z] = (byte)(nibble & 255);
				nibble >>>= 8;
			}

			castedCharNibble = (char)nibbleBuff[0];

			// have ascii nibbles, set them to the string buffer
			tempCtrlName.setCharAt(1, castedCharNibble);

			//  --- Convert the bytes that represent the hex literate string to decimal ---

			nibbleDecimalValue = Integer.parseInt(tempCtrlName.toString(), 16);
			nibbleDecimalValue = nibbleDecimalValue & 0x000000FF;

			destinationInt = destinationInt | nibbleDecimalValue;

			if (i > 0)
			{
				destinationInt = destinationInt << 8;
			}
		} //for loop

		if (pipeInitialized == false)
		{
			openFlags = openFlags | 0x0010 | 0x4000;

			if (inTerminal)
			{
				remotePipeFileNumber = Native4690.open("R::ADXPRSDV:", openFlags, (short)0);
			}
			else
			{
				remotePipeFileNumber = Native4690.open("ADXPRSDV:", openFlags, (short)0);
			}

			// pipeInitialized is set only on a positive handle, so a failed open is retried by the
			// next instance.
			if (remotePipeFileNumber > 0)
			{
				pipeInitialized = true;
			}
		}

		fileNumber = remotePipeFileNumber;

	}


	/**
	 * Opens an existing local named pipe for writing. The name may have at most 11 characters.
	 */
	public POSPipeOutputStream( String name)
		throws FlexosException, InvalidParameterException
	{
		int open_flags = 0x0010 | WRITE_ACCESS;

		if (name.length() > MAX_NAME_LENGTH)
		{
			throw new InvalidParameterException("name greater than " + MAX_NAME_LENGTH + " chars" );
		}

		fileNumber = Native4690.open(name, open_flags);
		remotePipe = false; // data is going to a local named pipe

	}


	public void write(byte b[])
		throws FlexosException
	{
		writePipe( b, BLOCKING_WRITE);
	}


	public void write(int b)
		throws FlexosException, InvalidParameterException
	{
		byte[] byteStr = new byte[1];
		byteStr[0] = (byte)b;
		writePipe( byteStr, BLOCKING_WRITE);


	}

	/**
	 * The slice is copied because writePipe always sends the whole array. A zero length sends an
	 * empty write.
	 */
	public void write(byte b[], int off, int len)
		throws FlexosException, InvalidParameterException
	{
		byte[] byteStr;
		int x = 0, y = 0;



		if (b == null)
		{
			throw new InvalidParameterException("POSPipeOutputStream: buffer is invalid - cannot be null");
		}

		//zero length is okay

		if ( (off < 0) || (len < 0) || ( (off + len) > b.length))
		{
			throw new InvalidParameterException("POSPipeOutputStream: invalid parm value for offset or length");
		}

		byteStr = new byte[len];

		for (x = 0, y = off; x < len; x++, y++)
		{
			byteStr[x] = b[y];
		}


		b = byteStr;

		writePipe( b, BLOCKING_WRITE);

	}



	public void writeConditional(byte b[])
		throws FlexosException
	{
		writePipe( b, NONBLOCKING_WRITE);
	}


	public void writeConditional(int b)
		throws FlexosException, InvalidParameterException
	{
		byte[] ioByte = new byte[1];
		ioByte[0] = (byte)b;

		writePipe( ioByte, NONBLOCKING_WRITE);
	}

	public void writeConditional(byte b[], int off, int len)
		throws FlexosException, InvalidParameterException
	{
		byte[] byteStr;
		int x = 0, y = 0;


		if (b == null)
		{
			throw new InvalidParameterException("POSPipeOutStream: buffer is invalid - cannot be null");
		}

		if ( (off < 0) || (len < 0) || ( (off + len) > b.length))
		{
			throw new InvalidParameterException("POSPipeOutputStream: invalid parm value for offset or length");
		}

		byteStr = new byte[len];

		for (x = 0, y = off; x < len; x++, y++)
		{
			byteStr[x] = b[y];
		}

		b = byteStr;

		writePipe( b, NONBLOCKING_WRITE);

	}

	/**
	 * Only local pipes are closed here. fileNumber is not reset, so calling close() again closes
	 * again rather than throwing.
	 */
	public void close()
		throws FlexosException
	{
		if (fileNumber == 0)
		{
			throw new FlexosException(-2134574056, "pipe is not open");

		}

		if (remotePipe == false) //only local pipes are closed
		{
			Native4690.close(fileNumber, CLOSE_PIPE);
		}
	}

	protected void finalize()
	{
		try
		{
			close();

		}
		catch (FlexosException e)
		{
		}
	}



	/**
	 * Remote writes go through a special call that carries destinationInt, using operation 49 on a
	 * terminal and 193 on a controller. A conditional remote write adds the 0x2000 option.
	 */
	private void writePipe(byte b[], boolean isConditional)
		throws FlexosException
	{

		int IO_NONBLOCK_Control = CONDITIONAL_WRITE_FLAG;
		int options_flag = 0x0000;

		int bytesWritten = 0;

		if (remotePipe == true)
		{

			int operation = 0;
			byte[] option_data = new byte[0];

			//Reset conditional flags
			options_flag = 0;

			if (isConditional)
			{
				options_flag |= IO_NONBLOCK_Control;
			}

			//select 'send prsmsg to remote' IO controls
			if (inTerminal)
			{
				operation = PRS_Write_c;
			}
			else
			{
				//controller mode
				operation = 193;
			}

			bytesWritten = Native4690.special((short)operation, options_flag, fileNumber, b, b.length, option_data, destinationInt);
		}
		else
		{
			//local pipe
			int write_flags = 0x0000;

			int mapped_options = 0x0000;
			int position = 0;

			write_flags = options_flag | FROM_CURRENT_FILE_POINTER;
			write_flags = write_flags | FLUSH;

			if (fileNumber == 0)
			{
				throw new FlexosException(-2134574056, "pipe is not open");
			}

			// Conditional writes are rejected for local pipes.
			if (isConditional)
			{
				throw new FlexosException(-2146418679, "invalid method for local pipe");
			}

			bytesWritten = Native4690.write(write_flags, fileNumber, b, b.length, position, (short)mapped_options);

		} //local pipe


	}





}
