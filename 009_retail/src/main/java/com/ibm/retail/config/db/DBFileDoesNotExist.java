package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * This exception is thrown anytime we attempt to open an underlying file that
 * does not exist, as we check before performing the open, unlike the default
 * operation of RandomAccessFile.
 */

public class DBFileDoesNotExist extends Exception
{
  /**
   * Thrown before any open is tried, since opening in "rw" mode would otherwise create the file
   * quietly.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  public DBFileDoesNotExist ()
  {
  }
  
  public DBFileDoesNotExist (String string)
  {
    super (string);
  }
}
