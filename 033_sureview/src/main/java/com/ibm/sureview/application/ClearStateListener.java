package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Told when the screen clears its state (the clear key or a state change that resets input).
 */
public interface ClearStateListener extends EventListener {

	/**
	 * Called after the screen has cleared its state; no argument.
	 */
	public void processClearState();
}
