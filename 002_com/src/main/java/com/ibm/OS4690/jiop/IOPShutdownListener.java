package com.ibm.OS4690.jiop;

import java.util.EventListener;

/**
 * Interface implemented by applications that would like to receive the shutdown
 * signal in an EventListener- style event.
 *
 */
public interface IOPShutdownListener extends EventListener {
	
	/**
	 * This method is called when JIOP is shutting down.
	 *
	 */
	public void jiopShutdown ();
}
