package com.ibm.retail.scs.javadiags.helper;

import java.util.HashMap;

/**
 * Class to store the error code and error label of the corresponding error code.
 */

public final class SCSErrorMap implements SCSSecurityModuleDefs {

	/**
	 * Not volatile, so this double-checked lock gives no publication guarantee; the map is also
	 * static and is filled by the constructor.
	 */
	private static SCSErrorMap errorMap = null;
	private static HashMap<Byte, String> errorCodeMap = new HashMap<Byte, String>();

	private SCSErrorMap() {

		// Codes 49 to 57 are ASCII '1' to '9'; 65 and 66 are 'A' and 'B'.
		errorCodeMap.put((byte) 49, "ErrorLibusbInit");
		errorCodeMap.put((byte) 50, "ErrorOpenDevice");
		errorCodeMap.put((byte) 51, "ErrorClaimDevice");
		errorCodeMap.put((byte) 52, "ErrorAllocTransfer");
		errorCodeMap.put((byte) 53, "ErrorEvtHandling");
		errorCodeMap.put((byte) 54, "ErrorCancelTransfer");
		errorCodeMap.put((byte) 55, "ErrorSubmitReadRequest");
		errorCodeMap.put((byte) 56, "ErrorMemoryAllocation");
		errorCodeMap
				.put((byte) 57, "ErrorSubmitWriteRequest");
		errorCodeMap.put((byte) 65,
				"ErrorCallbackWriteTransfer");
		errorCodeMap.put((byte) 66, "ErrorCallbackReadTransfer");
	}

	/*
	 * To get the Singleton object
	 */
	public static SCSErrorMap getErroMapInstance() {

		if (errorMap == null) {

			synchronized (SCSErrorMap.class) {
				if (errorMap == null) {
					errorMap = new SCSErrorMap();
				}

			}
		}
		return errorMap;

	}

	/**
	 * To get the error label stored for the corresponding error code.
	 * 
	 * @param errorCode
	 * @return The error label for the corresponding error code
	 */
	public String getErrorLabel(byte errorCode) {
		// Returns null for any code that is not in the map.
		return errorCodeMap.get(errorCode);
	}

}
