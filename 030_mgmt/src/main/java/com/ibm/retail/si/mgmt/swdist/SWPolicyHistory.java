package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Provides information regarding the existence and state of a <code>SWPolicy</code>.
 *   
 * @see com.ibm.retail.si.mgmt.swdist.SWPolicy SWPolicy
 */
public interface SWPolicyHistory
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Returns the id for the policy who's state is represented by this
     * history.
     */
    public int getPolicyId();
    
    /**
     * Returns the current state of the policy.
     */
    public int getPolicyState();
    
    /**
     * Returns the time this policy history was last updated.
     */
    public long getLastUpdate();
    
    /**
     * Returns the individual device records indicating the result
     * of the action of each device in the policy's application list.
     */
    public DeviceSWPolicyRecord[] getDeviceRecords();
    
    /**
     * Convinience method that allows devices to get the policy
     * record for them selves.
     */
    public DeviceSWPolicyRecord getDeviceRecord(String deviceId);


}
