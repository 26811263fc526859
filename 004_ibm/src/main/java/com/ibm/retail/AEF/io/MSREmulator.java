/*
 * Emulates a JavaPOS magnetic stripe reader service that never reads a card: every property lives
 * in a private field with a fixed default, getters return the field, and setters store the
 * argument with no range check. newInstance builds an instance through a constructor that ignores
 * its arguments, and open only keeps the logical name and callbacks in fields. No method here
 * changes the card data, so track arrays stay empty, name fields stay empty strings and dataCount
 * stays 0. The UNIT_TEST constant feeds both capability answers and the transmitSentinels default,
 * so changing it changes all three together.
 */
package com.ibm.retail.AEF.io;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.EventCallbacks;
import jpos.services.MSRService14;

/**
 * This subclass of DeviceEmulator emulates a MSR
 * device.
 */
class MSREmulator
	extends DeviceEmulator
	implements MSRService14
{
	//	Copyright notice.
	//
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 \n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	//	Debugging flag.
	//
	private static final boolean UNIT_TEST = false;

	//	Static factory method.
	//
	static JposServiceInstance newInstance(final String logicalDeviceName,
			final JposEntry jposEntry) throws JposException
	{
		// The logical name and entry are passed on, but the constructor keeps neither; open
		// supplies the logical name later.
		return new MSREmulator(logicalDeviceName, jposEntry);
	}

	//	Constructor.
	//
	private MSREmulator(final String logicalDeviceName, final JposEntry jposEntry) throws JposException
	{
	}

	//	Open the device.
	//
	public void open(final String logicalName, final EventCallbacks eventCallBacks) throws JposException
	{
		// The arguments are only stored here; open makes no other call, so its body cannot throw
		// despite the declared JposException.
		this.logicalName = logicalName;
		this.eventCallBacks = eventCallBacks;
	}

	//	Return the description of this physical device.
	//
	public String getPhysicalDeviceDescription() throws JposException
	{
		return physicalDeviceDescription;
	}

	//	Return the name of this physical device other than
	//	its description.
	//
	public String getPhysicalDeviceName() throws JposException
	{
		return physicalDeviceName;
	}

	// checkHealth()
	public void checkHealth(final int level) throws JposException
	{
	}

	// getCapISO()
	public boolean getCapISO() throws JposException
	{
		// Follows UNIT_TEST, which is false, so the emulator reports no ISO card support.
		return UNIT_TEST;
	}

	// getCapJISOne()
	public boolean getCapJISOne() throws JposException
	{
		return false;
	}

	// getCapJISTwo()
	public boolean getCapJISTwo() throws JposException
	{
		return false;
	}

	// getAccountNumber()
	public String getAccountNumber() throws JposException
	{
		return accountNumber;
	}

	// getAutoDisable()
	public boolean getAutoDisable() throws JposException
	{
		return autoDisable;
	}

	// setAutoDisable()
	public void setAutoDisable(final boolean autoDisable)
	{
		// Unlike the other setters this one declares no JposException, which an implementing
		// method may leave out.
		this.autoDisable = autoDisable;
	}

	// getDataCount()
	public int getDataCount() throws JposException
	{
		return dataCount;
	}

	// getDataEventEnabled()
	public boolean getDataEventEnabled() throws JposException
	{
		return dataEventEnabled;
	}

	// setDataEventEnabled()
	public void setDataEventEnabled(final boolean dataEventEnabled) throws JposException
	{
		this.dataEventEnabled = dataEventEnabled;
	}

	// getDecodeData()
	public boolean getDecodeData() throws JposException
	{
		return decodeData;
	}

	// setDecodeData()
	public void setDecodeData(final boolean decodeData) throws JposException
	{
		this.decodeData = decodeData;
	}

	// getErrorReportingType()
	public int getErrorReportingType() throws JposException
	{
		return errorReportingType;
	}

	// setErrorReportingType()
	public void setErrorReportingType(final int errorReportingType) throws JposException
	{
		this.errorReportingType = errorReportingType;
	}

	// getExpirationDate()
	public String getExpirationDate() throws JposException
	{
		return expirationDate;
	}

	// getFirstName()
	public String getFirstName() throws JposException
	{
		return firstName;
	}

	// getMiddleInitial()
	public String getMiddleInitial() throws JposException
	{
		// The middle initial comes from the middleName field, which stays an empty string since no
		// method here assigns it.
		return middleName;
	}

	// getParseDecodeData()
	public boolean getParseDecodeData() throws JposException
	{
		return parseDecodeData;
	}

	// setParseDecodeData()
	public void setParseDecodeData(final boolean parseDecodeData) throws JposException
	{
		this.parseDecodeData = parseDecodeData;
	}

	// getServiceCode()
	public String getServiceCode() throws JposException
	{
		return serviceCode;
	}

	// getSuffix()
	public String getSuffix() throws JposException
	{
		return suffix;
	}

	// getSurname()
	public String getSurname() throws JposException
	{
		return surName;
	}

	// getTitle()
	public String getTitle() throws JposException
	{
		return title;
	}

	// getTrack1Data()
	public byte[] getTrack1Data() throws JposException
	{
		// Returns the field's own array, not a copy; it is always an empty array because nothing
		// in this class reassigns it.
		return track1Data;
	}

	// getTrack1DiscretionaryData()
	public byte[] getTrack1DiscretionaryData() throws JposException
	{
		return track1DiscretionaryData;
	}

	// getTrack2Data()
	public byte[] getTrack2Data() throws JposException
	{
		return track2Data;
	}

	// getTrack2DiscretionaryData()
	public byte[] getTrack2DiscretionaryData() throws JposException
	{
		return track2DiscretionaryData;
	}

	// getTrack3Data()
	public byte[] getTrack3Data() throws JposException
	{
		return track3Data;
	}

	// getTracksToRead()
	public int getTracksToRead() throws JposException
	{
		return tracksToRead;
	}

	// setTracksToRead()
	public void setTracksToRead(final int tracksToRead) throws JposException
	{
		// Any int is stored unchecked; only getTracksToRead reads it back.
		this.tracksToRead = tracksToRead;
	}

	// clearInput()
	public void clearInput() throws JposException
	{
	}

	// getCapTransmitSentinels()
	public boolean getCapTransmitSentinels() throws JposException
	{
		// Same flag as getCapISO, kept in step with the transmitSentinels default below.
		return UNIT_TEST;
	}

	public byte[] getTrack4Data() throws JposException
	{
		return track4Data;
	}

	public boolean getTransmitSentinels() throws JposException
	{
		return transmitSentinels;
	}

	public void setTransmitSentinels(final boolean value) throws JposException
	{
		// Stores the value unchecked; getCapTransmitSentinels is not consulted first.
		transmitSentinels = value;
	}

	/**
	 * Set by open; null until open is called.
	 */
	private EventCallbacks eventCallBacks = null;

	private String physicalDeviceDescription = "MSR Emulator";

	private String physicalDeviceName = "MSRdEmulator";

	private String logicalName = null;

	/**
	 * Every string getter returns "" since no method reassigns these fields.
	 */
	private String expirationDate = "";
	private String firstName = "";
	private String middleName = "";
	private String surName = "";
	private String accountNumber = "";
	private String suffix = "";
	private String title = "";
	private String serviceCode = "";

	/**
	 * Empty arrays rather than null, so callers get zero-length data and need no null check.
	 */
	private byte[] track1Data = new byte[] {};
	private byte[] track2Data = new byte[] {};
	private byte[] track3Data = new byte[] {};
	private byte[] track4Data = new byte[] {};

	private byte[] track1DiscretionaryData = new byte[] {};
	private byte[] track2DiscretionaryData = new byte[] {};

	private boolean autoDisable = false;
	private boolean dataEventEnabled = false;
	private boolean decodeData = false;
	private boolean parseDecodeData = false;
	/**
	 * Starts equal to UNIT_TEST, so the default matches what getCapTransmitSentinels reports.
	 */
	private boolean transmitSentinels = UNIT_TEST;

	/**
	 * Stays 0 because no method here adds data; getDataCount returns it as is.
	 */
	private int dataCount = 0;
	private int errorReportingType = 0;
	private int tracksToRead = 0;



}	//	class MSREmulator
