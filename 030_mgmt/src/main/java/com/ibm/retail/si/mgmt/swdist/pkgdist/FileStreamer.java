package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * OS-independent methods for streaming off target files
 */
public class FileStreamer implements FileStreamerMBean {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** Id attribute */
    public static final String OBJECT_NAME_ID = "FileStreamer"; //$NON-NLS-1$
    /** MBean base name */
    public static final String OBJECT_NAME_BASE = 
    	":SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID; //$NON-NLS-1$
    /** Object name of this MBean agent component */
    public static final String OBJECT_NAME =
		"generalagent" + OBJECT_NAME_BASE; //$NON-NLS-1$

	private static Log log = LogFactory.getLog(FileStreamer.class);
	/**
	 * Map of files to their respective real temporary files.  Access to the
	 * map must be thread-safe.
	 */
	private Map fileMap = null;
	
	/**
	 * Constructor
	 */
	public FileStreamer() {
		// Construct the file Map; note that all access on the Map
		// must be synchronized
		fileMap = Collections.synchronizedMap(new HashMap());
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.retail.si.mgmt.swdist.pkgdist.FileStreamerMBean#startFile(java.lang.String)
	 */
	public void startFile(String fileToStream) throws MgmtException {
		// Null is rejected before the name is used as a map key and a file name.
		if (fileToStream == null) {
			throw new IllegalArgumentException("File name cannot be null");
		}
		
        if ( log.isTraceEnabled() ) {
            log.trace("File: " + fileToStream); //$NON-NLS-1$
        }
		
		// No parent dir allowed on fileToStream
		RMAFile file = new RMAFile(fileToStream);
		// Only a bare file name is accepted, so the created file always sits directly in
		// java.io.tmpdir, and the same name always maps to the same temp file.
		if (file.getParent() != null) {
			throw new IllegalArgumentException(
				"File name must not have a parent directory: " + fileToStream);
		}
		
		// Construct the file in the temp directory; if it already
		// exists, delete it
        RMAFile tempDir = new RMAFile(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
		RMAFile realFile = new RMAFile(tempDir, fileToStream);
		if (realFile.exists()) {
			// The delete result is not checked; createNewFile below then returns false if the old
			// file survived, and that is only logged.
			realFile.delete();
		}
		
		// Create the file
		try {
			boolean rc = realFile.createNewFile();
			if ( log.isInfoEnabled() ) {
				log.info("File: " + realFile + " Creation rc: " + rc); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (IOException ioe) {
			String ioeMsg = "IOException creating file: " + fileToStream; //$NON-NLS-1$
			if ( log.isWarnEnabled() ) {
				log.warn(ioeMsg, ioe);
			}
			throw new MgmtException(ioeMsg, ioe);
		}
		
		// Put the file and real file into the Map
		fileMap.put(fileToStream, realFile);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.retail.si.mgmt.swdist.pkgdist.FileStreamerMBean#appendToFile(java.lang.String, byte[])
	 */
	public int appendToFile(String fileToAppendTo, byte[] bytesToWrite) {
		// Only names registered by startFile are accepted; an unknown or null name is a caller
		// error rather than a -1 return.
		if (fileToAppendTo == null || !fileMap.containsKey(fileToAppendTo)) {
			throw new IllegalArgumentException("RMAFile does not exist: " +
				fileToAppendTo);
		}
		
		// If nothing to do, return 0
		if (bytesToWrite == null || bytesToWrite.length == 0) {
			// Null and empty arrays are treated alike and never open the file.
			return 0;
		}
		
		RMAFile realFile = (RMAFile)fileMap.get(fileToAppendTo);
		BufferedOutputStream bos = null;
		OutputStream os = null;
		int rc = -1;
        if ( log.isTraceEnabled() ) {
        	log.trace("File: " + fileToAppendTo + " realFile: " + realFile + " # bytes: " + bytesToWrite.length);
        }
        
        // Append the data
        try {
        	// Opened in append mode, so each call adds to what earlier calls wrote; a new stream
        	// is opened and closed per call.
        	os = realFile.createOutputStream(true);
        	bos = new BufferedOutputStream(os);
        	bos.write(bytesToWrite);
        	bos.flush();
        	rc = bytesToWrite.length;
		} catch (FileNotFoundException fnfe) {
			if ( log.isWarnEnabled() ) {
				log.warn("Caught FileNotFoundException", fnfe);
			}
			// -1 is the error result promised by FileStreamerMBean; the bytes may be partly
			// written when this happens.
			rc = -1;
		} catch (IOException ioe) {
			if ( log.isWarnEnabled() ) {
				log.warn("Caught IOException", ioe);
			}
			rc = -1;
		} finally {
	    	// Close the byte stream
	    	if (bos != null) {
	    		try {
	    			// Closing the buffered stream also closes os; the second close below is a
	    			// further attempt kept for when the wrapper is missing.
	    			bos.close();
	    		} catch (IOException ioe) {
	    			// Ignore
	    		}
	    	}
	    	// Close the underlying file stream
	    	if (os != null) {
	    		try {
	    			os.close();
	    		} catch (IOException ioe) {
	    			// Ignore
	    		}
	    	}
		}
		
		return rc;
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.retail.si.mgmt.swdist.pkgdist.FileStreamerMBean#deleteFile(java.lang.String)
	 */
	public void deleteFile(String fileToDelete) {
        if ( log.isTraceEnabled() ) {
            log.trace("File: " + fileToDelete);
        }
        
        // If the file doesn't exist in the Map, then just return
        if (fileToDelete == null || !fileMap.containsKey(fileToDelete)) {
        	// Unknown or null names are ignored silently, unlike appendToFile, which throws.
        	return;
        }
        
        // Get the real file and remove the entry from the map
        RMAFile realFile = (RMAFile)fileMap.remove(fileToDelete);
        
        // Delete the file
        boolean rc = realFile.delete();
        if ( log.isInfoEnabled() ) {
            log.info("File: " + realFile + " rc: " + rc);
        }
    }

    /**
     * Retrieves the full pathname of the given caller's input file.
     * 
     * @param fileName name of the file
     * @return the full pathname of the file on the target system
     */
	public String getFilePath(String fileName) {
        if ( log.isTraceEnabled() ) {
            log.trace("getFilePath: " + fileName); //$NON-NLS-1$
        }

        String filePath = null;
        // Returns null for a name never started or already deleted.
        if (fileMap.containsKey(fileName)) {
			if ( log.isInfoEnabled() ) {
				log.info("getFilePath(" + fileName + "): " + fileMap.get(fileName)); //$NON-NLS-1$ //$NON-NLS-2$
			}
        	filePath = ((RMAFile)fileMap.get(fileName)).getAbsolutePath();
        }

        return filePath;
    }
}
