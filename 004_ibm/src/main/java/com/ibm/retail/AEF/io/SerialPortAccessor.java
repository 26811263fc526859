/*
 * Declares access to a serial port and its event listener, plus adding and removing SerialPortHook
 * objects.
 */
package com.ibm.retail.AEF.io;

import javax.comm.SerialPort;
import javax.comm.SerialPortEventListener;

public interface SerialPortAccessor
{
	public abstract SerialPortEventListener getSerialPortEventListener();

	public abstract SerialPort getSerialPort();

	public abstract void addSerialPortHook(SerialPortHook serialporthook);

	public abstract void removeSerialPortHook(SerialPortHook serialporthook);
}
