package com.ibm.retail.si.mgmt.policies;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The <code>PolicyApplicationList</code> object is responsible for maintaining 
 * a list of <code>PolicyApplication</code> objects. Currently only device list
 * and device type applications can be managed by this object.
 * 
 */
public class PolicyApplicationList implements Serializable, XMLFormattable
{
    /**
     * The static IBM Copyright notice attribute.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The serial version UID
     */
    static final long serialVersionUID = 8077444798913604202L;
    
    /**
     * Determines whether the specified application type is a known type.
     * Currently this method returns true if the specified type is either 
     * an <code>APP_TYPE_DEV_LIST</code> or an <code>APP_TYPE_DEV_TYPE</code>.
     * 
     * @param type  The application type.
     * @return <code>true</code> if <code>type</code> is the same string 
     * value as one of the <tt>APP_TYPE_X</tt> constants defined in 
     * <code>PolicyApplication</code>.
     */
    public static boolean isValidApplicationType(String type)
    {
        // A null type is treated as unknown rather than throwing.
        boolean validType = false;
        
        if (type != null)
        {
            for (int i = 0; i < PolicyApplication.APP_TYPES.length; i++)
            {
                if (type.equals(PolicyApplication.APP_TYPES[i]))
                {
                    validType = true;
                    break;
                }
            }
        }
        
        return validType;
    }
    
    /**
     * Returns a new {@link PolicyApplicationList} object which is a 
     * <i>deep copy</i> of the specified <code>sourceList</code>.
     * 
     * @param sourceList  The object to copy.
     * @return A deep copy of the specified object.  If the 
     * <code>sourceList</code> is <code>null</code> then <code>null</code> is
     * returned.
     */
    public static PolicyApplicationList copy(PolicyApplicationList sourceList)
    {
        PolicyApplicationList copy = null;
        
        if (sourceList != null)
        {
            // The source's application type is always null and the constructor ignores it in any
            // case.
            copy = new PolicyApplicationList(sourceList.getApplicationType());
            
            PolicyApplication[] apps = sourceList.getPolicyApplications();
            for (int i = 0; i < apps.length; i++)
            {
                // Each entry is deep-copied, so changes to the copy's applications leave the
                // source unchanged.
                copy.addPolicyApplication(apps[i].deepCopy());
            }
        }
        
        return copy;
    }
    
    /**
     * The <code>List</code> of policy applications.
     */
    private List applications = null;
    
    /**
     * Creates a new instance of this object.  The application type is
     * ignored.
     * 
     * @param applicationType  Ignored.
     */
    public PolicyApplicationList(String applicationType)
    {
        this();
    }
    
    /**
     * Creates a new instance of this object.
     */
    public PolicyApplicationList()
    {
        // The synchronized wrapper guards single calls only; iteration must lock the list, as
        // toXML and getApplicableDevices do.
        applications = Collections.synchronizedList(new LinkedList());
    }
    
    /**
     * Returns the application type managed by this list.
     * 
     * @return Always <code>null</code>.
     */
    public String getApplicationType()
    {
        // The list accepts mixed application types, so it reports no single type.
        return null;
    }
    
    /**
     * Adds the specified policy application to the list of policies, unless
     * it is already contained in the list.  The specified application
     * may not be <code>null</code>.
     * 
     * @param app  The policy application to add.
     * 
     * @throws IllegalArgumentException if the specified application is either
     * null or the application type is not defined.
     */
    public void addPolicyApplication(PolicyApplication app)
    {
        // An app is accepted only if its type string appears in PolicyApplication.APP_TYPES.
        if (app == null 
            || !isValidApplicationType(app.getApplicationType()))
        {
            throw new IllegalArgumentException
            ("Unknown application type for application: "
                + (app == null ? "null" : app.getApplicationType()));
        }
        
        // Duplicates are judged by the apps' equals methods; the check and the add are separate
        // calls, so two threads adding equal apps at once can both succeed.
        if (!containsPolicyApplication(app))
            this.applications.add(app);
    }
    
    /**
     * Removes the specified policy application from the list of policy applications.
     * If the application is <code>null</code> or not in the list then no
     * action is taken.
     * 
     * @param app  The policy application to remove.
     */
    public void remotePolicyApplication(PolicyApplication app)
    {
        if (containsPolicyApplication(app))
            this.applications.remove(app);
    }
    
    /**
     * Determines whether the specified application is contained in the list.
     * 
     * @param app  The application to locate.
     * @return <code>true</code> if the specified application is in the list, 
     * otherwise <code>false</code> is returned.
     */
    public boolean containsPolicyApplication(PolicyApplication app)
    {
        if (app == null)
            return false;
        
        // Membership uses equals, not identity.
        return this.applications.contains(app);
    }
    
    /**
     * Returns the number of policies in the list.
     * 
     * @return The number of policies in the list.
     */
    public int size()
    {
        return this.applications.size();
    }
    
    /**
     * Removes all policies from the list.
     */
    public void clear()
    {
        this.applications.clear();
    }
    
    /**
     * Compares the specified object with this object for equality.  Two 
     * <code>PolicyApplicationList</code> objects are equal if they contain
     * equal objects in the same order.
     */
    public boolean equals(Object o)
    {
        boolean equals = false;
        
        if (o != null && o instanceof PolicyApplicationList)
        {
            PolicyApplicationList other = (PolicyApplicationList) o;

            // Arrays.equals is order-sensitive, so two lists holding the same apps in a different
            // order are not equal.
            equals = Arrays.equals
                (this.getPolicyApplications(), other.getPolicyApplications());   
        }
            
        return equals;
    }
    
    /**
     * Returns a hash code for this object.
     */
    public int hashCode()
    {
        int hash = 1;
        
        PolicyApplication[] apps = getPolicyApplications();
        // An empty list hashes to 1, and the result depends on the order of the entries.
        for (int i = 0; i < apps.length; i++)
            hash = hash * 23 + apps[i].hashCode();
        
        return hash;
    }
    
    /**
     * Returns a <code>String</code> representation of this object.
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
     * @param namespace  The name space for the XML element.
     * @return The XML representation of this object.
     */
    public String toXML(int numberOfTabs, String namespace)
    {
        StringBuffer buf = new StringBuffer();
        
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<PolicyApplications>");

        synchronized(this.applications)
        {
            Iterator iter = this.applications.iterator();
            while (iter.hasNext())
            {
                // The cast assumes every stored application also implements XMLFormattable, as
                // both known types do.
                buf.append('\n').append(((XMLFormattable) iter.next()).toXML
                    (numberOfTabs + 1, namespace));
            }
        }
        
        // An empty list still emits a newline between the open and close tags.
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</PolicyApplications>");
        
        return buf.toString();
    }
        
    /**
     * Returns an array containing all application objects contained in the 
     * list.
     * 
     * @return An array containing all application objects contained in the 
     * list.
     */
    public PolicyApplication[] getPolicyApplications()
    {
        return (PolicyApplication[]) this.applications.toArray(new PolicyApplication[0]);
    }
    
    /**
     * Returns an array containing the information of all devices identified
     * by the policy applications in this list.
     * 
     * @param remoteServerPool  The server pool to use in determining device 
     * information.  
     * @return An array of containing the information of all devices identified
     * by the policy applications in this list.
     */
    public MgmtDeviceInfo[] getApplicableDevices(RemoteServerPoolMBean remoteServerPool)
    {
        PolicyApplication currentApplication = null;
        List returnList = new LinkedList();
        
        // The list is locked while iterating, so remote lookups for every application happen while
        // the lock is held.
        synchronized(this.applications)
        {
	        Iterator iter = this.applications.iterator();
	        while (iter.hasNext())
	        {
	            currentApplication = (PolicyApplication) iter.next();
	            MgmtDeviceInfo[] devs = currentApplication.getApplicableDevices(remoteServerPool);
	
	            //
	            // Add all discovered devices to the return list
	            //
	            for (int i = 0; i < devs.length; i++)
	            {
	                // Devices matched by more than one application are added once, judged by
	                // MgmtDeviceInfo.equals; the linear contains makes this quadratic.
	                if (!returnList.contains(devs[i]))
	                    returnList.add(devs[i]);
	            }
	        }
        }
        
        return (MgmtDeviceInfo[]) returnList.toArray(new MgmtDeviceInfo[0]);
    }
    
 
    /**
     * Returns an array of <code>MgmtDeviceInfo</code> objects that matches deviceId
     * for all applications in the list
     * 
     * @param deviceId  The deviceId to use to filter the list of <code>MgmtDeviceInfo</code> objects returned.  
     * @param remoteServerPool  the remote server pool to use in determining device information
     * @return an array of <code>MgmtDeviceInfo</code> objects
     * @see com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean
     */
    public MgmtDeviceInfo[] getApplicableDeviceList(String deviceId, RemoteServerPoolMBean remoteServerPool)
    {
        PolicyApplication currentApplication = null;
        List returnList = new LinkedList();
        
        synchronized(this.applications)
        {
	        Iterator iter = this.applications.iterator();
	        while (iter.hasNext())
	        {
	            currentApplication = (PolicyApplication) iter.next();
	            MgmtDeviceInfo[] devs = currentApplication.getApplicableDevices(remoteServerPool);
	
	            //
	            // Add all discovered devices to the return list
	            //
	            for (int i = 0; i < devs.length; i++)
	            {
	                // deviceId must not be null, because equals is called on it for each device
	                // found.
	                if (!returnList.contains(devs[i]) && deviceId.equals(devs[i].getDeviceId()))
	                    returnList.add(devs[i]);
	            }
	        }
        }
        
        return (MgmtDeviceInfo[]) returnList.toArray(new MgmtDeviceInfo[0]);
    }
}
