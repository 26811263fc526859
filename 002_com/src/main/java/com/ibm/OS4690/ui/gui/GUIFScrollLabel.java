/*
 * Scrollable, word-wrapping, monospaced text area whose text is the label and the FValue. Setting
 * the text moves the caret back to the start.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FScrollLabel;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class GUIFScrollLabel extends JScrollPane implements FScrollLabel {
	/**
	 * Instance initializers run after super() and before the rest of this body, so text is already
	 * created here even though it is declared below.
	 */
	protected GUIFScrollLabel () {
		super();
		text.setFont (new Font ("monospaced", 0, 14));
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		setViewportView (text);
	}

  private JTextArea text = new JTextArea();

	public void setFValue (Object value) {
		// A null value shows as empty text.
		if (value == null) {
			value = "";
		}
		setLabel (value.toString());
	}
	
	public Object getFValue () {
		return getLabel();
	}

	public String getLabel () {
		return text.getText();
	}

	public void setLabel (String label) {
		text.setText(label);
		// Caret at 0 scrolls the view back to the beginning.
		text.setCaretPosition(0);
	}

	public int getColumns () {
		return text.getColumns();
	}
	
	public void setColumns (int cols) {
		text.setColumns(cols);
	}
	public Dimension getPreferredSizeGivenWidth(int width) {
  	return null;
	}
}
