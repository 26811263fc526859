package com.ibm.sureview.ace.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.action.SAAlternateTenderAction;

import java.util.Hashtable;

/**
 * This is a SureviewAction used to switch the current state to alternate tender.
 * @see com.ibm.sureview.application.SureviewAction
 */
public class ACEAlternateTenderAction extends SAAlternateTenderAction
{
    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM 5639-M79, 5799-RQQ, 5639-N74 " +
        "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ACEAlternateTenderAction(String aID) {
        super(aID);
    }

    public ACEAlternateTenderAction(SureviewActionData actionData) {
        super(actionData);
    }

    public ACEAlternateTenderAction(String aID, Hashtable attributeList) {
        super(aID, attributeList);
    }

    /**
     * Sends the variety with SLASH, then the function key, when there is no entry.
     */
    public void handleNullEntry() {
        // Registers for property changes before sending the keys, so the change those keys bring
        // about can be seen.
        SureviewApplication.getInstance().addPropertyChangeListener(this);
        // The variety goes first with SLASH, then the function key with empty data; this order is
        // the key sequence sent to the POS.
        inputSequences.sendToQueue(this.variety, CommonFunctionCode.SLASH);
        inputSequences.sendToQueue("", functionKeyConstant);
    }
}
