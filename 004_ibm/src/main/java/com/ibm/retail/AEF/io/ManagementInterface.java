package com.ibm.retail.AEF.io;

/**
* The ManagementInterface provides an interface to configure devices.
*
* This interface provides methods to create and delete domains/devices
* and set/remove properties for devices.
*/
public interface ManagementInterface {
 /**
 * This method gets all the possible device categories.
 */
 public String[] getDeviceCategories();
 /**
 * This method gets the list of device types.
 */
 public String[] getDeviceTypes();
 /**
 * This method gets the list of device property types.
 */
 public String[] getDevicePropertyTypes();
 /**
 * This method gets list of domain names.
 */
 public String[] getDomains();
 /**
 * This method gets list of devices for a domain.
 */
 public String[] getDevices(String domain);
 /**
 * This method adds a domain.
 */
 public void addDomain(String domain);
 /**
 * This method removes a domain.
 */
 public void removeDomain(String domain);
 /**
 * This method renames an existing domain.
 */
 public void renameDomain(String oldDomain, String newDomain);
 /**
 * This method adds a new logical device to a domain.
 */
 public void addDevice(String domain, String logicalDevice,
 String physicalDevice, String devicecategory)
 throws IllegalArgumentException;
 /**
 * This method removes a logical device from a domain.
 */
 public void removeDevice(String domain, String logicalDevice);
 /**
 * This method renames a logical device name.
 */
 public void renameDevice(String oldDeviceName,
 String newDeviceName, String domain);
 /**
 * This method adds a property to a device.
 */
 public void addDeviceProperty(String domain, String devicename,
 String propertytype, String propertyname, String propertyvalue);
 /**
 * This method modifies value of a property name.
 */
 public void modifyDeviceProperty(String domain, String devicename,
 String propertyname, String newvalue);
 /**
 * This method removes a device property.
 */
 public void removeDeviceProperty(String domain, String devicename,
 String propertyname);
 /**
 * This method renames a device property name.
 */
 public void renameDeviceProperty(String domain, String devicename,
 String oldpropertyname, String newpropertyname);
 /**
 * This method get the Type of a property for a device.
 */
 public String getDevicePropertyType(String domain, String devicename,
 String propertyname) throws IllegalArgumentException;
 /**
 * This method get the value of property.
 */
 public String getDevicePropertyValue(String domain, String devicename,
 String propertyname) throws IllegalArgumentException;
 /**
 * This method saves the configuration.
 */
 public void save() throws Exception;



}
