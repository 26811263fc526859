package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * MonitorPolicyAction class for targeting a MonitorPolicy at
 * a running Agent.  When an action contains this object
 * as the target, it will be used to register the MonitorPolicy with
 * the Agent identified by the system Id.<BR><BR>
 * The targetIdentifier is the system Id of the Agent.
 */
public class AgentMonitorPolicyAction extends MonitorPolicyAction
{
	/**  Copyright notice */
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    static final long serialVersionUID = 6815737171489014299L;
    
    /**
     * Constructor
     * @see MonitorPolicyAction
     */
    public AgentMonitorPolicyAction(MonitorPolicy policy, String systemId)
    {
        // Java requires the super call first. The base constructor rejects a null policy before
        // the system id is checked.
        super(policy);
        if(systemId == null)
            throw new IllegalArgumentException("The supplied System Id cannot be null");
        // The system id must be set before init(), because init() hashes getTargetIdentifier().
        // Calling init() earlier would build the action id from a "null" target.
        this.systemId = systemId;
        init();
    }
    
    /**
     * Overriden method so that the Action could adhere to MonitorPolicyAction 
     * contract. 
     * 
     * It returns the System Id for this agent
     */
    public Object getTargetIdentifier()
    {
        return this.systemId;
    }


    // override object's equals
    public boolean equals(Object o)
    {
        if(o != null && o instanceof AgentMonitorPolicyAction)
        {
            AgentMonitorPolicyAction other = (AgentMonitorPolicyAction) o;
            return this.getPolicy().equals(other.getPolicy()) &&
                this.getTargetIdentifier().equals(other.getTargetIdentifier());
        }
        return false;
    }
    
    // override object.hashCode
    public int hashCode()
    {
        // This hashes the policy's toString() plus the target's hash, for example "<policy
        // text>-12345-". equals() compares the same two parts, so equal actions get the same hash.
        String temp = "";
        
        //handle null policy occurrence for standalone actions
        MonitorPolicy pol = this.getPolicy();
        temp += (pol == null) ? "null" : pol.toString();
        temp += "-";
        
        Object id = this.getTargetIdentifier();
        temp += (id == null) ? "null" : id.hashCode() + "";
        temp += "-";
        
        return temp.hashCode();
    }

    public String toString()
    {
    	StringBuffer buf = new StringBuffer(super.toString());
    	// The system id is appended directly after the base text, with no separator.
    	buf.append("Agent System ID: " + this.systemId);
    	return buf.toString();
    
    }
    
    /* private members */ 
 
    private String systemId = null;
    

}
