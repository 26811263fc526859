package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

/**
 * Defines a class with basic functionality like screen activation, menu, title
 * and message display.
 * <P>
 * <CODE>void setTitle(String title)</CODE> Method can be used to set the title
 * for the screen.<BR>
 * It is possible to set a toolbar action that will be activated when the screen
 * is displayed. This is done using the
 * <CODE>void setScreenActivationAction(FAction action)</CODE> Method.<BR>
 * It is similarly possible to set a toolbar action that will be activated when
 * the screen is closed using the
 * <CODE>void setScreenDeactivationAction(FAction action)</CODE> Method.<BR>
 * <P>
 */
public abstract class ScreenImpl {
	/**
	 * Each screen shares the toolkit's single root container but owns its own toolbar.
	 */
	protected ScreenImpl() {
		rootContainer = FToolkit.getFToolkit().getFRootContainer();
		toolbar = FToolkit.getFToolkit().createFToolBar();
	}

	private String title;
	private String screenID;
	private FRootContainer rootContainer;
	private FToolBar toolbar;
	private String helpString;
	private FAction activationAction;
	private FAction deactivationAction;
	private boolean active = false;

	private ToolBarAction[] toolbarActions;

	/** Return the title of the Screen. */
	public String getTitle() {
		return title;
	}

	/** Set a new title for the Screen. */
	public void setTitle(String arg1) {
		// The stored title is applied immediately only when this screen is the active one;
		// otherwise it is applied on the next activation.
		this.title = arg1;

		// Check if this screen is the currently showing screen
		if (ScreenManager.getActiveScreen() == this)
			rootContainer.setTitle(title);
	}

	/** Returns the screen id. */
	public String getScreenID() {
		return screenID;
	}

	/** Set a new screen id for the Screen. */
	public void setScreenID(String screenID) {
		this.screenID = screenID;
	}

	protected abstract FComponent getFRootContainerContent();

	/**
	 * Shows this screen on the screen or deactivates it. Screens may take control
	 * of the screen for an extended period of time. When one screen calls
	 * activateScreen, it is expected that the calling Screen is waiting on an
	 * event found in an action of the new screen. The receiving screen could again
	 * show another screen, when it is done, it should call activateScreen(false) to
	 * return control to the previous screen. If your ScreenActivationAction does
	 * not deactivate the screen, your program might prevent control from returning
	 * to the previous screen.
	 * 
	 * Calling this method with the screen's current state does nothing.
	 * 
	 * @param activate true for screen activation, false for screen deactivation
	 */
	public void activateScreen(boolean activate) {
		// Repeated calls with the current state return without firing any action.
		if (activate) {
			if (active == false) {
				// Deactivating the old screen will have removed its content from the screen.
				FComponent content = getFRootContainerContent();

				// The flag is set before the activation action fires, so messages shown from that
				// action do not throw.
				active = activate;
				rootContainer.setFToolBar(toolbar);
				rootContainer.setContent(content);
				rootContainer.setTitle(title);

				// Make the root container visible on first activation.
				if (rootContainer.isVisible() == false)
					rootContainer.setVisible(true);

				// Let the content panel become the active one.
				if (content instanceof FContentPanel)
					((FContentPanel) content).setActiveFContentPanel();

				fireActivationAction(activate);
			}
		} else // deactivate
		{
			if (active == true) {
				// The flag is cleared before the deactivation action runs, so that action cannot
				// show messages on this screen.
				active = activate;
				rootContainer.setFToolBar(null);
				rootContainer.setContent(null);

				fireActivationAction(activate);
			}
		}
	}

	private void fireActivationAction(boolean activation) {
		FAction action;

		if (activation)
			action = activationAction;
		else
			action = deactivationAction;

		if (action != null)
			action.performFAction(this);
	}

	/** Shows a non-critical message to the user. */
	public void showInfoMessage(String arg1) {
		// Messages and confirmations require an active screen and throw a RuntimeException
		// otherwise.
		if (active)
			rootContainer.showInfoMessage(arg1);
		else
			throw new RuntimeException("Cannot perform showInfoMessage() with inactive Screen");
	}

	/** Shows an error message to the user. */
	public void showErrorMessage(String arg1) {
		if (active)
			rootContainer.showErrorMessage(arg1);
		else
			throw new RuntimeException("Cannot perform showErrorMessage() with inactive Screen");
	}

	/**
	 * Requests user-confirmation for an action. Returns are defined by the
	 * YES_NO_CANCEL_OPTION, etc. The options specify which choices should be
	 * displayed.
	 */
	public int confirm(String mess, int options) {
		if (active)
			return rootContainer.confirm(mess, options);
		throw new RuntimeException("Cannot perform confirm() with inactive Screen");
	}

	/**
	 * Sets the action to be performed when the screen gets activation, previous
	 * screen action will be overwritten. <BR>
	 * 
	 * @param activationAction the action that is to be performed, when the screen
	 *                         gets the focus;<BR>
	 *                         Can be <CODE>null</CODE>.
	 */
	public void setScreenActivationAction(FAction activationAction) {
		this.activationAction = activationAction;
	}

	/**
	 * Sets the action to be performed when the screen gets deactivation/closed,
	 * previous screen action will be overwritten. <BR>
	 *
	 * @param deactivationAction the action that is to be performed, when the screen
	 *                           gets deactivated/closed;<BR>
	 *                           Can be <CODE>null</CODE>.
	 */
	public void setScreenDeactivationAction(FAction deactivationAction) {
		this.deactivationAction = deactivationAction;
	}

	/**
	 * Sets the actions to be performed when toolbar item is activated.
	 * 
	 * Only actions that match the current rendering menu will be added to the
	 * toolbar. If the same screen gets drawn by different rendering menus (eg. if
	 * the user switches from Text to GUI), this screen must be set with different
	 * data for each rendering mode. Old actions will be removed.
	 * 
	 * Set this function to null to remove all custom actions set with this function.
	 * 
	 * @param actions the action that is to be performed when a key shortcut
	 *                for the action is pressed.<BR>
	 *                Can be <CODE>null</CODE>.
	 */
	public void setToolBarActions(ToolBarAction[] actions) {
		// Removal goes by the previous array's commands, including ones that were never added
		// because of their render mode.
		if (toolbarActions != null) {
			for (int i = 0; i < toolbarActions.length; i++)
				toolbar.removeAction(toolbarActions[i].getActionCommand());
		}

		if (actions != null) {
			for (int i = 0; i < actions.length; i++) {
				// The action is added only if its render bits overlap the toolkit's current render
				// mode.
				if ((actions[i].getRenderMode() & FToolkit.getRenderMode()) != 0) {
					toolbar.addAction(actions[i].getActionCommand(), actions[i].getIndex(),
							new ActionSourceRedirection(this, actions[i]));
				}
			}
		}

		// The whole array is kept, not just the added actions, so a later call removes all of
		// them.
		toolbarActions = actions;
	}

	/**
	 * Sets the text to be shown when the user acquires the help tip. This text will
	 * be the most specific to this object. If <CODE>null</CODE>, help will default
	 * to the parent screen's help text. If that is also null, help will default to
	 * the upper parent's help text, etc.
	 * 
	 * @param arg1 the new help string.
	 */
	public void setHelpString(String arg1) {
		this.helpString = arg1;
	}

	/**
	 * Returns the text that will be shown when the user activates help on this
	 * object.
	 * 
	 * @return String representing the aquired help tip; Will return
	 *         <CODE>null</CODE> if no help tip was set.
	 */
	public String getHelpString() {
		return helpString;
	}

	/**
	 * Returns the toolbar that this screen functions from. It can be set with
	 * actions. Usually, however, its not necessary to do anything with this object
	 * directly, as this is done automatically with the setToolBarActions function.
	 */
	public FToolBar getFToolBar() {
		return toolbar;
	}
}
