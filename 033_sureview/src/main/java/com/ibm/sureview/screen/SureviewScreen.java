package com.ibm.sureview.screen;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.ClearStateListener;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.guiComponent.EntryPanelStack;
import com.ibm.sureview.guiComponent.StatusBar;
import com.ibm.sureview.guiComponent.TouchTextField;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;

/**
 *
 * General define interface for  a SureviewScreen.
 * A SureviewScreen is a basic GUI unit in our SureView application.
 */

public interface SureviewScreen {

	public final static String copyrightNotice = "Licensed Materials - Property of Acme "
		+ "Restricted Materials of Acme 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Builds the screen's components; implementations are expected to have done this before init,
	 * validate or getComponent are used.
	 */
	public void create();

	public String getTitle();

	public StatusBar getStatusBar();

	public Component getDefaultFocusComponent();

	public void setDefaultFocus();

	/**
	 * Prepares the screen for the given state ID each time it is shown; TenderEntryScreen also
	 * registers its POSData listeners here.
	 */
	public void init(int stateID);

	public void close();

	public void setVisible(boolean isVisible);

	public void validate();

	/**
	 * Returns the component that ViewController adds to and later removes from the window, so it
	 * must stay the same object while the screen is current.
	 */
	public Component getComponent();

	public void setMessageBarText(String key);

	public String getPromptText();

	public void displayMessage(String title, String message);

	/**
	 * Part of the clear-state mechanism; listeners added through addClearStateListener are the
	 * ones notified.
	 */
	public void processClearState();

	public void addClearStateListener(ClearStateListener l);

	public void removeClearStateListener(ClearStateListener l);

	public void setStateID(int stateID);

	public void propertyChange(PropertyChangeEvent evt);

	/**
		called to prompt the user for an input from the on-screen keypad
		@param action the action requesting the user input
		@param promptText the custom text to be used as the prompt string.
		@param title the prompt-dialog title
		@param inputValidation the validation to be used for checking the input.
	*/
	public String getKeyPadInput(SureviewAction action, String promptText, String title, InputValidation inputValidation);

	public void displayHelp();

	public boolean promptForConfirmation(String confirmationQuestion);

	public void toggleOrientation();

	public void updateInformation(String text);

	public void updateInformationIcon(Icon icon);

	public void invalidKeyedLabel(String scannedLabel);

	public void labelInput(String labelInput);

	/**
	 * The reentryState flag tells the screen whether the disabled display is being shown again on
	 * reentry.
	 */
	public void displayDisabledScreen(boolean reentryState);

	public void changeToCurrentState(int currentState);

	public void disableInput(String message);

	public void disableInputWithCancel();

	public void displayPalette(String paletteid);

	public void displayNotebook(String paletteid);

	public void displayPalette(String paletteid, boolean manualPalette);

	public void clearInputField();

	public TouchTextField getCurrentInputField();

	/**
	 * Ends any keypad prompt; TenderEntryScreen resets the data entry field here.
	 */
	public void endKeyPadInput();

	public EntryPanelStack getEntryPanel();

	/**
	 * Replaces the field that keypad input and clearInputField act on.
	 */
	public void updateCurrentInputField(TouchTextField newInputField);

}
