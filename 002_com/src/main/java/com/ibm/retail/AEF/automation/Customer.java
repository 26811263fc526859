package com.ibm.retail.AEF.automation;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Customer(the remote interface) is the interface which defines the 
 * remotely accessed services for any implementation of Customer.
 *
 * CustomerInfo is the container for any data elements which define the Customer.
 * Any concrete implementation of Customer must be associated with a CustomerInfo.
 * @see CustomerInfo
 */
public interface Customer extends Remote
{
   /**
    * Returns the CustomerInfo associated with this Customer
    */
   public CustomerInfo getInfo() throws RemoteException;

   /**
    * Returns the Identifier associated with this Customer
    **/
   public Identifier getIdentifier() throws RemoteException;

   /**
    * Allows setting of the Identifier associated with this Customer
    **/
   public void setIdentifier( Identifier id) throws RemoteException;
}
