package com.ibm.tss.OS4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class for accessing FlexOS system and process defines. Process defines are
 * also cached per terminal.
 */

public class TSSDefine {
	/** Use this terminal number when a system wide define is required */
	public static final int ALL_TERMINALS = -1;

	/** type used to describe to getdefine or setdefine that a system define sought */
	public static final int TSS_SYSTEM_DEFINE = 0x0001;

	/**
	 * type used to describe to getdefine or setdefine that a process IDdefine
	 * sought
	 */
	public static final int TSS_PROCESS_DEFINE = 0x0000;

	/** type used to describe to getdefine that the process define is sought */
	public static final int TSS_GET_DEFINE = 0x0002;

	/** type used to describe to setdefine that the process define is sought */
	public static final int TSS_SET_DEFINE = 0x0000;

	/** type used to get the process DEFINE itself in getdefine or setdefine */
	public static final int TSS_LITERAL_NAME = 0x4000;

	/** type used to get the process DEFINE substitution in getdefine */
	public static final int TSS_SUBSTITUTE_NAME = 0x0000;

	/** initial capacity of a terminal's process define cache */
	private static final int INITIAL_DEFINE_HASH_SIZE = 30;

	/** termNumber -> allProcessDefines  */
	private static final Hashtable allTermDefines = new Hashtable(20);

	/** getter */
	public static String getSystemDefine(String lname) throws FlexosException {
		return getDefine(lname, TSS_SYSTEM_DEFINE);
	}

	/** getter */
	public static String getProcessDefine(String lname) throws FlexosException {
		return getProcessDefine(ALL_TERMINALS, lname);
	}

	/** getter */
	public static String getProcessDefine(int terminalNumber,
			String lname) throws FlexosException {
		// Terminal-specific defines are cached under the terminal number; system-wide process
		// defines are cached under ALL_TERMINALS.
		Integer termNumBoxed = new Integer(terminalNumber);
		String result = null;

		Hashtable processDefines = (Hashtable) allTermDefines.get(termNumBoxed);
		if( processDefines != null ) {
			// Keys are upper-cased on both put and get, so lookups ignore case.
			result = (String) processDefines.get(lname.toUpperCase());
		}
		
		if (result == null) {
			if (terminalNumber != ALL_TERMINALS) {
				// Falls back from the terminal cache to the all-terminals cache, and then to the
				// native call.
				result = getProcessDefine(ALL_TERMINALS, lname);
			} else {
				result = getDefine(lname, TSS_PROCESS_DEFINE);
			}
		}

		return result;
	}

	public static Enumeration getProcessDefines(int terminalNumber)
	{
		Integer termNumBoxed = new Integer(terminalNumber);
		
		Hashtable processDefines = (Hashtable) allTermDefines.get(termNumBoxed);
		if( processDefines == null ) {
			// Returns an empty enumeration for a terminal that has no cache, so callers need no
			// null check.
			return new Enumeration()
				{
					public boolean hasMoreElements() { return false; }
					public Object nextElement() { return null; }
				};
		}
		return processDefines.keys();
	}

	public static void deleteProcessDefines(int terminalNumber)
	{
		allTermDefines.remove(new Integer(terminalNumber));
	}

	/** setter */
	public static void setSystemDefine(String lname, String substitute)
			throws FlexosException {
		setDefine(lname, substitute, TSS_SYSTEM_DEFINE);
	}

	/** setter */
	public static void setProcessDefine(String lname, String substitute)
			throws FlexosException {
		setProcessDefine(ALL_TERMINALS, lname, substitute);
	}

	/** setter */
	public static void setProcessDefine(int terminalNumber, String lname,
			String substitute) throws FlexosException {
		Integer termNumBoxed = new Integer(terminalNumber);
		Hashtable processDefines = (Hashtable) allTermDefines.get(termNumBoxed);
		if( processDefines == null ) {
			processDefines = new Hashtable(TSSDefine.INITIAL_DEFINE_HASH_SIZE);
			allTermDefines.put(termNumBoxed, processDefines);
		}
		// The cache is updated before the native call, so if setDefine throws, the cache still
		// holds the new value.
		processDefines.put(lname.toUpperCase(), substitute);

		setDefine(lname, substitute, TSS_PROCESS_DEFINE);
	}

	/** getter; returns null when the define does not exist */
	private static String getDefine(String name, int kind)
			throws FlexosException {

		// A substitution is limited to 128 bytes; the String is built from the bytes before the
		// first zero byte.
		byte[] result = new byte[128];
		String lname = null;
		try {
			Native4690.define(name, result, kind | TSS_GET_DEFINE, result.length);
			int len = 0;
			while (len < result.length && result[len] != 0) {
				len++;
			}
			lname = new String(result, 0, len);
		} catch (FlexosException fe) {
			// Only this return code is treated as "not defined" and mapped to null; every other
			// failure propagates.
			if (fe.getReturnCode() != 0x80004085) {
				throw fe;
			}
			return null;
		}

		return lname;
	}

	private static void setDefine(String lname, String substitute, int kind)
			throws FlexosException {
		// Passes the character count as the length, which equals the byte count only when the
		// default encoding uses one byte per character.
		Native4690.define(lname, substitute.getBytes(), kind | TSS_SET_DEFINE,
				substitute.length());
	}

}
