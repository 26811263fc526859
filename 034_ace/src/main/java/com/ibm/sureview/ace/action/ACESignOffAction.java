package com.ibm.sureview.ace.action;

import com.ibm.sureview.action.DualStateSimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * Sign off action performed in two steps: once the second state is reached,
 * the second action is performed.
 */
public class ACESignOffAction extends DualStateSimpleKeyAction 
{
    private static final String copyrightNotice = "Licensed Materials - Property of IBM "
        + "Restricted Materials of IBM 5639-M79, 5799-RQQ, 5639-N74 "
        + "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ACESignOffAction(
            String actionString,
            String booleanVariety,
            int stateIDExecute,
            int functionKeyConstant,
            String secondBooleanVariety) {
        super(
            actionString,
            booleanVariety,
            stateIDExecute,
            functionKeyConstant,
            secondBooleanVariety);
    }

    public ACESignOffAction(SureviewActionData actionData) {
        super(actionData);
    }

    public ACESignOffAction(String aID, Hashtable attributes) {
        super(aID, attributes);
    }

    /**
     * On an SV state change to the second state, performs the second action
     * once; otherwise, or when the POS state changes to a clear state, stops
     * listening for property changes.
     */
    public void propertyChange(PropertyChangeEvent evt) 
    {
        // The listener stays registered only while events keep leading toward the second state;
        // every other outcome unregisters it.
        if (evt.getPropertyName().equals("svState")) 
        {
            // The event value is expected to be an Integer state ID; any other type throws
            // ClassCastException.
            int newStateId = ((Integer) evt.getNewValue()).intValue();
            if (newStateId == secondState)
            {
                // The flag guards against a repeated svState event, so the second action runs at
                // most once.
                if (!secondActionPerformed)
                {
                    // We changed to the state we want.
                    secondActionPerformed = true;
                    secondAction.actionPerformed(null);
                }
                else
                {
                    // Second action was already performed.
                    SureviewApplication.getInstance().removePropertyChangeListener(this);
                }
            }
            else
            {
                // Moving to any other SV state cancels the two-step sign-off.
                SureviewApplication.getInstance().removePropertyChangeListener(this);
            }
        } 
        else if (evt.getPropertyName().equals("posState")) 
        {
            int newStateId = ((Integer) evt.getNewValue()).intValue();
            // A POS return to a clear state also cancels the pending second step.
            if (inputSequences.isClearState(newStateId))
            {
                SureviewApplication.getInstance().removePropertyChangeListener(this);
            }
        }
    }
}
