package com.ibm.sureview.factory;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.util.LoggerControl;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.rmi.RemoteException;

/**
 * Creates AEF sessions and logger controls from the shared session server.
 */
public class SessionManagerFactory
{
    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                                  "Restricted Materials of Examplesoft " +
                                                  "5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright Examplesoft Ltd. 1998, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP " +
                                                  "Schedule Contract with Examplesoft Ltd.";
    /**
     * aefBase and sessionServer are static, so they are shared by every instance. Each
     * construction reconnects and overwrites them.
     */
    static private SessionManagerFactory instance;
    static private AEFBase aefBase;
    private AEFSession session;
    static private SessionServer sessionServer;

    
    public  SessionManagerFactory()
    {
        createServer(); 
    }
    
    protected void createServer()
    {
    	try
    	{
            // On AEFException both fields may stay null. isSessionServerAvailable() then reports
            // false.
            aefBase = AEFBase.getInstance(SVProperties.getConfigOverrides());
    		sessionServer = aefBase.getSessionServer();

        }
        catch (AEFException ae)
        {
            SureviewUtilities.caught("Failed to get Server", ae);
		}
    }
    
    /**
     * Determines whether the session server was obtained.
     * @return session server available
     */
    public static boolean isSessionServerAvailable()
    {
    	return sessionServer != null;
    }
    
 /**
  * Creates the default session for the terminal given by the "RemoteTermNum"
  * command-line property, or a local session if that property is not set.
  * <p>
 * @return the session
 */
    public AEFSession makeDefaultSession()
    {   
        String remoteTermNum = (String)SVProperties.getCommandLineProperties().
                                                get("RemoteTermNum");
        return makeDefaultSession(remoteTermNum);
    }

 /**
  * This constructs a new session object.  The <i>sessionId</i> is a string that
  * uniquely identifies a user for the purpose of obtaining the <i>Session</i> object.
  * For ease of use, the recommended default is that <i>sessionId</i> be set to the terminal
  * number of the session for which the <i>Session</i> is being created.  When in RSC mode,
  * <i>sessionId</i> may be obtained from "RemoteTermNum" property.
  * <p>
  * If a session with the specified <i>sessionId</i> already exists, it is destroyed
  * and a new one is created. A null <i>sessionId</i> yields the local session.
  * <p>
 * @param sessionId Session ID
 * @return AEF Session
 */
    public AEFSession makeDefaultSession(String sessionId)
    {        
        try 
        {
            // This retries the connection. If it fails again sessionServer is still null, and the
            // session left from an earlier call is returned.
            if (sessionServer == null)  createServer();
            if (sessionServer == null)  return session;
            if ( sessionId == null )
            {
                // -1 is passed as given for the local session.
                session = sessionServer.getSession("LOCAL_SESSION", -1);
                return session;
            }
            
            // Destroy any session that already exists with the passed sessionId before creating a 
            // new one to ensure that we get the latest host terminal settings.
            if (sessionServer.sessionExists(sessionId)) 
            {
                try    
                {
                    sessionServer.destroySession(sessionId);
                }
                catch (AEFException ae) 
                {
                    // An error with code -302 while destroying is ignored. Any other code is
                    // reported, and getSession still runs afterwards.
                    if (ae.getErrorCode() != -302) 
                    {
                        System.out.println("Error destroying AEF Session "  + ae);
                        SureviewUtilities.dump("Error destroying AEF Session");
                    } 
                }
            }
            
            SessionParameters parms = SVProperties.getSessionOverrides();
            session = sessionServer.getSession(sessionId, parms);
        } 
        catch (RemoteException e1) 
        {
            SureviewUtilities.trace(" ** REMOTE EXCEPTION ** -> failed to get terminal session="+sessionId);
            SureviewUtilities.trace("                        -> exception="+e1);
        } 
        catch (AEFException ae) 
        {
            SureviewUtilities.trace(" ** AEF EXCEPTION ** -> failed to get terminal session="+sessionId);
            SureviewUtilities.trace("                     -> error code="+ae.getErrorCode());
        }
        // On failure this returns the session left from an earlier call, which may be stale or
        // null, not a fresh one.
        return session;
    }
    
    public LoggerControl makeLoggerControl()
    {
        try 
        {
            if ( sessionServer == null ) createServer();
            if ( sessionServer == null ) return loggerControl;
            // On failure the previously fetched logger control, or null, is returned.
            loggerControl = sessionServer.getLoggerControl();
        } 
        catch (RemoteException re) 
        {
            System.err.println(" ** REMOTE EXCEPTION ** -> failed to get LoggerControl");
            System.err.println("                        -> exception="+re);
        } 
        catch (AEFException ae) 
        {
            System.err.println(" ** AEF EXCEPTION ** -> failed to get LoggerControl");
            System.err.println("                     -> error code="+ae.getErrorCode());
        }

        return loggerControl;
    }
    private LoggerControl loggerControl;


}
