package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

/**
 * This interface is implemented by any class that wants to send events to 
 * another peer sif implementation.  Any class that is a client of the
 * EventManager only has to deal with this interface and whether this type of
 * events fetching and delivery is available.
 * 
 * This interface is implemented in the
 *    {@link com.ibm.retail.si.mgmt.eventcontrol.EventQueue} class.
 */
public interface EventSource {
	public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Unique identifier of the agent or SIF system from which this
	 * source sends events.
	 * 
	 * @return a String uniquely identifying this source
	 */
	public String getSystemId();

	/**
	 * Return the number of events that are currently
	 * queued up waiting to be handled.
	 */
	public int size();

	/**
	 * Sends the entire collection of events to the
	 * given target.
	 */
	public void flush(EventTarget target) throws MgmtException;
}
