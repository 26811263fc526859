package com.ibm.retail.si.mgmt.ext4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.retail.si.mgmt.Version;

/**
 * Status of the 4690 controller the agent runs on, as the master agent's
 * ControllerStatusManager reads it from the proxies of these MBeans.
 */
public interface ControllerStatusMBean
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * OBJECT_NAME_BASE ends with this id, so with the domain "generalagent" the full name is
	 * generalagent:SIFMBean=true,SIFComponent=4690,Id=ControllerStatus.
	 */
	String OBJECT_NAME_ID = "ControllerStatus";

	/** The domain is omitted, so callers prepend one to build a full ObjectName. */
	String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=4690,Id=" + OBJECT_NAME_ID;

	/** The two-character id of this controller. */
	String getLocalControllerId() throws FlexosException;

	/** Whether this controller is the master controller. */
	boolean getIsMaster() throws FlexosException;

	/** Whether this controller is on an active LAN of a multiple controller system. */
	boolean getIsMCFSystem() throws FlexosException;
}
