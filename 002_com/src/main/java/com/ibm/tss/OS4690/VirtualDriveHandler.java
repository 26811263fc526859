package com.ibm.tss.OS4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.tss.TSSException;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class VirtualDriveHandler implements TSSMsgFile {

	public static final String TSS_PATHSEPERATOR = "/";
	public static final String TSS_DRIVESEPERATOR = ":";
	public static final String TSS_DRIVE_PREFIX = "h0:" + TSS_PATHSEPERATOR + "CSS" + TSS_PATHSEPERATOR + "TERM";
	public static final String TSS_ZIPPROGRAM = "h0:" + TSS_PATHSEPERATOR + "ADX_SPGM" + TSS_PATHSEPERATOR + "ADXNSZZL.386";
	public static final String TSS_ZIPPARAM = "S";
		
	private int          terminalNumber;
	private String       terminalString;
	private String       driveLetter;           // The virtual drive symbolic letter
	private String       drive;                 // The fully qualified drive string (drive letter + drive separator)
	private String       drivePath;             // The path name for the drive
	private String       zipFile       = null;
	
	private Logger log = LogManager.getLogManager().getLogger("com.ibm.tss.OS4690");
	
    /**
     * Virtual Drive Handler Constructor.
     *
     * @param  terminalNumber Terminal Number
     * @param  driveLetter    Virtual Drive letter (the drive separator is appended)
     * @param  zipFile        Zip File
     */
	public VirtualDriveHandler(int terminalNumber, String driveLetter,String zipFile) {
		// The terminal number is padded to at least three digits, so terminal 5 gives "005".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumIntegerDigits(3);
		this.terminalString = nf.format(terminalNumber);
		this.terminalNumber = terminalNumber;
		this.driveLetter    = driveLetter;
    	// The drive string is the letter plus ":", so "F" becomes "F:"; this is the logical name
    	// used by getDefine and setDefine().
    	this.drive          = driveLetter + TSS_DRIVESEPERATOR;
		this.zipFile        = zipFile;
		// For terminal 5 and drive letter "F", this yields "h0:/CSS/TERM005/F/", always ending in
		// the path separator.
		this.drivePath      = TSS_DRIVE_PREFIX + terminalString + TSS_PATHSEPERATOR + this.driveLetter + TSS_PATHSEPERATOR;
   } // end Constructor

	/**
     * Initialize virtual drive.
     * 
     * @exception throws TSSException
     */
    public void initialize() throws TSSException {
    	
    	File  directory     = new File(this.drivePath);
    	
		/* create the drive directory tree if necessary */
		if ( !directory.exists() ) {
	        if ( !directory.mkdirs() ) {
	            throw new TSSException(TSSERR_DIRECTORY + directory.getAbsolutePath());
	        }
		}
    
    } // end initialize()
    
	/**
     * Clean the virtual drive directories.
     * 
     * @exception throws TSSException
     */
    public void cleanDirectory() throws TSSException {
    	cleanDirectory(this.drivePath);
    } // end cleanDirectory()
    
    /**
     * Get virtual drive define.
     * 
     * @return  String  the define, or null if the logical name is not found
     * @exception throws TSSException
     */
    public String getDefine() throws TSSException  {
    	
    	String       define          = null;
    	
        try {
        	define = TSSDefine.getProcessDefine(drive);
		} catch (FlexosException e) {
            // -2147467131: logical name not found
            if (e.getReturnCode() != -2147467131 ) {
            	throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
            }
		}
		return define;
	}
	
	/**
     * Set virtual drive.
     * 
     * @param   subDir logical name to define to the drive path
     * @exception throws TSSException
     */
    public void setDefine(String subDir) throws TSSException  {
    	
        try {
    		// Here the caller's name, not the drive string, is defined to point at this drive's
    		// path.
    		TSSDefine.setProcessDefine(this.terminalNumber, subDir, this.drivePath) ;
		} catch (FlexosException e) {
			throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
		}
	}
    
    /**
     * Set virtual drive.
     * 
     * @exception throws TSSException
     */
    public void setDefine() throws TSSException  {
    	
        try {
    		TSSDefine.setProcessDefine(this.terminalNumber, this.drive, this.drivePath) ;
		} catch (FlexosException e) {
			throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
		}
	}

	/**
     * Unzip virtual drive files.
     * 
     * @exception throws TSSException
     */
	public void unzip() throws TSSException {

		// Having no zip file is not an error; the drive just stays as it is.
		if ( zipFile == null ) {
			return;
		}
		
		File  zipFileObject  = new File(this.zipFile);
	    
		// A zip file path that does not exist is skipped silently.
		if ( zipFileObject.exists() ) {
			String cmd[] = new String [4];
			cmd[0] = VirtualDriveHandler.TSS_ZIPPROGRAM;
			cmd[1] = VirtualDriveHandler.TSS_ZIPPARAM;
			cmd[2] = this.zipFile;
			cmd[3] = this.drivePath;
			
			//Start and wait for the unzip program to finish
	        try {
				// Only a negative exit code counts as failure; zero and positive codes are
				// accepted.
				if ( Runtime.getRuntime().exec(cmd).waitFor() < 0 ) {
					throw new TSSException(TSSERR_UNZIPFAILED);
				}
			} catch (Throwable e) {
				log.log(Level.SEVERE,"",e);
				throw new TSSException(TSSERR_UNZIPFAILED);
			}
		}
	}

	
	public String getDrive() {
		return this.drive;
	}
	
	public String getDrivePath() {
		return this.drivePath;
	}
	
	/*
	 * Private methods
	 */

	private void cleanDirectory(String canonicalDirName) throws TSSException {
		// First let's remove all the files/directories in the drive directory
		File directory = new File(canonicalDirName); 
		String[] subdirs = directory.list();
		File subfile;
		File subdir;
		String subname = null;
		String substr = null;
		String directoryPath = null;
		try {
			// Children are joined onto the canonical path plus "/", so names resolve against the
			// real directory.
			directoryPath = directory.getCanonicalPath() + "/";
		} catch (IOException ioe) {
			String[] msgInfo = {canonicalDirName};
			throw new TSSException(MessageFormat.format(TSSERR_BADSUBDIR, msgInfo));
		}
		for (int i = 0; i < subdirs.length; i++) {
			substr = subdirs[i];
			subname = directoryPath + substr;
			subfile = new File(subname);
			// Entries that are neither files nor directories are left in place.
			if (subfile.isFile()) { 
				// regular file: delete it
				if (!subfile.delete()) {
					throw new TSSException(TSSERR_DELETERAMFILE + subname);
				}
			}
			else if (subfile.isDirectory()) {
				try {
					subdir = subfile;
					String subdirname = subdir.getCanonicalPath();
					// recurse into the subdirectory, then remove it
					cleanDirectory(subdirname);
					if (!subdir.delete()) {
						throw new TSSException(TSSERR_DELETERAMFILE + subname);
					}
				} catch (IOException ioe) {
					String[] msgInfo = {subname};
					throw new TSSException(MessageFormat.format(TSSERR_BADSUBDIR, msgInfo));
				}
			}
		}
	}
	
}
