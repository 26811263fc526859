/*
 * Shows a message above a fixed prompt label and blocks the caller of showError until an Enter
 * keypress, delivered to handleKeypress on another thread, clears the waiting flag and wakes it.
 */
package com.ibm.OS4690.ui.text;

import java.util.ResourceBundle;

public class TextErrorMessage extends TextFContainer implements KeyDefs {
static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
	private TextFLabel lblMessage;
	private TextFLabel lblPressEnter;
	private boolean waiting = true;
	
	public TextErrorMessage() {
		lblMessage = new TextFLabel();

		lblPressEnter = new TextFLabel();
		lblPressEnter.setLabel(rb.getString("TextErrorMsgLabel"));
		
		add(lblMessage);
		add(lblPressEnter);
	}
	
	public void handleKeypress(int keypress) {
		switch (keypress) {
			case KEY_ENTER:
				synchronized (this) {
					waiting = false;
					this.notifyAll();
				}
				break;
		}
	}
	
	public void showError(String message) {
		// Resetting the flag on entry means an Enter pressed before this call does not end the new
		// wait.
		waiting = true;
		
		lblMessage.setLabel(message);
		doLayout();
		
		synchronized (this) {
			while(waiting) {
				try {
					wait();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}
	}

}
