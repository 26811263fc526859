package com.ibm.retail.AEF.io;

/**
 * Defines read and write access to the configured domains, devices and
 * device properties.
 */
public interface SystemsManagementInterface {
	/**
	 * Category and name value; addDevice replaces a physical name equal to DEFAULT with the empty
	 * string.
	 */
	public static final String DEFAULT = "Default";
	public static final String VIRTUAL = "Virtual";
	public static final String EMULATED = "Emulated";
	public static final String LOCAL = "Local";
	public static final String REMOTE = "Remote";

	/**
	 * Property type names accepted for the propertytype argument of addProperty.
	 */
	public static final String BOOLEAN = "Boolean";
	public static final String BYTE = "Byte";
	public static final String DOUBLE = "Double";
	public static final String FLOAT = "Float";
	public static final String INTEGER = "Integer";
	public static final String LONG = "Long";
	public static final String SHORT = "Short";
	public static final String STRING = "String";
	public static final String SERIALPORT = "SerialPort";

	/**
	 * Property names used for a device's server host and port.
	 */
	public static final String HOST = "deviceServerHost";
	public static final String PORT = "port";

//---------------------------------------------------------------------------
// Read access
//---------------------------------------------------------------------------

	/**
	 * Return the associated JPOS logical device names.
	 * @param category
	 */
	public abstract String[] getDevices(String category);
	/**
	 * Return the available virtual categories.
	 */
	public abstract String[] getDeviceCategories();
	/**
	 * Return the virtual category of the specified device.
	 * @param physicalname 
	 * @param terminalID
	 * @return one of
	 * 	<ul>
	 * 	<li><code>VIRTUAL</code>
	 * 	<li><code>EMULATED</code>
	 * 	<li><code>LOCAL</code>
	 * 	<li><code>REMOTE</code>
	 * 	</ul>
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown.
	 */
	public abstract String getDeviceCategory(String physicalname, String terminalID) throws IllegalArgumentException;
	/**
	 * Return the type of the specified device. This method can only be called for devices
	 * of category <code>emulated</code>.
	 * @param devicename 
	 * @param terminalID
	 * @throws IllegalArgumentException if <code>devicename</code> is unknown, or if this method is invoked on a device that is not categorized as <code>emulated</code>.
	 */
	public abstract String getDeviceType(String devicename, String terminalID) throws IllegalArgumentException;
	/**
	 * Return the available virtual types.
	 */
	public abstract String[] getDeviceTypes();
	//---------------------------------------------------------------------------
	// Logical devices and properties
	//---------------------------------------------------------------------------
	/**
	 * Return the registered domains.
	 */
	public abstract String[] getDomains();
	/**
	 * Returns the names of the specified device's properties.
	 * @param physicalname
	 * @param terminalID
	 */
	public abstract String[] getProperties(String physicalname,String terminalID);
	/**
	 * Return the available property types.
	 */
	public abstract String[] getPropertyTypes();
	
	//---------------------------------------------------------------------------
	// Write access.
	//---------------------------------------------------------------------------
	public abstract void addDomain(String domainname);
	/**
	 * Removes the specified domain.
	 * @param domainname
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>domainname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>domainname</code> is the
	 * default domain
	 * <li><code>IllegalArgumentException</code> if <code>domainname</code>'s device
	 * list is not empty
	 * </ul>
	 */
	public abstract void removeDomain(String domainname);
	/**
	 * Renames the specified domain.
	 * @param oldname one of <code>getDomains()</code>
	 * @param newname
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>oldname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>oldname</code> is the
	 * default domain
	 * <li><code>IllegalArgumentException</code> if <code>newname</code> is a
	 * duplicate name
	 * <li><code>IllegalArgumentException</code> if <code>newname</code> includes
	 * whitespace or is "asterisk" or is "apostrophe"
	 * </ul>
	 */
	public abstract void renameDomain(String oldname,String newname);
	/**
	 * Adds the specified device.
	 * @param domainname
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>domainname</code> is unknown
	 * </ul>
	 * @param physicalname if name is <code>DEFAULT</code> it is replaced by "" 
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is null
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is a
	 * duplicate name
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> includes
	 * whitespace or is "asterisk" or is "apostrophe"
	 * </ul>
	 * @param category one of
	 * 	<ul>
	 * 	<li><code>VIRTUAL</code>
	 * 	<li><code>EMULATED</code>
	 * 	<li><code>LOCAL</code>
	 * 	<li><code>REMOTE</code>
	 * 	</ul>
	 * @param devicetype only used when <code>category</code> == <code>EMULATED</code>
	 * @throws IllegalArgumentException if <code>domainname</code> is unknown
	 * @throws IllegalArgumentException if <code>physicalname</code> is null
	 * @throws IllegalArgumentException if <code>physicalname</code> is a duplicate name
	 * @throws IllegalArgumentException if <code>physicalname</code> includes whitespace
	 * or is "asterisk" (<code>DEFAULT</code>) or is "apostrophe"
	 * @throws IllegalArgumentException if <code>category</code> is unknown
	 * @throws IllegalArgumentException if <code>devicetype</code> is invalid
	 */
	public abstract void addDevice(String domainname, String physicalname, String category, String devicetype) throws IllegalArgumentException;
	/**
	 * Deletes the specified physical device.
	 * @param domainname one of <code>getDomains()</code>
	 * @param physicalname
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>domainname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * </ul>
	 */
	public abstract void removeDevice(String domainname, String physicalname);
	/**
	 * Renames the specified physical device.
	 * @param domainname one of <code>getDomains()</code>
	 * @param physicalname
	 * @param newname
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>newname</code> is a duplicate name
	 * <li><code>IllegalArgumentException</code> if <code>newname</code> includes whitespace
	 * or is "asterisk" (<code>DEFAULT</code>) or is "apostrophe"
	 * </ul>
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown
	 * @throws IllegalArgumentException if <code>newname</code> is a duplicate name
	 * @throws IllegalArgumentException if <code>newname</code> includes whitespace
	 * or is "asterisk" (<code>DEFAULT</code>) or is "apostrophe"
	 */
	public abstract void renameDevice(String domainname, String physicalname, String newname) throws IllegalArgumentException;
	/**
	 * Adds a new property to an existing logical device.
	 * @param physicalname
	 * @param terminalID
	 * @param propertyname
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>propertyname</code> is a duplicate name
	 * <li><code>IllegalArgumentException</code> if <code>propertyname</code> includes whitespace
	 * or is "asterisk" (<code>DEFAULT</code>) or is "apostrophe"
	 * </ul>
	 * @param propertyvalue
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>propertyvalue</code> is null or is the
	 * empty string
	 * <li><code>IllegalArgumentException</code> if <code>propertyvalue</code> is invalid for <code>propertytype</code>
	 * </ul>
	 * @param propertytype one of <code>getPropertyTypes()</code>
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>propertytype</code> is null or is the
	 * empty string
	 * <li><code>IllegalArgumentException</code> if <code>propertytype</code> is unknown
	 * </ul>
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown
	 * @throws IllegalArgumentException if <code>propertyname</code> is a duplicate name
	 * @throws IllegalArgumentException if <code>propertyname</code> includes whitespace
	 * or is "asterisk" (<code>DEFAULT</code>) or is "apostrophe"
	 * @throws IllegalArgumentException if <code>propertyvalue</code> is null or is the empty string
	 * @throws IllegalArgumentException if <code>propertyvalue</code> is invalid for <code>propertytype</code>
	 * @throws IllegalArgumentException if <code>propertytype</code> is null or is the empty string
	 * @throws IllegalArgumentException if <code>propertytype</code> is unknown
	 */
	public abstract void addProperty(String physicalname, String terminalID, String propertyname, String propertyvalue, String propertytype) throws IllegalArgumentException;
	/**
	 * Modifies an existing property.
	 * @param physicalname
	 * @param terminalID
	 * @param propertyname one of <code>getProperties(physicalname, terminalID)</code>
	 * <ul>
	 * 		<li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * 		<li><code>IllegalArgumentException</code> if <code>propertyname</code> is unknown
	 * </ul>
	 * @param propertyvalue
	 * <ul>
	 * 		<li><code>IllegalArgumentException</code> if <code>propertyvalue</code> 
	 * 		 is null or is the empty string
	 * 		<li><code>IllegalArgumentException</code> if <code>propertyvalue</code> 
	 * 		is invalid for the property's type
	 * </ul>
	 * 
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown
	 * @throws IllegalArgumentException if <code>propertyname</code> is unknown
	 * @throws IllegalArgumentException if <code>propertyvalue</code> is invalid for the property's type
	 */
	public abstract void modifyProperty(String physicalname, String terminalID, String propertyname, String propertyvalue) throws IllegalArgumentException;
	/**
	 * Deletes an existing property from the specified device.
	 * @param physicalname
	 * @param terminalID
	 * @param propertyname one of <code>getProperties(physicalname, terminalID)</code> results
	 * <ul>
	 * 		<li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * 		<li><code>IllegalArgumentException</code> if <code>propertyname</code> is unknown
	 * </ul>
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown
	 */
	public abstract void removeProperty(String physicalname, String terminalID, String propertyname) ;
	/**
	 * Renames an existing property.
	 * @param physicalname
	 * @param terminalID
	 * @param oldname one of <code>getProperties(physicalname, terminalID)</code>
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>oldname</code> is unknown
	 * 	</ul>
	 * @param newname
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>newname</code> is a duplicate
	 * name
	 * <li><code>IllegalArgumentException</code> if <code>newname</code> includes whitespace
	 * or is "asterisk" (<code>DEFAULT</code>) or is "apostrophe"
	 * </ul>
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown
	 * @throws IllegalArgumentException if <code>oldname</code> is unknown
	 * @throws IllegalArgumentException if <code>newname</code> is a duplicate name
	 * @throws IllegalArgumentException if <code>newname</code> includes whitespace
	 * or is "asterisk" (<code>DEFAULT</code>), or is "apostrophe"
	 */
	public abstract void renameProperty(String physicalname, String terminalID, String oldname, String newname) throws IllegalArgumentException;
	/**
	 * Returns the specified property's type.
	 * @param physicalname
	 * @param terminalID
	 * @param propertyname one of <code>getProperties(physicalname, terminalID)</code>
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>propertyname</code> is unknown
	 * </ul>
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown
	 * @throws <code>IllegalArgumentException</code> if <code>propertyname</code> is unknown
	 */
	public abstract String getPropertyType(String physicalname, String terminalID, String propertyname) throws IllegalArgumentException;
	/**
	 * Returns the specified property's value.
	 * @param physicalname
	 * @param terminalID
	 * @param propertyname one of <code>getProperties(physicalname, terminalID)</code>
	 * <ul>
	 * <li><code>IllegalArgumentException</code> if <code>physicalname</code> is unknown
	 * <li><code>IllegalArgumentException</code> if <code>propertyname</code> is unknown
	 * </ul>
	 * @throws IllegalArgumentException if <code>physicalname</code> is unknown
	 * @throws <code>IllegalArgumentException</code> if <code>propertyname</code> is unknown
	 */
	public abstract String getPropertyValue(String physicalname, String terminalID, String propertyname) throws IllegalArgumentException;

	/**
	 * Writes the current structure of devices & properties to disk.
	 * @throws Exception if anything goes wrong
	 */
	public abstract void save() throws Exception;

}
