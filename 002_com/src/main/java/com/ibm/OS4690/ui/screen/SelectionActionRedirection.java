/*
 * FAction that forwards to the action at the selection's selected index, passing a fixed source
 * instead of the selecting component.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FSelection;

public class SelectionActionRedirection implements FAction
{
	private FAction[] actions;
	private Object newSource;

	public SelectionActionRedirection(Object newSource, FAction[] actions)
	{
		this.newSource = newSource;
		this.actions = actions;
	}

	public void setActions(FAction[] actions)
	{
		this.actions = actions;
	}

	public void performFAction(Object source)
	{
		if (source != null) // The source may be null
		{
			// The source must be an FSelection; a null entry at that index does nothing.
			if (actions[((FSelection)source).getSelectedIndex()] != null)
				actions[((FSelection)source).getSelectedIndex()].performFAction(newSource);
		}
	}
}
