/*
 * German (Germany) table for the renderer bundle, with the same two keys and values as the base
 * table.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JTreeCellRendererBundle_de_DE extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents ;
    }
    static final Object[][] contents = {
        { "JTreeCellRenderer_text", "jlabel" },
        { "JTreeCellRenderer_toolTipText", "" }
        } ;
}
