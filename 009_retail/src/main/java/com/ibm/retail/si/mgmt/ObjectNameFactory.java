package com.ibm.retail.si.mgmt;

import java.util.Hashtable;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class to be used for creating the initial set of MBeanServer 
 * ObjectNames for components.  It is primarily using for creating objects with 
 * the required SIFMBean, DeviceId, and SystemId keys.
 */
public class ObjectNameFactory 
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private static ObjectNameFactory singleton = null;
    private static Log log = LogFactory.getLog(ObjectNameFactory.class);
    
    private String storeId = null;
    private String deviceId = null;
    private String systemId = null;
    
    /**
     * Constructor
     * @param storeId The storeId if a multiple store environment 
     * @param deviceId The deviceId
     * @param systemId The systemId
     */
    public ObjectNameFactory(String deviceId, String systemId, String storeId)
    {
        this.deviceId = deviceId;
        this.systemId = systemId;
        this.storeId = storeId;
    }
    
    /**
     * Creates a new ObjectName for a proxy MBean based on the original 
     * ObjectName modified with additional SIF specific key/value pairs.
     * @param objName The initial ObjectName
     * @param devInfo The remote device information
     * @return ObjectName The proxy ObjectName
     * @throws MalformedObjectNameException
     */
    public ObjectName createProxyObjectName(ObjectName objName, MgmtDeviceInfo devInfo)
        throws MalformedObjectNameException
    {
        Hashtable nameProps = objName.getKeyPropertyList();
        // getKeyPropertyList returns a fresh Hashtable, so the puts below do not change objName; a
        // key already present in objName is overwritten.
        nameProps.put("SIFMBean", Boolean.TRUE.toString());
        // StoreId comes from this factory, while DeviceId and SystemId come from the remote
        // device; a null StoreId is skipped, while a null DeviceId or SystemId makes
        // Hashtable.put throw NullPointerException.
        if(storeId != null)
            nameProps.put("StoreId", storeId);
        nameProps.put("DeviceId", devInfo.getDeviceId());
        nameProps.put("SystemId", devInfo.getSystemId());
        // The original domain is discarded and every proxy name goes under the fixed "maproxy"
        // domain.
        return new ObjectName("maproxy", nameProps);
    }
    
    /**
     * Creates a new ObjectName based on the original ObjectName modified with 
     * additional SIF specific key/value pairs.  This method will also assign 
     * the SIFType key/value if neither a CIMClass or SIFType is already 
     * present and the Id key/value is available to make use of.
     * @param objName The initial ObjectName
     * @param component The SIF organization Component
     * @param devMajor The SIF functional Major version
     * @param devMinor The SIF functional Minor version
     * @return ObjectName A new ObjectName
     * @throws MalformedObjectNameException
     */
    public ObjectName createObjectName(ObjectName objName, String component, String devMajor, String devMinor)
        throws MalformedObjectNameException
    {
        // The caller's ObjectName is left untouched; SIFMBean, DeviceId and SystemId always
        // replace any values already in objName.
        Hashtable nameProps = objName.getKeyPropertyList();
        nameProps.put("SIFMBean", Boolean.TRUE.toString());
        // A factory built with a null deviceId or systemId makes this put throw
        // NullPointerException.
        nameProps.put("DeviceId", this.deviceId);
        nameProps.put("SystemId", this.systemId);
        
        // Null optional values are skipped rather than put, since Hashtable rejects null values;
        // an existing key of the same name is then kept from objName.
        if(component != null)
            nameProps.put("SIFComponent", component); //KEY:SIFComponent-ADD
        if(devMajor != null)
            nameProps.put("DevMajorVer", devMajor); //KEY:DevMajorVer-ADD
        if(devMinor != null)
            nameProps.put("DevMinorVer", devMinor); //KEY:DevMinorVer-ADD
        
        // An existing CIMClass or SIFType wins; SIFType is only derived when neither key is set.
        if(!nameProps.containsKey("CIMClass") && !(nameProps.containsKey("SIFType"))){
        	
        	String id = objName.getKeyProperty("Id");
        	// Without an Id key no SIFType is added, and the name is still built from the
        	// remaining keys.
        	if (id != null){
        		nameProps.put("SIFType", id);
        	}
        }
        return new ObjectName(objName.getDomain(), nameProps);
    }
    /**
     * Creates a new ObjectName based on the original ObjectName modified with 
     * additional SIF specific key/value pairs.  This method will add the 
     * required Id value to the ObjectName and also assign the SIFType with 
     * the same input value if neither a CIMClass or SIFType is already 
     * present.  A MalformedObjectNameException will be thrown if the Id parameter is null
     * @param objName The initial ObjectName
     * @param id The required SIF Id
     * @param component The SIF organization Component
     * @param devMajor The SIF functional Major version
     * @param devMinor The SIF functional Minor version
     * @return ObjectName A new ObjectName
     * @throws MalformedObjectNameException
     */
    public ObjectName createObjectName(ObjectName objName, String id, String component, String devMajor, String devMinor)
    	throws MalformedObjectNameException
    {
        // Checked first so a null id fails with a clear message instead of a NullPointerException
        // from Hashtable.put.
        if(id == null)
            throw new MalformedObjectNameException("Required Id value cannot be null");
    	Hashtable nameProps = objName.getKeyPropertyList();
        nameProps.put("SIFMBean", Boolean.TRUE.toString());
        nameProps.put("DeviceId", this.deviceId);
        nameProps.put("SystemId", this.systemId);
        // The id argument replaces any Id key already in objName, and the derived SIFType below
        // uses this value.
        nameProps.put("Id", id);
        
        if(component != null)
            nameProps.put("SIFComponent", component); //KEY:SIFComponent-ADD
        if(devMajor != null)
            nameProps.put("DevMajorVer", devMajor); //KEY:DevMajorVer-ADD
        if(devMinor != null)
            nameProps.put("DevMinorVer", devMinor); //KEY:DevMinorVer-ADD
        
        // Example: Id=Printer with no CIMClass or SIFType gives SIFType=Printer; with CIMClass
        // present no SIFType is added.
        if(!nameProps.containsKey("CIMClass") && !(nameProps.containsKey("SIFType"))){
        	nameProps.put("SIFType", id);
        }
        return new ObjectName(objName.getDomain(), nameProps);
    	
    }
    
    
    /**
     * Creates a new ObjectName based on the original ObjectName modified with 
     * additional SIF specific key/value pairs.  The input ObjectName must 
     * already contain the Id and SIFComponent key/values.  The SIFType is 
     * assigned from the Id if neither a CIMClass or SIFType is already present.
     * @param objName The initial ObjectName
     * @return ObjectName A new ObjectName, or null if objName is null
     * @throws MalformedObjectNameException
     */
    public ObjectName createObjectName(ObjectName objName)
        throws MalformedObjectNameException
    {
        // A null input yields null rather than an exception, unlike a missing Id or SIFComponent
        // key.
        if(objName == null)
            return null;
        
        String id = objName.getKeyProperty("Id");
        String component = objName.getKeyProperty("SIFComponent");
        // Both keys are required up front, so any name this method returns carries Id and
        // SIFComponent.
        if(id == null)
            throw new MalformedObjectNameException("Required ObjectName key: Id cannot be null");
        if(component == null)
            throw new MalformedObjectNameException("Required ObjectName key: SIFComponent cannot be null");

        Hashtable nameProps = objName.getKeyPropertyList();
        nameProps.put("SIFMBean", Boolean.TRUE.toString());
        nameProps.put("DeviceId", this.deviceId);
        nameProps.put("SystemId", this.systemId);

        if(!nameProps.containsKey("CIMClass") && !(nameProps.containsKey("SIFType"))){
        	nameProps.put("SIFType", id);
        }
        return new ObjectName(objName.getDomain(), nameProps);
    }
    
    /**
     * Creates a new ObjectName in the given domain with additional SIF specific 
     * key/value pairs.  The SIFMBean key/value is automatically added and the 
     * SIFType is assigned from the Id.  An exception is thrown if the Id is 
     * null or the domain is not valid for an ObjectName.
     * @param domain The domain
     * @param id The required SIF Id
     * @param component The SIF organization Component
     * @param devMajor The SIF functional Major version
     * @param devMinor The SIF functional Minor version
     * @return ObjectName
     * @throws MalformedObjectNameException
     */
    public ObjectName createObjectName(String domain, String id, String component, String devMajor, String devMinor)
        throws MalformedObjectNameException
    {
        // The starting name already needs one key to be a valid ObjectName, so SIFMBean is seeded
        // here and simply re-put by the delegate.
        return createObjectName(new ObjectName(domain, "SIFMBean", Boolean.TRUE.toString()), 
                                id, component, devMajor, devMinor); 
    }
    
    /**
     * Initializes a singleton version of this class which can be used anytime.
     * @param deviceId
     * @param systemId
     * @param storeId
     */
    public static void initialize(String deviceId, String systemId, String storeId)
    {
        // The message is built only when debug is enabled, avoiding the string work otherwise.
        if(log.isDebugEnabled()){
            StringBuffer msg = new StringBuffer("Initializing ObjectNameFactory with the following values: ");
            msg.append("\ndeviceId=").append(deviceId);
            msg.append("\nsystemId=").append(systemId);
            msg.append("\nstoreId=").append(storeId);
            log.debug(msg.toString());
        }        
        // Each call replaces the previous instance; callers already holding the old factory keep
        // its values. The field is not synchronized.
        singleton = new ObjectNameFactory(deviceId, systemId, storeId);
    }
    
    /**
     * Gets the singleton instance 
     * @return Returns the instance
     * @throws MgmtException
     */
    public static ObjectNameFactory getInstance()
        throws MgmtException
    {
        // initialize must run before any getInstance call.
        if(singleton == null)
            throw new MgmtException("ObjectNameFactory not initialized");
        return singleton;
    }
}
