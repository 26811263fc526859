package com.ibm.OS4690;

/**
 * A handler for character displays. Cursor positions are zero-based.
 */
public interface DisplayHandler extends DMHandler
{
  /**
   * Move to the given row, column (zero based).
   */
  public void locate(short row, short column) throws HandlerException;

  /**
   * Clear the Display.
   */
  public void clear() throws HandlerException;
}
