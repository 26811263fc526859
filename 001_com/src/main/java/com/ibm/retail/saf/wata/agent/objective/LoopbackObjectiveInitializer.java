package com.ibm.retail.saf.wata.agent.objective;

/**
 * LoopbackObjectiveInitializer provides the initializer for loopback
 * WATAObjectives
 */
public class LoopbackObjectiveInitializer extends ObjectiveInitializer {
	
	/**
	 * Construct the LoopbackObjectiveInitializer
	 * @param objectiveName the objective name
	 * @param serviceName The service name
	 */
	public LoopbackObjectiveInitializer(String objectiveName, String serviceName) {
		// The servlet name is empty because the loopback agent never connects, so no servlet is
		// created for it.
		super(objectiveName, serviceName, "");
	}
	/**
	 * @return The description
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "[ " + "LoopbackObjectiveInitializer::" + super.toString() + " ]";
	}
}
