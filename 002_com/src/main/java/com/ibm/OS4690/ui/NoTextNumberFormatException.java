package com.ibm.OS4690.ui;

/**
 * <code>NoTextNumberFormatException</code> is thrown when a text is tried
 * to be converted to a Number of a different type and there is no text.
 *
 * @see NumberFormatException
 * @see Number
 */
public class NoTextNumberFormatException extends NumberFormatException
{
  /**
   * Constructs an <code>NoTextNumberFormatException</code> with no detail message.
   */
  public NoTextNumberFormatException() 
  {
    // Thrown when there is no text to convert into a number.
    super();
  }

  /**
   * Constructs an <code>NoTextNumberFormatException</code> with the
   * specified detail message.
   *
   * @param s the detail message.
   */
  public NoTextNumberFormatException( String s )
  {
    // The message is passed on unchanged as the detail message.
    super( s );
  }
}
