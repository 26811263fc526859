package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;

/**
 * ItemDiscountRateAction is used to enter a rate for the item discount.
 */
public class ItemDiscountRateAction extends SureviewAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Construct an object of this type with a component ID.
     * 
     * @param aID       The componentID.
     */
    public ItemDiscountRateAction(String aID){
        super(aID);
        ActionResourceManager mgr = ActionResourceManager.getInstance();
        // A rate configured for this component id skips the prompt; null means the user is asked
        // for the rate.
        discountRate = mgr.getRate( componentID);
    }
    
    /**
     * Request to do action represented by this Object.
     */
    public void actionPerformed(ActionEvent e){
        super.actionPerformed(e);
        ScreenManager screenMgr = null;
        SureviewState currentState = null;
        String userInput = null;
        // perform the bundling of this action
        int stateID=SureviewApplication.getInstance().getPOSStateID();
        // The action takes on the current POS state before validation is built, so validation
        // matches that state.
        setPOSStateID(stateID);
        inputValidation = InputValidation.makeInputValidation(
            posStateID,functionKeyConstant,decimalFunctionKeyConstant);
        currentState = SureviewApplication.getInstance().getSureviewState();
        inputSequences = currentState.getInputSequences();
        screenMgr = getViewController().getScreenManager();
        if( discountRate == null){
            // Request input from ScreenManager
            userInput = screenMgr.getInput(this, null, null, inputValidation);
            // A null result from getInput ends the action without sending anything.
            if(userInput!=null){
                processInput(userInput);
            }
        } else {
            processInput( discountRate);
        }
    }
    /**
     * Place input from screen manager in input mappings for leaf actions.
     * Client can override this to do its own bundling.
     * @param s String representing input.
     * @return boolean always false.
     */
    public boolean processInput(String s){
        mapDiscountRateEntry(s);
        return false;
    }
  
    /**
     * Map the input string: the integer part, the fraction part 
     * (if any) after a slash command, then enter.
     * @param data  String representing discount Rate entry.
     */
    protected void mapDiscountRateEntry(String data){
        // map integer part
        String integerValue = integerValueOfDiscountRate(data);
        inputSequences.mapData(integerValue);
        // map decimal part
        String fraction = fractionValueOfDiscountRate(data);
        if(fraction!=null){
            inputSequences.postCommand( CommonFunctionCode.SLASH);
            inputSequences.mapData(fraction);
        }
        // map enter.
        inputSequences.mapEnter();
    }
    
    protected String integerValueOfDiscountRate(String data){
        // Only the first "." splits the value; "1.2.3" gives "1" and "2.3".
        int index = data.indexOf(".");
        String intValue = data;
        if(index!=-1){
            intValue = data.substring(0,index);
        }
        return intValue;
    }
    
    protected String fractionValueOfDiscountRate(String data){
        int index = data.indexOf(".");
        String fraction = null;
        if(index!=-1){
            // A trailing dot, as in "12.", gives an empty fraction, so SLASH is still posted.
            fraction = data.substring(index+1,data.length());
        }
        return fraction;
    }
    
    /** The constant for decimal key */
    protected int decimalFunctionKeyConstant = 0;
    protected String discountRate = null;

}
