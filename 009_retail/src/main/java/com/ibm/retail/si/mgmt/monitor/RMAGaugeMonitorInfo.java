package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

/**
 * Per-observed-object state for a gauge monitor: the last two samples, which levels have notified,
 * and when each level was first reached.
 */
public class RMAGaugeMonitorInfo extends RMABaseMonitorInfo {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	

	/**
	 * Value of the last sample.
	 */
	double previousValue = 0.0;
	/**
	 * Value of the current sample.
	 */
	double currentValue = 0.0;
	/**
	 * bitmask of threshold levels for which notifications have been sent and not yet reset.
	 */
	long levelsNotified = 0;
	/**
	 * Timestamp when the LOW ERROR threshold was first reached.
	 */
	long lowETime = 0;
	/**
	 * Timestamp when the LOW WARNING threshold was first reached.
	 */
	long lowWTime = 0;
	/**
	 * Timestamp when the HIGH ERROR threshold was first reached.
	 */
	long hiETime = 0;
	/**
	 * Timestamp when the HIGH WARNING threshold was first reached.
	 */
	long hiWTime = 0;
	
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.monitor.RMABaseMonitorInfo#updateDerivedGauge(java.lang.Object)
	 */
	@Override
	public void updateDerivedGauge(Object value) {
		super.updateDerivedGauge(value);
		// A non-numeric value leaves currentValue at the last numeric sample while the base class
		// still stores the new value.
		if (value != null && value instanceof Number) {
			currentValue = ((Number)latestSampledValue).doubleValue();
		}
	}

	/**
	 * return the latest value as a double
	 */
	public double getLatestValue() {
		return currentValue;
	}
}
