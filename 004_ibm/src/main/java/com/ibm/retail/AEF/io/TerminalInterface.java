package com.ibm.retail.AEF.io;

import com.ibm.OS4690.DeviceManagerInterface;

/**
 * Interface Object for AEF communications on one AEF I/O Controller
 * as they pertain to one terminal.
 */
public interface TerminalInterface {
	
	/**
	 * Registry used to look up JPOS services and the terminal ID for this terminal.
	 */
	public DeviceRegistry getDeviceRegistry();
	/**
	 * Device manager for this terminal.
	 */
	public DeviceManagerInterface getDeviceManager();
}
