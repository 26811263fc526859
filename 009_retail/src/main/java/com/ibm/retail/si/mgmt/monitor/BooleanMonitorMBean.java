package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

import javax.management.monitor.MonitorMBean;

/** Management interface for BooleanMonitor


	@self.volume
    @self.purpose Management interface for BooleanMonitor
    @self.instance
    @self.subsystem Managed Resource Architecture - Monitors
	@see javax.management.monitor.Monitor
	*/
public interface BooleanMonitorMBean
	extends MonitorMBean

{
	/** Copyright notice */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

/**
	Gets whether the notifyFalse flag while running on Monitor.

	@return Whether to notify when gauge goes false.
	@alert None
	@threadsafe Yes
*/
	public boolean getNotifyFalse();

/**
	Sets whether the notifyFalse flag while running on Monitor.

	@param notifyFalse Whether to notify when gauge goes false.
	@alert None
	@threadsafe Yes
*/
	public void setNotifyFalse(boolean notifyFalse);

/**
	Gets whether the notifyTrue flag while running on Monitor.

	@return Whether to notify when gauge goes true.
	@alert None
	@threadsafe Yes
*/
	public boolean getNotifyTrue();

/**
	Sets whether the notifyTrue flag while running on Monitor.

	@param	notifyTrue Whether to notify when gauge goes true.
	@alert None
	@threadsafe Yes
*/
	public void setNotifyTrue(boolean notifyTrue);
}
