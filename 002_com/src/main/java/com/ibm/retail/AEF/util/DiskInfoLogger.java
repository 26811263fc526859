package com.ibm.retail.AEF.util;

/**
 * Logs disk usage.
 */
public interface DiskInfoLogger {
	/**
	 * Writes the current disk usage to the log.
	 */
	public void logUsage();
}
