package com.ibm.OS4690.ui;

/**
 * The FSelection interface represents an FComponent that may hold one or more
 * pieces of data at all times. However, only one is selected by the user at all
 * times. This is a generalized form of an FList that is simply extended by
 * checkboxes and toggle buttons, which may be eventually extended.
 * 
 * Objects that implement this class can be interacted with in terms of their
 * objects OR in terms of position.
 */
public interface FSelection extends FComponent
{
  /**
   * Integer value that can be used as the argument to setFValueMode
   */
  public static final int FVALUE_MODE_INDEX = 1;
  
  /**
   * Integer value that can be used as the argument to setFValueMode
   */
  public static final int FVALUE_MODE_OBJECT = 2;

  /**
   * Sets what FValue means when a value is returned. That is, sometimes it
   * makes sense to have a component's Value to return a custom Object that may
   * not be the set data of the class. Other times, it is better to just return
   * the selected index of the list (as an Integer). If not implemented, the
   * default should be to return the index.
   * @param mode is the new FValue mode to set, which can basically be either a
   * "plain" selected index, as an integer, or the Object that is being
   * represented by the mode. See custom docs for all FComponents that implement
   * this interface
   */
  public void setFValueMode(int mode);
  
  /**
   * Gets the integer index that is selected in the list. The range should be
   * greater than = 0 and less than the selection Size. If this method is called
   * and no data was ever set, it would be best to return -1.
   * 
   * @return the index of the selected item as an Integer, or if no data is set,
   *         -1 in the form of an Integer
   */
  public int getSelectedIndex();

  /**
   * Sets the FAction to perform when the item at the given index is selected.
   * 
   * @param n is the index of the item
   * @param f is the FAction to perform
   */
  public void setSelectionAction(int n, FAction f);

  /**
   * Sets the FAction to perform when the given value is selected.
   */
  public void setSelectionAction(Object value, FAction f);
  
  /**
   * Sets the integer index that should be selected
   * 
   * @param index is the index that should be selected. if the index value greater
   *          than the number of elements, then an exception should be thrown.
   */
  public void setSelectedIndex(int index);

}
