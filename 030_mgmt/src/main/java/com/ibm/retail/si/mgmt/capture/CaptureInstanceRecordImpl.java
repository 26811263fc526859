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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Record of one capture instance: its id, mbean id, capture id, capture and transfer states,
 * captured files and two time-ordered logs. The collections are transient and rebuilt by
 * readObject, so the serialized form is exactly what writeObject emits.
 */
public class CaptureInstanceRecordImpl
	implements CaptureInstanceRecord, Serializable, XMLFormattable {
	//	 This string holds the copyright information
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	static final long serialVersionUID = 5729795171339093125L;

	/**
	 * Both logs are ordered by timestamp alone, so a message with the same timestamp as one
	 * already present is dropped by the set.
	 */
	private transient SortedSet captureLog = null;
	private transient SortedSet transferLog = null;
	private transient Set captureFiles = null;
	
	private int id = 0;
	private String mbeanId = null;
	private String captureId = null;
	private String captureState = "NOTSTARTED";
	private String transferState = "NOTSTARTED";

	/**
	 * The id is derived from the mbean id and capture parameters, so two records built from equal
	 * inputs get the same id.
	 */
	CaptureInstanceRecordImpl(String mbeanId, String[] captureParams) {
		init();
		setMbeanId(mbeanId);
		setId(createId(mbeanId, captureParams));
	}

	CaptureInstanceRecordImpl(int initId, String mbeanId) {
		init();
		setMbeanId(mbeanId);
		setId(initId);
	}
	
	/**
	 * Must run before anything touches the collections; readObject calls it too, because transient
	 * fields come back null after deserialization.
	 */
	private void init() {
		captureLog = Collections.synchronizedSortedSet(new TreeSet(new CaptureLogMsgImpl.CaptureLogMsgComparator()));
		transferLog = Collections.synchronizedSortedSet(new TreeSet(new CaptureLogMsgImpl.CaptureLogMsgComparator()));
		captureFiles = Collections.synchronizedSet(new HashSet());
	}
	
	/**
	 * Fields are read in the exact order writeObject writes them; changing one method without the
	 * other breaks existing serialized data.
	 */
	private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
		init();
		setMbeanId((String)in.readObject());
		setCaptureId((String)in.readObject());
		setCaptureState((String)in.readObject());
		setTransferState((String)in.readObject());
		
		// A null array here would throw a NullPointerException; writeObject always writes an
		// array, possibly empty.
		CaptureFile[] files = (CaptureFile[])in.readObject();
		for (int i = 0; i < files.length; i++)
			captureFiles.add(files[i]);
		
		CaptureLogMsg[] capLog = (CaptureLogMsg[])in.readObject();
		for (int i = 0; i < capLog.length; i++)
			addCaptureLogMsg(capLog[i]);

		CaptureLogMsg[] xferLog = (CaptureLogMsg[])in.readObject();
		for (int i = 0; i < xferLog.length; i++)
			addTransferLogMsg(xferLog[i]);
		
		// Streams written without the trailing int fail this read; the id is then recomputed from
		// the mbean id alone, with no capture parameters.
		try {
			int newId = in.readInt();
			setId(newId);
		} catch (IOException ioe) {
			setId(createId(getMBeanId(), null));
		}
	}
	
	private void writeObject(ObjectOutputStream out)
	throws IOException, ClassNotFoundException {
		out.writeObject(mbeanId);
		out.writeObject(captureId);
		out.writeObject(captureState);
		out.writeObject(transferState);
		out.writeObject(getCaptureFiles());
		out.writeObject(getCaptureLog());
		out.writeObject(getTransferLog());
		// The id is written last so the fallback in readObject can catch a stream that lacks it.
		out.writeInt(getId());
	}
	
	/**
	 * This method gets an identifier for this capture instance record.
	 * @return int
	 */
	public int getId() {
		return id;
	}
	
	void setId(int id) {
		this.id = id;
	}
	
	/**
	 * This method creates an identifier for a
	 * capture instance record.
	 * @param mbeanId cannot be null
	 * @param captureParams optional
	 * @return int
	 */
	static int createId(String mbeanId, String[] captureParams) {
		if (mbeanId == null)
			throw new IllegalArgumentException("MBean Id cannot be null");
		int newId = mbeanId.hashCode();
		if (captureParams != null && captureParams.length > 0) {
			int inc = 2;
			for (int i = 0; i < captureParams.length; i++) {
				newId += inc * captureParams[i].hashCode();
				inc++;
			}
		}
		return newId;
	}

	/**
	 * This method gets the mbean id for this capture instance record.
	 * @return String
	 */
	public String getMBeanId() {
		return mbeanId;
	}
	
	void setMbeanId(String mbeanId) {
		if (mbeanId == null)
			throw new IllegalArgumentException("MBeanId cannot be null");
		this.mbeanId = mbeanId;
	}
	
	/**
	 * This method gets the capture id for this capture instance record.
	 * @return String
	 */
	public String getCaptureId() {
		return captureId;
	}
	
	void setCaptureId(String captureId) {
		this.captureId = captureId;
	}
	
	/**
	 * This method gets the state of capture for this capture instance record.
	 * @return String one of the following states:
	 * <p>
	 * <ul>
	 * <li>NOTSTARTED
	 * <li>INPROGCLEAN
	 * <li>COMPCLEAN
	 * <li>INPROGERRS
	 * <li>COMPERRS
	 * </ul>
	 * <p>
	 * The default value is NOTSTARTED
	 */
	public String getCaptureState() {
		return captureState;
	}
	
	/**
	 * Only values listed in DataCaptureConst.POLICY_STATES are accepted; null is rejected.
	 */
	void setCaptureState(String captureState) {
		if (!validState(captureState))
			throw new IllegalArgumentException("Unrecognized capture state: " + captureState);
		this.captureState = captureState;
	}
	
	private boolean validState(String state) {
		if (state == null)
			return false;
		for (int i = 0; i < DataCaptureConst.POLICY_STATES.length; i++)
			if (state.equals(DataCaptureConst.POLICY_STATES[i]))
				return true;
		return false;
	}
	
	/**
	 * This method gets the state of transfer for this capture instance record.
	 * @return String one of the following states:
	 * <p>
	 * <ul>
	 * <li>NOTSTARTED
	 * <li>INPROGCLEAN
	 * <li>COMPCLEAN
	 * <li>INPROGERRS
	 * <li>COMPERRS
	 * </ul>
	 * <p>
	 * The default value is NOTSTARTED
	 */
	public String getTransferState() {
		return transferState;
	}
	
	void setTransferState(String transferState) {
		if (!validState(transferState))
			throw new IllegalArgumentException("Unrecognized transfer state: " + transferState);
		this.transferState = transferState;
	}
		
	/**
	 * Moves in-progress states to completed ones: NOTSTARTED and INPROGCLEAN become COMPCLEAN,
	 * INPROGERRS becomes COMPERRS. States that are already completed stay unchanged. Capture and
	 * transfer are handled independently.
	 */
	void completeRecord() {
		if ("INPROGCLEAN".equals(captureState) ||
			"NOTSTARTED".equals(captureState)) {
			captureState = "COMPCLEAN";
		} else {
			if ("INPROGERRS".equals(captureState))
				captureState = "COMPERRS";
		}
		if ("INPROGCLEAN".equals(transferState) ||
			"NOTSTARTED".equals(transferState)) {
			transferState = "COMPCLEAN";
		} else {
			if ("INPROGERRS".equals(transferState))
				transferState = "COMPERRS";
		}
	}
	
	void addCaptureLogMsg(String msgKey)
	{  addCaptureLogMsg(new CaptureLogMsgImpl(msgKey));
	}
	
	void addCaptureLogMsg(String msgKey, String[] msgParams) {
		addCaptureLogMsg(new CaptureLogMsgImpl(msgKey, msgParams));
	}
	
	void addCaptureLogMsg(CaptureLogMsg logMsg) {
		captureLog.add(logMsg);
	}
	
	/**
	 * This method gets the capture log for this capture instance record.
	 * @return CaptureLogMsg[]
	 */
	public CaptureLogMsg[] getCaptureLog() {
		// Returns a snapshot in timestamp order; changing the array does not affect the log.
		return (CaptureLogMsg[])captureLog.toArray(new CaptureLogMsg[0]);
	}
	
	void addTransferLogMsg(String msgKey) {
		addTransferLogMsg(new CaptureLogMsgImpl(msgKey));
	}
	
	void addTransferLogMsg(String msgKey, String[] msgParams) {
		addTransferLogMsg(new CaptureLogMsgImpl(msgKey, msgParams));
	}
	
	void addTransferLogMsg(CaptureLogMsg logMsg) {
		transferLog.add(logMsg);
	}

	/**
	 * This method gets the transfer log for this capture instance record.
	 * @return CaptureLogMsg[]
	 */
	public CaptureLogMsg[] getTransferLog() {
		return (CaptureLogMsg[])transferLog.toArray(new CaptureLogMsg[0]);
	}
	
	/**
	 * This method gets the capture files for this capture instance record and
	 * transfer information about those capture files.
	 * @return CaptureFile[]
	 */
	public CaptureFile[] getCaptureFiles() {
		return (CaptureFile[])captureFiles.toArray(new CaptureFile[0]);
	}

	/**
	 * This is a convenience method that allows the caller to add a capture file to the
	 * capture instance record, without specifying separate CaptureFile instance.
	 * @param fileName
	 * @param hasTransferred
	 */
	void addCaptureFile(String fileName, boolean hasTransferred) {
		captureFiles.add(new CaptureFileImpl(fileName, hasTransferred));
	}

	/**
	 * This method checks the CaptureInstanceRecord and determines if a Captured File
	 * of the same name has been previously added to the CaptureInstanceRecord.
	 * @param fileName - the name of the file for determining if the CaptureInstanceRecord
	 * 	contains a CaptureFile with the same fileName
	 */
	boolean containsCaptureFile(String fileName) {
		if (fileName == null)
			return(false);
		// Works on a snapshot so the loop needs no lock on the synchronized set.
		CaptureFile[] captureFiles = getCaptureFiles();
		for (int i = 0; i < captureFiles.length; i++)
			if (fileName.equals(captureFiles[i].getFileName()))
				return(true);
		return(false);
	}

	/**
	 * Logs are compared in order; files are compared as sets, since the HashSet array order is
	 * arbitrary.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof CaptureInstanceRecordImpl))
			return false;
		CaptureInstanceRecordImpl other = (CaptureInstanceRecordImpl)o;
		
		if (id != other.getId())
			return false;
			
		if (mbeanId == null) {
			if (other.getMBeanId() != null)
				return false;
		} else {
			if (!(mbeanId.equals(other.getMBeanId())))
				return false;			
		}
		
		if (captureId == null) {
			if (other.getCaptureId() != null)
				return false;
		} else {
			if (!(captureId.equals(other.getCaptureId())))
				return false;			
		}

		if (captureState == null) {
			if (other.getCaptureState() != null)
				return false;
		} else {
			if (!(captureState.equals(other.getCaptureState())))
				return false;			
		}

		if (transferState == null) {
			if (other.getTransferState() != null)
				return false;
		} else {
			if (!(transferState.equals(other.getTransferState())))
				return false;			
		}

		if (!(Arrays.equals(getCaptureLog(), other.getCaptureLog())))
			return false;

		if (!(Arrays.equals(getTransferLog(), other.getTransferLog())))
			return false;

		// Equal lengths plus containment in one direction treats files as a set, which holds
		// because neither side contains duplicates.
		List otherCapFiles = Arrays.asList(other.getCaptureFiles());
		CaptureFile[] files = getCaptureFiles();
		if (files.length != otherCapFiles.size())
			return false;
		for (int i = 0; i < files.length; i++)
			if (!otherCapFiles.contains(files[i]))
				return false;
				
		return true;
	}
	
	/**
	 * Files are hashed in array order; that order comes from the HashSet and may differ between
	 * equal records.
	 */
	public int hashCode() {
		int hash = 1;
		hash = (5 * hash) + id;
		hash = (5 * hash) + (mbeanId == null ? 0 : mbeanId.hashCode());
		hash = (5 * hash) + (captureId == null ? 0 : captureId.hashCode());
		hash = (5 * hash) + (captureState == null ? 0 : captureState.hashCode());
		hash = (5 * hash) + (transferState == null ? 0 : transferState.hashCode());		

		CaptureFile[] files = getCaptureFiles();
		for (int i = 0; i < files.length; i++)
			hash = (5 * hash) + files[i].hashCode();
		
		CaptureLogMsg[] capMsgs = getCaptureLog();
		for (int i = 0; i < capMsgs.length; i++)
			hash = (5 * hash) + capMsgs[i].hashCode();
		
		CaptureLogMsg[] xferMsgs = getTransferLog();
		for (int i = 0; i < xferMsgs.length; i++)
			hash = (5 * hash) + xferMsgs[i].hashCode();
			
		return hash;
	}
	
	public String toString() {
		return toXML(0, null);
	}
	
	public String toXML(int numberOfTabs, String namespace) {
		StringBuffer buf = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("<CaptureInstanceRecord");
		buf.append(" id=\"").append(id).append("\"");
		buf.append(" mbeanId=\"").append(mbeanId).append("\"");
		buf.append(" captureId=\"").append(captureId).append("\"");
		buf.append(" captureState=\"").append(captureState).append("\"");
		buf.append(" transferState=\"").append(transferState).append("\">");
		buf.append('\n');
		
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<CaptureFiles>");
		// Iterating a synchronized wrapper requires holding its lock manually; without it,
		// concurrent adds can throw ConcurrentModificationException.
		synchronized (captureFiles) {
			for (Iterator iter = captureFiles.iterator(); iter.hasNext();)
				buf.append('\n').append(((XMLFormattable)iter.next()).toXML(numberOfTabs + 2, namespace));			
		}
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</CaptureFiles>");
		buf.append('\n');
		
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<CaptureLog>");
		synchronized (captureLog) {
			for (Iterator iter = captureLog.iterator(); iter.hasNext();)
				buf.append('\n').append(((XMLFormattable)iter.next()).toXML(numberOfTabs + 2, namespace));			
		}
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</CaptureLog>");
		buf.append('\n');
		
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("<TransferLog>");
		synchronized (transferLog) {
			for (Iterator iter = transferLog.iterator(); iter.hasNext();)
				buf.append('\n').append(((XMLFormattable)iter.next()).toXML(numberOfTabs + 2, namespace));			
		}
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
		buf.append("</TransferLog>");
		buf.append('\n');
		
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("</CaptureInstanceRecord>");
		return buf.toString();	}
}
