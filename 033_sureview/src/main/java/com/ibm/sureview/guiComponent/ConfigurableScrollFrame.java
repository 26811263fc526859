package com.ibm.sureview.guiComponent;

/**
 * ConfigurableScrollFrame represents a rectangular region of the screen
 * that has a uniform background and a scrolling area within it.
 */

public interface ConfigurableScrollFrame extends ConfigurableContainer {

  /**  Provide copyright notice  */
  public static final String copyrightNotice = 
    "Licensed Materials - Property of Examplesoft " +
    "Restricted Materials of Examplesoft " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Examplesoft Ltd. 2002, 2003  " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * Act on a selected button from this scroll pane's frame.
   * @return true if the appropriate button was found and acted upon
   */
  public boolean doActionAt(int row);

  /**
   * Set the filename to read as a list. If this scroll area is 
   * not using a file list, then the method has no effect.
   */
  public void setFileListFilename(String name);


  /**
   * Scroll this frame to the given 1-based page number.
   */
  public void setPage(int pagenum);


  /**
   * Scroll the scroll pane in the requested direction.
   * It is up to the individual scroll panes to decide how many
   * rows/lines/cells equals one unit of scrolling.
   * @param direction is CashReceiptStation.UP or
   * CashReceiptStation.DOWN on how to scroll the
   * ScrollPane.
   * @param lines is number of lines to scroll.
   */
  public void scroll(String direction, int lines);

} // ConfigurableScrollFrame
