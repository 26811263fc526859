/*
 * Adapts the JavaPOS scale service named "Scale1" to the ScaleHandler interface for one terminal.
 * open finds the service through the terminal's device registry, connects, opens it with retries,
 * claims it, reads its weight unit and enables it; later open calls only raise a shared open
 * count, and close releases everything once that count returns to zero. read relies on a
 * successful open having set the service; it returns the weight as four little-endian bytes and
 * turns each JavaPOS failure into a ScaleHandlerException return code by matching the exception
 * message. write, get and set always throw an unimplemented-function exception.
 */
package com.ibm.retail.AEF.io;

import com.ibm.OS4690.ScaleHandler;
import com.ibm.OS4690.ScaleHandlerException;

import jpos.JposException;
import jpos.loader.JposServiceConnection;
import jpos.services.EventCallbacks;
import jpos.services.ScaleService14;

import org.apache.commons.logging.Log;

/**
 * Scale handler implementation.
 */
public class Scale1Handler implements ScaleHandler {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5639-P49 \n(C) Copyright Example Vendor 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private static final Log log = LogManager.getLog();

	/**
	 * Constructor initializes the ScaleHandler.
	 */
	public Scale1Handler(TerminalInterface terminalInterface) {
		// The terminal ID is fetched once here and used only as the prefix of every log message.
		this.terminalInterface = terminalInterface;
		terminalID = terminalInterface.getDeviceRegistry().getTerminalID();
		if (log.isTraceEnabled())
			log.trace(new StringBuffer().append(terminalID).append(": new instance created").toString());
	}

	/**
	 * Opens the ScaleHandler.
	 */
	public synchronized void open() throws ScaleHandlerException {
		if (log.isTraceEnabled())
			log.trace(new StringBuffer().append(terminalID).append(": invoked").toString());

		// A null service means the scale is not open, so the full setup runs; otherwise the
		// existing service is shared and only the open count grows.
		if (service == null) {
			String logicalName = "Scale1";
			try {
				DeviceRegistry deviceRegistry = terminalInterface.getDeviceRegistry();

				if (log.isTraceEnabled())
					log.trace(new StringBuffer().append(terminalID).append(": finding ")
							.append(logicalName).append(" service").toString());
				// The connection must be connected before getService is called, and that service
				// is then cast to the release 1.4 scale interface.
				serviceConnection = deviceRegistry.findService(logicalName);
				serviceConnection.connect();
				service = (ScaleService14) serviceConnection.getService();

				EventCallbacks callbacks = new EventCallbacksImpl(service);

				if (log.isTraceEnabled())
					log.trace(new StringBuffer().append(terminalID).append(": opening ")
							.append(logicalName).append(" service").toString());

				// retry the open up to three times, half a second apart
				for (int i = 0;; i++) {
					// Attempts run with i = 0, 1, 2 and 3: the first three failures sleep 500 ms
					// and retry, and a fourth failure rethrows to the outer catch, so the open is
					// tried at most four times.
					try {
						service.open(logicalName, callbacks);
						break;
					} catch (Exception x) {
						if (i < 3) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException ix) {
								// no-op
							}
							continue;
						}
						throw x;
					}
				}

				// claim the scale, waiting up to one second
				service.claim(1000);

				// The unit is read after the claim and before enabling, and read later uses it to
				// decide whether to rescale the weight.
				weightUnit = service.getWeightUnit();

				// enable the scale
				service.setDeviceEnabled(true);

				if (log.isDebugEnabled()) {
					StringBuffer sb = new StringBuffer(new StringBuffer()
							.append(logicalName).append(" ready, weight unit is ").toString());
					// The names follow the code's own mapping of units 1 to 4; any other value is
					// logged and then forced to 4 below.
					switch (weightUnit) {
						case 4 :
							sb.append("pound");
							break;
						case 2 :
							sb.append("kilogram");
							break;
						case 3 :
							sb.append("ounce");
							break;
						case 1 :
							sb.append("gram");
							break;
						default :
							sb.append(new StringBuffer().append("unrecognized (")
									.append(weightUnit).append("), assuming pound").toString());
							break;
					}
					log.debug(sb.toString());
				}

				// an unrecognized weight unit is treated as pound
				if (weightUnit < 1 || weightUnit > 4)
					weightUnit = 4;

				// the first successful open counts as one user
				openCount = 1;
			} catch (Exception x) {
				// Any failure in connecting, opening, claiming or enabling lands here.
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": can't open \"").append(logicalName).append("\": ")
							.append(x.toString()).toString());

				// release whatever was opened or connected before the failure
				try {
					// Each cleanup step swallows its own exception, so a failing close still lets
					// the disconnect run.
					if (service != null)
						service.close();
				} catch (Exception cx) {
					// no-op
				}
				try {
					if (serviceConnection != null)
						serviceConnection.disconnect();
				} catch (Exception cx) {
					// no-op
				}

				// Clearing both references makes the next open call retry the whole setup instead
				// of counting a broken service as open.
				service = null;
				serviceConnection = null;

				// signal that scale is unavailable
				shx = new ScaleHandlerException();
				// Whatever the cause, the caller only sees a device-offline return code.
				shx.setDeviceOfflineRC();

				throw shx;
			}
		} else
			// service is already open
			openCount++;

		if (log.isTraceEnabled())
			log.trace(new StringBuffer().append(terminalID).append(": returning").toString());
	} // open

	/**
	 * Closes the ScaleHandler.
	 */
	public synchronized void close() {
		if (log.isTraceEnabled())
			log.trace(new StringBuffer().append(terminalID).append(": invoked").toString());

		// close only when the open count drops to zero
		if (openCount > 0 && --openCount == 0) {
			try {
				service.close();
			} catch (Exception x) {
				// no-op
			}
			try {
				// release the service connection
				serviceConnection.disconnect();
			} catch (Exception x) {
				// no-op
			}

			// Clearing both references sends the next open through the full setup again.
			service = null;
			serviceConnection = null;
		}

		if (log.isTraceEnabled())
			log.trace(new StringBuffer().append(terminalID).append(": returning").toString());
	} // close

	/**
	 * Reads the weight from the scale and writes it, least significant
	 * byte first, into the first four bytes of the buffer.
	 * 
	 * @param buf
	 *            byte array where the result is written.
	 * @return the total number of bytes written into the buffer.
	 */
	public int read(byte buf[]) throws ScaleHandlerException {
		if (log.isTraceEnabled())
			log.trace(new StringBuffer().append(terminalID).append(": invoked").toString());

		// A one-element array receives the weight from readWeight, which waits up to 4000 ms.
		int weight[] = { 0 };
		try {
			service.readWeight(weight, 4000);

			if (log.isDebugEnabled())
				log.debug(new StringBuffer().append(terminalID)
						.append(": service.readWeight() returned ").append(weight[0]).toString());

			// weight unit 4 is pound
			if (weightUnit == 4)
				weight[0] /= 10;

			// For pounds the raw value was divided by 10 with integer division, so 1234 becomes
			// 123 and any raw reading from 1 to 9 becomes 0 and is reported as zero weight.
			if (weight[0] == 0) {
				shx = new ScaleHandlerException();
				shx.setWeightIsZeroRC();
				throw shx;
			}

			// A negative weight that came back without an exception is still reported as under
			// weight.
			if (weight[0] < 0) {
				shx = new ScaleHandlerException();
				shx.setUnderWeightRC();
				throw shx;
			}

			// store the weight least significant byte first
			buf[0] = (byte) (0X000000FF & weight[0]);
			// The buffer needs at least four bytes; for example 300 (0x12C) is stored as 0x2C,
			// 0x01, 0x00, 0x00.
			buf[1] = (byte) ((weight[0] >> 8) & 0X000000FF);
			buf[2] = (byte) ((weight[0] >> 16) & 0X000000FF);
			buf[3] = (byte) ((weight[0] >> 24) & 0X000000FF);

			return 4; // four bytes
		} catch (JposException jx) {
			// The message is tested against each marker in turn and the first match picks the
			// return code, so a message holding two markers gets the earlier one.
			shx = new ScaleHandlerException();

			if (jx.getMessage().indexOf("POS_SCALE_IN_MOTION") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale in motion").toString());
				shx.setScaleInMotionRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_UNDER_ZERO") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": weight under zero").toString());
				shx.setUnderWeightRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_ZEROWEIGHT") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": weight is zero").toString());
				shx.setWeightIsZeroRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_HW_ERROR") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale adapter failing").toString());

				shx.setAdapterFailingRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_NOT_ATTACHED") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale adapter not attached").toString());

				shx.setAdapterNotAttachedRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_DUPLICATE_WEIGHT") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": duplicate weight").toString());

				// A duplicate weight is reported with the general read-error code.
				shx.setReadErrorRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_INVALID_DATA") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale invalid data").toString());

				shx.setBadDataRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_CONFIG_FAILED") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale config failed").toString());

				shx.setConfigFailedRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_UNDEFINED_CMD") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale undefined cmd").toString());

				shx.setUndefinedCommandRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_WRONG_SCALE") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale cmd not supported").toString());

				shx.setCommandsNotSupportedRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_NO_DISPLAY") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale no display").toString());

				shx.setNoDisplayRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_CMD_FAILED") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale cmd failed").toString());

				shx.setReportConfigOrZeroFailRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_NO_SECONDS") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale second weigh").toString());

				shx.setSecondWeighRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_NOT_READY") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale not ready").toString());

				shx.setConfiguringRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_OVERWEIGHT") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale overweight").toString());

				shx.setOverCapacityRC();
			} else if (jx.getMessage().indexOf("POS_SCALE_REQUIRES_ZEROING") != -1) {
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": scale zero reqd").toString());

				shx.setZeroingRequiredRC();
			} else if (jx.getErrorCode() == 108
					|| jx.getMessage().indexOf("POS_SCALE_OFFLINE") != -1) {
				// Error code 108 gets the same offline code as a message containing the offline
				// marker.
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(terminalID)
							.append(": device offline").toString());

				shx.setDeviceOfflineRC();
			} else {
				// Only this fallback logs the JposException itself, along with its stack trace.
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer().append(terminalID)
							.append(": can't read weight").toString(), jx);
				}
				
				// Any JposException not matched above gets the default return code.
				shx.setDefaultRC();
			}
			throw shx;
		}
	} // read

	/**
	 * Unimplemented; illegal for this instance.
	 */
	public int write(byte buf[]) throws ScaleHandlerException {
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().append(terminalID)
					.append(": illegal method for this device").toString());

		// write, get and set share this pattern: they log and throw without touching the scale.
		shx = new ScaleHandlerException();
		shx.setUnimplementedFunctionRC();
		throw shx;
	}

	/**
	 * Unimplemented; illegal for this instance.
	 */
	public int get() throws ScaleHandlerException {
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().append(terminalID)
					.append(": illegal method for this device").toString());

		shx = new ScaleHandlerException();
		shx.setUnimplementedFunctionRC();
		throw shx;
	}

	/**
	 * Unimplemented; illegal for this instance.
	 */
	public void set(int value) throws ScaleHandlerException {
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().append(terminalID)
					.append(": illegal method for this device").toString());

		shx = new ScaleHandlerException();
		shx.setUnimplementedFunctionRC();
		throw shx;
	}

	/**
	 * openCount is the number of open calls not yet matched by a close; it is 0 whenever service
	 * is null.
	 */
	private int openCount = 0;
	/**
	 * Starts as pound, the same fallback open applies to unrecognized units.
	 */
	private int weightUnit = 4;
	private ScaleService14 service = null;
	private JposServiceConnection serviceConnection;
	private TerminalInterface terminalInterface;
	/**
	 * Holds the last exception built; each failure overwrites it before throwing, so it is valid
	 * only for the throw that follows.
	 */
	private ScaleHandlerException shx;
	private String terminalID;

} // Scale1Handler
