package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class which manages the execution of advanced software distribution policies.
 */
class SWPolicyClientEngine
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    private static Log log = LogFactory.getLog(SWPolicyClientEngine.class);

	protected static final String PROP_PROGMARK_STRGE_CLASS_NAME = "com.ibm.retail.si.mgmt.swdist.progressMarkStorageClass";
	protected static final String PROP_SWP_FILE_HLPR_CLASS_NAME = "com.ibm.retail.si.mgmt.swdist.swpClientFileHelperClass";
	protected static final String PROP_SWP_XFER_HLPR_CLASS_NAME = "com.ibm.retail.si.mgmt.eventcontrol.swpClientXferHelperClass";
	protected static final String PROP_SWP_EXEC_HLPR_CLASS_NAME = "com.ibm.retail.si.mgmt.eventcontrol.swpClientExecHelperClass";
	static final String REBOOT_EXEC = "Sysboot";   // Executable name for a reboot command on any client platform
	
    /**
     * The EventEmitter used by this engine
     */
    private SWPolicyNotificationEmitter swpNotificationEmitter = null;
    
    /**
     * The MgmtAgentConfiguration used by this engine
     */
    private MgmtAgentConfiguration agentConfig = null;
    
    /**
     * The MgmtDeviceInfo used by this engine
     */
    private MgmtDeviceInfo devInfo = null;
    
    private String deviceOS = null;
    
    private ProgressMarkStorage progMarkStorage = null;
    private PolicyClientFileHelper fileHelper = null;
    private PolicyClientXferHelper xferHelper = null;
    private PolicyClientExecutionHelper execHelper = null;
    
    /** Progress mark, use object as the lock */
    private ProgressMark progMark = null;
    /**
     * The progress mark as it looked the last time we notified the SW Server.
     */
    private ProgressMark resyncMark = null;
    
    private SWPolicyTarget policyTarget = null;

    private int waitingDeferralState = 0;
    
    private SystemStateManager stateMgr = null;
    
    private SWPExecRunnable swpExecRunnable = null;
    private Thread swpClientEngThread = null;
    
    /**
     * Constructor - create an instance with the supplied values.
     * @param eventEmitter the EventEmitter to which Notification will be reported.
     * @param agentConfig the agent configuration for this agent.
     * @param devInfo the MgmtDeviceInfo for this device.
     */
    SWPolicyClientEngine(SWPolicyNotificationEmitter eventEmitter, MgmtAgentConfiguration agentConfig, MgmtDeviceInfo devInfo) throws MgmtException
    {
        this.swpNotificationEmitter = eventEmitter;
        this.agentConfig = agentConfig;
        this.devInfo = devInfo;
        initialize();
    }

    private void initialize() throws MgmtException
    {
    	// Translate deviceType to a language specific OS constant (e.g. 4690)
        this.deviceOS = SWDClientConst.mapDeviceTypeToOSConstant(this.devInfo.getDeviceType());
        
        if ( log.isInfoEnabled() ) {
        	log.info("Device OS is: " + this.deviceOS);
        }

        this.stateMgr = SystemStateManager.getInstance();
        
        // Set up the goop that makes this run ...
        createProgressMarkStorage();
        createFileHelper();
        createXferHelper();
        createExecHelper();
        // Loading the progress mark must come after createProgressMarkStorage; the helpers are
        // built first, so a bad class name fails construction before any state is read.
        getProgressStateFromPersistence();
    }
    
    void start()
    {
        // 4690 devices report their persisted progress once at start-up, before the engine thread
        // begins, so the server resynchronises after a reboot.
        if ( "4690".equals(this.deviceOS) ) {
        	// Send progress mark now for 4690 devices
    		sendProgressNotification(true);
        }
        this.swpExecRunnable = new SWPExecRunnable();
        this.swpClientEngThread = new Thread(this.swpExecRunnable, "SWPolicyClientEngine-Client_Execution");
        this.swpClientEngThread.start();
    }

    ProgressMark getResyncMark()
    {
    	return this.resyncMark;
    }
    
    private void createProgressMarkStorage() throws MgmtException
    {
    	// Each helper can be swapped for a class named in the agent configuration. That class
    	// needs a public no-argument constructor; a class that is missing or cannot be built makes
    	// construction throw MgmtException.
    	if ( this.agentConfig.containsKey(PROP_PROGMARK_STRGE_CLASS_NAME) ) {
    		String storageClassName = this.agentConfig.getProperty(PROP_PROGMARK_STRGE_CLASS_NAME);
    		try {
    			Class clazz = Class.forName(storageClassName);
    			this.progMarkStorage = (ProgressMarkStorage)clazz.newInstance();
    		} catch (ClassNotFoundException e) {
    			throw new MgmtException("ProgressMarkStorage class not found: " + storageClassName, e);
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of ProgressMarkStorage class: " + storageClassName, e);
    		}
    		
    	} else {
    		try {
    			this.progMarkStorage = new DefaultProgressMarkStorage(this.devInfo);
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of ProgressMarkStorage", e);
    		}
    	}

    }
    
    private void createFileHelper() throws MgmtException
    {
    	if ( this.agentConfig.containsKey(PROP_SWP_FILE_HLPR_CLASS_NAME) ) {
    		String helperClassName = this.agentConfig.getProperty(PROP_SWP_FILE_HLPR_CLASS_NAME);
    		try {
    			Class clazz = Class.forName(helperClassName);
    			this.fileHelper = (PolicyClientFileHelper)clazz.newInstance();
    		} catch (ClassNotFoundException e) {
    			throw new MgmtException("PolicyClientFileHelper class not found: " + helperClassName, e);
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of PolicyClientFileHelper class: " + helperClassName, e);
    		}
    		
    	} else {
    		try {
    			this.fileHelper = new DefaultPolicyClientFileHelper(this.deviceOS);
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of PolicyClientFileHelper", e);
    		}    		
    	}
    }
    
    private void createXferHelper() throws MgmtException
    {
    	if ( this.agentConfig.containsKey(PROP_SWP_XFER_HLPR_CLASS_NAME) ) {
    		String helperClassName = this.agentConfig.getProperty(PROP_SWP_XFER_HLPR_CLASS_NAME);
    		try {
    			Class clazz = Class.forName(helperClassName);
    			this.xferHelper = (PolicyClientXferHelper)clazz.newInstance();
    		} catch (ClassNotFoundException e) {
    			throw new MgmtException("PolicyClientXferHelper class not found: " + helperClassName, e);
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of PolicyClientXferHelper class: " + helperClassName, e);
    		}
    		
    	} else {
    		try {
    			this.xferHelper = new DefaultPolicyClientXferHelper(this.deviceOS);
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of PolicyClientXferHelper", e);
    		}    		
    	}
    }
    
    private void createExecHelper() throws MgmtException
    {
    	if ( this.agentConfig.containsKey(PROP_SWP_EXEC_HLPR_CLASS_NAME) ) {
    		String helperClassName = this.agentConfig.getProperty(PROP_SWP_EXEC_HLPR_CLASS_NAME);
    		try {
    			Class clazz = Class.forName(helperClassName);
    			this.execHelper = (PolicyClientExecutionHelper)clazz.newInstance();
    		} catch (ClassNotFoundException e) {
    			throw new MgmtException("PolicyClientExecutionHelper class not found: " + helperClassName, e);
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of PolicyClientExecutionHelper class: " + helperClassName, e);
    		}
    		
    	} else {
    		try {
    			// Use OS-specific policy client execution helper for OS4690
    			if ( this.devInfo.getDeviceType() == MgmtConst.dType4690 ) {
    				if ( log.isDebugEnabled() ) {
    					log.debug("Creating PolicyClientExecutionHelper for OS4690");
    				}
    				this.execHelper = new OS4690PolicyClientExecutionHelper();
    			} else {
    				this.execHelper = new DefaultPolicyClientExecutionHelper(this.deviceOS);
    			}     			
    		} catch (Exception e) {
    			throw new MgmtException("Cannot create instance of PolicyClientExecutionHelper", e);
    		}    		
    	}
    }

    /*************************************************************************************************
     * Attempts to get the software policy XML file from the server. 
     * It will retry, up to the maximum number of failures specified in the progress 
     * marker, waiting 5 seconds between attempts.
     */  
    private boolean getSWPolicyFromServer()
    {
        // Sanity Check
        if (progMark.getFileTransferInfo() == null) {
        	if ( log.isInfoEnabled() ) {
        		log.info("RMAFile transfer information is null, failing with error code: 8");
        	}
    		this.progMark.setErrorCode(SWDClientConst.ERROR_CODE_MISSING_POLICY_FTP_INFO);
            return false;        	
        }
        
        // Retrieve number of FTP failures from the progress marker and attempt to download file from Server
        int maxFailures = progMark.getAllowedFTPFailures();
        
        // maxFailures is the number of attempts, not retries. Zero or less makes no attempt and
        // fails at once. Each failed attempt waits 5 s, including the last, so 3 attempts take at
        // least 15 s when all fail.
        for (int i = 0; i < maxFailures; i++) {
        	if ( log.isInfoEnabled() ) {
        		log.info("Performing XML transfer attempt: " + (i + 1) + " of " + maxFailures);
        	}
        	
            if ( this.xferHelper.ftpSWPolicyXMLFileToClient(this.progMark) ) {
                return true;
            }
            
            long waitTime = 5000L;
            
        	if ( log.isInfoEnabled() ) {
        		log.info("Transfer of policy XML file failed, waiting " + waitTime + "ms before next attempt");
        	}
            
        	try {
            	// wait 5 seconds for the next attempt
            	Thread.sleep(waitTime);
        	}
        	catch( InterruptedException ie ) { }
        }
        progMark.addClientExecMessage("client.policy.xml.failed", new String[] {Integer.toString(maxFailures)});
        return false;
    }

    /**************************************************************************************************
     * Attempts to get the software policy resource files from the server. 
     * It will retry, up to the maximum number of failures specified in the progress 
     * marker, waiting 5 seconds between attempts.
     *
     * @return true if the resource files were transferred, false otherwise.
     */
    private boolean getSWPolicyResFilesFromServer(FileDesc[] resFiles)
    {
        // Sanity Check
        if (progMark.getFileTransferInfo() == null) {
        	if ( log.isInfoEnabled() ) {
        		log.info("RMAFile transfer information is null, failing with error code: 8");
        	}
    		this.progMark.setErrorCode(SWDClientConst.ERROR_CODE_MISSING_POLICY_FTP_INFO);
            return false;        	
        }
        
        // Retrieve number of FTP failures from the progress marker and attempt to download file from Server
        int maxFailures = progMark.getAllowedFTPFailures();
        
        for (int i = 0; i < maxFailures; i++) {
        	if ( log.isInfoEnabled() ) {
        		log.info("Performing Resource file transfer attempt: " + (i + 1) + " of " + maxFailures);
        	}

        	if ( this.xferHelper.ftpResourceFilesToClient(this.progMark, resFiles, this.swpNotificationEmitter) ) {
        		return true;
        	}

        	long waitTime = 5000L;

        	if ( log.isInfoEnabled() ) {
        		log.info("Transfer of policy resource files failed, waiting " + waitTime + "ms before next attempt");
        	}

        	try {
            	// wait 5 seconds for the next attempt
            	Thread.sleep(waitTime);
        	}
        	catch( InterruptedException ie ) { }
        }
        progMark.addClientExecMessage("client.policy.resfiles.failed", new String[] {Integer.toString(maxFailures)});
        return false;  	
    }
    
    private void updateResyncMark()
    {
    	if ( log.isTraceEnabled() ) {
    		log.trace ("updateResyncMark() called");
    	}
    	
        // resyncMark is both the lock and the copy target. Readers such as
        // resendFinalProgressMarkString lock the same object, so they never see a half-written
        // copy.
        synchronized (this.resyncMark) {
        	this.progMark.updateCopy(resyncMark);
        }
    }

    /**
     * Check the policy file download state
     */
    private boolean checkPolicyFileDownloadState()
    {
    	if( log.isDebugEnabled() ) {
    		log.debug("Policy XML RMAFile Download state == " + 
    					SWDClientConst.mapSwpfileDnldState(this.progMark.getSwpXMLfileDnldState()));
    	}

    	// The XML download state uses 0 for not yet tried, 1 for failed and 2 for done. A state of
    	// 1 skips both blocks and returns true, and the run loop relies on the device state being
    	// 104 by then.
    	if( this.progMark.getSwpXMLfileDnldState() == SWDClientConst.SWP_FILEDNLD_STATE_PENDING ) {
    		// Policy XML RMAFile has not been copied to client yet
    		if( this.getSWPolicyFromServer() ) {
    			if( log.isInfoEnabled() ) {
    				log.info("Transferred software policy XML file successfully");
    			}

    			// Recording state 2 before parsing means a restart reparses the saved XML without
    			// downloading it again.
    			this.progMark.setSwpXMLfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED);
    			String msgKey = "client.policy.xml.xfer.success";
    			this.progMark.setRC(msgKey);
    			this.progMark.addClientExecMessage(msgKey, new String[] { this.progMark.getPolicyXMLFileName()});
    			sendProgressNotification(true);

    		} else {
    			if( log.isInfoEnabled() ) {
    				log.info("Transfer of policy XML file failed");
    			}

    			// Indicate in the progress marker that the policy XML file download failed
    			this.progMark.setSwpXMLfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_FAILED);

    			// Mark the resource file download as failed too
    			this.progMark.setSwpResfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_FAILED);

                completeInvocation(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
    			
    			String msgKey = "client.policy.xml.xfer.failed";
    			this.progMark.setRC(msgKey);
    			this.progMark.addClientExecMessage(msgKey, new String[] { this.progMark.getPolicyXMLFileName()});

    			sendProgressNotification(true);

    			return false;
    		}
    	}

    	if( this.progMark.getSwpXMLfileDnldState() == SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED ) {
    		// Policy XML RMAFile has been copied to the client successfully. Parse the XML to determine 
    		// what we need for the policy target for this client. May or may not have resource files.
    		SWPolicyXML parsedSWPolicy = this.fileHelper.getSWPolicyFromPersistence(this.progMark);
    		// A parse failure leaves the XML state at 2 and the device state unchanged. Any error
    		// reporting must come from getSWPolicyFromPersistence.
    		if( parsedSWPolicy == null ) {
    			sendProgressNotification(true);
    			return false;
    		}
    		
    		this.policyTarget = parsedSWPolicy.getPolicyTarget(deviceOS);    		    		
    		if( this.policyTarget == null ) {
    			//no target for this OS
    			String msgKey = "client.policy.exec.missing.ostarget";
    			if( log.isErrorEnabled() ) {
    				log.error("No SWPolicyTargetImpl for client OS: " + deviceOS);
    			}
    			// completeInvocation runs while policyTarget is null, so it only sets state 104
    			// and does not touch the step marker.
    			this.completeInvocation(SWDClientConst.DEVSWPOLICYSTATE_FAILED);

    			// Mark the resource file download as failed so we don't
    			// try to retransfer files when invoked from recovery
    			this.progMark.setSwpResfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_FAILED);
    			this.progMark.setRC(msgKey);
    			this.progMark.addClientExecMessage(msgKey, new String[] {this.deviceOS});
    			this.progMark.setErrorCode(SWDClientConst.ERROR_CODE_POLICY_EXEC);
    			sendProgressNotification(true);

    			return false;
    		}
    		this.progMark.setStatusInformation(this.policyTarget);
    	}

    	return true;
    }

    /**
     * Check and transfer files needed for executing a software policy.
     *
     */
    private boolean checkResourceFileDownloadState()
    {
        if( log.isDebugEnabled() ) {
            log.debug("Marker Resource RMAFile Download state == " + 
                    		SWDClientConst.mapSwpfileDnldState(this.progMark.getSwpResfileDnldState()));
        }

        boolean retval = true;
        
        // State 1, a failed download, falls to default and returns true; later steps rely on the
        // device state already being 104.
        if( this.progMark.getSwpResfileDnldState() != SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED ) {
          switch( this.progMark.getSwpResfileDnldState() ) {
            case SWDClientConst.SWP_FILEDNLD_STATE_PENDING:
                  // Get resource files transferred
                  FileDesc[] resFiles = getResourceFilesToDownload();
                  // A cancel during the transfer leaves the download state at 0 and skips the
                  // failure notification. The cancelled check in run() then reports the cancel
                  // instead.
                  if (resFiles.length > 0) {
                      if(this.getSWPolicyResFilesFromServer(resFiles)) {
                  		this.progMark.setSwpResfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED);
                  		if (this.progMark.isCancelled() == false) {
                             this.progMark.setRC("Loaded all software policy resource files successfully");
                             sendProgressNotification(true);
                          }
                      } else {
                          //failure
                          retval = false;
                          // Check to see if got to this state as a result of cancel processing
                          if (this.progMark.isCancelled() == false) {
                             // Set file transfer state to indicate failure
                             this.progMark.setSwpResfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_FAILED);
    					completeInvocation(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
                             this.progMark.setRC("Failed to load software policy resource files");
                             sendProgressNotification(true);
                          }
                      }
                  } else {
                      //nothing to transfer
                 	this.progMark.setSwpResfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED);
                	this.progMark.setRC("Software policy does not need to load software policy resource files");
                      sendProgressNotification(true);
                  }
                  break;
              // Reached only when the state changes between the two reads; the outer check already
              // excludes 2.
              case 2:
                  // set rc to continue after checking download state
                  this.progMark.setRC("Loaded all software policy resource files successfully");
                  sendProgressNotification(true);
                  break;
              default:
                  break;
          }
        }
          return retval;
    }
    /** 
     * Sets the State and Step markers to the next step, using the
     * phase number to decide between install and uninstall.
     * @param phase an int indicating the phase designator.
     */
    private boolean setStepAndState( int phase )
    {
    	boolean retVal = false;
    	switch (phase) {
    		case SWDClientConst.GEN_INSTALL: // install
    		case SWDClientConst.GEN_UNINSTALL: // uninstall
    			// -99 is the marker for all steps done; advancing past it is refused.
    			if ( this.progMark.getStepToExecute() == SWDClientConst.EXECUTION_STEPS_COMPLETED ) {
    				// Programming Error, should not be up here with no commands to execute
    				if ( log.isDebugEnabled() ) {
    					log.debug("Marker already set to EXECUTION_STEPS_COMPLETED");
    				}
    				retVal = false;
    			} else {
    				retVal = this.progMark.advanceInvocationState( (SWPolicyTargetImpl)this.policyTarget );
    			}
    			break;
    	}
        // The marker is persisted and copied for resync even when the step does not advance.
        persistSWPActionMark();
        updateResyncMark();
        return retVal;
    }
    
    /**
     * Get the list of resource files that we need to download for this target OS
     * @returns An array of FileDesc objects that we need to download
     */
    private FileDesc[] getResourceFilesToDownload()
    {
    	List retList = new LinkedList();
    	
        // Build list of files to download by looking at res files included
        // in the policy XML.
    	FileDesc[] policyFiles = this.policyTarget.getResourceFiles();
    	RMAFile targetPath = new RMAFile(this.progMark.getTargetPath());
    	
    	FileDesc resFileDesc = null;
        RMAFile resFile = null;
        
        // Every file named by the policy is returned, whether or not it already exists locally;
        // the size comparison is only logged.
        for( int i = 0; i < policyFiles.length; i++) {
        	resFileDesc = policyFiles[i];
        	resFile = new RMAFile(targetPath, resFileDesc.getResFilename());
        	
            if (log.isTraceEnabled()) {
	        	StringBuffer buf = new StringBuffer("getResourceFilesToDownload(): Adding file to download: " + resFileDesc.getResFilename());
	        	if (resFile.exists() == false) {
	        		buf.append(" Exists: false");
	        	} else {
	        		buf.append(" Exists: true, Desc Size: ").append(resFileDesc.getResFileSize()).append(" Actual Size: ").append(resFile.length());
	        	}
	        	log.trace(buf.toString());
	        }
        	retList.add(resFileDesc);
        }

        return (FileDesc[]) retList.toArray(new FileDesc[0]);
    }
    
    /**
     * Log the DeviceStateMessage to the server and persist the ActionMark.
     * @param clearLogs boolean indicating whether to clear the message logs after notification
     */
    private void sendProgressNotification(boolean clearLogs)
    {
        if (log.isDebugEnabled()) {
            log.debug("Sending with RC = " + this.progMark.getRC());
        }
        // The notification goes out first, then the copy and the save. If the save fails, the
        // server has a state that disk does not, and only a warning is logged.
        this.swpNotificationEmitter.sendDeviceStateNotification(this.progMark, clearLogs);
        
        // Update the progress mark
        updateResyncMark();
        persistSWPActionMark();
    }

    /**
	 * Persist the ActionMark to disk.
	 */
    private void persistSWPActionMark()
    {
    	if ( log.isTraceEnabled() ) {
    		log.trace ("persistSWPActionMark() called");
    	}
    	
      	try {
			this.progMarkStorage.saveProgressMark(this.progMark);
		} catch (Exception e) {
			if ( log.isWarnEnabled() ) {
					log.warn("Error persisting progress marker", e);
			}
		}
    }

	/**
	 * Load the ActionMark from disk.
	 */
	private void getProgressStateFromPersistence()
	{
		this.progMark = this.progMarkStorage.loadProgressMark ();
		// resyncMark starts as a copy of the loaded mark, so getResyncMark and the resend methods
		// have data before the first notification.
		this.resyncMark = new ProgressMark();
		this.progMark.updateCopy(this.resyncMark);
	}
	
	/**
	 * Returns the SoftwarePolicy ID from the progress mark.
	 * @return an int containing the software policy ID.
	 */
	int getSWPolicyID()
	{
		synchronized(this.progMark) {
			return this.progMark.getSwPolicyID();
		}
	}

	/**
	 * Returns the state at which we are waiting to be deferred.
	 * @return an int containing the system state.
	 */
	int getWaitingDeferralState()
	{
		return this.waitingDeferralState;
	}
	/**
	 * Return the latest DeviceStateMessage, which for now is constructed from the resync marker.
	 * @return a String containing the message.
	 */
	String resendFinalProgressMarkString()
	{
		DeviceStateMessage syncMessage = null; 
        synchronized (this.resyncMark) {
			syncMessage = DeviceStateMessage.createSyncMessage(this.resyncMark.getSwpDevActionState(), this.devInfo.getDeviceId(), 
					  this.resyncMark.getSwPolicyID(), this.resyncMark.getRC());
			
			SWLogMsg[] errMsgs = this.resyncMark.getStdErrMessages();
			if (errMsgs.length > 0) {
				for (int i = 0; i < errMsgs.length; i++) {
					syncMessage.addStdErrMessage(errMsgs[i]);
				}
			}
			SWLogMsg[] outMsgs = this.resyncMark.getStdOutMessages();
			if (outMsgs.length > 0) {
				for (int i = 0; i < outMsgs.length; i++) {
					syncMessage.addStdOutMessage(outMsgs[i]);
				}
			}
			SWLogMsg[] clientMsgs = this.resyncMark.getClientExecMessages();
			if (clientMsgs.length > 0) {
				for (int i = 0; i < clientMsgs.length; i++) {
					syncMessage.addClientExecMessage(clientMsgs[i]);
				}
			}
		}
        
        if ( log.isTraceEnabled() ) {
        	log.trace("SWPolicyClientEngine:resendFinalProgressMarkString: msg: " + syncMessage.toString());
        }
        
     	return syncMessage.toString();
	}
			
	/**
	 * Return the latest DeviceStateMessage.
	 * @return a String containing the message.
	 */
	String getLatestDeviceStateMessage()
	{
        // Can be called before initialisation has loaded the mark, and then returns an empty
        // message.
        if ( this.resyncMark == null )
        {
        	return "";
        }
        
	    DeviceStateMessage syncMessage = DeviceStateMessage.createSyncMessage( this.resyncMark.getSwpDevActionState(), this.devInfo.getDeviceId(), 
	    		this.resyncMark.getSwPolicyID(), this.resyncMark.getRC());
	    return syncMessage.toString();
	}
			
	/**
	 * Method to stage a software policy for downloading at a later time.
	 * @param swpID an int containing the software policy ID.
	 * @param swpFileName a String containing the file name of the software policy XML file
	 * @param targetPath a String containing the target path to take as a base for file name resolution.
	 * @param swpServerInfo an FTPAccessInfo object with FTP information about the server.
	 * @param numAllowedFTPFailures an int indicating the maximum number of allowed FTP failures.
	 * @param instOrUninst a boolean indicating if this is an install (true) or uninstall.
	 * @param targetSystemState an int indicating the requested system state.
	 */
	String stageSWPolicyAction(int swpID, String swpFileName, String targetPath, FTPAccessInfo swpServerInfo, int numAllowedFTPFailures, boolean instOrUninst, int targetSystemState)
	{
		DeviceStateMessage returnMessage = null;
		RMAFile targetPathFile = null;
		
		// A null or empty target path falls back to the staging directory. A supplied path must be
		// absolute, and it is created when missing.
		if (targetPath == null || "".equals(targetPath)) {
			targetPathFile = this.progMarkStorage.getStagingDirectory();
			if ( log.isInfoEnabled() ) {
				log.info("Null or empty target path supplied for policy: " + swpID +
						 ", using the staging directory as the default target path: " + targetPathFile);
			}
		} else {
			targetPathFile = new RMAFile(targetPath);
			if ( ! targetPathFile.isAbsolute() ) {
				returnMessage = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, this.devInfo.getDeviceId(), swpID, "Target path directory is not an absolute path: " + targetPath);
				return returnMessage.toString();
			}
			// Make sure that the target path directory exists
			if (!targetPathFile.exists() &&!targetPathFile.mkdirs()) {
				returnMessage = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, this.devInfo.getDeviceId(), swpID, "Unable to create target path directory: " + targetPathFile);
				return returnMessage.toString();
			}

		}

		if ( log.isInfoEnabled() ) {
			log.info("Target path for policy: " + swpID + " is " + targetPathFile);
		}
		
		// The busy check and the marker reset run under the progMark lock, so two staging requests
		// cannot both pass the check and overwrite each other's policy.
		synchronized(this.progMark) {
			if ( ! this.progMark.isSwpExecBusy() ) {
				/*
				 * When a device is staged, change the system state in advance of
				 * executing any commands. If the request cannot be serviced, 
				 * defer the software policy. 
				 */
		        int previousState = this.stateMgr.getCurrentState();
		        
		        // Make state change request
		        int stateRequestRc = makeStateChangeRequest(targetSystemState);
		        
		        // Result 0 means the state change is done: the marker is reset for the new policy
		        // with state 103, and the previous system state is recorded so it can be restored
		        // when the invocation ends.
		        if (stateRequestRc == 0) {
		    		if ( log.isInfoEnabled() ) {
		    			log.info("Device ID: " + this.devInfo.getDeviceId() + "SWPolicyID: " + swpID + " State change to state: " + targetSystemState + 
		    					 " (" + SystemStateManager.mapStateToString(targetSystemState) + ") succeeded, proceeding with policy execution");
		    		}
		    		this.progMark.setSwPolicyID(swpID);
		    		this.progMark.setPolicyXMLFileName( swpFileName );
		    		this.progMark.setFileTransferInfo(swpServerInfo);
		    		this.progMark.setRC( "" );
		    		this.progMark.setFileSrcForRC("");
		    		this.progMark.setFailureLogFile("");
		    		this.progMark.setExpectedRC("");
		    		this.progMark.setInstallOrUninstall( instOrUninst );
		    		this.progMark.setNextProgressMarkStep(0);
		    		this.progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_RUNNING);
		    		this.progMark.setAllowedFTPFailures( numAllowedFTPFailures );
		    		this.progMark.setSwpXMLfileDnldState( SWDClientConst.SWP_FILEDNLD_STATE_PENDING );
		    		this.progMark.setSwpResfileDnldState( SWDClientConst.SWP_FILEDNLD_STATE_PENDING );
		    		RMAFile swpFile = new RMAFile( swpFileName );
		    		// The policy XML is always placed in the staging directory under the base name
		    		// of swpFileName; any directory part of swpFileName is dropped.
		    		RMAFile xmlFile = new RMAFile(this.progMarkStorage.getStagingDirectory().getAbsolutePath(), swpFile.getName());
		    		this.progMark.setSwpLocalXMLFilename( xmlFile.getAbsolutePath() );
		    		this.progMark.setTargetPath( targetPathFile.getAbsolutePath() );
		    		this.progMark.setErrorCode(-1);	    		
		    		this.progMark.setPreviousSystemState(previousState);
		    		this.progMark.setExecType("Normal");
		    		this.progMark.setNumExecStepsCompleted(0);
		    		this.progMark.setNumTransferredResFiles(0);
		    		this.progMark.setTotalNumExecSteps( 0 );
		    		this.progMark.setTotalNumResFiles( 0 );
		    		this.progMark.setTotalResFileBytes( 0L );
		    		this.progMark.setTransferredResFileBytes( 0L );
		    		persistSWPActionMark();
		            returnMessage = new DeviceStateMessage(SWDClientConst.DEVSWPOLICYSTATE_RUNNING, this.devInfo.getDeviceId(), swpID, false, "SWPolicy action staged on client.");		            
		        } else if (stateRequestRc == 2) {
		        	// Mark progress mark as busy so that no other staging requests can stomp on the policy currently cued.
		        	this.progMark.setSwpExecBusy();
		    		if ( log.isInfoEnabled() ) {
		    			log.info("stageSWPolicyAction(): Device ID: " + this.devInfo.getDeviceId() + "SWPolicyID: " + swpID + 
		    					 "\n -- Device was deferred by system state manager" + 
		    					 " changing to state: " + targetSystemState + " (" + SystemStateManager.mapStateToString(targetSystemState) + ") ");
		    		}
		        	this.waitingDeferralState = targetSystemState;
		    		this.progMark.setSwPolicyID(swpID);
		    		this.progMark.setPolicyXMLFileName( swpFileName );
		    		this.progMark.setFileTransferInfo(swpServerInfo);
		    		this.progMark.setRC( "" );
		    		this.progMark.setFileSrcForRC("");
		    		this.progMark.setFailureLogFile("");
		    		this.progMark.setExpectedRC("");
		    		this.progMark.setInstallOrUninstall( instOrUninst );
		    		this.progMark.setNextProgressMarkStep(0);
		    		this.progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_RUNNING);
		    		this.progMark.setAllowedFTPFailures( numAllowedFTPFailures );
		    		this.progMark.setSwpXMLfileDnldState( SWDClientConst.SWP_FILEDNLD_STATE_PENDING );
		    		this.progMark.setSwpResfileDnldState( SWDClientConst.SWP_FILEDNLD_STATE_PENDING );
		    		RMAFile swpFile = new RMAFile( swpFileName );
		    		RMAFile xmlFile = new RMAFile(this.progMarkStorage.getStagingDirectory().getAbsolutePath(), swpFile.getName());
		    		this.progMark.setSwpLocalXMLFilename( xmlFile.getAbsolutePath() );
		    		this.progMark.setTargetPath( targetPathFile.getAbsolutePath() );
		    		this.progMark.setErrorCode(-1);	    		
		    		this.progMark.setExecType("Normal");
		    		this.progMark.setNumExecStepsCompleted(0);
		    		this.progMark.setNumTransferredResFiles(0);
		    		this.progMark.setTotalNumExecSteps( 0 );
		    		this.progMark.setTotalNumResFiles( 0 );
		    		this.progMark.setTotalResFileBytes( 0L );
		    		this.progMark.setTransferredResFileBytes( 0L );
		    		persistSWPActionMark();
	            	returnMessage = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_PENDING_STATE_CHANGE, this.devInfo.getDeviceId(), swpID, "State change pending to state: " + SystemStateManager.mapStateToString(targetSystemState));
		        } else if (stateRequestRc == 1) {
		    		StringBuffer buf = new StringBuffer();
		    		buf.append("Unable to make state change to state: ").append(targetSystemState);
		    		buf.append(" (").append(SystemStateManager.mapStateToString(targetSystemState)).append(')');
		    		if ( log.isInfoEnabled() ) {
		    			log.info("stageSWPolicyAction(): " + buf.toString());
		    		}
		        	returnMessage = new DeviceStateMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, this.devInfo.getDeviceId(), swpID, false, buf.toString());
		        } else {
	            	returnMessage = new DeviceStateMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, this.devInfo.getDeviceId(), swpID, false, "Unknown RC from System State Change Request: " + stateRequestRc);
	            }
			} else {
				// Device is busy with another policy execution
				if ( log.isInfoEnabled() ) {
		    		log.info( "SWPolicyClientEngine: Device ID: " + this.devInfo.getDeviceId() + "SWPolicyID: " + swpID + 
		    					 "\n -- Device is busy invoking another policy. ");
				}
				// The last two values of the deferral reply are passed as given: 2 and 5.
				returnMessage = DeviceStateMessage.createDeferralMessage(SWDClientConst.DEVSWPOLICYSTATE_DEFERRED, this.devInfo.getDeviceId(), swpID, 2, 5);
			}
		}
		
		return returnMessage.toString();
	}
	
	/**
	 * Take a software policy action that already exists in the progress marker, if there
	 * is one.
	 * @param swpID an int that must match the Policy ID parameter from the progress marker.
	 * @return a String containing a DeviceStateMessage indicating failure unless the supplied value matched the progress mark value.
	 */
	String takeSWPolicyAction(int swpID)
	{
    	if ( log.isInfoEnabled() ) {
    		log.info("Triggering SW policy, Id: " + swpID);
    	}

		// The ID check and the wake-up share one lock, so the engine wakes only for the staged
		// policy; the empty return means accepted.
		synchronized ( this.progMark ) {
	
			// Sanity Check
			if ( swpID != this.progMark.getSwPolicyID() ) {
				if ( log.isWarnEnabled() ) {
					log.warn("Policy Id: " + swpID + " does not match staged policy: " + this.progMark.getSwPolicyID());
				}
				DeviceStateMessage returnMessage = DeviceStateMessage.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED, this.devInfo.getDeviceId(), swpID, "SWPolicy ID does not match staged policy.");
				return returnMessage.toString();
			}

    		if ( log.isDebugEnabled() ) {
    			log.debug("Policy ID's match, notifying execution thread");
    		}

			activateEngineThread();
		}    	
		// Return status to SoftwareManager indicating no error
		return "";

	}
	
	/**
	 * Cancel the execution of a software policy.
	 * @param policyId an int containing the software policy ID to cancel.
	 * @return true if the policy was canceled.
	 */
	boolean cancelPolicyExecution(int policyId)
	{
		// cancelPolicy decides whether the ID matches. Only then are the running command and the
		// transfer cancelled, so that the engine thread sees the cancel flag at its next check.
		boolean cancelStatus = this.progMark.cancelPolicy(policyId);
		if ( cancelStatus ) {
			this.execHelper.cancelExecution();
			this.xferHelper.cancelCurrentTransfer();
		}
		return cancelStatus;
	}
	
	/**
	 * Unset the ProgMarks busy state.
	 */
	void unsetProgMarkBusy()
	{
		this.progMark.unSetSwpExecBusy();
	}
	/** 
	 * Sets and persists the current return and data information for the current command.
	 * @param execStep the ExecutionStep object to execute.
	 */
	private void setRcConditions(ExecutionStep execStep)
	{
		// Only "Normal" steps report their command line to the server before running. The step
		// counter counts steps started, not steps that succeeded.
		if ( "Normal".equals(execStep.getExecType()) ) {
			String[] cmdArray = execStep.getCommandArray(progMark);
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < cmdArray.length; i++) {
				buf.append(' ').append(cmdArray[i]);
			}
			this.progMark.setRC ("");
			this.progMark.addClientExecMessage("client.policy.exec.command", 
								new String[] { buf.toString().trim() });
			sendProgressNotification(true);

    		if ( log.isInfoEnabled() ) {
    			log.info("Preparing to invoke command:" + buf.toString());
    		}
		} else {
    		if ( log.isDebugEnabled() ) {
    			log.debug("Exec type is : " + execStep.getExecType());
    		}
		}
		if ( log.isInfoEnabled() ) {
    		log.info("Expected RC: " + execStep.getExpectedRC());
		}
		
		this.progMark.setExpectedRC(execStep.getExpectedRC());
		this.progMark.setExecType(execStep.getExecType());

		if( execStep.getRcFile() != null && execStep.getRcFile().length() > 0 ) {
    		if ( log.isInfoEnabled() ) {
    			log.info("RC RMAFile: " + execStep.getRcFile());
    		}
			this.progMark.setFileSrcForRC(execStep.getRcFile());
		} else {
			this.progMark.setFileSrcForRC("");
		}

		if(execStep.getFailureLog() != null && execStep.getFailureLog().length() > 0) {
			this.progMark.setFailureLogFile(execStep.getFailureLog());
		} else {
			this.progMark.setFailureLogFile("");
		}
		
		// Increment number of exec steps completed
		this.progMark.setNumExecStepsCompleted(this.progMark.getNumExecStepsCompleted() + 1);
		persistSWPActionMark();
	}

	/** 
	 * Returns a boolean indicating if the RC meets expectation.
	 * @return a boolean saying whether the RC meets expectations.
	 */
	private boolean evaluateRC()
	{
		String rc = this.progMark.getRC ();

    	if ( log.isDebugEnabled() ) {
    		log.debug("Marker RC: " + rc);
    	}

		// The comparison ignores case, and an empty RC matches an empty expected RC, so a step
		// with no expected RC and no RC file counts as passed.
		if ( rc.equalsIgnoreCase( this.progMark.getExpectedRC() ) ) {
			if ( ! "".equals(rc) ) {
				String msgKey = "client.policy.exec.rc.match";
				this.progMark.addClientExecMessage(msgKey, new String[] {rc, this.progMark.getExpectedRC()});
			}
    		if ( log.isInfoEnabled() ) {
    			log.info ("Return code: " + rc + " matches expected return code: " + this.progMark.getExpectedRC() +
						  " Policy: " + this.progMark.getSwPolicyID ());
    		}
			
			// Read failure log on success to save failure log file contents for user info
			this.fileHelper.readFailureLog(this.progMark);
			return true;
		}
		if ( this.progMark.getFileSrcForRC() != null && ! "".equals(this.progMark.getFileSrcForRC()) ) {
			this.progMark.addClientExecMessage("client.policy.exec.rc.mismatch.fromfile", 
				new String[] {rc, this.progMark.getExpectedRC(), this.progMark.getFileSrcForRC()});
		} else {
			this.progMark.addClientExecMessage("client.policy.exec.rc.mismatch", 
				new String[] {rc, this.progMark.getExpectedRC()});
		}
		
		if ( log.isWarnEnabled() ) {
			StringBuffer msg = new StringBuffer();
			msg.append("RC Value: ").append(rc);
			if ( this.progMark.getFileSrcForRC() != null && ! "".equals(this.progMark.getFileSrcForRC()) ) {
				msg.append(" from file: ").append(this.progMark.getFileSrcForRC());
			}
			msg.append(" did not match expected value: ").append(this.progMark.getExpectedRC());
			msg.append(" policy: ").append(this.progMark.getSwPolicyID());
			log.warn(msg.toString());
		}
		// Read failure log on failure.
		this.fileHelper.readFailureLog(this.progMark);

		// A mismatch ends the invocation: state 104 and step -99, error code 6. Error code 6 is
		// set after completeInvocation and before the notification, so the server receives it.
		completeInvocation(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
		this.progMark.setErrorCode(SWDClientConst.ERROR_CODE_POLICY_EXEC);
		sendProgressNotification(true);
		return false;
	}

	/** 
	 * Sets the next step of the software policy invocation.
	 * @param phase an int indicating the phase count.
	 * @param state an int indicating the state marker.
	 */
	private void setNextInvocationStep(int phase, int state)
	{
		switch (phase) {
			case SWDClientConst.GEN_INSTALL: // install
			case SWDClientConst.GEN_UNINSTALL: // uninstall
				this.progMark.setNextProgressMarkStep(state);
				break;
		}
	}

	/**
	 * Set the policy invocation to complete and transition to the given end state.
	 * @param finalState an int indicating the final invocation state for the device.
	 */
	private void completeInvocation(int finalState)
	{
		// Without a target the step marker is left as-is. For an unknown target type the state is
		// not changed at all, so the run loop will not see an end state.
		if ( this.policyTarget == null ) {
			if ( log.isDebugEnabled() ) {
				log.debug("Policy target is null");
			}
			// Policy target is null, we are probably done at this point
			this.progMark.setSwpDevActionState(finalState);
			
        } else if ( this.policyTarget instanceof SWPolicyTargetImpl ) {
			// Set step to EXECUTION_STEPS_COMPLETED
			setNextInvocationStep(0, SWDClientConst.EXECUTION_STEPS_COMPLETED);
			this.progMark.setSwpDevActionState(finalState);
			
        } else {
			if ( log.isDebugEnabled() ) {
				log.debug("Unknown policy target type: " + this.policyTarget.getClass().getName());
			}
        }
	}
	
    /**
     * Change system state because we are getting ready to invoke one or more software policy commands that may not be allowed in the current system state.
     * @param systemState an int indicating the target system state.
     */
    private int makeStateChangeRequest(int systemState)
    {
		if ( log.isInfoEnabled() ) {
			log.info("Making state change request to state: " + SystemStateManager.mapStateToString(systemState));
		}
		return this.stateMgr.changeState(systemState);
    }
    
    /**
     * @return true if there is a software deployment in progress, false otherwise
     */
    boolean isBusy()
    {
        if (this.progMark != null) {
            return this.progMark.isSwpExecBusy();
        } else {
            return false;
        }
    }
    
    /**
     * Need to signal the engine thread in case we are idling waiting for something to do.
     */
    private void activateEngineThread()
    {
    	synchronized( this.progMark ) {
    		if ( log.isTraceEnabled() ) {
    			log.trace("Notifying Engine Thread");
			}
    		this.progMark.notifyAll();
		}
    }
    
    void shutdownEngineThread()
    {
    	// Ending runs under the progMark lock. The flag is cleared, the thread is interrupted and
    	// given 250 ms to finish, then forcibly stopped, and anyone still waiting on progMark is
    	// woken.
    	synchronized( this.progMark ) {
    		// A null thread means start() was never called, and then nothing is done.
    		if ( this.swpClientEngThread != null ) {
    			this.swpExecRunnable.end();
    			this.swpClientEngThread.interrupt();
    			try {
    				this.swpClientEngThread.join(250L);
    			} catch (InterruptedException ie) { }

    			if ( this.swpClientEngThread.isAlive() ) {
    				if( log.isDebugEnabled() ) {
    					log.debug("Calling stop() on SWP Exec Thread");
    				}
    				try {
    					// Thread.stop is deprecated and unsupported on newer JVMs; any Throwable
    					// it raises is ignored, leaving the thread to exit on its own.
    					this.swpClientEngThread.stop();
    				} catch (Throwable t) { }

    				if( log.isDebugEnabled() ) {
    					log.debug("SWP Exec Thread ended");
    				}
    			}

				// Wake up anything still waiting on the progress mark
				this.progMark.notifyAll();
    		}
		}    	
    }
    
    private class SWPExecRunnable implements Runnable {
    	
    	private boolean running = true;
    	
		protected synchronized void end() {
			this.running = false;
		}
		protected synchronized boolean isRunning() {
			return this.running;
		}
	    
		public void run()
	    {
			while (true) {
				try {
					if ( log.isDebugEnabled() ) {
						log.debug ("Device state = " + 
									SWDClientConst.mapSWPolicyDeviceState(progMark.getSwpDevActionState()));
					}
					
					synchronized(this) {
						if (! isRunning()) {
							if ( log.isDebugEnabled() ) {
								log.debug("Device ID: " + devInfo.getDeviceId() +
										"\n -- Software policy client engine thread shutting down. ");
							}
							return;
						}
					}
					
	                // States 104, 105 and 99 end an invocation: the busy flag is cleared and the
	                // system state saved at staging is requested again before the thread sleeps.
	                // Any other state, such as 103 after a restart, is resumed at once without
	                // waiting.
	                if ( progMark.getSwpDevActionState() == SWDClientConst.DEVSWPOLICYSTATE_FAILED ||
	                     progMark.getSwpDevActionState() == SWDClientConst.DEVSWPOLICYSTATE_COMPLETED ||
	                     progMark.getSwpDevActionState() == SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN) {
	                	
						/*
						 * Go back to previous state, then wait until woken up.
						 */
						synchronized(progMark) {
							progMark.unSetSwpExecBusy();
		    				if ( log.isInfoEnabled() ) {
		    					log.info("Going back to previous system state: " + 
		    							SystemStateManager.mapStateToString(progMark.getPreviousSystemState()) );
		    				}
		    				makeStateChangeRequest( progMark.getPreviousSystemState() );
							
							// Wait until woken up
							try {
								if ( log.isTraceEnabled() ) {
									log.trace("Waiting to be notified");
								}
								// Waiting on progMark releases its monitor, so
								// stageSWPolicyAction, takeSWPolicyAction and shutdownEngineThread
								// can enter it; takeSWPolicyAction wakes this wait through
								// activateEngineThread.
								progMark.wait();
								if ( log.isTraceEnabled() ) {
									log.trace("Notified");
								}
							} catch (InterruptedException ie) { continue; }
							if (isRunning() == false) {
								if ( log.isDebugEnabled() ) {
									log.debug("Device ID: " + devInfo.getDeviceId() +
											"\n -- Software policy client engine thread shutting down from slumber. ");
								}
								return;
							}
						}
					}

	        		// Mark the progress marker to indicate execution busy (guard against status queries in the middle)
	                progMark.setSwpExecBusy();

                	// Clear out the stdErr/Out messages as we are going to be reporting them here
                	progMark.clearStdErrMessages();
                	progMark.clearStdOutMessages();
                	progMark.clearClientExecMessages();
                	
	                // Check policy file download state
	                if( ! checkPolicyFileDownloadState() ) {
	             	    if ( log.isDebugEnabled() ) {
	             	        log.debug("Continuing after checkPolicyFileDownloadState() call");
	             	    }
	                	continue;
	                }

					
	                // Check if software policy has been cancelled
	                if (progMark.isCancelled() == true) {
	                	completeInvocation(SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
	                	progMark.setRC("");
						progMark.addClientExecMessage("client.policy.cancelled");
						sendProgressNotification(true);
	                	continue;
	                }
	             	
	             	// Check for resource files to download
	                if( ! checkResourceFileDownloadState() ) {
	             	    if ( log.isDebugEnabled() ) {
	             	    	log.debug("Continuing after checkResourceFileDownloadState() call");
	             	    }
	                	continue;
	                }
	             	
	                // Check if software policy has been cancelled
	                if (progMark.isCancelled() == true) {
	                	completeInvocation(SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
	                	progMark.setRC("");
						progMark.addClientExecMessage("client.policy.cancelled");
						sendProgressNotification(true);
	                	continue;
	                }
	              
					/*
					 * If the device is still in state 103 with the invocation complete or an RC
					 * file set, an invocation was interrupted by a reboot. Determine if the
					 * invocation was successful or not.
					 */
	                if ( (progMark.getSwpDevActionState() == SWDClientConst.DEVSWPOLICYSTATE_RUNNING &&
	                		(isInvocationComplete() || ! "".equals(progMark.getFileSrcForRC()))) ) {

	        			if ( log.isInfoEnabled() ) {
	    					log.info ("Checking return code after reboot");
	    				}
	                	fileHelper.populateRcFromRcFile(progMark);

	                	if ("4690".equals(deviceOS)) {
	                		if ( progMark.getFileSrcForRC() == null || "".equals(progMark.getFileSrcForRC()) ) {
	                			// The cast holds only when execHelper was built by the default
	                			// path for device type 1. A helper configured by property on a
	                			// 4690 device would throw ClassCastException here, which the
	                			// RuntimeException handler turns into a failed invocation.
	                			String rc = ((OS4690PolicyClientExecutionHelper)execHelper).readStatusFile(progMark);
	                			progMark.setRC(rc);
	        	    		}
	                	}
	                	
	                	if ( ! evaluateRC() ) {
	    	                if ( log.isWarnEnabled() ) {
		                		log.warn("RC Check = false" );
		                	}
		                	continue;
		                }
	    	                if ( log.isInfoEnabled() )
		                {
		                	log.info("RC Check = true");
		                }

	                	// If policy execution done, set state to completed.
		                if ( isInvocationComplete() ) {
		                	if ( log.isInfoEnabled() ) {
		    					log.info ("Policy execution complete after reboot");
		    				}
		                	progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
		                	sendProgressNotification(false);
		                	continue;
		                } else {
		                	if ( log.isInfoEnabled() ) {
			    				log.info ("Policy execution proceeding after reboot");
			    			}
	    			
		                	sendProgressNotification(false);
		                }
		               
	                }
	                
                	if ( policyTarget != null ) {
                	
                    		if ( policyTarget instanceof SWPolicyTargetImpl ) {
                        		ExecutionStep[] execSteps = null;
                        		if ( progMark.getInstallOrUninstall() ) {
                        			execSteps = ((SWPolicyTargetImpl)policyTarget).getInstallExecs();
			            			// A false return only comes from a pending reboot and ends the
			            			// engine thread, leaving the step markers persisted so the
			            			// next start can resume.
			            			if ( ! processExecutionSteps(execSteps, SWDClientConst.GEN_INSTALL) ) {
			            				return;
			            			}
                        		} else {
                        			execSteps = ((SWPolicyTargetImpl)policyTarget).getUnInstallExecs();
			            			if ( ! processExecutionSteps(execSteps, SWDClientConst.GEN_UNINSTALL) ) {
			            				return;
			            			}
                        		}

                    		}
											
                	} else {
                		if ( log.isInfoEnabled() ) {
                			log.info("SWPolicyTargetImpl is null, continuing");
                		}
					}
				} catch (RuntimeException re) {
					if ( log.isErrorEnabled() ) {
						log.error("SWPExecRunnable.run(): Uncaught exception", re);
					}
					
					if ( progMark != null ) {
						// Catch-all for any code hitting exceptions
						String msgKey = "client.policy.uncaughtException";
						progMark.setRC(msgKey);
						progMark.addClientExecMessage(msgKey, new String[] {re.getClass().getName(), re.getMessage()});
						// Set failed so that the previous system state gets restored
						progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
						progMark.setErrorCode(SWDClientConst.ERROR_CODE_POLICY_EXEC);
						progMark.setNextProgressMarkStep(SWDClientConst.EXECUTION_STEPS_COMPLETED);
						sendProgressNotification(true);
					} else {
						if ( log.isErrorEnabled() ) {
							log.error("No current ProgressMarker, exiting SWDClientExecThread");
						}
						return;
					}
				} catch (ThreadDeath td) {
					// expected, ending thread
				}
			}
	    }
	
	    private boolean processExecutionSteps(ExecutionStep[] executionSteps, int phase)
	    {
	    	// An empty or null step list still reaches the loop below, which exits at once because
	    	// the step marker has just been set to -99.
	    	if ( executionSteps == null || executionSteps.length == 0 ) {
	    		switch (phase) {
	    			case SWDClientConst.GEN_INSTALL: // install
	    			case SWDClientConst.GEN_UNINSTALL: // uninstall
						progMark.addClientExecMessage("client.policy.exec.nocommands");
						if ( log.isInfoEnabled() ) {
							log.info("No commands to invoke");
						}
						break;
	    		}
	    		// Set step to EXECUTION_STEPS_COMPLETED
	    		setNextInvocationStep(phase, SWDClientConst.EXECUTION_STEPS_COMPLETED);	            
	    		if ( isInvocationComplete() ) { // If policy execution done, set state to completed.
	            	progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
	            }
	    		// No commands, send the progress notification now
	    		sendProgressNotification(true);
	    	} 
	
	    	ExecutionStep execStep = null;
	    	while ( ( isRunning() && ! isInvocationPhaseComplete(phase) && ! isInvocationComplete() ) ) {
	    			
	    		if (! progMark.isCancelled()) {
		        	// Process step numbers from the progress mark
					int stepNum = getNextInvocationStep(phase);
		            // The step index comes straight from the persisted marker and is used without
		            // a bounds check. advanceInvocationState must hold it inside executionSteps or
		            // set -99.
		            execStep = executionSteps[stepNum];
		            
		            if (execStep != null) {
		            	// Set initial RC conditions
		            	setRcConditions(execStep);
		            	
		            	// Advance to the next step
		            	setStepAndState(phase);
		            	
						// The pending-reboot flag and a notification are persisted before the
						// reboot command runs, because the device may go down before
						// processExecutionStep returns.
						if ( REBOOT_EXEC.equals(execStep.getExecutable()) ){
							if ( log.isInfoEnabled() ) {
								log.info("Pending Reboot");
							}
							// Persist that we are ready to reboot
							progMark.setPendingReboot(true);
							
							// Notify the SWServer that we are going down
							progMark.addClientExecMessage("client.policy.reboot.prepare");
							progMark.setRC("");
							persistSWPActionMark();
							sendProgressNotification(true);
		            	}
		            	
		            	String execStepRC = execHelper.processExecutionStep(execStep, progMark);
				
						// Indicates interruption
						if ( "client.policy.proc.interrupted".equals(execStepRC) ) {
							continue;
						}

		            	progMark.setRC(execStepRC);		            
		            	
	            		// After a reboot step the method returns false without checking the RC,
	            		// and the running thread ends; the result is checked on restart.
	            		if ( progMark.isPendingReboot() ) {
		            		if ( log.isInfoEnabled() ) {
		            			log.info("Pending reboot, exiting");
		            		}
		            		// Bail out and wait until we get pulled, leaving progress mark steps as-is
		            		return false;
		            	}
	            	
	            		String rcFile = progMark.getFileSrcForRC();
						boolean rcMatch = false;
						// Only the empty string means no RC file; setRcConditions always stores
						// either the step's file or "".
						if ( ! "".equals(rcFile) ) {
							if ( log.isInfoEnabled() ) {
								log.info("Looking for RC in file: " + rcFile);
							}
							fileHelper.populateRcFromRcFile(progMark);
						}
						
						// A mismatch sets state 104 with step -99, so the while condition ends the
						// loop through isInvocationComplete.
						rcMatch = evaluateRC();
						
						if ( rcMatch && isInvocationComplete() ) {
	        				if( log.isInfoEnabled() ) {
	        					log.info ("RC Matched and EXECUTION_STEPS_COMPLETED, setting device state to COMPLETED");
	        				}
							progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
							sendProgressNotification(true);
						}            			            	
		            } // if (execStep != null)
	    		} else {
	    			// Ends the loop since the invocation is cancelled
	    			setNextInvocationStep(phase, SWDClientConst.EXECUTION_STEPS_COMPLETED);
					completeInvocation(SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
					progMark.setRC("");
					progMark.addClientExecMessage("client.policy.cancelled");
					sendProgressNotification(true);
					break;
	    		}
	    	}
	    	
	    	// Keep the engine thread running
	    	return true;
	    }
	    
	    /**
	     * Returns a boolean indicating whether or not the entire invocation is complete.
	     * @return a boolean saying whether the invocation is complete
	     */
	    private boolean isInvocationComplete()
	    {
	    	if ( policyTarget == null ) {
	    		if ( log.isDebugEnabled() ) {
	    			log.debug("Policy target is null");
	    		}
	    		// With no target, or a target type other than SWPolicyTargetImpl, the invocation
	    		// counts as complete, which stops the step loop.
	    		return true;
	    	} else if ( policyTarget instanceof SWPolicyTargetImpl ) {
	    		if ( log.isDebugEnabled() ) {
	    			log.debug("Step to execute: " + progMark.getStepToExecute());
	    		}
	    		return (progMark.getStepToExecute() == SWDClientConst.EXECUTION_STEPS_COMPLETED);
	    	} else {
	    		if ( log.isDebugEnabled() ) {
	    			log.debug("Unknown policy target type: " + policyTarget.getClass().getName());
	    		}
	    		return true;
	    	}
	    }
	    
	    /** 
	     * Returns a boolean indicating if the given phase for the current software distribution policy is complete.
	     * @param phase an int indicating the phase count.
	     * @return true if the phase is complete, false if not.
	     */
	    private boolean isInvocationPhaseComplete(int phase)
	    {
	        boolean retVal = false;
	        
	    	switch (phase) {
	    		case SWDClientConst.GEN_INSTALL: // install
	    		case SWDClientConst.GEN_UNINSTALL: // uninstall
	    			retVal = (progMark.getStepToExecute() == SWDClientConst.EXECUTION_STEPS_COMPLETED);
	    			break;
	    	}
	        return retVal;
	    }

	    /** 
	     * Returns an int containing the next step number for the specified phase.
	     * @param phase an int indicating the phase.
	     * @return an int containing the next step number.
	     */
	    private int getNextInvocationStep(int phase)
	    {
	        // -99 is returned for a phase other than 0 or 1, which would be an out-of-range index
	        // in processExecutionSteps.
	        int i = -99;
	        
	        switch (phase) {
	        	case SWDClientConst.GEN_INSTALL: // install
	        	case SWDClientConst.GEN_UNINSTALL: // uninstall
		            i = progMark.getStepToExecute();            
		            if ( log.isTraceEnabled() ) {
		            	log.trace("Step to execute: " + i);
		            }
		            break;
			}
	        return i;        
	    }
	}

}
