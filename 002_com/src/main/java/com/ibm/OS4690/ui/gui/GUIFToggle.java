package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToggle;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/** 
 * GUI implementation of an FToggle component, GUIFToggle is a JCheckBox that implements FToggle.
 */
public class GUIFToggle extends JCheckBox implements FToggle {
   
   /** Mode specifying whether to use an int (1) or a boolean (any other value) for the input data.*/
   private int valueMode = 2;
   
   /** FAction implementing the setSelectionAction method for 'false'.*/
   private FAction falseAction;
   
   /** FAction implementing the setSelectionAction method for 'true'.*/
   private FAction trueAction;
   
   /**
    * Lets the anonymous listener pass this toggle, not the listener itself, to performFAction.
    */
   private GUIFToggle self = this;
   
   /**
    * Default constructor, adds necessary listeners.
    */
   public GUIFToggle() {
      addFocusListener(new ToolTipHandler(this));
      
      // Swing fires item events for programmatic changes too, so setFValue and setSelectedIndex
      // also run the attached actions.
      addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
               if (trueAction != null) {
                  trueAction.performFAction(self);
               }
            } else if (e.getStateChange() == ItemEvent.DESELECTED) {
               if (falseAction != null) {
                  falseAction.performFAction(self);
               }
            }
         }
      });
   }
   
   /**
    * Set whether this component uses an int (1) or a boolean (any other value) for the input data.
    * @param mode   the value mode.
    */
   public void setFValueMode(int mode) {
      valueMode = mode;
   }
   
   /**
    * Retrieve the state of this component.
    * @return the state of this component represented as an int or a boolean depending on how the component is being used.
    */
   public Object getFValue() {
      // Mode 1 returns the index form, 0 for selected and 1 for deselected. The default mode 2
      // returns a Boolean.
      if (valueMode == 1) {
         return new Integer(getSelectedIndex());
      } else {
         return new Boolean(isSelected());
      }
   }
   
   /**
    * Set the state of this component.
    * @param obj   the state of this component, either an int or a boolean depending on how the component is being used.
    */
   public void setFValue(Object obj) {
      if (valueMode == 1) {
         // The value is parsed through toString, so an Integer or a numeric String both work.
         // Non-numeric text throws NumberFormatException.
         setSelectedIndex(Integer.parseInt(obj.toString()));
      } else {
         // Only "true", in any case, selects the box. Any other text, including "1", deselects it.
         setSelected((new Boolean(obj.toString())).booleanValue());
      }
   }
   
   /**
    * Retrieve the label of this component.
    * @return the label of this component.
    */
   public String getLabel() {
      return getText();
   }
   
   /**
    * Set the label of this component.
    * @param label   the label of this component.
    */
   public void setLabel(String label) {
      setText(label);
   }
   
   /**
    * Retrieve the state of this component represented as 0 (for selected) or 1 (for deselected).
    * @return the state of this component represented as 0 (for selected) or 1 (for deselected)
    * @see com.ibm.OS4690.ui.FToggle
    */
   public int getSelectedIndex() {
      // The mapping is inverted on purpose, selected being 0, so it matches setSelectedIndex and
      // setSelectionAction(int).
      if (isSelected()) {
         return 0;
      } else {
         return 1;
      }
   }
   
   /**
    * Set the state of this component represented as 0 (for selected) or any other value (for deselected).
    * @param state   the state of this component represented as 0 (for selected) or any other value (for deselected)
    * @see com.ibm.OS4690.ui.FToggle
    */
   public void setSelectedIndex(int state) {
      setSelected(state == 0);
   }
   
   /**
    * Attach an FAction to the component that will be activated when the indicated state is set. 
    * @param sel   true for the selected state, false for the deselected state.
    * @param action   the FAction to be run when the indicated state is set.
    */
   private void setSelectionAction(boolean sel, FAction action) {
      if (sel) {
         trueAction = action;
      } else {
         falseAction = action;
      }
   }
   
   /**
    * Index 0 means the selected state and any other value means deselected.
    */
   public void setSelectionAction(int idx, FAction action) {
      setSelectionAction(idx == 0, action);
   }
   
   public void setSelectionAction(Object obj, FAction action) {
      // "true" and "false" match in any case, while "0" and "1" must match exactly. Any other
      // value attaches nothing. A second call for the same state replaces the earlier action.
      if (obj.toString().toLowerCase().equals("true")) {
         setSelectionAction(true, action);
      } else if (obj.toString().toLowerCase().equals("false")) {
         setSelectionAction(false, action);
      } else if (obj.toString().equals("0")) {
         setSelectionAction(0, action);
      } else if (obj.toString().equals("1")) {
         setSelectionAction(1, action);
      }
   }
   
   @Override
   public Dimension getPreferredSizeGivenWidth(int width) {
      return null;
   }
   
}
