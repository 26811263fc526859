/*
 * French (France) table for the renderer bundle, giving the same "jlabel" text and empty tool-tip
 * as the base table.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JTreeCellRendererBundle_fr_FR extends ListResourceBundle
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
