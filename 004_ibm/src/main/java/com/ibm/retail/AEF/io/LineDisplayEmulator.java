/*
 * Emulates a JavaPOS line display with no hardware behind it: it reports a fixed 20-column, 2-row
 * device with one window and no blink, marquee or inter-character wait, and it rejects setters
 * that go beyond those limits. No text is stored. The class only tracks cursorRow and
 * cursorColumn, which the cursor setters, clearText and displayText all read and write.
 * displayTextAt is the only method that chains others: it validates the position through the two
 * cursor setters and then lets displayText advance the cursor. Instances come only from the static
 * newInstance factory, because the constructor is private.
 */
package com.ibm.retail.AEF.io;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.LineDisplayService14;

import org.apache.commons.logging.Log;

//-------------------------------------------------------------------------------------------------
/**
 * This class is a line display service emulator.
 * This emulator is capable of simulating a line display device as if the device existed.
 * When an application calls a service method, it is actually the emulator that executes
 * the operation. The emulator operates independent of the devices' availability state.
 */
//-------------------------------------------------------------------------------------------------
class LineDisplayEmulator extends DeviceEmulator implements LineDisplayService14 {
	
	public static final String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of Examplesoft\n5639-P49 \n"
		+ "(C) Copyright Examplesoft 2004. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	/**
	 * Width used as the wrap modulus in displayText; cursorColumn may legally hold this value
	 * itself, one past the last column, after a call that ends exactly at a line end.
	 */
	private final int	deviceColumns		= 20;
	/**
	 * Height of the emulated display; displayText never moves the cursor past row deviceRows - 1,
	 * so text on the last row keeps wrapping in place instead of scrolling.
	 */
	private final int	deviceRows			= 2;
	/**
	 * Reported by getDeviceDescriptors only; the descriptor methods below accept any arguments and
	 * keep no descriptor state.
	 */
	private final int	deviceDescriptors	= 20;
	
	/**
	 * Accepted values for setCharacterSet, matched by exact equality, and the source of
	 * getCharacterSetList in this order; the array must stay non-empty because getCharacterSetList
	 * reads element 0 unconditionally.
	 */
	private final int[] characterSets		= {
		101, 
		102, 
		103, 
		104, 
		105, 
		437,
		852,
		855,
		857,
		858,			// LATIN1 with euro symbol
		862,
		863,
		864,
		865,
		866,
		869,
		897,
		998 
	};
	
	/**
	 * Starts at the same value that getCapCharacterSet returns, which is also the last entry of
	 * characterSets, so the initial state passes setCharacterSet's check.
	 */
	private int		characterSet		= 998;
	/**
	 * Ranges from 0 to deviceColumns inclusive; the value deviceColumns marks a line that
	 * displayText filled completely.
	 */
	private int		cursorColumn		= 0;
	/**
	 * Ranges from 0 to deviceRows - 1; only clearText resets it to 0 on its own, while displayText
	 * only ever increases it.
	 */
	private int		cursorRow			= 0;
	/**
	 * When false, displayText leaves the cursor unchanged.
	 */
	private boolean	cursorUpdate		= true;
	/**
	 * Holds only 0 or 100 after any successful setDeviceBrightness, because the setter rounds
	 * every input to one of those two levels.
	 */
	private int		deviceBrightness	= 100;
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Creates a new device instance.
	 * @param logicalDeviceName the logical device name.
	 * @param jposEntry the JposEntry.
	 * @return a LineDisplayService14 device instance.
	 * @throws jpos.JposException
	 */
	//---------------------------------------------------------------------------------------------
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		// Both arguments are ignored, so each call yields an independent emulator with default
		// cursor, brightness and character-set state.
		return new LineDisplayEmulator();
	} // newInstance()

	//---------------------------------------------------------------------------------------------
	/**
	 * Trivial constructor. This constructor creates an emulator service object
	 * used to simulate a physical service in the event that true device is
	 * not available. 
	 */
	//---------------------------------------------------------------------------------------------
	private LineDisplayEmulator() throws JposException {
		super();
		// The guard keeps the trace calls from running when tracing is off; the logger is the
		// static field declared at the end of the class.
		if (log.isTraceEnabled()) {
			log.trace("invoked");
			log.trace("returning");
		}
	} // <init>() 
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCapBlink()
	 */
	//---------------------------------------------------------------------------------------------
	public int getCapBlink() throws JposException {
		return 0;
	} // getCapBlink()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCapBrightness()
	 */
	//---------------------------------------------------------------------------------------------
	public boolean getCapBrightness() throws JposException {
		// Reports no brightness control, yet setDeviceBrightness still accepts and rounds values
		// from 0 to 100 rather than rejecting them.
		return false;
	} // getCapBrightness()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCapCharacterSet()
	 */
	//---------------------------------------------------------------------------------------------
	public int getCapCharacterSet() throws JposException {
		// A constant, not the characterSet field, so a later setCharacterSet does not change what
		// this getter reports.
		return 998;
	} // getCapCharacterSet()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCapDescriptors()
	 */
	//---------------------------------------------------------------------------------------------
	public boolean getCapDescriptors() throws JposException {
		// Reports descriptor support although clearDescriptors and setDescriptor do nothing.
		return true;
	} // getCapDescriptors()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCapHMarquee()
	 */
	//---------------------------------------------------------------------------------------------
	public boolean getCapHMarquee() throws JposException {
		return false;
	} // getCapHMarquee()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCapICharWait()
	 */
	//---------------------------------------------------------------------------------------------
	public boolean getCapICharWait() throws JposException {
		return false;
	} // getCapICharWait()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCapVMarquee()
	 */
	//---------------------------------------------------------------------------------------------
	public boolean getCapVMarquee() throws JposException {
		return false;
	} // getCapVMarquee()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCharacterSet()
	 */
	//---------------------------------------------------------------------------------------------
	public int getCharacterSet() throws JposException {	
		return characterSet;
	} // getCharacterSet()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setCharacterSet(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setCharacterSet(int characterSet) throws JposException {
		try {
			// Linear search from the end of characterSets. Order does not matter because a match
			// is exact equality. The first match stores the value and returns, skipping the throw
			// below.
			for (int i = characterSets.length - 1; i >= 0; --i) {
				if (characterSet == characterSets[i]) {
					this.characterSet = characterSet;
					return;
				}
			}
		}
		catch (IndexOutOfBoundsException ioobx) {
			// can't happen
		}
		// Reached only when no entry matched; for example, 1252 is not in the list, so it raises
		// JPOS_E_ILLEGAL and leaves characterSet unchanged.
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	} // setCharacterSet()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCharacterSetList()
	 */
	//---------------------------------------------------------------------------------------------
	public String getCharacterSetList() throws JposException {
		// Seeding the buffer with the first entry and prefixing every later entry with a comma
		// gives a list with no trailing comma, such as "101,102,...,998".
		StringBuffer sb = new StringBuffer(Integer.toString(characterSets[0]));
		for (int i = 1; i < characterSets.length; ++i) {
			sb.append(",").append(Integer.toString(characterSets[i]));
		}
		return sb.toString();
	} // getCharacterSetList()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getColumns()
	 */
	//---------------------------------------------------------------------------------------------
	public int getColumns() throws JposException {	
		return deviceColumns;
	} // getColumns()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCurrentWindow()
	 */
	//---------------------------------------------------------------------------------------------
	public int getCurrentWindow() throws JposException {
		// Only window 0 exists, matching getDeviceWindows returning 0 and createWindow always
		// failing.
		return 0;
	} // getCurrentWindow()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setCurrentWindow(int)
	 */
	//---------------------------------------------------------------------------------------------
	public synchronized void setCurrentWindow(int currentWindow) throws JposException {
		// Any window other than 0 is rejected; selecting 0 is a no-op because there is no window
		// state to switch.
		if (currentWindow != 0) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
	} // setCurrentWindow()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCursorColumn()
	 */
	//---------------------------------------------------------------------------------------------
	public int getCursorColumn() throws JposException {	
		return cursorColumn;
	} // getCursorColumn()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setCursorColumn(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setCursorColumn(int cursorColumn) throws JposException {
		// The upper bound uses > rather than >=, so columns 0 through 20 pass. Column 20 is the
		// end-of-line position that displayText itself can produce.
		if (cursorColumn < 0 || cursorColumn > getDeviceColumns()) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
		this.cursorColumn = cursorColumn;
	} // setCursorColumn()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCursorRow()
	 */
	//---------------------------------------------------------------------------------------------
	public int getCursorRow() throws JposException {	
		return cursorRow;
	} // getCursorRow()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setCursorRow(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setCursorRow(int cursorRow) throws JposException {
		// Unlike the column check, this uses >=, so only rows 0 and 1 pass on the 2-row device.
		if (cursorRow < 0 || cursorRow >= getDeviceRows()) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
		this.cursorRow = cursorRow;
	} // setCursorRow()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getCursorUpdate()
	 */
	//---------------------------------------------------------------------------------------------
	public boolean getCursorUpdate() throws JposException {	
		return cursorUpdate;
	} // getCursorUpdate()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setCursorUpdate(boolean)
	 */
	//---------------------------------------------------------------------------------------------
	public void setCursorUpdate(boolean cursorUpdate) throws JposException {
		this.cursorUpdate = cursorUpdate;
	} // setCursorUpdate()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getDeviceBrightness()
	 */
	//---------------------------------------------------------------------------------------------
	public int getDeviceBrightness() throws JposException {	
		return deviceBrightness;
	} // getDeviceBrightness()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setDeviceBrightness(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setDeviceBrightness(int deviceBrightness) throws JposException {
		// Values outside 0 to 100 are rejected before anything changes.
		if (deviceBrightness < 0 || deviceBrightness > 100) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
		// Quantises the request to two levels: 49 becomes 0, while 50 and 100 both become 100.
		if (deviceBrightness >= 50) {
			this.deviceBrightness = 100;
		} else {
			this.deviceBrightness = 0;
		}
	} // setDeviceBrightness()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getDeviceColumns()
	 */
	//---------------------------------------------------------------------------------------------
	public int getDeviceColumns() throws JposException {	
		return deviceColumns;
	} // getDeviceColumns()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getDeviceDescriptors()
	 */
	//---------------------------------------------------------------------------------------------
	public int getDeviceDescriptors() throws JposException {	
		return deviceDescriptors;
	} // getDeviceDescriptors()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getDeviceRows()
	 */
	//---------------------------------------------------------------------------------------------
	public int getDeviceRows() throws JposException {	
		return deviceRows;
	} // getDeviceRows()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getDeviceWindows()
	 */
	//---------------------------------------------------------------------------------------------
	public int getDeviceWindows() throws JposException {	
		return 0;
	} // getDeviceWindows()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getInterCharacterWait()
	 */
	//---------------------------------------------------------------------------------------------
	public int getInterCharacterWait() throws JposException {	
		return 0;
	} // getInterCharacterWait()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setInterCharacterWait(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setInterCharacterWait(int interCharacterWait) throws JposException {
		// Only a zero wait is accepted, consistent with getCapICharWait returning false; the value
		// is not stored because it can only be 0.
		if (interCharacterWait != 0) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
	} // setInterCharacterWait()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getMarqueeFormat()
	 */
	//---------------------------------------------------------------------------------------------
	public int getMarqueeFormat() throws JposException {	
		return 0;
	} // getMarqueeFormat()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setMarqueeFormat(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setMarqueeFormat(int marqueeFormat) throws JposException {
		// Marquee format, repeat wait, type and unit wait all reject every value, matching the
		// false horizontal and vertical marquee capabilities; their getters return 0.
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	} // setMarqueeFormat()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getMarqueeRepeatWait()
	 */
	//---------------------------------------------------------------------------------------------
	public int getMarqueeRepeatWait() throws JposException {	
		return 0;
	} // getMarqueeRepeatWait()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setMarqueeRepeatWait(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setMarqueeRepeatWait(int marqueeRepeatWait) throws JposException {
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	} // setMarqueeRepeatWait()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getMarqueeType()
	 */
	//---------------------------------------------------------------------------------------------
	public int getMarqueeType() throws JposException {	
		return 0;
	} // getMarqueeType()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setMarqueeType(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setMarqueeType(int marqueeType) throws JposException {
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	} // setMarqueeType()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getMarqueeUnitWait()
	 */
	//---------------------------------------------------------------------------------------------
	public int getMarqueeUnitWait() throws JposException {	
		return 0;
	} // getMarqueeUnitWait()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setMarqueeUnitWait(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setMarqueeUnitWait(int marqueeUnitWait) throws JposException {
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	} // setMarqueeUnitWait()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#getRows()
	 */
	//---------------------------------------------------------------------------------------------
	public int getRows() throws JposException {	
		// With no windows, the logical row count equals the physical one.
		return getDeviceRows();
	} // getRows()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#clearDescriptors()
	 */
	//---------------------------------------------------------------------------------------------
	public void clearDescriptors() throws JposException {
	} // clearDescriptors()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#clearText()
	 */
	//---------------------------------------------------------------------------------------------
	public void clearText() throws JposException {
		// Only the cursor returns home to (0,0); there is no text buffer to blank, and brightness
		// and character set are untouched.
		cursorColumn = 0;
		cursorRow    = 0;
	} // clearText()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#createWindow(int, int, int, int, int, int)
	 */
	//---------------------------------------------------------------------------------------------
	public synchronized void createWindow(int viewportRow, int viewportColumn, int viewportHeight, int viewportWidth, int windowHeight, int windowWidth) throws JposException {
		// Window creation is always refused, so the display stays a single fixed window 0.
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	} // createWindow()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#destroyWindow()
	 */
	//---------------------------------------------------------------------------------------------
	public synchronized void destroyWindow() throws JposException {
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	} // destroyWindow()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#displayText(java.lang.String, int)
	 */
	//---------------------------------------------------------------------------------------------
	public void displayText(String data, int attribute) throws JposException {
		if (log.isTraceEnabled()) {
			log.trace("invoked");
		}
		// With cursorUpdate false, the whole cursor computation is skipped, and the data is not
		// even examined.
		if (cursorUpdate) {
			// Counts UTF-16 chars rather than encoded bytes, so each char advances the cursor by
			// one column; a null data argument fails here with NullPointerException.
			int length = data.length();
			if (length > 0) {
				// A cursor left at column 20 by an earlier call first wraps to column 0 of the
				// next row; on the last row it wraps to column 0 of that same row.
				if (cursorColumn == getDeviceColumns()) {
					cursorColumn = 0;
					if (cursorRow != getDeviceRows() - 1) {
						++cursorRow;
					}
				}
				// Each char moves the column one step modulo 20. When the column wraps to 0, the
				// row advances unless it is already the last row. For example, 45 chars from (0,0)
				// end at (1,5), since the row stops at 1.
				for (int i = 0; i < length; ++i) {
					cursorColumn = ++cursorColumn % getDeviceColumns();
					if (cursorColumn == 0 && cursorRow != getDeviceRows() - 1) {
						++cursorRow;
					}
				}
				// A run that ends exactly on a wrap is reported as column 20, not 0. For example,
				// 2 chars from (0,18) give column 19, then 0 with the row advanced to 1, and this
				// step leaves the cursor at (1,20).
				if (cursorColumn == 0) {
					cursorColumn = getDeviceColumns();
				}
			}
		}
		if (log.isTraceEnabled()) {
			log.trace("returning");
		}
	} // displayText()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#displayTextAt(int, int, java.lang.String, int)
	 */
	//---------------------------------------------------------------------------------------------
	public void displayTextAt(int row, int column, String data, int attribute) throws JposException {
		// The row is validated and stored before the column. A legal row with an illegal column
		// therefore throws after the row has already changed, and displayText is never reached.
		setCursorRow(row);
		setCursorColumn(column);
		// Advances the cursor from the requested position using the same wrap rules, with the row
		// and column set just above as the starting point.
		displayText(data, attribute);
	} // displayTextAt()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#refreshWindow(int)
	 */
	//---------------------------------------------------------------------------------------------
	public void refreshWindow(int window) throws JposException {
	} // refreshWindow()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#scrollText(int, int)
	 */
	//---------------------------------------------------------------------------------------------
	public void scrollText(int direction, int units) throws JposException {
	} // scrollText()
	
	//---------------------------------------------------------------------------------------------
	/**
	 * @see jpos.services.LineDisplayService14#setDescriptor(int, int)
	 */
	//---------------------------------------------------------------------------------------------
	public void setDescriptor(int descriptor, int attribute) throws JposException {
	} // setDescriptor()
	
	/** the logger */
	private static final Log log = LogManager.getLog();
	
} // LineDisplayEmulator
