/*
 * Decodes the controller status buffer by keeping it as one string and slicing fixed character
 * positions. Each getter reads one fixed offset or range. The constants list the characters or
 * two-character codes those getters are compared against. If the string is shorter than a getter's
 * position, that getter throws StringIndexOutOfBoundsException.
 */
package com.ibm.OS4690;

public class ControllerStatusData
{
	private String usersData;

	// Values returned by getDateFormat().
	public static final char MONTH_DAY_YEAR_FORMAT = '1';

	public static final char DAY_MONTH_YEAR_FORMAT = '2';

	public static final char M_D_Y_FORMAT = '3';

	public static final char D_M_Y_FORMAT = '4';

	public static final char HOUR_MINUTE_SECOND_FORMAT = '1';
	public static final char HMS_TIME_FORMAT = '2';

	public static final char PERIOD_CONVENTION = '1';
	public static final char COMMA_CONVENTION = '2';

	public static final char UNKNOWN_DISPLAY = '0';
	public static final char MONOCHROME_DISPLAY = '1';
	public static final char COLOR_DISPLAY = '2';

	public static final char ZERO_SIGNIFICANT_DIGITS = '0';
	public static final char TWO_SIGNIFICANT_DIGITS = '2';

	// Values returned by getActingControllerType().
	public static final String CONTROLLER_NOT_ON_LAN = "00";
	public static final String CONTROLLER_ON_LAN = "01";
	public static final String ALTERNATE_FILE_SERVER = "02";
	public static final String FILE_SERVER = "04";
	public static final String ALTERNATE_MASTER = "08";
	public static final String MASTER = "16";

	public static final char CONSOLE_0 = '0';
	public static final char CONSOLE_1 = '1';
	public static final char CONSOLE_2 = '2';
	public static final char CONSOLE_3 = '3';
	public static final char CONSOLE_4 = '4';
	public static final char CONSOLE_5 = '5';
	public static final char CONSOLE_6 = '6';
	public static final char CONSOLE_7 = '7';
	public static final char CONSOLE_8 = '8';

	public static final char LAN_NOT_INSTALLED = '0';
	public static final char TOKENRING = '1';
	public static final char ETHERNET = '2';

	ControllerStatusData (byte[] controllerData)
	{
		// Bytes are decoded with the platform default charset, so character positions match byte
		// offsets only for single-byte encodings.
		usersData = new String (controllerData);
	}


	public String getStoreNumber ()
	{
		return usersData.substring (0, 4);
	}


	public char getDateFormat ()
	{
		return usersData.charAt (4);
	}


	public char getTimeFormat ()
	{
		return usersData.charAt (5);
	}


	public char getMonetaryFormat ()
	{
		return usersData.charAt (6);
	}


	public char getDisplayType ()
	{
		return usersData.charAt (7);
	}


	public String getNumberOfTerminalsConfigured ()
	{
		return usersData.substring (8, 11);
	}


	public String getControllerId ()
	{
		// Positions 11–12 and 15–16 are read by no getter.
		return usersData.substring (13, 15);
	}


	public String getMasterControllerId ()
	{
		return usersData.substring (17, 19);
	}


	public String getNumberOfPrintLinesPerPage ()
	{
		return usersData.substring (19, 22);
	}



	public char getNumberOfDigitsAfterDecimal ()
	{
		return usersData.charAt (22);
	}


	public boolean isControllerOnActiveLan ()
	{
		boolean onActiveLan;

		// Only the character '1' means on an active LAN; any other character gives false.
		if (usersData.charAt (23) == '1')
			onActiveLan = true;
		else
			onActiveLan =false;

		return onActiveLan;
	}


	// Same as isControllerOnActiveLan().
	public boolean isControllerIsOnActiveLan ()
	{
		return isControllerOnActiveLan();
	}

	public String getActingControllerType ()
	{
		return usersData.substring (24, 26);
	}


	public char getPrinterAssociatedWithConsole ()
	{
		return usersData.charAt (26);
	}


	public char getAssignedConsole ()
	{
		return usersData.charAt (27);
	}


	public char getLanConnectionType ()
	{
		// The byte at position 28 is a small number rather than a digit character. Adding 0x30
		// maps 0, 1 and 2 to '0', '1' and '2', so raw value 2 becomes '2', which is ETHERNET.
		return (char)(usersData.charAt (28) + 0x0030);
	}


}
