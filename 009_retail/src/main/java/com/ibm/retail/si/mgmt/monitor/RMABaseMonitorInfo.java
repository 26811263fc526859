package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

/** Base class to hold basic minimum information to control
		calculations and notifications from RMA monitor observations


	@self.volume
    @self.purpose Base class to hold basic minimum information to control
						calculations and notifications from RMA monitor observations
    @self.instance
    @self.subsystem Managed Resource Architecture - Monitors
	*/
public class RMABaseMonitorInfo
{
	/** Copyright notice */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** Notification described in this bit has been sent */
	public static final int OBSERVED_OBJECT_ERROR_NOTIFIED			= 0x01;

	/** Notification described in this bit has been sent */
	public static final int OBSERVED_ATTRIBUTE_TYPE_ERROR_NOTIFIED	= 0x02;

	/** Notification described in this bit has been sent */
	public static final int OBSERVED_ATTRIBUTE_ERROR_NOTIFIED		= 0x04;

	/** Notification described in this bit has been sent */
	public static final int RUNTIME_ERROR_NOTIFIED					= 0x08;

	/** Readings are being compared to the prior value for a difference.
		This flag indicates that an initial value has been set. */
	public static final int PREVIOUS_VALUE_EXISTS					= 0x10;

	/** Tracks the status of various notifications
		Once an error has been sent, we would not send it again */
	protected int flagStatus = 0;

	/** Store the latest sampled value */
	protected Object latestSampledValue = null;

	/** Time stamp of the latest sampled value and/or the latest calculation */
	protected long latestTimeStamp = 0;

	/** Store the time at which the last notification was sent for the associated observed object */
	public long lastNotifySentTimestamp = 0;

	/** Update the latest sampled value and set the timestamp accordingly
	*/
	public void updateDerivedGauge(Object value)
	{
		// The value and its timestamp are updated together on every sample, so getLatestTimestamp
		// shows when sampling last ran.
		latestSampledValue = value;
		latestTimeStamp = System.currentTimeMillis();
	}

	/** Return the value that is the latest sampled value.
		@return Derived gauge value
	*/
	public Object getDerivedGauge()
	{
		return latestSampledValue;
	}

	/** Return the time stamp for the latest sample.
		@return Derived gauge's time stamp
	*/
	public long getLatestTimestamp()
	{
		return latestTimeStamp;
	}

	/** Set status flag
	*/
	public void setStatusFlag(int notFlag)
	{
		// The flags only accumulate here. A bit once set stays set, so alreadyNotified keeps
		// returning true for it until flagStatus is changed elsewhere.
		flagStatus |= notFlag;
	}

	/** Returns whether or not the notification specified by the
			notFlag passed in has already been sent or not.
	*/
	public boolean alreadyNotified(int notFlag)
	{
		// This is true when any bit of notFlag is set. A combined mask such as 0x01 | 0x02 reports
		// true if either notification was sent.
		return (flagStatus & notFlag)!= 0;
	}

}
