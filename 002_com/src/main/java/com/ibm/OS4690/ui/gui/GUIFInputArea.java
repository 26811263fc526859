/*
 * Labelled multi-line text input, with the label above a line-wrapping JTextArea inside a scroll
 * pane. The FValue methods pass through the text as a String.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FInputArea;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class GUIFInputArea extends JPanel implements FInputArea {
	private JLabel lblLabel = new JLabel();
	private JTextArea txtText = new JTextArea();

  public GUIFInputArea() {
  	setLayout(new BorderLayout());
  	add(lblLabel, BorderLayout.NORTH);
  	add(new JScrollPane(txtText), BorderLayout.CENTER);
  	txtText.setLineWrap(true);
    // Tooltip focus handling is bound to the text area but reports this panel as its owner.
    txtText.addFocusListener(new ToolTipHandler(this));
  }
  
  public void setEditable(boolean editable) {
  	txtText.setEditable(editable);
  }
  
  public void setEnabled(boolean enabled) {
  	lblLabel.setEnabled(enabled);
  	txtText.setEnabled(enabled);
  	super.setEnabled(enabled);
  }
	
	public Object getFValue () {
		return getText();
	}

	/**
	 * Stores value.toString(), so a null value throws NullPointerException.
	 */
	public void setFValue (Object value) {
		setText(value.toString());
	}
	
	public String getLabel() {
		return lblLabel.getText();
	}

	public void setLabel(String label) {
		lblLabel.setText(label);
	}

	public String getText() {
		return txtText.getText();
	}

	public void setText(String text) {
		txtText.setText(text);
	}
	
	/**
	 * Column and row counts are forwarded to the text area and shape its preferred size.
	 */
	public void setColumns(int cols) {
		txtText.setColumns(cols);
	}
	public int getColumns() {
		return txtText.getColumns();
	}
	/**
	 * Expansion requests are ignored.
	 */
	public void setExpandable(boolean expand) {
	}
	public void setRows(int rows) {
		txtText.setRows(rows);
	}
	public int getRows() {
		return txtText.getRows();
	}
	/**
	 * Returns null instead of a size computed for the width.
	 */
	public Dimension getPreferredSizeGivenWidth(int width) {
  			return null;
	}
}
