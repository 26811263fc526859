package com.lanretro.itools.javax.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * A label whose text is broken into lines at spaces so that it fits the label's width.
 * The text is a constrained property: vetoable change listeners may refuse a new text.
 */
public class JWrappingLabel extends JComponent {

	private String text;
	private int alignment;

	public JWrappingLabel() {
		this("", SwingConstants.LEFT);
	}

	/**
	 * @param alignment SwingConstants.LEFT (0), CENTER or RIGHT: how each line is placed.
	 */
	public JWrappingLabel(String text, int alignment) {
		this.text = text;
		this.alignment = alignment;
		setOpaque(false);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) throws PropertyVetoException {
		String old = this.text;
		fireVetoableChange("text", old, text);
		this.text = text;
		firePropertyChange("text", old, text);
		revalidate();
		repaint();
	}

	/**
	 * The lines of the text for the given width in pixels: words are moved to the next line when
	 * the current one would be wider.
	 */
	private Vector lines(FontMetrics fm, int width) {
		Vector result = new Vector();
		String t = text == null ? "" : text;
		int start = 0;
		while (start < t.length()) {
			int end = t.indexOf('\n', start);
			String para = t.substring(start, end < 0 ? t.length() : end);
			StringBuffer line = new StringBuffer();
			String[] words = para.split(" ");
			for (int i = 0; i < words.length; i++) {
				String candidate = line.length() == 0 ? words[i] : line + " " + words[i];
				if (line.length() > 0 && fm.stringWidth(candidate) > width) {
					result.addElement(line.toString());
					line = new StringBuffer(words[i]);
				} else {
					line = new StringBuffer(candidate);
				}
			}
			result.addElement(line.toString());
			start = end < 0 ? t.length() : end + 1;
		}
		return result;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(getForeground());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		Insets in = getInsets();
		int width = getWidth() - in.left - in.right;
		Vector lines = lines(fm, width);
		int y = in.top + fm.getAscent();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int x = in.left;
			if (alignment == SwingConstants.CENTER)
				x += (width - fm.stringWidth(line)) / 2;
			else if (alignment == SwingConstants.RIGHT)
				x += width - fm.stringWidth(line);
			g.drawString(line, x, y);
			y += fm.getHeight();
		}
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet() || getFont() == null)
			return super.getPreferredSize();
		FontMetrics fm = getFontMetrics(getFont());
		Insets in = getInsets();
		int width = getWidth() > 0 ? getWidth() - in.left - in.right : fm.stringWidth(text == null ? "" : text);
		return new Dimension(width + in.left + in.right,
				lines(fm, width).size() * fm.getHeight() + in.top + in.bottom);
	}
}
