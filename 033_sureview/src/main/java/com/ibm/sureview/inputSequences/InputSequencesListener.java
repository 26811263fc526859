package com.ibm.sureview.inputSequences;

import java.util.EventListener;

/**
 * Told of the text each input sequence posts to the POS application.
 */
public interface InputSequencesListener extends EventListener {

	/**
	 * The posted text comes with the event, through getData.
	 */
	public void inputPosted(InputSequencesEvent event);
}
