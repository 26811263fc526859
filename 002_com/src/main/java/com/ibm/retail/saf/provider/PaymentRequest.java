/*
 * A request that carries one PaymentInfo through a setter and its getter.
 */
package com.ibm.retail.saf.provider;

public interface PaymentRequest 
	extends POSRequest 
{	
	public void setPaymentInformation( PaymentInfo paymentInfo );

	public PaymentInfo getPaymentInformation();
}
