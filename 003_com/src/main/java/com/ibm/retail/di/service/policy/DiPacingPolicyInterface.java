/*
 * Contract for a pacing policy: configured with interval definitions, switched on and off, asked
 * per message whether sending may proceed.
 */
package com.ibm.retail.di.service.policy;

public interface DiPacingPolicyInterface
{
	public void enablePacing();

	public void disablePacing();

	public void configurePacingPolicy(DiPacingPolicyDefinitions[] defs);

	public boolean evaluateRules(int packetsize, int queueDepth);

	public void adjustByteCount(int byteCount);

	public String getPacingPolicyName();

	public boolean getIsLoggingStatistics();

	public void setIsLoggingStatistics(boolean logger);

}
