package com.ibm.OS4690.ui;

/**
 * this is a special extension of FInputField that is always treated as a
 * multi-line entity. It is slightly specialized to indicate this to listeners
 * that always along as potentially having multiple lines. If it is being used
 * as a text-only application, FInputArea objects do not need to have special
 * Listeners associate with them (i.e., FInputField and FInputArea will visually
 * look the same)
 */
public interface FInputArea extends FInputField
{

  /**
   * Fixes the multi-line height, which TUI renderings may ignore.
   */
  public void setRows(int rows);

  public int getRows();

}
