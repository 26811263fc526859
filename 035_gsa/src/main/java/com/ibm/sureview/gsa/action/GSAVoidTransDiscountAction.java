/*
 * Defines a key action that carries three function codes, VOID, DISCOUNT and TOTAL. On each press
 * it first runs the superclass's action handling and then posts the third code as a command to the
 * input sequences of the application's current state. The first two codes go to the superclass
 * through its setters. The third is kept in this class's own field, which only the constructors
 * and setFunctionKeyConstant3 assign.
 */
package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.gsa.application.GSAFunctionCode;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

//--------------------------------------------------------------------
// GSAVoidTransDiscountAction 
//--------------------------------------------------------------------
// This action uses function codes VOID and DISCOUNT and then
// posts function code TOTAL.
//--------------------------------------------------------------------
public class GSAVoidTransDiscountAction extends SimpleKeyAction {
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Vendor "
            + "Restricted Materials of Example Vendor 5799-RQQ "
            + "(c) Copyright Example Vendor 2001, 2003  All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Stays 0 until a constructor sets it. Each constructor copies GSAFunctionCode.TOTAL, so that
     * static must already have been given its value by GSAFunctionCode.init.
     */
    protected int functionKeyConstant3 = 0;

    //-----------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------
    public GSAVoidTransDiscountAction(String aID) {
        super(aID);
        setFunctionKeyConstant(GSAFunctionCode.VOID);
        setFunctionKeyConstant2(GSAFunctionCode.DISCOUNT);
        setFunctionKeyConstant3(GSAFunctionCode.TOTAL);
    }

    //-----------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------
    public GSAVoidTransDiscountAction(SureviewActionData actionData) {
        super(actionData);
        setFunctionKeyConstant(GSAFunctionCode.VOID);
        setFunctionKeyConstant2(GSAFunctionCode.DISCOUNT);
        setFunctionKeyConstant3(GSAFunctionCode.TOTAL);
    }

    //-----------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------
    public GSAVoidTransDiscountAction(String aID, Hashtable attributeList) {
        super(aID, attributeList);
        setFunctionKeyConstant(GSAFunctionCode.VOID);
        setFunctionKeyConstant2(GSAFunctionCode.DISCOUNT);
        setFunctionKeyConstant3(GSAFunctionCode.TOTAL);
    }

    //--------------------------------------------------------------------
    // Method: actionPerformed
    //--------------------------------------------------------------------
    // Runs the superclass action and then posts the third function
    // key constant to the current state's input sequences.
    //--------------------------------------------------------------------  
    public void actionPerformed(ActionEvent e) {
        // The superclass handling runs first, so TOTAL is posted only after it returns; an
        // exception thrown there skips the post.
        super.actionPerformed(e);
        SureviewState currentState = null;
        // The state is fetched on every press rather than kept, so the command always goes to
        // whichever state is current then. The result is stored in the inherited inputSequences
        // field, replacing whatever value the superclass left there.
        currentState = SureviewApplication.getInstance().getSureviewState();
        // 1. getting current state's input sequences,
        inputSequences = currentState.getInputSequences();
        // 2. posting the command 
        inputSequences.postCommand(functionKeyConstant3);
    }

    //-----------------------------------------------------------------
    // Method: setFunctionKeyConstant3
    // Param: fkc
    //-----------------------------------------------------------------
    public void setFunctionKeyConstant3(int fkc) {
        // Takes any int without checking it; the value is posted unchanged on the next press.
        functionKeyConstant3 = fkc;
    }

    //-----------------------------------------------------------------
    // Method: getFunctionKeyConstant3
    //-----------------------------------------------------------------
    public int getFunctionKeyConstant3() {
        return functionKeyConstant3;
    }
}
