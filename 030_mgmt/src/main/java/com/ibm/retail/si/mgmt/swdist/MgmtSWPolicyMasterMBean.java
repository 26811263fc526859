package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Interface for the mbean that governs a software policy.
 * 
 */
public interface MgmtSWPolicyMasterMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * String that uniquely identifies an instance of this mbean
     */
    public final static String OBJECT_NAME_ID = "MgmtSWPolicyMaster";

    /**
     * String that describes the MBean name as well as global attributes
     */
    public final static String OBJECT_NAME = "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID
            + ",Plugin=SWDIST";

    public void activateSWPolicy(int policyId) throws MgmtException;

    public void terminateSWPolicy(int policyId) throws MgmtException;

    public boolean deleteDeviceRecord(int policyId, String deviceId);

    public boolean reinvokeDevice(int policyId, String deviceId);

    /**
     * Sets the number of times a client attempts its file transfer connections before the
     * policy fails on it; given to each policy as it is activated.
     */
    public void setFailedConnectionThreshold(String threshold);

}
