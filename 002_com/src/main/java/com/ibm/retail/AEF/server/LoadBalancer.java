package com.ibm.retail.AEF.server;

import com.ibm.retail.AEF.factory.AEFSessionFactoryInfo;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;

/**
 * This interface must be implemented in order to supply an alternate (load-balancing)
 * scheme for obtaining available sessions.
 * <p>As <em>AEFSessionFactory</em> objects are registered and unregistered (i.e. added/removed)
 * from the <em>SessionServer</em>, the <em>LoadBalancer</em> implementation is
 * notified via the <em>factoryAdded</em>, <em>factoryRemoved</em> and <em>factoryUpdated</em> methods.
 * <p>The <em>LoadBalancer</em> instance needs a reference to the <em>SessionServer</em> before it is used.
 * This reference is provided via the <em>setSessionServer()</em> method.
 *
 * @see DefaultLoadBalancerImpl
 */
public interface LoadBalancer
{
	/**
	 * This method notifies the LoadBalancer that an <em>AEFSessionFactory</em> is now
	 * available for use.
	 * @param factoryInfo  The factory just added
	 */
	void factoryAdded( AEFSessionFactoryInfo factoryInfo );

	/**
	 * This method notifies the LoadBalancer that an <em>AEFSessionFactory</em>
	 * <em>factoryInfo</em> is now unavailable for use.
	 * @param factoryInfo  The factory just removed
	 */
	void factoryRemoved( AEFSessionFactoryInfo factoryInfo );

	/**
	 * This method notifies the LoadBalancer that an <em>AEFSessionFactory</em>
	 * <em>factoryInfo</em> is now available with different characteristics.
	 * @param factoryInfo  The factory just updated
	 */
	void factoryUpdated( AEFSessionFactoryInfo factoryInfo );

	/**
	 * Return an available <em>Session</em>.
	 * @see DefaultLoadBalancerImpl
	 * @param parms  Session parameters to use for the requested session
	 */
	AEFSession getAvailableSession( SessionParameters parms )
			throws com.ibm.retail.si.util.AEFException;

	/**
	 * @return the SessionServer used to obtain factories and sessions
	 */
	SessionServer getSessionServer()
			throws java.rmi.RemoteException;

	/**
	 * Sets the SessionServer used to obtain factories and sessions.
	 * @param server  The SessionServer
	 */
	void setSessionServer( SessionServer server )
			throws java.rmi.RemoteException;
}
