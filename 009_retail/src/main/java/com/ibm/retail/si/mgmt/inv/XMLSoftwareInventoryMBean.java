/*
 * Management interface adding the XML file path and the reload flag to the inherited inventory
 * attributes; setting the path raises that flag in XMLSoftwareInventory.
 */
package com.ibm.retail.si.mgmt.inv;

import com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean;
import com.ibm.retail.si.mgmt.Version;

public interface XMLSoftwareInventoryMBean
    extends MgmtSoftwareInventoryMBean
{
    public static final String COPYRIGHT =
        Version.IBM_COPYRIGHT_SHORT;

    public abstract boolean isFileNameChanged();

    public abstract void setFileNameChanged(boolean fileNameChanged);

    public abstract String getFilePath();

    public abstract void setFilePath(String filePath);
}
