/*
 * Keeps the installed job policy lists in one XML file named pkgJobList.xml and reads them back.
 * The file sits in config/swd/pkgdist under the agent configuration directory. The constructor
 * prepares that directory first and only then binds the file to it. Storing wraps each list's own
 * XML in a JobPolicyLists root element and logs write errors instead of throwing them. Retrieving
 * returns an empty array when the file is absent or cannot be opened, but raises MgmtException
 * when parsing or reading fails.
 */
package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 *  Implementation of JobPolicyList storage to keep the list of installed policies
 *  on disk.
 *
 */
class DefaultJobPolicyListStorage implements JobPolicyListStorage {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private RMAFile configDir = null;

	private RMAFile listFile = null;

	private static Log log = LogFactory.getLog(DefaultJobPolicyListStorage.class);

	private static final String JOBLIST_XML_FILE_NAME = "pkgJobList.xml";

	/**
	 * Create an instance of the package distributor job policy storage and set up
	 * the file used to store the package distribution policies.
	 *  
	 */
	DefaultJobPolicyListStorage() {

		// This must run before listFile is built, because it is what sets configDir, the parent
		// that listFile is resolved against.
		checkConfigDirectory();

		listFile = new RMAFile(configDir, JOBLIST_XML_FILE_NAME);
	}

	/**
	 * Make sure the config directory exists, replacing a plain file of the same name.
	 */
	private void checkConfigDirectory() {

		RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());

		configDir = new RMAFile(rmaDataDir, "config/swd/pkgdist");

		// A plain file at the directory's path would stop mkdirs from succeeding. A failed delete
		// is only logged here, so the directory creation below and later writes are left to fail
		// on their own.
		if (configDir.exists() && configDir.isFile()) {

			if (!configDir.delete()) {

				if (log.isWarnEnabled()) {

					StringBuffer buf = new StringBuffer();

					buf.append(
						"Unable to delete file with same name as SWD Package Distributor directory: ");

					buf.append(configDir);

					log.warn(buf.toString());
				}
			}
		}

		if (!configDir.exists()) {

			if (!configDir.mkdirs()) {

				if (log.isWarnEnabled()) {

					StringBuffer buf = new StringBuffer();

					buf.append("Unable to make SWD Package Distributor config directory: ");

					buf.append(configDir);

					log.warn(buf.toString());
				}
			}
		}
	}
	
	public void storeJobPolicyLists(JobPolicyList[] policyLists) {

		StringBuffer buf = new StringBuffer();

		buf.append("<JobPolicyLists>");

		if (policyLists != null) {

			for (int i = 0; i < policyLists.length; i++) {

				// Every element must implement XMLFormattable, or this cast throws
				// ClassCastException; each list is indented one tab level. A null array still
				// produces an empty root element, "<JobPolicyLists>" and "</JobPolicyLists>" on
				// two lines.
				buf.append('\n').append(((XMLFormattable) policyLists[i]).toXML(1, null));
			}
		}
		
		buf.append("\n</JobPolicyLists>");


		OutputStream oStream = null;

		try {
			// String.getBytes() with no argument encodes with the platform default charset.
			byte[] bytes = buf.toString().getBytes();			
			// Open up the virtual XML file and write out the XML
			oStream = listFile.createOutputStream(false);
			oStream.write(bytes);

		} catch (IOException ioe) {
			if (log.isWarnEnabled()) {
				log.warn("Error writing XML file", ioe);
			}
		} finally {
			if (oStream != null) {
				try {
					// Errors on close are swallowed, so a failed close gives no log entry.
					oStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public JobPolicyList[] retrieveJobPolicyLists() throws MgmtException {
		
		JobPolicyList[] parsedJobLists;

		InputStream iStream = null;

		try {
					
			iStream = listFile.createInputStream();
			
		} catch (FileNotFoundException e) {
					
			if (log.isInfoEnabled()) {
				
				StringBuffer buf = new StringBuffer();
				buf.append("Package Job List XML file not found: ");
				buf.append(listFile);	

				log.info(buf.toString());
			}
			
			// A missing file is treated as having no stored policies, so an empty array is
			// returned rather than an exception.
			return new JobPolicyList[0];
			
		} catch (IOException e) {
			
			if (log.isInfoEnabled()) {
				
				StringBuffer buf = new StringBuffer();
				buf.append("Error opening Package Job List XML file: ");
				buf.append(listFile);	

				log.info(buf.toString());
			}
			
			return new JobPolicyList[0];
		}
		
		
		if (log.isInfoEnabled()) {
		
			StringBuffer buf = new StringBuffer();
			buf.append("Parsing Job List XML File: ");
			buf.append(listFile);	
			log.info(buf.toString());
		}
		
		
		JobPolicyListParser parser = new JobPolicyListParser();
		
		try {

			// The cast relies on the parser returning a JobPolicyList array; parse and read errors
			// are wrapped below with the file path in the message.
			parsedJobLists = (JobPolicyList[])parser.parseFromXMLSrc(iStream);
		
		} catch (SAXException e) {
				
			StringBuffer buf = new StringBuffer();

			buf.append("Error parsing Job List XML file: ");
			buf.append(listFile);

			throw new MgmtException(buf.toString(), e);

		} catch (IOException e) {
					
			StringBuffer buf = new StringBuffer();

			buf.append("Unable to read Job List XML file: ");
			buf.append(listFile);

			throw new MgmtException(buf.toString(), e);
			
		}
					
		return parsedJobLists;
	}

}
