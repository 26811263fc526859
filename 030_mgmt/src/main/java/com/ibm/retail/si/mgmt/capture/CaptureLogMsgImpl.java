/*
 * Holds one capture log entry: a timestamp in milliseconds, a message key and its parameters.
 * Parameter arrays are copied both on the way in and on the way out, so callers cannot change the
 * stored array. Instances come from package-level constructors and are serialized by hand in a
 * fixed field order. Each instance renders as an XML element with one child per parameter. The
 * nested comparator orders entries by timestamp alone, which is the order the sorted capture and
 * transfer logs use.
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
import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CaptureLogMsgImpl implements CaptureLogMsg, Serializable, XMLFormattable {
	/** This string holds the copyright information */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	static final long serialVersionUID = -2807283753506411878L;
	
	private static Log log = LogFactory.getLog(CaptureLogMsgImpl.class);
	
	/**
	 * The setters keep msgKey non-null and msgParams a non-null array, whatever the callers pass
	 * in.
	 */
	private long timeStamp = 0;
	private String msgKey = "";
	private String[] msgParams = new String[0];
	
	CaptureLogMsgImpl(String msgKey) {
		this(msgKey, null);
	}
	
	CaptureLogMsgImpl(String msgKey, String[] msgParams) {
		setMsgKey(msgKey);
		setMsgParams(msgParams);
		try {
		    // The comparator treats equal timestamps as the same element, so a TreeSet would drop
		    // a second message stamped in the same millisecond; the pause makes back-to-back
		    // messages read a later clock.
		    Thread.sleep(13); // sleep for a  while in order to get a new timestamp
		} catch (Exception e) {}
		setTimeStamp(System.currentTimeMillis());
	}

	/**
	 * Takes the given timestamp as is and skips the pause, so callers must supply distinct times
	 * if every message is to stay in a sorted log.
	 */
	CaptureLogMsgImpl(String msgKey, String[] msgParams, long timeStamp) {
		setMsgKey(msgKey);
		setMsgParams(msgParams);
		setTimeStamp(timeStamp);
	}
	
	private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
		// Reads in the order writeObject writes: the long timestamp, then the key, then the
		// params. Since the setters run again, a negative stored timestamp throws, and a null key
		// or array becomes empty.
		setTimeStamp(in.readLong());
		setMsgKey((String)in.readObject());
		setMsgParams((String[])in.readObject());
	}
	
	private void writeObject(ObjectOutputStream out)
	throws IOException, ClassNotFoundException {
		out.writeLong(timeStamp);
		out.writeObject(msgKey);
		out.writeObject(msgParams);
	}
	
	/**
	 * This method gets the time stamp for this log message.
	 * @return long
	 */
	public long getTimeStamp() {
		return timeStamp;
	}
	
	void setTimeStamp(long timeStamp) {
		// Zero is accepted, and it is also the value before any setter runs.
		if (timeStamp < 0)
			throw new IllegalArgumentException("Timestamp cannot be < 0");
		this.timeStamp = timeStamp;
	}

	/**
	 * This method gets the message key for this log message.
	 * @return String
	 */
	public String getMsgKey() {
		return msgKey;
	}
	
	void setMsgKey(String msgKey) {
		if (msgKey == null)
			msgKey = "";
		this.msgKey = msgKey;
	}

	/** 
	 * This method gets the parameters associated with the message key.
	 * @return String[]
	 */
	public String[] getMsgParms() {
		String[] retVal = new String[msgParams.length];
		System.arraycopy(msgParams, 0, retVal, 0, msgParams.length);
		return retVal;
	}

	void setMsgParams(String[] parms) {
		if (parms == null)
			msgParams = new String[0];
		else {
			msgParams = new String[parms.length];
			System.arraycopy(parms, 0, msgParams, 0, parms.length);
		}
	}	
	
	public boolean equals(Object o) {
		if (o == null || !(o instanceof CaptureLogMsgImpl))
			return false;
		CaptureLogMsgImpl other = (CaptureLogMsgImpl)o;
		
		if (msgKey == null) {
			if (other.getMsgKey() != null)
				return false;
		} else {
			if (!(msgKey.equals(other.getMsgKey()))) {
				return false;
			}
		}
		
		if ((timeStamp != other.getTimeStamp()) ||
		    (!(Arrays.equals(msgParams, other.getMsgParms())))) {
			return false;
		}
		return true;
	}
	
	public int hashCode() {
		int hash = 1;
		hash = (3 * hash) + (msgKey == null ? 0 : msgKey.hashCode());
		// Folds the 64-bit timestamp into an int by XOR of its high and low halves; for 4294967301
		// (2^32 + 5) that gives 1 ^ 5 = 4.
		hash = (3 * hash) + ((int)(timeStamp ^ (timeStamp >>> 32)));
		if (msgParams != null && msgParams.length != 0) {
			for (int i = 0; i < msgParams.length; i++) {
				// Each parameter must be non-null, since its hashCode is called directly.
				hash = (3 * hash) + msgParams[i].hashCode();
			}
		}
		return hash;
	}
	
	public String toString() {
		return toXML(0, null);
	}
	
	public String toXML(int numberOfTabs, String namespace) {
		StringBuffer buf = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("<CaptureLogMsg");
		buf.append(" timestamp=\"").append(timeStamp).append('"');
		buf.append(" msgKey=\"");
		// With no parameters the element closes itself, so timestamp 100 and key k give
		// <CaptureLogMsg timestamp="100" msgKey="k"/>. Otherwise each parameter goes through
		// StringUtils.formatXMLString into a child element one tab deeper.
		if (msgParams == null || msgParams.length == 0) {
			buf.append(msgKey).append("\"/>");
		} else {
			buf.append(msgKey).append("\">");
			for (int i = 0; i < msgParams.length; i++) {
				buf.append('\n');
				StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
				buf.append("<CaptureLogMsgParam>").append(StringUtils.formatXMLString(msgParams[i])).append("</CaptureLogMsgParam>");
			}
			buf.append('\n');
			StringUtils.appendChar(numberOfTabs, '\t', buf);
			buf.append("</CaptureLogMsg>");
		}
		return buf.toString();
	}
	/**
	 * Orders messages by timestamp only. Both arguments must be CaptureLogMsgImpl, or the cast
	 * throws ClassCastException; a tie returns 0 and is logged at trace level.
	 */
	static class CaptureLogMsgComparator implements Comparator {
	
		public int compare(Object o1, Object o2) {
			CaptureLogMsgImpl c1 = (CaptureLogMsgImpl)o1;
			CaptureLogMsgImpl c2 = (CaptureLogMsgImpl)o2;
			int compareTo = (new Long(c1.getTimeStamp())).compareTo(new Long(c2.getTimeStamp()));
			if (compareTo == 0)
			   if (log.isTraceEnabled())
					log.trace("CaptureLogMsgComparator.compare() == 0");
			return compareTo;
		}
	}
}
