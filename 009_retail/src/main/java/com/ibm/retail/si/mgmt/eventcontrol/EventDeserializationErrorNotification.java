/*
 * Builds an error notification for a buffered notification that could not be deserialized,
 * recording the target agent id and a private copy of the raw event bytes. Callers receive a fresh
 * copy of those bytes, and the event mask adds bit 0 to the superclass mask.
 */
package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.RtlErrorNotification;

public class EventDeserializationErrorNotification extends RtlErrorNotification {
	public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;
	static final long serialVersionUID = -987505560898419443L;
	private byte[] eventData = null;
	private String targetAgentId = null;
	
	/**
	 * The null check runs only after the superclass constructor and setters have used maSystemId.
	 * A null eventData is stored as an empty array.
	 */
	public EventDeserializationErrorNotification(String maSystemId, long sequenceNumber, long timeStamp, byte[] eventData) {
		super(maSystemId,"Unable to deserialize bufferred notification", "Notification Sequence number: " + sequenceNumber + " Time stamp: " + timeStamp);
		setSequenceNumber(sequenceNumber);
		setTimeStamp(timeStamp);
	
		if(maSystemId == null) {
			throw new IllegalArgumentException("Null MA System Id Value");
		}
		this.targetAgentId = maSystemId;
		if(eventData == null) {
			this.eventData = new byte[] {};
		} else {
			this.eventData = new byte[eventData.length];
			System.arraycopy(eventData, 0, this.eventData, 0, eventData.length);
		}
	}

	/**
	 * 
	 * @return a copy of the event data
	 */
	public byte[] getEventData() {
		byte[] retVal;
		
		if(this.eventData == null) {
			retVal = new byte[] {};
		} else {
			// A new array is returned on each call, so callers cannot alter the stored bytes.
			retVal = new byte[this.eventData.length];
			if(this.eventData.length > 0) {
				System.arraycopy(this.eventData, 0, retVal, 0, this.eventData.length);
			} 
		}
		return retVal;
	}
	
	/**
	 * The systemId of the agent that was the target of the event
	 * that caused this deserialization error
	 * 
	 * @return the agent id
	 */
	public String getTargetAgentId() {
		return this.targetAgentId;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#getEventMask()
	 */
	public long getEventMask() {
		// With bit 0 set, a filter mask such as 0x1 passes EventQueue's (mask & filter) != 0 test
		// for this notification.
		return super.getEventMask() | 1L;
	}
}
