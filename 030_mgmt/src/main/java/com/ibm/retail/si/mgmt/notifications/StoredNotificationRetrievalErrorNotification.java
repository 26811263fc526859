package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This notification is generated when a client is unable
 * to retrieve an event element from the agent EMF cache.
 *
 */
public class StoredNotificationRetrievalErrorNotification extends RtlErrorNotification {

	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private byte[] eventData;
	
	/**
	 * Constructor.
	 * @param source
	 * @param message
	 * @param sysSeqNumber
	 * @param sysTimeStamp
	 * @param eventData
	 */
	public StoredNotificationRetrievalErrorNotification (Object source, String message, long sysSeqNumber, long sysTimeStamp, byte[] eventData) {
		// The user data combines the two numbers, for example seq 5 and time 100 give "System Seq
		// No: 5 System Timestamp: 100".
		super(source, message, "System Seq No: "+sysSeqNumber+" System Timestamp: "+sysTimeStamp);
		// A null input is stored as an empty array, and a non-null input is copied, so the
		// caller's array cannot change this object.
		if( eventData == null ){
			this.eventData = new byte[0];
		}else {
			this.eventData = new byte[eventData.length];
			System.arraycopy(eventData, 0, this.eventData, 0, eventData.length);
		}
	}
	
	public byte[] getEventData( ) {
		byte[] retVal = null;
		if( eventData == null ){
			retVal = null;
		}else {
			// Returns a copy so that callers cannot modify the stored bytes.
			retVal = new byte[eventData.length];
			System.arraycopy(eventData, 0, retVal, 0, eventData.length);
		}
		return retVal;
	}
}
