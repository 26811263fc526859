/*
 * Runs one FTP put or get on a given connection through the Runnable interface, so it can be
 * handed to a separate thread. The constructor only stores the transfer details, and run() picks
 * the connection call by transfer type. The call's return code is only logged at debug level, and
 * any failure is logged at error level and not rethrown. The caller cannot read the outcome back
 * from this object.
 */
package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.AbstractFileTransferConnection;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AsynchronousFileTransfer implements Runnable {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** The transfer type for an asynchronous put (send) */
	public static final int XFER_TYPE_PUT = 1;
	/** The transfer type for an asynchronous get (retrieve) */
	public static final int XFER_TYPE_GET = 2;

	private static Log log = LogFactory.getLog(AsynchronousFileTransfer.class);

	/**
	 * Package-private fields, set once by the constructor and only read by run().
	 */
	AbstractFileTransferConnection connection = null;
	int transferType = 0;
	String local = null;
	String remote = null;
	int percentageInterval = 0;
	/**
	 * Passed only to connection.get; the put path ignores it.
	 */
	long fileSize = 0;

	public AsynchronousFileTransfer (AbstractFileTransferConnection connection, int aTransferType,
			String aLocal, String aRemote, int aPercentageInterval, long aFileSize) {
		this.connection = connection;
		this.transferType = aTransferType;
		this.local = aLocal;
		this.remote = aRemote;
		this.percentageInterval = aPercentageInterval;
		this.fileSize = aFileSize;
	}

	public void run() {
		boolean rc = false;
		String msg = null;
		switch (transferType) {
		case XFER_TYPE_PUT:
			try {
				rc = connection.put(local, remote, percentageInterval, true);
				if (log.isDebugEnabled()) {
					log.debug("Asynchronous PUT, RC = " + rc);
				}
			}
			catch (FileTransferException fte) {
				msg = "Caught FileTransferException performing asynchronous PUT, message: " + fte.getMessage() + " error code: " + fte.getErrorCode();
				if (log.isErrorEnabled()) {
					log.error (msg, fte);
				}
			}
			catch (Throwable t) {
				msg = "Uncaught Throwable performing asynchronous PUT, message: " + t.getMessage();
				if (log.isErrorEnabled()) {
					log.error (msg, t);
				}
			}
			break;
		case XFER_TYPE_GET:
			try {
				rc = connection.get(local, remote, percentageInterval, true, fileSize);
				if (log.isDebugEnabled()) {
					log.debug("Asynchronous GET, RC = " + rc);
				}
			}
			catch (FileTransferException fte) {
				msg = "Caught FileTransferException performing asynchronous GET, message: " + fte.getMessage() + " error code: " + fte.getErrorCode();
				if (log.isErrorEnabled()) {
					log.error (msg, fte);
				}
			}
			catch (Throwable t) {
				msg = "Uncaught Throwable performing asynchronous GET, message: " + t.getMessage();
				if (log.isErrorEnabled()) {
					log.error (msg, t);
				}
			}
			break;
		// Any type other than XFER_TYPE_PUT or XFER_TYPE_GET makes run() return without contacting
		// the connection.
		default:
			break;
		}
	}
}
