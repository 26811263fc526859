package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.ServiceKey;

/**
 * OS/4690 implementation of the Service Key, made of port number, slot number,
 * device number and service category.
 */
public class OS4690ServiceKey  extends ServiceKey {
	/**
	 * Fields left unset by other constructors default to -1 and an empty category.
	 */
	public OS4690ServiceKey( int portNumber, int slotNumber, int deviceNumber, String serviceCategory ) 
	{
		this.portNumber = portNumber;
		this.slotNumber = slotNumber;
		this.deviceNumber = deviceNumber;
		this.serviceCategory = serviceCategory;
	}

	public int getPortNumber() {
		return this.portNumber;
	}
	
	public int getSlotNumber() {
		return this.slotNumber;
	}
	
	public int getDeviceNumber() {
			return this.deviceNumber;
	}
	
	/**
	 * Returns the service category of this service key.
	 * @return A String identifying the service category for this service key.
	 */
	public String getServiceCategory() {
			return this.serviceCategory;
	}

	public String toString(){
		StringBuffer sbData = new StringBuffer();
		sbData.append("<port = " + getPortNumber() );
		sbData.append(", slot = " + getSlotNumber() );
		sbData.append(", device = " + getDeviceNumber() );
		sbData.append(", category = " + getServiceCategory() + ">");
		
		return sbData.toString();
	}
	
	/**
	 * Compares this object to the specified object. The result is <code>true</code> if
	 * and only if the argument is not <code>null</code> and is an <code>OS4690ServiceKey</code>
	 * object that contains the same values for the port, slot, device and category
	 * fields comprising both service keys.
	 */
	public boolean equals(Object obj){
		// instanceof also rejects null, so no separate null check is needed.
		if( obj instanceof OS4690ServiceKey == false )
			return false;
		
		if( 	(getPortNumber() == ((OS4690ServiceKey)obj).getPortNumber())
			 &&	(getSlotNumber() == ((OS4690ServiceKey)obj).getSlotNumber())
			 && (getDeviceNumber() == ((OS4690ServiceKey)obj).getDeviceNumber())
			 && (getServiceCategory().equals(((OS4690ServiceKey)obj).getServiceCategory())))
			return true;
			
		return false;
	}
	
	private int portNumber = -1;
	private int slotNumber = -1;
	private int deviceNumber = -1;
	private String serviceCategory = "";
	
}
