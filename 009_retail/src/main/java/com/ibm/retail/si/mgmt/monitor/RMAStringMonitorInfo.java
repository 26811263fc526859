package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

/**
 * Objects of this type hold internal state information used
 *   for a specific monitored attribute.
 */
public class RMAStringMonitorInfo extends RMABaseMonitorInfo
{
	/**
	 * copyright statement
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * monitored string previous value used when signalling on change only
	 */
	String previousValue = null;

	/**
	 * flags to be used to determine which defined (if any) string list matched
	 */
	long levelsNotified = 0;

	/**
	 * times that error, warning, and normal lists were first discovered
	 */
	long errListTime = 0;
	/**
	 * A value of 0 means the value is not currently held in that list. The timers are compared
	 * against sample timestamps.
	 */
	long warnListTime = 0;
	long normListTime = 0;

}
