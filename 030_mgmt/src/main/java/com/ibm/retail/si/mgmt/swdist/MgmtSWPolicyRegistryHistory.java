package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.policies.DevicePolicyApplication;
import com.ibm.retail.si.mgmt.policies.DeviceTypePolicyApplication;
import com.ibm.retail.si.mgmt.policies.PolicyApplication;
import com.ibm.retail.si.mgmt.policies.PolicyApplicationList;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * The MgmtSWPolicyRegistryHistory class is part of the Software Distribution System and
 * provides access to a registry and historical database of all 
 * software policy configurations that have been registered for deployment.
 * 
 * The MgmtSWPolicyRegistryHistory class is a singleton class. This class is accessed via
 * the 'instance()' method. The history is read from one of two ping-pong XML files on
 * disk when the singleton is created and is rewritten to the other file each time it changes.
 * 
 * The policies are those of the policy registry of the software policy master, their device
 * records those of its distribution history; the history files keep this class's parameters.
 * 
 * The history cleanup interval is specified in hours; the client FTP connection threshold
 * determines the maximum number of times a client is to attempt to re-establish an FTP
 * connection in order to download software.
 */

public final class MgmtSWPolicyRegistryHistory implements MgmtSWPolicyRegistryHistoryMBean
// MgmtSWPolicyRegistryHistory class is a singleton
{
  // -- Command indentifiers for logging
  public static final String UPDTSCHEDTM_DRAFT_CMD="CMD13";
  public static final String ADD_DRAFT_CMD="CMD14";
  public static final String UPDATE_DRAFT_CMD="CMD15";
  public static final String COPY_DRAFT_CMD="CMD16";
  public static final String DELETE_DRAFT_CMD="CMD17";
  public static final String ACTIVATE_DRAFT_CMD="CMD18";
  public static final String GETALL_DRAFT_CMD="CMD19";
  public static final String GETALLNDFT_HISTORY_CMD="CMD20";
  public static final String GETALLACT_HISTORY_CMD="CMD21";
  public static final String GETALLPSE_HISTORY_CMD="CMD22";
  public static final String GETALLINACT_HISTORY_CMD="CMD23";
  public static final String GETSWP_HISTORY_CMD="CMD24";
  public static final String GETNDFTDIDS_HISTORY_CMD="CMD25";
  public static final String GETNDFTDSPR_HISTORY_CMD="CMD26";
  public static final String GETNDFTDSPRS_HISTORY_CMD="CMD27";
  public static final String COPYTODFT_HISTORY_CMD="CMD28";
  public static final String TERM_HISTORY_CMD="CMD29";
  public static final String PSE_HISTORY_CMD="CMD30";
  public static final String RSM_HISTORY_CMD="CMD31";
  public static final String RMTERM_HISTORY_CMD="CMD32";
  public static final String SETCLNUP_HISTORY_CMD="CMD33";
  public static final String SETCLTFTPFAILTHRESH_HISTORY_CMD="CMD34";
  public static final String ENABLCLNUP_HISTORY_CMD="CMD35";
  public static final String DISABLCLNUP_HISTORY_CMD="CMD36";
  
  public static final String CMD_FAIL="FAILED";
  public static final String CMD_OK="SUCCESS";
  public static final String CMD_START="STARTED";
  public static final String CMD_INFO="INFO";
  // -----------------------------------------
  
  public static final int DEFAULT_CLTFTPFAILTHRESH=1;  // Default FTP connection failure threshold
  /**
   * 3 * 24 * 60 = 4320 hours, which is 180 days.
   */
  public static final int CLNUP_INTVAL_DEFAULT = 3 * 24 * 60;  // Default cleanup interval in hours (180 days)
  /**
   * 24 * 60 * 60000 = 86,400,000 ms.
   */
  public static final long DAY_OFFSET = (24*60)*60000;        // number of milliseconds in a day

  private static final String SWPOLICY_HISTORY_FILE0 = "SWPolicyHistory_0.xml";
  private static final String SWPOLICY_HISTORY_FILE1 = "SWPolicyHistory_1.xml";
  
  // History file sequence numbers cycle 0 -> 1 -> 2 -> 0 on each write. Of two history files,
  // the newer one is the one whose sequence follows the other's:
  //   HISTORYFILESEQ_FIRST follows HISTORYFILESEQ_THIRD
  //   HISTORYFILESEQ_SECOND follows HISTORYFILESEQ_FIRST
  //   HISTORYFILESEQ_THIRD follows HISTORYFILESEQ_SECOND
  //   HISTORYFILESEQ_NOTFOUND: No sequence found
  private static final int HISTORYFILESEQ_FIRST = 0;
  private static final int HISTORYFILESEQ_SECOND = 1;
  private static final int HISTORYFILESEQ_THIRD = 2;
  private static final int HISTORYFILESEQ_NOTFOUND = -1;
  
  private String deviceDirectory = "";                  // System directory to store software policy history
  private String swpHistoryPingPongFile = SWPOLICY_HISTORY_FILE1; // Ping pong control - keep track of last file written
  /**
   * toXMLString advances the sequence before writing, so starting at 2 makes the first file
   * written carry sequence 0.
   */
  private int policyHistoryFileSequence = HISTORYFILESEQ_THIRD; // Start with sequence 2 so the first write uses 0
  
  private static Log log = LogFactory.getLog(MgmtSWPolicyRegistryHistory.class);
  
  // SW Policy Master Engine values
  private int clientFTPConnFailThreshold = DEFAULT_CLTFTPFAILTHRESH;
  private long cleanupInterval = CLNUP_INTVAL_DEFAULT;
  private boolean cleanupSWPHistory=false;              // Boolean for history cleanup (default false)
  private static int policyIndex=0;                     // Software policy ID index
  private Map policyHistory = null;
  private Map swpRegistryCache = null;
  
  private static MgmtSWPolicyRegistryHistory instance = null;
  private static MgmtDeviceInfo maDevInfo = null;
  private static MgmtSWPolicyMaster master = null;
  private static SWDistPolicyRegistry registry = null;
  private static SWDistHistory history = null;
  private static SWPolicyMasterEngine engine = null;
  
  /**
   * Only clears the reference. The next instance() call reloads history from disk.
   */
  public static void destroy()
  {
    instance = null;
  }
  
  static void initializeSingleton(MgmtDeviceInfo masterAgentDevInfo)
  {
    maDevInfo = masterAgentDevInfo;
  }
  
  static void initializeSingleton(MgmtSWPolicyMaster policyMaster, SWDistPolicyRegistry policyRegistry,
      SWDistHistory distHistory, SWPolicyMasterEngine masterEngine)
  {
    master = policyMaster;
    registry = policyRegistry;
    history = distHistory;
    engine = masterEngine;
  }
  
  /**
   * Lazy creation is not synchronized. initializeSingleton should run first, because the
   * constructor reads disk history and the policy registry, and maDevInfo, the policy master,
   * its history and engine are used later.
   */
  public static MgmtSWPolicyRegistryHistory instance()
  {
    if (instance == null)
    {
      instance = new MgmtSWPolicyRegistryHistory();
    }
    return instance;
  }

  /**
   * Constructor:
   *     - Take the policy registry's policies as the policy history, create the registry cache
   *     - Read in history that was persisted on disk
   *     
   */
  private MgmtSWPolicyRegistryHistory()
  {
    policyHistory = registry.policies;  // The policy registry's policies
    swpRegistryCache = Collections.synchronizedMap(new HashMap()); // Software policy cache
    retrieveHistoryFromPersistence();
  }
  
  /**
   * Interface methods for retrieving software distribution policies (historical and/or active).
   * 
   */
  
  /**
   * getAllNonDraftSWPolicies:  Returns all software policies that are not in the draft context.
   * 
   */
  public SWPolicy[] getAllNonDraftSWPolicies()
  {
    return getAllNonDraftSWPoliciesFromHistory();
  }
  /**
   * getAllActiveSWPolicies:  Returns all software policies registered in the active (ACTIVE is 1) context.
   * 
   */
  public SWPolicy[] getAllActiveSWPolicies()
  {
    return getSWPoliciesWithContext(SWDConst.CONTEXT_ACTIVE,GETALLACT_HISTORY_CMD);
  }
  /**
   * getAllPausedSWPolicies:  Returns all software policies registered in the paused (PAUSED is 2) context.
   * 
   */
  public SWPolicy[] getAllPausedSWPolicies()
  {
    return getSWPoliciesWithContext(SWDConst.CONTEXT_PAUSE,GETALLPSE_HISTORY_CMD);
  }
  /**
   * getAllInactiveSWPolicies:  Returns all software policies registered in the inactive (INACTIVE is 3) context.
   * 
   */
  public SWPolicy[] getAllInactiveSWPolicies()
  {
    return getSWPoliciesWithContext(SWDConst.CONTEXT_INACTIVE,GETALLINACT_HISTORY_CMD);
  }

  public SWPolicy getSWPolicy(String policyId)
  {
    SWPolicy targetPolicy = null;
    int swpolicyId=-99; // Convert string to integer for policy ID
        
    // convertPolicyIdStrToInt returns -99 for an ID string it cannot convert. Every string entry
    // point checks for that value.
    if ((swpolicyId = SWPolicy.convertPolicyIdStrToInt(policyId)) == -99) {
      String infoMessage = CMD_INFO+":"+GETSWP_HISTORY_CMD+": -- getSWPolicy failed to convert software.policy ID string to integer.";
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      return null;
    } else if ((targetPolicy = getSWPolicyFromHistory(swpolicyId)) == null) {
      String infoMessage = CMD_INFO+":"+GETSWP_HISTORY_CMD+": -- Copy cannot find SW Policy: " + swpolicyId;
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      return null;
    }

    String infoMessage = CMD_OK+":"+GETSWP_HISTORY_CMD+":"+swpolicyId;
    if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    return targetPolicy;
  }
  
  public boolean containsSWPolicy(String policyId)
  {
    int swpolicyId=-99; // Convert string to integer for policy ID
        
    if ((swpolicyId = SWPolicy.convertPolicyIdStrToInt(policyId)) == -99) {
      String infoMessage = CMD_INFO+":"+GETSWP_HISTORY_CMD+": -- containsSWPolicy failed to convert software policy ID string to integer.";
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      return false;
    }

    return containsSWPolicy(swpolicyId);
  }

  /**
   * 
   * getNonDraftSWPolicyDeviceIDs: Returns array of device IDs that are registered for this policy
   * 
   * @param Software policy ID in string format
   * @return Array of device IDs
   */
  public String[] getNonDraftSWPolicyDeviceIDs(String policyId)
  {
    return getSWPolicyDeviceIdStrs(policyId);
  }
  
  /**
   * getNonDraftSWPolicyDSPR: Returns a single device record that currently exists in this policy. 
   * @param Device ID and software policy ID in string format
   * @return The matching device record, or null if no matching record is found
   */
  public DeviceSWPolicyRecord getNonDraftSWPolicyDSPR(String deviceId, String policyId)
  {
    DeviceSWPolicyRecord[] deviceRecs = getSWPolicyDevices(deviceId,policyId,GETNDFTDSPR_HISTORY_CMD);
    // Returns the first match only. getSWPolicyDevices stops at the first device record whose ID
    // matches, ignoring case.
    return (deviceRecs.length > 0) ? deviceRecs[0] : null;
  }
  
  /**
   * getNonDraftSWPolicyDSPRs: Returns all device records that currently exist in this policy
   * @param Software policy ID in string format
   * @return Array of device records
   */
  public DeviceSWPolicyRecord[] getNonDraftSWPolicyDSPRs(String policyId)
  {
    return getSWPolicyDevices("all",policyId,GETNDFTDSPRS_HISTORY_CMD);
  }

  /**
   * copySWPolicyFromHistory: Returns status when attempting to copy a software policy. If string is successful,
   * the new policy ID is included.
   * 
   * @param Software policy ID in string format.
   * @param String to be pre-pended to copied policy string. This is used to indicate the source that requested the copy.
   * @return Status string.
   */
  public String copySWPolicyFromHistory(String policyID, String copyIndicateString) 
  {
    SWPolicy tempPolicy = null;
    int srcPolicyID = -99;
    int newPolicyID = -99;
    String infoMessage="";
    
    if ((srcPolicyID = SWPolicy.convertPolicyIdStrToInt(policyID)) == -99) {
      infoMessage = CMD_FAIL+":"+COPYTODFT_HISTORY_CMD+": -- Invalid software policy ID for copy.";
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("-- Invalid software policy ID:"+policyID+" for copy"));
      return infoMessage;
    }
    
    // OK to proceed:
    newPolicyID = copySWPolicy(srcPolicyID,COPYTODFT_HISTORY_CMD,copyIndicateString); // Returns the new policy ID
    infoMessage=CMD_START+":"+COPYTODFT_HISTORY_CMD+":"+newPolicyID;
    if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg("new policy copy created, ID: "+newPolicyID));
      
    return infoMessage;
  }
  
  /**
   * terminateSWPolicy: Returns status when attempting to terminate a software policy. Policy must currently
   * be in ACTIVE or PAUSED context (state commmitted assumed).
   * 
   * @param Software policy ID in string format.
   * @return Status string.
   */
  public String terminateSWPolicy(String policyID) 
  {
    int intPolicyID = -99;
    String infoMessage="";
    Boolean cmdFinNotify = new Boolean(true);
    
    if ((intPolicyID = SWPolicy.convertPolicyIdStrToInt(policyID)) == -99) {
      infoMessage = CMD_FAIL+":"+TERM_HISTORY_CMD+": -- Invalid software policy ID for registered policy termination.";
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
      return infoMessage;
    }
    
    // OK to proceed:
    infoMessage = CMD_START+":"+TERM_HISTORY_CMD+":"+intPolicyID;
    terminateSWPolicy(cmdFinNotify, intPolicyID);
    if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      
    // Always returns STARTED. The caller is not told whether the termination
    // actually succeeded.
    return infoMessage;
  }
  
  /**
   * pauseSWPolicy: Returns status when attempting to pause a software policy. Policy must currently
   * be in ACTIVE context (state commmitted assumed).
   * 
   * @param Software policy ID in string format.
   * @return Status string.
   */
  public String pauseSWPolicy(String policyID) 
  {
    int intPolicyID = -99;
    String infoMessage="";
    
    Boolean cmdFinNotify = new Boolean(true);
    
    if ((intPolicyID = SWPolicy.convertPolicyIdStrToInt(policyID)) == -99) {
      infoMessage = CMD_FAIL+":"+PSE_HISTORY_CMD+": -- Invalid software policy ID for registered policy pause.";
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
      return infoMessage;
    }
    
    // OK to proceed:
    infoMessage = CMD_START+":"+PSE_HISTORY_CMD+":"+intPolicyID;
    pauseSWPolicy(cmdFinNotify, intPolicyID);
    if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    
    return infoMessage;  // Always return started
  }
  
  /**
   * resumeSWPolicy: Returns status when attempting to resume a software policy. Policy must currently
   * be in PAUSED context (state commmitted assumed).
   * 
   * @param Software policy ID in string format.
   * @return Status string.
   */
  public String resumeSWPolicy(String policyID)
  {
    int intPolicyID = -99;
    String infoMessage="";
    
    Boolean cmdFinNotify = new Boolean(true);
    
    if ((intPolicyID = SWPolicy.convertPolicyIdStrToInt(policyID)) == -99) {
      infoMessage = CMD_FAIL+":"+RSM_HISTORY_CMD+": -- Invalid software policy ID for registered policy resume.";
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
      return infoMessage;
    }
    
    // OK to proceed:
    infoMessage = CMD_START+":"+RSM_HISTORY_CMD+":"+intPolicyID;
    resumeSWPolicy(cmdFinNotify, intPolicyID);
    if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
        
    return infoMessage;  // Always return started
  }
  
  /**
   * removeTerminatedSWPolicyFromHistory: Returns status when attempting to perform an override clean 
   * of a software that exists in the history that is in INACTIVE context (i.e. terminated)
   * policy. 
   * 
   * @param Software policy ID in string format.
   * @return Status string.
   */
  public String removeTerminatedSWPolicyFromHistory(String policyID)
  {
    int intPolicyID = -99;
    String infoMessage="";
    SWPolicy targetSWPolicy=null;
    Boolean cmdFinNotify = new Boolean(true);
    
    if ((intPolicyID = SWPolicy.convertPolicyIdStrToInt(policyID)) == -99) {
      infoMessage = CMD_FAIL+":"+RMTERM_HISTORY_CMD+": -- Invalid software policy ID for removing inactive SW Policy.";
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
      return infoMessage;
    }
    
    // OK to proceed:
    infoMessage = CMD_START+":"+RMTERM_HISTORY_CMD+":"+intPolicyID;
    delSWPolicyFromHistory(cmdFinNotify, intPolicyID, RMTERM_HISTORY_CMD);
    if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
          
    return infoMessage;  // Always return started
  }
  
  /**
   * getHistoryCleanupInterval: Returns String object with the current history cleanup system parameter. The string will be a number 
   * representing hours.
   * 
   * @return String representing the history cleanup interval in hours.
   */
  public String getHistoryCleanupInterval() {
    return String.valueOf(cleanupInterval);
  }
  
  /**
   * setHistoryCleanupInterval: Updates the history cleanup system parameter. The input string will be a number 
   * representing hours.
   * 
   * @param String representing the history cleanup interval in hours.
   * @return String representing logged status.
   */
  public String setHistoryCleanupInterval(String intervalStr) {
    int interval=-99;
    String infoMessage="";
    
    try {
      interval = new Integer(intervalStr).intValue();
    } catch (NumberFormatException nfe) {
      ;
    }
    // -99 doubles as "unparsed". A literal input of -99 also selects the default. The default path
    // does not refresh persistence, so the value on disk is left unchanged.
    if (interval == -99) {
      cleanupInterval = CLNUP_INTVAL_DEFAULT;
      infoMessage = CMD_INFO+":"+SETCLNUP_HISTORY_CMD+": -- History cleanup interval not properly defined (setting to default of 180 days).";
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    } else {
      cleanupInterval = interval;
      if (refreshPersistence()) {
        infoMessage = CMD_OK+":"+SETCLNUP_HISTORY_CMD+": -- History cleanup interval set to: "+cleanupInterval+" hours";
        if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      } else {
        infoMessage = CMD_FAIL+":"+SETCLNUP_HISTORY_CMD+": -- Unable to update history for history cleanup interval system parameter.";
        if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      }
    }
    return infoMessage;
  }
  
  /**
   * isCleanupSWPHistory: Determines whether history cleanup is enabled.
   * 
   * @return true, if enabled; false if not.
   */
  public boolean isCleanupSWPHistory() {
    return cleanupSWPHistory;
  }
  /**
   * enableHistoryCleanup: Enables history cleanup and runs a cleanup pass.
   */
  public String enableHistoryCleanup() {
    String infoMessage="";
    cleanupSWPHistory=true;
    if (!refreshPersistence()) {
      infoMessage = CMD_FAIL+":"+ENABLCLNUP_HISTORY_CMD+": -- Unable to update history for history cleanup enable command.";
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    } else {
      infoMessage = CMD_OK+":"+ENABLCLNUP_HISTORY_CMD+": -- History cleanup enabled.";
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    }
    // The cleanup pass runs whether or not the persistence update succeeded.
    this.cleanPolicyHistory();  // Runs whether or not the persistence update succeeded
    return infoMessage;
  }
  /**
   * disableHistoryCleanup: Disables history cleanup.
   */
  public String disableHistoryCleanup() {
    String infoMessage="";
    cleanupSWPHistory=false;
    if (!refreshPersistence()) {
      infoMessage = CMD_FAIL+":"+DISABLCLNUP_HISTORY_CMD+": -- Unable to update history for history cleanup disable command.";
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    } else {
      infoMessage = CMD_OK+":"+DISABLCLNUP_HISTORY_CMD+": -- History cleanup disabled.";
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    }
    return infoMessage;
  }
  
  /**
   * setHistoryClnIntvalInternal: For internal use only. Sets the cleanup interval
   * without logging a message or updating persistence. 
   * 
   * @param String representing the history cleanup interval in hours.
   */
  private void setHistoryClnIntvalInternal(String intervalStr) {
    int interval=-99;
    
    try {
      interval = new Integer(intervalStr).intValue();
    } catch (NumberFormatException nfe) {
    }

    if (interval == -99) {
      cleanupInterval = CLNUP_INTVAL_DEFAULT;
    } else {
      cleanupInterval = interval;
    }
  }
  
  /**
   * getClientFTPConnFailThreshold: Accessor for the FTP connection failure threshold configuration parameter. 
   * Note: This is intended for internal use and is not exposed externally.
   * 
   * @return The value of the number of times that a client will be configured to allow software
   * download errors that occur due to terminated connections.
   */
  int getClientFTPConnFailThreshold()
  {
    return clientFTPConnFailThreshold;
  }
  
  /** 
   * setClientFTPConnFailThreshold: Mutator for the FTP connection failure threshold configuration parameter. 
   * Note: This is intended for internal use and is not exposed externally.
   * 
   * @param The number of times that a client will be configured to allow software
   * download errors that occur due to terminated connections; -99 selects the default.
   * @return String representing logged status.
   */
  String setClientFTPConnFailThreshold(int i) 
  {
    String infoMessage="";
    
    // -99 selects the default, and this path does not refresh persistence.
    if (i == -99) {
      clientFTPConnFailThreshold=DEFAULT_CLTFTPFAILTHRESH;
      infoMessage = CMD_FAIL+":"+SETCLTFTPFAILTHRESH_HISTORY_CMD+
      ": -- Invalid client software policy FTP connection threshold specified: "+i+"\n"+
      " -- Setting default value: "+clientFTPConnFailThreshold;
      if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
    } else {
      clientFTPConnFailThreshold=i;
      if (!refreshPersistence()) {
        infoMessage = CMD_FAIL+":"+SETCLTFTPFAILTHRESH_HISTORY_CMD+": -- Unable to update history for Client software policy FTP connection threshold system parameter.";
        if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      } else {
        infoMessage = CMD_OK+":"+SETCLTFTPFAILTHRESH_HISTORY_CMD+": -- Client software policy FTP connection threshold set to: "+clientFTPConnFailThreshold;
        if (log.isTraceEnabled()) log.trace(swpErrorHeaderMsg(infoMessage));
      }
    }
    
    return infoMessage;
  }
  
  /**
   * Interface methods for adding, deleting, and updating draft software policies,
   * activation of draft policies, and copying existing policies to drafts to be updated.
   *
   */

  /**
   * addDraftSWPolicyToPersistence: Adds a new draft software policy to persistence.
   * 
   * @param The thread control object that is to be notifed when the operation completes
   * @param The completely set up uncommitted policy as a SWPolicy class.
   */
  void addDraftSWPolicyToPersistence(Boolean cmdFinNotify, SWPolicy uncommittedPolicy)
  {
    // The ID is taken before the put and persisted even if the put fails. This keeps the counter
    // on disk ahead of every ID that has been handed out.
    int policyID = getNextPolicyID();
    String infoMessage=""; 
    
    uncommittedPolicy.setPolicyID(policyID);    // Assign new policy an ID
            
    try
    {
            registry.addSWPolicy(uncommittedPolicy); // Into the policy history, kept by the registry
    }
    catch (Exception e)
    {
            infoMessage = CMD_FAIL+":"+ADD_DRAFT_CMD+": -- Unable to add draft SW Policy: "+policyID;
            if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
    }
    
    // Notify the thread requesting the add operation the operation is completed
    synchronized(cmdFinNotify)
    {
            cmdFinNotify.notify();
    }
        
    // Update persistence regardless if the add was successful - want to persist the ID this system wants to use and its history
    // in case there is a system failure
    if (!refreshPersistence()) {
        infoMessage = CMD_FAIL+":"+ADD_DRAFT_CMD+": -- Unable to update persistence for added draft SW Policy: "+policyID;
        if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
      } else {
        infoMessage = CMD_OK+":"+ADD_DRAFT_CMD+":"+policyID;
        if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
      }
  }
  
  /**
   * updateDraftSWPolicyToPersistence: Updated an existing draft software policy to persistence.
   * 
   * @param The thread control object that is to be notifed when the operation completes
   * @param The completely set up uncommitted policy as a SWPolicy class.
   */
  public void updateDraftSWPolicyToPersistence(Boolean cmdFinNotify, SWPolicy tempUncommittedPolicy)
  {
    SWPolicy targetPolicy=null;
    String infoMessage=""; 
    
    int policyID = tempUncommittedPolicy.getPolicyID(); // ID of the policy to update

    try {
      if ((targetPolicy=getSWPolicyFromHistory(policyID)) != null)
      {
          // Update all the fields of the provided 'uncommitted policy' into this one, minus the ID
          // (the policy keeps no update time nor maximum deferrals)
          targetPolicy.setPolicyApplicationList(tempUncommittedPolicy.getPolicyApplicationList()); // Device type or device
          targetPolicy.setPolicyDescriptor(tempUncommittedPolicy.getPolicyDescriptor());
          targetPolicy.setPolicyScheduledTimeStamp(tempUncommittedPolicy.getPolicyScheduledTimeStamp());
          targetPolicy.setPolicyFTPInfo(tempUncommittedPolicy.getFtpInfo()); // XML file path and FTP access
          targetPolicy.setPolicyXMLFileName(tempUncommittedPolicy.getPolicyXMLFileName());
          targetPolicy.setInstallOrUninstall(tempUncommittedPolicy.getInstallOrUninstall());
      } else {
          infoMessage = CMD_FAIL+":"+UPDATE_DRAFT_CMD+": -- Update cannot find SW Policy: "+ policyID;
          if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
      }
    } catch (IllegalArgumentException iae) {
      infoMessage = CMD_FAIL+":"+UPDATE_DRAFT_CMD+": -- Problem while updating SW Policy: "+ policyID+"\n"+iae.getMessage();
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
    }
    
    // Notify the thread requesting the update operation the operation is completed (success not indicated)
    synchronized(cmdFinNotify)
    {
      cmdFinNotify.notify();
    }
    
    // Regardless of result, update persistence with this policy history
    registry.persistRegistry();
    if (!refreshPersistence()) {
      infoMessage = CMD_FAIL+":"+UPDATE_DRAFT_CMD+": -- Unable to update persistence for updated draft SW Policy: "+ policyID;
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
    } else {
      infoMessage = CMD_OK+":"+UPDATE_DRAFT_CMD+":"+policyID;
      if (log.isInfoEnabled())  log.info(swpErrorHeaderMsg(infoMessage));
    }
  }
  
  /**
   * updateDraftSWPolicyScheduledTime: Updates the scheduled time of an existing draft software policy to persistence.
   * 
   * @param Software policy ID as an integer.
   * @param The scheduled time as a Date.
   * @return String indicating success or failure.
   */
  String updateDraftSWPolicyScheduledTime(int policyID, Date scheduledTime)
  {
    SWPolicy targetPolicy=null;
    String infoMessage=""; 

    if ((targetPolicy=getSWPolicyFromHistory(policyID)) != null) {
      try {
        targetPolicy.setPolicyScheduledTimeStamp(scheduledTime.getTime());
      } catch (IllegalArgumentException iae) {
        infoMessage = CMD_FAIL+":"+UPDTSCHEDTM_DRAFT_CMD+": -- Problem while updating SW Policy scheduling time: "+ policyID+"\n"+iae.getMessage();
        if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
        return infoMessage;
      }
      registry.persistRegistry();
      if (!refreshPersistence()) {
        infoMessage = CMD_FAIL+":"+UPDTSCHEDTM_DRAFT_CMD+": -- Unable to update persistence for updated draft SW Policy scheduling time: "+ policyID;
        if (log.isErrorEnabled())  log.error(swpErrorHeaderMsg(infoMessage));
      } else {
        infoMessage = CMD_OK+":"+UPDTSCHEDTM_DRAFT_CMD+":"+policyID;
        if (log.isInfoEnabled())  log.info(swpErrorHeaderMsg(infoMessage));
      }
      return infoMessage;
    } else {
      infoMessage = CMD_FAIL+":"+UPDTSCHEDTM_DRAFT_CMD+": -- Update cannot find SW Policy: "+ policyID;
      if ( log.isErrorEnabled()) log.error(swpErrorHeaderMsg(infoMessage));
      return infoMessage;
    }
 } 
  
  /**
   * copySWPolicy:  Copies a SW Policy in the policy registry. 
   * 
   * @param The source software policy ID as an integer.
   * @param A string containing the command to be executed.
   * @param A string that is to be pre-pended to the copied policy string.
   * @return The new policy ID for the copied policy, or -99 when the source is not found.
   */
  int copySWPolicy(int srcPolicyID, String Cmd, String copyIndicateString)
  {
    SWPolicy targetPolicy = getSWPolicyFromHistory(srcPolicyID);
    // The registry gives the copy its new ID; -99 when the source is not found.
    return (targetPolicy == null) ? -99
        : registry.copySWPolicy(srcPolicyID, copyIndicateString+targetPolicy.getPolicyDescriptor()).getPolicyID();
  }
  
  /**
   * copySWPolicyToPersistence: Copies a SW Policy to another SW Policy to persistence.
   * 
   * @param The thread control object that is to be notifed when the operation completes
   * @param The source software policy ID as an integer.
   * @param The new policy ID as an integer.
   * @param A string containing the completed Master Agent SW Policy class command.
   * @return Nothing.
   */
  public void copySWPolicyToPersistence(Boolean cmdFinNotify, int srcPolicyID, int newPolicyID, String Cmd, String copyIndicateString)
  {
    SWPolicy targetPolicy=null;
    SWPolicy copyOfPolicy=null;
    String infoMessage=""; 

    try {
      if ((targetPolicy=getSWPolicyFromHistory(srcPolicyID)) != null) {
        // Context and state are not copied. The copy is built from the constructor's defaults,
        // while the source's scheduled time and targets are kept (a policy has no max deferrals).
        copyOfPolicy = new SWPolicy(
            newPolicyID,                                // New ID is specified
            copyIndicateString+targetPolicy.getPolicyDescriptor(),
            targetPolicy.getPolicyScheduledTimeStamp(), // Preserve source time
            FTPAccessInfo.copy(targetPolicy.getFtpInfo()), // XML file path and FTP access
            targetPolicy.getPolicyXMLFileName(),
            targetPolicy.getInstallOrUninstall(),
            targetPolicy.getPolicyType());
        copyOfPolicy.setPolicyApplicationList(PolicyApplicationList.copy(targetPolicy.getPolicyApplicationList())); // Device type or device
      } else if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("-- Copy cannot find SW Policy: "+srcPolicyID));
    } catch (IllegalArgumentException iae) {
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("-- Problem while copying to new SW Policy: "+newPolicyID),iae);
    }
    
    try
    {
      if (copyOfPolicy!=null) registry.addSWPolicy(copyOfPolicy); // Into the policy history, kept by the registry
    }
    catch (Exception e)
    {
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("-- Unable to add copied SW Policy: "+newPolicyID),e);
    }
    
    // Notify the thread requesting the copy operation the operation is completed (success not indicated)
    synchronized(cmdFinNotify)
    {
      cmdFinNotify.notify();
    }
    
    // Regardless of result of add, update persistence with this policy history
    if (!refreshPersistence()) {
      if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("-- Unable to update persistence for copied SW Policy: "+ newPolicyID));
    } else if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg("new policy copy persisted, ID: "+ newPolicyID));
  }
  
  boolean containsSWPolicy(int swPolicyID) {
    if (SWPolicy.validatePolicyID(swPolicyID) != -99) {
      return policyHistory.containsKey(new Integer(swPolicyID));
    } else {
      return false;
    }
  }
  
  // Returns a policy if one exists;
  // returns null if a policy does not exist or any other problem occurs (e.g. invalid policy ID syntax)
  SWPolicy getSWPolicyFromHistory(int swPolicyID)
  {
    if (SWPolicy.validatePolicyID(swPolicyID) != -99) {
      return (SWPolicy)policyHistory.get(new Integer(swPolicyID));
    } else {
      return null;
    }
  }
  
    // Returns a policy if one exists;
  // returns null if a policy does not exist or any other problem occurs (e.g. invalid policy ID syntax)
  SWPolicy getSWPolicyFromRegCache(int swPolicyID)
  {
    if (SWPolicy.validatePolicyID(swPolicyID) != -99) {
    SWPolicy policy = (SWPolicy)policyHistory.get(new Integer(swPolicyID));
    // The registered policies are the active (1) and paused (2) ones
    return (policy != null && (policy.getContext() == SWDConst.CONTEXT_ACTIVE || policy.getContext() == SWDConst.CONTEXT_PAUSE)) ? policy : null;
    } else {
    return null;
    }
  }

  /** 
   * getSWPolicyDevices: Returns the device records of a SW Policy, optionally filtered on a device ID.
   * 
   * @param The device ID to match, or "all" for every device record
   * @param The software policy ID in string format
   * @param The command identifier used for logging
   * @return Array of matching device records; empty if none are found.
   */
  public DeviceSWPolicyRecord[] getSWPolicyDevices(String deviceId, String policyId, String Cmd)
  {
          int swpolicyId=-99;  // Convert string to int for ID
          SWPolicy targetPolicy=null;
      DeviceSWPolicyRecord[] deviceRecs = null;
          DeviceSWPolicyRecord deviceRec = null;
      
      if ((swpolicyId = SWPolicy.convertPolicyIdStrToInt(policyId)) == -99) {
          if (log.isTraceEnabled()) {
            String infoMessage = CMD_INFO+":"+Cmd+
            ": -- getSWPolicyDevices failed to convert software policy ID string to integer.";
            log.trace(swpErrorHeaderMsg(infoMessage));
          }
          return new DeviceSWPolicyRecord[0];
      }
      
      targetPolicy=getSWPolicyFromHistory(swpolicyId);
      if (targetPolicy != null) {
          deviceRecs = getDeviceList(targetPolicy);
        // The keyword "all" is matched ignoring case. A device whose ID is literally "all" can
        // therefore never be selected on its own.
        if (deviceId.equalsIgnoreCase("all")) {
          if (deviceRecs.length == 0) {
            if (log.isTraceEnabled()) {
                String infoMessage = CMD_INFO+":"+Cmd+
                ": -- getSWPolicyDevices failed to find and device records"+
                  " in SW Policy ID: "+swpolicyId;
                log.trace(swpErrorHeaderMsg(infoMessage));
              }
              return new DeviceSWPolicyRecord[0];
          } else {
                String infoMessage = CMD_OK+":"+Cmd+":"+swpolicyId;
                if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
            // The policy's own device array is returned as is, not a filtered copy.
            return deviceRecs;
          }
        } else {  // Filter on matching device ID
          for (int i=0; i<deviceRecs.length; i++) {
            if ((deviceRec=deviceRecs[i]).getDeviceId().equalsIgnoreCase(deviceId)) {
              String infoMessage = CMD_OK+":"+Cmd+":"+swpolicyId;
              if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
              return new DeviceSWPolicyRecord[] {deviceRec};
            }
          }
          if (log.isTraceEnabled()) {
            String infoMessage = CMD_INFO+":"+Cmd+
            ": -- getSWPolicyDevices failed to find device record: "+deviceId+
            " in SW Policy ID: "+swpolicyId;
            log.trace(swpErrorHeaderMsg(infoMessage));
          }
          return new DeviceSWPolicyRecord[0];
        }
      } else { // Policy not found
          if (log.isTraceEnabled()) {
            String infoMessage = CMD_INFO+":"+Cmd+
            ": -- getSWPolicyDevices failed to find policy with SW Policy ID: "+swpolicyId;
            log.trace(swpErrorHeaderMsg(infoMessage));
          }
          return new DeviceSWPolicyRecord[0];
      }
  }

  // The device records of a policy are those of its distribution history
  private static DeviceSWPolicyRecord[] getDeviceList(SWPolicy policy)
  {
    SWPolicyHistory policyHist = history.getPolicyHistory(policy.getPolicyID());
    return (policyHist == null) ? new DeviceSWPolicyRecord[0] : policyHist.getDeviceRecords();
  }

  /** 
   * getSWPolicyDeviceIdStrs: Returns the device IDs of all device records of a SW Policy.
   * 
   * @param The software policy ID in string format
   * @return Array of device IDs; empty if the policy is not found.
   */
  public String[] getSWPolicyDeviceIdStrs(String policyId)
  {
          int swpolicyId=-99;  // Conver tstring to int for ID
          SWPolicy targetPolicy=null;
      Vector deviceIdStrs = new Vector();
      DeviceSWPolicyRecord[] deviceRecs = null;
      
      if ((swpolicyId = SWPolicy.convertPolicyIdStrToInt(policyId)) == -99) {
           if (log.isTraceEnabled()) {
            String infoMessage = CMD_INFO+":"+GETNDFTDIDS_HISTORY_CMD+
            ": -- getSWPolicyDeviceIdStrs failed to convert software policy ID string to integer.";
            log.trace(swpErrorHeaderMsg(infoMessage));
          }
          return new String[0];
      }
      
      targetPolicy=getSWPolicyFromHistory(swpolicyId);
      if (targetPolicy != null) {
      deviceRecs = getDeviceList(targetPolicy);
          for (int i=0; i<deviceRecs.length;i++) {
         deviceIdStrs.add(deviceRecs[i].getDeviceId());
          }
          String infoMessage = CMD_OK+":"+GETNDFTDIDS_HISTORY_CMD+":"+swpolicyId;
          if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
      return (String[])deviceIdStrs.toArray(new String[0]);
      } else { // Policy not found
          if (log.isTraceEnabled()) {
            String infoMessage = CMD_INFO+":"+GETNDFTDIDS_HISTORY_CMD+
            ": -- getSWPolicyDeviceIdStrs failed to find policy with SW Policy ID: "+swpolicyId;
            log.trace(swpErrorHeaderMsg(infoMessage));
          }
          return new String[0];
      }
  }

  /** 
   * getSWPoliciesWithContext: Returns all SW Policies in the context passed on the signature.
   * 
   */
  public SWPolicy[] getSWPoliciesWithContext(int context, String Cmd)
  {
          // TreeSet implements SortedSet
          Set policies = new TreeSet(new SWPolicyComparator());
          // The results come back sorted by SWPolicyComparator, not in HashMap order.
          SWPolicy targetPolicy=null;

          synchronized(policyHistory)
          {
            Iterator policyHistoryIterator = policyHistory.values().iterator();
            while (policyHistoryIterator.hasNext()) {
                if ((targetPolicy=(SWPolicy)policyHistoryIterator.next()).getContext() == context) {
                  policies.add(targetPolicy);
            }
          }
        }
        
        if (policies.size() == 0) {
          if (log.isTraceEnabled()) log.trace("MgmtSWPolicyRegistryHistory:getSWPoliciesWithContext failed to find any software policies.");
          return new SWPolicy[0];
        } else {
          if (log.isInfoEnabled()) log.info("MgmtSWPolicyRegistryHistory:getSWPoliciesWithContext retrieved "+policies.size()+" policies");
          return (SWPolicy[])policies.toArray(new SWPolicy[0]);
        }
  }
    
  public SWPolicy[] getAllNonDraftSWPoliciesFromHistory()
  {
    Set policies = new TreeSet(new SWPolicyComparator());
    SWPolicy targetPolicy=null;
    
    synchronized(policyHistory) 
    {
      Iterator policyHistoryIterator = policyHistory.values().iterator();
      while (policyHistoryIterator.hasNext())
      {
        // Context 0 is draft. Every other context is returned.
        if ((targetPolicy=(SWPolicy)policyHistoryIterator.next()).getContext() != SWDConst.CONTEXT_DRAFT) {
          policies.add(targetPolicy);
        }
      }
    }
    
    if (policies.size() == 0)
    {
      if (log.isDebugEnabled())
      {
        String infoMessage = "MgmtSWPolicyRegistryHistory: -- getAllNonDraftSWPoliciesFromHistory failed to find any software policies.";
        log.debug(swpErrorHeaderMsg(infoMessage));
      }
      return new SWPolicy[0];
    }

    if (log.isDebugEnabled())
    {
      log.debug("getAllNonDraftSWPoliciesFromHistory: retrieved "+policies.size()+" policies");
    }
    return (SWPolicy[])policies.toArray(new SWPolicy[0]);
  }
  
  /**
   * determineParseFile: Examines ping-pong software policy history files (0, 1) on disk and
   * determine which one should be parsed upon startup. A file is eligible if it can be read,
   * carries a sequence number and is complete (complete XML form from end to end).
   * 
   * Note: When both files are eligible, the one whose sequence (0, 1, 2 cycling) follows the
   * other's is the newer one and is chosen.
   * 
   * @return String representing the name of the file to parse; file 0 if no file contains eligible history.
   */
  private String determineParseFile()
  {
    // Picks which of the two ping-pong files to load at startup. A file counts only if
    // determinePingPongFileStatus returns a sequence of 0, 1 or 2. When both files count, the
    // newer one is the one whose sequence comes next in the cycle 0 -> 1 -> 2 -> 0. For example,
    // file0=1 and file1=0 selects file 0, while file0=0 and file1=1 selects file 1. When neither
    // file counts, file 0 is returned and the parser is left to deal with it.
    String pingPongFile0 = SWPOLICY_HISTORY_FILE0;
    String pingPongFile1 = SWPOLICY_HISTORY_FILE1;
    int file0Seq=HISTORYFILESEQ_NOTFOUND;
    int file1Seq=HISTORYFILESEQ_NOTFOUND;
    
    // Check on the status of each file
    file0Seq=determinePingPongFileStatus(pingPongFile0);
    file1Seq=determinePingPongFileStatus(pingPongFile1);

    // Evauate eligibility based on file status
    if (file0Seq > HISTORYFILESEQ_NOTFOUND && file1Seq <= HISTORYFILESEQ_NOTFOUND) return pingPongFile0; // Only 1 exists
    if (file0Seq <= HISTORYFILESEQ_NOTFOUND && file1Seq > HISTORYFILESEQ_NOTFOUND) return pingPongFile1; // Only 1 exists
    if (file0Seq > HISTORYFILESEQ_NOTFOUND && file1Seq > HISTORYFILESEQ_NOTFOUND) { 
      // These three pairs are the only cases where file 0 is one step ahead of file 1. Every other
      // pair, including equal sequences, selects file 1.
      if (file0Seq==HISTORYFILESEQ_FIRST && file1Seq==HISTORYFILESEQ_THIRD) return pingPongFile0;
      else if (file0Seq==HISTORYFILESEQ_SECOND && file1Seq==HISTORYFILESEQ_FIRST) return pingPongFile0;
      else if (file0Seq==HISTORYFILESEQ_THIRD && file1Seq==HISTORYFILESEQ_SECOND) return pingPongFile0;
      else return pingPongFile1;
    }           
    return pingPongFile0;  // return file 0 by default
  }
  
  /**
   * determinePingPongFileStatus: Determines if the provided XML software history file is complete and if it contains 
   * a sequence number, which it should. A file is complete if the closing root tag of the XML document appears.
   * 
   * @param The name of the file on disk where the software policy history can be found
   * @return The file sequence number, or -1 if the sequence is not found, the file is incomplete or can not be read
   */
  private int determinePingPongFileStatus(String pingPongFilename)
  {
    // Returns -1 for a file that is missing, unreadable, has no sequence, or has no closing root
    // tag. A file left half written by an interrupted save is therefore never chosen.
    boolean fileFailed = false;
    boolean fileComplete = false;
    int fileSeq=HISTORYFILESEQ_NOTFOUND;
    FileReader fRead = null;
    BufferedReader buffRead = null;
    String infoMessage;
    
    try
    { // A missing file is not an error - the other history file may still be usable
      fRead = new FileReader(new File(deviceDirectory+pingPongFilename));
      buffRead = new BufferedReader(fRead);
    }
    catch (FileNotFoundException fnfe)
    {
      fileFailed = true;
      // Free up resources
      try {if (buffRead != null) buffRead.close();} catch (IOException ioe) {}
      infoMessage="determineParseFile did not find software policy history file: "+pingPongFilename;
      if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
      return HISTORYFILESEQ_NOTFOUND;
    } catch (NullPointerException npe) {
      // Free up resources
      fileFailed=true;
      try {if (buffRead != null) buffRead.close();} catch (IOException ioe) {}
      infoMessage="determineParseFile encountered a null pointer in the file reader or file: "+pingPongFilename;
      if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
      return HISTORYFILESEQ_NOTFOUND;
    }
    
    // Find the sequence number first, then check that the file is complete
    if (buffRead != null)
    {
      fileComplete = false;
      String fileLine = "";
      try
      {
        // Only the first line carrying a fileSeqID marker is used. Reading then continues from
        // that point to look for the closing tag.
        while ((fileLine = buffRead.readLine()) != null)
        {
          // Look for the first line of the file containing the sequence number
          if (fileLine.indexOf("PolicyHistories"+" fileSeqID="+"\"0\"") >= 0) {
            fileSeq=HISTORYFILESEQ_FIRST;
            break;
          }
          if (fileLine.indexOf("PolicyHistories"+" fileSeqID="+"\"1\"") >= 0) {
            fileSeq=HISTORYFILESEQ_SECOND;
            break;
          }
          if (fileLine.indexOf("PolicyHistories"+" fileSeqID="+"\"2\"") >= 0) {
            fileSeq=HISTORYFILESEQ_THIRD;
            break;
          }
        } 
        
        if (fileSeq==HISTORYFILESEQ_NOTFOUND) {
          // Free up resources
          try {if (buffRead != null) buffRead.close();} catch (IOException ioe) {}
          infoMessage="determineParseFile found no sequence in software policy history file: "+pingPongFilename;
          if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
          return HISTORYFILESEQ_NOTFOUND;
        }
        
        // The closing tag only has to appear somewhere after the sequence line. This is a
        // substring match, not an XML parse.
        while ((fileLine = buffRead.readLine()) != null)
        {
          // Make sure the file is complete XML from top to bottom (last line of file should have the end tag)
          if (fileLine.indexOf("/"+"PolicyHistories") >= 0)
          {
            fileComplete = true;
            break;
          }
        } 
           
        if (fileComplete)
        {
          // Done with reading the file
          // Free up resources
          try {if (buffRead != null) buffRead.close();} catch (IOException ioe) {}
          infoMessage="determineParseFile found complete software policy history file: "+pingPongFilename;
          if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
          return fileSeq;
        } else {
          // Free up resources
          try {if (buffRead != null) buffRead.close();} catch (IOException ioe) {}
          infoMessage="determineParseFile found incomplete software policy history file: "+pingPongFilename;
          if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
          return HISTORYFILESEQ_NOTFOUND;
        }
      } catch (IOException ioe1) {
        // Free up resources
        try {if (buffRead != null) buffRead.close();} catch (IOException ioe2) {}
        infoMessage="determineParseFile encountered I/O problem with policy history file: "+pingPongFilename;
        if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
        return HISTORYFILESEQ_NOTFOUND;
      }
    } else  { // Should not get here
      infoMessage="determineParseFile encountered null pointer buffer for policy history file: "+pingPongFilename;
      if (log.isInfoEnabled()) log.info(swpErrorHeaderMsg(infoMessage));
      return HISTORYFILESEQ_NOTFOUND;
    }
  }
  
  /**
   * retrieveHistoryFromPersistence: Parses software policy history on disk and 
   * initializes system parameters from disk history.
   * 
   * @param Nothing
   * @return Nothing
   */
  public void retrieveHistoryFromPersistence()
  {
    SaxReader.setNonValidating();
    SWPolicyHistoryParser policyHistoryParser = new SWPolicyHistoryParser();
    // The chosen file name is appended to deviceDirectory. Because deviceDirectory is "" in this
    // class, the path resolves against the working directory.
    String parseFile = determineParseFile();
    String histFilePath = deviceDirectory+parseFile;
    int parseFileSeq = determinePingPongFileStatus(parseFile);
    if (parseFileSeq != HISTORYFILESEQ_NOTFOUND) {
      // Continue the ping-pong from the file on disk so the next write goes to the other file
      swpHistoryPingPongFile = parseFile;
      policyHistoryFileSequence = parseFileSeq;
    }
    if (log.isDebugEnabled()) log.debug("History file path: "+histFilePath);
    
    // Parse XML file for the system parameters; the policies are restored by the policy registry
    if (policyHistoryParser.parseFromXMLSrc(histFilePath) != null)
    {
      // Finally, don't forget to reset the software policy master engine tagged values
      policyIndex=policyHistoryParser.getpolicyIdSequenceValue();
      clientFTPConnFailThreshold = policyHistoryParser.getftpConnFailThreshold();
      // A missing or non-numeric interval in the file falls back to the 4320-hour default.
      setHistoryClnIntvalInternal(policyHistoryParser.gethistoryCleanupInterval());
      if (policyHistoryParser.gethistoryCleanupEnabled()) cleanupSWPHistory=true;
      else cleanupSWPHistory=false;
      
      // Log the outcome of an effective parse (records and sysParms set if here)
      if (log.isInfoEnabled())
      {
        String infoMessage = "MgmtSWPolicyRegistryHistory: Recovered software policy history";
        log.info(infoMessage);
      }

    } else { // Couldn't parse it (oops)
      if (log.isErrorEnabled())
      {
        String infoMessage = "MgmtSWPolicyRegistryHistory: Unable to recover software policy history";
        log.error(infoMessage);
      }
    }
  }
  
  /**
   * getNextPingPongFile: Controls next file to be used for ping-pong writes.
   * 
   * @param Nothing
   * @return Name of the file to be used for the next write
   */
  private String getNextPingPongFile()
  {
    // Toggles before returning, so the returned name is always the file that was not written last.
    // The field starts at FILE1, so the first write goes to FILE0. The names are compared by
    // reference, which works here because the field is only ever assigned the two constants.
    if (swpHistoryPingPongFile==SWPOLICY_HISTORY_FILE0)
    { // The ping-pong was intended for this upcoming write to go to file 1
      swpHistoryPingPongFile=SWPOLICY_HISTORY_FILE1;
    } else { // The ping-pong was intended for this upcoming write to go to the file 0
      swpHistoryPingPongFile=SWPOLICY_HISTORY_FILE0;
    }
    return swpHistoryPingPongFile;
  }
  
  /**
   * refreshPersistence: Refreshes the management server's persistence based on memory.
   * 
   * @param Nothing
   * @return True if no warning-level problems occurred; false if it did.
   */
  boolean refreshPersistence()
  {
    FileOutputStream outFile = null;
    try {
      // Opening the FileOutputStream truncates the target at once. The previous good copy survives
      // only in the other ping-pong file, which is the reason the writes alternate.
      outFile = new FileOutputStream(getNextPingPongFile());
    } catch (FileNotFoundException e) {
      if (log.isErrorEnabled()) log.error("Error persisting policy history, history file not found", e);
      return false;
    }
    DataOutputStream outStream = new DataOutputStream(outFile);

    try {
      // toXMLString advances the file sequence as a side effect. Each successful or failed call to
      // it therefore moves the sequence one step, whether or not the bytes reach the disk.
      outStream.writeBytes(toXMLString());
      // Close the stream and make sure it is flushed.
      outStream.close();
      return true;
    } catch (Exception e) {
      if (log.isErrorEnabled()) log.error("Error persisting policy history", e);
      return false;
    }
  }
  
  /**
   * getNextSWPolicyHistoryFileSeq: Controls next file seqeunce number to be used for ping-pong writes, ranging from
   * 0-2.
   * 
   * @param Nothing
   * @return Integer representing the file sequence (0-2) to be assigned to the XML history file
   */
  private int getNextSWPolicyHistoryFileSeq()
  {
    // Cycles 0 -> 1 -> 2 -> 0. Starting from 2 means the first write is tagged 0. A third value
    // lets determineParseFile tell which of two files is newer without comparing timestamps.
    if (policyHistoryFileSequence==HISTORYFILESEQ_FIRST) policyHistoryFileSequence=HISTORYFILESEQ_SECOND;
    else if (policyHistoryFileSequence==HISTORYFILESEQ_SECOND) policyHistoryFileSequence=HISTORYFILESEQ_THIRD;
    else policyHistoryFileSequence=HISTORYFILESEQ_FIRST;
    return policyHistoryFileSequence;
  }
  
  /**
   * toXMLString: Creates an XML string formatted representation of this policy history. This should be
   * used only by the SW Policy Registry History for persistence.
   * 
   * @param Nothing.
   * @return XML formatted string representing this history.
   */
  public String toXMLString()
  {
    StringBuffer buf = new StringBuffer();

    // The sequence attribute must be on the first line and must use exactly this spelling, because
    // determinePingPongFileStatus finds it by substring match.
    buf.append("<"+"PolicyHistories"+" fileSeqID=" + "\"" 
            + getNextSWPolicyHistoryFileSeq() +"\">");
    buf.append("\n<SWPolicyMasterEngineValues policyIndex=" + "\"" + policyIndex+"\"");
    buf.append("\t" + "fTPConnFailThreshold=" + "\"" + getClientFTPConnFailThreshold() +"\"");
    buf.append("\t" + "historyCleanupInterval=" + "\"" + getHistoryCleanupInterval() + "\"");
    buf.append("\t" + "historyCleanupEnabled=" + "\"" + ((isCleanupSWPHistory()) ? "true" : "false") + "\"" + "/>");        
    
    // Iteration over a synchronizedMap view has to hold the map's own lock. Without it a
    // concurrent put or remove can throw ConcurrentModificationException.
    synchronized(policyHistory)
    {
      Iterator policyHistoryIterator = policyHistory.values().iterator();
      while (policyHistoryIterator.hasNext()) {
        buf.append("\n" + ((SWPolicy)policyHistoryIterator.next()).toXML(1, null));
      }
    }
    // The closing root tag is written last. determinePingPongFileStatus relies on it to treat the
    // file as complete.
    buf.append("\n"+"</"+"PolicyHistories"+">");

    return buf.toString();
  }
  
  /**
   * delSWPolicyFromHistory: Deletes a software policy from the 
   * history. This method verifies that the parameterized policy exists before
   * attempting to delete it.
   * 
   * Note: Only inactive and draft policies can be deleted!
   * 
   * @param The policy ID of the policy to delete, as an integer.
   * @return Nothing.
   */
  public void delSWPolicyFromHistory(Boolean cmdFinNotify, int policyID, String Cmd)
  {
          SWPolicy targetPolicy=null;
          synchronized(policyHistory)
          {
              if ((targetPolicy=getSWPolicyFromHistory(policyID)) != null) 
              {
                // Only draft (0) and inactive (3) policies may be removed. Registered policies are
                // refused, and the caller is still notified.
                if (targetPolicy.getContext() != SWDConst.CONTEXT_INACTIVE && targetPolicy.getContext() != SWDConst.CONTEXT_DRAFT) {
                  if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("Unable to delete registered SW Policy: "+policyID));
                  
                  // Notify the thread requesting the deletion of the operation outcome
                  synchronized(cmdFinNotify)
                  {
                    cmdFinNotify.notify();
                  }
                  return;
                }
                // The refresh below runs while the policyHistory lock is still held, so
                // toXMLString's synchronized iteration re-enters the same lock.
                registry.removeSWPolicyById(policyID);
                
                // Notify the thread requesting the deletion of the operation outcome
                synchronized(cmdFinNotify)
                {
                  cmdFinNotify.notify();
                }
                
                if (!refreshPersistence()) {
                          if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("Unable to update persistence for deleted SW Policy: "+ policyID));
                      } else if (log.isInfoEnabled())  log.info(swpErrorHeaderMsg("Deleted policy with ID:"+policyID));
              } else {
                // Notify the thread requesting the deletion of the operation outcome
                synchronized(cmdFinNotify)
                {
                  cmdFinNotify.notify();
                }
                if (log.isErrorEnabled()) log.error(swpErrorHeaderMsg("nable to find and delete SW Policy: "+policyID));
        return;
              }
    }
  }

  /**
   * activateDraftSWPolicy:  Activates a SW Policy; from this point, the policy cannot be deleted.
   * 
   * Note: This method verifies that the parameterized policy exists before
   * attempting to activate it.
   * 
   * @param The policy ID of the policy to activate, as an integer.
   * @return Pointer to active copy of the policy else null if and problem is detected
   */
  SWPolicy activateDraftSWPolicy(Boolean cmdFinNotify, int policyID)
  {
          // The steps run in this order: set ACTIVE, notify the caller, register in the cache,
          // attach devices, then commit the state. The caller is woken as soon as the context
          // changes, before the devices are attached.
          SWPolicy targetSWPolicy=null;
          if ((targetSWPolicy=getSWPolicyFromHistory(policyID)) == null) 
          {
            if (log.isErrorEnabled()) log.error("activateDraftSWPolicy: -- Unable to find and activate draft SW Policy: "+policyID);
            // Notify the thread requesting the creation of the operation is completed
            synchronized(cmdFinNotify)
            {
                cmdFinNotify.notify();
            }
            return null;
          }
          try {
          master.activateSWPolicy(policyID); // Active context, device records attached and scheduled by the policy master
          // Notify the thread requesting the commit creation that the policy is now visible
          synchronized(cmdFinNotify)
              {
                  cmdFinNotify.notify();
              }
    } catch (IllegalArgumentException | MgmtException iae) {
            if (log.isErrorEnabled()) log.error("activateDraftSWPolicy: -- Unable transition context to active to activate SW Policy: "+policyID,iae);
            // Notify the thread requesting the creation of the operation is completed
            synchronized(cmdFinNotify)
            {
                cmdFinNotify.notify();
            }
            return null;
    }
          
    try
    {
      synchronized(swpRegistryCache)
      {
        swpRegistryCache.put(new Integer(policyID), targetSWPolicy);
      }
    }
    catch (Exception e)
    {
            if (log.isErrorEnabled()) log.error("activateDraftSWPolicy: -- Unable to register draft SW Policy: "+policyID,e);
      // Rolls back only the context. The policy was not yet in the cache, and no devices had been
      // attached.
      targetSWPolicy.setContext(SWDConst.CONTEXT_DRAFT); // Restore policy draft context
            return null;
    }
    
    // Finding no impacted device is logged but does not stop the activation.
    if (!findAndAttachImpactedDevices(targetSWPolicy)) { // Attach device records for every impacted device
        if (log.isInfoEnabled()) log.info("activateDraftSWPolicy: -- No devices found that are impacted by SW Policy: "+policyID);
    }
    
    try {
      ((SWPolicyHistoryImpl)history.getPolicyHistory(policyID)).setPolicyState(SWDConst.STATE_COMMITTED); // Fully commit it
    } catch (IllegalArgumentException iae) {
      if (log.isInfoEnabled()) log.info("activateDraftSWPolicy: -- Unable transition state to COMMITTED to fully activate SW Policy: "+policyID,iae);
      // Undoes the earlier steps so the policy is a plain draft again. The cache entry added above
      // is not removed here.
      targetSWPolicy.setContext(SWDConst.CONTEXT_DRAFT); // Stop async processing
      ((SWPolicyHistoryImpl)history.getPolicyHistory(policyID)).setPolicyState(SWDConst.STATE_UNCOMMITTED); // Return policy to draft
      history.removeHistoryByPolicyId(policyID);
      return null;
    }
    history.persistHistory();
    if (!refreshPersistence()) {
        if (log.isDebugEnabled()) log.debug("activateDraftSWPolicy: -- Unable to update persistence for registered draft SW Policy: "+policyID);
      return targetSWPolicy;
    } else if (log.isInfoEnabled())  log.info(swpErrorHeaderMsg("activateDraftSWPolicy successful, policy ID:"+policyID+
        " policy: "+targetSWPolicy.getPolicyDescriptor()));
    
    return targetSWPolicy;
  }
  
  /**
   * findAndAttachImpactedDevices: Finds for a given new active policy any and all devices in the system that have a connection to
   * the management system, and attaches device records to the device list of the new policy.
   * 
   * @param Policy to traverse for impacted devices
   * @return True if one or more device records were attached; false otherwise.
   */
  boolean findAndAttachImpactedDevices(SWPolicy targetSWPolicy)
  {
          RemoteServerPoolMBean remotePoolProxy = null;
          List agentList=new LinkedList();
          // The master agent's own device comes first, so a select-device policy that names it
          // matches before any remote device.
          agentList.add(maDevInfo); // Add authoritative master agent
          MgmtDeviceInfo[] agents = null;
          String deviceId = null;
          int policyID = targetSWPolicy.getPolicyID();
          PolicyApplication[] apps = targetSWPolicy.getPolicyApplicationList().getPolicyApplications(); // A device type or a device
          SWPolicyHistoryImpl policyDevices = (SWPolicyHistoryImpl)((history.getPolicyHistory(policyID) == null) ? history.addPolicyHistory(policyID) : history.getPolicyHistory(policyID));
          
          // Without a remote pool proxy no devices are attached, not even the master agent.
          if ((remotePoolProxy=engine.getRemotePoolProxy()) == null) return false;
          agents = remotePoolProxy.getAllDevInfo();
          if (agents != null) {
            for (int i=0; i<agents.length;i++) {
                    agentList.add(agents[i]);
            }
          }

          MgmtDeviceInfo device=null;
          switch ((apps.length > 0 && apps[0] instanceof DevicePolicyApplication) ? 1 : (apps.length > 0 && apps[0] instanceof DeviceTypePolicyApplication) ? 0 : -1)
          {
          // Policy types other than 0 and 1 attach no devices.
          default: // Other policy types are not implemented
            break;
          // Policy type 1 attaches only the first device whose ID matches, ignoring case. If no
          // device matches, there is deliberately no break, so execution falls into case 0.
          case 1:  // Select device
            {
              Iterator iter = agentList.iterator();
              while (iter.hasNext()) {
                device=(MgmtDeviceInfo)iter.next();
                deviceId=device.getDeviceId();
                  if (deviceId.equalsIgnoreCase(((DevicePolicyApplication)apps[0]).getDeviceId())){
                      if (log.isTraceEnabled()) log.trace("Adding device: "+deviceId+" to device policy: "+policyID);
                      policyDevices.addDeviceRecord(deviceId);
                      remotePoolProxy=null;
                      return true; // Found the one!
                  }
              }
            }
            // Device not found: falls through to the device type selection
          case 0: // Select all devices of given type
            {
              Map devIDs = new HashMap();
              Iterator iter = agentList.iterator();
              while (iter.hasNext()) {
                device=(MgmtDeviceInfo)iter.next();
                deviceId=device.getDeviceId();
                  // devIDs keeps a device ID from being added twice when the master agent also
                  // appears in the remote pool list.
                  if (apps[0] instanceof DeviceTypePolicyApplication && device.getDeviceType() == ((DeviceTypePolicyApplication)apps[0]).getDeviceType() && !devIDs.containsKey(deviceId)){
                    devIDs.put(deviceId, new Object());
                      if (log.isTraceEnabled()) log.trace("Adding device: "+deviceId+" to device type policy: "+policyID);
                      policyDevices.addDeviceRecord(deviceId);
                      // Let thru so all will be added
                  }
              }
              if (devIDs.size()>0) { // Added one or more to the device list
                remotePoolProxy=null;
                return true;
              }
            }
            break;
          }
          remotePoolProxy=null;
          return false;
  }
  
  /**
   * terminateSWPolicy:  Terminates an eligible (ACTIVE or PAUSED context) SW Policy; the terminated policy is moved into the inactive 
   * context and removed from the registry cache.
   * 
   * Note: This method verifies that the parameterized policy exists in context 1 (active) or 2 (paused) before
   * attempting to move the policy into terminated context.
   * 
   * @param The policy ID of the policy to terminate, as an integer.
   * @return Nothing.
   */
  void terminateSWPolicy(Boolean cmdFinNotify, int policyID)
  {
          SWPolicy targetSWPolicy=null;
      synchronized(swpRegistryCache)
    { 
        // Lookup is done in the registry cache, so draft and already-terminated policies are
        // reported as not found rather than as being in the wrong context.
        if ((targetSWPolicy=getSWPolicyFromRegCache(policyID)) != null) 
            {
                  if (targetSWPolicy.getContext() != SWDConst.CONTEXT_ACTIVE && targetSWPolicy.getContext() != SWDConst.CONTEXT_PAUSE) // Make sure it is active/paused before terminating it
                  {
                          if (log.isErrorEnabled()) 
                      log.error(swpErrorHeaderMsg("Refused to terminate policy with SW Policy ID: "+policyID+" Context: "+SWDConst.mapPolicyContext(targetSWPolicy.getContext())+" Reason: Invalid context"));
            // Notify the thread requesting the termination of the operation completion
            synchronized(cmdFinNotify)
            {
              cmdFinNotify.notify();
            }
            return;
                  }
            // Remove the policy from the registry cache before moving it to the inactive context
                  swpRegistryCache.remove(new Integer(policyID));
          try {
            synchronized (targetSWPolicy) {
              targetSWPolicy.setContext(SWDConst.CONTEXT_ACTIVE); // The policy master terminates active policies
            }
            master.terminateSWPolicy(policyID); // Inactive context
                  } catch (IllegalArgumentException | MgmtException iae) {
                    if (log.isErrorEnabled()) 
                      log.error(swpErrorHeaderMsg("Unable to transition context to inactive to terminate SW Policy: "+policyID+" Context: "+SWDConst.mapPolicyContext(targetSWPolicy.getContext())),iae);
                // Notify the thread requesting the termination of the operation completion
                synchronized(cmdFinNotify)
                {
                  cmdFinNotify.notify();
                }
                    return;
            }
            // Notify the thread requesting the termination of the operation completion
            synchronized(cmdFinNotify)
            {
                  cmdFinNotify.notify();
      }
    
                if (!refreshPersistence()) {
                    if (log.isDebugEnabled()) 
                      log.debug(swpErrorHeaderMsg("Unable to update persistence for terminated SW Policy: "+policyID));
                    return;
                } else if (log.isTraceEnabled()) 
          log.trace(swpErrorHeaderMsg("Terminated policy: "+policyID));
            } else { // Policy has already been terminated or it is in draft state 
              // Notify the thread requesting the termination of the operation completion
              synchronized(cmdFinNotify)
        {
                cmdFinNotify.notify();
        }
              if (log.isDebugEnabled()) 
          log.debug(swpErrorHeaderMsg("terminateSWPolicy: Failed to find ACTIVE or PAUSED policy with SW Policy ID: "+policyID));
              return;
            }
    }

  }
  
  /**
   * autoTerminateSWPolicy:  Terminates a device SW Policy by the Master Engine on behalf of the 
   * master agent.
   * 
   * @param The policy ID of the policy to terminate, as an integer.
   * @return Nothing.
   */
  void autoTerminateSWPolicy(int policyID)
  {
          SWPolicy targetSWPolicy=null;
      synchronized(swpRegistryCache)
    {
        if ((targetSWPolicy=getSWPolicyFromRegCache(policyID)) != null) 
            {
        // Only an ACTIVE policy changes context. A PAUSED policy is just dropped from the cache
        // and keeps context 2.
        if (targetSWPolicy.getContext() == SWDConst.CONTEXT_ACTIVE) { // Transition active to inactive
          try {
            synchronized (targetSWPolicy) {
              master.terminateSWPolicy(policyID); // Inactive context
            }
                  } catch (IllegalArgumentException | MgmtException iae) {
                    if (log.isErrorEnabled()) log.error("MgmtSWPolicyRegistryHistory:autoTerminateSPPolicy: -- Unable to transition context to INACTIVE to terminate SW Policy: "+targetSWPolicy.getPolicyDescriptor()+" ID: "+policyID+" Context: "+SWDConst.mapPolicyContext(targetSWPolicy.getContext()),iae);
                    return;
            }
        }
        swpRegistryCache.remove(new Integer(policyID));
                if (!refreshPersistence()) {
                    if (log.isDebugEnabled()) log.debug("MgmtSWPolicyRegistryHistory:autoTerminateSPPolicy: -- Unable to update persistence for auto-terminated device specific SW Policy: "+targetSWPolicy.getPolicyDescriptor()+" ID: "+ policyID);
                    return;
                } else if (log.isTraceEnabled()) log.trace("MgmtSWPolicyRegistryHistory:autoTerminateSPPolicy: auto-terminated device specific SW Policy: "+targetSWPolicy.getPolicyDescriptor()+" ID:"+policyID);
            } else {
          if (log.isErrorEnabled()) log.error("MgmtSWPolicyRegistryHistory:autoTerminateSPPolicy: -- Failed to find policy with SW Policy ID: "+policyID);
              return;
            }
    }
  }
  
  /**
   * pauseSWPolicy:
   * change the state of the active SWPolicy to paused
   * 
   * @param policyID - a policy that must be in a state of active
   * @return nothing
   */
  void pauseSWPolicy(Boolean cmdFinNotify, int policyID)
  {
    SWPolicy targetSWPolicy=null;
    // Unlike terminate, the cache is not locked here. The context check is left to setContext,
    // which throws IllegalArgumentException on an invalid transition.
    if ((targetSWPolicy=getSWPolicyFromRegCache(policyID)) == null)
    {
      if (log.isErrorEnabled()) log.error("MgmtSWPolicyRegistryHistory: pauseSWPolicy: Unable to find and pause registered SW Policy: "+policyID);
      // Notify the thread requesting the pause of the operation outcome
      synchronized(cmdFinNotify)
      {
        cmdFinNotify.notify();
      }
      return;
    }
    try {
      synchronized (targetSWPolicy) {
        targetSWPolicy.setContext(SWDConst.CONTEXT_PAUSE); // Paused context
      }
          } catch (IllegalArgumentException iae) {
            if (log.isTraceEnabled()) log.trace("MgmtSWPolicyRegistryHistory: pauseSWPolicy: Unable to transition context to pause for SW Policy: "+policyID,iae);
      // Notify the thread requesting the pause of the operation outcome
      synchronized(cmdFinNotify)
      {
        cmdFinNotify.notify();
      }
            return;
    }
    // Notify the thread requesting the pause of the operation outcome
    synchronized(cmdFinNotify)
    {
      cmdFinNotify.notify();
    }
    if (!registry.updateSWPolicy(targetSWPolicy)) {
        if (log.isTraceEnabled()) log.trace("MgmtSWPolicyRegistryHistory: pauseSWPolicy: Unable to update persistence for registered paused SW Policy: "+ policyID);
      return;
    } else if (log.isTraceEnabled())  log.trace("MgmtSWPolicyRegistryHistory: pauseSWPolicy: Paused policy: "+policyID);
    
    
  }
  
  /**
   * resumeSWPolicy:
   * change the state of the paused SWPolicy to active
   * pre-stage the paused devices in this active policy
   * 
   * @param policyID - a policy that must be in a state of paused
   * @return nothing
   */
  void resumeSWPolicy(Boolean cmdFinNotify, int policyID)
  {
    SWPolicy targetSWPolicy=null;
    if ((targetSWPolicy=getSWPolicyFromRegCache(policyID)) == null)
    {
      if (log.isErrorEnabled()) log.error("MgmtSWPolicyRegistryHistory: resumeSWPolicy: Unable to find and resume registered SW Policy: "+policyID);
      // Notify the thread requesting the resume of the operation outcome
      synchronized(cmdFinNotify)
      {
        cmdFinNotify.notify();
      }
      return;
    }
    try {
      synchronized (targetSWPolicy) {
        targetSWPolicy.setContext(SWDConst.CONTEXT_ACTIVE); // Active context
      }
          } catch (IllegalArgumentException iae) {
            if (log.isTraceEnabled()) log.trace("MgmtSWPolicyRegistryHistory: resumeSWPolicy: Unable to transition context to active to resume SW Policy: "+policyID,iae);
      // Notify the thread requesting the resume of the operation outcome
      synchronized(cmdFinNotify)
      {
        cmdFinNotify.notify();
      }
            return;
    }
    // Notify the thread requesting the resume of the operation outcome
    synchronized(cmdFinNotify)
    {
      cmdFinNotify.notify();
    }
    DeviceSWPolicyRecord[] deviceRecs=getDeviceList(targetSWPolicy);
    DeviceSWPolicyRecord devRec=null;
    // Pre-stage the devices that were paused
    for (int i=0;i<deviceRecs.length; i++)
    {
      devRec=deviceRecs[i];
      // A record reached while paused was dropped by the engine, still scheduled and without a timer
      if (devRec.getDeviceState() == SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED && devRec.timerNotificationId == null) {
        engine.preStageDeviceRecord(devRec);
      }
    }
    if (!registry.updateSWPolicy(targetSWPolicy)) {
        if (log.isTraceEnabled()) log.trace("MgmtSWPolicyRegistryHistory: resumeSWPolicy: Unable to update persistence for registered resumed SW Policy: "+ policyID);
      return;
    }
    
    String infoMessage = CMD_OK+":"+RSM_HISTORY_CMD+":"+policyID;
    if (log.isTraceEnabled())  log.trace("MgmtSWPolicyRegistryHistory: resumeSWPolicy: Resumed policy: "+policyID);

  }
  
  /**
   * cleanPolicyHistory: Examines the master software policy history and deletes the INACTIVE
   * policies whose scheduled time is older than the cleanup interval.
   * 
   * Note: Only INACTIVE policies are deleted.
   * 
   * @param Nothing
   * @return Nothing.
   */
  void cleanPolicyHistory()
  {
          boolean wastedHistory=false;
          SWPolicy targetPolicy=null;
          synchronized(policyHistory)
          {  // Look for inactive policies beyond retention limtis for removal
              Iterator policyHistoryIterator = Arrays.asList(registry.getAllSWPolicies()).iterator();
              while (policyHistoryIterator.hasNext()) {
                  // cleanupInterval is in hours and is turned into milliseconds, hours * 60 *
                  // 60000. For example, the default 4320 hours is 15,552,000,000 ms, which is 180
                  // days. The age is measured from the scheduled time, not from the time of
                  // termination.
                  if ((targetPolicy=(SWPolicy)policyHistoryIterator.next()).getPolicyScheduledTimeStamp() < 
            (System.currentTimeMillis()-(cleanupInterval*60L*60000L)))
                      if (targetPolicy.getContext() != SWDConst.CONTEXT_INACTIVE) { // Not an inactive policy - keep it
                        wastedHistory=true;
                      } else { // Only delete the ones that are inactive
                        registry.removeSWPolicyById(targetPolicy.getPolicyID());
                      }
                  }
        }
          if (wastedHistory && log.isTraceEnabled()) log.trace("MgmtSWPolicyRegistryHistory: cleanPolicyHistory has found software policies beyond aging limits that are not inactive");
          // Persistence is rewritten even when nothing was removed.
          if (!refreshPersistence()) {
        if (log.isErrorEnabled())  log.error("MgmtSWPolicyRegistryHistory: cleanPolicyHistory is unable to update persistence for policy history");
      } else if (log.isInfoEnabled()) log.info("MgmtSWPolicyRegistryHistory: cleanPolicyHistory has successfully persisted a cleaned policy history");
  }

  
  
  /**
   * getNextPolicyID: Returns next policy ID available to the system; ranges from 0001 to 9999
   * @return The next available policy ID.
   */
  private int getNextPolicyID()
  {
    // IDs run from 1 to 9999. Once the index reaches 9999 it is reset to 0, and that call returns
    // 9999. The call after that yields 1 again.
    if (policyIndex < 9999)
    {
      return (++policyIndex);
    } else { // Rollover back to first index
      policyIndex=0;
      return 9999;
    }
  }

  // Prefixes a log message with this class's name
  private static String swpErrorHeaderMsg(String msg)
  {
    return "MgmtSWPolicyRegistryHistory: "+msg;
  }

  /**
   * Orders by scheduled time, then descriptor, then policy ID. The final ID comparison keeps the
   * TreeSet from merging two different policies that share a time and descriptor, because IDs are
   * unique keys in the history.
   */
  private class SWPolicyComparator implements Comparator, Serializable
  {
    public int compare(Object o1, Object o2)
    {
      SWPolicy p1 = (SWPolicy)o1;
      SWPolicy p2 = (SWPolicy)o2;
      
      int compScheduledTimes = compareScheduledTimes(p1, p2);
      if (compScheduledTimes != 0)
      {
        return compScheduledTimes;
      }
      else
      {
        int compareDescriptors = compareDescriptors(p1, p2);
        if (compareDescriptors != 0)
        {
          return compareDescriptors;
        }
        else
        {
          return comparePolicyIds(p1, p2);
        }
      }
    }
    
    private int compareScheduledTimes(SWPolicy p1, SWPolicy p2)
    {
      if (p1.getPolicyScheduledTimeStamp() == p2.getPolicyScheduledTimeStamp()) return 0;
      else if (p1.getPolicyScheduledTimeStamp() < p2.getPolicyScheduledTimeStamp()) return -1;
      else return 1;
    }

    private int compareDescriptors(SWPolicy p1, SWPolicy p2)
    {
      if (p1.getPolicyDescriptor() == null && p2.getPolicyDescriptor() == null)
      {
        return 0;
      }
      else if (p1.getPolicyDescriptor() != null)
      {
        return (p2.getPolicyDescriptor() == null) ? 1 : p1.getPolicyDescriptor().compareTo(p2.getPolicyDescriptor());
      }
      else
      {
        return -1; // Null descriptors sort first
      }
    }
    
    private int comparePolicyIds(SWPolicy p1, SWPolicy p2)
    {
      return new Integer(p1.getPolicyID()).compareTo(new Integer(p2.getPolicyID()));
    }
  }
}
