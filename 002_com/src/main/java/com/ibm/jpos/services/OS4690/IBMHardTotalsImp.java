/*
 * Hard totals service that only passes its abstraction to the OS4690HardTotalsServiceImp
 * constructor.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

public class IBMHardTotalsImp 
extends OS4690HardTotalsServiceImp
{

	protected IBMHardTotalsImp(DeviceServiceAbstraction abstraction) throws JposException 
	{
		super(abstraction);
	}
}
