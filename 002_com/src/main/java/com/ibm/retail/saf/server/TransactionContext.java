/*
 * A ServerContext that also accepts a transaction's print lines, totals and ID.
 */
package com.ibm.retail.saf.server;

import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.saf.provider.PrintLine;
import com.ibm.retail.saf.provider.TransactionID;
import com.ibm.retail.saf.provider.TransactionTotals;

public interface TransactionContext 
extends ServerContext{
	
	public void addPrintLine(PrintLine aLine);
	
	/** Set a transaction's totals */
	public void setTransactionTotals(TransactionTotals totals);
	
	/** Set a TransactionID */
	public void setTransactionID(TransactionID transid);
		
	/**
	 * Same signature as the ServerContext method, so an implementation supplies one method that
	 * satisfies both.
	 */
	public TransactionStatusListener getTransactionStatusListener();
}
