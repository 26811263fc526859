package com.ibm.OS4690.jiop;

import java.util.EventListener;

/**
 * The listener interface for receiving SystemBusy events.
 */
public interface SystemBusyListener extends EventListener
{
	/**
	 * Called with a system busy event.
	 * 
	 * @param event	The <code>SystemBusyEvent</code> describing the system busy event.
	 */
	public void systemBusy( SystemBusyEvent event);
}
