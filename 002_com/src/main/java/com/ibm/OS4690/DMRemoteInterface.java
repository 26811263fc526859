package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** 
    Markup for interfaces that have a remote implementation.
*/

public interface DMRemoteInterface {
    /**
       Get a remote object that implements this same interface.
    */
    Remote getRemoteInterface() throws RemoteException;
}
