/*
 * Tracks one run of a capture policy: a start time, an overall state string and one agent record
 * per system ID. Package-level methods add, remove and complete agent records.
 * refreshInvocationState folds the agents' states into one of the policy states, and
 * isInvocationCompleted calls it before testing for a completed state. The agent map is transient:
 * writeObject writes it as an array and readObject rebuilds it from that array. Code that iterates
 * the synchronized map locks on the map itself.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class CapturePolicyInvocationRecordImpl implements Serializable, CapturePolicyInvocationRecord, XMLFormattable {
	/** IBM copyright header */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	/**
	 * Streams written with this value can only be read back while it stays unchanged.
	 */
	static final long serialVersionUID = 7827221023261709551L;

	private long startDate = 0;
	/**
	 * Keys are system IDs in a TreeMap, so getAgentRecords returns records in system ID order, and
	 * a null system ID throws NullPointerException.
	 */
	private transient Map agentRecords = null;
	/**
	 * readObject replaces this default through setInvocationState, which rejects any value not in
	 * POLICY_STATES.
	 */
	private String invocationState = DataCaptureConst.POL_DEV_STATE_NOT_STARTED;

	/**
	 * Create a new CapturePolicyInvocationRecord with the specified start date.
	 * 
	 * @param startDate
	 *            long The start date of this invocation
	 * @throws IllegalArgumentException
	 *             If startDate is negative
	 */
	CapturePolicyInvocationRecordImpl(long startDate) {
		super();
		// The map has to be built here because its field starts as null.
		init();
		setStartDate(startDate);
	}

	private void init() {
		agentRecords = Collections.synchronizedSortedMap(new TreeMap());
	}

	/**
	 * Deserialize the object.
	 * 
	 * @param in
	 *            The ObjectInputStream being read from.
	 * 
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		// readObject never calls defaultReadObject, so the transient map would otherwise be null;
		// it is rebuilt before records are added.
		init();

		// read the fields.
		this.setStartDate(in.readLong());
		// Reads must follow writeObject's order: a long, then the state string, then the record
		// array.
		this.setInvocationState((String) in.readObject());
		CaptureAgentRecord[] aRecs = (CaptureAgentRecord[]) in
				.readObject();

		// Add the records to the records Map...
		for (int i = 0; i < aRecs.length; i++) {
			// If the stream holds two records with the same system ID, the first one is kept.
			if (!agentRecords.containsKey(aRecs[i].getSystemId())) {
				agentRecords.put(aRecs[i].getSystemId(), aRecs[i]);
			}
		}
	}

	/**
	 * Serialize the object.
	 * 
	 * @param out
	 *            The ObjectOutputStream being written to.
	 * 
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException,
			ClassNotFoundException {
		// write the fields.
		out.writeLong(startDate);
		out.writeObject(this.invocationState);

		// Write the records as an array...
		out.writeObject(getAgentRecords());
	}

	/**
	 * Returns null and keeps the existing record when the system ID is already present.
	 */
	CaptureAgentRecordImpl addAgentRecord(String systemId) {
		if (agentRecords.containsKey(systemId)) {
			return null;
		}

		CaptureAgentRecordImpl newRec = new CaptureAgentRecordImpl(systemId);
		agentRecords.put(systemId, newRec);

		return newRec;
	}

	public CaptureAgentRecord getAgentRecord(String systemId) {
		if (agentRecords.containsKey(systemId)) {
			return (CaptureAgentRecord) agentRecords.get(systemId);
		} else {
			return null;
		}
	}

	CaptureAgentRecord removeAgentRecord(String systemId) {
		if (!agentRecords.containsKey(systemId)) {
			return null;
		}

		return (CaptureAgentRecord) agentRecords
				.remove(systemId);
	}

	/**
	 * Returns a new array, so changing it does not change the map.
	 */
	public CaptureAgentRecord[] getAgentRecords() {
		return (CaptureAgentRecord[]) agentRecords
				.values().toArray(new CaptureAgentRecord[0]);
	}

	boolean isInvocationCompleted() {
		// Refreshing first means agent progress since the last call is counted before the
		// completed states are tested.
		refreshInvocationState();

		return DataCaptureConst.POL_DEV_STATE_COMPLETED_CLEAN
				.equals(this.invocationState)
				|| DataCaptureConst.POL_DEV_STATE_COMPLETED_ERRS
						.equals(this.invocationState);
	}

	void completeInvocation() {
		// move the agents out of the inprog state (for devs that aren't being
		// monitored)
		CaptureAgentRecord[] agentRecs = getAgentRecords();
		// With no agents there is nothing to wait for, so the run goes straight to completed
		// clean.
		if (agentRecs.length == 0) {
			setInvocationState(DataCaptureConst.POL_DEV_STATE_COMPLETED_CLEAN);
		} else {
			for (int i = 0; i < agentRecs.length; i++) {
				CaptureAgentRecordImpl rec = (CaptureAgentRecordImpl) agentRecs[i];
				// completeRecord is called on each agent before the refresh below, so the
				// recomputed state reflects the completed agents.
				rec.completeRecord();
			}

			refreshInvocationState();
		}
	}

	void setStartDate(long startDate) {
		// Zero is accepted; only negative values are rejected.
		if (startDate < 0) {
			throw new IllegalArgumentException("Date cannot be < 0");
		}

		this.startDate = startDate;
	}

	public long getStartDate() {
		return startDate;
	}

	public String getInvocationState() {
		return invocationState;
	}

	void setInvocationState(String invocationState) {
		if (!validState(invocationState)) {
			throw new IllegalArgumentException(
					"Unrecognized invocation state: " + invocationState);
		}

		this.invocationState = invocationState;
	}

	private boolean validState(String state) {
		// Null is rejected before the loop so that equals is never called on null.
		if (state == null) {
			return false;
		}

		for (int i = 0; i < DataCaptureConst.POLICY_STATES.length; i++) {
			if (state.equals(DataCaptureConst.POLICY_STATES[i])) {
				return true;
			}
		}

		return false;
	}

	void refreshInvocationState() {
		// Only non-final states are recomputed; once COMPCLEAN or COMPERRS is set, it stays.
		if (DataCaptureConst.POL_DEV_STATE_IN_PROG_CLEAN
				.equals(this.invocationState)
				|| DataCaptureConst.POL_DEV_STATE_NOT_STARTED
						.equals(this.invocationState)
				|| DataCaptureConst.POL_DEV_STATE_IN_PROG_ERRS
						.equals(this.invocationState)) {
			boolean errors = false;
			boolean inProgress = false;

			// synchronize on the agent records map to make sure no one changes it while we are
			// building our new record
			synchronized (agentRecords) {
				CaptureAgentRecord[] recs = this.getAgentRecords();

				// The loop stops once both flags are true, because no later agent can change the
				// result; for example, a first agent in INPROGERRS sets both flags and ends the
				// loop.
				for (int i = 0; i < recs.length && (!errors || !inProgress); i++) {
					CaptureAgentRecordImpl agentRec = (CaptureAgentRecordImpl) recs[i];

					// make sure the agent record is upto date
					agentRec.refreshState();

					if (DataCaptureConst.POL_DEV_STATE_IN_PROG_ERRS
							.equals(agentRec.getState())
							|| DataCaptureConst.POL_DEV_STATE_COMPLETED_ERRS
									.equals(agentRec.getState())) {
						errors = true;
					}

					if (DataCaptureConst.POL_DEV_STATE_IN_PROG_CLEAN
							.equals(agentRec.getState())
							|| DataCaptureConst.POL_DEV_STATE_IN_PROG_ERRS
									.equals(agentRec.getState())
							|| DataCaptureConst.POL_DEV_STATE_NOT_STARTED
									.equals(agentRec.getState())) {
						inProgress = true;
					}
				}
			}

			// the invocation is in progress while any agent record is in progress,
			// and has errors if any agent record reported errors
			if (inProgress && errors) {
				setInvocationState(DataCaptureConst.POL_DEV_STATE_IN_PROG_ERRS);
			} else if (!inProgress && errors) {
				setInvocationState(DataCaptureConst.POL_DEV_STATE_COMPLETED_ERRS);
			} else if (inProgress && !errors) {
				setInvocationState(DataCaptureConst.POL_DEV_STATE_IN_PROG_CLEAN);
			} else if (!inProgress && !errors) {
				setInvocationState(DataCaptureConst.POL_DEV_STATE_COMPLETED_CLEAN);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (!(o instanceof CapturePolicyInvocationRecordImpl)) {
			return false;
		}

		CapturePolicyInvocationRecordImpl other = (CapturePolicyInvocationRecordImpl) o;

		// Agent arrays are compared, in system ID order, only in the branch where invocationState
		// is not null.
		return this.startDate == other.getStartDate()
				&& (this.invocationState == null ? other.getInvocationState() == null
						: this.invocationState.equals(other
								.getInvocationState())
								&& Arrays.equals(this.getAgentRecords(), other
										.getAgentRecords()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int hash = 1;
		// Folds the two halves of the long into an int.
		hash = hash * 13 + (int) (startDate ^ (startDate >>> 32));
		hash = hash * 13
				+ ((this.invocationState == null) ? 0 : this.invocationState
						.hashCode());

		CaptureAgentRecord[] aRecs = this.getAgentRecords();

		for (int i = 0; i < aRecs.length; i++) {
			hash = hash * 13 + aRecs[i].hashCode();
		}

		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Gives the XML form with no indentation and a null namespace.
		return this.toXML(0, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int,
	 *      java.lang.String)
	 */
	public String toXML(int numberOfTabs, String namespace) {

		StringBuffer buf = new StringBuffer();

		StringUtils.appendChar(numberOfTabs, '\t', buf);

		buf.append("<CapturePolicyInvocationRecord");
		buf.append(" startDate=\"").append(this.startDate).append("\"");
		buf.append(" state=\"").append(this.invocationState).append("\"");
		buf.append(">");

		// Wrap the records...
		synchronized (agentRecords) {
			Iterator iter = agentRecords.values().iterator();

			while (iter.hasNext()) {
				XMLFormattable rec = (XMLFormattable) iter.next();
				buf.append('\n')
						.append(rec.toXML(numberOfTabs + 1, namespace));
			}
		}

		// With numberOfTabs 1 and no records, the result is a tab, the opening tag, a newline, a
		// tab and the closing tag.
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("</CapturePolicyInvocationRecord>");

		return buf.toString();
	}
}
