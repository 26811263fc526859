/*
 * One callback to append log text for a device, with a debug flag.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui;

public interface W3POSDeviceSimulatorInterface {
	public void appendLog(String string, int device, boolean debugMode);
}
