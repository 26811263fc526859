package com.ibm.retail.AEF.util;

/**
 * Looks up descriptors.
 */
public interface Descriptors {
	/**
	 * Returns the descriptor with the corresponding action key.
	 * @param actionKey key for which to find the descriptor
	 * @param parameterNumber parameter to which the descriptor belongs
	 */
	public abstract String getDescriptor(String actionKey, int parameterNumber);

	/**
	 * Returns the descriptor key.
	 * @param actionKey key for which to find the descriptor key
	 */
	public abstract String getDescriptorKey(String actionKey);
}
