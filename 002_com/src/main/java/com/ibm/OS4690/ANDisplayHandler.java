package com.ibm.OS4690;

/**
 * The ANDisplayHandler interface extends the DisplayHandler interface with
 * additional methods for the AN Display.
 * <P>
 *  
 * @see DisplayHandler
 */
public interface ANDisplayHandler extends DisplayHandler
{
	/** Clear the display. */
	void clear () throws ANDisplayHandlerException;

	/** Move the cursor to the specified row and column. */
	void locate (short aRow, short aColumn) throws ANDisplayHandlerException;

	/** Get the current cursor row. */
	short getRow ();

	/** Get the current cursor column. */
	short getColumn ();

	/** Get the display type. */
	short getDisplayType ();
}
