package com.ibm.OS4690.ui;

/**
 * This is a visual display component to show text to the user. This is different
 * from a text field in that the user may not enter text into this field to
 * perform some alphanumeric operation. The library does not have dependencies on
 * this as a swing-like object, and so it may be freely drawn on the GUI, not
 * taking into explicit account character representation. But like its name, the
 * canvas should not be modified by the user, the graphical library should allow
 * for sizing it to be the proper size such that the entire string would be
 * displayed.
 * 
 * Default columns should be strictly observed: the # of characters to be
 * displayed by this class should take precedence on the sizes of themselves.
 * This is because FContainers are best positioned to guess the centering of the
 * columns(i.e. the preferred "tab" widths for a column of input fields)
 * 
 * The number of columns is exactly one integer greater than the smallest
 * integer input for which the entire string is displayed.
 * 
 * It is possible to have a "scrolling" FList type of object. The text is still
 * displayed within a certain number of columns, but the text length is
 * unlimited and if scrolled through can be mapped to a certain display.
 */
public interface FLabel extends FComponent
{

  /**
   * Returns the displayed text; for a label, this is the text itself and not a caption.
   */
  public String getLabel();

  /**
   * Sets the text to be shown in full, sized to the column count described in the class comment.
   */
  public void setLabel(String text);

  /**
   * if applicable, sets the number of columns for this class display divided
   * into. negative numbers should be treated as "dynamic" columns, i.e. at any
   * given time the number of columns is just the number of characters in the
   * String. The largest positive integer would be acceptable, yet it should
   * throw an IllegalArgumentException as it will not fit in the window very
   * well.
   */
  public void setColumns(int columns);

  /**
   * Can return a negative value, which marks a dynamic column count.
   */
  public int getColumns();
}
