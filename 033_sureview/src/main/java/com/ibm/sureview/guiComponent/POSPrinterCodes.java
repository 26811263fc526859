package com.ibm.sureview.guiComponent;

/**
 * Interface for constants used by the methods that handle point of sale 
 * printing.
 */
public interface POSPrinterCodes {

  public static final String copyrightNotice =
    "Licensed Materials - Property of IBM "
    + "Restricted Materials of IBM "
    + "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003  "
    + "All Rights Reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";
    
  public static final int CHARS_PER_LINE      =  40;       // Number of characters on a line
  /**
   * Two of the 40 characters per line are not kept, leaving 38 printable columns.
   */
  public static final int MAX_CHARS           =  ( CHARS_PER_LINE - 2 ); // Number of printable columns kept per row
  public static final int MAX_LINES           =  50;       // Number of lines to keep in storage buffer
  /**
   * 255 and 254 are stored in a row's length column as markers, so a real length never reaches
   * them.
   */
  public static final byte PAPER_CUT          =  (byte) 255; // Represents a cut of the paper
  public static final byte ADD_LINE			  =  (byte) 254; // Represents the addition of a new line with nothing else (no <LF>).
  public static final byte SPACE              =  (byte) ' ';
  
} // end interface POSPrinterCodes
