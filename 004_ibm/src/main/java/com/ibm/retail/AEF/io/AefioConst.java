package com.ibm.retail.AEF.io;

/**
 * Constants used in AEFIO.
 */
interface AefioConst
{
	/** Unit test switch for remote services. */
	final static boolean UNITTEST_REMOTESERVICES   = false ;

	/** Enables the RMI fix for multi-homed hosts. */
	final static boolean ENABLE_RMI_MULTIHOME_FIX  = true;

	/**
	 * HARDCODE_TM6 makes the 4690 OS version be treated as TM6 or later.
	 */
	final static boolean HARDCODE_TM6 = true ;
}
