/*
 * Describes a data capture policy: an id, a description, a context and a capture timeout, plus two
 * separate application lists, one for trigger applications and one for capture applications. Each
 * list is edited by device or by device type and read back as a PolicyApplicationList.
 * Implementations must be serializable because the interface extends Serializable.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.policies.PolicyApplicationList;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;

public interface DataCapturePolicy extends Serializable {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The trigger methods and the capture methods mirror each other and differ only in which list
     * they change. Device entries are built from an mbean id and a device id; device-type entries
     * from an mbean id, a type, a role and a model number.
     */
    public void addDeviceTriggerApplication(String mbeanId, String deviceId);
    public void removeDeviceTriggerApplication(String mbeanId, String deviceId);
    public void addDeviceTypeTriggerApplication(String mbeanId, int deviceType, String role, String modelNumber);
    public void removeDeviceTypeTriggerApplication(String mbeanId, int deviceType, String role, String modelNumber);
    public void clearTriggerApplications();
    public PolicyApplicationList getTriggerApplications();
    
    public void addDeviceCaptureApplication(String mbeanId, String deviceId);
    public void removeDeviceCaptureApplication(String mbeanId, String deviceId);
    public void addDeviceTypeCaptureApplication(String mbeanId, int deviceType, String role, String modelNumber);
    public void removeDeviceTypeCaptureApplication(String mbeanId, int deviceType, String role, String modelNumber);
    public void clearCaptureApplications();
    public PolicyApplicationList getCaptureApplications();

    public String getPolicyId();
    
    public String getDescription();
    public void setDescription(String string);
 
    public String getContext();

	public int getCaptureTimeout();

} // DataCapturePolicy
