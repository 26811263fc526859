package com.ibm.sureview.sa.inputSequences;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.inputSequences.InputSequences;

/**
 * SAInputSequences class provides the SA specific clear key handling
 * for the input sequences.
 */
public class SAInputSequences extends InputSequences {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    
    /**
     * getClearStateIDs method returns the state IDs the clear key can reference.
     * If none are set yet, the array holds only StateID.CLEAR.
     */
    public int[] getClearStateIDs(){
        // Creates the default array lazily, so the first call without an earlier setter yields
        // just StateID.CLEAR.
        if(clearStates == null)
        {
            clearStates = new int[1];
            clearStates[0] = StateID.CLEAR;
        }
        return clearStates;    
    }
    
    /**
     * removeClearStateID
     * sets a clearStateID to 0 in the clearStates array.
     */
    public void removeClearStateID(int idx) 
    {
        // Writing 0 keeps the array length unchanged. An index outside the array, or a call before
        // the array exists, throws.
        clearStates[idx] = 0;
    }
    
    /**
     * setClearStateID
     * discrete array setter construct for 
     * specific array element setting
     */
    public void setClearStateID(int idx, int stateID) 
    {
        // This does not grow the array, so idx must already lie within clearStates.
        clearStates[idx] = stateID;
    }
    
    
    /**
     * mapDoubleClear method posts a clear command.
     */
    public void mapDoubleClear() {
        postCommand(CommonFunctionCode.CLEAR);
    }
}
