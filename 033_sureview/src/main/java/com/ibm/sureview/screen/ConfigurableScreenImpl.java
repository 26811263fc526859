/*
 * Builds a configurable screen that routes the operator's keyed input between text fields,
 * on-screen keypads and the application's current action. getKeyPadInput picks the target field,
 * sets its character mode and display mask, then picks and shows a keypad. That keypad's events
 * come back to enterPressed and cancelPressed, and the field's range and invalid-input events come
 * back to the listener methods here. Those methods pass the field text to the current action and,
 * when it wants more input, prepare the next field. Workstation status changes for offline mode
 * and the keylock feed the disabled-screen handling, and the clear-state dialog fans out to
 * registered listeners. init sets up message bars and notebooks once until close resets it.
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.action.ActivateTextFieldAction;
import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.action.ComponentVisibilityAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.ClearStateListener;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.AlphanumericKeyPadNotebook;
import com.ibm.sureview.guiComponent.BrowserAdapter;
import com.ibm.sureview.guiComponent.CashReceiptStation;
import com.ibm.sureview.guiComponent.ConfigurableComponent;
import com.ibm.sureview.guiComponent.ConfigurableContainerImpl;
import com.ibm.sureview.guiComponent.ConfigurableGUIComponent;
import com.ibm.sureview.guiComponent.ConfigurableLabel;
import com.ibm.sureview.guiComponent.ConfigurableNotebook;
import com.ibm.sureview.guiComponent.DisableInputDialog;
import com.ibm.sureview.guiComponent.DynamicKeyboard;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.ElementListener;
import com.ibm.sureview.guiComponent.EnhancedAlphanumericKeyPadNotebook;
import com.ibm.sureview.guiComponent.EntryPanelStack;
import com.ibm.sureview.guiComponent.GUIDisplay;
import com.ibm.sureview.guiComponent.HelpDialog;
import com.ibm.sureview.guiComponent.InputComponent;
import com.ibm.sureview.guiComponent.InvalidInputEvent;
import com.ibm.sureview.guiComponent.InvalidInputListener;
import com.ibm.sureview.guiComponent.KeyPad;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.KeyPadListener;
import com.ibm.sureview.guiComponent.KeyPadNotebook;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.RangeEvent;
import com.ibm.sureview.guiComponent.RangeListener;
import com.ibm.sureview.guiComponent.StatusBar;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.guiComponent.TouchPasswordFieldUI;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.guiComponent.TouchTextFieldUI;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.DateFormat;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ConfigurableScreenImpl extends ConfigurableContainerImpl 
implements ConfigurableScreen, SureviewScreen, PropertyChangeListener, RangeListener, InvalidInputListener, KeyPadListener
{

	private static final String copyrightNotice = 	"Licensed Materials - Property of Examplecorp " +
						"Restricted Materials of Examplecorp " +
						"5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Examplecorp Corp. 2002, 2003  All Rights Reserved. " +
						"US Government Users Restricted Rights - Use, duplication or " +
						"disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

	/**
	 * Static, so every screen instance shares it; disableInput and disableInputWithCancel use it
	 * to avoid opening a second blocking dialog while one is already up.
	 */
	protected static boolean inputDisabled = false;

        // Screen orientation for left and right handed users
        public static int Right_Handed_User = 0;
        /**
         * Values for screenOrientation, compared against the workstation's SCREEN_ORIENTATION
         * setting in init; toggleOrientation flips between exactly these two.
         */
        public static int Left_Handed_User = 1;

	public ResourceBundle labelText;
	public String title;
	/**
	 * Listeners told by fireClearStateEvent after a confirmed clear; addClearStateListener keeps
	 * it free of duplicates.
	 */
	private Vector clearStateListeners;
	/**
	 * The keypad or keypad notebook currently wired to this screen as a keypad listener;
	 * getKeyPadInput swaps it and disableKeypad unhooks the old one.
	 */
	protected InputComponent activeKeyPad;
	/**
	 * The field that receives keypad input; updateCurrentInputField is the only place that rebinds
	 * it, moving range and invalid-input listeners along with it.
	 */
	protected TouchTextField currentInputField;
	/**
	 * Guards the one-time part of init; close clears it so the next init repeats the setup.
	 */
	protected boolean initialized;

	protected int currentStateID;
        protected SureviewAction currentAction;
        protected JPanel helpPanel;
        protected JPanel expandedHelpPanel;
        protected HelpDialog helpDialog;
        /**
         * Help rectangles are stored transposed and zero-based (x holds the row, y the column) by
         * initializeAttributes, matching the layout used by add.
         */
        protected Rectangle helprect;
        protected Rectangle expandedhelprect;
	/**
	 * Screen location and size of the help areas, measured lazily by displayHelp and then cached
	 * for later calls.
	 */
	protected Point helprectPoint;
	protected Point expandedhelprectPoint;
	protected Dimension helprectSize;
	protected Dimension expandedhelprectSize;
        /**
         * Where showDynamicKeypad places the dynamic keyboard; stored transposed and zero-based
         * like the help rectangles.
         */
        protected Rectangle dynamicKeypadRect;
	protected WorkstationStatus wsStat;
	/**
	 * Restores keypad visibility in endKeyPadInput; locateKeyPadToUse leaves it null when the
	 * keypad was already visible, so nothing is restored.
	 */
	protected ComponentVisibilityAction keyPadVisibleAction;
	protected ComponentVisibilityAction dynamicKeyPadVisibleAction;
        /**
         * Static, so one disabled panel is built by the first screen and shared by all later ones.
         */
        protected static JPanel disabledPanel;
        protected BrowserAdapter browser;
        protected boolean previousDisplay;
        protected int savedStateID;
        /**
         * Whole-screen rectangle "1,1,rows,cols", built in endElement once the screen's own
         * element closes.
         */
        protected Rectangle disabledRect;
        protected DynamicKeyboard dynamicKeyboard;
	protected boolean secondaryGUI;
        /**
         * True only while offline with the terminal-disabled state acknowledged; while false,
         * keylock changes are ignored by propertyChange.
         */
        private boolean handleKeylock;

        // left or right handed user
        protected int screenOrientation;

	/**
	 * Registers for offline-mode and keylock changes before create, so the screen hears status
	 * changes from the moment it exists.
	 */
	public ConfigurableScreenImpl(
		String id,
		Hashtable attributes)
		{
			super(id, attributes);
			this.id = id;
                        screenOrientation = Right_Handed_User;
			labelText = FactoryTable.getI18NFactory().makeLabelBundle();
			clearStateListeners = new Vector();
			wsStat = SureviewApplication.getInstance().getWorkstationStatus();
			wsStat.addPropertyChangeListener(WorkstationStatus.OFFLINE_MODE, this);
			wsStat.addPropertyChangeListener(WorkstationStatus.KEYLOCK_IS_SUPERVISOR, this);
			create();
		}

	/**
	 * Reads each of the three rectangles from an inline spec or, failing that, from a named
	 * reference, then converts it to the transposed zero-based form; an absent rectangle stays
	 * null.
	 */
	public void initializeAttributes(Hashtable attributes){

		super.initializeAttributes(attributes);


		String rectStr = (String) attributes.get("help-rectangle");
		if (rectStr != null){

			helprect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
		}

		else{
		String rectID = (String) attributes.get("help-rectangle-ref");
			if (rectID != null)
				helprect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
		}
			// transpose x and y and make them zero-based
			if (helprect != null)
			{
			   // Swap x and y and subtract one from each, e.g. a parsed rectangle with x=3, y=10
			   // becomes x=9, y=2 with width and height unchanged.
			   int tempy = helprect.y;
			   helprect = new Rectangle(tempy-1, helprect.x-1, helprect.width, helprect.height);
			}

		rectStr = (String) attributes.get("expanded-help-rectangle");
		if (rectStr != null)
			expandedhelprect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
		else
		{
		String rectID = (String) attributes.get("expanded-help-rectangle-ref");
			if (rectID != null)
				expandedhelprect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
		}
			// transpose x and y and make them zero-based
			if (expandedhelprect != null)
			{
			   int tempy = expandedhelprect.y;
			   expandedhelprect = new Rectangle(tempy-1, expandedhelprect.x-1, expandedhelprect.width,
												expandedhelprect.height);
			}

		rectStr = (String) attributes.get("dynamic-keypad-rectangle");
		if (rectStr != null)
			dynamicKeypadRect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
		else
		{
		String rectID = (String) attributes.get("dynamic-keypad-rectangle-ref");
			if (rectID != null)
				dynamicKeypadRect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
		}
			// transpose x and y and make them zero-based
			if (dynamicKeypadRect != null)
			{
			   int xsav = dynamicKeypadRect.x;
			   dynamicKeypadRect = new Rectangle(dynamicKeypadRect.y-1, xsav-1, dynamicKeypadRect.width,
												dynamicKeypadRect.height);
			}

		// Boolean.valueOf yields true only for "true" in any case; any other value sets false, and
		// an absent attribute leaves the field unchanged.
		String tempStr = (String) attributes.get("secondaryGUI");
		if (tempStr != null)
			secondaryGUI = Boolean.valueOf(tempStr).booleanValue();
	}

	/**
	 * Builds the shared panel only once; browser is assigned here only on the call that creates
	 * it, and setDisabledImage later loads an image URL into that browser.
	 */
	public void createDisabledPanel()
	{
		if (disabledPanel == null)
		{
		        disabledPanel = new JPanel();
                        disabledPanel.setLayout(new GridLayout(1, 1));
                        browser = FactoryTable.getGUIComponentFactory().makeBrowserAdapter();
			disabledPanel.add(browser.getPanel());
		}
	}

        public void setDisabledImage() {

            // Any failure while resolving the image resource or loading it is caught and passed to
            // the utility handler instead of being thrown to the caller.
            try {
                String disabledImageName = SVProperties.getSignOnDisabledImage();
                URL disabledImageURL = FactoryTable.getI18NFactory().makeResourceManager().
                                                    getResourceURL(disabledImageName);
                browser.setURL(disabledImageURL.toString());
                disabledPanel.validate();
            }
            catch (Exception e) {
                SureviewUtilities.caught(e);
            }
        }

	/**
	 * Called from the constructor, after the superclass constructor has run.
	 */
	public void create()
	{
		helpDialog = FactoryTable.getGUIComponentFactory().makeHelpDialog();
		helpPanel = new JPanel();
		expandedHelpPanel = new JPanel();
		createDisabledPanel();
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * Walks the status-bar children and stops at the first one that is enabled; if none is enabled
	 * the result is null.
	 */
	public StatusBar getStatusBar()
	{
		Enumeration componentEnum =
			getChildComponentsWithType("status-bar");
		boolean found = false;
		StatusBar retval = null;
		while (componentEnum.hasMoreElements() && !found)
		{
			Component component =
				(Component) componentEnum.nextElement();
			if (((StatusBar) component).isEnabled())
			{
				found = true;
				retval = (StatusBar) component;
			}
		}

		if ((retval == null) && (componentEnum.hasMoreElements()))
		{
			Component component =
				(Component) componentEnum.nextElement();
			retval = (StatusBar) component;
		}
		return retval;
	}

	public Component getDefaultFocusComponent()
	{
		return null;
	}

	/**
	 * Builds an ActivateTextFieldAction with deactivate-other-fields set and runs it at once with
	 * a null event, so a text field is activated even when getActiveTouchTextField found none.
	 */
	public void setDefaultFocus()
	{
		Hashtable attribs = new Hashtable();
		attribs.put("deactivate-other-fields", "true");
		attribs.put("class", "com.ibm.sureview.action.ActivateTextFieldAction");

		ActivateTextFieldAction action =
		(ActivateTextFieldAction) FactoryTable.getActionFactory().makeActivateTextFieldAction("atf", attribs);
		action.actionPerformed(null);
	}

	/**
	 * Message bars, notebooks, the disabled screen and orientation are set up only on the first
	 * call after construction or close; receipts and line displays are reinitialised on every
	 * call.
	 */
	public void init(int stateID)
	{
		if (!initialized)
		{
			initializeMessageBarComponents();
			initializeNotebookComponents(stateID);
			Boolean termDisabled = (Boolean) wsStat.get(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED);
			boolean inOffLineMode = ((Boolean) wsStat.get(WorkstationStatus.OFFLINE_MODE)).booleanValue();
			// The disabled screen is shown or hidden only while online; offline handling goes
			// through propertyChange and setManagerKeyIsSupervisor.
			if (!inOffLineMode)
				displayDisabledScreen(termDisabled.booleanValue());

			Integer wsOrientation =
			    (Integer) wsStat.get(WorkstationStatus.SCREEN_ORIENTATION);
			// The screen is built right-handed, so one toggle is enough when the workstation asks
			// for left-handed.
			if (wsOrientation.intValue() != screenOrientation)
                            toggleOrientation();

			initialized = true;
		}
		initializeCashReceipt();
		initializeGUIDisplay();
	}

	/**
	 * Mirrors every child horizontally across the screen width and re-adds it so the layout
	 * applies the new rectangle; calling it twice returns each child to its original column unless
	 * clamping moved it.
	 */
	public void toggleOrientation() {

		double oldCompXCoordinate = 0;
		double newCompXCoordinate = 0;
		double compYCoordinate = 0;
		double compWidth = 0;
		double compHeight = 0;
		String compID = "";


		if (screenOrientation == Right_Handed_User) {
			screenOrientation = Left_Handed_User;
		} else if (screenOrientation == Left_Handed_User) {
			screenOrientation = Right_Handed_User;
		}


		// retrieve the child components for this screen
		Enumeration componentEnum = getChildComponents();
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			// Now obtain this component's id and rectangle properties
			compID =  ((ConfigurableComponent) component).getID();
			Rectangle oldCompRectangle = ((ConfigurableGUIComponent) component).getRectangle();
			// Stored rectangles are transposed: getY is the column and getX the row.
			oldCompXCoordinate = oldCompRectangle.getY(); // X&Y coordinates are transposed from display values
			compWidth = oldCompRectangle.getWidth();
			compHeight = oldCompRectangle.getHeight();

			// calculate the new X coordinate for this component
			compYCoordinate = oldCompRectangle.getX(); // X&Y coordinates are transposed from display values
			// New column is the column count minus the child's right edge; e.g. with 80 columns,
			// width 20 and column 5 the child moves to column 55.
			newCompXCoordinate = getColumns() - (compWidth + oldCompXCoordinate);
			if (newCompXCoordinate < 1) {newCompXCoordinate = 1;}  // min x value allowed = 1
			if (compWidth > (getColumns()-1)) {compWidth = getColumns()-1;}  // max width = columns - 1

			// now reset the component's rectangle
			Rectangle newCompRectangle = new Rectangle((int)compYCoordinate, (int)newCompXCoordinate, (int)compWidth, (int)compHeight);
			((ConfigurableGUIComponent)component).setRectangle(newCompRectangle);

			// finally, update the position of this component on the screen
			remove((ConfigurableGUIComponent)component, compID);
			add((ConfigurableGUIComponent)component, compID, newCompRectangle);
		}
		validate();
		repaint();
	}

	protected void initializeCashReceipt()
	{
		Enumeration receipts =
			getChildComponentsWithType("receipt");
		while (receipts.hasMoreElements())
			((CashReceiptStation) receipts.nextElement()).init();
	}

	protected void initializeGUIDisplay()
	{
		Enumeration lDisplays =
			getChildComponentsWithType("line-display");
		while (lDisplays.hasMoreElements())
			((GUIDisplay) lDisplays.nextElement()).init();
	}

	protected void closeGUIDisplay()
	{
		Enumeration lDisplays =
			getChildComponentsWithType("line-display");
		while (lDisplays.hasMoreElements())
			((GUIDisplay) lDisplays.nextElement()).close();
	}

	/**
	 * Only acts after init; clearing initialized makes the next init rerun the one-time setup.
	 * Line displays are closed but cash receipts are not.
	 */
	public void close()
	{
		if (initialized)
		{
			closeMessageBarComponents();
			closeNotebookComponents();
			closeGUIDisplay();
			if (activeKeyPad != null){
				activeKeyPad.close();

			}
			initialized = false;
		}
	}

	public Component getComponent(){
		return this;
	}

	public void setMessageBarText(String str)
	{
		Enumeration componentEnum = getChildComponentsWithType("message-bar");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((MessageBar) component).setText(str);
		}
	}

	public void setDefaultMessageInMessageBar(String str)
	{
		Enumeration componentEnum = getChildComponentsWithType("message-bar");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			MessageBar bar = (MessageBar) component;
			// Writes the public field on each message bar; the value is later used by
			// invalidCharacterCleared through MessageBar.defaultMessage.
			bar.defaultMessage = str;
		}
	}


	/**
	 * Reads from the first line-display child only; null when the screen has none.
	 */
	public String getPromptText() {

		String promptText = null;

		Enumeration componentEnum = getChildComponentsWithType("line-display");
		if (componentEnum.hasMoreElements()) {
			Component component = (Component) componentEnum.nextElement();
			promptText = ((GUIDisplay) component).getPromptText();
		}
		return promptText;
	}

	/**
	 * After the warning dialog closes, the current field is made editable and refocused so keyed
	 * input resumes there.
	 */
	public void displayMessage(String title, String str)
	{
		SureviewOptionPane.showWarningMessageDialog(this, title, str);

		if (currentInputField != null)
		{
			currentInputField.setEditable(true);
			currentInputField.requestFocusInWindow();
		}
	}

	/**
	 * Runs handleClear on the Swing event thread, queuing it with invokeLater when called from
	 * another thread so the dialog is built on that thread.
	 */
	public void processClearState() {
	
		if( !SwingUtilities.isEventDispatchThread() ) {
			try {
				SwingUtilities.invokeLater( new Runnable() {
					public void run() {
						handleClear();
					}
				});
	
			} catch (Exception e) {
				SureviewUtilities.caught("ConfigurableScreenImpl error on invokeLater = ", e);
			}
		}
		else {
			handleClear();
		}
	}
	
	/**
	 * The dialog is shown first, then the busy check; if the system is busy the operator's choice
	 * is dropped.
	 */
	public void handleClear() {

		Object selectedValue = displayClearStateMessage(labelText.getString("information"), OperatorPromptData.getInstance().getInfoString() );

		if (SureviewApplication.getInstance().isSystemBusy()) {
			return;
		}

		// A non-Integer choice clears unless it is the pane's uninitialised value, and an Integer
		// choice clears unless it is -200; null never clears. Clearing runs the application
		// state's clear and then the listeners.
		if ( selectedValue != null ) {

			if (!( selectedValue instanceof Integer ))
			{
				if (!(SureviewOptionPane.UNINITIALIZED_VALUE.equals( selectedValue )))
				{
					SureviewApplication.getInstance().getSureviewState().processClearState();
					fireClearStateEvent();
				}
			}
			else
			{
				// -200 is returned for the cancel button
				if (!( ((Integer)selectedValue).equals(new Integer(-200)) ))
				{
					SureviewApplication.getInstance().getSureviewState().processClearState();
					fireClearStateEvent();
				}
			}
		}
	}

	public void addClearStateListener(ClearStateListener csl)
	{
           if (! clearStateListeners.contains(csl))
              clearStateListeners.addElement(csl);
        }

	public void removeClearStateListener(ClearStateListener csl)
        {
           clearStateListeners.removeElement(csl);
        }

	/**
	 * The stored state is passed to the help dialog by displayHelp.
	 */
	public void setStateID(int stateID)
	{
		if (currentStateID != stateID)
		{
			currentStateID = stateID;
		}
	}

	/**
	 * Going offline with the terminal-disabled state acknowledged enables keylock handling, and if
	 * the keylock is already in supervisor position the acknowledgement is reset to false. Going
	 * online disables it. A keylock change is handled only while keylock handling is enabled.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals(WorkstationStatus.OFFLINE_MODE))
		{
			if (((Boolean) evt.getNewValue()).booleanValue())
			{
				if (((Boolean) wsStat.get(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED)).booleanValue())
				{
					// ok to act on key lock position
					boolean isSupervisor =
						((Boolean) wsStat.get(WorkstationStatus.KEYLOCK_IS_SUPERVISOR)).booleanValue();
					if (isSupervisor)
						wsStat.put(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED, new Boolean(false));
				handleKeylock = true;
				}
			} else{
			handleKeylock = false;
			}

		}
		else if ((handleKeylock)&& (evt.getPropertyName().equals(WorkstationStatus.KEYLOCK_IS_SUPERVISOR)))
		{
			setManagerKeyIsSupervisor(((Boolean) evt.getNewValue()).booleanValue());
		}

	}

        /**
         * Prepares the screen for one keyed entry: stores the action, shows info and prompt text,
         * picks the field (by the action's field ID if it has one, else the active field), sets
         * its validation, mask and character mode, then binds a keypad to it. The returned string
         * is null.
         */
        public String getKeyPadInput(SureviewAction a,
        	String infoMsg, String promptMsg, InputValidation iv)
        {
                String s = null;
                currentAction = a; // set the action when sending the keys
                updateInformation(infoMsg);

				// update the prompt message
				updatePrompt(promptMsg, a);

				if (a.getActiveTouchTextFieldID() != null)
	                findActivatedTouchTextFieldWithID(a.getActiveTouchTextFieldID());
				else determineCurrentInputField();

                if (currentInputField != null)
                {
			currentInputField.setInputValidation(iv);
                        boolean maskDisplay = false;
                        // A password UI is used when either the action or the validation asks for
                        // masking.
                        if ((a != null && a.maskDisplay()) || (iv != null && iv.maskDisplay()))
                        {
                                // need to mask display for entering a password
                                currentInputField.setUI(new TouchPasswordFieldUI());
                                maskDisplay = true;
                        }
                        else
                                currentInputField.setUI(new TouchTextFieldUI());

                        initializeCurrentInputField(iv);
                        // Rebinding the same field still works: updateCurrentInputField reads the
                        // caret settings first, then removes and re-adds listeners, clears the
                        // text and requests focus.
                        updateCurrentInputField(currentInputField);
			currentInputField.setFormatter(a.getFormatter());

                        // dates are masked by the DateFormat formatter instead of the field UI
                        if (maskDisplay && (a.getFormatter() instanceof DateFormat))
                        {
                                currentInputField.setUI(new TouchTextFieldUI());
                                ((DateFormat)a.getFormatter()).setMaskDisplay(true);
                        }
			   InputComponent newKeyPad = (InputComponent) locateKeyPadToUse();
			   // A new keypad replaces the old one after the old one is unhooked; when the same
			   // keypad is reused its listeners are removed before being added so they are not
			   // registered twice.
			   if (newKeyPad instanceof KeyPad)
			   {
			   	 if (activeKeyPad != newKeyPad)
			   	 {
			   	 	disableKeypad(activeKeyPad);
			   	 	((KeyPad)newKeyPad).addKeyPadAsPOSKeyListener();
			   	 	((KeyPad)newKeyPad).addKeyPadListener(this);
			   	 	activeKeyPad = newKeyPad;
			 	 }
			   	 else
			   	 {
			   	 	((KeyPad)activeKeyPad).removeKeyPadAsPOSKeyListener();
			   	 	((KeyPad)activeKeyPad).removeKeyPadListener(this);
			   	 	((KeyPad)activeKeyPad).addKeyPadAsPOSKeyListener();
			   	 	((KeyPad)activeKeyPad).addKeyPadListener(this);
			   	 }
			   	 	activeKeyPad.setInputComponent(currentInputField);
			   }
			   else if (newKeyPad instanceof KeyPadNotebook)
			   {
			   	 // For a notebook the POS key listener sits on the displayed page, so it is
			   	 // removed before the page changes and added to whichever page is displayed
			   	 // afterwards.
			   	 if (activeKeyPad != newKeyPad)
			   	 {
			   	 	disableKeypad(activeKeyPad);

			   	 	activeKeyPad = newKeyPad;
			   	 	((AlphanumericKeyPadNotebook) activeKeyPad).addKeyPadListener(this);
			 	 }
			   	 ((KeyPadNotebook) activeKeyPad).getDisplayedKeyPad().removeKeyPadAsPOSKeyListener();
			   	 setAppropriateNotebookPage();
			   	 ((KeyPadNotebook) activeKeyPad).getDisplayedKeyPad().addKeyPadAsPOSKeyListener();
                     activeKeyPad.setInputComponent(currentInputField);
			   }
                }
                return s;
        }

		/**
		 * Empty or null prompts leave the POS data unchanged; otherwise the prompt goes to the
		 * customer or operator slot depending on the action's secondary-display flag.
		 */
		public void updatePrompt(String promptMsg, SureviewAction act)
		{
			if (promptMsg != null && promptMsg.length() > 0)
			{
				if (act.isSecondaryDisplay())
					SureviewApplication.getInstance().getPOSData().put(POSData.SIF_CUSTOMER_PROMPT, promptMsg);
				else
			    SureviewApplication.getInstance().getPOSData().put(POSData.SIF_OPERATOR_PROMPT, promptMsg);
			}
		}

		/**
		 * Unhooks both the keypad listener and the POS key listener; for a notebook only its
		 * currently displayed page loses the POS listener. Null is ignored.
		 */
		protected void disableKeypad(InputComponent akp)
		{
			 if (akp != null)
			 {
			 	 if (akp instanceof KeyPad)
			 	 {
			 	 	((KeyPad) akp).removeKeyPadListener(this);
			 	 	((KeyPad) akp).removeKeyPadAsPOSKeyListener();
			 	 }
			 	 else if (akp instanceof KeyPadNotebook)
			 	 {
			 	 	((KeyPadNotebook)akp).removeKeyPadListener(this);
			 	 	((KeyPadNotebook)akp).getDisplayedKeyPad().removeKeyPadAsPOSKeyListener();
			 	 }
			 }
		}

        /**
         * Numeric-only fields get the numbers page and alpha or alphanumeric fields the alpha
         * page; any other mode leaves the page as it is. Assumes the active keypad is an
         * alphanumeric notebook.
         */
        protected void setAppropriateNotebookPage()
        {
              if (currentInputField.isNumericOnly())
              	((AlphanumericKeyPadNotebook) activeKeyPad).showNumbersPage();
              else if (currentInputField.isAlphanumeric() || currentInputField.isAlpha())
              	((AlphanumericKeyPadNotebook) activeKeyPad).showAlphaPage();
        }

        /**
         * On first use each help panel is briefly added at its rectangle and laid out to measure
         * its on-screen location and size, then removed; later calls reuse the cached values.
         */
        public void displayHelp()
        {
		try
		{
                if (helprectPoint == null || helprectSize == null)
		  {
                	add(helpPanel, helprect);
                	doLayout();
	        	// getLocationOnScreen throws if the screen is not showing, so the catch below logs
	        	// the screen ID and both rectangles instead of failing.
	        	helprectPoint = helpPanel.getLocationOnScreen();
		        helprectSize = helpPanel.getSize();
		        remove(helpPanel);
		  }

		if (expandedhelprectPoint == null || expandedhelprectSize == null){
		add(expandedHelpPanel, expandedhelprect);
		doLayout();
		expandedhelprectPoint = expandedHelpPanel.getLocationOnScreen();
		expandedhelprectSize = expandedHelpPanel.getSize();
		remove(expandedHelpPanel);
	        }

			helpDialog.presentHelp(helprectPoint, helprectSize, expandedhelprectPoint,
								   expandedhelprectSize, currentStateID);
		}
		catch (Exception e)
		{
			SureviewUtilities.caught
			("Error displaying help on configurable screen with id = " +
				((ConfigurableComponent) this).getID() +
				",  help-rectangle = " + helprect +
				", expanded-help-rectangle = " + expandedhelprect,
				e);
		}
        }

	public boolean promptForConfirmation(String message)
	{
		 boolean retVal = false;
		 // A result of 0 is treated as yes; every other result, including a closed dialog, means
		 // no.
		 int result = SureviewOptionPane.showYesNoOptionDialog(this, message);
		 if (result == 0)
		 	retVal = true;
		 return retVal;
	}

	public void updateInformation(String infoMsg)
	{
                setMessageBarText(infoMsg);
        }

	public void updateInformationIcon(Icon ico)
	{
               Enumeration componentEnum = getChildComponentsWithType("message-bar");
               while (componentEnum.hasMoreElements())
               {
                        Component component = (Component) componentEnum.nextElement();
                        ((MessageBar) component).setIcon(ico);
			}
        }

	/**
	 * The reqIdentity ended with invalid label.
	 * @param label is a label typed by cashier.
	 */
	public void invalidKeyedLabel(String label){

		displayMessage(labelText.getString("warning"), labelText.getString("invalidLabel"));

		(SureviewApplication.getInstance().getCurrentAction()).cancelAction();
	}

        public void labelInput(String evt)
        {
		}

	/**
	 * Display (build and show) disabled image screen.
	 * @param display true if the screen should be displayed on.
	 */
	public void displayDisabledScreen(boolean display){

		 }

	 public void changeToCurrentState(int stateID)
	 {


	 }

	/**
	 * The flag is set before the dialog is shown and cleared after show returns, so a second call
	 * meanwhile does nothing; a null message keeps the dialog's own text.
	 */
	public void disableInput(String message)
	{
            if (!inputDisabled) {
                inputDisabled = true;
		DisableInputDialog did = FactoryTable.getGUIComponentFactory().makeDisableInputDialog(WindowImplementation.getFrame());
                if (message != null)
                    did.setMessage(message);
		did.show();
                inputDisabled = false;
            }
        }

	/**
	 * Same guard as disableInput, using the dialog variant with a cancel choice and without
	 * setting a message.
	 */
	public void disableInputWithCancel()
	{

                if (!inputDisabled) {
	    		DisableInputDialog did = FactoryTable.getGUIComponentFactory().makeDisableInputDialogWithCancel(WindowImplementation.getFrame());
                	inputDisabled = true;
		    	did.show();
                    inputDisabled = false;
           }
        }

	public void displayPalette(String paletteName)
	{
		 ComponentVisibilityAction c = FactoryTable.getActionFactory().makeComponentVisibilityAction("cva","palette", paletteName,"show-and-hide-overlapping");
		 c.actionPerformed(null);

        }

	/**
	 * Returns early only when the named notebook is both visible and showing; otherwise the first
	 * notebook with that ID ends the search and the visibility action shows it and hides what
	 * overlaps it.
	 */
	public void displayNotebook(String notebookName)
	{
                // Check if this notebook is already visible
                // if so, don't make any changes or redisplay the notebook
                Enumeration childComponents = this.getChildComponents();
                while (childComponents.hasMoreElements()) {
                    ConfigurableComponent comp = (ConfigurableComponent) childComponents.nextElement();
                    if (comp.getElementType().equals("notebook") &&
                        comp.getID().equals(notebookName)) {
                        if (((Component)comp).isVisible() &&
                            ((Component)comp).isShowing())
                           return;
                        break;
                    }
                }
		 ComponentVisibilityAction c = FactoryTable.getActionFactory().makeComponentVisibilityAction("cva","notebook", notebookName,"show-and-hide-overlapping");
		 c.actionPerformed(null);
	}


	/**
	 * Builds the action directly rather than through the action factory; useWrapper is not read.
	 */
	public void displayPalette(String paletteName, boolean useWrapper)
	{
          		 ComponentVisibilityAction c = new ComponentVisibilityAction("cva", "palette", paletteName, "show-and-hide-overlapping");
		 		 c.actionPerformed(null);
        }

	public void clearInputField()
	{
                if (currentInputField != null)
                        currentInputField.resetData();
        }

	public TouchTextField getCurrentInputField()
	{
	   return currentInputField;
	}

	/**
	 * Restores whatever visibility the keypad had before locateKeyPadToUse showed it; does nothing
	 * when no restore was recorded.
	 */
	public void endKeyPadInput()
	{
		 if (keyPadVisibleAction != null)
		 	keyPadVisibleAction.restorePriorVisibility();
	}

	public EntryPanelStack getEntryPanel()
	{
		return (EntryPanelStack) null;
	}

	/**
	 * Moves the range and invalid-input listeners from the old field to the new one and carries
	 * the caret visibility and blink rate across, hiding the old field's caret; the new field is
	 * then cleared and focused.
	 */
	public void updateCurrentInputField(TouchTextField field)
	{
	  boolean caretVisible = false;
	  int caretBlinkRate = 0;
	  // Read before the old field is touched, so the values survive when field is the same object
	  // as currentInputField.
	  caretVisible = field.getCaret().isVisible();
	  caretBlinkRate = field.getCaret().getBlinkRate();

	  if (currentInputField != null)
	  {
	      currentInputField.removeRangeListener(this);
	      currentInputField.removeInvalidInputListener(this);
		  currentInputField.getCaret().setVisible(false);
		  currentInputField.getCaret().setBlinkRate(0);
	  }

          currentInputField = field;
	  currentInputField.getCaret().setVisible(caretVisible);
	  currentInputField.getCaret().setBlinkRate(caretBlinkRate);
	  currentInputField.addRangeListener(this);
	  currentInputField.addInvalidInputListener(this);
	  clearInputField();
	  currentInputField.requestFocusInWindow();
        }


	public void closeMessageBarComponents()
	{
		Enumeration componentEnum = getChildComponentsWithType("message-bar");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((MessageBar) component).close();
		}
	}

	protected void closeNotebookComponents()
	{
		Enumeration componentEnum = getChildComponentsWithType("notebook");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((ConfigurableNotebook) component).close();
		}

		componentEnum = getChildComponentsWithType("alphanumeric-keypad-notebook");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((KeyPadNotebook) component).close();
		}

		componentEnum = getChildComponentsWithType("enhanced-alphanumeric-keypad-notebook");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((KeyPadNotebook) component).close();
		}
	}

	/**
	 * Builds a new dynamic keyboard for the given state each call, places it at dynamicKeypadRect
	 * and shows it through a visibility action that endDynamicKeypadInput later reverses.
	 */
	public void showDynamicKeypad(int state)
	{
	    dynamicKeyboard = FactoryTable.getGUIComponentFactory().makeDynamicKeyboard(state);
	    add(dynamicKeyboard, dynamicKeypadRect);

	    Hashtable attribs = new Hashtable();
        attribs.put("class", "com.ibm.sureview.action.ComponentVisibilityAction");

       	dynamicKeyPadVisibleAction =
		FactoryTable.getActionFactory().makeComponentVisibilityAction("activatedynamickeypad", attribs);
       	dynamicKeyPadVisibleAction.addVisibilityFunction(dynamicKeyboard,
															"show-and-hide-overlapping");
       	dynamicKeyPadVisibleAction.actionPerformed(null);
	    validate();
		repaint();
	}

	public DynamicKeyboard getDynamicKeypad()
	{
		return dynamicKeyboard;
	}

	/**
	 * Restores prior visibility, removes the keyboard and drops both references, so the next
	 * showDynamicKeypad starts fresh.
	 */
	public void endDynamicKeypadInput()
	{
        if (dynamicKeyboard != null)
        {
            if (dynamicKeyPadVisibleAction != null)
		   		dynamicKeyPadVisibleAction.restorePriorVisibility();

   		    remove(dynamicKeyboard);
        }
        dynamicKeyPadVisibleAction = null;
        dynamicKeyboard = null;
	}

	/**
	 * Returns the dialog's raw selection for handleClear to interpret, after handing editing and
	 * focus back to the current field.
	 */
	public Object displayClearStateMessage(String title, String str)
	{
		Object selectedValue = SureviewOptionPane.showClearStateDialog(this, title, str);
		if (currentInputField != null)
		{
			currentInputField.setEditable(true);
			currentInputField.requestFocusInWindow();
		}
		return selectedValue;
	}

	/**
	 * Listeners are called on a copy of the list, so one that adds or removes listeners while
	 * being notified does not disturb the iteration.
	 */
	public synchronized void fireClearStateEvent()
	{
		Vector v;

		synchronized(this)
		{
			v = (Vector) clearStateListeners.clone();
		}
		Enumeration e = v.elements();
		while (e.hasMoreElements())
		{
			ClearStateListener csl = (ClearStateListener)e.nextElement();
			csl.processClearState();
		}
	}

	/**
	 * Among enabled, editable, visible text fields, the first one reporting a mouse click wins.
	 * Otherwise the first eligible field is forced visible, enabled and editable and focused. Null
	 * when no field qualifies.
	 */
	public TouchTextField getActiveTouchTextField()
	{
		Enumeration componentEnum =
			getChildComponentsWithType("text-field");
		boolean foundMouseClickedTextField = false;
		TouchTextField retval = null;
		TouchTextField defaultVal = null;
		int elementCount = 0;
		while (componentEnum.hasMoreElements() &&
			!foundMouseClickedTextField)
		{
			elementCount++;
			Component component =
				(Component) componentEnum.nextElement();
			if ((((TouchTextField) component).isEnabled()) &&
				(((TouchTextField) component).isEditable()) && (component.isVisible()))
			{
				if (((TouchTextField) component).mouseClicked())
				{
					foundMouseClickedTextField = true;
					retval = (TouchTextField) component;
				}
				else
				if (defaultVal == null)
					defaultVal = (TouchTextField) component;
			}
		}

		if ((!foundMouseClickedTextField) && (defaultVal != null))
		{
			defaultVal.setVisible(true);
			defaultVal.setEnabled(true);
			defaultVal.setEditable(true);
			defaultVal.requestFocusInWindow();
			retval = defaultVal;
		}
		return retval;
	}

	/**
	 * Binds the first enabled, editable, visible field whose ID matches; if none matches,
	 * currentInputField stays as it was.
	 */
	public void findActivatedTouchTextFieldWithID(String activeTouchTextFieldID)
	{
		Enumeration componentEnum = getChildComponentsWithType("text-field");
		TouchTextField activatedField = null;
		int elementCount = 0;
		while (componentEnum.hasMoreElements() && (activatedField == null))
		{
			elementCount++;
			Component component = (Component) componentEnum.nextElement();
			if ((((TouchTextField) component).isEnabled()) && (((TouchTextField) component).isEditable()) &&
				(component.isVisible()) &&
				(((TouchTextField) component).getID().equals(activeTouchTextFieldID)))
			{
			    activatedField = (TouchTextField) component;
			    updateCurrentInputField(activatedField);
		    }
		}
	}

    /**
     * Only acts when the field passes post-validation. The current action consumes the text and
     * says whether it wants more; if not, the default text field is cleared and the keypad
     * dismissed when the action asks. If so, the next field is found and prepared for the action's
     * validation.
     */
    public void enterPressed(KeyPadEvent kpe)
    {
		if (currentInputField.postValidate())
		{
			SureviewAction act = SureviewApplication.getInstance()
						.getCurrentAction();
			boolean moreInput = act.processInput(currentInputField.getText());
			boolean dismissKeyPad = false;
			if (act instanceof BasicInputAction)
                dismissKeyPad = ((BasicInputAction) act).getDismissKeyPad();

			if (!moreInput)
			{
				if (currentInputField.getID().equals("default-text-field"))
				{
					clearInputField();
				}

			if (dismissKeyPad)
			endKeyPadInput();
			}
			else
			{
				SureviewAction a = SureviewApplication.getInstance().getCurrentAction();
             	InputValidation iv = a.getInputValidation();
	            determineCurrentInputField();
                if (currentInputField != null)
                {
				   currentInputField.setInputValidation(iv);

                   // Unlike getKeyPadInput, the date-formatter mask switch is not applied here.
                   if ( (a != null && a.maskDisplay()) || (iv != null && iv.maskDisplay()) )
                   {
                       currentInputField.setUI(new TouchPasswordFieldUI());
                   }
                   else
                        currentInputField.setUI(new TouchTextFieldUI());
					initializeCurrentInputField(iv);
					currentInputField.setFormatter(a.getFormatter());
				    // re-register so invalid characters are reported to the user
					currentInputField.addInvalidInputListener(this);
				}
			} // end else
		}
    }

	public void functionKeyPressed(KeyPadEvent kpe)
	{
	 //Base class implementation does nothing
	}

	/**
	 * On confirmation the field is cleared and locked, the action cancelled, and the action
	 * current after cancelling decides whether the keypad is dismissed; otherwise editing resumes
	 * in the field.
	 */
	public void cancelPressed()
	{
		if (promptForConfirmation(labelText.getString("cancelPressed")))
		{
			clearInputField();
			currentInputField.setEditable(false);
			SureviewApplication.getInstance().getCurrentAction().cancelAction();
			SureviewAction act = SureviewApplication.getInstance().getCurrentAction();
			boolean dismissKeyPad = false;
			if (act instanceof BasicInputAction)
                dismissKeyPad = ((BasicInputAction) act).getDismissKeyPad();

			if (dismissKeyPad)
				endKeyPadInput();
		}
		else
		{
			if (currentInputField != null)
			{
				currentInputField.setEditable(true);
				currentInputField.requestFocusInWindow();
			}
		}
	}

	/**
	 * Maps the allowed character classes to a field mode, e.g. numeric and alpha without special
	 * gives alphanumeric. Combinations not listed (numeric with special but no alpha, special
	 * only, none) leave the field's mode unchanged; a null validation does too.
	 */
	public void initializeCurrentInputField(InputValidation iv)
	{
            if (iv != null)
	    {
		if (iv.isNumericAllowed() &&
		    iv.isAlphaAllowed() &&
		    iv.isSpecialAllowed())
		{
			currentInputField.setEnhancedAlphanumeric();
		}
		else if (iv.isNumericAllowed() &&
		         iv.isAlphaAllowed() &&
		         !iv.isSpecialAllowed())
		{
			currentInputField.setAlphanumeric();
		}
		else if (iv.isNumericAllowed() &&
		         !iv.isAlphaAllowed() &&
		         !iv.isSpecialAllowed())
		{
			currentInputField.setNumericOnly();
		}
		else if (!iv.isNumericAllowed() &&
		         iv.isAlphaAllowed() &&
		         iv.isSpecialAllowed())
		{
			currentInputField.setEnhancedAlpha();
		}
		else if (!iv.isNumericAllowed() &&
		         iv.isAlphaAllowed() &&
		         !iv.isSpecialAllowed())
		{
			currentInputField.setAlphaOnly();
		}
		// Leave default mode when (!iv.isNumericAllowed() &&
		//                          !iv.isAlphaAllowed() &&
		//                          !iv.isSpecialAllowed()) is true.
	    }
	}

	/**
	 * Takes the first showing child whose type suits the field's mode: alpha keypad for alpha,
	 * numeric keypad for numeric-only, and either notebook for numeric-only, alpha or alphanumeric
	 * fields. Null if none qualifies.
	 */
	public Component locateVisibleKeyPadToUse()
	{
		Enumeration visibleComponents = getShowingChildComponents();
		boolean found = false;
		Component retval = null;
		while (visibleComponents.hasMoreElements() && !found)
		{
			Component component =
				(Component) visibleComponents.nextElement();
			String elementType =
				((ElementListener) component).getElementType();
			if (elementType.equals("alpha-keypad") && (currentInputField.isAlpha()))
			{
				found = true;
			    retval = component;
			}
			else if (((elementType.equals("numeric-keypad")) && (currentInputField.isNumericOnly())))
			{
				found = true;
			    retval = component;
			}
			// If there is an alphanumeric-keypad-notebook or an
			// enhanced-alphanumeric-keypad-notebook, at least one
			// is supposed to appear for almost all input fields.
			else if ((elementType.equals("alphanumeric-keypad-notebook")) &&(currentInputField.isNumericOnly()
		            || currentInputField.isAlpha() || currentInputField.isAlphanumeric()))
		    {
				found = true;
			    retval = component;
			}
			else if ((elementType.equals("enhanced-alphanumeric-keypad-notebook")) &&
			           (currentInputField.isNumericOnly() || currentInputField.isAlpha() ||
			             currentInputField.isAlphanumeric()))
		    {
				found = true;
			    retval = component;
			}
		}
		return retval;
	}

	public Component locateKeyPadToUse()
	{
	  // A suitable showing keypad is made visible through a fresh visibility action; if it was
	  // already visible the action is dropped so endKeyPadInput restores nothing.
	  Component keyPadToUse = locateVisibleKeyPadToUse();
	  if (keyPadToUse != null)
	  {
	     boolean visible = keyPadToUse.isVisible();

	     Hashtable attribs = new Hashtable();
         attribs.put("class", "com.ibm.sureview.action.ComponentVisibilityAction");

       	 keyPadVisibleAction =
		 			FactoryTable.getActionFactory().makeComponentVisibilityAction("activatekeypad", attribs);
       	 keyPadVisibleAction.addVisibilityFunction(keyPadToUse,
															"show-and-hide-overlapping");
         keyPadVisibleAction.actionPerformed(null);

		 if (visible) keyPadVisibleAction = null;
	  }
	  else if (keyPadToUse == null)
	  {
		  // With nothing suitable showing, the first child of a matching type is chosen by mode in
		  // preference order, e.g. numeric-only tries the numeric keypad, then the alphanumeric
		  // notebook, then the enhanced one, and is then shown the same way.
		  if (currentInputField.isNumericOnly())
		  {
		    	keyPadToUse = (KeyPad) getFirstChildComponentOfType("numeric-keypad");
		    	if (keyPadToUse == null)
		    		keyPadToUse = getFirstChildComponentOfType("alphanumeric-keypad-notebook");
		    	if (keyPadToUse == null)
			    	keyPadToUse = getFirstChildComponentOfType("enhanced-alphanumeric-keypad-notebook");
		  }
		  else if (currentInputField.isAlpha())
		  {
			    keyPadToUse = getFirstChildComponentOfType("alpha-keypad");
		    	if (keyPadToUse == null)
		    		keyPadToUse = getFirstChildComponentOfType("alphanumeric-keypad-notebook");
		    	if (keyPadToUse == null)
			    	keyPadToUse = getFirstChildComponentOfType("enhanced-alphanumeric-keypad-notebook");
		  }
		  else if (currentInputField.isAlphanumeric())
		  {
			    keyPadToUse = getFirstChildComponentOfType("alphanumeric-keypad-notebook");
			    if (keyPadToUse == null)
			       keyPadToUse =
					getFirstChildComponentOfType("enhanced-alphanumeric-keypad-notebook");
		  }
		  else if (currentInputField.isEnhancedAlphanumeric())
		  {
			    keyPadToUse = getFirstChildComponentOfType("enhanced-alphanumeric-keypad-notebook");
		  }

		  if (keyPadToUse instanceof KeyPadNotebook)
		  {
		  	 KeyPadNotebook notebook = (KeyPadNotebook) keyPadToUse;
		  	 notebook.getDisplayedKeyPad();
		  }

		  Hashtable attribs = new Hashtable();
        attribs.put("class", "com.ibm.sureview.action.ComponentVisibilityAction");

      	keyPadVisibleAction =
		FactoryTable.getActionFactory().makeComponentVisibilityAction("activatekeypad", attribs);
	    keyPadVisibleAction.addVisibilityFunction(keyPadToUse,
													"show-and-hide-overlapping");
	    keyPadVisibleAction.actionPerformed(null);
	  }
	  // When no keypad of any suitable type exists, a new 5 by 4 keypad from the factory is
	  // returned.
	  if (keyPadToUse == null)
	  	keyPadToUse = FactoryTable.getGUIComponentFactory().makeKeyPad(5, 4);
	  return keyPadToUse;
	}

	/**
	 * Falls back to the default-focus action when no text field is eligible.
	 */
	public void determineCurrentInputField()
	{
		TouchTextField field = getActiveTouchTextField();
		if (field != null)
			updateCurrentInputField(field);
		else
		    setDefaultFocus();
	}

	protected void initializeMessageBarComponents()
	{
		Enumeration componentEnum = getChildComponentsWithType("message-bar");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((MessageBar) component).init();
		}
	}

	/**
	 * Each notebook kind is initialised with the state ID, plain notebooks first, then both keypad
	 * notebook kinds.
	 */
	protected void initializeNotebookComponents(int state)
	{
		Enumeration componentEnum = getChildComponentsWithType("notebook");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((ConfigurableNotebook) component).init(state);
		}

		componentEnum = getChildComponentsWithType("alphanumeric-keypad-notebook");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((AlphanumericKeyPadNotebook) component).init(state);
		}

		componentEnum = getChildComponentsWithType("enhanced-alphanumeric-keypad-notebook");
		while (componentEnum.hasMoreElements())
		{
			Component component = (Component) componentEnum.nextElement();
			((EnhancedAlphanumericKeyPadNotebook) component).init(state);
		}
	}

	/**
	 * Error types 5 and 1 get a modal warning; every other type only updates the message bar.
	 */
	public void invalidCharacterEntered(InvalidInputEvent iie)
	{
		if (iie.getErrorType() != 5 &&
		    iie.getErrorType() != 1)
		{
			setMessageBarText(iie.getText());
		}
		else
		{
			displayMessage(labelText.getString("warning"), iie.getText());
		}
	}

    /**
     * Restores the message bar to the shared default message once the invalid character is gone.
     */
    public void invalidCharacterCleared(InvalidInputEvent iie)
    {
        setMessageBarText(MessageBar.defaultMessage);
    }

    /**
     * The minimum value is passed as argument {0} to the localised minDataValueError pattern, then
     * shown as a warning.
     */
    public void valueTooSmall(RangeEvent re)
	{
		Object[] arguments = {re.getMinValue()};
		String msgText =
			MessageFormat.format(labelText.getString("minDataValueError"),
				 			arguments);
		displayMessage(labelText.getString("warning"), msgText);
	}

	/**
	 * Same as valueTooSmall, with the maximum value and the maxDataValueError pattern.
	 */
	public void valueTooLarge(RangeEvent re)
	{
		Object[] arguments = {re.getMaxValue()};
		String msgText =
			MessageFormat.format(labelText.getString("maxDataValueError"),
								 arguments);
		displayMessage(labelText.getString("warning"), msgText);
	}

	/**
	 * The text of a title element becomes the screen title returned by getTitle.
	 */
	public void startElement(ElementEvent e)
	{
		 super.startElement(e);
		 if (e.getElementType().equals("title"))
			title = e.getElementValue();
	}

	/**
	 * Runs only when this screen's own element closes: a missing colour scheme falls back to the
	 * default-screen scheme, whose background is also pushed to every label, and the whole-screen
	 * disabled rectangle is built from the final row and column counts.
	 */
	public void endElement(ElementEvent e)
        	{
		 super.endElement(e);
		 if (e.getElementType().equals(getElementType()))
		   {
	  	    if (colorScheme == null)
	  	   	 colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-screen");
		     if (colorScheme != null)
			 {
	         setForeground(colorScheme.getForeground());
		     Color background = colorScheme.getBackground();
		     setBackground(background);

		     Enumeration en = labels.elements();
		     while (en.hasMoreElements())
		     {
		     	ConfigurableLabel label = (ConfigurableLabel) en.nextElement();
				label.setBackground(background);
			 }
		 	 }
			// Yields "1,1,rows,cols", e.g. "1,1,24,80" for a 24-row, 80-column screen.
			String rectStr = new StringBuffer().append(Integer.toString(1)).append(",")
				.append(Integer.toString(1)).append(",").append(Integer.toString(getRows())).append(",")
				.append(Integer.toString(getColumns())).toString();
			disabledRect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
		     }
        }

	public String getElementType() {
    	return elemType;
    }


	public void setElementType(String type) {
		elemType = type;
	}

	public int getRows()
	{
		return rows;
	}

	public int getColumns() {
    	return cols;
    }

	public void setRows(int nrows) {
		rows = nrows;
	}

	public void setColumns(int ncols) {
		cols = ncols;
	}

    public boolean isSecondaryDisplay()
    {
		return secondaryGUI;
	}

	/**
	 * In supervisor position while offline the disabled screen is taken down; otherwise, when the
	 * terminal-disabled state is acknowledged, it is put up.
	 */
	protected void setManagerKeyIsSupervisor(boolean isSupervisor)
	{
		if (isSupervisor)
		{
		 if (((Boolean) wsStat.get(WorkstationStatus.OFFLINE_MODE)).booleanValue())
		 {
			displayDisabledScreen(false);
		 }
		}
		else if (((Boolean) wsStat.get(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED)).booleanValue())
		{
			// put up disabled screen
			displayDisabledScreen(true);
		}
	}

}
