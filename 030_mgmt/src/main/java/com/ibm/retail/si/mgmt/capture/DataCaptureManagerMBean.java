package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Management interface for running capture policies on the master agent and for the settings used
 * by history and transfer.
 */
public interface DataCaptureManagerMBean
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    public static final String OBJECT_NAME_ID = "DataCaptureManager";
    /**
     * The resulting JMX name is
     * masteragent:SIFMBean=true,SIFComponent=MGMT,MBeanType=DataCapture,Id=DataCaptureManager,Plugin=Capture.
     * Clients look the MBean up by this exact string.
     */
    public static final String OBJECT_NAME = "masteragent:" +
            "SIFMBean=true" +
            ",SIFComponent=MGMT" +
            ",MBeanType=DataCapture" +
            ",Id=" + OBJECT_NAME_ID + 
            ",Plugin=Capture";
    
    
    /**
     * Terminate the capture invocation associated with the given policyId
     * 
     * @throws MgmtException 
     */
    public void terminatePolicy(String policyId) throws MgmtException;
    
    /**
     * Removes policy with the provided id from the master agent
     * 
     * @throws MgmtException 
     */
    public void removePolicy(String policyId) throws MgmtException;
    
    /**
     * Instruct the master agent to activate the policy with the provided Id
     */
    public void activatePolicy(String policyId) throws MgmtException;
    
    /**
     * Instruct the master agent to invoke a data capture on the agents 
     */
    public void invokePolicy(String policyId) throws MgmtException;
    
	/* ******************************************************************
	 * @param policyId
	 * @param invocationId
	 * @param agentId
	 * 
	 * @throws MgmtException
	 ******************************************************************/
	public void abortInvocationOnAgent(String policyId, long invocationId, String agentId) throws MgmtException;
    
	/* ******************************************************************
	 * @param policyId
	 * @param invocationId
	 * @param mbeanId
	 * @param deviceId
	 * 
	 * @throws MgmtException
	 ******************************************************************/
	public void abortInvocationOnMBean(String policyId, long invocationId, String mbeanId, String deviceId) throws MgmtException;

	
	/**
	 * The threshold used to decide when capture history is deleted. How it is applied is up to the
	 * implementation.
	 */
	public int getHistoryDeletionThreshold();

	public void setHistoryDeletionThreshold(int historyDeletionThreshold);

    // =========================================================================
    //                  TRANSFER ATTRIBUTES
    // =========================================================================

	/**
	 * Set the period at which failed transfers to be retried on agent initialization
	 * 
	 * @param initializationRetryPeriod the retry period to set
	 */
	public void setInitTransferRetryPeriod(long initializationRetryPeriod);

	/**
	 * @return initTransferRetryPeriod the initTransferRetryPeriod
	 */
	public long getInitTransferRetryPeriod();


	/**
	 * Set the period to elapse before failed transfers should be removed.
	 * 
	 * @param maxRetryPeriod the period after which failed transfers should be removed
	 */
	public void setMaxTransferRetryPeriod(long maxRetryPeriod);
	
	/**
	 * @return maxTransferRetryPeriod the maxTransferRetryPeriod
	 */
	public long getMaxTransferRetryPeriod();

    // =========================================================================
    //             FILESYSTEM ACCESS AND STORAGE
    // =========================================================================

    public String getCaptureBundleDirectory();
    /**
     * Returns the names of capture files that have completed. Their location is given by
     * getCaptureBundleDirectory.
     */
    public String[] getCompletedCaptureFiles();

    
}
