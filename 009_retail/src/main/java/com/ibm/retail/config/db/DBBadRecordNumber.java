package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * This exception is thrown anytime a routine attempts to access a record #
 * that is not a valid Record #.
 */

public class DBBadRecordNumber extends Exception
{
  /**
   * Thrown by GetRecord, PutRecord and DeleteRecord paths when the number is past the file's
   * range.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  public DBBadRecordNumber ()
  {
  }
  
  public DBBadRecordNumber (String string)
  {
    super (string);
  }
}
