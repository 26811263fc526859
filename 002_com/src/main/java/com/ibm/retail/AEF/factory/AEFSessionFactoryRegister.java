package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.si.util.AEFException;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to register a AEFSessionFactory factory objects to a Session Server
 * <p>
 * Used by the SessionServer to register the configured factories.
 * 
 * @see com.ibm.retail.AEF.factory.AEFSessionFactory
 * 
 */
public class AEFSessionFactoryRegister implements Runnable {
	
	private static Log log = LogFactory.getLog(AEFSessionFactoryRegister.class);
	
	/**
	 * AEFSessionServer that contains this factory
	 */
	protected SessionServer server;

	/**
	 * Retry interval
	 */
	protected int interval;

	/**
	 * Total factories in the collections
	 */
	protected int totalFactories; 

	/**
	 * Collection to store the factories' location in the registry and their
	 * length
	 */
	protected String[] factoryURI;

	/**
	 * AEFSessionFactory objects from RMIRegistry
	 */
	protected AEFSessionFactory[] factory;  
	
	/**
	 * Flag indicating if remote factory is configured
	 */
	protected boolean hasRemoteFactory;

	/**
	 * Returns the copyright.
	 * 
	 * @return the copyright
	 */
	static String copyright() {
		return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
	}

	/**
	 * Constructor of the AEFSessionFactoryRegister() 
	 * 
	 * @param server 		The Server that will contain the Factory..
	 * @param factoryURI 	List of URIs for factories in the current architecture.
	 * @param retryinterval     Retry interval to retry factory connections when a RemoteException occurs.
	 */
	public AEFSessionFactoryRegister(SessionServer server, 
			String[] factoryURI, int retryinterval) {
		this.factoryURI = factoryURI;
		this.interval = retryinterval;
		this.server = server;
		this.hasRemoteFactory = false;

		// A null array throws here; a null entry throws on the equalsIgnoreCase below.
		this.totalFactories = factoryURI.length;
		this.factory = new AEFSessionFactory[this.totalFactories];
		
		for (int i = 0; i < totalFactories; i++){
			this.factory[i] = null;
			// Any entry other than "local", including "none", counts as remote and keeps the
			// background thread pinging forever.
			if (!factoryURI[i].equalsIgnoreCase("local")) { 
				this.hasRemoteFactory = true;
			}
		}
		
		if (log.isDebugEnabled()) {
			 log.debug("Created factory registration object");
		}
	}

	/**
	 * Registers the configured factories with the server and starts the
	 * registration thread if further retries or pinging are needed.
	 * 
	 */
	public void register() {
		if (log.isDebugEnabled()) {
			log.debug("Registering factories");
		}
		boolean regComplete=false;
		
		// regComplete ends up holding only the last attempted index, so an earlier failure can be
		// hidden by a later success.
		for (int i = 0; i < totalFactories; i++){
			if (factory[i] == null) {
				regComplete = registerFactory(i);
				if (regComplete) {
					log.info("Registration complete for AEFSession factory.  Factory URI=" +
					factoryURI[i]);
				} else {
					log.error("Registration failed for AEFSession factory. Retry later.  Factory URI=" +
							factoryURI[i]);
				}
			}
		}
		
		//If more processing to be done, continue in a separate thread
		if (!regComplete || this.hasRemoteFactory) {
			// The same object runs as the thread, so register and run share the factory array
			// without locking.
			Thread t1 = new Thread(this,"AEF-factory-registration");
			t1.start();
		}
	}

	/**
	 * Method called when the Register thread is started.
	 * 
	 */
	public void run() {
		if (log.isDebugEnabled()) {
			log.debug("Running factory registration Thread");
		}
		boolean regComplete=false;
		
		while (true) {
			for (int i = 0; i < totalFactories; i++){				
				if (factory[i] == null) {
					regComplete = registerFactory(i);
					if (regComplete) {
						 log.info("Registration complete for AEFSession factory.  Factory URI=" +
						factoryURI[i]);
					} else {
						 log.error("Registration failed for AEFSession factory. Retry later.  Factory URI=" +
								factoryURI[i]);
					}
				}
				else {
					// A registered factory is pinged every pass; on failure it is removed and
					// nulled so the next pass looks it up again.
					regComplete = pingFactory(i);
					if (!regComplete) {
						log.info("Error pinging AEFSession factory.  Factory URI=" +
						factoryURI[i]);
						try {
							this.server.removeFactory(factory[i]);
							this.factory[i]=null;
						}
						catch (RemoteException re)
						{
							log.error("Exception removing factory. " + re);
						}
					}
				}
			}
			
			//If all factories are registered no need to ping the remote factories.
			if (regComplete && !this.hasRemoteFactory) {
				break;
			}
		
			try {
				// The interval is in milliseconds; a negative value makes sleep throw
				// IllegalArgumentException and ends the thread.
				Thread.sleep(this.interval);
			} catch (InterruptedException e) {
				log.error("Factory registration interrupted. ");
				break;
			}
		}
	}	

	/**
	 * Method called to register the Factory object at the given index.
	 * 
	 * If it is unable to get the factory object from the Registry. Exceptions 
	 * will be caught and the routine will return false.
	 * 
	 * @param i index of the factory to register
	 * @return boolean indicating success or failure registering the factory
	 */
	protected boolean registerFactory(int i) {
		boolean registered = false;
		AEFSessionFactory newFactory = null;
		String uri = factoryURI[i];
		AEFSessionFactory factoryRef = null; // proxy wrapping the remote factory

		// Null and "none" report success without filling the slot, so these indexes are retried,
		// harmlessly, on every pass.
		if (uri == null) {
			return true;
		}
		if (uri.equalsIgnoreCase("none")) {
			return true;
		}
		if (uri.equalsIgnoreCase("local")) {
			try {
				newFactory = AEFBase.getInstance().getAEFSessionFactory();
				// With no server or no local factory the slot stays null and false is returned, so
				// the thread keeps retrying.
				if ((this.server != null) && (newFactory != null)) {
					this.server.addFactory(newFactory);
					this.factory[i] = newFactory;
					registered = true;
					if (log.isDebugEnabled()) {
					   log.debug("Registered local factory ");
					}
				}
			} catch (AEFException ae) {
				log.error("Registration failed for local factory.  AEFException=" + ae.getErrorCode());
			} catch (RemoteException re) {
				log.error("Registration failed for local server. RemoteException=" + re.toString());
			}
		}
		else {
			try {
				 newFactory = (AEFSessionFactory) Naming.lookup(uri);
				 // Remote factories are registered through the reconnecting proxy, so pings and
				 // calls on the slot go through AEFSessionFactoryRef.
				 factoryRef = (AEFSessionFactory) AEFSessionFactoryRef.newInstance(newFactory, uri, this.server);
				if (this.server != null) {
					this.server.addFactory(factoryRef);
					this.factory[i] = factoryRef;
					registered = true;
					if (log.isDebugEnabled()) {
					   log.debug("Registered remote session factory = " + uri);
					}
				}
			} catch (RemoteException re) {
				log.error("Registration failed for remote factory. RemoteException=" + re.toString());
			} catch (MalformedURLException me) {
				log.error("Registration failed for remote factory. MalformedURLException=" + me.toString());
			} catch (NotBoundException ne) {
				log.error("Registration failed for remote factory. NotBoundException=" + ne.toString());
			}
		}

		return registered;
	}
	
	/**
	 * Method called by the registration thread to ping a registered factory
	 * using getFactoryInfo().
	 * 
	 * Returns false if no factory is registered at the index or the call fails.
	 * 
	 * @param i index of the factory to ping
	 * @return boolean indicating success or failure pinging the factory
	 */
	protected boolean pingFactory(int i) {

		boolean pinged = false;

		try {
			if (this.factory[i] != null){
				 // getFactoryInfo serves only as a liveness check; its result is discarded.
				 factory[i].getFactoryInfo();
				 pinged = true;
			     if (log.isTraceEnabled()) {
				   log.trace("Pinged factory = " + factoryURI[i]);
			     }
		    }
		  } catch (RemoteException re) {
	   		log.error("Ping failed for factory = " + factoryURI[i] + " RemoteException=" + re.toString());
		  }
		  return pinged;
	}
}
