package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one entry of a directory listing in the format parsed below: size, flags, date, time, then
 * the name.
 */
public class OS4690DirectoryEntry implements DirectoryEntry, Serializable {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	static final long serialVersionUID = -7225702766177112503L;

	private static Log log = LogFactory.getLog(OS4690DirectoryEntry.class);
	private boolean isDirectory = false;
	private long fileSize = 0;
	private String fileDate = null;
	private String fileName = null;

	public OS4690DirectoryEntry(String aDirEntryString) {
		if (aDirEntryString == null || "".equals(aDirEntryString)) {
			throw new IllegalArgumentException ("Null or empty String");
		}
		else {
			parse(aDirEntryString);
		}
	}


	/**
	 * Parse the directory entry string received from the FTP server.
	 */
	private void parse(String aDirStr) {
		// Guarded so the message string is only built when debug logging is on.
		if (log.isDebugEnabled()) {
			log.debug("Entry string: " + aDirStr);
		}
		// Runs of spaces count as one separator, since empty tokens are not returned.
		StringTokenizer st = new StringTokenizer(aDirStr, " ", false);
		int numTokens = st.countTokens();
		// Size, flags, date, time and at least one name token are needed, so fewer than five is
		// rejected.
		if (numTokens < 5) {
			throw new IllegalArgumentException ("Only " + numTokens + " tokens in entry: " + aDirStr);
		}
		
		// Read the tokens
		StringBuffer tmpStr = new StringBuffer();
		tmpStr.append(st.nextToken());			// Get file size
		// Throws NumberFormatException if the first token is not a decimal number.
		fileSize = Long.parseLong(tmpStr.toString());
		tmpStr.setLength(0);
		tmpStr.append(st.nextToken());					// Get read/write flags
		// Any flags token containing "DIR" marks a directory.
		if (tmpStr.indexOf("DIR") != -1)
			isDirectory = true;
		tmpStr.setLength(0);
		tmpStr.append(st.nextToken()).append(' ');		// Get date
		tmpStr.append(st.nextToken());				// Get time
		fileDate = tmpStr.toString();
		tmpStr.setLength(0);							// Get file name
		// The name tokens are appended with no separator, so a name "my file" comes back as
		// "myfile".
		while (st.hasMoreTokens()) {
			tmpStr.append(st.nextToken());
		}
		fileName = tmpStr.toString().trim();
	}


	/**
	 * @see com.ibm.retail.si.mgmt.xfer.DirectoryEntry#isDirectory()
	 */
	public boolean isDirectory() {
		return isDirectory;
	}


	/**
	 * @see com.ibm.retail.si.mgmt.xfer.DirectoryEntry#isReadable()
	 */
	public boolean isReadable() {
		return false;
	}


	/**
	 * @see com.ibm.retail.si.mgmt.xfer.DirectoryEntry#isWritable()
	 */
	public boolean isWritable() {
		return false;
	}


	/**
	 * @see com.ibm.retail.si.mgmt.xfer.DirectoryEntry#isExecutable()
	 */
	public boolean isExecutable() {
		return false;
	}


	/**
	 * @return Returns the fileName.
	 */
	public String getName() {
		return fileName;
	}


	/**
	 * @return Returns the fileSize.
	 */
	public long getFileSize() {
		return fileSize;
	}


	/**
	 * @return Returns the fileDate, made of the date and time tokens
	 * separated by a space.
	 */
	public String getFileDate() {
		return fileDate;
	}


	/**
	 * This implementation of this method doesn't attempt to parse the
	 * date, so this method always returns -1.
	 * @see com.ibm.retail.si.mgmt.xfer.DirectoryEntry#getFileDateMillis()
	 */
	public long getFileDateMillis() {
		return -1;
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Name: ").append(fileName);
		buf.append(" isDirectory: ").append(isDirectory);
		buf.append(" Size: ").append(fileSize);
		return buf.toString();
	}
}
