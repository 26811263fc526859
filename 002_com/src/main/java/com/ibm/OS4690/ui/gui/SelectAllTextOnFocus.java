package com.ibm.OS4690.ui.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Used to select all the text in an input field when it gets focus.
 */
public class SelectAllTextOnFocus extends FocusAdapter {
   
   /** The text component.*/
   private JTextComponent text;
   
   /**
    * Constructor.
    * @param text   the text component whose text is selected on focus.
    */
   public SelectAllTextOnFocus(JTextComponent text) {
      this.text = text;
   }
   public  void focusGained(FocusEvent e) {
      // Selecting everything lets the first keystroke replace the old value instead of appending
      // to it.
      text.selectAll();
   }
}
