package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Interface passed to NotificationProcessor to allow load and persistance
 * of sequence numbers associated with device notification.
 */
public interface NotificationProcessorData {
	
	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;


	/**
	 * Get the last event sequence number accepted for this device.
	 * This information is queried by the NotificationProcessor to
	 * determine the last event accepted for this device. 
	 * 
	 * @param device The device to which the event sequence
	 * number is to be set.
	 * 
	 * @return A long value representing the last sequence number or -1
	 * if no persisted values are found.
	 */
	public long getLastEventSequenceNumber( final MgmtDeviceInfo device );
	
	/**
	 * Set the last event Sequence Number associated with this device.
	 * This information is set in this interface by notification 
	 * processing logic contained with the NotificationProcessor.
	 * 
	 * @param device The device to which the event sequence
	 * number is to be set.
	 * @param seqNo The sequence number to set for this device.
	 * @throws MgmtException - thrown if the new sequence number could
	 * not be persisted.
	 */
	public void persistLastEventSequenceNumber(
			final MgmtDeviceInfo device, 
			final long seqNo) throws MgmtException;
	
}
