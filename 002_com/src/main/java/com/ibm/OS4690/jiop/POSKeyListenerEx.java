package com.ibm.OS4690.jiop;

/** Keyboard listener with multi-character input. */
public interface POSKeyListenerEx {

		/** Called when data key input is received. */
	boolean dataKeyPress(String s);

	/** Called when a function key is pressed. */
	boolean functionKeyPress(int keyCode);
	
}
