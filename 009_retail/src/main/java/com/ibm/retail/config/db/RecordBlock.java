/*
 * Holds one fixed-size block of a chained record: a header of type, total size, next and base
 * record numbers, base flag, slice offset, slice length and block count, followed by a slice of a
 * byte array shared with the owning record. One constructor appends a new block to the DBBlockIO
 * file and keeps the record number it returns. The other reads an existing block's header and
 * copies its data into the caller's array at a given offset. Setters only mark the block dirty;
 * Flush writes the header, the slice and zero padding back, and does nothing once the block is
 * deleted.
 */
package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.StructReader;
import com.ibm.retail.si.mgmt.StructWriter;
import com.ibm.retail.si.mgmt.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class RecordBlock
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private int UserType;
	private int DataSize;
	private int NextRecord;
	private int BaseRecord;
	private boolean TopBlock;
	private int BufferOffset;
	private int BufferLen;
	private int BlockCount;

	private DBBlockIO file								= null;
	private byte[] Buffer;
	private int RecordNumber;
	/**
	 * Cached header length in bytes, shared by all blocks; 0 means it is not computed yet.
	 */
	static int TSize									= 0;

	/**
	 * Set by every setter and cleared by a successful Flush.
	 */
	private boolean Dirty								= false;
	private boolean Clean								= false;
	private boolean Deleted								= false;

	public RecordBlock(	DBBlockIO file,
						int UserType,
						int DataSize,
						int NextRecord,
						int BaseRecord,
						boolean TopBlock,
						byte[] Buffer,
						int BufferOffset,
						int BufferLen,
						int BlockCount )
		throws DBException
	{
		this.file										= file;
		this.UserType									= UserType;
		this.DataSize									= DataSize;
		this.NextRecord									= NextRecord;
		this.BaseRecord									= BaseRecord;
		this.TopBlock									= TopBlock;
		this.Buffer										= Buffer;
		this.BufferOffset								= BufferOffset;
		this.BufferLen									= BufferLen;
		this.BlockCount									= BlockCount;

		// toByteArray writes the slice from the passed buffer, so BufferOffset and BufferLen must
		// already lie within it here.
		RecordNumber									= this.file.PutNewRecord( toByteArray() );
	}

	public RecordBlock( DBBlockIO file, int RecordNumber, byte[] Buffer, int offset )
		throws DBException, DBDeleted, DBBadRecordNumber
	{
		this.file										= file;
		this.RecordNumber								= RecordNumber;
		this.Buffer										= Buffer;

		byte[] ReadBuffer								= file.GetRecord( RecordNumber );
		try
		{
			StructReader ins							= new StructReader( ReadBuffer );
			DataInputStream iis							= new DataInputStream( ins );

			// Fields are read in the order toByteArray writes them; the base flag is stored twice,
			// and the second copy wins.
			UserType									= iis.readInt();
			DataSize									= iis.readInt();
			NextRecord									= iis.readInt();
			BaseRecord									= iis.readInt();
			TopBlock									= iis.readBoolean();
			TopBlock									= iis.readBoolean();
			BufferOffset								= iis.readInt();
			BufferLen									= iis.readInt();
			BlockCount									= iis.readInt();

			// Copies BufferLen data bytes into the caller's array at offset, so several blocks can
			// fill one shared array; the block keeps that array, not ReadBuffer.
			iis.read( Buffer, offset, BufferLen );

			iis.close();
			ins.close();
		}
		catch ( IOException Err )
		{
			// An I/O error keeps whatever fields were read before it; only an array index out of
			// range becomes a DBException.
			;
		}
		catch ( ArrayIndexOutOfBoundsException Err2 )
		{
			throw( new DBException() );
		}
	}

	/**
	*	Finalize method for the object.
	*/
	protected void finalize() throws Throwable
	{
		// Writes any pending change when the block is collected, and only once.
		if ( !Clean )
		{
			super.finalize();
			Flush();
			Clean = true;
		}
	}

	public boolean Delete()
	{
		if ( !Deleted )
		{
			try
			{
				// On success the number is cleared to 0 and the block stops flushing; a failure
				// leaves it undeleted and returns false, so Delete may be called again.
				file.DeleteRecord( RecordNumber );
				RecordNumber							= 0;
				Deleted									= true;
			}
			catch ( DBException Err1 )
			{
				;
			}
			catch ( DBDeleted Err2 )
			{
				;
			}
			catch ( DBBadRecordNumber Err3 )
			{
				;
			}
		}

		return( Deleted );
	}

	public int GetRecordNumber()
	{
		return( RecordNumber );
	}

	public byte[] GetBuffer()
	{
		return( Buffer );
	}

	public int GetBlockCount()
	{
		return( BlockCount );
	}

	public void SetBlockCount( int NewCount )
	{
		BlockCount										= NewCount;
		MakeDirty();
	}

	public void SetNewBuffer( byte[] NewBuffer )
	{
		Buffer											= NewBuffer;
		MakeDirty();
	}

	public void MakeDirty()
	{
		Dirty											= true;
	}

	public int GetUserType()
	{
		return( UserType );
	}

	public void SetUserType( int NewType )
	{
		UserType										= NewType;
		MakeDirty();
	}

	public int GetDataSize()
	{
		return( DataSize );
	}

	public void SetDataSize( int NewSize )
	{
		DataSize										= NewSize;
		MakeDirty();
	}

	public int GetNextRecordNo()
	{
		return( NextRecord );
	}

	public void SetNextRecordNo( int NewNext )
	{
		NextRecord										= NewNext;
		MakeDirty();
	}

	public int GetBaseRecordNo()
	{
		return( BaseRecord );
	}

	public void SetBaseRecordNo( int NewBase )
	{
		BaseRecord										= NewBase;
		MakeDirty();
	}

	public boolean IsBaseRecord()
	{
		return( TopBlock );
	}

	public void MakeBaseRecord()
	{
		TopBlock										= true;
		MakeDirty();
	}

	public void MakeNonBaseRecord()
	{
		TopBlock										= false;
		MakeDirty();
	}

	public int GetBufferOffset()
	{
		return( BufferOffset );
	}

	public void SetBufferOffset( int NewOffset )
	{
		BufferOffset									= NewOffset;
		MakeDirty();
	}

	public int GetBufferLen()
	{
		return( BufferLen );
	}

	public void SetBufferLen( int NewLen )
	{
		BufferLen										= NewLen;
		MakeDirty();
	}

	public void Flush() throws DBDeleted, DBBadRecordNumber, DBException
	{
		if ( !Deleted )
		{
			if ( Dirty )
			{
				// The whole block, header, slice and padding, overwrites its record in the file.
				file.PutRecord( RecordNumber, toByteArray() );
				Dirty									= false;
			}
		}
	}


	private byte[] toByteArray()
	{
		byte[] TempBuffer;

		TempBuffer										= null;
		try
		{
			StructWriter outs							= new StructWriter();
			DataOutputStream oos						= new DataOutputStream( outs );

			oos.writeInt( UserType );
			oos.writeInt( DataSize );
			oos.writeInt( NextRecord );
			oos.writeInt( BaseRecord );
			oos.writeBoolean( TopBlock );
			oos.writeBoolean( TopBlock );
			oos.writeInt( BufferOffset );
			oos.writeInt( BufferLen );
			oos.writeInt( BlockCount );
			oos.write( Buffer, BufferOffset, BufferLen );
			// Zero bytes fill the rest of the file's fixed record size; for example, with record
			// size 100 and a 30-byte header, a 40-byte slice gets 30 padding bytes.
			int PadLength								= file.GetRecordSize() - ( BufferLen + HeaderSize() ); 
			if ( PadLength != 0 )
			{
				byte[] Padding							= new byte[ PadLength ];
				oos.write( Padding, 0, Padding.length );
			}

			// An I/O error leaves the result null.
			TempBuffer									= outs.toByteArray();
			oos.flush();
			outs.flush();
			outs.close();
			oos.close();
		}
		catch ( IOException ios )
		{
			;
		}

		return( TempBuffer );
	}

	public static int HeaderSize()
	{
		// Computed once by writing a zero header in the same field order as toByteArray; if that
		// fails, TSize stays 0 and the next call tries again.
		if ( TSize == 0 )
		{
			try
			{
				StructWriter outs					= new StructWriter();
				DataOutputStream oos				= new DataOutputStream( outs );

				oos.writeInt( 0 );
				oos.writeInt( 0 );
				oos.writeInt( 0 );
				oos.writeInt( 0 );
				oos.writeBoolean( false );
				oos.writeBoolean( false );
				oos.writeInt( 0 );
				oos.writeInt( 0 );
				oos.writeInt( 0 );
				oos.flush();
				outs.flush();

				byte[] Buffer						= outs.toByteArray();
				outs.close();
				oos.close();

				TSize								= Buffer.length; 
			}
			catch ( IOException ios )
			{
				;
			}
		}

		return( TSize );
	}
}
