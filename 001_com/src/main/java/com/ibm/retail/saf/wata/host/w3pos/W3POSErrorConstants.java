/*
 * Maps the numeric error codes to fixed message texts. A static initializer loads a map once, when
 * the class is loaded, and getErrorMessage looks a code up in it. W3POSException calls the lookup
 * in its constructors to fill its errorMessage.
 */
package com.ibm.retail.saf.wata.host.w3pos;

import java.util.HashMap;

public class W3POSErrorConstants {

	/**
	 * Raw map keyed by boxed Integer codes; it is filled only by the static block below and only
	 * read afterwards.
	 */
	private static HashMap hm = new HashMap();

	public static final int NOT_OBTAINED = 9;
	public static final int DISABLED = 10;
	public static final int ILLEGAL = 20;
	public static final int NO_HARDWARE = 30;
	public static final int OFFLINE = 40;
	public static final int NO_EXIST = 50;
	public static final int EXISTS = 60;
	public static final int FAILURE = 70;
	public static final int TIMEOUT = 80;
	public static final int BUSY = 90;
	public static final int IN_USE = 100;
	public static final int OUT_OF_RANGE = 110;
	public static final int NOT_SUPPORTED = 120;

	/**
	 * Sits apart from the device codes, which run from 9 to 120; W3POSVendorException always uses
	 * this code, so its message is "Middleware Error".
	 */
	public static final int MIDDLEWARE_ERROR = 1000;

	public static final String NOT_OBTAINED_ERR_MSG 	= "Device is not yet obtained.";
	public static final String DISABLED_ERR_MSG			= "Device is disabled. Need to be enabled to service request.";
	public static final String ILLEGAL_ERR_MSG			= "Requested operation is illegal or unsupported or an invalid parameter was passed.";
	public static final String NO_HARDWARE_ERR_MSG		= "Device not connected or not powered on.";
	public static final String OFFLINE_ERR_MSG			= "Device is off-line.";
	public static final String NO_EXIST_ERR_MSG			= "The file name (or other specified value) does not exist.";
	public static final String EXISTS_ERR_MSG			= "The file name (or other specified value) already exists.";
	public static final String FAILURE_ERR_MSG			= "The Device cannot perform the requested procedure.";
	public static final String TIMEOUT_ERR_MSG			= "Time out occurred waiting for a response from the device or middleware.";
	public static final String BUSY_ERR_MSG				= "Device busy servicing another request";
	public static final String IN_USE_ERR_MSG			= "Device is already obtained";
	public static final String OUT_OF_RANGE_ERR_MSG		= "Value is out of range for the command.";
	public static final String NOT_SUPPORTED_ERR_MSG	= "The function is not supported";
	
	public static final String MIDDLEWARE_ERROR_MSG		= "Middleware Error";

	static {

		// Each code is paired with its matching message; a code not put here has no message.
		hm.put(new Integer(NOT_OBTAINED), NOT_OBTAINED_ERR_MSG);
		hm.put(new Integer(DISABLED), DISABLED_ERR_MSG);
		hm.put(new Integer(ILLEGAL), ILLEGAL_ERR_MSG);
		hm.put(new Integer(NO_HARDWARE), NO_HARDWARE_ERR_MSG);
		hm.put(new Integer(OFFLINE), OFFLINE_ERR_MSG);
		hm.put(new Integer(NO_EXIST), NO_EXIST_ERR_MSG);
		hm.put(new Integer(EXISTS), EXISTS_ERR_MSG);
		hm.put(new Integer(FAILURE), FAILURE_ERR_MSG);
		hm.put(new Integer(TIMEOUT), TIMEOUT_ERR_MSG);
		hm.put(new Integer(BUSY), BUSY_ERR_MSG);
		hm.put(new Integer(IN_USE), IN_USE_ERR_MSG);
		hm.put(new Integer(OUT_OF_RANGE), OUT_OF_RANGE_ERR_MSG);
		hm.put(new Integer(NOT_SUPPORTED), NOT_SUPPORTED_ERR_MSG);

		hm.put(new Integer(MIDDLEWARE_ERROR), MIDDLEWARE_ERROR_MSG);

	}

	/**
	 * Boxes the code and looks it up; Integer equality is by value, so a new box still matches the
	 * stored key. For example, 40 gives "Device is off-line.", while an unknown code gives null.
	 */
	public static String getErrorMessage(int errorCode) {

		return (String) W3POSErrorConstants.hm.get(new Integer(errorCode));

	}
	
	/**
	 * This code is not put in the map, so getErrorMessage(200) returns null.
	 */
	public static final int GENERAL_EXCEPTION 	= 200;

}
