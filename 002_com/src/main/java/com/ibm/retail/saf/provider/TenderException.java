package com.ibm.retail.saf.provider;

/**
 * Defines an exception thrown when a payment cannot be authorized.
 *
 * see SalesTransaction#payBalance(PaymentRequest)
 */
public class TenderException extends POSException {
    /**
     * Null unless setPaymentResult is called. The constructors never set it.
     */
    private PaymentResult paymentResult = null;
	public TenderException() { super(); }
	public TenderException(String s) { super(s); }
    public TenderException(String s, Throwable t) {
        super(s, t);
    }

    /**
     * Wraps the underlying cause from the payment authority.
     */
    public TenderException(Throwable t) {
        super(t);
    }
   
    /**
     * Payment result provided by credit authority.
     */
    public PaymentResult getPaymentResult() { 
        return paymentResult; 
    }
    
    /**
     * Sets the payment result provided by the credit authority.
     */
    public void setPaymentResult(PaymentResult r) {
        paymentResult = r;
    }
}
