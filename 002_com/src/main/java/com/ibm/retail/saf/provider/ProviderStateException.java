package com.ibm.retail.saf.provider;

/**
 * Occurs if a POSProvider method is called when the POSProvider is not in
 * the correct state. */
public class ProviderStateException extends IllegalStateException {
	/**
	 * Unchecked, because it extends IllegalStateException, so callers are not forced to catch it.
	 */
	public ProviderStateException() { super(); }
	public ProviderStateException(String s) { super(s); }
}
