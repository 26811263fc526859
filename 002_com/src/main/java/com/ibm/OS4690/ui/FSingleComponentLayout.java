package com.ibm.OS4690.ui;

import java.awt.Dimension;

/**
 * The FSingleComponentLayout simply allows for a single component to be
 * displayed on a container. This is behaves like WindowLayout, where the
 * component is resized ("stretched") to fit that entire area of the container
 * it is in. Only the first component of the container is laid out.
 */

public class FSingleComponentLayout implements FLayoutManager {

	public void layoutContainer(FContainer target) {
		FComponent c[] = target.getFComponents();
		// Any components after the first one are neither positioned nor sized.
		if (c.length > 0) {
			c[0].setLocation(0, 0);
			// Stretches the first component to fill the container exactly.
			c[0].setSize(target.getSize());
		}
	}

	public Dimension minimumLayoutSize(FContainer target) {
		FComponent c[] = target.getFComponents();
		// An empty container reports its own current size as both its minimum and its preferred
		// size.
		if (c.length > 0) return c[0].getMinimumSize();
		else return target.getSize();
	}

	public Dimension preferredLayoutSize(FContainer target) {
		FComponent c[] = target.getFComponents();
		if (c.length > 0) return c[0].getPreferredSize();
		else return target.getSize();
	}
}
