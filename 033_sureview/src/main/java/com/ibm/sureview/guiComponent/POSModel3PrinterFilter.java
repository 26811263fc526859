package com.ibm.sureview.guiComponent;

public class POSModel3PrinterFilter extends POSPrinterFilter {

  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM "
    + "Restricted Materials of IBM "
    + "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003  "
    + "All Rights Reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";

  // Character commands
  private static final int ENABLE_DOUBLE_HIGH =  1;
  private static final int DISABLE_DOUBLE_HIGH = 129;
  private static final int ENABLE_DOUBLE_WIDE =  2;
  private static final int DISABLE_DOUBLE_WIDE = 130;
  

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
  public int filter(byte[] inputData, byte[][] outputData) {
    
    initFilterData( inputData, outputData );
    
    for (index = 0; index < endOfInput; index++) {
      switch (input[index]) {
      case '\r' :
      case '\n' :
        carriageReturnLineFeed();
        break;
        
      case (byte) 0x1B :
        escapeSequences();
        break;
        
      default :
        storeCharacter();
        break;
      }
    }
    
    return row;
  }
  
  /**
   * Handles the sequences started by a 1bh ascii.  Sequences that
   * change the text attributes update the modes, the others are skipped.
   */
  private void escapeSequences() {
    
    if ( dataMissing(1) )
      return;
    
    switch( input[index + 1] ) {
    // Only the enabling escape bytes are handled here; turning the modes off is done with '<' or
    // ';'.
    case (byte) 0x0E : // turn on double wide
      POSPrinterFilter.doubleWideMode = true;
      index++;
      break;

    case (byte) 0x17 : // turn on double high
      POSPrinterFilter.doubleHighMode = true;
      index++;
      break;

    case '!' :     // text attributes
      textAttributes();
      break;
      
    case 'E' :     // 0x1B,'E' => turn on bold face
      POSPrinterFilter.emphasizedMode = true;
      index++;
      break;
    case 'F' :     // 0x1B,'F' => turn off bold face
      POSPrinterFilter.emphasizedMode = false;
      index++;
      break;
    case  ':' :
      index++;
      break;
    case  'R' :
      index++;
      break;
      
    case 'G' :
    case 'M' :    
    case 'L' :     
    case 'O' :
      index++;
      break;
      
    case 'P' :  // Cut paper
    case 'Q' :
      cutPaper();
      break;
      
    case  '<' :    // Turn off double wide and double high
    case  ';' :
      POSPrinterFilter.doubleWideMode = false;
      POSPrinterFilter.doubleHighMode = false;
      index++;
      break;
    // Six bytes of the command lead the data; the data ends at a zero byte.
    case  'k' :    // Bar code - leading bytes followed by data up to a NULL
      discardBarCode(6);
      break;
      
    // This command takes two parameter bytes after the letter.
    case 'p' :
        index += 3;
        break;

    case 'q' :
        index += 2;
        break;
      
    case  '5' :
      index++;
      break;
      
    default :
      break;
    }
    
  }
  
  
  /**
   * Sets the text attributes according to the byte
   * following the ESC '!'
   */
  private void textAttributes() {
      
      if ( dataMissing(2) )
          return;

      // The top bit together with a mode bit disables the mode
      if( DISABLE_DOUBLE_HIGH == ( input[index + 2] & DISABLE_DOUBLE_HIGH ) )
          POSPrinterFilter.doubleHighMode = false;
      else if( ENABLE_DOUBLE_HIGH == ( input[index + 2] & ENABLE_DOUBLE_HIGH ) )
          POSPrinterFilter.doubleHighMode = true;
      
      // 130 is 128 plus 2, the same rule applied to double wide.
      if( DISABLE_DOUBLE_WIDE == ( input[index + 2] & DISABLE_DOUBLE_WIDE ) )
          POSPrinterFilter.doubleWideMode = false;
      else if( ENABLE_DOUBLE_WIDE == ( input[index + 2] & ENABLE_DOUBLE_WIDE ) )
          POSPrinterFilter.doubleWideMode = true;
      
      // When neither pattern matches, the mode keeps its previous value.
      index += 2;
      
  } // end textAttributes
  
}
