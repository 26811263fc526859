/*
 * Holds one log message as a resource-bundle key, a parameter array and a non-negative millisecond
 * time stamp, and prints itself as XML through toString. The constructors and readObject all go
 * through the setters, which store a null key as "" and null parameters as an empty array. Arrays
 * are copied on the way in and on the way out, so a message's parameters can't be changed from
 * outside. getMessage returns the key, and SWLogMsgComparator orders messages by stamp.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SWLogMsgImpl implements SWLogMsg, java.io.Serializable, XMLFormattable {
	
	/* custom deserialization: a single legacy "message" field becomes the only parameter */
	private void readObject (ObjectInputStream s)
		throws IOException, ClassNotFoundException {
		ObjectInputStream.GetField gf = s.readFields ();
		// setTimeStamp throws IllegalArgumentException on a negative stored stamp, so such a
		// stream fails to deserialize.
		setTimeStamp(gf.get("timeStamp", 0L));
		setMsgKey((String)gf.get("msgKey", ""));
		try {
			String msg = (String) gf.get("message", null);
			if (null != msg) {
				setMsgParams(new String[] {msg});
			}
		} catch (IllegalArgumentException iae) {
			// GetField.get throws IllegalArgumentException when the stream's class has no field
			// named "message", so such streams take the msgParams array instead.
			setMsgParams((String[]) gf.get("msgParams", null));
		}
	}
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 7864688920046316861L;

	/**
	 * loadClass turns a ClassNotFoundException into NoClassDefFoundError during class
	 * initialization; the logger serves only the trace output in SWLogMsgComparator.
	 */
	private static Log log = LogFactory.getLog(loadClass("com.ibm.retail.si.mgmt.swdist.SWLogMsgImpl"));
	
	/* instance fields */
	private long timeStamp = 0L;
	private String msgKey = "";
	private String[] msgParams = new String[0];
	
	/**
	 * Constructor.  Message parameters are empty.
	 * @param messageKey - the key for a <code>java.util.ResouceBundle</code>
	 * item describing the message.
	 */
	public SWLogMsgImpl(final String messageKey) {
		this(messageKey, null);
	}

	/**
	 * Constructor.  The time stamp is the current time.
	 * @param messageKey - the key for a <code>java.util.ResouceBundle</code>
	 * item describing the message.
	 * @param parms - the message parameters.
	 */	
	public SWLogMsgImpl(final String messageKey, final String[] parms) {
		setMsgKey(messageKey);
		setMsgParams(parms);
		setTimeStamp(System.currentTimeMillis());
	}
	
	/**
	 * Constructor.
	 * @param messageKey - the key for a <code>java.util.ResouceBundle</code>
	 * item describing the message.
	 * @param parms - the message parameters.
	 * @param timeStamp - the message time stamp.
	 */	
	SWLogMsgImpl(final String messageKey, final String[] parms, final long timeStamp){
		setMsgKey(messageKey);
		setMsgParams(parms);
		setTimeStamp(timeStamp);
	}

	 public long getTimeStamp() {
		return timeStamp;
	}
	 
	 /**
	  * Zero is accepted; only negative stamps are rejected.
	  */
	 void setTimeStamp(long timeStamp) {
		if (timeStamp < 0L) {
			throw new IllegalArgumentException("Timestamp cannot be < 0");
		}
		this.timeStamp = timeStamp;
	}
	 
	 public String getResourceBundle() {
		return SWDClientConst.RESOURCE_BUNDLE;
	}

	 public String getMsgKey() {
		return msgKey;
	}
	 
	 void setMsgKey(String msgKey)
	 {
		if (null == msgKey) {
			msgKey = "";
		}
		this.msgKey = msgKey;
	}

	 public String[] getMsgParms()
	 {
		// Returns a copy, so callers can't change the stored parameters through the result.
		String[] retVal = new String[msgParams.length];
    	System.arraycopy(msgParams, 0, retVal, 0, msgParams.length);
	 	return(retVal);
	 }
	 
	/**
	 * Sets the message parameters.
	 * @param parms the message parameters.
	 */
	 void setMsgParams(String[] parms) {
		
		if (null == parms) {
			this.msgParams = new String[0];
		}
		else
		{
			this.msgParams = new String[parms.length];
			System.arraycopy(parms, 0, this.msgParams, 0, parms.length);
		}	
	}
	
	 public String getMessage() {
		return getMsgKey();
	}

	 void setMessage (String msg) {
		setMsgKey(msg);
	}
	
	 public boolean equals(Object obj) {
		if (null == obj || !(obj instanceof SWLogMsgImpl)) {
			return(false);
		}
		SWLogMsgImpl msg = (SWLogMsgImpl) obj;
		// Equality needs the same key, the same millisecond stamp and element-wise equal
		// parameters, so two messages built alike at different times differ.
		return((msgKey == null ? msg.getMsgKey() == null : msgKey.equals(msg.getMsgKey())) && timeStamp == msg.getTimeStamp() && Arrays.equals(msgParams, msg.getMsgParms()));
	}
	
	 public int hashCode() {
		int hash = 1;
		hash = hash * 11 + (msgKey == null ? 0 : msgKey.hashCode());
		// Folds the 64-bit stamp by XOR of its two halves; e.g. key "" (hash 0), stamp 0 and no
		// parameters give 1*11+0 = 11, then 11*11+0 = 121.
		hash = hash * 11 + (int) (timeStamp ^ (timeStamp >>> 32));
		if (null != msgParams && 0 != msgParams.length) {
			for (int i = 0; i < msgParams.length; i++) {
				hash = hash * 11 + msgParams[i].hashCode();
			}
		}
		return(hash);
	}
	 
	 public String toString() {
		return toXML(0, null);
	 }

	 public String toXML(int numberOfTabs, String namespace){
		StringBuffer buf = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buf); 
		buf.append("<SWLogMsg");
		buf.append(" timestamp=\"").append(timeStamp).append('"');
		buf.append(" msgKey=\"");
		// With parameters, each escaped SWLogMsgParam child goes on its own line one tab deeper;
		// without any, the element closes at once, e.g. key K and stamp 5 give <SWLogMsg
		// timestamp="5" msgKey="K"/> after the indent.
		if (null != msgParams && 0 != msgParams.length) {
			buf.append(msgKey).append("\">");
			for (int i = 0; i < msgParams.length; i++) {
				buf.append('\n');
				StringUtils.appendChar(numberOfTabs + 1, '\t', buf); 
				buf.append("<SWLogMsgParam>").append(StringUtils.formatXMLString(msgParams[i])).append("</SWLogMsgParam>");
			}
			buf.append('\n');
			StringUtils.appendChar(numberOfTabs, '\t', buf); 
			buf.append("</SWLogMsg>");
		} else {
			buf.append(msgKey).append("\"/>");
		}
		return(buf.toString());
	 }
	 
	 /**
	  * Sorts by time stamp ascending; both arguments must be SWLogMsgImpl or the casts throw
	  * ClassCastException, and messages from the same millisecond compare as 0 whatever their
	  * keys.
	  */
	 static class SWLogMsgComparator implements Serializable, Comparator {
		
		static final long serialVersionUID = -5287777942711138047L;

		public int compare(Object o1, Object o2) {
			 SWLogMsgImpl c1 = (SWLogMsgImpl)o1;
			 SWLogMsgImpl c2 = (SWLogMsgImpl)o2;
			 Long l1 = new Long (c1.getTimeStamp());
			 Long l2 = new Long (c2.getTimeStamp());
			 int rvalue = l1.compareTo(l2);
			 /* DEBUG */
			 if (rvalue == 0 && log.isTraceEnabled()) {
					log.trace("SWLogMsgComparator.compare() == 0");
				}

			 return rvalue;
		 }
				 
	 } // SWLogMsgComparator
	 
	 static Class loadClass(String className) {
			try {
				return(Class.forName(className));
			} catch (java.lang.ClassNotFoundException e) {
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
			}
		}
}
