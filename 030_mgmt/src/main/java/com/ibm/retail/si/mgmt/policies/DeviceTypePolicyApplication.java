package com.ibm.retail.si.mgmt.policies;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>DeviceTypePolicyApplication</code> identifies devices by device
 * type, role and model number for the application of an SI Management 
 * policy.
 * 
 */
public class DeviceTypePolicyApplication 
    implements PolicyApplication, Serializable, XMLFormattable
{
    /**
     * The logger
     */
    private static Log log = LogFactory.getLog(DeviceTypePolicyApplication.class);

    /**
     * The static IBM Copyright notice attribute.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The serial version UID
     */
    static final long serialVersionUID = 3094421539440376606L;
    
    /**
     * The value used to indicate a <i>wild card</i> in a field.
     */
    public static final String WILD_CARD = "*";

    /**
     * The device type
     */
    protected int deviceType = 0;
    
    /**
     * The role of the device
     */
    protected String role = DeviceTypePolicyApplication.WILD_CARD;
    
    /**
     * The model number of the device
     */
    protected String modelNumber = DeviceTypePolicyApplication.WILD_CARD;
    
    /**
     * Creates a new instance initialized with the specified device type, role 
     * and model number.
     * 
     * @param deviceType  The device type.
     * @param role  The device role.
     * @param modelNumber  The model number of the device.
     * @throws IllegalArgumentException if <code>deviceType</code> is an unknown 
     * device type.
     */
    public DeviceTypePolicyApplication(int deviceType, String role, String modelNumber)
    {
        // The type is validated first, so an unknown type throws before role or model are set;
        // null role or model become the wild card.
        setDeviceType(deviceType);
        setRole(role);
        setModelNumber(modelNumber);
    }

    /**
     * Returns <code>PolicyApplication.APP_TYPE_DEV_TYPE</code>.
     * 
     * @return The value of the <code>APP_TYPE_DEV_TYPE</code> constant in 
     * <code>PolicyApplication</code>.
     */
    public String getApplicationType()
    {
        return PolicyApplication.APP_TYPE_DEV_TYPE;
    }

    /**
     * Returns an array containing the information of devices specified by the 
     * device type, role and model number in this application.
     * 
     * @param remoteServerPool  the remote server pool to use in determining 
     * device information.  
     * @return array of <code>MgmtDeviceInfo</code> objects
     * @see com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean 
     */
    public MgmtDeviceInfo[] getApplicableDevices
        (RemoteServerPoolMBean remoteServerPool)
    {
        List devices = new LinkedList();
        MgmtDeviceInfo[] devs = null;
        
        // a device type of -1 selects devices of every type
        if (this.deviceType == -1)
            devs = remoteServerPool.getAllDevInfo();
        else
            devs = remoteServerPool.getDevInfoByType(new Integer(this.deviceType));
        
        //
        // Add the devices to our local list
        //
        for (int i = 0; i < devs.length; i++)
            devices.add(devs[i]);
        
        //
        // Check for a role and model number and remove devices which do not 
        // match
        //
        if (devices.size() > 0 && !(WILD_CARD.equals(this.role)
            && WILD_CARD.equals(this.modelNumber)))
        {
            // A wild card role with a specific model skips all filtering, because models are
            // looked up per role and a wild card role has none to query; such an application
            // matches every device of the type.
            if (!(WILD_CARD.equals(role) && !WILD_CARD.equals(modelNumber)))
            {
                ListIterator listIter = devices.listIterator();
                while (listIter.hasNext())
                {
                    MgmtDeviceInfo next = (MgmtDeviceInfo) listIter.next();
                    
                    try
                    {
                        boolean matches = false;
                        
                        // A device is kept only if one of the roles reported for its system equals
                        // this role exactly.
                        if (!WILD_CARD.equals(this.role))
                        {
                            String[] roles = remoteServerPool.getRoles(next.getSystemId());
                            for (int i = 0; i < roles.length; i++)
                            {
                                if (this.role.equals(roles[i]))
                                {
                                    matches = true;
                                    break;
                                }
                            }
                        }
                        else
                            matches = true;
                        
                        if (!matches)
                        {
                            listIter.remove();
                            continue;
                        }
                        
                        // The role check is done before the model check because models are
                        // requested for the role that has just matched.
                        matches = false;
                        if (!WILD_CARD.equals(this.modelNumber))
                        {
                            // Only the models listed under this role on the device's system are
                            // compared.
                            String[] models = remoteServerPool.getModels
                                (next.getSystemId(), this.role);
                            for (int i = 0; i < models.length; i++)
                            {
                                if (this.modelNumber.equals(models[i]))
                                {
                                    matches = true;
                                    break;
                                }
                            }
                        }
                        else
                            matches = true;
                        
                        if (!matches)
                            listIter.remove();
                    }
                    catch (MgmtException e)
                    {
                        // When a role or model lookup fails, the device is logged and kept rather
                        // than removed, so a pool error widens the result.
                        if (log.isErrorEnabled())
                            log.error("Caught MgmtException", e);
                    }
                }
            }
        }
        
        return (MgmtDeviceInfo[]) devices.toArray(new MgmtDeviceInfo[0]);
    }
    
    /**
     * Returns the device type.
     * 
     * @return The device type.
     */
    public int getDeviceType()
    {
        return this.deviceType;
    }
    
    /**
     * Sets the device type.
     * 
     * @param deviceType  The device type.
     * @throws IllegalArgumentException if <code>deviceType</code> is not a 
     * valid device type.
     */
    public void setDeviceType(int deviceType)
    {
        // This checks only that MgmtUtils accepts the value; the -1 branch in getApplicableDevices
        // assumes -1 passes this check.
        if (MgmtUtils.isValidDeviceType(deviceType))
            this.deviceType = deviceType;
        else
        {
            throw new IllegalArgumentException("Unknown device type: " 
                + deviceType);
        }
    }
    
    /**
     * Returns the model number of the device.
     * 
     * @return The model number
     */
    public String getModelNumber()
    {
        return this.modelNumber;
    }
    
    /**
     * Sets the model number of the device.
     * 
     * @param modelNumber The model number to set, or <code>null</code> for
     * the wild card.
     */
    public void setModelNumber(String modelNumber)
    {
        // Null maps to the wild card, so modelNumber is never null after construction or a set
        // call.
        if (modelNumber != null)
            this.modelNumber = modelNumber;
        else
            this.modelNumber = DeviceTypePolicyApplication.WILD_CARD;
    }
    
    /**
     * Returns the role of the device.
     * 
     * @return The role of the device.
     */
    public String getRole()
    {
        return this.role;
    }
    
    /**
     * Sets the role of the device.
     * 
     * @param role The role to set.
     */
    public void setRole(String role)
    {
        // Null maps to the wild card, so role is never null after construction or a set call.
        if (role != null)
            this.role = role;
        else
            this.role = DeviceTypePolicyApplication.WILD_CARD;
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
     * @param s Ignored
     * @return The XML representation of this object.
     */
    public String toXML(int numberOfTabs, String s)
    {
        StringBuffer buf = new StringBuffer();

        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<DeviceTypePolicyApplication");
        // The type is written by name, not by number, so the XML does not hold the raw int.
        buf.append(" deviceType=\"")
            .append(MgmtUtils.getDeviceTypeName(this.deviceType))
            .append("\"");
        buf.append(" role=\"").append(this.role).append("\"");
        buf.append(" modelNumber=\"").append(this.modelNumber).append("\"");        
        buf.append("/>");

        return buf.toString();
    }
    
    /**
     * Indicates whether the specified object is the same as this object. For
     * two objects to be the same their model numbers, roles and device types 
     * must all be equal.
     * 
     * @return <code>true</code> if the specified object is the same as this
     * object, otherwise <code>false</code>.
     */
    public boolean equals(Object o)
    {
        boolean returnVal = false;
    
        if (o != null && o instanceof DeviceTypePolicyApplication)
        {
            DeviceTypePolicyApplication other = (DeviceTypePolicyApplication) o;
            
            // The null branches cannot be reached through the setters, which replace null with the
            // wild card.
            returnVal = this.deviceType == other.getDeviceType()
                && (this.modelNumber == null ? 
                    other.getModelNumber() == null :
                    this.modelNumber.equals(other.getModelNumber()))
                && (this.role == null ? 
                    other.getRole() == null :
                    this.role.equals(other.getRole()));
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
        // Example: type 2, with role and model both "*" (hash 42), gives ((1*19+2)*19+42)*19+42 =
        // 8421.
        hash = hash * 19 + this.deviceType;
        hash = hash * 19 + (getRole() == null ? 0 : getRole().hashCode());
        hash = hash * 19 + (getModelNumber() == null ? 0 : getModelNumber().hashCode());

        return hash;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.policies.PolicyApplication#deepCopy()
     */
    public PolicyApplication deepCopy()
    {
        return new DeviceTypePolicyApplication
            (this.getDeviceType(), this.getRole(), this.getModelNumber());
    }
}
