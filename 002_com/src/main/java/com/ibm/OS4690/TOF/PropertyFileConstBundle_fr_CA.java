/*
 * Canadian French variant; it maps DESCRIPTION to the same "DESCRIPTION=" text as the base bundle,
 * so lookups match either way.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileConstBundle_fr_CA extends ListResourceBundle {

  
  public Object[][] getContents() {
    return contents;
  }
  
  
  static final Object[][] contents = new Object[][] {
    {"DESCRIPTION", "DESCRIPTION=" } //$NON-NLS-1$ //$NON-NLS-2$
  };

}
