/*
 * German (Germany) variant: ResourceBundle picks it for that locale and maps DESCRIPTION to
 * "BESCHREIBUNG=", keeping the trailing equals sign.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileConstBundle_de_DE extends ListResourceBundle {

  
  public Object[][] getContents() {
    return contents;
  }
  
  
  static final Object[][] contents = new Object[][] {
    {"DESCRIPTION", "BESCHREIBUNG=" } //$NON-NLS-1$ //$NON-NLS-2$
  };

}
