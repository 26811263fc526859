package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

/**
ToolBarActions can be added using the Screen.setToolBarActions() functions.
*/
public interface ToolBarAction extends FAction
{
	/**
	This string is for a default toolbar action type that is synonymous to hitting the ENTER key.
	This string will be set as the action command for that toolbar command.
	*/
	public static final String ACTION_TEXT_ENTER = "ACTION_TEXT_ENTER";

	/** This string is for a default toolbar action type that is synonymous to hitting the ESC key. */
	public static final String ACTION_TEXT_ESC = "ACTION_TEXT_ESC";

	/** This item will be drawn out in the menu when the rendering style is text */
	public static final int RENDER_MODE_TEXT = 0x1;

	/** This item will be drawn out using the menu when the rendering is using the GUI */
	public static final int RENDER_MODE_GUI = 0x2;

	/** This item will be drawn out in both the text and the GUI rendering */
	public static final int RENDER_MODE_BOTH = RENDER_MODE_TEXT | RENDER_MODE_GUI;

	/** Returns the ordering index for this item */
	public int getIndex();

	/**
	Returns the text ("ENTER", "ESC", etc) that will be drawn next to item.
	Some text FActions can have non-default toolbar behaviour by using special action command strings (like ENTER and ESC).
	*/
	public String getActionCommand();

	/** Returns the rendering mode this toolbar action will work in */
	public int getRenderMode();
}
