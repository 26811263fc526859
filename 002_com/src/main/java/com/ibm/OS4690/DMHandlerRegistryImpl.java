package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/*
 * Device Manager Handler Registry
 *
 * Stores and retrieves the Device Manager proxy registered for each device type.
 * The proxies must be checked for validity when read from the registry.
 */
public class DMHandlerRegistryImpl implements
    DMRemoteInterface, DMHandlerRegistry, DMProxyRegistry, DMConstants, DMDeathRegistry.Listener {

    /**
     * This is the object actually exported, and the UnicastRemoteObject constructor exports it.
     * Remote callers reach only these four methods, and each forwards to the synchronized
     * registry.
     */
    static class _RemoteInterface extends UnicastRemoteObject implements DMHandlerRegistry, DMProxyRegistry {
        private DMHandlerRegistryImpl impl;
        public _RemoteInterface(DMHandlerRegistryImpl impl_) throws RemoteException {
            super();
            impl = impl_;
        }
        
        public boolean register(DMProxy proxy, int i) {
            return impl.register(proxy,i);
        }
        public GetProxyResult getProxy(DMRequest request) {
            return impl.getProxy(request);
        }
        public int getProxyState(GetProxyResult gpr) {
            return impl.getProxyState(gpr);
        }
        public DMProxy getDefaultProxy() {
            return impl.getDefaultProxy();
        }
    }

    private DMRegistryJVM dmReg;
    /**
     * Indexed by device type minus one, so valid types are 1 to DM_MAX_DEVICE_ID.
     */
    private DMProxy[] proxies = new DMProxy[DM_MAX_DEVICE_ID];
    /**
     * Neither deregister nor handleDMDeath clears this array, so it keeps the last proxy for a
     * type after that proxy is removed.
     */
    private DMProxy[] seenProxies = new DMProxy[DM_MAX_DEVICE_ID];
    /**
     * Indexed by proxy id minus one.
     */
    private boolean[] dmRegistering = new boolean[4];
    private boolean regComplete = false;
    private Remote remoteInterface;

    public DMHandlerRegistryImpl(DMRegistryJVM dmReg) throws RemoteException {
        this.dmReg = dmReg;
        DMDeathRegistry.singleton().addListener(this);
    }

    /*
     * Given a device id or its default device type, return the proxy.
     * The proxy must be re-checked for validity.
     *
     * If the request names a destination proxy id, that proxy is used; otherwise
     * the proxy registered for the device type, or the primary proxy.
     */
    public synchronized GetProxyResult getProxy(DMRequest req) {
        int dev = req.getDevice();
        int id = req.getDestinationID(-1); //get proxy destination proxy ID
        DMProxy dmp;
        
        // Basic-handler requests with no explicit destination go to the primary proxy. If that
        // lookup throws, id stays -1 and the per-device-type lookup is used.
        if ((id == -1) && (dev == DM_HANDLER_BASIC)) {
        	//map to device handler
        	try {
        		id = dmReg.getPrimaryProxy().getID();
        	} catch (RemoteException remoteX) {
		     DMObjectRegistry.handleRemoteException(remoteX);

        	}
        }
        if (id > -1)
            dmp = dmReg.getProxy(id);
        else {
            // Here dev must be between 1 and proxies.length. Otherwise the array access throws.
            dmp = proxies[dev - 1];
            if (dmp == null) { // getting a device we haven't seen...send to primary
                if (seenProxies[dev - 1] != null) { //if we have seen it before, send to secondary
                    // The type had a proxy that has since been cleared. The result carries that
                    // proxy's id and the secondary policy, with no proxy object.
                    return new GetProxyResult(dmReg.getProxyID(seenProxies[dev - 1]), DMDevicePolicy.getSecondaryNonTSS());
                } else {
                    dmp = dmReg.getPrimaryProxy();
		}
            }
            
        }
        if (dmp == null) { //we have sent it somewhere that isn't there
            return new GetProxyResult(id, DMDevicePolicy.getSecondaryNonTSS());
        } else if (!isAlive(dmp)) {
            dmReg.getProxyID(dmp);
            return new GetProxyResult(dmReg.getProxyID(dmp), DMDevicePolicy.getSecondaryNonTSS());
        } else {
          try {
            return new GetProxyResult(dmp, dmp.getID(), DMDevicePolicy.getDevicePolicy(dmp));
          } catch (RemoteException r) {
            // A failing getID is treated like a dead proxy, the same as a failed checkAlive.
            DMDeathRegistry.singleton().dmDied(dmp);
            return new GetProxyResult(dmReg.getProxyID(dmp), DMDevicePolicy.getSecondaryNonTSS());
          }
        }

    }

    public synchronized int getProxyState(GetProxyResult gpr) {
    	return dmReg.getProxyState(gpr);
    }
    
    public DMProxy getDefaultProxy() {
        return dmReg.getPrimaryProxy();
    }
    
    /*
     * Register a proxy for a device type. A device type can be re-registered
     * only if its current proxy is not alive or is the same proxy. If a second
     * proxy registers for a device, ignore it.
     */
    
    public synchronized boolean register(DMProxy proxy, int devType) {
        DMProxy currProxy;
        if (devType < 1 || devType > proxies.length) {
            return false;
        }
        currProxy = proxies[devType - 1];
        // Replacement is allowed when the slot is empty, the holder is dead, or the same proxy
        // registers again. The proxy must also be between setRegistering and
        // setRegistrationComplete.
        if (currProxy == null || !isAlive(currProxy) || currProxy == proxy) {
            if (isRegistering(proxy)) {
                proxies[devType - 1] = proxy;
                seenProxies[devType - 1] = proxy; //add to list of proxies that have seen this device
                return true;
            }
        }
        return false;
    }
    
    public synchronized void deregister(DMProxy proxy) {
        // clear this proxy's registering flag
        try {
            int id = proxy.getID();
            dmRegistering[id -1] = false;
        } catch (RemoteException rx) {
            DMDeathRegistry.singleton().dmDied(proxy);
        }
        

        //wholesale unregister all devices belonging to this proxy
        for (int i = 0; i < proxies.length; i++) {
            // Matches with DMProxyLocal.equals, whereas handleDMDeath compares by identity.
            if (DMProxyLocal.equals(proxies[i],proxy)) {
                proxies[i] = null;
            }
        }
    }
    
    public boolean isRegistering(DMProxy proxy) {
        try {
            int id = proxy.getID();

            return dmRegistering[id -1];
        } catch (RemoteException remoteX) {
            DMDeathRegistry.singleton().dmDied(proxy);
            return false;
        }
    }
    
    public synchronized void setRegistering(DMProxy proxy) {
        try {
            int id = proxy.getID();
            dmRegistering[id -1] = true;
        } catch (RemoteException remoteX) {
            DMDeathRegistry.singleton().dmDied(proxy);
        }
    }
    
    public synchronized void setRegistrationComplete(DMProxy proxy) {
        try {
            int id = proxy.getID();
            dmRegistering[id -1] = false;
        } catch( RemoteException remoteX) {
            DMDeathRegistry.singleton().dmDied(proxy);
        }
    }
    
    /*
     * Handle the case where the DM died or disconnected from the
     * Java runtime.
     */
    public synchronized void handleDMDeath(DMProxy proxy) {
        /*
         * Clear all the devices owned by that DM.
         */
        for (int i = 0; i < proxies.length; i++) {
            if (proxies[i] == proxy) {
                proxies[i] = null;
            }
        }
    }
    
    private boolean isAlive(DMProxy proxy) {
        try {
            // Any RemoteException is reported to DMDeathRegistry before false is returned.
            proxy.checkAlive();
            return true;
		} catch (RemoteException r) {
            DMDeathRegistry.singleton().dmDied(proxy);
            return false;
        }
    }

    public Remote getRemoteInterface() throws RemoteException {
        // Created on the first call, then the same object is returned.
        if (remoteInterface == null) {
            remoteInterface = new _RemoteInterface(this);
        }
        return remoteInterface;
    }
}
