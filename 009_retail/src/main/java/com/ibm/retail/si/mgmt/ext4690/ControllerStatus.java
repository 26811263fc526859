package com.ibm.retail.si.mgmt.ext4690;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.FlexosException;
import com.ibm.retail.si.mgmt.Version;

/**
 * Reads the controller status from the terminal OS on each call, so a change of
 * master is seen by the next query.
 */
public class ControllerStatus implements ControllerStatusMBean
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	public String getLocalControllerId() throws FlexosException
	{
		// Each call queries the OS anew; nothing is cached.
		return ControllerApplicationServices.getControllerStatus().getControllerId();
	}

	public boolean getIsMaster() throws FlexosException
	{
		// One status read serves both ids, so they come from the same snapshot.
		com.ibm.OS4690.ControllerStatusData data = ControllerApplicationServices.getControllerStatus();
		return data.getControllerId().equals(data.getMasterControllerId());
	}

	public boolean getIsMCFSystem() throws FlexosException
	{
		// Reports whether the controller is on an active LAN, as the interface describes.
		return ControllerApplicationServices.getControllerStatus().isControllerOnActiveLan();
	}
}
