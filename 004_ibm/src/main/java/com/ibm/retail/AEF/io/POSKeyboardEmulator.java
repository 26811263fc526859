/*
 * Acts as a JavaPOS POS keyboard service that needs no real hardware. Instances come only from the
 * static newInstance factory, because the constructor is private and ignores both of its
 * arguments. The getters and setters for autoDisable, dataEventEnabled and eventTypes only store
 * and return plain fields. The key data, the key event type and the key-up capability are fixed
 * values, and checkHealth and clearInput do nothing.
 */
package com.ibm.retail.AEF.io;

import jpos.JposException;
import jpos.POSKeyboardConst;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.EventCallbacks;
import jpos.services.POSKeyboardService14;

class POSKeyboardEmulator extends DeviceEmulator implements POSKeyboardService14 {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final boolean UNIT_TEST = false;

	
	private boolean autoDisable = false;
	private boolean dataEventEnabled = false;
	/**
	 * Defaults to reporting key-down events only.
	 */
	private int eventTypes = POSKeyboardConst.KBD_ET_DOWN;
	/**
	 * Nothing in this class changes it, so getDataCount always returns 0.
	 */
	private int dataCount = 0;
	private String logicalName = null;
	private EventCallbacks eventCallBacks = null;

	// Used in getPhysicalDeviceDescription and getPhysicalDeviceName
	private String physicalDeviceDescription = "Keyboard Emulator";
	private String physicalDeviceName = "POSKeyboardEmulator";

	// Factory method
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
			throws JposException {
		POSKeyboardEmulator newKeyboard = new POSKeyboardEmulator(logicalDeviceName,
				jposEntry);
		return newKeyboard;
	}

	private POSKeyboardEmulator(String logicalDeviceName, JposEntry jposEntry)
			throws JposException {
	}

	/**
	 * Only records the logical name and the callbacks; it does no other setup and makes no claim
	 * on a device.
	 */
	public void open(String logicalDeviceName, EventCallbacks callbacks) throws JposException {
		this.logicalName = logicalDeviceName;
		this.eventCallBacks = callbacks;
	}

	public String getPhysicalDeviceDescription() throws JposException {
		return physicalDeviceDescription;
	}

	public String getPhysicalDeviceName() throws JposException {
		return physicalDeviceName;
	}

	public void checkHealth(int level) throws JposException {
	}

	/**
	 * Reports that key-up events are not supported, which matches the fixed key-down event type
	 * below.
	 */
	public boolean getCapKeyUp() throws JposException {
		return false;
	}

	public boolean getAutoDisable() throws JposException {
		return autoDisable;
	}

	public void setAutoDisable(boolean flag) throws JposException {
		autoDisable = flag;
	}

	public int getDataCount() throws JposException {
		return dataCount;
	}

	public boolean getDataEventEnabled() throws JposException {
		return dataEventEnabled;
	}

	public void setDataEventEnabled(boolean flag) throws JposException {
		dataEventEnabled = flag;
	}

	public int getEventTypes() throws JposException {
		return eventTypes;
	}

	public void setEventTypes(int types) throws JposException {
		eventTypes = types;
	}

	/**
	 * Always 0; getPOSKeyEventType reports every key as a key-down event.
	 */
	public int getPOSKeyData() throws JposException {
		return 0;
	}

	public int getPOSKeyEventType() throws JposException {
		return POSKeyboardConst.KBD_KET_KEYDOWN;
	}

	public void clearInput() throws JposException {
	}
}
