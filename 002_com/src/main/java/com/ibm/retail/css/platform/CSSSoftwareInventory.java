package com.ibm.retail.css.platform;

import com.ibm.OS4690.ProductControlFile;
import com.ibm.retail.css.CSSMgmtSoftwareInventory;
import com.ibm.retail.oscommon.POSPlatform;

import java.io.IOException;
import java.util.Date;

/**
 * This class implements {@link CSSMgmtSoftwareInventory.Inventory}-- Its strictly used
 * by {@link CSSMgmtSoftwareInventory} to get the inventory data.<br>
 * This object has the dependencies on the platform. 
 * 
 */
public class CSSSoftwareInventory implements CSSMgmtSoftwareInventory.Inventory {

	/**
     * Return the date and time that the software was installed on the terminal.
     * 
     * @return Date and time that this software was installed.
     */
    public Date getInstallationDate() {
    	// Any IOException while resolving or reading the control file ends up in the current-time
    	// fallback below, so callers always get a non-null date.
    	try {
    		// Get path to this software's control file
    		String myProductControlFileName = POSPlatform.convertFilename("R::c:\\adx_spgm\\adxcstsd.dat");
    		// Open control file
    		ProductControlFile myProductControlFile = new ProductControlFile(myProductControlFileName);
    		// Get date and time from control file
    		return myProductControlFile.getDateApplied();
    	}
    	catch (IOException e) {
    		// Only the stack trace is printed; the caller cannot tell a real install date from the
    		// fallback.
    		e.printStackTrace();
    	}
    	// Something went wrong; get the best we can
    	return new java.util.Date(System.currentTimeMillis());
    }
	
    /**
     * Return the list of files managed by this software's install process.
     * 
     * @return Array of files.
     */
    public String[] getFiles() {
		// Paths are written in the "R::" drive form and passed through POSPlatform.convertFilename
		// so each entry matches the running platform's naming.
		return new String[] {
    			POSPlatform.convertFilename("R::C:\\java\\TSS.jar"),
    			POSPlatform.convertFilename("R::C:\\java\\JIOP.jar"),    		
    			POSPlatform.convertFilename("R::C:\\java\\lib\\OS4690.zip"),
		};
    }

}
