package com.ibm.retail.saf.provider.kiosk;

import com.ibm.retail.saf.provider.ApplicationException;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSProvider;
import com.ibm.retail.saf.provider.POSProviderFactory;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.server.POSServerFactory;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * KioskPOSProviderFactory is the POS Provider Factory for Kiosk.  
 * <p>  
 * It is responsible for creating POSProviders.
 * 
 * 
 */
public class KioskPOSProviderFactory implements POSProviderFactory
{

    /** Logging */
    private static Log log = LogFactory.getLog(KioskPOSProviderFactory.class);

    /** Instance of KioskPOSProviderFactory */
    protected static KioskPOSProviderFactory instance = null;

    /** HashMap of POSProviders */
    protected HashMap providerCache = null;

    /** POSServerFactory */
    protected POSServerFactory serverFactory = null;

    /**
     * KioskPOSProviderFactory constructor.
     */
    protected KioskPOSProviderFactory()
    {
        if (log.isDebugEnabled())
            log.debug("Created KioskPOSProviderFactory.");

        // Initialize variables
        this.providerCache = new HashMap();

    }

    /**
     * Initialize the KioskPOSProviderFactory instance
     */
    public static void initialize()
    {
        if (log.isDebugEnabled())
            log.debug("Initializing KioskPOSProviderFactory.");
        // Call the getInstance() to ensure there is an instance.
        KioskPOSProviderFactory.getInstance();
    }

    /**
     * getInstance returns the singleton instance.
     * 
     * @return KioskPOSProviderFactory instance.
     */
    public static KioskPOSProviderFactory getInstance()
    {
        // The class lock makes the null check and the construction one step, so concurrent first
        // callers all get the same instance.
        synchronized (KioskPOSProviderFactory.class)
        {
            if (instance == null)
            {
                instance = new KioskPOSProviderFactory();
            }
        }

        // Read outside the lock; once set, instance is never reset here, so later callers see the
        // same object.
        return instance;
    }

    /**
     * Gets the serverFactory.  
     *  
     *  If serverFactory has been set up previously, it's just returned.  
     *  Otherwise, it does an RMI lookup of the right hostname/port.
     * 
     * @param providerRequest unused parameter
     * @return POSServerFactory
     * @throws POSException if anything goes wrong looking up KioskPOSServerFactory
     * @throws RemoteException 
     */
    public POSServerFactory getPOSServerFactory(ProviderRequest providerRequest)
    throws POSException, RemoteException
    {
        if (log.isDebugEnabled())
            log.debug("+Enter getPOSServerFactory ");

        POSServerFactory theFactory = null;

        // A factory set through setPOSServerFactory wins over any RMI lookup, which is how tests
        // inject a mock.
        if (serverFactory != null)
        {
            theFactory = serverFactory;
        }
        else
        {
            // Host order is aefIP, then java.rmi.server.hostname, then the loopback address.
            String serverIP = System.getProperty("aefIP");
            if (serverIP == null)
            {
                serverIP = System.getProperty("java.rmi.server.hostname");
                if (serverIP == null)
                {
                    serverIP = "127.0.0.1";
                }
            }

            // Without aefPort the registry is expected on port 12099.
            String serverPort = System.getProperty("aefPort");
            if (serverPort == null)
                serverPort = "12099";

            String serverName = "KioskPOSServerFactory";

            StringBuffer serverURI = new StringBuffer();
            serverURI.append("rmi://").append(serverIP).append(":");
            serverURI.append(serverPort).append("/");
            serverURI.append(serverName);

            Object factory;
            try
            {
                // Each lookup failure is logged and rethrown as a POSException that keeps the
                // cause, so callers need only handle POSException.
                factory = Naming.lookup(serverURI.toString());
                // The looked-up result is not stored in serverFactory, so each call without a
                // preset factory performs a fresh lookup.
                theFactory = (POSServerFactory)factory;
            }
            catch (MalformedURLException e)
            {
                String errMsg = "Error accessing server factory -- bad URL";
                log.error(errMsg, e);
                throw new POSException("Bad URL for POSServerFactory", e);
            }
            catch (RemoteException e)
            {
                String errMsg = "Error accessing server factory -- remote exception";
                log.error(errMsg, e);
                throw new POSException("Error accessing server factory", e);
            }
            catch (NotBoundException e)
            {
                String errMsg = "Error accessing server factory -- not bound";
                log.error(errMsg, e);
                throw new POSException("Server Factory lookup error - not bound", e);
            }
        }

        if (log.isDebugEnabled())
            log.debug("-Exit getPOSServerFactory ");

        return theFactory;
    }

    /**
     * makePOSProvider method creates and returns an instance of the 
     * KioskPOSProvider for Kiosk.  This POSRequest passed in can be used to get 
     * provider specific information needed to create the KioskPOSProvider.
     * 
     * @param providerRequest
     * @return KioskPOSProvider
     * @throws RemoteException
     * @throws POSException
     */
    public POSProvider makePOSProvider(ProviderRequest providerRequest)
    throws RemoteException, POSException
    {
        POSProvider posProv = null;

        if (log.isDebugEnabled())
            log.debug("Creating instance of KioskPOSProviderImpl.");

        // Each call builds a new provider; providerCache is not consulted or filled here.
        posProv = new KioskPOSProviderImpl(providerRequest);

        return posProv;
    }

    /**
     * Set the serverFactory.
     * 
     * @param aServerFactory
     * @throws POSException
     */
    protected void setPOSServerFactory(POSServerFactory aServerFactory)
    throws POSException
    {
        // Null is rejected so that getPOSServerFactory never returns a null preset factory.
        if (aServerFactory == null)
        {
            throw new ApplicationException("Server Factory provided is NULL");
        }
        this.serverFactory = aServerFactory;
    }
}
