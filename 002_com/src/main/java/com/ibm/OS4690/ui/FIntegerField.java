package com.ibm.OS4690.ui;

/**
 * This object represents a special entity that may allow for the input of an
 * integer, and is not able to contain text information.
 */
public interface FIntegerField extends FComponent
{

  /**
   * the label to show left of the input field
   */
  public void setLabel(String label);
  
  /**
   * gets the text-only label of this integer field (the label displayed
   * adjacent to the input field to specify what values should go in the
   * input field)
   */
  public String getLabel();

  /**
   * Gets the integer that was returned. A NoTextNumberFormatException exception
   * may be thrown if there was no numeric character input.
   * 
   * @return an int entered in the field, a signed 32-bit binary integer. If the
   *         integer entered has a "." in it, then it will be treated as if the
   *         digit belonged just to the left of it.
   * @exception {@link NoTextNumberFormatException}
   *              may be thrown if there are no numeric characters input by
   *              themselves into the field.
   */
  public int getIntegerValue() throws NoTextNumberFormatException;

  /**
   * Sets the integer that the FIntegerField should be displaying. If the
   * FIntegerField doesn't support a certain number, then the value will be
   * rounded. The number of digits in the integer that are displayed depends on
   * the range and the maximum columns desired by the instantiation of this
   * FIntegerField.
   * 
   * @param value
   *          is the integer value above which a certain number must be
   *          displayed (typically to the right of the label of the control)
   */
  public void setIntegerValue(int value);

  /**
   * Gets the number of columns that the graphical representation of this
   * FIntegerValue object is allowed to control. If this object is not visible
   * in a graphical form, then it should be ignored, as it will only apply to
   * text-based rendering.
   * 
   * @return the number of columns for character-oriented display that this
   *         FIntegerField was set to be displayed on.
   */
  public int getColumns();

  /**
   * Sets the number of columns that this FIntegerValue takes up. This
   * non-visually indicates the value for setting the boundaries as well (as
   * data entry is aligned to the number of column width). This method has the
   * same effect as
   * <code>setBounds(Integer.MAX_VALUE, cols);</code>.
   * 
   * @param cols
   *          is the number of columns to set. if zero or less is given, then
   *          the column value will be set to zero. if infinity is given, then
   *          the column value is set to Integer.MAX_VALUE
   */
  public void setColumns(int cols);

}
