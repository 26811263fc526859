/*
 * Supplies the English text for the calibration screens. Calibrate loads it by name with
 * ResourceBundle.getBundle, and the frames look up strings by key. A missing key makes getString
 * throw MissingResourceException.
 */
package com.ibm.OS4690.surepoint;

import java.util.ListResourceBundle;

//Java externalized resource class
public final class CalibrateResourceBundle extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key and its text, and getContents returns this same array. Renaming a key breaks
   * every getString call that uses the old name.
   */
  private Object[][] contents = {
    {"TITLE","Calibration"},
    {"CLICK_LEFT","Please touch the target in the lower left corner"},
    {"CLICK_RIGHT","Please touch the target in the upper right corner"},
    {"DONT_TOUCH","Calibrating, please don't touch display"},
    {"CALIBRATION_COMP","Re-IPL required to use touch display"},
    {"TOUCH_TO_START","Touch screen to choose calibration functions."},
    {"END_IF_NO_TOUCH","This utility will end if no touch is sensed within 20 seconds."},
    {"IPL","(Warning: Calibration Utility will re-IPL your system)"},
    {"TYPE_CURSOR","Touch to start Cursor Movement Test"},
    {"TYPE_TOUCH","Touch to start Calibration Utility"},
    {"RELOADING","Reloading default applications."},
    {"REIPLING","Preparing to re-IPL the system."},
    {"MOVE_POINTER","Move the pointer around to determine if it's accurate."},
    {"PRESS_DONE","Press the 'Done' button when complete."}
  };
}
