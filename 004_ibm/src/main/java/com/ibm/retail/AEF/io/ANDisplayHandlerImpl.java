package com.ibm.retail.AEF.io;

import com.ibm.OS4690.ANDisplayHandler;
import com.ibm.OS4690.ANDisplayHandlerException;

import java.util.Arrays;

import jpos.loader.JposServiceConnection;
import jpos.services.BaseService;
import jpos.services.LineDisplayService14;

import org.apache.commons.logging.Log;

/**
 * This class implements the ANDisplayHandler interface. See ANDisplayHandler
 * for more information.
 */
public abstract class ANDisplayHandlerImpl implements ANDisplayHandler 
{
    /** Copyright notice. */
	public final static String COPYRIGHT = 
		"\n\nLicensed Materials - Property of IBM\n5639-P49 "
		+ "\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * This flag is a compile-time constant and is not read anywhere in this class.
	 */
	private final static boolean D3781  = false;

	/**
	 * Returns the unit number of this display handler.
	 *
	 * @return The unit number, i.e. "LineDisplay<unit>"
	 */
	protected abstract int getUnitNumber();

	/**
	 * Constructor
	 * 
	 * @param terminalInterface the object by which the backend releasant
	 * 	configuration information can be obtained.
	 */
	protected ANDisplayHandlerImpl (TerminalInterface terminalInterface)
	{
		// The terminal interface is dereferenced here before the null check below, so a null
		// argument fails at this line.
		terminalID = terminalInterface.getDeviceRegistry().getTerminalID();

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
		}

		this.terminalInterface = terminalInterface;

		if (log.isDebugEnabled()) {
			if (terminalInterface == null) {
				log.debug( "terminalInterface == null", new Throwable() ); //$NON-NLS-1$
			}
		}

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": returning" ); //$NON-NLS-1$
		}
	}	

	//--------------------------------------------------------------------------
	// Routines implementing the ANDisplayHandler Interface
	//--------------------------------------------------------------------------
	/**
	 * Opens the ANDisplay. Only returns after a (possibly temporary) connection
	 * has been established.
	 *
	 * @exception ANDisplayHandlerException - If any catastrophic error occurs,
	 *  then on return connection has definitely <II>not</II> been esatblished.
	 */
	public synchronized void open() throws ANDisplayHandlerException
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
		}

		// Only the first open connects the device; nested opens just increment openCount, and each
		// must be matched by a close.
		if (null == service) {
			// first open: connect the service, open it, claim it,
			// enable it, and clear it
			String logicalDeviceName = ""; //$NON-NLS-1$
			try {
				logicalDeviceName = "LineDisplay" + Integer.toString(getUnitNumber()); //$NON-NLS-1$

				if (log.isDebugEnabled()) {
					log.debug("logicalDeviceName == " + logicalDeviceName); //$NON-NLS-1$
				}

				try {
	   				deviceRegistry = terminalInterface.getDeviceRegistry();
	   			} catch (NullPointerException npx) {
					// The fallback registry is used only when terminalInterface itself is null; a
					// NullPointerException with any other cause leaves deviceRegistry unset.
					if (null == terminalInterface) {
						deviceRegistry = new DeviceRegistryImpl();
					}
				}

				serviceConnection = deviceRegistry.findService(logicalDeviceName);
				serviceConnection.connect();
				service = (LineDisplayService14) serviceConnection.getService();
				LineDisplayCallbacks callbacks = new LineDisplayCallbacks(service);

				if( log.isTraceEnabled() ) {
					log.trace( terminalID + ": opening, claiming, and enabling device" ); //$NON-NLS-1$
				}

				service.open(logicalDeviceName, callbacks);
				// The claim waits up to 1000 ms.
				service.claim(1000);
				service.setDeviceEnabled(true);
				
				if( log.isTraceEnabled() ) {
					log.trace( terminalID + ": getting encoder for character set " + service.getCharacterSet() ); //$NON-NLS-1$
				}

				// The encoder depends on the device character set, so it can only be built after
				// the device is enabled.
				byteEncoder = new ByteEncoder(service.getCharacterSet());

				if( log.isTraceEnabled() ) {
					log.trace( terminalID + ": using encoding " + byteEncoder.getEncoding() ); //$NON-NLS-1$
				}

				clear();
				// The buffer is blanked again after clear, keeping it in step with the now empty
				// display.
				java.util.Arrays.fill(displayBuffer [0], (byte) ' ');
				java.util.Arrays.fill(displayBuffer [1], (byte) ' ');

			} catch (Exception x) {

				if (log.isWarnEnabled()) {
					log.warn( terminalID + ": can't open " //$NON-NLS-1$
						+ logicalDeviceName, x);
				}

				// Closing here releases whatever was opened before the failure; openCount is still
				// 0 at this point, so the close tears everything down.
				close();
				throw new ANDisplayHandlerException(x.toString());

			}
		}

		// The count is incremented only after a successful open, so a failed first open leaves it
		// at 0.
		++openCount;

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": returning" ); //$NON-NLS-1$
		}
	}

	/**
	 * Closes the ANDisplay.
	 *
	 * <P>This method will always return, even if a connection was not successfully
	 * opened or if it was already closed. The device handler will be closed regardless
	 * of any exceptions occurring.
	 */
	public synchronized void close()
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
		}

		// The count never drops below 0, so an extra close with nothing open still runs the
		// teardown without error.
		if (openCount > 0) {
			--openCount;
		}

		if (0 == openCount) {

			try {
				// Each release is attempted on its own, so a failure, or a null field after a
				// failed open, does not skip the remaining cleanup.
				service.close();
			} catch (Exception ignore) {
			}

		    try {
				serviceConnection.disconnect();
			} catch (Exception ignore) {
			}
			
			service = null;
			serviceConnection = null;
	
			byteEncoder = null;
			deviceRegistry = null;

			if (log.isDebugEnabled()) {
				log.debug("now closed"); //$NON-NLS-1$
			}

		}

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": returning" ); //$NON-NLS-1$
		}
	}

	/**
	 * Clears the display.
	 *
	 * <p>After clear, the cursor is located at position (1, 1)
	 *
	 * @exception ANDisplayHandlerException - if something went wrong
	 */
	public void clear() throws ANDisplayHandlerException 
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
		}

		try {
			service.clearText();
			// The cursor is reset only after clearText succeeds, so on failure row and column keep
			// their old values.
			row = column = 1;

			// clear out the buffer...
			java.util.Arrays.fill(displayBuffer [0], (byte) ' ');
			java.util.Arrays.fill(displayBuffer [1], (byte) ' ');

		} catch (Throwable t) {
			// A null service means the handler is closed; the NullPointerException is reported as
			// "closed".
			if (null == service) {
				throw new ANDisplayHandlerException("closed"); //$NON-NLS-1$
			} else {
				throw new ANDisplayHandlerException(t.toString());
			}
		}

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": returning" ); //$NON-NLS-1$
		}
	}
	
	/**
	 * Locates the cursor on the display, using 1-based coordinates.
	 *
	 * @param row 1-origin row on the display. If this value is less than 1 or greater
	 *            than 2 the call is ignored
	 * @param column 1-origin column on the display. If this value is less than 1 or
	 *               greater than 20 the call is ignored
	 *
	 * @exception ANDisplayHandlerException - if something went wrong
	 */
	public void locate( short  row, short  column ) throws ANDisplayHandlerException
	{

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
		}

		try {
			// Valid positions are rows 1 to 2 and columns 1 to 20; the service takes 0-based
			// values, hence the subtraction of 1.
			if (row < 1 || row > (short) 2 ||
				column < 1 || column > (short) 20) {
				// out-of-range positions are ignored
			} else {

				// display them...
				service.setCursorRow(row - 1);
				service.setCursorColumn(column - 1);
				this.row = row;
				this.column = column;
			}

		} catch ( Throwable t) {

			try {
				// put the cursor back
				service.setCursorRow(this.row - 1);
				service.setCursorColumn(this.column - 1);

			} catch ( Throwable ignore ) {
			}

			if (null == service) {
				throw new ANDisplayHandlerException("closed"); //$NON-NLS-1$
			} else {
				throw new ANDisplayHandlerException(t.toString());
			}
		}

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": returning" ); //$NON-NLS-1$
		}
	}

	/**
	 * Reads the display contents into the given buffer through a
	 * directIO call on the line display service.
	 *
	 * @param text the buffer that will be filled with the contents of the display.
	 *
	 * @return int always returns the size of text's contents.
	 *
	 * @exception ANDisplayHandlerException - if something went wrong
	 */
	public int read(byte[] text) throws ANDisplayHandlerException
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
		}

		try {
			
			// read the contents from the device itself
			service.directIO(7246031, null, text);

		} catch (Throwable t) {
			if (null == service) {
				throw new ANDisplayHandlerException("closed"); //$NON-NLS-1$
			} else {
				throw new ANDisplayHandlerException(t.toString());
			}
		}

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": returning" );	 //$NON-NLS-1$
		}
			
		// This returns the buffer length, not the number of bytes the device actually filled.
		return text.length;
	}


	/**
	 * Writes the given text to the location defined by a previous locate call.
	 *
	 * @param text The text to be written to the display.
	 *
	 * @return count of characters written
	 *
	 * @exception ANDisplayHandlerException - if something went wrong
	 */
	public int write(byte[] text) throws ANDisplayHandlerException
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
		}

		// The debug dump prints each byte as two hex digits, ten per line.
		if (log.isDebugEnabled()) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < text.length; ++i) {
				if (i % 10 == 0 && i > 0) {
					sb.append("\n "); //$NON-NLS-1$
				} else {
					sb.append(" "); //$NON-NLS-1$
				}
				int b = 0xFF & text[i];
				sb.append(b < 0x10? "0" : ""); //$NON-NLS-1$ //$NON-NLS-2$
				sb.append(Integer.toHexString(b));
			}
			log.debug("row/col: " + row + "/" + column + ", buf:\n" + sb.toString()); //$NON-NLS-1$
		}

		// start at the current cursor position (0-based buffer indices)
        int tl = text.length;
		int ri = row - 1;
		int ci = column - 1;

		// initialize change matrix
        java.util.Arrays.fill(changed[0], false);
        java.util.Arrays.fill(changed[1], false);
		try {
			// double-byte code pages are not supported
			if (byteEncoder.isDBCSCodePage()) {
				throw new ANDisplayHandlerException("no DBCS support, yet"); //$NON-NLS-1$
			}
			for (int ti = 0; ti < tl; ++ti) {
				// Zero bytes are changed to spaces in the caller's array itself, not in a copy.
				if (0 == text[ti]) {
					text[ti] = (byte) ' ';
				}
				displayBuffer[ri][ci] = text[ti];
				changed[ri][ci] = true;
				// The position wraps from column 20 to the next row, and from row 2 back to row 1;
				// writing 45 bytes from (1,1) ends at row 1, column 6, overwriting the first 5
				// cells.
				if ((ci = ((ci+1) % 20)) == 0) {
					ri = (ri + 1) % 2;
				}
			}

		   	// the new 1-based cursor position follows the last written character,
		   	// wrapping around the display
		   	int newANDisplayRow = ri + 1;
		   	// For a write that exactly fills the display, the cursor wraps back to (1,1).
		   	int newANDisplayColumn = ci + 1;

			// write out every run of changed characters in the buffer
			int lineDisplayRow = -1;
			int lineDisplayColumn = -1;
			// Runs of consecutive changed cells within a row are sent as one displayTextAt call;
			// the buffer holds up to 40 bytes, the whole display.
			byteBuffer.setByteCount(0);

           	for (ri = 0; ri < 2; ++ri) {
			   	for (ci = 0; ci < 20; ++ci) {
				   	if (changed[ri][ci]) {
					   	if (-1 == lineDisplayRow) {
						   	lineDisplayRow = ri;
						   	lineDisplayColumn = ci;
						}
						byteBuffer.append(displayBuffer[ri][ci]);
					} else if (-1 != lineDisplayRow) {
						if (log.isDebugEnabled()) {
							log.debug( "displayTextAt(" //$NON-NLS-1$
								+ lineDisplayRow + ", " + lineDisplayColumn + ", \"" //$NON-NLS-1$ //$NON-NLS-2$
								+ new String(byteBuffer.getBytes(), byteEncoder.getEncoding())
								+ "\");"); //$NON-NLS-1$
						}
						service.displayTextAt(lineDisplayRow, lineDisplayColumn,
							new String(byteBuffer.getBytes(), byteEncoder.getEncoding()),
							0 /* _LINE_DISPLAY_DT_NORMAL */);
						lineDisplayRow = lineDisplayColumn = -1;
						byteBuffer.setByteCount(0);
					}
				}
            }
		   	// This flushes a run that reaches the last column of row 2, which the loop above
		   	// cannot end.
		   	if (-1 != lineDisplayRow) {
				if (log.isDebugEnabled()) {
					log.debug( "displayTextAt(" //$NON-NLS-1$
						+ lineDisplayRow + ", " + lineDisplayColumn + ", \"" //$NON-NLS-1$ //$NON-NLS-2$
						+ new String(byteBuffer.getBytes(), byteEncoder.getEncoding())
						+ "\");"); //$NON-NLS-1$
				}
				service.displayTextAt(lineDisplayRow, lineDisplayColumn,
					new String(byteBuffer.getBytes(), byteEncoder.getEncoding()),
					0 /* _LINE_DISPLAY_DT_NORMAL */);
			  	lineDisplayRow = lineDisplayColumn = -1;
			  	byteBuffer.setByteCount(0);
            }

		   	// update the cursor on the display and the internal view of it
		   	service.setCursorRow(newANDisplayRow - 1);
		   	service.setCursorColumn(newANDisplayColumn - 1);
		   	row = newANDisplayRow;
		   	column = newANDisplayColumn;

		} catch (ANDisplayHandlerException andhx) {
			// Handler exceptions, such as the DBCS rejection, are passed through unchanged rather
			// than wrapped.
			throw andhx;
		} catch (Throwable t) {
			if (null == service) {
				throw new ANDisplayHandlerException("closed"); //$NON-NLS-1$
			} else {
				throw new ANDisplayHandlerException(t.toString());
			}
		}

		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": returning " + text.length );	 //$NON-NLS-1$
		}
	
		return (text.length);
	}
	
	
	/**
	 * Gets the current row location of the cursor
	 *
	 * @return row
	 */
	public short getRow()
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
			log.trace( terminalID + ": returning " + row ); //$NON-NLS-1$
		}
		return (short) row;
	}

	/**
	 * Gets the current column location of the cursor
	 *
	 * @return column
	 */
	public short getColumn()
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
			log.trace( terminalID + ": returning " + column ); //$NON-NLS-1$
		}
		return (short) column;
	}
	
	/**
	 * This method gets the type of the attaching display. The field must be
	 * read-only.
	 *
	 * @return short always 0x20
	 */
	public short getDisplayType() 
	{
		if( log.isTraceEnabled() ) {
			log.trace( terminalID + ": invoked" ); //$NON-NLS-1$
			log.trace( terminalID + ": returning 0x20" ); //$NON-NLS-1$
		}
		return 0x20;
	}

    private class LineDisplayCallbacks extends EventCallbacksImpl {
        LineDisplayCallbacks(BaseService service) {
            super(service);
        }
    };

	// private members of the class
	private int openCount = 0;

	/**
	 * The cursor fields are 1-based, while the display buffer and the service use 0-based indices.
	 */
	private int row = 1;	// 1-based row-and-column
	private int column = 1;	// ...relative to (1,1)

    // display-related attributes
    private byte[][] displayBuffer = new byte[2][20];
    private boolean[][] changed = new boolean[2][20];
	private ByteBuffer byteBuffer = new ByteBuffer(40);

	private TerminalInterface terminalInterface;
	private DeviceRegistry deviceRegistry;
	private LineDisplayService14 service;
	private JposServiceConnection serviceConnection;
	private ByteEncoder byteEncoder;

	private String terminalID;
	private static final Log log = LogManager.getLog();
}
