package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * This exception is thrown anytime we attempt to read a record, that has
 * been deleted.
 */

public class DBDeleted extends Exception
{
  /**
   * Thrown by non-internal reads that find the DBBlank deleted marker in a record.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  public DBDeleted ()
  {
  }
  
  public DBDeleted (String string)
  {
    super (string);
  }
}
