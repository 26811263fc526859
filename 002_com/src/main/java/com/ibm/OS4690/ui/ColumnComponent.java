package com.ibm.OS4690.ui;

/**
 * Objects that implement this interface represent FComponents that can be
 * vertically aligned for display in an FColumnLayout. They can be queried for
 * the range of column widths that they would be willing to be displayed with,
 * and then set which column they are to be aligned to.
 */
public interface ColumnComponent {

  /**
   * Returns whether or not this Component is to be considered for column
   * alignment by the FColumnLayout
   */
  public boolean isColumnCapable();

  /**
   * Gets the column offsets that this component would like to align with for
   * display. An array of integer values (in column increments) must be returned
   * by this method by this method and returned to the FColumnLayout (if either
   * the FColumnLayout initiates the request or the interfaceController. There
   * should be at least one column/int in this array (to line up with), with an
   * increasing range.
   * 
   * The default behavior for this is to return an offset by the user-provided
   * setting. This means that out of the box, the component says that its only
   * needs zero columns to offset from its aligned component, just list any
   * offset would.
   * 
   * @param i
   *          is the index of the minimum column width this component can take.
   *          The index is 0 for the first range.
   */
  public int getColumnWidth(int i);

  /**
   * Sets the column location of the component. The FColumnLayout of the
   * component that implemented this interface would have gotten the maximum
   * column width and determined accordingly where to align the component(s) so
   * the actual column that the components will start is an absolute number in
   * relation to the FContainer they are contained in. This method does not
   * determine which component's actual column location was selected (and this
   * class complies with that data). It simply SUGGESTS one.
   */
  public void setColumnLocation(int index, int actualColumn);
}
