package com.ibm.OS4690.ui;

/**
 * An FToggle object represents a list of two options that can either be
 * selected or not. This is a cross between an FCheckbox and a list of two
 * items (but given a better graphical icon and visual context). An FList
 * object with two selections has a great deal in common with a toggle, but not
 * everything.
 * 
 * If FActions are set for the true and false values of an FToggle, the
 * respective action(s) will be performed when the toggle is clicked, depending
 * on what the current state is of the toggle. This means that a single FAction
 * is, at most, performed when an FToggle is clicked.
 */
public interface FToggle extends FSelection
{

  /**
   * this TRUE constant can be used in setSelectionAction and getSelectionIndex
   */
  public static final int TRUE = 0;
  
  /**
   * this FALSE constant can be used in setSelectionAction and getSelectionIndex
   */
  public static final int FALSE = 1;
  
    /**
     * gets the label that is present or description of the toggle. In a GUI,
     * this may just be a caption to display next to the toggle. In an text
     * interface, this is most likely a small phrase to be prefixing the
     * right/leftward options. For a toggle, this label is considered to be
     * merely visual ornamentation and should never be altered or appropriated
     * for personal use (i.e. position checking)
     * 
     * @return a String that briefly summarizes what the toggle is doing
     */
    public String getLabel();

    /**
     * gives a "title" to this FToggle which will be visually displayed next to
     * the buttons or controls for itself. an FToggle usually represents two
     * values, one for "on" and one for "off" which are usually called "true"
     * and "false" (i.e. value returned by calling isSelected)
     * 
     * @param label
     *            is the text or String to display next to this object.
     */
    public void setLabel(String label);

    /**
     * Returns whether this FToggle is in its "on" state or "off" state.
     */
    public boolean isSelected();

    /**
     * Sets the "on" status of this button.
     * 
     * @param b
     *            is whether the button should be set to the "on" state or not
     */
    public void setSelected(boolean b);

}
