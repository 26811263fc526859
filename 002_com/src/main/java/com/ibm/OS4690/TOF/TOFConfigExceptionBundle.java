/*
 * Base bundle with no entries, so any getString call on it throws MissingResourceException.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class TOFConfigExceptionBundle extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = new Object[][] {
        };

   }
