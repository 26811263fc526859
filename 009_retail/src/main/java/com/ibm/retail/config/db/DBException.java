package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;

/**
 * General failure of the record database (file creation, block read/write,
 * bad buffers); an I/O failure behind it is kept as the cause.
 */
public class DBException extends Exception
{
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  public DBException ()
  {
  }

  public DBException (String string)
  {
    super (string);
  }

  /**
   * Only an IOException can be given as the cause.
   */
  public DBException (String string, IOException cause)
  {
    super (string, cause);
  }
}
