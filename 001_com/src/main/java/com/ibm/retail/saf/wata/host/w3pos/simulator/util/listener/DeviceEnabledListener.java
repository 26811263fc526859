/*
 * Callback interface that receives a boolean device-enabled flag through its single method.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener;

public interface DeviceEnabledListener {
	void notifyDeviceEnabled(boolean isEnabled);
}
