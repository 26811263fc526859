package com.ibm.retail.si.mgmt.ui.core.notifications;

/**
 * Pairs a numeric device type with its display label; both fields are mutable.
 */
public class DeviceType {

    private int deviceType;
    private String label;
    
    /**
     * No check is made on the values, so a null label is kept as given.
     */
    public DeviceType(int deviceType, String label){
        this.deviceType = deviceType;
        this.label = label;
    }
    
    /**
	 * @return the deviceType
	 */
	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param deviceType
	 *            the deviceType to set
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
    
    
}
