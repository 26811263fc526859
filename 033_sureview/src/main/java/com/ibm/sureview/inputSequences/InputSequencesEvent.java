package com.ibm.sureview.inputSequences;

import java.util.EventObject;

/**
 * Carries the text an input sequence posts to the POS application.
 */
public class InputSequencesEvent extends EventObject {

	protected String data;

	public InputSequencesEvent(Object source, String data) {
		super(source);
		// Stored as given; a null text is not rejected.
		this.data = data;
	}

	/**
	 * @return the text that was posted
	 */
	public String getData() {
		return data;
	}
}
