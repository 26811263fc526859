/*
 * Remote entry point that creates device controls by class and serial ports by name for a calling
 * client.
 */
package com.ibm.retail.AEF.io;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;

import jpos.JposException;

/**
 * The top level interface for a remote device server.
 *
**/
public interface RemoteDeviceServer extends Remote {

  RemoteDeviceControl newRemoteDeviceControl(Class remoteDeviceControl)
      throws RemoteException, JposException, ClassNotFoundException;

  /**
   * The caller passes its own RemoteClient together with the port name.
   */
  RemoteSerialPort newRemoteSerialPort(String remoteSerialPort, RemoteClient remoteClient)
      throws RemoteException, NoSuchPortException, PortInUseException;

}
