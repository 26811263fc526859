package com.ibm.retail.saf.provider;

import java.rmi.RemoteException;

/**
 * The remote form of PriceChecker. Each call may also fail with RemoteException.
 */
public interface PriceProvider 
	extends POSProvider 
{
	/**
	 * The method to retrieve generic pricing information for all specified items.  No customer specific
	 * discounts are considered.  Typically, only "Regular" sale prices are returned with this call.
	 * 
	 * @param request -
	 *		the PriceRequest object containing the PriceType and other information.
	 * @return the PriceResult object containing the all prices previously requested, exceptions from this service method
	 *		should be contained in this result object as well.
	 */
	public PriceResult getBaseItemPrices ( PriceRequest request )
		throws RecoveryException, TransactionInProgressException, RemoteException, POSException;

	/**
	 * This method retrieves unit and extended prices associated with all transaction line items supplied.
	 * 
	 * @param request -
	 *		The TransactionResult and all related POS logic should be maintained throughout this call as well.
	 *		Fundamentally, the same logic that the POS cashier would see if the item(s) had been registered
	 *		in the POS are applied to all item prices.  For example: Buy 2 and Get Third Item Free prices, group
	 *		promotional prices, alternate item code translation, customer behavior based discounts, The best
	 *		method to retrieve these prices is to perform the transaction in the POS.  Once the desired item
	 *		prices are obtained then the transaction can be immediately canceled.
	 * @return The TransactionResult object containing the all prices previously requested, exceptions from this service method
	 *		should be contained in this result object as well.  Also, additional information regarding the results and effects 
	 * of this method call should be provided in this object(ie. What discounts were triggered by this transaction...)
	 */
	public TransactionResult getTransactionPrices ( TransactionRequest request )
		throws TransactionInProgressException, RecoveryException, RemoteException, POSException;	
}
