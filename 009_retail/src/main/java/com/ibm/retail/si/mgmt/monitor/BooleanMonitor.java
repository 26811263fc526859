package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.RtlMonitorNotification;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.monitor.Monitor;
import javax.management.monitor.MonitorNotification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** BooleanMonitor monitors changes in Boolean values

	@self.volume
    @self.purpose BooleanMonitor monitors changes in Boolean values
    @self.instance
    @self.subsystem Managed Resource Architecture - Monitors
	*/
public class BooleanMonitor
	extends 	Monitor
	implements 	BooleanMonitorMBean
{
	/** Copyright notice */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(BooleanMonitor.class);

	/** Notiication type for when monitored boolean turns false */
	public static final String BOOLEAN_TO_COMPARE_FALSE = "jmx.monitor.boolean.false";

	/** Notiication type for when monitored boolean turns true */
	public static final String BOOLEAN_TO_COMPARE_TRUE = "jmx.monitor.boolean.true";

	// Test status: which value testGauge waits for next (either, true or false).
	private static final byte TS_TRUE_OR_FALSE			= 0;
	private static final byte TS_TRUE					= 1;
	private static final byte TS_FALSE					= 2;

	/**
	 * Both flags start false, so a new monitor tracks changes but sends no value notifications
	 * until one is enabled.
	 */
	private boolean notifyTrue							= false;
	private boolean notifyFalse;

	//	Is this monitor active.
	private boolean active								= false;

	// Object name of this monitor
	private ObjectName thisObjName						= null;

	// Map of observed objects we are monitoring.
	private Map observedObjectMap						= null;

	// Timer to control when we poll.
	protected RMATaskScheduler timer					= null;
	protected BooleanMonitorTimerTask timerTask			= null;

/**
	This retail::BooleanMonitor JMX monitor is designed to monitor
	boolean attributes over time.

	This monitor sends notifications for actual values of true or false, like the JMX
	StringMonitor class.

	@self.responsibility 	This retail::BooleanMonitor JMX monitor is designed to monitor
							boolean attributes over time.

	This monitor sends notifications for actual values of true or false, like the JMX
	StringMonitor class.
	@alert None
	@threadsafe No
	@see javax.management.monitor.StringMonitor
*/
	public BooleanMonitor()
	{
		super();
		// The map is synchronized because the timer thread reads it while MBean calls add and
		// remove entries.
		observedObjectMap = Collections.synchronizedMap(new HashMap());
	}


/**
	The preRegister method of a JMX MBean implements the MBeanRegistration interface.

	This method is overridden so that we can save the MBean objectName of
	when register for the monitor.

	@param	server MBean server in which monitor will be registered.
	@param	name ObjectName to use when registering the BooleanMonitor.
	@return The name with which the monitor has been registered.
	@exception	Exception If there is an exception

	@self.responsibility 	The preRegister method of a JMX MBean implements
							the MBeanRegistration interface.

	This method is overridden so that we can save the MBean objectName of
	when register for the monitor.
	@alert None
	@threadsafe Yes

	@see MBeanRegistration
*/
   public ObjectName preRegister(MBeanServer server, ObjectName name)
		throws Exception
	{
		// The name is kept so that every notification names this monitor as its source.
		this.thisObjName = name;
		return super.preRegister(server, name);
	}


/**
	Starts the BooleanMonitor running.

	@self.responsibility 	Starts the BooleanMonitor running.
	@alert None
	@threadsafe Yes
*/
	public void start()
	{
		// Calling start again while running does nothing, so no second task is scheduled.
		if (active)
			return;
		active = true;
		timer = RMATaskScheduler.getInstance();
		timerTask = new BooleanMonitorTimerTask(this);
		// The granularity period is both the first delay and the repeat interval. A change to it
		// takes effect only after stop and start.
		timer.schedule(	timerTask,
       					this.getGranularityPeriod(),
       					this.getGranularityPeriod());
	}


/**
	Stops running the BooleanMonitor running.

	@self.responsibility 	Stops running the BooleanMonitor running.
	@alert None
	@threadsafe Yes
*/
	public void stop()
	{
		if (!active)
			return;
		active = false;
		// Only this monitor's task is cancelled. The scheduler comes from getInstance and is left
		// running.
		timer = null;
		if (timerTask != null)
		{
			timerTask.cancel();
			timerTask = null;
		}
	}


/**
	Returns if this BooleanMonitor is currently active.

	@return Boolean that indicates if this monitor is active.

	@self.responsibility 	Returns if this BooleanMonitor is currently active.
	@alert None
	@threadsafe Yes
	@see MonitorMBean#isActive
*/
	public synchronized boolean isActive()
	{
		return active;
	}


/**
	Add an object to observe.

	@param	object ObjectName of object to observe.

	@self.responsibility 	Add an object to observe.
	@alert None
	@threadsafe Yes
	@see javax.management.monitor.Monitor#addObservedObject
	@see MonitorMBean#addObservedObject
*/
	public synchronized void addObservedObject(ObjectName object)
		throws IllegalArgumentException
	{
		// The superclass is called first, so an argument it rejects with IllegalArgumentException
		// never gets a map entry. An existing entry, with its gauge and status, is kept on a
		// repeat add.
		super.addObservedObject(object);
		if (!observedObjectMap.containsKey(object))
			observedObjectMap.put(object, new BooleanMonitorInfo());
	}


/**
	Remove an object to observe.

	@param	object ObjectName of object to remove.

	@self.responsibility 	Remove an object to observe.
	@alert None
	@threadsafe Yes
	@see javax.management.monitor.Monitor#removeObservedObject
	@see MonitorMBean#removeObservedObject
*/
	public synchronized void removeObservedObject(ObjectName object)
	{
		// Removing the map entry makes a tick already in progress return early for this object.
		super.removeObservedObject(object);
		if (observedObjectMap.containsKey(object))
			observedObjectMap.remove(object);
	}


/**
	Checks to see if we have a BooleanMonitorInfo object in the map
	for an observed object.

	@param	observedObject ObjectName of object being checked.
	@return Returns whether a BooleanMonitorInfo for the passed
			observedObject is already in the map.

	@self.responsibility 	Checks to see if we have a BooleanMonitorInfo object
							in the map for an observed object.
	@alert None
	@threadsafe Yes
	@see javax.management.monitor.Monitor#containsObservedObject
*/
	protected boolean containsMonitorInfo(ObjectName observedObject)
	{
		// A null name is reported as absent without querying the map.
		if (     observedObject != null
			 &&
			     observedObjectMap.containsKey(observedObject) )
			return true;
		return false;
	}


/**
	Gets whether the notifyFalse flag while running on Monitor.

	@return Whether to notify when gauge goes false.

	@self.responsibility 	Gets whether the notifyFalse flag while running on Monitor.
	@alert None
	@threadsafe Yes
*/
	public boolean getNotifyFalse()
	{
		return notifyFalse;
	}


/**
	Sets whether the notifyFalse flag while running on Monitor.

	@param notifyFalse Whether to notify when gauge goes false.

	@self.responsibility 	Sets whether the notifyFalse flag while running on Monitor.
	@alert None
	@threadsafe Yes
*/
	public void setNotifyFalse(boolean notifyFalse)
	{
		this.notifyFalse = notifyFalse;
	}


/**
	Gets whether the notifyTrue flag while running on Monitor.

	@return Whether to notify when gauge goes true.

	@self.responsibility 	Gets whether the notifyTrue flag while running on Monitor.
	@alert None
	@threadsafe Yes
*/
	public boolean getNotifyTrue()
	{
		return notifyTrue;
	}


/**
	Sets whether the notifyTrue flag while running on Monitor.

	@param	notifyTrue Whether to notify when gauge goes true.

	@self.responsibility 	Sets whether the notifyTrue flag while running on Monitor.
	@alert None
	@threadsafe Yes
*/
	public void setNotifyTrue(boolean notifyTrue)
	{
		this.notifyTrue = notifyTrue;
	}


/**
	Implementation of the Monitor Scheduler calls this method.

	@param objectName Obect to give Gauge, Trigger and status to set.
	@param attribute Not used.

	@self.responsibility 	Implementation of the Monitor Scheduler calls this method.
	@alert None
	@threadsafe Yes
*/
    void executeMonitor(ObjectName objectName, Object attribute)
	{

		if (log.isDebugEnabled())
			log.debug("executeMonitor: " + (objectName == null ? "null" :objectName.toString()));

		// Locate our association record
		BooleanMonitorInfo info = (BooleanMonitorInfo) observedObjectMap.get(objectName);
		// A tick does nothing while the monitor is stopped, for an object dropped from the map
		// since the timer took its snapshot, or before an observed attribute has been set.
		if (!active || info == null || this.getObservedAttribute() == null)
			return;

		Object attr = null;
		String notType = null;
		String msg = null;

		try
		{
			// Retrieve value for the observed attribute
			attr = server.getAttribute(objectName, this.getObservedAttribute());
		}
		catch (AttributeNotFoundException e)
		{
			msg = "Attribute not found or accessible: " + this.getObservedAttribute();
			if (log.isDebugEnabled())
				log.debug(msg, e);
			if (info.alreadyNotified(RMABaseMonitorInfo.OBSERVED_ATTRIBUTE_TYPE_ERROR_NOTIFIED))
				return;
			info.setNotifiedMask(RMABaseMonitorInfo.OBSERVED_ATTRIBUTE_TYPE_ERROR_NOTIFIED);
			notType = MonitorNotification.OBSERVED_ATTRIBUTE_ERROR;
		}
		catch (InstanceNotFoundException e)
		{
			msg = "Observed Object instance not found or accessible";
			if (log.isDebugEnabled())
				log.debug(msg + ": " + objectName, e);
			if (info.alreadyNotified(RMABaseMonitorInfo.OBSERVED_OBJECT_ERROR_NOTIFIED))
				return;
			info.setNotifiedMask(RMABaseMonitorInfo.OBSERVED_OBJECT_ERROR_NOTIFIED);
			notType = MonitorNotification.OBSERVED_OBJECT_ERROR;
		}
		catch (MBeanException e)
		{
			msg = e.getMessage();
			if (log.isDebugEnabled())
				log.debug(msg, e);
			if (info.alreadyNotified(RMABaseMonitorInfo.RUNTIME_ERROR_NOTIFIED))
				return;
			info.setNotifiedMask(RMABaseMonitorInfo.RUNTIME_ERROR_NOTIFIED);
			notType = MonitorNotification.RUNTIME_ERROR;
		}
		catch (ReflectionException e)
		{
			msg = "Attribute not found or accessible: " + this.getObservedAttribute();
			if (log.isDebugEnabled())
				log.debug(msg, e);
			if (info.alreadyNotified(RMABaseMonitorInfo.OBSERVED_ATTRIBUTE_TYPE_ERROR_NOTIFIED))
				return;
			info.setNotifiedMask(RMABaseMonitorInfo.OBSERVED_ATTRIBUTE_TYPE_ERROR_NOTIFIED);
			notType = MonitorNotification.OBSERVED_ATTRIBUTE_ERROR;
		}
		catch (RuntimeException e)
		{
			msg = e.toString();
			if (log.isDebugEnabled())
				log.debug(msg, e);
			if (info.alreadyNotified(RMABaseMonitorInfo.RUNTIME_ERROR_NOTIFIED))
				return;
			info.setNotifiedMask(RMABaseMonitorInfo.RUNTIME_ERROR_NOTIFIED);
			notType = MonitorNotification.RUNTIME_ERROR;
		}

		finally
		{
			// Each error notification goes out once per error kind. Its mask bit stays set until a
			// good Boolean reading clears it, so a failing object polled every period sends one
			// notification, not one per tick.
			if (msg != null && notType != null)
				createAndSendNotification(	notType,
											System.currentTimeMillis(),
											msg,
											objectName,
											info.derivedGauge,
											null);
			// No value read: nothing to test
			if (attr == null)
				return;
		}

		// A null msg is the only sign that the read succeeded, so every error path must set msg
		// before falling through.
		if (msg == null)
		{
			if (!(attr instanceof Boolean))
			{
				msg = "Value: " + attr + " type: " + attr.getClass().getName() + " is not of type boolean";
				if (log.isDebugEnabled())
					log.debug(msg);
				// A wrong value type is reported once, under its own mask bit. Repeated
				// non-Boolean readings stay silent until a Boolean reading resets the mask.
				if (info.alreadyNotified(RMABaseMonitorInfo.OBSERVED_ATTRIBUTE_ERROR_NOTIFIED))
					return;
				info.setNotifiedMask(RMABaseMonitorInfo.OBSERVED_ATTRIBUTE_ERROR_NOTIFIED);
				notType = MonitorNotification.OBSERVED_ATTRIBUTE_TYPE_ERROR;
				createAndSendNotification(	notType,
											System.currentTimeMillis(),
											msg,
											objectName,
											info.derivedGauge,
											null);
			}
		}

		if (msg == null)
		{
			// The mask is cleared only after a valid Boolean. A later failure of any kind
			// therefore notifies again.
			info.resetNotifiedMask();
			info.updateDerivedGauge((Boolean)attr);
			this.testGauge(objectName, info);
		}
	}


/**
	Tests the gauge.

	@param observed Observed object.
	@param info Info object for observed object

	@self.responsibility 	Tests the gauge.
	@self.scenario			On the first reading a notification for its value is sent, if enabled.
							If gauge is true and boolean goes from true to false state notification is sent.
							If gauge is false and boolean goes from false to true state notification is sent.
	@alert None
	@threadsafe Yes
*/
	private synchronized void testGauge(	ObjectName observed,
											BooleanMonitorInfo info)
	{
		// There is nothing to compare until a Boolean has been stored.
		if (info.derivedGauge == null)
			return;

		boolean sendNot = false;
		String type = null;
		long timeStamp = 0;
		String msg = null;
		Object derivedGauge = null;
		Object trigger = null;

		if (log.isTraceEnabled())
			log.trace(	"testGauge, observed: "
						+ observed
						+ " der. gauge: "
						+ info.derivedGauge
						+ " test status: "
						+ info.testStatus );

		// testStatus holds the value to wait for next. The first reading fires for whichever value
		// it has, then only a change fires. For example, with both flags on, the readings true,
		// true, false, false, true send true, false, true.
		if (info.testStatus == TS_TRUE_OR_FALSE)
		{
			if (!info.derivedGauge)
			{
				if (this.getNotifyFalse())
				{
					sendNot = true;
					type = BOOLEAN_TO_COMPARE_FALSE;
					// The notification carries the time the value was read, not the time this test
					// runs.
					timeStamp = info.derivedGaugeTimeStamp;
					derivedGauge = info.derivedGauge;
					trigger = Boolean.FALSE;
					msg = RtlMonitorNotification.createNotificationMessage(	thisObjName,
																			observed,
																			this.getObservedAttribute(),
																			derivedGauge,
																			trigger);
				}
				// The status advances even when notifyFalse is off. Turning the flag on later does
				// not fire until the gauge goes true and then false again.
				info.testStatus = TS_TRUE;
			}
			else if (info.derivedGauge)
			{
				if (this.getNotifyTrue())
				{
					sendNot = true;
					type = BOOLEAN_TO_COMPARE_TRUE;
					timeStamp = info.derivedGaugeTimeStamp;
					derivedGauge = info.derivedGauge;
					trigger = Boolean.TRUE;
					msg = RtlMonitorNotification.createNotificationMessage(	thisObjName,
																			observed,
																			this.getObservedAttribute(),
																			derivedGauge,
																			trigger);
				}
				// From here on only a false reading can notify; repeated true readings are
				// ignored.
				info.testStatus = TS_FALSE;
			}
		}
		else if (info.testStatus == TS_TRUE)
		{
			if (info.derivedGauge)
			{
				if (this.getNotifyTrue())
				{
					sendNot = true;
					type = BOOLEAN_TO_COMPARE_TRUE;
					timeStamp = info.derivedGaugeTimeStamp;
					derivedGauge = info.derivedGauge;
					trigger = Boolean.TRUE;
					msg = RtlMonitorNotification.createNotificationMessage(	thisObjName,
																			observed,
																			this.getObservedAttribute(),
																			derivedGauge,
																			trigger);
				}
				// This fires only on a false-to-true change, since TS_TRUE is entered only after a
				// false reading.
				info.testStatus = TS_FALSE;
			}
		}
		else
		{
			// In TS_FALSE only a false reading counts, and it switches the wait back to true.
			if (!info.derivedGauge)
			{
				if (this.getNotifyFalse())
				{
					sendNot = true;
					type = BOOLEAN_TO_COMPARE_FALSE;
					timeStamp = info.derivedGaugeTimeStamp;
					derivedGauge = info.derivedGauge;
					trigger = Boolean.FALSE;
					msg = RtlMonitorNotification.createNotificationMessage(	thisObjName,
																			observed,
																			this.getObservedAttribute(),
																			derivedGauge,
																			trigger);
				}
				info.testStatus = TS_TRUE;
			}
		}
		if (sendNot)
			this.createAndSendNotification(	type,
										timeStamp,
										msg,
										observed,
										derivedGauge,
										trigger);
	}


	private void createAndSendNotification(	String type,
											long timeStamp,
											String msg,
											ObjectName observed,
											Object derivedGauge,
											Object trigger)
	{
		if (log.isDebugEnabled())
		{
			StringBuffer buf = new StringBuffer("Sending notification,");
			buf.append(" type: ").append(type);
			buf.append(" ts: ").append(timeStamp);
			buf.append(" observed obj: ").append(observed);
			buf.append(" derived gauge: ").append(derivedGauge);
			buf.append(" trigger: ").append(trigger);
			buf.append(" msg: ").append(msg);
			log.debug(buf.toString());
		}
		RtlMonitorNotification monNot = new RtlMonitorNotification(	type,
												 					thisObjName,
										 							timeStamp,
																	msg,
																	observed,
																	this.getObservedAttribute(),
																	derivedGauge,
																	trigger);
		this.sendNotification(monNot);
	}


/**
	BooleanMonitorInfo class to hold status information about a monitor and its
	observed object.

	BooleanMonitorInfo class to hold status information about a monitor and its
	observed object.
	@exclude
*/
	private static class BooleanMonitorInfo
	{
		private int alreadyNotifiedMask = 0;
		private Boolean derivedGauge = null;
		private long derivedGaugeTimeStamp = 0;
		/**
		 * A new entry starts waiting for either value, so its first reading can notify.
		 */
		private byte testStatus = TS_TRUE_OR_FALSE;

		private boolean alreadyNotified(int mask)
		{
			return ((alreadyNotifiedMask & mask) != 0);
		}

		private void setNotifiedMask(int mask)
		{
			alreadyNotifiedMask |= mask;
		}

		private void resetNotifiedMask()
		{
			alreadyNotifiedMask = 0;
		}

		private void updateDerivedGauge(boolean value)
		{
			derivedGauge = value;
			// The timestamp records when the reading was stored and later becomes the notification
			// time.
			derivedGaugeTimeStamp = System.currentTimeMillis();
		}
	}

/**
	TimerTask RMATimerTask.

	TimerTask RMATimerTask.
	@exclude
*/
	private static class BooleanMonitorTimerTask
		extends RMATimerTask
	{
		private BooleanMonitor monitor = null;

		private BooleanMonitorTimerTask(BooleanMonitor monitor)
		{
			super();
			this.monitor = monitor;
		}

		public void run()
		{
			// The loop works on a snapshot. Objects removed during a tick are skipped inside
			// executeMonitor because their map entry is gone.
			ObjectName[] observedObjs = monitor.getObservedObjects();
			for (int i = 0 ; i < observedObjs.length; i++)
			{
				monitor.executeMonitor(observedObjs[i], null);
			}
		}
	}

}
