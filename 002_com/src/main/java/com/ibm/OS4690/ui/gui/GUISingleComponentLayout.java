package com.ibm.OS4690.ui.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * The AWT counterpart of FSingleComponentLayout: the first component of the container is
 * stretched to fill the container (inside its insets); any others are not laid out.
 */
public class GUISingleComponentLayout implements LayoutManager {

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public void layoutContainer(Container target) {
		if (target.getComponentCount() > 0) {
			Insets in = target.getInsets();
			// The first component gets the whole area inside the insets. Later components keep
			// whatever bounds they already had.
			target.getComponent(0).setBounds(in.left, in.top,
				target.getWidth() - in.left - in.right, target.getHeight() - in.top - in.bottom);
		}
	}

	public Dimension minimumLayoutSize(Container target) {
		// Minimum and preferred sizes come from the first component alone and leave out the
		// insets. With no component, the container's current size is returned.
		if (target.getComponentCount() > 0) return target.getComponent(0).getMinimumSize();
		else return target.getSize();
	}

	public Dimension preferredLayoutSize(Container target) {
		if (target.getComponentCount() > 0) return target.getComponent(0).getPreferredSize();
		else return target.getSize();
	}
}
