package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.factory.GUIComponentFactory;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A ScrollablePalette is used to create a customized collection of TouchButtons and
 * assign an action for each button action in the list by uses the action listener
 */

public class ScrollablePalette
   extends JScrollPane
   implements ListSelectionListener 

{
   /**
    *  Constructor creates list and cell renderer to display the actions
    */
   public ScrollablePalette () {
    super ();
    
    setBorder (BorderFactory.createRaisedBevelBorder ());
  
    // The model is filled by addElements before the list is built; subclasses put SureviewAction
    // items into it.
    actions = new DefaultListModel<>();
    addElements (actions);
    actionList = new JList<>(actions);
    actionList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
    actionList.addListSelectionListener (this);
    
    GUIComponentFactory factory = FactoryTable.getGUIComponentFactory();
    cells = factory.makeScrollablePaletteCellRenderer ();
    
    actionList.setCellRenderer (cells); 
   
    getViewport ().add (actionList);
   
  }

   public void init () {
    // Make sure selection is at top of list
    actionList.clearSelection ();
    actionList.ensureIndexIsVisible (0);
  }

   public void addElements (DefaultListModel model) {
    // subclasses will override this method to add their own actions
  }

   public JList getActionList () {
    return actionList;
  }

   /**
    * This is called with every click of the mouse on an action
    * in this case it gets the action that was clicked and 
    * performs the action listener associated to it
    */
   public void valueChanged (ListSelectionEvent e) {
  
    // A clearSelection in init also fires this event; that case is ignored here.
    if (actionList.isSelectionEmpty ())
      return;

    int listIndex = 0;

    // Acts only on the final selection event, so a drag selection runs the action just once. The
    // action gets a null event.
    if (! e.getValueIsAdjusting ()) {
      listIndex = actionList.getSelectedIndex ();
    
      SureviewAction currentAction = (SureviewAction) actionList.getModel ().getElementAt (listIndex);
      currentAction.actionPerformed (null);
    }
  }

   protected JList actionList;
   protected DefaultListModel actions;
   protected ScrollablePaletteCellRenderer cells;

}
