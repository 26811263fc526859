package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed pane UI for touch screens: each tab may have its own font, and tabs are at least
 * "tab.minHeight" high so they can be touched.
 */
public class TouchTabbedPaneUI extends BasicTabbedPaneUI
{
	/** The fonts set for single tabs (Integer index to Font). */
	protected Hashtable tabFonts = new Hashtable();

	public static ComponentUI createUI(JComponent c)
	{
		return new TouchTabbedPaneUI();
	}

	/**
	 * Sets the font of the tab at the given index.
	 */
	public void setFont(int index, Font font)
	{
		// null removes the tab's own font, so the tab falls back to the pane font.
		if (font == null)
			tabFonts.remove(Integer.valueOf(index));
		else
			tabFonts.put(Integer.valueOf(index), font);
		if (tabPane != null)
		{
			// Tab sizes depend on the font, so the layout is redone.
			tabPane.revalidate();
			tabPane.repaint();
		}
	}

	protected Font getTabFont(int index)
	{
		// Fonts follow the index, not the tab: after a tab is inserted or removed, a font stays on
		// its old index.
		Font font = (Font) tabFonts.get(Integer.valueOf(index));
		return (font != null) ? font : tabPane.getFont();
	}

	protected FontMetrics getTabMetrics(int index)
	{
		return tabPane.getFontMetrics(getTabFont(index));
	}

	protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics)
	{
		// The metrics passed in are for the pane font; the tab's own font is measured instead.
		return super.calculateTabWidth(tabPlacement, tabIndex, getTabMetrics(tabIndex));
	}

	protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight)
	{
		// The taller of the pane font and the tab font decides, then the touch minimum applies,
		// e.g. a 22 px tab is raised to a tab.minHeight of 40.
		int height = super.calculateTabHeight(tabPlacement, tabIndex, Math.max(fontHeight, getTabMetrics(tabIndex).getHeight()));
		return Math.max(height, SVProperties.getMinTabHeight());
	}

	protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title, Icon icon,
		Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean isSelected)
	{
		super.layoutLabel(tabPlacement, getTabMetrics(tabIndex), tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);
	}

	protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex,
		String title, Rectangle textRect, boolean isSelected)
	{
		// The caller passes the pane font; the tab's own font replaces it.
		Font tabFont = getTabFont(tabIndex);
		g.setFont(tabFont);
		super.paintText(g, tabPlacement, tabFont, getTabMetrics(tabIndex), tabIndex, title, textRect, isSelected);
	}
}
