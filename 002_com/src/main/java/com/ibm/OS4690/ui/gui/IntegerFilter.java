package com.ibm.OS4690.ui.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Event listener to filter input to an integer field.
 */
public class IntegerFilter extends KeyAdapter {
   
   public void keyTyped(KeyEvent e) {
      // drop every typed character that is not a digit
      char key = e.getKeyChar();
      // A minus sign is dropped too, so only non-negative digits can be typed. Pasted text does
      // not pass through keyTyped.
      if (key < '0' || key > '9') {
         e.consume();
      }
   }
   
}
