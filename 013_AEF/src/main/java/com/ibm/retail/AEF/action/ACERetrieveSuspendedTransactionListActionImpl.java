/*
 * Returns the suspended transaction list for the terminal named by the request's "terminal"
 * argument. The constructor captures that argument and performAction runs the superclass
 * performAction first, then delegates to ACESuspendedTransactionList.getList.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.util.ACESuspendedTransactionList;
import com.ibm.retail.si.util.AEFException;

public class ACERetrieveSuspendedTransactionListActionImpl extends ACEActionImpl
{
//---------------------------------------------------------------------
 // Method copyright()
 //
 // Used to define any copyright notices.
 //---------------------------------------------------------------------
     static String copyright() { return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n"; }
    String requestedTerminal;
    
    public ACERetrieveSuspendedTransactionListActionImpl(ActionRequest anActionRequest)
        throws AEFException
    {
        super(anActionRequest);
        // Taken as is with no validation, so it is null when the request has no "terminal" entry.
        requestedTerminal = (String)anActionRequest.getArguments().get("terminal");
        
    }
    
    public Object performAction()
        throws AEFException
    {
        super.performAction();
        // Result of getList is returned directly to the caller as the action's value.
        return ACESuspendedTransactionList.getList(requestedTerminal);
    }
    

}
