package com.ibm.retail.saf.provider;

import java.util.Iterator;

/**
 * The result of a price request.
 */
public interface PriceResult
    extends POSResult
{	
	/**
	 * Looks up a price by the same identifier that was requested, so the equals behaviour of the
	 * identifier matters here.
	 */
	public PriceInfo getPrice(ItemIdentifier id) throws POSException;
	
	public int getNumberOfPrices() throws POSException;
	
	public Iterator itemIdentifiers();
}
