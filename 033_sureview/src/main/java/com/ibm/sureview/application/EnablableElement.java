package com.ibm.sureview.application;

/**
 * An element of the layout that an action can enable or disable.
 */
public interface EnablableElement {

	public boolean isEnabled();

	/**
	 * Actions switch the element with this; isEnabled reports the current setting.
	 */
	public void setEnabled(boolean enabled);
}
