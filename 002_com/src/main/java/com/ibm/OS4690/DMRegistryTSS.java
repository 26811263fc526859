/*
 * Keeps device-manager proxies keyed by terminal ID and also acts as its own proxy registry for
 * request routing. singleton creates the registry once, together with a request queue, a router
 * and a "TSSJATT:" fetcher; the fetcher starts when a proxy completes registration. register and
 * deregister maintain the live map, while a second map remembers every ID ever registered so
 * getProxyState can report disabled terminals.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;
import java.util.Hashtable;

public class DMRegistryTSS implements DMRegistry, DMProxyRegistry {
    static private DMRegistryTSS singleton;
    public static synchronized DMRegistryTSS singleton() {
	if (singleton == null) {
	    singleton = new DMRegistryTSS();
	    
	    // The queue is created before the router reads DMRequestQueue.getPending().
	    new DMRequestQueue(2);
	    
	    DMRequestRouter router = new DMRequestRouter(singleton, DMRequestQueue.getPending());
	    DMRequestFactory factory = new DMRequestFactory();
	    JAttachReqFetcher fetcher = new JAttachReqFetcher("TSSJATT:", router, factory);
	    singleton.setFetcher(fetcher);
	}
	return singleton;
    }
    
    private Hashtable termId2Proxy = new Hashtable();
	/* note that dead proxies still count as registered */
    private Hashtable termId2Seen = new Hashtable();

    private JAttachReqFetcher requestFetcher;

    public void DMRegistryTSS() {
    }
    /**
     * The proxy in the result is null when no live proxy is registered for the request's terminal
     * ID.
     */
    public DMProxyRegistry.GetProxyResult getProxy(DMRequest dmReq) {
	Integer id = new Integer(dmReq.getTerminalID());
	return new DMProxyRegistry.GetProxyResult((DMProxy)termId2Proxy.get(id), dmReq.getTerminalID(), DMDevicePolicy.getTSS());
    }

    /* Returns 2 if ready, 3 if disabled, 1 otherwise. */
    public int getProxyState(DMProxyRegistry.GetProxyResult getProxyResult) {
	// Unlike the JVM registry, this makes no liveness check: a registered proxy counts as ready.
	if (getProxyResult.getProxy() != null) {
	    return 2;
	} else if (termId2Seen.containsKey(new Integer(getProxyResult.getProxyID()))) {
	    return 3;
	} else {
	    return 1;
	}
    }

    public DMProxy getDefaultProxy() {
	return null;
    }

    public void register(DMProxy dmproxy) {
	Integer id = null;
	try {
	    id = new Integer(dmproxy.getID());
	} catch (RemoteException e) {
	    DMObjectRegistry.handleRemoteException(e);
	}
	// A second register for the same terminal ID fails until the first one is deregistered.
	if (termId2Proxy.containsKey(id)) {
	    throw new RuntimeException("Duplicate terminal registration: " + id);
	} else {
	    termId2Proxy.put(id, dmproxy);
	    termId2Seen.put(id, Boolean.TRUE);
	}
    }
    
    public void deregister(DMProxy dmproxy) {
	try {
	    Integer id = new Integer(dmproxy.getID());
	    // Only the live entry is removed; termId2Seen keeps the ID, so later state queries return
	    // 3.
	    termId2Proxy.remove(id);
	} catch (RemoteException e) {
	    DMObjectRegistry.handleRemoteException(e);
	}
    }
    
    public void deviceRegistrationComplete(DMProxy dmproxy) {
	// The fetcher is started on each completed registration, before the birth notice and before
	// the proxy is told its own ID.
	requestFetcher.startFetching();
	DMBirthRegistry.singleton().dmBirth(dmproxy);
	try {
	    dmproxy.registrationComplete(dmproxy.getID());
	} catch (RemoteException e) {
	    DMObjectRegistry.handleRemoteException(e);
	}
    }

    public DMProxyRegistry getProxyRegistry() {
	return this;
    }

    private void setFetcher(JAttachReqFetcher fetcher) {
	this.requestFetcher = fetcher;
    }


}
