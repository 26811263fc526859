/*
 * Lists enabled department actions from the POS mediator so the user can pick one, then runs the
 * chosen action and reports its name to the dialog's listeners. addElements fills the list model
 * it is given, getInitialIndex picks the highlighted row, and activateAction handles a selection.
 * The dialog closes itself on any POS state other than the one passed to setActiveState, which is
 * also where it registers for state changes; dispose removes that registration.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;

public class DepartmentListDialog extends ListDialog implements StateChangeListener
{
     private static final String copyrightNotice = 
             "Licensed Materials - Property of Acme " +
             "Restricted Materials of Acme " +
             "5799-RQQ, 5639-N74 " +
             "(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure " +
             "restricted by GSA ADP Schedule Contract with Acme Corp.";




     /**
      * State id this dialog belongs to; stays 0 until setActiveState is called.
      */
     protected int theActiveState;

     public DepartmentListDialog(Frame frame)
     {
         super(frame);
         setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectDept"));
     }
      
     /**
      * Does nothing when no row is selected. Otherwise the dialog is disposed first, so it is
      * already closed and no longer listening for state changes when the selected action runs with
      * the command "DepartmentListDialog". The action's name is stored in commandStr before
      * listeners are told.
      */
     public void activateAction()
     {
         SureviewAction act = (SureviewAction)listBox.getSelectedValue();
         if(act != null)
         {
             dispose();
            
             ActionEvent ae = new ActionEvent(this,
                                              0,
                                              "DepartmentListDialog");
            
             act.actionPerformed(ae);
             commandStr = act.getName();
             notifyListeners();
         }
     }
      
     // adds the enabled department actions that have an icon or a name,
     // after skipping the configured number of departments
     public void addElements(DefaultListModel model)
     {
        SureviewAction[] actions = SureviewApplication.getInstance().
                                   getPOSMediator().getDepartmentActions();
        int numActions = actions.length;
        SureviewAction act = null;
        int skipDepartments = SVProperties.getDepartmentListDialogSkip();
        int deptsSkipped = 0;
        
        for(int i = 0; i < numActions; i++)
        {
           act = actions[i];
           if(act != null)
           {
              // Only non-null entries count toward the skip, enabled or not: with a skip of 2 and
              // entries null, A (disabled), B, C, both A and B are skipped and only C is tested.
              if(deptsSkipped < skipDepartments)
              {
                 deptsSkipped++;
              }
              else if(act.isEnabled())
              {
                 boolean hasIcon = false;
                 boolean hasName = false;
                  
                 // An icon reporting -1 for its height or width counts as no icon.
                 if(act.getIcon() != null && 
                   (act.getIcon().getIconHeight() != -1 && act.getIcon().getIconWidth() != -1))
                 {
                     hasIcon = true;
                 }
                  
                 // The name is only checked when there is no usable icon; a blank or all-space
                 // name does not qualify.
                 if(!hasIcon && (act.getName() != null && act.getName().trim().length() > 0))
                 {
                     hasName = true;
                 }
                  
                 if(hasIcon || hasName)
                 {
                     model.addElement(act);

                 }
              }
           }
        }
            
     }
      
     public int getInitialIndex()
     {
        //change the retVal here to control which department is highlighted first
        //this in effect chooses the default department
        int retVal = 4;	
        // Row 4 is highlighted by default; any nonzero skip count moves it to row 0, e.g. a skip
        // of 3 returns 0.
        int skipDepartments = SVProperties.getDepartmentListDialogSkip();
        if(skipDepartments != 0)
            retVal = 0; 
        return retVal;
     }
     
        public void stateChanged(StateChangeEvent scevt)
     {
        // Only events arriving after setActiveState reach here, since that is where the listener
        // is added; leaving the active state in any direction closes the dialog.
        if(scevt.getStateId() != theActiveState)
       	{
      		dispose();
      	}
     }
     
     public void dispose()
     {
        super.dispose();
        // Removal follows the base dispose, so every closing path, including activateAction and
        // stateChanged, detaches the listener.
        SureviewApplication.getInstance().removeStateChangeListener(this);
     }
     
     public void setActiveState(int state)
     {
        // The state id is set before registering, so the first event is compared against the new
        // value.
        theActiveState = state;
        SureviewApplication.getInstance().addStateChangeListener(this);
     }
     
     public int activeState()
     {
        return(theActiveState);
     }
     

}
