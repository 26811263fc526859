package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * This exception is thrown anytime an exact duplicate key insert is attempted.
 */

public class DBDuplicate extends Exception
{
  /**
   * Thrown when a key that is exactly the same is inserted.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  public DBDuplicate ()
  {
  }
  
  public DBDuplicate (String string)
  {
    super (string);
  }
}
