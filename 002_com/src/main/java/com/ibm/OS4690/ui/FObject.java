package com.ibm.OS4690.ui;

/**
 * An object that implements the FObject interface is a non-graphical component
 * that is interested in communicating with the Java 4690 GUI Library. The
 * Java 4690 GUI Library may both deal with text-oriented interfaces and
 * graphical user interface. What is important about an object that implements
 * FObject is that it is not running in a graphical environment
 */
public interface FObject
{
  
  /**
   * This is the closest thing to a disable method in a non-graphical context
   */
  public void setEnabled(boolean enable);
 
  /**
   * Returns whether the object is user-controllable at a higher level outside
   * of the FGUI library
   */
  public boolean isEnabled();
      
}
