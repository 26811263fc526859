package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.factory.ActionFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionProcessorImpl implements ActionProcessor
{
	private static Log log = LogFactory.getLog( ActionProcessorImpl.class );

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/** Factory used to create the appropriate action from the
	 * action request. */
	protected ActionFactory actionFactory = null;


	/** The session associated with the current thread */
	protected AEFSession session;

								 
	/**
	 * Constructs an ActionProcessor using the configured ActionFactory.
	 */
	public ActionProcessorImpl() throws AEFException
	{
		// Looks up the factory by short name first, then by full class name. On failure the
		// processor is still built, and performAction then returns null.
		try
		{
			actionFactory = (ActionFactory )FactoryImpl.getFactory("ActionFactory");
			if ( actionFactory == null )		
				actionFactory = (ActionFactory )FactoryImpl.getFactory("com.ibm.retail.AEF.factory.ActionFactory");

			// The session is not set yet during construction, so the terminal number in these
			// messages is null.
			if ( actionFactory == null )
				log.error ( new AEFMessage( "Could not create ActionFactory.", getTerminalNumber() ) );
		}
		catch ( ClassCastException cce )
		{
			log.error ( new AEFMessage( "Class cast error trying to create ActionFactory.", getTerminalNumber() ), cce );
		}
	}


	/**
	 * Performs the action described by the given request.
	 * @param request the class name and arguments of the action to create.
	 * @return the result of the action, or null if no action was performed.
	 */
	public Object performAction( ActionRequest request ) throws AEFException
	{
		Object retVal = null;
		if ( log.isDebugEnabled() )
		{
			log.debug( new AEFMessage( getTerminalNumber(), "ActionProcessorImpl.performAction() on thread " + Thread.currentThread().getName() ) );
			log.debug( new AEFMessage( getTerminalNumber(), "ActionRequest className = " + request.getClassName() ) );
		}

		// Logs every argument as [key=value]; getArguments must not be null when tracing is on.
		if ( log.isTraceEnabled() )
		{
			StringBuffer buf = new StringBuffer();
			Set argList = request.getArguments().keySet();
			Object value = null;
			Object key = null;
			Iterator i = argList.iterator();

			while (i.hasNext())
			{
				key = i.next();
				value = request.getArguments().get(key);

				buf.append("[");
				buf.append(key);
				buf.append("=");
				buf.append(value);
				buf.append("]");
			}
			String argString = new String(buf);
			log.trace( new AEFMessage( getTerminalNumber(), "ActionRequest args = " + argString ) );
		}

		if( actionFactory != null )
		{
			AEFAction action = (AEFAction) actionFactory.makeAction( request );
			if ( action != null )
			{
				retVal = action.performAction();
			}
		}

		return retVal;
	}

	public void setSession( AEFSession session )
	{
		this.session = session;
	}

	public AEFSession getSession()
	{
		return session;
	}

	public String getTerminalNumber()
	{
		String retVal = null;
		if( session != null )
		{
			try{ retVal = session.getTerminalNumber(); } catch( RemoteException re ){ }
		}
		return retVal;
	}

} // End ActionProcessorImpl
