package com.ibm.retail.si.util;

/**
 * Implementations return suffixes from least to most specific.
 */
public interface PropertySuffixer {

	/**
	 * Generates an array of <code>Objects</code> that can be used to build one or more paths
	 * of increasing specificity.
	 */
	public abstract Object[] getSuffixes();

}
