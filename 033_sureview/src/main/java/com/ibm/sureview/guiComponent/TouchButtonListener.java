package com.ibm.sureview.guiComponent;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

public class TouchButtonListener extends BasicButtonListener
{

  private static final String copyrightNotice = "Licensed Materials - Property of Acme Systems Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 (c) Copyright Acme Systems 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
  // Bounds of the button before it was pressed; while pressed, the button
  // takes on a slightly larger rectangle.
  Rectangle originalRectangle;

  public TouchButtonListener(AbstractButton b)
  {
    super(b);
  }

  /**
   * Override to enlarge the button by delta on every side while it is pressed.
   */

  public void mousePressed(MouseEvent e)
  {
    super.mousePressed(e);
    AbstractButton b = (AbstractButton)e.getSource();
    // Saved on every press; a release with no press before it would pass null to setBounds.
    originalRectangle = b.getBounds();
    // Example: bounds 10,10,80x40 become 5,5,90x50 with delta 5.
    Rectangle newR =
      new Rectangle(
        originalRectangle.x - delta,
        originalRectangle.y - delta,
        originalRectangle.width + 2 * delta,
        originalRectangle.height + 2 * delta);
    b.setBounds(newR);
  }

  /**
   * Override to restore the status quo geometrically.
   */
  public void mouseReleased(MouseEvent e)
  {
    super.mouseReleased(e);
    AbstractButton b = (AbstractButton)e.getSource();

    // Sets back the bounds saved at press time, even if the layout moved the button while it was
    // held.
    b.setBounds(originalRectangle);
  }

  int delta = 5;
  boolean lastState = false;

}
