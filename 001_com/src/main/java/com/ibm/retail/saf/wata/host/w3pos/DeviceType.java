/*
 * Integer codes for three device kinds, spaced a thousand apart.
 */
package com.ibm.retail.saf.wata.host.w3pos;

public interface DeviceType {
	
	static public final int DEVICE_SCANNER 		= 1000;
	static public final int DEVICE_MSR 			= 2000;
	static public final int DEVICE_PRESENCE_SENSOR 	= 3000;
}
