package com.ibm.OS4690.jiop;

import java.util.EventObject;

/** Queue Status Change Event */
public final class QueueStatusChangeEvent extends EventObject {
	/**
	 * Queue lock state at the moment the event was created; it does not change afterwards.
	 */
	private boolean isLocked;
	
	QueueStatusChangeEvent(Object source, boolean isLocked) {
		super(source);
		this.isLocked = isLocked;
	}
	
	/** Find out if the queue is locked */
	public boolean isLocked() {
		return isLocked;
	}
}
