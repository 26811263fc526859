package com.ibm.retail.saf.provider;

/**
 * A request to the POS provider failed: the POS server or the terminal could
 * not do it. ApplicationException and RequestException tell whether the
 * terminal's state or the request was at fault.
 */
public class POSException extends Exception {
	public POSException() { super(); }
	public POSException(String s) { super(s); }
	public POSException(String s, Throwable t) { super(s, t); }
	public POSException(Throwable t) { super(t); }
}
