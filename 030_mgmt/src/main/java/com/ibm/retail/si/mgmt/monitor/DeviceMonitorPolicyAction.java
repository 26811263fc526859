/*
 * Binds a MonitorPolicy to one device, named by a non-null string id that serves as the target
 * identifier. The superclass constructor rejects a null policy, and this constructor rejects a
 * null device id. Then init() derives the action id from hashCode. equals and hashCode both
 * combine the policy with the device id.
 */
package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Implementation of MonitorPolicyAction which uses a deviceId
 * as the targetIdentifier
 * @see MonitorPolicyAction
 */
public class DeviceMonitorPolicyAction extends MonitorPolicyAction
{
	/**  Copyright notice */
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    static final long serialVersionUID = -3527303295059860436L;
    
    /**
     * Constructor
     * @see MonitorPolicyAction
     */
    public DeviceMonitorPolicyAction(MonitorPolicy policy, String deviceId)
    {
        super(policy);
        if(deviceId == null)
            throw new IllegalArgumentException("The supplied Device Id cannot be null");
        this.deviceId = deviceId;
        // Must run after deviceId is assigned, because init() calls hashCode, which reads
        // getTargetIdentifier().
        init();
    }
    
    public Object getTargetIdentifier()
    {
        return this.deviceId;
    }


    // override object's equals
    public boolean equals(Object o)
    {
        if(o != null && o instanceof DeviceMonitorPolicyAction)
        {
            DeviceMonitorPolicyAction other = (DeviceMonitorPolicyAction) o;
            // Both getters are dereferenced here without null checks; the constructors reject a
            // null policy and a null id.
            return this.getPolicy().equals(other.getPolicy()) &&
                this.getTargetIdentifier().equals(other.getTargetIdentifier());
        }
        return false;
    }
    
    // override object.hashCode
    public int hashCode()
    {
        String temp = "";
        
        //handle null policy occurrence for standalone actions
        MonitorPolicy pol = this.getPolicy();
        // The policy's text form is used, not its hashCode, and the device id's hash follows it,
        // with dashes as separators.
        temp += (pol == null) ? "null" : pol.toString();
        temp += "-";
        
        Object id = this.getTargetIdentifier();
        temp += (id == null) ? "null" : id.hashCode() + "";
        temp += "-";
        
        return temp.hashCode();
    }

    /* private members */ 
    private String deviceId = null;
    

}
