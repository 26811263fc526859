/*
 * Danish (Denmark) variant: a ResourceBundle lookup of DESCRIPTION in this locale yields
 * "BESKRIVELSE=" instead of the base text.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileConstBundle_da_DK extends ListResourceBundle {

  
  public Object[][] getContents() {
    return contents;
  }
  
  
  static final Object[][] contents = new Object[][] {
    {"DESCRIPTION", "BESKRIVELSE=" } //$NON-NLS-1$ //$NON-NLS-2$
  };

}
