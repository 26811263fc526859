package com.ibm.retail.saf.provider;

/**
 * The <b> POSRequestFactory </B> creates the request objects supported by this API.
 * 
 */

public interface POSRequestFactory {

    //------------------------------------------------------------
    // Public methods of the POSRequestFactory object
    //------------------------------------------------------------

    public PriceRequest makePriceRequest();

    /**
     * Each make method gives the caller a new request or info object to fill in.
     */
    public ProviderRequest makeProviderRequest();

    public TransactionRequest makeTransactionRequest();

    public PaymentRequest makePaymentRequest();

    public LogRequest makeLogRequest();

    public ItemIdentifier makeItemIdentifier();

    public ItemIdentifier makeDefaultItemIdentifier(String itemString);

    public LineItem makeLineItem();

    public LineItem makeDefaultLineItem(String itemString, String qty);

    /**
     * The default factory returns a CreditCard, whose tracks are numbered 1 to 3.
     */
    public CreditPaymentInfo makeCreditPaymentInfo();

}
