package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import javax.management.Notification;

/**
 * This interface is implemented by any class that wants to consume events 
 * fetched from a peer SIF implementation.  Any class that is a client of the
 * EventManager only has to deal with this interface and whether this type of
 * events fetching and delivery is available.
 */
public interface EventTarget {
	public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Put a collection of events on the target's queue for processing.
	 */
	public void addEvents(Notification[] events, long oldestEventSeqNo)
		throws MgmtException;
}
