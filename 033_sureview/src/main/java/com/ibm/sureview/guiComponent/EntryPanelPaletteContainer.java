/*
 * A plain JPanel with a BorderLayout and an empty border: no top inset, 5 pixels on the left and
 * right, and a bottom inset equal to SVProperties.getMinTabHeight().
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

// Container for the entry panel; its bottom border leaves room for the minimum tab height.
public class EntryPanelPaletteContainer extends JPanel
{
     private static final String copyrightNotice = 
             "Licensed Materials - Property of Acme " +
             "Restricted Materials of Acme " +
             "5799-RQQ, 5639-N74 " +
             "(c) Copyright Acme Corp. 1997, 2003  All Rights Reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure " +
             "restricted by GSA ADP Schedule Contract with Acme Corp.";

     /**
      * Read once when the class is initialized, so every instance shares the value in effect at
      * that time.
      */
     private static final int BOTTOM_BORDER = SVProperties.getMinTabHeight();
     private static final int TOP_BORDER = 0;
     private static final int LEFT_BORDER = 5;
     private static final int RIGHT_BORDER = 5;

     public EntryPanelPaletteContainer()
     {
        super();
        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(TOP_BORDER, LEFT_BORDER, BOTTOM_BORDER, RIGHT_BORDER));
     }
}
