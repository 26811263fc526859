/*
 * Cash drawer service that only passes its abstraction to the OS4690CashDrawerServiceImp
 * constructor.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

public class IBMCashDrawerImp 
extends OS4690CashDrawerServiceImp
{

	protected IBMCashDrawerImp(DeviceServiceAbstraction abstraction) throws JposException 
	{
		super(abstraction);
	}
}
