package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;

import java.io.InputStream;

/**
 * User exit Interface
 * <BR> User exit for determining the template that will be used to
 * parse the incoming transaction log.
 */
public interface UserExitParser
{
  /**
   * set our context to allow us to get additional configuration parameters
   * not available through the transaction format file
   * @param environment Directory context
   */
  public void setContext(Context environment);

  /**
   * Read the input stream and determine which template should be
   * used to parse it
   * @param input Stream to be read
   * @return Template to use
   */
  public String determineTemplate(InputStream input);

}
