package com.ibm.retail.di.service.policy;

/**
 * This class is the container for the policy configuration elements of a pacing policy. It
 * holds the values that determine the behavior of a pacing policy. 
 *
 */
public class DiPacingPolicyDefinitions {

	/**
	 * Hours are plain ints with no range check; this class never enforces that start comes before
	 * end.
	 */
	private int theStartingHour;
	private int theEndingHour;
	/**
	 * No value is checked here, so zero or negative numbers are stored just as given.
	 */
	private int theBytesPerSecondRate;
	private int theQueueDepthThreshold;
	private int theQueueDepthAdjustment;

	/**
	 * Default constructor that also initializes all policy values to 0.
	 */
	public DiPacingPolicyDefinitions() {
		// All zero, so a start and end hour of 0, a rate of 0, and no queue depth threshold or
		// adjustment until set.
		theStartingHour = 0;
		theEndingHour = 0;
		theBytesPerSecondRate = 0;
		theQueueDepthThreshold = 0;
		theQueueDepthAdjustment = 0;
	}

	/**
	 * Create pacing policy definitions with the given starting hour, ending hour, 
	 * bytes per second rate, queue depth threshold and queue depth adjustment.
	 * 
	 * @param theNewStartingHour the starting hour, represented as an int value
	 * @param theNewEndingHour the ending hour, represented as an int value
	 * @param theNewBytesPerSecondRate the configured rate, represented as an int value
	 * @param theNewQueueDepthThreshold the queue depth threshold, represented as an int value
	 * @param theNewQueueDepthAdjustment the queue depth adjustment, represented as an int value
	 */
	public DiPacingPolicyDefinitions(int theNewStartingHour, int theNewEndingHour, int theNewBytesPerSecondRate, int theNewQueueDepthThreshold, int theNewQueueDepthAdjustment) {
		// Values are stored as given with no validation or cross-checking of the hours.
		theStartingHour = theNewStartingHour;
		theEndingHour = theNewEndingHour;
		theBytesPerSecondRate = theNewBytesPerSecondRate;
		theQueueDepthThreshold = theNewQueueDepthThreshold;
		theQueueDepthAdjustment = theNewQueueDepthAdjustment;
	}

	/**
	 * This method is used to set the starting hour within the start and end time element of the 
	 * agent's policy configuration.
	 * 
	 * @param theNewStartingHour the starting hour value, represented as an int value
	 */
	public void setStartHour(int theNewStartingHour) {
		// Only this field changes; the ending hour is not adjusted to stay consistent with it.
		theStartingHour = theNewStartingHour;
	}

	/**
	 * This method is used to set the ending hour within the start and end time element of the agent's policy
	 * configuration.
	 * 
	 * @param theNewEndingHour the end time hour value, represented as an int value
	 */
	public void setEndHour(int theNewEndingHour) {
		theEndingHour = theNewEndingHour;
	}

	/**
	 * This method is used to set the bytes per second rate element of the agent's policy configuration.
	 * 
	 * @param theNewBytesPerSecondRate the bytes per second rate value, represented as an int value
	 */
	public void setConfiguredRate(int theNewBytesPerSecondRate) {
		// The rate is in bytes per second; no unit conversion happens here.
		theBytesPerSecondRate = theNewBytesPerSecondRate;
	}

	/**
	 * This method is used to set the queue depth threshold element of the agent's policy configuration.
	 * 
	 * @param theNewQueueDepthThreshold the threshold value, represented as an int value
	 */
	public void setQueueDepthThreshold(int theNewQueueDepthThreshold) {
		theQueueDepthThreshold = theNewQueueDepthThreshold;
	}

	/**
	 * This method is used to set the QueueDepthAdjustment value of the agent's policy configuration.
	 * 
	 * @param theNewQueueDepthAdjustment the adjustment value, represented as an int value
	 */
	public void setQueueDepthAdjustment(int theNewQueueDepthAdjustment) {
		// Only stored here; how the adjustment is applied when the threshold is reached is decided
		// by the code that reads these definitions.
		theQueueDepthAdjustment = theNewQueueDepthAdjustment;
	}

	/**
	 * This method is used to get the starting hour within the start and end time element of the agent's policy
	 * configuration.
	 * 
	 * @return the starting hour of this policy definition
	 */
	public int getStartHour() {
		return theStartingHour;
	}

	/**
	 * This method is used to get the ending hour within the start and end time element of the agent's policy
	 * configuration.
	 * 
	 * @return the ending hour of this policy definition
	 */
	public int getEndHour() {
		return theEndingHour;
	}

	/**
	 * This method is used to get the bytes per second rate element of the agent's policy configuration.
	 * 
	 * @return the bytes per second rate value of this policy definition
	 */
	public int getConfiguredRate() {
		return theBytesPerSecondRate;
	}

	/**
	 * This method is used to get the queue depth threshold element of the agent's policy configuration.
	 * 
	 * @return the queue depth threshold of this policy definition
	 */
	public int getQueueDepthThreshold() {
		return theQueueDepthThreshold;
	}

	/**
	 * This method is used to get the QueueDepthAdjustment value of the agent's policy configuration.
	 * 
	 * @return the queue depth adjustment value of this policy definition
	 */
	public int getQueueDepthAdjustment() {
		return theQueueDepthAdjustment;
	}

	/**
	 * Return a String representation of the pacing policy attributes.
	 * 
	 * @return a String representation of the pacing policy
	 */
	public String toString() {
		// Intended for logging; the labels are short forms of the field names, for example
		// "[StartHour: 8, EndHour: 17, Rate: 1024, qDepthThreshold: 50, qDepthAdjustment: 10]".
		return "[StartHour: "
				+ theStartingHour
				+ ", EndHour: "
				+ theEndingHour
				+ ", Rate: "
				+ theBytesPerSecondRate
				+ ", qDepthThreshold: "
				+ theQueueDepthThreshold
				+ ", qDepthAdjustment: "
				+ theQueueDepthAdjustment + "]";
	}
}
