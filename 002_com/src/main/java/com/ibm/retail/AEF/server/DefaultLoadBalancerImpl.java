package com.ibm.retail.AEF.server;

import com.ibm.retail.AEF.factory.AEFSessionFactory;
import com.ibm.retail.AEF.factory.AEFSessionFactoryInfo;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Round-robin load balancer.
 * <p>
 * This holds a list of AEFSessionFactoryInfo's in an ArrayList and uses an embedded SessionServer reference
 * to obtain the session factories and their sessions.
 */

public class DefaultLoadBalancerImpl implements LoadBalancer
{
	static String copyright()
	{
		return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
	}

	static Class loadBalancerClass;
	/**
	 * The class object is resolved once and cached in loadBalancerClass; a failed lookup surfaces
	 * as NoClassDefFoundError during class initialization.
	 */
	private static Log          log       = LogFactory.getLog( loadBalancerClass == null ? (loadBalancerClass = classForName( "com.ibm.retail.AEF.server.DefaultLoadBalancerImpl" ) ) : loadBalancerClass );
	private static Log          perfTrace = LogFactory.getLog( "AEF.PerfTrace" );

	protected ArrayList         factoryInfoList;
	// URIs of the registered factories, kept parallel to factoryInfoList; the URI is used to locate a factory's index.
	protected ArrayList         URIList;
	/**
	 * Index of the next factory to hand out. It may equal or exceed the list size after removals;
	 * getNextFactoryInfo wraps it to zero before use.
	 */
	protected int               factorySelector;
	protected SessionServer     server;


	public DefaultLoadBalancerImpl()
	{
		if( log.isDebugEnabled() )
			log.debug( "DefaultLoadBalancerImpl created to provide session server load balancing" );
		factoryInfoList = new ArrayList();
		URIList = new ArrayList();
		factorySelector = 0;
	}

	/**
	 * Appends to both lists under the factoryInfoList lock so an index in one always refers to the
	 * same factory in the other.
	 */
	public void factoryAdded( AEFSessionFactoryInfo factoryInfo )
	{
		synchronized( factoryInfoList )
		{
			factoryInfoList.add( factoryInfo );
			URIList.add( factoryInfo.getURI() );
			if( log.isInfoEnabled() )
			{
				log.info( "Factory info added to load balancer.  Factory URI=" + factoryInfo.getURI() + "; Factory ID = " + factoryInfo.getID() + "; Total factories=" + factoryInfoList.size() );
			}
		}
	}

	/**
	 * The URI must already be registered: indexOf returns -1 for an unknown URI and remove(-1)
	 * throws IndexOutOfBoundsException. With duplicate URIs only the first entry is removed.
	 */
	public void factoryRemoved( AEFSessionFactoryInfo factoryInfo )
	{
		synchronized( factoryInfoList )
		{
			String URI = factoryInfo.getURI();
			int removeIdx = URIList.indexOf( URI );
			factoryInfoList.remove( removeIdx );
			URIList.remove( removeIdx );

			// the factorySelector index needs to be adjusted if a removal occurs prior
			if( removeIdx < factorySelector )
				factorySelector--;

			if( log.isInfoEnabled() )
			{
				log.info( "Factory info removed from load balancer.  Factory URI=" + URI + "; Factory ID = " + factoryInfo.getID() + "; Total factories=" + factoryInfoList.size() );
			}
		}
	}

	/**
	 * Replaces the entry in place, keeping its position in the rotation; the URI list is unchanged
	 * because the URI is the lookup key. An unregistered URI gives index -1 and set throws.
	 */
	public void factoryUpdated( AEFSessionFactoryInfo factoryInfo )
	{
		synchronized( factoryInfoList )
		{
			int updateIdx = URIList.indexOf( factoryInfo.getURI() );
			factoryInfoList.set( updateIdx, factoryInfo );
			if( log.isInfoEnabled() )
			{
				log.info( "Factory info updated.  Factory URI=" + factoryInfo.getURI() + "; Factory ID = " + factoryInfo.getID() + "; Total factories=" + factoryInfoList.size() );
			}
		}
	}

	/**
	 * Walks the factories round-robin until one yields a session. Returns null only if every
	 * attempt ends in a swallowed exception path; an empty registry throws -209, and -322 from a
	 * factory is rethrown at once.
	 */
	public AEFSession getAvailableSession( SessionParameters parms )
			throws AEFException
	{
		AEFSession session = null;
		AEFSessionFactory factory = null;
		HashSet infosTried = new HashSet();
		AEFSessionFactoryInfo info = null;
		boolean keepTrying = true;
		StringBuffer narrative = new StringBuffer();

		// try to find an available session...
		// use a failsafe max number of tries
		int failSafeCounter = 0;
		while( keepTrying )
		{
			// Bounds the loop at 25 passes, counting passes that skip already-tried factories.
			if( ++failSafeCounter > 25 )
			{
				try
				{
					throw new AEFException( -180, 0, "LoadBalancer for SessionServer ID=" + server.getID() + " unable to locate factory with available sessions.\n" + new String(narrative) );
				}
				catch( RemoteException re )
				{
					throw new AEFException( -180, 0, "LoadBalancer unable to locate factory with available sessions.\n" + new String(narrative) );
				}
			}

			info = getNextFactoryInfo();
			if( info == null )
			{
				if( log.isDebugEnabled() )
					log.debug( "Server requested any available session but no factories are registered with load balancer" );
				throw new AEFException( -209, 0, "No factories available." );
			}

			// Seeing a tried factory again means the rotation has come back around; the ID
			// comparison below decides whether every currently registered factory has been tried.
			if( infosTried.contains( info ) )
			{
				if( log.isInfoEnabled() )
					log.debug( "ThreadID " + Thread.currentThread().getName() + " has already checked this Factory Info " + info.getURI() );

				// Compare the list of factories that have been tried against the list of known factories.
				// If the list of tried factories is the same as the set of known factories, there's no reason to
				// iterate through the factories; i.e. all factories have been checked.
				HashSet knownFactories = new HashSet( 8 );
				HashSet triedFactories = new HashSet( 8 );

				// create the set of factories that have been checked
				Iterator it = infosTried.iterator();
				while( it.hasNext() )
				{
					AEFSessionFactoryInfo nextInfo = (AEFSessionFactoryInfo) it.next();
					triedFactories.add( nextInfo.getID() );
				}

				// create the set of known factories
				synchronized( factoryInfoList )
				{
					it = factoryInfoList.iterator();
					while( it.hasNext() )
					{
						AEFSessionFactoryInfo nextInfo = (AEFSessionFactoryInfo) it.next();
						knownFactories.add( nextInfo.getID() );
					}
				}

				// check that the factories checked are equivalent to the known factories
				if( triedFactories.containsAll( knownFactories ) )
				{
					if (log.isInfoEnabled())
						log.debug( "ThreadID " + Thread.currentThread().getName() + " is unable to locate a factory with available sessions ");
					// done trying ... at least one full pass has occurred and nothing found
					try
					{
						throw new AEFException( -180, 0, "LoadBalancer for SessionServer ID=" + server.getID() + " unable to locate factory with available sessions.\n" + new String(narrative) );
					}
					catch( RemoteException re )
					{
						throw new AEFException( -180, 0, "LoadBalancer unable to locate factory with available sessions.\n" + new String(narrative) );
					}
				}
			}

			// Each info object is asked at most once per call; a factory that failed earlier in
			// this call is not retried.
			if( ! infosTried.contains( info ) )
			{
				infosTried.add( info );
				try
				{
					factory = server.getFactoryFromInfo( info, narrative );
					// NOTE:  if we ever have a provision for multiple sessions in a factory we will have to deal
					// with multiple session parms.. for now we are using one session parms for all our needs.
					if( factory != null )
					{
						try
						{
							// The same parms object, carrying this call's narrative buffer, is
							// shared across every factory tried, so earlier failures stay visible
							// in the narrative.
							parms.put( "narrative.StringBuffer", narrative );
							// no session name is passed; any available session from the factory is requested
							session = server.getSessionFromFactory( factory, null, parms );
						}
						catch( AEFException ae1 )
						{
							// -322 ends the whole search instead of moving to the next factory.
							if( ae1.getErrorCode() == -322 )
								throw ae1;
							if( log.isDebugEnabled() )
								log.debug( "ThreadID " + Thread.currentThread().getName() + ".  Factory ID=" + info.getID() + " could not provide an available session.  Exception =" + ae1.getMessage() + ", " + ae1.toString() );
						}
						catch( RemoteException re1 )
						{
							if( log.isDebugEnabled() )
								log.debug( "ThreadID " + Thread.currentThread().getName() + ".  Factory ID=" + info.getID() + " could not provide an available session.   Exception =" + re1.getMessage() + ", " + re1.toString() );
						}
						if( session != null )
						{
							keepTrying = false;
							if( log.isDebugEnabled() )
								try
								{
									log.debug( "Found an available session, session ID = " + session.getTerminalNumber() );
								}
								catch( RemoteException re1 )
								{
								}
						}
					}
				}
				catch( RemoteException re )
				{
				}
			}
		}
		return session;
	}

	/**
	 * Synchronized on this and on factoryInfoList, so it is mutually exclusive with
	 * factoryAdded/Removed/Updated.
	 */
	protected synchronized AEFSessionFactoryInfo getNextFactoryInfo()
	{
		AEFSessionFactoryInfo retVal = null;
		synchronized( factoryInfoList )
		{
			if( factorySelector >= factoryInfoList.size() )
			{
				// wrap around to the first factory
				factorySelector = 0;
			}
			if( factoryInfoList.size() > 0 )
			{
				retVal = (AEFSessionFactoryInfo) factoryInfoList.get( factorySelector );
				if( log.isDebugEnabled() )
					log.debug( "Next factory found, selector = " + factorySelector + ", URI = " + retVal.getURI() + ", ID = " + retVal.getID() );
				factorySelector++;
			}
		}

		return retVal;
	}

	public SessionServer getSessionServer()
			throws java.rmi.RemoteException
	{
		return server;
	}

	public void setSessionServer( SessionServer server )
			throws java.rmi.RemoteException
	{
		this.server = server;
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
