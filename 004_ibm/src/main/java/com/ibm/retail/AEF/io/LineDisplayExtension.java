package com.ibm.retail.AEF.io;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.EventCallbacks;
import jpos.services.LineDisplayService14;

import org.apache.commons.logging.Log;

/**
 * Extension to the LineDisplay JavaPOS device that
 * will intercept the JavaPOS device's behavior via
 * the {@link DeviceHook} mechanism.
 * <p>
 * The goal is to add <code>DirectIO</code>
 * functionality to the LineDisplay device:
 * a DirectIO command to read the line display's
 * screen buffer.
 */
public class LineDisplayExtension {
    
    // COPYRIGHT /////////////////////////////////////////////////////////////////////
    
    public static final String COPYRIGHT
        = LogManager.COPYRIGHT;
    
    // CONSTANTS /////////////////////////////////////////////////////////////////////
    
    private static final boolean UNITTEST = false;
    
    /** the logger */
    private static final org.apache.commons.logging.Log log =
        LogManager.getLog();
    
    /** blank (space) character */
    private static final byte BLANK = (byte) ' ';
    
    /**
     * Direct I/O command extension to read the device's display
     * buffer.
     * <p>
     * The <code>object</code> argument must be a byte array; it is
     * filled with the raw display bytes starting at the current
     * cursor position, wrapping around the rows and columns.
     * Attributes are ignored.
     */
    public static final int DIRECTIO_READ = 7246031;
    
    /** the LineDisplayService14 device that we will monitor for events */
    private LineDisplayService14 deviceService;
    
    /** the EventCallbacks object which implements the monitoring
     *  of device events.
     */
    private EventCallbacks eventCallbacks;
    
    /**
     * Instantiates the LineDisplayExtension.
     * The method hooks itself into the <code>deviceAccessor</code>
     * and returns - nothing to hold on to.
     * @param deviceAccessor the accessor for the device service
     * that will be extended.  The LineDisplayExtension will
     * monitor the lineDisplay devices' behavior.
     * @throws ClassNotFoundException should never happen
     * since <code>jpos.services.EventCallbacks</code> and
     * <code>jpos.services.LineDisplayService14</code> will
     * be found
     * @throws UnsupportedEncodingException if the
     * device's encoding cannot be instantiated.
     */
    public LineDisplayExtension(DeviceAccessor deviceAccessor) throws ClassNotFoundException, UnsupportedEncodingException {
    	deviceAccessor.addDeviceHook( new LineDisplayHook() );
    }
    
    /**
     * A DeviceHook that does a best-effort attempt at keeping a
     * display buffer so that we can know the precise
     * array of characters.
     */
    private class LineDisplayHook implements DeviceHook {

    	/** our array of byte-sequences to represent the visible
    	 *  state of the LineDisplay's screen
    	 */
    	private byte[][] displayBuffer;
    	
    	/** helper object for character encoding */
    	private ByteEncoder byteEncoder;
    	
        /** number of rows on the attached device. */
        private int deviceRows = 2;
        
        /** number of columns on the attached device. */
        private int deviceColumns = 20;
        
        /** current row the cursor is on. */
        private int cursorRow = 0;
        
        /** current column the cursor is on. */
        private int cursorColumn = 0;
        
        /** whether character printing will advance the cursor position */
        private boolean cursorUpdate = true;
		
        /**
         * The mapping between the hookable
         * EventCallbacks and LineDisplayService14
         * methods and the methods here that will
         * handle the hooked invocation.
         * Pre-cached so that invoke() only has
         * to look the handler up.
         */
        private HashMap hookedMethodHandlers;
        
        /** doubly-reflective visibility */
        private boolean[] consumed;
        /** doubly-reflective visibility */
        private Object[] args;
        
        /**
         * Initializes the display buffer and
         * populates the LOCAL hookedMethodHandlers map.
         */
        LineDisplayHook() throws ClassNotFoundException, UnsupportedEncodingException {
        	// The encoder must exist before clearText or any text is handled, because
        	// displayTextAt takes its encoding from it.
        	byteEncoder = new ByteEncoder(998);
        	
        	// initialize display buffer to all spaces
        	displayBuffer = new byte[deviceRows][deviceColumns];
        	try {
        		clearText();
        	} catch (JposException jx) {} // can't happen now

            // since we just want to eavesdrop on everything,
            // let's get a handle to all method objects so
            // that we can match up and forward the call
            Method[][] hookableMethods;
            
            hookableMethods = new Method[][] {
                Class.forName("jpos.services.EventCallbacks").getMethods(),
                Class.forName("jpos.services.LineDisplayService14").getMethods()
            };
            
            hookedMethodHandlers = new HashMap();
            
            Class myClass = this.getClass();
            for ( int i = 0; i < hookableMethods.length; i++ ) {
                for ( int j = 0; j < hookableMethods[i].length; j++ ) {
                    Method hookedMethodHandler;
                    try {
                        // getDeclaredMethod finds methods of this hook class only, including
                        // private ones; interface methods with no matching handler are skipped.
                        hookedMethodHandler = myClass.getDeclaredMethod(
                            hookableMethods[i][j].getName(),
                            hookableMethods[i][j].getParameterTypes()
                        );
                        hookedMethodHandlers.put(
                            hookableMethods[i][j],
                            hookedMethodHandler
                        );
                    } catch (NoSuchMethodException nsmx) {
                        // doesn't matter
                    }
                }
            }
    	}
    	
    //----------------------------------------------------------
    // DeviceHook interface
    //----------------------------------------------------------
    
        public synchronized Object invoke(boolean[] consumed, Method m, Object[] args) throws Throwable {
        	// Only methods that this hook declares with the same name and parameter types are in
        	// the map; all other calls return null and leave consumed untouched, so the device
        	// handles them normally.
        	Method hookedMethodHandler = (Method)hookedMethodHandlers.get(m);
            if ( hookedMethodHandler != null ) {
                // The arrays are kept in fields because handlers are called by reflection with
                // only the original arguments, and directIO needs consumed to claim the call.
                this.consumed = consumed; // doubly-reflective visibility
                this.args = args; // doubly-reflective visibility
                try {
                    return hookedMethodHandler.invoke(this,args);
                } catch (InvocationTargetException itx) {
                    // The handler's own exception is rethrown unwrapped so callers see the
                    // JposException and not the reflection wrapper.
                    throw itx.getTargetException();
                }
            } else {
            	return null;
            }
        }
        
        public void directIO(int command, int[] data, Object object) throws JposException {
            switch ( command ) {
            case DIRECTIO_READ:
                byte[] readBuffer = (byte[])object;
            	
            	int row = cursorRow;
            	int column = cursorColumn;
            	// Reads wrap around columns and then rows, returning to row 0 after the last row,
            	// so a buffer longer than 40 bytes repeats the screen contents.
            	for (int i = 0; i < readBuffer.length; i++) {
            		readBuffer[i] = displayBuffer[row][column];
            		column = ( column + 1 ) % deviceColumns ;
            		if ( column == 0 ) {
            			row = ( row + 1 ) % deviceRows;
            		}
            	}
            	
                // Marking the call consumed keeps it from reaching the real device; other commands
                // are left unconsumed and pass through.
                consumed[0] = true;
                return;
            }
        }
        
        /**
         * Scroll the buffer one row and populate an
         * empty bottom row.
         */
        private void scroll() {
        	// The old top row is blanked and reused as the new bottom row, so no new array is
        	// allocated and every row stays the same length.
        	byte[]tmp = displayBuffer[0]; // re-use the first row
        	Arrays.fill(tmp,BLANK);
        	
        	for (int r = 0; r < deviceRows - 1; r++) {
        		displayBuffer[r] = displayBuffer[r + 1]; // shift up
        	}
        	displayBuffer[deviceRows - 1] = tmp; // put in empty bottom row
        }
        
        /**
         * Display text at the current cursor position.
         * @param text the actual data to put on the display
         * after it gets converted via the byte encoder's
         * character encoding
         * @param attributes the text attributes.  ignored
         * @throws JposException if error encountered
         * and a Jpos exception needs to be thrown to client
         */
        public void displayText(String text, int attributes) throws JposException {
        	displayTextAt(cursorRow,cursorColumn,text,attributes);
        }
        
        public void displayTextAt(int row, int column, String text, int attributes) throws JposException {
        	if (text.length() > 0) {
            	byte[] bytes;
            	try {
            		bytes = text.getBytes(byteEncoder.getEncoding());
            	} catch (UnsupportedEncodingException uex) {
                    throw new JposException(
                            JposConst.JPOS_E_FAILURE,
                            "unsupported character encoding: \""
                            + byteEncoder.getEncoding()
                            + "\""
                    );
            	}
        		for (int i = 0; i < bytes.length; i++) {
        			// check first if at cursor edge
        			// with nowhere to go
        			if (( column == deviceColumns ) && ( row == deviceRows - 1 )) {
        				scroll();
        				column = 0;
        				// cursor row stays
        			}
        			if (byteEncoder.isDBCSLeadByte(bytes[i])) {
        				// output DBCS
        				// if there's only 1 column remaining
        				// it isn't enough to print, so a space
        				// is printed there and the DBCS character
        				// goes to the next row.
        				if (column == (deviceColumns - 1)) {
        					displayBuffer[row][column] = BLANK;
        					column = 0;
        					if (row == deviceRows - 1) {
        						scroll();
        					} else {
        						row ++;
        					}
        				}
                		// The lead byte and its trail byte are written together and the loop index
                		// advances over both.
                		displayBuffer[row][column++] = bytes[i++];
                		displayBuffer[row][column++] = bytes[i];
        			} else {
        				// output SBCS
                		displayBuffer[row][column++] = bytes[i];
        			}
        			
        			// and now check if we just hit the edge
        			if (( column == deviceColumns ) && ( row != deviceRows - 1 )) {
        				column = 0;
        				row++;
        			}
        		}
        	}
        	
        	// The buffer is always written, but the tracked cursor only moves when cursorUpdate is
        	// true, like the device. Empty text still sets the cursor to the given row and column.
        	if (cursorUpdate) {
        		cursorRow = row;
        		cursorColumn = column;
        	} // else nothing to do
        }
        
        public void setCursorUpdate(boolean cursorUpdate) {
        	this.cursorUpdate = cursorUpdate;
        }
        
        /**
         * Clear the entire display.
         */
        public void clearText() throws JposException {
        	for (int row = 0; row < displayBuffer.length; row++) {
        		Arrays.fill(displayBuffer[row],BLANK);
        	}
        	cursorRow = 0;
        	cursorColumn = 0;
        }
        
        public void setCursorRow(int cursorRow) throws JposException {
        	this.cursorRow = cursorRow;
        }
        
        public void setCursorColumn(int cursorColumn) throws JposException {
        	this.cursorColumn = cursorColumn;
        }
        
    } // LineDisplayHook
    
    /**
     * Generate a string of the contents of the display buffer.
     * Includes the hex+ascii dump of every character position.
     * @param displayBuffer the displayBuffer to dump
     * @return a newline-terminated string showing the contents
     * of the display buffer in hex/ascii form
     */
    private String getDisplayBufferDump(byte[][] displayBuffer) {
    	char[] hexchar = {
    		'0','1','2','3','4','5','6','7',
    		'8','9','A','B','C','D','E','F'
    	};
    	
    	StringBuffer sb = new StringBuffer();
    	try {
    		sb.setLength(0);
    	} catch (IndexOutOfBoundsException ioobx) {
    		// can't happen
    	}
    	for (int row = 0; row < displayBuffer.length; row++) {
        	for (int column = 0; column < displayBuffer[row].length; column++) {
        		// Each byte is shown as two hex digits; masking after the shift keeps a negative
        		// byte such as 0xC1 from printing a sign-extended value.
        		sb.append(hexchar[(displayBuffer[row][column] >> 4) & 0xF])
        		  .append(hexchar[displayBuffer[row][column] & 0xF])
        		  .append(' ');
        	}
        	sb.append('"');
        	for (int column = 0; column < displayBuffer[row].length; column++) {
        		// Masking with 0xFF maps each byte to a char from 0 to 255 instead of a negative
        		// value.
        		sb.append((char)(displayBuffer[row][column] & 0x00FF));
        	}
        	sb.append("\"\n");
    	}
    	return sb.toString();
    }
}
