/*
 * Two groups of calls share one interface. The fire methods deliver device events to the
 * application side, and ping checks that the callback is reachable. The file methods let the other
 * side read files on the application host. openFileForReading returns an int ID, and that ID is
 * passed to every later file call until close.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The interface implemented on the JavaPOS application side and used by the RemoteDeviceControl.
 *
**/
public interface RemoteEventCallbacks extends Remote {

  void fireDataEvent(DataEventProperties dataEventProperties) throws RemoteException;
  void fireDirectIOEvent(RemoteDirectIOEvent remoteDirectIOEvent) throws RemoteException;
  void fireErrorEvent(RemoteErrorEvent remoteErrorEvent) throws RemoteException;
  void fireOutputCompleteEvent(OutputCompleteEventProperties outputCompleteEventProperties) throws RemoteException;
  void fireStatusUpdateEvent(StatusUpdateEventProperties statusUpdateEventProperties) throws RemoteException;
  void ping() throws RemoteException;

  /**
   * The returned ID is the handle for available, read, reset, skip and close.
   */
  int openFileForReading(String filespec) throws RemoteException, IOException;
  int available(int fileID) throws RemoteException, IOException;
  void close(int fileID) throws RemoteException, IOException;
  int read(int fileID) throws RemoteException, IOException;
  /**
   * Returns at most len bytes from the file identified by fileID.
   */
  byte[] read(int fileID, int len) throws RemoteException, IOException;
  void reset(int fileID) throws RemoteException, IOException;
  long skip(int fileID, long n) throws RemoteException, IOException;

}
