package com.ibm.OS4690.ui;

/**
 * This object allows for the implementation of a toolbar, if the GUI/text UI
 * supports it. If not, the interface shall not be drawn to the GUI, but it may
 * be still kept track of by the Library.
 * 
 * An FToolbar has only the special functionality of being drawn with the
 * toolbar (if the library is supported).
 */
public interface FToolBar extends FComponent
{

  /**
   * Labels identify the actions; removeAction takes the same label to find the one to drop.
   */
  public void addAction(String label, int buttonAlign, FAction actionToPerform);
  
  public void removeAction(String label);
  
}
