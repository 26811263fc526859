/*
 * Input action for entering a customer ID that adds no behaviour to BasicInputAction. Each
 * constructor passes its arguments unchanged to the base class, so input handling and validation
 * come entirely from there, and a change of rules belongs in the base class or in an override
 * here.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Input action that allows the user to enter a customer ID.
 */
public class CustomerIDEntryAction extends BasicInputAction
{

    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " + 
        "(c) Copyright Examplesoft 1999, 2003  " + 
        "All Rights Reserved. " + 
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by " + 
        "GSA ADP Schedule Contract with Examplesoft."; 


    public CustomerIDEntryAction(String aID)
    {
        super(aID);
    }
    
    public CustomerIDEntryAction(SureviewActionData actionData)
    {
        super(actionData);
    }
    
    public CustomerIDEntryAction( String aID, Hashtable attributeList )
    {
        super( aID, attributeList );
    }
  	
}
