/*
 * Resets the quantity latch when the input sequence is cleared. The reset happens only while the
 * POS state is anything other than StateID.CLEAR.
 */
package com.ibm.sureview.ace.action;

import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.action.SAQuantityLatchAction;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * The ACEQuantityLatch is taken from SAQuantityLatchAction; it resets the
 * latch when the input sequence is cleared while the POS is not in the
 * clear state.
 */
public class ACEQuantityLatchAction extends SAQuantityLatchAction 
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM "
         + "Restricted Materials of IBM 5799-RQQ, 5639-N74 "
         + "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure "
         + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ACEQuantityLatchAction(String aID) {
        super(aID);
    }

    public ACEQuantityLatchAction(SureviewActionData actionData) {
        super(actionData);
    }

    public ACEQuantityLatchAction(String aID, Hashtable attributeList) {
        super(aID, attributeList);
    }

    /**
     * Replaces the inherited handler without calling super, so events with any other property name
     * are ignored here.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(WorkstationStatus.INPUT_SEQUENCE_CLEARED)) {
            int posstate = SureviewApplication
                .getInstance()
                .getPOSStateID();
            // In the CLEAR state the latch keeps its current value. In every other state,
            // initialLatchState() from SAQuantityLatchAction puts it back to its starting value.
            if (posstate != StateID.CLEAR) {
                initialLatchState();
            }
        }
    }
}
