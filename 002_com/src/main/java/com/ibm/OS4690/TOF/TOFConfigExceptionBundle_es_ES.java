/*
 * Spanish (Spain) bundle with no entries, so every key lookup falls back to the family's parents.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class TOFConfigExceptionBundle_es_ES extends ListResourceBundle {

	   public Object[][] getContents() {
	      return contents;
	   }

	   static final Object[][] contents = new Object[][] {
	      };

}
