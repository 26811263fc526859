package com.ibm.retail.AEF.server;

import com.ibm.retail.AEF.Version;
import com.ibm.retail.AEF.factory.AEFSessionFactory;
import com.ibm.retail.AEF.factory.AEFSessionFactoryInfo;
import com.ibm.retail.AEF.factory.AEFSessionFactoryRef;
import com.ibm.retail.AEF.factory.AEFSessionFactoryRegister;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.AEF.util.LoggerControl;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Concreate implementation of the SessionServer interface.
 * Provides access to factories of type AEFSessionFactory.
 * 
 * @see com.ibm.retail.AEF.factory.AEFSessionFactoryRegister
 */

public class SessionServerImpl 
    extends AEFRemoteObject
    implements SessionServer
{
    static Class sessionServerImplClass;

    /**
     * The static initialisers resolve this class by name once and cache it in
     * sessionServerImplClass. The log and both timeouts reuse that cached value, so the
     * initialiser order here matters.
     */
    private static Log log = LogFactory.getLog(sessionServerImplClass == null
            ? (sessionServerImplClass = classForName("com.ibm.retail.AEF.server.SessionServerImpl"))
            : sessionServerImplClass);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    /**
     * The socket timeouts are read per class name at class-load time and passed to the
     * AEFRemoteObject constructor.
     */
    public static int SOCKET_READ_TIMEOUT = AEFRemoteObject.getClientSocketReadTimeout(
        (sessionServerImplClass == null
                ? (sessionServerImplClass = classForName("com.ibm.retail.AEF.server.SessionServerImpl"))
                : sessionServerImplClass).getName());

    public static int SOCKET_CONNECT_TIMEOUT = AEFRemoteObject.getClientSocketConnectTimeout(
        (sessionServerImplClass == null
                ? (sessionServerImplClass = classForName("com.ibm.retail.AEF.server.SessionServerImpl"))
                : sessionServerImplClass).getName());
    
    /** 
     * configuration bundle, read once during construction.
     */    
    protected AEFBundle configBundle;

    /**
     * Holds the load balancer installed for the server.
     */    
    protected LoadBalancer loadBalancer;
    
    /**
     * Holds the ID of the server.
     */    
    protected String serverID;
    
    /**     
     * Holds the RMI URL of this server.
     */    
    protected String serverURL;

    /**     
     * Holds a list of all factory locations to lookup.
     */    
    protected Vector factoryLocations;
    
    /**     
     * Holds the poll interval to lookup the list of factories.
     */    
    protected int pollInterval;
    
    /**     
     * Holds the default length of time to block when getting a session
     */    
    protected int readyWait;

    //  Maintain a sequence number for processing request. Used
    //  to create unique keys to pass to the performance tracer.
    protected Integer sequenceNum = new Integer(0);
    
    /**
     * Links one factory URI to its descriptive info and, once resolved, its remote reference. The
     * factory field may be null when the entry was created from beacon data only. In that case it
     * is resolved lazily by getFactoryFromInfo.
     */
    public class FactoryEntry
    {
        public AEFSessionFactoryInfo info;
        public String URI;
        public AEFSessionFactory factory;
    }
    
    /**
     * Keyed by factory URI, with one entry per URI. This map is the source of truth for how many
     * factories exist.
     */
    protected HashMap URIToFactoryEntryMap = new HashMap();
    /**
     * Keyed by factory reference. It only contains entries whose factory has been resolved or
     * registered directly. Guard both maps with factoryLock.
     */
    protected HashMap factoryToFactoryEntryMap = new HashMap();   
    protected Object  factoryLock;
    
    protected String state;
    
    protected com.ibm.retail.AEF.mgmt.SessionServer serverMBean = null;
    
    /**
     * Constructor for SessionServerImpl.
     * 
     * @param serverID ID of this server
     * @exception java.rmi.RemoteException problem with RMI
     * @exception com.ibm.retail.AEF.util.AEFException problem with server
     */
    public SessionServerImpl(String serverID)
        throws RemoteException, AEFException
    {
        // The first argument is passed as 0 and the client socket timeouts read at class load are
        // handed to the remote object.
        super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
        this.serverID = serverID;
        state = "serverInitializing";
        
        // The MBean is created first so that the "serverInitializing" notification goes out before
        // any factory work starts. If creation fails, serverMBean stays null and every later
        // notification is skipped.
        if(AEFBase.isManagementEnabled () == true)
        {
            createMBean ();
        }           
        
        if (log.isDebugEnabled() ) 
        {
            log.debug("SessionServer constructed. ID="+serverID);
            log.debug("Load balancer constructor invoked");
        }

        // The LoadBalancer must exist before getConfig() and initializeFactories() run. The
        // register that initializeFactories() starts calls back into addFactory and
        // addFactoryBeaconInfo, and both of those notify the load balancer.
        loadBalancer = (LoadBalancer)FactoryImpl.createObject("LoadBalancer");
        loadBalancer.setSessionServer(this);
        // The load balancer doubles as the lock for both factory maps. Any code that touches
        // URIToFactoryEntryMap or factoryToFactoryEntryMap must synchronize on this same object.
        // The assignment must stay after loadBalancer is created, because synchronizing on null
        // throws.
        factoryLock = loadBalancer;
        
        // The configuration must be read before initializeFactories(), which copies
        // factoryLocations and passes pollInterval on. If the config bundle is missing,
        // factoryLocations stays null.
        getConfig();
        initializeFactories();
        
        // The state becomes "serverActive" only after factory registration has been started. That
        // registration may still be finding factories in the background.
        state = "serverActive";
        if (serverMBean != null)
        {
            serverMBean.sendNotification("RtlInformationNotification",
                        "AEF SessionServer State Change notification",
                         state);
        }
    }

    /**
     * Returns an available session from one of the registered factories.
     * 
     * Blocks until a session is available, an error occurs, or the default timeout occurs.
     *
     * <p> A timeout value of -1 means the request will block indefinitely until a 
     * session is available or an AEFException is thrown.  If the request times out,
     * return null.  
     * <p> If the request is interrupted due to an AEF exception, this method
     * will take the exception and rethrow it.
     * 
     * @return an unused session from the pool of available sessions
     * @exception java.rmi.RemoteException problem with RMI
     * @exception com.ibm.retail.AEF.util.AEFException AEF problem
     */
    public AEFSession getAvailableSession()
        throws RemoteException, AEFException
    {
        return (getAvailableSession(readyWait));
    } 

    /**
     * Returns an available session from one of the registered factories.
     * 
     * Blocks until a session is available, an error occurs, or the timeout occurs.
     *
     * <p> A timeout value of -1 means the request will block indefinitely until a 
     * session is available or an AEFException is thrown.  If the request times out,
     * return null.  
     * <p> If the request is interrupted due to an AEF exception, this method
     * will take the exception and rethrow it.
     * 
     * @param timeout  the timeout value.
     * @return an unused session from the pool of available sessions
     * @exception java.rmi.RemoteException problem with RMI
     * @exception com.ibm.retail.AEF.util.AEFException AEF problem
     */
    public AEFSession getAvailableSession(int timeout)
        throws RemoteException, AEFException
    {
        SessionParameters parms = new SessionParameters(); 
        parms.setTimeout(timeout);
        return getAvailableSession(parms);
    }

    /**
     * Returns an available session from one of the registered factories.
     * 
     * Blocks until a session is available, an error occurs, or the timeout occurs.
     *
     * <p> If the operation times out, return null.  
     * <p> If the request is interrupted due to an AEF exception, this method
     * will take the exception and rethrow it.
     * 
     * @param parms  the session request parameters.
     * @return an unused session from the pool of available sessions
     * @exception java.rmi.RemoteException problem with RMI
     * @exception com.ibm.retail.AEF.util.AEFException AEF problem
     */
    public AEFSession getAvailableSession(SessionParameters parms)
        throws RemoteException, AEFException
    {
        //  Check to see if performance trace is active.
        //  If so, add this request to performance trace
        //  take a time stamp at the start. 
        String reqNum = null;
        if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        {
            reqNum = getNextRequestNumber();
            perfTrace.startTimer(AEFPerfTrace.COARSE, reqNum, 
                                 "getAvailableSession",
                                 "+Enter SessionServerImpl.getAvailableSession().");    
        }
        
        AEFSession session = null;
        try
        {
            if(log.isDebugEnabled())
            {
                log.debug("Processing client request for any available session."
                    + " parms="+parms.toString());
            }
            
            if (loadBalancer == null)
            {
                log.error("Can not get sessions since no load balancer is installed.");
                throw new AEFException(-180, 0, "No load balancer installed.");
            }

            //Check to see if there are currently any factories
            //  registered with the session server.
            int numFactories = 0;
            
            // Only the count is read under the lock. Factories may register or be removed before
            // the load balancer is asked.
            synchronized(factoryLock)
            {
                numFactories = URIToFactoryEntryMap.size();
            }
            // When no factories are registered, the call fails at once with error -209 instead of
            // waiting for the timeout.
            if (numFactories == 0)
            {
                log.warn("Server requested any available session but "
                    + "no factories are registered with the session server.");
                throw new AEFException(-209);     
            }       
       
            // The load balancer decides which factory to use and how long to block. A null result
            // means the request timed out or no session was found. In that case null is returned
            // to the caller instead of an exception being thrown.
            session = loadBalancer.getAvailableSession(parms);
            
            if(session != null)
            {   
                // parms is dereferenced earlier, in the debug log, so this null check only matters
                // when debug logging is off.
                String clientID = null;
                if (parms != null)
                    clientID = parms.getClientID();
               
                StringBuffer msgBuf = new StringBuffer();
                msgBuf.append("Available session returned to client");
                if (clientID != null)
                {
                    msgBuf.append("(");
                    msgBuf.append(clientID);
                    msgBuf.append(").");
                }
                msgBuf.append(" Terminal=");
                msgBuf.append(session.getTerminalNumber());
                String logMsg = new String(msgBuf);
    
                if (log.isInfoEnabled())
                {
                    log.info(logMsg);
                }
                  
                try
                {
                    // The session trace is written only when a client ID was supplied. A
                    // RemoteException from the remote session during tracing is dropped, so the
                    // session is still returned.
                    if (clientID != null && session.isSessionTraceEnabled(1))
                    {
                        session.sessionTrace(1, logMsg);
                    }
                }
                catch(RemoteException re) {}
            }
            else
            {
                log.warn("Request for available session failed.");
                
                if (serverMBean != null)
                {
                    serverMBean.sendNotification("RtlWarningNotification",
                                "AEF No Session Available notification");       
                }
            }
        }
        catch (AEFException ae)
        {
            // Inside this try block, session is set only by the load balancer call. It is non-null
            // here only if an AEFException came after that call returned.
            if (session != null && session.isSessionTraceEnabled(1))
            {
                StringBuffer sb = new StringBuffer(200);
                sb.append("SessionServerImpl.getAvailableSession() " + "parms = ").append(parms.toString()).append("\n");
                session.sessionTrace(1, sb.toString());
                sb = new StringBuffer(1000);
                sb.append("SessionServerImpl.getAvailableSession() " + "returning AEFException : ").append(ae).append("\n").append(AEFUtilities.getStack(ae));
                session.sessionTrace(1, sb.toString());
                // Automatic dumping is controlled by the session's own auto-dump setting here.
                // getSession and releaseSession use trace level 0 for the same decision.
                if (session.isAutoDumpSessionTrace())
                {
                    session.dumpSessionTrace();
                }
            }
            throw ae;       
        }
        finally
        {
            //  Terminate the timer and add this entry to the perf trace table.
            if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            { 
                perfTrace.endTimer(AEFPerfTrace.COARSE, reqNum, 
                                   "getAvailableSession", 
                                   "-Exit SessionServerImpl.getAvailableSession().");    
            }
        }

        return session;
    } 
    
    /**
     * Returns a reference to a specific session using the 
     * terminal number specified.
     * 
     * Blocks until a session is available, an error occurs, or the timeout occurs.
     *
     * <p> A timeout value of -1 means the request will block indefinitely until a 
     * session is available or an AEFException is thrown.  If the request times out,
     * return null.  
     * <p> If the request is interrupted due to an AEF exception, this method
     * will take the exception and rethrow it.
     * 
     * @param terminalNumber terminal number of the session
     * @return an unused session from the pool of available sessions
     * @exception java.rmi.RemoteException problem with RMI
     * @exception com.ibm.retail.AEF.util.AEFException AEF problem
     */
    public AEFSession getSession(String terminalNumber)
        throws RemoteException, AEFException
    {
        return (getSession(terminalNumber, readyWait));
    } 

    /**
     * Returns a reference to a specific session using the 
     * terminal number specified.
     * 
     * Blocks until a session is available, an error occurs, or the timeout occurs.
     *
     * <p> A timeout value of -1 means the request will block indefinitely until a 
     * session is available or an AEFException is thrown.  If the request times out,
     * return null.  
     * <p> If the request is interrupted due to an AEF exception, this method
     * will take the exception and rethrow it.
     * 
     * @param terminalNumber terminal number of the session
     * @param timeout  the timeout value.
     * @return an unused session from the pool of available sessions
     * @exception java.rmi.RemoteException problem with RMI
     * @exception com.ibm.retail.AEF.util.AEFException AEF problem
     */
    public AEFSession getSession(String terminalNumber, int timeout)
        throws RemoteException, AEFException
    {
        SessionParameters parms = new SessionParameters(); 
        parms.setTimeout(timeout);
        return getSession(terminalNumber, parms);
    }

    /**
     * Returns a reference to a specific session using the 
     * terminal number specified.
     * 
     * Blocks until a session is available, an error occurs, or the timeout occurs.
     *
     * <p> A timeout value of -1 means the request will block indefinitely until a 
     * session is available or an AEFException is thrown.  If the request times out,
     * return null.  
     * <p> If the request is interrupted due to an AEF exception, this method
     * will take the exception and rethrow it.
     * 
     * @param terminalNumber terminal number of the session
     * @param parms  the session request parameters.
     * @return an unused session from the pool of available sessions
     * @exception java.rmi.RemoteException problem with RMI
     * @exception com.ibm.retail.AEF.util.AEFException AEF problem
     */
    public AEFSession getSession(String terminalNumber, SessionParameters parms)
        throws RemoteException, AEFException
    {
        //  Check to see if performance trace is active.
        //  If so, add this request to performance trace
        //  take a time stamp at the start. 
        String reqNum = null;
        if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        {
            reqNum = getNextRequestNumber();
            perfTrace.startTimer(AEFPerfTrace.COARSE,reqNum,"getSession",
                    "+Enter SessionServerImpl.getSession().");    
        }
        AEFSession session = null;

        if(log.isDebugEnabled())
            {
                StringBuffer sb = new StringBuffer(200);
                sb.append("Processing client request for session=").append(terminalNumber).append(" parms=").append(parms.toString());
                log.debug(sb);
            }
        try
        {
            AEFSessionFactory factory = null;
            AEFSessionFactoryInfo info = null;
            
            boolean found = false;
            
            //  Find the registered factory that manages the
            //  terminal number specified.
            synchronized(factoryLock)
            {
                // The first entry whose info accepts the terminal number wins. If more than one
                // factory claims a number, the choice depends on HashMap order.
                // duplicatedTerminalNumbers prevents such overlaps only for beacon-added
                // factories.
                Iterator entryIterator = URIToFactoryEntryMap.values().iterator();
                FactoryEntry entry = null;
                while((found == false) && (entryIterator.hasNext()))
                {
                    entry = (FactoryEntry)entryIterator.next();
                    
                    if(log.isDebugEnabled())
                    {
                        StringBuffer sb = new StringBuffer(200);
                        sb.append("Checking to see if factory with ID=").append(entry.info.getID()).append(", URI= ").append(entry.info.getURI()).append(" can handle terminal number ").append(terminalNumber);
                        log.debug(sb);
                    }
                    
                    if (entry.info.isValidTerminalNumber(terminalNumber))
                    {
                        if(log.isDebugEnabled())
                            {
                                StringBuffer sb = new StringBuffer(200);
                                sb.append("Found the right factory with ID=").append(entry.info.getID()).append(", URI= ").append(entry.info.getURI()).append(" for terminal number ").append(terminalNumber);
                                log.debug(sb);
                            }
                        
                        info = entry.info;
                        factory = entry.factory;
                        found = true;
                    }
                }
            }
            
            //  If a factory responsible for this terminal number was not found,
            //  throw an exception.
            
            if(found == false)
            {
                // Error -1296 is used for three cases: no factory claims the terminal, the factory
                // cannot be reached, and the factory returns no session.
                AEFException tmpException = new AEFException( -1296,
                                                          0,
                                                          "Unable to locate the " +
                                                          "factory for terminal number "+
                                                          terminalNumber +".");
                log.error(new AEFMessage(
                              terminalNumber,
                              "Terminal Number "+ terminalNumber +" is not valid."
                              ), tmpException);
                throw tmpException;        
            }
            
            //  Check for null factory reference condition and attempt
            //  to create factory reference.
            
            if(factory == null)
            {
                factory = getFactoryFromInfo(info, null);
                
                if(factory == null)
                {
                    String tmpString =  new StringBuffer()
                        .append("Unable to connect to factory for terminal number. " )
                        .append( "Terminal=[" )
                        .append( terminalNumber ) 
                        .append( "]" ) 
                        .toString();
                    
                    AEFException tmpException = 
                        new AEFException( -1296, 
                                          0,
                                          tmpString );
                    
                    log.error( new AEFMessage( 
                                   terminalNumber,
                                   tmpString ), tmpException );
                    
                    throw tmpException;
                }
            }
            
            //  Try to obtain a session from the factory.
            session = getSessionFromFactory(factory, terminalNumber, parms);
            
            if(session != null)
            {
                String clientID = null;
                if (parms != null)
                clientID = parms.getClientID();
                
                StringBuffer msgBuf = new StringBuffer();
                msgBuf.append("Session returned to client");
                if (clientID != null)
                {
                    msgBuf.append("(");
                    msgBuf.append(clientID);
                    msgBuf.append(").");
                }
                msgBuf.append(" Terminal=");
                msgBuf.append(session.getTerminalNumber());
                String logMsg = new String(msgBuf);
                
                if (log.isInfoEnabled())
                {
                    log.info(logMsg);
                }
                
                try
                {
                    if (clientID != null && session.isSessionTraceEnabled(1))
                    {
                        session.sessionTrace(1, logMsg);
                    }
                }
                catch(RemoteException re) {}
            }        
            else
            {
                String tmpString =  new StringBuffer()
                    .append("Unable to retrieve session from factory. " )
                        .append( "Terminal=[" )
                        .append( terminalNumber ) 
                        .append( "]" ) 
                        .toString();
                
                AEFException tmpException = 
                    new AEFException( -1296, 
                                      0,
                                      tmpString );
                
                log.error( new AEFMessage( 
                               terminalNumber,
                               tmpString ), tmpException );
                
                throw tmpException;
            }       // if else      
        }
        catch (AEFException ae)
        {
            // session is non-null here only if the AEFException came after getSessionFromFactory
            // returned, that is, from the tracing code.
            if (session != null && session.isSessionTraceEnabled(1))
            {
                session.sessionTrace(1,
                        new StringBuffer()
                        .append("SessionServerImpl.getSession() ")
                        .append("parms = ")
                        .append(parms.toString())
                        .append("\n")
                        .append(AEFUtilities.getStack(ae))
                        .toString()
                        );
                
                session.sessionTrace(1,
                        new StringBuffer()
                        .append("SessionServerImpl.getSession() ")
                        .append("returning AEFException : ")
                        .append(ae).append("\n")
                        .append(AEFUtilities.getStack(ae))
                        .toString()
                        );
                
                // Trace level 0 decides whether the whole session trace is dumped.
                if (session.isSessionTraceEnabled (0))
                {
                    session.dumpSessionTrace ();
                }
            }
            throw ae;
        }
        finally         
        {
            // Terminate the timer and add this entry to the perf trace table.
            if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            { 
                perfTrace.endTimer(AEFPerfTrace.COARSE,reqNum,"getSession",
                        "-Exit SessionServerImpl.getSession().");    
            }
        }
        return session;         
    } 
    
    /**
     * Releases the session so that it can be re-used.
     *
     * @param session session to release
     * @exception java.rmi.RemoteException problem with RMI
     * @exception AEFException problem with session
     */
    public void releaseSession(AEFSession session)
        throws RemoteException, AEFException
    {
        //  Check to see if performance trace is active.
        //  If so, add this request to performance trace
        //  take a time stamp at the start. 
        String reqNum = null;
        if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        {
            reqNum = getNextRequestNumber();
            perfTrace.startTimer(AEFPerfTrace.COARSE, reqNum, "releaseSession",
                                 "+Enter SessionServerImpl.releaseSession("+
                                 (session != null ? session.getTerminalNumber() : null)+
                                 ").");    
        }
        
        try
        {
            if(log.isDebugEnabled())
            {
                StringBuffer sb = new StringBuffer(200);
                sb.append("Processing client request to release session.  Terminal=[").append(session != null ? session.getTerminalNumber() : null).append("]");
                log.debug(sb);
            }
            // Releasing null only logs a warning, and no exception reaches the caller.
            if (session != null)
            {
                // The release is delegated to the session itself. The server does not track which
                // sessions are handed out.
                session.release();
            }
            else
            {
                log.warn("Release session failed. Terminal number is null");       
            }
        }
        catch (AEFException ae)
        {
            if (session.isSessionTraceEnabled(1))
            {
                StringBuffer sb = new StringBuffer(200);
                sb.append("SessionServerImpl.releaseSession(").append(session.getTerminalNumber()).append(") ").append("returning AEFException : ").append(ae).append("\n").append(AEFUtilities.getStack(ae));
                session.sessionTrace(1,sb.toString());
                if (session.isSessionTraceEnabled(0))
                {
                    session.dumpSessionTrace ();
                }
            }
            throw ae;        
        }
        finally
        {
            //  Terminate the timer and add this entry to the perf trace table.
            if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            { 
                perfTrace.endTimer(AEFPerfTrace.COARSE, reqNum, "releaseSession",
                                   "-Exit SessionServerImpl.releaseSession("+
                                   (session != null ? session.getTerminalNumber() : null)+").");    
            }
        }
    }
    
    public void destroySession( String terminalNumber)
        throws RemoteException, AEFException
    {
        /*
         * Check to see if performance trace is active.
         * If so, add this request to performance trace
         * take a time stamp at the start.
         */ 
        String reqNum = null;
        if( perfTrace.isEnabled( AEFPerfTrace.COARSE ) )
        {
            reqNum = getNextRequestNumber();
            perfTrace.startTimer( AEFPerfTrace.COARSE, reqNum, "destroySession",
                    new StringBuffer()
                    .append( "+Enter SessionServerImpl.destroySession(" )
                    .append( terminalNumber )
                    .append( ")." )
                    .toString() );    
        }

        try
        {
            if( log.isDebugEnabled() )
            {
                log.debug( new StringBuffer()
                        .append( "Processing client request to destroy session. " )
                        .append( " Terminal=[" )
                        .append( terminalNumber ) 
                        .append( "]" ) 
                        .toString() );
            }
            AEFSessionFactory factory = null;
            AEFSessionFactoryInfo info = null;

            boolean found = false;

            /*
             *  Get reference to one of the factories described by the set of
             *  registered factories.
             */
            synchronized(factoryLock)
            {
                Iterator entryIterator = URIToFactoryEntryMap.values().iterator();
                FactoryEntry entry = null;
                while((found == false) && (entryIterator.hasNext()))
                {
                    entry = (FactoryEntry)entryIterator.next();

                    if(log.isDebugEnabled())
                    {
                        StringBuffer sb = new StringBuffer(200);
                        sb.append("Checking to see if factory with ID=").append(entry.info.getID()).append(", URI= ").append(entry.info.getURI()).append(" can handle terminal number ").append(terminalNumber);
                        log.debug(sb);
                    }

                    if (entry.info.isValidTerminalNumber(terminalNumber))
                    {
                        if(log.isDebugEnabled())
                        {
                            StringBuffer sb = new StringBuffer(200);
                            sb.append("Found the right factory with ID=").append(entry.info.getID()).append(", URI= ").append(entry.info.getURI()).append(" for terminal number ").append(terminalNumber);
                            log.debug(sb);
                        }

                        info = entry.info;
                        factory = entry.factory;
                        found = true;
                    }
                }
            }

            /*  
             * If a factory responsible for this terminal number was not found,
             * throw an exception.
             */
            if(found == false)
            {
                AEFException tmpException = new AEFException( -1296,
                        0,
                        "Unable to locate the " +
                        "factory for terminal number "+
                        terminalNumber +".");
                log.error( new AEFMessage(
                        terminalNumber,
                        new StringBuffer()
                        .append("Invalid terminal number. ")
                        .append( "Terminal=[" )
                        .append( terminalNumber ) 
                        .append( "]" ) 
                        .toString() ), tmpException);
                throw tmpException;        
            }

            /*
             * Check for null factory reference condition and attempt
             * to create factory reference.
             */
            if(factory == null)
            {
                factory = getFactoryFromInfo(info, null);

                if(factory == null)
                {
                    String tmpString =  new StringBuffer()
                    .append("Unable to connect to factory for terminal number. " )
                    .append( "Terminal=[" )
                    .append( terminalNumber ) 
                    .append( "]" ) 
                    .toString();

                    AEFException tmpException = 
                        new AEFException( -1296, 
                                0,
                                tmpString );

                    log.error( new AEFMessage( 
                                        terminalNumber,
                                        tmpString ), tmpException );

                    throw tmpException;
                }
            }

            /*
             * Try to destroy the session from the factory.
             */
            factory.destroySession( terminalNumber );
        }
        catch (AEFException ae)
        {
            throw ae;
        }
        finally         
        {
            /*
             *  Terminate the timer and add this entry to the perf trace table.
             */
            if( perfTrace.isEnabled( AEFPerfTrace.COARSE ) )
            { 
                perfTrace.endTimer( AEFPerfTrace.COARSE, reqNum, "destroySession",
                        new StringBuffer()
                        .append( "-Exit SessionServerImpl.destroySession(" )
                        .append( terminalNumber )
                        .append( ")." )
                        .toString() );    
            }
        }
    }

    /**
     * Returns false if the session does not exist in the sesion server.
     * <p>
     * The factory responsible for the terminal number is 
     * queried for the session.  If it is not found, 
     * false is returned.  
     * <p>
     * This method is thread safe.
     * 
     * @param terminalNumber terminal number to verify
     * @return true if the session exists
     * @exception java.rmi.RemoteException problem with RMI
     */    
    public boolean sessionExists(String terminalNumber)
        throws RemoteException
    {
        if( log.isDebugEnabled() )
           {
               log.debug( new StringBuffer()
                       .append( "sessionExists requested. " )
                       .append( "Terminal=[" )
                       .append( terminalNumber ) 
                       .append( "]" ) 
                       .toString() );
           }
        boolean retVal = false;
        
        AEFSessionFactory factory = null;
        AEFSessionFactoryInfo info = null;
        
        boolean found = false;
        
            synchronized(factoryLock)
            {
                Iterator entryIterator = URIToFactoryEntryMap.values().iterator();
                FactoryEntry entry = null;
                while((found == false) && (entryIterator.hasNext()))
                {
                    entry = (FactoryEntry)entryIterator.next();
                    
                    if(log.isDebugEnabled())
                    {
                        StringBuffer sb = new StringBuffer(200);
                        sb.append("Checking to see if factory with ID=").append(entry.info.getID()).append(", URI= ").append(entry.info.getURI()).append(" can handle terminal number ").append(terminalNumber);
                        log.debug(sb);
                    }
                    
                    if (entry.info.isValidTerminalNumber(terminalNumber))
                    {
                        if(log.isDebugEnabled())
                            {
                                StringBuffer sb = new StringBuffer(200);
                                sb.append("Found the right factory with ID=").append(entry.info.getID()).append(", URI= ").append(entry.info.getURI()).append(" for terminal number ").append(terminalNumber);
                                log.debug(sb);
                            }    
                        
                        info = entry.info;
                        factory = entry.factory;
                        found = true;
                    }
                }
            }
            
        // Looking up a factory as a side effect means this query can make an RMI lookup and change
        // the maps.
        if((found == true) && (factory == null))
        {
            factory = getFactoryFromInfo(info, null);
        }
        
        if(factory != null)
        {      
            retVal = factory.sessionExists(terminalNumber);
        }
        
        return retVal;
    }
    
    /**
     * Adds a factory to the list of available factories.
     * <p>
     * This method is thread safe.
     * 
     * @param factory registered factory to add
     * @return true if the factory was added
     * @exception java.rmi.RemoteException problem with RMI
     */
    public boolean addFactory(AEFSessionFactory factory)
        throws RemoteException
    {
        boolean retVal = false;
        
        if (factory != null)
        {
            AEFSessionFactoryInfo info = null;
        
            try
            {
                info = factory.getFactoryInfo();
                
                synchronized(factoryLock)
                {                  
                    // A factory that is already known by reference is ignored and the method
                    // returns false. A new reference for an existing URI replaces the entry's
                    // factory and info but keeps the same entry object.
                    if(factoryToFactoryEntryMap.containsKey(factory) == false)
                    {
                        String URI = info.getURI();
                        FactoryEntry entry = (FactoryEntry)URIToFactoryEntryMap.get(URI);
                        if(entry == null)
                        {
                            if( log.isDebugEnabled() )
                            {
                                log.debug( new StringBuffer()
                                        .append( "Added factory reference with id=[" )
                                        .append( info.getID() )
                                        .append( "]." )
                                        .toString() );
                            }
                            
                            
                            entry = new FactoryEntry();
                            URIToFactoryEntryMap.put (URI, entry);
                            
                            // The load balancer is told only about newly created entries whose
                            // info reports isTSS(). Updates to an existing URI are not forwarded
                            // from here.
                            if(loadBalancer != null && info.isTSS())
                            {
                                loadBalancer.factoryAdded(info);
                            }              
                        }
                        else
                        {
                            if( log.isDebugEnabled() )
                            {
                                log.debug( new StringBuffer()
                                        .append( "Updated factory reference with id=[" )
                                        .append( info.getID() )
                                        .append( "]." )
                                        .toString() );
                            }
                        }
                         
                       entry.info = info;
                       entry.URI = URI;
                       entry.factory = factory;
                       // The old reference for a replaced URI stays as a key in
                       // factoryToFactoryEntryMap, still pointing to the same entry.
                       factoryToFactoryEntryMap.put(factory, entry);
                        
                        retVal = true;
                    }
                }
                
                // The notification is sent even when the factory was already known and nothing was
                // added.
                if (serverMBean != null)
                {
                    serverMBean.sendNotification ("RtlInformationNotification",
                            "AEF SessionFactory Added notification",
                            info.getID());              
                }
                
            }
            catch(RemoteException re){}
            
           if(log.isInfoEnabled() && (retVal == true))
                {
                        log.info( new StringBuffer()
                                       .append( "SessionServer added factory=[" )
                                       .append( info.getID() )
                                       .append( "]" )
                                       .toString() );
               }
        }
        else
        {
            log.warn("Add factory was called for a null factory.");
        }
               
        return retVal;
    }

   /**
    * Registers or refreshes a factory from its beacon text. Returns null on success or when
    * nothing changed. Returns a factory ID only when the new factory's terminal numbers collide
    * with an existing one.
    */
   public String addFactoryBeaconInfo(String factoryBeaconInfo)
        throws RemoteException
    {
        if (log.isDebugEnabled())
        {
            log.debug("factoryBeaconInfo = " + factoryBeaconInfo);
        }

        if (factoryBeaconInfo == null)
        {
            log.warn("Add factory was called for a null factory.");
            return null;
        }

        AEFSessionFactoryInfo info = null;

        try
        {
            synchronized(factoryLock)
            {
                String URI = null;

                // The URI is the third field of the beacon data
                try
                {
                    int firstIndex =
                        factoryBeaconInfo.indexOf("|");
                    int secondIndex =
                        factoryBeaconInfo.indexOf("|", firstIndex + 1);
                    int thirdIndex =
                        factoryBeaconInfo.indexOf("|", secondIndex + 1);

                    URI =
                        factoryBeaconInfo.substring(secondIndex + 1, thirdIndex);

                    if (log.isDebugEnabled())
                        log.debug("Beacon URI = " + URI);
                }
                catch (Exception e)
                {
                }

                // An empty or unparsed URI leaves the maps untouched and returns null.
                if (URI != null && URI.length() > 0)
                {
                    FactoryEntry entry =
                        (FactoryEntry)URIToFactoryEntryMap.get(URI);
                    if (entry == null)
                    {
                        info =
                            (AEFSessionFactoryInfo)FactoryImpl.createObject("AEFSessionFactoryInfo");
                        info.initWithBeaconData(factoryBeaconInfo);

                        // A beacon whose terminal numbers overlap any registered factory is
                        // refused. The ID of the factory that already owns a number is returned
                        // and no entry is created.
                        String factoryID = duplicatedTerminalNumbers (info);
                        if(factoryID != null)
                        {
                            return factoryID;
                        }
                        
                        entry = new FactoryEntry();
                        entry.info = info;
                        entry.URI = URI;
                        // Beacon entries start without a remote reference. The first lookup
                        // through getFactoryFromInfo performs the RMI lookup.
                        entry.factory = null;
                        URIToFactoryEntryMap.put(entry.URI, entry);

                        if (loadBalancer != null && info.isTSS())
                        {
                            loadBalancer.factoryAdded(info);
                        }
                        if (serverMBean != null)
                        {
                            serverMBean
                                .sendNotification(
                                    "RtlInformationNotification",
                                    "AEF SessionFactory Added notification",
                                    info.getID());
                        }

                        if (log.isInfoEnabled())
                            log.info("SessionServer added factory=["
                                + info.getID() + "]");
                    }
                    else
                    {
                        info = entry.info;

                        // The beacon is re-parsed only when its text differs from the stored
                        // beacon string. An identical beacon is a no-op.
                        if (!factoryBeaconInfo.equals(info.getBeaconString()))
                        {
                            // update
                            info.initWithBeaconData(factoryBeaconInfo);
                            if (loadBalancer != null && info.isTSS())
                            {
                                loadBalancer.factoryUpdated(info);
                            }
                            if (serverMBean != null)
                            {
                                serverMBean
                                    .sendNotification(
                                        "RtlDebugNotification",
                                        "AEF SessionFactory Updated notification",
                                        info.getID());
                            }

                            if (log.isInfoEnabled())
                                log.info("SessionServer updated factory=["
                                    + info.getID() + "]");
                        }
                    }
                }
            }
        }
        catch (Exception ae)
        {
            log.error("Failed to create FactoryInfo object. ", ae);
        }
        return null;
    }


    /**
     * Removes the factory from the list of factories.
     * <p>
     * This method is thread safe.
     * 
     * @param factory registered factory to remove
     * @exception java.rmi.RemoteException problem with RMI
     */    
    public void removeFactory(AEFSessionFactory factory)
        throws RemoteException
    { 
        if (factory != null)
        {
            FactoryEntry entry = null;

            synchronized(factoryLock)
            {      
                // Only factories known by reference can be removed here. An entry created from a
                // beacon and never resolved has no key in this map.
                entry = (FactoryEntry)factoryToFactoryEntryMap.get(factory);
                if(entry != null)
                {               
                    AEFSessionFactoryInfo info = entry.info;
                    // factoryID defaults to an empty string so that the notification still has a
                    // value when the entry has no info.
                    String factoryID = "";
                    if(info != null)
                    {
                        factoryID = info.getID();
                        if (loadBalancer != null && info.isTSS())
                        {
                            loadBalancer.factoryRemoved (info);
                        }
                    }
                    // The entry is removed from both maps under one lock hold, so other threads
                    // never see it in only one map.
                    URIToFactoryEntryMap.remove(entry.URI);
                    factoryToFactoryEntryMap.remove(factory);
                    
                    if(log.isInfoEnabled())
                    {
                        log.info( new StringBuffer()
                            .append( "SessionServer removed factory with ID " )
                            .append( info.getID() )
                            .toString() );         
                    }
                    
                    if(serverMBean != null)
                    {
                        serverMBean.sendNotification(
                            "RtlInformationNotification",
                            "AEF SessionFactory Removed notification",
                            factoryID);
                    }
                }
                else
                {
                    log.warn("Attempt to remove a factory reference "
                         + "for which there was no factory entry in the SessionServer factoryToFactoryEntryMap.");
                }
            }
        }
        else
        {
            log.warn("Remove factory was called for a null factory.");  
        }
    }

    /**
     * Removes the factory info from the framework.
     * 
     * @param info factory info of the entry to remove
     */    
    protected void removeFactoryInfo(AEFSessionFactoryInfo info)
    { 
        if (info != null)
        {	
            synchronized(factoryLock)
            {      
                FactoryEntry entry =   (FactoryEntry)URIToFactoryEntryMap 
                    .get(info.getURI());
                if(entry != null)
                {               
                    URIToFactoryEntryMap.remove(entry.URI);
                    // The factory may be null for beacon-only entries, so a null key is removed
                    // from the HashMap, which HashMap allows.
                    factoryToFactoryEntryMap.remove(entry.factory);
                        
                    if (loadBalancer != null && info.isTSS())
                    {
                        loadBalancer.factoryRemoved(info);
                    }
                        
                    if (serverMBean != null)
                    {
                        serverMBean.sendNotification (
                            "RtlInformationNotification", 
                            "AEF SessionFactory Removed notification",
                             info.getID());                             
                    }
                
                    if(log.isInfoEnabled())
                    {
                        log.info( new StringBuffer()
                            .append( "SessionServer removed factory with ID " )
                            .append( info.getID() )
                            .toString() );         
                    }
                }
            }
        }
        else
        {
            log.warn("Remove factory info was called with null info.");  
        }
    }
    
    /**
     * Determine if the AEFSessionFactoryInfo entry  has the same
     * terminal number entry as  any of the existing FactoryInfo entries.
     * <p> 
     * @param info factory info to check
     * @return ID of the existing factory that already defines one of the
     *                   terminal numbers, null if not duplicated
     */    
    protected String duplicatedTerminalNumbers(AEFSessionFactoryInfo info)
    { 
        String retVal = null;
        if (info != null)
        {	
            synchronized(factoryLock)
            {      
                // Called from addFactoryBeaconInfo while that method already holds factoryLock.
                // Java monitors are reentrant, so this nested lock does not deadlock.
                Collection newTermNumbers = info.getTerminalNumbers();
                Collection factoryEntryCollection = 
                                      URIToFactoryEntryMap.values();
                Iterator entries = factoryEntryCollection.iterator();
                boolean keepGoing = true;
                while(entries.hasNext() && keepGoing)
                {
                    FactoryEntry entry = (FactoryEntry)entries.next();
                    Collection knownTermNumbers = 
                        entry.info.getTerminalNumbers();
                    Iterator newTermNumbersIterator = newTermNumbers.iterator();
                    while(newTermNumbersIterator.hasNext() && keepGoing)
                    {
                        String newTermNum = 
                            (String)newTermNumbersIterator.next();
                        if(knownTermNumbers.contains(newTermNum))
                        {
                            retVal = entry.info.getID();
                            keepGoing = false;
                            StringBuffer sb = new StringBuffer(200);
                            sb.append("Duplicate terminal session number detected: ").append(newTermNum).append(" is defined for ").append(info.getID()).append(" and for ").append(entry.info.getID());
                            log.error(sb);
                        }
                    }
                }
            }
        }
        else
        {
            log.warn("duplicatedTerminalNumbers() was called with null info.");  
        }
        return (retVal);
    }

    /**
     * Updates the factory information in the internal list.
     * <p>
     * This method is lock with the list of factories.
     * @param factory factory to update
     * @exception java.rmi.RemoteException problem with RMI
     * @see com.ibm.retail.AEF.factory.AEFSessionFactoryInfo
     */
    public void updateFactory(AEFSessionFactory factory)
        throws RemoteException, AEFException
    {
        if (factory != null)
        {
            if(log.isTraceEnabled())
            {
                log.trace( new StringBuffer()
                    .append( "Updating factory=[" )
                    .append( factory.getFactoryInfo().getID() )
                    .append( "]" )
                    .toString() );
            }
            
            
            AEFSessionFactoryInfo info = null;
            
            FactoryEntry entry = null;
            
            // The entry is read under the lock, the comparison is done unlocked, and the entry is
            // fetched again under a second lock before it is written.
            synchronized(factoryLock)
            {
                entry = (FactoryEntry)factoryToFactoryEntryMap.get(factory);
                if (entry != null)
                {
                    info = entry.info;
                }
            }
            
            // The update path runs only for factories registered by reference. Unknown factories
            // are ignored.
            AEFSessionFactoryInfo newInfo = factory.getFactoryInfo();
            if((info != null) && 
               (entry != null) &&
               (!(entry.info.getBeaconString().equals(
                                               newInfo.getBeaconString()))))
            {           
                synchronized(factoryLock)
                {
                    entry = (FactoryEntry)factoryToFactoryEntryMap.get(factory);
                    if (entry != null)
                    {               
                       entry.info = newInfo;
                        
                        if (loadBalancer != null && newInfo.isTSS())
                        {
                            loadBalancer.factoryUpdated (newInfo);
                        }
                    }
                }
            }
        }
        else
        {
            log.warn("Update factory was called for a null factory");  
        }
    }

    /**
     * Number of factories currently registered with the session server.
     * <p>
     * This method is lock the internal factory list.
     * @return number of available factories
     * @exception java.rmi.RemoteException problem with RMI
     */
    public int getNumberOfFactories()
        throws RemoteException
    {
        int total = 0;
        synchronized(factoryLock)
        {
            total = URIToFactoryEntryMap.size();
        }
        
        return total;
    }

    /**
     * Returns the specified factory from the internal list.
     *
     * <p>
     * The internal list is locked while the entry is read.
     * 
     * @param index index of factory to return
     * @exception java.rmi.RemoteException problem with RMI
     */
    public AEFSessionFactory getFactory(int index)
        throws RemoteException, AEFException
    {
        AEFSessionFactory factory = null;
        
        if(log.isDebugEnabled())
        {
            log.debug("Session server attempting to retrieve factory "+
                   index);
        }
        
        AEFSessionFactoryInfo info = null;
        boolean found = false;
        
        synchronized(factoryLock)
        {
            // The index refers to HashMap iteration order, which is unspecified and can change
            // whenever factories are added or removed. An index is meaningful only against a
            // snapshot of the same map state.
            Object[] factoryEntryArray = URIToFactoryEntryMap.values().toArray();
            if(index < factoryEntryArray.length)
            {
                FactoryEntry entry = (FactoryEntry)(factoryEntryArray[index]);
                factory = entry.factory;
                info = entry.info; 
            }
        }
        
        // An unresolved entry triggers an RMI lookup here, outside the lock.
        if (factory == null)
        {
            factory = getFactoryFromInfo(info, null);
        }
        
        // The factory's self reference is returned rather than the stored wrapper.
        return factory.getSelfReference ();
    }

    /**
     * Get the LoggerControl used by the server
     * @return LoggerControl the objects used to control the server's loggers
     */    
    public LoggerControl getLoggerControl()
        throws RemoteException, AEFException     
    {
        return AEFBase.getInstance().getLoggerControl();
    }    
    
    /**
     * Get the ID of the server.
     * @return serverID
     * @exception java.rmi.RemoteException problem with RMI
     */

    public String getID()
        throws RemoteException
    { 
        return serverID;
    }

    /**
     * Creates an AEFSessionFactory reference from the supplied data.
     * <p>
     * The method is thread safe and uses the internal list of 
     * factory entries.  Potentially, another thread can build the
     * reference in parallel, but only one of the references is kept.
     * @param info information about the factory reference to create
     * @exception java.rmi.RemoteException problem with RMI
     */
    public AEFSessionFactory getFactoryFromInfo(AEFSessionFactoryInfo info, 
                                                StringBuffer narrative)
        throws RemoteException
    {
        AEFSessionFactory factory = null;
  
        String URI = null;
        FactoryEntry entry = null;
        
        synchronized(factoryLock)
        {
            entry = (FactoryEntry)URIToFactoryEntryMap.get (info.getURI());
            if (entry != null)
            { 
               factory = entry.factory;
               URI = entry.URI;
            }
        }

        if ((factory == null) && 
            (URI != null) &&
            (URI.length() > 0))
        {
            boolean referenceMade = false;
            
            try
            {
                if(log.isDebugEnabled())
                {
                    log.debug( new StringBuffer()
                        .append( "Attempting RMI lookup of factory with URI=" )
                        .append( URI )
                        .toString() );
                }
   
                // If Naming.lookup or the wrapping fails, the exception is caught below,
                // referenceMade stays false, and the factory entry is removed.
                factory = (AEFSessionFactory)Naming.lookup(URI);
                
                // Callers receive the AEFSessionFactoryRef wrapper, not the raw stub. The wrapper
                // is what gets stored in both maps.
                AEFSessionFactory factoryRef = 
                    (AEFSessionFactory)AEFSessionFactoryRef.newInstance(
                        factory,
                        URI,
                        this);
                
                synchronized(factoryLock)
                {
                    // The entry is fetched again under the lock, because it may have been removed
                    // while the lookup ran unlocked. If it is gone, the reference is not stored
                    // and the entry's info is removed.
                    entry = (FactoryEntry)URIToFactoryEntryMap.get (URI);
                    if (entry != null)
                    {

                        entry.factory = factoryRef; 
                        factoryToFactoryEntryMap.put(factoryRef, entry);
                        referenceMade = true;
                    }
                }
            }
            catch(Exception ae)
            {
                if(log.isDebugEnabled())
                {
                   log.debug("Could not create reference to remote factory"+
                             " because of exception.",ae);
                }
                
                if(narrative != null)
                {
                    narrative.append(
                        new StringBuffer()
                            .append("Attempt to create reference to remote factory with URI=")
                            .append(URI)
                            .append(" failed.  Exception=")
                            .append(ae.toString())
                            .append("\n")
                            .toString() );
                }
            }
            
            // A factory that cannot be reached is dropped from both maps and from the load
            // balancer. A later beacon or registration will add it back.
            if (referenceMade == false)
            {
                // Inhibit factory if we couldn't get the reference
                
                removeFactoryInfo (info);
            }
        }

        // A narrative line is added whenever a factory is returned, whether it came from the cache
        // or from a fresh lookup.
        if((narrative != null) && (factory != null))
        {
            narrative.append(
                new StringBuffer()
                    .append("SessionServer found reference to factory with ID=")
                    .append(info.getID())
                    .append("\n")
                    .toString() );
        }

        return factory;   
    }
    
    /**
     * Returns a session through the normal processing of the Session server.
     *  <p>
     *  Logging I/O failure exceptions as well as AEFExceptions.
     *
     * @param factory a previously validated AEFSessionFactory
     * @exception java.rmi.RemoteException problem with RMI
     * @exception AEFException unable to get requested session
     */
    public AEFSession getSessionFromFactory(AEFSessionFactory factory, 
                                            String terminalNumber,
                                            SessionParameters parms)
        throws RemoteException, AEFException
    {
        AEFSession session = null;
        
        // parms must be non-null, because the optional narrative buffer is read from it under the
        // key "narrative.StringBuffer". Failure details are appended to that buffer for the
        // caller.
        StringBuffer narrative = 
            (StringBuffer)parms.get ("narrative.StringBuffer");

        try
        {      
            // A null terminal number means any available session from this factory. Otherwise that
            // specific terminal is requested.
            if(terminalNumber == null)
            {
                 if(log.isDebugEnabled())
                 {
                     log.debug("Trying to get available session from factory="+
                            factory.getFactoryInfo().getID());
                 }
         
                 session = factory.getAvailableSession(parms);
            }
            else
            {
                 if(log.isDebugEnabled())
                 {
                     StringBuffer sb = new StringBuffer(200);
                     sb.append("Trying to get session from factory=").append(factory.getFactoryInfo().getID()).append(" Terminal=[").append(terminalNumber).append("]");
                     log.debug(sb);
                 }
         
                 session = factory.getSession(terminalNumber, parms);
            }

            return session;  
        }
        catch(RemoteException re)
        {
            String text = new StringBuffer().append("Cannot connect to factory.  Exception=")
            .append(re.getMessage())
            .append(", ")
            .append(re.toString()).toString();

            if(log.isInfoEnabled())
            {
                log.info(text);
            }
            
            if (narrative != null)
            {
                narrative.append(text).append("\n");
            }
            
            // RemoteException and AEFException are rethrown unchanged after logging. Any other
            // Throwable, including Errors, is wrapped as AEFException -177 with the original kept
            // as the cause.
            throw re;
        }
        catch(AEFException ae)
        {
            if(log.isTraceEnabled())
            {
                
                log.trace("Unable to retrieve session from factory.", 
                          (ae));
            }

            if (narrative != null)
            {
                narrative.append("Unable to retrieve session from factory.")
                    .append("  AEFException= ").append(ae.getDescription())
                    .append(", error code=").append(ae.getErrorCode())
                    .append(", extended error code=").append(ae.getErrorCodeExtended())
                    .append("\n");
            }
            throw (ae);
        }
        catch(Throwable th)
        {
            if(log.isInfoEnabled())
            {
                log.info("Unable to retrieve session from factory.", 
                         th);
            }
            
            if (narrative != null)
            {
                narrative.append("Unable to retrieve session from factory.");
                narrative.append("  Exception=").append(th.toString()).
                    append(", ").append(th.getMessage())
                    .append("\n");
            }
            
            throw new AEFException(-177, 
                                   0,
                                   "Error accessing session factory.",
                                   th);
        }
    }

    /**
     * Creates a new AEFSessionFactoryRegister to find AEFSessionFactory objects.
     */
    protected void initializeFactories()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Starting factory initialization thread.");
        }
        // factoryLocations is copied into an array so that the register works on a fixed list.
        String[] factories = new String[factoryLocations.size()];
        factoryLocations.copyInto(factories);   
        AEFSessionFactoryRegister reg = 
            new AEFSessionFactoryRegister(this, factories, pollInterval);
        // The register uses pollInterval to find the configured factories and reports back through
        // addFactory and addFactoryBeaconInfo.
        reg.register();
    } 

    protected void createMBean()
    {
        ObjectName serverOName = null;
        MBeanServer mbs = null;
        boolean serverMBeanOK = false;

        if (log.isDebugEnabled())
        {
            log.debug("Creating SessionServer MBean");    
        }

        try
        {
            mbs = MgmtAgentFactory.getGeneralAgent().getMBeanServer();

            String domain = mbs.getDefaultDomain();
            
            String env;
            // The Environment key in the object name is "virtual" on a 4690 controller and "real"
            // everywhere else.
            if (AEFUtilities.is4690Controller() == true)
            {
                env = "virtual";
            }
            else
            {
                env = "real";    
            }

            StringBuffer name = new StringBuffer(domain)
                .append(":AEFType=SessionServer,Environment=")
                .append(env)
                .append(",");
            
            // getID() is safe to call here because serverID is set before createMBean runs.
            name.append("SessionServerID=").append(getID());
            
            serverOName = new ObjectName(name.toString());
            
            ObjectNameFactory Namer = ObjectNameFactory.getInstance ();
            
            
            // The name built above is passed to ObjectNameFactory along with the type, product and
            // version, and the name it returns is the one registered.
            serverOName = Namer.createObjectName (serverOName, "SessionServer",
                            "AEF", Version.getMajorVersion(), 
                                   Version.getMinorVersion());
                                   
            serverMBean = new com.ibm.retail.AEF.mgmt.SessionServer (this);
            
            if(log.isDebugEnabled())
            {
                StringBuffer sb = new StringBuffer(100);
                sb.append("About to create SessionServer MBean with name: ");
                sb.append(serverOName);
                log.debug(sb);
            }
            
            mbs.registerMBean(serverMBean, serverOName);

            // This initial notification is sent by hand because the constructor's own state
            // notification comes only after initialisation is complete.
            serverMBean.sendNotification("RtlInformationNotification",
                    "AEF SessionServer State Change notification",
                    "serverInitializing");
            
            serverMBeanOK = true;
            
            if(log.isInfoEnabled())
            {
                StringBuffer sb = new StringBuffer (100);
                sb.append ("SessionServer MBean created with name: ");
                sb.append (serverOName);
                log.info(sb);
            }
                               
        }
        catch (MalformedObjectNameException mone)
        {
            log.error("MalformedObjectNameException encountered "
                        + "creating SessionServer MBean name: ", mone);
        }
        
        catch (MgmtException me)
        {
            log.error("ManagementException encountered "
                        + "creating SessionServer MBean name: ", me);
        }
        
        catch(InstanceAlreadyExistsException iaee)
        {
            log.error("Exception encountered "
                        + "creating SessionServer MBean name: ", iaee);
        }
        catch (MBeanRegistrationException mre)
        {
            log.error("Exception encountered "
                        + "creating SessionServer MBean name: ", mre);
            
        }
        catch (NotCompliantMBeanException ncme)
        {
            log.error("Exception encountered "
                        + "creating SessionServer MBean name: ", ncme);
            
        }     
        catch (RemoteException e) {
        }
        finally
        {
           // Any failure leaves serverMBean null, which is the only signal the rest of the class
           // checks before sending notifications.
           if (serverMBeanOK == false)
           {
                serverMBean = null; 
           }   
        }       
    }
    
    /**
     * Reads the configuration from the bundle
     */
    protected void getConfig()
    {
        String factoryID = null;
        
        if(log.isDebugEnabled())
        {
            log.debug("Reading config.properties for AEF properties");
        }

        // The bundle is loaded only once. On a second call the existing bundle is reused.
        if (configBundle == null)
        {
            try
            {
                configBundle = BundleFactory.getBundle ("config");
            }
            catch (AEFException noConfig)
            {
                log.error("Failed to get configuration from config.properties file.");    
            }
        }
        
        if (configBundle != null)
        {
            try
            {
                String configString = 
                    configBundle.getString("server.poll.interval");
                // A missing or malformed value keeps the field's previous value, which is 0 on
                // first construction.
                pollInterval = (Integer.valueOf(configString)).intValue();
            }
            catch(MissingResourceException mre)
            {
                log.warn("Missing property: server.poll.interval ");
            }
            catch(NumberFormatException nfe)
            {
                log.error("NumberFormatException reading server config ", nfe);
            }
            
            try
            {
                String configString = 
                    configBundle.getString("ready.wait.timeout");
                // readyWait becomes the default timeout for the overloads that take no timeout. A
                // value of -1 means block indefinitely.
                readyWait = (Integer.valueOf(configString)).intValue();
            }
            catch(MissingResourceException mre)
            {
                log.warn("Missing property: ready.wait.timeout ");
            }
            catch(NumberFormatException nfe)
            {
                log.error("NumberFormatException reading server config ", nfe);
            }
            
            factoryLocations = new Vector();
            // Only keys factory.url.0 through factory.url.9 are read. Missing keys are skipped, so
            // the numbering may have gaps, and nothing from 10 upward is read.
            for(int i = 0; i < 10; i++)
            {
                try
                {
                    String configString = 
                        configBundle.getString("factory.url." + i);
                    
                    if(configString != null) 
                    {
                        configString = configString.trim();
                        // Blank entries are dropped. The value "local", in any case, is kept only
                        // when the host is a 4690 system, that is, when isNon4690() is false.
                        // Every other non-blank value is kept as it is.
                        if( configString.length() > 0 &&
                           (configString.equalsIgnoreCase("local") && !AEFUtilities.isNon4690() || 
                           !configString.equalsIgnoreCase("local")))
                        {
                            // factoryID ends up holding the last accepted location and is not used
                            // further.
                            factoryID = configString;
                            factoryLocations.addElement( configString );
                        }
                    }
                }
                catch(MissingResourceException mre)
                {
                    continue;    
                }
            }
            
           if(log.isInfoEnabled())
           {
               StringBuffer config = new StringBuffer(200);
    
               config.append("SessionServer configuration:\n");
               config.append("          server.id=").append(serverID).append("\n");
               config.append("          ready.wait.timeout =").append(readyWait).append("\n");         
               config.append("List of registered session factories:\n");
               Enumeration factoryUrls = factoryLocations.elements();
               while(factoryUrls.hasMoreElements())
               {
                   config.append("          factory.url=").append(factoryUrls.nextElement()).append("\n");
               }
               log.info(config);
           }
        }
    }
    
    /**
     * Generates the next request number to use for performance tracing.  
     * This method may be called by multiple threads
     * but no two requests should receive the same request number.  So
     * performance tracing entries can be uniquely identified.
     * 
     * @return A string representation of the next sequenceNum to use.
     */
    protected String getNextRequestNumber()
    {
        String retVal = null;

        // The monitor is the Integer object that is current on entry, and the block then replaces
        // sequenceNum with a new object. Two threads can therefore hold different monitors at the
        // same moment, so any change here must keep in mind which object is locked at each point.
        synchronized (sequenceNum)
        {
            // Integer is immutable, so each step allocates a new object and stores it back in the
            // field.
            sequenceNum = new Integer(sequenceNum.intValue() + 1);

            // The counter wraps back to 0 just before it would reach Integer.MAX_VALUE. For
            // example, if the counter holds MAX_VALUE - 1, the next increment reaches MAX_VALUE
            // and is reset, so the number handed out is "0". Numbers are therefore unique only
            // within one cycle of the counter.
            if (sequenceNum.intValue() == Integer.MAX_VALUE)
            {
                sequenceNum = new Integer(0);
            }
            retVal = sequenceNum.toString();
        }
        return retVal;
    }
    
    /**
     * Returns the reference to this server.
     * 
     * @return this server
     * @exception java.rmi.RemoteException problem with RMI
     */
    public SessionServer getSelfReference()
        throws RemoteException
    {
        return this;
    }
    
    /**
     * Return the state. 
     * 
     * @return the state
     * 
     */
    public String getState()
    {
        return state;
    }
    
     /**
     * Return a list of ID for the factories 
     * registered with this server
     * 
     * @throws RemoteException	RMI error
     */
    public List getFactoryIDs()
        throws RemoteException
    {
        List result = null;
        Set keys = null;
        synchronized(factoryLock)
        {
            // getNumberOfFactories locks factoryLock again, which is allowed because the monitor
            // is reentrant. The size is only a capacity hint for the list.
            result = new ArrayList(getNumberOfFactories());
            // keySet is a live view of the map, not a copy.
            keys = URIToFactoryEntryMap.keySet();
        }
        Iterator iter = keys.iterator();
        while (iter.hasNext() == true)
        {
            // Keys are factory URIs; the ID is held by the entry's info.
            result.add(((FactoryEntry)URIToFactoryEntryMap.get(iter.next())).info.getID());
        }
        
        return result;
    }

    static String copyright()
        {
        return "\n\nLicensed Materials - Property of Acme Vendor\nxxxx-xxx \n" 
            + "(C) Copyright Acme Vendor 2003. All Rights Reserved.\n" 
            + "US Government Users Restricted Rights - Use, duplication or\n" 
            + "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";
        }
    
    /**
     * A missing class is turned into NoClassDefFoundError, so a failure during static
     * initialisation surfaces as an Error.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
