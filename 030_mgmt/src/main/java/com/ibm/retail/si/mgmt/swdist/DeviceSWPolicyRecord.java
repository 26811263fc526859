package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Keeps track of the state of a device's actioning of a software policy: the device execution state, return code,
 * transfer and execution progress, and the associated message logs.
 */

public class DeviceSWPolicyRecord implements Serializable, XMLFormattable {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = -6583523268721233734L;

	/*
	 * The device Id of the device which is, or is scheduled to be, the recipient this policy.
	 */
	private String deviceId = null;

	/*
	 * Identifier of the associated policy.
	 */
	private int policyId = 0;

	/*
	 * The current execution state of this Device.
	 */
	private int deviceState = SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN;

	/**
	 * Transient, so this and the next id are null again after deserialization.
	 */
	transient Integer timerNotificationId = null;

	transient Integer throttleTimeoutNotificationId = null;

	/*
	 * The number of recoverable errors that have occurred.
	 */
	transient int numRecoverableErrors = 0;

	/*
	 * The time at which this record was last updated.
	 */
	private long updateTimeStamp = System.currentTimeMillis();

	/*
	 * The return code.
	 */
	private String rc = null;

	/*
	 * Log of policy execution steps. A sorted set.
	 */
	private SortedSet policyExecMessages = null;

	/*
	 * Log of steps that have occurred on the client device. A sorted set.
	 */
	private SortedSet clientExecMessages = null;

	/*
	 * Stdout messages of the client.
	 */
	private SortedSet stdOutMessages = null;

	/*
	 * Stderr messages of the client.
	 */
	private SortedSet stdErrMessages = null;

	/*
	 * File transfer and execution progress data. State of the download of the policy file to the client.
	 */
	private int policyXMLFileDownloadState = SWDClientConst.SWP_FILEDNLD_STATE_PENDING;

	/*
	 * State of the download of the resource files to the client.
	 */
	private int policyResFileDownloadState = SWDClientConst.SWP_FILEDNLD_STATE_PENDING;

	/*
	 * The total number of resource files in the policy.
	 */
	private int totalNumResFiles = 0;

	/*
	 * Total number of resource bytes to transfer.
	 */
	private long totalResFileBytes = 0;

	/**
	 * Number of resource bytes transferred to the device.
	 */
	private long transferredResFileBytes = 0;

	/*
	 * The number of resource files transferred to the device.
	 */
	private int numTransferredResFiles = 0;

	/*
	 * The total number of execution steps in the policy script.
	 */
	private int totalNumExecSteps = 0;

	/*
	 * The number of execution steps completed.
	 */
	private int numExecStepsCompleted = 0;

	/**
	 * Construct a device-policy record for a particular device.
	 * 
	 * @param deviceId The device_id
	 * @param policyId Policy which is associated with this deviceSwPolicy record.
	 * @param deviceState The device state (initial)
	 * @param rcVal return code
	 * @param updateTimeStamp the time of the last update
	 */
	DeviceSWPolicyRecord(String deviceId, int policyId, int deviceState, String rcVal, long updateTimeStamp) {
		// The setters run in this order and each refreshes the timestamp to the current time; the
		// final call overwrites that with the supplied updateTimeStamp, so moving it earlier would
		// lose the caller's value.
		this.setDeviceId(deviceId);
		this.setPolicyId(policyId);
		// Throws IllegalArgumentException when the state is not one SWDClientConst accepts, so
		// construction fails for an unrecognized initial state.
		setSwpActioningDevState(deviceState);
		// A null return code throws here; the public constructor passes an empty string to satisfy
		// this.
		this.setRc(rcVal);
		this.setDevRecUpdateTime(updateTimeStamp);
		
		// Each log is a TreeSet ordered by SWLogMsgComparator, so messages the comparator ranks as
		// equal are kept only once. The synchronized wrapper guards single calls, but iteration
		// still needs a lock on the set itself, as toXML takes.
		policyExecMessages = Collections.synchronizedSortedSet(
				new TreeSet(new SWLogMsgImpl.SWLogMsgComparator()));
		clientExecMessages = Collections.synchronizedSortedSet(
				new TreeSet(new SWLogMsgImpl.SWLogMsgComparator()));
		stdOutMessages = Collections.synchronizedSortedSet(
				new TreeSet(new SWLogMsgImpl.SWLogMsgComparator()));
		stdErrMessages = Collections.synchronizedSortedSet(
				new TreeSet(new SWLogMsgImpl.SWLogMsgComparator()));
	}
	
	public DeviceSWPolicyRecord(String deviceID, int policyId) {
		// Starts in device state 99, the same value the field is initialised to, with an empty
		// return code and the current time.
		this(deviceID, policyId, SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN, "", System.currentTimeMillis());
	}

	
	public String toString() {
		// The string form is the full XML with no indentation and no namespace.
		return toXML(0, null);
	}

	/**
	 * @see XMLFormattable.toXML
	 */
	public String toXML(int numberOfTabs, String namespace) {

		StringBuffer buf = new StringBuffer();

		StringUtils.appendChar(numberOfTabs, '\t', buf);

		// deviceId is written unescaped, while rc goes through formatXMLString; a device id
		// holding quotes or angle brackets would yield malformed XML.
		buf.append("<DeviceSWPolicyRecord deviceId=" + "\"" + this.deviceId + "\"");
		buf.append(" state=" + "\"" + SWDClientConst.mapSWPolicyDeviceState(this.deviceState) + "\"");
		buf.append(" RC=" + "\"" + StringUtils.formatXMLString(this.rc) + "\"");
		buf.append(" updateTimeStamp=" + "\"" + this.getDevRecUpdateTime() + "\">");
		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<ProgressInfo>");
		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 2, '\t', buf);
		buf.append("<FileProgress");
		buf.append(" xmlFileState=\"" + SWDClientConst.mapSwpfileDnldState(this.policyXMLFileDownloadState) + "\"");
		buf.append(" resFileState=\"" + SWDClientConst.mapSwpfileDnldState(this.policyResFileDownloadState) + "\"");
		buf.append(" totalNumResFiles=\"" + this.totalNumResFiles + "\"");
		buf.append(" totalResFileBytes=\"" + this.totalResFileBytes + "\"");
		buf.append(" numResFilesTransferred=\"" + this.numTransferredResFiles + "\"");
		buf.append(" transferredResFileBytes=\"" + this.transferredResFileBytes + "\" />");

		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 2, '\t', buf);
		buf.append("<ExecProgress");
		buf.append(" totalNumExecSteps=\"" + this.totalNumExecSteps + "\"");
		buf.append(" numExecStepsCompleted=\"" + this.numExecStepsCompleted + "\" />");

		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</ProgressInfo>");

		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<PolicyExecLog>");
		// Locking on the synchronized set stops concurrent adds from breaking the iteration; the
		// same pattern repeats for each log below.
		synchronized (policyExecMessages) {	
			for (Iterator iter = policyExecMessages.iterator(); iter.hasNext();) {
				XMLFormattable nextMsg = (XMLFormattable) iter.next();
				// Every message starts on a new line two tabs deeper than the record, so an empty
				// log prints its open and close tags on separate lines.
				buf.append('\n').append(nextMsg.toXML(numberOfTabs + 2, namespace));
			}
		}
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</PolicyExecLog>");

		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<ClientExecLog>");
		synchronized (clientExecMessages) {
			for (Iterator iter = clientExecMessages.iterator(); iter.hasNext();) {
				XMLFormattable nextMsg = (XMLFormattable) iter.next();
				buf.append('\n').append(nextMsg.toXML(numberOfTabs + 2, namespace));
			}
		}
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</ClientExecLog>");

		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<StdOutLog>");
		synchronized (stdOutMessages) {
			for (Iterator iter = stdOutMessages.iterator(); iter.hasNext();) {
				XMLFormattable nextMsg = (XMLFormattable) iter.next();
				buf.append('\n').append(nextMsg.toXML(numberOfTabs + 2, namespace));
			}
		}
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</StdOutLog>");

		buf.append('\n');

		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<StdErrLog>");
		synchronized (stdErrMessages) {
			for (Iterator iter = stdErrMessages.iterator(); iter.hasNext();) {
				XMLFormattable nextMsg = (XMLFormattable) iter.next();
				buf.append('\n').append(nextMsg.toXML(numberOfTabs + 2, namespace));
			}
		}
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</StdErrLog>");
		buf.append('\n');

		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("</DeviceSWPolicyRecord>");

		return buf.toString();
	}

	/**
	 * @see Object#equals
	 */
	public boolean equals(Object o) {
		// Equality covers only deviceId, policyId, deviceState and rc; timestamps, progress
		// counters and logs are ignored. hashCode uses the same four fields so that it stays
		// consistent with this.
		if (o != null && (o instanceof DeviceSWPolicyRecord)) {
			DeviceSWPolicyRecord other = (DeviceSWPolicyRecord) o;
			return (this.deviceId != null ? this.deviceId.equals(other.getDeviceId()) : other.getDeviceId() == null)
					&& this.policyId == other.getPolicyId()
					&& this.deviceState == other.getDeviceState()
					&& (this.rc != null ? this.rc.equals(other.getRc()) : other.getRc() == null);
		}
		else
			return false;
	}

	/**
	 * @see Object#hashCode
	 */
	public int hashCode() {
		String temp = "";
		// Builds a key such as "D1-7-99-" for deviceId D1, policy 7, state 99 and an empty rc,
		// then hashes that string.
		temp += (this.deviceId == null ? "null" : this.deviceId) + "-";
		temp += this.policyId + "-";
		temp += this.deviceState + "-";
		temp += (this.rc == null ? "null" : this.rc);
		return temp.hashCode();
	}

	/**
	 * Returns the deviceState
	 */
	public int getDeviceState() {
		return this.deviceState;
	}

	/**
	 * Returns a string description of the device state
	 */
	public String getDeviceStateString() {
		return SWDClientConst.mapSWPolicyDeviceState(this.deviceState);
	}

	/**
	 * Sets the deviceState
	 * 
	 * @param deviceState The deviceState to set
	 */
	void setSwpActioningDevState(int deviceState) {
		// Validation comes before the assignment, so a rejected state leaves both the old state
		// and the timestamp unchanged.
		if (!SWDClientConst.isValidDeviceState(deviceState)) {
			throw new IllegalArgumentException("Unrecognized device state: " + deviceState);
		}

		this.deviceState = deviceState;
		synchPolicyUpdateTime();
	}

	/**
	 * Sets the update time stamp to the current time.
	 */
	private void synchPolicyUpdateTime() {
		this.setDevRecUpdateTime(System.currentTimeMillis());
	}

	/**
	 * Returns the updateTimeStamp
	 */
	public long getDevRecUpdateTime() {
		return this.updateTimeStamp;
	}

	/**
	 * Sets the updateTimeStamp
	 * 
	 * @param timeStamp The updateTimeStamp to set
	 */
	void setDevRecUpdateTime(long timeStamp) {
		this.updateTimeStamp = timeStamp;
	}

	/**
	 * Returns the policyId
	 */
	public int getPolicyId() {
		return this.policyId;
	}

	/**
	 * Sets the policyId
	 * 
	 * @param policyId The policyId to set
	 */
	void setPolicyId(int policyId) {
		this.policyId = policyId;
	}

	/**
	 * Sets the deviceId
	 * 
	 * @param deviceId The deviceId to set
	 */
	void setDeviceId(String deviceId) {
		// A null device id is rejected, so after construction deviceId is never null.
		if (deviceId == null) {
			throw new IllegalArgumentException("DeviceId cannot be null");
		}
		this.deviceId = deviceId;
		synchPolicyUpdateTime();
	}

	/**
	 * Returns the deviceId
	 */
	public String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * Returns the rc
	 */
	public String getRc() {
		return this.rc;
	}

	/**
	 * Sets the return code.
	 * 
	 * @param rc the return code to set.
	 */
	void setRc(String rc) {
		if (rc == null) {
			throw new IllegalArgumentException("Return code cannot be null");
		}
		this.rc = rc;
		synchPolicyUpdateTime();
	}

	/**
	 * Increments the number of recoverable errors.
	 */
	void incNumRecoverableErrors() {
		// This counter is not synchronized, unlike the message logs.
		this.numRecoverableErrors++;
	}

	int getNumRecoverableErrors() {
		return this.numRecoverableErrors;
	}

	void resetNumRecoverableErrors() {
		this.numRecoverableErrors = 0;
	}

	/**
	 * @param msg the message text
	 */
	void addPolicyExecMessage(String msg) {
		// Every add refreshes the update time, but clearing a log does not.
		policyExecMessages.add(new SWLogMsgImpl(msg));
		synchPolicyUpdateTime();
	}

	void addPolicyExecMessage(SWLogMsg msg) {
		policyExecMessages.add(msg);

		synchPolicyUpdateTime();
	}


	/**
	 * @return the policyExecMessages
	 */
	public SWLogMsg[] getPolicyExecMessages() {
		// Returns a snapshot array, so later adds to the log do not show up in it.
		return (SWLogMsg[]) policyExecMessages.toArray(new SWLogMsg[] {});
	}

	void clearPolicyExecMessages() {
		// Clearing leaves the update time untouched, unlike the add methods.
		policyExecMessages.clear();
	}

	void addClientExecMessage(String msg) {
		clientExecMessages.add(new SWLogMsgImpl(msg));

		synchPolicyUpdateTime();
	}

	void addClientExecMessage(SWLogMsg msg) {
		clientExecMessages.add(msg);

		synchPolicyUpdateTime();
	}

	/**
	 * @return the clientExecMessages
	 */
	public SWLogMsg[] getClientExecMessages() {
		return (SWLogMsg[]) clientExecMessages.toArray(new SWLogMsg[] {});
	}

	void clearClientExecMessages() {
		clientExecMessages.clear();
	}

	/**
	 * @param msg the message text
	 */
	void addStdOutMessage(String msg) {
		stdOutMessages.add(new SWLogMsgImpl(msg));

		synchPolicyUpdateTime();
	}

	void addStdOutMessage(SWLogMsg msg) {
		stdOutMessages.add(msg);

		synchPolicyUpdateTime();
	}

	/**
	 * @return the stdOutMessages
	 */
	public SWLogMsg[] getStdOutMessages() {
		return (SWLogMsg[]) stdOutMessages.toArray(new SWLogMsg[] {});
	}

	void clearStdOutMessages() {
		stdOutMessages.clear();
	}

	/**
	 * @param msg the message text
	 */
	void addStdErrMessage(String msg) {
		stdErrMessages.add(new SWLogMsgImpl(msg));
		synchPolicyUpdateTime();
	}

	void addStdErrMessage(SWLogMsg msg) {
		stdErrMessages.add(msg);

		synchPolicyUpdateTime();
	}

	/**
	 * @return the stdErrMessages
	 */
	public SWLogMsg[] getStdErrMessages() {
		return (SWLogMsg[]) stdErrMessages.toArray(new SWLogMsg[] {});
	}

	void clearStdErrMessages() {
		stdErrMessages.clear();
	}

	/**
	 * @return Returns the numExecStepsCompleted.
	 */
	public int getNumExecStepsCompleted() {
		return numExecStepsCompleted;
	}

	/**
	 * @param numExecStepsCompleted The numExecStepsCompleted to set.
	 */
	void setNumExecStepsCompleted(int numExecStepsCompleted) {
		// The progress setters below store values as given, with no range check against their
		// totals and no timestamp refresh.
		this.numExecStepsCompleted = numExecStepsCompleted;
	}

	/**
	 * @return Returns the numTransferredResFiles.
	 */
	public int getNumTransferredResFiles() {
		return numTransferredResFiles;
	}

	/**
	 * @param numTransferredResFiles The numTransferredResFiles to set.
	 */
	void setNumTransferredResFiles(int numTransferredResFiles) {
		this.numTransferredResFiles = numTransferredResFiles;
	}

	/**
	 * @return Returns the policyResFileDownloadState.
	 */
	public int getPolicyResFileDownloadState() {
		return policyResFileDownloadState;
	}

	/**
	 * @param policyResFileDownloadState The policyResFileDownloadState to set.
	 */
	void setPolicyResFileDownloadState(int policyResFileDownloadState) {
		this.policyResFileDownloadState = policyResFileDownloadState;
	}

	/**
	 * @return Returns the policyXMLFileDownloadState.
	 */
	public int getPolicyXMLFileDownloadState() {
		return policyXMLFileDownloadState;
	}

	/**
	 * @param policyXMLFileDownloadState The policyXMLFileDownloadState to set.
	 */
	void setPolicyXMLFileDownloadState(int policyXMLFileDownloadState) {
		this.policyXMLFileDownloadState = policyXMLFileDownloadState;
	}

	/**
	 * @return Returns the totalNumExecSteps.
	 */
	public int getTotalNumExecSteps() {
		return totalNumExecSteps;
	}

	/**
	 * @param totalNumExecSteps The totalNumExecSteps to set.
	 */
	void setTotalNumExecSteps(int totalNumExecSteps) {
		this.totalNumExecSteps = totalNumExecSteps;
	}

	/**
	 * @return Returns the totalNumResFiles.
	 */
	public int getTotalNumResFiles() {
		return totalNumResFiles;
	}

	/**
	 * @param totalNumResFiles The totalNumResFiles to set.
	 */
	void setTotalNumResFiles(int totalNumResFiles) {
		this.totalNumResFiles = totalNumResFiles;
	}

	/**
	 * @return Returns the totalResFileBytes.
	 */
	public long getTotalResFileBytes() {
		return totalResFileBytes;
	}

	/**
	 * @param totalResFileBytes The totalResFileBytes to set.
	 */
	void setTotalResFileBytes(long totalResFileBytes) {
		this.totalResFileBytes = totalResFileBytes;
	}

	/**
	 * @return Returns the transferredResFileBytes.
	 */
	public long getTransferredResFileBytes() {
		return transferredResFileBytes;
	}

	/**
	 * @param transferredResFileBytes The transferredResFileBytes to set.
	 */
	void setTransferredResFileBytes(long transferredResFileBytes) {
		this.transferredResFileBytes = transferredResFileBytes;
	}

} // End of DeviceSWPolicyRecord class
