/*
 * Keeps capture histories on local disk as one XML file per policy, named from a fixed prefix, the
 * policy id and ".xml", inside a "config/capture/" directory under the agent configuration
 * directory. The constructor creates or repairs that directory, and every other method resolves
 * its files against it, so construction must succeed before any call. saveHistories does the
 * writing, and createHistories calls it only for policies that have no file yet. Reading goes
 * through loadHistoryIds, which lists and strips file names, and then loadHistories, which parses
 * each file. migrateXML splits a legacy single history file into per-policy files and deletes the
 * legacy file once every per-policy file checks out.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFilenameFilter;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * This is the implementation of DataCaptureHistoryStorage.  It uses the local disk as a 
 * persistent store for Data Capture History entries.
 *
 */
public class DataCaptureHistoryStorageImpl implements DataCaptureHistoryStorage {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Set once by the constructor through checkConfigDirectory and read by every other method.
     */
    private RMAFile configDir = null;

    // constants
    private static final String XML_FILE_NAME = "DataCaptureHistory.xml";
    /**
     * Names are built as prefix + policy id + suffix, so policy "p1" is stored in "DCH_p1.xml";
     * loadHistoryIds strips these same two lengths to recover ids.
     */
    private static final String XML_FILE_NAME_PREFIX = "DCH_";
    private static final String XML_FILE_NAME_SUFFIX = ".xml";
    
    private static Log log = LogFactory.getLog(DataCaptureHistoryStorageImpl.class);

    public DataCaptureHistoryStorageImpl() throws MgmtException {
        super();
        // Runs before any load or save so that configDir is set and the directory exists; if it
        // fails, construction aborts with MgmtException.
        checkConfigDirectory();
    } // DataCaptureHistoryStorageImpl()
    
    
    /**
     * Will read in the old capture history XML file if it exists 
     * and recording the content to the new meta-xml file format
     */
    synchronized void migrateXML() {
    	
        // first try to load the XML file
    	
    	// create and save histories
    	CaptureHistory[] histories = null;
    	// Stays false if loading or writing throws, so the legacy file is kept.
    	boolean migrated = false;
    	try {
			// Returns an empty array when the legacy file is missing; then nothing is written, the
			// check loop does nothing and migration counts as done.
			histories = loadOldHistories();
			// Writes only policies without a file, so a per-policy file already on disk is left as
			// it is rather than overwritten with legacy data.
			createHistories(histories);
			migrated = true;
			for(int i = 0; i < histories.length; i++) {
				// Checks every legacy history, including ones skipped because their file already
				// existed; any missing or empty file keeps the legacy file in place.
				RMAFile saved = new RMAFile(configDir, getFileName(histories[i].getPolicyId()));
				if(!saved.exists() || saved.length() == 0)
					migrated = false;
			}
		} catch (MgmtException e) {
			if(log.isWarnEnabled())
				log.warn("Caught MgmtException migrating XML format.", e);
		}

   		if (!migrated)
   			return;
   		// attempt to remove legacy big file
   		RMAFile file = new RMAFile(configDir, XML_FILE_NAME);
    	try {
			// Delete errors are ignored because the per-policy files are already verified.
			file.delete();
		} catch (Exception e) {}
		file = null;
    	
    } // migrateXML()
    
    /** ******************************************************************
     * This method ensures that the directory to hold the data files exists and
     * is ready to be used.
     *
     * @throws MgmtException This will be thrown if the capture config directory
     *     cannot be created for some reason.
     *******************************************************************/
    private void checkConfigDirectory() throws MgmtException {
        RMAFile dataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
        configDir = new RMAFile(dataDir, "config/capture/");

        // make sure the path exists
        if (configDir.exists() && configDir.isFile()) {
            // A plain file at the directory's path is deleted so a directory can be made there; if
            // it cannot be deleted, MgmtException is thrown.
            if (!configDir.delete()) {
                throw new MgmtException("Unable to delete file with same name as capture config directory: " + configDir);
            } // if
        } // if
        // Runs only when nothing exists at the path, so an existing directory is reused untouched.
        if (!configDir.exists()) {
            if (!configDir.mkdirs()) {
                throw new MgmtException("Unable to make capture config directory: " + configDir);
            } // if
        } // if
    } // checkConfigDirectory(

    /** ******************************************************************
     * This method loads an full list of History objects.
     *
     * @return The array of histories if read successfully.  If the file does not exist,
     *     a 0 length array will be returned.
     *******************************************************************/
    private synchronized CaptureHistory[] loadOldHistories() throws MgmtException {
        InputStream iStream = null;

        // The legacy combined file, which can hold many histories in one document; only migrateXML
        // reads it.
        RMAFile historyFile = new RMAFile(configDir, XML_FILE_NAME);

        try {
            iStream = historyFile.createInputStream();

            if (log.isDebugEnabled()) {
                log.debug("Parsing Capture History XML File: " + historyFile);
            } // if

            DataCaptureHistoryParser parser = new DataCaptureHistoryParser();
            CaptureHistory[] histories = null;
            try {
                // The parser returns an Object that is cast to a history array; parse errors
                // become MgmtException naming the file.
                histories = (CaptureHistory[])parser.parseFromXMLSrc(iStream);

                if (log.isDebugEnabled()) {
                    log.debug("Loaded " + histories.length + " Data Capture Histories.");
                } // if
                if (log.isTraceEnabled()) {
                    StringBuffer message = new StringBuffer();
                    message.append("Loaded Data Capture Histories:\n");
                    for(int i = 0; i < histories.length; i++) { message.append(histories[i].toString()).append("\n"); }
                    log.trace(message);
                } // if

                return histories;
            } catch (SAXException e) {
                throw new MgmtException("Error parsing capture history XML file: " + historyFile, e);
            } catch (Exception e) {
                throw new MgmtException("Unable to read capture history XML file: " + historyFile, e);
            } // try/catch
        } catch (FileNotFoundException e) {
            if (log.isDebugEnabled()) {
                log.debug("Capture History XML file not found: " + historyFile);
            } // if
            // A missing legacy file is not an error: the empty array tells migrateXML there is
            // nothing to move.
            return new CaptureHistory[0];
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("Error reading Capture History XML file: " + historyFile);
            } // if
            throw new MgmtException("Unable to read capture history XML file: " + historyFile, e);
        } finally {
            // Closed on every path, and close errors are ignored so that they cannot replace the
            // result or the original exception.
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    // do nothing
                } // try/catch
            } // if
        } // try/catch/finally
    } // loadOldHistories(

    /** ******************************************************************
     * This method will save the given histories to disk.
     * 
     * @param histories The array of history objects to save.
     * @throws MgmtException If a history file cannot be written.
     *******************************************************************/
    public synchronized void saveHistories(CaptureHistory[] histories) throws MgmtException {
        // A null array does nothing; otherwise each history gets its own file, written in array
        // order.
        if (histories != null) {
            for (int i = 0; i < histories.length; i++) {
                // Each file wraps a single history in a CaptureHistories root element indented one
                // tab, and loadHistories hands this file back to the same parser.
                StringBuffer buf = new StringBuffer();
                buf.append("<CaptureHistories>");
                // Each history must implement XMLFormattable, or the cast throws
                // ClassCastException.
                buf.append('\n').append(((XMLFormattable)histories[i]).toXML(1, null));
                buf.append("\n</CaptureHistories>");
    
                OutputStream oStream = null;
                try {
                    // Encoded with the platform default charset.
                    byte[] bytes = buf.toString().getBytes();
                    oStream = new RMAFile(configDir, getFileName(histories[i].getPolicyId())).createOutputStream(false);
                    oStream.write(bytes);
                } catch (Exception ioe) {
                    // The first failure stops the loop: histories before it stay written, and
                    // later ones are not written.
                    throw new MgmtException("Error writing XML file: " + getFileName(histories[i].getPolicyId()), ioe);
                } finally {
                    if (oStream != null) {
                        try {
                            oStream.close();
                        } catch (IOException e1) {
                            // do nothing
                        } // try/catch
                    } // if
                } // try/catch/finally
            } // for
        } // if
    } // saveHistories(CaptureHistory[])

    /* **************************************************************
    * Convenience method to format file name 
    ****************************************************************/
    private String getFileName(String policyId) {
    	// A null id yields "DCH_null.xml" through string concatenation.
    	return XML_FILE_NAME_PREFIX + policyId + XML_FILE_NAME_SUFFIX;
    }
    
	/**
	 * Returns only the histories it actually wrote; a history whose file already exists is
	 * skipped, so a repeated id later in the same array is skipped too. For input [a, b, a] with
	 * no files on disk, it writes two files and returns [a, b]. A null array throws
	 * NullPointerException.
	 */
	public synchronized CaptureHistory[] createHistories(CaptureHistory[] histories) throws MgmtException {
		List retVal = new LinkedList();
		RMAFile temp = null;
		for(int i = 0; i < histories.length; i++) {
			temp = new RMAFile(configDir, getFileName(histories[i].getPolicyId()));
			if(!temp.exists()) {
				saveHistories(new CaptureHistory[] { histories[i] });
				retVal.add(histories[i]);
			}
		}
		return (CaptureHistory[])retVal.toArray(new CaptureHistory[0]);
	}

	/**
	 * Returns false if deleting any file throws, but still tries each remaining id.
	 */
	public synchronized boolean deleteHistories(String[] captureIds) throws MgmtException {
		boolean retVal = true;
		RMAFile temp = null;
		for(int i = 0; i < captureIds.length; i++) {
			temp = new RMAFile(configDir, getFileName(captureIds[i]));
			try {
				temp.delete();
			} catch(Exception e) {
				retVal = false;
			}
		}
		return retVal;
	}

	/**
	 * Parses the file for each id in order and collects every history it finds. A null id array
	 * gives an empty result. A missing file for any id ends the call at once with an empty array,
	 * dropping the histories already gathered for earlier ids.
	 */
	public synchronized CaptureHistory[] loadHistories(String[] captureIds) throws MgmtException {
        List ret = new LinkedList();
        if(captureIds != null) {
        	for(int k = 0; k < captureIds.length; k++) {

		        InputStream iStream = null;
		        RMAFile historyFile = new RMAFile(configDir, getFileName(captureIds[k]));
		
				try {
		            iStream = historyFile.createInputStream();
		
		            if (log.isDebugEnabled()) {
		                log.debug("Parsing Capture History XML File: " + historyFile);
		            } // if
		
		            DataCaptureHistoryParser parser = new DataCaptureHistoryParser();
		            CaptureHistory[] histories = null;
		            try {
		                histories = (CaptureHistory[])parser.parseFromXMLSrc(iStream);

		                for(int i = 0; i < histories.length; i++)
		                	ret.add(histories[i]);
		                    
		            } catch (SAXException e) {
		                throw new MgmtException("Error parsing capture history XML file: " + historyFile, e);
		            } catch (Exception e) {
		                throw new MgmtException("Unable to read capture history XML file: " + historyFile, e);
		            } // try/catch
		        } catch (FileNotFoundException e) {
		            if (log.isDebugEnabled()) {
		                log.debug("Capture History XML file not found: " + historyFile);
		            } // if
		            return new CaptureHistory[0];
		        } catch (Exception e) {
		            if (log.isDebugEnabled()) {
		                log.debug("Error reading Capture History XML file: " + historyFile);
		            } // if
		            return new CaptureHistory[0];
		        } finally {
		            if (iStream != null) {
		                try {
		                    iStream.close();
		                } catch (Exception e) {
		                    // do nothing
		                } // try/catch
		            } // if
		        } // try/catch/finally
	        }
        }
        
        CaptureHistory[] histories = (CaptureHistory[])ret.toArray(new CaptureHistory[0]);
        if (log.isDebugEnabled()) {
            log.debug("Loaded " + histories.length + " Data Capture Histories.");
        } // if
        if (log.isTraceEnabled()) {
            StringBuffer message = new StringBuffer();
            message.append("Loaded Data Capture Histories:\n");
            for(int i = 0; i < histories.length; i++) {
            	message.append(histories[i].toString()).append("\n");
            }
            log.trace(message);
        } // if

        return histories;
	} // loadHistories(String[])

	/**
	 * Returns null when configDir is not a directory, and loadHistories() turns that into an empty
	 * array.
	 */
	public synchronized String[] loadHistoryIds() throws MgmtException {
		String[] names = null;
		if(configDir.isDirectory()) {
			
			// Accepts only non-empty files directly in configDir with the prefix and ".xml"; a
			// zero-length match is deleted, so listing also removes empty history files.
			names = configDir.list(new RMAFilenameFilter() {
				public boolean accept(RMAFile dir, String name) {
					if (log.isTraceEnabled()) {
						log.trace("Dir: " + dir + " name: " + name);
					}
					if(configDir.equals(dir) && name.startsWith(XML_FILE_NAME_PREFIX) && name.endsWith(".xml")) {
						RMAFile temp = new RMAFile(dir, name);
						if(temp.length() > 0)
							return true;
						else
							temp.delete();
					}
					return false;
				}
			});
			
			int length = XML_FILE_NAME_PREFIX.length();
			int length2 = XML_FILE_NAME_SUFFIX.length();
	        // Strips the prefix and suffix: for "DCH_abc.xml" (11 chars) it takes substring(4, 7),
	        // giving "abc".
	        for(int i = 0; i < names.length; i++)
        		names[i] = names[i].substring(length, names[i].length() - length2);
		}
        return names;
	} // loadHistoryIds()

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.capture.DataCaptureHistoryStorage#loadHistories()
	 */
	public synchronized CaptureHistory[] loadHistories() throws MgmtException {
		return loadHistories(loadHistoryIds());
	}

} // DataCaptureHistoryStorageImpl
