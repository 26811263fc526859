package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.masteragent.MgmtRemoteMBeanProxyException;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.notifications.MgmtSWPDeviceStateNotification;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.RMARunnableQueue;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeOperationsException;
import javax.management.timer.TimerNotification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Engine which follows SW Policies from application to completion or termination
 * Executes policies to devices which have a sub agent which supports SW Policies.
 */
public class SWPolicyMasterEngine implements NotificationListener {

	/* Constants */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;
	/** The id of the timer MBean used to schedule deffered devices/policies */
	public static final String TIMER_OBJECT_NAME_ID = "TimerMbeanBasedTimer";
	/** The object name of the timer MBean used to schedule deffered devices/policies */
	public static final String TIMER_OBJECT_NAME =
			"masteragent:SIFMBean=true,SIFComponent=MGMT,Id=" + TIMER_OBJECT_NAME_ID;

	/**
	 * The timer MBean used to schedule deffered devices/policies
	 */
	private ObjectName timerObj = null;

	/* Statics */
	private static Log log = LogFactory.getLog(SWPolicyMasterEngine.class);

	/* State Flags */
	/** State flag to indicate Engine started/not started */
	private boolean started = false;
	

	/** Data Objects */
	/** List of devices that are currently online */
	private List deviceOnLineList = null;
	/** Enumeration value to convey a device is online */
	static final int DEVICE_ONLINE = 1;
	/** Enumeration value to convey a device is offline */
	static final int DEVICE_OFFLINE = 2;
	/** Enumeration value to convey a device is available for deferral processing */
	static final int DEVICE_AVAIL = 3;

	/** Schedule Notification type, used with timer MBean */
	static final String DEV_SCHEDULE_NOT_TYPE = "SWPDevice.schedule.timeout";
	/** Schedule Notification message, used with timer MBean */
	static final String DEV_SCHEDULE_NOT_MSG = "SWPDevRecTimeout";

	/** Timeout Notification type, used with timer MBean */
	static final String DEV_THROTTLE_TIMEOUT_NOT_TYPE = "SWPDevice.throttle.timeout";
	/** Timeout Notification message, used with timer MBean */
	static final String DEV_THROTTLE_TIMEOUT_NOT_MSG = "SWPDevThrottleTimeout";

	/** Map to hold the FIFO queues of devices which are deferred */
	private Map swPolicyDeferralMap = null;
	/** Map to hold a list of device records which have been throttled for a particular policy */
	private Map swPolicyThrottleMap = null;

	/** Map of devices to policy ID which indicate which policy is currently running on the device */
	private Map devicePolicyMap = null;

	/** The mbeanserver used to perform policy operations */
	private MBeanServer mbeanServer = null;
	/** Reference to the policy master mbean, which calls into this engine */
	private MgmtSWPolicyMaster policyMaster = null;
	/** Reference to the policy registry */
	private SWDistPolicyRegistry policyRegistry = null;
	/** Reference to the policy history */
	private SWDistHistory policyHistory = null;
	/** Pooled proxy to the Remote Server Pool MBean */ 
	private RemoteServerPoolMBean remotePoolProxy = null;

	/** Runnable which tells the engine a device has come online, offline or is available for deferral processing */
	private SWPDeviceAvailableRunnable availableRunnable = null;
	/** Runnable which invokes a policy, for which the device has been staged, on the associated device.
	 */
	private SWPInvoker invokeRunnable = null;
	/** Runnable to handle notifications from the device which follow an invocation.  It is in this thread that
	 * the history is updated and further processing (e.g. throttle deferral handling) occurs.
	 */ 
	private SWPNotificationProcessor devActionRunnable = null;


	/**
	 * Instantiate the engine, passing in a reference to an MBeanServer, the policy master, which the engine may
	 * call into as well as the request policy registry.
	 * 
	 * @param mbeanServer the MBeanServer used to perform policy operations
	 * @param masterMBean a reference to the policy master MBean
	 * @param registry reference to the policy registry
	 * @param policyHistory reference to the policy history
	 * 
	 * @throws MgmtException thrown by calling <code>initialize()</code>
	 */
	SWPolicyMasterEngine(MBeanServer mbeanServer, MgmtSWPolicyMaster masterMBean, SWDistPolicyRegistry registry, SWDistHistory policyHistory) throws MgmtException {
		this.mbeanServer = mbeanServer;
		this.policyMaster = masterMBean;
		this.policyRegistry = registry;
		this.policyHistory = policyHistory;
		initialize();
	}

	/**
	 * Perform engine initialization, creates collections and objects.
	 *  
	 */
	private void initialize() throws MgmtException{
		// The collections are synchronized wrappers, but check-then-act sequences on them still
		// lock the collection explicitly.
		swPolicyDeferralMap = Collections.synchronizedMap(new HashMap());
		swPolicyThrottleMap = Collections.synchronizedMap(new HashMap());
		deviceOnLineList = Collections.synchronizedList(new LinkedList());
		devicePolicyMap = Collections.synchronizedMap(new HashMap());
	}

	/**
	 * Instruct the engine to start.  The engine creates the remote pool proxy and the timer MBean,
	 * starts its processing queues and reschedules the device records of the active policies.
	 * 
	 * @return <code>true</code> if successfully started, <code>false</code> if engine was already started
	 */
	boolean start() throws MgmtException {
		// A second start() returns false and creates nothing.
		if (isStarted()) {
			return false;
		}
		// Create Remote Pool Proxy
		createRemoteServerPoolProxy();
		// Start the timer bean for scheduling the deferred policies
		initializeTimerMBean();
		
		// Start the actioning threads
		availableRunnable = new SWPDeviceAvailableRunnable();
		invokeRunnable = new SWPInvoker();
		devActionRunnable = new SWPNotificationProcessor();

		// Resync with the master
		resyncMaster();

		// Set started to true
		started = true;
		return true;
	}

	/**
	 * Instruct the engine to stop.  The processing queues are cancelled and the timer MBean is released.
	 * 
	 * @return <code>true</code> if successfully stopped, <code>false</code> if already stopped
	 */
	boolean stop() {
		if (!isStarted()) {
			// Nothing to do, return false
			return false;
		}
		// Cleanup / release resources
		started = false;		
		if (availableRunnable != null) {
			availableRunnable.cancel();
			availableRunnable = null;
		}
		if (invokeRunnable != null) {
			invokeRunnable.cancel();
			invokeRunnable = null;
		}
		if (devActionRunnable != null) {
			devActionRunnable.cancel();
			devActionRunnable = null;
		}
		releaseTimerMBean();
		// These references are cleared after shutdown. Calls that use them after stop() fail until
		// a new engine is built.
		policyHistory = null;
		mbeanServer = null;
		remotePoolProxy = null;
		return true;
	}

	/**
	 * Indicates if the engine is started or not.
	 * @return <code>true</code> if engine is started false otherwise.
	 */
	boolean isStarted() {
		return started;
	}

	/**
	 * Queries the MBean server for the client MBean name associate it to the device passed in.
	 * 
	 * @param deviceId the deviceid of the mgmtnode whose MgmtSWPolicyClient MBean is being fetched
	 * @return an ObjectName corresponding to the MgmtSWPolicyClient MBean for device <code>deviceId</code>
	 */
	ObjectName getSWPolicyClientObjectName(String deviceId) throws MgmtException{
		// The pattern "*:*,DeviceId=<id>,Id=MgmtSWPolicyClient" matches any domain and any extra
		// key properties. For example, device "D1" gives "*:*,DeviceId=D1,Id=MgmtSWPolicyClient".
		ObjectName queryOn = null;
		StringBuffer buf = null;
		try {
			buf = new StringBuffer();
			buf.append("*:*,").append("DeviceId");
			buf.append('=').append(deviceId);
			buf.append(',').append("Id");
			buf.append('=').append("MgmtSWPolicyClient");
			queryOn = new ObjectName(buf.toString());
		} catch (MalformedObjectNameException e) {
			// Should not occur
			throw new MgmtException("Malformed Query ObjectName: " + buf.toString(), e);
		}
		Set retSet = mbeanServer.queryNames(queryOn, null);
		// No match is reported as MgmtException. Callers treat that as "no client for this
		// device".
		if (retSet.size() == 0) {
			throw new MgmtException("No SW Policy Client MBeans matching query: " + buf.toString());
		}
		// Only the first match is used, and the order of a Set is not defined when several match.
		return (ObjectName)retSet.toArray()[0];
	}

	
	/**
	 * Performs a resync with a client.  This resync retrieves status information stored within
	 * a device's Mgmt SW Policy Client.  The resync only occurs if the device record of the policy
	 * is in the running state (103).
	 * 
	 * @param swPolicyID id of the policy being checked with current policy on client
	 * @param devInfo the device to perform the resync operation on
	 */
	void performResyncWithClient(String swPolicyID, MgmtDeviceInfo devInfo) {
		SWPolicyHistory currentDevHistory = null; // Policy History
		DeviceSWPolicyRecord targetDevice = null; // Device Record
		int intPolicyID = 0;
		
		if (log.isInfoEnabled()) {
			log.info("performResyncWithClient: " + devInfo.getDeviceId() + " policy: " + swPolicyID);
		}
		
		try {
			// A policy ID that is not an integer is logged and ignored.
			intPolicyID = Integer.parseInt(swPolicyID);
		}catch (NumberFormatException nfe) {
			// Invalid format, log message. return
			if (log.isWarnEnabled()) {
				log.warn("performResyncWithClient: Invalid policy ID: " + swPolicyID);
			}
			return;
		}
		
		// Pull processed record
		currentDevHistory = policyHistory.getPolicyHistory(intPolicyID);
		if (currentDevHistory == null) {
			if (log.isDebugEnabled()) {
				log.debug("performResyncWithClient: Policy: " + swPolicyID + " does not exist in policy history");
			}
			return;
		}
		// Get device record
		targetDevice = currentDevHistory.getDeviceRecord(devInfo.getDeviceId());
		// Only a record in RUNNING (103) is resynced. Records in any other state already reflect a
		// final or pending outcome on the master.
		if (targetDevice != null && 	targetDevice.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_RUNNING) {

			// Perform the resync on the client, if the agent version is 1, use the
			// resyncWithClient() call to gain notification info.
			
			if (devInfo.getAgentVersion() == 1) {
				// Use straight resync and process the resulting device state message directly
				if (log.isDebugEnabled()) {
					log.debug("performResyncWithClient(): Resyncing with version 1 agent: " + devInfo.getSystemId());
				}
				DeviceStateMessage entry = createDeviceStateMessage(resyncWithClient(devInfo.getDeviceId()));
				if (entry != null) {
					// Call notification processor directly, send entry as parm, notification is null
					processDeviceNotification(entry, null);
				}else {
					if (log.isDebugEnabled()) {
						log.debug("performResyncWithClient: Ignoring null Resync Message");
					}
				}
			}else {
				if (log.isDebugEnabled()) {
					log.debug("performResyncWithClient(): Resyncing with post version 1 agent: " + devInfo.getSystemId());
				}
				// Create status notification which contains state information of policy on client
				MgmtSWPDeviceStateNotification notification = getResyncNotification(devInfo.getDeviceId());				
								
				// Issue notification to master
				if (notification != null) {
					// The message is parsed before forwarding. processDeviceNotification ignores a
					// null message, which is produced when the notification's message is empty.
					DeviceStateMessage entry = createDeviceStateMessage(notification.getMessage());
					policyMaster.sendStateNotification(notification);
					// This is processed on the calling thread, not through the notification queue.
					processDeviceNotification(entry, notification);
				}else {
					if (log.isTraceEnabled()) {
						log.trace("performResyncWithClient: Ignoring null Resync notification");
					}
				}
			}
		}
	}

	/**
	 * Performs a resync with a client.  For each active policy, if the device has no device record
	 * a record is created and scheduled for each applicable agent which has a SW Policy client,
	 * otherwise an existing device record may be rescheduled depending on its state.
	 * 
	 * @param deviceID the device to perform the resync operation on
	 */
	void resyncClient(String deviceID) {
		
		int numPolicies = 0; // Number of policies
		int j = 0; // index for device loop
		DeviceSWPolicyRecord targetDevice = null; // Device Record
		MgmtDeviceInfo devices[] = null; // Devices selected from Master Agent config
		SWPolicyHistory history = null; // Target history entry

		// Pull all active policies
		SWPolicy[] policies = policyRegistry.getAllActiveSWPolicies();
		// Records are created only for devices with no record yet. Existing records are
		// rescheduled according to their state.
		if ( (numPolicies = policies.length) > 0){
			for (int i = 0; i< numPolicies; i++) {
				SWPolicy swpolicy = policies[i];
				// Fetch history
				history = policyHistory.getPolicyHistory(swpolicy.getPolicyID());
				if (history == null) {
					// Should not occur, should have been created
					if (log.isInfoEnabled()) {
						log.info("resyncClient: No Policy history for policy: " + swpolicy.getPolicyID() + " device: " + deviceID );
					}
				}else {
					// Does a device record for this device exist
					targetDevice = history.getDeviceRecord(deviceID);
					if (targetDevice == null) {
						// This is a new policy, add device record for device and schedule immediately
						if (log.isInfoEnabled()) {
							log.info("resyncClient: No device record for device: " + deviceID + " for policy: " + swpolicy.getPolicyID() );
						}

						// Create device records
						if (remotePoolProxy == null) {
							// Should not occur
							createRemoteServerPoolProxy();
						}
						devices = swpolicy.getPolicyApplicationList().getApplicableDeviceList(deviceID, remotePoolProxy);
						// Create device records
						for (j=0; j < devices.length; j++) {							
							// Test if this agent has an SW Policy agent
							MBeanServerConnection connection = remotePoolProxy.getServer(devices[j].getSystemId());												
							// A system ID the pool cannot connect to is skipped, and no record is
							// created for it.
							if (connection == null) {
								// Not a valid system ID
								if (log.isInfoEnabled()) {
									log.info("No MBeanServerConnection for agent: " + devices[j].getSystemId());
								}
								continue;
							}							
							// A record is added only for agents that host a MgmtSWPolicyClient
							// MBean in any domain.
							if (MgmtUtils.isMBeanRegisteredById(connection, "*", "MgmtSWPolicyClient") ) {
								// Add and schedule a device record for the agent
								if (log.isInfoEnabled()) {
									log.info("resyncClient: Adding DeviceSWPolicyRecord for agent: " + devices[j].getSystemId() + " policy: " + swpolicy.getPolicyDescriptor() + " Id: " + swpolicy.getPolicyID());
								}
								targetDevice = ((SWPolicyHistoryImpl)history).addDeviceRecord(devices[j].getDeviceId());
								// A fresh or rescheduled record starts with a zero error count, so
								// it gets the policy's full retry limit again.
								targetDevice.resetNumRecoverableErrors();
								scheduleDevice(targetDevice, swpolicy, swpolicy.getPolicyScheduledTimeStamp() );
							}else {
								if (log.isTraceEnabled()) {
									log.trace("resyncClient: Agent: " + devices[j] + " does not apply to policy: " + swpolicy.getPolicyDescriptor() + " Id: " + swpolicy.getPolicyID());
								}	
							}
						}
						
					} else if (targetDevice != null) {							
						// Reschedule records in states 99, 101 and 102, or in state 100 without a pending timer notification
						if (targetDevice.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_STAGED ||
							targetDevice.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_DEFERRED ||
							targetDevice.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN ||
							targetDevice.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED && targetDevice.timerNotificationId == null) {
							// Re-Enqueue the previous record using policy ID and device ID
							if (log.isInfoEnabled()) {
								log.info("resyncClient: Rescheduling device record in state: " + 
										SWDClientConst.mapSWPolicyDeviceState(targetDevice.getDeviceState()) + 
										" for device: " + deviceID + " policy ID: " + swpolicy.getPolicyID() +
										" policy desc: " + swpolicy.getPolicyDescriptor());				
							}
							// Rescheduling on resync resets the error count, so a device coming
							// back online gets the full retry limit again.
							targetDevice.resetNumRecoverableErrors();
							scheduleDevice(targetDevice, swpolicy, swpolicy.getPolicyScheduledTimeStamp() );
							
						}else {
							if (log.isDebugEnabled()) {
								log.debug("resyncClient: Not rescheduling device record in state: " + 
										SWDClientConst.mapSWPolicyDeviceState(targetDevice.getDeviceState()) +
										" Timer Notification Id: " + targetDevice.timerNotificationId +
										" for device: " + deviceID + " policy ID: " + swpolicy.getPolicyID() +
										" policy desc: " + swpolicy.getPolicyDescriptor() ); 
							}
						}
					} 
				}	
			}  // end for loop
		} // policies.length  > 0
	} // end method

	/**
	 * Perform a Master resync.  For each active policy the throttle device count is rebuilt from the
	 * running devices, and device records in states 100 to 102 are rescheduled.
	 */
	private void resyncMaster() {
		DeviceSWPolicyRecord[] deviceRecords = null;
		SWPolicyHistoryImpl history = null;
		int numPolicies = 0;

		// Pull all active policies
		SWPolicy[] policies = policyRegistry.getAllActiveSWPolicies();
		if ( (numPolicies = policies.length) > 0){
			for (int i = 0; i< numPolicies; i++) {
				SWPolicy swpolicy = policies[i];
				// Only policies with an active context are processed
				if (swpolicy.getContext() != SWDConst.CONTEXT_ACTIVE){
					if (log.isInfoEnabled()) {
						log.info("resyncMaster: Not processing policy with context: " + 
								SWDConst.mapPolicyContext(swpolicy.getContext()) + 
								" policy: " + swpolicy.getPolicyDescriptor() + " Id: " + swpolicy.getPolicyID());
					}
					// Not active policy continue
					continue;
				}

				// Fetch history
				history = (SWPolicyHistoryImpl)policyHistory.getPolicyHistory(swpolicy.getPolicyID());
				if (history == null) {
					// Should not occur, should have been created
					if (log.isDebugEnabled()) {
						log.debug("resyncMaster: No Policy history for policy: " + swpolicy.getPolicyID() );
					}
					return;
				}else {
					// Get device records
					deviceRecords = history.getDeviceRecords();
					// Build throttle device count first
					for (int j = 0; j < deviceRecords.length; j++) {
						// The throttle count is rebuilt from the RUNNING records first, so that
						// rescheduled records in the second loop are throttled against devices
						// already running.
						if(deviceRecords[j].getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_RUNNING ) {
							// Running devices will have the throttle deviceCount incremented
							history.incrementThrottleDeviceCount();
							if (log.isDebugEnabled()) {
							log.debug("resyncMaster: Incremented throttle count for device: " + deviceRecords[j].getDeviceId() +
									" policy: " + history.getPolicyId() + " new count: " + history.getThrottleDeviceCount());
							}
						}
					}
					
					// Only records in 100 to 102 are rescheduled. Running and final records are
					// left for device notifications.
					for (int j = 0; j < deviceRecords.length; j++) {
						// Perform actions based on the state of the device:
						switch(deviceRecords[j].getDeviceState() ) {							
							// Reschedule devices in states 100 to 102
							case SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED :								
							case SWDClientConst.DEVSWPOLICYSTATE_STAGED :						
							case SWDClientConst.DEVSWPOLICYSTATE_DEFERRED :	
								scheduleDevice(deviceRecords[j], swpolicy, swpolicy.getPolicyScheduledTimeStamp() );
								break;
							default:
								break;
						} // end switch
					} // end for				
				} // end else				
			}  // end for loop
		} // policies.length  > 0
	} // end method

	/**
	 * Attempts to contact the client associated to the device ID and request the current policy ID
	 * which is associated to the client. 
	 * 
	 * @param deviceID the device whose client is queried
	 * @return the current policy ID, an empty string if it could not be retrieved
	 */
	private String getCurrentDeviceSWPolicyID(String deviceID) {
		// An empty string is returned whenever the client or its attribute cannot be reached.
		// Callers compare against "" and "0".
		String swpolicyID = "";
		// Statics
		ObjectName clientName = null; // ObjectName of MgmtSWClient for this agent							

		// Get client name
		try {
			clientName = getSWPolicyClientObjectName(deviceID);
			swpolicyID = getSWPClientPolicyID(clientName, deviceID);
		}catch (MgmtException e) {
			// No client mbean for this agent
			if (log.isWarnEnabled()) {
				log.warn("getCurrentDeviceSWPolicyID: Error getting client ObjectName for device: " + deviceID, e);
			}
		}
		
		return swpolicyID;
	}


	/**
	 * Re-Syncs a client with a MasterAgent by requesting the finalized policy information
	 * from the client MBean of the device.
	 * 
	 * @param deviceID the ID of the device to resync with.
	 * @return notification string to be stored in the appropriate device record
	 */
	private String resyncWithClient(String deviceID) {
		// An empty result becomes a null message in createDeviceStateMessage, so a failed read is
		// ignored by the caller.
		String finalNotificationInfo = "";
		// Statics
		ObjectName clientName = null; // ObjectName of MgmtSWClient for this agent							

		// Get client name
		try {
			clientName = getSWPolicyClientObjectName(deviceID);
			finalNotificationInfo = getFinalizedSWPClientInfo(clientName, deviceID);

		}catch (MgmtException e) {
			// No client mbean for this agent
			if (log.isWarnEnabled()) {
				log.warn("resyncWithClient: Error getting client ObjectName for device: " + deviceID, e);
			}
		}

		if (log.isDebugEnabled() ) {
			log.debug("resyncWithClient call to device: " + deviceID + 
					" returning: \"" + finalNotificationInfo + "\"");
		}
		return finalNotificationInfo;
	}

	/**
	 * Resync method for use with versions higher than version 1.  Returns a notification
	 * at the master level which the master can use to update the state of the policy.
	 * 
	 * @return A notification containing this client's status.
	 */
	private MgmtSWPDeviceStateNotification getResyncNotification(String deviceID) {
		// Device return value
		MgmtSWPDeviceStateNotification notification = null;

		// Statics
		ObjectName clientName = null; // ObjectName of MgmtSWClient for this agent							

		// Get client name
		try {
			clientName = getSWPolicyClientObjectName(deviceID);
		}catch (MgmtException e) {
			// No client mbean for this agent
			if (log.isWarnEnabled()) {
				log.warn("getResyncNotification: Error getting client ObjectName for device: " + deviceID, e);
			}
		}
		// Invoke method on client MBean
		String methodName = "createResyncNotification";
		try {
			// When the ObjectName lookup failed, clientName is null here, and that call's failure
			// is caught below as one of the listed exceptions or propagates.
			notification = (MgmtSWPDeviceStateNotification)mbeanServer.invoke(clientName, methodName, new Object[]{}, new String[]{});
		}
		catch (ReflectionException re) {
			if (log.isErrorEnabled()) {
				log.error("getResyncNotification: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- Reflection problems caused failure to invoke getter method."
						,re
				);
			}
		}
		catch (InstanceNotFoundException infe) {
			if (log.isErrorEnabled()) {
				log.error("getResyncNotification: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- The instance of the MgmtSWPolicyClient object or getter method was not found."
						,infe
				);
			}
		}
		catch (MBeanException mbe) {
			if (log.isErrorEnabled()) {
				log.error("getResyncNotification: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- Failure in the MgmtSWPolicyClient MBean has prevented getter execution."
						,mbe
				);
			}
		} catch (MgmtRemoteMBeanProxyException rte) {
			if (log.isErrorEnabled()) {
				log.error("getResyncNotification: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- Runtime exception caught accessing the proxy MBean"
						,rte
				);
			}
		}
		if (log.isDebugEnabled()) {
			String msg =  "getResyncNotification call to device: " + deviceID + " returning: ";
			if ( notification == null) {
				log.debug(msg + "null");
			}else {
				log.debug(msg + "notification with message " + notification.getMessage());
			}
		}
		// Return notification/null
		return notification;
	}

	/**
	 * Reads the SWPolicyID attribute of the SW Policy Client MBean.
	 * 
	 * @param clientName The ObjectName of the MgmtSWPolicyClient MBean
	 * @param deviceID the device the client MBean belongs to
	 * @return the policy ID reported by the client, an empty string if it could not be read
	 */
	private String getSWPClientPolicyID(ObjectName clientName, String deviceID){
		// Device return value
		String swpolicyId = "";
		try {
			// The attribute is read by name, so the client MBean must expose an attribute named
			// exactly SWPolicyID.
			swpolicyId = (String)mbeanServer.getAttribute(clientName, "SWPolicyID");
		}
		catch (AttributeNotFoundException anfe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getSWPClientPolicyID: Cannot get software policy ID information for device ID: " + deviceID
						+ "\n -- Matching attributes were not found."
				);
			}
		}
		catch (ReflectionException re) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getSWPClientPolicyID: Cannot get software policy ID information for device ID: " + deviceID
						+ "\n -- Reflection problems caused failure to invoke getter method."
				);
			}
		}
		catch (InstanceNotFoundException infe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getSWPClientPolicyID: Cannot get software policy ID information for device ID: " + deviceID
						+ "\n -- The instance of the MgmtSWPolicyClient object or getter method was not found."
				);
			}
		}
		catch (MBeanException mbe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getSWPClientPolicyID: Cannot get software policy ID information for device ID: " + deviceID
						+ "\n -- Failure in the MgmtSWPolicyClient MBean has prevented getter execution."
						,mbe
				);
			}
		} catch (MgmtRemoteMBeanProxyException rte) {
			if (log.isWarnEnabled()) {
				log.warn("SWPolicyMasterEngine:getSWPClientPolicyID: Cannot get software policy ID information for device ID: " + deviceID
						+ "\n -- Runtime exception caught accessing the proxy MBean"
						,rte
				);
			}
		} 
		catch (Exception re) {
			if (log.isWarnEnabled()) {
				log.warn("SWPolicyMasterEngine:getSWPClientPolicyID: Cannot get software policy ID information for device ID: " + deviceID
						+ "\n -- Exception caught accessing the proxy MBean"
						,re
				);
			}
		} 

		if (log.isInfoEnabled() ) {
			log.info("Current policy ID for device: " + deviceID + " is: " + swpolicyId);
		}

		return swpolicyId;		
	}

	/**
	 * Invokes forwardFinalizedSWPInfo on the SW Policy Client MBean to retrieve the
	 * finalized status of the software policy on the device.
	 * 
	 * @param clientName The ObjectName of the MgmtSWPolicyClient MBean
	 * @param deviceID the device the client MBean belongs to
	 * @return the finalized notification string, an empty string if it could not be retrieved
	 */
	private String getFinalizedSWPClientInfo(ObjectName clientName, String deviceID){
		// Device return value
		String finalNotificationInfo = "";
		String methodName = "forwardFinalizedSWPInfo";
		try {
			// The result is a state string in the same format DeviceStateMessage parses.
			finalNotificationInfo = (String)mbeanServer.invoke(clientName, methodName, new Object[]{}, new String[]{});
		}
		catch (ReflectionException re) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getFinalizedSWPClientInfo: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- Reflection problems caused failure to invoke getter method."
						,re
				);
			}
		}
		catch (InstanceNotFoundException infe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getFinalizedSWPClientInfo: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- The instance of the MgmtSWPolicyClient object or getter method was not found."
						,infe
				);
			}
		}
		catch (MBeanException mbe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getFinalizedSWPClientInfo: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- Failure in the MgmtSWPolicyClient MBean has prevented getter execution."
						,mbe
				);
			}
		} catch (MgmtRemoteMBeanProxyException rte) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:getFinalizedSWPClientInfo: Cannot get software policy status information for device ID: " + deviceID
						+ "\n -- Runtime exception caught accessing the proxy MBean"
						,rte
				);
			}
		}
		return finalNotificationInfo;		
	}



	/**
	 * Called to schedule a device for the time specified.  Sets the device record state to
	 * SCHEDULED, persists the history and adds a timer notification for the device record.
	 * 
	 * @param device the DeviceSWPolicyRecord maintaining the state of the device
	 * @param swPolicy the SWPolicy this device is scheduled against
	 * @param scheduledTimestamp the time the device is scheduled for
	 */
	void scheduleDevice(DeviceSWPolicyRecord device, SWPolicy swPolicy, long scheduledTimestamp) {
		if (log.isInfoEnabled()) {
			log.info("Scheduling device: " + device.getDeviceId()  + " for policy: " + swPolicy.getPolicyDescriptor() + 
			" Id: " + swPolicy.getPolicyID() + " time: " + new Date(scheduledTimestamp).toString());
		}
		
		// Set the device state to SCHEDULED
		device.addPolicyExecMessage("Scheduling device for execution at time: " + new Date(scheduledTimestamp).toString());
		// If the record cannot be set to SCHEDULED, no timer notification is added, so the record
		// is not invoked from this call.
		if ( !setDevicePolicyState(device, SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED)){
			device.addPolicyExecMessage("SWPolicyMasterEngine:scheduleSWPolicy: Unable to set device record state to SCHEDULED");
			return;
		}

		if (log.isTraceEnabled() ) {
			log.trace("Set device record to SCHEDULED for device: " + device.getDeviceId() + " policy Id: " + swPolicy.getPolicyID() + " policy: " + swPolicy.getPolicyDescriptor());
		}
		device.addPolicyExecMessage("Set device state to SCHEDULED");
		
		//Persist the new device state
		policyHistory.persistHistory();		
		scheduleDeviceRecord(device, swPolicy, scheduledTimestamp);		
	}

	/**
	 * Adds a timer notification which fires at the scheduled time for the device record.
	 * @param devRec the device record
	 * @param policy the policy the record belongs to
	 * @param scheduledTimeStamp the time the notification fires
	 */
	private void scheduleDeviceRecord(DeviceSWPolicyRecord devRec, SWPolicy policy, long scheduledTimeStamp) {
		if (log.isInfoEnabled()) {
			log.info("Scheduling device record, device: " + devRec.getDeviceId() + " policy: " + 
					policy.getPolicyDescriptor() + " Id: " + policy.getPolicyScheduledTimeStamp());
		}
		try {

			// The record itself is the timer user data. handleNotification gets it back from
			// getUserData and queues it for invocation.
			Integer timerNotificationId = (Integer)mbeanServer.invoke( timerObj, "addNotification",
					new Object[]{DEV_SCHEDULE_NOT_TYPE,
					DEV_SCHEDULE_NOT_MSG,
					devRec,
					new Date(scheduledTimeStamp)},
					new String[] {
							"java.lang.String",
							"java.lang.String",
							"java.lang.Object",
							"java.util.Date"
					});
			// Set the notification ID in the device record.
			devRec.timerNotificationId = timerNotificationId;

		} catch (Exception e) {
			StringBuffer msg = new StringBuffer();
			msg.append("scheduleDeviceRecord: Caught Exception scheduling device: ");
			msg.append(devRec.getDeviceId()).append(" for policy: ").append(policy.getPolicyDescriptor());
			msg.append(" policy Id: ").append(policy.getPolicyID());
			msg.append(" msg: ").append(e.getMessage() );
			if (log.isErrorEnabled() ) {
				log.error(msg.toString(),e);
			}
			// Add error to device record
			devRec.addPolicyExecMessage(msg.toString());
			// When the timer cannot be added, the record's state is moved away from SCHEDULED so
			// it is not mistaken for a pending record.
			setDevicePolicyState(devRec, 3 );
		}
	}

	/**
	 * Removes a bound timed notification from the Timer Bean
	 * 
	 * @param notificationId the id of the notification
	 */
	void unscheduleTimerNotification(Integer notificationId) {
		
		// A null id means nothing was scheduled, so there is nothing to remove.
		if (notificationId == null) {
			if (log.isDebugEnabled() ) {
				log.debug("Not unscheduling null notification Id");
			}
			return;
		}
		
		if (log.isDebugEnabled() ) {
			log.debug("Unscheduling Timer Notification: " + notificationId);
		}
		
		try {
			mbeanServer.invoke( timerObj, "removeNotification",
					new Object[]{notificationId},
					new String[] {
							Integer.class.getName()
					});
		} catch (javax.management.InstanceNotFoundException infe) {
			if (log.isDebugEnabled() ) {
				log.debug("Notification instance not found when unscheduling notification: " + notificationId, infe);
			}
		} catch (Exception e) {
			if (log.isErrorEnabled() ) {
				log.error("Error unscheduling notification: " + notificationId, e);
			}			
		} 
	}

	/**
	 * Schedules a throttle timeout notification, is called after triggering a policy
	 * on a device when the policy is throttled.
	 * 
	 * This timeout notification will be scheduled from this request to the timeout
	 * associated to the policy.  If the device reports a final or deferred state, the
	 * scheduled notification is removed during that state processing.
	 * 
	 * If a pending timeout notification actually fires, the throttle count is decremented
	 * and a throttled device is dequeued.
	 * 
	 * @param devRec The device record for this throttle deferral
	 * @param throttleTimeout minutes the timeout is scheduled for, this value comes from the
	 * policy associated with this device record
	 */
	void scheduleThrottleTimeoutNotification(DeviceSWPolicyRecord devRec, long throttleTimeout) {
		if (log.isTraceEnabled()) {
			log.trace("scheduleThrottleTimeoutNotification, device: " + devRec.getDeviceId() +
					" policy Id: " + devRec.getPolicyId() + " throttle timeout: " + throttleTimeout);
		}
		try {

			Integer throttleTimeoutNotificationId = (Integer)mbeanServer.invoke( timerObj, "addNotification",
					new Object[]{DEV_THROTTLE_TIMEOUT_NOT_TYPE,
					DEV_THROTTLE_TIMEOUT_NOT_MSG,
					devRec,
					new Date( System.currentTimeMillis() + (1000 * 60 * throttleTimeout) ) },
					new String[] {
							"java.lang.String",
							"java.lang.String",
							"java.lang.Object",
							"java.util.Date"
					});
			if (log.isDebugEnabled()) {
				log.debug("scheduleThrottleTimeoutNotification: Notification ID: " + throttleTimeoutNotificationId +
						" device: " + devRec.getDeviceId() + " policy Id: " + devRec.getPolicyId());
			}
			// Set the notification ID in the device record.
			devRec.throttleTimeoutNotificationId = throttleTimeoutNotificationId;

		} catch (Exception e) {
			StringBuffer msg = new StringBuffer();
			msg.append("scheduleThrottleTimeoutNotification: Caught Exception scheduling timeout notification for device: ");
			msg.append(devRec.getDeviceId()).append(" for policy: ").append(devRec.getPolicyId());
			msg.append(" msg: ").append(e.getMessage() );
			if (log.isErrorEnabled() ) {
				log.error(msg.toString(),e);
			}
			// Add error to device record
			devRec.addPolicyExecMessage(msg.toString());
		}
	}

	/**
	 * Called at a scheduled date to schedule a policy on its associated devices.
	 * 
	 * @param swPolicy the applicable policy
	 * @param history the history 
	 */
	void scheduleSWPolicy(SWPolicy swPolicy, SWPolicyHistoryImpl history) {
		synchronized(swPolicy) {
			if (log.isInfoEnabled())
				log.info("scheduleSWPolicy: " + swPolicy.getPolicyDescriptor() + " Id: " + swPolicy.getPolicyID());
			DeviceSWPolicyRecord devRec = null;
			// Active the devices for the policy
			DeviceSWPolicyRecord[] deviceRecs = history.getDeviceRecords();
			if (log.isInfoEnabled()) {
				log.info("scheduleSWPolicy: Id: " + swPolicy.getPolicyID() + " # device records: " + deviceRecs.length);			
			}
			
			// Schedule each device record
			for (int i = 0; i < deviceRecs.length; i++) {
				devRec = deviceRecs[i];
				if (devRec.getDeviceState() != SWDClientConst.DEVSWPOLICYSTATE_FAILED &&
						devRec.getDeviceState() != SWDClientConst.DEVSWPOLICYSTATE_COMPLETED	) { 
					scheduleDevice(devRec, swPolicy, swPolicy.getPolicyScheduledTimeStamp());
				}
			} // End for
		} // End Synch
	} // End method


	/**
	 * Initializes the Timer MBean to provide Notification Services
	 * 
	 * @throws MgmtException
	 */
	private void initializeTimerMBean() throws MgmtException {

		if (log.isTraceEnabled() ) {
			log.trace("SWPolicyMasterEngine: initializing TimerMBean with ObjectName: " + TIMER_OBJECT_NAME);
		}

		try {
			// First create the mbean itself
			timerObj = new ObjectName(TIMER_OBJECT_NAME);
			// The ObjectName is replaced by the factory's version, so the same name must be used
			// for every later invoke and for unregistering.
			timerObj = ObjectNameFactory.getInstance().createObjectName(timerObj, TIMER_OBJECT_NAME_ID, "MGMT", null,null);			
			mbeanServer.createMBean( "javax.management.timer.Timer", timerObj);
			// A null filter delivers every timer notification. handleNotification tells the kinds
			// apart by message text.
			mbeanServer.addNotificationListener(timerObj, this, null, new Object());
			// The timer delivers nothing until it is started.
			mbeanServer.invoke(timerObj, "start", new Object[]{}, new String[]{});
		} catch (Exception e) {
			String msg = "SWPolicyMasterEngine: Error initializing timer MBean: " + e.getMessage();
			if (	log.isErrorEnabled()) {
				log.error(msg, e);
			}
			// A failure here aborts start() before the queues exist and before started is set, so
			// start() can be retried.
			throw new MgmtException(msg,e);
		}
	}

	/**
	 * Releases the timer Mbean during engine shutdown.  
	 * 
	 */
	private void releaseTimerMBean() {
		try {			
			mbeanServer.unregisterMBean( timerObj);			
		} catch (InstanceNotFoundException infe) {
			// Do nothing
			
		}catch ( MBeanRegistrationException mbre) {
			// Do nothing
		} catch (RuntimeOperationsException roe) {
			if (log.isDebugEnabled()) {
				log.debug("SWPolicyMasterEngine: Error unregistering Timer MBean. ");
			}
		}
	}


	/**
	 * Invokes cancelPolicyExecution() on a mgmtclient mbean when the agent version is 3 or greater.
	 * 
	 * @param devRec the device record
	 * @param policyId the policy ID
	 */
	private void invokeCancelExecution(DeviceSWPolicyRecord devRec, int policyId) {
		String systemId = null; // SystemID of current agent
		Object[] args = null; // Arguments to target invocation
		String[] argTypes = null; //Types of Parms passed on invocation
		MgmtDeviceInfo agentInfo = null;
		String deviceId = devRec.getDeviceId(); // Device Id is already in the record

		if (log.isTraceEnabled() ) {
			log.trace("invokeCancelExecution() called, device: " + deviceId + " policy: " + policyId);
		}

		// Statics
		ObjectName clientName = null; // ObjectName of MgmtSWClient for this agent							

		// Get client name
		try {
			clientName = getSWPolicyClientObjectName(deviceId);
			if (log.isTraceEnabled() ) {
				log.trace("Client Name: " + clientName);
			}
		}catch (MgmtException e) {
			// No client mbean for this agent
			if (log.isDebugEnabled()) {
				log.debug("Error getting client ObjectName for device: " + deviceId	,e );
			}
		}		
		if (clientName == null) {
			if (log.isDebugEnabled() ) {
				log.debug("No MgmtSWPolicyClientMBean for device: " + deviceId);
			}
			return;
		}

		// Get the system ID from the ObjectName
		systemId = clientName.getKeyProperty("SystemId");
		// Determine the agent version from the system ID
		agentInfo = remotePoolProxy.getDevInfo(systemId);

		// Only agents of version 3 or greater support cancelling
		if (agentInfo != null && agentInfo.getAgentVersion() >= 3) {
			
			/** Call into policy on client */
			args = new Object[] {new Integer(policyId)};
			// The primitive int type name is given so the call matches a
			// cancelPolicyExecution(int) signature.
			argTypes = new String[]{Integer.TYPE.getName()};			

			// Attempting to cancel execution of policy			
			StringBuffer msg = new StringBuffer("Attempting to cancel policy execution on device: ").append(deviceId);
			msg.append(" policy ID: ").append(policyId);
			devRec.addPolicyExecMessage(msg.toString());
			
			if (log.isInfoEnabled() ) {
				log.info(msg.toString());
			}
			try {
				mbeanServer.invoke(clientName, "cancelPolicyExecution", args, argTypes);
			} catch (InstanceNotFoundException e1) {
				if (log.isDebugEnabled()) {
					log.debug("InstanceNotFoundException cancelling execution of policy: " + policyId + " on client: " +
							deviceId, e1);
				}
			} catch (MBeanException e1) {
				if (log.isDebugEnabled()) {
					log.debug("MBeanException cancelling execution of policy: " + policyId + " on client: " +
							deviceId, e1);
				}
			} catch (ReflectionException e1) {
				if (log.isDebugEnabled()) {
					log.debug("ReflectionException cancelling execution of policy: " + policyId + " on client: " +
							deviceId, e1);
				}
			}            
		}
	}

	/**
	 * Invokes a policy on one of the devices associated to the policy.
	 * 
	 * @param devRec the device record of the device
	 * @param targetPolicy the policy
	 * @param history the history of the policy
	 */
	private void invokePolicyOnDevice(DeviceSWPolicyRecord devRec, SWPolicy targetPolicy, SWPolicyHistory history) {
		// NOTE: ALL DEVICE INVOCATION OCCURS WITHIN A SYNCHRONIZED BLOCK 
		
		StringBuffer msg = new StringBuffer("Invoking policy on device: ").append(devRec.getDeviceId());
		msg.append(" policy: ").append(targetPolicy.getPolicyDescriptor());
		msg.append(" policy ID: ").append(targetPolicy.getPolicyID());
		devRec.addPolicyExecMessage(msg.toString());
		if (log.isInfoEnabled() ) {
			log.info(msg.toString());
		}
		DeviceStateMessage returnMessage = null;
		// Cast the history
		SWPolicyHistoryImpl historyImpl = (SWPolicyHistoryImpl)history;
		// A null result means no policy is recorded as running on this device.
		Integer currentDevicePolicy = getCurrentPolicyForDevice(devRec.getDeviceId());
		if (log.isDebugEnabled() ) {
			log.debug("Current policy for device: " + devRec.getDeviceId() + " = " +  (currentDevicePolicy == null ? "null" : currentDevicePolicy.toString()));
		} 
		

		// Only call the client if the device is in the online list AND it isn't currently actioning a policy
		if (	inDeviceOnLineList(devRec.getDeviceId())  && 
				currentDevicePolicy == null	) {
				
			// Test for throttling
			if (targetPolicy.getThrottleCount() > 0) {
				if (log.isDebugEnabled() ) {
					log.debug("Policy is throttled: " + targetPolicy.getPolicyDescriptor() + " Id: " + targetPolicy.getPolicyID());
				}
					// Test if count is surpassed, defer if so
				if (historyImpl.getThrottleDeviceCount() >= targetPolicy.getThrottleCount() ) {
					if (log.isInfoEnabled() ) {
						log.info("Throttle count already reached, throttle deferring device: " + devRec.getDeviceId() + 
								" policy: " + targetPolicy.getPolicyDescriptor() + " id: " + targetPolicy.getPolicyID());
					}
					devRec.addPolicyExecMessage("Throttle count already reached, throttle deferring device");
					// Set the device record state to deferred.
					if ( !setDevicePolicyState(devRec, SWDClientConst.DEVSWPOLICYSTATE_DEFERRED) ){
						devRec.setRc("Unable to set policy device state to deferred");
						// Remove association of device to policy
						removeCurrentDevicePolicy(devRec.getDeviceId() );
						// Kick off dequeue
						attemptDequeueDeferred(devRec.getDeviceId());
						
						return;
					}
					// Add to the throttle queue for this policy
					enqueueThrottledDev(devRec);
					// Exit method
					return;
					
				}
			}


			
			// Store relationship of current device / policy in Map
			if (log.isDebugEnabled() ) {
				log.debug("Setting current policy for device: " + devRec.getDeviceId() +
						" to: " +  targetPolicy.getPolicyDescriptor() + " Id: " + targetPolicy.getPolicyID() );
			}
			// The device to policy mapping is set before the client is signalled. A second record
			// reaching the invoker for the same device then sees it as busy and defers.
			setCurrentPolicyForDevice(devRec.getDeviceId(), new Integer(targetPolicy.getPolicyID()));

			// Obtain ObjectName to use for the target client invocation
			ObjectName clientName = null;
			FTPAccessInfo swpServerInfo = targetPolicy.getFtpInfo();
			try {
				clientName = getSWPolicyClientObjectName(devRec.getDeviceId());
			}catch (MgmtException e) {
				if (log.isDebugEnabled() ) {
					log.debug("invokePolicyOnClient: Error getting client ObjectName for device: " + devRec.getDeviceId(), e);
				}
				if (log.isErrorEnabled()) {
					log.error("invokePolicyOnClient: Error getting client ObjectName for device: " + devRec.getDeviceId()
							+ "\n SW Policy: " + targetPolicy.getPolicyDescriptor()
							+ " SW Policy ID: " + targetPolicy.getPolicyID()
							+ "\n -- Forcing device and policy state to FAILED."
					);
				}
				// Add message to the device record for completed message
				devRec.addPolicyExecMessage("invokePolicyOnClient: Error getting client ObjectName when invoking policy, msg:" +
						e.getMessage());
				
				// Set policy state to error
				setDevicePolicyState(devRec, SWDClientConst.DEVSWPOLICYSTATE_FAILED);
				// Error code 7 is one of the recoverable codes in isRecoverableError, so a missing
				// client MBean leads to a retry within the policy's error limit.
				processError(SWDClientConst.ERROR_CODE_MA_SIGNAL, devRec, targetPolicy);
				// Remove association of device to policy
				removeCurrentDevicePolicy(devRec.getDeviceId() );
				// Kick off dequeue
				attemptDequeueDeferred(devRec.getDeviceId());
				return;
			}
			
			// Signal the client and determine state of the policy from response
			returnMessage = signalSWPolicyClient(clientName, targetPolicy, swpServerInfo, devRec.getDeviceId());
			
			// Add message to the device record
			devRec.addPolicyExecMessage("applySWPolicyToClient returned: " + returnMessage.toString());
			// The return code is stored before the state change, so it is kept even if the
			// transition is rejected.
			devRec.setRc(returnMessage.getRCVal());
			
			// Set the device record state to new state indicated by string.
			if (log.isInfoEnabled() ) {
				log.info("Setting device state to: " + returnMessage.getDeviceState() + 
						" on device: " + devRec.getDeviceId() +
						" from state: " + devRec.getDeviceStateString() +
						" on policy: " + targetPolicy.getPolicyID() + " : " + targetPolicy.getPolicyDescriptor() );
			}
			// If the returned state is rejected, the record was forced to 104 by
			// setDevicePolicyState. The device is released here without calling processError, so
			// no retry is made.
			if ( !setDevicePolicyState(devRec, returnMessage.getDeviceStateInt()) ){                                                             
				devRec.addPolicyExecMessage("ERROR: Unable to set policy device state to " + 
						SWDClientConst.mapSWPolicyDeviceState(returnMessage.getDeviceStateInt()));
				devRec.setRc("ERROR");
				
				// Remove association of device to policy
				removeCurrentDevicePolicy(devRec.getDeviceId() );
				// Kick off dequeue
				attemptDequeueDeferred(devRec.getDeviceId());
				return;
			}
			
			// Handle DEFERRAL, ERROR, RUNNING, PENDING_STATE_CHANGE
			switch(returnMessage.getDeviceStateInt()) {
				
			case SWDClientConst.DEVSWPOLICYSTATE_RUNNING : { // Policy has been invoked on the associated client	
				if (log.isDebugEnabled() ) {
					log.debug("INVOKE: Handling RUNNING for policy: " + targetPolicy.getPolicyID() );
				}
				
				// Make remote call to commence actioning policy
				String runStatus = null;
				if (log.isTraceEnabled()) {
					log.trace("Calling startActionOnSWPolicyClient");
				}
				runStatus = startActionOnSWPolicyClient(clientName, targetPolicy.getPolicyID(), devRec.getDeviceId());						
				
				DeviceStateMessage response = createDeviceStateMessage(runStatus);
				// Only a 104 from actionSWPolicyOnClient is treated as a failure. A null or other
				// response falls through to the RUNNING handling below.
				if (response != null && response.getDeviceStateInt() == SWDClientConst.DEVSWPOLICYSTATE_FAILED) {
					// Set the new state from the run status
					if (log.isInfoEnabled() ) {
						log.info("Setting device state to: FAILED on device: " + devRec.getDeviceId() +
								" from state: " + devRec.getDeviceStateString() +
								" on policy: " + targetPolicy.getPolicyDescriptor() +
								" ID: " + targetPolicy.getPolicyID() 
						);
					}			
					// Add message to the device record
					devRec.addPolicyExecMessage("Error calling startActionOnSWPolicyClient: " + returnMessage.getRCVal() );
					setDevicePolicyState(devRec, response.getDeviceStateInt());
					
					// Set the error code and notify the master of an error state
					response.setErrorCode(SWDClientConst.ERROR_CODE_MA_SIGNAL);
					// Get the device information for the device
					MgmtDeviceInfo devInf = remotePoolProxy.getDevInfo(clientName.getKeyProperty("SystemId"));									
					
					policyMaster.sendStateNotification(response, devInf);
					
					// Remove association of device to policy
					removeCurrentDevicePolicy(devRec.getDeviceId() );
					// Kick off dequeue
					attemptDequeueDeferred(devRec.getDeviceId());
					
					// Return / Break, error occurred, do not process timeout
					break;
				}else if (response != null) {
					if (log.isInfoEnabled() ) {
						log.info("Received unknown return code from startActionOnSWPolicyClientCall: " + response.getDeviceState() + "\n Device ID: " + devRec.getDeviceId()
							+ "\n SW Policy: " + targetPolicy.getPolicyDescriptor()
							+ " SW Policy ID: " + targetPolicy.getPolicyID() 
						);
					}
				}
				// The throttle count is incremented only after the client reports RUNNING. The
				// matching timeout notification releases the slot if no final state ever arrives.
				if (targetPolicy.getThrottleCount() > 0) {
					historyImpl.incrementThrottleDeviceCount();
					// Schedule the throttle timeout notification
					scheduleThrottleTimeoutNotification(devRec, targetPolicy.getThrottleTimeout() );
				}
				// Add message to the device record
				devRec.addPolicyExecMessage("Policy execution successfully initiated on client");
				break;
			} // End RUNNING
			case SWDClientConst.DEVSWPOLICYSTATE_PENDING_STATE_CHANGE: {
				if (log.isDebugEnabled() ) {
					log.debug("INVOKE: Received PENDING_STATE_CHANGE, system state: " + SystemStateManager.mapStateToString(targetPolicy.getTargetSystemState()) +
							"policy: " + targetPolicy.getPolicyID() + " name: " +
							targetPolicy.getPolicyDescriptor() );							
				}
				break;
			} // End PEND_CHG_STATE
			
			case SWDClientConst.DEVSWPOLICYSTATE_FAILED : {
				// Policy read or download failed
				if (log.isInfoEnabled() ) {
					log.info("INVOKE: FAILED: updating state of policy: " + targetPolicy.getPolicyID() +
							" name: " + targetPolicy.getPolicyDescriptor() );
				}
				// Set the error code and notify the master of an error state
				returnMessage.setErrorCode(SWDClientConst.ERROR_CODE_MA_SIGNAL);
				// Get the device information for the device
				MgmtDeviceInfo devInf = remotePoolProxy.getDevInfo(clientName.getKeyProperty("SystemId"));									
				
				policyMaster.sendStateNotification(returnMessage, devInf);
				
				processError(returnMessage.getErrorCode(), devRec, targetPolicy );
				// Remove association of device to policy
				removeCurrentDevicePolicy(devRec.getDeviceId() );
				// Kick off dequeue
				attemptDequeueDeferred(devRec.getDeviceId());
				break;
			}// End ERROR
			
			// A 102 returned at apply time goes straight to deferral handling. No throttle slot
			// was taken, so nothing is released here.
			case SWDClientConst.DEVSWPOLICYSTATE_DEFERRED : {				
				if (log.isTraceEnabled() ) {
					log.trace("INVOKE: Handling DEFFERRED for policy: " + targetPolicy.getPolicyID() );
				}				
				processDeferral(returnMessage, devRec, targetPolicy);									
				break;
			} // End DEFERRED   											
			
			default : {
				break;
			}
			} // End switch
		
	} else {
			// Devices that are offline or busy are put in their per-device FIFO. They leave it
			// when the device comes online again or finishes its current policy.
			if (log.isInfoEnabled() ) {
				log.info("Device: " + devRec.getDeviceId() + " not online or is running a policy, setting to DEFERRED. policy: " + targetPolicy.getPolicyID() +
						" name: " + targetPolicy.getPolicyDescriptor() + 
						" current state: " + devRec.getDeviceStateString() );
			}

			if ( !setDevicePolicyState(devRec, SWDClientConst.DEVSWPOLICYSTATE_DEFERRED) ){
				if (log.isDebugEnabled() ) {
					log.debug("Unable to set device state to deferred");
				}
				return;
			}
			if (log.isDebugEnabled() ) {
				log.debug("Set device state to DEFERRED, policy ID: " + targetPolicy.getPolicyID()
						+ " current policy state: " + SWDConst.mapPolicyState(history.getPolicyState()));
			}
			// Add the new device record to the fifo for resubmission later on
			enqueueDeferredDev(devRec);			
		}
	}

	/**
	 * Handles the timer notifications.  A schedule timeout stages the device record for invocation,
	 * a throttle timeout releases the throttle slot of the device and attempts to dequeue a throttled device.
	 * 
	 * @param notification the received notification
	 * @param handBack the handback object
	 */
	public void handleNotification(Notification notification, Object handBack) {
		// Schedule timeouts are matched by message only and are queued for invocation rather than
		// processed on the timer thread.
		if ( DEV_SCHEDULE_NOT_MSG.equals( notification.getMessage() )) {
			preStageDeviceRecord((DeviceSWPolicyRecord)notification.getUserData() );

		} else if (DEV_THROTTLE_TIMEOUT_NOT_MSG.equals(notification.getMessage())
				&& notification instanceof TimerNotification ) {
			// Decrement
			DeviceSWPolicyRecord devRec = (DeviceSWPolicyRecord)notification.getUserData();
			TimerNotification timerNot = (TimerNotification)notification;
						
			// Only handle the timeout if the throttle notification is still pending
			if (devRec.throttleTimeoutNotificationId != null) {
				if (log.isInfoEnabled()) {
					log.info("handleNotification: Throttle Timeout Notification received, Id: " + timerNot.getNotificationID()
							+ " device: " + devRec.getDeviceId()
							+ " policy: " + devRec.getPolicyId());
				}
				
				// Clear the Id and reattempt to dequeue
				devRec.throttleTimeoutNotificationId = null;

				devRec.addPolicyExecMessage("Throttle timeout occurred for device"); 
				
				// Decrement throttle count and attempt dequeue
				SWPolicyHistoryImpl history = (SWPolicyHistoryImpl)policyHistory.getPolicyHistory(devRec.getPolicyId());
				history.decrementThrottleDeviceCount();				
				attemptDequeueThrottledDevice(devRec.getPolicyId());
				
			} else {
				if (log.isTraceEnabled()) {
					log.trace("No Throttle Notification ID for device: " +
							devRec.getDeviceId() + " policy: " + devRec.getPolicyId() );
				}
			}
			
		}
	}

	/**
	 * Enqueues a device availability indicator for processing
	 * 
	 * @param devInfo DeviceInfo corresponding to the device
	 * @param deviceId the device's ID
	 * @param direction the direction of the indicator (DEVICE_ONLINE, DEVICE_OFFLINE, DEVICE_AVAIL)
	 */
	void queueDeviceAvailibility(MgmtDeviceInfo devInfo, String deviceId, int direction) {
		// The queue exists only between start() and stop(), so this must not be called outside
		// that window.
		availableRunnable.enqueueObject(new DeviceAvailableQueueEntry(devInfo, deviceId, direction));	    
	}

	/**
	 * Processes a device change.  DEVICE_ONLINE adds the device to the online list and resyncs it,
	 * DEVICE_OFFLINE removes the device from the online list and clears its deferred, current and
	 * throttled entries, DEVICE_AVAIL attempts to dequeue a deferred device record.
	 *
	 * @param indicator Queued device available indicator containing device id and direction. 
	 */
	private void processDeviceChange(DeviceAvailableQueueEntry indicator) {
		try {
			MgmtDeviceInfo devInfo = indicator.getDeviceInfo();
			String deviceId = indicator.getDeviceId();
			if (log.isInfoEnabled() ) {
				log.info("Processing indicator of type: " + indicator.getDirectionString() + " for device: " + deviceId);
			}
			// Process the indicator
			switch(indicator.getDirection()) {
			
			case (DEVICE_ONLINE) :
			{
				if ( !inDeviceOnLineList(deviceId)) {
					// Not in list, add it
					addToDeviceOnlineList(deviceId);
				}else { 
					if (log.isDebugEnabled()) { 
						log.debug("DEVICE_ONLINE: Device already in online list: " + deviceId);
					}
				}

					// Get the current policy ID from the client
					String swpolicyID = getCurrentDeviceSWPolicyID(deviceId);
					if (log.isInfoEnabled() ) {
					log.info("Current policy ID for device: " + deviceId + " Id: " + swpolicyID);
					}
					
					// An empty string means the client ID could not be read, and "0" means the
					// client has no policy. In both cases there is nothing running to resync.
					if (	(!("".equals(swpolicyID))) &&	
							(!("0".equals(swpolicyID))) ) { // If the current policyID is empty or its 0, then nothing to do.
						performResyncWithClient(swpolicyID, devInfo);
					}
				
					if (log.isInfoEnabled() ) {
					log.info("DEVICE_ONLINE: Resyncing device: " + deviceId + " policy: " + swpolicyID);
					}
					
					// resyncClient runs even when no per-policy resync happened, so records for
					// new policies are still created for a returning device.
					resyncClient(deviceId);
				break;
			}// End ONLINE
			case (DEVICE_OFFLINE) :
			{
				if (inDeviceOnLineList(deviceId)) {
					if (log.isDebugEnabled() ) {
					log.debug("DEVICE_OFFLINE: " + deviceId);
					}
					removeFromDeviceOnLineList(deviceId);
				} else {
					if (log.isDebugEnabled() ) {
					log.debug("DEVICE_OFFLINE: Device not in online list: " + deviceId);
					}
				}
				// Remove any deferred device records from the Q
				clearDeferredDev(deviceId);
				// Remove the device for current policy Map
				removeCurrentDevicePolicy(deviceId);
				// Also remove the device from any policy throttle queues
				removeThrottledDevice(deviceId);
				break;
			} // End Offline
			case (DEVICE_AVAIL) :
			{				
				attemptDequeueDeferred(deviceId);
				
				break;
			} // End Device_Avail
			} // End Switch
		} catch (Exception e) {
			if ( log.isErrorEnabled() ) {
				log.error("SWPolicyMasterEngine:processDeviceChange: Exception thrown by client present/available notification processing", e);
			}
		}
	}

	/**
	 * Attempts to dequeue a deferred device record of an online device and reschedules the record.
	 * 
	 * @param deviceId the device ID to attempt a deferred policy dequeue against
	 */
	private void attemptDequeueDeferred(String deviceId) {
		if (log.isInfoEnabled() ) {
		log.info("attemptDequeueDeferred() called with device ID: " + deviceId);
		}
		DeviceSWPolicyRecord devRec = null;
		SWPolicy swpolicy = null;
		// Test for the device in the list of devices onLine.
		if (inDeviceOnLineList(deviceId)) {
			if (log.isDebugEnabled() ) {
				log.debug("Device online: " + deviceId);
			}
			if ((devRec = dequeueDeferredDev(deviceId)) != null){
				if (log.isInfoEnabled() ) {
					log.info("Non null device record dequeued, device: " + deviceId + " policy ID: " + devRec.getPolicyId() );
				}
				swpolicy = policyRegistry.getSWPolicy(devRec.getPolicyId());				
				
				// Reschedule the device
				devRec.addPolicyExecMessage("Deferred device dequeued and being rescheduled for execution");
				
				// The record is rescheduled for the policy's original timestamp. A time already
				// past fires the timer notification at once.
				scheduleDevice(devRec, swpolicy, swpolicy.getPolicyScheduledTimeStamp() );
			} else {
				if (log.isInfoEnabled() ) {
					log.info("No device record dequeued for device: " + deviceId );
				}
			}
		} else {
			// Device not online do nothing
			if (log.isInfoEnabled() ) {
				log.info("attemptDequeueDeferred: Device not online: " + deviceId);
			}
		}
	}


	/**
	 * Adds the device to the list of devices which are currently on line
	 * 
	 * @param deviceID the id of the device being added.
	 */
	void addToDeviceOnlineList(String deviceID) {
		// The list is locked for the check and add together, because a synchronizedList only makes
		// each single call atomic.
		synchronized(deviceOnLineList) {
			if ( !deviceOnLineList.contains(deviceID)) {
				deviceOnLineList.add(deviceID);
			}//else already in list
		}  // end synchronized				            
	}

	/**
	 * Removes a device within the list of devices which are currently on-line
	 * 
	 * @param deviceID the id of the device being removed
	 */
	void removeFromDeviceOnLineList(String deviceID) {
		synchronized (deviceOnLineList) {
			if (deviceID != null) {
				deviceOnLineList.remove(deviceID);
				if (log.isDebugEnabled() ) {
					log.debug("Removed from device online list: " + deviceID);
				}
			}
		}
	}

	/**
	 * Determines if a device is currently in the list of devices which are on-line
	 * 
	 * @param deviceID the device in question
	 * @return <code>true</code> if the device is in the onLine list, <code>false</code> otherwise.
	 */
	boolean inDeviceOnLineList(String deviceID) {
		boolean contains = false;
		synchronized (deviceOnLineList) {
			contains = deviceOnLineList.contains(deviceID);
		}
		return contains;
	}

	/**
	 * Retrieves the current policy ID associated to this device.
	 * 
	 * @param deviceId The device to check
	 * @return <code>null</code> if there is no association, otherwise the currently running policy ID
	 */
	Integer getCurrentPolicyForDevice(String deviceId) {
		// containsKey and get are separate calls. A removal between them yields null, which
		// callers read as "no current policy".
		if ( devicePolicyMap.containsKey(deviceId) ){
			return (Integer)devicePolicyMap.get(deviceId);
		}
		return null;
	}

	/**
	 * Add the relationship between the device ID and the policy now executing on the device
	 * 
	 * @param deviceId the device receiving the policy invocation
	 * @param policyId the policy being invoked on the device
	 */
	void setCurrentPolicyForDevice(String deviceId, Integer policyId) {
		if (log.isInfoEnabled()) {
			log.info("Setting currently active policy for device: " + deviceId + " to policyId: " + policyId);
		}
		devicePolicyMap.put(deviceId, policyId);
	}

	/**
	 * Removes the currently active policy of the device.
	 * 
	 * @param deviceID the device removed
	 */
	void removeCurrentDevicePolicy(String deviceID) {
		Object removed = null;
		// Removing a device with no mapping does nothing.
		if ( devicePolicyMap.containsKey(deviceID) ) {
			removed = devicePolicyMap.remove(deviceID);
			if (log.isInfoEnabled()) {
				log.info("Removed current policy for device: " + deviceID + " with policy ID: " +
						removed);
			}
		}
	}

	/**
	 * Enqueues the device record on the invoker queue for policy invocation.
	 * 
	 * @param devRec the device record to be staged
	 */
	void preStageDeviceRecord(DeviceSWPolicyRecord devRec) {
		String msg = "Enqueing record for device: " + devRec.getDeviceId() + " policy: " + devRec.getPolicyId();
		if (log.isInfoEnabled()) {
			log.info(msg);
		}
		// Set device into permanent record
		devRec.addPolicyExecMessage(msg);
		// Enqueue in invoke staging queue
		invokeRunnable.enqueueObject(devRec);

	}

	/**
	 * Sets the actioning device state of the device record.  On an invalid transition the
	 * actioning state is set to error (104).  In every case where the state changes, the policy
	 * history state is refreshed and persisted.
	 * 
	 * @param devRec the device record to be updated
	 * @param state the state to be set into the record
	 * 
	 * @return <code>true</code> if the state transition is valid, <code>false</code> otherwise
	 */
	private boolean setDevicePolicyState(DeviceSWPolicyRecord devRec, int state) {
		boolean retVal = true;
		
		// Don't set the state if we're already in it
		if (devRec.getDeviceState() == state){

			// Do nothing, transitioning to same state is overkill
			if (log.isTraceEnabled() ) {
				log.trace("setDevicePolicyState: To and from states are both equal to: " + SWDClientConst.mapSWPolicyDeviceState(state) );
			}
			return true ;
		}
		
		
		try {
			String msg = "Attempting to set device record state from " + 
				SWDClientConst.mapSWPolicyDeviceState(devRec.getDeviceState() ) + 
				" to " +	SWDClientConst.mapSWPolicyDeviceState(state);
					
			if (log.isInfoEnabled() ) {
				log.info(msg);
			}
			
			devRec.addPolicyExecMessage(msg);
			
			// Set the state of the device during actioning
			devRec.setSwpActioningDevState(state);
			
		}catch (IllegalArgumentException iae1) {
			StringBuffer msg = new StringBuffer("setDevicePolicyState: Device state transition failure: ");
			msg.append(SWDClientConst.mapSWPolicyDeviceState(devRec.getDeviceState() ));
			msg.append(" -> ");
			msg.append(SWDClientConst.mapSWPolicyDeviceState(state));
			if (log.isErrorEnabled()) {
				log.error(msg.toString(),iae1);
			}
			// On a rejected transition the record is still forced to 104, so callers getting false
			// must treat the record as failed rather than unchanged.
			devRec.setSwpActioningDevState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
			devRec.addPolicyExecMessage(msg.toString());				
			
			retVal = false;
		}
		
		// Always refresh the state of the policy and persist the policy history
		policyHistory.refreshPolicyHistoryState(devRec.getPolicyId());
		policyHistory.persistHistory();
		
		return retVal;
	}

	/**
	 * Processes a device record taken from the invoker queue.  If the policy exists and is active,
	 * the device record is set to state 101 and the policy is invoked on the device.
	 * 
	 * @param devRec the device record
	 */
	private void processActionRequest(DeviceSWPolicyRecord devRec ){
		SWPolicy targetPolicy = null;
		SWPolicyHistory history = null;
		
		if (devRec != null){
			if (log.isInfoEnabled() ) {
				log.info("Actioner processing device: " + devRec.getDeviceId() +
						" policy: " +devRec.getPolicyId() );
			}
		} else {
			if (log.isErrorEnabled() ) {
				log.error("Actioner: Null device returned from Timeout queue. ");
			}
			return;
		}
		// Fetch the policy if it has not been matched do nothing
		targetPolicy = policyRegistry.getSWPolicy(devRec.getPolicyId());
		history = policyHistory.getPolicyHistory(devRec.getPolicyId());
		if (targetPolicy != null){			
			if (log.isInfoEnabled() ) {
				log.info("Actioner processing policy: " + targetPolicy.getPolicyID() + 
						" name: " + targetPolicy.getPolicyDescriptor());							
			}
		} else {
			if (log.isInfoEnabled() ) {
				log.info("Actioner: Policy with ID: " + devRec.getPolicyId() +
				" does not exist in the policyRegistry");
			}
			return;
		}

		// Lock onto the SWP and invoke on the device
		synchronized(targetPolicy){
			// Records of policies no longer in context 1 are dropped silently here, without
			// changing their state.
			if (targetPolicy.getContext() == SWDConst.CONTEXT_ACTIVE){								
				// Only process devices for policies which are active

				if ( setDevicePolicyState(devRec, SWDClientConst.DEVSWPOLICYSTATE_STAGED) ){
					// Invoke the policy on the device												
					invokePolicyOnDevice(devRec, targetPolicy, history);
				} else {
					// Unable to set the state, attempt another
					removeCurrentDevicePolicy(devRec.getDeviceId() );
					attemptDequeueDeferred(devRec.getDeviceId() );					
				}
			}				
		}					
	}

	/**
	 * Enqueue a device state message that was received, either from a client agent, or generated as a return value 
	 * from applyDeviceSWPolicy.  This notification indicates any changes that should be made to the 
	 * device record state on the master agent level.
	 * 
	 * @param notifyEntry the device record's new state
	 * @param stateNotification the notification the message belongs to, may be <code>null</code>
	 */
	void queueDevActionNotification(DeviceStateMessage notifyEntry, MgmtSWPDeviceStateNotification stateNotification) {
		if (log.isTraceEnabled() ) {
			log.trace("queueDevActionNotification called");
		}
		devActionRunnable.enqueueObject(new NotificationQueueEntry(notifyEntry, stateNotification));
	}

	/**
	 * Takes an update state action request and updates the state of the actioning device.  The results
	 * update policy states and may reschedule devices to process policies if deferred or an error occurs during
	 * actioning.
	 *  
	 * @param swpActionResponse indicates the new state of the device record
	 * @param stateNotification the notification the message belongs to, may be <code>null</code>
	 */
	private void processDeviceNotification(DeviceStateMessage swpActionResponse, MgmtSWPDeviceStateNotification stateNotification){
		DeviceSWPolicyRecord devRec = null;
		SWPolicy targetPolicy = null;
		SWPolicyHistory targetHistory = null;

		if (swpActionResponse == null){
			if (log.isDebugEnabled() ) {
				log.debug("SWPolicyMasterEngine:SWPNotificationProcessor: Null notification returned from notification queue. ");
			}
		}else {
			// Got a valid notification
			if (log.isDebugEnabled() ) {
				log.debug("processDeviceNotification: Processing DeviceStateMessage: " + swpActionResponse.toString());
			}
			// Fetch the policy
			targetPolicy = policyRegistry.getSWPolicy(swpActionResponse.getPolicyId());
			if (targetPolicy == null){
				// Policy err message and return
				if (log.isInfoEnabled() ) {
					log.info("processDeviceNotification: Unable to obtain policy: " + 
							swpActionResponse.getPolicyId() + " message: " + swpActionResponse.toString());
				}
				return;											
			}
			// Fetch the history
			targetHistory = policyHistory.getPolicyHistory(swpActionResponse.getPolicyId());
			if (targetHistory == null){
				// Policy err message and return
				if (log.isInfoEnabled() ) {
					log.info("processDeviceNotification: No policy history exists for policy: " + 
							swpActionResponse.getPolicyId() + " message: " + swpActionResponse.toString());
				}
				return;											
			}
			
			devRec = targetHistory.getDeviceRecord(swpActionResponse.getDeviceId());
			// Lock on history to adjust device state and policy state
			synchronized(targetHistory){
				// Get the device
				if (devRec != null) {							
					devRec.addPolicyExecMessage(
							"Processing device state message: " + swpActionResponse.toString());
					updateStatusFromNotification(swpActionResponse, stateNotification, devRec, targetHistory, targetPolicy);							
				} else {
					// No device record exists for the device reported in the notification
					if ( log.isErrorEnabled() ) {
						StringBuffer msg = new StringBuffer("SWPolicyMasterEngine:SWPNotificationProcessor: ");
						msg.append("\n -- No device record found for device indicated in notification.\n ");
						msg.append(new StringBuffer(" -- SW Policy: ").append(targetPolicy.getPolicyDescriptor()).toString());
						msg.append(new StringBuffer(" -- SW Policy ID: ").append(swpActionResponse.getPolicyId()).toString());						
						msg.append(new StringBuffer(" Device ID: ").append(swpActionResponse.getDeviceId()).toString());
						log.error(msg.toString());
					}
				}
			} // End synch
		} // End else
	}

	/**
	 * Adjusts the state of the device record and the containing history object.
	 * 
	 * @param stateMessage state description of target device record
	 * @param stateNotification the notification the message belongs to, may be <code>null</code>
	 * @param devRec the actual device record being updated
	 * @param targetHistory the policy history object
	 * @param targetPolicy the policy this update occurred for
	 */
	private void updateStatusFromNotification(DeviceStateMessage stateMessage, MgmtSWPDeviceStateNotification stateNotification, DeviceSWPolicyRecord devRec, SWPolicyHistory targetHistory, SWPolicy targetPolicy) {
		int returnedDevSWPActState;
		if (log.isInfoEnabled() ) {
			log.info("updateStatusFromNotification: Device state message: " + stateMessage.toString() + 
					" former device state: " + devRec.getDeviceStateString() +
					" on policy: " + targetPolicy.getPolicyDescriptor() + " policy id: " + targetPolicy.getPolicyID()
			);
		}
		
		// Map the device state string so it may be used to set the permanent record state
		returnedDevSWPActState = SWDClientConst.unmapSWPolicyDeviceState(stateMessage.getDeviceState());
		
		// Set the return code into the record for reference
		devRec.setRc(stateMessage.getRCVal());
		
		// Unpack update components appropriate for objects available only in notification
		if (stateNotification != null) {

			// Set the output messages
			String[] stdOutMessages = stateNotification.getStdOutMessages();
			String[] stdErrMessages = stateNotification.getStdErrMessages();
			SWLogMsg[] stdOutLogMsgs = stateNotification.getStdOutLogMsgs();
			SWLogMsg[] stdErrLogMsgs = stateNotification.getStdErrLogMsgs();

			// Copy the String standard output / error messages into the message records
			if (stdOutMessages != null) {
				// Add each of the messages into the device record
				for (int i=0; i < stdOutMessages.length; i++) {
					if (log.isTraceEnabled() ) {
						log.trace("StdOut String message: " + stdOutMessages[i]);
					}					
					devRec.addStdOutMessage(stdOutMessages[i]);
				}
			} else {
				// No String messages in this notification
				if (log.isDebugEnabled() ) {
					log.debug("updateStatusFromNotification(): No StdOut String messages");
				}					
			}
			if (stdErrMessages != null) {
				// Add each of the messages into the device record
				for (int i=0; i < stdErrMessages.length; i++) {
					if (log.isTraceEnabled() ) {
						log.trace("StdErr String message: " + stdErrMessages[i]);
					}
					devRec.addStdErrMessage(stdErrMessages[i]);
				}
			} else {
				// No String messages in this notification
				if (log.isDebugEnabled() ) {
					log.debug("updateStatusFromNotification(): No StdErr String messages");
				}					
			}

			// Process the client Exec messages
			SWLogMsg[] clientExecMsgs = stateNotification.getClientExecLogMsgs();
			if (clientExecMsgs != null) {
				if (log.isTraceEnabled() ) {
					log.trace("updateStatusFromNotification(): # Client Exec Msgs: " + clientExecMsgs.length);
				}
				// Process messages
				for (int i=0; i < clientExecMsgs.length; i++) {
					if (log.isTraceEnabled() ) {
						log.trace("Client exec message: " + clientExecMsgs[i]);
					}
					devRec.addClientExecMessage(clientExecMsgs[i]);
				}
			} else {
				if (log.isDebugEnabled() ) {
					log.debug("updateStatusFromNotification(): No Client Exec Messages");
				}				
			}

			// StdOut
			if (stdOutLogMsgs != null) {
				if (log.isTraceEnabled() ) {
					log.trace("updateStatusFromNotification(): # StdOut Msgs: " + stdOutLogMsgs.length);
				}
				// Process messages
				for (int i=0; i < stdOutLogMsgs.length; i++) {
					if (log.isTraceEnabled() ) {
						log.trace("StdOut message: " + stdOutLogMsgs[i]);
					}
					devRec.addStdOutMessage(stdOutLogMsgs[i]);
				}
			} else {
				if (log.isDebugEnabled() ) {
					log.debug("updateStatusFromNotification(): No StdOut SWLogMsgs");
				}				
			}
			//StdErr
			if (stdErrLogMsgs != null) {
				if (log.isTraceEnabled() ) {
					log.trace("updateStatusFromNotification(): # StdErr Msgs: " + stdErrLogMsgs.length);
				}
				// Process messages
				for (int i=0; i < stdErrLogMsgs.length; i++) {
					if (log.isTraceEnabled() ) {
						log.trace("StdErr message: " + stdErrLogMsgs[i]);
					}
					devRec.addStdErrMessage(stdErrLogMsgs[i]);
				}
			} else {
				// Log null debug
				if (log.isDebugEnabled() ) {
					log.debug("updateStatusFromNotification(): No StdErr SWLogMsgs");
				}				
			}
			// Update stats only when new records are contained (newer values are advancing)

			// Test if total file stats have advanced
			if (stateNotification.getTotalNumResFiles() > devRec.getTotalNumResFiles()) {
				devRec.setTotalNumResFiles( stateNotification.getTotalNumResFiles() );
			}

			if (stateNotification.getTotalResFileBytes() > devRec.getTotalResFileBytes()) {
				devRec.setTotalResFileBytes( stateNotification.getTotalResFileBytes() );
			}

			if (stateNotification.getNumTransferredResFiles()	> devRec.getNumTransferredResFiles() ) {
				devRec.setNumTransferredResFiles( stateNotification.getNumTransferredResFiles() );
			}

			if (stateNotification.getTransferredResFileBytes() > devRec.getTransferredResFileBytes() ) {
				devRec.setTransferredResFileBytes( stateNotification.getTransferredResFileBytes() );
			}

			// Test num steps completed

			if (stateNotification.getTotalNumExecSteps() > devRec.getTotalNumExecSteps() ) {
				devRec.setTotalNumExecSteps( stateNotification.getTotalNumExecSteps() );
			}

			if (stateNotification.getNumExecStepsCompleted() > devRec.getNumExecStepsCompleted() ) {
				devRec.setNumExecStepsCompleted ( stateNotification.getNumExecStepsCompleted() );
			}

			// Set the updated download state
			if (stateNotification.getPolicyXMLFileDownloadState() != devRec.getPolicyXMLFileDownloadState() ) {
				devRec.setPolicyXMLFileDownloadState( stateNotification.getPolicyXMLFileDownloadState() );
			}

			if (stateNotification.getPolicyResFileDownloadState() != devRec.getPolicyResFileDownloadState() ) {
				devRec.setPolicyResFileDownloadState(stateNotification.getPolicyResFileDownloadState() );
			}
		}// End unpack components applicable to late versions

		// Append the SWLogMsg arrays of the state message
		SWLogMsg[] errMsgs = stateMessage.getStdErrMessages();
		// The state message arrays are assumed non-null, since length is read without a check.
		if (errMsgs.length > 0) {
			for ( int i =0; i < errMsgs.length; i++ ) {
				devRec.addStdErrMessage( errMsgs[i] );
			}
		}
		SWLogMsg[] outMsgs = stateMessage.getStdOutMessages();
		if (outMsgs.length > 0) {
			for ( int i =0; i < outMsgs.length; i++ ) {
				devRec.addStdOutMessage( outMsgs[i] );
			}
		}
		SWLogMsg[] clientMsgs = stateMessage.getClientExecMessages();
		if (clientMsgs.length > 0) {
			for ( int i =0; i < clientMsgs.length; i++ ) {
				devRec.addClientExecMessage( clientMsgs[i] );
			}
		}
		// Update the device state		
		switch (returnedDevSWPActState) {
		
			// Handle Error device cases
			case SWDClientConst.DEVSWPOLICYSTATE_SYNCFAILED  : 
			case SWDClientConst.DEVSWPOLICYSTATE_FAILED : {
				//Mark the device in an error state
				setDevicePolicyState(devRec, SWDClientConst.DEVSWPOLICYSTATE_FAILED);
				break;
			}
			
			// Handle processed device cases
			case SWDClientConst.DEVSWPOLICYSTATE_SYNCCOMPLETED : 
			case SWDClientConst.DEVSWPOLICYSTATE_COMPLETED : {
				//Mark the device in a processed state
				setDevicePolicyState(devRec, SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
				break;
			}
			
			// Handle Running cases
			case SWDClientConst.DEVSWPOLICYSTATE_SYNCRUNNING : 
			case SWDClientConst.DEVSWPOLICYSTATE_RUNNING : {
				setDevicePolicyState(devRec, SWDClientConst.DEVSWPOLICYSTATE_RUNNING);
				break;
			}
			default: {
				setDevicePolicyState(devRec, returnedDevSWPActState);
			}
		}
		
		
		switch(returnedDevSWPActState) {
		
		// Policy has errored out on device, other devices may be proceeded once the history's device count is decremented			
		
		case SWDClientConst.DEVSWPOLICYSTATE_FAILED :
		case SWDClientConst.DEVSWPOLICYSTATE_SYNCFAILED : {														
			// Unschedule the throttle timeout notification and clear the UID
			if (devRec.throttleTimeoutNotificationId != null) {								
				unscheduleTimerNotification(devRec.throttleTimeoutNotificationId);
				devRec.throttleTimeoutNotificationId = null;
			}
			processError(stateMessage.getErrorCode(), devRec, targetPolicy);
			((SWPolicyHistoryImpl)targetHistory).decrementThrottleDeviceCount();
			attemptDequeueThrottledDevice(((SWPolicyHistoryImpl)targetHistory).getPolicyId() );
			
			// The mapping is cleared only if the client still reports this policy. A failed read
			// returns "", which never matches, so the mapping then stays until the device goes
			// offline or the policy is terminated.
			String currentPolicyId = getCurrentDeviceSWPolicyID(stateMessage.getDeviceId());
			if (Integer.toString(targetPolicy.getPolicyID()).equals(currentPolicyId)) {
				// Device is reporting error for correct policy, clear association of this device to policy
				removeCurrentDevicePolicy(stateMessage.getDeviceId() );
				// Kick off dequeue
				attemptDequeueDeferred(stateMessage.getDeviceId());
		  	}
			break;
		}
		
		case SWDClientConst.DEVSWPOLICYSTATE_DEFERRED : {	
			
			// Unschedule the throttle timeout
			if (devRec.throttleTimeoutNotificationId != null) {									
				unscheduleTimerNotification(devRec.throttleTimeoutNotificationId);
				devRec.throttleTimeoutNotificationId = null;
			}
			
				// Get the ObjectName for this device
				ObjectName clientName = null;
				try {
					clientName = getSWPolicyClientObjectName(devRec.getDeviceId());
				}catch (MgmtException e) {
					if (log.isDebugEnabled() ) {
						log.debug("Error getting client ObjectName for device: " + devRec.getDeviceId(), e);
					}
				}
				// Obtain the agent information
				MgmtDeviceInfo devInf = remotePoolProxy.getDevInfo(clientName.getKeyProperty("SystemId"));
					
				// Notify the master of the deferral
				policyMaster.sendStateNotification(stateMessage, devInf);
				
				// Release the throttle slot of the device
				((SWPolicyHistoryImpl)targetHistory).decrementThrottleDeviceCount();
				attemptDequeueThrottledDevice(((SWPolicyHistoryImpl)targetHistory).getPolicyId());
				String currentPolicyId = getCurrentDeviceSWPolicyID(stateMessage.getDeviceId());
				if (Integer.toString(targetPolicy.getPolicyID()).equals(currentPolicyId)) {
					// Clear association of device to policy
					removeCurrentDevicePolicy(stateMessage.getDeviceId() );
					// Kick off dequeue
					attemptDequeueDeferred(stateMessage.getDeviceId());
				}

				// Deferral processing runs after the slot and mapping are released, so a DELTA
				// reschedule starts from a free device.
				processDeferral(stateMessage, devRec, targetPolicy);										
				
				break;
		}
		
		case SWDClientConst.DEVSWPOLICYSTATE_COMPLETED:
		case SWDClientConst.DEVSWPOLICYSTATE_SYNCCOMPLETED : {
			// Policy was completed on the device
			
			// Unschedule the throttle timeout, the device has processed
			if (devRec.throttleTimeoutNotificationId != null ) {								
				unscheduleTimerNotification(devRec.throttleTimeoutNotificationId);
				devRec.throttleTimeoutNotificationId = null;
			}
			
			// Release the throttle slot of the device
			((SWPolicyHistoryImpl)targetHistory).decrementThrottleDeviceCount();
			attemptDequeueThrottledDevice(((SWPolicyHistoryImpl)targetHistory).getPolicyId());
			String currentPolicyId = getCurrentDeviceSWPolicyID(stateMessage.getDeviceId());
			if (Integer.toString(targetPolicy.getPolicyID()).equals(currentPolicyId)) {
				// Clear association of device to policy
				removeCurrentDevicePolicy(stateMessage.getDeviceId() );
				// Kick off dequeue
				attemptDequeueDeferred(stateMessage.getDeviceId());
			}				
			break;
		}
		
		// Handle Running cases
		case SWDClientConst.DEVSWPOLICYSTATE_RUNNING : 
		// RUNNING and 109 need no action, because the record was already set and the slot was
		// taken at invocation.
		case SWDClientConst.DEVSWPOLICYSTATE_PENDING_STATE_CHANGE : {
			if (log.isDebugEnabled() ) {
				log.debug("updateStatusFromNotification: Doing nothing in response " +
						"to Notification with device state RUNNING, device: " + 
						devRec.getDeviceId() + " policy: " + targetPolicy.getPolicyDescriptor() +
						" policyId: " + targetPolicy.getPolicyID());
			}
			// Nothing to do, already marked as active
			break;
		}
		
		default: {
			// Unknown state: unschedule the throttle timeout notification and clear the UID
			if (devRec.throttleTimeoutNotificationId != null) {								
				unscheduleTimerNotification(devRec.throttleTimeoutNotificationId);
				devRec.throttleTimeoutNotificationId = null;
			}
			
			// Release the throttle slot of the device
			((SWPolicyHistoryImpl)targetHistory).decrementThrottleDeviceCount();
			attemptDequeueThrottledDevice(((SWPolicyHistoryImpl)targetHistory).getPolicyId());
	         
			if (log.isErrorEnabled()) {
				log.error("processUpdatedState: Unknown software policy actioning device state: " 
						+ returnedDevSWPActState + "\n Device ID: " + devRec.getDeviceId()
						+ "\n SW Policy: " + targetPolicy.getPolicyDescriptor()
						+ " SW Policy ID: " + targetPolicy.getPolicyID()
						+ "\n -- Forcing software policy state to EXEC_ERRS."
				);
			}
			String currentPolicyId = getCurrentDeviceSWPolicyID(stateMessage.getDeviceId());
			if (Integer.toString(targetPolicy.getPolicyID()).equals(currentPolicyId)) {
				// Clear association of device to policy
				removeCurrentDevicePolicy(stateMessage.getDeviceId() );
				// Kick off dequeue
				attemptDequeueDeferred(stateMessage.getDeviceId());
			}
			break;
		}
		} // End switch
	}

	/**
	 * Called when the client returns an error on status update or a fatal error has occurred during
	 * signaling of the client.  This method contains the decision code which determines if an error
	 * should be processed or if no action will be taken.
	 * 
	 * @param errorCode the error code for this error
	 * @param devRec the device record on which the error occurred
	 * @param targetPolicy the policy which is being processed
	 */
	private void processError(int errorCode, DeviceSWPolicyRecord devRec,
			SWPolicy targetPolicy) {
		if (log.isDebugEnabled() ) {
			log.debug("Error code: " + errorCode + " device: " + devRec.getDeviceId() + " policy: " +
					targetPolicy.getPolicyDescriptor() + " policy Id: " + targetPolicy.getPolicyID());
		}
		
		// The retry limit is compared against the errors already counted. With a limit of 3, the
		// record is rescheduled after errors 0, 1 and 2, and dropped on the fourth. A limit of -1
		// retries without end.
		boolean isRecoverable = isRecoverableError(errorCode);
		// Reschedule while below the recoverable error limit, a limit of -1 is unlimited
		if (isRecoverable == true && 
	 			( devRec.getNumRecoverableErrors() < targetPolicy.getRecoverableErrorLimit() ||
			      targetPolicy.getRecoverableErrorLimit() == -1 ) ) {
			
			// Dump message to the device record
			String msg = "Recoverable error occurred: " + errorCode + 
				" Rescheduling device record for " + targetPolicy.getRecoverableErrorRetryInterval() + 
				" minutes"; 
			devRec.addPolicyExecMessage(msg);
			if (log.isInfoEnabled()) {
				log.info(msg);
			}
			// Increment number of recoverable errors
			devRec.incNumRecoverableErrors();
						
			// Set device to schedule
			long scheduledTime = System.currentTimeMillis() + (1000L * 60 * 
					targetPolicy.getRecoverableErrorRetryInterval());
			
			// schedule the device
			scheduleDevice(devRec, targetPolicy, scheduledTime );
		}else {
			if (log.isWarnEnabled() ) {
				log.warn("Non recoverable error occurred: " + errorCode + " device: " + 
						devRec.getDeviceId() + " policy: " + devRec.getPolicyId() );
			}
		}
		
	}

	/**
	 * Checks if the error which was received is recoverable or not.
	 * 
	 * @param errorCode the error code to check
	 * @return <code>true</code> target error is recoverable
	 */
	private boolean isRecoverableError(int errorCode) {
		if (log.isTraceEnabled() ) {
			log.trace("isRecoverableError(): Code: " + errorCode);
		}
		// Only codes 1, 5, 7 and 8 lead to a retry. Every other code ends processing of the
		// record.
		switch(errorCode) {
			case SWDClientConst.ERROR_CODE_FILE_XFER_CONNECT :
			case SWDClientConst.ERROR_CODE_POLICY_XML_READ :
			case SWDClientConst.ERROR_CODE_MA_SIGNAL :	
			case SWDClientConst.ERROR_CODE_MISSING_POLICY_FTP_INFO :{
				return true;
			}
			default : {
				if (log.isTraceEnabled() ) {
					log.trace("isRecoverableError(): Not recoverable: " + errorCode);
				}
			}
		}
		return false;
	}

	/**
	 * Logic which determines if a device:policy combination should be deferred, via 
	 * a delta rescheduling, or if the device:policy should be enqueued for dequeuing
	 * by a device ready event.
	 * 
	 * @param stateMessage the state message carrying the deferral
	 * @param devRec the deferred device record
	 * @param targetPolicy the policy of the device record
	 */

	private void processDeferral(DeviceStateMessage stateMessage,
			DeviceSWPolicyRecord devRec, SWPolicy targetPolicy) {
		// Type 1 is a delta deferral, which is rescheduled by time. Any other type waits in the
		// device FIFO until a DEVICE_AVAIL or completion dequeues it.
		if (stateMessage.getDeferralType() == SWDClientConst.DEFERRAL_TYPE_DELTA) {
			if (log.isInfoEnabled()) {
				log.info("Deferral is a DELTA deferral, num minutes: " + stateMessage.getDeferralTime());
			}
			// Reschedule the device after the deferral time in minutes
			long newScheduledTime = System.currentTimeMillis() + (1000L * 60 * stateMessage.getDeferralTime() );
			scheduleDevice(devRec, targetPolicy, newScheduledTime);
		}else {
			// Device is deferred until a device available event dequeues it
			enqueueDeferredDev(devRec);
		}
	}
	
	/**
	 * Invokes applySWPolicyToClient on the client MBean.  Version 1 agents receive the policy ID, XML
	 * file name, FTP access info, max FTP failures and install flag; later agents additionally receive
	 * the client target path and the target system state.
	 * 
	 * @param clientName the ObjectName of the clients MgmtSWPolicyClient MBean
	 * @param targetPolicy the target policy
	 * @param swpolicyServerInfo the FTP access information of the policy
	 * @param deviceID the target device
	 * @return A device state message indicating the status of the invocation. 
	 */
	private DeviceStateMessage signalSWPolicyClient(ObjectName clientName, SWPolicy targetPolicy, FTPAccessInfo swpolicyServerInfo, String deviceID) {
    	String runStatus = null;
    	DeviceStateMessage devMsg = null;
    	if (log.isTraceEnabled() ) {
			log.trace("Calling signalSWPolicyClient for policy: " + targetPolicy.getPolicyID() + 
					" name: " + targetPolicy.getPolicyDescriptor() + " on device: " + deviceID);
		}
    	// Determine if install or uninstall
    	boolean installUninstall = true;    	
    	// 0 means install, and anything else is sent as false.
    	if (targetPolicy.getInstallOrUninstall() == 0) {
    		installUninstall = true;
    	}else {
    		installUninstall = false;
    	}
    	Object[] args = null;
		String[] argTypes = null;
		MgmtDeviceInfo agentInfo = null;
		String sysId = null;

		// Connect to remote pool proxy, if necessary
		if (remotePoolProxy == null) {
			// Should not occur, masteragent should have started
			createRemoteServerPoolProxy();
		}

		// Get the system ID from the ObjectName
		sysId = clientName.getKeyProperty("SystemId");
		// Determine the agent version from the system ID
		agentInfo = remotePoolProxy.getDevInfo(sysId);

		// Building the invokable string varies with agent version
		if (agentInfo == null || agentInfo.getAgentVersion() == 1) {
			if (log.isInfoEnabled() ) {
				log.info("Invoking policy: " + targetPolicy.getPolicyID() + " onto version 1 agent, MBean: " + clientName);
			}
			// Arguments: policy ID, XML file name, FTP access info, max FTP failures, install flag
			args = new Object[]{new Integer(targetPolicy.getPolicyID()), targetPolicy.getPolicyXMLFileName(),
					swpolicyServerInfo,
					new Integer(targetPolicy.getMaxClientFtpFailures()), 
					new Boolean(installUninstall)};
			// The type names must match the client operation's signature exactly, with primitive
			// int and boolean for the boxed values.
			argTypes = new String[]{Integer.TYPE.getName(), "java.lang.String",
					"com.ibm.retail.si.mgmt.swdist.FTPAccessInfo",
					Integer.TYPE.getName(),
					Boolean.TYPE.getName()};


		}else { // endif version == 1
			if (log.isInfoEnabled() ) {
				log.info("Invoking policy: " + targetPolicy.getPolicyID() + " , MBean: " + clientName);
			}
			// Arguments: policy ID, XML file name, client target path, FTP access info, max FTP failures,
			// install flag, target system state
			args = new Object[]{new Integer(targetPolicy.getPolicyID()), targetPolicy.getPolicyXMLFileName(),
					targetPolicy.getClientTargetPath(),
					swpolicyServerInfo,
					new Integer(targetPolicy.getMaxClientFtpFailures()), 
					new Boolean(installUninstall),
					// Add the target state of the system
					new Integer(targetPolicy.getTargetSystemState())};
			// Same as the version 1 list, with the client target path inserted third and the
			// target system state last.
			argTypes = new String[]{Integer.TYPE.getName(), "java.lang.String",
					"java.lang.String",
					"com.ibm.retail.si.mgmt.swdist.FTPAccessInfo",
					Integer.TYPE.getName(),
					Boolean.TYPE.getName(),
					// Add the target state of the system as the last argument
					Integer.TYPE.getName() };
		} // End else

		try { 
    		runStatus = (String)mbeanServer.invoke(clientName, "applySWPolicyToClient", args, argTypes);
    		if (log.isDebugEnabled() ) {
				log.debug("applySWPolicyToClient returned: " + runStatus);
			}
    		// The client's string is parsed as is. A null return therefore reaches the
    		// DeviceStateMessage constructor.
    		devMsg =  new DeviceStateMessage(runStatus);
	    } catch (ReflectionException re) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + targetPolicy.getPolicyID()
						+ " For device ID: " + deviceID + "\n -- Reflection problems caused failure to invoke applySWPolicyToClient method."
						,re
				);
			}
			devMsg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, targetPolicy.getPolicyID(), "Invoke apply policy reflection problems");
		}catch (InstanceNotFoundException infe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + targetPolicy.getPolicyID()
						+ " For device ID: " + deviceID 
						+ "\n -- The instance of the MgmtSWPolicyClient object or applySWPolicyToClient method was not found."
						,infe
				);
			}
			devMsg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, targetPolicy.getPolicyID(), "Invoke apply policy on instance not found" );
			// Only a missing instance gets error code 7. The other failures keep the message's
			// default code.
			devMsg.setErrorCode(SWDClientConst.ERROR_CODE_MA_SIGNAL);
		}catch (MBeanException mbe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + targetPolicy.getPolicyID()
						+ " For device ID: " + deviceID + "\n -- Failure in the MgmtSWPolicyClient MBean has prevented applySWPolicyToClient invoke."
						,mbe
				);
			}
			 devMsg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, targetPolicy.getPolicyID(), "Invoke apply policy MBean related exception" );
		} catch (MgmtRemoteMBeanProxyException rte) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + targetPolicy.getPolicyID()
						+ " For device ID: " + deviceID + "\n -- RuntimeException from the MBean proxy call prevented applySWPolicyToClient invocation."
						, rte
				);
			}
			 devMsg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, targetPolicy.getPolicyID(), "RuntimeException from applySWPolicytoClient call");
		}		
    	return devMsg;    	
    }

	private DeviceStateMessage createDeviceStateMessage(String runStatus) {
		// Create the DeviceStateMessage, null for an empty status
		if (runStatus == null || runStatus.length() <= 0) {
			return null;				
		}
		return new DeviceStateMessage(runStatus);
	}

    /**
     * Invokes actionSWPolicyOnClient on the client MBean.  This gives the client permission
     * to begin download and execution of the designated policy, which was previously set
     * with the applySWPolicyToClient method.
     * 
     * @param clientName the ObjectName of the client MBean
     * @param swPolicyID the ID of the applicable policy
     * @param deviceID the device using this policy
     * @return the run status returned by the client, or an error state message on failure
     */
	private String startActionOnSWPolicyClient(ObjectName clientName, int swPolicyID, String deviceID) {
    	String runStatus = null;
		if (log.isTraceEnabled() ) {
			log.trace("Calling startActionOnSWPolicyClient on device: " + deviceID + 
					" for policy: " + swPolicyID);
		}
		try { 
			runStatus = (String)mbeanServer.invoke(clientName, "actionSWPolicyOnClient", 
					new Object[]{new Integer(swPolicyID)}, 
		            new String[]{Integer.TYPE.getName()});
		    
			if (log.isDebugEnabled() ) {
				log.debug("startActionOnSWPolicyClient returned: " + runStatus);
			}

	    } catch (ReflectionException re) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + swPolicyID
						+ " For device ID: " + deviceID + "\n -- Reflection problems caused failure to invoke actionSWPolicyToClient method."
						,re
				);
			}
			DeviceStateMessage msg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, swPolicyID, "Invoke action reflection problems" );
			// Failures are encoded as a 104 state string, so the caller parses them like a real
			// client response.
			return msg.toString();
			
		}catch (InstanceNotFoundException infe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + swPolicyID
						+ " For device ID: " + deviceID 
						+ "\n -- The instance of the MgmtSWPolicyClient object or actionSWPolicyToClient method "
						+ "was not found.",
						infe
				);
			}			
			DeviceStateMessage msg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, swPolicyID, "Invoke action on instance not found" );
			return msg.toString();
		}catch (MBeanException mbe) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + swPolicyID
						+ " For device ID: " + deviceID + "\n -- Failure in the MgmtSWPolicyClient MBean has prevented actionSWPolicyToClient "
						+ "invoke."
						,mbe
				);
			}
			DeviceStateMessage msg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, swPolicyID, "Invoke action MBean related exception." );
			return msg.toString();
	   } catch (MgmtRemoteMBeanProxyException rte) {
			if (log.isErrorEnabled()) {
				log.error("SWPolicyMasterEngine:SWPNotificationProcessor: Cannot action software policy ID: " + swPolicyID
						+ " For device ID: " + deviceID + "\n -- RuntimeException has prevented actionSWPolicyToClient invoke."
						, rte
				);
			}
			DeviceStateMessage msg = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, deviceID, swPolicyID, "RuntimeException prevented actionSWPolicyToClient call" );
			return msg.toString();
	   }	
    	// This is the client's own string on success, which may be null and is then treated as "no
    	// response".
    	return runStatus;    	
	}
    
	/**
	 * Enqueues a device record onto the fifo deferral queue of its device.  This is used to enqueue
	 * deferred devices which are waiting for a device available event.
	 * 
	 * @param device the deferred device record
	 */
	private void enqueueDeferredDev(DeviceSWPolicyRecord device) {
		List devSWPolicyFifo = null;
		// Get the fifo for this device
		synchronized(swPolicyDeferralMap) {
			if (swPolicyDeferralMap.containsKey(device.getDeviceId())) {
				devSWPolicyFifo = (List)swPolicyDeferralMap.get(device.getDeviceId());
				// The contains check keeps a record from being queued twice for the same device.
				if (! devSWPolicyFifo.contains(device) ) {
					devSWPolicyFifo.add(device);
				}			
			} else {
				// Pop in a new queue
				if (log.isTraceEnabled() ) {
					log.trace("enqueueDeferredDev: Created new FIFO for device: " + device.getDeviceId());
				}				
				devSWPolicyFifo = new LinkedList();
				devSWPolicyFifo.add(device);
				// Each device gets its own FIFO. Records are released in the order they were
				// deferred.
				swPolicyDeferralMap.put(device.getDeviceId(), devSWPolicyFifo);
			}
			if (log.isDebugEnabled() ) {
				log.debug("enqueueDeferredDev: Enqueued deferred device record for device: " + device.getDeviceId() + 
						" policy ID: " + device.getPolicyId() +
						" new size: " + devSWPolicyFifo.size());
			}
			}
	}

	/**
	 * Dequeues the first device record from the fifo deferral queue of the device.
	 * 
	 * @param deviceID the ID of the device whose queue will have a device record popped
	 * @return the dequeued device record, <code>null</code> if none is available
	 */
	private DeviceSWPolicyRecord dequeueDeferredDev(String deviceID) {
		List devSWPolicyFifo = null;
		DeviceSWPolicyRecord device = null;
		// Get the fifo for this device
		synchronized (swPolicyDeferralMap) {
			if (swPolicyDeferralMap.containsKey(deviceID)) {
				devSWPolicyFifo = (List)swPolicyDeferralMap.get(deviceID);
				// Fetch the top entry if the list has any entries to pop out
				if ( devSWPolicyFifo.size() > 0) {
					// remove(0) takes the oldest record first.
					device = (DeviceSWPolicyRecord)devSWPolicyFifo.remove(0);
					if (log.isInfoEnabled() ) {
						log.info("Dequeued device record for device: " + deviceID +
								" new size: " + devSWPolicyFifo.size() );
					}
				}
			}
		}
		// May return null
		return device;
	}

	/**
	 * Removes a device queue for this device ID
	 * 
	 * @param deviceID the device whose deferral queue is removed
	 */
	private void clearDeferredDev(String deviceID) {
		// Get the fifo for this device
		synchronized (swPolicyDeferralMap) {
			if (swPolicyDeferralMap.containsKey(deviceID)) {
				// The whole queue for the device is dropped, and those records are not rescheduled
				// from here.
				swPolicyDeferralMap.remove(deviceID);
				if (log.isTraceEnabled() ) {
					log.trace("Cleared deferral map for device: " + deviceID);
				}
			}
		}
	}

	/**
	 * Removes a deferred device record from the deferral queue of its device.
	 * 
	 * @param devRec the record indicating the device to be removed from the queue
	 */
	
	void removeDeferredDevice(DeviceSWPolicyRecord devRec) {
		if (devRec == null || devRec.getDeviceId() == null ) {
			if (log.isInfoEnabled() ) {
				log.info("Not removing null device record");
			}
			return;
		}
		List deviceList = null;
		synchronized (swPolicyDeferralMap) {
			if (swPolicyDeferralMap.containsKey(devRec.getDeviceId())) {
				deviceList = (List)swPolicyDeferralMap.get(devRec.getDeviceId());
				if (deviceList.contains(devRec)) {
					deviceList.remove(devRec);
					if (log.isInfoEnabled() ) {
						log.info("Removed device record, device Id: " + devRec.getDeviceId() +
								" policy: " + devRec.getPolicyId() );
					}
				}else {
					if (log.isInfoEnabled() ) {
						log.info("Deferred device list does not contain device record, " +
								"device Id: " + devRec.getDeviceId() + " policy: " + devRec.getPolicyId());
					}

				}
			} // End contains ID
		} // End Synch
	}

	/**
	 * Attempts to dequeue a throttled device record of the policy and submits it to the invoker queue.
	 * 
	 * @param policyId the ID of the policy
	 */
	private void attemptDequeueThrottledDevice(int policyId) {
		if (log.isTraceEnabled() ) {
			log.trace("Policy: " + policyId);
		}
		DeviceSWPolicyRecord devRec = dequeueThrottledDev(policyId);
		if (devRec != null) {
			if (log.isInfoEnabled() ){
				log.info("Policy: " + policyId + 
						" Resubmitting record for device: " + devRec.getDeviceId() );
			}
			// Submit the device for invocation

			devRec.addPolicyExecMessage("Throttled device dequeued and being submitted for execution");
			// The dequeued record goes straight to the invoker, skipping the timer, and is checked
			// against the throttle count again there.
			invokeRunnable.enqueueObject(devRec);
		} else {
			if (log.isInfoEnabled() ){
				log.info("Policy: " + policyId + " no devices to resubmit");
			}
		}
	}

	/**
	 * Enqueues a throttled device onto this policy's throttle queue.  A throttled device is one whose
	 * policy has reached its throttle count.  The device record waits until a throttle slot is released
	 * by completion, error, deferral or timeout of another device.
	 * 
	 * @param device the device whose policy is being throttled
	 */
	private void enqueueThrottledDev(DeviceSWPolicyRecord device) {
		List throttleList = null;
		// Throttle queues are keyed by the policy ID wrapped in an Integer. The same wrapping is
		// used by every lookup.
		Integer key = new Integer(device.getPolicyId());
		// Get the list for this policy
		synchronized(swPolicyThrottleMap) {
			if (swPolicyThrottleMap.containsKey(key)) {
				throttleList = (List)swPolicyThrottleMap.get(key);
				// The contains check keeps a record from being queued twice on the same policy.
				if (! throttleList.contains(device) ) {
					throttleList.add(device);
				}			
			} else {
				// Pop in a new queue
				if (log.isTraceEnabled() ) {
					log.trace("Created new List for policy: " + device.getPolicyId());
				}				
				throttleList = new LinkedList();
				throttleList.add(device);
				swPolicyThrottleMap.put(key, throttleList);
			}
			if (log.isInfoEnabled() ) {
				log.info("Enqueued throttled device record for device: " + device.getDeviceId() + 
						"policy ID: " + device.getPolicyId() +
						" new size: " + throttleList.size());
			}
			}
	}

	/**
	 * Dequeues FIFO entity, a device record, for this policy
	 * 
	 * @param policyId the ID of the policy
	 * @return a device record to be processed, null if no device is available
	 */

	private DeviceSWPolicyRecord dequeueThrottledDev(int policyId) {
		List throttleList = null;
		DeviceSWPolicyRecord device = null;
		Integer key = new Integer(policyId);		
		// Get the list for this policy
		synchronized (swPolicyThrottleMap) {
			if (swPolicyThrottleMap.containsKey(key)) {
				throttleList = (List)swPolicyThrottleMap.get(key);
				// Fetch the top entry if the list has any entries to pop out
				if (throttleList.size() > 0) {
					// Fetch the top entry
					device = (DeviceSWPolicyRecord)throttleList.remove(0);
					if (log.isInfoEnabled() ) {
						log.info("Dequeued throttled device record for policy: " + policyId +
								" device: " + device.getDeviceId() + " new size: " + throttleList.size());
					}
				} else {
					if (log.isInfoEnabled() ) {
						log.info("No device records in throttle list for policy: " + key);
					}
				}
			}
		}
		return device;
	}

	/**
	 * If the target policy is terminated, the throttle map for the associated policy is cleared
	 * 
	 * @param policyId the ID of the policy being terminated
	 */
	private void clearPolicyThrottleQueue(int policyId) {
		Integer key = new Integer(policyId);
		synchronized (swPolicyThrottleMap) {
			if (swPolicyThrottleMap.containsKey(key)) {
				swPolicyThrottleMap.remove(key);
				if (log.isTraceEnabled() ) {
					log.trace("clearPolicyThrottleQueuev: Cleared throttle queue for policy: " + policyId);
				}
			}
		}
	}

	/**
	 * Called when a device is no longer able to accept any more policies, the device is
	 * silently removed from the throttle lists of all policies
	 * 
	 * @param deviceId the id of the device to be removed.
	 */
	void removeThrottledDevice(String deviceId) {
		if (deviceId == null ) {
			if (log.isInfoEnabled() ) {
				log.info("Not removing null device record");
			}
			return;			
		}
		if (log.isTraceEnabled() ) {
			log.trace("removeThrottledDevice called for device Id: " + deviceId);
		}
		List deviceList = null;
		DeviceSWPolicyRecord devRec = null;
		synchronized(swPolicyThrottleMap) {			
			// The map lock covers the whole scan, and devIter.remove() deletes entries without a
			// concurrent modification error.
			Iterator iter = swPolicyThrottleMap.values().iterator();
			while (iter.hasNext()) {
				deviceList = (List)iter.next();
				Iterator devIter = deviceList.iterator();
				while (devIter.hasNext()) {
					devRec = (DeviceSWPolicyRecord)devIter.next();
					if (deviceId.equals(devRec.getDeviceId())  ) {
						devIter.remove();
						if (log.isInfoEnabled() ) {
							log.info("Removed device record for device: " + devRec.getDeviceId() +
									" policy: " + devRec.getPolicyId() );
						}
					}
				} // While device iter
			} // While policy iter
		}
	}
	
	/**
	 * Removes a throttled device from a policy's throttle queue.
	 * 
	 * @param devRec the device record to remove
	 */
	void removeThrottledDeviceRecord(DeviceSWPolicyRecord devRec) {
		if (devRec == null) {
			if (log.isInfoEnabled() ) {
				log.info("Not removing null device record");
			}
			return;
		}
		if (log.isTraceEnabled() ) {
			log.trace("removeThrottledDeviceRecord called for device with Id: " +
					devRec.getDeviceId() + " policy: " + devRec.getPolicyId());
		}
		List throttleList = null;
		Integer key = new Integer(devRec.getPolicyId());
		synchronized (swPolicyThrottleMap) {
			if (swPolicyThrottleMap.containsKey(key)) {
				throttleList = (List)swPolicyThrottleMap.get(key);
				if (throttleList.contains(devRec)) {
					throttleList.remove(devRec);
					if (log.isInfoEnabled() ) {
						log.info("Removed device record for device: " + devRec.getDeviceId() +
								" policy: " + devRec.getPolicyId());
					}
				}
			}
		}
	}
	
	/**
	 * Called when handling a terminating policy.  The throttle queue of the policy is cleared,
	 * deferred device records are removed from their deferral queue, the current policy mapping
	 * of each device is removed and the client is asked to cancel execution when its agent
	 * version is 3 or greater.
	 * @param history the history of the terminated policy
	 */
	void processTerminatedPolicy(SWPolicyHistory history) {
		if (log.isTraceEnabled() ) {
			log.trace("processTerminatedPolicy called for policy: " + history.getPolicyId() );
		}
		// Clear the throttle queue of this policy
		clearPolicyThrottleQueue(history.getPolicyId());
		// Handle each of the device records
		DeviceSWPolicyRecord devRecs[] = history.getDeviceRecords();
		for (int i =0; i < devRecs.length ; i++){
			// Remove deferred records from the deferral queue
			if (devRecs[i].getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_DEFERRED ) {
				removeDeferredDevice(devRecs[i] );
			}						
			// Remove the device association with this policy as this policy is terminated
			removeCurrentDevicePolicy(devRecs[i].getDeviceId());

			// Call into the client if the agent version is >= 3 to cancel execution
			invokeCancelExecution(devRecs[i], history.getPolicyId());
		    
		}
	} 

	/**
	 * Create the proxy connection to the RemoteServerPoolMBean.
	 * 
	 */
	private void createRemoteServerPoolProxy() {
		if(log.isDebugEnabled() ) {
			log.debug("SWPolicyMasterEngine: createRemoteServerPoolProxy() attempting to connect to RemoteServerPoolMBean.");
		}
		ObjectName remotePoolName = MgmtUtils.getObjectName( mbeanServer, "RemoteServerPool", "masteragent");
		if (remotePoolName != null ) {
			// false means the proxy does not expose notification broadcasting. Calls go through
			// the local MBeanServer.
			remotePoolProxy = MBeanServerInvocationHandler.newProxyInstance(
					mbeanServer, 
					remotePoolName, 
					RemoteServerPoolMBean.class,
					false);
		}
		else {
			if (log.isWarnEnabled()) {
				log.warn("SWPolicyMasterEngine: The RemoteServerPoolMBean is not registered with the MasterAgent MBeanServer");
			}
			return;
		}
	}

	/**
	 * Returns the pooled remote pool proxy to interface with the MBeanServerPool
	 * @return the remote server pool proxy, may be <code>null</code>
	 */
	RemoteServerPoolMBean getRemotePoolProxy() {
		return remotePoolProxy;
	}

	/**
	 * Processes the queued device state notifications.
	 * 
	 */
	private class SWPNotificationProcessor extends RMARunnableQueue {
		public SWPNotificationProcessor() {
			super("SWPolicyMasterEngine-Notification_Processor");
		}
		public void serviceObject(Object obj) {
			// Entries of any other type are ignored.
			if (obj instanceof NotificationQueueEntry) {
				NotificationQueueEntry entry = (NotificationQueueEntry)obj;
				processDeviceNotification(entry.stateMessage, entry.notification);
			}			
		}
	}

	/**
	 * Processes the queued device records, invoking their policy on the device.
	 * 
	 */
	private class SWPInvoker extends RMARunnableQueue {

		public SWPInvoker() {
			super("SWPolicyMasterEngine-Invoker");
		}
		public void serviceObject(Object obj) {
			// Only device records are invoked. Other queued objects are dropped.
			if (obj instanceof DeviceSWPolicyRecord) {
				DeviceSWPolicyRecord devRec = (DeviceSWPolicyRecord)obj;
				if (devRec != null) {
					processActionRequest(devRec);
				}
			}			
		}
	}
	
	/**
	 * Processes the queued device availability indicators.
	 * 
	 */
	private class SWPDeviceAvailableRunnable extends RMARunnableQueue {

		public SWPDeviceAvailableRunnable() {
			super("SWPolicyMasterEngine-DevAvailProcessor");
		}
		public void serviceObject(Object obj) {
			// Only availability entries are handled, and other objects are ignored.
			if (obj instanceof DeviceAvailableQueueEntry) {
				DeviceAvailableQueueEntry indicator = (DeviceAvailableQueueEntry)obj;
				if (indicator != null) {
					processDeviceChange(indicator);
				}
			}			
		}
	}

	/**
	 * Used to convey a device state message and its notification within the internal notification queue
	 *
	 */
	private static class NotificationQueueEntry {		
		private DeviceStateMessage stateMessage = null;
		private MgmtSWPDeviceStateNotification notification = null;
		
		NotificationQueueEntry(DeviceStateMessage stateMessage, MgmtSWPDeviceStateNotification notification) {
			this.stateMessage = stateMessage;
			this.notification = notification;
		}				
	}

	/**
	 * Defines an entry within the device available queue
	 *
	 */
	private static class DeviceAvailableQueueEntry {

		private MgmtDeviceInfo devInfo = null;
		private String deviceId = null;
		private int direction = 0;

		DeviceAvailableQueueEntry(MgmtDeviceInfo devInfo, String deviceId, int direction) {
			this.devInfo = devInfo;
			this.deviceId = deviceId;
			this.direction = direction;
		}				

		MgmtDeviceInfo getDeviceInfo() {
			return devInfo;
		}
		
		String getDeviceId() {
			return deviceId;
		}
		
		int getDirection() {
			return direction;
		}
		
		/**
		 * The text is only used for logging. Unknown directions are ignored by
		 * processDeviceChange.
		 */
		String getDirectionString() {
			switch (direction) {
			case DEVICE_ONLINE :
				return "DEVICE_ONLINE";
			case DEVICE_OFFLINE :
				return "DEVICE_OFFLINE";
			case DEVICE_AVAIL :
				return "DEVICE_AVAIL";
			default :
				return "UNKNOWN";
			}
		}
	}
}
