/*
 * Manages software distribution policies on the master agent as a JMX MBean. When it is registered
 * with an MBeanServer it creates and registers a policy history MBean and a policy registry MBean,
 * drops history entries whose policy no longer exists, starts a SWPolicyMasterEngine, and listens
 * to the server delegate for MgmtSWPolicyClient MBeans coming and going. The operations for
 * activating, terminating, reinvoking and deleting device records update the registry and history,
 * persist the history, and then hand the ongoing work to the engine. Notifications from client
 * MBeans are turned into queued engine events. preDeregister undoes the setup in reverse order.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.notifications.MgmtSWPActionRequestNotification;
import com.ibm.retail.si.mgmt.notifications.MgmtSWPDeviceStateNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotificationFilter;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extends NotificationBroadcasterSupport so it can emit device state notifications to its own
 * listeners. As a NotificationListener it receives both the delegate's registration events and the
 * clients' notifications through the one handleNotification method.
 */
public class MgmtSWPolicyMaster extends NotificationBroadcasterSupport 
		implements MgmtSWPolicyMasterMBean, NotificationListener, MBeanRegistration 
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;
	
	/**
	 * Name under which the registry was registered, as returned by the agent's object name
	 * factory. It stays null if the registration step never got that far, and preDeregister then
	 * skips unregistering it.
	 */
	private ObjectName policyRegOn = null;
	/**
	 * Name under which the history was registered. It stays null on early failure, just as
	 * policyRegOn does.
	 */
	private ObjectName policyHistoryOn = null;
	/**
	 * Set at the end of preRegister and used as the source of every notification this MBean
	 * builds. It is null before then.
	 */
	private ObjectName thisObjName = null;
	
	private static Log log = LogFactory.getLog(MgmtSWPolicyMaster.class);	
	/**
	 * Shared with the registry and the engine. cleanPolicyHistory locks on this object while it
	 * edits it.
	 */
	private SWDistHistory policyHistory = null;
	private SWDistPolicyRegistry registry = null;
	private MBeanServer mbeanServer = null;
	private MgmtAgent mgmtAgent = null;
	/**
	 * Proxy to the remote server pool MBean, created lazily on first use by
	 * createRemoteServerPoolProxy and then reused.
	 */
	private RemoteServerPoolMBean remotePoolProxy = null;
	private SWPolicyMasterEngine masterEngine = null;
	// Client connection attempts given to each policy as it is activated; null until set.
	private Integer failedConnectionThreshold = null;
	
	/**
	 * Only stores the agent. Everything that needs the MBeanServer waits until preRegister.
	 */
	public MgmtSWPolicyMaster(MgmtAgent mgmtAgent) throws MgmtException {
		super();
		this.mgmtAgent = mgmtAgent;
	}
	
	/**
	 * @see javax.management.MBeanRegistration#postDeregister()
	 */
	@Override
	public void postDeregister() {
		// NOP
	}

	/**
	 * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
	 */
	@Override
	public void postRegister(Boolean registered) {
		// NOP
	}

	/**
	 * @see javax.management.MBeanRegistration#preDeregister()
	 */
	@Override
	public void preDeregister() throws Exception {		
		// The delegate listener is removed before the engine stops, so no registration
		// notification reaches the engine after it is gone.
		try {
			mbeanServer.removeNotificationListener(
					new ObjectName("JMImplementation:type=MBeanServerDelegate"), this);
		}
		catch (Exception e) {
			// unable to remove listener
		}

		// The engine is stopped next, so it cannot use the history or registry while they are
		// being unregistered below.
		masterEngine.stop();
		// Clearing the reference after stop means the next registration builds a fresh engine
		// rather than restarting this one.
		masterEngine = null;

		// Each unregistration failure is swallowed so that deregistration still goes on to remove
		// the registry and finish.
		if (policyHistoryOn != null) {
			try {
				mbeanServer.unregisterMBean(policyHistoryOn);
			}
			catch (InstanceNotFoundException e) {
				// unable to unregister
			}
			catch (MBeanRegistrationException e) {
				// unable to unregister
			}
			catch (RuntimeException re) {
				// unable to unregister
			}	
		}
		// The reference is cleared even if unregistering failed, so this object no longer holds
		// the history.
		policyHistory = null;
		
		if (policyRegOn != null) {
			try {
				mbeanServer.unregisterMBean(policyRegOn);			
			}
			catch (InstanceNotFoundException e) {
				// unable to unregister
			}
			catch (MBeanRegistrationException e) {
				// unable to unregister
			}
			catch (RuntimeException re) {
				// unable to unregister
			}
		}
		registry = null;
	}

	/**
	 * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer, javax.management.ObjectName)
	 */
	@Override
	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception 
	{
		// The server must be stored first, because both create methods register their MBeans
		// through it.
		mbeanServer = server;		
		
		// The history must exist before the registry, because the registry is built with it and
		// cleanPolicyHistory needs both.
		createPolicyHistory();				
		
		// A MgmtException from either create step leaves preRegister at once. Registration is then
		// refused, and no engine or delegate listener is set up.
		createPolicyRegistry();

		// Cleaning happens before the engine is built, so the engine never sees history for a
		// policy missing from the registry.
		cleanPolicyHistory();
		
		// The engine gets the same registry and history instances as this MBean, so changes made
		// by either are seen by both.
		masterEngine = new SWPolicyMasterEngine(server, this, registry, policyHistory);
		masterEngine.start();
		// The singleton is initialised in two calls: first with the master, registry, history and
		// engine, then with this agent's own device info.
		MgmtSWPolicyRegistryHistory.initializeSingleton(this, registry, policyHistory, masterEngine);
		MgmtSWPolicyRegistryHistory.initializeSingleton(mgmtAgent.getDeviceInfo());
		
		// Listen for notifications from remote mbean servers containing the remote SWPolicyClient.		
		try {
			// The delegate filter can only select by notification type. Filtering by MBean Id is
			// therefore done inside handleNotification.
			NotificationFilterSupport filter = new NotificationFilterSupport();
			filter.enableType(MBeanServerNotification.REGISTRATION_NOTIFICATION);
			filter.enableType(MBeanServerNotification.UNREGISTRATION_NOTIFICATION);
			ObjectName serverDelegate = new ObjectName("JMImplementation:type=MBeanServerDelegate");
			// This listener is added only after the engine has started, so any client registration
			// it reports can be queued straight away.
			server.addNotificationListener(serverDelegate, this, filter, null);
		}
		catch (MalformedObjectNameException mone) {
			// These two failures are only logged. The MBean still registers, but it will not learn
			// of client MBeans coming or going.
			if (log.isWarnEnabled())
				log.warn("MgmtSWPolicyMaster: Malformed ObjectName adding remote listener to MBeanServerDelegate", mone);
		}
		catch (InstanceNotFoundException infe) {
			if (log.isErrorEnabled())
				log.error("MgmtSWPolicyMaster: MBean not found adding remote listener to MBeanServerDelegate", infe);
		}		
		
		// The caller's name is accepted unchanged and kept as the notification source.
		thisObjName = name;
		return name;
	}
	
	/**
	 * A fixed base ObjectName is passed through the agent's object name factory, and the factory's
	 * result replaces it before registration. Every JMX registration failure is logged and
	 * rethrown as MgmtException. policyHistory is already assigned even when registration fails.
	 */
	private void createPolicyHistory() throws MgmtException {
		
		policyHistory = new SWDistHistory(mgmtAgent.getAgentConfiguration());		
		try 
		{			
			policyHistoryOn = new ObjectName ("masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SWDistHistory,Plugin=SWDIST");
									
			// The factory's return value is what gets registered and later unregistered, not the
			// literal name above.
			policyHistoryOn= mgmtAgent.getObjectNameFactory().createObjectName
				(policyHistoryOn, "SWDistHistory", "MGMT", null, null);
			
			mbeanServer.registerMBean(policyHistory, policyHistoryOn);
			if (log.isDebugEnabled())
				log.debug("Registered SWDistHistoryMBean");								
		} 
		catch (MalformedObjectNameException e) 
		{
			String msg = "Malformed SWDistHistoryMBean ObjectName: masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SWDistHistory,Plugin=SWDIST";
			if (log.isWarnEnabled())
				log.warn(msg, e);
			throw new MgmtException(msg, e);
		}
		catch (InstanceAlreadyExistsException e) 
		{
			String msg = "SWDistHistoryMBean instance already exists";
			if (log.isWarnEnabled())
				log.warn(msg, e);
			throw new MgmtException(msg, e);
		} 
		catch (MBeanRegistrationException e) 
		{
			String msg = "Error registering SWDistHistoryMBean";
			if (log.isWarnEnabled())
				log.warn(msg, e);

			throw new MgmtException(msg, e);
		} 
		catch (NotCompliantMBeanException e) 
		{
			String msg = "SWDistHistoryMBean not compliant";
			if (log.isWarnEnabled())
				log.warn(msg, e);

			throw new MgmtException(msg, e);
		}
	}	
	/**
	 * Works like createPolicyHistory but for the registry. The registry receives policyHistory, so
	 * it must be called after createPolicyHistory.
	 */
	private void createPolicyRegistry() throws MgmtException 
	{				
		registry = new SWDistPolicyRegistry(policyHistory,
				mgmtAgent.getAgentConfiguration());
		try 
		{				
			policyRegOn = new ObjectName ("masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SWDistPolicyRegistry,Plugin=SWDIST");
									
			policyRegOn= mgmtAgent.getObjectNameFactory().createObjectName
				(policyRegOn, "SWDistPolicyRegistry", "MGMT", null, null);
			
			mbeanServer.registerMBean(registry, policyRegOn);
			if (log.isDebugEnabled())
				log.debug("Registered SWDistPolicyRegistryMBean");								
		} 
		catch (MalformedObjectNameException e) 
		{
			String msg = "Malformed SWDistPolicyRegistry ObjectName: masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SWDistPolicyRegistry,Plugin=SWDIST";
			if (log.isWarnEnabled())
				log.warn(msg, e);
			throw new MgmtException(msg, e);
		}
		catch (InstanceAlreadyExistsException e) 
		{
			String msg = "SWDistPolicyRegistryMBean instance already exists";
			if (log.isWarnEnabled())
				log.warn(msg, e);
			throw new MgmtException(msg, e);
		} 
		catch (MBeanRegistrationException e) 
		{
			String msg = "Error registering SWDistPolicyRegistryMBean";
			if (log.isWarnEnabled())
				log.warn(msg, e);

			throw new MgmtException(msg, e);
		} 
		catch (NotCompliantMBeanException e) 
		{
			String msg = "SWDistPolicyRegistryMBean not compliant";
			if (log.isWarnEnabled())
				log.warn(msg, e);

			throw new MgmtException(msg, e);
		}
	}
	
	/*
	 * Removes policy history records that no longer have a corresponding policy
	 * in the registry, and persists the history if any were removed.
	 */
	private void cleanPolicyHistory() {
		
		// Set when at least one entry is removed, so the history is written once, and only when it
		// changed.
		boolean persist = false;
		int policyId = 0;							
		// The lock keeps other code that synchronises on the history from changing it while the
		// loop removes entries. The loop walks the array returned before any removal. For example,
		// with histories for policies 3 and 7 and only policy 3 in the registry, the history for 7
		// is removed and one persist follows.
		synchronized(policyHistory) {				
			SWPolicyHistory[] histories = policyHistory.getAllPolicyHistories();
			for (int i=0; i<histories.length; i++) {							
				policyId = histories[i].getPolicyId();								
				
				if (registry.getSWPolicy(policyId) == null) {
					if (log.isDebugEnabled())
						log.debug("Removing history matching policy Id: " + policyId);
					policyHistory.removeHistoryByPolicyId(policyId);
					persist = true;
				}
			}					
		}

		// Persisting happens outside the lock, after the loop ends.
		if (persist)
			policyHistory.persistHistory();		
	}
	
	/**
	 * Sends a device state notification on behalf of the master agent.
	 * @param notification
	 */
	void sendStateNotification(MgmtSWPDeviceStateNotification notification) {
		// Package-private, so it is callable from this package. It forwards a notification the
		// caller has already built, unchanged.
		if (log.isTraceEnabled())
			log.trace("Sending state notification for agent");
		this.sendNotification(notification);		
	}
	
	/**
	 * Sends a device state notification built from the given message and device.
	 */
	void sendStateNotification(DeviceStateMessage devMsg, MgmtDeviceInfo devInf) {
		if (log.isTraceEnabled())
			log.trace("Device State Message: " + devMsg);
		
		// Builds the notification with this MBean's name as its source and the text form of the
		// message as its message.
		MgmtSWPDeviceStateNotification notification =
			new MgmtSWPDeviceStateNotification(thisObjName, devMsg.toString(), devInf);
		
		this.sendNotification(notification);		
	}	

	/**
	 * @see com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMasterMBean#activateSWPolicy(int)
	 */
	@Override
	public void activateSWPolicy(int policyId) throws MgmtException {
		
		// Order matters here: first the checks, then the registry context is saved, then the
		// history is marked committed and saved, then device records are built, and only then is
		// the policy handed to the engine.
		if (log.isDebugEnabled())
			log.debug("Activate SWPolicy: " + policyId);
		
		// Check if matching policy is in draft mode, e.g. can be activated		
		SWPolicy targetPolicy = registry.getSWPolicy(policyId);
		
		if (targetPolicy == null)
			throw new MgmtException("Cannot activate non-existent policy: " + policyId);
		
		if (log.isInfoEnabled()) {
			log.info("Activate Policy: " + targetPolicy.getPolicyID() + 
					" desc: " + targetPolicy.getPolicyDescriptor());
		}
		
		// Only a policy whose context is 0 gets past this check. Any other value throws, and
		// nothing has been changed at that point.
		if (0 != targetPolicy.getContext())
			throw new MgmtException("Cannot activate non-draft policy, context: " + 
					SWDConst.mapPolicyContext(targetPolicy.getContext()) +
					" policy: " + targetPolicy.getPolicyDescriptor() + " Id: " +policyId);
		
		// The threshold overrides the policy's own failure limit only if
		// setFailedConnectionThreshold has been called. Otherwise the policy keeps its value.
		if (failedConnectionThreshold != null)
			targetPolicy.setMaxClientFtpFailures(failedConnectionThreshold.intValue());
		
		// The context is changed and saved to the registry before any history work, so a failure
		// after this point leaves the policy active in the registry.
		targetPolicy.setContext(SWDConst.CONTEXT_ACTIVE);
		
		// Save context state to persistent store
		registry.updateSWPolicy(targetPolicy);
				
		SWPolicyHistoryImpl history = null;
		// An existing history for this policy Id is reused, along with any device records it
		// already holds. Otherwise a new one is added.
		if (policyHistory.getPolicyHistory(policyId) == null) 
		{
			if (log.isDebugEnabled()) {
				log.debug("Creating new SWPolicyHistory for policy: " + 
						targetPolicy.getPolicyID());
			}			
			history = (SWPolicyHistoryImpl)policyHistory.addPolicyHistory(policyId);
		} 
		else 
		{
			if (log.isDebugEnabled()) {
				log.debug("Getting existing SWPolicyHistory for policy: " + 
						targetPolicy.getPolicyID());
			}
			history = (SWPolicyHistoryImpl)policyHistory.getPolicyHistory(policyId);			
		}
		// The history is saved as committed before devices are examined.
		history.setPolicyState(SWDConst.STATE_COMMITTED);
		policyHistory.persistHistory();
	
		// The pool proxy is needed to work out which devices the policy applies to.
		if (remotePoolProxy == null)
			createRemoteServerPoolProxy();		
		
		// Collect the devices this policy applies to
		MgmtDeviceInfo[] devices = targetPolicy.getPolicyApplicationList().
				getApplicableDevices(remotePoolProxy);
		
		if (log.isDebugEnabled()) {
			log.debug("Activate SWPolicy: " + policyId + 
					" number applicable devices: " + devices.length);
		}
		
		// Each applicable device ends one of four ways: recorded as failed with a notification,
		// skipped for lack of a connection, recorded for scheduling, or skipped because no client
		// MBean is registered on it.
		for (int i=0; i<devices.length; i++) 
		{
			// A device of agent type 2 is not contacted. It gets a device record marked failed, a
			// notification carrying the notSupported message key with the master agent's device
			// info as origin, and a history write for each such device.
			if (devices[i].getAgentType() == 2) {
				if (log.isInfoEnabled()) {
					log.info("Cannot distribute to a virtual agent: " + 
							devices[i].getSystemId() + " policy: " + targetPolicy.getPolicyDescriptor() + 
							" Id: " + targetPolicy.getPolicyID());
				}			
				// Record the virtual agent as not supported and notify about it
				DeviceSWPolicyRecord devRec = history.addDeviceRecord(devices[i].getDeviceId());
				devRec.setSwpActioningDevState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
				DeviceStateMessage devStateMsg = DeviceStateMessage.createMessage
					(SWDClientConst.DEVSWPOLICYSTATE_FAILED, devices[i].getDeviceId(),
					policyId, "client.policy.swd.notSupported");
				SWLogMsg[] clientMsgs = { new SWLogMsgImpl("client.policy.swd.notSupported") };
				MgmtSWPDeviceStateNotification notification = 
					new MgmtSWPDeviceStateNotification(thisObjName, devStateMsg.toString(),  mgmtAgent.getDeviceInfo(), clientMsgs, null, null);
				this.sendNotification(notification);
				policyHistory.persistHistory();
			} else {
			
				// Check that there is a connection to the agent
				MBeanServerConnection connection = remotePoolProxy.getServer(devices[i].getSystemId());
				
				// A device with no pool connection gets no record, so the engine will not schedule
				// it for this activation.
				if (connection == null) 
				{
					if (log.isInfoEnabled()) {
						log.info("No MBeanServerConnection for agent: " + devices[i].getSystemId());									
					}
				} 
				else 
				{
					// Only agents with a registered MgmtSWPolicyClient get a device record
					if (MgmtUtils.isMBeanRegisteredById(connection, "*", "MgmtSWPolicyClient")) 
					{
						if (log.isInfoEnabled()) {
							log.info("Adding DeviceSWPolicyRecord for agent: " + devices[i].getSystemId()
									+ " policy: " + targetPolicy.getPolicyDescriptor() +
									" Id: " + targetPolicy.getPolicyID());
						}					
						// Only this path adds a device record without setting a state. The engine
						// then schedules it from the history passed below.
						history.addDeviceRecord(devices[i].getDeviceId());					
					} 
					else 
					{
						if (log.isInfoEnabled()) {
							log.info("Agent: " + devices[i].getSystemId() + " does not apply to policy: " + 
								targetPolicy.getPolicyDescriptor() + " Id: " + targetPolicy.getPolicyID());
						}
					}
				}
			}
		}
		
		// The engine receives the history after all device records for this activation have been
		// added.
		masterEngine.scheduleSWPolicy(targetPolicy, history);		
	}

	/**
	 * @see com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMasterMBean#terminateSWPolicy(int)
	 */
	@Override
	public void terminateSWPolicy(int policyId) throws MgmtException {
		if (log.isDebugEnabled())
			log.debug("Terminate SWPolicy: " + policyId);
		
		// Check if active policy with this Id exists, otherwise cannot terminate it		
		SWPolicy targetPolicy = registry.getSWPolicy(policyId);
		
		if (targetPolicy == null)
			throw new MgmtException("Cannot terminate non-existent policy: " + policyId);
		
		if (log.isInfoEnabled()) {
			log.info("Terminate Policy: " + targetPolicy.getPolicyID() + 
					" desc: " + targetPolicy.getPolicyDescriptor());
		}
				
		// A policy whose context is not 1 is left as it is. The method logs and returns without
		// throwing, unlike the missing-policy case above.
		if (1 != targetPolicy.getContext()) 
		{
			if (log.isInfoEnabled()) {
				log.info("Cannot terminate non-active policy, context: " + 
						SWDConst.mapPolicyContext(targetPolicy.getContext()) +
						" policy: " + targetPolicy.getPolicyDescriptor() + " Id: " + policyId);
			}
			return;
		}
	
		// The new context is saved to the registry before the history is touched.
		targetPolicy.setContext(SWDConst.CONTEXT_INACTIVE);
		
		// Save context state to persistent store
		registry.updateSWPolicy(targetPolicy);
				
		SWPolicyHistoryImpl history = null;
		if (policyHistory.getPolicyHistory(policyId) == null) 
		{
			if (log.isDebugEnabled()) {
				log.debug("Terminate Policy: Creating new SWPolicyHistory for policy: " + 
						targetPolicy.getPolicyID());
			}											
			history = (SWPolicyHistoryImpl)policyHistory.addPolicyHistory(policyId);
		} 
		else 
		{
			if (log.isDebugEnabled()) {
				log.debug("Terminate Policy: Getting existing SWPolicyHistory for policy: " + 
						targetPolicy.getPolicyID());
			}
			history = (SWPolicyHistoryImpl)policyHistory.getPolicyHistory(policyId);
		}
		
		// The history state is refreshed before it is examined, so the decision below uses current
		// device states.
		history.refreshHistoryState();
		
		// A policy that has not started yet is marked as terminated right away
		if (history.getPolicyState() == SWDConst.STATE_UNKNOWN ||
				history.getPolicyState() == SWDConst.STATE_COMMITTED ||
				history.getPolicyState() == SWDConst.STATE_UNCOMMITTED) 
			history.setPolicyState(SWDConst.STATE_ESTAB_CLEAN);
		
		policyHistory.persistHistory();
		
		// The history is persisted before the engine processes the termination.
		masterEngine.processTerminatedPolicy(history);
	}

	/**
	 * Delete any DeviceSWPolicyRecord in a non running state.
	 * 
	 * @see com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMasterMBean
	 *   #deleteDeviceRecord(int, java.lang.String)
	 */
	@Override
	public boolean deleteDeviceRecord(int policyId, String deviceId) 
	{
		if (log.isInfoEnabled())
			log.info("deleteDeviceRecord: policy: " + policyId + " device: " + deviceId);
		
		// A null device Id returns false before any lookup. The other false results are a missing
		// history, a missing record, and a record that is running or staged.
		if (deviceId == null) 
			return false;		
		
		
		// Check to see if latest history for policy id has a device entry matching device Id
		//   and properly remove it from any underlying timer notifications
		SWPolicyHistoryImpl history = (SWPolicyHistoryImpl)
			policyHistory.getPolicyHistory(policyId);
		
		// This means there are no outstanding device histories for the policy id
		if (history == null) {
			if (log.isInfoEnabled())
				log.info("deleteDeviceRecord: No SWPolicyHistory found for policy ID: " 
						+ policyId);
			return false;
		}
	
		DeviceSWPolicyRecord devRec = history.getDeviceRecord(deviceId);
		
		// Just log that there was none and leave
		if (devRec == null) {
			if (log.isInfoEnabled())
				log.info("deleteDeviceRecord: No device record found for device ID: " 
						+ deviceId);
			return false;
		}
		
		// Remove the timer notification of a device that is waiting to be scheduled
		if (devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED) {
			if (log.isInfoEnabled())
				log.info("deleteDeviceRecord: Unscheduling device: " + devRec.getDeviceId() + 
						" policy: " + devRec.getPolicyId());
			masterEngine.unscheduleTimerNotification(devRec.timerNotificationId);		
		} else if (devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_DEFERRED) {
			masterEngine.removeDeferredDevice(devRec);
			masterEngine.removeThrottledDeviceRecord(devRec);
		} else if ((devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_RUNNING) || 
				(devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_STAGED)) {
			// If an attempt is made to delete a running DeviceSWPolicyRecord, don't allow it
			if (log.isInfoEnabled())
				log.info("deleteDeviceRecord: Cannot delete device record that is in the RUNNING state, device: " +
						deviceId + " policy: " + policyId);
			return false;
		}
		
		// Finally, remove the history entries
		history.removeDeviceRecord(deviceId);
		
		policyHistory.persistHistory();
		return true;
	}

	/**
	 * @see com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMasterMBean#setFailedConnectionThreshold(java.lang.String)
	 */
	@Override
	public void setFailedConnectionThreshold(String threshold) {
		// A null threshold makes trim throw NullPointerException, and text that is not an integer
		// makes parseInt throw NumberFormatException. For example, " 3 " becomes 3, while "0" is
		// rejected below.
		int attempts = Integer.parseInt(threshold.trim());
		// One is the least accepted value, as for SWPolicy.setMaxClientFtpFailures.
		if (attempts < 1)
			throw new IllegalArgumentException("Failed connection threshold must be 1 or greater: " + threshold);
		// Only policies activated after this call pick up the value. Policies that are already
		// active keep their limit.
		failedConnectionThreshold = new Integer(attempts);
	}

	/**
	 * @see com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMasterMBean#reinvokeDevice(int, java.lang.String)
	 */
	@Override
	public boolean reinvokeDevice(int policyId, String deviceId) {
		if (log.isDebugEnabled())
			log.debug("reinvokeDevice: device: " + deviceId + " policy: " + policyId);
		
		// Like deleteDeviceRecord, this returns false when there is no device Id, no policy, no
		// history or no record. It also returns false when the policy is not in context 1.
		if (deviceId == null) 
			return false;
		
		// Check if policy id exists and is active
		SWPolicy targetPolicy = registry.getSWPolicy(policyId);
		
		if (targetPolicy == null) {
			if (log.isInfoEnabled())
				log.info("Cannot reinvoke a non-existent policy: " + policyId);
			return false;
		}		
				
		if (log.isInfoEnabled()) {
			log.info("reinvokeDevice: device: " + deviceId + " policy: " + targetPolicy.getPolicyID() + 
					" desc: " + targetPolicy.getPolicyDescriptor());
		}				
		
		if (1 != targetPolicy.getContext()) 
		{
			if (log.isWarnEnabled()) {
				log.warn("Cannot reinvoke a device on a non-active policy, context: " + 
						SWDConst.mapPolicyContext(targetPolicy.getContext()) +
						" policy: " + targetPolicy.getPolicyDescriptor() + " Id: " + policyId);
			}
			return false;
		}
				
		// Check to see if latest history for policy id has a device entry matching device Id
		SWPolicyHistoryImpl history = (SWPolicyHistoryImpl)
			policyHistory.getPolicyHistory(policyId);
		
		// This means there are no outstanding device histories for the policy id
		if (history == null) {
			if (log.isInfoEnabled())
				log.info("reinvokeDevice: No SWPolicyHistory found for policy ID: " + policyId);
			return false;
		}
		
		DeviceSWPolicyRecord devRec = history.getDeviceRecord(deviceId);
	
		// Just log that there was none and leave
		if (devRec == null) {
			if (log.isInfoEnabled())
				log.info("reinvokeDevice: No current device record found for device ID: " + deviceId);
			return false;
		}
				
		// A scheduled device is left untouched. A deferred device is pulled from the engine's
		// deferred and throttled sets first. Running and staged devices are refused. Any other
		// state falls through and is reset.
		if (devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED) {
			if (log.isTraceEnabled())
				log.trace("reinvokeDevice: Ignoring already scheduling device: " + devRec.getDeviceId() + 
						" policy: " + devRec.getPolicyId());			
			return false; // Do nothing for a scheduling device
		} else if (devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_DEFERRED) {
			masterEngine.removeDeferredDevice(devRec);
			masterEngine.removeThrottledDeviceRecord(devRec);
		} else if ((devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_RUNNING) || 
				(devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_STAGED)) {
			// A running DeviceSWPolicyRecord cannot be reinvoked
			if (log.isInfoEnabled())
				log.info("reinvokeDevice: Cannot delete device record that is in the " +
						SWDClientConst.mapSwpfileDnldState(devRec.getDeviceState()) + 
						" state, device: " + deviceId + " policy: " + policyId);
			return false;
		}
		
		// The device is reset to staged, with both file downloads pending, so that the engine runs
		// the whole distribution again for this device.
		devRec.setSwpActioningDevState(SWDClientConst.DEVSWPOLICYSTATE_STAGED);
		devRec.setPolicyResFileDownloadState(SWDClientConst.SWP_FILEDNLD_STATE_PENDING);
		devRec.setPolicyXMLFileDownloadState(SWDClientConst.SWP_FILEDNLD_STATE_PENDING);
		devRec.addPolicyExecMessage("Reinvoking policy on device: " + devRec.getDeviceId());		
		
		// Schedule the device at the policy's scheduled time
		masterEngine.scheduleDevice(devRec, targetPolicy, 
				targetPolicy.getPolicyScheduledTimeStamp());
		
		return true;
	}

	/**
	 * @see javax.management.NotificationListener#handleNotification(javax.management.Notification, java.lang.Object)
	 */
	@Override
	public void handleNotification(Notification notification, Object handback) 
	{				
		/* Deal with a client registration notification */
		if ((notification.getType().equals(
				MBeanServerNotification.REGISTRATION_NOTIFICATION)) && 
				(notification instanceof MBeanServerNotification))
		{							
			ObjectName newMBean = ((MBeanServerNotification)notification).getMBeanName();
									
			// The NotificationFilterSupport on the MBeanServerDelegate doesn't provide this
			String id = newMBean.getKeyProperty("Id");
			// Delegate events for every other MBean end here, because the filter passed them on by
			// type alone.
			if (!"MgmtSWPolicyClient".equals(id))
				return;
					
			if (log.isDebugEnabled()) {
				log.debug("MgmtSWPolicyMaster: MBeanServerNotification received, " +
						"mbean:, " + newMBean.getCanonicalName());
			}
			
			// Listen for device state and action request notifications from the client MBean
			String[] swPNotifTypes = new String[] { 											
					MgmtSWPDeviceStateNotification.class.getName(), 
					MgmtSWPActionRequestNotification.class.getName() };
										
			RtlNotificationFilter swPolicyClientFilter = new RtlNotificationFilter(swPNotifTypes);			
			try 
			{
				// Subscribing to the new client MBean with a filter on these two notification
				// class names is what later delivers them to the third and fourth branches. A
				// failure is logged, but the device is still queued as online.
				mbeanServer.addNotificationListener(newMBean, this, swPolicyClientFilter, null);
			} 
			catch (InstanceNotFoundException infe) 
			{
				if (log.isWarnEnabled())
					log.warn("MgmtSWPolicyMaster: MBean not found while adding the " +
							"MgmtSWPolicyMasterMBean as a notification listener to " +
							"the remote MgmtSWPolicyClient", infe);	
			}
			catch (Exception e)
			{
				log.error(e.getMessage(), e);
			}
						
			// Get MgmtDeviceInfo from where the MBean has been registered
			MgmtDeviceInfo devInfo = null;
			
			// A client in the masteragent domain runs locally, so the agent's own device info is
			// used. Otherwise the SystemId key of the MBean name is looked up in the remote pool.
			if ("masteragent".equals(newMBean.getDomain())) {
				// Local client, get MgmtDeviceInfo from agent directly
				devInfo = mgmtAgent.getDeviceInfo();
			} else {
				// Remote mbean server, retrieve devinfo from the remote server pool
				String sysId = newMBean.getKeyProperty("SystemId");
				if (log.isInfoEnabled()) {
					log.info("MgmtSWPolicyMaster: Found new MgmtSWPolicyClient MBean on agent: " +
						sysId);
				}
				if (remotePoolProxy == null)
					createRemoteServerPoolProxy();
				
				devInfo = remotePoolProxy.getDevInfo(sysId);						
			}
			
			// If no device info is found, nothing is queued for this registration.
			if (devInfo == null) {
				if (log.isDebugEnabled())
					log.debug("Device information is null for agent");					
			} else {
				masterEngine.queueDeviceAvailibility(devInfo, devInfo.getDeviceId(), SWPolicyMasterEngine.DEVICE_ONLINE);
			}				
		} 		
		/* Deal with client unregistration notification */
		else if ((notification.getType().equals(
				MBeanServerNotification.UNREGISTRATION_NOTIFICATION)) && 
				(notification instanceof MBeanServerNotification)) 
		{			
			ObjectName newMBean = ((MBeanServerNotification)notification).getMBeanName();
			// The NotificationFilterSupport on the MBeanServerDelegate doesn't provide this
			String id = newMBean.getKeyProperty("Id");
			if (!"MgmtSWPolicyClient".equals(id))
				return;
			
			if (log.isDebugEnabled())
				log.debug("SWPolicyClientMBean unregistered: " + newMBean);
			
			MgmtDeviceInfo devInfo = null;
			String deviceId = null;
			
			// For a local client the device Id comes from the agent. For a remote one it comes
			// from the MBean name's DeviceId key.
			if ("masteragent".equals(newMBean.getDomain())) {
				// Local client, get MgmtDeviceInfo from agent directly
				devInfo = mgmtAgent.getDeviceInfo();
				deviceId = devInfo.getDeviceId();
			} else {
				// Remote mbean server, retrieve devinfo from the remote server pool
				String sysId = newMBean.getKeyProperty("SystemId");
				deviceId = newMBean.getKeyProperty("DeviceId");
				if (log.isInfoEnabled()) {
					log.info("MgmtSWPolicyMaster: MgmtSWPolicyClient MBean unregistered on agent: " +
						sysId);
				}
				if (remotePoolProxy == null)
					createRemoteServerPoolProxy();
				
				devInfo = remotePoolProxy.getDevInfo(sysId);						
			}
			
			if (log.isDebugEnabled())
				log.debug("Enqueuing DEVICE_OFFLINE for agent: " + deviceId);
			// DEVICE_OFFLINE is queued even when the pool returns null device info for a remote
			// client, because the device Id comes from the MBean name.
			masterEngine.queueDeviceAvailibility(devInfo, deviceId, SWPolicyMasterEngine.DEVICE_OFFLINE);
		} 
		/* Deal with a request for the client to perform an action */
		else if (notification instanceof MgmtSWPActionRequestNotification)
		{
			MgmtSWPActionRequestNotification actNot = (MgmtSWPActionRequestNotification)notification;
			MgmtDeviceInfo devInfo = actNot.getOriginatingDevice();
		
			if (log.isDebugEnabled()) {
				log.debug("MgmtSWPolicyMaster: MgmtSWPActionRequestNotification received, " +
						"agent: " + ((devInfo == null) ? "null" : devInfo.getSystemId()));
			}	
			
			// A request without an originating device cannot be matched to a device, so it is only
			// logged.
			if (devInfo == null)
			{
				if (log.isErrorEnabled())
					log.error("MgmtSWPolicyMaster: MgmtSWPActionRequestNotification "
						+ "MgmtDeviceInfo is null (source unknown).");
			}
			else 
			{
				masterEngine.queueDeviceAvailibility(devInfo, devInfo.getDeviceId(), SWPolicyMasterEngine.DEVICE_AVAIL);
			}
		}		
		/* Deal with a device state notification */
		else if (notification instanceof MgmtSWPDeviceStateNotification)
		{		
			MgmtSWPDeviceStateNotification compNot = 
				(MgmtSWPDeviceStateNotification)notification;
			MgmtDeviceInfo devInfo = compNot.getOriginatingDevice();
			
			if (log.isDebugEnabled()) {
				log.debug("MgmtSWPolicyMaster: MgmtSWPDeviceStateNotification received, " +
					"agent: " + ((devInfo == null) ? "null" : devInfo.getSystemId()));
			}
			
			if (devInfo == null)
			{
				if (log.isErrorEnabled())
					log.error("MgmtSWPolicyMaster: MgmtSWPDeviceStateNotification "
						+ "MgmtDeviceInfo is null (source unknown).");
			}
			else 
			{
				String message = compNot.getMessage();
				
				if (log.isDebugEnabled()) {
					// The user data is cast to String only when debug logging is on, and only for
					// the log line.
					String userData = (String)compNot.getUserData();
					log.debug("MgmtSWPolicyMaster: Device: " + userData + " State and completion code: " 
							+ message);
				}							
				
				// The raw message text is parsed into a DeviceStateMessage. The engine receives it
				// together with the original notification.
				DeviceStateMessage notifyEntry = new DeviceStateMessage(message);
				
				// Enqueue the notification entry for processing. After this point
				//   only the engine deals with processing the state change.
				masterEngine.queueDevActionNotification(notifyEntry, compNot);												
			}
		} 
		else 
		{
			if (log.isTraceEnabled())
				log.trace("MgmtSWPolicyMaster: Ignoring notification of type: " +
						notification.getType());
		}
	}
	
	/**
	 * Looks up the RemoteServerPool MBean by name and wraps it in a RemoteServerPoolMBean proxy.
	 * It is called lazily from activateSWPolicy and from both registration branches of
	 * handleNotification.
	 */
	private void createRemoteServerPoolProxy() 
	{
		if (log.isInfoEnabled())
			log.info("SWPolicyMaster attempting to connect to RemoteServerPoolMBean");
		
		remotePoolProxy = (RemoteServerPoolMBean)MgmtUtils.createMBeanProxy(
				mbeanServer, "RemoteServerPool", RemoteServerPoolMBean.class);					
	}	
}
