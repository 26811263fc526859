package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.ServiceInfo;

/**
 * Service information class, a 4690-specific modification
 * of the com.ibm.jpos.services.ServiceInfo class that tracks online status.
 */
public class OS4690ServiceInfo extends ServiceInfo {
	public OS4690ServiceInfo (OS4690ServiceKey key)
	{
		//Call the constructor of the superclass
		super(key);
	}
	
	public boolean isOnLine()
	{
		return this.onLine;
	}
	
	public void setOnLine(boolean onLine)
	{
		this.onLine = onLine;
	}
	/**
	 * Every new service info starts offline.
	 */
	private boolean onLine = false;
}
