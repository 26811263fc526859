/*
 * Sends control requests to the TSS driver: each public method passes one special code, plus a
 * six-byte output buffer for the status query, to the private special method. special opens the
 * device "TSS:", makes the call and closes the handle. No state is kept between calls, so the
 * methods may be called in any order, and the constructor and dispose do no work.
 */
package com.ibm.tss.OS4690;

import com.ibm.OS4690.DMBuffer;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

/* **************************************************** */
public class TSSDriver {

	/* ************************************************** */

	public static class NoDriverException extends FlexosException {
		/**
		 * Keeps the return code of the failed open, so callers can tell a driver that could not be
		 * opened from a failure of the call itself.
		 */
		public NoDriverException(FlexosException e) {
			super(e.getReturnCode(), "Failed opening TSS driver, AEF not configured???");
		}
	}

	/* ************************************************** */

	private static final int AdxTss_Special_StartJVM          = 1;
	private static final int AdxTss_Special_StopJVM           = 2;
	private static final int AdxTss_Special_QueryJVMStatus    = 3;
	private static final int AdxTss_Special_SetTSS_FID        = 4;
	private static final int AdxTss_Special_RestoreFID        = 5;
	private static final int AdxTss_Special_Javacore          = 6;
	
	/* ************************************************** */
	
	public TSSDriver() {
	}

	/*
	 * ==================================================================
	 * accessor methods
	 * ==================================================================
	 */
	
	 public void startJVM()
	 	throws NoDriverException, FlexosException
	 {
	 	special(AdxTss_Special_StartJVM, null);
	 }

	 public void stopJVM()
	 	throws NoDriverException, FlexosException
	 {
	 	special(AdxTss_Special_StopJVM, null);;
	 }

	 public TSSJVMStatus statJVM()
	 	throws NoDriverException, FlexosException
	 {
		// status buffer filled in by the driver
		byte[] stat = new byte[6];

		// The status object wraps the same array that the driver call below receives as its data
		// buffer, so it is built before the call and returned after it.
		TSSJVMStatus status = new TSSJVMStatus(new DMBuffer(stat, false));
		special(AdxTss_Special_QueryJVMStatus, stat);
		return status;
	 }

	 public void setTSS_FID()
	 	throws NoDriverException, FlexosException
	 {
	 	special(AdxTss_Special_SetTSS_FID, null);;
	 }

	 public void restoreFID()
	 	throws NoDriverException, FlexosException
	 {
	 	special(AdxTss_Special_RestoreFID, null);;
	 }

	 public void javacore()
	 	throws NoDriverException, FlexosException
	 {
	 	special(AdxTss_Special_Javacore, null);;
	 }

	/*
	* ==================================================================
	* lifecycle methods
	* ==================================================================
	*/

	 public void dispose() 
	 	throws FlexosException
	 {
	 }

	/* ************************************************** */

	private static final byte[] NULL = new byte[0];

	/**
	 * An open failure is rethrown as NoDriverException, while a failure of the special call itself
	 * propagates as a plain FlexosException. A null buf is replaced by the shared empty array, so
	 * buf.length is 0 and no data is passed.
	 */
	private void special(int code, byte[] buf)
	 	throws NoDriverException, FlexosException
	 {
	 	int pd = 0;
	 	try {
	 		pd = Native4690.open("TSS:", 0);
	 	} catch (FlexosException fe) {
	 		throw new NoDriverException(fe);
	 	}

	 	if (buf == null) {
	 		buf = NULL;
	 	}
 		
 		Native4690.special((short)code, 0, pd, buf, buf.length, NULL, 0);
		
		Native4690.close(pd);
	 }
}
