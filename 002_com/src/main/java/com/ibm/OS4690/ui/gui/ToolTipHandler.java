package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Used to make the FComponent's tooltip appear as the value for the GUI Application's "infoMessage".
 */
public class ToolTipHandler implements FocusListener {
   
   /** The FComponent.*/
   private FComponent comp;
   
   /**
    * Constructor.
    * @param comp   the FComponent.
    */
   public ToolTipHandler(FComponent comp) {
      this.comp = comp;
   }
   
   public void  focusGained(FocusEvent e) {
      String tt = comp.getToolTipText();
      // An empty tooltip is shown as a single space, the same value focusLost uses, so the
      // previous component's message does not linger.
      if (tt == null || tt.length() == 0) {
         tt = " ";
      }
      // This is the toolkit's shared root container, created on first use.
      FToolkit.getFToolkit().getFRootContainer().showInfoMessage(tt);
   }
   
   public void focusLost(FocusEvent e) {
      FToolkit.getFToolkit().getFRootContainer().showInfoMessage(" ");
   }
}
