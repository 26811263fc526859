package com.ibm.retail.saf.provider;

/**
 * The <b>DefaultPaymentRequest</b> POS Object is a repository for information about a payment.
 * 
 */
public class DefaultPaymentRequest extends POSRequestImpl implements PaymentRequest {

    /**
     * Null until setPaymentInformation is called.
     */
    private PaymentInfo paymentDetails = null;

    //-----------------------------------------------------------------
    // Public methods of the DefaultPaymentRequest object
    //-----------------------------------------------------------------

    /**
     * Constructs a Default <b> PaymentRequest </b>
     */
    public DefaultPaymentRequest() {
        super();
    }

    /**
     * sets the Payment information
     * 
     * @param payment the PaymentInfo object contains information about the payment.
     */
    public void setPaymentInformation(PaymentInfo payment) {
        // The object is held by reference, not copied.
        paymentDetails = payment;
    }

    /**
     * returns a reference to the PaymentInfo object
     * 
     * @return PaymentInfo object
     */
    public PaymentInfo getPaymentInformation() {
        // Returns null if no payment information was ever set.
        return paymentDetails;
    }

}
