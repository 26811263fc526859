package com.ibm.retail.linux.stnj.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * Glass pane of the STNJ frame: while visible it covers the wizard with its (translucent)
 * background colour and takes the mouse and key input, so the wizard cannot be used while work is
 * in progress.
 */
public class StnjGlassPane extends JComponent
{
	public StnjGlassPane()
	{
		// Not opaque, so what lies beneath is painted first and a translucent background lets the
		// wizard show through.
		setOpaque(false);
		// The default colour has alpha 0, so the pane is invisible until a caller sets another
		// background.
		setBackground(new Color(0f,0f,0f,0f));
		// Listeners make the pane the target of mouse events, so they do not reach the wizard.
		addMouseListener(new MouseAdapter(){});
		addMouseMotionListener(new MouseAdapter(){});
		// While visible the pane holds the focus, so typed keys do not reach the wizard.
		addKeyListener(new KeyAdapter(){});
		// Without this, Tab and Shift-Tab would move the focus off the pane and back into the
		// wizard.
		setFocusTraversalKeysEnabled(false);
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
			requestFocusInWindow();
	}

	protected void paintComponent(Graphics g)
	{
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
