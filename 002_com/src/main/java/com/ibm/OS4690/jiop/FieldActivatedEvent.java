package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
This event represents a full-screen field which is activated 
*/
public final class FieldActivatedEvent extends EventObject {

	private int actFCode, // function code ID of field activated
							cursorPos,
							stateId;

	/**
	 * The stateId is captured when the event is created, so it is the state at activation time,
	 * not a later one.
	 */
	FieldActivatedEvent(Object source, int actFCode, int cursorPos, int stateId) {
		super(source);
		this.actFCode=actFCode;
		this.cursorPos=cursorPos;
		this.stateId=stateId;
	}

	/**
	 Get the ID of the function code associated with the field activated
	 */
	public int getActivatedFunctionCodeId() {
		return actFCode;
	}

	/**
	 Get the backend's current state ID
	 */
	public int getStateId() {
		return stateId;
	}
	/** 
	 Get the cursor position within the field
	 */
	public int getCursorPosition() {
		return cursorPos;
	}
}
