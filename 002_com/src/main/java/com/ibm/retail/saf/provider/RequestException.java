package com.ibm.retail.saf.provider;

/**
 * The request itself is wrong or incomplete (null request, missing terminal
 * number, unsupported payment).
 */
public class RequestException extends POSException {
	public RequestException() { super(); }
	public RequestException(String s) { super(s); }
	public RequestException(String s, Throwable t) { super(s, t); }
}
