/*
 * Writes state IDs into the inherited clearStates array by index and maps a double clear to
 * posting one CLEAR command.
 */
package com.ibm.sureview.ace.inputSequences;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.sa.inputSequences.SAInputSequences;

public class ACEInputSequences extends SAInputSequences {

	/**
	 * Stores 0 in the slot; an idx outside clearStates throws ArrayIndexOutOfBoundsException.
	 */
	public void removeClearStateID(int idx) {
		clearStates[ idx ] = 0;
	}
	
    public void setClearStateID(int idx, int stateID) {
		clearStates[ idx ] = stateID;
	}

	public void mapDoubleClear() {
		postCommand(CommonFunctionCode.CLEAR);
	}

	public ACEInputSequences() {
		super();
	}
}
