package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * This action makes a basic input, waits for the next state to occur before 
 * completing the other action.
 *  
 * inputs:  None
 * triggers: None
 * subactions:  One
 * 
 * Corresponding DTD_Tag: <single-action class="DualStateBasicInputAction">
 *                      <param1> Initial Intput Function Code </param1>
 *                      <param2> State to wait for </param2>
 *                    </single-action>
 * 
 */
public class  DualStateBasicInputAction  extends BasicInputAction
{
	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 2001, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected int firstFunctionCode = 0;
    protected ActionEvent event = null;
    protected int secondState = 0;

	/**
	 * Constructor for actions built from action data.
	 * 
	 * @param actionData action data; param1 is the initial function code and
	 *                   param2 the state to wait for
	 */
	public DualStateBasicInputAction(SureviewActionData actionData)
	{
        super( actionData );
        try
        {
            // If either parameter is non-numeric, both fall back together: ENTER, and the current
            // posStateID.
            firstFunctionCode = Integer.parseInt(actionData.getParam1());
            secondState = Integer.parseInt(actionData.getParam2());
        }
        catch(NumberFormatException nfex)
        {
            firstFunctionCode = CommonFunctionCode.ENTER;
            secondState = posStateID;
        }
        
    }
    
    public DualStateBasicInputAction(String aID, Hashtable attributes)
    {
        super(aID, attributes);
    }

    // The super of this is the BasicInputAction.  But for this action, override
    // the parent's actionPerformed to do the following:
    // send the first function code
    // set this as an observer of posStates
    // wait for the second state to be observed.
    // when the second state is observed, remove property change listening
    // and call super's action performed method.
    public void actionPerformed(ActionEvent e)
    {
        // Input sequences are loaded lazily from the current state. If there is no state, they
        // stay null and postCommand throws.
        if(inputSequences == null)
        {
            SureviewState currentState =
                SureviewApplication.getInstance().getSureviewState();
            if(currentState != null)
            {
                inputSequences = currentState.getInputSequences();
            }
        }
        
        // The event is kept so the deferred call to the superclass gets the original event.
        event = e;
        // Listening starts before the first function code is posted, so a state change that
        // happens during posting is seen. This stays registered until secondState arrives.
        // Calling it again before then adds another registration.
        SureviewApplication.getInstance().addPropertyChangeListener(this);
        
        inputSequences.postCommand(firstFunctionCode);
        if (promptMessage != null)
        {
          if(oldPromptMessage != null )
          {
            addSubstitution(oldPromptMessage, promptMessage);
          }
          else // no substitution
          {
            updatePrompt(promptMessage);
          }
        }
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        if(evt.getPropertyName().equals("posState"))
        {
            int newStateId = ((Integer)evt.getNewValue()).intValue();
            // Any other state is ignored. The listener unregisters itself before running the base
            // input, so that runs only once.
            if(newStateId == secondState)
            {
                SureviewApplication.getInstance().removePropertyChangeListener(
                    this);
                super.actionPerformed(event);
            }
        }
    }

    public void startElement(ElementEvent e)
    {
        super.startElement(e);
        String nname = e.getElementType();
        String nvalue = e.getElementValue();

        if(nvalue != null)
        {
            if(nname.equals("initial-function-code"))
            {
                try
                {
                    firstFunctionCode = Integer.parseInt(nvalue);
                }
                catch(NumberFormatException nfex)
                {
                    // An unparsable code falls back to ENTER, and an unparsable state falls back
                    // to posStateID, each on its own.
                    firstFunctionCode = CommonFunctionCode.ENTER;
                }
            }
            else if(nname.equals("wait-for-state"))
            {
                try
                {
                    secondState = Integer.parseInt(nvalue);
                }
                catch(NumberFormatException nfex)
                {
                    secondState = posStateID;
                }
            }
        }
    }

}  // end DualStateBasicInputAction class definition
