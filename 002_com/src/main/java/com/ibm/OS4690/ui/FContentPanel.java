package com.ibm.OS4690.ui;

/**
 * Represents a panel that belongs to FRootContainer. There should only be a
 * single panel that is visible at a time. when FRootContainer.setContent() gets
 * called, it should call this method to signal show then change.
 */
public interface FContentPanel extends FContainer
{

  /**
   * FRootContainer.setContent is expected to call this when the panel becomes the shown one.
   */
  public void setActiveFContentPanel();
  
}
