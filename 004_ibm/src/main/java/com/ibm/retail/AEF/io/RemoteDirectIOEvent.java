/*
 * Remote view of a direct-IO event; setData and setObject let a receiver send changed values back
 * to the event's side.
 */
package com.ibm.retail.AEF.io;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteDirectIOEvent extends Remote {

  int getEventNumber() throws RemoteException;

  int getData() throws RemoteException;
  void setData(int data) throws RemoteException;

  Serializable getObject() throws RemoteException;
  void setObject(Serializable object) throws RemoteException;

}
