/*
 * Scanner service that only passes its abstraction to the OS4690ScannerServiceImp constructor.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

public class IBMScanner4698Imp 
extends OS4690ScannerServiceImp
{

	protected IBMScanner4698Imp(DeviceServiceAbstraction abstraction) throws JposException 
	{
		super(abstraction);
	}
}
