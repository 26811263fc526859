package com.ibm.sureview.jmx;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.sureview.Version;

import java.util.Date;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * SimpleInventory implements the manageable interface for Sureview. Using 
 * it allows clients to retrieve basic software inventory data and the 
 * current state of Sureview. 
 *  
 */
public class SimpleInventory implements SimpleInventoryMBean
{
	public static ObjectName getObjectName(String name) 
		throws MalformedObjectNameException, NullPointerException, MgmtException
	{
		ObjectName objName = new ObjectName(name);
		ObjectNameFactory namer = ObjectNameFactory.getInstance();
		// The MBean name is built from the given name plus fixed type strings and the major and
		// minor version.
		return namer.createObjectName(objName, "GUISoftwareInventory", "GUI", Version.getMajorVersion(), Version.getMinorVersion());  	
	}	

	/**
 	 * Build an empty SimpleInventory. 
 	 */
	public SimpleInventory()
	{
	}
	
	/**
 	 *	Returns the vendor of the Sureview Application
 	 *
 	 *	@return  Vendor of Sureview Application
 	 *	@see com.ibm.sureview.Version#getManufacturer
 	 */
	public String getManufacturer()
	{
		return Version.getManufacturer();
	}

	/**
 	 *	Returns the product name (eg. Sureview)
 	 *
 	 *	@return  Product name
 	 *	@see com.ibm.sureview.Version#getProductName
 	 */
	public String getProductName()
	{
		return Version.getProductName();
	}

	/**
 	 *	Returns a description of the Sureview Application
 	 *
 	 *	@return  Description
 	 *	@see com.ibm.sureview.Version#getProductName
 	 */
	public String getDescription()
	{
		// The description is the product name, so both attributes always hold the same value.
		return Version.getProductName();
	}

	/**
 	 *	Returns the version of the Sureview Application.
 	 *
 	 *	@return  Version String of Sureview Application
 	 *	@see com.ibm.sureview.Version#getVersion
 	 */
	public String getVersion()
	{
		return Version.getVersion();
	}

	/**
	 *				
 	 *	Returns the major version of <b>Sureview</b>, or -1 if it is not numeric.
	 *
 	 *	@return Major version of Sureview
 	 *	@see com.ibm.sureview.Version#getMajorVersion
 	 */
	public int getMajorVersion()
	{
		return getInt(Version.getMajorVersion());
	}

	/**
	 *				
 	 *	Returns the minor version of <b>Sureview</b>, or -1 if it is not numeric.
	 *
 	 *	@return Minor version of Sureview
 	 *	@see com.ibm.sureview.Version#getMinorVersion
 	 */
	public int getMinorVersion()
	{
		return getInt(Version.getMinorVersion());
	}

	/**
	 *
 	 *	Returns the fix level of <b>Sureview</b>.
	 *
 	 *	@return Fix level of Sureview
 	 *	@see com.ibm.sureview.Version#getMaintenanceLevel
 	 */	
	public String getFixLevel()
	{
		return Version.getMaintenanceLevel();
	}

	/**
	 *
 	 *	Returns the build number of <b>Sureview</b>, which is its maintenance level.
	 *
 	 *	@return build number of Sureview
 	 *	@see com.ibm.sureview.Version#getMaintenanceLevel
 	 */	
	public String getBuildNumber()
	{
		// The build number and the fix level are both the maintenance level, so they always match.
		return Version.getMaintenanceLevel();
	}
	
	/**
	 *
 	 *	Returns the serial number of <b>Sureview</b>, which is always
	 *	an empty string.
	 *
 	 *	@return serial number of Sureview
 	 */	
	public String getSerialNumber()
	{
		return "";
	}
	
	/**
	 *
 	 *	Returns the date of installation of <b>Sureview</b> which is not tracked
	 *  so this always returns null.
	 *
 	 *	@return date of Sureview installation
 	 */	
	public Date getInstallationDate()
	{
		return null;
	}
	
	/**
 	 *	Returns the current state of <b>Sureview</b>, which is always the same fixed value.
	 *
 	 *	@return current state of Sureview
 	 */	
	public int getCurrentState()
	{
		// A constant, so it never reflects the running state of the application.
		return 7;
	}

	//
	// private utility methods
	//

	/*
	 *	Helper method which converts a string number to a int number.
	 *
	 *	@param data the string representation of the int number.
	 *	@return the int number, or -1 if the string is not a number
	 */
	private int getInt(String data)
	{
		// -1 stands for a non-numeric version, so callers cannot tell it from a real -1.
		int value = -1;
		
		try
		{
			// parseInt rejects null with NumberFormatException, so a null version also yields -1.
			value = Integer.parseInt(data);
		}
		catch (NumberFormatException ne)
		{
			//got bad data, but thats ok
		}
		return value;
	}
		
}
