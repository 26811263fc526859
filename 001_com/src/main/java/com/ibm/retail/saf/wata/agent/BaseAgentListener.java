package com.ibm.retail.saf.wata.agent;

import java.util.EventObject;

/**
 * BaseAgentListener provides a simple interface for event listeners
 */
public interface BaseAgentListener {
	/**
	 * BaseAgentListeners implement the handleEvent() method by which event notifications are published by the agent
	 * 
	 * @param e
	 *            The event message
	 */
	public void handleEvent(EventObject e);
}
