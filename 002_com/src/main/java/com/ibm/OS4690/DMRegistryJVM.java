/*
 * Keeps the table of per-JVM device-manager proxies, indexed by a 1-based ID, and hands out one
 * registry per process. When called with the primary proxy, singleton builds the real registry,
 * its handler registry and a "JATTACH:" request fetcher; otherwise it looks up the registered
 * remote instance. Proxies move through register, deviceRegistrationComplete and deregister, and
 * death reports from DMDeathRegistry clear their slots through handleDMDeath. The fetcher is
 * created up front but starts only when the primary proxy completes registration. A nested
 * _RemoteInterface exports the same operations to callers in other JVMs.
 */
package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class DMRegistryJVM implements DMRemoteInterface, DMRegistry, DMDeathRegistry.Listener {
    
    static private DMRegistry singleton;
    static private DMRegistry remoteSingleton;
    public static synchronized DMRegistry singleton(DMProxy dmproxy) {
	DMRegistry u;
	boolean isPrimary = false;
	try {
	    // If isPrimary fails and handleRemoteException returns, isPrimary stays false and the
	    // caller gets the looked-up remote registry.
	    isPrimary = dmproxy.isPrimary();
	} catch (RemoteException e) {
	    DMObjectRegistry.handleRemoteException(e);
	}
	if (isPrimary) {
	    if (singleton == null) {
		try {
		    singleton = new DMRegistryJVM();
		    
		    // The router gets the handler registry as its proxy source and the pending request
		    // queue, so requests fetched later are resolved against registered proxies.
		    DMRequestRouter router = new DMRequestRouter(((DMRegistryJVM)singleton).getProxyRegistry(), DMRequestQueue.getPending());
		    DMRequestFactory factory = new DMRequestFactory();
		    JAttachReqFetcher fetcher = new JAttachReqFetcher("JATTACH:", router, factory);
		    ((DMRegistryJVM)singleton).setFetcher(fetcher);
		    /* Start the fetcher in deviceRegistrationComplete(...)
		       when the primary JVM registers */
		} catch (RemoteException e) {
		    DMObjectRegistry.handleRemoteException(e);
		}
	    }
	    u = singleton;
	} else {
	    if (remoteSingleton == null) {
		// Non-primary callers share one looked-up reference, cached after the first lookup.
		remoteSingleton = (DMRegistry)DMObjectRegistry.lookup("DMRegistryJVM");
	    }
	    u = remoteSingleton;
	}
	return u;
    }
    
    static class _RemoteInterface extends UnicastRemoteObject implements DMRegistry {
	private DMRegistryJVM jvm;

	public _RemoteInterface(DMRegistryJVM jvm_param) throws RemoteException {
	    jvm = jvm_param;
	}
	public DMProxyRegistry getProxyRegistry() throws RemoteException {
	    // Returns the exported remote form of the handler registry rather than the local object,
	    // so a remote caller receives a reference instead of a copy.
	    return (DMProxyRegistry) ((DMRemoteInterface)jvm.getProxyRegistry()).getRemoteInterface();
	}
	public void register(DMProxy dmproxy) {
	    jvm.register(dmproxy);
	}
	public void deregister(DMProxy dmproxy) {
	    jvm.deregister(dmproxy);
	}
	public void deviceRegistrationComplete(DMProxy dmproxy) {
	    jvm.deviceRegistrationComplete(dmproxy);
	}
    }

    /**
     * Slot id-1 holds the proxy currently registered under that ID, so only IDs 1 to 4 fit;
     * deregister and death clear the slot.
     */
    private DMProxy[] proxies = new DMProxy[4];
    /**
     * Keeps the last proxy registered for each ID even after it is cleared from proxies, which
     * lets getProxyState and getProxyID tell "never seen" apart from "gone".
     */
    private DMProxy[] seenProxies = new DMProxy[4];
    private DMProxy primaryProxy;
    
    private DMHandlerRegistryImpl handlerRegistry;
    
    private JAttachReqFetcher requestFetcher;
    private Remote remoteInterface;
    
    public DMRegistryJVM() throws RemoteException {
	super();
	// Non-primary callers of singleton look up the registry under this name.
	DMObjectRegistry.register("DMRegistryJVM", this);
	handlerRegistry = new DMHandlerRegistryImpl(this);
	// Makes this registry a listener, so handleDMDeath runs when any proxy is reported dead.
	DMDeathRegistry.singleton().addListener(this);
    }

    public synchronized void register(DMProxy dmproxy) {
	int id;
	boolean isPrimary;
	try {
	    id = dmproxy.getID();
	    isPrimary = dmproxy.isPrimary();
	} catch (RemoteException e) {
	    e.printStackTrace();
	    return;
	}
	// An ID can be registered again only if the earlier proxy fails checkAlive; isAlive also
	// reports that death.
	DMProxy oldDMP = proxies[id - 1];
	if (oldDMP != null && isAlive(oldDMP)) {
	    throw new RuntimeException("Attempt made to register two JVM's with same ID");
	} else {
	    /* There has never been a JVM with this ID, or
	       it has died and restarted. */
	    proxies[id - 1] = dmproxy;
	    seenProxies[id - 1] = dmproxy;
	    if (isPrimary) primaryProxy = dmproxy;
	    // The handler registry tracks this proxy as registering until deviceRegistrationComplete
	    // marks it complete.
	    handlerRegistry.setRegistering(dmproxy);
	    DMDeathPoller.singleton().addProxy(dmproxy);
	}
    }
    
    public synchronized void deregister(DMProxy dmproxy) {
	try {
	    int id = dmproxy.getID();
	    // Only the live slot is cleared; seenProxies keeps the proxy, so the ID still counts as
	    // seen.
	    proxies[id - 1] = null;
	} catch (RemoteException e) {
	    e.printStackTrace();
	}
	handlerRegistry.deregister(dmproxy);
    }
    
    public void deviceRegistrationComplete(DMProxy dmproxy) {
	int id;
	try {
	    id = dmproxy.getID();
	} catch (RemoteException e) {
	    // A proxy that cannot report its ID is treated as dead, and nothing else is done.
	    DMDeathRegistry.singleton().dmDied(dmproxy);
	    return;
	}
	handlerRegistry.setRegistrationComplete(dmproxy);
	DMBirthRegistry.singleton().dmBirth(dmproxy);
	synchronized (this) {
	    // Every registered proxy, including the one just completed, is told the new ID; a proxy
	    // that fails the call is reported dead and the loop goes on.
	    for (int i = 0; i < proxies.length; i++) {
		if (proxies[i] != null) {		
		    try {
			proxies[i].registrationComplete(id);
		    } catch (RemoteException e) {
			DMDeathRegistry.singleton().dmDied(proxies[i]);
		    }
		}
	    }
	}
	/* Start fetching only when primary JVM registers. */
	if (DMProxyLocal.equals(dmproxy, getPrimaryProxy())) {
	    startFetcher();
	}
    }

    public DMProxyRegistry getProxyRegistry() throws RemoteException {
	return handlerRegistry;
    }
    
    public DMProxy getProxy(int id) {
	return proxies[id - 1];
    }
    
    public DMProxy getPrimaryProxy() {
	return primaryProxy;
    }

    public synchronized int getProxyID(DMProxy proxy) {
	for (int i = 0; i < seenProxies.length; i++) {
	    if (DMProxyLocal.equals(proxy, seenProxies[i])) {
		// IDs are 1-based, so a match in slot 2 returns 3; -1 means the proxy was never
		// registered.
		return i + 1;
	    }
	}
	return -1;
    }

    /* Also checks whether the DM is still alive; a DM that fails the check
       is reported dead. Returns 2 if ready, 3 if disabled, 1 otherwise. */
    public synchronized int getProxyState(DMProxyRegistry.GetProxyResult getProxyResult) {
	try {
	    if (getProxyResult.getProxy() != null) {
		getProxyResult.getProxy().checkAlive();
		return 2;
	    }
	} catch (RemoteException e) {
	    DMDeathRegistry.singleton().dmDied(getProxyResult.getProxy());
	}
	// Reached when there is no proxy or its check failed. Example: if ID 2 was seen and its slot
	// still holds a proxy the handler registry marks as registering, the result is 1; if the slot
	// is empty, it is 3.
	if (seenProxies[getProxyResult.getProxyID() - 1] != null) {
	    DMProxy proxy = getProxy(getProxyResult.getProxyID());
	    if (proxy != null && handlerRegistry.isRegistering(proxy)) {
		return 1;
	    } else {
		return 3;
	    }
	} else {
	    return 1;
	}
	
    }

    public synchronized void handleDMDeath(DMProxy dmProxy) {
	for (int i = 0; i < proxies.length; i++) {
	    // Compares by reference, so only the exact proxy object reported dead is removed;
	    // seenProxies is left as is.
	    if (proxies[i] == dmProxy) {
		proxies[i] = null;
	    }
	}
    }
    
    private void startFetcher() {
	requestFetcher.startFetching();
    }
    
    private void setFetcher(JAttachReqFetcher fetcher) {
	this.requestFetcher = fetcher;
    }
    
    /**
     * Return whether this DMProxy is still alive to the best of our knowledge, and
     * report on its death if it appears to be non-responsive.
     *
     */
    private boolean isAlive(DMProxy originalDMProxy) {
	boolean isAlive;
	try {
	    originalDMProxy.checkAlive();
	    isAlive = true;
	} catch (RemoteException e) {
	    DMDeathRegistry.singleton().dmDied(originalDMProxy);
	    isAlive = false;
	}
	return isAlive;
    }

    public Remote getRemoteInterface() throws RemoteException {
	// Created on first use and then reused for every later call.
	if (remoteInterface == null) {
	    remoteInterface = new _RemoteInterface(this);
	}
	return remoteInterface;
    }
}
