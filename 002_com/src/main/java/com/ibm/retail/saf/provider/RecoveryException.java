package com.ibm.retail.saf.provider;

/**
 * Occurs during a POSRequest if the POS provider requires recovery prior to
 * servicing a request. */
public class RecoveryException extends IllegalStateException {
	/**
	 * Unchecked, yet listed in throws clauses so that callers can see it may occur.
	 */
	public RecoveryException() { super(); }
	public RecoveryException(String s) { super(s); }
}
