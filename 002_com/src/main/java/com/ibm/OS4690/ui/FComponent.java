package com.ibm.OS4690.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/**
 * An object that implements this class can be added to an FContainer. In a GUI,
 * basically anything that is visible and not a container would implement this.
 * In general, a text/TUI UI is seen as a "watered down" GUI. This has certain
 * operations not applicable to non-graphical components such as actions and
 * listeners.
 */
public interface FComponent extends FObject
{

  /**
   * The value's type depends on the implementing component; for example, an FSelection returns
   * either an index or an object, depending on its FValue mode.
   */
  public Object getFValue();

  public void setFValue(Object value);

  public void setToolTipText(String s);

  public String getToolTipText();

  public Dimension getSize();

  public Dimension getPreferredSize();

  /**
   * The argument is a width in columns, not in pixels.
   */
  public Dimension getPreferredSizeGivenWidth(int minWidthColumns);

  public Dimension getMinimumSize();

  public Dimension getMaximumSize();

  public void setSize(int w, int h);

  public void setSize(Dimension d);

  public Point getLocation();

  public void setLocation(int x, int y);

  public void setForeground(Color c);
  
  public void setBackground(Color c);

  public void setVisible(boolean v);

  public boolean isVisible();

  public void repaint();
}
