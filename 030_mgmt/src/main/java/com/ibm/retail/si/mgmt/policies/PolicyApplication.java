package com.ibm.retail.si.mgmt.policies;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * The <code>PolicyApplication</code> interface defines the operations available 
 * on objects representing device software upgrade policy application.
 * 
 */
public interface PolicyApplication
{
    /**
     * The static IBM Copyright notice attribute.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The constant to be used as a return value when the 
     * 'getApplicationType' method is invoked on a 
     * <code>DevicePolicyApplication</code> object.
     */
    public static final String APP_TYPE_DEV_LIST = "DEVLIST";

    /**
     * The constant to be used as a return value when the 
     * 'getApplicationType' method is invoked on a 
     * <code>DeviceTypePolicyApplication</code> object.
     */
    public static final String APP_TYPE_DEV_TYPE = "DEVTYPE";
    
    /**
     * An array containing all defined application types.
     */
    public static final String[] APP_TYPES = new String[]
    {
        APP_TYPE_DEV_LIST,
        APP_TYPE_DEV_TYPE
    };
    
    /**
     * Returns the type of this policy application.
     * @return One of the <tt>APP_TYPE_X</tt> constants.
     */
    public String getApplicationType();

    /**
     * Returns an array containing the information of all devices identified
     * by this policy application.
     * 
     * @param remoteServerPool  The server pool to use in determining device 
     * information.  
     * @return An array of containing the information of all devices identified
     * by this policy application.
     */
    public MgmtDeviceInfo[] getApplicableDevices(RemoteServerPoolMBean remoteServerPool);
    
    /**
     * return a deep copy of this instance.
     * @return a deep copy of this instance
     */
    public PolicyApplication deepCopy ();
}
