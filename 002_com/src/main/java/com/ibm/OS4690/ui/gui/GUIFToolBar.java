package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToolBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/** 
 * GUI implementation of an FToolBar component, GUIFToolBar is a JPanel with buttons that implements FToolBar.
 */
public class GUIFToolBar extends JPanel implements FToolBar {
   
   /**
    * ActionListener for buttons.
    */
   private class ButtonListener implements ActionListener {
      
      /** The action to perform.*/
      private FAction action;
      
      /**
       * Default constructor.
       * @param action   the action to perform.
       */
      public ButtonListener(FAction action) {
         this.action = action;
      }
      
      public void actionPerformed(ActionEvent e) {
         // self is the outer toolbar, so the action receives the toolbar rather than the pressed
         // button.
         action.performFAction(self);
      }
   }
   
   /** Proprietary data as FComponent (ignored in this implementation).*/
   private Object fval = new String("FToolBar");
   
   /** Hashtable mapping from the text of an action to the button associated with that action.*/
   private Hashtable text2button = new Hashtable();
   
   private GUIFToolBar self = this;
   
   /**
    * Constructor.
    */
   public GUIFToolBar() {
      setBorder(new EtchedBorder());
   }
   
   /**
    * Retrieve the proprietary data as an FComponent (saved, but not used by this implementation).
    * @return proprietary data of this component.
    */
   public Object getFValue() {
      return fval;
   }
   
   /**
    * Set the proprietary data as FComponent (saved, but not used by this implementation).
    * @param obj   the proprietary data of this component.
    */
   public void setFValue(Object obj) {
      fval = obj;
   }
   
   /**
    * Attach an FAction to the component that will be activated when the component is activated.
    * @param text   the text (or label) of the component.
    * @param key   the key associated with the action.
    * @param action   the FAction to be performed when the component is activated.
    */
   public void addAction(String text, int key, FAction action) {
      // The padding widens the button only. The map key stays the unpadded text, so removeAction
      // must be given the same unpadded text.
      JButton button = new JButton("    " + text + "    ");
      button.setBorder(new BevelBorder(BevelBorder.RAISED));
      button.setFont(new Font("Dialog", Font.PLAIN, 16));
      
      // Adding the same text twice keeps only the later button in the map, so removeAction can
      // reach only that one.
      text2button.put(text, button);
      add(button);
      button.addActionListener(new ButtonListener(action));
      // Revalidate so the layout makes room for the new button.
      revalidate();
   }
   
   /**
    * Remove the FAction with the associated text (or label).
    * @param text   the text (or label) of the action.
    */
   public void removeAction(String text) {
      JButton button = (JButton)text2button.get(text); 
      if (button != null) {
         text2button.remove(text);
         remove(button);
      }
      validate();
   }
   
   /* (non-Javadoc)
    * @see java.awt.Component#toString()
    */
   public String toString() {
      // Lists the panel size followed by each child component's own toString, in panel order.
      Component[] components = this.getComponents();
      String str = "size=" + this.getSize() + " *** ";
      for (int i=0; i< components.length; i++) {
         str = str + components[i].toString() + " ";
      }
      return str;
   }

@Override
public Dimension getPreferredSizeGivenWidth(int width) {
	return null;
}
}
