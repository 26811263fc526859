/*
 * Callback interface for appending log text at a given level and reporting the currently selected
 * device ID.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener;

public interface ActivityLogListener {
	void appendLog(String text, int level, boolean log);

	String getSelectedDeviceID();
}
