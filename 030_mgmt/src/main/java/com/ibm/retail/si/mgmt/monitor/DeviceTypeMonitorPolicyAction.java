/*
 * Binds a MonitorPolicy to every device of one type, given as a non-null Integer that serves as
 * the target identifier. The constructor sets the type before calling init(), because the action
 * id is derived from hashCode and that hash reads the type. equality requires an equal policy and
 * an equal type.
 */
package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Implementation of MonitorPolicyAction which uses a device type
 * as the targetIdentifier
 * @see MonitorPolicyAction
 */
public class DeviceTypeMonitorPolicyAction extends MonitorPolicyAction
{
	/**  Copyright notice */
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    static final long serialVersionUID = 3322842349785970666L;
    
    /**
     * Constructor
     * @see MonitorPolicyAction
     */
    public DeviceTypeMonitorPolicyAction(MonitorPolicy policy, Integer deviceType)
    {
        super(policy);
        if(deviceType == null)
            throw new IllegalArgumentException("The supplied device type cannot be null");
        this.deviceType = deviceType;
        // Order matters: init() calls hashCode, which needs deviceType already set.
        init();
    }
    
    public Object getTargetIdentifier()
    {
        return this.deviceType;
    }


    // override object's equals
    public boolean equals(Object o)
    {
        if(o != null && o instanceof DeviceTypeMonitorPolicyAction)
        {
            DeviceTypeMonitorPolicyAction other = (DeviceTypeMonitorPolicyAction) o;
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
        temp += (pol == null) ? "null" : pol.toString();
        temp += "-";
        
        Object id = this.getTargetIdentifier();
        // An Integer's hashCode is its own value, so for device type 5 this step appends "5". The
        // hashed string then reads the policy text followed by "-5-".
        temp += (id == null) ? "null" : id.hashCode() + "";
        temp += "-";
        
        return temp.hashCode();
    }
    
    /* private members */ 
    private Integer deviceType = null;
    
}
