package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FDropList;
import com.ibm.OS4690.ui.FValueDataAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** 
 * GUI implementation of an FDropList, GUIListList is a JPanel that implements FDropList (i.e., has list items and an associated label).
 */
public class GUIListList extends JPanel implements FDropList {
   
   /** Mode to specify whether to use an int (1) or an object (any other value) for the input data.*/
   private int valueMode = 1;
   
   /** Label for the component.*/
   private JLabel lblLabel = new JLabel();
   
   /** Actual component.*/
   private GUISelectableComponent list;
   
   /** Actions associated with items in the component.*/
   private FAction[] actions;
   
   /** Actual data items from the component.*/
   private Object[] data;
   
   /**
    * Lets the anonymous listener pass this panel, not the listener, to performFAction.
    */
   private GUIListList self = this;
   
   /**
    * Constructor, sets up component.
    * @param list   component to use.
    */
   public GUIListList(GUISelectableComponent list) {
      this.list = list;
      
      this.setLayout(new BorderLayout());
      this.add(lblLabel, BorderLayout.NORTH);
      // Only the JList form gets a scroll pane. The combo box shows its items in its own popup.
      if (list instanceof GUISelectableJList) {
         this.add(new JScrollPane((Component)list), BorderLayout.CENTER);
      } else {
         this.add((Component)list, BorderLayout.CENTER);
      }
      
      // Actions run only on SELECTED events, and only when the selected index lies inside the
      // actions array and its entry is non-null. Index -1, meaning no selection, is skipped.
      list.addItemListener(
         new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
               if (event.getStateChange() == ItemEvent.SELECTED) {
                  if (actions != null) {
                     int sel = self.list.getSelectedIndex();
                     if (sel >= 0 && sel < actions.length) {
                        
                        if (actions[self.list.getSelectedIndex()] != null) {
                           actions[self.list.getSelectedIndex()].performFAction(self);
                        }
                     }
                  }
               }
            }
         }
      );
      list.addFocusListener(new ToolTipHandler(this));
   }
   
   /**
    * Disabling the panel alone would leave the inner list usable, so the list and label are
    * switched as well.
    */
   public void setEnabled(boolean en) {
      ((JComponent)list).setEnabled(en);
      lblLabel.setEnabled(en);
      super.setEnabled(en);
   }
   
   /**
    * Set whether this component uses an int (1) or an object (any other value) for the input data.
    * @param mode   the value mode.
    */
   public void setFValueMode(int mode) {
      valueMode = mode;
   }
   
   /**
    * Retrieve the state of this component.
    * @return the state of this component, represented either as an int (for selection index) or an object (the selected object - which may be null) depending on how the component is being used.
    */
   public Object getFValue() {
      // Mode 1, the default, returns the index, which is -1 when nothing is selected. Other modes
      // return the selected item, which may be null.
      if (valueMode == 1) {
         return new Integer(getSelectedIndex());
      } else {
         return getSelectedObject();
      }
   }
   
   /**
    * Set the state of this component.
    * @param fval   the state of the component, either a FValueDataAction (the data and actions lists), or an int (for selected index) or an object (the object to select) depending on how the component is being used.
    */
   public void setFValue(Object fval) {
      // An FValueDataAction is checked first, so it replaces data and actions whatever the value
      // mode.
      if (fval instanceof FValueDataAction) {
         setData(((FValueDataAction)fval).getData(), ((FValueDataAction)fval).getActions());
      } else if (valueMode == 1) {
         // Parsed through toString. Non-numeric text throws NumberFormatException.
         setSelectedIndex(Integer.parseInt(fval.toString()));
      } else {
         setSelectedObject(fval);
      }
   }
   
   /**
    * Retrieve the label of this component.
    * @return the label of this component.
    */
   public String getLabel() {
      return lblLabel.getText();
   }
   
   /**
    * Set the label of this component.
    * @param label   the label of this component.
    */
   public void setLabel(String label) {
      lblLabel.setText(label);
   }
   
   /**
    * Retrieve the actual data of this component.
    * @return the actual data of this component.
    */
   public Object[] getData() {
      return data;
   }
   
   /**
    * Set the actual data of this component.
    * @param data   the actual data of this component.
    */
   public void setData(Object[] data) {
      // This drops every previously attached action. It makes a fresh all-null array of the same
      // length, or null when data is null.
      if (data != null) {
         actions = new FAction[data.length];
      } else {
         actions = null;
      }
      setData(data, actions);
   }
   
   /**
    * Set actual data and a set of FActions.
    * @param data   the actual data of this component.
    * @param actions   the list of actions.
    */
   public void  setData(Object[] data, FAction[] actions) {
      // The lengths must match only when both arrays are non-null. With null actions,
      // setSelectionAction(int) silently ignores calls.
      if (data != null && actions != null && data.length != actions.length) {
         throw new IllegalArgumentException("data must be same size as actions");
      }
      this.actions = actions;
      this.data = data;
      list.setListData(data);
   }
   
   /**
    * Retrieve the object corresponding to the current selection.
    * @return the object corresponding to the current selection.
    */
   public Object getSelectedObject() {
      return list.getSelectedObject();
   }
   
   /**
    * Set the selected object based on the object's value.
    * @param value   the value of the object to be selected.
    */
   public void setSelectedObject(Object value) {
      list.setSelectedObject(value);
   }
   
   /**
    * Set the selected object based on its index.
    * @param index   index of the object to select.
    */
   public void setSelectedIndex(int index) {
      list.setSelectedIndex(index);
   }
   
   /**
    * Get the selected index.
    * @return the index of the selection.
    */
   public int getSelectedIndex() {
      return list.getSelectedIndex();
   }
   
   /**
    * Attach an FAction to the component that will be activated when the indicated index is selected. 
    * @param index   the index to listen for.
    * @param action   the FAction to be run when the indicated index is selected.
    */
   public void setSelectionAction(int index, FAction action) {
      // Does nothing when actions is null. An index outside the array throws
      // ArrayIndexOutOfBoundsException.
      if (actions != null) {
         actions[index] = action;
      }
   }
   /**
    * Add an FAction to run when the indicated object is selected/triggered.
    * @param obj   the object to which the action will be attached.
    * @param action   the FAction to be run when the indicated value is set.
    */
   public void setSelectionAction(Object obj, FAction action) {
      if (data != null) {
         // Every element equal to obj receives the action, so duplicate items share it.
         for (int i=0;i<data.length;i++) {
            if (data[i].equals(obj)) {
               setSelectionAction(i, action);
            }
         }
      }
   }

   /**
    * Tell the list how many rows it should use as its preferred size.
    * @param rows   the number of rows if the list were to be created with its preferred size.
    */
   public void setRows(int rows) {
      // Only the JList form uses the row count. The combo box ignores it.
      list.setRows(rows);
   }

 @Override
public Dimension getPreferredSizeGivenWidth(int width) {
	return null;
}
}
