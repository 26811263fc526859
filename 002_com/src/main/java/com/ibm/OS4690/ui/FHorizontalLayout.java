package com.ibm.OS4690.ui;

import java.awt.Dimension;

public class FHorizontalLayout implements FLayoutManager {
	public Dimension minimumLayoutSize(FContainer target) {
		// The minimum width is the sum of the children's minimum widths, and the height is the
		// tallest child's minimum height.
		int width = 0;
		int height = 0;
		FComponent c[] = target.getFComponents();
		for (int i = 0; i < c.length; i++) {
			Dimension min = c[i].getMinimumSize();
			height = Math.max(height, min.height);
			width += min.width;
		}
		return new Dimension(width, height);
	}
	
	public Dimension preferredLayoutSize(FContainer target) {
		int width = 0;
		int height = 0;
		FComponent c[] = target.getFComponents();
		for (int i = 0; i < c.length; i++) {
			Dimension min = c[i].getPreferredSize();
			height = Math.max(height, min.height);
			width += min.width;
		}
		// Adds 40% of horizontal slack; for example, children whose preferred widths sum to 100
		// give a preferred width of 140.
		return new Dimension((int)(width * 1.4), height);
	}

    /**
     * Lay out the horizontal layout. This is done by laying components in a row.
     * First setSize is called on each component to its preferred size, then
     * the space is broken up into a bunch of equal sized blocks with one
     * component in each block.
     */
    public void layoutContainer(FContainer target) {
        // t is never used.
        int t = 0;
        int l = 0;
        int w = 0;
        int h = 0;
        int x = 0, y = 0;
        FComponent comps[] = target.getFComponents();

        for (int i = 0; i < comps.length; i++) {
            // revert back to recommended size
            comps[i].setSize(comps[i].getPreferredSize());
            // If the component is taller than the container, then make it fit
            if (comps[i].getSize().height > target.getSize().height)
                comps[i].setSize(comps[i].getSize().width, target.getSize().height);

            // find horizontal and vertical total size
            w += comps[i].getSize().width;
            h = Math.max(h, comps[i].getSize().height);
        }
        
        // If components do not fit, then shrink them so they do
        if (w > target.getSize().width) w = shrinkToFit(target.getSize().width, w, comps);

        // spread the remaining horizontal space evenly around the components
        l = comps.length == 0 ? 0 : (((target.getSize().width) - w) / (comps.length * 2));
        if (l < 0) l = 0;
        x = l;

        // determine vertical offset accordingly
        if (h < target.getSize().height) y = (target.getSize().height - h) / 2;
        
        for (int i = 0; i < comps.length; i++) {
            comps[i].setLocation(x, y);
            x += comps[i].getSize().width + 2 * l;
        }
    }

    private int shrinkToFit(int withIn, int cur, FComponent components[]) {
        for (int i = 0; i < components.length; i++) {
            // how much can this component shrink?
            int s = components[i].getSize().width - components[i].getMinimumSize().width;
            if (s > 0) {
                // only try to shrink by a certain percentage amount (breaks up the shrinkage, in case it's all the shrinkage needed)
                s = (int)(s * 0.75) + 1;
                components[i].setSize(components[i].getSize().width - s, components[i].getSize().height);
                // okay, it's that much closer to fitting
                cur -= s;
            }
        }
        // return the new total width
        return cur;
    }
}
