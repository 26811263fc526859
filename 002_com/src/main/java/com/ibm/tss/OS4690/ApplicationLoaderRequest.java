package com.ibm.tss.OS4690;

import com.ibm.tss.TSSException;
import com.ibm.tss.TSSUtilities;

/**
 * Stores the data of an Application Loader request sent from the 4690 OS,
 * including the SEL/FOR/MOD tables if they are provided.
 */
public class ApplicationLoaderRequest implements TSSMsgFile
{
	/*****************************************************************************
	 * Constants
	 ****************************************************************************/
	private static final int INPUT_SEQUENCE_TABLE_FLAG = 1<<0x01;
	/**
	 * The flag bits are 1, 2 and 3, so bit 0 is never tested; e.g. flags 0x0A mean the input
	 * sequence and modulo tables.
	 */
	private static final int FORMAT_TABLE_FLAG = 1<<0x02;
	private static final int MODULO_TABLE_FLAG = 1<<0x03;
	
	/** Minimum size of buff passed to constructor:<BR>
	 * 1 for the option<BR>
	 * 2 for the flags<BR>
	 * 4 for the pid
	 */
	private static final int MIN_BUFF_SIZE = 7;
	
	/*****************************************************************************
	 * Instances fields
	 ****************************************************************************/
	/** Total length of the buffer that we converted into an ApplicationLoaderRequest. */
	private int length;
	
	/** Option given with this request. */
	private int option;
	
	/** Flags used to describe which tables are present. */
	private int flags;
	
	/** 4 byte pid for the application. */
	private int pid;
	
	private boolean loadTableRequest = false;
	
	/** Set if the {@link #getInputSequenceTable} method will return a non-null
	 * array.
	 */
	private boolean inputSequenceTableAvailable = false;
	
	/** Set if the {@link #getFormatTable} method will return a non-null array.
	 */
	private boolean formatTableAvailable = false;

	/** Set if the {@link #getModuloTable} method will return a non-null array.
	 */
	private boolean moduloTableAvailable = false;
	
	/** Bytes of the Input Sequence Table provided with the request if it is available. */
	private byte[] inputSequenceTable = null;
	
	/** Bytes of the Format Table provided with the request if it is available. */
	private byte[] formatTable = null;

	/** Bytes of the Modulo Table provided with the request if it is available. */
	private byte[] moduloTable = null;
	
	
	/*****************************************************************************
	 * Public Constructors
	 ****************************************************************************/
	ApplicationLoaderRequest(int length, byte[] buff)
		throws TSSException
	{
		if(buff.length < MIN_BUFF_SIZE)
		{
			throw new TSSException(TSSERR_APPLLOADREQ);
		}
		
		this.length = length;
		// Byte 0 is the option; option 1 marks a load table request.
		this.option = (int)buff[0];
		this.loadTableRequest = option == 1;
		// Bytes 1 and 2 are the flags and bytes 3 to 6 the pid, passed in the order they arrive.
		this.flags = TSSUtilities.bytesToInt(buff[1], buff[2]);
		int index = 3;
		this.pid = TSSUtilities.bytesToInt(new byte[]
			{buff[index++], buff[index++], buff[index++], buff[index++]});
		
		this.inputSequenceTableAvailable = (flags & INPUT_SEQUENCE_TABLE_FLAG) == INPUT_SEQUENCE_TABLE_FLAG;
		this.formatTableAvailable = (flags & FORMAT_TABLE_FLAG) == FORMAT_TABLE_FLAG;
		this.moduloTableAvailable = (flags & MODULO_TABLE_FLAG) == MODULO_TABLE_FLAG;
		
		// Return right now if there is nothing left to do
		if(!(inputSequenceTableAvailable | formatTableAvailable | moduloTableAvailable))
		{
			return;
		}
		
		// Make sure that there is satisfactory data remaining.
		if(buff.length < MIN_BUFF_SIZE+1)
		{
			throw new TSSException(TSSERR_APPLLOADREQ);
		}
		
		// Each table is stored as 1 length byte followed by its contents.
		// The tables are expected in the order input sequence, format, modulo.
			index = MIN_BUFF_SIZE; // start after the flags and whatnot
			
			if(inputSequenceTableAvailable)
			{
				byte len = buff[index++];
				// Checks against the buffer length, not the declared request length, so stale
				// bytes left in a reused buffer can pass as table data.
				if(len < 0 || buff.length < index+len)
				{
					throw new TSSException(TSSERR_APPLLOADREQ);
				}
				this.inputSequenceTable = new byte[len];
				for(int i = 0; i < len; i++)
				{
					inputSequenceTable[i] = buff[index++];
				}
			}
			if(formatTableAvailable)
			{
				// Needed because the previous table can end exactly at the end of the buffer,
				// leaving no length byte.
				if(buff.length <= index)
				{
					throw new TSSException(TSSERR_APPLLOADREQ);
				}
				byte len = buff[index++];
				if(len < 0 || buff.length < index+len)
				{
					throw new TSSException(TSSERR_APPLLOADREQ);
				}
				this.formatTable = new byte[len];
				for(int i = 0; i < len; i++)
				{
					formatTable[i] = buff[index++];
				}
			}
			if(moduloTableAvailable)
			{
				if(buff.length <= index)
				{
					throw new TSSException(TSSERR_APPLLOADREQ);
				}
				byte len = buff[index++];
				if(len < 0 || buff.length < index+len)
				{
					throw new TSSException(TSSERR_APPLLOADREQ);
				}
				this.moduloTable = new byte[len];
				for(int i = 0; i < len; i++)
				{
					moduloTable[i] = buff[index++];
				}
			}
	}
	
	/***************************************************************************
	 * Public methods
	 **************************************************************************/
	public byte[] getFormatTable()
	{
		return(this.formatTable);
	}
	public boolean isFormatTableAvailable()
	{
		return(this.formatTableAvailable);
	}
	public byte[] getInputSequenceTable()
	{
		return(this.inputSequenceTable);
	}
	public boolean isInputSequenceTableAvailable()
	{
		return(this.inputSequenceTableAvailable);
	}
	public boolean isLoadTableRequest()
	{
		return(this.loadTableRequest);
	}
	public byte[] getModuloTable()
	{
		return(this.moduloTable);
	}
	public boolean isModuloTableAvailable()
	{
		return(this.moduloTableAvailable);
	}
	public int getPid()
	{
		return(this.pid);
	}
	public int getOption()
	{
		return(this.option);
	}
}
