package com.ibm.sureview.sa.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.DualStateSimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
*This action is fired during a sign-off action.
*By using this action instead of the SimpleKeyAction,
*we slip in behind the onPropertyChanged  and onPanelChanged
*calls that the StateManager sends.
*/
public class SASignOffAction extends DualStateSimpleKeyAction implements StateChangeListener
{
    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM" +
        " 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 2000, 2003" +
        "  All Rights Reserved." +
        " US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with IBM Corp.";

/**
*  Prepares the action object without having been initialized with the
*  ActionData object.
*
*@param  aID    Identifier
*@param  secondID Second Action Identifier
*@param  state  State to set (chars to clear history)
*@param  fCode  Integer value of function code
*@param  data   What to hang on the screen
*/
    public SASignOffAction(String aID, String secondID, 
        int state, int fCode, String data)
    {
        super(aID, secondID, state, fCode, data);
    }    
    
/**
* Passes all creation information to the basic handler (superclass)
*
* @param  actionData   Action properties from the component 
*/    
    public SASignOffAction(SureviewActionData actionData)
    {
        super(actionData);
    }     
    
/**
*  Constructor with attribute list
*
*@param  aID    Identifier
*@param  attributeList  Hashtable of Attribute=Value pairs
*/
    public SASignOffAction(String aID, Hashtable attributeList)
    {
        super(aID, attributeList);
    }

/**
*The all-important override of the actionPerformed method.
*Switches from listening for property changes to listening
*for state changes.
*@param e Event object of the input.
*/
    public void actionPerformed(ActionEvent e)
    {
       // After the first press the action stops reacting to property changes and waits for a state
       // change instead.
       super.actionPerformed(e);
       SureviewApplication.getInstance().removePropertyChangeListener(this);
       SureviewApplication.getInstance().addStateChangeListener(this);
    }


    /**
    * Fires the second action once when the second state is reached,
    * otherwise stops listening for state changes.
    */
    public void stateChanged(StateChangeEvent sc)
    {
        int posStateID = sc.getStateId();
        // The second action fires at most once. A repeat of secondState, or any other state,
        // removes the listener.
        if (posStateID == secondState)
        {
            if(!secondActionPerformed)
            {
                secondActionPerformed = true;
                // The second action is given a null event, so it must not dereference it.
                secondAction.actionPerformed(null);
            }
            else
                SureviewApplication.getInstance().removeStateChangeListener(this);
        }
        else
        {
            SureviewApplication.getInstance().removeStateChangeListener(this);
        }

    }
}
