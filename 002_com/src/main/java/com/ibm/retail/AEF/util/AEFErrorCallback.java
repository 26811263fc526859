/*
 * Declares a remote callback that answers an error request with an error reply.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AEFErrorCallback extends Remote
{

    public AEFErrorReply AEFCallback(AEFErrorRequest ReqObj) throws RemoteException, AEFException;

}
