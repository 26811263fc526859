package com.ibm.retail.saf.provider;

import java.util.Iterator;

/**
 * The POSResult interface is implemented by a result class from all service
 * requests.
 */
public interface POSResult
    extends POSInfo
{
	/**
	 * Indicates if the POS provider encountered any exceptions during the transaction.
	 * 
	 * @return
	 *		<code>true</code> if the POS provider encountered exceptions during
	 *		the transaction; <code>false</code> otherwise.
	 */
	public boolean hasExceptions();
	
	/**
	 * Returns an iterator of all exceptions that occured during the transaction.
	 * 
	 * @return An {@link java.util.Iterator Iterator} of all exceptions that
	 *		occured during the transaction.
	 */
	public Iterator getExceptions();
}
