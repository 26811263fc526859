/*
 * Paints a rounded, bevel-style border for buttons on top of the inherited SIRoundedBorder. The
 * top and bottom colors come from the component's background and its pressed state. After the
 * inherited painting, an extra rounded outline in the background color is drawn just inside the
 * border.
 */
package com.ibm.sureview.guiComponent;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;

public class TouchButtonBorder extends SIRoundedBorder
{

  private static final String copyrightNotice = "Licensed Materials - Property of Acme Systems Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 (c) Copyright Acme Systems 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  public TouchButtonBorder()
  {
    super(6, 6);
  }

  public TouchButtonBorder(int w, int h)
  {
    super(w, h);
  }

  public void setStroke()
  {
    // A 4-pixel stroke with round caps and bevelled joins, stored in the inherited stroke field.
    myStroke = new BasicStroke(4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);
  }

  /**
   * Uses a darker top and brighter bottom while the button is pressed, the reverse otherwise.
   */
  public void setColors(Component c)
  {
    AbstractButton b = (AbstractButton)c;
    ButtonModel model = b.getModel();

    // The colors flip only when the model is both armed and pressed. A press dragged off the
    // button (pressed but not armed) keeps the raised look: brighter top, darker bottom.
    if (!model.isArmed() || !model.isPressed())
    {
      topColor = c.getBackground().brighter();
      bottomColor = c.getBackground().darker();
    }
    else
    {
      topColor = c.getBackground().darker();
      bottomColor = c.getBackground().brighter();
    }
  }

  public int adjustWidth(int width)
  {
    // Integer division: with m_w 5, a width of 100 becomes 98.
    return width - m_w / 2;
  }

  public int adjustHeight(int height)
  {
    return height - m_h / 2;
  }

  /**
   * Paints the rounded border, then a rounded rectangle in the background color just inside it.
   */
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
  {

    Graphics2D g2 = (Graphics2D)g;
    // The stroke is saved before the inherited painting so that the inner outline is drawn with
    // the caller's stroke, not the one left behind by the inherited painting.
    Stroke savedStroke = g2.getStroke();

    super.paintBorder(c, g, x, y, w, h);

    g2.setStroke(savedStroke);
    g2.setColor(c.getBackground());
    // The outline uses the same 20 by 20 arc sizes as TouchButton.
    g2.drawRoundRect(x + 1, y + 1, w - 1, h - 1, TouchButton.ARC_WIDTH, TouchButton.ARC_HEIGHT);

  }
}
