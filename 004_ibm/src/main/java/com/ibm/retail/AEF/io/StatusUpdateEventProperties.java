package com.ibm.retail.AEF.io;

import java.io.Serializable;

import jpos.events.StatusUpdateEvent;

/**
 * Properties contained in a StatusUpdateEvent; used for serialization.
 */
class StatusUpdateEventProperties implements Serializable {

//----------------------------------------------------------------------
// Properties
//----------------------------------------------------------------------

	private int status;

//----------------------------------------------------------------------
// Constructor
//----------------------------------------------------------------------

	/**
	 * Extracts properties from a StatusUpdateEvent.
	 * @param <code>e</code>
	 */
	StatusUpdateEventProperties (StatusUpdateEvent e) {
		// Only the status code is copied, so the serialized form does not depend on the event's
		// source object being serializable.
		status = e.getStatus();
	}

//----------------------------------------------------------------------
// Public methods
//----------------------------------------------------------------------

	public int getStatus() {
		// Returns the status captured at construction; later changes to the event are not
		// reflected.
		return status;
	}
}
