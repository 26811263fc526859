/*
 * Drives a line display by keeping a byte copy of the screen in a 2 by 20 displayBuffer, changing
 * that copy for text, scrolling and clearing, then sending it to the device as one write command.
 * displayText, displayTextAt and scrollText edit the buffer and the cursor in displayServState and
 * end in writeToDisplay; clearText and writeToGuide build their own commands. Each output path
 * fills the one shared devCmd, sets the state to BUSY and calls sendCmd. sendCmd passes devCmd to
 * the base sendCommand when the device is online and returns the state to IDLE. open also hands
 * the callback handler to devCmd, which carries it into every later send.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.LineDisplayServiceImp;
import com.ibm.jpos.services.LineDisplayServiceState;
import com.ibm.jpos.services.ServiceInstanceImp;
import com.ibm.jpos.util.Debug;
import com.ibm.poss.Display;
import com.ibm.poss.PosDef;

import jpos.JposConst;
import jpos.JposException;
import jpos.LineDisplayConst;
import jpos.services.EventCallbacks;

/**
 * Abstract: createImp leaves instance creation to OS4690ImpFactory. Window, descriptor, marquee,
 * brightness and inter-character settings are refused with JPOS_E_ILLEGAL, and only window 0 and
 * the ASCII character set are accepted.
 */
public abstract class OS4690LineDisplayServiceImp extends OS4690DeviceServiceImp
                                                  implements LineDisplayServiceImp,
                                                             PosDef,
                                                             Display,
                                                             LineDisplayConst,
                                                             Def4690IBMLineDisplay,
                                                             Def4690
{

  /**
   * Obtained from the service abstraction: displayText, clearText and writeToDisplay read
   * geometry, cursor and the cursor-update flag from it, and every send path moves its state
   * between BUSY and IDLE.
   */
  LineDisplayServiceState displayServState;
  DeviceServiceAbstraction serviceAbstraction;
  DeviceInfo devInfo;
  /**
   * One command object is reused for all writes; each output method overwrites option, size, flag
   * and offset before sending, and nothing is cleared in between, so clearText keeps the previous
   * writeBuf and sends it with size 0.
   */
  DevCmd  devCmd;
  EventQueueManager serviceEventQueueManager;
  private EventCallbacks callBackHandler;
  private Object eventSource;
  JposException errException;

  /**
   * These local sizes bound displayTextAt and back getDeviceRows and getDeviceColumns, while
   * displayText and scrollBuf take their sizes from displayServState instead.
   */
  int dDeviceRows = 2;         /* Number of text rows                        */
  int dDeviceColumns = 20;     /* Number of text columns                     */

  /* Cursor placement fields */
  int dCursorRow;              /* Current text row of cursor position        */
  int dCursorColumn;           /* Current text column of cursor position     */
  /**
   * Read back only by getCursorUpdate; displayText decides its cursor handling from
   * displayServState.getCursorUpdate() instead.
   */
  boolean dCursorUpdate = true; /* Cursor update is automatic                 */

  /* Variables for the JCL */
  byte displayBuffer[][] = new byte[2][20];
  /**
   * Assigned only on the offline path of sendCmd.
   */
  private int sysRetCode;
  protected static Debug debug = new Debug( false );   

  protected OS4690LineDisplayServiceImp( DeviceServiceAbstraction serviceAbstraction)
    throws JposException
  {
    super(serviceAbstraction);
    // The state object must be a LineDisplayServiceState, or the cast throws ClassCastException
    // and construction fails.
    this.displayServState = (LineDisplayServiceState) serviceAbstraction.getDeviceServiceState();
    this.serviceAbstraction = serviceAbstraction;
    
    // Taken after super so the base class is set up first; each output method fetches DeviceInfo
    // again before sending.
    this.devInfo = this.getDeviceInfo();
    this.devCmd = new DevCmd();
  }

  public void open(String deviceName,
                   EventCallbacks callbackHandler)
          throws JposException
  {
	debug.println("OS4690LineDisplayServiceImp.open:  Entry..." );
    // State is BUSY while the base open runs; if super.open throws, it is not reset to IDLE here.
    displayServState.setState(JposConst.JPOS_S_BUSY);
    super.open(deviceName,callbackHandler);

    this.eventSource = callbackHandler.getEventSource();
    // devCmd keeps this handler and carries it into every later sendCmd call.
    devCmd.callbackHandler = callbackHandler;
    
    displayServState.setState(JposConst.JPOS_S_IDLE);
    displayServState.setDeviceEnabled( false );
    debug.println("OS4690LineDisplayServiceImp.open:  Exit." );
  }

  public void claim(int timeout)
          throws JposException
  {
	debug.println("OS4690LineDisplayServiceImp.claim:  Entry..." );
	super.claim(timeout);
    debug.println("OS4690LineDisplayServiceImp.claim: after super.claim " );
    // Fetched only after super.claim returns, so a failed claim leaves the previous value in
    // place.
    this.serviceEventQueueManager = this.serviceAbstraction.getEventQueueManager();
    debug.println("OS4690LineDisplayServiceImp.claim:  Exit." );
  }

  /**
   * Device class name supplied to the base service; final, so subclasses cannot change it.
   */
  protected final String getOS4690DeviceClass() {
	  return "PosDisplay";
 }

  public synchronized void deleteImp() throws JposException{
	  super.deleteImp();
  }

  /**
   * Creation is left to OS4690ImpFactory, given the same abstraction.
   */
  public static ServiceInstanceImp createImp ( DeviceServiceAbstraction devServAbst) throws JposException{
	return OS4690ImpFactory.createImp(devServAbst);    
  }

  public boolean getCapDescriptors()
  {
        return (false);
  }
  
  public int getCursorRow()
  {
    return (dCursorRow);
  }

  public int getCursorColumn()
  {
    return (dCursorColumn);
  }

  public int getDeviceRows()
  {
    return (dDeviceRows);
  }

  public int getDeviceColumns()
  {
    return (dDeviceColumns);
  }

  public boolean getCursorUpdate()
  {
    return (dCursorUpdate);
  }

  /**
   * Accepts 0 and 1 only, matching two rows; the value goes to dCursorRow, which getCursorRow
   * returns, not to displayServState, which displayText reads.
   */
  public void setCursorRow(int value)
          throws JposException
  {
    if( (value < 0) || (value > 1) )
    {
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }
    dCursorRow = value;
  }

  public void setCursorColumn(int  value)
          throws JposException
  {
    // Accepts 0 to 19, matching twenty columns; like setCursorRow, it updates only the local
    // field.
    if( (value < 0) || (value > 19) )
    {
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }
    dCursorColumn = value;
  }

  private void setDeviceColumns(int value)
          throws JposException
  {
    dDeviceColumns = value;
  }

  private void setDeviceRows(int value)
          throws JposException
  {
    dDeviceRows = value;
  }

  public void setCursorUpdate(boolean value)
          throws JposException
  {
    dCursorUpdate = value;
  }

  public void setDescriptor(int descriptor, int attribute)
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  /**
   * The check is all it does; no character set is stored, since ASCII is the only one accepted.
   */
  public void setCharacterSet(int value)
          throws JposException
  {
    // Only valid value is CHARACTER_SET_ASCII
    if (value != LineDisplayConst.DISP_CS_ASCII)
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public int getCapCharacterSet()
  {
    return LineDisplayConst.DISP_CCS_ASCII;
  }

  public void setCurrentWindow(int value)
          throws JposException
  {
    /* Only window 0 is supported */
    if (value != 0)
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  /**
   * Brightness, inter-character wait and all marquee settings are refused outright with
   * JPOS_E_ILLEGAL.
   */
  public void setDeviceBrightness(int i)
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public void setInterCharacterWait(int i)
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public void setMarqueeFormat(int i)
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public void setMarqueeRepeatWait(int i)
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public void setMarqueeType(int i)
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public void setMarqueeUnitWait(int i)
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public void clearDescriptors()
          throws JposException
  {
	// Only logs; with no descriptor support there is nothing to clear.
	debug.println("OS4690LineDisplayServiceImp.clearDescriptors:  Entry..." );
  }

  public void clearText()
          throws JposException
  {
	debug.println("OS4690LineDisplayServiceImp.clearText:  Entry..." );
	
	DeviceInfo devInfo = this.getDeviceInfo();
	
	// Blanks the local copy with spaces over the device size from displayServState, so later
	// writeToDisplay calls do not resend old text.
	for(int i=0; i< displayServState.getDeviceRows(); i++)
    {
       for( int j=0; j<displayServState.getDeviceColumns(); j++)
          displayBuffer[i][j] = (byte)0x20;
    }
	
    // Clear entire display buffer: option code- 08H, offset -00
    devCmd.writeOption = (byte) 0x08;
    // Option 08H makes the device clear itself, so no data bytes go with the command and the size
    // is 0.
    devCmd.writeBufSiz = 0;
    devCmd.writeFlag = (byte) 0x00;
    devCmd.writeOffset = (byte) 0x00;
    
    displayServState.setState(JposConst.JPOS_S_BUSY);

    /*
     * Invoke sendCmd to clear the display            
     */
    debug.println("OS4690LineDisplayServiceImp.clearText:  Invoke sendCmd" );
    sendCmd(2, devInfo, devCmd);
    // The cursor goes home only after sendCmd returns; an offline display throws first, leaving
    // the buffer blank but the cursor unchanged.
    displayServState.setCursorColumn(0);
	displayServState.setCursorRow(0);
	debug.println("OS4690LineDisplayServiceImp.clearText:  Exit. " );
  }

  public void createWindow(int viewportRow, int viewportColumn, int viewportHeight, int viewportWidth, int windowHeight, int windowWidth)
          throws JposException
  {
    // Only the single fixed window exists, so windows can be neither created nor destroyed.
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public void destroyWindow()
          throws JposException
  {
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  /**
   * Places characters at the cursor from displayServState, wrapping to the next row or scrolling
   * up when a row fills, with \r returning to column 0 and \n forcing a move past the row end. The
   * second argument is not read, and the whole buffer is written at the end.
   */
  public void displayText(String string, int i)
          throws JposException
  {
	int cursorColumn;
	int cursorRow;
	int rows;
    int columns;
	
	debug.println("OS4690LineDisplayServiceImp.displayText:  Entry..." );
	
	// getRows and getColumns set the wrap limits here; they are separate getters from
	// getDeviceRows and getDeviceColumns, which the cursor logic below uses.
	rows = displayServState.getRows();
    columns = displayServState.getColumns();

	cursorRow = displayServState.getCursorRow();
	cursorColumn = displayServState.getCursorColumn();

	// An empty string skips the loop, so only the cursor logic and a rewrite of the unchanged
	// buffer happen.
	for (int ii = 0; ii < string.length(); ++ii)
    {
      /*
       * If cursor column is at the end of the display
       */
      if (cursorColumn == columns)
      {
        // If cursor row is less than total # of display rows
        // bump up the cursor row, otherwise, scroll the
        //  text in the display
        if (cursorRow < rows - 1)
        {
          cursorRow += 1;
        }
        else
        {
          // On the last row, a full row means scrolling up by one: row 0 is lost, the last row is
          // blanked and writing continues at its start.
          scrollBuf(1, 1);
        }

        cursorColumn = 0;
      }

      /*
       * If the character is a carriage return, go back to the start of the row
       */
      if (string.charAt(ii) == '\r')
      {
        cursorColumn = 0;
      }
      else if (string.charAt(ii) == '\n')
      {
        // If the character is a line feed, move the cursor
        // past the end of the current row
        cursorColumn = columns + 1;
      }
      else
      {
        // Update display buffer
        displayBuffer[cursorRow][cursorColumn] = (byte) string.charAt(ii);
        // The cast above keeps only the low 8 bits of each char, so a character above 0xFF shows
        // as a different byte.
        ++cursorColumn;
      }

      // When the last character of the string overflows the last row, no scroll happens and the
      // cursor column is left at the end of the row.
      if (cursorColumn > columns)
      {
        // cursorColumn rises above columns only after a \n, which sets it to columns + 1; a row
        // filled by text stops at columns and is handled at the top of the next pass. Example with
        // 2 rows: "\nX" on row 1 scrolls, then X lands at row 1, column 0.
        if (cursorRow < rows - 1 )
        {
          cursorRow += 1;
          cursorColumn = 0;
        }

        // scroll the text up if not at end of last row in string
        else if (ii != string.length()-1)
        {
          scrollBuf(1,1);
          cursorColumn = 0;
        }
        else
        {
          // A \n as the last character on the last row does not scroll; the cursor is parked at
          // columns, so with cursor update on, the next displayText scrolls on its first
          // character.
          cursorColumn = columns;
        }
      }
    }

	if (displayServState.getCursorUpdate() == true)
   	{
      debug.println("OS4690LineDisplayServiceImp.displayText:  getCursorUpdate == true" );
 	  
	  if (cursorColumn == displayServState.getDeviceColumns() - 1)
 	  {
         if (cursorRow == displayServState.getDeviceRows() - 1)
         {
         	displayServState.setCursorRow(cursorRow);
           	displayServState.setCursorColumn(cursorColumn);
       	 }
          else
          {
      		displayServState.setCursorRow(cursorRow + 1);
            displayServState.setCursorColumn(0);
      	  }
   	   }
       else
   	   {
        	displayServState.setCursorRow(cursorRow);
          	displayServState.setCursorColumn(cursorColumn + 1);
         }

   	   // These two calls replace whatever the branch above stored, so the state ends with the
   	   // loop's own row and column; after writing "AB" from (0,0) the cursor is (0,2), not (0,3).
   	   displayServState.setCursorRow(cursorRow);
       displayServState.setCursorColumn(cursorColumn);
     }
     else
     {
       // Application is controlling cursor movement
       debug.println("OS4690LineDisplayServiceImp.displayText:  getCursorUpdate == false" );
 	  
	   // With cursor update off, the cursor is returned to (0,0) rather than left where the text
	   // ended.
	   displayServState.setCursorRow(0);
       displayServState.setCursorColumn(0);
     }

     // The full buffer is sent, even if only one character changed.
     writeToDisplay();
  }

  public void displayTextAt(int row, int column, String s, int displayoption)
          throws JposException
  {
    if( (row < 0) || (row >= dDeviceRows) || (column < 0) || (column >= dDeviceColumns) )
    {
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }
  	displayServState.setCursorRow(row);
    displayServState.setCursorColumn(column);
    // The row and column are checked against the 2 x 20 display before they are stored.
    this.displayText(s,displayoption);
  }

  public void refreshWindow(int value)
          throws JposException
  {
    /* Only window 0 is supported */
    if (value != 0)
    {
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }
  }

  public void scrollText(int direction, int units)
          throws JposException
  {
  	// Only the buffer moves; the cursor is then homed to (0,0) and the whole buffer written.
  	scrollBuf(direction, units);
    displayServState.setCursorRow(0);
    displayServState.setCursorColumn(0);
    writeToDisplay();
  }

  private void scrollBuf(int direction, int units)
          throws JposException
  {
	debug.println("OS4690LineDisplayServiceImp.scrollBuf:  Entry..." );
	int rows = displayServState.getRows();
    int columns = displayServState.getColumns();

    // Each unit shifts by one position; units of 0 or less move nothing, though scrollText still
    // writes. An unknown direction throws JPOS_E_ILLEGAL with the buffer untouched.
    switch(direction)
    {
    case (LineDisplayConst.DISP_ST_UP):     /* Scroll display up */
      for (int ii = 0; ii < units; ++ii)
      {
        for (int jj = 0; jj < rows - 1; ++jj)
        {
          for (int kk = 0; kk < columns; ++kk)
          {
             // A top-down copy reads each row before it is overwritten; the vacated bottom row is
             // filled with spaces below.
             displayBuffer[jj][kk] = displayBuffer[jj+1][kk];
          }
        }

        for (int kk = 0; kk < columns; ++kk)
        {
           displayBuffer[rows - 1][kk] = (byte) 0x20;
        }
      }
      break;

    case (LineDisplayConst.DISP_ST_DOWN): /* Scroll display down */
      for (int ii=0; ii < units; ++ii)
      {
        for (int jj = rows - 1; jj > 0; --jj)
        {
          for (int kk = 0; kk < columns; ++kk)
          {
             // A bottom-up copy is needed here for the same reason, reading each row before it
             // changes.
             displayBuffer[jj][kk] = displayBuffer[jj-1][kk];
          }
        }

        for (int kk = 0; kk < columns; ++kk)
        {
           displayBuffer[0][kk] = (byte) 0x20;
        }
      }
      break;

    case (LineDisplayConst.DISP_ST_LEFT):   /* Scroll display left */
      for (int ii = 0; ii < units; ++ii)
      {
        for (int jj = 0; jj < rows; ++jj)
        {
          int kk;

          for (kk = 0; kk < columns - 1; ++kk)
             displayBuffer[jj][kk] = displayBuffer[jj][kk + 1];

          // After the shift kk equals columns - 1, so this blanks the rightmost cell.
          displayBuffer[jj][kk] = (byte) 0x20;
        }
      }
      break;

    case (LineDisplayConst.DISP_ST_RIGHT): /* Scroll display right */
      for (int ii = 0; ii < units; ++ii)
      {
        for (int jj = 0; jj < rows; ++jj)
        {
          int kk;

          for (kk = columns - 1; kk > 0; --kk)
             displayBuffer[jj][kk] = displayBuffer[jj][kk - 1];

          // kk has counted down to 0 here, so the leftmost cell is blanked.
          displayBuffer[jj][kk] = (byte) 0x20;
        }
      }
      break;

    default:
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }
  }

  protected void writeToDisplay()
          throws JposException
  {
	int offset = 0, i;
	
	debug.println("OS4690LineDisplayServiceImp.writeToDisplay:  Entry. " );
		
	DeviceInfo devInfo = this.getDeviceInfo();
	// Fixed at 40 bytes, so device rows times columns from displayServState must not exceed 40.
	devCmd.writeBuf = new byte[40];
	
	for(i =0; i< displayServState.getDeviceRows(); i++)
    {
       for( int j=0; j<displayServState.getDeviceColumns(); j++)
       {
           // Row-major layout: row 1, column 3 goes to offset 1 * 20 + 3 = 23 on a 20-column
           // display.
           offset = (i * displayServState.getDeviceColumns() + j);
           devCmd.writeBuf[offset] = displayBuffer[i][j];
       }
    }
	
    // Write the whole display buffer: option code- 04H, offset -00
    devCmd.writeOption = 4;
    // The size is the last offset plus one, 40 for 2 by 20; with zero rows or columns nothing is
    // copied and the size is 1.
    devCmd.writeBufSiz = offset +1;
    devCmd.writeFlag = (byte) 0x00;
    devCmd.writeOffset = (byte) 0x00;
    // BUSY is set just before sendCmd, which restores IDLE on both the online and the offline
    // path.
    displayServState.setState(JposConst.JPOS_S_BUSY);

    /*
     * Invoke sendCmd to write the buffer to the display            
     */
    sendCmd(2, devInfo, devCmd);    
    debug.println("OS4690LineDisplayServiceImp.writeToDisplay:  Exit. " );
  }
  
  /***************************************************************************
  * All output on the line display is sent to this routine for processing.
  * Throws when the device is offline.
  ***************************************************************************/
  private int sendCmd( int command, DeviceInfo devInfo, DevCmd devCmd) throws JposException{

	int rc = 0;
	debug.println("OS4690LineDisplayServiceImp.sendCmd:  Entry. " );
     
    // An offline device never reaches the base command. The state set to BUSY by the caller is
    // returned to IDLE on every path.
    if(devInfo.isOnline()) {
    	// Every caller here passes command 2.
    	devCmd.cmd = command;
    	// Marks the command as in progress before the base class receives it; nothing here clears
    	// the flag.
    	devCmd.cmdInProg = true;
    	devCmd.devInfo = devInfo;    	
    	try {
    	    // Failures in the base send propagate as thrown exceptions; rc stays 0 here, so the
    	    // method returns 0 whenever it returns.
    	    super.sendCommand(devCmd);
    	} finally {
    	    displayServState.setState(JposConst.JPOS_S_IDLE);
    	}
        if( rc < 0 ){
        	throw new JposException(JposConst.JPOS_E_FAILURE, rc);
        }
             
	// IDLE is restored whether or not the base sendCommand throws.
	displayServState.setState(JposConst.JPOS_S_IDLE);
        debug.println("OS4690LineDisplayServiceImp.sendCmd:  Exit. " );      	

    }
    else {
    	int jposRetCode = -1;

        // An offline display ends the call here without touching devCmd; the state goes IDLE
        // before JPOS_E_OFFLINE is thrown.
        sysRetCode = -2136997883;
        displayServState.setState(JposConst.JPOS_S_IDLE);
        throw new JposException(JposConst.JPOS_E_OFFLINE,"POS_DISPLAY_OFFLINE");

    }

    return (rc); 
  }
  
  /***************************************************************************
   * This debug routine will display the contents of the display buffer.
   ***************************************************************************/
   private void displayByteArray(byte byteArray[])
   {
     int length = byteArray.length;

     for(int ii = 0; ii < length; ++ii)
     {
        debug.println("\n   BYTE[" + Integer.toString(ii) + "] = " + Byte.toString(byteArray[ii]));   
        // The & 0xff prints the byte as unsigned, so byte -1 shows as ff rather than ffffffff.
        debug.println("   BYTE[" + Integer.toString(ii) + "] = 0x" + Integer.toHexString(byteArray[ii]&0xff));
     }
   }

   /***************************************************************************
   * Uses the displayCode and arrowCode values to select the write option
   * and buffer, then sends the command to the display.
   ***************************************************************************/
  protected void writeToGuide(int displayCode, int arrowCode, int arrowMode)
          throws JposException
  {
	debug.println("OS4690LineDisplayServiceImp.writeToGuide:  Entry. " );  
			
    DeviceInfo devInfo = this.getDeviceInfo();
	// A new 4-byte buffer each call, zeroed below on every path.
	devCmd.writeBuf = new byte[4];
	
     if (displayCode != 0)
     {
        if(arrowCode == 0)
        {
         for(int ii = 0; ii < 4; ++ii)
            devCmd.writeBuf[ii] = 0x00;

         // arrowMode picks which of the 4 bytes carries displayCode, so it must be 0 to 3, or an
         // ArrayIndexOutOfBoundsException is thrown before anything is sent.
         devCmd.writeBuf[arrowMode] = (byte) displayCode;
         // Option 65 is used when arrowCode is 0 and 66 otherwise; the buffer content is the same
         // for both.
         devCmd.writeOption = 65;
        }
        else
        {
            for(int ii = 0; ii < 4; ++ii)
            	devCmd.writeBuf[ii] = 0x00;

            devCmd.writeBuf[arrowMode] = (byte) displayCode;
            devCmd.writeOption = 66;
        }
     }
     else
     {
        for(int ii = 0; ii < 4; ++ii)
        	devCmd.writeBuf[ii] = 0x00;

        // A displayCode of 0 sends four zero bytes with option 68, ignoring arrowCode and
        // arrowMode.
        devCmd.writeOption = 68;
     }

     // All three options send the full 4 bytes from offset 0.
     devCmd.writeBufSiz = 4;
     devCmd.writeFlag = (byte) 0x00;
     devCmd.writeOffset = (byte) 0x00;
     displayServState.setState(JposConst.JPOS_S_BUSY);
     /*
     * Invoke sendCmd to write the guide to the display            
     */
    sendCmd(2, devInfo, devCmd);    
    debug.println("OS4690LineDisplayServiceImp.writeToGuide:  Exit. " );
  }

}
