package com.ibm.sureview.guiComponent;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;

/**
 * A border with rounded corners drawn in two shades: the top and left side in topColor, the bottom
 * and right side in bottomColor, so the component looks raised (light top) or lowered (dark top).
 * m_w and m_h are the width and height of the corner arcs.
 * Subclasses change the look through setStroke, setColors, adjustWidth and adjustHeight.
 */
public class SIRoundedBorder extends AbstractBorder
{
	protected Color topColor = null;
	protected Color bottomColor = null;
	protected Stroke myStroke = null;
	protected int m_w;
	protected int m_h;
	protected boolean raised = true;

	public SIRoundedBorder(boolean raised)
	{
		// Arcs of 10 by 10 give insets of 10 / 2 + 2 = 7 on every side.
		this(10, 10);
		this.raised = raised;
	}

	public SIRoundedBorder(int w, int h)
	{
		m_w = w;
		m_h = h;
	}

	/**
	 * Sets the stroke the border is drawn with.
	 */
	public void setStroke()
	{
		// A width of 2 matches the two pixels that adjustWidth and adjustHeight take off, so the
		// stroke stays inside the area.
		myStroke = new BasicStroke(2f);
	}

	/**
	 * Sets the two shades from the component's background.
	 */
	public void setColors(Component c)
	{
		Color background = c.getBackground();
		if (raised)
		{
			// In the raised look the light top and left sides look lit from the top left; the
			// lowered look swaps the shades.
			topColor = background.brighter();
			bottomColor = background.darker();
		}
		else
		{
			topColor = background.darker();
			bottomColor = background.brighter();
		}
	}

	/**
	 * Returns the width of the rounded rectangle for a border of the given width; the stroke must
	 * fit inside.
	 */
	public int adjustWidth(int width)
	{
		return width - 2;
	}

	public int adjustHeight(int height)
	{
		return height - 2;
	}

	public Insets getBorderInsets(Component c)
	{
		// Half an arc plus 2 keeps content clear of the rounded corners and the stroke. E.g. an
		// arc of 10 gives 7.
		return new Insets(m_h / 2 + 2, m_w / 2 + 2, m_h / 2 + 2, m_w / 2 + 2);
	}

	public Insets getBorderInsets(Component c, Insets insets)
	{
		Insets i = getBorderInsets(c);
		insets.top = i.top;
		insets.left = i.left;
		insets.bottom = i.bottom;
		insets.right = i.right;
		return insets;
	}

	/**
	 * Draws the rounded rectangle, centred in the border area, twice: in bottomColor, then in
	 * topColor clipped to the triangle above the diagonal from the bottom left to the top right
	 * corner. The stroke stays set on the graphics.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The stroke and shades are set again on every paint, so a change of background shows on
		// the next paint.
		setStroke();
		setColors(c);
		if (myStroke != null)
			g2.setStroke(myStroke);

		int width = adjustWidth(w);
		int height = adjustHeight(h);
		// With the default adjustments this is (w - (w - 2)) / 2 = 1, a one-pixel margin on each
		// side.
		int left = x + (w - width) / 2;
		int top = y + (h - height) / 2;

		g2.setColor(bottomColor);
		// drawRoundRect covers width + 1 by height + 1 pixels, so 1 is taken off to stay inside.
		g2.drawRoundRect(left, top, width - 1, height - 1, m_w, m_h);

		Shape savedClip = g2.getClip();
		// The triangle uses the whole border area, not the rounded rectangle: top left, top right
		// and bottom left corners.
		Polygon upperLeft = new Polygon(new int[] { x, x + w, x }, new int[] { y, y, y + h }, 3);
		g2.clip(upperLeft);
		g2.setColor(topColor);
		g2.drawRoundRect(left, top, width - 1, height - 1, m_w, m_h);
		// Only the clip is restored. The stroke, colour and antialiasing stay set on the graphics.
		g2.setClip(savedClip);
	}
}
