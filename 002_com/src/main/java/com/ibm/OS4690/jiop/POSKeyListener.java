package com.ibm.OS4690.jiop;

/** Keyboard listener. */
public interface POSKeyListener{
	/** Called when a data key is pressed. */
	boolean dataKeyPress(char keyChar);
	
	
	/** Called when a function key is pressed. */
	boolean functionKeyPress(int keyCode);
}
