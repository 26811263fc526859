package com.ibm.sureview.screen;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.ClearStateListener;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.BrowserAdapter;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.CustomerPromptData;
import com.ibm.sureview.guiComponent.DisableInputDialog;
import com.ibm.sureview.guiComponent.EntryPanelStack;
import com.ibm.sureview.guiComponent.GUIDisplay;
import com.ibm.sureview.guiComponent.HelpDialog;
import com.ibm.sureview.guiComponent.InvalidInputEvent;
import com.ibm.sureview.guiComponent.InvalidInputListener;
import com.ibm.sureview.guiComponent.KeyPad;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.KeyPadListener;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.RangeEvent;
import com.ibm.sureview.guiComponent.RangeListener;
import com.ibm.sureview.guiComponent.StatusBar;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.guiComponent.TouchPasswordFieldUI;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.guiComponent.TouchTextFieldInvalidInputException;
import com.ibm.sureview.guiComponent.TouchTextFieldUI;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.FocusTraversalPolicy;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The base class for all the screen classes. Each screen class should create
 * the objects necessary for the particular screen. Note that these objects should
 * not be initialized in this class, as the creation of the objects for a particular
 * screen should not depend on the current state of the application.
 */

abstract public class Screen extends JPanel implements SureviewScreen, RangeListener, 
									KeyPadListener, InvalidInputListener, PropertyChangeListener {
	
	private static final String copyrightNotice = "Licensed Materials - Property of IBM " + 
										"Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
										"(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " +
										"US Government Users Restricted Rights - Use, duplication " +
										"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * This field determines the orientation of the screen.
	 * <li>True - operator uses the right hand; the display is on the left</li>
	 * <li>False - operator uses the left hand; the display is on the right</li>
	 */
	public static boolean Right_Handed_User = true;
	
	/**
	 * This panel holds the image of Sureview being disabled. The image is only displayed when Sureview is disabled.
	 */
	protected static JPanel disabledCenterPanel;

	protected ResourceBundle labelText;
	protected ResourceBundle buttonText;
	protected JPanel centerPanel;
	protected JPanel displayPanel;
	protected HelpDialog helpDialog;

	protected TouchTextField currentInputField = null;
	protected GUIDisplay myANDisplayHandler;
	protected ButtonBar buttonBar;
	protected int currentStateID;
	protected KeyPad keyPad = null;
	protected boolean keyPadDisplayed = false;
	protected EntryPanelStack entryPanel;
	protected boolean initialized;
	protected boolean myOrientation;

	protected BorderLayout screenLayout;
	protected boolean fullScreen = false;
	protected GridLayout centerPanelLayout;
	protected BorderLayout displayPanelLayout;
	protected BorderLayout entryPanelLayout;
	protected SureviewAction currentAction = null;
	protected String messageBarKey = null;
	
	/**
	 * The vector of component that may cause a clear state action. Clear states are initiated when the user needs to be 
	 * notified of important conditions outside the scope of the current action.  Clear state listeners are notified to process
	 * any information not relevant to the current action that relies upon the running thread. 
	 */
	private Vector clearStateListeners;
	
	/**
	 * The message bar is generally where normal messages are displayed for the user.
	 */
	private MessageBar messageBar;
	
	/**
	 * Focus listener that passes the focus on to the next component.
	 */
	private FocusListener disableFocus;
	
	/**
	 * When Sureview is disabled the screen display is replaced with an image of Sureview disabled and the 
	 * state of the Sureview is changed to disabled. The value of this field is state prior to the application 
	 * being disabled.
	 */
	private int savedStateID;
	
	/**
	 * Use this field to determine Sureview's status when the Sureview display is being refreshed. For example,
	 * if Sureview is in offline mode, the disabled screen should not be displayed.
	 */
	private WorkstationStatus wsStat;
	
	/**
	 * True when the disabled screen is displayed; false if it's not displayed. This variable is used to
	 * prevent displayDisabledScreen from storing the current stateID twice.
	 */
	private boolean previousDisplay;

	/**
	 * Supervisor key was changed to normal key when Sureview is disabled. In order to run the
	 * maintenance functions, Sureview has to be enabled first.  Sureview will be automatically enabled
	 * if the key is moved back to supervisor position.  This flag is used to determine whether
	 * Sureview is disabled because of supervisor key.
	 */
	private boolean handleKeylock;
	
	/**
	 * The browser pane is used to display an image of Sureview being disabled.
	 */
	private static BrowserAdapter browser;
	protected StatusBar statusBar;
	
	/**
	 * Constructs a <code>Screen</code> object. Note that init
	 * should be called after this is constructed.
	 */
	public Screen()	{
		super();
		
		labelText = FactoryTable.getI18NFactory().makeLabelBundle();
		//define resource bundles
		buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();

		myANDisplayHandler = FactoryTable.getGUIComponentFactory().makeGUIDisplay();
		clearStateListeners = new Vector();
		initialized = false;
		this.keyPadDisplayed = false;
		
		//for swapping entry panel and display panel
		myOrientation = Right_Handed_User;
		
		// The screen registers itself with the shared WorkstationStatus and never removes itself,
		// so every constructed screen keeps receiving offline-mode and keylock changes for as long
		// as the status object lives.
		wsStat = SureviewApplication.getInstance().getWorkstationStatus();
		wsStat.addPropertyChangeListener(WorkstationStatus.OFFLINE_MODE, this);
		wsStat.addPropertyChangeListener(WorkstationStatus.KEYLOCK_IS_SUPERVISOR, this);

		//create listener for disabling the focus
		disableFocus = new FocusAdapter()	{
			public void focusGained(FocusEvent fe)	{
				transferFocus();
			}
		};

		// create() runs inside the constructor, so overrides of the create methods in subclasses
		// run before the subclass's own field initializers; they must not rely on subclass fields.
		this.create();	
		// create the messageBarKey...
		this.createMessageBarKey();
		
		// The first focused component is whatever getDefaultFocusComponent() returns when the
		// window asks, so it can change as the screen's input changes.
		FocusTraversalPolicy customPolicy = new DefaultFocusTraversalPolicy()
		{ public Component getInitialComponent(Window window) 
			{return getDefaultFocusComponent();}
		};

		this.setFocusTraversalPolicy(customPolicy);
	}
	
	/**
	* Constructs a <code>Screen</code> object. Note that init
	* should be called after this is constructed.
	*/
	public Screen(boolean fullScreen)	{
		// fullScreen is set only after this() has already run create(), so createCenter() always
		// sees false and builds the two-column layout; the flag only affects later calls such as
		// toggleOrientation and displayHelp.
		this();
		this.fullScreen = fullScreen;	
	}

	/**
	* Initialize the screen for the given state: re-adds the message bar, initializes the
	* entry panel and, on first initialization, restores the orientation and the disabled display.
	*/
	public void init(int stateID)	{
		// Removing and re-adding the message bar puts it back in NORTH in case another screen
		// sharing the same bar instance took it while it was shown elsewhere.
		if (messageBar != null)	{
			remove(messageBar);
			add(messageBar, BorderLayout.NORTH);
		}
		initializeEntryPanel();
		// This block runs once per open; close() resets initialized so the next init repeats it.
		if (!initialized)	{
			messageBar.init();
			if (keyPad != null)	{
				keyPad.init();
			}
			// Right_Handed_User is static and shared by all screens, so a screen built before
			// another screen toggled orientation must swap its panels here to match.
			if (!fullScreen && myOrientation != Right_Handed_User)	{
				myOrientation = Right_Handed_User;
				centerPanel.remove(displayPanel);
				centerPanel.remove(entryPanel);
				if (Right_Handed_User)	{
					centerPanel.add(displayPanel);
					centerPanel.add(entryPanel);
				}
				else	{
					centerPanel.add(entryPanel);
					centerPanel.add(displayPanel);
				}
			}
			initialized = true;
			// Both status values are unboxed without a null check, so the WorkstationStatus must
			// already hold DISABLE_TERMINAL_ACKNOWLEDGED and OFFLINE_MODE as Booleans before any
			// screen is initialized.
			Boolean termDisabled = (Boolean)wsStat.get(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED);
			boolean inOffLineMode = ((Boolean)wsStat.get(WorkstationStatus.OFFLINE_MODE)).booleanValue();
			// In offline mode the disabled image is not shown, even if the terminal is disabled.
			if (!inOffLineMode)	{
				displayDisabledScreen(termDisabled.booleanValue());
			}
		}
		// With no message bar key this passes null, so the bar text and default message become
		// null.
		populateMessageBar(getMessageBarStringForState(stateID));
	}

	public void initializeEntryPanel()	{
		if (entryPanel != null)	{
			entryPanel.initialize();
		}
	}

	public void addPaneltoEntryPanel(Component c, Object position)	{
		if (entryPanel != null)	{
			entryPanel.add(c, position);
			entryPanel.validate();
		}
	}

	public void changeToCurrentState(int stateID)	{}

	public void close()	{
		if (initialized)	{
			messageBar.close();
			if (keyPad != null)	{
				keyPad.close();
			}
			initialized = false;
		}
	}

	/**
	* This is the name of the screen's title that is used in building the lookup 
	* keys for the resource bundle used by the message bar.
	* @see #createMessageBarKey 
	*/
	abstract public String getTitle();
	
	/**
	* Return this <code>Component</code>.
	*/
	public Component getComponent()	{
		return (Component)this;
	}
	
	/**
	* Get the statusBar reference.
	*/
	public StatusBar getStatusBar()	{
		return this.statusBar;
	}

	/** 
	* Create the layout panel (base GUI components for screen)
	*/
	public void create()	{
		setLayout(this.screenLayout = new BorderLayout());
		this.createMessageBar();
		this.createStatusBar();
		this.createCenter();
		this.createDisabledCenter();
		helpDialog = FactoryTable.getGUIComponentFactory().makeHelpDialog();
		add(centerPanel, BorderLayout.CENTER);
		add(messageBar, BorderLayout.NORTH);
		add(statusBar, BorderLayout.SOUTH);
	}

	/**
	* Create the status bar
	*/
	public void createStatusBar()	{
		this.statusBar = FactoryTable.getGUIComponentFactory().makeStatusBar();
	}
	
	/**
	* Create the message bar.
	*/
	public void createMessageBar()	{
		this.messageBar = FactoryTable.getGUIComponentFactory().makeMessageBar();
	}
	
	/**
	* Create the key that is used for looking up the default text displayed in the message bar 
	* for each screen.
	*/
	public void createMessageBarKey()	{
		// Builds the key from the title with all whitespace removed, e.g. title " Sign On " gives
		// "SignOnMessageBarText".
		String ScreenName = getTitle().trim();
		int length = ScreenName.length();
		if (length > 0)	{
			StringBuffer newName = new StringBuffer();
			for (int i = 0; i < length; i++)	{
				char ch = ScreenName.charAt(i);
				if (!Character.isWhitespace(ch))	{
					newName.append(ch);
				}
			}
			newName.append("MessageBarText");
			messageBarKey = newName.toString();
		}
		else	{
			messageBarKey = null;
		}
	}
	
	/**
	* Return the default messageBarText for the current state. It does this by looking for a key in the property 
	* file that identifies a string for the default message specific to the class. i.e. ClonedTransactionMessageBarText 
	* otherwise it uses a default string.
	*/
	public String getMessageBarStringForState(int stateID)	{
		String text = null;
		if (messageBarKey != null)	{
			try	{
				text = labelText.getString(messageBarKey);
				// An empty or missing bundle entry becomes a single space so the bar keeps its
				// height and a blank default.
				if (text==null || text.length() <= 0)
				{text = " ";}
			}
			catch (MissingResourceException e)	{
				text = " ";
			}
		}
		// Returns null only when messageBarKey is null, that is when the title was blank.
		return text;
	}

	/**
	* Display a message in the message bar. 
	*/
	public void populateMessageBar(String textString)	{
		this.setMessageBarText(textString);
		messageBar.setDefaultMessage(textString);
	}

	/**
	* Create the center panel
	*/
	public void createCenter()	{
	// create panel for location
		centerPanel = new JPanel();

		// Two columns hold the display panel and the entry panel side by side; full screen uses
		// one cell.
		if (!fullScreen)
			this.centerPanelLayout = new GridLayout(1, 2);
		else
			this.centerPanelLayout = new GridLayout(1, 1);
		
		centerPanel.setLayout(this.centerPanelLayout);

		createDisplayPanel();
		createEntryPanel();
		
		if (displayPanel != null)
			centerPanel.add(displayPanel);
	
		if (entryPanel != null)
			centerPanel.add(entryPanel);
	}
	
	/**
	 * Center Panel that is used when the SureviewApplication is disabled.
	 */
	public void createDisabledCenter()	{
		// The disabled panel and browser are static and built once, then shared by every screen;
		// only one screen can hold the panel in its layout at a time.
		if (disabledCenterPanel == null)	{
			disabledCenterPanel = new JPanel();
			disabledCenterPanel.setLayout(new GridLayout(1, 1)); 
			browser = FactoryTable.getGUIComponentFactory().makeBrowserAdapter();
			disabledCenterPanel.add(browser.getPanel());
		}
	}

	/**
	 * Image to be displayed when Sureview application is disabled.
	 */
	public void setDisabledImage()	{
		try	{
			String disabledImageName = SVProperties.getSignOnDisabledImage();
			URL disabledImageURL = FactoryTable.getI18NFactory().makeResourceManager().getResourceURL (disabledImageName);
			// Any failure, including a null URL from the resource manager, is passed to
			// SureviewUtilities.caught and the previous image stays.
			browser.setURL(disabledImageURL.toString());
			disabledCenterPanel.validate();
		}
		catch (Exception e)	{
			SureviewUtilities.caught(e);
		}
	}

	/** 
	* Create the variables specific to the display panel
	*/
	protected void createDisplayPanel()	{
		displayPanel = new JPanel();
		this.displayPanelLayout = new BorderLayout(5, 5);
		displayPanel.setLayout(this.displayPanelLayout);
	}

	/**
	* Create the variables specific to the entry panel. All screens must be able
	* to return the currently used entry panel.
	*/
	protected void createEntryPanel()	{
		entryPanel = FactoryTable.getGUIComponentFactory().makeEntryPanelStack();
		this.entryPanelLayout = new BorderLayout(0, 0);
		entryPanel.setLayout(this.entryPanelLayout);

		this.buttonBar = this.createButtonBar();
		if (this.buttonBar != null)	{
			entryPanel.add(this.buttonBar, BorderLayout.SOUTH);
		}
	}
	
	/**
	* Returns the entry panel associated with this screen.
	*/
	public EntryPanelStack getEntryPanel()	{
		return entryPanel;
	}
		
	/**
	* Returns the ButtonBar for each screen.
	*/
	public abstract ButtonBar createButtonBar();
				
	/**
	* Inform the state and interpret the input
	*/
	public void enterPressed(KeyPadEvent kpe)	{
		// currentInputField must be set through updateCurrentInputField before Enter is handled; a
		// null field throws here.
		if (this.currentInputField.postValidate()) { // if an error has not occured
			SureviewAction act = SureviewApplication.getInstance().getCurrentAction();
			boolean moreInput = act.processInput(currentInputField.getText());
				
			// if no more input is expected end input, otherwise continue
			if (!moreInput)	{
				this.endKeyPadInput();
			}
			handleValidEntry(kpe);
		}
	}
	
	/**
	 * This method is called if a valid entry was input.  Do nothing unless overridden
	 * by a extending class which may use this behavior
	 */
	public void handleValidEntry(KeyPadEvent kpe) {}
	
	/**
	* If a cancel button was pressed from the keyboard,
	* prompt the user to confirm their cancellation
	*/
	public void cancelPressed()	{
		// The confirmation is modal; on "no" the field is made editable again and refocused so the
		// operator can keep typing.
		if (this.promptForConfirmation(labelText.getString("cancelPressed")))	{
			this.clearInputField();
			this.currentInputField.setEditable(false);
			SureviewApplication.getInstance().getCurrentAction().cancelAction();
		}
		else	{
			if (this.currentInputField != null)	{
				currentInputField.setEditable(true);
				currentInputField.requestFocusInWindow();
			}
		}
	}
	
	/**
	* This method will change the orientation of the screen.
	*/
	public void toggleOrientation()	{
		// don't want to change the orientation for FULL SCREEN...
		if (fullScreen)
			return;
			
		// Flips the shared static flag, so other screens pick up the new side on their next first
		// init.
		Right_Handed_User = !Right_Handed_User;
		this.myOrientation = Right_Handed_User;			
		
		// The panel is hidden while its children are removed and re-added so the half-built layout
		// is not painted.
		centerPanel.setVisible(false);
		centerPanel.remove(displayPanel);
		centerPanel.remove(entryPanel);
		if (Right_Handed_User)	{
			centerPanel.add(displayPanel);
			centerPanel.add(entryPanel);
		}
		else	{
			centerPanel.add(entryPanel);
			centerPanel.add(displayPanel);
		}
		validate();
		centerPanel.setVisible(true);
	}
	
	/**
	* Display a dialog to determine whether or not the user is sure whether
	* they want to cancel
	*/
	public boolean promptForConfirmation(String message)	{
		boolean retVal = false;
		int result = SureviewOptionPane.showYesNoOptionDialog(this, message);
		// Any answer other than yes, including closing the dialog, counts as no.
		if (result == JOptionPane.YES_OPTION)	{
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * Disables the current input field when a function key is pressed.
	 */
	public void functionKeyPressed(KeyPadEvent kpe) {
		/** When function keys are pressed,disable current input field*/
		this.currentInputField.setEditable(false); 
	}
	
	/**
	* Handle the event that occurs when the label of a clear state action is scanned/keyed.
	*/
	public void labelInput(String label)	{}
	
	/**
	* Tell the user that the label they entered was not valid
	*/
	public void invalidKeyedLabel(String label)	{
		displayMessage(labelText.getString("warning"),labelText.getString("invalidLabel"));
		//cancel the current transaction
		SureviewApplication.getInstance().getCurrentAction().cancelAction();
	}
	
	/**
	* Process the clear state action that needs to occur. A clear state action is an
	* action that is not directly formed by the response of the last action by the
	* user.
	* <p>
	* This event is queued, so the current processes can complete.
	*/
	public void processClearState()	{
		// Running later on the event thread lets the current event handling finish before the
		// clear-state dialog blocks.
		QueuedProcessClearStateEvent e = new QueuedProcessClearStateEvent();
		SwingUtilities.invokeLater(e);
	}
		
	/**
	* Returns the component that receives the focus first on this screen.
	*/
	public abstract Component getDefaultFocusComponent();
	
	/**
	* Each screen is required to set the starting focus when a key has been pressed.
	* It is an error condition if there is no way for a user to proceed. The method
	* setDefaultFocus() is called when this screen is part of the running Sureview 
	* state.
	*/
	public void setDefaultFocus()	{}
	
	/**
	* Get the inputField referenced by the InvalidInputListener and the RangeListener.
	* The inputField should be a TouchTextField that currently is the input field
	* for the action to which the screen is currently subordinate.
	*/
	public TouchTextField getCurrentInputField()	{
		return currentInputField;
	}
	
	/**
	* Update the current inputField by removing the listeners of this screen from
	* the existing inputField (if it exists). Then the new inputField's listeners
	* are set to be this screen's listeners and its data is reset.
	*/
	public void updateCurrentInputField(TouchTextField field)	{
		// if necessary the listeners are removed from the old input field
		if (currentInputField != null)	{
			currentInputField.removeRangeListener(this);
			currentInputField.removeInvalidInputListener(this);
		}
		// field must not be null; the old field's listeners are removed first so it no longer
		// reports range or invalid-input events to this screen.
		currentInputField = field;
		currentInputField.addRangeListener(this);
		currentInputField.addInvalidInputListener(this);
		// Clearing the new field also requires currentInputField to be set, which is why it
		// follows the assignment.
		this.clearInputField();
		if (keyPad != null)	{
			keyPad.setInputComponent(field);
		}
		currentInputField.requestFocus();
	}
	
	/**
	* The current input field has a reset data method that is used for resetting
	* the data in the current input field, but reseting the data may require a 
	* customized event tied to this clearInputField() method. 
	*/
	public void clearInputField()	{
		currentInputField.resetData();
	}
	
	/**
	* This method handles the range event
	*/
	public void valueTooSmall(RangeEvent re)	{
		Object[] arguments = { re.getMinValue() };
		String msgText = MessageFormat.format(labelText.getString("minDataValueError"), arguments);
		displayMessage(labelText.getString("warning"), msgText);
	}

	/**
	* This method shows the user their data has exceeded the max data value
	*/
	public void valueTooLarge(RangeEvent re)	{
		Object[] arguments = { re.getMaxValue() };
		String msgText = MessageFormat.format(labelText.getString("maxDataValueError"), arguments);
		displayMessage(labelText.getString("warning"), msgText);
	}

	/**
	* This method requests that the user enters data into the field
	*/
	public void dataRequired(RangeEvent re)	{
		String msgText = labelText.getString("dataReq");
		displayMessage(labelText.getString("warning"), msgText);
	}
	
	/**
	 * This method is called when the user enters an invalid character for the
	 * input field currently in focus.  This shows the message in a dialog or in the
	 * message bar depending on the error type.
	 * @param iie The InvalidInputEvent which holds important information about this event.
	 */
	public void invalidCharacterEntered(InvalidInputEvent iie)	{
		// Error types 5 and 1 are shown in a modal warning dialog; every other type goes to the
		// message bar only.
		if (iie.getErrorType() == 5 ||
			iie.getErrorType() == 1 ) {
			displayMessage(labelText.getString("warning"), iie.getText());
		}
		else {
			this.setMessageBarText(iie.getText());
		}
	}
	
	/**
	 * Sets the message bar text back to the default.
	 */
	public void invalidCharacterCleared(InvalidInputEvent iie)	{
		this.setMessageBarText(MessageBar.defaultMessage);
	}	
	
	/**
	* To set the State ID, call this method.
	*/
	public void setStateID(int stateID)	{
		if (currentStateID != stateID)	{
			currentStateID = stateID;
		}
	}

	/**
	* Set the text on the message bar. 
	*/
	public void setMessageBarText(String str)	{
		messageBar.setText(str);
	}
		
	/**
	 * This method sets the text on the SureviewOptionPane dialog,
	 * and then shows that dialog to the user.
	 */
	public void displayMessage(String title, String text) {
		// The warning dialog is modal; afterwards the current field is made editable and refocused
		// so input can resume.
		SureviewOptionPane.showWarningMessageDialog(this, title, text);
		if (currentInputField != null)	{
			currentInputField.setEditable(true); 
			currentInputField.requestFocus();
		}
	}

	/**
	 * This method sets the text on the SureviewOptionPane dialog,
	 * and then shows that dialog to the user. This is used specifically
	 * for clear states.
	 */
	public Object displayClearStateMessage(String title, String text) {
		Object selectedValue = SureviewOptionPane.showClearStateDialog(this, title, text);
		if (currentInputField != null)	{
			currentInputField.setEditable(true); 
			currentInputField.requestFocus();
		}
		return selectedValue;		
	}
	
	/**
	* Returns the prompt text of the display handler.
	*/
	public String getPromptText()	{
		return myANDisplayHandler.getPromptText();
	}
	
	/**
	* Display a prompt on the first line of the operator prompt, or of the
	* customer prompt if the action uses the secondary display.
	*/
	public void updatePrompt(String promptMsg, SureviewAction act)	{
		// display the prompt
		if (promptMsg != null && promptMsg.length() > 0)
		{	
			if (act != null && act.isSecondaryDisplay())
			{
				CustomerPromptData.getInstance().processLine(promptMsg, 1);
			}
			else
			{
				OperatorPromptData.getInstance().processLine(promptMsg, 1);
			}
		}
	}

	/**
	* This is used to display the drill down prompts for the operator and the customer.
	* @param action The action that you want to set the prompts for
	*/
	public void updatePrompts(SureviewAction action) {
			String infoKey = action.getInfoMessageKey();
			String promptKey = action.getPromptMessageKey();
				
			// Info text defaults to an empty string when the action has no info key, which clears
			// the message bar.
			String infoText = new String("");
			if (infoKey != null)
			{
			//get text from resource bundle and set it to be the prompttext
				infoText = labelText.getString(infoKey);
			}
				
			String promptText = null;
			if (promptKey != null)
			{
			//get text from resource bundle
				promptText = labelText.getString(promptKey);
					
				//pad the prompt key so that its 20 characters long
				while(promptText.length() < 20)
				{
					promptText = new StringBuffer().append(promptText).append(" ").toString();
				}
			}
			
			this.updateInformation(infoText);
			// A null prompt (no prompt key) leaves the current prompt line unchanged.
			this.updatePrompt(promptText, action);
	}
	
	/**
	* Display a prompt on the given row of the operator prompt.
	*/
	public void updatePrompt(String promptMsg, int row)	{
		// display the prompt
		if (promptMsg != null && promptMsg.length() > 0)
		{	
			OperatorPromptData.getInstance().processLine(promptMsg, row);
		}
	}
	
	/**
	* Use this method to hook up listeners to clear state events.  Clear states
	* are initiated when the user needs to be notified of important conditions
	* outside the scope of the current action.  Clear state listeners are 
	* notified to process any information not relevant to the current action that
	* relies upon the running thread.  
	*/
	public synchronized void addClearStateListener(ClearStateListener csl)	{
		// The contains check keeps each listener in the list only once.
		if (!clearStateListeners.contains(csl))
		{ clearStateListeners.addElement(csl); }
	}
	
	/**
	* Use this method to unhook listeners to clear state events.  Clear states
	* are initiated when the user needs to be notified of important conditions
	* outside the scope of the current action.  Clear state listeners are 
	* notified to process any information not relevant to the current action that
	* relies upon the running thread.  
	*/
	public synchronized void removeClearStateListener(ClearStateListener csl)	{
		clearStateListeners.removeElement(csl);
	}
	
	/**
	* Notifies all registered clear state listeners.
	*/
	public synchronized void fireClearStateEvent()	{
		// Listeners are called on a copy, so a listener may add or remove listeners while being
		// notified without breaking the iteration.
		Vector v; synchronized (this)	{
			v = (Vector)clearStateListeners.clone();
		}
	
		Enumeration e = v.elements();
		while (e.hasMoreElements())	{
			ClearStateListener csl = (ClearStateListener)e.nextElement();
			csl.processClearState();
		}
	}
	
	protected void presetData(TouchTextField field, String value)	{
		//need to preset the data in the field
		field.resetData(); //clear out previous values
		field.setSelectOnFocus(true);
		try	{
			field.setData(value);
		}
		catch (TouchTextFieldInvalidInputException e)	{
			SureviewUtilities.caught(e);
		}
	}

	protected void addListeners(TouchTextField field)	{
		field.addRangeListener(this);
		field.addInvalidInputListener(this);
	}

	public void propertyChange(PropertyChangeEvent evt)	{

		if (evt.getPropertyName().equals(WorkstationStatus.OFFLINE_MODE))	{

			// Going offline with the terminal disabled starts keylock handling; turning the
			// keylock to supervisor clears the acknowledged-disabled flag at once. Going online
			// stops keylock handling.
			if (((Boolean)evt.getNewValue()).booleanValue())	{
				boolean termDisabled = ((Boolean)wsStat.get(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED)).booleanValue();				
				if (termDisabled)
				{
					boolean isSupervisor = ((Boolean)wsStat.get(WorkstationStatus.KEYLOCK_IS_SUPERVISOR)).booleanValue();
					if (isSupervisor)	{
						wsStat.put(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED, new Boolean(false));
					}
	
					handleKeylock = true;
				}
			}
			else	{
				handleKeylock = false;
			}
			return;
		}

		// Keylock changes are acted on only while handleKeylock is set by the offline transition
		// above.
		if (handleKeylock)	{
			if (evt.getPropertyName().equals(WorkstationStatus.KEYLOCK_IS_SUPERVISOR))	{	
				setManagerKeyIsSupervisor(((Boolean)evt.getNewValue()).booleanValue());
			}
		}			
	}

	public String getKeyPadInput(SureviewAction a, String infoMsg, String promptMsg, InputValidation iv)	{
		// Always returns null; the entered text reaches the action through processInput when Enter
		// is pressed.
		String s = null;
		this.currentAction = a;
		this.updateInformation(infoMsg);
		this.updatePrompt(promptMsg, a);
		
		if (currentInputField != null)	{
			currentInputField.setInputValidation(iv);
			if (a != null)	{
				currentInputField.setFormatter(a.getFormatter());
			}

			// Masked actions get the password UI so typed characters are hidden; the formatter is
			// set only when an action is given.
			if (a != null && a.maskDisplay())	{
				currentInputField.setUI(new TouchPasswordFieldUI());
			}
			else	{
				currentInputField.setUI(new TouchTextFieldUI());
			}
		}
		
		this.startKeyPadInput();
		return s;
	}
	
	public void displayHelp()	{
		// The help dialog is placed against the display panel normally, and against the whole
		// center panel in full screen where there is no display panel beside it.
		if (!fullScreen)
			helpDialog.presentHelp(
				displayPanel.getLocationOnScreen(),
				displayPanel.getSize(),
				centerPanel.getLocationOnScreen(),
				centerPanel.getSize(),
				currentStateID);
		else
			helpDialog.presentHelp(
				centerPanel.getLocationOnScreen(),
				centerPanel.getSize(),
				centerPanel.getLocationOnScreen(),
				centerPanel.getSize(),
				currentStateID);

          if (currentInputField != null)	{
              currentInputField.requestFocus();
          }
	}

	public void startKeyPadInput()	{
	}

	public void endKeyPadInput()	{
	}

	public void updateInformation(String infoMsg)	{
		this.setMessageBarText(infoMsg);
	}
	
	public void updateInformationIcon(Icon ico)	{
		this.messageBar.setIcon(ico);
	}

	public void startInput(Component control, Object position)	{
		entryPanel.startInput(control,position);
	}

	public Component stopInput()	{
		return entryPanel.stopInput();
	}

	public void stopAllInput()	{
		entryPanel.stopAllInput();
	}

	/**
	* For disabled sureview screens, the screen is replaced by the disabled image.
	* When the screen is no longer disabled, the replaced screen is displayed again.
	*/
	public void displayDisabledScreen(boolean display)	{
		// Acting only on a change keeps savedStateID from being overwritten with 999 when the
		// disabled screen is requested twice.
		if (display != previousDisplay)	{
			if (display) {
				this.remove(this.centerPanel);
				this.setDisabledImage();
				this.add(disabledCenterPanel, BorderLayout.CENTER);
				savedStateID = currentStateID;
				// While the disabled image shows, the state id is 999; the previous id is restored
				// when the image is removed.
				currentStateID = 999;
			}
			else {	
				this.remove(disabledCenterPanel);
				this.add(this.centerPanel, BorderLayout.CENTER);
				currentStateID = savedStateID;
			}
	
			this.validate();
			this.repaint();
			previousDisplay = display;
		}
	}

	protected void setManagerKeyIsSupervisor(boolean isSupervisor)	{
		if (isSupervisor)	{
			// With the supervisor key turned, the disabled image is removed only when offline;
			// turning it back shows the image again only on the sign-on screen and only if
			// disabling was acknowledged.
			if (((Boolean)wsStat.get(WorkstationStatus.OFFLINE_MODE)).booleanValue())	{
				displayDisabledScreen(false);
			}
		}
		else	{
			if (((Boolean)wsStat.get(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED)).booleanValue() &&
				(this instanceof SignOnScreen))	{
				displayDisabledScreen(true);
			}
		}
	}

	/**
	* This method is used to return the Button Bar of a screen.
	*/
	public ButtonBar getButtonBar()	{
		return buttonBar;
	}

	/**
	* This is used to display a dialog while the input is disabled.
	* @param message The message that is displayed on the dialog.
	*/
	public void disableInput(String message)	{
		// inputDisabled is static, so only one disable-input dialog is shown across all screens;
		// show() is expected to block until the dialog closes, after which the flag is cleared.
		if (!inputDisabled)	{
			inputDisabled = true;
			DisableInputDialog did = FactoryTable.getGUIComponentFactory().makeDisableInputDialog(WindowImplementation.getFrame());
			if (message != null)	{
				did.setMessage(message);
			}
			did.show();
			inputDisabled=false;
		}
	}
	
	protected static boolean inputDisabled = false;

	public void showRetryCancelPopUp()	{
		SureviewAction yes = FactoryTable.getActionFactory().makeSimpleKeyAction("Yes");
		SureviewAction no = FactoryTable.getActionFactory().makeSimpleKeyAction("No");
		
		Object[] actions = {yes, no};
		
		String  message = FactoryTable.getI18NFactory().makeLabelBundle().getString("retryMessage");
		OperatorPromptData.getInstance().clear();
		int result = SureviewOptionPane.showMultipleOptionDialog(this, null, message, actions);

		// A result of -1 means no option was chosen, and the retry is then cancelled.
		if (result == -1)	{
			yes.cancelAction();
			}
	}

	/**
	* This is used to display a dialog while the the input is disabled. From this dialog the user can cancel the application request
	*/
	public void disableInputWithCancel()	{
		// Unlike disableInput, the flag is set after the dialog is built, and no message is
		// applied.
		if (!inputDisabled)	{
			DisableInputDialog did = FactoryTable.getGUIComponentFactory().makeDisableInputDialogWithCancel(WindowImplementation.getFrame());
			inputDisabled = true;
			did.show();
			inputDisabled = false;
			}
	}

	public void displayPalette(String paletteName)	{
		JPanel palette  = FactoryTable.getGUIComponentFactory().getDrillDownPanel(paletteName);
		if (palette != null)	{
			// clear the input field and end the keypad input...
			clearInputField();
			// Each palette method clears and locks the current field and ends keypad input before
			// showing the palette, so currentInputField must be set; nothing happens when the
			// factory returns null.
			currentInputField.setEditable(false); 
				
			endKeyPadInput();
			entryPanel.startInput(palette, BorderLayout.CENTER);
		}
	}

	public void displayPalette(String paletteName, boolean useWrapper)	{
		JPanel palette  = (JPanel)FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette(paletteName);
		if (palette != null)	{
			// clear the input field and end the keypad input...
			clearInputField();
			currentInputField.setEditable(false); 
				
			endKeyPadInput();				

			if (useWrapper)	{
				// The wrapper's default FlowLayout keeps the palette at its preferred size instead
				// of stretching it over the center area.
				JPanel wrapper = new JPanel();
				wrapper.add(palette);
				entryPanel.startInput(wrapper, BorderLayout.CENTER);
			}				
			else	{
				entryPanel.startInput(palette, BorderLayout.CENTER);
			}
		}
	}

	public void displayNotebook(String notebookName)	{
		Component notebook  = (Component)FactoryTable.getGUIComponentFactory().makeConfigurableNotebook(notebookName);
		if (notebook != null)	{
			// clear the input field and end the keypad input...
			clearInputField();
			currentInputField.setEditable(false);
				
			endKeyPadInput();
			entryPanel.startInput(notebook, BorderLayout.CENTER);
		}		
	}

	public void displayMultipleActionDialog(String messageText, SureviewAction[] actions)	{
		QueuedDisplayMultipleActionDialogEvent evt = new QueuedDisplayMultipleActionDialogEvent(messageText, actions);
		SwingUtilities.invokeLater(evt);
	}

	//==========================================================================
	//= CLASS: QueuedProcessClearStateEvent
	//= PURPOSE: When a clear state action occurs this is implemented so that
	//=          the needed component is notified.
	//==========================================================================
	class QueuedProcessClearStateEvent implements Runnable	{
		public void run()	{
			Object selectedValue = displayClearStateMessage(labelText.getString("information"), 
							OperatorPromptData.getInstance().getInfoString());							

			// The dialog is shown even while the system is busy, but the clear state is processed
			// only when it is not.
			if (SureviewApplication.getInstance().isSystemBusy())	{
				return;
			}
				
			if (selectedValue != null)	{
			
				// an Integer selection of -200 does not process the clear state
				if (selectedValue instanceof Integer)	{
					// -200 is the selection that skips processing; any other Integer, and any
					// non-Integer other than UNINITIALIZED_VALUE, processes the clear state and
					// then notifies listeners.
					if (!((Integer)selectedValue).equals(new Integer(-200)))	{
						SureviewApplication.getInstance().getSureviewState().processClearState();
						fireClearStateEvent();
					}
				}
				else	{
					if (!SureviewOptionPane.UNINITIALIZED_VALUE.equals(selectedValue))	{
						SureviewApplication.getInstance().getSureviewState().processClearState();
						fireClearStateEvent();
					}
				}
			}
		}
	}

	class QueuedDisplayMultipleActionDialogEvent implements Runnable	{
		private String messageText;
		private SureviewAction[] actions;

		QueuedDisplayMultipleActionDialogEvent(String message, SureviewAction[] actionList)	{
			this.messageText = message;
			this.actions = actionList;
		}

		public void run()	{
			SureviewOptionPane.showMultipleOptionDialog(getComponent(), null, messageText, actions);
		}
	}
}
