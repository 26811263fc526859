package com.ibm.sureview.guiComponent;

import java.awt.Color;

/**
 * A touch button look that draws a pressed button in its own colours.
 */
public interface SureviewTouchButtonUI
{
	/**
	 * Sets the background of the button while it is pressed.
	 */
	public void setSelectColor(Color c);

	/**
	 * Sets the text colour of the button while it is pressed.
	 */
	public void setTextSelectedColor(Color c);
}
