package com.ibm.OS4690.javax.comm;

import java.io.IOException;

import javax.comm.SerialPort;

/**
 * Contract the serial streams depend on. The input stream turns a read result of zero or less into
 * -1.
 */
public abstract class OS4690SerialPort extends SerialPort {


	protected OS4690SerialPort(String deviceName) {
		name = deviceName;
	}

	/**
	 * This method reads the requested number of bytes from the port that are available.
	 * The number of bytes read may be less than requested, but will never be more or zero
	 * unless an error occurs (in which case an exception may be thrown).  The returned 
	 * value is the actual number of bytes read.   
	 * This is a helper method for the OS4690SerialInputStream.
	 */
	protected abstract int read(byte[] buffer, int offset, int length) throws IOException;

	/**
	 * This method requests that the data be written to the port.  The requested data is held
	 * in the specified buffer, at the specified offset, for the specified length.  
	 * This is a helper method for the OS4690SerialOutputStream.
	 */
	protected abstract void write(byte[] buffer, int offset, int length) throws IOException;

	/**
	 * This method returns the number of bytes available to be read.
	 * This is a helper method for the OS4690SerialInputStream.
	 */
	protected abstract int available();


}
