package com.ibm.sureview.guiComponent;

/**
 * Filter for the A4610 printer.
 */
public class POS4610PrinterFilter extends POSPrinterFilter {

	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM "
			+ "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	private static final int MAX_TABS = 5;			// Number of tab stops kept
   
    // Escape sequence bits (combined in the print mode byte)
    private static final int EMPHASIZED_BIT     =    8;
    private static final int DOUBLE_HIGH_BIT    =   16;
    private static final int DOUBLE_WIDE_BIT    =   32;
   
    // Magic numbers
    private static final int MAX_MSG_NUMBER		=   25;
    private static final int MAX_MSG_LENGTH		=   80;
    private static final int DEFAULT_DOTS_PER_PRINTER_CHAR =10;
    private static final int DEFAULT_DOTS_PER_PRINTER_SPACE = 3;
    
    // Vars used in calculating tab positions and margins
    private static int dotsPerPrinterChar  = DEFAULT_DOTS_PER_PRINTER_CHAR;
    private static int dotsPerPrinterSpace = DEFAULT_DOTS_PER_PRINTER_SPACE;

    // Varaibles used in defaulting to tab characters and printing
    // predefined messages
    private static int tabs[] = new int[MAX_TABS];
    private static byte[][] preDefinedMessages = null;

    /**
     * Applications communicate with the printer by a series of ascii
     * escape sequences and commands.  The printer handles these commands and
     * sequences, as appropriate, and prints the result.
     * This method attempts to mimic this.  It atempts to handle the commands
     * and sequences that are handled by the printer so that the program
     * is presented the same data that the printer presents.
     *
     * @param inputData - the ascii characters sent to the printer
     * @param outputData - the data that appears in printer output
     * @return the number of lines in the outputData
     * @see #horizontalTab()
     */
	public int filter( byte[] inputData, byte[][] outputData ) {

		initFilterData( inputData, outputData );
		
		// Each case consumes the bytes of its command by advancing index; the loop's own increment
		// then steps past the last byte of the command.
		for (index = 0; index < endOfInput; index++) {
			switch (input[index]) {
				case '\r' :
				case '\n' :
					carriageReturnLineFeed();
					break;

				case '\f' :
					cutPaper();
					break;

				case '\t' :
					horizontalTab();
					break;

				// Escape commands take a varying number of parameter bytes, so the handler decides
				// how far index moves.
				case (byte) 0x1B :		// ESCAPE
					x1BSequences();
					break;

				case (byte) 0x1D :
					x1DSequences();
					break;

				case (byte)0x10:	// DLE
					// DLE commands carry two parameter bytes, which are skipped without output.
					index += 2;
					break;
					
				case (byte) 0x04:	// End of Transmission
					x04Sequences();
					break;

				default :
					storeCharacter();
					break;
			}
		}

		// row is zero based and points at the row still being filled, so a partly filled last row
		// is not counted.
		return row;
	}
	
    // ==================================================
    private void x04Sequences() {
    // ==================================================
    /*
     * Handle the ascii sequences that begin with <EOT><ESC>.
     * <eot><x1B><'#'> - erase a flash eprom sector; erasing the text
     * block deletes the preDefined messages.
     * All other handled sequences are skipped.
     */
		if (dataMissing(1))
			return;

		// Only <EOT><ESC> sequences are recognized; a lone EOT is skipped like any other command
		// byte.
		if ((byte) 0x1B == input[index + 1]) {
			if (dataMissing( 2 ))
				return;

			switch (input[index + 2]) {
				case '#' :
					eraseFlashEPROMSector();
					break;

				case ')' :
					index += 3;
					break;

				case '4' :
					index += 6;
					break;

				case 'I' :
					index += 2;
					break;

				case 'M' :
					index += 5;
					break;

				case 'S' :
					index += 3;
					break;

				default :
					;		// ignore
			}
		}

	}


	private void eraseFlashEPROMSector() {

		if ( dataMissing(3) )
			return;

		// Only sector 2 drops the stored messages; any other sector number is skipped without
		// effect.
		if (input[index + 3] == 2)		// sector holding the predefined messages
			preDefinedMessages = null;
		index += 3;
	}


	// ===============================================
	private void horizontalTab() {
	// ===============================================

		if (nextTab < 0 || nextTab >= tabs.length)
			return;

		// spaceCount is doubled in double wide mode, but the loop below counts tabs[nextTab], so
		// the doubled value is not used.
		int spaceCount = tabs[nextTab];
		if (POSPrinterFilter.doubleWideMode)
			spaceCount += spaceCount;

		for (int j = 0; j < tabs[nextTab]; j++) {
			output[row][col] = SPACE;
			if (QUIT == incrementCol())
				return;
			// Reaching the first data column means the row wrapped, so the tab stops there and
			// nextTab is left for the new row.
			if (FIRST_DATA_COL == col)
				return;

		}

		// Each tab consumes one stop, so a sixth tab on the same row is ignored.
		nextTab++;
	}

	
	// ===============================================
	private void x1BSequences() {
	// ===============================================

		if ( dataMissing(1) )
			return;

		switch( input[index + 1] ) {

			case ' ' :
			case '"' :
			case '%' :
			case '+' :
			case '-' :
			case '3' :
			case '<' :
			case 'C' :
			case 'H' :
			case 'J' :
			case 'U' :
			case 'V' :
			case '_' :
			case 'a' :
			case 'd' :
			case 't' :
				// These commands take one parameter byte, skipped along with the command letter.
				index += 2;
				break;

			case '.' :
			case '1' :
			case '2' :
			case '5' :
			case '7' :
				// These commands have no parameter; only the command letter is skipped.
				index++;
				break;
				
			case 'f' :
				index += 3;
				break;

			case '&' :		// ignore the rest of the input
				index = endOfInput;
				break;
				
			case '\'' :
				if ( dataMissing(2) )
					return;
				// The byte after the command letter gives a count; for example a count of 10 skips
				// 15 bytes beyond the escape.
				index += 5 + (input[index + 2] & 0xFF);
				break;

			case '!' :
				setPrintMode();
				break;

			case 'c' :
				x1B63Sequences();
				break;
			
			case '$' :
				setLeftMarginPosition();
				break;
			
			case 'D' :
				setHorizontalTab();
				break;

			case 'G' :
				if ( dataMissing(2) )
					return;
				POSPrinterFilter.emphasizedMode = ( 0 == input[index + 2] ) ? false : true;
				index += 2;
				break;
			
			case 'h' :
				if ( dataMissing(2) )
					return;
				POSPrinterFilter.doubleHighMode = ( 0 == input[index + 2] ) ? false : true;
				index += 2;
				break;
				
			case 'W' :
				if ( dataMissing(2) )
					return;
				POSPrinterFilter.doubleWideMode = ( 0 == input[index + 2] ) ? false : true;
				index += 2;
				break;
			
			case '*' :
				if ( dataMissing(4) )
					return;

				// Skip the bit image data that follows the command <0x1b><'*'><m><b1><b2> ...
				int bitmapByteCount = (input[index + 3] & 0xFF) * (input[index + 4] & 0xFF) * 8;

				index += bitmapByteCount + 4;
				break;

			case '\\' :
				setRelativePosition();
				break;

			case 'm' :	// Cut paper
				cutPaper();
				break;

			default :
				break;
		}

		return;
	}


    private void setPrintMode() {
        // Must be an <ESC><'!'><pm>
        // see the printer manual for descriptions of the print mode(pm)

		if ( dataMissing(2) )
			return;

        // Each mode is set from its own bit; for example pm=40 turns on emphasized and double wide
        // and turns off double high.
        POSPrinterFilter.emphasizedMode = ( 0 != (input[index + 2] & EMPHASIZED_BIT  ) ) ? true : false;
        POSPrinterFilter.doubleHighMode = ( 0 != (input[index + 2] & DOUBLE_HIGH_BIT ) ) ? true : false;
        POSPrinterFilter.doubleWideMode = ( 0 != (input[index + 2] & DOUBLE_WIDE_BIT ) ) ? true : false;
        index += 2;
    }

    
    private void setLeftMarginPosition() {
        // Must be an <ESC><'$'><nH><nL>
        // the position is given in printer dots

		if ( dataMissing(3) )
			return;

        leftMargin = calcPosition( input[index + 2], input[index + 3]);
        index += 3;
    }


	private void setHorizontalTab() {
	// <ESC><'D'>[<c0><c1><c2>..<cn><'^@'>]

		if ( dataMissing(3) )
			return;

		// All tab stops are cleared before the new list is read, so stops from an earlier command
		// never remain.
		nextTab = tabs.length;
		while (nextTab > 0)
			tabs[--nextTab] = 0;		// zero it

		index += 2;
		while( index < endOfInput ) {

			// A zero byte followed by another zero ends the list; a single zero is taken as part
			// of a position.
			if ( 0 == input[index] ) {
                if ( dataMissing(1) )
                    return;
                if ( 0 == input[++index] )
                    return;
			}

			if ( nextTab < tabs.length )
				tabs[nextTab++] = calcPosition( input[index - 1], input[index] );

			index++;
		}

	}

    private void setRelativePosition() {
        // Must be an <ESC><'\'><nH><nL>
        // the position is given in printer dots

		if ( dataMissing(3) )
			return;

        int relativePosition = calcPosition( input[index + 2], input[index + 3]);
        // The target column is capped at 37, the last column that calcPosition can return.
        relativePosition = Math.min( 37, relativePosition + POSPrinterFilter.leftMargin );
        
        do {
            // Once the cursor has passed the target, col is placed one past it and the command
            // bytes are consumed.
            if (col > relativePosition) {
                col = (byte) (relativePosition + 1);
                index += 3;
                return;
            }
            output[row][col] = SPACE;
        } while (QUIT != incrementCol());
        
    }
	
    private void x1B63Sequences() {
    /*
     * Skip the <0x1b> <'c'> <n> <value> sequences
     */
		if ( dataMissing(2) )
			return;

        // Only values 0, 1 and 4 of n are skipped; for any other n just the ESC is consumed.
        switch( input[index + 2] ) {
            case '1':
            case '4':
            case '0':
                index += 3;
                break;
        }
    }
    
	// ===============================================
	private void x1DSequences() {
	// ===============================================

		if ( dataMissing(1) )
			return;

		switch( input[index + 1] ) {

			case 'f' :			// font selection
			case 'w' :
				index += 2;
				break;

			case 'h' :
				index += 2;
				break;

			case 'H' :
				index += 2;
				break;

			case 'k' :
                discardBarCode( 2 );
				break;

			case '/' :
				index += 3;
				break;

			case ':' :
				// <GS><':'><n> ... <data to store as a message> ... <GS><':'>
				storePredefinedMessages();
				break;

			case '^' :
				// Print predefined message, and move to the next line.
				printPredefinedMessages();
				break;

			case '*' :
                if ( dataMissing(4) )
                    return;
				// Skip the bit image data that follows the command <GS> <'*'> <m> <b1> <b2> ...
				int bitmapByteCount = (input[index + 3] & 0xFF) * (input[index + 4] & 0xFF) * 8;

				index += bitmapByteCount + 4;
				break;
				
			default :
				break;
		}

		return;
	}


	// --------------------------------------------------
	private void storePredefinedMessages() {
	// --------------------------------------------------
	    /*
	     * <GS> <':'> <n> <x> <data to store as a message> <GS> <':'>
	     * where n = the message number
	     */
		if ( dataMissing(4) )
			return;

		// The message number is a signed byte, so values above 127 become negative and are
		// rejected below.
		int messageNumber = input[index + 2];
		int charIndex = FIRST_DATA_COL;		// The 0th entry will be the total length of this row

		if (null == preDefinedMessages) {
			// Row 0 and column 0 are allocated but not used for text; column 0 of each row holds
			// its length.
			preDefinedMessages = new byte[MAX_MSG_NUMBER + 1][MAX_MSG_LENGTH + 1];
			for (int i = 0; i <= MAX_MSG_NUMBER; i++)
				preDefinedMessages[i][ROW_LENGTH_INDEX] = 0;
		}

		index += 3;			// skip past preamble
		while (index < endOfInput) {

			// A <GS><':'> pair ends the message; a GS that is not followed by ':' is stored as
			// data.
			if (input[index] == (byte) 0x1D) {
                if ( dataMissing(1) )
                    return;
				if (input[index + 1] == ':')
				{
                    index++;
                    break;
                }
			}

			// Bytes beyond MAX_MSG_LENGTH, or for a number out of range, are read and discarded.
			if (0 <= messageNumber && messageNumber <= MAX_MSG_NUMBER && charIndex <= MAX_MSG_LENGTH) {
				preDefinedMessages[messageNumber][ROW_LENGTH_INDEX] = (byte) charIndex;
				preDefinedMessages[messageNumber][charIndex++] = input[index];
			}
			index++;
		}
	}


	// --------------------------------------------------
	private void printPredefinedMessages() {
	// --------------------------------------------------
	    /*
	     * Print predefined message, and move to the next line.
	     * command:  <GS> <'^'> <n> ... Only the single byte is used.
	     */
		if ( dataMissing(2) )
			return;

		if ( null != preDefinedMessages ) {

			int msgNum = input[index + 2];

			// Message 0 is never printed, although storePredefinedMessages accepts it.
			if ( 0 < msgNum && msgNum <= MAX_MSG_NUMBER
				&&  0 < preDefinedMessages[msgNum][ROW_LENGTH_INDEX] ) {

				for (int j = FIRST_DATA_COL; j <= preDefinedMessages[msgNum][ROW_LENGTH_INDEX]; j++) {

					output[row][col] = preDefinedMessages[msgNum][j];
					if ( QUIT == incrementCol() )	// end of row
						return;

					// In double wide mode each character is followed by a space, unless the
					// character just wrapped to a new row.
					if ( POSPrinterFilter.doubleWideMode  && FIRST_DATA_COL != col ) {
						output[row][col] = SPACE;
						if ( QUIT == incrementCol() )	// end of row
							return;
					}
				}

				incrementRow();
			}
		}

		index += 2;
	}


    private int calcPosition( byte inputData1st, byte inputData2nd ) {

        // Positions arrive as high and low bytes in printer dots; 130 dots divided by 13 dots per
        // character gives column 10.
        int pos = (256 * inputData1st + inputData2nd) / ( dotsPerPrinterChar + dotsPerPrinterSpace );
        pos = Math.max( 0, pos ); 	// at least start of line
        // The result is clamped to 0 through 37 so it stays inside the kept columns.
        pos = Math.min( 37, pos );
        return pos;
    }

}
