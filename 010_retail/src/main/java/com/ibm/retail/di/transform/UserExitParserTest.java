package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;

import java.io.InputStream;

/**
 * Test user exit for determining the template that will be used to
 * parse the incoming transaction log.
 */
public class UserExitParserTest implements UserExitParser
{

  /**
   * set our context to allow us to get additional configuration parameters
   * not available through the transaction format file
   * @param env Directory context
   */
  public void setContext (Context env)
  {
  }

  /**
   * Read the input stream and determine which template should be
   * used to parse it
   * @param input Stream to be read
   * @return Template to use
   */
  public String determineTemplate (InputStream input)
  {
    // This always returns the template "Robin" and never reads the stream, so the stream position
    // is unchanged.
    System.out.println("The User Exit Test Class was called, returning type 'Robin'");
    return new String("Robin");
  }

}
