/*
 * French (Canada) table for the renderer bundle, with the same two keys and values as the base
 * table.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JTreeCellRendererBundle_fr_CA extends ListResourceBundle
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
