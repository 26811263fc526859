package com.ibm.OS4690.ui;

import java.awt.Dimension;

/**
 * Simple interface to allow for layout of GUI container widgets. Components can
 * implement this to provide a custom layout method.
 */

public interface FLayoutManager {

	/**
	 * Returns the minimum size to display an FContainer without cutting off any part
	 * of the FContainer's required viewable area.
	 */
	public Dimension minimumLayoutSize(FContainer target);

	/**
	 * Returns the preferred size to display an FContainer such that the Container
	 * will look best.
	 */
	public Dimension preferredLayoutSize(FContainer target);

	/**
	 * Layout the container
	 */
	public void layoutContainer(FContainer target);

}
