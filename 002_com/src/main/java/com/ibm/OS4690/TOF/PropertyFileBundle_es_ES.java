/*
 * Spanish (Spain) table with no entries; lookups fall back to the empty base table.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileBundle_es_ES extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents ;
    }
    static final Object[][] contents = {
        
        } ;
}
