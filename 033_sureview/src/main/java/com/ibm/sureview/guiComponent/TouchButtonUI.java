package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button UI for touch screens: a rounded button at least MIN_WIDTH by MIN_HEIGHT, filled in the
 * select color while pressed, with its text in the text selected color while pressed. A label
 * with newlines is drawn as several lines, below the icon.
 */
public class TouchButtonUI extends BasicButtonUI implements SureviewTouchButtonUI
{
	/** The smallest preferred width of a touch button ("button.minWidth"). */
	public static int MIN_WIDTH = SVProperties.getMinButtonWidth();

	/** The smallest preferred height of a touch button ("button.minHeight"). */
	public static int MIN_HEIGHT = SVProperties.getMinButtonHeight();

	/**
	 * null means no own colour: a pressed button is filled with its darker background and keeps
	 * its foreground text.
	 */
	protected Color selectColor = null;
	protected Color textSelectedColor = null;

	public static ComponentUI createUI(JComponent c)
	{
		// One UI per button, since the select colours belong to the instance.
		return new TouchButtonUI();
	}

	/**
	 * The rounded background is painted by update, so the button is not opaque.
	 */
	public void installDefaults(AbstractButton b)
	{
		super.installDefaults(b);
		// Not opaque, so Swing paints the parent behind the rounded corners.
		b.setOpaque(false);
		b.setContentAreaFilled(false);
	}

	public Dimension getPreferredSize(JComponent c)
	{
		AbstractButton b = (AbstractButton) c;
		FontMetrics fm = b.getFontMetrics(b.getFont());
		Vector lines = getLines(b.getText());
		int width = 0;
		for (int i = 0; i < lines.size(); i++)
			width = Math.max(width, fm.stringWidth((String) lines.elementAt(i)));
		// Example: two lines in a 15 px font under a 32 px icon with a 4 px gap give 2 * 15 + 32 +
		// 4 = 66 px before the insets.
		int height = lines.size() * fm.getHeight();
		Icon icon = b.getIcon();
		if (icon != null)
		{
			width = Math.max(width, icon.getIconWidth());
			height += icon.getIconHeight() + (lines.isEmpty() ? 0 : b.getIconTextGap());
		}
		Insets insets = b.getInsets();
		Dimension d = new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		// The minimum only raises the size; with the default of 0 the label size is kept.
		if (d.width < MIN_WIDTH)
			d.width = MIN_WIDTH;
		if (d.height < MIN_HEIGHT)
			d.height = MIN_HEIGHT;
		return d;
	}

	public void update(Graphics g, JComponent c)
	{
		if (c.isVisible())
		{
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// This fills the rounded shape where ComponentUI.update would fill the whole rectangle
			// of an opaque component.
			g2.setColor(c.getBackground());
			g2.fill(new RoundRectangle2D.Double(0, 0, c.getWidth(), c.getHeight(), TouchButton.ARC_WIDTH, TouchButton.ARC_HEIGHT));
			paint(g, c);
		}
	}

	/**
	 * Paints the pressed fill, then the icon and the lines of text as one block centred
	 * vertically; each line is placed by the button's horizontal alignment.
	 */
	public void paint(Graphics g, JComponent c)
	{
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		// Armed and pressed means the press is still over the button; dragging off draws it
		// released.
		if (model.isArmed() && model.isPressed())
			paintButtonPressed(g, b);

		g.setFont(b.getFont());
		FontMetrics fm = g.getFontMetrics();
		Insets insets = b.getInsets();
		int left = insets.left;
		int width = b.getWidth() - insets.left - insets.right;
		Vector lines = getLines(b.getText());
		// A disabled button with no disabled icon gets no icon space.
		Icon icon = b.isEnabled() ? b.getIcon() : b.getDisabledIcon();
		int iconHeight = (icon == null) ? 0 : icon.getIconHeight();
		int gap = (icon != null && !lines.isEmpty()) ? b.getIconTextGap() : 0;
		int blockHeight = iconHeight + gap + lines.size() * fm.getHeight();
		// Example: 60 px inside the insets and a 30 px block start 15 px below the top inset; a
		// taller block starts above it and is cut off at both ends.
		int y = insets.top + (b.getHeight() - insets.top - insets.bottom - blockHeight) / 2;

		if (icon != null)
		{
			icon.paintIcon(b, g, left + (width - icon.getIconWidth()) / 2, y);
			y += iconHeight + gap;
		}

		if (!b.isEnabled())
			g.setColor(UIManager.getColor("Button.disabledText") != null
				? UIManager.getColor("Button.disabledText") : Color.gray);
		else if (model.isArmed() && model.isPressed() && textSelectedColor != null)
			g.setColor(textSelectedColor);
		else
			g.setColor(b.getForeground());

		for (int i = 0; i < lines.size(); i++)
		{
			String line = (String) lines.elementAt(i);
			int lineWidth = fm.stringWidth(line);
			// Centre is the default, so CENTER and any other alignment keep this x.
			int x = left + (width - lineWidth) / 2;
			if (b.getHorizontalAlignment() == SwingConstants.LEFT || b.getHorizontalAlignment() == SwingConstants.LEADING)
				x = left;
			else if (b.getHorizontalAlignment() == SwingConstants.RIGHT || b.getHorizontalAlignment() == SwingConstants.TRAILING)
				x = left + width - lineWidth;
			// drawString takes the baseline, so the ascent moves the text down from the top of its
			// line.
			g.drawString(line, x, y + fm.getAscent());
			y += fm.getHeight();
		}
	}

	/**
	 * Fills the button in the select color, or a darker background when none is set.
	 */
	protected void paintButtonPressed(Graphics g, AbstractButton b)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(selectColor != null ? selectColor : b.getBackground().darker());
		g2.fill(new RoundRectangle2D.Double(0, 0, b.getWidth(), b.getHeight(), TouchButton.ARC_WIDTH, TouchButton.ARC_HEIGHT));
	}

	public void setSelectColor(Color c)
	{
		selectColor = c;
	}

	public void setTextSelectedColor(Color c)
	{
		textSelectedColor = c;
	}

	/**
	 * Returns the trimmed lines of a label split at its newlines; an empty list for no text.
	 */
	protected Vector getLines(String text)
	{
		Vector lines = new Vector();
		if (text == null || text.length() == 0)
			return lines;
		// Empty lines are dropped: "A\n\nB" gives two lines, not three.
		StringTokenizer st = new StringTokenizer(text, "\n");
		while (st.hasMoreTokens())
			lines.addElement(st.nextToken().trim());
		return lines;
	}
}
