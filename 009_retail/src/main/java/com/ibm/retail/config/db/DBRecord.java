/*
 * Assembles one logical record from a chain of fixed-size blocks in a DBBlockIO file. The whole
 * payload lives in one byte array that every RecordBlock shares and reads by its own offset and
 * length. The first constructor loads an existing record by following NextRecord links from a base
 * block. The second splits a new payload into blocks, appends them to the file, links them and
 * flushes. SetBuffer replaces the payload and goes through Resize when the length changes; changes
 * reach the file only when blocks are marked dirty and then flushed.
 */
package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

public class DBRecord
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private DBBlockIO RMAFile		= null;
	/**
	 * Blocks in chain order; the record number of block 0, the base block, identifies the whole
	 * record.
	 */
	private RecordBlock[] Records	= null;
	private byte[] Buffer			= null;
	/**
	 * Set once finalize has flushed, so a second finalize call does nothing.
	 */
	private boolean Clean			= false;

	/**
	*	Constructor for DBRecord.
	*	@param	Data	Block file to work with.
	*	@param	RecNum	Record Number of this record.
	*/
	public DBRecord( DBBlockIO Data, int RecNum ) throws DBException, DBDeleted, DBBadRecordNumber
	{
		int BlockSize								= 0;

		// The base block is read alone first, to learn the block count and total data size before
		// anything is allocated.
		byte[] TempBuffer							= new byte[ Data.GetRecordSize() ];
		RecordBlock TempBlock						= new RecordBlock( Data, RecNum, TempBuffer, 0 );

		// Only a block flagged as base can start a record, so a continuation block's number is
		// refused.
		if ( !TempBlock.IsBaseRecord() )
			throw( new DBNonBaseRecord() );
		else
		{
			RMAFile								= Data;
			// Data bytes per block are the file's record size less the fixed header.
			BlockSize							= Data.GetRecordSize() - RecordBlock.HeaderSize();
			int TempCount						= TempBlock.GetBlockCount();

			Records								= new RecordBlock[ TempCount ];
			Buffer								= new byte[ TempBlock.GetDataSize() ];
			TempBuffer							= null;

			int Walker							= RecNum;
			int offset							= 0;
			// The chain length comes from the base block's count, not from a terminator; each
			// block fills its slice of the shared Buffer at x*BlockSize, and its NextRecord names
			// the next block to read.
			for( int x = 0; x != TempCount; x++ )
			{
				offset							= x * BlockSize;
				Records[ x ]					= new RecordBlock( RMAFile, Walker, Buffer, offset );
				Walker							= Records[ x ].GetNextRecordNo();
			}
		}
	}

	/**
	*	Constructor for DBRecord.
	*	@param	Data	Block file to work with.
	*	@param	NewBuf	Byte Buffer
	*/
	public DBRecord( DBBlockIO Data, byte[] NewBuf ) throws DBException
	{
		RMAFile										= Data;

		// A null payload fails construction, and the object is left without blocks.
		if ( NewBuf == null )
		{
			Buffer									= null;
			throw ( new DBException( "Null buffer not allowed." ) );
		}
		else
		{
			Buffer									= new byte[ NewBuf.length ];
			System.arraycopy( NewBuf, 0, Buffer, 0, NewBuf.length );

			int Length								= Buffer.length;
			int BlockSize							= Data.GetRecordSize() - RecordBlock.HeaderSize();
			// The block count rounds up: with a block size of 70, a 150-byte buffer gives 150/70 =
			// 2 remainder 10, so 3 blocks of lengths 70, 70 and 10 at offsets 0, 70 and 140.
			int RecordCount							= Length / BlockSize;
			if ( ( Length - ( RecordCount * BlockSize ) ) != 0 )
				RecordCount++;

			Records									= new RecordBlock[ RecordCount ];
			int WalkingOffset						= 0;
			int WalkingLength						= Length;
			for ( int x = 0; x != RecordCount; x++ )
			{
				int Writer;
				if ( WalkingLength > BlockSize )
					Writer							= BlockSize;
				else
					Writer							= WalkingLength;

				// Each block is appended to the file at once, with zero links and no base flag, so
				// that its record number exists before linking; every block carries the total
				// length and the count.
				Records[ x ]						= new RecordBlock
														(
															RMAFile,
															0,
															Length,
															0,
															0,
															false,
															Buffer,
															WalkingOffset,
															Writer,
															RecordCount
														);
				WalkingOffset						+= BlockSize;
				WalkingLength						-= Writer;
			}

			// A second pass links the chain once every block has a number: all blocks name block 0
			// as base, each but the last names its successor, and only block 0 is flagged base.
			for ( int x = 0; x != RecordCount; x++ )
			{
				Records[ x ].SetBaseRecordNo( Records[ 0 ].GetRecordNumber() );
				if ( x != ( RecordCount - 1 ) )
					Records[ x ].SetNextRecordNo( Records[ x + 1 ].GetRecordNumber() );
				if ( x == 0 )
					Records[ 0 ].MakeBaseRecord();
				else
					Records[ x ].MakeNonBaseRecord();
			}
			// Writes the linked headers; the specific failures are turned into a plain
			// DBException.
			try
			{
				Flush();
			}
			catch ( DBDeleted Err1 )
			{
				throw( new DBException() );
			}
			catch ( DBBadRecordNumber Err2 )
			{
				throw( new DBException() );
			}
		}
	}

	/**
	*	Sets the buffer to the given value.
	*	@param	NewBuffer	New bytes to track.
	*	@return true if the value was set, false otherwise.
	*/
	public boolean SetBuffer( byte[] NewBuffer )
	{
		boolean RC									= true;

		// A null buffer only drops the payload; nothing is marked or flushed, and the result stays
		// true.
		if ( NewBuffer == null )
			Buffer									= null;
		else
		{
			// The caller's array is copied, so later changes to it do not reach this record.
			byte[] newBuf							= new byte[ NewBuffer.length ];
			System.arraycopy( NewBuffer, 0, newBuf, 0, NewBuffer.length );

			// A length change, or having no payload yet, reshapes the block chain; if Resize
			// throws, the old Buffer stays and the result is false.
			if ( Buffer == null || newBuf.length != Buffer.length )
			{
				try
				{
					Resize( newBuf );
					Buffer							= newBuf;
				}
				catch ( DBException Err )
				{
					RC								= false;
				}
			}
			else
			{
				// At the same length, the blocks keep their offsets and lengths and are simply
				// pointed at the new array.
				if ( Records != null )
				{
					Buffer							= newBuf;
					for ( int x = 0; x != Records.length; x++ )
						Records[ x ].SetNewBuffer( Buffer );
				}
				else
					RC								= false;
			}
			// Marking and flushing run whichever branch was taken above, and any flush failure
			// makes the result false.
			MakeDirty();
			try
			{
				Flush();
			}
			catch ( DBDeleted Err1 )
			{
				RC									= false;
			}
			catch ( DBBadRecordNumber Err2 )
			{
				RC									= false;
			}
			catch ( DBException Err3 )
			{
				RC									= false;
			}
		}
		return( RC );
	}

	/**
	 * Reshapes the chain to fit NewBuffer and rewrites each block's buffer, offset, length, count,
	 * data size and next link. It runs before Buffer is switched, so it takes the new length from
	 * its argument rather than from the field.
	 */
	private void Resize( byte[] NewBuffer ) throws DBException
	{
		int Length									= NewBuffer.length;
		int BlockSize								= RMAFile.GetRecordSize() - RecordBlock.HeaderSize();
		int RecordCount								= Length / BlockSize;
		if ( ( Length - ( RecordCount * BlockSize ) ) != 0 )
			RecordCount++;

		if ( RecordCount != Records.length )
		{
			RecordBlock[] NewRecords				= new RecordBlock[ RecordCount ];
			// When the chain shrinks, blocks past the new count are deleted from the file; when it
			// grows, new blocks are appended.
			if ( RecordCount < Records.length )
			{
				for ( int x = 0; x != Records.length; x++ )
				{
					if ( x < RecordCount )
						NewRecords[ x ]				= Records[ x ];
					else
						Records[ x ].Delete();
				}
			}
			else
			{
				for ( int x = 0; x != RecordCount; x++ )
				{
					// Blocks kept from the old chain stay in their places, and new blocks get a
					// placeholder slice that the loop below corrects.
					if ( x < Records.length )
						NewRecords[ x ]				= Records[ x ];
					else
						NewRecords[ x ]				= new RecordBlock
														(
															RMAFile,
															0,
															Length,
															0,
															0,
															false,
															NewBuffer,
															0,
															BlockSize,
															RecordCount
														);
				}
			}
			Records									= NewRecords;
			// Block 0 is kept, but new blocks were written with base 0, so every block's base link
			// is reset.
			SetBase( Records[ 0 ].GetRecordNumber() );
		}

		int WalkingOffset							= 0;
		int WalkingLength							= Length;
		for ( int x = 0; x != RecordCount; x++ )
		{
			int Writer;
			if ( WalkingLength > BlockSize )
				Writer								= BlockSize;
			else
				Writer								= WalkingLength;

			Records[ x ].SetNewBuffer( NewBuffer );
			Records[ x ].SetBlockCount( RecordCount );
			Records[ x ].SetBufferOffset( WalkingOffset );
			Records[ x ].SetBufferLen( Writer );
			Records[ x ].SetDataSize( Length );
			// Next links are rewritten for all blocks but the last, which keeps whatever next
			// value it already had.
			if ( x != ( RecordCount - 1 ) )
				Records[ x ].SetNextRecordNo( Records[ x + 1 ].GetRecordNumber() );
			WalkingOffset							+= BlockSize;
			WalkingLength							-= Writer;
		}
	}


	/**
	*	Finalize method for the object.
	*/
	protected void finalize() throws Throwable
	{
		// Flushes pending block changes when the object is collected, and only once.
		if ( !Clean )
		{
			super.finalize();
			Flush();
			Clean = true;
		}
	}

	/**
	*	Marks every block of this record dirty.
	*/
	public void MakeDirty()
	{
		if ( Records != null )
		{
			for ( int x = 0; x != Records.length; x++ )
				Records[ x ].MakeDirty();
		}
	}

	private void SetBase( int Base )
	{
		if ( Records != null )
		{
			for ( int x = 0; x != Records.length; x++ )
				Records[ x ].SetBaseRecordNo( Base );
		}
	}

	/**
	*	Get the buffer tracked by the object.
	*	@return	Bytes tracked.
	*/
	public byte[] GetBuffer()
	{
		byte[] retVal								= null;

		if ( Buffer == null )
			retVal									= null;
		else
		{
			retVal									= new byte[ Buffer.length ];
			System.arraycopy( Buffer, 0, retVal, 0, Buffer.length );
		}
		return( retVal );
	}

	/**
	*	The record object writes its information out to disk.
	*/
	public void Flush() throws DBDeleted, DBBadRecordNumber, DBException
	{
		// Each block writes itself only if it is dirty, so flushing after no changes does no I/O.
		if ( Records != null )
		{
			for ( int x = 0; x != Records.length; x++ )
				Records[ x ].Flush();
		}
	}

	/**
	*	Delete this record from disk.
	*/
	public boolean Delete()
	{
		if ( Records != null )
		{
			boolean DeleteFlag						= true;

			// Every block is attempted even after one fails, and the result is true only if all of
			// them succeeded.
			for ( int x = 0; x != Records.length; x++ )
			{
				boolean Temp						= Records[ x ].Delete();
				if ( DeleteFlag )
					DeleteFlag						= Temp;
			}
			return( DeleteFlag );
		}
		else
			return( false );
	}

	/**
	*	Return the record number of this record.
	*/
	public int GetRecNo()
	{
		// The base block's number names the record; 0 means no blocks are held.
		if ( Records != null )
			return( Records[ 0 ].GetRecordNumber() );
		else
			return( 0 );
	}

	/**
	*	Return the data size of this record.
	*/
	public int GetDataSize()
	{
		if ( Records != null )
			return( Records[ 0 ].GetDataSize() );
		else
			return( 0 );
	}

	/**
	*	Gets the type of this record.
	*/
	public int GetUserType()
	{
		if ( Records != null )
			return( Records[ 0 ].GetUserType() );
		else
			return( 0 );
	}

	/**
	*	Sets the user type.
	*	@param	Type	New type to set.
	*/
	public boolean SetUserType( int Type )
	{
		if ( Records != null )
		{
			// The type is stored in every block's header and flushed at once, and any flush
			// failure gives false.
			for ( int x = 0; x != Records.length; x++ )
				Records[ x ].SetUserType( Type );
			try
			{
				Flush();
				return( true );
			}
			catch ( DBDeleted Err1 )
			{
				return( false );
			}
			catch ( DBBadRecordNumber Err2 )
			{
				return( false );
			}
			catch ( DBException Err3 )
			{
				return( false );
			}
		}
		else
			return( false );
	}

	/**
	 * Marks every block whose byte range holds the start or the end of the span [Offset,
	 * Offset+Length), or lies entirely inside it.
	 */
	public void MakeDirty( int Offset, int Length )
	{
		if ( Records != null )
		{
			// Tail is one past the last byte of the span. With blocks at [0,70), [70,140) and
			// [140,150), Offset 60 and Length 20 give Tail 80, so blocks 0 and 1 are marked.
			// Offset 0 and Length 70 give Tail 70, which lies inside block 1, so block 1 is marked
			// as well.
			int Tail								= Offset + Length;

			for ( int x = 0; x != Records.length; x++ )
			{
				int BuffStart						= Records[ x ].GetBufferOffset();
				int BuffStop						= BuffStart + Records[ x ].GetBufferLen();
				// A block lying entirely inside the span, with neither end in its range, is also
				// marked.
				if (	(	( Offset >= BuffStart ) &&
							( Offset < BuffStop )
						) ||
						(	( Tail >= BuffStart ) &&
							( Tail < BuffStop )
						) ||
						(	( Offset < BuffStart ) &&
							( Tail >= BuffStop )
						)
					)
					Records[ x ].MakeDirty();
			}
		}
	}
}
