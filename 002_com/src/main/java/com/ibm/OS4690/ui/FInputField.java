package com.ibm.OS4690.ui;

/**
 * The FInputField class is much like the FLabel class in that it displays text.
 * However, it is more like FIntegerField in that it receives input only.
 * 
 * FInputField may be in two types of modes: single-line mode or multiline mode.
 * This is a preference, especially if this object extends FInputArea, which is
 * always in multiple line mode.
 */
public interface FInputField extends FComponent
{

  public String getLabel();

  /**
   * This label is display text next to the field; the user's input is read through getText
   * instead.
   */
  public void setLabel(String label);

  /**
   * Gets the input from this label
   */
  public String getText();

  /**
   * sets the text to display in this field (the user input)
   * 
   * @param text
   *          String of text to show as the input
   */
  public void setText(String text);

  /**
   * Gets the number of columns that this FInputArea object is allowed to wrap.
   * This does NOT refer to the number of rows (which are typically undefined
   * for sizing). This usually applies only for text rendering, and may be
   * ignored for graphical displays.
   * 
   * @return the number of columns that have been set for display in this
   *         component, much like a JTextField might be set up to allow for a
   *         certain number of "visible" columns (i.e. text of characters)
   */
  public int getColumns();

  /**
   * sets the number of columns (character width) demanded by this FInputArea.
   * This mainly affects the default display size of the FInputField, as well as
   * the text rendering size (if implemented for certain display systems) This
   * method has the same effect as
   * <code>setBounds(Integer.MAX_VALUE, cols);</code>.
   * 
   * @param cols
   *          is the number of columns to set
   */
  public void setColumns(int cols);
  
  /**
   * Sets whether this field supports multiple lines of text (scrolling) or just
   * a single line (no scrolling). If not changed, the default should be for no
   * scrolling. If this method is used for FInputArea, it is always scrolling
   * (the setting is ignored)
   * 
   * @param exp
   *          is whether the FInputField should allow for multiple lines or not
   */
  public void setExpandable(boolean exp);
  
  /**
   * Sets whether this input field can actually be modified by the user or if it
   * is only a text display
   * @param b is the new setting
   */
  public void setEditable(boolean b);
  
}
