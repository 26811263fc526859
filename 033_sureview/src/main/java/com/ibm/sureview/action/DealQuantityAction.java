/*
 * Takes a whole-number quantity for deal pricing and then hands over to a DealPrice input action
 * by making it the application's current action. The first processed input creates that price
 * action through the action factory, and later inputs reuse the same instance.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Accepts the whole-number quantity for deal pricing, then hands over to the deal price input.
 */
public class DealQuantityAction extends BasicInputAction
{

    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " + 
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " + 
        "(c) Copyright Examplesoft 1999, 2003  " + 
        "All Rights Reserved. " + 
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by " + 
        "GSA ADP Schedule Contract with Examplesoft."; 


    public DealQuantityAction()
    {
        // The no-argument form always uses the ID DealPricing.
        super("DealPricing");
    }

    public DealQuantityAction( String aID, 
                               Hashtable attributes )
    {
        super( aID, attributes );
    }

    public DealQuantityAction(SureviewActionData actionData)
    {
        super(actionData);
    }

    /**
     * Turning off both money and decimal input limits the validation to whole numbers.
     */
    protected void makeInputValidation()
    {
        super.makeInputValidation();
        if (inputValidation != null)
        {
            inputValidation.setMoney(false);
            inputValidation.setDecimal(false);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Runs the base input handling first, then disables this action.
        super.actionPerformed(e);
        setEnabled(false);
    }
    
    public boolean processInput(String input)
    {
        // The base result is ignored and true is always returned. Every call, whatever the input,
        // ends by making dealPrice the current action.
        super.processInput(input);
        if (dealPrice == null)
        {
            dealPrice = FactoryTable.getActionFactory().makeBasicInputAction("DealPrice");
        }
        SureviewApplication.getInstance().setCurrentAction(dealPrice);
        return true;
    }

    /**
     * Created on the first processInput call and kept for every later call.
     */
    protected SureviewAction dealPrice;

}
