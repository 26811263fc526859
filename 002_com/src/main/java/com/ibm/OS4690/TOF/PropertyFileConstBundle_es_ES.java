/*
 * Spanish (Spain) variant: ResourceBundle picks it for that locale and maps DESCRIPTION to
 * "DESCRIPCIÓN=", keeping the trailing equals sign.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileConstBundle_es_ES extends ListResourceBundle {

  
  public Object[][] getContents() {
    return contents;
  }
  
  
  static final Object[][] contents = new Object[][] {
    {"DESCRIPTION", "DESCRIPCIÓN=" } //$NON-NLS-1$ //$NON-NLS-2$
  };

}
