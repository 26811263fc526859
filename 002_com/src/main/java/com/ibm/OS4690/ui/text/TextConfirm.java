package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;

import java.util.ResourceBundle;

/**
 * This class provides a dialog box for the purpose of verification.
 */
public class TextConfirm extends TextFContainer {
// consts	
	//externalize strings
static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");	
	private static final String[] CHOICES_YNC = {
		rb.getString("yes"),
		rb.getString("no"),
		rb.getString("cancel")};
			
	private static final String[] CHOICES_YN = {
		rb.getString("yes"),
		rb.getString("no")
	};
	
	// values returned for the yes, no and cancel choices
	private static final int[] CHOICES_VALUES = {
		2,
		4,
		8};

	private TextFList lstChoices;
	private Object choiceLock = new Object();
	private int choice = -1;

	/**
	 * Constructs a TextConfirm
	 * @param message the message string
	 * @param options an int, either 6 for yes/no or
	 *        14 for yes/no/cancel
	 */
	protected TextConfirm(String message, int options) {
				
			ChoiceAction choiceAction = new ChoiceAction();
			lstChoices = new TextFList();
			lstChoices.setLabel(message);
			lstChoices.setOnEnterOnly( true );
					
		String[] choices = null;
		switch(options) {
			case 14:
				choices = CHOICES_YNC;
				break;
			case 6:
				choices = CHOICES_YN;
				break;
			default:
				// Only 6 and 14 are accepted; any other value fails at construction.
				throw new IllegalArgumentException(rb.getString("TextConfirmOption")+options);
		}
		
		FAction[] actions = new FAction[choices.length];
		for(int i=0;i<choices.length;i++)
			actions[i] = choiceAction;
		
		lstChoices.setData(choices, actions );
		
		add(lstChoices);
	}
	
	public int getChoice() {
		synchronized (choiceLock) {
			try {
				// Blocks until a choice is made; choice stays -1 until ChoiceAction runs.
				while(choice < 0) {
					choiceLock.wait();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		// choice is never reset, so every later call returns the first answer.
		return CHOICES_VALUES[choice];
	}
	
private class ChoiceAction implements FAction {
		public void performFAction(Object obj) {
			synchronized (choiceLock) {
				// A negative selected index keeps getChoice waiting.
				choice = lstChoices.getSelectedIndex();
				choiceLock.notifyAll();
			}
		}
	}
 }
