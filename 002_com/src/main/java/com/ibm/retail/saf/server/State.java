/*
 * Base state holding its context and an id byte; setState and getState delegate to the context, so
 * the context holds the current state. toString looks the id up in
 * StateConstants.StateDescriptors.
 */
package com.ibm.retail.saf.server;

import com.ibm.retail.saf.provider.StateConstants;

public class State {

	/** states can point back to their context **/
	protected StateContext context;
	
	/** id of the state */
	protected byte stateId;
	
	public State(StateContext aContext) {
		context = aContext;
		// Every state starts at id 0 until setStateId changes it; toString uses the id as an array
		// index, so a negative or too-large byte would throw.
		stateId = 0;
	}
	
	protected void setState(State aState) {
		context.setState(aState);
	}

	protected State getState() {
		return context.getState();
	}

	protected StateContext getContext() {
		return context;
	}
	
	protected void setContext(StateContext context) {
		this.context = context;
	}
	
	public String toString() {
		return StateConstants.StateDescriptors[stateId];
	}

	public byte getStateId() {
		return stateId;
	}

    public void setStateId(byte stateId) {
        this.stateId = stateId;
    }

}
