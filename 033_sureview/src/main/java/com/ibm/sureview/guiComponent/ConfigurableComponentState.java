package com.ibm.sureview.guiComponent;

/**
 * A snapshot of a configurable component's settings, taken by saveInternalState.
 */
public interface ConfigurableComponentState
{
	/**
	 * Puts the component back into the state captured by the snapshot.
	 */
	public void restoreComponent();
}
