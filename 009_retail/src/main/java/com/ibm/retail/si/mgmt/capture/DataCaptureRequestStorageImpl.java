package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * An implementation of DataCaptureRequestStorage that persists the requests as
 * XML on the default file system. The persistence file is named
 * DataCaptureRequests.xml and stored in the
 * config/capture/&lt;mbean class name&gt; directory.<BR>
 */
public class DataCaptureRequestStorageImpl implements DataCaptureRequestStorage {
	/** Copyright */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** The specific File object for storing the DataCaptureRequestImpl */
	private RMAFile requestFile = null;

	/** The relative directory to the xml file. */
	private static final String REL_CONFIG_DIR = "config/capture";
	/** The file name for the xml. */
	private static final String XML_FILE_NAME = "DataCaptureRequests.xml";

	/** Logger */
	private static Log log = LogFactory.getLog(DataCaptureRequestStorageImpl.class);

	/**
	 * Constructor. Should be provided with the classname that of the mbean to
	 * whose capture requests are being persisted. By default, creates a new File
	 * object pointing to the <mbean type name>/DataCaptureRequests.xml file.
	 */
	public DataCaptureRequestStorageImpl(String mboClassName) {
		super();

		RMAFile configDir = checkConfigDirectory(mboClassName);
		requestFile = new RMAFile(configDir, XML_FILE_NAME);
	}

	/**
	 * Verifies that the config/capture directory for the mbean exists.
	 * Will make the directory first if needed. If is a existing file with the
	 * same name as the requested directory, then it is deleted and the
	 * directory created.
	 */
	private RMAFile checkConfigDirectory(String mboName) {
		StringBuffer buf = new StringBuffer(REL_CONFIG_DIR);
		buf.append(File.separatorChar).append(mboName);
		String configDirStr = buf.toString();
		RMAFile configDir = null;

		// A relative config/capture/<mbean> path is resolved under the agent configuration
		// directory when one is set; otherwise it is resolved against the process working
		// directory.
		if (MgmtAgentFactory.getConfigurationDirectory() != null) {
			RMAFile rmaDataDir = new RMAFile(
					MgmtAgentFactory.getConfigurationDirectory());
			configDir = new RMAFile(rmaDataDir, configDirStr);
		}
		else {
			configDir = new RMAFile(configDirStr);
		}

		if (log.isDebugEnabled()) {
			log
					.debug(new StringBuffer().append(
							"Capture config directory: ").append(
							configDir.getAbsolutePath()).toString());
		}
	
		// A plain file blocking the directory path is removed so mkdirs can succeed. Failures are
		// only logged, so the directory may still be missing and the later file open fails.
		if (configDir.exists() && configDir.isFile()) {
			if (! configDir.delete() && log.isWarnEnabled()) {
				log.warn(new StringBuffer().append(
						"Unable to delete file with same name as capture config directory: ").append(
						configDir).toString());
			}
		}
		if (!configDir.exists()) {
			if (! configDir.mkdirs() && log.isWarnEnabled()) {
				log.warn(new StringBuffer().append(
						"Unable to make capture config directory: ").append(
						configDir).toString());
			}
		}

		return configDir;
	}

	/**
	 * Read all the DataCaptureRequest objects from the XML file.
	 * Returns an empty array if the file cannot be opened, read or parsed.
	 */
	public DataCaptureRequest[] loadRequests() throws MgmtException {

		InputStream iStream = null;
		try {
			// A missing file, such as on first start, is treated as having no stored requests
			// rather than as an error, so the MgmtException in the signature is never thrown here.
			iStream = requestFile.createInputStream();
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer().append("Error opening Capture Request XML file: ").append(requestFile)
			    .append(" loading 0 peristed capture requests").toString());
			}
			return new DataCaptureRequest[0];
		}
		
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer().append("Parsing Capture Request XML RMAFile: ").append(requestFile).toString());
		}
		
		DataCaptureRequestListParser parser = new DataCaptureRequestListParser();
		try {
			// The cast relies on getTargetObject returning a DataCaptureRequest[] array.
			return (DataCaptureRequest[]) parser.parseFromXMLSrc(iStream);
		} catch (SAXException e) {
			String msg = new StringBuffer().append("Unable to parse request XML file: ").append(requestFile)
			.append(" msg: ").append(e.getMessage()).toString();

			if (log.isWarnEnabled()) {
				log.warn(msg, e);
			}
			return new DataCaptureRequest[0];
			 
		} catch (IOException e) {
			if (log.isWarnEnabled()) {
				log.warn(new StringBuffer().append("Unable to read request XML file: ").append(requestFile).toString(), e);
			}
			
			return new DataCaptureRequest[0];
		}

	}

	/**
	 * Write the array of DataCaptureRequest XML representations to the file.
	 * Will overwrite all contents currently in the XML file.
	 */
	public void saveRequests(DataCaptureRequest[] requests) {
		byte[] bytes;
		OutputStream oStream = null;

		try {
			StringBuffer outStr = new StringBuffer("<DataCaptureRequests>");
		
			for (int i = 0 ; i < requests.length; i++) {
				// The cast requires every request to implement XMLFormattable; any other
				// DataCaptureRequest throws ClassCastException, which is not caught here.
				outStr.append('\n').append(((XMLFormattable)requests[i]).toXML(1, null));
			}
					
			outStr.append("\n</DataCaptureRequests>");
					
			// The platform default charset is used for writing, so non-ASCII text reads back
			// correctly only if the parser decodes with the same charset.
			bytes = outStr.toString().getBytes();

			// The whole file is rewritten in place. A failure partway through leaves a truncated
			// file, which the next load treats as a parse error and reads as no requests.
			oStream = requestFile.createOutputStream(false); // no append, wipe out old contents
			oStream.write(bytes);
		} catch (FileNotFoundException e) {
			if (log.isWarnEnabled()) {
				log.warn(new StringBuffer().append(
						"persistRequestList: Request List XML file not found: ")
						.append(requestFile).toString(), e);
			}
		} catch (IOException ioe) {
			if (log.isWarnEnabled()) {
				log.warn("persistRequestList: Error writing XML file", ioe);
			}
		}
		finally {
			// Close errors are ignored because the write has already succeeded or failed and been
			// logged.
			if (oStream != null) {
				try {
					oStream.close();
				} catch (IOException ioe) {}
			}
		}
	}
}
