package com.ibm.retail.AEF.automation;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface for the Operator object.  Operator objects
 * provide no actions.  Use this as a container for Operator
 * infomation, which is why there is not simple get/set methods (e.g.
 * getID(), setID(...)), but rather, a set of "get" methods on sub-objects 
 * (e.g. getInfo(), getAuthorization()).
 */
public interface Operator extends Remote {
    
    /**
     * Return operator ID, name, etc.
     * 
     */
    public OperatorInfo getInfo() throws RemoteException;
    
    /**
     * Return object describing the terminal function authorization for this operator.
     */
    public OperatorAuthorization getAuthorization() throws RemoteException;
}
