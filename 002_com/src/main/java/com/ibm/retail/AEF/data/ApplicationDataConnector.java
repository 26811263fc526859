package com.ibm.retail.AEF.data;

import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This Interface is implemented by the Server Component of the Data Flow
 * It provides the base methods required to process data events received from an
 * Application
 */

public interface ApplicationDataConnector extends Remote
{
    /**
     * 1. Receives transaction data/event from a defined agent/application.
     * 2. Validates data received
     * 3. Notifies anyone interested in the data? <br>
     * @param xmlEventString XML string containing transaction data in valid xml format
     * @exception AEFException
     * @exception RemoteException
     */
    public void processEvent( String xmlEventString ) throws AEFException, RemoteException;
}
