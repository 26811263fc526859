package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class SimpleStateListeningLatchAction extends SimpleKeyLatchAction
{
 private static final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * constructor
     */
    public SimpleStateListeningLatchAction(SureviewActionData actionData)
    {
        super(actionData);
        try
        {
            // One try covers both, so a bad param1 also leaves unlatchState2 at 0.
            unlatchState = Integer.parseInt(actionData.getParam1());
            unlatchState2 = Integer.parseInt(actionData.getParam2());
        }
        catch (Exception e)
        {}
    }

    /**
     * constructor for ObjectFactory
     *
     * @param aNickname action name
     * @param attributes the object's state
     */
    public SimpleStateListeningLatchAction(
        String aNickname,
        Hashtable attributes)
    {
        super(aNickname, attributes);
    }

    /**
     * latches or unlatches action
     *
     * @param evt action event
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (isLatched())
        {
            // Listening stops before unlatching, so no state event can run unlatch twice.
            SureviewApplication.getInstance().removePropertyChangeListener(this);
            inputSequences.mapDoubleClear();
            unlatch();
        }
        else
        {
            // Registers before the superclass latches, so state changes during the action are
            // already seen.
            SureviewApplication.getInstance().addPropertyChangeListener(this);
            super.actionPerformed(evt);
        }
    }

    /**
     * Only clears the latch: no unlatch code, listener notice or pending reset as in the
     * superclass.
     */
    public void unlatch()
    {
        setLatched(false);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        super.propertyChange(evt);
        if (evt.getPropertyName().equals("posState")
            || evt.getPropertyName().equals("svState")
        )
        {

            // Assumes these properties always carry an Integer; a null value would throw.
            int newStateId =  ((Integer) evt.getNewValue()).intValue();

            // A state of 0 matches an unset unlatchState2, so state 0 unlatches when only the
            // first state is configured.
            if (newStateId == unlatchState ||
                newStateId == unlatchState2
            )
            {
            	//remove this button's action if the state is the unlatch state
                unlatch();
                SureviewApplication.getInstance().removePropertyChangeListener(this);
            }
            else if (unlatchState == 0)
            {
                //unlatch button's action on any state change if unlatch state == 0
                unlatch();
                SureviewApplication.getInstance().removePropertyChangeListener(this);
            }
        }
    }

    protected void sendUnlatchFunctionCodeToPOS()
    {
        //no function code is sent for this action
    }

    public void startElement(ElementEvent e)
    {
        super.startElement( e );

        String nname = e.getElementType();
        String nvalue = e.getElementValue();

        //the element value can be null, e.g., <request-sales/>
        if( nvalue != null )
        {
            if( nname.equals( "first-unlatch-state" ) )
            {
                //we want the unlatch state
                try
                {
                    unlatchState = Integer.parseInt( nvalue );
                }
                catch( NumberFormatException nfex )
                {
                }
            }
            else if( nname.equals( "second-unlatch-state" ) )
            {
                //we want the second unlatch state
                try
                {
                    unlatchState2 = Integer.parseInt( nvalue );
                }
                catch( NumberFormatException nfex )
                {
                }
            }
        }
    }

    /** the POS state that will cause an unlatch */
    protected int unlatchState = 0;
    /** the POS state that allow an unlatching event*/
    protected int unlatchState2 = 0;
}
