package com.ibm.retail.si.mgmt.policies;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;

/**
 * The <code>DevicePolicyApplication</code> identifies a single device ID for
 * the application of an SI Management policy.
 *
 */
public class DevicePolicyApplication 
    implements PolicyApplication, Serializable, XMLFormattable
{
    /**
     * The static IBM Copyright notice attribute.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The serial version UID
     */
    static final long serialVersionUID = 8006389974925246302L;
    

    /**
     * The device ID
     */
    protected String deviceId = null;
    
    /**
     * Creates a new instance, initiated with the specified device ID.  The 
     * <code>deviceId</code> cannot be <code>null</code>.
     * 
     * @param deviceId  The device ID.
     * @throws IllegalArgumentException if <code>deviceId</code> is
     * <code>null</code>.
     */
    public DevicePolicyApplication(String deviceId)
    {
        // The constructor rejects null, but setDeviceId does not, so a null ID can still reach
        // equals, hashCode and toXML through the setter.
        if (deviceId == null)
            throw new IllegalArgumentException("Device ID cannot be null");

        this.deviceId = deviceId;
    }

    /**
     * Returns <code>PolicyApplication.APP_TYPE_DEV_LIST</code>.
     * 
     * @return The value of the <code>APP_TYPE_DEV_LIST</code> constant in 
     * <code>PolicyApplication</code>.
     */
    public String getApplicationType()
    {
        return PolicyApplication.APP_TYPE_DEV_LIST;
    }

    /**
     * Returns an array containing the information of the device specified in 
     * this application.
     * 
     * @param remoteServerPool  The server pool to use in determining device 
     * information.  
     * @return An array of containing the information of the device identified
     * by this application.
     */
    public MgmtDeviceInfo[] getApplicableDevices
        (RemoteServerPoolMBean remoteServerPool)
    {
        // The lookup is delegated entirely to the pool; the result array comes back as the pool
        // returns it.
        return remoteServerPool.getDevInfoByDevice(this.deviceId);
    }
   
    /**
     * Returns the device ID used by this <code>DevicePolicyApplication</code>.
     * 
     * @return The device ID used by this <code>DevicePolicyApplication</code>.
     */
    public String getDeviceId()
    {
        return this.deviceId;
    }
    
    /**
     * Sets the device ID to be used by this
     * <code>DevicePolicyApplication</code>.
     * 
     * @param deviceId  The device ID, or <code>null</code>.
     */
    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    /**
     * Indicates whether the specified object is the same as this object. For
     * two objects to be the same their device IDs must be equal.
     * 
     * @return <code>true</code> if the specified object is the same as this
     * object, otherwise <code>false</code>.
     */
    public boolean equals(Object o)
    {
        boolean returnVal = false;
        
        if (o != null && o instanceof DevicePolicyApplication)
        {
            DevicePolicyApplication other = (DevicePolicyApplication) o;
            // Two instances whose IDs are both null compare equal, which keeps equals consistent
            // with hashCode below.
            if (this.deviceId == null)
                returnVal = other.getDeviceId() == null;
            else
                returnVal = this.deviceId.equals(other.getDeviceId());
        }   

        return returnVal;
    }
    
    /**
     * Returns a hash code for this object.
     * 
     * @return A hash code for this object.
     */
    public int hashCode()
    {
        int hash = 1;
        // A null ID contributes 0, so with a null ID the hash is 19; otherwise it is 19 plus the
        // ID's hash code.
        hash = hash * 19 + (getDeviceId() == null ? 0 : getDeviceId().hashCode());
        
        return hash;
    }

    /**
     * Returns a <code>String</code> representation of this object.
     * 
     * @return The XML <code>String</code> representation of this object.
     */
    public String toString()
    {
        return toXML(0, null);
    }

    /**
     * Returns an XML representation of this object. The returned string is 
     * indented by the number of tabs specified by the <code>numberOfTabs</code>
     * parameter.
     *
     * @param numberOfTabs  The number of tab characters to prepend to the 
     * output.
     * @param s  Ignored
     * @return The XML representation of this object.
     */
    public String toXML(int numberOfTabs, String s)
    {
        StringBuffer buf = new StringBuffer();

        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<DevicePolicyApplication");
        // The ID is appended without escaping, and a null ID is written as the text null.
        buf.append(" deviceId=\"").append(this.deviceId).append("\"");
        buf.append("/>");

        return buf.toString();

    }
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.policies.PolicyApplication#deepCopy()
     */
    public PolicyApplication deepCopy()
    {
        // A copy needs only a new instance because the only state is an immutable String; it
        // throws if the ID was set to null through the setter.
        return new DevicePolicyApplication(this.getDeviceId());
    }
    
}
