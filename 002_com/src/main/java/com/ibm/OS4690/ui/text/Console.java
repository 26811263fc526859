package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.OS4690.ui.jstructgen._vircon;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.impl.ArrayPopulator;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.util.Hashtable;

/**
 * This class provides access to the physical display device.
 * It allows controlling the input cursor (hotspot), setting the 
 * foreground and background color, displaying text to the screen
 * and receiving text and control information events from the keyboard
 * associated with the device.
 */
public class Console {
	private static final byte ESC            = (byte)27;

	private static final byte[] SEQ_SET_VT52 = {
		ESC,91,63,50,108};

	private static final byte[] SEQ_CURSOR_UP = {
		ESC,65};

	private static final byte[] SEQ_CURSOR_DOWN = {
		ESC,66};

	private static final byte[] SEQ_CURSOR_RIGHT = {
		ESC,67};

	private static final byte[] SEQ_CURSOR_LEFT = {
		ESC,68};

	private static final byte[] SEQ_CURSOR_CLS = {
		ESC,69};

	private static final byte[] SEQ_CURSOR_HOME = {
		ESC,72};

	private static final byte[] SEQ_CURSOR_SAVE = {
		ESC,106};

	private static final byte[] SEQ_CURSOR_RESTORE = {
		ESC,107};
    private static final short T_VIRCON = 0x0038;   /* VIRCON                  */
    private static final int  VCKM_NECHO = 0x0020;  /* noecho                  */
    private static final int  VCKM_NCR   = 0x2000;  /* cr is lf                */

	private static final PrintStream out = System.out;
	private static Writer outw = null;
	private static final Hashtable colormap = new Hashtable();
	private static final Object LOCK = new Object();

	/**
	 * 0xff is negative as a byte, so setBackground and setForeground swap it for 0x40 and 0x4f.
	 */
	private static final byte bg = (byte) 0xff;
	private static final byte fg = (byte) 0xff;

    private static byte[] readBuffer = null;
	private static byte[] setPosBuffer = null;
	private static byte[] fgBuffer = null;
	private static byte[] bgBuffer = null;

	static {
		try {
	 		outw = new OutputStreamWriter(out);			
			setToVT52Mode();
			setNoEcho();
			initColormap();
						
		}catch (Throwable t) {
			t.printStackTrace();
			throw new RuntimeException("Error Inializing com.ibm.OS4690.display.text.Console");
		}
		
		// Try to precreate buffers to avoid instanciating this over and over again.
		readBuffer = new byte[4];	// enough for all 1,2,3 and 4 byte return sequences
		// The shared buffers hold a fixed escape prefix and are patched in place, so writers must
		// hold LOCK or send in order.
		byte[] buff = new byte[4];
		buff[0] = ESC;
		buff[1] = (byte) 'Y';
		setPosBuffer = buff;

		buff = new byte[3];
		buff[0] = ESC;
		buff[1] = (byte) 'b';
		fgBuffer = buff;

		buff = new byte[3];
		buff[0] = ESC;
		buff[1] = (byte) 'c';
		bgBuffer = buff;
	}

	/**
	 * Clears the display using the default colors.
	 */
	public static void cls() {
		synchronized (LOCK) {
			try {
				// Background is sent before foreground and then clear, so the cleared screen takes
				// the default colors.
				setBackground(bg);
				setForeground(fg);
				out.write(SEQ_CURSOR_CLS);
			}catch (IOException ioe) {
				throw new RuntimeException("IOException");
			}
		}
	}
	
	/**
	 * This method instructs the display to move the cursor to the
	 * given column and row.
	 * @param col the new Column
	 * @param row the new row 
	 */
	public static void setCursorPosition(int col,int row) {
		synchronized (LOCK) {
			cursorSetPosition(col,row);
		}
	}

	public static byte getColorValue(Color c) {
		// Colors missing from the map fall back to bg, which later becomes 0x40.
		Byte b = (Byte)colormap.get(c);
		if(b == null)
			return bg;
		else
			return b.byteValue();
	}

	/**
	 * This returns a complete key descriptor.
	 * @return one integer containing the 4 bytes read from the keyboard,
	 *	the first byte read in the lowest order byte.
	 * @throws FlexosException
	 */
	public static int getKeypress()
		throws FlexosException {
			
		// The buffer is zeroed so that a short read leaves the unused high bytes at zero.
		readBuffer[0] = 0;
		readBuffer[1] = 0;
		readBuffer[2] = 0;
		readBuffer[3] = 0;
		int t = 0;
		int h = 0;
		// The buffer is shared and not locked, so only one thread may call this at a time.
		Native4690.read (t, h, readBuffer, readBuffer.length, 0);	
		
		// Bytes are packed little-endian; ESC followed by 'S' gives 0x531b.
		return (	
				(readBuffer[0] & 0xff) 		| 		((readBuffer[1]&0xff)	<<	8)	| 
				((readBuffer[2] & 0xff)	<<	16)	| 		((readBuffer[3] & 0xff)	<<	24)
			);
	}
	
	/** 
	 * This writes data directly to the screen display, using the specified
	 * background and foreground colors.
	 * 
	 * @param col Starting column to write data (upper left = 0), also used as offset into buffer.
	 * @param row Row to write data (upper left = 0).
	 * @param buffer byte[] to be written.
	 * @param retlen number of bytes to write.
	 * @param background Background color for data written.
	 * @param foreground Foreground color for data written.
	 */
	public static void write(int col,int row, byte[] buffer, int retlen, byte background, byte foreground ) {	
		
		// Nothing is sent, colors included, when retlen is zero or negative.
		if (retlen > 0 ) {	
			setBackground(background);
			setForeground(foreground);
			cursorSetPosition(col,row);
				
			try {			
				// col serves as both the screen column and the buffer offset, so buffer must hold
				// col+retlen bytes.
				out.write(buffer,col,retlen);
			} catch (Throwable t){t.printStackTrace();}
		}
	}

	protected static Object getLOCK() {
		return LOCK;
	}

	
	private static void initColormap() {
		colormap.put(Color.black,new Byte((byte) 0x40));
		colormap.put(Color.blue,new Byte((byte) 0x41));
		colormap.put(Color.green,new Byte((byte) 0x42));
		colormap.put(Color.cyan,new Byte((byte) 0x43));
		colormap.put(Color.red,new Byte((byte) 0x44));
		colormap.put(Color.magenta,new Byte((byte) 0x45));	 
		colormap.put(Color.lightGray,new Byte((byte) 0x47));
		colormap.put(Color.darkGray,new Byte((byte) 0x48));
		colormap.put(Color.yellow,new Byte((byte) 0x4e));
		colormap.put(Color.white,new Byte((byte) 0x4f));
		colormap.put(Color.pink,new Byte((byte) 0x4c));
	}

	private static void setNoEcho()
	throws Exception {
		_vircon vircon = new _vircon();

		// get current VIRCON settings
		byte bytes[] = new byte[vircon.sizeof()];
		Native4690.get (T_VIRCON,0,bytes,bytes.length);

        // The ArrayPopulator class will allow you to read/write a
        // virtual image of the structure into a byte array
        ArrayPopulator pop = new ArrayPopulator(bytes);


        // read the structure from the image in memory
        pop.setAddress(new PopulatorAddress(0L));
        pop.readInto(vircon);

        // Modify current keyboard state to suppress echo
        int iKbMode = vircon.vc_kbmode.getValue();
        // Existing mode bits are kept; only no-echo and CR-as-LF are added.
        iKbMode = iKbMode | VCKM_NECHO | VCKM_NCR;
        vircon.vc_kbmode.setValue(iKbMode);

        // write the structure back to the image
        pop.setAddress(new PopulatorAddress(0L));
        pop.writeFrom(vircon);

        // put the modified vircon away again
        Native4690.set(T_VIRCON,0,bytes,bytes.length);
	}


	private static void setToVT52Mode()
		throws IOException {
		out.write(SEQ_SET_VT52);
	}
	
	private static void cursorHome() {
		try {
			out.write(SEQ_CURSOR_HOME);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	private static void cursorSave() {
		try {
			out.write(SEQ_CURSOR_SAVE);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	private static void cursorRestore() {
		try {
			out.write(SEQ_CURSOR_RESTORE);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	private static void cursorSetPosition(int col, int row) {
		// VT52 cursor addressing sends row and column as 0x20 plus the zero-based value, so row 0
		// becomes 0x20 and row 5 becomes 0x25.
		setPosBuffer[2] = (byte)(0x1f + (row+1));
		setPosBuffer[3] = (byte)(0x1f + (col+1));
		try {
			out.write(setPosBuffer);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	private static void cursorUp(int n) {
		try {
			for(int i=0;i<n;i++)
				out.write(SEQ_CURSOR_UP);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	private static void cursorDown(int n) {
		try {
			for(int i=0;i<n;i++)
				out.write(SEQ_CURSOR_DOWN);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	private static void cursorLeft(int n) {
		try {
			for(int i=0;i<n;i++)
				out.write(SEQ_CURSOR_LEFT);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	private static void cursorRight(int n) {
		try {
			for(int i=0;i<n;i++)
				out.write(SEQ_CURSOR_RIGHT);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
	
	protected static void setForeground(byte fg) {
		// Negative values, including the 0xff default, are replaced with 0x4f.
		if(fg < 0)
			fg = (byte) 0x4f;
		
		fgBuffer[2] = fg;
		try {
			out.write(fgBuffer);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}

	protected static void setBackground(byte bg) {
		// Negative values, including the 0xff default, are replaced with 0x40.
		if(bg < 0)
			bg = (byte) 0x40;
		
		bgBuffer[2] = bg;
		try {
			out.write(bgBuffer);
		}catch (IOException ioe) {
			throw new RuntimeException("IOException");
		}
	}
}
