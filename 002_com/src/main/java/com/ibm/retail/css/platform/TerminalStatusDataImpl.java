package com.ibm.retail.css.platform;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.ControllerStatusData;
import com.ibm.OS4690.FlexosException;
import com.ibm.retail.css.TerminalStatusData;
import com.ibm.tss.TSSException;

import java.text.NumberFormat;

/**
 * This classes implements the methods of the interface TerminalStatusData.
 * This object has dependency on the POS platform. 
 * 
 */
                                                                                                        	
public class TerminalStatusDataImpl implements TerminalStatusData {

	/**
	 * <code>terminalNumber<code> -  Terminal Number.
	 */
	private String      terminalNumber;

	/**
	 * <code>csd<code> -  Instance of ControllerStatusData.
	 */
	private ControllerStatusData csd;

	/**
	 * Constructor TerminalStatusDataImpl - Gets the controller status and then 
	 * terminal number.
	 * 
	 * @param number - Terminal Number.
	 * @throws TSSException - TSSException.
	 */
	public TerminalStatusDataImpl (int number) throws TSSException {

		// The formatter uses the default locale, so grouping and digits follow that locale.
		NumberFormat formatter = NumberFormat.getInstance();        
		// Pads to three digits, for example 7 gives "007"; numbers of 1000 or more may carry a
		// grouping separator, such as "1,000".
		formatter.setMinimumIntegerDigits(3);
		terminalNumber = formatter.format(number);         

		try {
			// Status is read once here; later getters return these values and do not query the
			// controller again.
			csd = ControllerApplicationServices.getControllerStatus();
		} catch (FlexosException e) {
			throw new TSSException(Integer.toHexString(e.getReturnCode()));
		}

	}

	/**
	 * Returns the store number.
	 * 
	 * @return Store number as filled in by Store System Definition
	 * transaction in the master store controller.
	 */
	public String getStoreNumber() {
		// Reads the store number from the controller snapshot, so a change made after construction
		// is not seen.
		return(csd.getStoreNumber());
	}

	/**
	 * Returns date format.
	 * 
	 * @return Date Format .
	 */
	public char getDateFormat() {
		return(csd.getDateFormat());
	}

	/**
	 * Returns time format.
	 * 
	 * @return Time Format.
	 */
	public char getTimeFormat() {
		return(csd.getTimeFormat());
	}

	/**
	 * Returns monetary format.
	 * 
	 * @return Monetary Format.
	 */

	public char getMonetaryFormat() {
		return(csd.getMonetaryFormat());
	}

	/**
	 * Returns terminal number.
	 * 
	 * @return Return terminal number.
	 */
	public String getTerminalNumber() {
		return(terminalNumber);
	}

	/**
	 * Returns  terminal status .
	 * 
	 * @return Returns true.
	 */
	public boolean isTerminalOnLine() {
		// Fixed value here; it is not read from hardware.
		return(true);
	}

	/**
	 * Returns the status of storage retention.
	 * 
	 * @return  returns false.
	 */
	public boolean isStorageRetentionEnabled() {
		return(false);
	}

	/**
	 * Returns the applications that this terminal session originally
	 * intended to load.
	 * 
	 * @return  returns unknown.
	 */
	public String getDefaultApplicationName() {
		// Fixed name; no application name is tracked here.
		return("UNKNOWN");
	}

	/**
	 * Returns digits after decimal.
	 * 
	 * @return Number of  digits after the decimal point 
	 * that the cashier has chosen to display.
	 */
	public char getNumberOfDigitsAfterDecimal() {
		return(csd.getNumberOfDigitsAfterDecimal());
	}

	/**
	 * Returns terminal status as on.
	 * 
	 * @return True, if  terminal is on.
	 */
	public boolean isTerminalPoweredOn() {
		return(true);
	}

	/**
	 * Returns the  backup loop status.
	 * 
	 * @return false in this implementation.
	 */
	public boolean isLoopInBackup() {
		return(false);
	}

	/**
	 * Returns  terminal SystemDisplayType.
	 * 
	 * @return SystemDisplayType.
	 */
	public char getSystemDisplayType() {
		// Fixed display type; the controller is not queried.
		return('1');
	}

	/**
	 * Returns Mastership of a store controller.
	 * 
	 * @return True if the store controller running in this terminal
	 * has Mastership of a store controller.
	 */
	public boolean isTerminalTheMaster() {
		return(false);
	}

	/**
	 * Returns The partner terminal address as that of the active Store
	 * Controller.
	 * 
	 * @return Partner terminal address; "000" in this implementation.
	 */
	public String getPartnerTerminalAddress() {
		// Fixed address, matching the documented "000".
		return("000");
	}

	/**
	 * Returns the ID string for this controller.
	 * 
	 * @return Store controller ID string, e.g. 007*1
	 */
	public String getStoreControllerId() {
		// Taken from the master controller id in the snapshot.
		return(csd.getMasterControllerId());
	}

	/**
	 * Returns terminal video adapter.
	 * 
	 * @return Type of video adapter installed in the terminal.
	 */
	public char getVideoAdapterType() {
		return('1');
	}

	/**
	 * Returns Application Environment.
	 * 
	 * @return Application environment of the store controller:
	 * 0 - console
	 * 1 - front end controller
	 * 2 - back end controller.
	 */
	public char getApplicationEnvironment() {
		// Always reports '0', the console environment.
		return('0');
	}

	/**
	 * Returns NVRAM size.
	 * 
	 * @return Size of NVRAM installed in this machine.
	 */

	public String getNVRAMSize() {
		// Fixed string; no NVRAM size is measured.
		return("99");
	}

	/**
	 * Returns type of terminal.
	 * 
	 * @return Type of terminal as follows:
	 * 1 - 4694
	 * 2 - 4693
	 * other types returned by the 4690 operating system.
	 */
	public char getTerminalType() {
		// Fixed type '5', which is outside the two types listed above.
		return('5');
	}

	/**
	 * Returns the status of installed printer is an IBM 4610.
	 * 
	 * @return Printer Type.
	 */
	public boolean isPrinterA4610() {
		return(true);
	}

	/**
	 * Returns the type of installed printer is an ATI1 or ATI2.
	 * 
	 * @return Return printer type.
	 */
	public boolean isPrinterATi1OrTi2() {
		return(true);
	}

	/**
	 * Returns true if the 4610 has the MICR attachment installed.
	 * 
	 * @return true if the 4610 has the MICR attachment installed.
	 */
	public boolean isMicrPresentOn4610() {
		return(false);
	}

	/**
	 * Returns true if the 4610 has the flipper installed.
	 * 
	 * @return false in this implementation.
	 */
	public  boolean isFlipperPresentOn4610() {
		return(false);
	}

	/**
	 * Returns true if SBCS is in use on the 4610.
	 * 
	 * @return true in this implementation.
	 */
	public boolean isSBCSInUseOn4610() {
		return(true);
	}

	/**
	 * Returns the EC level of the 4610 microcode.
	 * 
	 * @return 0 in this implementation.
	 */

	public byte getEcLevelof4610MicroCode() {
		return(0);
	}

	/**
	 * Returns  redirected device status.
	 * 
	 * @return -1 in this implementation.
	 */        
	public int getRedirectedDevices() {
		// -1 sets every bit, so a bitmask test against any device flag succeeds.
		return(-1);
	}

}
