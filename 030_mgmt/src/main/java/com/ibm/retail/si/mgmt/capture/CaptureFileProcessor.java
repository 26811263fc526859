package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;

/**
 * Locates directories for capture bundles and transfers, and handles finished capture invocations.
 */
public interface CaptureFileProcessor
{
	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Returns the working directory in which to put the files
	 * that will be sent to the support team to process.
	 */
	public RMAFile getCaptureFileTransferRootDirectory();

	/**
	 * Returns a directory that can be used to store the
	 * contents of capture bundles before compression and
	 * transfer.
	 */
	public RMAFile getCaptureBundleDirectory();

	/**
	 * Invoked when all capture bundles for a particular invocation
	 * have been created, meaning this capture invocation is finished.
	 */
	public void processCompletedInvocation(CaptureHistory captureHistory,
		 long inStatId) throws IOException, MgmtException;

	/**
	 * Returns a directory where the support team can access
	 * a policy's data capture directory.
	 */
	public RMAFile createTransferDirectory(CaptureHistory policyHistory,
		CapturePolicyInvocationRecord invocationRecord,
		CaptureAgentRecord agentRecord, CaptureInstanceRecord instanceRecord)
		throws IOException;

    /**
     * Deletes the capture file transfer directory that was created during the data capture process.
     *
     * @param id The identifying string that represents the data capture process.
     */
    public boolean deletePolicyTransferDirectory(final String id);

}
