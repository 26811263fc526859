package com.ibm.sureview.guiComponent;

import java.util.EventListener;

/**
 * Receives the enter, cancel and function keys of a key pad.
 */
public interface KeyPadListener extends EventListener
{
	/**
	 * Called when enter is pressed; the event source is the input component of the key pad.
	 */
	public void enterPressed(KeyPadEvent e);

	/**
	 * Called when cancel is pressed. Unlike the other keys, it receives no event.
	 */
	public void cancelPressed();

	/**
	 * Called when a function key is pressed; the event command is the function code.
	 */
	public void functionKeyPressed(KeyPadEvent e);
}
