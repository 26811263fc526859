package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Storage for the progress mark of a software policy execution.
 * 
 * This implementation stores the marker file in a special directory on the target,
 * based on the device type
 */
public class DefaultProgressMarkStorage implements ProgressMarkStorage {
    /* Copyright notice */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
    
    //Internal state
    private RMAFile stagingDirectory = null; //general directory for swd use
    private RMAFile markerFile = null; //marker file for execution
    
    //special cases: PSA
    static final String PSA_SRC_DIR = "/settings/software/distributions/";
    
    static final String REL_CONFIG_DIR = "config/swd/staging";
    static final String MARKER_FILE_NAME = "SWPExecMark.xml";

    /** Logger for debug/error tracing */
    private static Log log = LogFactory.getLog(DefaultProgressMarkStorage.class);

    public DefaultProgressMarkStorage(MgmtDeviceInfo devInfo) throws MgmtException {
        super();
        // This runs first because markerFile is resolved from stagingDirectory, which is set
        // inside this call.
        checkStagingDirectory(devInfo.getDeviceType());
        //Go ahead and resolve the file name for the marker 
        //at this point
        markerFile = new RMAFile(stagingDirectory.getAbsolutePath(), MARKER_FILE_NAME);
    }
    
    /**
     * Ensures that the Staging Directory exists (or at least tries to create it if
     * not)
     * @throws MgmtException 
     */
    private void checkStagingDirectory(int deviceType) throws MgmtException {
        // Device type 4 uses a fixed absolute path. Every other type uses a staging directory
        // under the agent's configuration directory.
        if (deviceType == MgmtConst.dTypeConsumer) { //PSA
            stagingDirectory = new RMAFile(PSA_SRC_DIR);
        } else {
            RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
            stagingDirectory = new RMAFile(rmaDataDir.getAbsolutePath(), REL_CONFIG_DIR);
        }
        
        if (log.isInfoEnabled()) {
            log.info("Using SWD Staging Directory: " + this.stagingDirectory);
        }

        //See if it exists yet...
        if (this.stagingDirectory.exists()) {
            //better not be a file name of same name...
            if (this.stagingDirectory.isFile()) {
                // A plain file with the directory's name is deleted so that mkdirs below can
                // create the directory. If the delete fails, the constructor throws.
                if (!this.stagingDirectory.delete()) {
                   throw new MgmtException("Unable to delete file with same " +
                                                "name as SWD staging directory: " +
                                                this.stagingDirectory);
                }
                
            } //else we are ok, directory already exists!
        }
        // This check is repeated on purpose, so that it also covers the case where the file was
        // just deleted above.
        if (!this.stagingDirectory.exists()) {
            //Not there yet, so create the thing
            if (!this.stagingDirectory.mkdirs()) {
                throw new MgmtException("Unable to create SWD staging directory: " +
                                              this.stagingDirectory);
            }
        }
    }
    
	public RMAFile getStagingDirectory() {
		return this.stagingDirectory;
	}
	
	public ProgressMark loadProgressMark() {
	    //Parsing needs to be non-validating
        SaxReader.setNonValidating();     

        //Initialize internal state        
        ProgressMarkParser pmarkParser = new ProgressMarkParser();
        
        ProgressMark progMark = null;
        // A missing or unreadable marker file is not treated as an error; the method falls back to
        // a fresh ProgressMark and never returns null.
        if (this.markerFile.exists()) {   
            try {
                if (log.isInfoEnabled()) {
                    log.info("Attempting to parse ProgressMark file: " + this.markerFile);
                }
                progMark = (ProgressMark)pmarkParser.parseFromXMLSrc(
                                                        this.markerFile.createInputStream());
            } catch (IOException ioe) {
                // Read errors are logged only at debug level, while parse errors are logged as
                // warnings.
                if (log.isDebugEnabled()) {
                    log.debug("Error reading ProgressMark file", ioe);
                }
            } catch (SAXException sa) {
                if (log.isWarnEnabled()) {
                    log.warn("Error parsing marker XML file", sa);
                }
            }
        }
        
        if (progMark == null) {
            if (log.isInfoEnabled()) {
                log.info("Progress Marker file: " + this.markerFile + " does not " + 
                         "exist or cannot be parsed, creating new file.");
            }
            //Need to create new progress mark
            progMark = new ProgressMark();
        }
        return progMark;
    }
    
    public void saveProgressMark(ProgressMark progMark) throws MgmtException {
        if (progMark == null) {
            throw new IllegalArgumentException("Progress Marker cannot be null");
        }
        OutputStream fileOut = null;
        PrintStream printOut = null;
        
        try {
            //write, then flush & close the print stream
            fileOut = this.markerFile.createOutputStream(false);
            printOut = new PrintStream(fileOut);
            printOut.print(progMark.toString());
            printOut.close();
            
        } catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn("Error persisting SWD Progress Mark", ioe);
            }
        } finally {
            // Closing the PrintStream also closes fileOut. The raw stream is closed on its own
            // only when the PrintStream was never built.
            if (printOut != null) {
                printOut.close();
            } else if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException ioe) {
                    //Nothing can be completed here!
                }
            }
        }
    }
    

}
