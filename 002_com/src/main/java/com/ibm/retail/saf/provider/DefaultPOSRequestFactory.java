/*
 * Hands out one shared factory whose make methods build the default request and info objects.
 * getInstance creates that factory on first use, under a lock on the class. After that, every
 * caller gets the same object. Each make method returns a new object on every call, and none of
 * them keeps a reference to it.
 */
package com.ibm.retail.saf.provider;

/**
 * The <b> DefaultPOSRequestFactory </B> creates the default implementations of the request objects supported by this API.
 * 
 */

public class DefaultPOSRequestFactory implements POSRequestFactory {

    /**
     * Protected, so a subclass can put its own factory here before getInstance first runs.
     * getInstance then returns that factory instead of building a default one.
     */
    protected static POSRequestFactory instance = null;

    protected DefaultPOSRequestFactory() {
    }

    /**
     * Returns a reference to the POSRequestFactory singleton
     * 
     * @return a reference to the POSRequestFactory singleton
     */
    public static POSRequestFactory getInstance() {
        // The null check and the creation happen under the same class lock. If two threads call
        // this at once, only one factory is built.
        synchronized (DefaultPOSRequestFactory.class) {
            if (instance == null) {
                instance = new DefaultPOSRequestFactory();
            }
        }
        return instance;
    }

    public PriceRequest makePriceRequest() {
        return new DefaultPriceRequest();
    }

    public TransactionRequest makeTransactionRequest() {
        return new DefaultTransactionRequest();
    }

    public LogRequest makeLogRequest() {
        return new DefaultLogRequest();
    }

    public ItemIdentifier makeItemIdentifier() {
        return new ScannedItemIdentifier();
    }

    /**
     * The string is passed straight to the ScannedItemIdentifier constructor. makeDefaultLineItem
     * wraps its own item string in the same way.
     */
    public ItemIdentifier makeDefaultItemIdentifier(String itemString) {
        return new ScannedItemIdentifier(itemString);
    }

    public LineItem makeLineItem() {
        return new DefaultLineItem();
    }

    public LineItem makeDefaultLineItem(String itemString, String qty) {
        return new DefaultLineItem(itemString, qty);
    }

    /**
     * The CreditCard built here starts with three empty track slots, numbered 1 to 3 by its
     * setters.
     */
    public CreditPaymentInfo makeCreditPaymentInfo() {
        return new CreditCard();
    }

    public ProviderRequest makeProviderRequest() {
        return new DefaultProviderRequest();
    }

    public PaymentRequest makePaymentRequest() {
        return new DefaultPaymentRequest();
    }
}
