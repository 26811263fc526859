package com.ibm.retail.si.util;

import java.io.IOException;

/**
 * Log handler that writes JVM Log entries through the 4690 OS common
 * logging SIFileHandler. File name conversion, terminal state and virtual
 * terminal detection are taken from the parent class.
 *
 */
public class SIFileHandler4690 extends com.ibm.retail.oscommon.logging.SIFileHandler {

	/**
	 * Simple constructor.
	 * 
	 * @exception IOException
	 *                if there are IO problems opening the files.
	 */
	public SIFileHandler4690() throws IOException {

	}

	/**
	 * 
	 * @param userPattern
	 *            log file naming pattern
	 * @param userLimit
	 *            maximum number of bytes to allow in a log file.
	 * @param userCount
	 *            number of generations to allow log to grow to.
	 * @throws IOException
	 */
	public SIFileHandler4690(String userPattern, long userLimit, int userCount)
			throws IOException {
		// initAppend runs after the parent constructor has returned, so the false passed here only
		// applies during construction.
		super(userPattern, userLimit, userCount, false);
		initAppend();
	}

	/**
	 * 
	 * @param userPattern
	 *            log file naming pattern
	 * @param userLimit
	 *            maximum number of bytes to allow in a log file.
	 * @param userCount
	 *            number of generations to allow log to grow to.
	 * @param append
	 *            passed on to the parent handler.
	 * @throws IOException
	 */
	public SIFileHandler4690(String userPattern, long userLimit, int userCount,
			boolean append) throws IOException {
		// The append argument is handed to the parent unchanged. initAppend is not called on this
		// path.
		super(userPattern, userLimit, userCount, append);
	}

	/**
	 * Changes assigned file name as done by the parent handler.
	 * 
	 * @param fileName
	 * @return The fileName after the conversion.
	 */
	public String convertFilename(String fileName) {
		// Delegates to the parent, so file names are converted exactly as the parent does.
		return super.convertFilename(fileName);
	}

	/**
	 * Assesses whether file updates should take place.
	 * 
	 * @return true if it is a good time to sync the buffers and file
	 */
	protected boolean isTerminalOnline() {
		// Delegates to the parent, so whether file operations run is decided there.
		return super.isTerminalOnline();
	}

	/**
	 * Determines whether this handler is a virtual terminal.
	 * 
	 * @return boolean value, true if the handler is a virtual terminal.
	 */
	protected boolean isVirtualTerminal() {
		return super.isVirtualTerminal();
	}
}
