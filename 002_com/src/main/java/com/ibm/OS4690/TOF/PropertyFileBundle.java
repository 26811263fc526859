/*
 * Supplies an empty table, so each key lookup here throws MissingResourceException.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents ;
    }
    static final Object[][] contents = {
        
        } ;
}
