package com.ibm.retail.di.transform;

import java.net.URL;

/**
 * Class loader that turns backslashes in resource names into forward slashes.
 */
public class DIJAXBClassLoader extends ClassLoader{
  static String  COPYRIGHT  = "\n\n(C) Copyright Example Corp. 2002.\n\n";
  /**
   * Resource lookups use forward slashes, so backslashes in names are turned into '/' before the
   * parent lookup.
   */
  public URL getResource(String name) {

    String newName = name.replace('\\','/');
    return super.getResource(newName);
  }
  
}
