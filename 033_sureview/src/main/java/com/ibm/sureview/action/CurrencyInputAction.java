/*
 * Input action for currency amounts that differs from BasicInputAction only by switching on money
 * validation once the base class has built its validator.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Allows user to enter currency amounts.
 */
public class CurrencyInputAction extends BasicInputAction
{

    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " + 
        "(c) Copyright Examplesoft 1999, 2003  " + 
        "All Rights Reserved. " + 
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by " + 
        "GSA ADP Schedule Contract with Examplesoft."; 


    public CurrencyInputAction(String aID)
    {
        super(aID);
    }
  
    public CurrencyInputAction( String aID, 
                                Hashtable attributes )
    {
        super( aID, attributes );
    }

    public CurrencyInputAction(SureviewActionData actionData)
    {
        super(actionData);
    }
    
    /**
     * Calls the base class first so its validator exists before money mode is set on it; when
     * inputValidation stays null, nothing is set.
     */
    protected void makeInputValidation()
    {
        super.makeInputValidation();
        if (inputValidation != null)
        {
            inputValidation.setMoney(true);
        }
    }

}
