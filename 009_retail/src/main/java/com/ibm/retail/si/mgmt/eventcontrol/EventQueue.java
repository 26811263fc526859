package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.management.Notification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The EventQueue class is provides an interface independent, 
 * class independent representation of a queue of Notification objects.
 * It provides a methods for adding and removing data from the queue
 */


public class EventQueue implements EventTarget, EventSource {
	public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;
	
	private static Log log = LogFactory.getLog(EventQueue.class);
	private long lowestSeqNo = 0L;
	/**
	 * Queue index i holds the event with sequence number lowestSeqNo + i; purgeEvents and
	 * getEvents both rely on this mapping.
	 */
	private List eventQueue = null;
	private String systemId = null;
	private EventManager eventMgr = null; 

	
	/**
	 * Constructor, the event queue is initialized to start with a 
	 * given sequence number.  Should be invoked via the event manager.
	 * lowestSeqno indicates the lowest sequence number still in this queue
	 * so if events have been previously recieved from the agent system id
	 * lowestSeqNo will be higher than 0.
	 */
	EventQueue(EventManager eventMgr, String systemId, long lowestSeqNo) {
		this.eventMgr = eventMgr;
		this.systemId = systemId;
		this.lowestSeqNo = lowestSeqNo;
		this.eventQueue = Collections.synchronizedList(new LinkedList());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.eventcontrol.EventSource#getSystemId()
	 */
	public String getSystemId() {
		return this.systemId;
	}
	
	public synchronized boolean hasMoreEvents() {
		return eventQueue.size() > 0;
	}
	
	public synchronized int size() {
		return eventQueue.size();
	}
	
	/*
	 * Returns the lowest sequence number still in the queue
	 */
	public synchronized long getLowestSequenceNumber() {
		return lowestSeqNo;
	}
	
	public synchronized EventCollection getEvents(String systemId, int numToGet) {
		return getEvents(systemId, numToGet, -1);
	}

	public synchronized EventCollection getEvents(String systemId, int numToGet, long filterMask)
	{
		EventCollection retVal = null;
		
		if(numToGet <= 0 || eventQueue.isEmpty()) {
			retVal = null;
		} else {
			
			// A filterMask of -1 means no filter. The collection then carries no per-event
			// sequence numbers, because they are contiguous from lowestSeqNo.
			if(filterMask == -1) {
				
				int outGoingSize = Math.min(eventQueue.size(), numToGet);
	
				List subList = eventQueue.subList(0, outGoingSize);
				
				// This is the sequence number of the last returned event. For example, lowestSeqNo
				// 10 with 3 events gives 12.
				long destSeqNo = lowestSeqNo + outGoingSize;
				if(outGoingSize != 0) {
					/*
					 * Don't include an non-existent event at the end
					 */
					destSeqNo--;
				}
				
				if(log.isTraceEnabled()) {
					log.trace("Last sequence number: " + destSeqNo + " , systemId: " + systemId);
				}
	
				retVal = new EventCollection(systemId, (Notification[])subList.toArray(new Notification[] {}), null, destSeqNo);
			
			} else {
				/*
				 * Filtering copies the matching events of the shared
				 * list into a new list, together with their sequence numbers
				 */
				List retList = new LinkedList();
				List seqNoList = new LinkedList();
				
				int qSize = eventQueue.size();
				int i = 0;
				
				while(i < qSize && retList.size() < numToGet) {
					Object next = eventQueue.get(i);
					if(next instanceof RtlNotification) {
						RtlNotification rtlEvent = (RtlNotification)next;
						// Only RtlNotifications whose mask shares a bit with filterMask are
						// returned; other objects are skipped but still use up their index.
						if((rtlEvent.getEventMask() & filterMask) != 0) {
							retList.add(rtlEvent);
							/*
							 * Add the sequence number
							 */
							seqNoList.add(new Long(lowestSeqNo + i));
							if(log.isTraceEnabled()) {
								log.trace("Added filtered event, seq No: " + (lowestSeqNo + i) + " event: " + rtlEvent);
							}
						} else {
							if(log.isTraceEnabled()) {
								log.trace("Ignoring event: " + rtlEvent);
							}
						}
					} else {
						if(log.isTraceEnabled()) {
							log.trace("Ignoring non-RtlNotification: " + next);
						}
					}
					
					i++;
				}
				
				// destSeqNo is the last scanned position, not the last matching event, so skipped
				// events count as delivered. For example, lowestSeqNo 10 with i=5 gives 14.
				long destSeqNo = lowestSeqNo + i;
				if(i != 0) {
					/*
					 * Don't include an non-existent event at the end
					 */
					destSeqNo--;
				}
				
				if(log.isDebugEnabled()) {
					log.debug("Last sequence number: " + destSeqNo);
				}
				
				/*
				 * Copy the list back to an array of longs
				 */
				long[] seqNos = new long[retList.size()];
				
				i = 0;
				
				Iterator iter = seqNoList.iterator();
				while(iter.hasNext()) {
					seqNos[i] = ((Long)iter.next()).longValue();
					i++;
				}
				
				retVal = new EventCollection(systemId, (Notification[])retList.toArray(new Notification[] {}), seqNos, destSeqNo);
			}
		}
		return retVal;
	}
	
	/**
	 * Removes and returns the first event in the queue, or null
	 * if the queue is empty.  The lowest sequence number is not changed.
	 */
	public synchronized Notification nextEvent() {
		Notification retVal = null;
		if(eventQueue.size() > 0) {
			// The lowest sequence number does not change here, so after calling this the
			// index-to-sequence mapping is off by one.
			retVal = (Notification)eventQueue.remove(0);
		}
		return retVal;
	}

	/*
	 * In queue method to tell the event target that the source
	 * wants to transfer all it's events to the target.  This class
	 * will always make sure to transfer the full range of events
	 * in the queue.  It is up to the target if and how to implement
	 * accepting events.
	 */
	public synchronized void flush(EventTarget target) throws MgmtException {
        // The queue is cleared only after target.addEvents returns. If it throws MgmtException,
        // the events stay queued.
        Notification[] events = (Notification[])eventQueue.toArray(new Notification[]{});
        target.addEvents(events, lowestSeqNo);
        eventQueue.clear();
	}
	
	/**
	 * Put a list of events on the queue.
	 */
	public synchronized void addEvents(Notification[] events, long oldestEventSeqNo) {

		if(log.isDebugEnabled()) {
			log.debug("EventQueue.addEvents(), # events: " + events.length + " oldest seq no: " + oldestEventSeqNo);
		}
		// The incoming oldestEventSeqNo replaces lowestSeqNo only when the queue is empty;
		// otherwise the new events follow on from the events already held.
		if(eventQueue.isEmpty()) {
			lowestSeqNo = oldestEventSeqNo;
		}
		for(int i = 0; i < events.length; i++) {
			eventQueue.add(events[i]);
		}
		this.notifyAll();
	}
	
	/**
	 * Used by the EventEmitter to remove events 
	 * the remote consumer has acknowledged receipt of
	 */
	synchronized void purgeEvents(long upToSeqNo) {
		Object removed = null;
		if(log.isDebugEnabled()) {
			StringBuffer message = new StringBuffer();
			message.append("Purging events up to seq no: ").append(upToSeqNo);
			message.append(" for system Id: ").append(systemId); 
			message.append(" EventQueue lowest seq no: ").append(lowestSeqNo); 
			log.debug(message);
		}
		
		/*
		 * If the request is beyond the end of the events
		 * in the queue, don't even bother.  Just return.
		 */
		if(upToSeqNo > (lowestSeqNo + eventQueue.size())) {
			if(log.isDebugEnabled()) {
				StringBuffer message = new StringBuffer();
				message.append("Not purging events up to seq no: ").append(upToSeqNo);
				message.append(" for system Id: ").append(systemId); 
				message.append(" EventQueue lowest seq no: ").append(lowestSeqNo); 
				log.debug(message);
 			}
			return;
		}
		
		// lowestSeqNo advances together with each removed event, which keeps the index mapping
		// intact; events up to and including upToSeqNo are removed.
		while(eventQueue.size() != 0 && lowestSeqNo <= upToSeqNo) {
			removed = eventQueue.remove(0);
			
			if(log.isTraceEnabled()) {
				StringBuffer message = new StringBuffer();
				message.append("Purged event for system Id: ").append(systemId);
				message.append(" with seq no: ").append(lowestSeqNo); 
				message.append(" obj: ").append((removed == null) ? "null" : removed); 
				log.trace(message);
			}
			
			lowestSeqNo++;
		}
		
		if(log.isTraceEnabled()) {
			StringBuffer message = new StringBuffer();
			message.append("Finished purging events up to seq no: ").append(upToSeqNo);
			message.append(" for system Id: ").append(systemId); 
			message.append(" new lowest seq no: ").append(lowestSeqNo); 
			log.trace(message);
		}
	}
	
	/**
	 * Called to indicate to the event manager that this queue is now empty
	 */
	public void queueEmpty() throws MgmtException {
		// check under the lock, then notify the event manager outside it
		boolean hasEvents = false;
		synchronized(this) {
			hasEvents = eventQueue.size() > 0;
			if(hasEvents) {
				if(log.isTraceEnabled()) {
					log.trace("Events in event queue, returning");
				}
				return;
			}
		}
		eventMgr.queueEmpty(this);
	}
	
	synchronized void clear() {
		eventQueue.clear();
	}

}
