/*
 * Wraps an FAction so it runs with a fixed source chosen at construction and ignores the caller's
 * source; a null action does nothing.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

public class ActionSourceRedirection implements FAction {

	private Object newSource;
	private FAction action;

	public ActionSourceRedirection(Object newSource, FAction action) {
		this.newSource = newSource;
		this.action = action;
	}

	public void performFAction(Object source) {
		
		if (action != null) {
			action.performFAction(newSource);
		}

	}

}
