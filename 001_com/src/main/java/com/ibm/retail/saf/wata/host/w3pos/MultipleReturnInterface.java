/*
 * Contract for a result holding one of several value kinds; the constants name the kinds
 * getReturnType can report.
 */
package com.ibm.retail.saf.wata.host.w3pos;

public interface MultipleReturnInterface {
	
	static final int RETURN_TYPE_VOID 		= 0;
	static final int RETURN_TYPE_LONG 		= 1;
	static final int RETURN_TYPE_STRING 	= 2;
	static final int RETURN_TYPE_BOOLEAN	= 3;
	static final int RETURN_TYPE_EXCEPTION	= 4;  
	
	int getReturnType();
	long getLongValue();
	String getStringValue();
	boolean getBooleanValue();
	W3POSException getException();
	
}
