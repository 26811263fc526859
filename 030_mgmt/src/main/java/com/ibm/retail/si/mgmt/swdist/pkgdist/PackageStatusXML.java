package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class holds the package staging status for all devices.
 */
public class PackageStatusXML implements XMLFormattable
{
    /** Copyright string */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /*********************** Instance variables ***********************/

    /** indicates whether or not the distribution has been canceled */
    private boolean cancelled = false;

    /** Map of Strings (device ids) to DevicePackageStatusXML
     * instances.  These represent the package status of a device. */
    private Map devices = null;

    /**
     * Constructor
     * @param deviceIds array of device Ids who correspond to the staged
     * package.
     */
    public PackageStatusXML(String[] deviceIds)
    {
        // The map is synchronized because device statuses can be added while another thread reads
        // them. Each bulk loop below still holds the map's lock, because iterating a synchronized
        // map is not atomic by itself.
        devices = Collections.synchronizedMap(new HashMap());
        // A null array gives an empty status rather than an error. If an id appears twice, a
        // single entry is kept for it.
        if (deviceIds != null)
        {
            for (int i = 0; i < deviceIds.length; i++)
            {
                devices.put(deviceIds[i],
                    new DevicePackageStatusXML(deviceIds[i]));
            }
        }
    }
    
    /**
     * Constructor for XML Parsing
     */
    PackageStatusXML()
    {
        // The XML parser starts from an empty map and fills it device by device through
        // addDeviceStatus().
        this(new String[0]);
    }

    /**
     * Gets all status values
     * @return array of DevicePackageStatusXML
     */
    public DevicePackageStatusXML[] getAllDeviceStatus()
    {
        // The result is a snapshot array, so adding devices later does not change an array that
        // has already been returned.
        return (DevicePackageStatusXML[])devices.values().toArray(
            new DevicePackageStatusXML[0]);
    }

    /**
     * Gets device package staging status
     * @param deviceId the Id of the status to get
     * @return The device status for the specified Id
     */
    public DevicePackageStatusXML getDeviceStatus(String deviceId)
    {
        // The containsKey check and the get are two separate locked calls. A status added between
        // them is simply missed, which is harmless here.
        if (devices.containsKey(deviceId))
            return (DevicePackageStatusXML)devices.get(deviceId);
        return null;
    }
    
    /**
     * Adds the specified device status to this class unless it already
     * exists.  Used when parsing XML.
     * @param deviceId the device to add
     * @return The new or already existing DevicePackageStatusXML object
     */
    DevicePackageStatusXML addDeviceStatus(String deviceId)
    {
        // Re-adding an existing device returns the same object, so a repeated StagedDevice element
        // in the XML updates one entry instead of replacing it.
        DevicePackageStatusXML status = getDeviceStatus(deviceId);
        if (status == null)
        {
            status = new DevicePackageStatusXML(deviceId);
            devices.put(deviceId, status);
            return status;
        }
        return status;
    }

    /**
     * Whether or not distribution was requested to be cancelled.
     * @return <code>true</code> if the distribution is cancelled, otherwise
     * <code>false</code>
     */
    boolean isCanceled()
    {
        // This flag is set without synchronization, so another thread may not see a cancel right
        // away.
        return cancelled;
    }

    /**
     * Tell this class that a cancel request came in.
     */
    void cancel()
    {
        cancelled = true;
    }

    /**
     * Sets the error message for all package staging
     * @param errMsgKey the error message key
     */
    public void setErrMsgForAll(String errMsgKey)
    {
        DevicePackageStatusXML devStatus = null;
        synchronized (devices)
        {
            // The lock is held for the whole iteration; without it a concurrent put could throw
            // ConcurrentModificationException.
            for (Iterator iter = devices.values().iterator();
                iter.hasNext(); )
            {
                devStatus = (DevicePackageStatusXML)iter.next();
                devStatus.setErrMsgKey(errMsgKey);
            }
        }
    }
    
    /**
     * Adds error message data to all staged packages.  Adds to preexisting
     * data.
     *
     * @param errMsg the error message to add to all staged packages.
     */
    public void addErrMsgDataForAll(String errMsg)
    {
        DevicePackageStatusXML devStatus = null;
        synchronized (devices)
        {
            for (Iterator iter = devices.values().iterator();
                iter.hasNext(); )
            {
                devStatus = (DevicePackageStatusXML)iter.next();
                devStatus.addErrMsgData(errMsg);
            }
        }
    }
    
    /**
     * Sets the Activation Policy Id of all staged packages.
     * @param policyId the integer policy id of the Activation Policy that was
     * registered as a result of the package deployment.
     */
    public void setPolicyIdForAll(int policyId)
    {
        DevicePackageStatusXML devStatus = null;
        synchronized (devices)
        {
            for (Iterator iter = devices.values().iterator();
                iter.hasNext(); )
            {
                devStatus = (DevicePackageStatusXML)iter.next();
                devStatus.setPolicyId(policyId);
            }
        }
    }
    
    /**
     * Creates an XML printable representation of this class.
     * @return the XML representation of this class.  Uses tabs for basic
     * indenting.
     */
    public String toString()
    {
        return toXML(0, null);
    }
    
    /**
     * Returns an XML representation of this class.  Uses the following
     * format:<br>
     * <blockquote>
     * <code>&lt;StagedPackage&gt;<br>
     * &nbsp;[XML representation of a DevicePackageStatus]<br>
     * &lt;/StagedPackage&gt;</code>
     * </blockquote>
     * @param numberOfTabs the number of tabs to add to the front of each line
     * to help with formatting (usually used for formatting XML that is part of
     * a set of larger XML).
     * @param namespace not used
     * @return a XML representation of this class
     */
    public String toXML(int numberOfTabs, String namespace)
    {
        // With numberOfTabs 1 the root tags get one tab and each device gets two. With no devices
        // the result is the opening tag, a newline, and the closing tag.
        StringBuffer buf = new StringBuffer();
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<StagedPackage>");
        synchronized (devices)
        {
            // Devices come out in HashMap order, so the output order can differ from the order of
            // the deviceIds array.
            for (Iterator iter = devices.values().iterator();
                iter.hasNext(); )
            {
                buf.append('\n');
                buf.append(((XMLFormattable)iter.next()).
                    toXML(numberOfTabs + 1, null));
            }
        }
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</StagedPackage>");
        return buf.toString();
    }
}
