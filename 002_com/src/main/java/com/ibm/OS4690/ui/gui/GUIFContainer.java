/*
 * A Swing panel whose AWT layout is handed, through an inner wrapper, to a replaceable
 * FLayoutManager that starts as FVerticalLayout. Components are added and removed as FComponents.
 * Each change clears a cached FComponent array, which getFComponents rebuilds on demand from the
 * panel's children. Add and remove also validate the panel, so the FLayoutManager runs again at
 * once. The FValue is only a stored object, which starts as the text "FContainer".
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FVerticalLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * GUIFContainer is a JPanel that holds FComponents and lays them out
 * with an FLayoutManager.
 */
public class GUIFContainer extends JPanel implements FContainer
{
	private Object fval = new String("FContainer");
	private FLayoutManager layout;
	private FComponent[] components;
	private GUIFContainer _this = this;

	public GUIFContainer()
	{
		// The wrapper is installed once and reads the layout field on every pass, so setFLayout
		// can swap layouts later without touching the Swing layout.
		this.setLayout(new LayoutWrapper());
		setFLayout(new FVerticalLayout());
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
		this.layout = layout;
	}

	public FLayoutManager getFLayout()
	{
		return this.layout;
	}

	public void add(FComponent component)
	{
		super.add((Component) component);
		// Dropping the cache makes the next getFComponents call include the new child.
		this.components = null;
		this.validate();
	}

	public void remove(FComponent component)
	{
		super.remove((Component) component);
		this.components = null;
		this.validate();
	}

	public void removeAll()
	{
		// Clears the cache like add and remove, but does not validate the panel.
		super.removeAll();
		this.components = null;
	}

	public FComponent[] getFComponents()
	{
		if (this.components == null)
		{
			Component[] comps = super.getComponents();
			this.components = new FComponent[comps.length];
			for (int i = 0; i < components.length; i++)
			{
				// Every child must implement FComponent, or this cast throws ClassCastException.
				components[i] = (FComponent) comps[i];
			}
		}
		return this.components;
	}

	private class LayoutWrapper implements LayoutManager
	{
		public void layoutContainer(Container parent)
		{
			if (layout != null)
			{
				// Passes the outer panel rather than the parent argument, because FLayoutManager
				// works on an FContainer.
				layout.layoutContainer(_this);
			}
		}

		public Dimension minimumLayoutSize(Container parent)
		{
			if (layout != null)
			{
				return layout.minimumLayoutSize(_this);
			}
			else
			{
				// Only layout is null here, so report the panel's current size, as a
				// container without a layout manager does.
				return parent.getSize();
			}
		}

		public Dimension preferredLayoutSize(Container parent)
		{
			if (layout != null)
			{
				return layout.preferredLayoutSize(_this);
			}
			else
			{
				return parent.getSize();
			}
		}

		public void removeLayoutComponent(Component comp) {}
		public void addLayoutComponent(String name, Component comp) {}
	}

	public Dimension getPreferredSizeGivenWidth(int availableWidth)
	{
		return null;
	}
}
