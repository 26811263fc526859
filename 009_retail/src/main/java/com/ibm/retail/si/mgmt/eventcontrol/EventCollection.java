/*
 * EventCollection holds a batch of JMX notifications for one destination system id, with the last
 * event sequence number and an optional array of per-event sequence numbers, and defines its own
 * serialized form. The constructors go through setters that turn null arrays into empty ones and
 * reject a null destination id. writeObject writes the id, the last sequence number and the event
 * count, then for each event its sequence number, its timestamp and the event serialized into its
 * own byte array, and ends with the agent version and the sequence-number array. readObject reads
 * the same fields in the same order, replacing any event it cannot restore with an
 * EventDeserializationErrorNotification so that one bad event does not fail the whole batch.
 */
package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.management.Notification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventCollection implements Serializable {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private static final long serialVersionUID = 950600981865509446L;

	private static Log log = LogFactory.getLog(EventCollection.class);

	/**
	 * Never null after construction, because setEvents puts in an empty array; the caller's array
	 * is kept by reference, not copied.
	 */
	private Notification[] events = null;

	/**
	 * Copied on set and on get; after deserialization it stays null unless the sender wrote the
	 * trailing sequence numbers.
	 */
	private long[] eventSeqNos = null;
	
	private long lastEventSeqNo = 0L;

	private String destSystemId = null;

	/**
	 * Creates a collection of events without per-event sequence numbers.
	 * 
	 * @param destSystemId
	 * @param events
	 * @param lastEventSeqNo
	 */
	public EventCollection(String destSystemId, Notification[] events, long lastEventSeqNo) {

		// The null sequence-number array becomes an empty array in setEventSeqNos.
		this(destSystemId, events, null, lastEventSeqNo);
	}

	public EventCollection(String destSystemId, Notification[] events, long[] eventSeqNos, long lastEventSeqNo) {

		if (log.isDebugEnabled()) {
			log.debug("EventCollection(): destSystemId: " + destSystemId
					+ " lastEventSeqNo: " + lastEventSeqNo);
		}

		setEvents(events);
		setEventSeqNos(eventSeqNos);
		// A null id throws IllegalArgumentException here, so no instance is ever built without a
		// destination id.
		setDestinationAgentId(destSystemId);
		this.lastEventSeqNo = lastEventSeqNo;
	}

	/********************* Accessors **********************/

	public long getLastEventSeqNo() {
		return lastEventSeqNo;
	}

	/**
	 * Returns a copy, so callers cannot change the stored numbers; null becomes an empty array, as
	 * after reading from an older sender.
	 */
	public long[] getEventSeqNos() {
		
		long[] retVal = null;
		
		if(null == eventSeqNos) {
			retVal = new long[0];
		}
		else {
			retVal = new long[this.eventSeqNos.length];
			System.arraycopy(this.eventSeqNos, 0, retVal, 0, this.eventSeqNos.length);
		}
		
		return retVal;
	}

	void setEventSeqNos(long[] eventSeqNos) {
		
		if(null == eventSeqNos) {
			this.eventSeqNos = new long[0];
		}
		else {
			this.eventSeqNos = new long[eventSeqNos.length];
			System.arraycopy(eventSeqNos, 0, this.eventSeqNos, 0, eventSeqNos.length);			
		}
	}

	public String getDestinationAgentId() {
		return destSystemId;
	}

	private void setDestinationAgentId(String destAgentId) {
		if (null == destAgentId) {
			throw new IllegalArgumentException(
					"Destination agent system Id cannot be null");
		}
		this.destSystemId = destAgentId;
	}

	/**
	 * Only the array is copied; the Notification objects inside it are shared with this
	 * collection.
	 */
	public Notification[] getEvents() {

		Notification[] retVal = null;

		if (null == events) {
			retVal = new Notification[0];
		} else {
			retVal = new Notification[events.length];
			System.arraycopy(events, 0, retVal, 0, events.length);
		}

		return retVal;
	}

	/**
	 * Counts every slot, including error placeholders created during deserialization.
	 */
	public int size() {
		
		int length = 0;
		if(null != events) {
			length = events.length;
		}
		return length;
	}
	
	private void setEvents(Notification[] events) {

		if (null == events) {
			this.events = new Notification[0];
		} else {
			this.events = events;
		}
	}
	
	private void readObject(ObjectInputStream in) throws IOException, 
		ClassNotFoundException {
	
		// The read order must match writeObject exactly: UTF id, long, int count, then the
		// per-event records and the optional trailer.
		destSystemId = in.readUTF();
		
		if (log.isTraceEnabled()) {
			log.trace("EventCollection.readObject: Read destination agent Id: "
					+ destSystemId);
		}
		
		this.lastEventSeqNo = in.readLong();
		if (log.isTraceEnabled()) {
			log.trace("EventCollection.readObject: Read last sequence number: "
					+ this.lastEventSeqNo);
		}
		
		int numEvents = in.readInt();
		
		if (log.isTraceEnabled()) {
			log.trace("EventCollection.readObject: Read number of events: "
					+ numEvents);
		}
		// A negative count from the stream throws NegativeArraySizeException here.
		events = new Notification[numEvents];

		for(int i = 0; i < numEvents; ++i) {
			
            // The sequence number and timestamp sit outside the event bytes, so a placeholder can
            // still carry them when the event itself cannot be restored.
            long eventSeqNo = in.readLong();
            
            if (log.isTraceEnabled()) {
    			log.trace("EventCollection.readObject: event #: "+ i
    					+ " seqNo: " + eventSeqNo);
    		}

            long eventTS = in.readLong();
            
            if (log.isTraceEnabled()) {
    			log.trace("EventCollection.readObject: event #: "+ i
    					+ " TS: " + eventTS);
    		}
            
			// Do we have an event to deserialize?
			byte[] buf = (byte[]) in.readObject();

			if (log.isTraceEnabled()) {
				log.trace("EventCollection.readObject(): bytes.length: "
						+ (null == buf ? -1 : buf.length));
			}

			if (null != buf) {

				ByteArrayInputStream byteIn = new ByteArrayInputStream(buf);
				// Each event gets its own stream, so a missing or incompatible class only affects
				// that one slot.
				ObjectInputStream objIn = new ObjectInputStream(byteIn);
				
				try {
					events[i] = (Notification) objIn.readObject();
					
					if (log.isTraceEnabled()) {
						log.trace("Read Notification #: "+ i + " of type: "
								+ (events[i]==null ? "null" : events[i].getClass().getName()));
					}
				} catch (InvalidClassException e) {
					
					if (log.isDebugEnabled()) {
						log.debug("InvalidClassException reading event #: " + i, e);
					}
					
					// The raw bytes are kept in the placeholder so the event can be examined
					// later.
					events[i] = new EventDeserializationErrorNotification(
							this.destSystemId, eventSeqNo, eventTS, buf);
				} catch (ClassNotFoundException e) {

					if (log.isDebugEnabled()) {
						log.debug("ClassNotFoundException reading event #:" + i, e);
					}
					
					events[i] = new EventDeserializationErrorNotification(
							this.destSystemId, eventSeqNo, eventTS, buf);
				}

			} else {			
				if (log.isDebugEnabled()) {
					log.debug("Null Object reading event #: "+i);
				}
				// A null byte array also yields a placeholder, with no bytes.
				events[i] = new EventDeserializationErrorNotification(
						this.destSystemId, eventSeqNo, eventTS, null);
			}
		}		
		// Trailing information:
		int agentVer = -1;
		try { // In case we aren't handed this (older senders)
			// Streams from older senders end after the events; the IOException from readInt is
			// ignored and agentVer stays -1, leaving eventSeqNos null.
			agentVer = in.readInt();
			} catch(IOException ioe) {}
		
		// The sequence-number array is read only when the sender's version is at least
		// AGENT_VERSION_V2R2.
		if(agentVer != -1 && agentVer >= MgmtConst.AGENT_VERSION_V2R2) {
			// Event sequence numbers are sent from agent version 3 on
			int numSeqNos = in.readInt();
			this.eventSeqNos = new long[numSeqNos];
			for(int i = 0; i < numSeqNos; ++i) {
				this.eventSeqNos[i] = in.readLong();
			}
		} 
	}

	private void writeObject(ObjectOutputStream out) throws IOException,
			ClassNotFoundException {

		if (log.isTraceEnabled()) {
			log.trace("EventCollection.writeObject(): destSystemId: "
					+ destSystemId);
		}

		// writeUTF needs a non-null string, which the constructor guarantees.
		out.writeUTF(destSystemId);

		if (log.isTraceEnabled()) {
			log.trace("EventCollection.writeObject(): lastEventSeqNo: "
					+ lastEventSeqNo);
		}

		out.writeLong(this.lastEventSeqNo);

		if (log.isTraceEnabled()) {
			log.trace("EventCollection.writeObject(): # events: "
					+ (null == events ? -1 : events.length));
		}

		// events is never null after construction, so reading length is safe.
		out.writeInt(events.length);
		
		for(int i = 0; i < events.length; ++i) {
			
            if (log.isTraceEnabled()) {
    			log.trace("EventCollection.writeObject: event #: "+ i
    					+ " seqNo: " + events[i].getSequenceNumber());
    		}
			
            // The notification's own sequence number and timestamp are written here, not the
            // values in eventSeqNos.
            out.writeLong(events[i].getSequenceNumber());
            
            if (log.isTraceEnabled()) {
    			log.trace("EventCollection.writeObject: event #: "+ i
    					+ " TS: " + events[i].getTimeStamp());
    		}
			
			out.writeLong(events[i].getTimeStamp());
			
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream objOut = new ObjectOutputStream(byteOut);

			// Serialize the event into its own byte array:
			objOut.writeObject(events[i]);
			// Closing flushes objOut so that toByteArray returns the complete serialized event.
			objOut.close();

			byte[] objArray = byteOut.toByteArray();

			if (log.isTraceEnabled()) {
				log.trace("EventCollection.writeObject: event #: "+i
						+ " bytes.length: " + objArray.length);
			}

			// Writing the bytes as one object lets the reader get them back whole even if the
			// event's class is missing on its side.
			out.writeObject(objArray);
		}
		// Trailing information: agent version, then sequence numbers
		out.writeInt(MgmtConst.AGENT_VERSION_CURRENT);
		
		// Don't forget the sequence NOs
		if(eventSeqNos == null) {
			// Writing a zero count keeps the trailer readable when there are no sequence numbers.
			out.writeInt(0);
		} 
		else {
			out.writeInt(eventSeqNos.length);
			for(int i = 0; i < eventSeqNos.length; ++i) {
				
				 out.writeLong(eventSeqNos[i]);
			}			
		}
	}
}
