package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The DMProxyRegistry interface provides methods to access the
 * DMProxy objects used to dispatch requests.
 */
public abstract interface DMProxyRegistry extends Remote
{
    /**
     * Get the proxy that should be used to forward a request to one or more device
     * managers.
     * @param req the request to be forwarded to one or more device managers
     * @return the result describing the proxy that should be used
     */
    public GetProxyResult getProxy(DMRequest req) throws RemoteException;

    public int getProxyState(GetProxyResult result) throws RemoteException;

    public DMProxy getDefaultProxy() throws RemoteException;

    /**
     * <code>GetProxyResult</code> holds the proxy chosen for a client
     * request, its ID and the appropriate {@link DMDevicePolicy} instance.
     */
    public static class GetProxyResult
    {
	// the device policy prepared according to the 
	// request made in a getProxy call
	private DMDevicePolicy devicePolicy;

	// the proxy chosen by the proxy registry
	// and its ID
	private int proxyID;
	/**
	 * This is null when the result was built with the ID-only constructor.
	 */
	private DMProxy proxy;


	/**
	 * Creates a new proxy request result containing
	 * the specified proxy and device policy for 
	 * an outstanding DMRequest.
	 * 
	 * @param proxy             the DMProxy forwarding requests
	 * for the target device(s)
	 * @param proxyID the ID of the proxy
	 * @param devicePolicy the DMRequest policy specific to the target
	 * device(s).
	 */
	public GetProxyResult(DMProxy proxy, int proxyID,
		    DMDevicePolicy devicePolicy)
	{
	    this.proxy = proxy;
	    this.proxyID = proxyID;
	    this.devicePolicy = devicePolicy;
	}

	/**
	 * Creates a new GetProxyResult specifying a proxy by its ID.
	 */
	public GetProxyResult(int proxyID, DMDevicePolicy devicePolicy)
	{
	    // Results built this way carry only an ID. getProxy returns null for them, so callers have
	    // to use getProxyID.
	    this(null, proxyID, devicePolicy);
	}

	/**
	 * Gets the proxy for this request result.
	 *
	 * @return the proxy to forward the request
	 * to the target.
	 *
	 * @see DMProxy
	 */
	public DMProxy getProxy()
	{
	    // This may be null; see the ID-only constructor.
	    return proxy;
	}

	/**
	 * Gets the ID of the target proxy
	 * this request will be dispatched to.
	 */
	public int getProxyID()
	{
	    // This is set by both constructors, so it is available even when getProxy is null.
	    return proxyID;
	}

	/**
	 * Gets the
	 * {@link DMDevicePolicy DMDevicePolicy}
	 * object of this request result.
	 *
	 * @return the DMDevicePolicy implementation specific to 
	 * this request result
	 * 
	 * @see DMDevicePolicy
	 */
	public DMDevicePolicy getDevicePolicy()
	{
	    // This is returned as given to the constructor and may be null.
	    return devicePolicy;
	}
    }
}
