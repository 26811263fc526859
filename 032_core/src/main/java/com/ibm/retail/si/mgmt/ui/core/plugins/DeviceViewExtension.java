package com.ibm.retail.si.mgmt.ui.core.plugins;

/**
 * A plugin showing a device (its notifications); the device id it serves is given by the
 * pattern attribute of its siplugin.xml, "*" for every device.
 */
public abstract class DeviceViewExtension extends DefaultExtension {
    /**
     * "*" serves every device. Null until set.
     */
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }
}
