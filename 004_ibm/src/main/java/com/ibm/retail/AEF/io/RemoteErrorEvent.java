/*
 * Remote view of an error event; setErrorResponse returns the receiver's chosen response to the
 * event's side.
 */
package com.ibm.retail.AEF.io;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteErrorEvent extends Remote {

  int getErrorCode() throws RemoteException;
  int getErrorCodeExtended() throws RemoteException;
  int getErrorLocus() throws RemoteException;

  int getErrorResponse() throws RemoteException;
  void setErrorResponse(int errorResponse) throws RemoteException;

}
