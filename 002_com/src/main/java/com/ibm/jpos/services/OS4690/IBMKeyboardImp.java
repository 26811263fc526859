/*
 * Keyboard service that only passes its abstraction to the OS4690KeyboardServiceImp constructor.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

public class IBMKeyboardImp 
	extends OS4690KeyboardServiceImp
{

	protected IBMKeyboardImp(DeviceServiceAbstraction abstraction) throws JposException 
	{
		super(abstraction);
	}
}
