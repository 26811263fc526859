package com.ibm.OS4690.javax.comm;

import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.util.Hashtable;

import javax.comm.CommDriver;
import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;

/**
 * Opens the terminal's serial and parallel ports through Native4690 handles and registers their
 * names with CommPortIdentifier. Only the terminal case builds ports; otherwise getCommPort
 * returns null.
 */
public class OS4690CommDriver implements CommDriver, Def4690 {

	private static final String SERIAL_TERMINAL_DEVICE_NAME = "ADXPIR";
	private static final String PARALLEL_TERMINAL_DEVICE_NAME = "LPT";
	private static final String SERIAL_LOGICAL_NAME = "COM";
	private static final String PARALLEL_LOGICAL_NAME = "LPT";
	
	/**
	 * Handles and return codes share one int. A set top bit marks an error, so a usable handle is
	 * never negative.
	 */
	private static final int ERROR = 0x80000000;
	private static final int ERROR_CODE = 0x0000FFFF;
	private static final int ERROR_NO_SUCH_DEVICE = 0x4005;
	private static final int ERROR_NOT_READY =     0x80710002; 

	private static final int SERIAL_OPEN_FLAGS = 13;
	private static final int PARALLEL_OPEN_FLAGS = 5;
	
	// Special calls
	private static final short PRINTER_TABLE = 0x71;
	private static final byte PRN_ERROR = 0x8;
	private static final byte PRN_SELECT = 0x10;
	private static final byte PRN_PAPER = 0x20;
	
	private static final boolean PORT_CLOSE_FULL = false;
	
	// Adxserv special calls
	private static final int DRIVERID_SERIAL = 0xB;
	private static final int DRIVTYPE_UNITNUM = 0;
	private static final int DRIVTYPE_DRIVERID = 2;
	private static final int DRIVTYPE_LOGICAL = 3;
	
	// Device state
	private String  serialDeviceName;
	private int     serialMaxPorts;
	private boolean isTerminal;
	private Hashtable logicalNameToPortNum_serial;
	
	private String  parallelDeviceName;
	private int     parallelMaxPorts;
	private Hashtable logicalNameToPortNum_parallel;
	
	
	/**
	 * Throws unless the authorization string matches. isTerminal is then always true, so the
	 * terminal device names are used.
	 */
	public OS4690CommDriver(String authorization) throws Exception
	{
		// Do a rudimentary authorization check.
		if (!authorization.equals("swordfish")) {
			throw new Exception();
		}
		
		// Check the machine capabilities to determine what commports to report available.
		// For now assume we are a terminal
		isTerminal = true;
		 
		if (isTerminal) {
			serialDeviceName = SERIAL_TERMINAL_DEVICE_NAME;
			parallelDeviceName = PARALLEL_TERMINAL_DEVICE_NAME;
		}
		
	}
	
	/**
	 * Must run before a serial port is opened, because logicalNameToDeviceSuffix reads the serial
	 * map without a null check. It also registers every port name it finds.
	 */
	public void initialize() {
		logicalNameToPortNum_serial   = getLogicalNameMap(CommPortIdentifier.PORT_SERIAL);
		logicalNameToPortNum_parallel = getLogicalNameMap(CommPortIdentifier.PORT_PARALLEL);
	}
	
	
	/**
	 * Returns null when the open fails or the port type is neither serial nor parallel. A failed
	 * open is written to stderr, not thrown.
	 */
	public CommPort getCommPort( String portName, int portType)
	{
		CommPort port = null;
		int fileDesc_handle;
		int deviceSuffix = -1;
		
		try
		{
			// try to open the port
			fileDesc_handle = openCommPort( portName, portType );
		}
		catch (FlexosException fe)
		{
			fileDesc_handle = fe.getReturnCode();
			System.err.println("Exception thrown in getCommPort(  ) rc = 0x" + Integer.toHexString(fileDesc_handle) );
		}

		// The return code of a FlexosException carries the error bit, so both failure paths skip
		// port creation.
		if ((fileDesc_handle & ERROR) != ERROR) // check for the error bit
		{
			switch (portType)
			{
				case CommPortIdentifier.PORT_SERIAL:
					// For now this feature is only implemented for the terminal case
					if (isTerminal) {
						deviceSuffix = logicalNameToDeviceSuffix(portName, portType);
						port = new OS4690TerminalSerialPort(portName, deviceSuffix, fileDesc_handle, this);
					} else {
						port = null;
					}
					break;
				case CommPortIdentifier.PORT_PARALLEL:
					// For now this feature is only implemented for the terminal case 
					if (isTerminal) {
						// Only suffix 1 is reported
						port = new OS4690TerminalParallelPort(PARALLEL_LOGICAL_NAME, 1, fileDesc_handle, this);
					}
					break;
			}
		}
		return port;
	}
	
	/**
	 * Probes ownership by opening and then closing the port. It returns 2 when both succeed and 1
	 * when either throws. A successful probe holds the port briefly.
	 */
	public int getOwnershipState( String portName, int portType)
	{
		// Try to open the port and see if it succeeds.
		int handle;
		try {
			handle = openCommPort( portName, portType );
			closeCommPort(handle);
			
			// The open succeeded, so the port is not owned
			return 2;
			
		} catch (FlexosException fe) {
			// The open failed, so the port is owned
			return 1;
		}
	}
	
	protected int openCommPort( String portName, int portType ) throws FlexosException
	{
		int deviceSuffix;
		
		switch (portType) {
		case CommPortIdentifier.PORT_SERIAL:
			// Get the device suffix corresponding to this portName
			deviceSuffix = logicalNameToDeviceSuffix(portName, portType);
			// An unmapped serial name gives suffix -1, and the open is tried with that suffix.
			return openSerialPort(deviceSuffix);
			
		case CommPortIdentifier.PORT_PARALLEL:
			// Assume that for the terminal we are only interested in LPT1:
			// This assumption is needed because it does not appear that Flexos can report
			// how many LPT devices are attached.
			return openParallelPort(1);
		}
		// The low 16 bits of this code equal ERROR_NO_SUCH_DEVICE.
		throw new FlexosException (0x80004005);
	}
	
	protected void closeCommPort(int handle) throws FlexosException
	{
		Native4690.close( handle, PORT_CLOSE_FULL );		
	}
	
	//
	// Internal methods follow
	//
	
	// Convert a logical name (of the form COMx, etc) into a numeric device (i.e. COM0, COM1)
	private int logicalNameToDeviceSuffix( String logicalName, int appProvidedPortType )
	{
		int deviceSuffix;
		
		switch (appProvidedPortType)
		{
			case CommPortIdentifier.PORT_SERIAL:
				if ( logicalNameToPortNum_serial.containsKey(logicalName) ) {
					deviceSuffix = ((Integer)logicalNameToPortNum_serial.get(logicalName)).intValue();
				} else {
					deviceSuffix = -1;
				}
				break;
			case CommPortIdentifier.PORT_PARALLEL:
				// Assume that for the terminal we are only interested in LPT1:
				// This assumption is needed because it does not appear that Flexos can report
				// how many LPT devices are attached.
				deviceSuffix = 1;
				break;
			default:
				deviceSuffix = -1;
				break;
		}
		return deviceSuffix;
	}
	
	private int openSerialPort( int deviceSuffix ) throws FlexosException
	{
		// Example: suffix 2 gives "ADXPIR2:".
		String devName = serialDeviceName + deviceSuffix + ':';		

		// Now open the port, read rules are the same for the serial/parallel ports on the terminal.
		// We do however need to check the printer status for the parallel port.  
		return Native4690.open(devName , SERIAL_OPEN_FLAGS);
	}
	
	
	private int openParallelPort( int deviceSuffix ) throws FlexosException
	{
		String devName = parallelDeviceName + deviceSuffix + ':';		

		// Now open the port, read rules are the same for the serial/parallel ports on the terminal.
		// We do however need to check the printer status for the parallel port.
		int handle = Native4690.open(devName , PARALLEL_OPEN_FLAGS);
		
		// Check the printer status
		if (handle > 0) {
			
			// Get the printer status
			try {
				byte[] prnt_state = new byte[29];
				// Reads 28 bytes into a 29-byte buffer. Only byte 2, the status bits, is tested.
				Native4690.get (PRINTER_TABLE, handle, prnt_state, 28);
				// Printer must be selected, have paper, and have its error bit set (no error).
				if ((prnt_state[2] & PRN_SELECT) == 0 || (prnt_state[2] & PRN_PAPER) != 0 || (prnt_state[2] & PRN_ERROR) == 0) {
					Native4690.close(handle);
					// Caught just below, so the caller gets ERROR_NOT_READY back as the handle
					// instead of an exception. A failure in the get call ends the same way.
					throw new FlexosException(ERROR_NOT_READY);
				}
			}
			catch (FlexosException e) {
				System.err.println( "Exception opening parallel port:  0x" + Integer.toHexString(ERROR_NOT_READY) );
				handle = ERROR_NOT_READY;
			}
		}		
		return handle;
	}
	
	// Generate a map that maps logical names to device number for either serial or parallel ports
	private Hashtable getLogicalNameMap(int portType)
	{
		Hashtable map = null;
		
		if ((portType == CommPortIdentifier.PORT_SERIAL) || 
			(portType == CommPortIdentifier.PORT_PARALLEL)) {
		
			// For now this feature is implemented only for the terminal
			if (isTerminal) {
				int bufferSize; 
				byte[] buffer;
				byte[] nullBuffer;
		
				int entrySize;
				int entries;
				
				int adxservRequest;
		
				// nullBuffer is an empty buffer
				nullBuffer = new byte[0];
		
				try {
					map = new Hashtable();
					
					if (portType == CommPortIdentifier.PORT_PARALLEL) {
						// For now we only support LPT1
						int deviceNum = 1;
						int logicalNum = 1;

						map.put(PARALLEL_LOGICAL_NAME + logicalNum, new Integer(deviceNum));
						CommPortIdentifier.addPortName( PARALLEL_LOGICAL_NAME + logicalNum,
								CommPortIdentifier.PORT_PARALLEL, this);
					} else {
			
						/* ADXSERV_GETDRIVER returns a table of 6-byte entries:
							  Byte 0 = device number
							  Byte 2 = driver id
							  Byte 3 = logical port number
						*/
						
						// ADXSERV_GETDRIVER
						adxservRequest = 0xCF;
		
						entrySize = 6;
						// Room for 36 entries of 6 bytes, which is 216 bytes.
						bufferSize = 6 * 36;
		
						buffer   = new byte[bufferSize];
		
						int fdADXserve = Native4690.open ("ADXSERVE:", 16);
						Native4690.adxservSpecial( fdADXserve, (short)adxservRequest, nullBuffer, nullBuffer.length,
								(short)bufferSize, buffer, buffer.length);
				
						Native4690.close(fdADXserve);
		
						// Every slot is scanned, filled or not. Zero-filled slots never match,
						// because DRIVERID_SERIAL is 0xB.
						entries = bufferSize / entrySize;
						for (int ii = 0; ii < entries; ii++) {
							int driverType = buffer[ii*entrySize + 2] & 0xFF;
	
							if (driverType == DRIVERID_SERIAL) {
								// Example: an entry {3, x, 0x0B, 1, ...} maps "COM1" to device 3.
								// A repeated port number overwrites the earlier device.
								int portNum = buffer[ii*entrySize + 3] & 0xFF;
								int deviceNum = buffer[ii*entrySize + 0] & 0xFF;

								map.put(SERIAL_LOGICAL_NAME + portNum,
										new Integer(deviceNum));
								CommPortIdentifier.addPortName( SERIAL_LOGICAL_NAME + portNum,
										CommPortIdentifier.PORT_SERIAL, this);
							}
						}
					}
					
				} catch (FlexosException fEx) {
					map = new Hashtable();
				}
			}
		}
		
		return map;
	}
}
