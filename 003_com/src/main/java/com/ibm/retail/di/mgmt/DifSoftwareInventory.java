/*
 * Answers software-inventory queries for management. Manufacturer, product, description and
 * version come from the Version constants; values not tracked here come back as fixed
 * placeholders. A single lazily created instance, reached through getInstance, serves as its own
 * MBean.
 */
package com.ibm.retail.di.mgmt;

import com.ibm.retail.di.Version;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.util.Date;

/**
 * To manage this product
 * it must publish a management interface.
 */
public class DifSoftwareInventory
	implements ManagedResource, DifSoftwareInventoryMBean
{
	/**
	 * Placeholder returned for installed path, build number and serial number.
	 */
	public final String NOT_AVAILABLE = "";
	/**
	 * Placeholder returned for package size (widened to long) and component count.
	 */
	public final int NOT_SET = 0;

	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getInstalledPath()
	 */
	public String getInstalledPath()
	{
		return NOT_AVAILABLE;
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getPackageSize()
	 */
	public long getPackageSize()
	{
		return NOT_SET;
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getComponentCount()
	 */
	public int getComponentCount()
	{
		return NOT_SET;
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getComponents()
	 */
	public MgmtSftComponent[] getComponents()
	{
		// Returns null rather than an empty array, so callers must check before iterating.
		return null;
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getManufacturer()
	 */
	public String getManufacturer()
	{
		return Version.getManufacturer();
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getProductName()
	 */
	public String getProductName()
	{
		return Version.getProductName();
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getDescription()
	 */
	public String getDescription()
	{
		return Version.getDescription();
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getVersion()
	 */
	public String getVersion()
	{
		return Version.getVersion();
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getMajorVersion()
	 */
	public int getMajorVersion()
	{
		// The version String is parsed, so "1" becomes 1; a non-numeric value yields -1 through
		// getIntValue.
		return getIntValue( Version.getMajorVersion());
	}
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getMinorVersion()
	 */
	public int getMinorVersion()
	{
		return getIntValue( Version.getMinorVersion());
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getFixLevel()
	 */
	public String getFixLevel()
	{
		// Kept as a String so a maintenance level such as "0225" keeps its leading zero, which
		// parsing to int would drop (225).
		return Version.getMaintenanceLevel();
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getBuildNumber()
	 */
	public String getBuildNumber()
	{
		return NOT_AVAILABLE;
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getSerialNumber()
	 */
	public String getSerialNumber()
	{
		return NOT_AVAILABLE;
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getInstallationDate()
	 */
	public Date getInstallationDate()
	{
		// No installation date is recorded; callers get null.
		return null;
	}
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean#getCurrentState()
	 */
	public int getCurrentState()
	{
		// Always reports the same state code, 7, whatever the runtime condition.
		return 7;
	}

	// Helper method to calculate the int value of a String
	private int getIntValue( String anInt)
	{
		// -1 stays the result when parsing fails, e.g. for "1a" or null, since parseInt throws
		// NumberFormatException for both.
		int result = -1;
		try
		{
			result = Integer.parseInt( anInt);
		}
		catch( NumberFormatException e)
		{
			// Do nothing
		}
		return result;
	}

    private static DifSoftwareInventory SINGLETON = null;

	/**
	 * Obtain an instance of a DifSoftwareInventory.
	 * 
	 * @return A <code>DifSoftwareInventory</code> instance
	 */
	public static DifSoftwareInventory getInstance()
	{
		// Skips locking once built; the null check repeated inside the lock keeps racing threads
		// from each constructing an instance.
		if ( SINGLETON != null) return SINGLETON;
		synchronized ( DifSoftwareInventory.class)
		{
			if ( SINGLETON == null)
				SINGLETON = new DifSoftwareInventory();
		}
		return SINGLETON;
	}
    
	/**
	 * Private constructor; use <code>getInstance()</code>.
	 */
	private DifSoftwareInventory()
	{
        super();
	}
    
	public String getName()
	{
		return "DifSoftwareInventory";
	}

	public Context getContext()
	{
		return null;
	}
    
    /**
     * Returns itself, since this class implements DifSoftwareInventoryMBean.
     */
    public Object getMBean() throws Exception
    {
        return this;
    }    
}
