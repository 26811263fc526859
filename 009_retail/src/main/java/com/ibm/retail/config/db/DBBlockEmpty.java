package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * This is an exception thrown anytime we have an attempt to read a block
 * off the index, and the block contains no key information.
 */

public class DBBlockEmpty extends Exception
{
  /**
   * Thrown when an index block holds no key information.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  public DBBlockEmpty ()
  {
  }
  
  public DBBlockEmpty (String string)
  {
    super (string);
  }
}
