/*
 * Holds no entries, so getString on any key through this bundle throws MissingResourceException.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileListBundle extends ListResourceBundle {

  
  public Object[][] getContents() {
    return contents;
  }
  
  
  static final Object[][] contents = new Object[][] {
  };

}
