package com.ibm.OS4690.ui.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.RenderingHints;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import javax.swing.JButton;

/**
 * A button drawn as an ellipse (a circle when its width equals its height); only points inside
 * the ellipse hit it. Menus built with style 0 use it.
 */
public class RoundButton extends JButton {

	public RoundButton() {
		// The button paints its own oval, so the default rectangular fill and focus mark are
		// turned off.
		setContentAreaFilled(false);
		setFocusPainted(false);
	}

	/**
	 * Wide enough for the text, and at least as wide as high.
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Adds half the height to both sizes and keeps the width at least the original height. For
		// example, text needing 60×20 gives 70×30.
		int w = Math.max(d.width + d.height / 2, d.height);
		return new Dimension(w, d.height + d.height / 2);
	}

	protected void paintComponent(Graphics g) {
		// Antialiasing is set on a copy, so the label drawn by super.paintComponent does not get
		// the hint.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getModel().isArmed() ? getBackground().darker() : getBackground());
		// The minus one keeps the oval inside the bounds, so its right and bottom edges are not
		// clipped.
		g2.fillOval(0, 0, getWidth() - 1, getHeight() - 1);
		g2.dispose();
		// Called after the fill, so the label lands on top of the oval.
		super.paintComponent(g);
	}

	protected void paintBorder(Graphics g) {
		g.setColor(getForeground());
		g.drawOval(0, 0, getWidth() - 1, getHeight() - 1);
	}

	public boolean contains(int x, int y) {
		return new Ellipse2D.Float(0, 0, getWidth(), getHeight()).contains(x, y);
	}
}
