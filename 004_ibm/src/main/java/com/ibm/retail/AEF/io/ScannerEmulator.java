/*
 * Emulates a JavaPOS scanner service with no device behind it. A factory creates it, and the
 * constructor only traces its entry and exit. The properties start with no scan data, a zero type
 * and count, and every flag off. The three setters store flags under the instance lock, while the
 * scan-data getters keep returning the initial empty arrays because nothing here assigns them.
 */
package com.ibm.retail.AEF.io;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.ScannerService14;

import org.apache.commons.logging.Log;

class ScannerEmulator extends DeviceEmulator implements ScannerService14
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5639-P49 \n(C) Copyright Examplesoft Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	/**
	 * Both arguments are ignored; each call yields a fresh instance with default properties.
	 */
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
	throws JposException
	{
		return new ScannerEmulator();
	}

	private ScannerEmulator()
	throws JposException
	{
		// The trace guard skips both calls when tracing is off; log is a static field, so it is
		// set at class load before any constructor runs.
		if(log.isTraceEnabled())
		{
			log.trace("invoked");
			log.trace("returning");
		}
	}

	private boolean autoDisable=false;
	private boolean dataEventEnabled=false;
	private boolean decodeData=false;
	private int dataCount=0;
	private int scanDataType=0;
	/**
	 * Empty rather than null, so callers can read its length without a null check; scanDataLabel
	 * follows the same rule.
	 */
	private byte[] scanData=new byte[0];
	private byte[] scanDataLabel=new byte[0];
	private String physicalDeviceDescription="Scanner Emulator";
	private String physicalDeviceName="ScannerEmulator";
	private static final Log log=LogManager.getLog();

	public String getPhysicalDeviceDescription()
	throws JposException
	{
		return physicalDeviceDescription;
	}

	public String getPhysicalDeviceName()
	throws JposException
	{
		return physicalDeviceName;
	}

	public boolean getAutoDisable()
	throws JposException
	{
		return autoDisable;
	}

	public synchronized void setAutoDisable(boolean flag)
	throws JposException
	{
		autoDisable=flag;
	}

	public int getDataCount()
	throws JposException
	{
		return dataCount;
	}

	public boolean getDataEventEnabled()
	throws JposException
	{
		return dataEventEnabled;
	}

	public synchronized void setDataEventEnabled(boolean dataEventEnabled)
	throws JposException
	{
		this.dataEventEnabled=dataEventEnabled;
	}

	public boolean getDecodeData()
	throws JposException
	{
		return decodeData;
	}

	public synchronized void setDecodeData(boolean decodeData)
	throws JposException
	{
		this.decodeData=decodeData;
	}

	public byte[] getScanData()
	throws JposException
	{
		return scanData;
	}

	public byte[] getScanDataLabel()
	throws JposException
	{
		return scanDataLabel;
	}

	public int getScanDataType()
	throws JposException
	{
		return scanDataType;
	}

	/**
	 * Returns immediately, as the emulator holds no input to discard.
	 */
	public void clearInput()
	throws JposException
	{
	}

}
