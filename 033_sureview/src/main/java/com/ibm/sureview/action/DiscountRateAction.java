package com.ibm.sureview.action;

import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * <p>Class that implements the Sureview functionality for the Discount Rate key.</p>
 * <p>When the actionPerformed(e) method is called, the Action will interact with the AWT system to handle the user action from the GUI.<p>
 * <p>If a discount rate is configured, it is stored in a variable and sent to the input queue
 * when the action is performed.</p>
 * <p>Otherwise user input is requested using the ScreenManager.getInput() method.
 * This method handles the requirements of prompting for a numeric value and validating data.
 */


public class DiscountRateAction extends SureviewAction
{
    private static final String copyrightNotice ="Licensed Materials - Property of Northwind Restricted Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind Corp. 1999, 2003  All Rights Reserved. "+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
     *Constructor
     *@param String representing Component ID for GUI Action
     */
	public DiscountRateAction(String aID)
    {
		super(aID);
	}


    /**
     *Constructor
     *@param String representing Component ID for Action List
     *@param Hashtable attribute list
     */
	public DiscountRateAction(String aID,  Hashtable attributes)
    {
		super(aID, attributes);
    }


    /**
     *Constructor
     *@param actionData the action data for this GUI Action
     */
	public DiscountRateAction(SureviewActionData actionData)
    {
		super(actionData);
	}


    /**
     *This method initializes all member variables used for making this object function properly
     */
    protected void initializeAction()
    {
        if (actionData != null)
        {
            // A rate from the action data takes priority; the resource manager's rate for the
            // component ID is used only when none is given.
            discountRate = actionData.getRate();
        }

        if (discountRate == null)
        {
            ActionResourceManager mgr = ActionResourceManager.getInstance();
            discountRate = mgr.getRate(getComponentID());
        }
        // The rate is resolved before super.initializeAction runs.
        super.initializeAction();
    }


    /**
     * Sequence of operations which occur when this Action is triggered by a user request on the Sureview GUI
     * <p>  This operation determines which state the current Sureview system
     *      is in and retrieves the correct InputValidation, InputSequence, and View for the item.
     * <p>  Upon receiving any input data, the function key is issued to POS.
     */
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);

        ScreenManager screenMgr = null;
        SureviewState currentState = null;
        String userInput = null;

        int stateID = SureviewApplication.getInstance().getPOSStateID();
        setPOSStateID( stateID );

        // Validation is rebuilt on every press from the current POS state, so a rate entered under
        // one state is not checked against another.
        inputValidation = InputValidation.makeInputValidation(posStateID, functionKeyConstant, decimalFunctionKeyConstant);

        currentState = SureviewApplication.getInstance().getSureviewState();
        inputSequences = currentState.getInputSequences();

        screenMgr = getViewController().getScreenManager();

        if (discountRate == null)
        {
            // A null result from getInput means no input, and nothing is sent to POS.
            userInput = screenMgr.getInput(this, null, null, inputValidation);

            if (userInput != null)
            {
                processInput(userInput);
            }
        } else
        {
            processInput(discountRate);
        }
  }

    public boolean processInput(String input)
    {
        mapDiscountRateEntry(input);

        // Always returns false; the commands are sent to POS through inputSequences.
        return false;
    }


    /**
     * This method builds the POS command for discount rate.  The
     * InputValidation is set to return an integer and a decimal fraction.
     */
    protected void mapDiscountRateEntry(String data)
    {
        // following table illustrates received data and ordered commands to send.
        //
        // received data   order of commands
        //     data            [integer], [decimal], [fraction]
        //   28              28
        //   28.1            28 . 1
        //   28.12           28 . 12


        // always send the integer part of data
        String integerValue = integerValueOfDiscountRate(data);
        inputSequences.mapData(integerValue);

        // if user enters a "." then the fraction part also exists, must send "." command before
        // we send the decimal.
        String fraction = fractionValueOfDiscountRate(data);
        if (fraction != null)
        {
            // The decimal key must come between the two numeric parts, e.g. "28.12" sends 28,
            // decimal key, 12, then the discount key.
            inputSequences.postCommand(decimalFunctionKeyConstant);
            inputSequences.mapData(fraction);
        }

        inputSequences.postCommand(functionKeyConstant);
    }


    /**
     * This method will parse the discount rate and return the integer part.
     */
    protected String integerValueOfDiscountRate(String data)
    {
        int index = data.indexOf(".");
        String intValue = data;
        if (index != -1)
        {
            // Only the first "." splits the value; "28." gives integer "28" and an empty fraction,
            // so the decimal key is still sent.
            intValue = data.substring(0,index);
        }
        return intValue;
    }


    /**
     * This method will parse the discount rate and return the decimal part.
     */
    protected String fractionValueOfDiscountRate(String data)
    {
        int index = data.indexOf(".");
        String fraction = null;
        if (index != -1)
        {
            // Returns an empty string, not null, when "." is the last character.
            fraction = data.substring(index + 1, data.length());
        }
        return fraction;
    }

    protected String discountRate = null;
}
