package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

import javax.management.monitor.MonitorMBean;

/** Basic management interface for JMX monitors based on RMA.

	This interface provides functionality that is required for all RMA based JMX monitor
	implementations.


	@self.volume
    @self.purpose Basic management interface for JMX monitors based on RMA.
    @self.instance
    @self.subsystem Managed Resource Architecture - Monitors
	@self.resource RMAMonitor
	@useduration None
	@performance No performance considerations
	@no.patterns None
	@see RMA#RMAMonitor

	*/
public interface RMABaseMonitorMBean
	extends MonitorMBean
{
	/** Copyright notice */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

/**
	Set a flag to indicate whether records matching this monitors DSN
	should get deleted upon deregistration.  Solution developers may 
	use this feature to ensure that any persistent records are deleted
	upon monitor deregistration.  For example, MonitorDuration uses
	persistent storage prevent the situation where the server can only
	detect a conditional event after a restart.
	
	@param flag True means that records should be deleted upon deregister, false otherwise.
	@alert None!
	@threadsafe Yes
*/
	public void flagDeletePersistentRecordsOnDeregister(boolean flag)
		;

/**
	Sets the minimum duration for an observed object's attribute to meet its trigger
	before comparisons are peformed.

	Sets the minimum duration for an observed object's attribute to meet its trigger
	before comparisons are peformed. RMA provides the capability for a gauge to persist information
	about the observed object to disk for the first time it is sampled in order to meet
	the criteria set in the trigger.  Upon detecting a need for an action to be performed,
	a duration is checked against the time stamp persisted to check if enough time has
	elapsed.
	@param duration Minimum duration in milliseconds.
	@alert None
	@threadsafe Yes
*/
	public void setMinimumDuration(long duration);

/**
	Gets the minimimum duration for an observed object's attribute to meet its trigger
	before comparisons are performed.

	Gets the minimimum duration for an observed object's attribute to meet its trigger
	before comparisons are performed. RMA provides the capability for a gauge to persist information about
	the observed object to disk for the first when the gauge condition is met in order
	to meet minimum duration set on the trigger. Upon the return of the observed object's
	attribute point to a need for an action to be performed, a duration is checked to
	determine if enough time has passed.

	@return The minimum duration in milliseconds
	@alert None
	@threadsafe Yes
*/
	public long getMinimumDuration();

/**
	Sets the duration at which this monitor will re-send out the notifications that has 
	already been notified to the notification listeners

	Despite that this value is an absolute value in milliseconds, the minimum value will be
	bound by the actual polling interval.  JMX monitors already provide an interface to set the
	polling granularity related to the polling period.
	@param duration in milliseconds. value of zero (default) disables this feature
	@alert None
	@threadsafe Yes
*/
	public void setResendDelay(long duration);

/**
	Gets the duration at which this monitor will re-send out the notifications that has 
	already been notified to the notification listeners

	@return The resend duration in milliseconds.  0 means effectively disabled.
	@alert None
	@threadsafe Yes
*/
	public long getResendDelay();


/**
	Sets the status of this monitor to send out notifications when gauge
	compares false to its last gauge value.

	@param signalOnChange Whether to send out notifications on gauge
	changes that match this monitors trigger.
	@alert None
	@threadsafe Yes
*/
	public void setSignalOnChange(boolean signalOnChange);

/**
	Gets the status of this monitor sending out notifications on gauge
	changes that match this monitors trigger.

	@return Whether to send out notifications on gauge changes that match this monitors trigger.
	@alert None
	@threadsafe Yes
*/
	public boolean getSignalOnChange();

/**
	Sets the status of this monitor running or not.

	This monitors are suppied with a on/off switch. This settor sets whether the switch is on or off.

	@param	monitorEnabled Whether to run this monitor when the monitor scheduler "ticks".
	@alert None
	@threadsafe Yes
*/
	public void setMonitorEnabled(boolean monitorEnabled);

/**
	Gets the status of this monitor running or not.

	@return Whether the monitor should execute at the next monitor timer event
	@alert None
	@threadsafe Yes
*/
	public boolean getMonitorEnabled();

/**
	Gets the current value of the derived gauge of this monitor.

	@return The current value of the derived gauge
	@alert None
	@threadsafe Yes
*/
	public Object getDerivedGauge();

/**
	Gets the timestamp of the most recent measurement taken when calculating the derived gauge.
	This method can be useful to facilitate external resources to detect when monitors that use
	persistent storage are in fact running.

	@return The time stamp for the derived gauge
	@alert None
	@threadsafe Yes
*/
	public long getDerivedGaugeTimestamp();

/**
	Allows specification of a custom gauge calculation class.  The class defined here should 
	implement the RMAUserDefinedGauge interface.

	Allows specification of a custom gauge calculation class.  The class defined here should 
	implement the RMAUserDefinedGauge interface. This class will perform Gauge calculations
	on the gauge pool. For example, a user defined Gauge might sum the values of the most recent
	five attribute values. This Gauge could be used to determine when a current paging rate is 
	beyond a certain threshold.

	@param clazz Fully qualfied class name
	@alert None
	@threadsafe Yes
	@see RMAUserDefinedGauge
*/
	public void setUserDefinedGaugeClass(String clazz)
		throws RMAMonitorException;

/**
	Returns the fully qualified class name of the custom gauge calculation class.

	@return null or fully qualifed class name
	@alert None
	@threadsafe Yes
*/
	public String getUserDefinedGaugeClass();
}
