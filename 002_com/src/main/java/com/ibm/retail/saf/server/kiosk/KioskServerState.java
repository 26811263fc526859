/*
 * Default state of the kiosk POS server's state machine, built on State with the shared
 * ServerContext. Every provider and lifecycle input it implements throws ProviderStateException
 * naming the current state and the input, except isPOSActive, which answers false.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.ProviderStateException;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProvider;
import com.ibm.retail.saf.server.ServerContext;
import com.ibm.retail.saf.server.State;

import java.rmi.RemoteException;

public class KioskServerState extends State implements KioskPOSProvider
{
    /**
     * The ServerContext is handed to State, which holds the context shared by the states.
     */
    public KioskServerState(ServerContext serverContext)
    {
        super(serverContext);
    }

    public void initialize(ProviderRequest providerRequest) throws POSException, RemoteException
    {
        // The message uses getState().toString() plus the input name, for example "State = X Input
        // = initialize", where X is whatever getState() returns.
        throw new ProviderStateException("State = " + getState().toString() + " Input = initialize");
    }

    /**
     * The session and transaction inputs here take no arguments and are rejected in this state.
     */
    public void sessionReady() throws POSException, RemoteException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = sessionReady");
    }

    public void sessionEnded() throws POSException, RemoteException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = sessionEnded");
    }

    public void transactionStarted() throws POSException, RemoteException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = transactionStarted");
    }

    public void transactionEnded() throws POSException, RemoteException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = transactionEnded");
    }

    public PriceResult getBaseItemPrices(PriceRequest priceRequest) throws RecoveryException, TransactionInProgressException, RemoteException, POSException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = getBaseItemPrices");
    }

    public TransactionResult getTransactionPrices(TransactionRequest transactionRequest) throws TransactionInProgressException, RecoveryException, RemoteException, POSException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = getTransactionPrices");
    }

    public SalesTransaction makeSalesTransaction() throws TransactionInProgressException, RecoveryException, RemoteException, POSException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = makeSalesTransaction");
    }

    public POSStatus getPOSStatus() throws POSException, RemoteException
    {
        throw new ProviderStateException("State = " + getState().toString() + " Input = getPOSStatus");
    }

    public boolean isPOSActive() throws POSException, RecoveryException, RemoteException
    {
        // Unlike the other inputs it does not throw, so a status check is answered with false in
        // this state.
        return(false);
    }

    public void release() throws POSException, RemoteException
    {
        // release is rejected like the other inputs.
        throw new ProviderStateException("State = " + getState().toString() + " Input = release");
    }
}
