package com.ibm.OS4690.jiop;

/**
Action describes the response message id of this action (0 == no response message) and
the next state id (-1 means stay in the current state)
*/
final class Action {
	static final int LOCK=0;
	static final int CURRENT=-1;
	private ActionDefinition ad;
	
	Action(ActionDefinition ad) {
		this.ad=ad;
		
	}
	
	/**
	 * Stays in the current state and sends no response message, since the id is 0 and the next
	 * state is CURRENT (-1).
	 */
	Action() { // no-op action
		ad=new ActionDefinition();
		ad.ResponseMessageIdentifier=0;
		ad.NextStateIdentifier=-1;
	}
	
	int getResponseMessageId() {
		return ad.ResponseMessageIdentifier;
	}
	
	/**
	 * A value of -1 (CURRENT) means the state machine stays in its current state.
	 */
	int getNextStateId() {
		return ad.NextStateIdentifier;
	}
	
	public String toString() {
		return new String("Next State: "+getNextStateId()+", Message Id: "+getResponseMessageId());
	}
}
