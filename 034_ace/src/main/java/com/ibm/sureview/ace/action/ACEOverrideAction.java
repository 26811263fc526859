package com.ibm.sureview.ace.action;

import com.ibm.sureview.ace.application.ACEPOSData;
import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.sa.action.SAOverrideAction;
import com.ibm.sureview.sa.application.SAFunctionCode;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This is a SureviewAction used to switch the current state to manager override.
 * For scan-only overrides it posts the override command and shows a prompt;
 * otherwise the standard override is performed.
 * @see com.ibm.sureview.application.SureviewAction
 */
public class ACEOverrideAction extends SAOverrideAction
{
    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
        "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ACEOverrideAction(String aID) {
        super(aID);
    }

    public ACEOverrideAction(SureviewActionData actionData) {
        super(actionData);
    }

    public ACEOverrideAction(String aID, Hashtable attributeList) {
        super(aID, attributeList);
    }

    public void actionPerformed(ActionEvent e) {
        // See if this override is part of a scan transaction or
        // an entry transaction
        ACEPOSData posData =(ACEPOSData) SureviewApplication.getInstance().getPOSData();
        // The flag is unboxed directly, so it must be present in the POS data; a missing value
        // throws NullPointerException.
        boolean scanOverrideOnly =(Boolean) posData.get(
            ACEPOSData.ACE_SCAN_MANAGER_OVERRIDE_ONLY);
        if (scanOverrideOnly) {
            // This is an override scan transaction.
            // Send the override command
            this.inputSequences.postCommand(SAFunctionCode.OVERRIDE);

            // Create an information popup to be very explicit about how
            // to proceed.
            this.labelText = FactoryTable.getI18NFactory().makeLabelBundle();
            String scanOverrideLine1 = labelText.getString("scanOverrideLine1");
            String scanOverrideLine2 = labelText.getString("scanOverrideLine2");
            // The operator lines are also put into the POS data so the display shows the same
            // instructions as the popup.
            posData.put(POSData.OPERATOR_LINE1, scanOverrideLine1);
            posData.put(POSData.OPERATOR_LINE2, scanOverrideLine2);
            Object[] actionArray = new Object[1];
            SimpleKeyAction ska = FactoryTable.getActionFactory().
                makeSimpleKeyAction("Cancel");
            // The single Cancel button sends CLEAR, which backs out of the pending override.
            ska.setFunctionKeyConstant(SAFunctionCode.CLEAR);
            actionArray[0] = ska;
            // Blocks on a prompt dialog whose only choice is the Cancel action.
            SureviewOptionPane.showPromptListeningOptionDialog(
            null, null, scanOverrideLine1, actionArray, 6);
        } else {
            super.actionPerformed(e);
        }
    }
}
