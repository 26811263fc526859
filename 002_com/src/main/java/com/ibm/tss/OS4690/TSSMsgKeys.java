/*
 * Defines the message keys shared by TSSMsgFile and every TSSMsgFileBundle table as four-digit,
 * zero-padded strings from 0001 to 0035. Fields of an interface are implicitly public, static and
 * final. Since each is a string literal, it is a compile-time constant and is copied into the
 * classes that use it.
 */
package com.ibm.tss.OS4690;

/**
 * This interface binds message keys to all text strings
 * for the OS4690 Mapper
 *
 */
public interface TSSMsgKeys {

	/**
	 * The bundles match keys by string equality, so no two constants may share a value. A new key
	 * needs a row in the base bundle before TSSMsgFile reads it.
	 */
	static final String TSSERR_DIRECTORY_KEY = "0001";   
	static final String TSSERR_DELETERAMFILE_KEY = "0002";
	static final String TSSERR_TSFAILED_KEY = "0003";
	static final String TSSERR_APPLFAILED_KEY = "0004";
	static final String TSSERR_BADTERMNUM_KEY = "0005";
	static final String TSSERR_DMBADTERMNUM_KEY = "0006";
	static final String TSSERR_TERMINUSE_KEY = "0007";
	static final String TSSERR_TERMNOTSTARTED_KEY = "0008";
	static final String TSSERR_UNZIPFAILED_KEY = "0009";
	static final String TSSERR_GETPATH_KEY = "0010";
	static final String TSSERR_DM_KEY = "0011";
	static final String TSSERR_SHUTDOWN_KEY = "0012";
	static final String TSSERR_DRIVEDEFINE_KEY = "0013";
	static final String TSSERR_DRIVERESTORE_KEY = "0014";
	static final String TSSERR_CANCEL_KEY = "0015";
	static final String TSSERR_DEFINE_KEY = "0016";
	static final String TSSMSG_STARTSESSION_KEY = "0017";
	static final String TSSMSG_STARTAPP_KEY = "0018";
	static final String TSSERR_SESSIONENDED_KEY = "0019";
	static final String TSSERR_RUNNING_KEY = "0020";
	static final String TSSERR_TSSFAILED_KEY = "0021";
	static final String TSSERR_MSGLOG_KEY = "0022";
	static final String TSSERR_APPMSGBUFF_KEY = "0023";
	static final String TSSERR_FLEXOS_KEY = "0024";
	static final String TSSERR_FLEXPARAM_KEY = "0025";
	static final String TSSERR_LOCKFAILED_KEY = "0026";
	static final String TSSERR_BADSUBDIR_KEY = "0027";
	static final String TSSERR_APPLLOADPIPE_KEY = "0028";
	static final String TSSERR_APPLLOADER_KEY = "0029";
	static final String TSSWARN_TERMRANGE_KEY = "0030";
	static final String TSSWARN_SENDPIPENUM_KEY = "0031";
	static final String TSSERR_TERMRANGE_KEY = "0032";
	static final String TSSERR_APPLLOADREQ_KEY = "0033";
	static final String TSSERR_NOTIMPLEMENTED_KEY = "0034";
	static final String TSSERR_NODEVICEMANAGER_KEY = "0035";
}
