package com.ibm.retail.AEF.io;

import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.OS4690.SerialPortHandler;
import com.ibm.OS4690.SerialPortHandlerException;
import com.ibm.OS4690.SerialPortSpecialBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.logging.Log;

/**
 *
 * Base <code>SerialPortHandler</code> implementation. Subclasses must implement
 * <code>getUnitNumber()</code>.
 */

abstract public class SerialPortHandlerImpl implements SerialPortHandler,
		SerialPortEventListener {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 "
			+ "\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 *
	 * Create a <code>SerialPortHandlerImpl</code> instance for the supplied
	 * terminal.
	 */
	public SerialPortHandlerImpl(TerminalInterface terminal) {
		terminalID = terminal.getDeviceRegistry().getTerminalID();
		if (log.isTraceEnabled())
			log.trace(terminalID + ": invoked");
		terminalInterface = terminal;
		deviceManager = terminalInterface.getDeviceManager();
		if (log.isTraceEnabled())
			log.trace(terminalID + ": returning");
	}

	/**
	 * Open this unit and prepare it for use.
	 *
	 * @throws SerialPortHandlerException
	 *             if an error occurred
	 * @see com.ibm.OS4690.SerialPortHandler#open()
	 */
	synchronized public void open() throws SerialPortHandlerException {

		if (log.isDebugEnabled())
			log.debug(terminalID + ": opening...");
		// The unit number picks both the logical port name passed to the device registry and the
		// handler ID later reported to the device manager when data arrives; any value outside 1
		// to 4 is refused as device offline before a port is touched.
		String portName = null;
		switch (getUnitNumber()) {
		case 1:
			handlerID = (0x10); // SPH01
			portName = "SerialPort1";
			break;
		case 2:
			handlerID = (0x11); // SPH02
			portName = "SerialPort2";
			break;
		case 3:
			handlerID = (0x12); // SPH03
			portName = "SerialPort3";
			break;
		case 4:
			handlerID = (0x13); // SPH04
			portName = "SerialPort4";
			break;
		default:
			log.error(terminalID + ": invalid unit: " + getUnitNumber());
			sphx = new SerialPortHandlerException();
			sphx.setDeviceOfflineRC();
			throw sphx;
		}
		try {
			serialPort = terminalInterface.getDeviceRegistry().newSerialPort(
					portName);
			this.inputStream = serialPort.getInputStream();
			this.outputStream = serialPort.getOutputStream();
			// Bytes left over from before open are discarded so the first read or data-available
			// notice reflects only traffic received after this point; a read failure here is
			// ignored because the port is still usable.
			try {
				// flush everything from the input stream
				while (inputStream.available() > 0)
					inputStream.read();
			}
			// swallow silently
			catch (IOException ioe) {
			}
			// add a listener for serial port events
			serialPort.addEventListener(this);
			// Each of these event types drives a flag read by get() or wakes a DSR wait; without
			// the matching notify call the flag would never change from its initial value.
			serialPort.notifyOnDSR(true);
			serialPort.notifyOnOutputEmpty(true);
			serialPort.notifyOnParityError(true);
			serialPort.notifyOnFramingError(true);
			serialPort.notifyOnBreakInterrupt(true);
			serialPort.notifyOnDataAvailable(true);
		}

		catch (Exception x) {
			// Any failure after the port was obtained releases it through close() so a later
			// open() can claim it again, and the caller always sees the device-offline code
			// regardless of the underlying cause.
			if (log.isInfoEnabled())
				log.info(portName + " open failed: " + x.getMessage());
			close();
			sphx = new SerialPortHandlerException();
			sphx.setDeviceOfflineRC();
			throw sphx;
		}
		if (log.isDebugEnabled())
			log.debug(serialPort + " now open");
	}

	/**
	 * Close this unit. Any resources associated with this unit are released.
	 *
	 * @see com.ibm.OS4690.SerialPortHandler#close()
	 */
	synchronized public void close() {

		if (log.isDebugEnabled())
			log.debug(serialPort + ": closing");
		// Streams are cleared first so no reader uses them while the port is shut; close() also
		// runs from a failed open() when serialPort may still be null, and that failure falls into
		// the empty catch below.
		inputStream = null;
		outputStream = null;
		try {
			serialPort.removeEventListener();
			serialPort.close();
		} catch (Exception x) {
		}
		serialPort = null;
		if (log.isDebugEnabled())
			log.debug(terminalID + ": now closed");
	}

	/**
	 * 
	 * @throws SerialPortHandlerException
	 * @see com.ibm.OS4690.SerialPortHandler#get()
	 */
	public int get() throws SerialPortHandlerException {
		if (debug)
			System.out.println("Entry: SerialPortHandlerImpl: get()");
		// The result packs four bytes: low byte the timeout from set(), then the channel control
		// bits, then unit status, then device status. For example timeout 0xFF with DTR and RTS
		// active and nothing else set gives 0x000022FF.
		int s1 = 0;
		int s2 = 0;
		int cc = 0;
		int portStatus = 0;

		// ------------------------------------------------ //
		// construct channel control & status information //
		// ------------------------------------------------ //
		if (DSRReqWrite)
			cc |= GETLONG_CC_DSR_REQ_WRITE;
		if (serialPort.isDTR())
			cc |= GETLONG_CC_DTR_ACTIVE;
		if (enableReceive)
			cc |= GETLONG_CC_ENABLE_REC;
		if (serialPort.isRTS())
			cc |= GETLONG_CC_RTS_ACTIVE;
		if (DSRReqRead)
			cc |= GETLONG_CC_DSR_REQ_READ;
		if (isDataAvailable())
			s1 |= GETLONG_S1_DATA_AVAIL;
		if (overrun)
			s1 |= GETLONG_S1_DATA_LOST;
		if (serialPort.isDSR())
			s2 |= GETLONG_S2_DSR_ACTIVE;
		if (serialPort.isCTS())
			s2 |= GETLONG_S2_CTS_ACTIVE;
		if (parityError)
			s2 |= GETLONG_S2_PARITY_ERROR;
		if (framingError)
			s2 |= GETLONG_S2_FRAME_ERROR;
		if (breakDetected)
			s2 |= GETLONG_S2_BREAK_DETECTED;
		// This bit is set while output is still pending, so it reads 1 after write() until the
		// output-empty event arrives.
		if (!outputEmpty)
			s2 |= GETLONG_S2_BUFFER_EMPTY;

		// ------------------------ //
		// clear certain indicators //
		// ------------------------ //
		overrun = false;
		breakDetected = false;
		framingError = false;
		parityError = false;

		// ---------------------- //
		// build the getlong word //
		// ---------------------- //
		portStatus = timeout;
		// The cc bits are defined in the low byte here, while set() expects the same controls one
		// byte higher in the PUTLONG masks.
		portStatus |= (cc << 8);
		portStatus |= (s1 << 16);
		portStatus |= (s2 << 24);
		if (log.isDebugEnabled())
			log.debug(serialPort + ": returning 0x"
					+ Integer.toHexString(portStatus));
		return (portStatus);
	}

	/**
	 * set
	 * 
	 * @exception SerialPortHandlerException
	 *                - thrown if SPH fails to set serialPort parameters.
	 * @see com.ibm.OS4690.SerialPortHandler#set(int)
	 */
	public void set(int setValue) throws SerialPortHandlerException {
		// The value uses the PUTLONG layout: control bits in the second byte and the timeout in
		// the low byte, so 0x2204 raises DTR and RTS and sets timeout 4.
		if (log.isDebugEnabled())
			log.debug(serialPort + ": setting 0x"
					+ Integer.toHexString(setValue));

		// ------------------------------------------- //
		// set the original 3-byte channel indicators //
		// ------------------------------------------- //
		DSRReqWrite = (setValue & PUTLONG_CC_DSR_REQ_WRITE) != 0;
		DSRReqRead = (setValue & PUTLONG_CC_DSR_REQ_READ) != 0;
		serialPort.setDTR((setValue & PUTLONG_CC_DTR_ACTIVE) != 0);
		enableReceive = (setValue & PUTLONG_CC_ENABLE_REC) != 0;
		// A break is a one-shot action with a duration of 100 ms; it is not remembered, so get()
		// never reports it.
		if ((setValue & PUTLONG_CC_SEND_BREAK) != 0)
			serialPort.sendBreak(100);
		serialPort.setRTS((setValue & PUTLONG_CC_RTS_ACTIVE) != 0);

		// ---------------------------------------------- //
		// now set the low byte - timeout value //
		// ---------------------------------------------- //
		timeout = (setValue & 0x000000FF);
	}

	/**
	 * read
	 * 
	 * @param text
	 *            - Place data into this byte[]
	 * @exception SerialPortHandlerException
	 *                - thrown if SPH fails to elicit data from serialPort.
	 * @see com.ibm.OS4690.SerialPortHandler#read(byte[])
	 */
	public int read(byte[] text) throws SerialPortHandlerException {
		if (log.isDebugEnabled())
			log.debug(serialPort + ": caller's buffer is " + text.length
					+ " bytes long");
		int bytes = 0;
		// Reading with receive disabled is rejected outright rather than blocking, because
		// serialEvent() discards incoming bytes in that state and the wait below could never end.
		if (!enableReceive) {
			sphx = new SerialPortHandlerException();
			sphx.setInvalidCommandOrDataRC();
			throw sphx;
		}
		// Indicators are cleared at the start of each read, so get() afterwards reports only
		// events seen during or after this call.
		overrun = false;
		breakDetected = false;
		framingError = false;
		parityError = false;

		// A blocking wait is performed if there is no data.

		// --------------------------------------------------------- //
		// if DSR requested on read, wait for it before proceeeding //
		// --------------------------------------------------------- //
		if ((DSRReqRead & !serialPort.isDSR())) {
			try {
				synchronized (DSRSem) {
					if (!serialPort.isDSR())
						DSRSem.wait(timeout);
				}
			} catch (InterruptedException ix) {
				sphx = new SerialPortHandlerException();
				sphx.setDeviceCommunicationErrorRC();
				throw sphx;
			}
		}
		// --------------------------------------------------------- //
		// now wait for data to become available (if neccessary) //
		// --------------------------------------------------------- //
		if (log.isDebugEnabled() && !isDataAvailable())
			log.debug(serialPort + ": no data available, blocking");
		// Setting the flag to 1 tells serialEvent() a reader is blocked, so it wakes this thread
		// instead of notifying the device manager. The loop rechecks availability because a wakeup
		// can arrive with no bytes, and interrupts are ignored so the read keeps waiting.
		while (!isDataAvailable()) {
			try {
				synchronized (dataAvailableSem)
				{
					if (!isDataAvailable()) {
						dataAvailableSem[0] = 1;
						dataAvailableSem.wait(); // released by serialEvent()
					}
				}
			} catch (InterruptedException ix) {
			 }
		}
		// --------------------------------------------------------- //
		// copy the data to consumer's buffer //
		// --------------------------------------------------------- //
		try {
			// Returns however many bytes are buffered up to the caller's array length, which may
			// be fewer than the array holds.
			bytes = inputStream.read(text);
		}
		catch (IOException iox) {
			sphx = new SerialPortHandlerException();
			sphx.setDeviceCommunicationErrorRC();
			throw sphx;
		}
		if (log.isDebugEnabled())
			log.debug(serialPort + ": read " + bytes + " bytes");
		return bytes;
	}

	/**
	 * write
	 * 
	 * @param text
	 *            - data to write
	 * @exception SerialPortHandlerException
	 *                - thrown if SPH fails to write to serialPort
	 * @see com.ibm.OS4690.SerialPortHandler#write(byte[])
	 */
	public int write(byte[] text) throws SerialPortHandlerException {
		if (log.isDebugEnabled())
			log.debug(serialPort + ": caller's buffer is " + text.length
					+ " bytes long");

		overrun = false;
		// Marking output as not empty before writing makes get() report pending output until the
		// port raises the output-empty event.
		outputEmpty = false;
		breakDetected = false;
		framingError = false;
		parityError = false;
		// save the data so resume() can write it again
		savedWriteData = text;

		// --------------------------------------------------------- //
		// if DSR was requested for writing, wait for DSR before //
		// writing //
		// --------------------------------------------------------- //
		if ((DSRReqWrite & !serialPort.isDSR())) {
			try {
				synchronized (DSRSem) {
					if (!serialPort.isDSR())
						DSRSem.wait(timeout);
				}
			} catch (InterruptedException ie) {
				sphx = new SerialPortHandlerException();
				sphx.setDeviceCommunicationErrorRC();
				throw sphx;
			}
		}
		// --------------------------------- //
		// data can now be written to serial //
		// --------------------------------- //

		try {

			outputStream.write(text);

		} catch (IOException e) {
			if (log.isWarnEnabled())
				log.warn(terminalID + ": IOException from port on write()", e);
			sphx = new SerialPortHandlerException();
			sphx.setDeviceCommunicationErrorRC();
			throw sphx;
		}
		if (log.isDebugEnabled())
			log.debug(serialPort + ": wrote " + text.length + " bytes");
		return text.length;
	}

	/**
	 * special
	 * 
	 * @param specialBuffer
	 *            - SerialPortSpecialBuffer object
	 * @exception SerialPortHandlerException
	 *                - thrown if SPH is passed unimplemented func.
	 * @see com.ibm.OS4690.SerialPortHandler#special(com.ibm.OS4690.SerialPortSpecialBuffer)
	 */
	public void special(SerialPortSpecialBuffer specialBuffer)
			throws SerialPortHandlerException {
		if (log.isWarnEnabled())
			log.warn(terminalID + ": unimplemented");
		sphx = new SerialPortHandlerException();
		sphx.setUnimplementedFunctionRC();
		throw sphx;
	}

	/**
	 * <code>config()</code> is used to configure the communication port.
	 * 
	 * @param bufferSizeToConfig
	 *            - Size of transmit and receive buffers in bytes
	 * @param useFlowControl
	 *            - Use xon/xoff flow control if true
	 * @param specialBuffer
	 *            - <code>SerialPortSpecialBuffer</code> object
	 * @exception SerialPortHandlerException
	 *                - thrown if SPH is unable to configure serialPort
	 * @see com.ibm.OS4690.SerialPortHandler#config(int, boolean,
	 *      com.ibm.OS4690.SerialPortSpecialBuffer)
	 */
	public void config(int bufferSizeToConfig, boolean useFlowControl,
			SerialPortSpecialBuffer specialBuffer)
			throws SerialPortHandlerException {
		if (log.isDebugEnabled())
			log.debug(terminalID + ": args: " + bufferSizeToConfig + ", "
					+ useFlowControl + ", " + specialBuffer.toString());
		// Both directions get the same buffer size; the sizes are set before flow control and line
		// parameters, so a later rejection leaves them changed.
		serialPort.setInputBufferSize(bufferSizeToConfig);
		serialPort.setOutputBufferSize(bufferSizeToConfig);
		try {
			if (useFlowControl)
				serialPort
						.setFlowControlMode(SerialPort.FLOWCONTROL_XONXOFF_OUT
								| SerialPort.FLOWCONTROL_XONXOFF_IN);
			else
				// false
				serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
		}
		catch (UnsupportedCommOperationException ucoe) {
			sphx = new SerialPortHandlerException();
			sphx.setInvalidCommandOrDataRC();
			throw sphx;
		}
		int baudRate;
		int stopBits;
		int dataBits;
		try {
			// The special buffer supplies every line setting as text; a non-numeric field, an
			// empty parity field, or a value outside the switches below is reported as invalid
			// command or data, and the port parameters are left untouched.
			baudRate = Integer.parseInt(specialBuffer.getBaudRateField());
			stopBits = Integer.parseInt(specialBuffer.getNumStopBitsField());
			dataBits = Integer.parseInt(specialBuffer.getNumDataBitsField());
		} catch (NumberFormatException nfe) {
			SerialPortHandlerException sphe = new SerialPortHandlerException();
			sphe.setInvalidCommandOrDataRC();
			throw sphe;
		}
		if (log.isDebugEnabled())
			log.debug("baudRate = " + baudRate + ", stopBits = " + stopBits
					+ ", dataBits = " + dataBits);

		char parity;
		try {
			parity = specialBuffer.getParityField().charAt(0);
		} catch (IndexOutOfBoundsException ioobe) {
			SerialPortHandlerException sphe = new SerialPortHandlerException();
			sphe.setInvalidCommandOrDataRC();
			throw sphe;
		}
		// The caller's count of 1 or 2 is mapped to the javax.comm constant, which need not equal
		// the count itself.
		switch (stopBits) {
		case 1:
			stopBits = SerialPort.STOPBITS_1;
			break;
		case 2:
			stopBits = SerialPort.STOPBITS_2;
			break;
		default: {
			SerialPortHandlerException sphe = new SerialPortHandlerException();
			sphe.setInvalidCommandOrDataRC();
			throw sphe;
		}
		}
		switch (dataBits) {
		case 5: dataBits = 5;
		break;
		case 6: dataBits = 6;
		break;
		case 7: dataBits = 7;
		break;
		case 8: dataBits = 8;
		break;
		default: {
			SerialPortHandlerException sphe = new SerialPortHandlerException();
			sphe.setInvalidCommandOrDataRC();
			throw sphe;
		}
		}
		// Parity arrives as a single letter N, O or E and is replaced in place by the javax.comm
		// constant before being passed on.
		switch (parity) {
		case 'N':
			parity = SerialPort.PARITY_NONE;
			break;
		case 'O':
			parity = SerialPort.PARITY_ODD;
			break;
		case 'E':
			parity = SerialPort.PARITY_EVEN;
			break;
		default: {
			SerialPortHandlerException sphe = new SerialPortHandlerException();
			sphe.setInvalidCommandOrDataRC();
			throw sphe;
		}
		}
		try {
			serialPort.setSerialPortParams(baudRate, dataBits, stopBits,
					parity);
		} catch (UnsupportedCommOperationException ucoe) {
			SerialPortHandlerException sphe = new SerialPortHandlerException();
			sphe.setInvalidCommandOrDataRC();
			throw sphe;
		}
		if (log.isDebugEnabled())
			log.debug(terminalID + ": config complete");
	}

	/**
	 * Resumes a previous write. If <em>retry</em> is <code>true</code> the
	 * data last passed to <code>write()</code> is written again; otherwise
	 * <code>resume()</code> returns without issuing any further I/O.
	 * 
	 * @param retry
	 *            boolean to retry the output operation
	 * @return the number of bytes written to the serial port
	 * @see com.ibm.OS4690.SerialPortHandler#resume(boolean)
	 */
	public int resume(boolean retry) throws SerialPortHandlerException {
		if (log.isDebugEnabled())
			log.debug(serialPort + ": invoke (" + retry + ")");
		int bytes = 0;
		// With retry false nothing is written and 0 is returned; with retry true the last write()
		// is repeated in full, including its DSR wait.
		if (retry)
			bytes = write(savedWriteData);
		if (log.isDebugEnabled())
			log.debug(serialPort + ": returning");
		return bytes;
	}

	// ---------------------------------------------------------- //
	// The following methods are serial interface specific //
	// ---------------------------------------------------------- //

	public boolean isDataAvailable() {
		// --------------------------------------------------------- //
		// isDataAvailable - true if the input stream has bytes //
		// --------------------------------------------------------- //
		boolean dataAvailable = false;
		try {
			// Any stream failure counts as no data, so callers block or report no data rather than
			// receiving an exception.
			dataAvailable = this.inputStream.available() > 0;
		}
		catch (IOException ioe) {
		}
		return dataAvailable;
	}

	/**
	 * Runs on the port's event thread, so every field it sets is read by other threads through
	 * get(), read() and write().
	 */
	public void serialEvent(SerialPortEvent spe) {
		if (log.isDebugEnabled())
			log.debug(terminalID + ": SerialPortEvent: " + spe);
		boolean newValue = spe.getNewValue();
		switch (spe.getEventType()) {
		case SerialPortEvent.BI:
			breakDetected = newValue;
			break;
		case SerialPortEvent.DATA_AVAILABLE:
			if (newValue) {
				// With receive disabled, arriving bytes are thrown away so they are not delivered
				// once receive is enabled again.
				if (!enableReceive) { // flush the input stream
					try {
						while (inputStream.available() > 0)
							inputStream.read();
					} catch (IOException ioe) {
						if (log.isWarnEnabled())
							log.warn(terminalID
									+ ": IOException from device.");
					}
				} else {
					synchronized (dataAvailableSem)
					{
						// notify the device manager only if no reader is waiting
						if (dataAvailableSem[0] == 0)
							deviceManager.dataAvailable(handlerID);
						dataAvailableSem.notify();
						dataAvailableSem[0] = 0;
					}
				}
			}
			break;
		case SerialPortEvent.FE:
			framingError = newValue;
			break;
		case SerialPortEvent.OE:
			overrun = newValue;
			break;
		case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
			outputEmpty = newValue;
			break;
		case SerialPortEvent.PE:
			parityError = newValue;
			break;
		case SerialPortEvent.DSR:
			if (newValue) {
				synchronized (DSRSem) {
					DSRSem.notifyAll();
				}
			}
			break;
		case SerialPortEvent.CD:
		case SerialPortEvent.CTS:
		case SerialPortEvent.RI:
		default:
			break;
		}
	}

	abstract public int getUnitNumber();

	// instance variables

	protected TerminalInterface terminalInterface = null;
	protected DeviceManagerInterface deviceManager = null;
	private boolean debug = false;
	private SerialPort serialPort = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private byte[] savedWriteData;
	// for serialEvent
	private boolean parityError = false;
	private boolean framingError = false;
	private boolean breakDetected = false;
	private boolean outputEmpty = true;
	private boolean overrun = false;
	private boolean DSRReqWrite = false;
	private boolean DSRReqRead = false;
	private boolean enableReceive = true;
	/**
	 * The timeout starts at 0xFF, so get() returns 0xFF in its low byte until set() is called.
	 */
	private int timeout = 0xFF;
	/**
	 * One-element arrays serve as lock objects whose single slot records whether a reader is
	 * waiting.
	 */
	private int[] dataAvailableSem = { 0 };
	private int[] DSRSem = { 0 };
	// Commons Logging instance.
	private static final Log log = LogManager.getLog();

	private SerialPortHandlerException sphx;

	private String terminalID;
	private int handlerID = 0x10; // default to SPH01

	// Bitfields of the getlong and putlong words.

	// getlong - cc register
	static final int GETLONG_CC_DSR_REQ_WRITE = 0x0001; // request DSR before
														 // write
	static final int GETLONG_CC_DTR_ACTIVE = 0x0002; // is DTR currently active
														 // (1=yes 0=no)
	static final int GETLONG_CC_ENABLE_REC = 0x0004; // is channel's use as a
														 // receiver enabled
														 // (1=enabled
														 // 0=disabled)
	static final int GETLONG_CC_RES1 = 0x0008; // bits not used, all zero
	static final int GETLONG_CC_RES2 = 0x0010; // bits not used, all zero
	static final int GETLONG_CC_RTS_ACTIVE = 0x0020; // is RTS currently active
														 // (1=yes 0=no)
	static final int GETLONG_CC_DSR_REQ_READ = 0x0040; // request DSR before
														 // read
	static final int GETLONG_CC_RES3 = 0x0080; // bits not used, all zero

	// getlong - unit status (first byte)
	static final int GETLONG_S1_DATA_AVAIL = 0x0001; // is data available (1=yes
														 // 0=no)
	static final int GETLONG_S1_DATA_LOST = 0x0002; // was data lost in input
														 // (1=data lost 0=data
														 // not lost)
	static final int GETLONG_S1_RES1 = 0x0004; // bits not used, all zero
	static final int GETLONG_S1_RES2 = 0x0008; // bits not used, all zero
	static final int GETLONG_S1_RES3 = 0x0010; // bits not used, all zero
	static final int GETLONG_S1_RES4 = 0x0020; // bits not used, all zero
	static final int GETLONG_S1_RES5 = 0x0040; // bits not used, all zero
	static final int GETLONG_S1_RES6 = 0x0080; // bits not used, all zero

	// getlong - device status (second byte)
	static final int GETLONG_S2_RES1 = 0x0001; // bits not used, all zero
	static final int GETLONG_S2_DSR_ACTIVE = 0x0002; // is DSR currently active
														 // (1=yes 0=no)
	static final int GETLONG_S2_CTS_ACTIVE = 0x0004; // is CTS currently active
														 // (1=yes 0=no)
	static final int GETLONG_S2_PARITY_ERROR = 0x0008; // did parity error occur
														 // in input (1=yes 0=no)
	static final int GETLONG_S2_FRAME_ERROR = 0x0010; // did framing error occur
														 // in input (1=yes 0=no)
	static final int GETLONG_S2_BREAK_DETECTED = 0x0020; // was break received
														 // (1=yes 0=no)
	static final int GETLONG_S2_RES2 = 0x0040; // bits not used, all zero
	static final int GETLONG_S2_BUFFER_EMPTY = 0x0080; // set while output is
														 // still pending
														 // (1=not empty)

	// putlong - cc register
	static final int PUTLONG_CC_DSR_REQ_WRITE = 0x0100; // request DSR before
														 // write
	static final int PUTLONG_CC_DTR_ACTIVE = 0x0200; // make DTR active
														 // (1=yes 0=no)
	static final int PUTLONG_CC_ENABLE_REC = 0x0400; // enable channel for use
														 // as a receiver
														 // (1=enable
														 // 0=disable)
	static final int PUTLONG_CC_SEND_BREAK = 0x0800; // send break
	static final int PUTLONG_CC_RES1 = 0x1000; // bits not used, all zero
	static final int PUTLONG_CC_RTS_ACTIVE = 0x2000; // make RTS active
														 // (1=yes 0=no)
	static final int PUTLONG_CC_DSR_REQ_READ = 0x4000; // request DSR before
														 // read
	static final int PUTLONG_CC_RES2 = 0x8000; // bits not used, all zero

}
