package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * An implementation of the persistence for SWDistHistory<br>
 * <br>
 * This class expects to find an existing directory for configuration files. It will
 * use a directory named config/swd/server for storage files.<br>
 * <br>
 * This implementation will restore the history from XML and will save all the current
 * histories in an XML file with a name of SWDHistory.xml<br>
 * History XML is parsed by the SWDistHistoryParser<br>
 * <br>
 * @see SWDistHistoryParser
 */
 public class SWDistHistoryStorageImpl implements SWDistHistoryStorage {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private RMAFile historyFile = null;
	private RMAFile configDir = null;
	private static final String XML_FILE_NAME = "SWDHistory.xml";
	private static Log log = LogFactory.getLog(SWDistHistoryStorageImpl.class);
	
	/**
	 * The directory check must run first because the history file is resolved relative to
	 * configDir, which checkConfigDirectory assigns.
	 */
	public SWDistHistoryStorageImpl() {
		// make sure the config directory exists
		checkConfigDirectory();
		
		// create the file representation of the history xml file
		historyFile =  new RMAFile(configDir, XML_FILE_NAME);
	}

	/**
	 * ensure that the config/swd/server directory exists
	 */
	private void checkConfigDirectory() {
		// The config/swd/server directory is created below the agent configuration directory,
		// along with any missing parents.
		RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
		
		configDir = new RMAFile(rmaDataDir, "config/swd/server");
		
		// account for a file with same name
		if (configDir.exists() && configDir.isFile()) {
			// A plain file at the directory path would stop mkdirs from succeeding, so it is
			// deleted first; if the delete fails, only a warning is logged.
			if (!configDir.delete()) {
				if (log.isWarnEnabled()) {
					log.warn("Unable to delete file with same name as SWD config directory: " + configDir);
				}
			}
		}
		
		// make sure it exists
		if (!configDir.exists() && !configDir.mkdirs()) {
			// Failure is only logged, not thrown, so construction still succeeds and a later load
			// or save reports the error on the file itself.
			if (log.isWarnEnabled()) {
				log.warn("Unable to make SWD config directory: " + configDir);
			}
		} else {
			if (log.isDebugEnabled()) {
				log.debug("Found/Created SWD config directory: " + configDir);
			}
		}
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistHistoryStorage#loadHistories()
	 */
	public SWPolicyHistory[] loadHistories() throws MgmtException {
		// A missing file means nothing has been saved yet, so an empty array is returned rather
		// than an error.
		if (!historyFile.exists()) {
			// return empty array
			if (log.isInfoEnabled()) {
				log.info("SWD History XML file: " + historyFile + " does not exist");
			}
			return new SWPolicyHistory[0];
		}
		
		InputStream iStream = null;
		
		try {
			iStream = historyFile.createInputStream();
		} catch (FileNotFoundException e) {
			throw new MgmtException("SWD History XML file not found: " + historyFile, e);
		} catch (IOException e) {
			throw new MgmtException("Error opening SWD History XML file: " + historyFile, e);
		}
				
		if (log.isInfoEnabled()) {
			log.info("Parsing SWD History XML File: " + historyFile);
		}
		
			
		SWDistHistoryParser parser = new SWDistHistoryParser();
		SWPolicyHistory[] parsedHistories = null;
		
		try {
			// The parser result is cast straight to SWPolicyHistory[]; the input stream opened
			// above is never closed in this method.
			parsedHistories = (SWPolicyHistory[]) parser.parseFromXMLSrc(iStream);
			
			if (log.isDebugEnabled()) {
				// Re-serializing the parsed histories is costly, so it only happens when debug
				// logging is on.
				log.debug("Parsed SWD History XML File:\n" +  toXML(parsedHistories, 0, null));
			}
		} catch (SAXException e1) {
			throw new MgmtException("Unable to parse SWD history XML file: " + historyFile , e1);
		} catch (IOException e1) {
			throw new MgmtException("Unable to read SWD history XML file: " + historyFile , e1);
		}
		return parsedHistories;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistHistoryStorage#saveHistories(com.ibm.retail.si.mgmt.swdist.SWPolicyHistory[])
	 */
	public synchronized void saveHistories(SWPolicyHistory[] histories) throws MgmtException {
		// convert the SWPolicyHistory[] into an XML string
		byte[] bytes; 
		OutputStream oStream = null;
		
		try {
			// Throws NullPointerException on a null array, which the catch of Exception below
			// wraps in a MgmtException.
			String outStr = toXML(histories,0, null);
			// Encodes as UTF-8, which is how the file is read back.
			bytes = outStr.getBytes("UTF-8");

			// create a file output stream
			oStream = historyFile.createOutputStream(false);
			oStream.write(bytes);
			
		} catch (FileNotFoundException e) {
			throw new MgmtException("SWD History XML file not found: " + historyFile, e);
		} catch (Exception ioe) {
			throw new MgmtException("Error writing XML file: " + historyFile, ioe);
		} finally {
			if (oStream != null) {
				try {
					oStream.close();
				} catch (IOException e) {
					// ignore close failure
				}
			}
			
		}
		
		
		
	}
	
	/**
	 * Convert the histories to an XML entity
	 * @param histories
	 * @return the XML string
	 */
	public String toXML(SWPolicyHistory[] histories, int numberOfTabs, String namespace) {
		StringBuffer buf = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("<SWPolicyHistories>");
		
		for (int i = 0; i < histories.length; i++) {
			buf.append('\n').append(((XMLFormattable) histories[i]).toXML(numberOfTabs + 1, null));
		}
		
		buf.append('\n');
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("</SWPolicyHistories>");
		return buf.toString();
	}

}
