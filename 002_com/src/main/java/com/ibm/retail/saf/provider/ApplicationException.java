package com.ibm.retail.saf.provider;

/**
 * The POS application or its terminal session cannot serve the request now
 * (not available, reserved, not ready, bad data back).
 */
public class ApplicationException extends POSException {
	public ApplicationException() { super(); }
	public ApplicationException(String s) { super(s); }
	public ApplicationException(String s, Throwable t) { super(s, t); }
}
