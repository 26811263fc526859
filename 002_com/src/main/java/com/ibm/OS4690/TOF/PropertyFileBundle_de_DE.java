/*
 * German (Germany) table with no entries; lookups fall back to the empty base table.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileBundle_de_DE extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents ;
    }
    static final Object[][] contents = {
        
        } ;
}
