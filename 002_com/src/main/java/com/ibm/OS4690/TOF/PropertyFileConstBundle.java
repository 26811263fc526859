/*
 * Maps the key DESCRIPTION to the text "DESCRIPTION=" through ListResourceBundle lookup; each
 * locale variant supplies its own text.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileConstBundle extends ListResourceBundle {

  
  public Object[][] getContents() {
    return contents;
  }
  
  
  static final Object[][] contents = new Object[][] {
    {"DESCRIPTION", "DESCRIPTION=" } //$NON-NLS-1$ //$NON-NLS-2$
  };

}
