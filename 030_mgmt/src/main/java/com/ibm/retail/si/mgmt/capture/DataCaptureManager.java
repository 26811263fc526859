package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFilenameFilter;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.notifications.DataCaptureNotification;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotificationFilter;
import com.ibm.retail.si.mgmt.policies.PolicyApplicationList;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.RMARunnableQueue;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;
import com.ibm.retail.si.mgmt.xfer.FileTransferConnection;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;
import com.ibm.retail.si.mgmt.xfer.FileTransferManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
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
 * This MBean manages data captures. A capture can be invoked via a 
 * policy invocation request or it can be unsolicited - initiated by a capture MBean on
 * another device.
 * <p>
 * When registered, DataCaptureManager registers the supporting MBeans - DataCapturePolicyRegistryMBean
 * and DataCaptureHistoryMBean - and listens for capture notifications from the notification
 * control MBean and for MBean registrations from the MBean server delegate. Capture
 * notifications are dispatched to the proper components to be handled and the capture
 * records in the history are updated as they are processed.
 */
public class DataCaptureManager extends NotificationBroadcasterSupport
		implements DataCaptureManagerMBean, NotificationListener, MBeanRegistration {

	public static final java.lang.String COPYRIGHT = Version.IBM_COPYRIGHT;
	
    //---------------------------------------------------------
    //  Private Instance Variable Declarations
    //---------------------------------------------------------
	private MBeanServer							mbs							= null;
	private ObjectName							thisObjName					= null;
	private MgmtAgentConfiguration				agentConfig					= null;
	
	
	// Configuration
    private int									historyDeletionThreshold	= DEFAULT_HISTORY_DELETION_THRESHOLD;			// in days
    private long								initXferRetryPeriod			= DEFAULT_INIT_XFER_RETRY_TIME;		// 15 seconds
    private long								maxXferRetryPeriod			= DEFAULT_MAX_XFER_RETRY_TIME;	// 10 minutes 
    private ObjectName 							notifCtrlName				= null;
    private ObjectName							policyRegOn					= null;
    private ObjectName							capHistoryOn				= null;
	private DataCapturePolicyRegistry			policyRegistry 				= null;
	private DataCaptureHistory					captureHistory 				= null;
	private CaptureFileProcessor				fileProcessor				= null;
	private RemoteServerPoolMBean				remotePoolProxy				= null;
	

    
    // Task Scheduler
	private static RMATaskScheduler 			timer 						= null;
    private CaptureInvocationRunnable        	currentRunnable 			= null;
    private FileTransferRunnable				currentFileTransfer			= null;
    private Map									cleanupList					= null;

    private static Log 							log 						= LogFactory.getLog(DataCaptureManager.class);
    
	// Configuration Parameters
    public static final String					CONFIG_PROP_HISTORY_DELETION_THRESHOLD 			= "com.ibm.retail.si.mgmt.capture.historyDeletionThreshold";
    public static final String					CONFIG_PROP_INIT_XFER_RETRY_TIME						= "com.ibm.retail.si.mgmt.capture.initXferRetryPeriod";
    public static final String					CONFIG_PROP_MAX_XFER_RETRY_TIME							= "com.ibm.retail.si.mgmt.capture.maxXferRetryPeriod";
    protected static final String				CONFIG_PROP_XFER_IMPL_OVERRIDE							= "com.ibm.retail.si.mgmt.capture.xferImpl";
     
    static final int      	DEFAULT_HISTORY_DELETION_THRESHOLD = 1;           	// 1 day;
    static final long     	DEFAULT_INIT_XFER_RETRY_TIME       = 15*1000;     	// 15 seconds (in millis)
    static final long		MIN_XFER_RETRY_TIME					= 15*1000;		// 15 seconds (in millis)
	static final long     	DEFAULT_MAX_XFER_RETRY_TIME        = 10*60*1000;  	// 10 minutes (in millis)
	  
    // Garbage collect history at this frequency of 1 hr
    static final long      	HISTORY_CLEANUP_FREQUENCY        = 3600000;

    //---------------------------------------------------------
    //  Public Constructor
    //---------------------------------------------------------
    /**
     * Constructor
     * <p>
     * @param agentConfig	<code>MgmtAgentConfiguration</code> to be used for this instance.
     * @throws IllegalArgumentException if agentConfig is null
     */
    public DataCaptureManager(MgmtAgentConfiguration agentConfig) throws MgmtException {
    	this(agentConfig, null);
    }
    
    /**
     * Constructs a new <code>DataCaptureManager</code> instance.
     * 
     * @param agentConfig <code>MgmtAgentConfiguration</code> object containing management configuration.
     * @param fileProc <code>CaptureFileProcessor</code> implementation to be used for managing capture files.
     * If this parameter is null the default implementation will be used.
     * @throws IllegalArgumentException if <code>agentConfig</code> argument is null.
     */
    DataCaptureManager(MgmtAgentConfiguration agentConfig, CaptureFileProcessor fileProc) throws MgmtException 
    {
    	super();
    	
    	// We must at least have an agent configuration.
    	if ( agentConfig == null ) {
    		throw new IllegalArgumentException("Agent configuration cannot be null");
    	}
    	this.agentConfig = agentConfig;
    	
    	// Set configuration parameters seeded in agentConfig.
		if ( agentConfig.containsKey(CONFIG_PROP_HISTORY_DELETION_THRESHOLD) ) {
			// A non-numeric value or one rejected by the setter is logged and the default field
			// value is kept. The setter also writes the value back to the configuration.
			try {
				setHistoryDeletionThreshold( Integer.parseInt( agentConfig.getProperty(CONFIG_PROP_HISTORY_DELETION_THRESHOLD) ) );				
			} catch ( NumberFormatException e) {				
				if ( log.isInfoEnabled() ) {
					log.info("Illegal value: " + agentConfig.getProperty(CONFIG_PROP_HISTORY_DELETION_THRESHOLD) + " using default");
				}				
			} catch ( IllegalArgumentException iae ) {
				if ( log.isInfoEnabled() ) {
					log.info("Illegal value: " + agentConfig.getProperty(CONFIG_PROP_HISTORY_DELETION_THRESHOLD) + " using default");
				}
			}

		}
		
		if ( agentConfig.containsKey(CONFIG_PROP_INIT_XFER_RETRY_TIME) ) {
			try {
				setInitTransferRetryPeriod( Long.parseLong( agentConfig.getProperty(CONFIG_PROP_INIT_XFER_RETRY_TIME)) );				
			} catch ( NumberFormatException e) {				
				if ( log.isInfoEnabled() ) {
					log.info("Illegal value: " + agentConfig.getProperty(CONFIG_PROP_INIT_XFER_RETRY_TIME) + " using default");
				}				
			} catch ( IllegalArgumentException iae ) {
				if ( log.isInfoEnabled() ) {
					log.info("Illegal value: " + agentConfig.getProperty(CONFIG_PROP_INIT_XFER_RETRY_TIME) + " using default");
				}
			}
		}

		// This is set after the initial period, because setMaxTransferRetryPeriod() compares
		// against the initial period already loaded.
		if ( agentConfig.containsKey(CONFIG_PROP_MAX_XFER_RETRY_TIME) ) {
			try {
				setMaxTransferRetryPeriod( Long.parseLong( agentConfig.getProperty(CONFIG_PROP_MAX_XFER_RETRY_TIME)) );				
			} catch ( NumberFormatException e) {				
				if ( log.isInfoEnabled() ) {
					log.info("Illegal value: " + agentConfig.getProperty(CONFIG_PROP_MAX_XFER_RETRY_TIME) + " using default");
				}				
			} catch ( IllegalArgumentException iae ) {
				if ( log.isInfoEnabled() ) {
					log.info("Illegal value: " + agentConfig.getProperty(CONFIG_PROP_MAX_XFER_RETRY_TIME) + " using default");
				}
			}
		}

		if ( fileProc != null ) {
			this.fileProcessor = fileProc;
		} else {
			this.fileProcessor = new CaptureFileProcessorImpl();
		}
		
		// The cleanup counts are accessed only through the synchronized add and remove methods.
		this.cleanupList = new HashMap();
    }

    //-------------------------------------------------
    // Protected Methods
    //-------------------------------------------------
    /**
     * Returns the <code>DataCapturePolicyRegistry</code> instance managed by this object.
     * @return null if a policy registry has not yet been created by this object,
     * otherwise returns the <code>DataCapturePolicyRegistry</code> instance currently
     * managed by this object.
     */
    protected DataCapturePolicyRegistry getPolicyRegistry() {
    	return policyRegistry;
    }
    
    //-------------------------------------------------
    // DataCaptureMBean Accessors & Mutators
    //-------------------------------------------------
    /**
     * @return historyDeletionThreshold the historyDeletionThreshold to get
     */
    public int getHistoryDeletionThreshold()
    {
        return historyDeletionThreshold;
    }

    /**
     * @param numDays - the historyDeletionThreshold to set
     */
    public void setHistoryDeletionThreshold(int numDays)
    {
        // The threshold must be at least one day.
        if ( numDays < 1 ) {
        	throw new IllegalArgumentException("Invalid value: " + numDays);        	
        }

        this.historyDeletionThreshold = numDays;
        // The new value is written to the agent configuration, so it is reused as the constructor
        // seed after a restart. A failed persist is only logged, and the value stays in effect in
        // memory.
        agentConfig.setProperty(CONFIG_PROP_HISTORY_DELETION_THRESHOLD, Integer.toString(historyDeletionThreshold));
        try {
			agentConfig.persist();
		} catch (MgmtException e) {
			if ( log.isWarnEnabled() ) {
				log.warn( "Errors occurred persisting agent configuration", e);					
			}
		}
    }

    /**
     * @return initXferRetryPeriod the initXferRetryPeriod to get
     */
    public long getInitTransferRetryPeriod()
    {
        return initXferRetryPeriod;
    }

    /**
     * @param millis - the initXferRetryPeriod to set
     */
    public void setInitTransferRetryPeriod(long millis)
    {
        // The initial retry period must be at least 15 seconds.
        if ( millis < MIN_XFER_RETRY_TIME ) {
        	throw new IllegalArgumentException("Invalid value: " + millis + ", must be greater than or equal to " + MIN_XFER_RETRY_TIME);        	
        }

        this.initXferRetryPeriod = millis;
        agentConfig.setProperty(CONFIG_PROP_INIT_XFER_RETRY_TIME, Long.toString(initXferRetryPeriod));
        try {
			agentConfig.persist();
		} catch (MgmtException e) {
			if ( log.isWarnEnabled() ) {
				log.warn( "Errors occurred persisting agent configuration", e);					
			}
		}
    }

    /**
     * @return maxXferRetryPeriod the maxXferRetryPeriod to get
     */
    public long getMaxTransferRetryPeriod()
    {
        return maxXferRetryPeriod;
    }

    /**
     * @param millis - the maxXferRetryPeriod to set
     */
    public void setMaxTransferRetryPeriod(long millis)
    {
        // The maximum is checked only against the current initial period. Raising the initial
        // period later does not re-check the maximum.
        if ( millis < initXferRetryPeriod ) {
        	throw new IllegalArgumentException("Invalid value: " + millis + ", must be greater than or equal to " + initXferRetryPeriod);        	
        }

        this.maxXferRetryPeriod = millis;
        agentConfig.setProperty(CONFIG_PROP_MAX_XFER_RETRY_TIME, Long.toString(maxXferRetryPeriod));
        try {
			agentConfig.persist();
		} catch (MgmtException e) {
			if ( log.isWarnEnabled() ) {
				log.warn( "Errors occurred persisting agent configuration", e);					
			}
		}
    }

    /**
     * Returns the absolute path name of the data capture bundle directory.
     * 
     * @return a String representing the absolute path name of the data capture bundle directory,
     * or null if there is no capture bundle directory.
     */
    public String getCaptureBundleDirectory() {
    	RMAFile captureDirFile = fileProcessor.getCaptureBundleDirectory();
    	if ( captureDirFile != null ) {
    		return captureDirFile.getAbsolutePath();
    	}
    	return null;
    }
    
	/**
	 * Returns the absolute paths of the completed capture bundle (.zip) files in the
	 * capture bundle directory.
	 * 
	 * @return a String[] of absolute path names of completed capture file bundles, or null
	 * if there is no capture bundle directory or it cannot be listed.
     */
    public String[] getCompletedCaptureFiles() {
		RMAFile captureDirFile = fileProcessor.getCaptureBundleDirectory();
		if ( captureDirFile != null ) {
			final RMAFile finalCaptureDirFile = captureDirFile;
			RMAFile[] captureFiles = captureDirFile.listFiles( new RMAFilenameFilter() {
				public boolean accept(RMAFile dir, String name) {
					if ( log.isTraceEnabled() ) {
						log.trace("Dir: " + dir + " name: " + name);
					}
					// Only .zip files directly in the bundle directory are listed. The test
					// ignores case, so ".ZIP" files are listed too.
					if ( ( finalCaptureDirFile.equals(dir) ) && (name.toLowerCase().endsWith( ".zip" )) ) {
						return true;
					}
					return false;
				}
			});
			
			if ( captureFiles != null ) {
				String[] fileList = new String[captureFiles.length];
				for ( int i = 0; i < captureFiles.length; i++ ) {
					fileList[i] = captureFiles[i].getAbsolutePath();
				}
				return fileList;
			}
		}
		return null;
	}
	
	/**
	 * Stops a capture policy. A capture policy can only be stopped if it is in the ACTIVE state.
	 * The policy and its history are set to the COMPLETE context and an abort is signalled to
	 * the captures of every agent whose record is not yet complete.
	 * 
	 * @param policyId String Id of the capture policy being stopped.
	 * @throws MgmtException if the supplied policy Id refers to the default policy, a non-existent
	 * policy or a policy that is not ACTIVE.
	 */
	public void terminatePolicy(String policyId) throws MgmtException {		
		// Cannot terminate the default capture policy.
		String defPolId = policyRegistry.getDefaultPolicyId();
		// The default policy accepts only unsolicited captures, and its lifecycle cannot be
		// changed through this bean.
		if ( (defPolId != null) && (policyId.equals(defPolId)) ) {
			throw new MgmtException("Cannot terminate default capture policy: " + policyId);
		}
		
		DataCapturePolicyImpl targetPolicy = (DataCapturePolicyImpl)policyRegistry.getPolicy(policyId);
		if ( targetPolicy == null ) {
			throw new MgmtException("Cannot terminate non-existent policy: " + policyId);
		}
		
		// Policy must be in the ACTIVE Context
		if ( !("ACTIVE".equals(targetPolicy.getContext())) ) {
			throw new MgmtException("Cannot terminate non-active policy, context: " + targetPolicy.getContext() +  " policy: " + policyId);
		}
		
		// Set the target policy to the "COMPLETE" context.
		targetPolicy.setContext("COMPLETE");
		policyRegistry.updateCapturePolicy(targetPolicy);
		
    	// Abort any captures belonging to the policy that are still running.
    	CaptureHistoryImpl history = (CaptureHistoryImpl)captureHistory.getCaptureHistory(policyId);				
		if ( history == null ) {
			if ( log.isInfoEnabled() ) {
				log.info("No history for policy: " + policyId);
			}
			return;
		}
		// The history follows the policy into COMPLETE, which removePolicy() later requires.
		history.setContext("COMPLETE");

    	CapturePolicyInvocationRecord[] invocations = history.getInvocations();
    	for ( int i = 0; i < invocations.length; i++ ) {
    		long startDate = invocations[i].getStartDate();
    		CaptureAgentRecord[] agentRecords = invocations[i].getAgentRecords();
    		for ( int j = 0; j < agentRecords.length; j++ ) {
    			CaptureAgentRecord rec = agentRecords[j];
    			// Agents whose records are already complete are skipped. Every other agent is sent
    			// an abort whatever state it is in.
    			if ( ! ("COMPCLEAN".equals(rec.getState()) || "COMPERRS".equals(rec.getState())) ) {
    				// It doesn't matter what the current state of the agent is, just try it.
    				// Failures are ignored.
    				try {
    					// Errors are ignored because the policy is already in COMPLETE, and one
    					// unreachable agent must not stop the aborts to the others.
    					abortInvocationOnAgent(policyId, startDate, rec.getSystemId() );
    				} catch ( MgmtException e ) {
    				}
    			}    			
    		}
    	}
        captureHistory.persistHistory(history);									
	}
	
	/**
	 * Removes a capture policy. A capture policy can only be removed if it is in the
	 * COMPLETE context. Pending file transfers for the policy are cancelled and incomplete
	 * invocations are completed and processed before the policy's history is removed.
	 * 
	 * @param policyId String containing the Id of the policy to be removed.
	 * @throws MgmtException if the supplied policy Id refers to the default policy or a non-existent
	 * policy, if the policy is not in the COMPLETE context or if its capture history is still active.
	 */
	public void removePolicy(String policyId) throws MgmtException {
		// Cannot delete the default capture policy.
		String defPolId = policyRegistry.getDefaultPolicyId();
		if ( (defPolId != null) && (policyId.equals(defPolId)) ) {
			throw new MgmtException("Cannot delete default capture policy: " + policyId);
		}
		
		DataCapturePolicyImpl targetPolicy = (DataCapturePolicyImpl)policyRegistry.getPolicy(policyId);
		if ( targetPolicy == null ) {
			throw new MgmtException("Cannot delete a non-existent policy: " + policyId);
		}
		
		// Policy must be in the COMPLETE Context
		if ( !("COMPLETE".equals(targetPolicy.getContext())) ) {
			throw new MgmtException("Cannot delete an active policy, context: " + targetPolicy.getContext() +  " policy: " + policyId);
		}

		// Cancel the running transfer and remove queued transfers for the policy.
		currentFileTransfer.cancelTransfersForPolicy(policyId);
		
		// Remove the policy
		policyRegistry.removePolicyById(policyId);
		
		CaptureHistoryImpl history = (CaptureHistoryImpl)captureHistory.getCaptureHistory(policyId);		
		if ( history == null ) {
			if ( log.isInfoEnabled() ) {
				log.info("No history for policy: " + policyId);
			}
			return;
		}
		
		// A history that is not in COMPLETE stops the removal after the policy itself has already
		// been removed from the registry.
		if ( !"COMPLETE".equals(history.getContext()) ) {
			throw new MgmtException("Capture history context still active, policy: " + policyId);
		}
		
		// Call completeInvocation() on incomplete invocations so the CaptureFileProcessor
		// does not have to deal with illegal policy invocation states.
		CapturePolicyInvocationRecord[] invocations = history.getInvocations();
		for ( int i = 0; i < invocations.length; i++ ) {
			CapturePolicyInvocationRecordImpl invocation = (CapturePolicyInvocationRecordImpl)invocations[i];			
			if ( ! ("COMPCLEAN".equals(invocation.getInvocationState()) || "COMPERRS".equals(invocation.getInvocationState())) ) {
				// Forcing completion lets processCompletedInvocation() bundle every invocation,
				// whatever state it was in.
				invocation.completeInvocation();
				if ( log.isInfoEnabled() ) {
					log.info("Completed policy invocation, startDate: " + invocation.getStartDate() +  " policy: " + history.getPolicyId());
				}
				
				try {
					fileProcessor.processCompletedInvocation(history, invocation.getStartDate());
				} catch (IOException e) {
					if ( log.isWarnEnabled() ) {
						log.warn("Error processing completed policy invocation, startDate: " + invocation.getStartDate() +  " policy: " + history.getPolicyId(), e);
					}
				} catch (MgmtException e) {
					if ( log.isWarnEnabled() ) {
						log.warn("Error processing completed policy invocation, startDate: " + invocation.getStartDate() +  " policy: " + history.getPolicyId(), e);
					}
				}
			} else {
				if ( log.isDebugEnabled() ) {
					log.debug("Capture Invocation State already complete");
				}
			}
		}

		if ( !fileProcessor.deletePolicyTransferDirectory(policyId) ) {
			if ( log.isInfoEnabled() ) {
				log.info("Unable to delete policy transfer directory for policy: " + policyId);
			}
		}
		
		// Remove the history for the policy
		captureHistory.removePolicyByPolicyId(policyId);
	}

	/**
	 * Activates a capture policy. A capture policy can only be activated in the
	 * DRAFT state. Activating a policy causes it to become eligible to accept
	 * external policy invocation requests.
	 * 
	 * @param policyId The Id of the capture policy to be activated.
	 * @throws MgmtException if the supplied policy Id refers to the default policy, a non-existent
	 * policy or a policy that is not in the DRAFT state.
	 */
	public void activatePolicy(String policyId) throws MgmtException {
		// Cannot activate the default capture policy.
		String defPolId = policyRegistry.getDefaultPolicyId();
		if ( (defPolId != null) && (policyId.equals(defPolId)) ) {
			throw new MgmtException("Cannot activate default capture policy: " + policyId);
		}

		DataCapturePolicyImpl targetPolicy = (DataCapturePolicyImpl)policyRegistry.getPolicy(policyId);
		if ( targetPolicy == null ) {
			throw new MgmtException("Cannot activate non-existent policy: " + policyId);
		}

		// Policy must be in the DRAFT Context
		if ( !("DRAFT".equals(targetPolicy.getContext())) ) {
			throw new MgmtException("Cannot activate non-draft policy, context: " + targetPolicy.getContext() +  " policy: " + policyId);
		}
		
		// Set the target policy to the "ACTIVE" context.
		targetPolicy.setContext("ACTIVE");
		policyRegistry.updateCapturePolicy(targetPolicy);

		// Add an (empty) capture history instance for the policy in the ACTIVE state.
		CaptureHistoryImpl history = null;
		// A history that already exists, from an earlier activation or an unsolicited capture, is
		// reused and set to ACTIVE.
		if ( captureHistory.getCaptureHistory(policyId) == null ) {
			history = (CaptureHistoryImpl)captureHistory.addCaptureHistory(policyId);
		} else {
			history = (CaptureHistoryImpl)captureHistory.getCaptureHistory(policyId);
		}
		history.setContext("ACTIVE");
		captureHistory.persistHistory(history);
	}

	/**
	 * Aborts a capture policy invocation on a specific capture agent.
	 * <p>
	 * This method sends capture abort signals to all of the MBeans for which capture instance records
	 * match the policy Id, invocation start date and capture agent. Errors sending individual abort
	 * signals are logged and ignored.
	 * 
	 * @param policyId The Id of the capture policy.
	 * @param startDate The start date of the capture invocation.
	 * @param systemId System Id of the agent on which the invocation is to be aborted.
	 * @throws MgmtException if capture history for <code>policyId</code> does not exist, if a
	 * policy invocation does not exist for the specified <code>startDate</code> or if there is
	 * no agent record for <code>systemId</code>.
	 */
	public void abortInvocationOnAgent(String policyId, long startDate, String systemId) throws MgmtException {
		if ( log.isTraceEnabled() ) {
			log.trace("abortInvocationOnAgent called on policy: " + policyId + " startDate: " + startDate + " agent: " + systemId);
		}
		
		CaptureHistory history = captureHistory.getCaptureHistory(policyId);
		if ( history == null ) {
			String msg = "No capture history exists for policy: " + policyId;
			if ( log.isWarnEnabled() ) {
				log.warn(msg);
			}
			throw new MgmtException(msg);
		}

		CapturePolicyInvocationRecord invocationRec = history.getInvocation(startDate);
		if ( invocationRec == null ) {
			String msg = "No policy invocation exists for policy: " + policyId +
							" on startDate: " + startDate;
			if ( log.isWarnEnabled() ) {
				log.warn(msg);
			}
			throw new MgmtException(msg);
		}

		CaptureAgentRecord agentRec = invocationRec.getAgentRecord(systemId);
		if ( agentRec == null ) {
			String msg = "No agent record exists for policy: " + policyId +
							" on startDate: " + startDate + " for agent: " + systemId;
			if ( log.isWarnEnabled() ) {
				log.warn(msg);
			}
			throw new MgmtException(msg);
		}
		
		CaptureInstanceRecord[] instanceRecs = agentRec.getInstanceRecords();
    	CaptureInstanceRecordImpl instanceRec = null;
    	for ( int i = 0; i < instanceRecs.length; i++ ) {
    		instanceRec = (CaptureInstanceRecordImpl)instanceRecs[i];
    		try {
    			signalAbortCapture(systemId, instanceRec);			
    		} catch (MgmtException me) {
    			if ( log.isDebugEnabled() ) {
    				log.debug("Error sending abort signal to capture: " + 
    						instanceRec.getCaptureId() + " MBean: " + instanceRec.getMBeanId() + " on agent: " + systemId, me);
    			}
    		}
    	}
	}
	
	/**
	 * Aborts a capture policy invocation for a specific capture MBean on a capture agent.
	 * 
	 * @param policyId The Id of the capture policy.
	 * @param startDate The start date of the capture invocation.
	 * @param systemId System Id of the agent on which the invocation is to be aborted.
	 * @param mbeanId Id of the capture MBean to be aborted.
	 * @throws MgmtException if capture history for <code>policyId</code> does not exist, if a
	 * policy invocation does not exist for the specified <code>startDate</code>, if there is no
	 * agent record for <code>systemId</code>, if there is no capture instance record for
	 * <code>mbeanId</code> or if the abort signal cannot be sent.
	 */
	public void abortInvocationOnMBean(String policyId, long startDate, String systemId, String mbeanId) throws MgmtException {
		CaptureHistory history = captureHistory.getCaptureHistory(policyId);
		if ( history == null ) {	
			String msg = "No capture history exists for policy: " + policyId;
			if ( log.isWarnEnabled() ) {
				log.warn(msg);
			}
			throw new MgmtException(msg);
		}
		
		CapturePolicyInvocationRecord invocationRec = history.getInvocation(startDate);
		if ( invocationRec == null ) {
			String msg = "No policy invocation exists for policy: " + policyId +
			" on startDate: " + startDate;
			if ( log.isWarnEnabled() ) {
				log.warn(msg);
			}
			throw new MgmtException(msg);
		}

		CaptureAgentRecord agentRec = invocationRec.getAgentRecord(systemId);
		if ( agentRec == null ) {
			String msg = "No agent record exists for policy: " + policyId +
							" on startDate: " + startDate + " for agent: " + systemId;
			if ( log.isWarnEnabled() ) {
				log.warn(msg);
			}
			throw new MgmtException(msg);
		}
		
		CaptureInstanceRecord[] instanceRecords = agentRec.getInstanceRecordsForMBean(mbeanId);
		if ( instanceRecords.length == 0 ) {
			String msg = "No instance record exists for policy: " + policyId +
							" on startDate: " + startDate + " for agent: " + systemId +
							" on MBean: " + mbeanId;
			if ( log.isWarnEnabled() ) {
				log.warn(msg);
			}
			throw new MgmtException(msg);
		}

		CaptureInstanceRecordImpl instanceRec = null;
    	for ( int i = 0; i < instanceRecords.length; i++ ) {
    		instanceRec = (CaptureInstanceRecordImpl)instanceRecords[i];
    		signalAbortCapture(systemId, instanceRec);			
    	}
	}
	
	private void signalAbortCapture(String systemId, CaptureInstanceRecordImpl instanceRec) throws MgmtException {
		if ( log.isTraceEnabled() ) {
			log.trace("signalAbortCapture() called on capture: " + 
					instanceRec.getCaptureId() + " MBean: " + instanceRec.getMBeanId() + " on agent: " + systemId);
		}
		
		// Query for matching DataCaptureMBeans. If more than one matches, a warning
		// is logged and the first match is used.
		ObjectName[] srchNames = null; 
		String mbeanId = instanceRec.getMBeanId();
		try {
			srchNames = findMBean(mbeanId, systemId);
			
			if ( srchNames.length > 1 ) {
				if ( log.isWarnEnabled() ) {
					log.warn("More than one DataCaptureMBeans found matching Id: " + mbeanId + " on agent: " + systemId );
				}					
			} else if ( srchNames.length == 0 ) {
				String msg = "Capture MBean not found: " + mbeanId + " on agent: " + systemId;
				throw new MgmtException(msg);
			} 
		} catch ( MalformedObjectNameException e ) {
			String msg = "Malformed Search Query ObjectName: " + e.getMessage();
			if ( log.isWarnEnabled() ) {
				log.warn(msg, e);
			}
			throw new MgmtException(msg);

		}
		
		// When several MBeans match, the first match is used, as the warning above states.
		ObjectName instanceName = srchNames[0];

		// Signal the MBean to abort by passing the capture Id of this
		// capture instance record.
		if ( log.isDebugEnabled() ) {
			log.debug("Sending abort signal to capture MBean: " + 
					instanceName );
		}
		
		String[] msgParms = { instanceName.getCanonicalName() };
		// The attempt is logged before the remote call, so it stays in the record even if
		// abortCapture() throws.
		instanceRec.addCaptureLogMsg("capture.sendingCaptureAbort", msgParms );
		DataCaptureMBean proxy = MBeanServerInvocationHandler.newProxyInstance( 
											mbs, instanceName, DataCaptureMBean.class, false );			
		proxy.abortCapture(instanceRec.getCaptureId());		
	}
	
	/**
	 * Creates a new invocation record and queues up capture invocation requests for the policy
	 * identified by <code>policyId</code>.
	 * 
	 * @param policyId The Id of the data capture policy for which one or more captures are
	 * to be invoked.
	 * @throws MgmtException if the supplied policy Id refers to the default policy, a non-existent
	 * policy or a policy that is not ACTIVE.
	 */
	public void invokePolicy(String policyId) throws MgmtException {
		// We don't accept manual policy invocations for the default policy.
		String defPolId = policyRegistry.getDefaultPolicyId();
		if ( (defPolId != null) && (policyId.equals(defPolId)) ) {
			throw new MgmtException("Cannot invoke default capture policy: " + policyId);
		}
		
		DataCapturePolicyImpl targetPolicy = (DataCapturePolicyImpl)policyRegistry.getPolicy(policyId);
		if ( targetPolicy == null ) {
			throw new MgmtException("Cannot invoke non-existent policy: " + policyId);
		}
		
		// Policy must be in the ACTIVE Context
		if ( !("ACTIVE".equals(targetPolicy.getContext())) ) {
			throw new MgmtException("Cannot invoke a non-active policy, context: " + targetPolicy.getContext() +  " policy: " + policyId);
		}
		
		// Use the existing history for the policy or create one.
		CaptureHistoryImpl history = null;
		if ( captureHistory.getCaptureHistory(policyId) == null ) {
			history = (CaptureHistoryImpl)captureHistory.addCaptureHistory(policyId);
		} else {
			history = (CaptureHistoryImpl)captureHistory.getCaptureHistory(policyId);
		}
		
		// The current time is the invocation's start date and its key in the history.
		CapturePolicyInvocationRecordImpl invocation = history.addInvocationRecord(System.currentTimeMillis());
		doInvokePolicy(targetPolicy, history, invocation, targetPolicy.getCaptureApplications(), targetPolicy.getTriggerApplications(), null);					
	}
	
	/**
	 * Do the actual processing to queue up the calls.
	 * 
	 * @param policy The capture policy being invoked.
	 * @param history The capture history being updated
	 * @param invocationRec new capture policy invocation record being added to <code>history</code>
	 * @param captureList policy application list for this invocation.
	 * @param triggerList invocation triggering application list for this invocation.
	 * @param unsolicitedAgent agent for which an unsolicited capture event was received and is
	 * currently being processed, or null. Plan entries for this agent whose MBean already has
	 * an instance record are not invoked again.
	 */
	private void doInvokePolicy(DataCapturePolicy policy, CaptureHistoryImpl history, 
			CapturePolicyInvocationRecordImpl invocationRec, PolicyApplicationList captureList, 
			PolicyApplicationList triggerList, CaptureAgentRecordImpl unsolicitedAgent)
	{
		// Build a capture list for execution.
		final CaptureInvocationPlan plan = new CaptureInvocationPlan( captureList, triggerList, getRemoteServerPoolProxy() );
		
		// For the resulting list, instantiate instances records and execute the captures.
		CaptureInvocationPlan.Entry[] entries = plan.getEntries();
		if ( log.isTraceEnabled() ) {
			log.trace("Number of capture plan entries: " + entries.length);
		}
		CaptureAgentRecordImpl aRec;
		CaptureInstanceRecordImpl instanceRec;

		// Queue Instance Records - if one already exists for the unsolicited agent and
		// MBean it will not be re-processed.
		for ( int j = 0; j < entries.length; j++ ) {
			String mbean = entries[j].getMBeanId();			
			MgmtDeviceInfo agentInfo = entries[j].getAgentInfo();
			String[] captureParams = entries[j].getCaptureParameters();

			if ( log.isTraceEnabled() ) {
				log.trace("Capture plan entry: " + entries[j]);
			}

			aRec = (CaptureAgentRecordImpl)invocationRec.getAgentRecord( agentInfo.getSystemId() );
			if ( aRec == null ) {
				aRec = invocationRec.addAgentRecord(agentInfo.getSystemId());
			}
			boolean create = true;
			
			// If an unsolicited capture resulted in a capture plan entry for the same agent and
			// same MBean then this one was handled previously.
			if ( (unsolicitedAgent != null) && 
					aRec.equals(unsolicitedAgent) &&
					( aRec.getInstanceRecordForMBean(mbean) != null ) ) {
				create = false;
			}
			
			if ( create ) {
				// An instance record is only created if the capture MBean is registered.
				if ( isCaptureMBeanRegistered(mbean, agentInfo.getSystemId()) ) {				
					instanceRec = aRec.addInstanceRecord(mbean, captureParams);
					
					if ( log.isDebugEnabled() ) {
						log.debug("Enqueueing request to invoke capture on Mbean: " + 
								instanceRec.getMBeanId() + " agent: " + aRec.getSystemId() );					
					}
					CaptureInvocationRequest request = new CaptureInvocationRequest(policy, agentInfo, history, invocationRec, aRec, instanceRec, captureParams);
					// Captures run on the invocation queue thread, not on the caller's thread.
					currentRunnable.enqueueObject(request);					
				}
			}			
		}		
	}
	
	/**
	 * Queries the MBean server to find out if an MBean is running and ready so that 
	 * we can make calls against it.
	 * 
	 * @param mbeanId	String MBean Id - the value of the Id: key property in the ObjectName.
	 * @param systemId String System Id of the agent the MBean runs on.
	 * @return true if an MBean match is found and registered, false otherwise. 
	 */
	private boolean isCaptureMBeanRegistered(String mbeanId, String systemId) {
		boolean rv = MgmtUtils.isMBeanRegisteredById(mbs, "*", mbeanId, systemId);
		if ( log.isTraceEnabled() ) {
			log.trace("isCaptureMBeanRegistered(): MBean: " + mbeanId + " systemId: " + systemId + " = " + rv);
		}
		return rv;
	}
	
	/**
	 * Marks a capture attempt and its transfer as completed with errors, assigning
	 * the current time as its capture Id.
	 */
	private void failCaptureAttempt( CaptureInstanceRecordImpl instanceRec, String msgKey, String[] msgParms ) {
		// A failed attempt gets the current time as its capture Id so the record still has a
		// unique, non-null Id to be found by later lookups.
		instanceRec.setCaptureId( Long.toString(System.currentTimeMillis()));				
		instanceRec.addCaptureLogMsg( msgKey, msgParms );
		instanceRec.setCaptureState( "COMPERRS" );
		// The capture produced nothing to fetch, so the transfer is closed with errors as well.
		// Otherwise the invocation could never reach a completed state.
		instanceRec.addTransferLogMsg( "capture.transferAbortDueToCaptureError" );
		instanceRec.setTransferState( "COMPERRS" );
	}
	
	/**
	 * Invokes the capture MBean represented by instance record by calling capture()
	 * on the instance.
	 */
	private void invokeCaptureMBean(DataCapturePolicy policy, CaptureAgentRecordImpl agentRec, CaptureInstanceRecordImpl instanceRec, String[] captureParms) {
		// We may be re-running the capture.
		instanceRec.setCaptureState("INPROGCLEAN");

		// Query for matching DataCaptureMBeans. If more than one matches, a warning
		// is logged and the first match is used.
		ObjectName[] srchNames = null; 
		try {
			srchNames = findMBean(instanceRec.getMBeanId(), agentRec.getSystemId());
			
			if ( srchNames.length > 1 ) {
				if ( log.isWarnEnabled() ) {
					log.warn("More than one DataCaptureMBeans found matching Id: " + instanceRec.getMBeanId() + " on agent: " + agentRec.getSystemId() );
				}					
			} else if ( srchNames.length == 0 ) {
				if ( log.isInfoEnabled() ) {
					log.info("Capture MBean not found: " + instanceRec.getMBeanId() + " on agent: " + agentRec.getSystemId() );
				}
				failCaptureAttempt( instanceRec, "capture.captureMbeanNotFound", new String[]{instanceRec.getMBeanId()});
				return;
			} 
		} catch ( MalformedObjectNameException e ) {
			if ( log.isWarnEnabled() ) {
				log.warn("Malformed Search Query ObjectName: " + e.getMessage(), e);
			}
			failCaptureAttempt( instanceRec, "capture.captureError", new String[]{e.getLocalizedMessage()});
			return;
		}
		
		ObjectName instanceName = srchNames[0];

		// We found an instance, now call capture() to explicitly invoke it. 
		String[] msgParms = { instanceName.getCanonicalName() };
		instanceRec.addCaptureLogMsg("capture.captureMbeanFound", msgParms);		
		if ( log.isDebugEnabled() ) {
			log.debug("Found Capture MBean: " +	instanceName );					
		}
		
		try {
			// The capture timeout is configured in minutes.
			String captureId = (String)mbs.invoke(instanceName, "capture", new Object[]{"capture.solicited", new Long(60000L * policy.getCaptureTimeout()), captureParms},
					new String[] {String.class.getName(),
					long.class.getName(), "[Ljava.lang.String;"});
			instanceRec.setCaptureId(captureId);
			if ( log.isDebugEnabled() ) {
				log.debug("CaptureId: " + captureId + " returned from " + instanceName );
			}
			instanceRec.addCaptureLogMsg("capture.captureInvoked", new String[]{captureId} );
		} catch ( InstanceNotFoundException notFound) {
			String msg = "DataCaptureMBean instance not found: " + instanceName;
			if ( log.isWarnEnabled() ) {
				log.warn(msg, notFound);
			}
			failCaptureAttempt( instanceRec, "capture.capureMbeanNotFound", new String[]{instanceName.getCanonicalName()});
		} catch ( Exception ex ) {
			StringBuffer msg = new StringBuffer("Error invoking capture");
			if ( ex.getMessage() != null ) {
				msg.append(", message: ").append(ex.getMessage());
			}
			if ( log.isWarnEnabled() ) {
				log.warn(msg, ex);
			}
			failCaptureAttempt( instanceRec, "capture.captureError", new String[]{ex.getLocalizedMessage()});
		} 	
	}

	/**
	 * Creates the capture bundle if the invocation has completed, then persists
	 * the capture history.
	 * 
	 * @param history Capture history containing the invocation.
	 * @param invocation <code>CapturePolicyInvocationRecord</code> to be
	 * checked for completion.
	 */
	private void checkInvocationCompleted(CaptureHistory history, CapturePolicyInvocationRecordImpl invocation) {
		if ( invocation.isInvocationCompleted() ) {
			if ( log.isInfoEnabled() ) {
				log.info("Invocation completed, creating capture bundle, policy: " + history.getPolicyId() + " invocation start: " + invocation.getStartDate());
			}
			try {
				fileProcessor.processCompletedInvocation(history, invocation.getStartDate());
			} catch (IOException e) {
				if ( log.isWarnEnabled() ) {
					log.warn("Error creating capture bundle", e);
				}
			} catch (MgmtException e) {
				if ( log.isWarnEnabled() ) {
					log.warn("Error creating capture bundle", e);
				}
			}
		}
        captureHistory.persistHistory(history);		
	}	

	//----------------------------------------------
	// MBeanRegistration Methods
	//----------------------------------------------    
    /**
     * Creates and registers the capture history and policy registry MBeans, starts the
     * history cleanup task and the request queues, and adds this instance as a listener
     * for capture notifications and MBean registrations.
     * 
     * @param server <code>MBeanServer</code> to register <code>MBean</code>s with.
     * @param name <code>ObjectName</code> for this <code>MBean</code> instance.
     * @return ObjectName
     * @throws Exception Any exception occurred during <code>MBean</code> registration.
     * @see javax.management.MBeanRegistration#preRegister(MBeanServer, ObjectName) 
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception 
    {
    	this.mbs = server;    	
    	
        // Create instances of the capture policy registry and capture history.
    	createCaptureHistory();
    	createPolicyRegistry();
    	
        timer = RMATaskScheduler.getInstance();
    	// History cleanup first runs one hour after registration, then every hour.
    	timer.schedule(new CaptureHistoryCleanupTimerTask(this), HISTORY_CLEANUP_FREQUENCY, HISTORY_CLEANUP_FREQUENCY );

    	// The queues are created before the listeners, because notifications enqueue requests
    	// straight away.
    	currentRunnable = new CaptureInvocationRunnable(this);
    	currentFileTransfer = new FileTransferRunnable(this);
    	
        // For processing capture results we register for notifications from the notification control MBean
        notifCtrlName = MgmtUtils.getObjectName(mbs, "NotificationControl", "masteragent");
        if ( notifCtrlName == null ) {
        	// Registration fails when the notification control MBean is missing, since no capture
        	// results could be received.
        	throw new InstanceNotFoundException("Unable to query for MgmtNotificationControlMBean");
        }
        
        // Register for DataCaptureNotifications
        RtlNotificationFilter filter = new RtlNotificationFilter( 
        			new String[]{DataCaptureNotification.class.getName()});
        try {
            mbs.addNotificationListener( notifCtrlName, this, filter, null);
        } catch ( InstanceNotFoundException e ) {
        	if ( log.isWarnEnabled() ) {
        		log.warn("Caught InstanceNotFoundException adding NotificationListener to the MgmtNotificationControlMBean", e);
        	}
        	throw e;
        }

        // Listen for MBean registrations so newly registered capture MBeans can be synced.
		try {
			ObjectName serverDelegate = new ObjectName( "JMImplementation:type=MBeanServerDelegate" );
			NotificationFilterSupport delFilter = new NotificationFilterSupport(); 						
			delFilter.enableType( MBeanServerNotification.REGISTRATION_NOTIFICATION );
			// Failure to watch registrations is only logged. Captures still work, but MBeans that
			// come back online are not synced.
			mbs.addNotificationListener( serverDelegate, this, delFilter, null );
		} catch ( MalformedObjectNameException mone ) {
			if ( log.isWarnEnabled() ) {
				log.warn( "Malformed ObjectName adding remote listener to JMImplementation:type=MBeanServerDelegate message: " +
									mone.getMessage() );
			}				
		} catch ( InstanceNotFoundException infe) {
			if ( log.isWarnEnabled() ) {
				log.warn( "MBean not found adding remote listener to MBeanServerDelegate: " + infe.getMessage() );
			}				
		}        
        this.thisObjName = name;        
    	return name;    	
    }

    /**
     * Does nothing.
     * 
     * @param registrationDone <code>true</code> if the
     * <code>MBean</code> was successfully registered in the <code>MBeanServer</code>,
     * and <code>false</code> otherwise.
     * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
     */
    public void postRegister( Boolean registrationDone ) {
    }

    /**
     * Removes the notification listeners added in preRegister().
     * 
     * @throws Exception Any exception occurred during <code>MBean</code> de-registration.
     * @see javax.management.MBeanRegistration#preDeregister()
     */
    public void preDeregister() throws Exception {
    	// unhook listener from the Notification Control
        if ( notifCtrlName != null && mbs != null ) {
        	try {
        		mbs.removeNotificationListener( notifCtrlName, this );
        	} catch ( Exception e ) {
        		// Ignore
        	}
        }
        
		// Remove the MBean server delegate listener
		if ( mbs != null ) {
			try {
				ObjectName serverDelegate;
				serverDelegate = new ObjectName( "JMImplementation:type=MBeanServerDelegate" );
				mbs.removeNotificationListener( serverDelegate, this );
			} catch ( Exception e ) {
				// Ignore
			}
		}		
    }

    /**
     * Stops the request queues, persists the policy registry and unregisters the
     * policy registry and capture history MBeans.
     * 
     * @see javax.management.MBeanRegistration#postDeregister()
     */
    public void postDeregister() {
    	// Only the static reference is cleared. Tasks already scheduled, such as the hourly
    	// cleanup, are not cancelled here.
    	timer = null;
    	
    	if ( currentFileTransfer != null ) {
    		currentFileTransfer.cancel();
    		currentFileTransfer = null;
    	}
    	
    	if ( currentRunnable != null ) {
    		currentRunnable.cancel();
    		currentRunnable = null;
    	}
    	// The registry is persisted before it is unregistered and its reference cleared.
    	policyRegistry.persistRegistry();
    	
    	try {
    		mbs.unregisterMBean( policyRegOn );
    	} catch ( Throwable e ) {
    		if ( log.isDebugEnabled() ) {
    			log.debug( "Error unregistering DataCapturePolicyRegistryMBean", e );
    		}
    	}
    	policyRegistry = null;

    	try {
    		mbs.unregisterMBean( capHistoryOn );
    	} catch ( Throwable e ) {
    		if ( log.isDebugEnabled() ) {
    			log.debug( "Error unregistering DataCaptureHistoryMBean", e );
    		}
    	}
    	captureHistory = null;    	
    }    
    //----------------------------------------------
    // Private Methods
    //----------------------------------------------    
    private void createPolicyRegistry() throws MgmtException {
    	// Create an instance of the policy registry
    	policyRegistry = new DataCapturePolicyRegistry(agentConfig);    	    	
    	
    	try {
    		policyRegOn = new ObjectName("masteragent:SIFMBean=true,SIFComponent=MGMT,MBeanType=DataCapture,Id=DataCapturePolicyRegistry,Plugin=Capture");
    		// The literal name is passed through the factory, which may alter it. The result is
    		// the name under which the MBean is actually registered.
    		policyRegOn = ObjectNameFactory.getInstance().createObjectName(policyRegOn, "DataCapturePolicyRegistry", "MGMT", null, null);
    		mbs.registerMBean(policyRegistry, policyRegOn);
    		if ( log.isTraceEnabled() ) {
    			log.trace("Registered DataCapturePolicyRegistryMBean");
    		}
    	} catch (MalformedObjectNameException e) {
    		String msg = "Malformed DataCapturePolicyRegistry ObjectName: masteragent:SIFMBean=true,SIFComponent=MGMT,MBeanType=DataCapture,Id=DataCapturePolicyRegistry,Plugin=Capture";
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	} catch (InstanceAlreadyExistsException e) {
    		String msg = "DataCapturePolicyRegistryMBean instance already exists";
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	} catch (MBeanRegistrationException e) {
    		String msg = "Error registering DataCapturePolicyRegistryMBean";
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	} catch (NotCompliantMBeanException e) {
    		String msg = "DataCapturePolicyRegistryMBean not compliant";
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	}    	
    }
    
    private void createCaptureHistory() throws MgmtException {
    	// Create an instance of the capture history
    	captureHistory = new DataCaptureHistory(agentConfig);    	    	
    	
    	try {
    		capHistoryOn = new ObjectName("masteragent:SIFMBean=true,SIFComponent=MGMT,MBeanType=DataCapture,Id=DataCaptureHistory,Plugin=Capture");
    		capHistoryOn = ObjectNameFactory.getInstance().createObjectName(capHistoryOn, "DataCaptureHistory", "MGMT", null, null);
    		mbs.registerMBean(captureHistory, capHistoryOn);
    		if ( log.isTraceEnabled() ) {
    			log.trace("Registered DataCaptureHistoryMBean");
    		}
    	} catch (MalformedObjectNameException e) {
    		String msg = "Malformed DataCaptureHistoryMBean ObjectName: masteragent:SIFMBean=true,SIFComponent=MGMT,MBeanType=DataCapture,Id=DataCaptureHistory,Plugin=Capture";    		
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	} catch (InstanceAlreadyExistsException e) {
    		String msg = "DataCaptureHistoryMBean instance already exists";
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	} catch (MBeanRegistrationException e) {
    		String msg = "Error registering DataCaptureHistoryMBean";
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	} catch (NotCompliantMBeanException e) {
    		String msg = "DataCaptureHistoryMBean not compliant";
    		if ( log.isWarnEnabled() ) {
    			log.warn(msg, e);
    		}
    		throw new MgmtException(msg, e);
    	}    	
    }


    /**
     * Returns a proxy to the <code>RemoteServerPoolMBean</code> instance running
     * on this system. The proxy is created on first use and cached.
     */    
    private RemoteServerPoolMBean getRemoteServerPoolProxy() {
        if ( remotePoolProxy == null ) {
        	if ( log.isTraceEnabled() ) {
        		log.trace("DataCaptureManager attempting to connect to RemoteServerPoolMBean");
        	}
	        // The proxy is created on first use and cached. A null result is retried on the next
	        // call.
	        remotePoolProxy = (RemoteServerPoolMBean)MgmtUtils.createMBeanProxy( mbs, "RemoteServerPool", RemoteServerPoolMBean.class );	        
        }
        return remotePoolProxy;
    }
    
    /**
     * Queries the MBean Server for the <code>ObjectName</code> of the MBean with a
     * matching Id and SystemId. If no match is found the array returned will be
     * empty.
     * 
     * @param mbeanId	String MBean Id - the value of the Id: key property in the ObjectName.
     * @param systemId String System Id identifying the capture MBean that returned the notification.
     * @return The MBean with the specified <code>mbeanId</code> and <code>systemId</code>
     */
    private ObjectName[] findMBean( String mbeanId, String systemId ) throws MalformedObjectNameException {
        // Query for matching DataCaptureMBeans by the mbeanId and systemId
    	StringBuffer queryNameBuf = new StringBuffer("*:*");
    	// The pattern "*:*,SystemId=x,Id=y" matches names in any domain that carry these two keys,
    	// whatever other keys they have. Ids containing ObjectName special characters will make
    	// this throw MalformedObjectNameException.
    	queryNameBuf.append(',').append("SystemId").append('=').append( systemId );
    	queryNameBuf.append(',').append("Id").append('=').append( mbeanId );
    	if ( log.isDebugEnabled() ) {
    		log.debug("Query ObjectName String: " + queryNameBuf.toString());
    	}
    	
    	ObjectName queryOn = new ObjectName(queryNameBuf.toString() );
    	// queryNames() returns an empty set rather than null when nothing matches, so callers test
    	// for a length of 0.
    	return mbs.queryNames(queryOn, null).toArray( new ObjectName[0]);
    }
    
	/**
	 * Calls deleteCapture() on the DataCaptureMBean with Id of mbeanId running on
	 * the device agent identified by <code>systemId</code>. 
	 * 
	 * @param captureId String capture Id returned from the MBean when its capture() method was called. 
	 * @param mbeanId String Id of the Data Capture MBean that reported the capture event to which
	 * this component has received the notification.
	 * @param systemId String System Id of the device to which this component
	 * has received the notification.
	 */
	private void deleteCapture( String captureId, String mbeanId, String systemId ) {
		if ( log.isTraceEnabled() ) {
			log.trace("deleteCapture called on capture: " + captureId + " MBean: " + mbeanId + " agent: " + systemId);
		}
		
		/**
		 * Several transfers may be pending for the same capture. In order to
		 * not orphan capture files on the client, we will only delete the capture if all
		 * associated transfers are complete.
		 */
		int counter = removeCleanupCaptureFromList(mbeanId, captureId, systemId);
		// A positive result means other transfers for the same capture are still pending, so the
		// client files must stay in place.
		if (counter > 0) {
			if (log.isDebugEnabled()) {
				log.debug("deleteCapture NOT running on capture: " + captureId + " MBean: " + mbeanId + " agent: " + systemId + " : " + counter + " transfers are still in progress");
			}
			return;
		}
		
		ObjectName[] srchNames = null; 
		try {
			srchNames = findMBean( mbeanId, systemId );
			
			if ( srchNames.length > 1 ) {
				if ( log.isWarnEnabled() ) {
					log.warn("deleteCapture: More than one DataCaptureMBean matching Id: " + mbeanId + " on agent: " + systemId );
				}					
			} else if ( srchNames.length == 0 ) {
				if ( log.isInfoEnabled() ) {
					log.info("deleteCapture: Capture MBean not found, Id: " + mbeanId + " on agent: " + systemId );
				}
				return;
			}
		} catch (MalformedObjectNameException e) {
			if ( log.isWarnEnabled() ) {
				log.warn("Malformed Query ObjectName searching for MBean with Id: " + mbeanId + " on agent: " + systemId, e);
			}
			return;
		}
		
		ObjectName instanceName = srchNames[0];
		if ( log.isDebugEnabled() ) {
			log.debug("deleteCapture: Found Capture MBean: " + instanceName);					
		}					
		
		try {			
			mbs.invoke(instanceName, "deleteCapture", new Object[]{captureId}, new String[] {String.class.getName()} );

			if ( log.isDebugEnabled() ) {
				log.debug("deleteCapture: Capture deleted: " + captureId + " on MBean: " + mbeanId + " on agent: " + systemId );				
			}
		} catch ( InstanceNotFoundException notFound) {
			String msg = "deleteCapture: DataCaptureMBean instance not found: " + instanceName;
			if ( log.isWarnEnabled() ) {
				log.warn(msg, notFound);
			}
		} catch ( Exception ex ) {
			String msg = "deleteCapture: Error deleting capture: " + ex.getMessage();
			if ( log.isWarnEnabled() ) {
				log.warn(msg, ex);
			}
		}			
	}
    
    //-------------------------------------------------
    // NotificationListener Methods
    //-------------------------------------------------
    /**
     * Method to handle a notification.
     * @param notification NotificationEvent representing a notification received by the listener.
     * @param handback HandBack object that was handed back when this listener was added to the notification broadcaster's registry.
     * @see javax.management.NotificationListener#handleNotification(Notification, Object)
     */
    public void handleNotification(Notification notification, Object handback) { 
    	if ( notification instanceof MBeanServerNotification ) {
    		// This is the new MBean registration notification
    		MBeanServerNotification mbsNotif = (MBeanServerNotification)notification;
    		ObjectName newMBean = mbsNotif.getMBeanName();
			
    		// We only care about DataCaptureMBeans
        	String sifType = newMBean.getKeyProperty("SIFType");
    		// Only new MBeans whose SIFType key is DataCapture, compared without regard to case,
    		// are synced. Other registrations are ignored.
    		if ( "DataCapture".equalsIgnoreCase(sifType) ) {    			
            	if ( log.isDebugEnabled() ) {
            		log.debug("Found DataCaptureMBean: " + newMBean);
            	}
            	
            	String systemId = newMBean.getKeyProperty("SystemId");
            	String mbeanId = newMBean.getKeyProperty("Id");            	
            	this.syncWithOnlineCaptureMBean(mbeanId, systemId, newMBean);            	
    		}    		
    	} else if ( notification instanceof DataCaptureNotification ) {
    		// The cast through Object is required because DataCaptureNotification is tested
    		// against the declared Notification type.
    		DataCaptureNotification dcn = (DataCaptureNotification)(Object)notification;
    		if ( log.isDebugEnabled() ) { 
    			log.debug("DataCaptureNotification received of type: " + dcn.getCaptureType() + " capture: " + dcn.getCaptureId());
    		}

    		MgmtDeviceInfo device = dcn.getOriginatingDevice();    		
    		if ( device == null ) {
    			if ( log.isWarnEnabled() ) {
    				log.warn("No originating device for DataCaptureNotification, capture Id: " + dcn.getCaptureId());
    			}
    			return;
    		}

    		CaptureAgentRecordImpl agentRec = null;
    		CaptureInstanceRecordImpl instanceRec = null;
    		CapturePolicyInvocationRecordImpl invocationRec = null;
    		
    		// A solicited capture was started by invokeCaptureMBean(), which passes the
    		// "capture.solicited" type that arrives back here.
    		if ( "capture.solicited".equals(dcn.getCaptureType()) ) {    			    	
    	    	if ( log.isInfoEnabled() ) {
    	    		log.info("Received SOLICITED DataCaptureNotification, mbeanId " + dcn.getCaptureMBeanId() + " originating device: " + device.getSystemId() );    	    		
    	    	}
    			
            	DataCapturePolicy policy = null;            	
            	// Captures with no history are associated with the default policy
            	CaptureHistoryImpl history = (CaptureHistoryImpl)captureHistory.getCaptureHistoryFromCaptureId( dcn.getCaptureId() );
            	if ( history == null ) {
            		if ( log.isInfoEnabled() ) {
            			log.info("Capture not part of a policy, capture: " + dcn.getCaptureId() + " agent: " + device.getSystemId());
            			log.info("Associating capture: " + dcn.getCaptureId() + " agent: " + device.getSystemId() + " with the 'default' capture policy.");
            		}
            		
            		// addCaptureHistory() and addInvocationRecord() are expected to return null
            		// when the entry already exists, so each add falls back to a lookup. This
            		// makes repeated solicited notifications for the default policy idempotent.
            		history = (CaptureHistoryImpl)captureHistory.addCaptureHistory(policyRegistry.createDefaultPolicy());
            		if ( history == null ) {
            			history = (CaptureHistoryImpl)captureHistory.getCaptureHistory(policyRegistry.createDefaultPolicy());
            		}
            		
            		CapturePolicyInvocationRecordImpl invocRec = history.addInvocationRecord(dcn.getTimeStamp());
            		if ( invocRec == null ) {
            			invocRec = (CapturePolicyInvocationRecordImpl)history.getInvocation(dcn.getTimeStamp());
            		}
            		
            		CaptureAgentRecordImpl agRec = invocRec.addAgentRecord(device.getSystemId());
            		if ( agRec == null ) {
            			agRec = (CaptureAgentRecordImpl)invocRec.getAgentRecord(device.getSystemId());
            		}
            		
            		CaptureInstanceRecordImpl instRec = agRec.addInstanceRecord(dcn.getCaptureMBeanId(), dcn.getCaptureFiles());
            		instRec.setCaptureId(dcn.getCaptureId());
        			policy = policyRegistry.getDefaultPolicy();
            	} else {
                	policy = policyRegistry.getPolicy(history.getPolicyId());
                	if ( policy == null ) {
            			if ( log.isWarnEnabled() ) {
            				log.warn("No DataCapturePolicy for policy in capture history: " + history.getPolicyId() + " capture Id: " + dcn.getCaptureId());
            			}
            			return;
                	}            		
            	}
    			
    			// The invocation is looked up by agent and capture Id rather than by timestamp,
    			// because for policy invocations the start date was set when the policy was
    			// invoked.
    			invocationRec = (CapturePolicyInvocationRecordImpl)history.getInvocationRecord(device.getSystemId(), dcn.getCaptureId());
    			if ( invocationRec == null ) {	            		
    				if ( log.isWarnEnabled() ) {
    					log.warn("No CapturePolicyInvocationRecord for DataCaptureNotification, " + dcn.getCaptureId() + " policy: " + history.getPolicyId());
    				}
    				return;
    			}   	    			            	    			    	    			
    			
    			agentRec = (CaptureAgentRecordImpl)invocationRec.getAgentRecord(device.getSystemId());
    			if ( agentRec == null ) {
    				if ( log.isWarnEnabled() ) {
    					log.warn("No CaptureAgentRecord for DataCaptureNotification, " + dcn.getCaptureId() + " policy: " + history.getPolicyId());
    				}
    				return;
    			}
    			
    			instanceRec = (CaptureInstanceRecordImpl)agentRec.getInstanceRecordForCapture(dcn.getCaptureId());
    			if ( instanceRec == null ) {	            			
    				if ( log.isWarnEnabled() ) {
    					log.warn("No CaptureInstanceRecord for DataCaptureNotification, " + dcn.getCaptureId() + " policy: " + history.getPolicyId());
    				}
    				return;
    			}

    			updateRecordStates(history, dcn.getCaptureResult(), dcn.getCaptureFiles(), dcn.getErrorMessage(), invocationRec, agentRec, instanceRec);				

    			// Keep a count of the transfers expected for this capture. It is decremented
    			// as they complete so that we know when we can safely delete the capture.
    			addCleanupCaptureToList(dcn.getCaptureMBeanId(), dcn.getCaptureId(), device.getSystemId());
    			FileTransferRequest req = new FileTransferRequest(policy, history, invocationRec, agentRec, instanceRec, initXferRetryPeriod);
    			// contains() relies on FileTransferRequest equality. FileTransferRequest does not
    			// override equals(), so only the same request instance is detected as a duplicate.
    			if ( !currentFileTransfer.contains(req) ) {
    				currentFileTransfer.enqueueObject(req);
    			}
    		} else if ( "capture.unsolicited".equals(dcn.getCaptureType()) ) {
    			// The capture source must carry an Id key property. Active policies for
    			// the MBean and device are invoked, or the default policy if there are none.
    			ObjectName captureSource = dcn.getCaptureSource();    			
    			String mbeanId = captureSource.getKeyProperty("Id");
    			if ( mbeanId == null ) {
    				if ( log.isWarnEnabled() ) {
    					log.warn("Received UNSOLICITED DataCaptureNotification from MBean with no ObjectName Id: " + captureSource);
    				}
    				return;
    			}
    			
    	    	if ( log.isDebugEnabled() ) {
    	    		log.debug("Received UNSOLICITED DataCaptureNotification, MBean: " + mbeanId + " originating device: " + device.getSystemId() + " capture source: " + captureSource);
    	    	}
    	    	DataCapturePolicy[] policies = policyRegistry.getActivePoliciesForMBeanAndDevice(mbeanId, device, getRemoteServerPoolProxy());
    	    	if ( policies.length == 0 ) {
    	    		// When no active policy matches the MBean and device, the capture is still
    	    		// recorded, under the default policy.
    	    		policies = new DataCapturePolicy[]{ policyRegistry.getDefaultPolicy() };
    	    	} 
    	    	
    	    	// A new invocation record is added for every matching policy.
    	    	CaptureHistoryImpl history = null;    	    	
    	    	DataCapturePolicy policy;    	    	
    	    	List ftRequests = new LinkedList();
    	    	FileTransferRequest req;

    	    	for ( int i = 0; i < policies.length; i++ ) {
    	    		policy = policies[i];
                	history = (CaptureHistoryImpl)captureHistory.getCaptureHistory(policy.getPolicyId());
        			if ( history == null ) {
        				if ( log.isInfoEnabled() ) {
        					log.info("Capture policy has no history: " + policy.getPolicyId());
        				}
        	    		history = (CaptureHistoryImpl)captureHistory.addCaptureHistory(policy.getPolicyId());
        			}	    	    		
        	    	// The current time is the start date of the invocation, and it is the key that
        	    	// getInvocation() and cleanupHistory() use later.
        	    	invocationRec = history.addInvocationRecord(System.currentTimeMillis());
        			agentRec = invocationRec.addAgentRecord( device.getSystemId() );
        			// No capture parameters are recorded because the capture was started on the
        			// device, not by this manager.
        			instanceRec = agentRec.addInstanceRecord(mbeanId, null);
        			instanceRec.setCaptureId( dcn.getCaptureId() );
        			updateRecordStates(history, dcn.getCaptureResult(), dcn.getCaptureFiles(), dcn.getErrorMessage(), invocationRec, agentRec, instanceRec);

        			// Invoke the policy's other captures, then track the pending transfer
        			// for this capture so that its final transfer triggers a deleteCapture()
        			// at the client.
        			doInvokePolicy(policy, history, invocationRec, policy.getCaptureApplications(), null, agentRec );	
        			// This counts one pending transfer per matching policy. The capture on the
        			// client is deleted only after the last of these transfers has completed
        			// cleanly.
        			addCleanupCaptureToList(mbeanId, dcn.getCaptureId(), device.getSystemId());	        			
        			ftRequests.add(new FileTransferRequest(policy, history, invocationRec, agentRec, instanceRec, initXferRetryPeriod));	    	    		
    	    	}
     	
    	    	// Put all the transfer requests on the FT queue.
				ListIterator it = ftRequests.listIterator();
				while ( it.hasNext() ) {
					req = (FileTransferRequest)it.next();
	    			if ( !currentFileTransfer.contains(req) ) {	    				
	    				currentFileTransfer.enqueueObject(req);
	    			}
				}
				ftRequests = null;
    		}
    	}
    }
    
  	/**
  	 * Synchronizes the capture records with a newly registered capture MBean. For captures
  	 * still in progress the current capture result is fetched from the MBean; if it is
  	 * ABORTED, FAILED, SUCCESS or TIMEDOUT the equivalent processing is done as if the
  	 * corresponding capture notification had been received. Completed captures with
  	 * unfinished transfers have their transfers re-queued. Captures on the MBean that
  	 * have no record here are deleted.
  	 * 
  	 * @param mbeanId String Id of the capture MBean we are syncing.
  	 * @param systemId the system Id of the device the capture MBean is running on.
  	 * @param mbeanObjName ObjectName of the capture MBean.
  	 */
	private void syncWithOnlineCaptureMBean(String mbeanId, String systemId, ObjectName mbeanObjName) {
		String result;				
		String[] fileNames;
		String errorMessage;
		CaptureHistoryImpl history;
		DataCapturePolicy policy;
		CapturePolicyInvocationRecordImpl invocationRec;
		
		// Reached when a capture MBean registers, which also covers an MBean coming back after a
		// restart.
		CapturePolicyInvocationRecord[] invocations = captureHistory.getAgentMBeanCaptures(mbeanId, systemId);
		// The trailing false creates a plain MBean proxy that is not a notification broadcaster.
		DataCaptureMBean proxy = MBeanServerInvocationHandler.newProxyInstance( mbs, mbeanObjName,
									DataCaptureMBean.class, false );
		List allProcessedMACaptures = new LinkedList();
		CaptureAgentRecordImpl agentRec;
		CaptureInstanceRecordImpl instanceRec;
		if ( invocations.length == 0 ) {
			if ( log.isDebugEnabled() ) {
				log.debug("No captures on MBean: " + mbeanId + " on agent: " + systemId);
			}
			
		} else {
			for ( int i = 0; i < invocations.length; i++ ) {
				CapturePolicyInvocationRecordImpl invocation = (CapturePolicyInvocationRecordImpl)invocations[i];
				agentRec = (CaptureAgentRecordImpl)invocation.getAgentRecord(systemId);
				// Every invocation returned by getAgentMBeanCaptures() is assumed to hold an agent
				// record for systemId and an instance record for this MBean. A null here would end
				// the sync with an exception.
				instanceRec = (CaptureInstanceRecordImpl)agentRec.getInstanceRecordForMBean(mbeanId);
				// Every capture Id known to this manager is collected so that any other capture on
				// the client can be deleted after the loop.
				allProcessedMACaptures.add( instanceRec.getCaptureId() );
				
				if ( log.isTraceEnabled() ) {
					log.trace("Processing instance record for capture: " + instanceRec.getCaptureId() + " on MBean: " + instanceRec.getMBeanId() + " running on agent: " + systemId
							+ " capture state: " + instanceRec.getCaptureState() + " transfer state: " + instanceRec.getTransferState());
				}
				
				// If the capture state is in progress get the current capture result/state. Otherwise get what we
				// need to re-start the transfers.
				if ( "INPROGERRS".equals(instanceRec.getCaptureState()) || "INPROGCLEAN".equals(instanceRec.getCaptureState()) ) {
					if ( log.isTraceEnabled() ) {
						log.trace("Instance capture state is still in progress with state: " + instanceRec.getCaptureState() + " getting current capture result");
					}
					
					// Get the current capture result and set the state accordingly. This does the same processing
					// as when a capture result notification would have been received.
					result = proxy.getCaptureResult(instanceRec.getCaptureId());
					
					if ( log.isTraceEnabled() ) {
						log.trace("Obtained current capture result from client of: " + result);
					}
					
					// The capture no longer exists on the MBean.
					if ( result == null ) {
						String[] msgParms = { instanceRec.getCaptureId(), systemId };
						if ( log.isInfoEnabled() ) {
							log.info("Capture: " + instanceRec.getCaptureId() + " on agent: " + systemId + " does not exist");
						}
						
						instanceRec.addCaptureLogMsg("capture.nonExistentCapture", msgParms);
						instanceRec.setCaptureState("COMPERRS");
						instanceRec.setTransferState("COMPCLEAN");
						invocation.refreshInvocationState();
						
						// check capture completed - we may not have any successful captures, so we might be done.
						history = (CaptureHistoryImpl)captureHistory.getCaptureHistoryFromCaptureId(instanceRec.getCaptureId());
						// The invocation may now be complete even though no capture succeeded, so
						// the bundle check still runs.
						checkInvocationCompleted(history, invocation);						
					} else if ( "ABORTED".equals(result) || "FAILED".equals(result) ||
					   "SUCCESS".equals(result) || "TIMEDOUT".equals(result)) {
						fileNames = proxy.getCaptureFiles(instanceRec.getCaptureId());
						errorMessage = proxy.getCaptureErrorMessage(instanceRec.getCaptureId());
						history = (CaptureHistoryImpl)captureHistory.getCaptureHistoryFromCaptureId(instanceRec.getCaptureId());
						policy = policyRegistry.getPolicy(history.getPolicyId());
						invocationRec = (CapturePolicyInvocationRecordImpl)history.getInvocationRecord(systemId, instanceRec.getCaptureId());															
						// The invocation passed here is the one from this loop. invocationRec,
						// found by capture Id, is used only for the transfer request.
						updateRecordStates(history, result, fileNames, errorMessage, invocation, agentRec, instanceRec);
						
						// Start file transfers for the completed capture.
						FileTransferRequest req = new FileTransferRequest(policy, history, invocationRec, agentRec, instanceRec, initXferRetryPeriod);										
						if ( !currentFileTransfer.contains(req) ) {
							currentFileTransfer.enqueueObject(req);
						}
					}
				} else if ( "INPROGERRS".equals(instanceRec.getTransferState()) || 
						"INPROGCLEAN".equals(instanceRec.getTransferState()) ||
						"NOTSTARTED".equals(instanceRec.getTransferState()) ) {
					history = (CaptureHistoryImpl)captureHistory.getCaptureHistoryFromCaptureId(instanceRec.getCaptureId());
					policy = policyRegistry.getPolicy(history.getPolicyId());
					invocationRec = (CapturePolicyInvocationRecordImpl)history.getInvocationRecord(systemId, instanceRec.getCaptureId());															
					
					// Re-start file transfers for a completed capture whose transfer is not complete.
					FileTransferRequest req = new FileTransferRequest(policy, history, invocationRec, agentRec, instanceRec, initXferRetryPeriod);										
					if ( !currentFileTransfer.contains(req) ) {
						currentFileTransfer.enqueueObject(req);
					}
				}					
			}
		}
		
		// Delete any capture on the client that has no record here.
		String[] allClientCaptures = proxy.getAllCaptures();
		for ( int i = 0; i < allClientCaptures.length; i++ ) {
			if ( !allProcessedMACaptures.contains(allClientCaptures[i]) ) {
				try {
					proxy.deleteCapture( allClientCaptures[i] );
				} catch ( MgmtException e ) {
					if ( log.isWarnEnabled() ) {
						log.warn("Error deleting capture: " + allClientCaptures[i] + " from mbean: " + mbeanId + " on client: " + systemId, e );
					}
				}
			}
		}
	}

    /**
     * Takes a file path from the client and rewrites it with '/' separator characters,
     * without the drive colon and without a leading slash, so that it can be used as
     * a path relative to a capture transfer directory.
     * 
     * @param captureFilePath original file path reported by the capture MBean running on the agent.
     * @return the rewritten path, or null if <code>captureFilePath</code> is null.
     */
    protected static String createFormattedFilePath(String captureFilePath) {
    	if ( captureFilePath == null ) {
    		return null;
    	}
    	
		// First, swap all the windows path separators for unix ones so that we can
		// create a common format.
		String formatted = captureFilePath.replaceAll("\\\\", "/" );
		StringBuffer buf = new StringBuffer(formatted);
		
		// Remove the colon following a drive letter at the beginning of the path.
		if ( (buf.length() > 2 ) && (buf.charAt(1) == ':') ) {
			buf = buf.replace(1, 2, "" );
		}
		
		// A single leading '/' is stripped so the result can be appended to the transfer
		// directory. For example, "/var/log/x" becomes "var/log/x", while a lone "/" is kept.
		if ( (buf.length() > 1) && (buf.charAt(0) == '/') ) {
			buf = buf.replace(0, 1, "");
		}
		return buf.toString();
    }

    /**
     * Returns true if <code>path</code> resolves to a location inside <code>baseDir</code>.
     */
    private static boolean isWithinDirectory(String baseDir, String path) throws IOException {
    	String base = new File(baseDir).getCanonicalPath();
    	String target = new File(path).getCanonicalPath();
    	// A separator is added to the base before comparing, so that a sibling such as "/base2/x"
    	// does not match the base "/base". Canonical paths resolve any ".." segments before the
    	// check.
    	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    	return target.startsWith(prefix);
    }
    
	/**
	 * Sets the capture state from the capture result and adds the captured file
	 * names to the <code>CaptureInstanceRecord</code>.
	 * 
	 * @param history The capture history being updated
	 * @param captureResult The result of the capture
	 * @param captureFiles The fully qualified path names of files captured to the data capture directory
	 * @param errorMessage The error message that is returned when the capture fails. This value is 
	 * null if the capture succeeded. 
	 * @param invocation The capture invocation record corresponding to the capture notification being
	 * processed.
	 * @param agentRec CaptureAgentRecord corresponding to the agent system ID reported by the
	 * capture notification
	 * @param instanceRec CaptureInstanceRecord corresponding to the mbean Id reported by the
	 * capture notification.
	 */
	private void updateRecordStates( CaptureHistory history, String captureResult, 
										String[] captureFiles, String errorMessage, 
										CapturePolicyInvocationRecordImpl invocation, 
										CaptureAgentRecordImpl agentRec, CaptureInstanceRecordImpl instanceRec ) {    	
    	
    	if ( log.isInfoEnabled() ) {
    		log.info("Updating state of capture, capture result: " + captureResult + " agent: " + agentRec.getSystemId() + 
    					" captureId: " + instanceRec.getCaptureId() +  " MBean: " + instanceRec.getMBeanId() +
    					" #capture files: " + captureFiles.length);    		
    	}

    	// Set the capture state in the tree accordingly.
    	String[] msgParms;
    	// Result values other than the four listed leave the capture state unchanged. The state
    	// log and file merge below still run.
    	if ( "SUCCESS".equals(captureResult) ) {
    		if ( log.isDebugEnabled() ) {
    			log.debug("Successful DataCaptureNotification received");
    		}    		
			instanceRec.addCaptureLogMsg("capture.successCaptureEventRec" );
			instanceRec.setCaptureState("COMPCLEAN");
    	} else if ( "FAILED".equals(captureResult) ) {
    		if ( log.isDebugEnabled() ) {
    			log.debug("Failure DataCaptureNotification received" + (errorMessage == null ? "" : ", error message: " + errorMessage ));
    		}

    		msgParms = new String[]{ (errorMessage == null ? "" : errorMessage)};
    		instanceRec.addCaptureLogMsg("capture.failureCaptureEventRec", msgParms );
    		instanceRec.setCaptureState("COMPERRS");
    	} else if ( "ABORTED".equals(captureResult) ) {
    		if ( log.isDebugEnabled() ) {
    			log.debug("Aborted DataCaptureNotification received" +  (errorMessage == null ? "" : ", error message: " + errorMessage ));
    		}

    		msgParms = new String[]{ (errorMessage == null ? "" : errorMessage)};
    		instanceRec.addCaptureLogMsg("capture.abortedCaptureEventRec", msgParms );
    		instanceRec.setCaptureState("COMPERRS");
    	} else if ( "TIMEDOUT".equals(captureResult) ) {
    		if ( log.isDebugEnabled() ) {
    			log.debug("Timeout DataCaptureNotification received" + (errorMessage == null ? "" : ", error message: " + errorMessage ));
    		}
    		
    		msgParms = new String[]{ (errorMessage == null ? "" : errorMessage)};
    		instanceRec.addCaptureLogMsg("capture.timeoutCaptureEventRec", msgParms );
    		instanceRec.setCaptureState("COMPERRS");
    	}

		// Both successful and failing captures may produce result files.
		msgParms = new String[]{ instanceRec.getCaptureState() };
		if ( log.isDebugEnabled() ) {
			log.debug( "Capture state set to: " + instanceRec.getCaptureState() );
		}
		instanceRec.addCaptureLogMsg("capture.setCaptureState", msgParms);

		// Add the files not yet known, marked as not transferred.
		for ( int i = 0; i < captureFiles.length; i++ ) {
			// Files already in the record are skipped, so repeated notifications or syncs do not
			// reset their transferred flags.
			if ( !instanceRec.containsCaptureFile(captureFiles[i]) ) {
				instanceRec.addCaptureFile( captureFiles[i], false );
				if ( log.isTraceEnabled() ) {
					log.trace("Added capture file: " + captureFiles[i]);
				}
			}
		}		
    	
    	// Refresh the invocation state and save the capture history
    	// because files may have been added and states may have changed.
		invocation.refreshInvocationState();
		captureHistory.persistHistory(history);
	}
    
	/**
	 * Forces completion of incomplete invocations that started more than 
	 * <code>historyDeletionThreshold</code> days ago, processes them and
	 * removes their invocation records.
	 */
    protected void cleanupHistory() {
    	// Invocations older than the number of days set for the
    	// historyDeletionThreshold value are "old"
     	Date now = new Date(System.currentTimeMillis());
 		Date threshold = null;
 		// The cutoff is threshold days, in milliseconds. For example, 2 days gives 2 × 86400000 =
 		// 172800000 ms before now.
 		long before = 24L*60*60*1000*historyDeletionThreshold;
 		threshold = new Date( now.getTime() - before );

 		CaptureHistoryImpl history;
 		CapturePolicyInvocationRecordImpl invocation;
		CaptureHistory[] histories = captureHistory.getAllActiveCaptureHistories();				
		for ( int i = 0; i < histories.length; i++ ) {
			history = (CaptureHistoryImpl)histories[i];
			CapturePolicyInvocationRecord[] invocations = history.getInvocations();
			for ( int j = 0; j < invocations.length; j++ ) {
				invocation = (CapturePolicyInvocationRecordImpl)invocations[j];
				// The state is refreshed first, so that invocations that have just completed are
				// not forced.
				invocation.refreshInvocationState();
				
				if ( ! ( ("COMPCLEAN".equals(invocation.getInvocationState())) || 
						 ("COMPERRS".equals(invocation.getInvocationState()))) ) {
					Date invocationStart = new Date(invocation.getStartDate()); 
					if ( invocationStart.before(threshold) ) {
												
						// Old incomplete invocations are forced to complete so they can be
						// bundled, and are then removed. Completed ones are left for other
						// processing.
						invocation.completeInvocation();	
						if ( log.isDebugEnabled() ) {
							log.debug("Forced completion old capture policy invocation, startDate: " + invocationStart +  " policy: " + history.getPolicyId());
						}
		
						try {
							fileProcessor.processCompletedInvocation(history, invocation.getStartDate());
						} catch (IOException e) {
							if ( log.isWarnEnabled() ) {
								log.warn("Error processing completed policy invocation, startDate: " + invocationStart +  " policy: " + history.getPolicyId(), e);
							}
						} catch (MgmtException e) {
							if ( log.isWarnEnabled() ) {
								log.warn("Error processing completed policy invocation, startDate: " + invocationStart +  " policy: " + history.getPolicyId(), e);
							}
						}
						// The record is removed even if bundling failed, so the same invocation is
						// not retried every hour.
						history.removeInvocationRecord( invocation.getStartDate() );
					}
				} else {
					if ( log.isDebugEnabled() ) {
						log.debug("Not processing completed invocation for policy: " + history.getPolicyId() + " invocation start: " + 
								invocation.getStartDate() + " invocation state: " + invocation.getInvocationState());
					}					
				}
			}			
		}
    }

    /**
     * Increments the count of pending transfers for a capture. The key is the hashcodes of
     * the mbean Id + capture Id + systemId joined by the '-' character.
     */
    private synchronized void addCleanupCaptureToList(String mbeanId, String captureId, String systemId) {
		// The key joins the hash codes of the three Ids, not the Ids themselves. For example, Ids
		// whose hash codes are 12, 34 and 56 give the key "12-34-56". The same string must be
		// built in removeCleanupCaptureFromList() or the counts will never match.
		String key = new StringBuffer().append(mbeanId.hashCode()).append("-").append(captureId.hashCode()).append("-").append(systemId.hashCode()).toString();
		Object val = cleanupList.get(key );
		if ( val == null ) {
			cleanupList.put(key, new Integer(1));
		} else {
			val = new Integer(((Integer)val).intValue() + 1);
			cleanupList.put(key, val);
		}		
    	
    }
    
    /**
     * Decrements the count of pending transfers for a capture and returns the
     * remaining count, or 0 if there was no entry.
     */
    private synchronized int removeCleanupCaptureFromList(String mbeanId, String captureId, String systemId ) {
    	int retVal = 0;
		// This must build exactly the same key as addCleanupCaptureToList().
		String key = new StringBuffer().append(mbeanId.hashCode()).append("-").append(captureId.hashCode()).append("-").append(systemId.hashCode()).toString();
		Object val = cleanupList.get(key);
		if ( val != null ) {
			retVal = ((Integer)val).intValue() - 1;
			val = new Integer(retVal);
			
			// Remove the key once the last pending transfer is done.
			if ( retVal <= 0 ) {
				cleanupList.remove(key);
			} else {
				cleanupList.put(key, val);
			}
		}
		return retVal;
    }
        
    //------------------------------------------------------------
    // CaptureInvocationRunnable Inner Class
    //------------------------------------------------------------
	/**
	 * Instances of this class service the capture invocation requests queued
	 * by doInvokePolicy(), invoking the capture MBean of each request.
	 */	
	private static class CaptureInvocationRunnable extends RMARunnableQueue {

		private DataCaptureManager manager = null;
		
		/**
		 * Constructs a new runnable for servicing capture invocation requests.
		 * 
		 * @param manager <code>DataCaptureManager</code> that created the runnable. 
		 */
		public CaptureInvocationRunnable(DataCaptureManager manager) {
			super("DataCaptureManager - " + "CaptureInvocationRunnable");
			this.manager = manager;
		}

		/**
		 * Implements the <code>RMARunnableQueue</code> interface. Invokes the capture
		 * and then checks whether the invocation has completed.
		 * 
		 * @param obj Expected to always be of type CaptureInvocationRequest
		 */
		public void serviceObject(Object obj) {
			if ( obj instanceof CaptureInvocationRequest ) {
				CaptureInvocationRequest request = (CaptureInvocationRequest)obj;
				// Request fields are read unchecked. The outer catch below swallows every
				// Throwable, so a bad request never stops the queue thread.
				if ( request != null ) {
					try {
						DataCapturePolicy policy = request.policy;
						CaptureHistoryImpl history = request.history;
						CapturePolicyInvocationRecordImpl invocationRec = request.invocationRec;
						CaptureAgentRecordImpl agentRec = request.agentRec;														
						CaptureInstanceRecordImpl instanceRec = request.instanceRec;
						String[] captureParms = request.captureParms;
						
						if ( log.isDebugEnabled() ) { 
							log.debug("CaptureInvocationQueueRunnable: invoking capture on Mbean: " +
							instanceRec.getMBeanId() + " agent: " + agentRec.getSystemId() );
						}

						// Catch any exception, and given a valid instance record,
						// mark the capture attempt as failed.
						try {
							manager.invokeCaptureMBean(policy, agentRec, instanceRec, captureParms);
						} catch ( Throwable t ) {								
							if ( log.isWarnEnabled() ) {
								StringBuffer msg = new StringBuffer("Uncaught throwable of type: ");
								msg.append(t.getClass().getName()).append(" caught invoking capture on MBean: ");
								msg.append((instanceRec == null ? "nullInstanceRec" : instanceRec.getMBeanId()));
								msg.append(" agent: ").append((agentRec == null ? "nullAgentRec" : agentRec.getSystemId()));
								msg.append(" message: ").append(t.getMessage());
								log.warn(msg.toString(), t );
							}   
							
							// The record is marked failed so that the invocation can still reach a
							// completed state.
							if ( instanceRec != null ) {
								manager.failCaptureAttempt( instanceRec, "capture.captureError", new String[]{t.getLocalizedMessage()});								
							}
						}

						/**
						 * Regardless of the capture result check to see if the capture
						 * invocation has completed and process it if it has.
						 */
						invocationRec.refreshInvocationState();
						manager.checkInvocationCompleted(history, invocationRec);
				        manager.captureHistory.persistHistory(history);
					} catch ( Throwable t ) {
					} // FINISH outer try block
				}
				
				request = null;				
			}
		}		
	}
	
	/**
	 * Instances of this class contain all the information necessary to make a
	 * singular call to invokeCaptureMBean().
	 */
	private static class CaptureInvocationRequest {
		private DataCapturePolicy 		 					 		policy				= null;
		private MgmtDeviceInfo									agentInfo 			= null;
		private CaptureHistoryImpl 					 			history 			= null;
		private CapturePolicyInvocationRecordImpl	 			invocationRec 		= null;
		private CaptureAgentRecordImpl 							agentRec 			= null;
		private CaptureInstanceRecordImpl						instanceRec 		= null;
		private String[]										captureParms		= null;
		
		/**
		 * Creates a new capture invocation request holder instance.
		 * 
		 * @param policy <code>DataCapturePolicy</code> in context for which
		 * all capture information below is tied.
		 * @param agentInfo <code>MgmtDeviceInfo</code> of the agent on which the capture runs.
		 * @param history <code>CaptureHistoryImpl</code> for the policy.
		 * @param invocationRec <code>CapturePolicyInvocationRecordImpl</code> for
		 * this request.
		 * @param agentRec <code>CaptureAgentRecordImpl</code> for this request.
		 * @param instanceRec <code>CaptureInstanceRecordImpl</code> for this request.
		 * @param captureParms capture parameters to be sent to the request.
		 */
		private CaptureInvocationRequest( DataCapturePolicy policy, MgmtDeviceInfo agentInfo, 
					CaptureHistoryImpl history, CapturePolicyInvocationRecordImpl invocationRec, 
					CaptureAgentRecordImpl agentRec, CaptureInstanceRecordImpl instanceRec, String[] captureParms ) {
			
			this.policy = policy;
			this.agentInfo = agentInfo;
			this.history = history;
			this.invocationRec = invocationRec;
			this.agentRec = agentRec;
			this.instanceRec = instanceRec;
			this.captureParms = captureParms;			
		}
		
	}
	
    //------------------------------------------------------------
    // FileTransferRunnable Inner Class
    //------------------------------------------------------------
	/**
	 * Instances of this class service capture file transfer requests, pulling
	 * the capture files of completed captures from the client.
	 */		
	private static class FileTransferRunnable extends RMARunnableQueue {

		private DataCaptureManager manager = null;
		
		/**
		 * Constructs a new runnable for processing file transfers.
		 * 
		 * @param manager <code>DataCaptureManager</code> that created the runnable. 
		 */
		public FileTransferRunnable(DataCaptureManager manager) {
			super("DataCaptureManager" + " - " + "FileTransferRunnable");
			this.manager = manager;
		}

		/**
		 * Implements the <code>RMARunnableQueue</code> interface and is responsible for
		 * transferring the capture files of a request, deleting the capture on the client
		 * when done, and rescheduling failed transfers.
		 * 
		 * @param obj Expected to always be of type FileTransferRequest
		 */
		public void serviceObject(Object obj) {
			if ( obj instanceof FileTransferRequest ) {
				FileTransferRequest request = (FileTransferRequest)obj;
				if ( request != null ) {
					try {
						if ( log.isTraceEnabled() ) {
							log.trace("Servicing file transfer request for policy: " + request.policy.getPolicyId() + 
										" agent: " + request.agentRec.getSystemId() + " capture: " + request.instanceRec.getCaptureId() + 
										" MBean: " + request.instanceRec.getMBeanId() );
						}
						DataCapturePolicy policy = request.policy;
						CaptureHistory history = request.history;
						CapturePolicyInvocationRecordImpl invocation = request.invocationRec;
						CaptureAgentRecordImpl agentRec = request.agentRec;
						CaptureInstanceRecordImpl instanceRec = request.instanceRec;
						
						// If the transfer is complete, just refresh the invocation state and
						// persist the history.
						if ( "COMPCLEAN".equals(instanceRec.getTransferState()) || 
									"COMPERRS".equals(instanceRec.getTransferState()) ) {
							if ( log.isTraceEnabled() ) {
								log.trace("Transfer state = " + instanceRec.getTransferState() + ", nothing to do");
							}
							invocation.refreshInvocationState();
							manager.captureHistory.persistHistory(history);							
							return;
						} 
						
						// Agent must be online, otherwise reschedule.
						MgmtDeviceInfo device = manager.getRemoteServerPoolProxy().getDevInfo(agentRec.getSystemId());
	            		if ( device == null ) {
	            			if ( log.isInfoEnabled() ) {
	            				log.info("Agent: " + agentRec.getSystemId() + " not online to perform capture file transfer");            				
	            			}
	            			instanceRec.addTransferLogMsg("capture.transferAgentOffline");
	                		rescheduleTransfer(history, invocation.getStartDate(), agentRec.getSystemId(), instanceRec, request.xferRetryTime);
	            		} else if ( device.getAgentVersion() < MgmtConst.AGENT_VERSION_V2R2 ) {
	            			StringBuffer msg = new StringBuffer("Function not supported, unable to stream files from pre-V2R2 agent: " );
	            			msg.append( agentRec.getSystemId() );
	            			msg.append(" version: ").append( MgmtConst.mapAgentVersionToString(device.getAgentVersion()) );
	            			if ( log.isInfoEnabled() ) {
	            				log.info(msg.toString());
	            			}
	            			
	        				instanceRec.addTransferLogMsg("capture.agentVersionNotSupportedFileStream", 
	        						new String[]{agentRec.getSystemId(), Integer.toString(device.getAgentVersion())});	            				            				
	        				instanceRec.setTransferState("COMPERRS");
	        				invocation.refreshInvocationState();
	        						
	        				manager.deleteCapture(instanceRec.getCaptureId(), instanceRec.getMBeanId(), agentRec.getSystemId());

	        				RtlInformationNotification notSupportedEvent = new RtlInformationNotification( manager.thisObjName, msg.toString() );
	        				notSupportedEvent.setEventQualifiers(new String[]{"retail", "base", "capture", "preVersion3Agent"});
	        				notSupportedEvent.setMsgKey("capture.agentVersionNotSupportedFileStream");
	        				notSupportedEvent.setResourceBundle("com.ibm.retail.si.mgmt.resources.CaptureResources");
	        				manager.sendNotification(notSupportedEvent);	            			
	            		} else {            			
	            			// Catch any exception and mark the transfer as in progress with errors.
	            			try {
	            				request.transferFiles(manager.captureHistory, manager.fileProcessor, device, manager.agentConfig);
	        				} catch ( Throwable t ) {								
	        					if ( log.isWarnEnabled() ) {										
	        						log.warn("Uncaught throwable of type: " + t.getClass().getName() + " caught transferring files from MBean: " +
	        								instanceRec.getMBeanId() + " agent: " + agentRec.getSystemId() + ", message: " + t.getMessage(), t);								
	        					}   
	        					instanceRec.addTransferLogMsg("capture.transferError", new String[]{t.getLocalizedMessage()});
	        					instanceRec.setTransferState("INPROGERRS");
	        				}

	            			if ( request == null ) {
	            				return;
	            			}
	            			invocation.refreshInvocationState();
	            	        manager.captureHistory.persistHistory(history);
	            	        
	            			// A clean transfer releases this request's share of the client
	            			// capture. The capture is deleted only when no other transfer still
	            			// needs it.
	            			if ( "COMPCLEAN".equals(instanceRec.getTransferState()) ) {
	            				// All files transferred, delete the capture on the client.
	            				manager.deleteCapture(instanceRec.getCaptureId(), instanceRec.getMBeanId(), agentRec.getSystemId());
	            			} else if ( "INPROGERRS".equals(instanceRec.getTransferState()) ) {	
	        					if ( log.isWarnEnabled() ) {
	        						log.warn("Transfer of capture files failed for policy: " + request.policy.getPolicyId() + 
	        									" agent: " + request.agentRec.getSystemId() + " capture: " + request.instanceRec.getCaptureId() + 
	        									" MBean: " + request.instanceRec.getMBeanId() );
	        					}
	        					
		            			// If the policy has been terminated, we will not reschedule a new file transfer.
	        					if ( ("COMPLETE".equals(policy.getContext())) || (request == null) ) {
	        						if ( log.isInfoEnabled() ) {
	        							log.info("Policy has been terminated, not scheduling a transfer retry");
	        						}
	        					} else {		
	        						rescheduleTransfer( history, invocation.getStartDate(), agentRec.getSystemId(), instanceRec, request.xferRetryTime );
	        					}
	            			}
	            		}
	            		
	    				if ( request != null ) {
	    					manager.checkInvocationCompleted(history, invocation);
	    				}
					} catch ( Throwable t ) {
					}
				}
				
				request = null;				
			}
		}
		
		/**
		 * Cancels the running file transfer request for the specified policy and
		 * removes its queued requests.
		 * 
		 * @param policyId identifier of the policy applying to queued file
		 * transfer requests to be cancelled.
		 */
		public void cancelTransfersForPolicy(String policyId) {	
			if ( policyId == null ) {
				return;
			}
			
			if ( log.isDebugEnabled() ) {
				log.debug("Cancelling transfer requests for policy: " + policyId);
			}
			
			// The queue lock keeps the worker from taking the next request for this policy while
			// the queue is being purged.
			synchronized ( queue ) {
				// If the running task is for the policy cancel it.
				Object obj = getCurrentObject();
				if ( obj instanceof FileTransferRequest ) {
					FileTransferRequest request = (FileTransferRequest)obj;
					if ( request != null && policyId.equals(request.policy.getPolicyId()) ) {
						if ( log.isDebugEnabled() ) {
							log.debug("Cancelling current request for transfer from agent: " +
									request.agentRec.getSystemId() + " MBean: " + request.instanceRec.getMBeanId());
						}
						// Closing the connection makes the running get() fail. The worker then
						// sees that running is false and returns without changing the transfer
						// state.
						request.cancel();
						this.stopCurrentTask();
						request = null;
					}
				}				
				
				// Remove all queued requests for the policy.
				ListIterator iter = queue.listIterator();
				while ( iter.hasNext() ) {
					Object next = iter.next();
					if ( next instanceof FileTransferRequest ) {
						FileTransferRequest nextRequest = (FileTransferRequest)next;
						if ( policyId.equals(nextRequest.policy.getPolicyId()) ) {
							iter.remove();
							if ( log.isDebugEnabled() ) {
								log.debug("Removed enqueued request, agent: " +
										nextRequest.agentRec.getSystemId() + " MBean: " + nextRequest.instanceRec.getMBeanId());
							}
						}
					}
				}				
			}
		}

		/**
		 * Schedules a retry of a file transfer after <code>retryPeriod</code> milliseconds.
		 * 
		 * @param history capture history of the policy
		 * @param invocationStart start date of the invocation
		 * @param agentId system Id of the agent
		 * @param instanceRec capture instance record of the transfer
		 * @param retryPeriod delay before the retry, in milliseconds
		 */
		private void rescheduleTransfer( CaptureHistory history, long invocationStart, String agentId, CaptureInstanceRecordImpl instanceRec, long retryPeriod ) {				
			// This is an inner-class instance bound to the manager, so the retry task can read the
			// manager's policy registry, maximum retry period and transfer queue when it fires.
			FileTransferRetryTimerTask retryTask = manager.new FileTransferRetryTimerTask(history, invocationStart, agentId, instanceRec.getCaptureId(), retryPeriod);
    		Date targetDate = new Date(System.currentTimeMillis() + retryPeriod);
    		// The shared scheduler is static. It is set in preRegister() and cleared in
    		// postDeregister().
    		timer.schedule(retryTask, targetDate);
    		if ( log.isInfoEnabled() ) {
	    		log.info("Scheduled file transfer retry for execution in " + retryPeriod + "ms, date: " + targetDate );
    		}
    		instanceRec.addTransferLogMsg("capture.transferReschedule", new String[]{(Long.toString(retryPeriod))});
		}
	}
	
	/**
	 * Timer task that re-queues a failed file transfer. The retry period of the new
	 * request is doubled, up to the configured maximum.
	 */
	private class FileTransferRetryTimerTask extends RMATimerTask {
		private CaptureHistory			history					= null;
		private long					invocationStartDate		= 0;
		private String					systemId				= null;
		private String					captureId				= null;
		private long					xferRetry				= 0;
		
		private FileTransferRetryTimerTask( CaptureHistory history, long invocationStartDate, String systemId, 
								String captureId, long xferRetry ) {
			this.history = history;
			this.invocationStartDate = invocationStartDate;
			this.systemId = systemId;
			this.captureId = captureId;
			this.xferRetry = xferRetry;
		}
		
		public void run() {
			if ( log.isInfoEnabled() ) {
				StringBuffer buf = new StringBuffer("Servicing file transfer retry task for policy: ");
				buf.append(history.getPolicyId());
				buf.append(" invocation start: ").append(invocationStartDate);
				buf.append(" agent Id: ").append(systemId);
				buf.append(" capture Id: ").append(captureId);
				buf.append(" xfer retry: ").append(xferRetry);
				log.info(buf.toString());
			}
			
			// The policy is looked up again when the timer fires, so a policy removed in the
			// meantime drops its retries.
			DataCapturePolicy policy = policyRegistry.getPolicy(history.getPolicyId());
			if ( policy == null ) {
				if ( log.isWarnEnabled() ) {
					log.warn("No policy found for policy Id: " + history.getPolicyId() + ", aborting transfer retry");
				}
				return;
			}
			
			if ( history == null ) {
				if ( log.isWarnEnabled() ) {
					log.warn("No capture history found for policy, aborting transfer retry");
				}
				return;
			}
			
			CapturePolicyInvocationRecordImpl invocationRec = (CapturePolicyInvocationRecordImpl)history.getInvocation(invocationStartDate);
			if ( invocationRec == null ) {
				if ( log.isWarnEnabled() ) {
					log.warn("No capture invocation record found for policy Id: " + history.getPolicyId() + 
							" start: " + invocationStartDate + ", aborting transfer retry");
				}
				return;
			}
			
			CaptureAgentRecordImpl agentRec = (CaptureAgentRecordImpl)invocationRec.getAgentRecord(systemId);
			if ( agentRec == null ) {
				if ( log.isWarnEnabled() ) {
					log.warn("No capture agent record found for policy Id: " + history.getPolicyId() + 
							" start: " + invocationStartDate + " agent: " + systemId + ", aborting transfer retry");
				}
				return;
			}
			
			CaptureInstanceRecordImpl instanceRec = (CaptureInstanceRecordImpl)agentRec.getInstanceRecordForCapture(captureId);
			if ( instanceRec == null ) {
				if ( log.isWarnEnabled() ) {
					log.warn("No capture instance record found for policy Id: " + history.getPolicyId() + 
							" start: " + invocationStartDate + " agent: " + systemId + 
							" capture Id: " + captureId + ", aborting transfer retry");
				}
				return;
			}
			
			// Each retry doubles the delay of the previous attempt, capped at maxXferRetryPeriod.
			// With the defaults of 15 s and 10 min, the delays run 15 s, 30 s, 60 s, 120 s, 240 s,
			// 480 s, then 600 s for every later retry.
			long nextXferRetry = Math.min(maxXferRetryPeriod, xferRetry * 2);
			FileTransferRequest request = new FileTransferRequest(policy, history, invocationRec, agentRec, instanceRec, nextXferRetry);
			// contains() is not checked here, because the record may have been re-queued by a sync
			// in the meantime. Duplicate requests are absorbed by the state check in
			// serviceObject().
			currentFileTransfer.enqueueObject(request);
		}
	}
	
	/**
	 * Instances of this class contain all the information necessary to 
	 * transfer the capture files of a capture instance, and the connection
	 * state of a running transfer.
	 */
	private static class FileTransferRequest {
		private DataCapturePolicy		policy				= null;
		private CaptureHistory  		history 			= null;
		private CapturePolicyInvocationRecordImpl invocationRec 	= null;		
		private CaptureAgentRecordImpl 	agentRec 			= null;
		private CaptureInstanceRecordImpl	instanceRec 		= null;
		private long 					xferRetryTime		= DEFAULT_INIT_XFER_RETRY_TIME;
		private long					connectionId		= -1;
		private FileTransferConnection	connection			= null;
		private boolean					running				= true;
		
		/**
		 * Creates a new file transfer request holder instance.
		 * 
		 * @param policy <code>DataCapturePolicy</code> in context for which
		 * all capture information below is tied.
		 * @param history <code>DataCaptureHistory</code> for the policy.
		 * @param invocationRec <code>CapturePolicyInvocationRecord</code> for
		 * this request.
		 * @param agentRec <code>CaptureAgentRecord</code> for this request.
		 * @param instanceRec <code>CaptureInstanceRecord</code> for this request
		 * @param xferRetryTime The retry period used if this transfer has to be
		 * rescheduled. 
		 */
		private FileTransferRequest( DataCapturePolicy policy, CaptureHistory  history, 
								CapturePolicyInvocationRecordImpl invocationRec, CaptureAgentRecordImpl agentRec, 
								CaptureInstanceRecordImpl instanceRec, long xferRetryTime  ) {
			this.policy = policy;
			this.history = history;
			this.invocationRec = invocationRec;			
			this.agentRec = agentRec;
			this.instanceRec = instanceRec;
			this.xferRetryTime = xferRetryTime;
		}
		
		/**
		 * Cancels this file transfer request. This can be called by another 
		 * thread to cancel a running transfer or to prevent a queued transfer
		 * from starting.
		 */
		private synchronized void cancel() {
			if ( log.isInfoEnabled() ) {
				StringBuffer msg = new StringBuffer("Cancelling transfer request for policy: ");
				msg.append(policy == null ? "null" : policy.getPolicyId());
				msg.append(" agent: ").append( agentRec == null ? "null" : agentRec.getSystemId() );
				msg.append(" capture: ").append( instanceRec == null ? "null" : instanceRec.getCaptureId() );
				msg.append(" MBean: ").append( instanceRec == null ? "null" : instanceRec.getMBeanId() );
				log.info( msg.toString() );
			}

			running = false;
			if ( connection != null ) {
				connection.closeConnection();
				connection = null;
			}
		}
		
		/**
		 * Transfers the not yet transferred capture files of the instance record
		 * from the client into the capture transfer directory and sets the
		 * transfer state accordingly.
		 */
		private void transferFiles(DataCaptureHistory captureHistory, CaptureFileProcessor fileProcessor, MgmtDeviceInfo deviceInfo, MgmtAgentConfiguration agentConfig) {
			CaptureFile[] allCaptureFiles = instanceRec.getCaptureFiles();
			List captureFiles = new LinkedList();

			for ( int i = 0; i < allCaptureFiles.length; i++ ) {
				if ( !allCaptureFiles[i].hasTransferred() ) {
					captureFiles.add(allCaptureFiles[i]);
				}
			}

			// When all files are already flagged, the transfer completes cleanly without opening a
			// connection.
			if ( captureFiles.size() == 0 ) {
				if ( log.isInfoEnabled() ) {
					log.info("No files to transfer for completed capture: " + instanceRec.getCaptureId() + " agent: " + agentRec.getSystemId());
				}
				instanceRec.addTransferLogMsg("capture.transferNoFiles", 
						new String[]{instanceRec.getCaptureId(), agentRec.getSystemId()});
				instanceRec.addTransferLogMsg("capture.transferComplete");
				instanceRec.setTransferState("COMPCLEAN");
				return;
			}
						
			FileTransferManager xferMgr = null;
			String host = deviceInfo.getAddress().getHostAddress();
			
			try {
				// Streaming File Transfer Protocol unless overridden
				Properties xferProps = new Properties();
				// Without the override, the streaming implementation is used, connecting to port
				// 10190 on the agent's address.
				if ( !agentConfig.containsKey(CONFIG_PROP_XFER_IMPL_OVERRIDE) ) {
					xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.stream.hostname", host);
					xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.stream.port", Integer.toString(10190));
					xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.impl", "STREAM");					
				} else {
					if ( log.isDebugEnabled() ) {
						log.debug("Overridden transfer implementation: " + agentConfig.getProperty( CONFIG_PROP_XFER_IMPL_OVERRIDE ));
					}
					xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.impl", agentConfig.getProperty(CONFIG_PROP_XFER_IMPL_OVERRIDE));					
				}
				
				xferMgr = FileTransferManager.instance();
				if ( xferMgr == null ) {
					if ( log.isInfoEnabled() ) {
						log.info("RMA File Transfer Manager is null, not starting transfer of files for policy: " + policy.getPolicyId());
					}
					return;
				}
				
				// Mark the transfer as started and save the history.
				instanceRec.setTransferState("INPROGCLEAN");
				invocationRec.refreshInvocationState();
				captureHistory.persistHistory(history);					
		        
				// The connection is set under the lock so that cancel() either sees no connection
				// yet or sees one it can close.
				synchronized (this) {
					connectionId = xferMgr.createConnection( xferProps );
					if ( log.isInfoEnabled() ) {
						log.info("Streaming connection established to host: " + host + " connectionId: " + connectionId);
					}
					instanceRec.addTransferLogMsg("capture.transferStreamConnectionEstab", new String[]{host, Long.toString(connectionId)} );
					connection = xferMgr.getConnection(connectionId);				
				}
			} catch ( FileTransferException connectError ) {
	        	if ( log.isWarnEnabled() ) {
	        		log.warn( "Error making Streaming connection to host: " + host +
	        				", message: " + connectError.getMessage(), connectError );
	        	}
	        	instanceRec.addTransferLogMsg("capture.transferStreamConnectionError", 
	        			new String[]{host, connectError.getLocalizedMessage()});
	    		instanceRec.addTransferLogMsg("capture.transferComplete");
	        	instanceRec.setTransferState("INPROGERRS");

	        	// connectionId is still -1 when createConnection() failed, so there is nothing to
	        	// disconnect.
	        	if ( connectionId != -1 ) {
	        		xferMgr.disconnect(connectionId);
	        	}				
	        	return;
			}			
			
			// Create the transfer directory for the capture before transferring.
			boolean errorsOccurred = false;
			RMAFile ftpDir = null;
			try {
				ftpDir = fileProcessor.createTransferDirectory(history, invocationRec, agentRec, instanceRec);
				if ( log.isDebugEnabled() ) {
					log.debug("Capture transfer directory: " + ftpDir);
				}
				
				if ( ftpDir == null ) {
					if ( log.isWarnEnabled() ) {
						log.warn("No transfer directory returned for policy: " + history.getPolicyId());							
					}
					errorsOccurred = true;					
				} 				
			} catch ( IOException dirError ) {
				errorsOccurred = true;
				if ( log.isWarnEnabled() ) {
					log.warn("Error creating transfer directory, message: " + dirError.getMessage(), dirError );							
				}
				instanceRec.addTransferLogMsg("capture.transferXferDirCreateError", new String[]{dirError.getLocalizedMessage()});
			}
			
			if ( !errorsOccurred ) {
				CaptureFileImpl file = null;
				StringBuffer nameBuf = new StringBuffer();
		    	Iterator iter = captureFiles.iterator();
				while ( iter.hasNext() ) {
		        	// Stop if the transfer has been cancelled.
		        	synchronized ( this ) {
		        		if ( !running ) {
		    				if ( log.isInfoEnabled() ) {
		    					log.info("Capture file transfer cancelled for policy: " + policy.getPolicyId() + 
		    							" agent: " + agentRec.getSystemId() + " MBean: " + instanceRec.getMBeanId());
		    				}
		    				return;
		        		}
		        	}
					file = (CaptureFileImpl)iter.next();
					
			        //---------------------------------------------
			        // Perform the file transfer and log results.
			        try {
			        	// The agent reports the fully qualified path name of files. The
			        	// rewritten path is used relative to the transfer directory.
						String formattedFilePath = createFormattedFilePath(file.getFileName());

						if ( log.isTraceEnabled() ) { 
			        		log.trace("Capture file path: " + file.getFileName() + " formatted: " + formattedFilePath);
			        	}
						
						nameBuf.setLength(0);
						nameBuf.append(ftpDir.getAbsolutePath());
						nameBuf.append(File.separatorChar);
						nameBuf.append(formattedFilePath);

						// Any client path that resolves outside the transfer directory is marked
						// as handled but never fetched. The capture can then still complete, with
						// errors.
						if ( !isWithinDirectory(ftpDir.getAbsolutePath(), nameBuf.toString()) ) {
							errorsOccurred = true;
							if ( log.isWarnEnabled() ) {
								log.warn("Capture file path: " + file.getFileName() + " resolves outside of transfer directory: " + ftpDir);
							}
							instanceRec.addTransferLogMsg("capture.transferError", 
									new String[]{"Capture file path resolves outside of transfer directory: " + file.getFileName()});
							// Flagging the file as transferred keeps it out of later retries,
							// which would otherwise reject it again on every attempt.
							file.setTransferred(true);
							iter.remove();
							continue;
						}

						if ( log.isTraceEnabled() ) { 
							log.trace("Full path for capture file: " + nameBuf.toString());
			        	}
		    			boolean rc = connection.get(nameBuf.toString(), file.getFileName());		        			        		
		    			int replyCode = 0;
		    			String replyString = null;
		        			
		    			// Get result fields from the connection
			        	synchronized ( this ) {
		   					replyCode = connection.getLastCmdReplyCode();
		   					replyString = connection.getLastCmdReplyString();			        			        	
			        	}
			        	
						if ( log.isDebugEnabled() ) {
							log.debug("Transfer completed for client capture file: " + file.getFileName() +
									" errors = " + !rc + 
									" replyCode: " + replyCode + 
									" replyCodeString: " + replyString +
									" dest: " + nameBuf.toString());					
						}

						instanceRec.addTransferLogMsg( "capture.clientFileTransferred", 
								new String[]{file.getFileName(), Boolean.toString(!rc), Integer.toString(replyCode), replyString, nameBuf.toString()} );

						if ( !rc ) {
							errorsOccurred = true;
							
							// With reply code 15 the file is still marked as handled;
							// any other failure stops the transfer.
							if ( replyCode != 15 ) {							
								break;
							}
						}
						// Only handled files are removed from the working list. The size of the
						// list after the loop decides the final transfer state.
						file.setTransferred(true);
						iter.remove();					
						
			        }  catch ( FileTransferException transferError ) {	        						
			        	// An exception raised after cancel() closed the connection is the expected
			        	// result of that cancellation, not a transfer error.
			        	if ( !running ) {
		    				if ( log.isDebugEnabled() ) {
		    					log.debug("Capture file transfer cancelled for policy: " + policy.getPolicyId() + 
		    							" agent: " + agentRec.getSystemId() + " MBean: " + instanceRec.getMBeanId(), transferError); 
		    				}
			        		return;
			        	}
			        	errorsOccurred = true;					
						if ( log.isWarnEnabled() ) {
							log.warn("FileTransferException transferring file: " + file.getFileName() +  
									" to transfer directory: " + ftpDir + " message: " + transferError.getMessage(), transferError );
						}
						instanceRec.addTransferLogMsg("capture.transferError", new String[]{transferError.getLocalizedMessage()});	            	
			        } catch ( Exception e ) {
			        	if ( !running ) {
		    				if ( log.isDebugEnabled() ) {
		    					log.debug("Capture file transfer cancelled for policy: " + policy.getPolicyId() + 
		    							" agent: " + agentRec.getSystemId() + " MBean: " + instanceRec.getMBeanId(), e);
		    				}
			        		return;
			        	}
			        	errorsOccurred = true;					
			        	String logMsg = "Exception transferring file: " + file.getFileName() +  
								" to transfer directory: " + ftpDir + " message: ";
			        	
			        	if ( e.getCause() != null ) {
			        		logMsg += e.getCause().getMessage();
			        	} else {
			        		logMsg += e.getMessage();
			        	}
			        	if ( log.isWarnEnabled() ) {
			        		log.warn(logMsg, e );
			        	}
						instanceRec.addTransferLogMsg("capture.transferError", new String[]{e.getLocalizedMessage()});	            		        	
					}
				}
			}

			if ( log.isInfoEnabled() ) {
				log.info("File Transfer Complete, errorsOccurred=" + errorsOccurred);
			}
			instanceRec.addTransferLogMsg("capture.transferComplete");
			
			// All files handled: complete, with or without errors. Otherwise leave the
			// transfer in progress with errors so it can be retried.
			if ( errorsOccurred && (captureFiles.size() == 0) ) {
				instanceRec.setTransferState("COMPERRS");
			} else if ( !errorsOccurred && (captureFiles.size() == 0) ) {
				instanceRec.setTransferState("COMPCLEAN");									
			} else {
				instanceRec.setTransferState("INPROGERRS");
			}
			
			try {
				// Errors while disconnecting are ignored, because the transfer state has already
				// been decided above.
				xferMgr.disconnect(connectionId);
			} catch ( RuntimeException disconnectError ) {				
			}
			connectionId = -1;
			connection = null;			
		}							
	}

	//-------------------------------------------------------------
	// Inner class for CaptureHistory cleanup
	//-------------------------------------------------------------
	/**
	 * Timer task that executes on a repeating interval to clean up
	 * old capture policy invocations.
	 */
	private static class CaptureHistoryCleanupTimerTask extends RMATimerTask {
		private DataCaptureManager		mgr 			= null;
		
		/**
		 * Constructs a new capture history cleanup task.
		 * 
		 * @param mgr <code>DataCaptureManager</code> whose history is cleaned up. 
		 */
		private CaptureHistoryCleanupTimerTask(DataCaptureManager mgr) {
			super();
			this.mgr = mgr;	
		}
		
		/**
		 * Implements the <code>TimerTask</code> interface by calling
		 * cleanupHistory() on the manager.
		 */
		public void run() {
			// This runs on the scheduler thread, at the same time as the two request queues.
			mgr.cleanupHistory();
		}
	}
}
