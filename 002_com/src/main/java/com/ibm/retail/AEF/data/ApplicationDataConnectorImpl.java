package com.ibm.retail.AEF.data;

import com.ibm.retail.AEF.device.AEFInvocationHandler;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.AEF.xml.SAXEventParser;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.sql.Timestamp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides the method by which the Application reports transaction data The method processEvent is invoked
 * from the Application using the "Event" name and the required data. The Data Flow and Application layers contains an
 * RMI setup that allows the Application to call (or to pretend it's calling) any method on a server component (In this
 * case ApplicationDataConnector server component implementation) using any name. This allows for future versions of the
 * Application to provide different data methods without requiring changes to the infrastructure of the DFL.
 */

public class ApplicationDataConnectorImpl extends AEFRemoteObject implements ApplicationDataConnector
{
    private static Log log = LogFactory.getLog( ApplicationDataConnectorImpl.class );
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    public static int SOCKET_READ_TIMEOUT =
        AEFRemoteObject.getClientSocketReadTimeout( ApplicationDataConnectorImpl.class.getName() );
    public static int SOCKET_CONNECT_TIMEOUT =
        AEFRemoteObject.getClientSocketConnectTimeout( ApplicationDataConnectorImpl.class.getName() );

    protected SAXEventParser parser;
    protected AEFSessionImpl session;
    protected String terminalNumber;
    /**
     * One message object is reused by every call on this instance rather than built per call.
     */
    protected AEFMessage msg = new AEFMessage();
    /******************************************************************************
 	 * Defines copyright for object class
 	 ******************************************************************************
 	 */
    static String copyright()
    {
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }
    /**
     * Initializes a new ApplicationDataConnectorImpl object.
     * <p>
     */
    public ApplicationDataConnectorImpl() throws AEFException, RemoteException
    {
        // Socket timeouts are looked up by this class's name once, when the class loads.
        super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
        if (log.isDebugEnabled())
        {
            msg.setMessage("Creating ApplicationDataConnector.");
            log.debug(msg);
        }
        // The parser is created here because setSession passes the session to it and needs it to
        // be non-null.
        parser = (SAXEventParser) FactoryImpl.createObject("SAXEventParser");
        return;
    }

    /**
     * Handles message received from application layer.
     * <p>
     * Hands off data from the device to the SAXEventParser for processing.
     * @param xmlEventString a String containing XML data
     */
    public void processEvent(String xmlEventString ) throws AEFException, RemoteException
    {
        if(log.isDebugEnabled())
        {
            msg.setMessage("Process event data: (" + xmlEventString + ")");
            log.debug(msg);
        }
        // An AEFException is logged and rethrown to the caller. Any other Throwable is logged
        // only, so the caller sees a normal return.
        try
        {
        
        	if(log.isTraceEnabled())
	        {	
	        	Timestamp tstmp = new Timestamp( System.currentTimeMillis() );
				msg.setMessage(tstmp + " Enter Process event data: (" + xmlEventString + ")");
				log.trace(msg);
			}
            processXMLString( xmlEventString );
        }
        catch( AEFException aefe )
        {
            msg.setMessage("ApplicationDataConnectorImpl.processEvent(" + xmlEventString + ") returning exception to application.");
            log.error(msg, aefe);
            
        	// The exit trace is written on the rethrow path too, so enter and exit lines stay
        	// paired.
        	if(log.isTraceEnabled())
	        {	
	        	Timestamp tstmp = new Timestamp( System.currentTimeMillis() );
				msg.setMessage(tstmp + " Exit Process event data: (" + xmlEventString + ")");
				log.trace(msg);
			}
            throw aefe;
        }
        catch(Throwable th)
        {
            msg.setMessage("ApplicationDataConnectorImpl.processEvent(" + xmlEventString + ") caught a Throwable.");
            log.error(msg, th);
        }
        
    	if(log.isTraceEnabled())
        {	
        	Timestamp tstmp = new Timestamp( System.currentTimeMillis() );
			msg.setMessage(tstmp + " Exit Process event data: (" + xmlEventString + ")");
			log.trace(msg);
		}

    }
    /**
     * Sets updated data in AttributeTable.
     * <p>
     * 1. Hands off XML data to SAXEventParser. <br>
     * 2. Attribute data structure is updated. <br>
     */
    public void processXMLString( String xmlEventString ) throws AEFException
    {
        try
        {   
        	// The session must be set before this runs, or this call fails. Events are traced only
        	// at session trace level 2 or higher.
        	if(session.getSessionTraceLevel() > 1 )
        	{
        	    session.sessionTrace( 2, "EVENT=[" + xmlEventString +"]" );
        	}
        }
        catch( RemoteException re ) {}
        parser.parseString(xmlEventString);
    }
    /**
     * Called by multiple DataConnectorImpl objects to enable communication between each object in the AEF Session.
     * <p>
     * @param session
     *            the session this implementation belongs to
     */
    public void setSession( AEFSessionImpl session )
    {
        // The session is stored first because registerWithHandler reads it. If the session throws
        // a RemoteException, registration is skipped, but the parser still receives the session.
        this.session = session;
        try
        {
            terminalNumber = session.getTerminalNumber();
            msg.setSessionID(terminalNumber);
            registerWithHandler();
        }
        catch( RemoteException re )
        {
            msg.setMessage("RemoteException accessing session.");
            log.error(msg);
        }
        parser.setSession( session );
        return;
    }
     /**
     * Return a reference to the session attached to this implementation.
     * @return AEFSession reference (or null)
     */
    public AEFSession getAEFSession()
    {
        return(session);
    }
    /**
     * Return a reference to the parser attached to this implementation.
     * @return SAXEventParser reference (or null)
     */
    public SAXEventParser getParser()
    {
        return(parser);
    }
    /*****************************************************************************
     * Process Session Thread
     * <p>
     * This methods returns a true value if the session thread matches the implementations
     * thread of execution.
	 * 
     *****************************************************************************
     */

	 protected boolean isSessionThread()
	{
		boolean same = false;
		// This is a substring test: any thread whose name contains the queue name counts as the
		// session thread.
		if ( Thread.currentThread().getName().indexOf( session.getEventQueueName() ) != -1 )
		{
			same = true;
		}
		return same;
	}

     /*****************************************************************************
     * Register With Invocation Handler
     * <p>
     * This methods is called for every implementation created to register the "processEvent"
     * method with the communication layers interface.
     *****************************************************************************
     */

    protected void registerWithHandler()
    {
    	AEFInvocationHandler handler = session.getInvocationHandler();

		Class [] parmTypes = new Class[] { String.class };

		try
		{
			// The method is looked up on the runtime class, so a subclass's public processEvent is
			// the one registered. Any failure is only logged and leaves the object unregistered.
			Method processMethod = this.getClass().getMethod( "processEvent", parmTypes );

			handler.registerTargetObject( this, processMethod );
		}
		catch ( Exception e )
		{
			msg.setMessage("Error registering with InvocationHandler.");
            log.error(msg);
		}
    }
}
