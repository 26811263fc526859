/*
 * Client-side kiosk provider that forwards price, status and release calls to a server-side
 * provider reached through a POSServerFactory. The constructor gets that factory from the
 * KioskPOSProviderFactory singleton and asks it to make the server object, which is kept in
 * mPOSServer. Each forwarding method first checks that mPOSServer is set. It then turns any
 * RemoteException into a POSException, so callers deal with one exception family. Sales
 * transactions are built locally as KioskSalesTransaction objects that are handed this provider,
 * whose getPOSServer exposes the same server object.
 */
package com.ibm.retail.saf.provider.kiosk;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.server.POSServerFactory;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * KioskPOSProviderImpl class implements the KioskPOSProvider.
 *
 * 
 * 
 */
public class KioskPOSProviderImpl implements KioskPOSProvider
{

    /** mPOSServer */
    private KioskPOSProvider mPOSServer = null;

    /** Log for logging messages. */
    private static Log log = LogFactory.getLog(KioskPOSProviderImpl.class);

    private SalesTransaction serverTransaction = null;
    /**
     * Holds the transaction most recently returned by makeSalesTransaction; each call replaces it,
     * so only the latest one is referenced here.
     */
    private SalesTransaction providerTransaction = null;

    /**
     * KioskPOSProviderImpl constructor
     * @param provRequest
     * @throws RemoteException
     * @throws POSException
     */
    protected KioskPOSProviderImpl(ProviderRequest provRequest)
    throws RemoteException, POSException
    {
        // The debug check keeps the message string from being built when debug logging is off.
        if (log.isDebugEnabled())
            log.debug("Created instance of KioskPOSProviderImpl.");

        // The singleton returns a server factory already set through setPOSServerFactory, or else
        // looks one up over RMI. A failed lookup surfaces here as POSException, before any server
        // object is made.
        POSServerFactory serverFactory = KioskPOSProviderFactory.getInstance().getPOSServerFactory(provRequest);

        // Make POSServer
        try
        {
            // The cast needs the server factory's product to implement KioskPOSProvider. Any other
            // type fails with ClassCastException rather than POSException.
            mPOSServer = (KioskPOSProvider)serverFactory.makePOSServer(provRequest);
        }
        catch (RemoteException e)
        {
            throw new POSException("Can not access POSServer", e);
        }
    }

    /**
     * Determines if the POS is initialized and ready to perform POS operations.
     * 
     * @return boolean true if POS is initialized; otherwise, false.
     * @throws POSException
     */
    public boolean isPOSActive() throws POSException
    {
        boolean isActive = false;

        // mPOSServer is assigned only in the constructor, so it can be null here only if
        // makePOSServer returned null. Every forwarding method repeats this guard.
        if (this.mPOSServer == null)
        {
            throw new POSException("Can not access POSServer -- mPOSServer is NULL");
        }

        try
        {
            // A remote call: the answer comes from the server object, and this class adds no state
            // of its own.
            isActive = this.mPOSServer.isPOSActive();
        }
        catch (RemoteException e)
        {
            throw new POSException("Can not access POSServer", e);
        }

        return isActive;
    }

    /**
     * getBaseItemPrices
     * 
     * @param priceRequest The PriceRequest containing the item to price.
     * @return PriceResult containing the price(s) of the requested item(s)
     * 
     * @throws POSException 
     */
    public PriceResult getBaseItemPrices(PriceRequest priceRequest)
    throws POSException
    {
        if (this.mPOSServer == null)
        {
            throw new POSException("Can not access POSServer -- mPOSServer is NULL");
        }

        try
        {
            // The result is returned straight from the server call, so pricing rules live entirely
            // on the server side.
            return this.mPOSServer.getBaseItemPrices(priceRequest);
        }
        catch (RemoteException e)
        {
            throw new POSException("Can not access POSServer -- remote exception", e);
        }
    }

    /**
     * makeSalesTransaction
     * 
     * @return SalesTransaction
     * @throws TransactionInProgressException
     * @throws RecoveryException
     * @throws POSException
     */
    public SalesTransaction makeSalesTransaction()
    throws TransactionInProgressException, RecoveryException, POSException
    {
        if (this.mPOSServer == null)
        {
            throw new POSException("Can not access POSServer -- mPOSServer is NULL");
        }

        try
        {
            // The new transaction receives this provider rather than the server. Its constructor
            // may throw RemoteException, which is reported as POSException.
            this.providerTransaction = new KioskSalesTransaction(this);
        }
        catch (RemoteException e)
        {
            throw new POSException("Can not access POSServer");
        }

        // Each call builds a fresh transaction; this class does not refuse a second one while an
        // earlier one is still in use.
        return providerTransaction;
    }

    /**
     * getPOSStatus
     * @return POSStatus
     * @throws POSException
     */
    public POSStatus getPOSStatus() throws POSException
    {
        POSStatus status = null;
        if (this.mPOSServer == null)
        {
            throw new POSException("Can not access POSServer -- mPOSServer is NULL");
        }
        try
        {
            // The status object is whatever the server returns, and null is passed on unchanged.
            status = this.mPOSServer.getPOSStatus();
        }
        catch (RemoteException e)
        {
            throw new POSException("Can not access POSServer -- remote exception", e);
        }
        return status;
    }

    /**
     * release
     * @throws POSException
     */
    public void release() throws POSException
    {
        if (this.mPOSServer == null)
        {
            throw new POSException("Can not access POSServer -- mPOSServer is NULL");
        }
        try
        {
            // mPOSServer stays set after release, so later calls on this provider still forward to
            // the same server object.
            this.mPOSServer.release();
        }
        catch (RemoteException e)
        {
            throw new POSException("Can not access POSServer -- remote exception", e);
        }
    }

    /**
     * Not currently supported
     * @see com.ibm.retail.saf.provider.PriceProvider#getTransactionPrices(com.ibm.retail.saf.provider.TransactionRequest)
     */
    public TransactionResult getTransactionPrices(TransactionRequest transactionRequest)
    throws POSException
    {
        // Always throws, whatever the request, including null.
        throw new POSException("Currently Unsupported function");
    }

    /**
     * @return Returns the mPOSServer.
     */
    protected KioskPOSProvider getPOSServer()
    {
        // Lets KioskSalesTransaction and other same-package code reach the server object this
        // provider made; returns null only if makePOSServer did.
        return this.mPOSServer;
    }
}
