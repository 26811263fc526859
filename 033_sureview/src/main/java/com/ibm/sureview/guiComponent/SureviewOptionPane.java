package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.ReferencedAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This class is the implementation for a SureViewOption Pane (from which dialogs are made from)
 * 
 */
public class SureviewOptionPane extends JOptionPane 
{
	protected static Icon messageIcon = IconManager.getIcon("informGIF");

	protected static Icon questionIcon = IconManager.getIcon("questionGIF");

	protected static String dialogClear = FactoryTable.getI18NFactory().makeButtonLabelBundle().getString("DialogClear");

	/**
	 * Boolean to track when the clear state message box is displayed
	 */
	public static boolean isClearStateDialogDisplayed = false;

	/**
	 * This stores the latest dialog box displayed
	 */
	public static JDialog lastOptionPaneDialogDisplayed = null;

	public static JOptionPane joptPane = null;

	
	public SureviewOptionPane()  {
	}


	public SureviewOptionPane(Object message,
					  int messageType,
					  int optionType,
					  Icon icon,
					  Object[] options,
					  Object initialValue) {

		super (message,messageType,optionType,icon,options,initialValue);
	}


	public SureviewOptionPane(Object message, int messageType, int optionType, Icon icon) {
		super (message,messageType,optionType,icon);

	}


	public SureviewOptionPane(Object message, int messageType, int optionType) {
		super (message,messageType,optionType);
	}



	 public JDialog createDialog(Component parentComponent, String title) {
		Frame frame = JOptionPane.getFrameForComponent(parentComponent);
		// The dialog is always modal, so show() blocks the caller until the pane sets a value.
		JDialog dialog = new SureviewDialog(frame, title, true);
		Container contentPane = dialog.getContentPane();


		dialog.setResizable(false);

		// The window close button does nothing; the dialog only closes when the pane's value or
		// input value changes.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		contentPane.setLayout(new BorderLayout());
		contentPane.add(this, BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);


		// Initial focus is set once, on the first activation, because selecting it before the
		// window is showing has no effect.
		dialog.addWindowListener(new WindowAdapter() {
			boolean gotFocus = false;
			public void windowClosing(WindowEvent we) {

			}
			/**
			* WIndow gained focus.
			*/
			public void windowActivated(WindowEvent we) {
				// Once window gets focus, set initial focus
				if(!gotFocus) {
					selectInitialValue();
					gotFocus = true;
				}
			}
		});

		// Any value or input change closes and disposes the dialog and clears the clear-state
		// flag, so every dialog made here resets that flag when it closes.
		addPropertyChangeListener(
			new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent event) {
				// Only acts while the dialog is visible, so values set before show() do not close
				// it early.
				if (dialog.isVisible() &&
					 event.getSource() == SureviewOptionPane.this &&
				(event.getPropertyName().equals(VALUE_PROPERTY) ||
				  event.getPropertyName().equals(INPUT_VALUE_PROPERTY))){
					dialog.setVisible(false);
					dialog.dispose();
					isClearStateDialogDisplayed = false;
				 }
			 }
		});
		return dialog;
  }



	/**
	 * Shows the single-button clear-state dialog, but only if the handler reports the current POS
	 * state as a clear state; otherwise the dialog is disposed unshown and null is returned.
	 */
	public static Object showClearStateDialog(Component parentComponent,
								String title,
								Object message) {
		/**
		 * Storage for string values
		 */
		String[] options = {dialogClear};

		// The message must be a String or this cast throws.
		String msg = (String)message;

		JOptionPane pane = new  SureviewOptionPane(msg,
													JOptionPane.INFORMATION_MESSAGE,
													JOptionPane.DEFAULT_OPTION,
													messageIcon,
													options,
													options[0]);

		ErrorMessageHandler emh = new ErrorMessageHandler(pane, true);

		// A non-blank operator prompt replaces the passed message; the prompt is cleared only if
		// the dialog is actually shown.
		msg = OperatorPromptData.getInstance().getDisplayableMessage();
		if(msg.trim().length() > 0) {
			 pane.setMessage(msg);
		}


		/**
		 * Initialize the dialog to be displayed
		 */
		JDialog dialog = pane.createDialog(parentComponent, title);

		/**
		 * Get the size of the dialog and adjust it, in width only, if necessary
		 */
		Dimension dlgSize = dialog.getSize();
		// Width is fixed by screen size and ignores the packed width; only the packed height is
		// kept. Screen size 1 gives 320, 2 gives 409 after truncation, any other value gives 256.
		double newWidth = 0.0;
		if(SVProperties.screenSize == 1) {
			newWidth = 320.0;
		} else if(SVProperties.screenSize == 2) {
			newWidth = 409.6;
		} else {
			newWidth = 256.0;
		}
		dialog.setSize((int)newWidth, (int)dlgSize.getHeight());


		// Check for then end-to-end resizable flag.
		if(!SVProperties.getApplicationResizable()) {
			dialog.setResizable(false);
		}


		pane.selectInitialValue();


		isClearStateDialogDisplayed = true;


		// Only one option pane dialog is tracked at a time; a new one disposes the previous one
		// first.
		if(lastOptionPaneDialogDisplayed != null) {
			lastOptionPaneDialogDisplayed.dispose();
			lastOptionPaneDialogDisplayed = null;
		}
		lastOptionPaneDialogDisplayed = dialog;

		/**
		 * Initialize the method result to null so we can return something
		 * if the other state is being displayed
		 */
		Object result = null;

		if(emh.isClearState(SureviewApplication.getInstance().getPOSStateID())) {
			OperatorPromptData.getInstance().clear();
			dialog.show();
			result = pane.getValue();
		} else {
			dialog.dispose();
		}

		// On the event dispatch thread the modal dialog has closed by now
		if(SwingUtilities.isEventDispatchThread()) {
			lastOptionPaneDialogDisplayed = null;
			isClearStateDialogDisplayed = false;
		}

		//
		// This is how the dialog reacts to the hide event.
		//
		int	dialogCloseBehavior = dialog.getDefaultCloseOperation();
		dialog.setDefaultCloseOperation(dialogCloseBehavior);


		// The handler's listener must be removed after each dialog so it does not keep reacting to
		// later state changes.
		emh.removeListener();
		emh = null;
		dialog = null;
		pane = null;

	    // The modal keypad listener is removed after every dialog, whatever the result.
	    KeyPad.removeModalKeyPadListener();
		return result;
	}



	/**
	 * Shows an information-style dialog with the default button and blocks until it closes; the
	 * result is discarded.
	 */
	public static void showWarningMessageDialog(	Component parentComponent,
													String title,
													Object message )
	{

		JOptionPane pane = new  SureviewOptionPane(message,
													JOptionPane.INFORMATION_MESSAGE,
													JOptionPane.DEFAULT_OPTION,
													messageIcon);

		/**
		 * Initialize the dialog to be displayed
		 */
		JDialog dialog = pane.createDialog(parentComponent, title);

		// Check for then end-to-end resizable flag.
		if(!SVProperties.getApplicationResizable()) {
			dialog.setResizable(false);
		}

		pane.selectInitialValue();

		// Dispose of the last dialog displayed
		if(lastOptionPaneDialogDisplayed != null) {
			lastOptionPaneDialogDisplayed.dispose();
			lastOptionPaneDialogDisplayed = null;
		}
		lastOptionPaneDialogDisplayed = dialog;

		dialog.show();

		if(SwingUtilities.isEventDispatchThread()) {
			lastOptionPaneDialogDisplayed = null;
		}

		// Capture the result of the dialog
		Object result = pane.getValue();


		result = null;


	    KeyPad.removeModalKeyPadListener();

		return;
	}

	/**
	 * Same flow as the warning dialog but with the error message type and the default error icon.
	 */
	public static void showErrorMessageDialog(   Component parentComponent,
												 String title,
												 Object message )
	{

		JOptionPane pane = new  SureviewOptionPane(message,
													JOptionPane.ERROR_MESSAGE,
													JOptionPane.DEFAULT_OPTION);



		JDialog dialog = pane.createDialog(parentComponent, title);


		pane.selectInitialValue();

		if(lastOptionPaneDialogDisplayed != null) {
			lastOptionPaneDialogDisplayed.dispose();
			lastOptionPaneDialogDisplayed = null;
		}
		lastOptionPaneDialogDisplayed = dialog;
		
		dialog.show();
		
		
		// On the event dispatch thread the modal dialog has closed by now
		if(SwingUtilities.isEventDispatchThread()) {
			lastOptionPaneDialogDisplayed = null;
		}

		// Capture the result of the dialog
		Object result = pane.getValue();

		result = null;

	    KeyPad.removeModalKeyPadListener();

		return;
	}



	 /**
	  * Returns 0 for the first button, 1 for the second, or CLOSED_OPTION when the dialog is
	  * closed without a match.
	  */
	 public static int showYesNoOptionDialog(Component parentComponent,
							   Object message) {
		ResourceBundle buttonText =
				FactoryTable.getI18NFactory().makeButtonLabelBundle();

		ResourceBundle labelText =
				FactoryTable.getI18NFactory().makeLabelBundle();

		/*
		* Initialize variable for the return value
		*/
		int result = 0;

		String[] options = {buttonText.getString("Yes"),
							 buttonText.getString("No")};

		JOptionPane pane = new  SureviewOptionPane(message,
                                           JOptionPane.QUESTION_MESSAGE,
                                           JOptionPane.YES_NO_OPTION,
                                           questionIcon,
                                           options,
                                           options[0]);

	    pane.setInitialValue(options[0]);

	    JDialog dialog = pane.createDialog(parentComponent, labelText.getString("warning"));


		pane.selectInitialValue();

		if(lastOptionPaneDialogDisplayed != null) {
			lastOptionPaneDialogDisplayed.dispose();
			lastOptionPaneDialogDisplayed = null;
		}
		// This dialog is not recorded as the last dialog shown, so a later dialog cannot dispose
		// it.
		dialog.show();

		// Initialize the variable for the value returned by the dialog
		Object selectedValue;
		selectedValue = pane.getValue();

		KeyPad.removeModalKeyPadListener();

		if(SwingUtilities.isEventDispatchThread()) {
			lastOptionPaneDialogDisplayed = null;
		}



		 if(selectedValue == null) {
			 return CLOSED_OPTION;
		 }
		 if(options == null) {
			 if(selectedValue instanceof Integer) {
				 return ((Integer)selectedValue).intValue();
			 }
			 return CLOSED_OPTION;
		 }
		 int maxCounter = options.length;
		 for(int counter = 0; counter < maxCounter; counter++) {
			 // Buttons are matched by their localized label, so two equal labels would always
			 // return the first index.
			 if(options[counter].equals(selectedValue)) {
				 // The position of the button pressed
				 return counter;
			 }
		 }
		 return CLOSED_OPTION;



	  }


	  /**
	   * Three buttons are passed, so the result can be 0, 1, 2 or CLOSED_OPTION; the YES_NO option
	   * type is overridden by the explicit options.
	   */
	  public static int showYesNoCancelOptionDialog(Component parentComponent,
									  Object message) {
		ResourceBundle buttonText =
				FactoryTable.getI18NFactory().makeButtonLabelBundle();
		ResourceBundle labelText =
				FactoryTable.getI18NFactory().makeLabelBundle();
		/*
		* Initialize variable for the dialog method return value
		*/
		int result = 0;

		String[] options = {buttonText.getString("Yes"),
	                          buttonText.getString("No"),
	                          buttonText.getString("Cancel")};

		JOptionPane pane = new  SureviewOptionPane(message,
		                                   JOptionPane.QUESTION_MESSAGE,
		                                   JOptionPane.YES_NO_OPTION,
		                                   questionIcon,
		                                   options,
		                                   options[0]);

	    pane.setInitialValue(options[0]);


	    JDialog dialog = pane.createDialog(parentComponent, labelText.getString("selectOption"));


		pane.selectInitialValue();


		if(lastOptionPaneDialogDisplayed != null) {
			lastOptionPaneDialogDisplayed.dispose();
			lastOptionPaneDialogDisplayed = null;
		}
		dialog.show();



		// Initialize the variable for the value returned by the dialog
		Object selectedValue;
		selectedValue = pane.getValue();
		KeyPad.removeModalKeyPadListener();

		 if(selectedValue == null) {
			 return CLOSED_OPTION;
		 }
		 if(options == null) {
			 if(selectedValue instanceof Integer) {
				 return ((Integer)selectedValue).intValue();
			 }
			 return CLOSED_OPTION;
		 }
		 int maxCounter = options.length;
		 for(int counter = 0; counter < maxCounter; counter++) {
			 if(options[counter].equals(selectedValue)) {
				 // The position of the button pressed
				 return counter;
			 }
		 }
		 return CLOSED_OPTION;

	  }


	/**
	 * This Method allows pop up dialog windows on which multiple options can be presented
	 * that do not overlap.
	 *
	 * @param parentComponent
	 * @param icon
	 * @param message
	 * @param members
	 * @return
	 */
	public static int showMultipleOptionDialog(Component parentComponent,
						Icon icon,
						Object message,
						Object[] members) {
		return showMultipleOptionDialog(parentComponent, icon, message, members, 0, 0);

	}



	/**
	 * When members are actions, the buttons show their names with newlines turned into spaces, and
	 * picking one runs the action and returns ACTION_PERFORMED. Members must be non-empty;
	 * members[0] decides the mode for the whole array.
	 */
	public static int showMultipleOptionDialog(Component parentComponent,
						Icon icon,
						Object message,
						Object[] members,
						int activeState,
						int activeSubState) {

		ResourceBundle buttonText =
				FactoryTable.getI18NFactory().makeButtonLabelBundle();
		ResourceBundle labelText =
				FactoryTable.getI18NFactory().makeLabelBundle();

		/*
		* Initialize variable for the dialog method return value
		*/
		int result = 0;

		Object[] options = null;

		if(members[0] instanceof SureviewAction) {
			options = new Object[members.length];
			for(int i=0; i< members.length; i++) {
				options[i] = ((SureviewAction)members[i]).getName().replace('\n',' ');
			}
		} else {
			options = members;
		}

		/**
		 * check to see if the icon has been set otherwise, default to the question icon
		 */
		if(icon == null) {
			icon = questionIcon;
		}

		JOptionPane pane = new  SureviewOptionPane(message,
								JOptionPane.QUESTION_MESSAGE,
								JOptionPane.YES_NO_OPTION,
								icon,
								options,
								options[0]);

	    pane.setInitialValue(options[0]);


		ErrorMessageHandler emh = null;
		// The error handler is only attached when a state or substate is given; with both zero no
		// handler watches the dialog.
		if(activeState != 0 || activeSubState != 0) {
			emh = new ErrorMessageHandler(pane, true, activeState, activeSubState, true);
		}

	    JDialog dialog = pane.createDialog(parentComponent, labelText.getString("selectOption"));


		pane.selectInitialValue();

		if(lastOptionPaneDialogDisplayed != null) {
			lastOptionPaneDialogDisplayed.dispose();
			lastOptionPaneDialogDisplayed = null;
		}
		dialog.show();



		// Initialize the variable for the value returned by the dialog
		Object selectedValue;
		selectedValue = pane.getValue();
		if(emh != null) {
			emh.removeListener();
			emh = null;
		}
		KeyPad.removeModalKeyPadListener();

		// On the event dispatch thread the modal dialog has closed by now
		if(SwingUtilities.isEventDispatchThread()) {
			lastOptionPaneDialogDisplayed = null;
		}

		if(selectedValue == null) {
			return CLOSED_OPTION;
		}
		if(options == null) {
			if(selectedValue instanceof Integer) {
				return ((Integer)selectedValue).intValue();
			}
			return CLOSED_OPTION;
		}
		int maxCounter = options.length;
		for(int counter = 0; counter < maxCounter; counter++) {
			// If the button text has the properly value, do whatever the button supposedly does
			if(options[counter].toString().equals(selectedValue.toString())) {
			// If the option is an action, perform it
			if(members[counter] instanceof SureviewAction)  {
				SureviewAction theAction = (SureviewAction)members[counter];
				theAction.actionPerformed(null);
				return ACTION_PERFORMED;
			} else {
				return counter;
			}
		}

		}
		return CLOSED_OPTION;

    }


	  /**
	   * Negative so these never clash with a button index or CLOSED_OPTION (-1).
	   */
	  public static final int ACTION_PERFORMED = -100;

	  public static final int AUTO_CLOSED = -200;

	/**
	 * This Method allows pop up dialog windows on which multiple options can be presented
	 * that do not overlap.
	 *
	 * @param parentComponent
	 * @param icon
	 * @param message
	 * @param members
	 * @return
	 */
	  public static int showPromptListeningOptionDialog(Component parentComponent,
									  Icon icon,
									  Object message,
									  Object[] members) {
		return 	showPromptListeningOptionDialog(parentComponent,
										 icon,
										  message,
										  members,
										  0);
	  }
	  

	/**
	 * This Method allows pop up dialog windows on which multiple options can be presented
	 * that do not overlap.
	 *
	 * @param parentComponent
	 * @param icon
	 * @param message
	 * @param members
	 * @param stateID
	 * @return
	 */
	  public static int showPromptListeningOptionDialog(Component parentComponent,
									  Icon icon,
									  Object message,
									  Object[] members,
									  int stateID) {
		return 	showPromptListeningOptionDialog(parentComponent,
											   icon,
											   message,
											   members,
											   stateID,
											   0);
	}

	  /**
	 * This Method allows pop up dialog windows on which multiple options can be presented
	 * that do not overlap.
	 *
	 * @param parentComponent
	 * @param icon
	 * @param message
	 * @param members
	 * @param stateID
	 * @param substateID
	 * @return
	 */
	public static int showPromptListeningOptionDialog(Component parentComponent,
									  Icon icon,
									  Object message,
									  Object[] members,
									  int stateID,
									  int substateID) {
		ResourceBundle buttonText =
			FactoryTable.getI18NFactory().makeButtonLabelBundle();
		ResourceBundle labelText =
			FactoryTable.getI18NFactory().makeLabelBundle();
		/*
	 	* Initialize variable for the dialog method return value
	 	*/
		int result = 0;
		Object[] options = null;

		if(members[0] instanceof SureviewAction) {
			options = new Object[members.length];
			for(int i=0; i< members.length; i++) {
				options[i] = new ReferencedAction((SureviewAction)members[i]);
			}
		} else {
			options = members;
		}

		/**
		 * check to see if the icon has been set otherwise, default to the question icon
		 */
		if(icon == null) {
			icon = questionIcon;
		}

		JOptionPane pane = new  SureviewOptionPane(message,
								JOptionPane.QUESTION_MESSAGE,
								JOptionPane.YES_NO_OPTION,
								icon,
								options,
								options[0]);

		// Uses members[0], not options[0], as the initial value; with actions these are different
		// objects.
		pane.setInitialValue(members[0]);

		ErrorMessageHandler emh = null;
		// A zero stateID gives a handler with no state, a zero substateID one with only the state,
		// otherwise both are passed.
		if(stateID == 0) {
			emh = new ErrorMessageHandler(pane);
		} else if(substateID == 0) {
			emh = new ErrorMessageHandler(pane, true, stateID);
		} else {
			emh = new ErrorMessageHandler(pane, true, stateID, substateID);
		}

		// A non-blank operator prompt replaces the message and is cleared at once, before the
		// dialog is shown.
		String msg = OperatorPromptData.getInstance().getDisplayableMessage();
		if(msg.trim().length() > 0) {
			pane.setMessage(OperatorPromptData.getInstance().getDisplayableMessage());
			OperatorPromptData.getInstance().clear();
		}

		if(lastOptionPaneDialogDisplayed != null) {
			lastOptionPaneDialogDisplayed.dispose();
			lastOptionPaneDialogDisplayed = null;
		}
	    JDialog dialog = pane.createDialog(parentComponent, labelText.getString("selectOption"));


		pane.selectInitialValue();

		lastOptionPaneDialogDisplayed = dialog;

		dialog.show();

		// On the event dispatch thread the modal dialog has closed by now
		if(SwingUtilities.isEventDispatchThread()) {
			lastOptionPaneDialogDisplayed = null;
		}

		// Initialize the variable for the value returned by the dialog
		Object selectedValue;
		selectedValue = pane.getValue();

		emh.removeListener();
		emh = null;

		KeyPad.removeModalKeyPadListener();

		if(selectedValue == null) {
			return CLOSED_OPTION;
		}
		if(members == null) {
			if(selectedValue instanceof Integer) {
				return ((Integer)selectedValue).intValue();
			}
			return CLOSED_OPTION;
		}
		int maxCounter = members.length;
		for(int counter = 0; counter < maxCounter; counter++) {
			// If the button text has the properly value, do whatever the button supposedly does
			if(options[counter].toString().equals(selectedValue.toString())) {
			// If the selected option wraps an action, perform it
				if(selectedValue instanceof ReferencedAction)   {
					SureviewAction theAction = ((ReferencedAction)selectedValue).getAction();
					theAction.actionPerformed(null);
					return ACTION_PERFORMED;
				} else if(selectedValue instanceof Integer) { 
					
					// An Integer selection is returned as is, which lets a value set by the
					// handler, such as AUTO_CLOSED, pass through.
					return (Integer)selectedValue; 
				} else {
					return counter;
				}
			}
		}
		return CLOSED_OPTION;
	  }


}
