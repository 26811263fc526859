package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action only performs the cancelation of the action.
 * 
 */
public class DoubleCancelAction extends SureviewAction
{
    /**
     * This action's only effect is cancelAction(); it never runs the inherited action behaviour.
     */
    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM " + 
        "Restricted Materials of IBM " +
        "5799-RQQ, 5639-N74 " + 
        "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public DoubleCancelAction(String aID)
    {
        super(aID);
    }

    public DoubleCancelAction(String aID, Hashtable attributes)
    {
        super(aID, attributes);
    }
    
    public DoubleCancelAction( SureviewActionData actionData )
    {
        super( actionData );
    }

    /**
     * 
     * Overrides SureviewAction.actionPerformed(ActionEvent) to just call the cancelation method
     * 
     * @param e The ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        cancelAction() ;
    }

} // end DoubleCancelAction Class Definition
