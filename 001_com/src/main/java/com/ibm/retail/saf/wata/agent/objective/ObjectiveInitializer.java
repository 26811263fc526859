package com.ibm.retail.saf.wata.agent.objective;

import java.io.Serializable;

/**
 * ObjectiveInitializer is the initialization message sent from the ObjectiveAgent to
 * the WATAObjective
 */
public class ObjectiveInitializer implements Serializable {
	/**
	 * A string name used to reference the agent
	 */
	private String agentName;

	/**
	 * A string name used to reference the service
	 */
	private String serviceName;

	/**
	 * The class name of the servlet which instantiates in the server for this agent
	 */
	private String servletName = "";
	
	/**
	 * If true, WATAObjectives echo message they distribute to hosted agents back to the sender; otherwise
	 * they do not.
	 */
	private boolean echo = false;

	/**
	 * Time to wait for successful connection to WATA server
	 */
	private long timeout = 60000;

	/**
	 * Maximum wait between tries to connect to WATA server
	 */
	private int backoff = 100;

	/**
	 * Construct the ObjectiveInitializer
	 * @param objectiveName The name of this instance of this service agent
	 * @param serviceName The service name
	 * @param servletName The class name of the servlet
	 */
	protected ObjectiveInitializer(String objectiveName, String serviceName, String servletName) {
		// Only subclasses construct initializers, each one fixing its servlet name.
		// ObjectiveAgent.open serializes the whole object to the servlet, so every field must stay
		// serializable.
		this.agentName = objectiveName;
		this.serviceName = serviceName;
		this.servletName = servletName;
	}

	/**
	 * Return the Objective Name
	 * @return The agent name
	 */
	public String getAgentName() {
		return (this.agentName);
	}
	
	/**
	 * Return the Service Name
	 * @return The service name
	 */
	public String getServiceName() {
		return (this.serviceName);
	}

	/**
	 * Return the servlet name
	 * @return The servlet name
	 */
	public String getServletName() {
		return (this.servletName);
	}
	
	/**
	 * Set the echo flag
	 * @param b The echo flag
	 */
	public void setEcho(boolean b) {
		echo = b;
	}
	
	/**
	 * @return The echo flag
	 */
	public boolean getEcho() {
		return echo;
	}

	/**
	 * Set the number of milliseconds for attempts to connect will be tried
	 * 
	 * @param timeout
	 *            The number of milliseconds to wait for a connection attempt
	 */
	public void setConnectionTimeout(long timeout) {
		// BaseAgent.connect treats 0 as retry forever; the default of 60000 gives up after one
		// minute.
		this.timeout = timeout;
	}

	/**
	 * Return the time, in milliseconds, that connection attempts will be made
	 * 
	 * @return The time, in milliseconds, that connection attempts will be made
	 */
	public long getConnectionTimeout() {
		return (timeout);
	}

	/**
	 * Upper bound, in milliseconds, of the wait between connection attempts
	 * 
	 * @param backoff
	 *            The maximum wait in milliseconds
	 */
	public void setBackoff(int backoff) {
		// This must be above zero, because zero makes the wait computation in connect throw and
		// attempts then repeat with no pause. The default of 100 waits 0 to 99 ms.
		this.backoff = backoff;
	}

	/**
	 * @return The upper bound, in milliseconds, of the wait between connection attempts
	 */
	public int getBackoff() {
		return (this.backoff);
	}

	/**
	 * Gets a simple string description of the object
	 * 
	 * @return The String value
	 */
	public String toString() {
		// backoff is not part of this description.
		return ("[" + "ObjectiveInitializer " + "(agentName=" + agentName + ") "
				+ "(serviceName=" + serviceName + ") " + "(servlet=" + servletName
				+ ") " + "(echo=" + echo + ") " + "(timeout=" + timeout + ") " + "]");
	}
}
