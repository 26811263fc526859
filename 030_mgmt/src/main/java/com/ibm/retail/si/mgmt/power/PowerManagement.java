/*
 * JMX MBean that picks a PowerMgmtSupport implementation from the device type and checks each
 * requested function against the valid list and the implementation's supported bits. It then hands
 * the function to RMATaskScheduler to run after INVOCATION_DELAY. The caller only learns whether
 * the task was scheduled. Failures in the delayed run are turned into
 * PowerManagementErrorNotification events and broadcast from this MBean. The events use as their
 * source the ObjectName captured in preRegister, so that name is null until the MBean has been
 * registered.
 */
package com.ibm.retail.si.mgmt.power;

import com.ibm.OS4690.FlexosException;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PowerManagement extends NotificationBroadcasterSupport implements PowerManagementMBean, MBeanRegistration {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/** Amount of time to wait before invoking the power management function. */
	static final long INVOCATION_DELAY = 5000;
	
	private static Log log = LogFactory.getLog(PowerManagement.class);
	
	protected PowerMgmtSupport powerImpl = null;
	protected ObjectName objName = null;
	
	/**
	 * Selects the power management implementation for the device type.
	 */
	public PowerManagement(MgmtDeviceInfo agentInfo) {
		
		// Any device type other than 1 or 3 falls through to DefaultPowerMgmtSupport.
		switch (agentInfo.getDeviceType()) {
		
			case 1: // 4690 controller
				powerImpl = new OS4690ControllerPowerMgmtSupport();
				break;
			case 3: // 4690 terminal
				powerImpl = new OS4690TerminalPowerMgmtSupport(agentInfo);
				break;
			default:
				powerImpl = new DefaultPowerMgmtSupport();
		}
		
	}
	
	/**
	 * Protected constructor to provide override value of PowerMgmtSupport.
	 * @param powerImpl instance of PowerMgmtSupport.
	 */
	protected PowerManagement(PowerMgmtSupport powerImpl) {
		// No null check is done here. A null implementation fails later in getSupportedFunctions
		// or invokePowerFunction.
		this.powerImpl = powerImpl; 
	}
		
	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		// Kept as the source of every error notification, and returned unchanged so the server
		// registers under the requested name.
		objName = name;
		return name;
	}
	
	public void postRegister(Boolean registrationDone) {}
	public void preDeregister() throws Exception {}
	public void postDeregister() {}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.power.PowerManagementMBean#getSupportedFunctions()
	 */
	public long getSupportedFunctions() {
		return powerImpl.getSupportedFunctions();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.power.PowerManagementMBean#invokePowerFunction(long)
	 */
	public boolean invokePowerFunction(long function) throws MgmtException{
		// The current time in milliseconds becomes the activation id, which is echoed in any error
		// notification for this request.
		return invokePowerFunction(function, System.currentTimeMillis());
	}
	
	
	/**
	 * Schedules the power function to run after INVOCATION_DELAY.
	 * @param function function to run.
	 * @param activationId power function activation id 
	 * @return returns true if the function was scheduled
	 */
	public boolean invokePowerFunction(long function, long activationId) throws MgmtException{
		// Both checks must pass. The function must equal one entry of POWER_FUNCTIONS, so 0 or a
		// combined 3 is rejected. All of its bits must also be supported, so shutdown (2) against
		// support 3 gives 2 & 3 = 2 and is accepted.
		if(isValidPowerFunction(function) && (powerImpl.getSupportedFunctions() & function) == function){
			
			RMATaskScheduler taskSched = RMATaskScheduler.getInstance();
			// The function runs later on the scheduler's thread, so exceptions from it never reach
			// this caller and are only reported as notifications.
			taskSched.schedule(new PowerMgmtRunnable(powerImpl, function, activationId), INVOCATION_DELAY);

			// True means scheduled, not that the reboot or shutdown succeeded.
			return true;
		}
		else{
			return false;
		}
	}
	
	public static boolean isValidPowerFunction(long function){
		
		for(int i=0;i<POWER_FUNCTIONS.length;i++){
			if(POWER_FUNCTIONS[i] == function){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * PowerMgmtRunnable is used to call the power management functions.
	 */
	private class PowerMgmtRunnable extends RMATimerTask {

		/**
		 * The inner class is non-static, so each task reads the outer objName and sends through
		 * the outer broadcaster.
		 */
		private PowerMgmtSupport impl = null;
		private long function = 0;
		private long activationId = 0;
		
		PowerMgmtRunnable(PowerMgmtSupport impl, long function, long activationId) {
			this.impl = impl;
			this.function = function;
			this.activationId = activationId;
		}
		
		public void run() {
			String[] defaultQualifiers = { "Retail", "base", "mgmt", "power", "invoke", "flexos", "pending" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			String defaultMessageKey = "mgmt.power.invoke.error"; //$NON-NLS-1$

			try {
				impl.invokePowerFunction(function);
			} catch (MgmtException me) {
				Throwable t = me.getCause();

				// The 4690 support classes wrap FlexosException as the cause, and its return code
				// chooses the message key.
				if (t instanceof FlexosException) {
					FlexosException foe = (FlexosException) t;
					switch (foe.getReturnCode()) {
					// For return code -1023, the failure is logged at info and reported with the
					// pending key and just the function as parameter.
					case -1023:
						if (log.isInfoEnabled()) {
							log.info("4690 Power Management Request Delayed"); //$NON-NLS-1$
						}
						String[] qualifiers = {"Retail", "base", "mgmt", "power", "invoke", "flexos", "pending"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
						logSendError(foe, qualifiers, "mgmt.power.invoke.flexos.pending", new String[] { //$NON-NLS-1$
								Long.toString(function)
							});
						break;
					default:
						logSendError(foe, defaultQualifiers, defaultMessageKey, null);
					}
				} else {
					logSendError(me, defaultQualifiers, defaultMessageKey, null);
				}

			} catch (RuntimeException re) {
				// Runtime failures are also caught, so every failure is reported as a notification
				// instead of escaping run().
				logSendError(re, defaultQualifiers, defaultMessageKey, null);
			}
		}

		private void logSendError(Exception e, String[] qualifiers, String msgKey, String[] msgParms) {
			if (log.isWarnEnabled()) {
				log.warn("Error invoking power management function", e); //$NON-NLS-1$
			}

			// Prefers the cause's message. For a wrapped FlexosException, that is the 4690 error
			// text.
			String errMsg = e.getCause() == null ? e.getMessage() : e.getCause().getMessage(); 

			// objName is null if this MBean was never registered.
			PowerManagementErrorNotification errorEvent = new PowerManagementErrorNotification(objName, errMsg, function, activationId);

			errorEvent.setEventQualifiers(qualifiers);
			errorEvent.setMsgKey(msgKey);

			// Without explicit parameters, three are supplied: function, activation id and error
			// text. For example, these are "2", the activation id and the message.
			if (msgParms != null) {
				errorEvent.setMsgParams(msgParms);
			} else {
				String[] params = { Long.toString(function), Long.toString(activationId), errMsg };
				errorEvent.setMsgParams(params);
			}

			// Delivered to listeners added to this PowerManagement MBean.
			sendNotification(errorEvent);
		}
	}

}
