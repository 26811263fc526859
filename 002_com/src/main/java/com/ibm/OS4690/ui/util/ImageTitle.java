package com.ibm.OS4690.ui.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * A title bar: an image (the banner) with a line of text drawn over it, placed inside the
 * insets and centred vertically. With scaleImage(true) the image is stretched to the bar's size.
 */
public class ImageTitle extends JComponent {

	private Image image;
	private String text = "";
	private Insets insets = new Insets(0, 0, 0, 0);
	private boolean scale;

	public void setImage(Image image) {
		// loads the image completely, so its size is known for the preferred size
		this.image = image == null ? null : new ImageIcon(image).getImage();
		revalidate();
		repaint();
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		repaint();
	}

	public void setInsets(Insets insets) {
		// paintComponent and getPreferredSize read the insets directly, so the value must not be
		// null.
		this.insets = insets;
		revalidate();
		repaint();
	}

	public void scaleImage(boolean scale) {
		this.scale = scale;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			if (scale)
				g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
			else
				g.drawImage(image, 0, 0, this);
		}
		g.setColor(getForeground());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		// Centres the line's height between the insets and adds the ascent to reach the baseline.
		// For example, height 40, insets 5 and 5, font height 14 and ascent 11 give 5 + (40 - 10 -
		// 14) / 2 + 11 = 24.
		int y = insets.top + (getHeight() - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getAscent();
		g.drawString(text, insets.left, y);
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		int w = insets.left + insets.right;
		int h = insets.top + insets.bottom;
		if (getFont() != null) {
			FontMetrics fm = getFontMetrics(getFont());
			w += fm.stringWidth(text);
			h += fm.getHeight();
		}
		if (image != null) {
			// Image sizes are read with this component as observer. setImage() loads the image
			// fully, so the sizes are known here.
			w = Math.max(w, image.getWidth(this));
			h = Math.max(h, image.getHeight(this));
		}
		return new Dimension(w, h);
	}
}
