package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
This event represents a change in the active function code for a field.
*/
public final class FieldDeactivatedEvent extends EventObject {

	private int deactFCode, // function code ID of field deactivated
							stateId;

	/**
	 * deactFCode is the id of the function code that was active before the change.
	 */
	FieldDeactivatedEvent(Object source, int deactFCode, int stateId) {
		super(source);
		this.deactFCode=deactFCode;
		this.stateId=stateId;
	}

	/**
	 Get the ID of the function code associated with the field deactivated
	 */
	public int getDeactivatedFunctionCodeId() {
		return deactFCode;
	}

	/**
	 Get the backend's current state ID
	 */
	public int getStateId() {
		return stateId;
	}
}
