package com.ibm.retail.AEF.server;

import com.ibm.retail.AEF.factory.AEFSessionFactory;
import com.ibm.retail.AEF.factory.AEFSessionFactoryInfo;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.util.LoggerControl;

import java.util.List;

/**
 * Defines requirements for objects which manage the number and availability of AEFSessions.
 * Provides methods for retrieving, creating, and destroying sessions, and for registering
 * session factories.
 */
public interface SessionServer extends java.rmi.Remote {

	/**
	 * The name to register the session server implementation with on the
	 * RMI registry. <em>%nodename%</em> is resolved to the nodename of the JVM.
	 */
	public final static String NAME = "AEF_SESSION_SERVER%nodename%";
	/**
	 * Marker value with no javadoc; its use is not defined by this interface.
	 */
	public final static String LOCAL_SESSION = "LOCAL_SESSION";

	/** Initializing SessionServer state constant */
	public final static String INITIALIZING = "Initializing";
	/** Active SessionServer state constant */
	public final static String ACTIVE       = "Active";

	/**
	 * Returns an available session.
	 * @see #getAvailableSession( int )
	 * @see #getAvailableSession( SessionParameters )
	 */
	AEFSession getAvailableSession()
		throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException;

	/**
	 * Attempts to return an available session.
	 * @param terminalNumber  The terminal number.
	 *
	 * @see #getAvailableSession()
	 * @see #getAvailableSession( SessionParameters )
	 */
	AEFSession getAvailableSession( int terminalNumber )
		throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException;

	/**
	 * Attempts to find an available session from the <em>AEFSessionFactorys</em>
	 * registered with this <em>SessionServer</em>.
	 * @param parms  The session parameters
	 *
	 * @see #getAvailableSession()
	 * @see #getAvailableSession( int )
	 */
	AEFSession getAvailableSession( SessionParameters parms )
		throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException;

	/**
	 * Returns the session with the specified name.
	 * @param sessionName  The name of the session to retrieve
	 * @return The retrieved session
	 */
	AEFSession getSession( String sessionName )
		throws java.rmi.RemoteException,
			com.ibm.retail.si.util.AEFException;

	/**
	 * Returns the session with the specified name.
	 * @param sessionName  The name of the session to get (create)
	 * @param waitPeriod The length of time to wait for the session	
	 */
	AEFSession getSession( String sessionName, int waitPeriod )
		throws java.rmi.RemoteException,	com.ibm.retail.si.util.AEFException;

	/**
	 * Returns a session of the specified name from the registered factories.
	 * @param sessionName The session to be returned.
	 * @param parms The parameters used for the session.
	 * @return the requested session
	 */
	AEFSession getSession( String sessionName, SessionParameters parms )
		throws java.rmi.RemoteException,	com.ibm.retail.si.util.AEFException;

	/**
	 * Release a previously acquired <em>Session</em> object.
	 * @param session  The session to be released
	 */
	void releaseSession( AEFSession session )
		throws java.rmi.RemoteException,
			com.ibm.retail.si.util.AEFException;

	/**
	 * Destroy a session with a specified name.
	 * @param sessionName  The name of the session
	 */
	void destroySession( String sessionName )
		throws java.rmi.RemoteException,
			com.ibm.retail.si.util.AEFException;

	/**
	 * Return true if the specified session exists, false otherwise.
	 * @param sessionName  The name of the session to search for
	 */
	boolean sessionExists( String sessionName )
		throws java.rmi.RemoteException;

	/**
	 * Add a Session factory with this SessionServer.
	 * @param factory  The factory to add
     * @return boolean whether or not the server saved the factory.
	 */
	boolean addFactory( AEFSessionFactory factory )
		throws java.rmi.RemoteException;

	/**
	 * @param factoryID  The factory ID
	 * @return  String The factory's state info
	 */
	String addFactoryBeaconInfo( String factoryID )
		throws java.rmi.RemoteException;

	/**
	 * Remove a Session factory from this SessionServer.
	 * @param factory  The factory to remove
	 */
	void removeFactory( AEFSessionFactory factory )
		throws java.rmi.RemoteException;

	/**
	 * Update an existing factory with this server.
	 * @param factory  The factory to update
	 */
	void updateFactory( AEFSessionFactory factory )
		throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException;

    /**
     * @return a <b>List of String</b> that represents the Factory ID's
     */
    public List getFactoryIDs() 
        throws java.rmi.RemoteException; 

	/**
	 * Get the number of registered <em>SessionFactory</em> objects.
	 */
	int getNumberOfFactories()
		throws java.rmi.RemoteException;

	/**
	 * @param factoryInfo
	 * @param narrative - the various problems that may have occurred along the way
	 * @return a factory that best matches the info
	 */
	AEFSessionFactory getFactoryFromInfo( AEFSessionFactoryInfo factoryInfo, StringBuffer narrative )
		throws java.rmi.RemoteException;

	/**
	 * @return a session from the factory.  If unable to get session, returns null.
	 * @param factory
	 * @param sessionName
	 * @param parms
	 */
	AEFSession getSessionFromFactory( AEFSessionFactory factory, String sessionName, SessionParameters parms )
		throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException;

    /**
	 * Get the Nth factory from the list. Allows caller to iterate over factories.
	 * @param factoryNumber  The position of the factory in the registered list to return (0 to N-1)
	 */
	AEFSessionFactory getFactory( int factoryNumber )
		throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException;


	/**
	 * @return the logging control of the server
	 */
	LoggerControl  getLoggerControl()
		throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException;

	/**
	 * @return the ID of the session server
	 */
	String getID()
		throws java.rmi.RemoteException;

	/**
	 * @return The state of the server as observed from the outside
	 */
	String getState()
		throws java.rmi.RemoteException;

	/**
	 * @return a reference to the SessionServer for use in external registries
	 */
	SessionServer getSelfReference()
		throws java.rmi.RemoteException;

}
