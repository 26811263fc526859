package com.ibm.sureview.guiComponent;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;

/**
  TouchListCellRenderer is the Default Cell renderer for the 
  Touch style guide.
 */
public class TouchListCellRenderer extends DefaultListCellRenderer
{

    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    

    /**  Gets the minimum size of the Cell renderer for the list.
          @return Dimension The minimum size of the Cell Renderer.
    */
    @Override
    public Dimension getMinimumSize() {
        // The minimum is the same as the preferred size, so a layout cannot squeeze a cell below
        // the enforced height.
        return getPreferredSize();
    }
    /**  Gets the Preferred size of the Cell renderer for the list.
          @return Dimension The preferred size of the Cell Renderer.
    */
    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        
        // Only the height is raised, up to the combo box minimum; the width stays as computed from
        // the cell's text and icon.
        if(dim.height < TouchComboBoxUI.MIN_HEIGHT) {
            dim.height = TouchComboBoxUI.MIN_HEIGHT;
        }
        
    
        return dim;
    }
}
