/*
 * Emulates a JavaPOS scale service with no hardware behind it. A static factory builds it, and the
 * constructor sets every property to zero, false or null, apart from the two physical-device
 * strings. The service methods then just read or overwrite those fields. open records the logical
 * name and callback object, and the settable properties keep whatever value was last passed, with
 * no range checks. The action methods return without effect, so a caller sees a scale that reports
 * no capabilities and no weight.
 */
package com.ibm.retail.AEF.io;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.EventCallbacks;
import jpos.services.ScaleService14;

class ScaleEmulator extends DeviceEmulator implements ScaleService14
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5639-P49 \n(C) Copyright Examplesoft Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	/**
	 * Factory through which the scale service is created, since the constructor is private; both
	 * arguments are passed through to it.
	 */
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
	throws JposException
	{
		return new ScaleEmulator(logicalDeviceName, jposEntry);
	}

	private static final boolean UNIT_TEST=false;

	/**
	 * Puts every property in a fixed starting state; logicalName stays null until open supplies
	 * it, and neither argument is stored.
	 */
	private ScaleEmulator(String logicalDeviceName, JposEntry jposEntry)
	throws JposException
	{
		eventCallBacks=null;
		physicalDeviceDescription="Scale Emulator";
		physicalDeviceName="ScaleEmulator";
		logicalName=null;
		capDisplayText=false;
		capPriceCalculating=false;
		capTareWeight=false;
		capZeroScale=false;
		asyncMode=false;
		autoDisable=false;
		dataEventEnabled=false;
		capDisplay=false;
		capPowerReporting=0;
		dataCount=0;
		maxDisplayTextChars=0;
		tareWeight=0;
		powerNotify=0;
		powerState=0;
		maximumWeight=0;
		weightUnit=0;
		salesPrice=0L;
		unitPrice=0L;
	}

	private EventCallbacks eventCallBacks;
	private String physicalDeviceDescription;
	private String physicalDeviceName;
	private String logicalName;
	private boolean capDisplayText;
	private boolean capPriceCalculating;
	private boolean capTareWeight;
	private boolean capZeroScale;
	private boolean asyncMode;
	private boolean autoDisable;
	private boolean dataEventEnabled;
	private boolean capDisplay;
	private int capPowerReporting;
	private int dataCount;
	private int maxDisplayTextChars;
	private int tareWeight;
	private int powerNotify;
	private int powerState;
	private int maximumWeight;
	private int weightUnit;
	private long salesPrice;
	private long unitPrice;

	/**
	 * Stores the logical name and callback object unchanged; calling it again replaces both, and
	 * null is accepted for either.
	 */
	public void open(String s, EventCallbacks eventcallbacks)
	throws JposException
	{
		logicalName=s;
		eventCallBacks=eventcallbacks;
		return;
	}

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

	/**
	 * Accepts any level and returns without a report or exception.
	 */
	public void checkHealth(int level)
	throws JposException
	{
	}

	public boolean getCapDisplay()
	throws JposException
	{
		return capDisplay;
	}

	public int getMaximumWeight()
	throws JposException
	{
		return maximumWeight;
	}

	public int getWeightUnit()
	throws JposException
	{
		return weightUnit;
	}

	/**
	 * Returns without writing into weightData, so the array's contents and the units argument have
	 * no effect here.
	 */
	public void readWeight(int weightData[], int units)
	throws JposException
	{
	}

	public boolean getCapDisplayText()
	throws JposException
	{
		return capDisplayText;
	}

	public boolean getCapPriceCalculating()
	throws JposException
	{
		return capPriceCalculating;
	}

	public int getCapPowerReporting()
	throws JposException
	{
		return capPowerReporting;
	}


	public boolean getCapTareWeight()
	throws JposException
	{
		return capTareWeight;
	}

	public boolean getCapZeroScale()
	throws JposException
	{
		return capZeroScale;
	}

	public boolean getAsyncMode()
	throws JposException
	{
		return asyncMode;
	}

	public void setAsyncMode(boolean flag)
	throws JposException
	{
		asyncMode=flag;
	}

	public boolean getAutoDisable()
	throws JposException
	{
		return autoDisable;
	}

	public void setAutoDisable(boolean flag)
	throws JposException
	{
		autoDisable=flag;
	}

	/**
	 * Stays 0 because no method here changes dataCount.
	 */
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

	public void setDataEventEnabled(boolean flag)
	throws JposException
	{
		dataEventEnabled=flag;
	}

	public int getMaxDisplayTextChars()
	throws JposException
	{
		return maxDisplayTextChars;
	}

	/**
	 * Always 0: salesPrice is set only in the constructor, and setUnitPrice does not recompute it.
	 */
	public long getSalesPrice()
	throws JposException
	{
		return salesPrice;
	}

	public int getTareWeight()
	throws JposException
	{
		return tareWeight;
	}

	/**
	 * Stores the weight even though capTareWeight is false; no sign or range check is made, so -5
	 * is kept as -5.
	 */
	public void setTareWeight(int weight)
	throws JposException
	{
		tareWeight=weight;
	}

	public long getUnitPrice()
	throws JposException
	{
		return unitPrice;
	}

	public void setUnitPrice(long price)
	throws JposException
	{
		unitPrice=price;
	}

	public int getPowerNotify()
	throws JposException
	{
		return powerNotify;
	}

	public void setPowerNotify(int notify)
	throws JposException
	{
		powerNotify=notify;
	}

	public int getPowerState()
	throws JposException
	{
		return powerState;
	}

	/**
	 * clearInput, displayText and zeroScale below all return immediately without touching any
	 * field.
	 */
	public void clearInput()
	throws JposException
	{
	}

	public void displayText(String str)
	throws JposException
	{
	}

	public void zeroScale()
	throws JposException
	{
	}

}
