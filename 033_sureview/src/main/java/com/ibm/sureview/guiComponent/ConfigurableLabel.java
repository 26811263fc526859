package com.ibm.sureview.guiComponent;

import java.awt.Color;

/**
 * A configurable text label placed on a screen or frame.
 * @see ConfigurableLabelImpl
 */
public interface ConfigurableLabel extends ConfigurableGUIComponent
{
	/**
	 * Sets the background, e.g. to the one of the frame that holds the label.
	 */
	public void setBackground(Color background);
}
