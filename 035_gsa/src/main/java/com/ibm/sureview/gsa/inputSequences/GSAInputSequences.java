package com.ibm.sureview.gsa.inputSequences;

import com.ibm.sureview.application.StateID;
import com.ibm.sureview.inputSequences.InputSequences;

/**
 * Input sequences whose clear state list starts with only StateID.CLEAR.
 */
public class GSAInputSequences extends InputSequences
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public int[] getClearStateIDs() {

        // Creates the list on first call only; later calls return the same array.
        if (clearStates == null) {
            clearStates = new int[1];
            clearStates[0] = StateID.CLEAR;
        }
        return clearStates;
    }

    /**
     * Override routine for remove Clear State from list
     */
    public void removeClearStateID(int idx) {

        // Clears a slot by writing 0 rather than shrinking the array; the index must be in range
        // or an exception is thrown.
        clearStates[idx] = 0;
    }
    /**
     * Override routine for add new clear states to list
     */
    public void setClearStateID(int idx, int stateID) {

        // Needs getClearStateIDs to have been called first, otherwise the array is null.
        clearStates[idx] = stateID;
    }

} // end of class
