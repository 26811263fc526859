/*
 * Input field that adds an IntegerFilter key listener and exposes its text as an Integer through
 * getFValue and setFValue.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FIntegerField;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

public class GUIFIntegerField extends GUIFInputField implements FIntegerField {
  public GUIFIntegerField () {
  	getTextField().addKeyListener(new IntegerFilter());
  }
  
	public void setFValue (Object value) {
		setIntegerValue (Integer.parseInt (value.toString()));
	}
	
	public Object getFValue () {
		return new Integer (getIntegerValue());
	}

	/**
	 * Blank or whitespace-only text throws NoTextNumberFormatException. The check trims, but
	 * parseInt receives the untrimmed text, so " 12" throws NumberFormatException.
	 */
	public int getIntegerValue () {
		if (getText().trim().length() == 0) {
			throw new NoTextNumberFormatException ();
		}
		return Integer.parseInt (getText());
	}
	
	public void setIntegerValue (int value) {
		setText (Integer.toString (value));
	}
}
