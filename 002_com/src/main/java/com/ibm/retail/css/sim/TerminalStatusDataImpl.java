/*
 * Supplies terminal status for the simulator as fixed empty values: every String getter returns
 * null, every char and byte getter returns zero, every boolean getter returns false, and the
 * redirected-device mask is 0. No state is kept, so instances are interchangeable and results
 * never change between calls. Callers reading strings such as the store or terminal number must
 * handle null.
 */
package com.ibm.retail.css.sim;

import com.ibm.retail.css.TerminalStatusData;

/**
 * Class TerminalStatusDataImpl implements the TerminalStatusData Interface
 * for usage in the simulator environment
 */

public class TerminalStatusDataImpl implements TerminalStatusData {

	/**
	 * Constructor for TerminalStatusDataImpl
	 */
	public TerminalStatusDataImpl() {
		super();
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getStoreNumber()
	 */
	public String getStoreNumber() {
		// Null rather than an empty string, so calling a String method on the result throws
		// NullPointerException.
		return null;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getDateFormat()
	 */
	public char getDateFormat() {
		// The char 0x0 is the NUL character, not the digit '0', so a comparison against letter or
		// digit codes matches none of them.
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getTimeFormat()
	 */
	public char getTimeFormat() {
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getMonetaryFormat()
	 */
	public char getMonetaryFormat() {
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getTerminalNumber()
	 */
	public String getTerminalNumber() {
		return null;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isTerminalOnLine()
	 */
	public boolean isTerminalOnLine() {
		// Together with the false from isTerminalPoweredOn, callers testing either flag see a
		// terminal that is neither online nor powered on.
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isStorageRetentionEnabled()
	 */
	public boolean isStorageRetentionEnabled() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getDefaultApplicationName()
	 */
	public String getDefaultApplicationName() {
		return null;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getNumberOfDigitsAfterDecimal()
	 */
	public char getNumberOfDigitsAfterDecimal() {
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isTerminalPoweredOn()
	 */
	public boolean isTerminalPoweredOn() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isLoopInBackup()
	 */
	public boolean isLoopInBackup() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getSystemDisplayType()
	 */
	public char getSystemDisplayType() {
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isTerminalTheMaster()
	 */
	public boolean isTerminalTheMaster() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getPartnerTerminalAddress()
	 */
	public String getPartnerTerminalAddress() {
		return null;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getStoreControllerId()
	 */
	public String getStoreControllerId() {
		return null;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getVideoAdapterType()
	 */
	public char getVideoAdapterType() {
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getApplicationEnvironment()
	 */
	public char getApplicationEnvironment() {
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getNVRAMSize()
	 */
	public String getNVRAMSize() {
		return null;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getTerminalType()
	 */
	public char getTerminalType() {
		// Like the other char getters, the terminal type is NUL, so no type code is reported.
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isPrinterA4610()
	 */
	public boolean isPrinterA4610() {
		// All five printer and 4610 flags below return false whatever device is attached.
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isPrinterATi1OrTi2()
	 */
	public boolean isPrinterATi1OrTi2() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isMicrPresentOn4610()
	 */
	public boolean isMicrPresentOn4610() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isFlipperPresentOn4610()
	 */
	public boolean isFlipperPresentOn4610() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#isSBCSInUseOn4610()
	 */
	public boolean isSBCSInUseOn4610() {
		return false;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getEcLevelof4610MicroCode()
	 */
	public byte getEcLevelof4610MicroCode() {
		return 0x0;
	}

	/**
	 * @see com.ibm.retail.css.TerminalStatusData#getRedirectedDevices()
	 */
	public int getRedirectedDevices() {
		// Zero has no bits set, so any mask test such as 0 & 4 yields 0 and finds no device
		// redirected.
		return 0;
	}

}
