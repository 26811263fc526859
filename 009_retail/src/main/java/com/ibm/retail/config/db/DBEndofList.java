package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * This exception is thrown anytime we attempt to retrieve a key from the current list
 * by subscript that does not exist.
 */


public class DBEndofList extends Exception
{
  /**
   * Thrown when a key is asked for by a subscript past the end of the current list.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  public DBEndofList ()
  {
  }
  
  public DBEndofList (String string)
  {
    super (string);
  }
}
