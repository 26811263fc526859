package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

/**
 * MICR service of the 4610 printer; all behavior comes from the parent class.
 */
public class IBMMICRImp
extends OS4690MICRServiceImp
{

	/**
	 * Protected, so only this package or a subclass can create it.
	 */
	protected IBMMICRImp(DeviceServiceAbstraction abstraction) throws JposException
	{
		super(abstraction);
	}
}
