package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.transform.gen.Delimiter;

/**
 * Checks whether a parsed value is a valid delimiter field.
 */

public interface DelimiterChecker
{
  /**
   * set our context to allow us to get additional configuration parameters
   * not available through the transaction format file
   * @param environment Directory context
   */
  public void setContext(Context environment);

  /**
   * Set the Delimiter object which contains the information for this object
   * to use to validate values for this field
   * @param aDelimiter The delimiter object
   */
  public void setDelimiter(Delimiter aDelimiter);

  /**
   * Check the value read from the input.  Return true if the
   * value is a valid delimiter field and false otherwise.
   * @param value The data that was parsed and extracted from
   * the stream for this field.
   * @return boolean indicating whether the value is a valid
   * delimiter for this object.
   */
  public boolean checkValue(String value);
}
