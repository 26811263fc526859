package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;

/**
 * A DMProxy implementation which forwards all method calls locally to
 * its DeviceManager.
 */
public class DMProxyLocal implements DMProxy, DMRemoteInterface
{
    // exported RMI object delegating every call to the enclosing local proxy
    static class _RemoteInterface extends UnicastRemoteObject
	    implements DMProxy
    {
	/**
	 * Every remote call is forwarded to this object, so remote and local callers see the same
	 * state.
	 */
	private DMProxyLocal outer;

	public _RemoteInterface(DMProxyLocal outer) throws
		java.rmi.RemoteException
	{
	    this.outer = outer;
	}

	public boolean isPrimary()
	{
	    return outer.isPrimary();
	}

	public boolean isTSS()
	{
	    return outer.isTSS();
	}

	public int getID()
	{
	    return outer.getID();
	}

	public void handleRequest(DMRequest request)
	{
	    outer.handleRequest(request);
	}

	public void checkAlive()
	{
	    outer.checkAlive();
	}

	public void registrationComplete(int deviceID)
	{
	    outer.registrationComplete(deviceID);
	}
    }     

    // device manager responsible for handling requests to this proxy
    private DeviceManager devMgr;
    // ID of this proxy
    private int id;
    // true for a TSS proxy
    private boolean tss;
    // true for a primary proxy
    private boolean primary;

    private Remote remoteInterface;

    /**
     * The constructor exports nothing. The remote object is created only by getRemoteInterface.
     */
    public DMProxyLocal(DeviceManager devMgr, int id, boolean isTSS, boolean isPrimary)
	    throws java.rmi.RemoteException
    {
	this.devMgr = devMgr;
	this.id = id;
	this.tss = isTSS;
	this.primary = isPrimary;
    }

    public boolean isTSS()
    {
	return tss;
    }

    public boolean isPrimary()
    {
	return primary;
    }

    public int getID()
    {
	return id;
    }

    public void checkAlive()
    {
	// local proxies are always alive
    }

    // DMProxy interface method
    public void handleRequest(DMRequest request)
    {
	// This does not reach the device manager directly. It hands the request to the shared thread
	// pool along with this proxy. processRequest is what calls the device manager.
	DMThreadPool.singleton().dispatchRequest(this, request);
    }

    public void processRequest(DMRequest request)
    {
	devMgr.handleRequest(request);
    }

    protected DeviceManager getDeviceManager()
    {
	return devMgr;
    }

    public void registrationComplete(int deviceID)
    {
	devMgr.handleRegistrationComplete(deviceID);
    }

    /**
     * null equals only null. Two distinct non-null proxies count as equal when their toString
     * values are equal.
     */
    public static boolean equals(DMProxy o1, DMProxy o2) {
	if (o1 == o2)
	    return true;
	else if (o1 == null || o2 == null)
	    return false;
	else 
	    return o1.toString().equals(o2.toString());
    }

    public Remote getRemoteInterface() throws java.rmi.RemoteException
    {
	// Constructing the UnicastRemoteObject exports it. Later calls return that same object instead
	// of exporting another.
	if (remoteInterface == null) {
	    // the _RemoteInterface object is created lazily, the first time
	    // this method is called
	    remoteInterface = new _RemoteInterface(this);
	}
	return remoteInterface;
    }
}
