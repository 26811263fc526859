/*
 * Supplies the renderer's default label text "jlabel" and an empty tool-tip string as a fixed
 * key–value table returned by getContents.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JTreeCellRendererBundle extends ListResourceBundle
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
