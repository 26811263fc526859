/*
 * Adds a clear-output command to the applet base, sending a ClearOutput message through the
 * inherited get-command helper and returning its AppletReturn.
 */
package com.ibm.retail.saf.wata.host.w3pos;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;

import msg.o.ClearOutput;

public class OutputDeviceHostApplet extends DeviceHostApplet implements
		BaseAgentListener {

	public OutputDeviceHostApplet() {

		this("OutputDeviceHostApplet");
	}

	public OutputDeviceHostApplet(String appName) {

		super(appName);
	}
	
	public AppletReturn clearOutput() {
		
		return sendGetCommandMessage(new ClearOutput());
	
	}


}
