package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * The UI painter to use to paint a <code>TouchComboBox</code>. The renderer used for the popup list is obtained from
 * the GUIComponentFactory, and the minimum height is kept at least MIN_HEIGHT.
 */
public class TouchComboBoxUI extends MetalComboBoxUI
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Systems Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 (c) Copyright Acme Systems 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
  /**
   * Static and never set here, so it is 0 unless set elsewhere, which leaves the minimum height
   * unchanged.
   */
  public static int MIN_HEIGHT;
  public static int MIN_WIDTH;

  public static ComponentUI createUI(JComponent c)
  {
    return new TouchComboBoxUI();
  }

  /**
   * Overridden to use the factory in order to "configure" (physical characteristics) the listCellRenderer
   */
  protected ListCellRenderer createRenderer()
  {
    return FactoryTable.getGUIComponentFactory().makeTouchListCellRenderer();
  }

  public Dimension getMinimumSize(JComponent c)
  {
    // Only the height is raised; the width from the Metal UI is kept and MIN_WIDTH is not used.
    Dimension dim = super.getMinimumSize(c);

    if (dim.height < MIN_HEIGHT)
    {
      dim.height = MIN_HEIGHT;
    }
    return dim;
  }

}
