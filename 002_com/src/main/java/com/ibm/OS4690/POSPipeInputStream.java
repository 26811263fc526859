/*
 * Reads bytes from an OS 4690 pipe that is created either under a caller-supplied local name or
 * under a name built from a letter ID plus the controller node or terminal number fetched from
 * ADXSERVE. pipeNumber is the handle that every operation shares: create sets it, close resets it
 * to zero, and each public method treats zero as not open. Reads all pass through read(byte[],
 * int, int). For a remote pipe opened on a terminal, that method first issues a wait request, and
 * available() uses a data-available request instead of the pipe table.
 */
package com.ibm.OS4690;

import java.io.InputStream;

public class POSPipeInputStream extends InputStream implements Def4690
{
	// Constants for parameters to native methods
	// General constants
	private static final int MAX_NAME_LENGTH = 11;
	private static final int RECORD_SIZE_1 = 1;
	private static final short OPTION_0 = 0;
	/**
	 * In the ID constructor, a terminal's create size is clamped to this value, just as the
	 * controller's is clamped to MAX_CONTROLLER_PIPE_SIZE.
	 */
	private static final int MAX_TERMINAL_PIPE_SIZE = 240;
	/**
	 * Remote terminal pipes reject any read longer than this, even when pipeSize is larger.
	 */
	private static final int MAX_TERMINAL_READ_SIZE = 120;
	private static final int MAX_CONTROLLER_PIPE_SIZE = 65536;

	//   Controller-specific constants
	private static final short GET_CONTROLLER_ID = 0x008A;

	//   Terminal-specific constants
	private static final short GET_APPL_STATUS = 0x0004;

	//   Generic constants
	private static final short FROM_CURRENT_FILE_POINTER = 0x0100;
	private static final short GET_PIPE_TABLE = 0x0010;

	private static final int FILE_SECURITY = 0x0FFF;

	private static final boolean FULL_CLOSE = false; // Pipes are never fully closed

	// Instance variables
	private char pipeID;
	/**
	 * Holds the size exactly as passed to the constructor, and read rejects lengths above it; the
	 * clamping in the ID constructor changes only the local argument.
	 */
	private int pipeSize;
	private String pipeName;
	private int pipeNumber;
	/**
	 * True only for the name constructor; it selects the terminal wait and available paths only
	 * when inTerminal is also true.
	 */
	private boolean localPipe;
	private boolean inTerminal;
	private String terminalNumber;
	private String controllerNode;

	/**
	 * The ID constructor overwrites indexes 6 to 9, so node "AB" with ID 'C' gives "pi:ADX0ABCP".
	 */
	private String ctrlNameSeed = "pi:ADXxxxyP";
	/**
	 * The ID constructor overwrites indexes 9 to 12, so terminal "012" with ID 'B' gives
	 * "R::pi:ADX012BP".
	 */
	private String termNameSeed = "R::pi:ADXxxxyP";


	/**
	 * Creates a local pipe under the given name, checking only its length (at most 11 characters)
	 * and passing size to create unchanged.
	 */
	public POSPipeInputStream(String name,   int size)
		throws FlexosException, InvalidParameterException
	{
		int openFlags = 0x1109;
		pipeName = name;
		pipeSize = size;
		localPipe = true;

		if (pipeName.length() > MAX_NAME_LENGTH)
		{
			throw new InvalidParameterException("POSPipeInputStream: name length is greater than " + MAX_NAME_LENGTH +
				" characters");
		}


		inTerminal = AdxServeUtilities.isTerminal();

		pipeNumber = Native4690.create(pipeName, OPTION_0, openFlags, RECORD_SIZE_1, FILE_SECURITY, size);
		return;
	}




	public POSPipeInputStream(int size, char id)
		throws FlexosException, InvalidParameterException
	{
		//Flags for open pipe
		int open_flags = 0;
		pipeSize = size;
		localPipe = false;


		int rc = 0;
		byte[] respBuffer = new byte[14];
		for (int i=0; i < respBuffer.length; i++)
		{
			respBuffer[i] = 0;
		}



		// The ID is uppercased before the range check, so 'q' passes as 'Q' while '1' is rejected.
		pipeID = Character.toUpperCase(id);
		String pipeIDStr = new Character(pipeID).toString();
		if ( (pipeIDStr.compareTo("A") < 0) || (pipeIDStr.compareTo("Z") > 0))
		{
			throw new InvalidParameterException("POSPipeInputStream: " + id + " is not a valid pipeID. Must be A thru Z.");
		}


		inTerminal = AdxServeUtilities.isTerminal();

		// For example, a size of 500 on a terminal becomes 240, while a controller allows up to
		// 65536.
		if (inTerminal && size > MAX_TERMINAL_PIPE_SIZE)
		{
			size = MAX_TERMINAL_PIPE_SIZE;
		}
		if (inTerminal == false && size > MAX_CONTROLLER_PIPE_SIZE)
		{
			size = MAX_CONTROLLER_PIPE_SIZE;
		}


		//Get the STORE (controller) name, or TERMINAL seq
		if (inTerminal == false)
		{
			byte[] byteArgBuffer = new byte[14];

			for (int i=0; i < byteArgBuffer.length; i++)
			{
				byteArgBuffer[i] = 0;
			}


			//Request the controller ID (0x8a)
			byteArgBuffer[0] = (byte)0x8A;
			int handle = Native4690.open("ADXSERVE:" , 0);

			rc = Native4690.special(OPTION_0, OPTION_0, handle, respBuffer,
			                        respBuffer.length, byteArgBuffer, byteArgBuffer.length);

			// The node is read from the low 16 bits of the return code, one character per byte, so
			// 0x4142 gives "AB".
			StringBuffer tempCNode = new StringBuffer("  ");
			tempCNode.setCharAt(0, (char)((rc >> 8) & 0xFF));
			tempCNode.setCharAt(1, (char)(rc & 0xFF));
			controllerNode = tempCNode.toString();

			Native4690.close(handle);
		}
		else
		{
			//Terminal case
			byte[] dummy = new byte[0];
			int termHandle = Native4690.open("ADXSERVE:", 16);

			Native4690.adxservSpecial(termHandle, GET_APPL_STATUS, respBuffer, respBuffer.length, OPTION_0, dummy, 0 );

			// The three terminal-number characters come from bytes 7 to 9 of the ADXSERVE
			// response.
			StringBuffer tempTNum = new StringBuffer("   ");
			tempTNum.setCharAt(0, (char)(respBuffer[7]));
			tempTNum.setCharAt(1, (char)(respBuffer[8]));
			tempTNum.setCharAt(2, (char)(respBuffer[9]));

			terminalNumber = tempTNum.toString();
			Native4690.close(termHandle);
		}

		//Build the name
		if (inTerminal)
		{
			StringBuffer namebuf = new StringBuffer(termNameSeed);
			namebuf.setCharAt(9, terminalNumber.charAt(0));
			namebuf.setCharAt(10, terminalNumber.charAt(1));
			namebuf.setCharAt(11, terminalNumber.charAt(2));
			namebuf.setCharAt(12, pipeID);
			pipeName = new String(namebuf);
		}
		else
		{
			//Controller case
			StringBuffer namebuf = new StringBuffer(ctrlNameSeed);
			namebuf.setCharAt(6, '0');
			namebuf.setCharAt(7, controllerNode.charAt(0));
			namebuf.setCharAt(8, controllerNode.charAt(1));
			namebuf.setCharAt(9, pipeID);
			pipeName = new String(namebuf);
		}

		//Open the pipe
		open_flags = open_flags | 0x0008 | 0x0100 | 0x1000;

		//Positional arg 2 has the create flags
		//Positional arg 4 is the record size of one
		//Positional arg 5 has security map
		//Positional arg 6 is size
		pipeNumber = Native4690.create(pipeName, OPTION_0, open_flags, RECORD_SIZE_1, FILE_SECURITY, size);

		return;
	}


	/**
	 * On the controller path the count is assembled from pipe-table bytes 32 to 34, so bytes 0x10,
	 * 0x02 and 0x00 give 0x0210, which is 528.
	 */
	public int available()
		throws FlexosException
	{
		byte[] statusBuff = new byte[50];
		int numBytes = 0;

		if (pipeNumber == 0)
		{
			throw new FlexosException(-2134574056, "pipe " + pipeName + " is not open");
		}

		if ( (inTerminal == true) && (localPipe == false) )
		{
			//Terminal case - query the number of bytes available
			numBytes = Native4690.special(Data_Avail_c, 0x0000, pipeNumber, 0, 0, 0, 0);
		}
		else
		{
			//Controller case
			int statbufSize = statusBuff.length;
			Native4690.get(GET_PIPE_TABLE, pipeNumber, statusBuff, statbufSize);

			// The pipe table holds the number of buffered bytes at offsets 32 (low) to 34
			numBytes = numBytes + (statusBuff[34] << 16);
			numBytes = numBytes + ((statusBuff[33] << 8) & 0xff00);
			numBytes = numBytes + (statusBuff[32] & 0xff);

		}
		return numBytes;
	}

	/**
	 * Reads one byte, drops any InvalidParameterException and masks the byte to the range 0 to
	 * 255, so a stored -1 is returned as 255.
	 */
	public int read()
		throws FlexosException
	{
		int nbrBytesRead = 0;

		byte[]  dataBuff = new byte[1];

		int bufferSize = 1;

		try
		{
			nbrBytesRead = read(dataBuff, 0, bufferSize);
			nbrBytesRead = dataBuff[0];

		}
		catch (InvalidParameterException e)
		{
		}

		return (nbrBytesRead & 255); //Convert signed to unsigned byte

	}

	/**
	 * The checks run in order: open handle, null buffer, pipeSize, then the remote terminal limit.
	 * Only after all of them pass does a remote terminal pipe block for data.
	 */
	public int read(byte[] buffer, int offset, int length)
		throws FlexosException,InvalidParameterException
	{
		int read_flags = 0;
		int nbrBytesRead = 0;
		int position = 0;
		int read_the_regular_way = FROM_CURRENT_FILE_POINTER;


		if (pipeNumber == 0)
		{
			throw new FlexosException(-2134574056, "pipe " + pipeName + " is not open");
		}

		if (buffer == null)
		{
			throw new InvalidParameterException("POSPipeInputStream: buffer is invalid - cannot be null");
		}

		if (length > pipeSize)
		{
			throw new InvalidParameterException("POSPipeInputStream: read length is greater than the size of the pipe - " +
				pipeSize);
		}

		if ( (inTerminal == true) && (localPipe == false) && (length > MAX_TERMINAL_READ_SIZE) )
		{
			throw new InvalidParameterException("POSPipeInputStream: read length is greater than the maximum allowed" +
				" for remote terminal pipes - " + MAX_TERMINAL_READ_SIZE);
		}

		if ( (inTerminal == true) && (localPipe == false) )
		{
			//Terminal case
			//   --- wait for bytes to read ---

			//Issue the wait request and wait for it to complete
			int mask = 0x0000;
			boolean cancellable = true;
			// The wait is cancellable, and the handle returned is passed to wait, whose result
			// goes to returnEvents.
			int rc = Native4690.special(
				Req_Wait_c,
				mask,
				pipeNumber,
				0,
				0,
				0,
				0,
				cancellable);

			//Returns EVNT for any events that occur
			Native4690.returnEvents(Native4690.wait(rc));
		}

		//Read the data
		if (offset != 0)
		{
			// The native read fills from index 0, so for a nonzero offset the data goes into a
			// scratch array and only the bytes actually read are copied to buffer starting at
			// offset.
			byte[] tempDataBuff = new byte[length];

			nbrBytesRead = Native4690.read(read_the_regular_way, pipeNumber, tempDataBuff, length, position);

			if (nbrBytesRead > 0)
				for (int x = 0; x < nbrBytesRead; x++)
				{
					buffer[offset + x] = tempDataBuff[x];
				}
		}
		else
		{
			nbrBytesRead = Native4690.read(read_the_regular_way, pipeNumber, buffer, length, position);
		}

		return nbrBytesRead;

	}

	public int read(byte[] buffer)
		throws FlexosException,InvalidParameterException
	{
		return read(buffer, 0, buffer.length);

	}


	/**
	 * Skips by reading n bytes into a scratch array, so the same length limits apply as in read,
	 * and the count returned is the number of bytes actually read.
	 */
	public long skip(long n)
		throws FlexosException,InvalidParameterException
	{
		if (pipeNumber == 0)
		{
			throw new FlexosException(-2134574056, "pipe " + pipeName + " is not open");
		}

		byte[] dataBuff = new byte[(int)n];
		return read(dataBuff, 0, dataBuff.length);
	}


	public void close()
		throws FlexosException
	{
		int options = 0x0000;

		if (pipeNumber == 0)
		{
			throw new FlexosException(-2134574056, "pipe " + pipeName + " is not open");
		}


		Native4690.close(pipeNumber, FULL_CLOSE);

		// Resetting the handle makes any later read, available, skip or close throw "not open".
		pipeNumber = 0;

	}

	/**
	 * Closes the pipe if it is still open; the exception that close throws for an already-closed
	 * pipe is dropped here.
	 */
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

}
