/*
 * Declares the remote operations a client can call over RMI to force finalization or garbage
 * collection, read JVM and system memory figures, and switch memory logging on or off. Every
 * method throws RemoteException, so callers must handle a failed remote call.
 */
package com.ibm.retail.AEF.util;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * DebugMemory is used to print out memory information over the RMI. 
 * This is just for debugging purposes.
 */

public interface DebugMemory
   extends Remote
{
	void runFinalization()
      throws RemoteException;

	void gc()
      throws RemoteException;

	long freeJVMMemory()
      throws RemoteException;

	long usedJVMMemory()
      throws RemoteException;

	long maxJVMMemory()
      throws RemoteException;

	long totalJVMMemory()
      throws RemoteException;
	long freeSystemMemory()
      throws RemoteException;
	long usedSystemMemory()
      throws RemoteException;
	long usedKernelMemory()
      throws RemoteException;
	long totalSystemMemory()
      throws RemoteException;
	void dumpMemoryLog()
      throws RemoteException;
	void setLogEnabled(boolean enable)
      throws RemoteException;

	boolean isLogEnabled()
      throws RemoteException;
}
