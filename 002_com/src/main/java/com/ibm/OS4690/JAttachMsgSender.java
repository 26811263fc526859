package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface, so every send may throw RemoteException.
 */
public interface JAttachMsgSender extends Remote 
{
   /**
    * Sends the specified message to the remote process.
    */
   public void sendMessage(JAttachMessage msg)
   throws RemoteException;
}
