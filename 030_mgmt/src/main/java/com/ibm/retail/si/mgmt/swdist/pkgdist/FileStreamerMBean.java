package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * MBean interface for streaming files to a central location.
 */
public interface FileStreamerMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Starts a file to be streamed off target to a single location.
     * The file name must not have a parent directory.  The file must
     * be empty; if the named file exists then whatever is in that
     * file is deleted and a new, empty file is created.
     * <p>
     * @param fileToStream name of the file to be streamed off; must
     * not have a parent directory.  
     */
    public void startFile(String fileToStream)
            throws MgmtException;
	
    /**
	 * Appends the given byte array to a file known in the FileStreamer agent
	 * cache.
	 * @param fileToAppendTo name of the file on the target to be appended to; must
	 * not have a parent directory.
	 * @param bytesToWrite byte array to be appended to file
	 * @return number of bytes written to the file, or -1 if there was an error
	 */
	public int appendToFile(String fileToAppendTo, byte[] bytesToWrite);
	
	/**
	 * Deletes the given file from the target.  Note that the file must
	 * be a file managed by the FileStreamer's file map
	 * @param fileToDelete name of the file to delete from the target
	 */
	public void deleteFile(String fileToDelete);

    /**
     * Returns the full file path of the specified file
     * <p>
     * @param fileName name of the file
     * @return full path of the input file
     */
	public String getFilePath(String fileName);
	
}
