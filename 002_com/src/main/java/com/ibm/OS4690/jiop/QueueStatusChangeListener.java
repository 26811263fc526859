package com.ibm.OS4690.jiop;

import java.util.EventListener;

/** Queue Status change listener */
public interface QueueStatusChangeListener extends EventListener {
	/** Called when the status of the queue changes (i.e. the
	  * queue gets locked or unlocked).
	  * @param event the status change event.
	  */
	void queueStatusChange(QueueStatusChangeEvent event);
}
