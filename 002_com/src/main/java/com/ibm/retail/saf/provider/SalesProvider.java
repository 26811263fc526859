package com.ibm.retail.saf.provider;

import java.rmi.RemoteException;

public interface SalesProvider
    extends POSProvider
{
	/**
	 * Create a new SalesTransaction instance with the POS and return it.
	 * 
	 * @return The new SalesTransaction instance.
	 * @throws RecoveryException If the SalesProvider requires recovery prior
	 * to servicing a request.
	 * @throws TransactionInProgressException
	 * @throws POSException
	 */
	public SalesTransaction makeSalesTransaction() 
	    throws TransactionInProgressException, RecoveryException, RemoteException, POSException;
}
