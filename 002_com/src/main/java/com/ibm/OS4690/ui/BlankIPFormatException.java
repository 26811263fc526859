package com.ibm.OS4690.ui;

/**
 * Exception class for a blank IP format exception (if a user provides no input
 * and attempts to retrieve the IP string)
 */
public class BlankIPFormatException extends NoTextNumberFormatException 
{
  /**
   * Creates the exception with no detail message.
   */
  public BlankIPFormatException() {}
  public BlankIPFormatException(String theString)
  {
    super(theString);
  }
}
