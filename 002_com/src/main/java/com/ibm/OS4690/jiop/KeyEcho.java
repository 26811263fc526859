package com.ibm.OS4690.jiop;

/**
  *<p>This class provides the key-echo facility. The
  * behavior of Key-Echo depends on the current state.
  *<p>KeyEcho reacts to StateChangeEvents by enabling key echo
  * when the new state displays data and disabling it otherwise.
  *
  *<p> When a full screen table is loaded, KeyEcho also listens for
  * field events and keeps track of the function code of the
  * currently active field.</p>
*/

final class KeyEcho implements StateChangeListener, FullScreenFieldListener
{
   /**
    * Echo position and width come from the current state, or from the active field's function code
    * when the state shows data per function code.
    */
   private JIOPBackEnd jiop;
   private int          displayAreaLength;  // length of the state's data display area
   private int          dataStart; 		// per state default data start position
   private int		dataStop;		// same for stop position
   private boolean      newPrompt;
   private boolean      echo;
   private State        currentState;
   private FunctionCode currentFCode;         // function code of the active field, or null
   
   /**
     Creates a new KeyEcho instance and connects it to
     JIOP's StateTableProcessor.
   */
     KeyEcho(JIOPBackEnd jiop, StateTableProcessor stp)
     {
       this.jiop     = jiop;

      // Starts with echo on, so the first data sent clears the area before any state change
      // arrives.
      newPrompt = true;
      echo      = true;

      stp.addStateChangeListener(this);
      // Field events are followed only if a full screen table is loaded when KeyEcho is built; a
      // table loaded later is not tracked.
      if (jiop.getTableProcessor().isFullScreenTableLoaded()) {
        stp.addFullScreenFieldListener(this);
      }
   }

   public void stateChanged(StateChangeEvent se)
   {
        currentState	 = se.getState();
	if (currentState.isDataDisplayed()) {
	    jiop.debug.println("Data echo on");
	    newPrompt = true;
	    echo      = true;
	    // Data display area for this state
	    dataStart = currentState.dataDisplayStartPosition();
	    dataStop  = currentState.dataDisplayEndPosition();
	    // Inclusive range: start 21 and stop 40 give a length of 20.
	    displayAreaLength = dataStop - dataStart + 1;
	 } else {
	    // Keeps the old display area and flags, which are used again on the next data-displaying
	    // state.
	    echo = false;
	 }
   }

  /**
    New full screen field activated; remember its function code.
  */
   public void fieldActivated(FieldActivatedEvent fae) {
      // The id lookup may find no match and leave currentFCode null.
      currentFCode = (jiop.getTableProcessor())
             .getState(fae.getStateId())
	     .getValidFullScreenFunctionCodes()
	     .getFunctionCodeWithId(fae.getActivatedFunctionCodeId());
      // may be null
  }

  public void fieldDeactivated(FieldDeactivatedEvent event) { currentFCode = null;}

  public void fieldDataUpdated(FieldDataUpdatedEvent event) {}



   /**
     clear blanks the data display area.
   */
   void clear() {
/** If flag not on, do nothing */
       if (!echo) return;
	/** Formatter cleared data, so do same and update display */
        String buf = getClearBuffer();
        jiop.setPrompt(buf, getRow(buf), getColumn(buf));
   }

  /**
     sendData displays the current input field data,
     right-aligned in the data display area.
     Nothing is displayed if echo is off or the current
     function code takes data but does not display it.
   */

   void sendData() {
      /**
	Fetch current function code and the current data and format.
      */

      FunctionCode fCode = (jiop.getInputSequenceFormatter())
			          .getCurrentFunctionCode();

/** If flag not on, do nothing */
       if (!echo) return;

      // See if data is to be displayed
      if (fCode != null && !fCode.isDataPrecedesFunctionCode()
          && !fCode.isClearKey() && (fCode.isDataAllowed() || fCode.isDataRequired())
          && !fCode.isDataDisplayed()) return;
	/** Formatter sent data, so clear echo and set current field data in line */
        if (newPrompt) {
          // The first data after a new prompt blanks the whole area once, so the old prompt text
          // is removed.
          String buf = getClearBuffer();
          jiop.setPrompt(buf, getRow(buf), getColumn(buf));
          newPrompt = false;
        }
        
        String buf = (jiop.getInputSequenceFormatter())
			          .getCurrentInputField().getData();
	// Keeps the rightmost characters: with a 5-wide area, "1234567" shows as "34567".
	if ( buf.length() > getDisplayAreaLength()) {
	  buf = buf.substring( buf.length()-getDisplayAreaLength());
	}
	// Left-pads so the data is right-aligned: "12" in a 5-wide area becomes "   12".
	while ( buf.length() < getDisplayAreaLength()) {
	  buf = new StringBuffer(" ").append(buf).toString();
	}

        jiop.setPrompt(buf,getRow(buf), getColumn(buf));
   }



  /**
    updateInputArea is called when the formatter modifies
    the input data buffer.
  */
 
   void updateInputArea(String in) {
      FunctionCode fCode = (jiop.getInputSequenceFormatter())
			          .getCurrentFunctionCode();

      // See if data still clearable
      if (!echo) return;
      // Echoes when there is no function code, when the data is displayed, or for the clear key.
      if ( fCode == null || fCode.isDataDisplayed() 
	|| fCode.isClearKey()) {
        if (newPrompt) {
          String buf = getClearBuffer();
          jiop.setPrompt(buf, getRow(buf), getColumn(buf));
          newPrompt = false;
        }
        String buf = (jiop.getInputSequenceFormatter())
			          .getCurrentInputField().getData();
	// Handle modifications, which can cause the string to shrink
	int modification = in.length() - buf.length();
	if ( modification > 0) {
	  // pad with spaces so the right edges line up and the
	  // removed characters are blanked out
	  for (int i = 0; i < modification; i++) {
	    buf = new StringBuffer(" ").append(buf).toString();
	  }
	}
	if ( buf.length() > getDisplayAreaLength()) {
	  buf = buf.substring(buf.length() - getDisplayAreaLength());
	}
        jiop.setPrompt(buf,getRow(buf),getColumn(buf));
      }
   }


  /**
    getClearBuffer builds a buffer of the display area length filled with ' '.
  */
   String getClearBuffer() {
      // The length may come from the active field's maximum data length rather than the state's
      // display area.
      int i;
      int len = getDisplayAreaLength();
      StringBuffer buf = new StringBuffer(len);
      for ( i = 0; i < len; i++) buf.append(" ");
      return buf.toString();
   }

   /**
    Get Row for some hardcoded assumptions on
    DataDisplay keys.
   */
   int getRow(String buf) {
      int result = 1;  // Default is on first row
     // Without a full screen table, a 2x20 prompt is assumed and positions come from getSquare.
     if (jiop.getTableProcessor().isFullScreenTableLoaded()) { 
        FullScreenAttributes.VideoParms vp = jiop.getTableProcessor()
              .getFullScreenAttributes().getVideoParms(3);
	if (currentState.isDataDisplayedPerFCode() && currentFCode != null) {
            // Row of the active field.
            result = currentFCode.getRow();
	} else  { // Position from the state's data display area
          if ( vp.is2x20()) {
            // Counts cells from the start of the 40-cell display up to the start of the data. With
            // end position 40 and a 6-character buffer this gives 6, which is 0 whole lines plus 1
            // partial line, so the data goes on line 1.
            int usedAtTheFront = displayLineLength * numberDisplayLines - currentState.dataDisplayEndPosition() + buf.length();
            int wholeLinesToUse = usedAtTheFront / displayLineLength;
            int partialLineNeeded = (usedAtTheFront % displayLineLength) > 0 ? 1 : 0;
            int lastLineToUse = (numberDisplayLines - wholeLinesToUse) - partialLineNeeded;
	    result = ( vp.getRow() + lastLineToUse);
            // A bordered area starts one row and one column inside its origin.
            if ( vp.hasBorder()) { result++; }
	  } else {
 	    result = vp.getRow();
            if ( vp.hasBorder()) { result++; }
          }
	}
    } else {
      // Squares 1-20 are on row 1 and squares above 20 are on row 2.
      if (getSquare(buf) > 20) result = 2;
    }
      return result;
   }

   /**
    Get Column for some hardcoded assumptions on
    DataDisplay keys.
   */
   int getColumn(String buf) {
      int result;
     if (jiop.getTableProcessor().isFullScreenTableLoaded()) { 
        FullScreenAttributes.VideoParms vp = jiop.getTableProcessor()
              .getFullScreenAttributes().getVideoParms(3);
	if (currentState.isDataDisplayedPerFCode() && currentFCode != null) {
	    if ((currentFCode != null ) && currentFCode.isLeftJustified()) {
              result = currentFCode.getColumn();
            } else {
              // Right-aligns the data within the field: column 10, maximum 8 and 3 characters give
              // 15.
              result = currentFCode.getDataLengthMaximum()
                	+ currentFCode.getColumn() - buf.length();
	    }
	} else  { // Position from the state's data display area
          if ( vp.is2x20()) {
            int usedAtTheFront = displayLineLength * numberDisplayLines - currentState.dataDisplayEndPosition() + buf.length();
            // Gives the column on the line where the data starts. With 6 cells used, 20 - 6 puts
            // the data 14 columns past the origin.
            int spacesUsedOnLastLine = ((usedAtTheFront - 1) % displayLineLength) + 1;
	    result = ( vp.getColumn() + displayLineLength - spacesUsedOnLastLine);
            if ( vp.hasBorder()) { result++; }
	  } else {
 	    result = ( vp.getColumn() 
                	+ currentState.dataDisplayEndPosition() - buf.length());
            if ( vp.hasBorder()) { result++; }
          }
	}
      } else {
        int square = getSquare(buf);
      if (square <= 20) {
	result = square;
      } else {
	// Maps squares 21-40 to columns 1-20 of the second row.
	result = square - 20;
     }
    }
    return result;
   }


  /**
    getSquare assumes 2-Line prompt, with square labels.
   */
   int getSquare(String buf) {
      // Square where right-aligned data starts: stop 40 and 5 characters give 36.
      return dataStop - buf.length() + 1;
   }


  public int getDisplayAreaLength() {
     // The field's maximum data length overrides the state's width only when a field is active
     // under a per-function-code display state.
     int result = displayAreaLength;
     if (jiop.getTableProcessor().isFullScreenTableLoaded()
         && (currentState != null)
         && currentState.isDataDisplayedPerFCode()
         && (currentFCode != null)) {
          result = currentFCode.getDataLengthMaximum();
        }
        return result; 
  }

  /**
   * 2x20 geometry used by the row and column math. It must be set before the constructor body
   * runs, which holds because field initializers run first.
   */
  private int displayLineLength 	= 20;
  private int numberDisplayLines	= 2;
}
