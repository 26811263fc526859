package com.ibm.OS4690.jiop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Holds one input field's text, function code, cursor and insert mode; the text is kept as a
 * growable buffer sized to dataSize but never capped by it here.
 */
final class InputField implements Cloneable
{

	/**
	 * A new field starts empty, in insert mode, with function code 0 and the cursor at 0, and is
	 * not a full screen field until set.
	 */
	InputField ( JIOPBackEnd jiop, int dataSize )
	{
		super();
		this.jiop = jiop;
		data = new StringBuffer ( dataSize );
		this.dataSize = dataSize;
		FunctionCode = 0;
		cursorPos = 0;
		insertMode = true;
		fsField = false;
	} // InputField constructor method

	/**
	 * Each byte is widened to a char one at a time with events suppressed, so at most one update
	 * event fires for the whole array.
	 */
	void addData ( byte[] str, boolean fireEvent, int source )
	{
		for ( int i = 0; i < str.length; i++ )
		{
			addData ( ( char ) str[i], false, source );
		}
		if ( fireEvent )
		{
			jiop.getTableProcessor()
				.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
				                               FunctionCode, new String ( data ), cursorPos, source );
		} // if event
		this.source = source;
	} // addData

	void setData ( String str, boolean fireEvent, int source )
	{
		data = new StringBuffer ( str );
		cursorPos = data.length();
		if ( fireEvent )
		{
			jiop.getTableProcessor()
				.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
				                               FunctionCode, new String ( data ), cursorPos, source );
		} // if event
		this.source = source;
	} // setData


	/**
	 * Insert mode shifts later text right; replace mode overwrites under the cursor and appends
	 * only once the cursor reaches the end.
	 */
	void addData ( char c, boolean fireEvent, int source )
	{

		if ( insertMode )
		{

			// length is a byte, so it wraps past 127 characters; the text length itself comes from
			// data, not from this counter.
			length++;
			data.insert ( cursorPos, c );
			cursorPos++;
		}
		else // replace mode
		{
			if ( cursorPos < data.length() )
			{
				( data ).setCharAt ( cursorPos, c );
				cursorPos++;
			}
			else // At end of field so add data
			{
				length++;
				data.append ( c );
				cursorPos++;

			}
		} // else replace mode
		if ( fireEvent )
		{
			jiop.getTableProcessor()
				.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
				                               FunctionCode, new String ( data ), cursorPos, source );
		} // if event
		this.source = source;
	}

	/**
	 * Produces a comma, then, if there is text or a nonzero function code, a quote, the code byte,
	 * the text and a closing quote. For code 5 and text "AB" this yields the bytes ',', '"', 5,
	 * 'A', 'B', '"'.
	 */
	byte[] toByteArray()
	{

		byte outbuff[] = null;
		ByteArrayOutputStream outByteArray = new ByteArrayOutputStream();

		outByteArray.write ( comma );

		if ( ( data.length() > 0 ) || ( FunctionCode != 0 ) )
		{
			// Put out data if something has been acquired, even when FC=0.

			outByteArray.write ( startQuote );
			// Only the low eight bits of the function code are written.
			outByteArray.write ( FunctionCode );
			// Take care of translation of escaped double quotes.
			String fieldData = data.toString();
			// Double quotes in the text are swapped for the substitute character so that they
			// cannot end the quoted field early.
			fieldData = fieldData.replace ( '"', jiop.quoteSubstitute );
			byte[] dataBytes = fieldData.getBytes();
			// The count written is the character count; it matches the byte array only when each
			// character encodes to a single byte.
			outByteArray.write ( dataBytes, 0, data.length() );
			outByteArray.write ( '"' );
		} // End if data
		try
		{
			outByteArray.flush();
			outbuff = outByteArray.toByteArray();
		}
		catch ( IOException ioe )
		{
			jiop.trace.caught ( this, "ByteArrayOutputStream", ( short ) 0, ioe );
		}
		finally
		{
			try
			{
				if ( outByteArray != null )
				{
					outByteArray.close();
				}
			}
			catch ( IOException io )
			{
				jiop.trace.caught ( this, "ByteArrayOutputStream", ( short ) 0, io );
			}
		}

		return outbuff;
	} // toByteArray


	/**
	 * The text buffer is copied so that edits to the clone cannot alter the original's text; other
	 * fields are copied as is.
	 */
	protected Object clone()
	{
		try
		{
			InputField newField = ( InputField ) super.clone();
			String tempData = data.toString();
			newField.data = new StringBuffer ( tempData );
			return newField;
		}
		catch ( CloneNotSupportedException e )
		{
			throw new InternalError();
		} // catch
	} // clone


	void setFunctionCode ( short newFC )
	{
		FunctionCode = newFC;
	} // setFunctionCode

	short getFunctionCode()
	{
		return FunctionCode;
	} // getFunctionCode

	void setOffset ( short newOffset )
	{
		Offset = newOffset;
	} // setOffset

	boolean isDataAvailable()
	{
		if ( ( data != null ) && ( data.length() > 0 ) )
		{
			return true;
		}
		else
		{
			return false;
		}
	} // isDataAvailable

	String getData()
	{
		return new String ( data );
	} // getData


	public String toString()
	{
		StringBuffer output = new StringBuffer ( "Function Code: " );
		output.append ( FunctionCode ).append ( ", Data: " ).append ( data.toString() );
		return output.toString();
	} // toString


	public int getCursorPosition ()
	{
		return cursorPos;
	} // getCursorPosition

	/**
	 * A position past the end of the text moves the cursor to the text length.
	 * The event always carries source 0.
	 */
	public void setCursorPosition ( int newPos )
	{
		if ( newPos > data.length() )
		{
			cursorPos = data.length();
		}
		else
		{
			cursorPos = newPos;
		} // else

		// Note: This may not honor the proper source when more than one
		// method can set the cursor positon.
		jiop.getTableProcessor()
			.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
			                               FunctionCode, new String ( data ), cursorPos, 0 );
	} // set CursorPosition

	public boolean getInsertMode()
	{
		return insertMode;
	} // getInsertMode

	public void setInsertMode ( boolean mode )
	{
		insertMode = mode;
	} // setInsertMode

	/**
	 * A full screen field keeps its function code through a clear; all other fields reset it to 0.
	 */
	void clear ( boolean fireEvent, int source )
	{
		data = new StringBuffer ( dataSize );
		cursorPos = 0;
		insertMode = true;
		if ( !isFullScreenField() )  { FunctionCode = 0; }
		insertMode = true;
		length = 0;
		if ( fireEvent )
		{
			jiop.getTableProcessor()
				.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
				                               FunctionCode, new String ( data ), cursorPos, source );
		} // if event
		this.source = source;
	} // clear

	/**
	 * Removes the character just left of the cursor. At position 0 nothing changes and no event
	 * fires, but the source is still recorded.
	 */
	public void processBackSpace ( int source )
	{
		String tempString;

		if ( cursorPos > 0 )
		{

			tempString = new String ( data );
			data = new StringBuffer ( tempString.substring ( 0, cursorPos - 1 ) );
			if ( tempString.length() > ( cursorPos ) )
			{
				data.append ( tempString.substring ( cursorPos ) );
			}
			cursorPos--;

			jiop.getTableProcessor()
				.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
				                               FunctionCode, new String ( data ), cursorPos, source );
		} // end if cursorPos
		this.source = source;
	} // processBackSpace


	/**
	 * Only a full screen state in a loaded full screen table, showing data per function code,
	 * completes the field; otherwise the tab only records the source.
	 */
	public void processTab ( int source )
	{
		StateTableProcessor stp = jiop.getTableProcessor();
		State currentState = stp.getCurrentState();
		// Tab input or lost focus in a full screen field
		// means complete the field and input sequence.
		if ( stp.isFullScreenTableLoaded() )
		{
			if ( stp.getCurrentState().isFullScreenState() )
			{
				if ( currentState.isDataDisplayedPerFCode() )
				{
					// 1 moves to the next field
					jiop.getInputSequenceFormatter()
						.completeFullScreenField ( 1, source );
				} // if isDataDisplayedPerFCode
			} // if isFullScreenState()
		} // if isFullScreenTableLoaded()
		this.source = source;
	} // processTab


	public void processBackTab ( int source )
	{
		StateTableProcessor stp = jiop.getTableProcessor();
		State currentState = stp.getCurrentState();
		// Completes the field and input sequence.
		if ( stp.isFullScreenTableLoaded() )
		{
			if ( stp.getCurrentState().isFullScreenState() )
			{
				if ( currentState.isDataDisplayedPerFCode() )
				{
					// -1 moves to the previous field
					jiop.getInputSequenceFormatter()
						.completeFullScreenField ( -1, source );
				} // if isDataDisplayedPerFCode
			} // if isFullScreenState()
		} // if isFullScreenTableLoaded()
		this.source = source;

	} // processBackTab

	/**
	 * Insert mode toggles only on full screen fields.
	 */
	public void processInsert()
	{
		if ( isFullScreenField() )
		{
			setInsertMode ( !getInsertMode() );
		}
	} // processInsert

	/**
	 * Removes the character under the cursor. The event fires even when the cursor is at the end
	 * and nothing was removed.
	 */
	public void processDelete ( int source )
	{
		String tempString;

		if ( cursorPos < data.length() )
		{
			tempString = new String ( data );
			data = new StringBuffer ( tempString.substring ( 0, cursorPos ) );
			if ( tempString.length() > ( cursorPos + 1 ) )
			{
				data.append ( tempString.substring ( ( cursorPos + 1 ) ) );
			}
		}
		jiop.getTableProcessor()
			.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
			                               FunctionCode, new String ( data ), cursorPos, source );

		this.source = source;
	} // processDelete


	public void processRight ( int source )
	{
		if ( cursorPos < data.length() )
		{
			cursorPos++;
			jiop.getTableProcessor()
				.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
				                               FunctionCode, new String ( data ), cursorPos, source );

		} // end if within data
		this.source = source;
	} // processRight


	public void processLeft ( int source )
	{
		if ( cursorPos > 0 )
		{
			cursorPos--;
			jiop.getTableProcessor()
				.fireFieldDataUpdatedEvent ( stateId, isFullScreenField(),
				                               FunctionCode, new String ( data ), cursorPos, source );

		} // end if not at previous position
		this.source = source;
	} // processLeft

	public boolean isFullScreenField()
	{
		return fsField;
	}

	public void setFullScreenField ( boolean fs )
	{
		fsField = fs;
	}

	public void setStateId ( int id )
	{
		stateId = id;
	}

	public int getStateId()
	{
		return stateId;
	}

	public int getDataSource()
	{
		return source;
	}

	/**
	 * True only when there is text and the last change came from source 1.
	 */
	public boolean isKeyboardDataAvailable()
	{
		// Source 1 is the keyboard
		if ( ( this.isDataAvailable() ) && ( this.getDataSource() == 1 ) )
		{
			return true;
		} // if data available
		else
		{
			return false;
		} // else
	} // isKeyboardDataAvailable

	byte comma = ( byte ) ',';
	byte startQuote = ( byte ) '"';
	short FunctionCode;
	short Offset;

	StringBuffer data;
	int dataSize;
	protected int cursorPos; // cursor position
	protected boolean insertMode;
	protected boolean fsField;
	protected int stateId;
	protected int source;

	private JIOPBackEnd jiop;
	byte length;

}
