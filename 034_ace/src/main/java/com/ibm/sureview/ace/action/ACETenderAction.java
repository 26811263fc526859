package com.ibm.sureview.ace.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.action.SATenderAction;

import java.util.Hashtable;

/**
 * This is a SureviewAction used to switch the current state to tender.
 * @see com.ibm.sureview.application.SureviewAction
 */
public class ACETenderAction extends SATenderAction
{
    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM 5639-M79, 5799-RQQ, 5639-N74 " +
        "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ACETenderAction(String actionString) {
        super(actionString);
    }

    public ACETenderAction(SureviewActionData actionData) {
        super(actionData);
    }

    public ACETenderAction(String actionString, Hashtable attributeList) {
        super(actionString, attributeList);
    }

    /**
     * Sends the variety with SLASH, then the function key, when there is no entry.
     */
    public void handleNullEntry() {
        // The listener is added before the keys are queued so no state change caused by them is
        // missed.
        SureviewApplication.getInstance().addPropertyChangeListener(this);
        // Variety with SLASH, then the function key with empty data; swapping these changes the
        // key sequence the POS receives.
        inputSequences.sendToQueue(this.variety, CommonFunctionCode.SLASH);
        inputSequences.sendToQueue("", functionKeyConstant);
    }
}
