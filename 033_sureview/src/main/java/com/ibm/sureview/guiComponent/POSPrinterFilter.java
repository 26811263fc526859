package com.ibm.sureview.guiComponent;

/**
 * Filters keep their parse state in fields, so one instance must not filter two inputs at once.
 */
public abstract class POSPrinterFilter implements POSPrinterCodes {

  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM "
    + "Restricted Materials of IBM "
    + "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003  "
    + "All Rights Reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";

  /**
   * Applications communicate with the printer by a series of ascii
   * escape sequences and commands.  The printer handles these commands and
   * sequences, as appropriate, and prints the result.
   *
   * This method attempts to mimic this.  It atempts to handle the commands
   * and sequences that are handled by the printer so that the program
   * is presented the same data that the printer presents.
   *
   * @param inputData - the ascii characters sent to the printer
   * @param outputData - the data that appears in the printer ouput
   * @return the number of lines in the outputData
   */
  public abstract int filter( byte[] inputData, byte[][] outputData );
  
  protected void initFilterData( byte[] inputData, byte[][] outputData ) {
    
    endOfInput = inputData.length;
    output = outputData;
    input = inputData;
    nextTab = 0;
    index = 0;
    row = 0;
    
    initLeftMarginOfRow();
    // Column 0 of the first row is set to 0 so an empty input still reads as an empty first row.
    output[row][0] = 0;
  } // end initFilterData
    
  protected void initLeftMarginOfRow() {
    // The row starts with leftMargin spaces, and col ends on the first column after them.
    for (col = FIRST_DATA_COL; col < leftMargin + FIRST_DATA_COL; col++ )
      output[row][col] = (byte) ' ';
  }
  protected void carriageReturnLineFeed() {
    // Move to the next line
    if ( QUIT == incrementRow() )
      return;
    // ADD_LINE marks the new row as a line feed even if nothing is later written to it.
    output[row][ROW_LENGTH_INDEX] = ADD_LINE;
  } // end carriageReturnLineFeed
  
  protected void cutPaper() {
    output[row][ROW_LENGTH_INDEX] = PAPER_CUT;
    if ( QUIT == incrementRow() )
      return;
    
    // The byte after a cut command is consumed along with it.
    index++;  // Skip the byte that follows
  } // end cutPaper
  
  protected void storeCharacter() {
    // NOTE:  row and col indexes are modified in this method!
    // This is not a good excuse for not using zero based indexes,
    // but it does make it easier to catch bugs.
    
    if ( (SPACE <= input[index]) && (input[index] <= 126) ) {
      
      // output[row][ROW_LENGTH_INDEX] is the length of the data
      output[row][col] = input[index];
      
      // Lower case letters are printed as upper case whenever any of the three modes is on.
      if ( ( emphasizedMode || doubleWideMode || doubleHighMode)
           && ( 'a' <= output[row][col] && output[row][col] <= 'z' ) ) {
        output[row][col] -= 32;
      }

      if ( QUIT == incrementCol() )	// End of row
         return;

      // Double wide characters take two columns; the padding space is skipped when the character
      // just wrapped to a new row.
      if ( doubleWideMode  && FIRST_DATA_COL != col ) {
          output[row][col] = SPACE;
          if ( QUIT == incrementCol() )	// End of row
              return;
      }
    }
            
  } // end storeCharacter

  
  protected boolean incrementRow() {
    // NOTE:  row and col indexes are modified in this method!
    // This is not a good excuse for not using zero based indexes,
    // but it does make it easier to catch bugs.
    
	  if (row + 1 >= MAX_LINES) {
		  index = endOfInput;		// Slice the rest of the bytes.
		  return QUIT;
	  }
	  
	  row++;
	  initLeftMarginOfRow();
      col = FIRST_DATA_COL;
	  
	  for (col = FIRST_DATA_COL; col < leftMargin + FIRST_DATA_COL; col++ )
	    output[row][col] = SPACE;
      
      // Initialize the number of characters in the row
      output[row][ROW_LENGTH_INDEX] = 0;
    
      nextTab = 0;
	  
	  return CONTINUE;
  } // end incrementRow


  protected boolean incrementCol() {
		  
	  // The length recorded is the last column written, which equals the number of columns used
	  // since data starts at column 1.
	  output[row][ROW_LENGTH_INDEX] = col;

	  col++;
	  // After column 38 the text wraps to the next row.
	  if ( col > MAX_CHARS )
          return incrementRow();
	  else
	  	  return CONTINUE;
  } // end incrementCol
  

  /**
   * Skips a bar code command: the leading bytes of the command and
   * the bar code data up to and including the terminating zero byte.
   * @param bytes2discard number of bytes to skip before the bar code data
   */
  protected void discardBarCode( int bytes2discard ) {

	  // The leading bytes plus at least one data byte must be present.
	  if ( dataMissing(bytes2discard + 2) )
		  return;

	  index += bytes2discard;

	  // The loop stops at the zero byte; if none is found index ends on the last byte, and the
	  // filter loop ends the input.
	  while ( index < endOfInput - 1) {
		  if ( 0 == input[++index] )
			  return;
	  }
	  
  } // end discardBarCode

  /**
   * Determines if fewer than the needed bytes follow the current index.
   * If so, the rest of the input is skipped.
   * @param neededBytes is the number of bytes needed after the current one
   * @return true when the needed bytes are missing
   */
  protected boolean dataMissing(int neededBytes) {

	  // For example, with 10 bytes and index 7, two needed bytes are present but three are not.
	  if ( index >= ( endOfInput - neededBytes ) ) {
		  index = endOfInput;    			// don't process any more
		  return true;
	  }
	  return false;

  } // end dataMissing


  protected int index = 0;                  // index of the next byte to process
  protected byte row = 0;                   // Next row to write
  protected byte col = FIRST_DATA_COL;      // Next col to write
  protected int endOfInput = 0;        // Processing cannot continue past this index (the input length)
  protected int nextTab = 0;           // Index to the next tab
  
  protected byte[] input = null;       // input array for filter
  protected byte[][] output = null;    // output array for filter
  
  protected static final boolean CONTINUE = true;
  protected static final boolean QUIT     = false;
  
  protected static final byte ROW_LENGTH_INDEX = 0;		// Where in the array to store the length of the row
  protected static final byte FIRST_DATA_COL = 1;       // Where in the array to store the first character
  
  protected static int charsPerLine = CHARS_PER_LINE - 2;	// Number of characters allowed in a line of text in this configuration

  /**
   * Modes are static and not reset by initFilterData, so they carry over between jobs and between
   * filters.
   */
  protected static boolean emphasizedMode		= false;
  protected static boolean doubleHighMode		= false;
  protected static boolean doubleWideMode		= false;
  
  // Shared between filters
  protected static int leftMargin     = 0;		// number of whitespace characters to the left of the leading data
  
}
