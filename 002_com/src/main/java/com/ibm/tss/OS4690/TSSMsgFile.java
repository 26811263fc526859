/*
 * Resolves every message key from TSSMsgKeys to display text once, when the interface is first
 * initialized, by loading the TSSMsgFileBundle family for the default locale and reading each key
 * into a public constant. Implementing classes can then use the message names unqualified. Because
 * each value is read only at initialization, a later change to the default locale does not change
 * these strings. A key found in no bundle of the chain makes initialization fail.
 */
package com.ibm.tss.OS4690;

import java.util.ResourceBundle;

/**
 * This interface binds strings to all text strings for this package's messages.
 */
public interface TSSMsgFile extends TSSMsgKeys {

   /**
    * Base name passed to ResourceBundle.getBundle. It must be the fully qualified name of the base
    * bundle class, because the locale classes are found by appending suffixes such as _da_DK or
    * _fr to it. Like every interface field, it is implicitly public.
    */
   static final String TSS_BUNDLE_FILE = "com.ibm.tss.OS4690.TSSMsgFileBundle";
	/**
	 * getBundle with no locale argument uses Locale.getDefault() at initialization time. If no
	 * bundle class is found it throws MissingResourceException, which surfaces as an
	 * ExceptionInInitializerError when this interface is first used.
	 */
	public static final ResourceBundle rb = ResourceBundle.getBundle(TSS_BUNDLE_FILE);

	/**
	 * Each getString searches the locale bundle first and then its parents. Keys 0028 to 0035,
	 * which only the base bundle defines, therefore still resolve under a Danish, German, Spanish
	 * or French locale, and come back in English.
	 */
	public static final String TSSERR_DIRECTORY = rb.getString(TSSERR_DIRECTORY_KEY);       
	public static final String TSSERR_DELETERAMFILE = rb.getString(TSSERR_DELETERAMFILE_KEY);       
	public static final String TSSERR_TSFAILED = rb.getString(TSSERR_TSFAILED_KEY);
	public static final String TSSERR_APPLFAILED = rb.getString(TSSERR_APPLFAILED_KEY);
	public static final String TSSERR_BADTERMNUM = rb.getString(TSSERR_BADTERMNUM_KEY);
	public static final String TSSERR_DMBADTERMNUM = rb.getString(TSSERR_DMBADTERMNUM_KEY);
	public static final String TSSERR_TERMINUSE = rb.getString(TSSERR_TERMINUSE_KEY);
	public static final String TSSERR_TERMNOTSTARTED = rb.getString(TSSERR_TERMNOTSTARTED_KEY);
	public static final String TSSERR_UNZIPFAILED = rb.getString(TSSERR_UNZIPFAILED_KEY);
	public static final String TSSERR_GETPATH = rb.getString(TSSERR_GETPATH_KEY);
	public static final String TSSERR_DM = rb.getString(TSSERR_DM_KEY);
	public static final String TSSERR_SHUTDOWN = rb.getString(TSSERR_SHUTDOWN_KEY);  
	public static final String TSSERR_DRIVEDEFINE = rb.getString(TSSERR_DRIVEDEFINE_KEY);
	public static final String TSSERR_DRIVERESTORE = rb.getString(TSSERR_DRIVERESTORE_KEY);
	public static final String TSSERR_CANCEL = rb.getString(TSSERR_CANCEL_KEY);
	public static final String TSSERR_DEFINE = rb.getString(TSSERR_DEFINE_KEY);
	public static final String TSSMSG_STARTSESSION = rb.getString(TSSMSG_STARTSESSION_KEY);       
	public static final String TSSMSG_STARTAPP = rb.getString(TSSMSG_STARTAPP_KEY);
	public static final String TSSERR_SESSIONENDED = rb.getString(TSSERR_SESSIONENDED_KEY);
	public static final String TSSERR_RUNNING = rb.getString(TSSERR_RUNNING_KEY);
	public static final String TSSERR_TSSFAILED = rb.getString(TSSERR_TSSFAILED_KEY);
	public static final String TSSERR_MSGLOG = rb.getString(TSSERR_MSGLOG_KEY);
	public static final String TSSERR_APPMSGBUFF = rb.getString(TSSERR_APPMSGBUFF_KEY);
	public static final String TSSERR_FLEXOS = rb.getString(TSSERR_FLEXOS_KEY);
	public static final String TSSERR_FLEXPARAM = rb.getString(TSSERR_FLEXPARAM_KEY);    
	public static final String TSSERR_LOCKFAILED = rb.getString(TSSERR_LOCKFAILED_KEY);
	public static final String TSSERR_BADSUBDIR = rb.getString(TSSERR_BADSUBDIR_KEY);
	public static final String TSSERR_APPLLOADPIPE = rb.getString(TSSERR_APPLLOADPIPE_KEY);
	public static final String TSSERR_APPLLOADER = rb.getString(TSSERR_APPLLOADER_KEY);
	public static final String TSSWARN_TERMRANGE = rb.getString(TSSWARN_TERMRANGE_KEY);       
	public static final String TSSWARN_SENDPIPENUM = rb.getString(TSSWARN_SENDPIPENUM_KEY);       
	public static final String TSSERR_TERMRANGE = rb.getString(TSSERR_TERMRANGE_KEY);      
	public static final String TSSERR_APPLLOADREQ = rb.getString(TSSERR_APPLLOADREQ_KEY);
	public static final String TSSERR_NOTIMPLEMENTED = rb.getString(TSSERR_NOTIMPLEMENTED_KEY);
	public static final String TSSERR_NODEVICEMANAGER = rb.getString(TSSERR_NODEVICEMANAGER_KEY);
        
       


}
