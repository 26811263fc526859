package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToolBar;

/**
Defines a class with basic functionality like screen activation, menu, title and message display.
<P>

<CODE>void setTitle(String title)</CODE> Method can be used to set the title for the screen.<BR>
It is possible to set a toolbar action that will be activated when the screen is displayed. This is done using the
<CODE>void setScreenActivationAction(FAction action)</CODE> Method.<BR>
It is similarly possible to set a toolbar action that will be activated when the screen is closed using the
<CODE>void setScreenDeactivationAction(FAction action)</CODE> Method.<BR>
<P>
*/

public interface Screen
{
	/**
	 * Option values are single bits, so they can be ORed together, e.g. YES_NO_OPTION is 0x6 and
	 * YES_NO_CANCEL_OPTION is 0xE.
	 */
	static final public int OK_OPTION = 0x1;
	static final public int YES_OPTION = 0x2;
	static final public int NO_OPTION = 0x4;
	static final public int CANCEL_OPTION = 0x8;

	static final public int YES_NO_OPTION = YES_OPTION | NO_OPTION;
	static final public int YES_NO_CANCEL_OPTION = YES_OPTION | NO_OPTION | CANCEL_OPTION;

	/** Return the title of the Screen. */
	String getTitle();

	/** Set a new title for the Screen. */
	void setTitle(String arg1);

	/** Returns the screen id. */
	String getScreenID();

	/** Set a new screen id for the Screen. */
	void setScreenID(String screenID);

	/**
	Shows this screen on the screen or deactivates it.
	Screens may take control of the screen for an extended period of time.
	When one screen calls activateScreen, it is expected that the calling
	Screen is waiting on an event found in an action of the new screen.
	The receiving screen could again show another screen,
	when it is done, it should call activateScreen(false) to return control
	to the previous screen.  If your ScreenActivationAction does not deactivate
	the screen, your program might prevent control from returning to the previous
	screen.
	
	@param activate true for screen activation, false for screen deactivation
	*/
	void activateScreen(boolean activate);

	/** Shows a non-critical message to the user. */
	void showInfoMessage(String arg1);

	/** Shows an error message to the user. */
	void showErrorMessage(String arg1);

	/** Requests user-confirmation for an action.  Returns are defined by the
	YES_NO_CANCEL_OPTION, etc.  The options specify which choices should be displayed.*/
	int confirm(String message, int options);

	/**
	Sets the action to be performed when the screen gets activation, previous screen action will be overwritten. <BR>

	@param activationAction the action that is to be performed, when the screen gets the focus;<BR>
	Can be <CODE>null</CODE>.
	*/
	void setScreenActivationAction(FAction activationAction);

	/**
	Sets the action to be performed when the screen gets deactivation/closed, previous screen action will be overwritten. <BR>

	@param deactivationAction the action that is to be performed, when the screen gets deactivated/closed;<BR>
	Can be <CODE>null</CODE>.
	*/
	void setScreenDeactivationAction(FAction deactivationAction);

	/**
	Sets the actions to be performed when toolbar item is activated.
	Only actions that match the current rendering menu will be added
	to the toolbar.  If the same screen gets drawn by different
	rendering menus (eg. if the user switches from Text to GUI),
	this screen must be set with different data for each rendering mode.
	Old actions will be removed.
	Set this function to null to remove all custom actions set with this function.
	
	@param toolBarActions the action that is to be performed when a key shortcut for the action is pressed.<BR>
	Can be <CODE>null</CODE>.
	*/
	void setToolBarActions(ToolBarAction[] toolBarActions);

	/**
	Sets the text to be shown when the user acquires the help tip.
	This text will be the most specific to this object.
	If <CODE>null</CODE>, help will default to the parent screen's help text.
	If that is also null, help will default to the upper parent's help text, etc.

	@param arg1 the new help string.
	*/
	void setHelpString(String arg1);

	/**
	Returns the text that will be shown when the user activates help on this object.
	
	@return String representing the acquired help tip; Will return <CODE>null</CODE> if no help tip was set.
	*/
	String getHelpString();

	/**
	Returns the toolbar that this screen functions from.  It can be set with actions.
	Usually, however, its not necessary to do anything with this object directly, as this is done
	automatically with the setToolBarActions function.
	*/
	FToolBar getFToolBar();
}
