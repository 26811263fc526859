package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;

/**
 * 
 * Management interface for serving up the events queued for an
 * agent to remote clients and peer SIFs.
 */

public interface EventEmitterMBean {
	public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * This document should be updated whenever settings used
	 * below change.
	 * 
	 * This base name is appended to the AgentID by
	 * the code that asks an agent to register itself.
	 * The ":" is normally appended by JMX but is required 
	 * when specifying the object name of an mbean as the
	 * first key.
	 */
	public static final String OBJECT_NAME_ID = "EventEmitter";
	public static final String OBJ_NAME_KEY_SRC_MA_KEY = "sourceMA";
	public static final String OBJ_NAME_KEY_SRC_CONXN_ID_KEY="connectionId";
	/**
	 * The name starts with ":" so the agent id can be put in front to form the domain, giving
	 * "<agentId>:SIFMBean=true,SIFComponent=MGMT,Id=EventEmitter".
	 */
	public static final String OBJ_NAME_BASE = 
		":" +
		"SIFMBean=true," +                 // used to identify as SIF component
		"SIFComponent=MGMT," +             // used to identify as SIF component
		"Id=" + OBJECT_NAME_ID;            // SIF Component

	/**
	 * Method "start" is used to initiate fetching events asynchronously
	 * from the source agent.
	 */
	public void start();
	public void stop();
	
	/**
	 * Called by remote clients and peer systems to actually fetch
	 * any events after the indicated sequence number.
	 * If no events are available, then null may be returned.
	 * 
	 * At most maxNumberEvents events are returned.  Typically,
	 * this routine will be called with the sequence number just
	 * returned to the caller in the last pass.
	 */
	public EventCollection fetchEvents(	long lastSequenceNumber,
    									int maxNumberEvents,
										long timeout);

	/**
	 * Called by remote clients and peer systems to actually fetch
	 * any events after the indicated sequence number.
	 * If no events are available, then null may be returned.
	 * 
	 * At most maxNumberEvents events are returned (it is possible
	 * for less events to be in the collection than the maximum if
	 * a limiting mask is provided).  Typically, this routine will
	 * be called with "0" for lastSequenceNumberReceived in initial
	 * request, and after that with the value just returned in the
	 * last Collection.
	 */
	public EventCollection fetchEvents(	long lastSequenceNumberReceived,
    									int maxNumberEvents,
										long timeout,
										long eventMask);
}
