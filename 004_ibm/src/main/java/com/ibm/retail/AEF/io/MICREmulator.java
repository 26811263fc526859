package com.ibm.retail.AEF.io;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.MICRService14;

/**
 * This subclass of DeviceEmulator emulates a MICR
 * device.
 */
class MICREmulator
    extends DeviceEmulator
	implements MICRService14
{

	//	Copyright notice.
	//
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 \n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	//	Static factory method.
	//
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
		throws JposException
	{
		// The logical name and entry are ignored; every instance starts with the same fixed field
		// values.
		return new MICREmulator();
	}

	/**
	 * Constructor.
	 */
	private MICREmulator()
	    throws JposException
	{
	}

	//	Return the description of this physical device.
	//
	public String getPhysicalDeviceDescription()
		throws JposException
	{
		return physicalDeviceDescription;
	}

	//	Return the name of this physical device other than
	//	its description.
	//
	public String getPhysicalDeviceName()
		throws JposException
	{
		return physicalDeviceName;
	}

	// DeviceEmulator interface
	public synchronized void setDeviceEnabled(boolean on)
		throws JposException
	{
		// Only delegates; synchronized to match the other setters of this emulator.
		super.setDeviceEnabled(on);
	}

	// DeviceEmulator interface
	public synchronized void release()
		throws JposException
	{
	}

	// MICRService interface
	public boolean getCapValidationDevice()
		throws JposException
	{
		return false;
	}

	// MICRService interface
	public boolean getAutoDisable()
		throws JposException
	{
		return autoDisable;
	}

	// MICRService interface
	public synchronized void setAutoDisable(boolean value)
		throws JposException
	{
		autoDisable = value;
	}

	// MICRService interface
	public String getAccountNumber()
		throws JposException
	{
		return accountNumber;
	}

	// MICRService interface
	public String getAmount()
		throws JposException
	{
		return amount;
	}

	// MICRService interface
	public String getBankNumber()
		throws JposException
	{
		return bankNumber;
	}

	// MICRService interface
	public int getCheckType()
		throws JposException
	{
		return checkType;
	}

	// MICRService interface
	public int getCountryCode()
		throws JposException
	{
		return countryCode;
	}

	// MICRService interface
	public int getDataCount()
		throws JposException
	{
		return dataCount;
	}

	// MICRService interface
	public boolean getDataEventEnabled()
		throws JposException
	{
		return dataEventEnabled;
	}

	// MICRService interface
	public synchronized void setDataEventEnabled(boolean value)
		throws JposException
	{
		dataEventEnabled = value;
	}

	// MICRService interface
	public String getEPC()
		throws JposException
	{
		return EPC;
	}

	// MICRService interface
	public String getRawData()
		throws JposException
	{
		return rawData;
	}

	// MICRService interface
	public String getSerialNumber()
		throws JposException
	{
		return serialNumber;
	}

	// MICRService interface
	public String getTransitNumber()
		throws JposException
	{
		return transitNumber;
	}

	// MICRService interface
	public void beginInsertion(int timeout)
		throws JposException
	{
		// Insertion always fails with this error code, so endInsertion is never reached through a
		// successful begin.
		throw new JposException(112);
	}

	// MICRService interface
	public void beginRemoval(int timeout)
		throws JposException
	{
	}

	// MICRService interface
	public void clearInput()
		throws JposException
	{
	}

	// MICRService interface
	public void endInsertion()
		throws JposException
	{
		// Ending insertion always fails with this code and extended code, matching the emulator
		// never holding a check.
		throw new JposException(114, 201);
	}

	// MICRService interface
	public void endRemoval()
		throws JposException
	{
	}


private String physicalDeviceDescription	=	"MICR Emulator";

private String physicalDeviceName	=	"MICREmulator";

private String accountNumber	=	"";
private String amount	=	"";
private String bankNumber	=	"";
private String EPC	=	"";
private String rawData	=	"";
private String serialNumber	=	"";
private String transitNumber	=	"";

/**
 * Type and country codes start at 99 and nothing here changes them, nor any of the empty data
 * strings.
 */
private int checkType	=	99;
private int countryCode	=	99;

private boolean autoDisable		=	false;
private boolean dataEventEnabled		=	false;

private int dataCount				=	0;


}	//	class MICREmulator
