/*
 * Canadian French variant holds no entries, so each key lookup falls back to the base bundle.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileListBundle_fr_CA extends ListResourceBundle {

  
  public Object[][] getContents() {
    return contents;
  }
  
  
  static final Object[][] contents = new Object[][] {
  };

}
