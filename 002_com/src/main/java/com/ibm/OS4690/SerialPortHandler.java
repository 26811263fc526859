package com.ibm.OS4690;

/**
 * Operations a serial port device handler must supply to the device manager.
 */
public interface SerialPortHandler extends com.ibm.OS4690.DMHandler
{

	// Call for Get command of Serial Port Device
	public int get() throws com.ibm.OS4690.SerialPortHandlerException;

	// Call for Set command of Serial Port Device
	public void set(int buffer) throws com.ibm.OS4690.SerialPortHandlerException;

	// Call for Config of Serial Port Device
	public void config(int commConfig, boolean OPOSDriver, com.ibm.OS4690.SerialPortSpecialBuffer specialBuffer) throws com.ibm.OS4690.SerialPortHandlerException;

	// Call for Resume/Suspend Serial Port Device
	public int resume(boolean resume) throws com.ibm.OS4690.SerialPortHandlerException;

	// Call to check if data is available on the Serial Port
	boolean isDataAvailable();

}
