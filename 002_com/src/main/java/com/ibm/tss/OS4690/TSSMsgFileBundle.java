/*
 * Supplies the default text for all 35 message keys and serves as the root of the lookup chain, so
 * any key a locale bundle omits is answered from here. ResourceBundle.getBundle loads this class
 * by name and creates it through the implicit public no-argument constructor. ListResourceBundle
 * then reads the key/value pairs from getContents.
 */
package com.ibm.tss.OS4690;

import java.util.ListResourceBundle;

/**
 * Implementing TSSMsgKeys lets the table use the key constants unqualified. Every key in that
 * interface needs a row here, or the matching getString in TSSMsgFile throws
 * MissingResourceException.
 */
public class TSSMsgFileBundle extends ListResourceBundle implements TSSMsgKeys {

	   /**
	    * Called by ListResourceBundle when it first builds its lookup table. It widens the
	    * inherited protected method to public and returns the shared static array rather than a
	    * copy.
	    */
	   public Object[][] getContents(){
		return contents;
	  }
	
	/**
	 * Each row is a {key, value} pair, and ListResourceBundle throws NullPointerException if
	 * either is null. Texts ending in a colon and space leave room for a value to be appended. {0}
	 * and {1} mark positional arguments, as in the STARTAPP text, which places {0} before {1}.
	 */
	static final Object[][] contents = {
			{TSSERR_DIRECTORY_KEY, "Could not create the following virtual directory: "},
			{TSSERR_DELETERAMFILE_KEY, "Could not delete the following file from a RAM Drive: "},
			{TSSERR_TSFAILED_KEY, "Could not initialize the terminal Session"},
			{TSSERR_APPLFAILED_KEY, "Application could not be started. See error log for details"},
			{TSSERR_BADTERMNUM_KEY, "Invalid terminal number passed to TSS"},
			{TSSERR_DMBADTERMNUM_KEY, "The Device Manager passed an invalid terminal number to TSS"},
			{TSSERR_TERMINUSE_KEY, "TSS was asked to start a terminal that was already running"},
			{TSSERR_TERMNOTSTARTED_KEY, "TSS was asked to stop a terminal that is not running"},
			{TSSERR_UNZIPFAILED_KEY, "ADXNSXZL failed unpacking RAM drive data"},
			{TSSERR_GETPATH_KEY, "The path for the application {0} could not be found"},
			{TSSERR_DM_KEY, "Could not create TSS Device Manager"},
			{TSSERR_SHUTDOWN_KEY, "Error occurred shutting down application"},
			{TSSERR_DRIVEDEFINE_KEY, "Error redirecting terminal drives"},
			{TSSERR_DRIVERESTORE_KEY, "Error restoring terminal drive definitions"},
			{TSSERR_CANCEL_KEY, "Could not cancel nor return application event mask"},
			{TSSERR_DEFINE_KEY, "Could not define the logical name {0}"},
			{TSSMSG_STARTSESSION_KEY, "Terminal session created for terminal number {0}"},
			{TSSMSG_STARTAPP_KEY, "Starting {0} on terminal number {1}"},
			{TSSERR_SESSIONENDED_KEY, "Application cannot be started because the terminal session has ended"},
			{TSSERR_RUNNING_KEY, "Application cannot be started because it is already in a running state"},
			{TSSERR_TSSFAILED_KEY, "Terminal Session Server could not be created. See error log for details"},
			{TSSERR_MSGLOG_KEY, "The Terminal Message Logger ended in error.  See error log for details"},
			{TSSERR_APPMSGBUFF_KEY, "Invalid buffer used to create a TerminalApplicationMessage"},
			{TSSERR_FLEXOS_KEY, "4690OS Exception"},
			{TSSERR_FLEXPARAM_KEY, "Invalid parameters used in a 4690OS native method"},
			{TSSERR_LOCKFAILED_KEY, "statusLock.wait() failed"},
			{TSSERR_BADSUBDIR_KEY, "The subdirectory {0} could not be located"},
			{TSSERR_APPLLOADPIPE_KEY, "Error reading Application Loader pipe"},
			{TSSERR_APPLLOADER_KEY, "The Application Loader Handler ended in error.  See error log for details"},
			{TSSWARN_TERMRANGE_KEY, "Terminal number {0} was out of range, so it was ignored"},
			{TSSWARN_SENDPIPENUM_KEY, "Message not sent to terminal number {0}, the pipe was not available"},
			{TSSERR_TERMRANGE_KEY, "Terminal number {0} out of range"},
			{TSSERR_APPLLOADREQ_KEY, "An invalid application loader request was found"},
			{TSSERR_NOTIMPLEMENTED_KEY, "This method is not implemented in the current context"},
			{TSSERR_NODEVICEMANAGER_KEY, "Tried to call a DeciveManager method, but there is no DeviceManager"}
	
	};
}
