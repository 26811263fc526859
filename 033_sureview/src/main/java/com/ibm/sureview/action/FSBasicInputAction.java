package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Sends input with ENTER at once instead of leaving it to the parent class's handling.
 */
public class FSBasicInputAction extends BasicInputAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 2001, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Construct an object of this type with a component ID.
     * 
     * @param aID       The componentID.
     */
    public FSBasicInputAction(String aID){
        super(aID);
    }
    /**
     * Constructs an object with specified action data.
     *
     * @param actionData - action data to use.
     */
    public FSBasicInputAction(SureviewActionData actionData) {
	super(actionData);
    }
    /**
     * Construct an object of this type with a component ID and attribute list
     * 
     * @param aID             String representing the componentID.
     * @param attributeList   Attribute list representing the GUI Component's
     *                        attributes.
     */
    public FSBasicInputAction(String aID, Hashtable attributeList){
        super(aID, attributeList);
    }
    public boolean processInput(String s){
        // The input sequences are fetched lazily from the current state; if there is no state they
        // stay null.
        if(inputSequences==null){
            SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
            if(currentState!=null){
                inputSequences=currentState.getInputSequences();
            }
        }
        sendToQueue(s, CommonFunctionCode.ENTER);
        // Returns false whatever the input.
        return false;
    }

}
