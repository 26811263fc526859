package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

public class ToolBarActionImpl implements ToolBarAction
{
	private int index;
	private String actionCommand;
	private int renderingMode;
	private FAction action;

	public ToolBarActionImpl(int index, String actionCommand, FAction action, int renderingMode)
	{
		this.index = index;
		this.actionCommand = actionCommand;
		this.action = action;
		this.renderingMode = renderingMode;
	}

	/**
	 * With no render mode given, the action is shown in both text and GUI rendering.
	 */
	public ToolBarActionImpl(int index, String actionCommand, FAction action)
	{
		this(index, actionCommand, action, RENDER_MODE_BOTH);
	}

	/** Returns the ordering index for this item */
	public int getIndex()
	{
		return index;
	}

	/** Returns the text ("ENTER", "ESC", etc) that will be drawn next to item. */
	public String getActionCommand()
	{
		return actionCommand;
	}

	/** Returns the rendering mode this toolbar action will work in */
	public int getRenderMode()
	{
		return renderingMode;
	}

	public void performFAction(Object source)
	{
		// A null delegate makes this action do nothing, while it can still act as a labelled
		// toolbar entry.
		if (action != null)
			action.performFAction(source);
	}
}
