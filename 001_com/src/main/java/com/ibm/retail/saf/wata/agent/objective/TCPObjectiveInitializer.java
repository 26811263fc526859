package com.ibm.retail.saf.wata.agent.objective;

/**
 * TCPObjectiveInitializer provides the initializer for TCP based
 * WATAObjectives
 */
public class TCPObjectiveInitializer extends ObjectiveInitializer {
	
	/**
	 * Construct the TCPObjectiveInitializer
	 * @param objectiveName the objective name
	 * @param serviceName The service name
	 */
	public TCPObjectiveInitializer(String objectiveName, String serviceName) {
		// This class name is sent during connect as the servlet to instantiate, so it must match
		// the class on the server.
		super(objectiveName, serviceName, "com.ibm.retail.saf.wata.servlet.objective.TCPObjectiveServlet");
	}
	/**
	 * @return The description
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "[ " + "TCPObjectiveInitializer::" + super.toString() + " ]";
	}
}
