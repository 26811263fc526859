package com.ibm.retail.AEF.event;

/** 
 * The POSAppEvent for State Change notifications.
 * @see StateChangeListener
 */

public interface StateChangeEvent extends POSAppEvent
{


	/**
	 * This method is used to retrieve the state id for which this 
	 * notification is sent.
	 * @return int state id.
	 */
	public int getStateId();

	/**
	 * This method is used to indicate where this is a change to the
	 * state for the appSession, or if it is a switch to a new state
	 * @return boolean true if this is a state change
	 */
	public boolean isChangeToCurrent();

}
