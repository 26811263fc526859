/*
 * Declares a remote callback that receives javax.comm serial port events over RMI.
 */
package com.ibm.retail.AEF.io;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.comm.SerialPortEvent;

public abstract interface RemoteSerialPortEventListener extends Remote { public abstract void serialEvent(SerialPortEvent serialportevent)
	throws RemoteException;
}
