/*
 * Wraps numbered ADXSERVE system service requests as static methods. Most methods pick a function
 * code, optionally a modifier and a parameter buffer, call an AdxServeUtilities overload, then
 * decode the returned integer or the filled buffer. No state is kept between calls, so each method
 * stands alone. Failures come back as FlexosException, either from the helper or from argument
 * checks done before the call. Controller IDs and file names are built from raw bytes with the
 * platform default charset.
 */
package com.ibm.OS4690;

public class ControllerApplicationServices implements Def4690
{
	/**
	 * Package-private and empty; every other member is static, so callers use the class without an
	 * instance.
	 */
	ControllerApplicationServices() {}

	public static void dumpSystemStorage () throws FlexosException
	{
		// This overload takes the function code, a buffer and its length, with no separate
		// modifier argument.
		short  invoketype = 1;
		byte[] dummy = new byte[0];
		AdxServeUtilities.adxServe (invoketype, dummy, dummy.length);
	}


	public static void setStorageRetention () throws FlexosException
	{
		short  invoketype = 2;
		byte[] dummy = new byte[0];

		AdxServeUtilities.adxServe (invoketype, dummy, dummy.length);
	}  // setStorageRetention



	public static void disableStorageRetention () throws FlexosException
	{
		short  invoketype = 3;  // Disable storage retention
		byte[] dummy = new byte[0];

		AdxServeUtilities.adxServe (invoketype, dummy, dummy.length);
	}




	public static ControllerStatusData getControllerStatus () throws FlexosException
	{
		short  invoketype = 4;
		byte[] params     = new byte[80];

        // The check runs before the service call, so on a terminal nothing is sent and the
        // exception carries this fixed code.
        if (AdxServeUtilities.isTerminal ())
            throw new FlexosException (-2147467255, "FLEXOSEXCEPTION");

		// The service fills the 80-byte buffer in place, and ControllerStatusData then reads its
		// fields by fixed position.
		AdxServeUtilities.adxServe (invoketype, params, params.length);

		return new ControllerStatusData (params);
	}



	public static void powerOffRemoteController (String controllerID) throws FlexosException
	{
		short  functionCode = 5;		// Power control
		short  modifier     = 1;		// Power off remote controller
		// The ID string becomes bytes in the platform default charset, and no length check is made
		// here.
		byte[] controllerIDBytes  = controllerID.getBytes();

		AdxServeUtilities.adxServe (functionCode, modifier, controllerIDBytes);
	}


	public static void powerOffRemoteTerminal (String terminalID) throws FlexosException
	{
		short  functionCode = 5;	// Power control
		short  modifier     = 2;	// Power off remote terminal
		byte[] terminalIDBytes  = terminalID.getBytes();

		AdxServeUtilities.adxServe (functionCode, modifier, terminalIDBytes);
	}


	public static void disableControllerProgrammablePower() throws FlexosException
	{
		short  functionCode = 5;		// Power control
		short  modifier     = 3;		// Disable programmable power
		// Modifiers 3, 4 and 6 send an empty array, while 1, 2 and 5 send an ID string's bytes.
		byte[] controllerIDBytes  = new byte[0];

		AdxServeUtilities.adxServe (functionCode, modifier, controllerIDBytes);
	}


	public static void setLocalControllerProgrammablePower () throws FlexosException
	{
		short  functionCode = 5;		// Power control
		short  modifier     = 4;		// Set local programmable power
		byte[] controllerIDBytes  = new byte[0];

		AdxServeUtilities.adxServe (functionCode, modifier, controllerIDBytes);
	}


	public static void powerOffLocalMachine (String terminalID) throws FlexosException
	{
		short  functionCode = 5;	// Power control
		short  modifier     = 5;	// Power off local machine
		byte[] terminalIDBytes  = terminalID.getBytes();

		AdxServeUtilities.adxServe (functionCode, modifier, terminalIDBytes);
	}


	public static void iplController () throws FlexosException
	{
		short  functionCode = 5;	// Power control
		short  modifier     = 6;	// IPL the local controller
		byte[] noData       = new byte[0];

		AdxServeUtilities.adxServe (functionCode, modifier, noData);
	}


	private static void displayApplicationStatusMessage (String wsPathName) throws FlexosException
	{
		short  functionCode = 25;
		short  invocationModifier = 0;

		// Functions 25, 26 and 27 share this shape: modifier 0 and the workstation path in
		// default-charset bytes.
		AdxServeUtilities.adxServe (functionCode, invocationModifier, wsPathName.getBytes());
	}


	private static void displayBackgroundApplicationStatusMessage (String wsPathName) throws FlexosException
	{
		short  functionCode = 26;
		short  invocationModifier = 0;

		AdxServeUtilities.adxServe (functionCode, invocationModifier, wsPathName.getBytes());
	}


	private static void stopApplicationWithMessage (String wsPathName) throws FlexosException
	{
		short  functionCode = 27;
		short  invocationModifier = 0;

		AdxServeUtilities.adxServe (functionCode, invocationModifier, wsPathName.getBytes());
	}


	public static String[] getConfiguredNetworkControllers () throws FlexosException
	{
		short  functionCode       = 29;
		String controllers[]      = new String[20];
		int    numberOfControllers = 0;
		// Room for 20 entries of two bytes each.
		byte[] returnMessage      = new byte[40];

		AdxServeUtilities.adxServe (functionCode, returnMessage, returnMessage.length);

		// Each two-byte slice is counted, then uncounted if it is "00", which ends the list;
		// entries after it are ignored. For example, bytes spelling 0102 then 00 give a count of 2
		// and the result {"01", "02"}, and with no 00 all 20 slices are returned.
		for (int i = 0; i < 20; i++)
		{
			try
			{
				controllers[i] = new String (returnMessage, i*2, 2);

				numberOfControllers++;

				if (controllers[i].compareTo ("00") == 0)
				{
					numberOfControllers--;
					break;
				}
			}

			catch (StringIndexOutOfBoundsException e)
			{
			}
		}

		// The result is sized to the counted entries and copies the slices in order, so a leading
		// 00 gives an empty array.
		String something[] = new String[numberOfControllers];

		for (int j = 0; j < numberOfControllers; j++)
			something[j] = new String (controllers[j]);

		return something;
	}


	public static String getControllerId (short terminalNumber) throws FlexosException
	{
		short  functionCode       = 30;
		byte[] parameters         = new byte[0];
		byte[] returnControllerId = new byte[2];
		byte[] tempReturnControllerId       = new byte[2];

		int    waitFlag           = AdxServeUtilities.adxServe (functionCode, terminalNumber, parameters, parameters.length);

		// A zero return from the service is reported as controller "00" without decoding.
		if (waitFlag == 0)
			return "00";

		// Otherwise the low 16 bits of the return value are split by shortToBytes, and the two
		// bytes are swapped before being read as a two-character ID in the default charset.
		AdxServeUtilities.shortToBytes ((short)waitFlag, tempReturnControllerId, 0);

		returnControllerId[0] = tempReturnControllerId[1];
		returnControllerId[1] = tempReturnControllerId[0];

		return new String (returnControllerId);
	}


	public static void setDumpFlag () throws FlexosException
	{
		short  functionCode       = 33;
		short  methodBFlags       = 1;
		byte[] parameters         = new byte[0];

		AdxServeUtilities.adxServe (functionCode, methodBFlags, parameters);
	}


	public static void resetDumpFlag () throws FlexosException
	{
		short  functionCode       = 33;
		short  methodBFlags       = 0;
		byte[] parameters         = new byte[0];

		AdxServeUtilities.adxServe (functionCode, methodBFlags, parameters);
	}


	public static boolean isDumpFlagOn () throws FlexosException
	{
		short  functionCode       = 33;
		short  methodBFlags       = 2;
		byte[] parameters         = new byte[0];
		int    returnCode = 0;

		returnCode = AdxServeUtilities.adxServe (functionCode, methodBFlags, parameters);

		boolean value = false;

		// Only a return of 1 gives true; 0 and any other value give false.
		if (returnCode == 1)
			value = true;
		else if (returnCode == 0)
			value = false;

		return value;
	}


	public static String[] getLoopMessage (String loopID, byte messageNumber) throws FlexosException
	{
		short  functionCode       = 34;
		short  loopAddress;
		// Sized for exactly three file names of 133 bytes each, since 3 × 133 = 399.
		byte[] parameterList      = new byte[399];
		byte[] modifier           = new byte[1];

		int fileNameElementLength = 133;
		String fileNamesList[];

		fileNamesList = new String [3];

		// The loop ID must be exactly two characters. It is converted to a short and passed after
		// the function code, with the message number wrapped in a one-byte array.
		if (loopID.length() != 2)
			throw new FlexosException (-1018, "FLEXOSEXCEPTION");

		loopAddress = AdxServeUtilities.twoByteStringToShort (loopID);
		modifier[0] = messageNumber;

		AdxServeUtilities.adxServe (functionCode, loopAddress, parameterList, modifier);

		try
		{
			// The filled buffer is split at offsets 0, 133 and 266 into three strings, each 133
			// bytes wide with no trimming.
			fileNamesList[0] = new String (parameterList, 0, fileNameElementLength);
			fileNamesList[1] = new String (parameterList, fileNameElementLength, fileNameElementLength);
			fileNamesList[2] = new String (parameterList, fileNameElementLength*2, fileNameElementLength);
		}
		catch (StringIndexOutOfBoundsException e)
		{
		}

		return fileNamesList;
	}


	public static byte[] getLoopStatus() throws FlexosException
	{
		short  functionCode       = 35;
		short  methodBFlags       = 0;
		byte[] parameters         = new byte[0];
		byte[] status = new byte[4];

		int returnValue = AdxServeUtilities.adxServe (functionCode, methodBFlags, parameters);

		// The integer return value is packed into a four-byte array; the byte order is that of
		// intToBytes.
		AdxServeUtilities.intToBytes (returnValue, status, 0);

	    return status;
	}


	public static String[] getAllActiveNetworkControllers () throws FlexosException
	{
		short  functionCode       = 36;
		String controllers[]      = new String[20];
		int    numberOfControllers = 0;
		byte[] returnMessage      = new byte[40];

		// Same parsing as getConfiguredNetworkControllers, applied to the reply for function 36.
		AdxServeUtilities.adxServe (functionCode, returnMessage, returnMessage.length);

		for (int i = 0; i < 20; i++)
		{
			try
			{
				controllers[i] = new String (returnMessage, i*2, 2);

				numberOfControllers++;

				if (controllers[i].compareTo ("00") == 0)
				{
					numberOfControllers--;
					break;
				}
			}

			catch (StringIndexOutOfBoundsException e)
			{
			}
		}

		String something[] = new String[numberOfControllers];

		for (int j = 0; j < numberOfControllers; j++)
			something[j] = new String (controllers[j]);

		return something;
	}


	public static int getLoopIDForTerminal (short terminalNumber) throws FlexosException
	{
		short  functionCode       = 37;
		byte[] parameters         = new byte[4];

		// Function 37 is shared with getStoreControllerIDForTerminal, and a return of 1 is raised
		// as an exception with a fixed code.
		int    waitFlag           = AdxServeUtilities.adxServe (functionCode, terminalNumber, new byte[0]);

		if (waitFlag == 1)
			throw new FlexosException (-1002, "FLEXOSEXCEPTION");

		// Only the single byte picked by byteOfInt is returned as the loop ID.
		return AdxServeUtilities.byteOfInt (waitFlag);
	}



	public static String getStoreControllerIDForTerminal (short terminalNumber) throws FlexosException
	{
		short  functionCode       = 37;
		byte[] parameters         = new byte[4];
		byte[] returnLoopId       = new byte[2];

		int    waitFlag           = AdxServeUtilities.adxServe (functionCode, terminalNumber, new byte[0]);

		if (waitFlag == 1)
			throw new FlexosException (-1002, "FLEXOSEXCEPTION");

		// The return value is packed into four bytes in the parameters array, and its first two
		// bytes are swapped to form the two-character ID.
		AdxServeUtilities.intToBytes (waitFlag, parameters, 0);

		returnLoopId[0] = parameters[1];
		returnLoopId[1] = parameters[0];

		return new String (returnLoopId);
	}


	public static byte[] getControllerModelAndType () throws FlexosException
	{
		short  functionCode       = 153;
		short  methodBFlags       = 1;
		byte[] returnParms        = new byte[4];

		// Function 153 with flag 1 fills the four-byte array in place, and that same array is
		// returned.
		AdxServeUtilities.adxServe (functionCode, methodBFlags, returnParms);

		return returnParms;
	}


	public static boolean isEntriesInMasterExceptionLog () throws FlexosException
	{
		short  functionCode       = 39;
		short  methodBFlags       = 1;
		byte[] parameters         = new byte[0];

		int returnValue = 0;
		boolean status = false;

		returnValue = AdxServeUtilities.adxServe (functionCode, methodBFlags, parameters);

		// Any nonzero return counts as having entries, so negative codes also give true.
		if (returnValue == 0)
			status = false;
		else
			status = true;

	    return status;
	}


	public static boolean isEntriesInFileServerExceptionLog () throws FlexosException
	{
		short  functionCode       = 39;
		short  methodBFlags       = 2;
		byte[] parameters         = new byte[0];

		int returnValue = 0;
		boolean status = false;

		returnValue = AdxServeUtilities.adxServe (functionCode, methodBFlags, parameters);

		if (returnValue == 0)
			status = false;
		else
			status = true;

	    return status;
	}


	public static void setTerminalSleepModeTimer (short timerDuration) throws FlexosException
	{
		// Function 41 takes the duration as its second argument with no parameter bytes, and no
		// range check is made.
		AdxServeUtilities.adxServe ((short) 41, timerDuration, new byte[0]);
	}



	public static void startBackgroundApplication (String applicationName, byte[] dataStack, String parameterList, short loadOption) throws FlexosException
	{
		byte[] paramString;
		byte[] progNamePath = applicationName.getBytes();


        // Checks run in order, each with its own code, so only the first failing argument is
        // reported. The name must be 1 to 21 bytes in the default charset.
        if (progNamePath.length > 21 || progNamePath.length < 1)
            throw new FlexosException (-1170, "FLEXOSEXCEPTION");

		// The data stack and the parameter bytes may each be at most 46 bytes, from 12 + 16 + 18.
		if (dataStack.length > (12 + 16 + 18))
			throw new FlexosException (-1175, "FLEXOSEXCEPTION");

		paramString = parameterList.getBytes();

		if (paramString.length > (12 + 16 + 18))
			throw new FlexosException (-1001, "FLEXOSEXCEPTION");

		// The load option must lie between 1 and 9 inclusive.
		if (loadOption < 1 || loadOption > 9)
			throw new FlexosException (-1177, "FLEXOSEXCEPTION");

		AdxServeUtilities.servePstart (progNamePath, dataStack, paramString, loadOption);
	}


	public static void logError (char errorCode, int majorCode, int resourceClass0, int resourceClass1, byte[] parameterString) throws FlexosException, InvalidParameterException
	{
		// Forwards every argument unchanged after a leading "0" string.
		AdxServeUtilities.logApplicationMessage ("0", errorCode, majorCode, resourceClass0, resourceClass1, parameterString);
	}


	public static void logSystemMessage (int loopNumber,int queueNumber,int physicalUnitNumber, char errorSeverity, int terminalNumber,int diskNumber, byte[] parameterString) throws FlexosException, InvalidParameterException
	{
		// Arguments are reordered for the helper: errorSeverity follows queueNumber, and
		// physicalUnitNumber moves after diskNumber.
		AdxServeUtilities.logSystemMessage (loopNumber,queueNumber,errorSeverity, terminalNumber,diskNumber, physicalUnitNumber, parameterString);
	}

	public static boolean isController ()
	{
		boolean returnValue = true;

		// True unless AdxServeUtilities reports a terminal; no service call is made.
		if (AdxServeUtilities.isTerminal())
			returnValue = false;

		return returnValue;
	}

	/**
	 * Schedules the RSTCon task to run for the given controller.
	 *
     * @param controllerID  the controller ID to run the task for.
     *
     * @return the return code of the ADXSERVE call.
	 *
     * @throws FlexosException - if the call to FlexOS fails.
	 */

	public static int runRSTConTerm (short controllerID) throws FlexosException
	{
		return AdxServeUtilities.adxServe ((short) 47, controllerID, new byte[0]);
	}


	/**
	 * Schedules the RSTCon task to run for all controllers.
	 *
     * @throws FlexosException - if the call to FlexOS fails.
     * @see FlexosException
	 */

	public static void runRSTConAllTerms( ) throws FlexosException
	{
		// Despite its name, this value is sent as the function code through the buffer-and-length
		// overload, the same form dumpSystemStorage uses.
		short  methodBFlags = 48;
		byte[] parameters = new byte[0];

		AdxServeUtilities.adxServe (methodBFlags, parameters, parameters.length);
	}

} // class ControllerApplicationServices
