package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyActionWithMultipleFCs;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;

import java.util.Hashtable;

public class SAReserveTillAction extends SimpleKeyActionWithMultipleFCs 
{
    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM" +
        " 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1999, 2003" +
        "  All Rights Reserved." +
        " US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with IBM Corp.";

/**
* Constructor for the SAReserveTillAction class
* 
* @param  actionData   Action properties from the component 
*/  
   public SAReserveTillAction(SureviewActionData actionData)
   {
        super(actionData); 
   }
    
    
/**
* Constructor for the SAReserveTillAction class
* 
* @param  aID  Identifier of the action
* @param  attributeList Hashtable of attributes
*/ 
   public SAReserveTillAction(String aID, Hashtable attributeList)
   {
        super(aID,attributeList);  
   }
   
   
/**
* Enables this action only if special signoff is allowed by configuration
*
*/
   public void initializeAction()
   {
        boolean canUse = false;
        // Superclass initialisation runs first so that its enablement is overridden by the
        // configuration check.
        super.initializeAction();
        try
        {
            // if the property is missing the action stays disabled
            canUse = SVProperties.getBooleanValue("allowSpecialSignoff");
        }
        catch (Exception ex)
        {
            
        }
        setEnabled(canUse);
   } 
}
