/*
 * Remote factory that returns a RemoteDeviceControl for the requested device class; NAME holds the
 * string the factory is known by.
 */
package com.ibm.retail.AEF.io;

import java.rmi.Remote;
import java.rmi.RemoteException;

import jpos.JposException;

public interface RemoteDeviceControlFactory extends Remote
{
  String NAME = "RemoteDeviceControlFactory";

  public RemoteDeviceControl newInstance(Class deviceClass)
    throws RemoteException, JposException, ClassNotFoundException;
}
