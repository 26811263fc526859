/*
 * Remote callback interface through which session status changes, session readiness and session
 * end arrive as SessionStatusEvent objects over RMI.
 */
package com.ibm.retail.AEF.session;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SessionStatusListener
  extends Remote
{

  void sessionStatusChanged(SessionStatusEvent statusevent) throws RemoteException;

  void sessionReady(SessionStatusEvent statusevent) throws RemoteException;

  void sessionEnded(SessionStatusEvent statusevent) throws RemoteException;
}
