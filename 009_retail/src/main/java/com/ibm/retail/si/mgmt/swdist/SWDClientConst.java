/*
 * Defines the numeric codes and matching text forms for software-policy device states, file
 * download states, execution types, OS names, deferral types and error codes, and converts between
 * the number and text forms. Device states convert back and forth unchanged for codes 99 to 109,
 * and any other code collapses to UNKNOWN (99). File download states have no such symmetry: an
 * unknown code maps to PENDING, but an unknown string maps to -1. The validation methods check
 * values against the package-private tables DEVICE_STATES and EXEC_TYPES, and against the five OS
 * names. Everything is static, so no state is shared beyond these constant tables.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.Version;

public final class SWDClientConst {

    public static final String COPYRIGHT =  Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Device-policy state codes run without gaps from 99 (UNKNOWN) to 109, and isValidDeviceState
     * accepts exactly these eleven values because DEVICE_STATES lists each of them once.
     */
    public static final int		DEVSWPOLICYSTATE_UNKNOWN = 99;
	public static final int		DEVSWPOLICYSTATE_SCHEDULED = 100;
	public static final int		DEVSWPOLICYSTATE_STAGED = 101;
	public static final int		DEVSWPOLICYSTATE_DEFERRED = 102;
	public static final int		DEVSWPOLICYSTATE_RUNNING = 103;
	public static final int		DEVSWPOLICYSTATE_FAILED = 104;
	public static final int		DEVSWPOLICYSTATE_COMPLETED = 105;
	public static final int		DEVSWPOLICYSTATE_SYNCFAILED = 106;
	public static final int		DEVSWPOLICYSTATE_SYNCCOMPLETED = 107;
	public static final int		DEVSWPOLICYSTATE_SYNCRUNNING = 108;
	public static final int		DEVSWPOLICYSTATE_PENDING_STATE_CHANGE = 109; 

	 /**
	  * Lookup table scanned by isValidDeviceState; the order of entries doesn't affect that scan,
	  * but a new state constant must be added here too or it will be rejected as invalid.
	  */
	 static final int[]  DEVICE_STATES = {
										 DEVSWPOLICYSTATE_SCHEDULED,
										 DEVSWPOLICYSTATE_STAGED,
										 DEVSWPOLICYSTATE_DEFERRED,
										 DEVSWPOLICYSTATE_RUNNING,
										 DEVSWPOLICYSTATE_FAILED,
										 DEVSWPOLICYSTATE_COMPLETED,					 
										 DEVSWPOLICYSTATE_SYNCFAILED,
										 DEVSWPOLICYSTATE_SYNCCOMPLETED,
										 DEVSWPOLICYSTATE_SYNCRUNNING,
										 DEVSWPOLICYSTATE_PENDING_STATE_CHANGE,
										 DEVSWPOLICYSTATE_UNKNOWN};
	
	/**
	 * Text forms emitted by mapSWPolicyDeviceState and parsed by unmapSWPolicyDeviceState;
	 * matching is exact and case-sensitive, and the SYNC values carry no underscore, e.g.
	 * DEV_STATE_SYNC_FAILED_STR is "SYNCFAILED".
	 */
	public static final String	DEV_STATE_UNKNOWN_STR = "UNKNOWN";
	public static final String	DEV_STATE_SCHEDULED_STR = "SCHEDULED";
	public static final String	DEV_STATE_STAGED_STR = "STAGED";
	public static final String	DEV_STATE_DEFERRED_STR = "DEFERRED";
	public static final String	DEV_STATE_PENDING_STATE_CHANGE_STR = "PENDING_STATE_CHANGE";
	public static final String	DEV_STATE_RUNNING_STR = "RUNNING";
	public static final String	DEV_STATE_FAILED_STR = "FAILED";
	public static final String	DEV_STATE_COMPLETED_STR = "COMPLETED";
	public static final String	DEV_STATE_SYNC_FAILED_STR = "SYNCFAILED";
	public static final String	DEV_STATE_SYNC_COMPLETED_STR = "SYNCCOMPLETED";
	public static final String	DEV_STATE_SYNC_RUNNING_STR = "SYNCRUNNING";

	/**
	 * Allowed values for isValidExecType, which compares them case-sensitively through EXEC_TYPES.
	 */
	public static final String	EXEC_TYPE_NORMAL = "Normal";
	public static final String	EXEC_TYPE_REBOOT = "Reboot";

    
    /**
     * Translates a numeric device state to its string form; any code not handled falls through
     * to "UNKNOWN".
     */
    public static String mapSWPolicyDeviceState (final int pState) {
		String retState;
		// Each case pairs a code with the string of the same state, so for codes 99 to 109
		// unmapSWPolicyDeviceState gives the original code back; e.g. 103 gives "RUNNING", and
		// "RUNNING" gives 103.
		switch(pState) {

		case SWDClientConst.DEVSWPOLICYSTATE_COMPLETED:
				retState = SWDClientConst.DEV_STATE_COMPLETED_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_DEFERRED:
				retState = SWDClientConst.DEV_STATE_DEFERRED_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_FAILED:
				retState = SWDClientConst.DEV_STATE_FAILED_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_RUNNING:
				retState = SWDClientConst.DEV_STATE_RUNNING_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED:
				retState = SWDClientConst.DEV_STATE_SCHEDULED_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_STAGED:
				retState = SWDClientConst.DEV_STATE_STAGED_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_SYNCFAILED:
				retState = SWDClientConst.DEV_STATE_SYNC_FAILED_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_SYNCCOMPLETED:
				retState = SWDClientConst.DEV_STATE_SYNC_COMPLETED_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_SYNCRUNNING:
				retState = SWDClientConst.DEV_STATE_SYNC_RUNNING_STR;
				break;

		case SWDClientConst.DEVSWPOLICYSTATE_PENDING_STATE_CHANGE :
				retState = SWDClientConst.DEV_STATE_PENDING_STATE_CHANGE_STR;
				break;
			
		// The default label shares its body with the UNKNOWN case, so an unlisted code such as 200
		// becomes "UNKNOWN", and unmapping that string yields 99, not 200.
		default:
		case SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN :
				retState = SWDClientConst.DEV_STATE_UNKNOWN_STR;
				break;
		}

		return (retState);
	}

    /**
	 * Translate the SW policy device state string from the MA SW Policy
	 *  call to SW Policy implemented constants.
	 */
	public static int unmapSWPolicyDeviceState (final String pState)
	{
		// The guard is needed because the comparisons below call equals on the argument itself and
		// would throw NullPointerException on null.
		if (pState == null) {
				return (SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN);
		}
		// Matching is exact, so "running" or " RUNNING" fall to the final else and give 99; the
		// literal "UNKNOWN" does the same, since it has no branch of its own.
		if (pState.equals (SWDClientConst.DEV_STATE_SCHEDULED_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED);
		} else if (pState.equals (SWDClientConst.DEV_STATE_STAGED_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_STAGED);
		} else if (pState.equals (SWDClientConst.DEV_STATE_DEFERRED_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_DEFERRED);
		} else if (pState.equals (SWDClientConst.DEV_STATE_RUNNING_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_RUNNING);
		} else if (pState.equals (SWDClientConst.DEV_STATE_FAILED_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_FAILED);
		} else if (pState.equals (SWDClientConst.DEV_STATE_COMPLETED_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_COMPLETED);
		} else if (pState.equals (SWDClientConst.DEV_STATE_SYNC_FAILED_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_SYNCFAILED);
		} else if (pState.equals (SWDClientConst.DEV_STATE_SYNC_COMPLETED_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_SYNCCOMPLETED);
		} else if (pState.equals (SWDClientConst.DEV_STATE_SYNC_RUNNING_STR)) {
			return (SWDClientConst.DEVSWPOLICYSTATE_SYNCRUNNING);
		} else if (pState.equals (SWDClientConst.DEV_STATE_PENDING_STATE_CHANGE_STR)) {
				return (SWDClientConst.DEVSWPOLICYSTATE_PENDING_STATE_CHANGE);
		} else {
			return (SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN);
		}
	}

	/**
	 * Linear scan of DEVICE_STATES; e.g. 104 matches and returns true, while 98 or 110 pass all
	 * eleven entries and return false.
	 */
	public static boolean isValidDeviceState(final int devState) {
		boolean retVal = false;
		for (int i = 0; i < DEVICE_STATES.length; i++) {
				if (devState == DEVICE_STATES[i]) {
					retVal = true;
					break;
				}
		}
		return retVal;
	}
	
   static final String[]  EXEC_TYPES = { EXEC_TYPE_NORMAL,
					 			 		 EXEC_TYPE_REBOOT };
	
	public static boolean isValidExecType(final String execType) {
		boolean	retVal = false;
	        
		for (int i = 0; i < EXEC_TYPES.length; i++) {
				// Calling equals on the table entry rather than on the argument makes a null
				// execType return false, and the match is case-sensitive, so "reboot" is rejected.
				if (EXEC_TYPES[i].equals(execType)) {
					retVal = true;
					break;
				}
		}

		return retVal;
    }

	/**
	 * File download state codes; their text forms reuse "FAILED" and "COMPLETED", which are also
	 * device-state strings, so "FAILED" decodes to 1 here but to 104 through
	 * unmapSWPolicyDeviceState.
	 */
	public static final int SWP_FILEDNLD_STATE_PENDING = 0;
	public static final int SWP_FILEDNLD_STATE_FAILED = 1;
	public static final int SWP_FILEDNLD_STATE_COMPLETED = 2;

	public static final String SWP_FILEDNLD_STATE_PENDING_STR = "PENDING";
	public static final String SWP_FILEDNLD_STATE_FAILED_STR = "FAILED";
	public static final String SWP_FILEDNLD_STATE_COMPLETED_STR = "COMPLETED";

    static final int    EXECUTION_STEPS_COMPLETED = -99;
	static final int    EXECUTION_STEPS_BEGINNING = 0;
	static final String PARSE_MARK_ERR   = "###PARSE_MARK_ERR";


	public static final int ERROR_CODE_FILE_XFER_CONNECT = 1;
	public static final int ERROR_CODE_FILE_XFER_LOGIN = 2;
	public static final int ERROR_CODE_FILE_XFER_ERROR = 3;

	public static final int ERROR_CODE_POLICY_XML_PARSE = 4;
	public static final int ERROR_CODE_POLICY_XML_READ = 5;
	public static final int ERROR_CODE_POLICY_EXEC = 6;
	public static final int ERROR_CODE_MA_SIGNAL = 7;

	public static final int ERROR_CODE_MISSING_POLICY_FTP_INFO = 8;
   

	public static final String MS_OS = "Windows";
	public static final String LINUX_OS = "Linux";
	public static final String IBM4690_OS = "4690";
	public static final String GEN_OS = "General";
	public static final String	PSA_OS = "PSA";
	
	/**
	 * The same five values that isValidOSConstant checks one by one; the two must be kept in step
	 * when an OS name is added.
	 */
	static final String	OS_CONSTANTS[] = { MS_OS, LINUX_OS, IBM4690_OS, GEN_OS, PSA_OS };

	public static String[] getOSConstants()
	{

		// Returns a fresh copy, so a caller changing an element can't alter the shared table.
		String[] retVal = new String[OS_CONSTANTS.length];
    	System.arraycopy(OS_CONSTANTS, 0, retVal, 0, OS_CONSTANTS.length);
    	return(retVal);
	}

	public static boolean isValidOSConstant(final String osConst)
	{
		boolean	retVal = false;

		// Each comparison calls equals on the constant, so null returns false, and matching is
		// case-sensitive, so "linux" is rejected.
		if (MS_OS.equals(osConst)) {

			retVal = true;

		}

		else if (LINUX_OS.equals(osConst)) {

			retVal = true;

		}
		else if (IBM4690_OS.equals(osConst)) {

			retVal = true;

		}
		else if (GEN_OS.equals(osConst)) {

			retVal = true;

		}
		else if (PSA_OS.equals(osConst)) {

			retVal = true;

		}
		
		return retVal;
	}



	/**
	 * Maps a numeric device type code to one of the OS constants;
	 * unrecognized codes map to the general OS constant.
	 */
	public static String mapDeviceTypeToOSConstant (final int deviceType) {

		String retStr = GEN_OS;
	    // Grouped labels share one body each, and the default repeats the GEN_OS start value, so
	    // any device type not listed yields "General".
	    switch (deviceType)	{

	    case MgmtConst.dType4690:
	    case MgmtConst.dTypePOSTerm:
	    	retStr = IBM4690_OS;
			break;

	    case MgmtConst.dTypeLinux:
	    case MgmtConst.dTypeIRESTerm:
			retStr = LINUX_OS;
	       	break;

	    case MgmtConst.dTypeConsumer:
	    	retStr = PSA_OS;
			break;

	    case MgmtConst.dTypeWindows2000:
	    case MgmtConst.dTypeWindowsXP:
	    case MgmtConst.dTypeWindows2003:
	    case MgmtConst.dTypeWindowsVista:
	    	retStr = MS_OS;
			break;

		default:
	        retStr = GEN_OS;
	    	break;
    	}

	    return retStr;
	}

	static final int GEN_INSTALL  = 0;
	static final int GEN_UNINSTALL  = 1;

	/**
	 * Deferral type codes 0 to 2, each paired with its display string; no method here converts
	 * between them.
	 */
	public static final int DEFERRAL_TYPE_NONE = 0;
	public static final String DEFERRAL_TYPE_NONE_STR = "None";
	public static final int DEFERRAL_TYPE_DELTA = 1;
	public static final String DEFERRAL_TYPE_DELTA_STR = "Time-Delta";
	public static final  int DEFERRAL_TYPE_SIGNAL = 2;
	public static final String DEFERRAL_TYPE_SIGNAL_STR = "Signal-based";
	
	public static final String  STD_OUT = "STDOUT";
	public static final String  STD_ERR = "STDERR";

    public static final String   PROP_NAME_CLIENT_TARGET_PATH  = "client.target.path";

	/**
	 * Bundle name that SWLogMsgImpl.getResourceBundle returns for every log message.
	 */
	public static final String 		RESOURCE_BUNDLE = "com.ibm.retail.si.mgmt.resources.SWDResources";


	public static String mapSwpfileDnldState (final int swpFileDnldState)
	{
		// Both the start value and the default give PENDING, so an unknown code such as 7 or -1 is
		// reported as "PENDING" rather than as an error.
		String	retVal = SWDClientConst.SWP_FILEDNLD_STATE_PENDING_STR;
		switch (swpFileDnldState) 
		{

		 case SWDClientConst.SWP_FILEDNLD_STATE_PENDING:
			retVal = SWDClientConst.SWP_FILEDNLD_STATE_PENDING_STR;
		 	break;

		 case SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED:
			retVal = SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED_STR;
			break;

		 case SWDClientConst.SWP_FILEDNLD_STATE_FAILED:
			retVal = SWDClientConst.SWP_FILEDNLD_STATE_FAILED_STR;
       	break;
			 
		 default:
		 	retVal = SWDClientConst.SWP_FILEDNLD_STATE_PENDING_STR;
		 	break;
		}

		return retVal;
	}

	public static int unmapSwpfileDnldState (final String swpFileDnldState)
	{
		// Unlike mapSwpfileDnldState, an unrecognized or null string leaves -1 here, so callers
		// must check for it; e.g. lower-case "pending" yields -1.
		int	retVal = -1;
		if (SWDClientConst.SWP_FILEDNLD_STATE_PENDING_STR.equals (swpFileDnldState))
		{
			retVal = SWDClientConst.SWP_FILEDNLD_STATE_PENDING;
		}

		else if (SWDClientConst.SWP_FILEDNLD_STATE_FAILED_STR.equals (swpFileDnldState))
		{
			retVal = SWDClientConst.SWP_FILEDNLD_STATE_FAILED;
		}
	
		else if (SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED_STR.equals (swpFileDnldState))
		{
			retVal = SWDClientConst.SWP_FILEDNLD_STATE_COMPLETED;
		}
		else if (SWDClientConst.SWP_FILEDNLD_STATE_PENDING_STR.equals (swpFileDnldState))
		{
			retVal = SWDClientConst.SWP_FILEDNLD_STATE_PENDING;
		}


		return retVal;
	}

	
}
