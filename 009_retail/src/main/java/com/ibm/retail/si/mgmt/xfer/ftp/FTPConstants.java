package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;

/**
 * Constant definitions for the FTP protocol implementation.
 *
 */
class FTPConstants {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
    // General FTP types
    static final int FTP_PORT = 21;
    static final int REPLY_BUFF_LEN = 1024;
	/**
	 * Timeouts below are in milliseconds, as socket timeouts take them.
	 */
	static final int CTRL_TIMEOUT = 5000;	// Timeout in milliseconds for FTP control connection
	static final int CMD_REPLY_TIMEOUT = 90000;	// Timeout in milliseconds to wait for FTP command reply
    static final int DATA_CONN_ACPT_TIMEOUT = 15000;	// Millisecond timeout to wait for accept()
    // Millisecond timeout for a transfer that stops providing data
    static final int IDLE_XFER_TIMEOUT = 30000;
    static final int DATA_CONN_READ_TIMEOUT = 10000;	// Data connection read() timeout in milliseconds
    /**
     * The data connection is treated as hung after this many read timeouts in a row, that is 3 x
     * 10000 ms.
     */
    static final int DATA_CONN_MAX_READ_TIMEOUTS = 3;// Maximum # read() timeouts
    // to encounter on the data connection before concluding
    // the connection has hung and stop reading from it
    
	
	// Constants to indicate the direction of the data transfer
	static final boolean INTO_CLIENT = true;		// Direction is here
	static final boolean OUTFROM_CLIENT = false;		// Direction is out
	
    // Data transfer block size
    static final int BLK_SIZE = 4096;
    
    // Text used in FTP protocol
    static final String LINE_END = "\r\n";
    
    /**
     * Command strings with a trailing space still need their argument and LINE_END appended.
     */
    static final String USER_NAME_STR = "USER ";
    static final int USER_NAME = 0x0001;
    
    static final String PASSWORD_STR = "PASS ";
    static final int PASSWORD = 0x0002;
    
    static final String CHANGE_WORKING_DIR_STR = "CWD ";
    static final String PRESENT_WORKING_DIR_STR = "PWD ";
    static final String CDUP_STR = "CDUP ";
    static final int CHANGE_WORKING_DIR = 0x0004;
    
    static final String LOGOUT_STR = "QUIT" + LINE_END;
    static final int LOGOUT = 0x0008;
    
    static final String DATA_PORT_STR = "PORT ";
    /**
     * Command IDs are not all powers of two, so they cannot be combined as bit flags.
     */
    static final int DATA_PORT = 0x0009;
    
    static final String PASSIVE_STR = "PASV" + LINE_END;
    static final int PASSIVE = 0x000A;
    
    static final String BINARY_REPRESENTATION_TYPE_STR = "TYPE I" + LINE_END;
    static final String ASCII_REPRESENTATION_TYPE_STR = "TYPE A" + LINE_END;
    static final int REPRESENTATION_TYPE = 0x000B;
    
    static final String RETRIEVE_STR = "RETR ";
    static final int RETRIEVE = 0x000E;
    
    static final String STORE_STR = "STOR ";
    static final int STORE = 0x000F;
    static final int USER_STORE = 0x0073;
    
    static final String ABORT_STR = "ABOR" + LINE_END;
    static final int ABORT = 0x0016;
    
    static final String DELETE_STR = "DELE ";
    static final int DELETE = 0x0017;
    
    static final String REMOVE_DIR_STR = "RMD ";
    static final int REMOVE_DIR = 0x0018;
    
    static final String MAKE_DIR_STR = "MKD ";
    static final int MAKE_DIR = 0x0019;
    
    static final String NAME_LIST_STR = "NLST ";
    static final int NAME_LIST = 0x001c;
    
    static final String LIST_STR = "LIST";
    static final int LIST = 0x001d;
        
    static final String SYST_STR = "SYST";
    static final int SYST = 0x001e;

    static final String NOOP_STR = "NOOP" + LINE_END;
    static final int NOOP = 0x0021;
    
    /**
     * These three are not final, so they can be reassigned at run time.
     */
    static String AUTH_STR = "AUTH "; 
    static String TLS_STR = "TLS"; 
    static String PBSZ_STR = "PBSZ"; 

    /**
     * Transfer type codes, kept apart from the command IDs above.
     */
    static final int ASCII = 0x0001;
    static final int BINARY = 0x0002;
    
}
