package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSProvider;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.server.POSServerFactory;
import com.ibm.retail.si.util.SIUtil;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RMI remote object with one instance per JVM, registered in the local registry under NAME.
 */
public class KioskPOSServerFactory extends UnicastRemoteObject implements POSServerFactory{

	/** Logger */
	private static Log log = LogFactory.getLog(KioskPOSServerFactory.class);

	/** Name used when registering with the RMI registry */
	public static final String NAME = "KioskPOSServerFactory";

	/** Single factory (Singleton). */
	protected static KioskPOSServerFactory instance = null;

	/** Map containing POSServer, keyed by provider request. */
	protected HashMap serverMap = null;

	/** Port number of the RMI registry */
	protected int rmiPort;

	/**
	 * Construct the POSServerFactory.  Cheap operation.
	 * create HashMap of servers
	 */
	protected KioskPOSServerFactory() throws RemoteException{
		serverMap = new HashMap();
		// -1 means no registry port is known yet; it is the same value initImpl treats as
		// "registry not found".
		rmiPort = -1;
	}

	/**
	 * Initialize the factory
	 */
	public static void initialize() throws POSException{
		getInstance();
	}

	/**
	 * Accessor for the singleton object.
	 */
	public static KioskPOSServerFactory getInstance() throws POSException{
		// The class lock makes creation and registration happen once even with concurrent callers.
		// instance is assigned before initImpl because initImpl binds that static field. If
		// initImpl throws, instance stays assigned and later calls return it without registering
		// again.
		synchronized(KioskPOSServerFactory.class) {
			if(instance == null){
				try{
					instance = new KioskPOSServerFactory();
				} catch (RemoteException re) {
					throw new POSException("Could not construct POSServer factory", re);
				}
				instance.initImpl();
			}
		}
		return instance;
	}

	/**
	 * Initialize the POSFactory.  Request the RMI port and register this factory in the registry.
	 * Expensive operation
	 */
	protected void initImpl()
	 throws POSException{
		
		if(log.isDebugEnabled()){
			log.debug("+Enter initImpl.  Initializing Factory");
		}
		
		// Serializes the port lookup and binding with any other code that synchronizes on
		// SIUtil.class.
		synchronized (SIUtil.class) {
			//get the port number of rmiregistry on local machine
			rmiPort = SIUtil.getLocalRMIRegistryPort();
			if(rmiPort == -1){
                log.error("Factory initialzation failed.  RMI registry not found");
				throw new POSException("POSServer Factory initialzation failed.  RMI registry not found");
			}

            if(log.isDebugEnabled()){
                log.debug("Adding server factory to RMI registry");
            }
			try {
				String factoryName = "rmi://:" + rmiPort + "/" + KioskPOSServerFactory.NAME;
				//register it in the RMI URL
				Naming.rebind(factoryName, instance);
				if(log.isDebugEnabled()){
					log.debug("Added server object to RMI Naming.  URL=" + factoryName);
				}
			} catch (RemoteException re) {
		        log.error("Remote Exception creating and registering server factory", re);
				throw new POSException("Init Error - Could not create/register POSServer factory", re);
			} catch (MalformedURLException me) {
		        log.error("URL Exception creating server factory", me);
				throw new POSException("Init Error - Bad URL for POSServer factory", me);
			}
		}
		if(log.isDebugEnabled()){
            log.debug("-Exit initImpl. ");
		}
	}

	/**
	 * Create and return the POSServer object.
	 * The server map is looked up with the whole request; if no server is found
	 * a new one is created.
	 */
	public POSProvider makePOSServer(ProviderRequest serverRequest)
	 throws POSException, RemoteException{
		
		POSProvider theServer = null;
		//Ensure synchronized access to the server map
		synchronized(this){
			// The request itself is the map key, so its equals and hashCode decide whether a
			// server is reused. Construction of a new server also runs under this lock, so
			// concurrent requests wait for each other's session setup.
			theServer = (POSProvider) serverMap.get(serverRequest);
			if(theServer == null){
				//Create a new instance
				theServer = new KioskPOSServerImpl(serverRequest);
			}
		}
		return theServer;
	}


}
