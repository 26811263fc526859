package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.AgentEnvironment;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.PropertySource;
import com.ibm.retail.si.mgmt.util.StringUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/******************************************************************************
 * Class:  ProgressMark
 *
 * Description:
 *   This class saves a marker to determine where to continue executing
 * software distribution policy when resumed.
 * 
 * This class also provides abstractions for setting properties, advancing execution steps,
 * invocation status, etc.  
 *  
 ******************************************************************************/

public class ProgressMark implements PropertySource
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(ProgressMark.class);
    private int swPolicyID = 0;
    private boolean installOrUninstall = true;
    private int nextStepToExecute = 0;
    private int allowedFTPFailures = 0;
    private int swpXMLfileDnldState = SWDClientConst.SWP_FILEDNLD_STATE_PENDING;
    private int swpResfileDnldState = SWDClientConst.SWP_FILEDNLD_STATE_PENDING;
    private int swpDevActionState = SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN;
    private String policyXMLFileName = "";
    private FTPAccessInfo ftpServerInfo = null;
    private String swpLocalXMLFilename = "";
    private String targetPath = null;
    private String fileSrcForRC = "";
    private String failureLogFile = "";
    private String RC = "";
    private String expectedRC = "";
    private String execType = "Normal";
    private List stdOutMessages = null;
    private List stdErrMessages = null;
    private List clientExecMessages = null;
    private int errorCode = -1;
    private int previousSystemState = SystemStateManager.STATE_NORMAL;
    private Properties properties = null;

    private AgentEnvironment environment = null;

    private int totalNumResFiles = 0;
    private long totalResFileBytes = 0;
    private long transferredResFileBytes = 0;
    private int numTransferredResFiles = 0;
    private int totalNumExecSteps = 0;
    private int numExecStepsCompleted = 0;
    private boolean pendingReboot = false;
    private boolean swpExecBusy = true;
    private boolean isCancelled = false;

    
    public ProgressMark()
    {
        stdOutMessages = new LinkedList();
        stdErrMessages = new LinkedList();
        clientExecMessages = new LinkedList();
        properties = new Properties();
        environment = AgentEnvironment.getInstance();
    }
    
    int getSwPolicyID()
    {
        return swPolicyID;
    }
    
    void setSwPolicyID(int idVal)
    {
        swPolicyID = idVal;
    }
    
    
    /**
     * Copies information from this object to copy
     * 
     * @param copy
     */
    void updateCopy(ProgressMark copy)
    {
    	copy.setAllowedFTPFailures(getAllowedFTPFailures());
    	// setExecType on the copy throws IllegalArgumentException for a type that isValidExecType
    	// rejects, and later fields are then left uncopied.
    	copy.setExecType(getExecType());
    	// Getters for expectedRC, fileSrcForRC and failureLogFile return the text after variable
    	// substitution against this object. The copy therefore receives the expanded values, not
    	// the templates stored here. For expectedRC, an empty expansion becomes "0" in the copy's
    	// setter.
    	copy.setExpectedRC(getExpectedRC());
    	copy.setFailureLogFile(getFailureLogFile());
    	copy.setFileSrcForRC(getFileSrcForRC());
    	copy.setInstallOrUninstall(getInstallOrUninstall());
    	// The raw field is copied, not a recomputed value, so a completed marker of -99 carries
    	// over to the copy unchanged.
    	copy.setNextProgressMarkStep( nextStepToExecute );
    	copy.setRC(getRC());
    	copy.setSwpDevActionState(getSwpDevActionState());
    	copy.setSwpLocalXMLFilename(getSwpLocalXMLFilename());
    	copy.setSwPolicyID(getSwPolicyID());
    	copy.setSwpXMLfileDnldState(getSwpXMLfileDnldState());
    	copy.setSwpResfileDnldState(getSwpResfileDnldState());
    	
    	SWLogMsg logMsg = null;
    	
    	// Each list on the copy is cleared before refilling, so repeated calls replace the
    	// messages rather than appending duplicates.
    	copy.clearClientExecMessages();
    	for(Iterator iter = clientExecMessages.iterator(); iter.hasNext();)
    	{
    		logMsg = (SWLogMsg)iter.next();
    		copy.addClientExecMessage(logMsg.getMsgKey(), logMsg.getMsgParms(), logMsg.getTimeStamp());
    	}
    	
    	copy.clearStdOutMessages();
    	for(Iterator iter2 = stdOutMessages.iterator(); iter2.hasNext();)
    	{
    		logMsg = (SWLogMsg)iter2.next();
    		// Standard output and error entries are always built with a single parameter and an
    		// empty key, so only index 0 is carried over. The original timestamp is kept so the
    		// copy's log order matches.
    		copy.addStdOutMessage((logMsg.getMsgParms())[0], logMsg.getTimeStamp());
    	}

    	copy.clearStdErrMessages();
    	for(Iterator iter3 = stdErrMessages.iterator(); iter3.hasNext();)
    	{
    		logMsg = (SWLogMsg)iter3.next();
    		copy.addStdErrMessage((logMsg.getMsgParms())[0], logMsg.getTimeStamp());
    	}
    	
    	copy.setErrorCode( errorCode );
    	copy.setPreviousSystemState( previousSystemState );
    	
    	copy.setTargetPath(getTargetPath());
    	copy.setTotalNumResFiles(getTotalNumResFiles());
    	copy.setTotalResFileBytes(getTotalResFileBytes());
    	copy.setNumTransferredResFiles(getNumTransferredResFiles());
    	copy.setTransferredResFileBytes(getTransferredResFileBytes());
    	copy.setTotalNumExecSteps(getTotalNumExecSteps());
    	copy.setNumExecStepsCompleted(getNumExecStepsCompleted());
    	
    	// Properties are copied while holding the table's lock, so a concurrent put on this object
    	// cannot change the key set during iteration. Properties on the copy that are absent here
    	// are not removed.
    	synchronized(properties)
		{
			String value = null;
    		String name = null;
    		for(Iterator iter4 = properties.keySet().iterator(); iter4.hasNext();)
    		{
    			name = (String)iter4.next();
    			value = properties.getProperty(name);
    			copy.setProperty(name, value);
    		}
		}
		
    	
    }
    
    String getPolicyXMLFileName()
    {
        return policyXMLFileName;
    }
    
    void setPolicyXMLFileName(String XMLFileName)
    {
        policyXMLFileName = XMLFileName;
    }
    
    /**
     * Sets the file transfer access information.
     * 
     * @param ftpInfo The ftpInfo to set.
     */
    void setFileTransferInfo(FTPAccessInfo ftpInfo)
    {
        ftpServerInfo = ftpInfo;
    }
    
    /**
     * Gets the file transfer access information.
     * 
     * @return the file transfer access information.
     */
    FTPAccessInfo getFileTransferInfo()
    {
        return ftpServerInfo;
    }
    
    /**
     * Gets the software policy executable step to execute next.
     * 
     * @return
     */
    int getStepToExecute()
    {
        return nextStepToExecute;
    }
    
    /**
     * Sets the next step to execute.
     * 
     * @param step
     */
    void setNextProgressMarkStep(int step)
    {
        nextStepToExecute = step;
    }
    
    /**
     * @return Returns the allowedFTPFailures.
     */
    int getAllowedFTPFailures()
    {
        return allowedFTPFailures;
    }
    
    /**
     * Set the number of allowed FTP download failures 
     * before failing the policy.  If numFTPFails is negative
     * we will set the allowableFTPFailures to zero.    
     * @param numFTPFails 
     */
    void setAllowedFTPFailures(int numFTPFails)
    {
        // Negative counts are clamped to zero, so a copy never holds a negative limit.
        if( numFTPFails < 0 )
            numFTPFails = 0;
        allowedFTPFailures = numFTPFails;
    }
    
    /**
     * Gets swpXMLfileDnldState
     * @return Returns the swpXMLfileDnldState.
     */
    int getSwpXMLfileDnldState()
    {
        return swpXMLfileDnldState;
    }
    
    /**
     * Sets swpXMLfileDnldState
     * @param fileDnldState
     */
    void setSwpXMLfileDnldState(int fileDnldState)
    {
        this.swpXMLfileDnldState = fileDnldState;
    }
    
    /**
     * Gets swpResfileDnldState
     * @return Returns the swpResfileDnldState.
     */
    int getSwpResfileDnldState()
    {
        return swpResfileDnldState;
    }
    
    /**
     * Sets swpResfileDnldState.
     * @param fileDnldState The swpResfileDnldState to set.
     */
    void setSwpResfileDnldState(int fileDnldState)
    {
        this.swpResfileDnldState = fileDnldState;
    }
    
    /**
     * Gets the file name that contains return code from execution.
     * @return String
     */
    String getFileSrcForRC()
    {
    	// The stored name may contain variables that are resolved through getPropertyValue on this
    	// object. The result therefore depends on the agent environment and the current properties
    	// at the time of the call.
    	String realRcFile = StringUtils.substituteVariable(fileSrcForRC, this);
    	if(log.isTraceEnabled())
    		log.trace("getFileSrcForRC(): real rc file: " + realRcFile);
        return realRcFile;
    }
    
    /**
     * Sets the file name that contains return code from execution.
     * @param fileName
     */
    void setFileSrcForRC( String fileName )
    {
    	if(log.isTraceEnabled())
    		log.trace("setFileSrcForRC(): fileName: " + fileName);
        fileSrcForRC = fileName;
    }
    
    /**
     * Gets the name of the failure log file.
     * @return String, the file name containing failure information.
     */
    String getFailureLogFile()
    {
    	String realLogFile = StringUtils.substituteVariable(failureLogFile, this);
    	return realLogFile;
    }
    
    /**
     * Sets the name of the failure log file.
     * @param failureLogFile The failureLogFile to set.
     */
    void setFailureLogFile(String failureLogFile)
    {
        this.failureLogFile = failureLogFile;
    }
    
    /**
     * Retrieves expectedRC.
     * @return
     */
    String getExpectedRC()
    {
    	String realRc = StringUtils.substituteVariable(expectedRC, this);
        return realRc;
    }
    
    /**
     * Sets expectedRC.  If expectedRC is null or empty the expectedRC is set to "0".
     * 
     * @param rcVal
     */
    void setExpectedRC(String rcVal)
    {
    	// Null and empty both map to "0", so getExpectedRC never substitutes against an empty
    	// template.
    	if((rcVal == null ) || (("").equals(rcVal)))
    		expectedRC = "0";
    	else
    		expectedRC = rcVal;
    }
    
    /**
     * Retrieves RC.
     * @return
     */
    String getRC()
    {
        return RC;
    }
    
    /**
     * Sets RC, if RC is null or empty, RC is set to "0".
     * 
     * @param rcVal
     */
    void setRC(String rcVal)
    {
    	// getRC returns the stored value without variable substitution, unlike the other
    	// return-code accessors.
    	if((rcVal == null ) || (("").equals(rcVal)))
    		RC = "0";
    	else
      		RC = rcVal;
    }
    
    /**
     * Retrieves installOrUninstall. 
     * 
     * @return Returns the installOrUninstall.
     */
    boolean getInstallOrUninstall()
    {
        return installOrUninstall;
    }
    
    /**
     * Sets installOrUninstall.
     * @param instOrUninst The installOrUninstall to set.
     */
    void setInstallOrUninstall(boolean instOrUninst)
    {
        this.installOrUninstall = instOrUninst;
    }
    
    /**
     * Retrieves swpLocalXMLFilename.
     * 
     * @return Returns the swpXMLFile.
     */
    String getSwpLocalXMLFilename()
    {
        return swpLocalXMLFilename;
    }
        
    /**
     * Sets swpLocalXMLFilename.
     * 
     * @param fileName The swpXMLFile to set.
     */
    void setSwpLocalXMLFilename(String fileName)
    {
        this.swpLocalXMLFilename = fileName;
    }  
    
    /**
     * Gets the target path.
     * @return String, the target path.
     */
    String getTargetPath()
    {
        return this.targetPath;
    }

    /**
     * Sets the target path.
     * @param targetPath
     */
    void setTargetPath(String targetPath)
    {
        this.targetPath = targetPath;
    }

    /**
     * Gets the current state of the software policy within a software 
     * device group, target installed or uninstalled.
     * 
     * @return Returns the swpState.
     */
    int getSwpDevActionState()
    {
        return swpDevActionState;
    }
    
    /**
     * Sets the state of the software policy within a 
     * software device group, target installed or uninstalled.
     * 
     * @param state,   The state to set.
     */
    void setSwpDevActionState( int state)
    {
        this.swpDevActionState = state;
    }
    
    /**
     * Gets the type of execution to perform.
     * 
     * @return String execType
     */
    String getExecType()
    {
        return execType;
    }
    
    /**
     * Sets the execution type.
     * @param execType The execType to set.
     */
    void setExecType(String execType)
    {
        // The type is validated before assignment, so an invalid value leaves the previous type in
        // place.
        if( !SWDClientConst.isValidExecType(execType) )
            throw new IllegalArgumentException("Illegal ExecType: " + execType);
        this.execType = execType;
    }
    
    /**
     * Adds a message to the stdOutMessages list.
     * 
     * @param msg
     */
    void addStdOutMessage(String msg)
    {
        stdOutMessages.add(new SWLogMsgImpl("", new String [] { msg }));
    }
    
    /**
     * Adds a message to the stdOutMessages list.
     * 
     * @param msg
     */
    void addStdOutMessage(String msg, long timestamp)
    {
        stdOutMessages.add(new SWLogMsgImpl("", new String [] { msg },timestamp));
    }
    

    /**
     * Adds a message to the stdErrMessages list.
     * 
     * @param msg
     */
    void addStdErrMessage(String msg)
    {
        stdErrMessages.add(new SWLogMsgImpl("", new String [] { msg }));
    }
    
    /**
     * Adds a message to the stdErrMessages list.
     * 
     * @param msg
     */
    void addStdErrMessage(String msg,long timestamp)
    {
        stdErrMessages.add(new SWLogMsgImpl("", new String [] { msg },timestamp));
    }
    
    
    /** 
     * Adds a message to the ClientExecMessages list.
     * 
     * @param msgKey
     */
    void addClientExecMessage(String msgKey)
    {
        clientExecMessages.add(new SWLogMsgImpl(msgKey));
    }
    
    /** 
     * Adds a message to the ClientExecMessages list.
     * 
     * @param msgKey
     * @param parms
     */
    void addClientExecMessage(String msgKey, String [] parms)
    {
        clientExecMessages.add(new SWLogMsgImpl(msgKey, parms));
    }
    
    /** 
     * Adds a message to the ClientExecMessages list.
     * 
     * @param msgKey
     * @param parms
     */
    void addClientExecMessage(String msgKey, String [] parms, long timestamp)
    {
        clientExecMessages.add(new SWLogMsgImpl(msgKey, parms, timestamp));
    }
    
    /**
     * @return Returns the stdOutMessages.
     */
    SWLogMsg [] getStdOutMessages()
    {
        return (SWLogMsg [])stdOutMessages.toArray(new SWLogMsg[0]);
    }
    
    /**
     * @return Returns the stdErrMessages.
     */
    SWLogMsg [] getStdErrMessages()
    {
        return (SWLogMsg [])stdErrMessages.toArray(new SWLogMsg[0]);
    }
    
    /**
     * @return Returns the clientExecMessages.
     */
    SWLogMsg [] getClientExecMessages()
    {
        return (SWLogMsg [])clientExecMessages.toArray(new SWLogMsg[0]);
    }
    
    void clearStdOutMessages()
    {
        this.stdOutMessages.clear();
    }
    
    void clearStdErrMessages()
    {
        this.stdErrMessages.clear();
    }
    
    void clearClientExecMessages()
    {
        this.clientExecMessages.clear();
    }
    
    /**
     * Sets the status information that are in a policy target element.
     * @param target, an SWPolicyTarget.
     */
    void setStatusInformation(SWPolicyTarget target)
    {
        if( target != null )
        {
            setTotalNumResFiles(target.getNumberResourceFiles());
            // The cast throws ClassCastException for any SWPolicyTarget that is not an
            // SWPolicyTargetImpl. The resource file total is already set when that happens. A null
            // target leaves all totals unchanged.
            SWPolicyTargetImpl policyTarget = (SWPolicyTargetImpl)target;
            if( getInstallOrUninstall() )
                setTotalNumExecSteps(policyTarget.getNumInstallExecs());
            else
                setTotalNumExecSteps(policyTarget.getNumUnInstallExecs());
        }
    }
    
    /**
     * Advances to the next execution step.
     * 
     * @param target
     * @return boolean, true if we advanced to the next state, false if there were no more steps to execute..
     */
    boolean advanceInvocationState(SWPolicyTargetImpl target)
    {
        boolean retVal = true;
        
        //get num of steps  
        int numSteps = 0;
        // The step count comes from the install or uninstall list according to installOrUninstall.
        // Changing that flag between calls changes which list this counter is measured against.
        if(getInstallOrUninstall())    
            numSteps = target.getNumInstallExecs();
        else // uninstall
            numSteps = target.getNumUnInstallExecs();
        
        if (log.isInfoEnabled())
            log.info("Num execution steps: " + numSteps + " current step: " + getStepToExecute());
        
        //advance to next step
        setNextProgressMarkStep(getStepToExecute()+1);
        if (log.isDebugEnabled())
            log.debug("Advanced step: " + getStepToExecute());
        
        //if we have passed last step return false 
        retVal = true;
        // Once the incremented step reaches the step count (for example 3 steps: the counter moves
        // 0, 1, 2 and then 3), the marker is forced to -99 and false is returned. A target with
        // zero steps therefore completes on the first call. Callers must test the return value
        // rather than compare the step against the count, because the stored step is no longer
        // numSteps.
        if (numSteps <= getStepToExecute())
        {
        	// all operations successfully performed
        	if (log.isDebugEnabled())
        		log.debug("Setting next step to EXECUTION_COMPLETED");
        	// -99 marks execution as completed
            setNextProgressMarkStep(SWDClientConst.EXECUTION_STEPS_COMPLETED);
            retVal = false;
        }
        else
           	retVal = true;
        
        if (log.isDebugEnabled())
            log.debug("advanceInvocationState, rc = " +  retVal + " next step: " + getStepToExecute());
        return retVal;
    }
    
    /**
     * Retrieves the error code.
     * @return int errorCode.
     */
    int getErrorCode()
    {
        return this.errorCode;
    }
    
    /**
     * Sets the errorCode.  See description of getErrorCode().
     * @param errorCode
     */
    void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }
    
    /**
     * Retrieves the state of the ISA before the execution of the 
     * execution steps of the policy currently being distributed.
     * 
     * @return int, see AgentState.
     */
    int getPreviousSystemState()
    {
        return this.previousSystemState;
    }
    
    /**
     * Sets the previous system state.
     * @param previousSystemState, an int representing an entry in AgentState enumeration.
     */
    void setPreviousSystemState(int previousSystemState)
    {
        this.previousSystemState = previousSystemState;
    }
    
    
    /**
     * 
     * Retrieves the total number of execution steps. 
     * 
     * @return int, the total number of execution steps.
     */
    int getTotalNumExecSteps() 
    {
        return totalNumExecSteps;
    }
    /**
     * @param totalNumExecSteps The totalNumExecSteps to set.
     */
    void setTotalNumExecSteps(int totalNumExecSteps) 
    {
        this.totalNumExecSteps = totalNumExecSteps;
    }
    
    /**
     * @return Returns the totalNumResourceFiles.
     */
    int getTotalNumResFiles() 
    {
        return totalNumResFiles;
    }
    
    /**
     * @param totalNumResFiles The totalNumResFiles to set.
     */
    void setTotalNumResFiles(int totalNumResFiles) 
    {
        this.totalNumResFiles = totalNumResFiles;
    }
    
    /**
     * @return Returns the totalResFileBytes.
     */
    long getTotalResFileBytes() 
    {
        return totalResFileBytes;
    }
    
    /**
     * @param totalResFileBytes The totalResFileBytes to set.
     */
    void setTotalResFileBytes(long totalResFileBytes) 
    {
        this.totalResFileBytes = totalResFileBytes;
    }
    
    /**
     * @return Returns the numTransferredResourceFiles.
     */
    int getNumTransferredResFiles() 
    {
        return numTransferredResFiles;
    }
    
    /**
     * @param numTransferredResFiles The numTransferredResFiles to set.
     */
    void setNumTransferredResFiles(int numTransferredResFiles) 
    {
        this.numTransferredResFiles = numTransferredResFiles;
    }
    
    /**
     * @return Returns the transferredResFileBytes.
     */
    long getTransferredResFileBytes() 
    {
        return transferredResFileBytes;
    }
    
    /**
     * @param transferredResFileBytes The transferredResFileBytes to set.
     */
    void setTransferredResFileBytes(long transferredResFileBytes) 
    {
        this.transferredResFileBytes = transferredResFileBytes;
    }
    
    /**
     * @return Returns the numExecStepsCompleted.
     */
    int getNumExecStepsCompleted() 
    {
        return numExecStepsCompleted;
    }
    
    /**
     * @param numExecStepsCompleted The numExecStepsCompleted to set.
     */
    void setNumExecStepsCompleted(int numExecStepsCompleted) 
    {
        this.numExecStepsCompleted = numExecStepsCompleted;
    }
    
    /**
     * Retrieves the property-value map.
     * @return Properties, the Properties.
     */
    Properties getProperties()
    {
        return properties;
    }
    
    /**
     * Sets a property, a name, value pair. 
     * 
     * @param name
     * @param value
     */
	void setProperty (String name, String value)
	{	
		// Properties rejects null keys and values, so such pairs are silently dropped instead of
		// throwing.
		if((name==null) ||(value == null))
			return;
		else
		    properties.put(name,value);
	}
    
	/**
	 * Retrieves the property value given the property name or an empty string if not found.
	 * @param name
	 * @return String property value from this object.
	 */
    public String getPropertyValue(String name)
    {
        if(name == null)
            return "";
        
        // Lookup order: agent environment first, then the target path pseudo-property, then local
        // properties. An environment value therefore overrides a local property with the same
        // name. "client.target.path" may return null when no target path is set, unlike the other
        // misses, which return "".
        String value = environment.getPropertyValue(name);
        if(value != null)
            return value;
        
        if("client.target.path".equals(name))
            return targetPath;
        
        if(properties.containsKey(name)==false)
            return "";
        
        return properties.getProperty(name);
    }
    
    /**
     * Retrieves the list of property names.
     * @return String [], the property names.
     */
    public String[] getPropertyNames()
    {
        return properties.keySet().toArray(new String[0]);
    }
    

    /**
     * @return Returns the pendingReboot.
     */
    boolean isPendingReboot()
    {
        return pendingReboot;
    }
    
    /**
     * @param pendingReboot The pendingReboot to set.
     */
    void setPendingReboot(boolean pendingReboot)
    {
        this.pendingReboot = pendingReboot;
    }
    
    /**
     * @return Returns swpExecBusy
     */
    synchronized boolean isSwpExecBusy() 
    {
        return swpExecBusy;
    }
    
    /**
     * Sets swpExecBusy.
     * 
     */
    synchronized void setSwpExecBusy()
    {
        if(log.isTraceEnabled())
            log.trace("setSwpExecBusy() Called");
        // Both setting and clearing the busy state reset the cancellation flag, so a cancel only
        // stays visible until the next busy transition.
        this.swpExecBusy = true;
        isCancelled = false;
    }
    
    /**
     * Unsets swpExecBusy
     * 
     */
    synchronized void unSetSwpExecBusy()
    {
        if(log.isTraceEnabled())
            log.trace("unSetSwpExecBusy() Called");
        this.swpExecBusy = false;
        isCancelled = false;
    }
    
    /**
     * Cancels the currently executing policy if policyId matches the policy currently running.
     * 
     * @param policy
     * @return boolean true or false
     */
    synchronized boolean cancelPolicy(int policy) 
    {
        // Set a cancellation flag 
        if( this.swPolicyID == policy )
        {
            if (log.isInfoEnabled())
                log.info("Cancellation flag set to true for policy: " + policy);
            // The policy ID is zeroed after a match, so a second cancel for the same ID returns
            // false. unSetSwpExecBusy is a synchronized method on this same object, so calling it
            // here re-enters the monitor already held. That call also resets isCancelled, so the
            // flag is set after it.
            swPolicyID = 0;
            unSetSwpExecBusy();
            isCancelled = true;
            return true;
        }
        
        if (log.isInfoEnabled())
            log.info("cancelPolicy(): supplied policy Id: " + policy +  " does not match current policy: " + swPolicyID);
        
        return false;
    }
    
    /**
     * Returns the cancellation status of the policy.
     * 
     * @return boolean, true if cancelled, false otherwise.
     */
    synchronized boolean isCancelled()
    {
        return isCancelled;
    }
    
    /**
     * Creates an xml document that represents the contents of this object.
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("\n<PolicyProgressMarker>");
        
        buf.append("\n\t<ProgressData");
        buf.append(" totalNumResFiles=\"").append(totalNumResFiles).append("\"");
        buf.append(" totalResFileBytes=\"").append(totalResFileBytes).append("\"");
        buf.append(" numResFilesTransferred=\"").append(getNumTransferredResFiles()).append('"');
        buf.append(" transferredResFileBytes=\"").append(getTransferredResFileBytes()).append('"');
        buf.append(" numExecStepsCompleted=\"").append(getNumExecStepsCompleted()).append('"');
        buf.append(" totalNumExecSteps=\"").append(totalNumExecSteps).append("\"");
        buf.append(" />");
        
        buf.append("\n\t<Exec_Step");
        buf.append(" SWPolicyID=\"").append(getSwPolicyID()).append('"');
        buf.append(" SWPolicyStep=\"").append(getStepToExecute()).append('"');
        // Filenames and the target path go through XML escaping because they appear inside
        // attribute values. The return-code file and failure log file are written as element text
        // without escaping.
        buf.append(" SWPolicyLocalXMLFilename=\"").append(FileDesc.escapeXMLCharacters(getSwpLocalXMLFilename())).append('"');
        buf.append(" SWPolicyDevActionState=\"").append(SWDClientConst.mapSWPolicyDeviceState(getSwpDevActionState())).append('"');
        // The raw template is written here, not the substituted value, so the serialized marker
        // keeps variables unexpanded.
        buf.append(" ExpectedRC=\"").append(expectedRC).append('"');
        buf.append(" InstallORUninstall=\"").append(getInstallOrUninstall()).append('"');
        buf.append(" targetPath=\"").append(FileDesc.escapeXMLCharacters(getTargetPath())).append('"');
        buf.append(" SwpXMLfileDnldState=\"").append(SWDClientConst.mapSwpfileDnldState(getSwpXMLfileDnldState())).append('"');
        buf.append(" SwpResfileDnldState=\"").append(SWDClientConst.mapSwpfileDnldState(getSwpResfileDnldState())).append('"');
        buf.append(" AllowedFTPFailures=\"").append(getAllowedFTPFailures()).append('"');
        buf.append(" execType=\"").append(getExecType()).append('"');
        buf.append(" errorCode=\"").append(errorCode).append("\"");
        buf.append(" >");
        
        // Empty or null file names omit the element entirely.
        if( (fileSrcForRC != null) && (("").equals(fileSrcForRC) == false))
            buf.append("\n\t\t<RCFile>").append(fileSrcForRC).append("</RCFile>");
        
        if((failureLogFile != null) && (("").equals(failureLogFile) == false))
            buf.append("\n\t\t<FailureLogFile>").append(failureLogFile).append("</FailureLogFile>");
        
        buf.append("\n\t</Exec_Step>");
        
        SWLogMsg logMsg = null;
        
        buf.append("\n\t<ClientExecLog>");
        
        // Each list is iterated while holding that list's own monitor. Writers that do not lock
        // the list are not excluded by this.
        synchronized(clientExecMessages)
        {
            for(Iterator iter = clientExecMessages.iterator(); iter.hasNext();)
            {
                logMsg = (SWLogMsg)iter.next();
                buf.append("\n\t\t");
                buf.append(logMsg.toString());
            }
        }
        
        buf.append("\n</ClientExecLog>");
        
        buf.append("\n\t<StdOutLog>");
        
        synchronized(stdOutMessages)
        {
            for(Iterator iter = stdOutMessages.iterator(); iter.hasNext();)
            {
                logMsg = (SWLogMsg)iter.next();
                buf.append("\n\t\t");
                buf.append(logMsg.toString());
            }
        }
        
        buf.append("\n</StdOutLog>");
        
        buf.append("\n\t<StdErrLog>");
        synchronized(stdErrMessages)
        {
            for(Iterator iter = stdErrMessages.iterator(); iter.hasNext();)
            {
                logMsg = (SWLogMsg)iter.next();
                buf.append("\n\t\t");
                buf.append(logMsg.toString());
            }
        }
        buf.append("\n</StdErrLog>");
        
        buf.append("\n\t<Properties>");
        
		// Values are formatted for XML, but names are written into the attribute as they are.
		synchronized(properties)
		{
			String value = null;
    		String name = null;
    		for(Iterator iter = properties.keySet().iterator(); iter.hasNext();)
    		{
    			name = (String)iter.next();
    			value = properties.getProperty(name);
    			buf.append("\n\t\t<Property name=\"").append(name).append("\">");
				buf.append(StringUtils.formatXMLString(value));
				buf.append("</Property>");			
    		}
		}
        
        buf.append("\n</Properties>");
        buf.append("\n</PolicyProgressMarker>");
        return buf.toString();
    }
	
}
