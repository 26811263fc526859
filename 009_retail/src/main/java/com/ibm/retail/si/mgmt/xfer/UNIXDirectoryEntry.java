package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one line of a UNIX "ls -l" style listing, split on spaces.
 */
public class UNIXDirectoryEntry implements DirectoryEntry, Serializable {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	static final long serialVersionUID = 6257459782035854425L;

	private static Log log = LogFactory.getLog(UNIXDirectoryEntry.class);
	private boolean isDirectory = false;
	private long fileSize = 0;
	private String fileDate = null;
	private String fileName = null;
	private String fileAttributes = null;
	private String ownerID = null;
	private String groupID = null;

	public UNIXDirectoryEntry(String aDirEntryString) {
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
		if (log.isDebugEnabled()) {
			log.debug("Entry string: " + aDirStr);
		}
		StringTokenizer st = new StringTokenizer(aDirStr, " ", false);
		int numTokens = st.countTokens();
		if (log.isTraceEnabled())
			log.trace ("# Tokens: " + numTokens);
		// Attributes, links, owner, group, size, three date tokens and at least one name token
		// make eight.
		if (numTokens < 8) {
			throw new IllegalArgumentException ("Only " + numTokens + " tokens in entry: " + aDirStr);
		}
		
		// Read the tokens
		fileAttributes = st.nextToken();			// Get file attributes
		// A leading 'd' in the attribute string, as in "drwxr-xr-x", marks a directory.
		if (fileAttributes.startsWith("d", 0)) {
			isDirectory = true;
		}
		 
		// The link count is read only to advance past it.
		st.nextToken();				// Get number of links
		ownerID = st.nextToken().trim();		// Get owner ID
		groupID = st.nextToken().trim();		// Get group ID
		// Throws NumberFormatException if the size token is not a decimal number.
		fileSize = Long.parseLong(st.nextToken().trim());			// Get file size
		// The three date tokens are joined with single spaces, for example "Jan 5 12:30".
		StringBuffer tmpStr = new StringBuffer(st.nextToken());		// Get file date
		tmpStr.append(' ');
		tmpStr.append(st.nextToken()).append(' ');
		tmpStr.append(st.nextToken());
		fileDate = tmpStr.toString();
		tmpStr.setLength(0);
		// Name tokens are rejoined with single spaces, so a run of spaces inside a name collapses
		// to one.
		while (st.hasMoreTokens()) {
			tmpStr.append(st.nextToken()).append(' ');
		}
		fileName = tmpStr.toString().trim();		// Get filename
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
	 * @return Returns the fileDate, made of the three date tokens
	 * separated by spaces.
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
	 * @return Returns the GroupID for this file.
	 */
	public String getGroupID() {
		return groupID;
	}
	/**
	 * @return Returns the ownerID.
	 */
	public String getOwnerID() {
		return ownerID;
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
