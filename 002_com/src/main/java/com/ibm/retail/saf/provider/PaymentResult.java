/*
 * Outcome of a payment request: account, reference, response, approval and sequence strings, plus
 * legal text, on top of POSResult's exceptions.
 */
package com.ibm.retail.saf.provider;

import java.util.Iterator;

/**
 * The result of a payment request.
 */
public interface PaymentResult
    extends POSResult
{	
	public String getMaskedAccountNumber();
	
	public String getReferenceNumber();
	
	public String getResponseCode();
	
	public String getApprovalCode();
	
	public String getSequenceNumber();
	
	public Iterator getLegalText();
	
	public String toString();
}
