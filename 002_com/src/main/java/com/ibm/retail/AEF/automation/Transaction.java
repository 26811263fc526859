/*
 * Remote interface through which clients read and build up a transaction's line items, manage its
 * session and active state, and void it. Every method declares RemoteException, and voiding also
 * declares AEFException.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

public interface Transaction extends Remote
{

	public TransactionInfo getTransactionInfo() throws RemoteException;
	public void voidTransaction() throws AEFException, RemoteException;
	public Iterator getLineItems() throws RemoteException;
	public ArrayList getLineItemArrays() throws RemoteException;
   	public void addLineItem(LineItem item)  throws RemoteException;
   	public void addLineItemList(ArrayList items)  throws RemoteException;
	public void  setSession( AEFSession session ) throws RemoteException;
	public AEFSession getSession( ) throws RemoteException;
    public boolean getIsActive() throws RemoteException;
    public void setIsActive(boolean active) throws RemoteException;

}
