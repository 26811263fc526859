/*
 * A scroll pane whose viewport holds a GUIFContainer. FLayout calls and FComponent add, remove and
 * listing calls go to that inner container, which owns the layout and the cached component list.
 * Horizontal scrolling is turned off, so only vertical scrolling appears when needed.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FLayoutManager;

import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * FContentPanel Swing implementation.
 */
public class GUIFContentPanel extends JScrollPane implements FContentPanel
{
	private GUIFContainer content;
	/**
	 * Kept apart from the inner container's own FValue.
	 */
	private Object fval = "FContentPanel";

	public GUIFContentPanel()
	{
		content = new GUIFContainer();
		this.setViewportView(content);
		this.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
	}

	public Object getFValue()
	{
		return fval;
	}

	public void setFValue(Object value)
	{
		this.fval = value;
	}

	public void setFLayout(FLayoutManager layout)
	{
		content.setFLayout(layout);
	}

	public FLayoutManager getFLayout()
	{
		return content.getFLayout();
	}

	public void add(FComponent component)
	{
		content.add(component);
	}

	public void remove(FComponent component)
	{
		content.remove(component);
	}

	public FComponent[] getFComponents()
	{
		return content.getFComponents();
	}

	public void setActiveFContentPanel()
	{
	}

	public Dimension getPreferredSizeGivenWidth(int availableWidth)
	{
		return null;
	}
}
