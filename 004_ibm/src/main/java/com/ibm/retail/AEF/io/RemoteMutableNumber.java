/*
 * RMI interface for a number that a remote caller can read and overwrite in place. It offers a
 * getter and a setValue overload for each of int, long, byte, short, float and double. Every
 * method declares RemoteException, as java.rmi.Remote requires for remote calls.
 */
package com.ibm.retail.AEF.io;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteMutableNumber  extends Remote
{
    int intValue() throws RemoteException;
    void setValue (int value) throws RemoteException;

    long longValue() throws RemoteException;
    void setValue (long value) throws RemoteException;

    byte byteValue() throws RemoteException;
    void setValue (byte value) throws RemoteException;

    short shortValue() throws RemoteException;
    void setValue (short value) throws RemoteException;

    float floatValue() throws RemoteException;
    void setValue (float value) throws RemoteException;

    double doubleValue() throws RemoteException;
    void setValue (double value) throws RemoteException;
}
