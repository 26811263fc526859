package com.ibm.retail.saf.server;

/**
 * Holds the current State and tracks which request is in progress.
 */
public interface StateContext {
	
	/** set the running session's state */
	public void setState(State aState);

	public State getState();

	public void resetRequestInProgress();
	
	public void setRequestInProgress(String anRIP);

}
