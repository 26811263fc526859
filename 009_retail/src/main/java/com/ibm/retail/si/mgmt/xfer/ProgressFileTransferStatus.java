package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

/**
 * File transfer status that also records the percentage complete
 * of a transfer in progress.
 *
 */
public class ProgressFileTransferStatus extends FileTransferStatus {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	static final long serialVersionUID = 7907862076745882737L;

	/**
	 * Percentage of the transfer done so far.
	 */
	protected int transferPercentage = 0;	// File transfer percentage complete
	/**
	 * Step between progress reports, in percent.
	 */
	protected int progressInterval = 0;		// Progress percentage interval
	/**
	 * Constructor for ProgressFileTransferStatus.
	 */
	public ProgressFileTransferStatus(long connectionID, 
	  String ftCommand, 
	  int replyCode, 
	  String localFile, 
	  String remoteFile, 
	  int percentageCatchup,
	  int aProgressInterval) {
		// The first argument to the superclass is always 1 for a progress status.
		super(1, 
		  connectionID, ftCommand, replyCode, 
		  localFile, 
		  remoteFile);
		setTransferPercentage(percentageCatchup);
		setProgressInterval(aProgressInterval);
	}
	
	/**
	 * @return Returns the transferPercentage.
	 */
	public int getTransferPercentage() {
		return transferPercentage;
	}
	/**
	 * @param percentageCatchup The transferPercentage to set.
	 */
	public void setTransferPercentage(int percentageCatchup) {
		this.transferPercentage = percentageCatchup;
	}
	
	
	/**
	 * @return Returns the progressInterval.
	 */
	public int getProgressInterval() {
		return progressInterval;
	}
	
	
	/**
	 * @param aProgressInterval The progressInterval to set.
	 */
	public void setProgressInterval(int aProgressInterval) {
		this.progressInterval = aProgressInterval;
	}
	
	
	/**
	 * Return a string which includes the object contents
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Only the percentage is added to the superclass text; the interval is left out.
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" Percentage complete: ").append(transferPercentage);
		return sb.toString();
	}
}
