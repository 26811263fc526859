/*
 * Keeps one shared EventLock per name and creates it on the first request, so equal names always
 * get the same lock.
 */
package com.ibm.retail.saf.wata.host.w3pos.event;

import java.util.Hashtable;

public abstract class EventLockManager {
	private static Hashtable eventLocks = new Hashtable();

    public static synchronized EventLock getEventLock( String name ) {

		EventLock el = ( EventLock ) eventLocks.get( name );
		if ( el == null ) {
			el = new EventLock();
			eventLocks.put( name, el );
		}
		return el;
	}
}
