package com.ibm.retail.si.util;

/**
 * This interface may be implemented in order to provide the storeId info to the
 * calling object.
 */

public interface StoreIdProvider {
	/**
	 * @return returns the storeId that this implementation represents.
	 */
	public String getStoreId();
}
