/*
 * Input action for setting the transaction number. When
 * SVProperties.subtractOneForSetTransactionNumber() is true, it lowers the entered number by one
 * before handing it to the base processInput. Otherwise the input passes through unchanged.
 */
package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;

import java.util.Hashtable;

public class GSASetTransactionNumberAction extends BasicInputAction {
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example "
            + "Restricted Materials of Example "
            + "5799-RQQ "
            + "(c) Copyright Example Corp. 1999, 2003  "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    public GSASetTransactionNumberAction(String aID) {
        super(aID);
    }
 
    public GSASetTransactionNumberAction(SureviewActionData actionData) {
        super(actionData);
    }

    public GSASetTransactionNumberAction(String aID,Hashtable attributeList)
    {
    	super(aID,attributeList);
    }

    /**
     * Worked cases with the flag on: "25" becomes "24", and "007" becomes "6" because leading
     * zeros are lost. "0" stays "0", so the result is never negative. Non-numeric input throws
     * NumberFormatException.
     */
    public boolean processInput(String s)
	{
	   	String modifiedInput = s;
	   	if (SVProperties.subtractOneForSetTransactionNumber())
	   	{
	   		int modifiedInt = Integer.parseInt(modifiedInput);
	   		if (modifiedInt != 0)
	   		{
	   			modifiedInt--;
	   			modifiedInput = String.valueOf(modifiedInt);
	   		}
	   	}
	   	
	   	return super.processInput(modifiedInput);
	}
    
	protected String decimalFraction = null;
}
