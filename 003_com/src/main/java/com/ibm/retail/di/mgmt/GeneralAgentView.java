package com.ibm.retail.di.mgmt;

import com.ibm.retail.si.mgmt.MgmtAgent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The<code>GeneralAgentView</code> class stands for the views
 * of the general Agent component; no views are available.
 */
public class GeneralAgentView 
{
	static String COPYRIGHT						= "\n\n(C) Copyright Example Vendor 2002.\n\n";
	
	static Log logger=LogFactory.getLog(GeneralAgentView.class);

	/**
	 * This is a factory method that creates 
	 * the <code>GeneralAgentView</code>.
	 * 
	 * @param aGeneralAgent A reference to a
	 * <code>MgmtAgent</code> instance.
	 */
	public static GeneralAgentView createView( MgmtAgent aGeneralAgent) throws Exception
	{
		// The agent is accepted but not kept, since this view has nothing to show.
		return new GeneralAgentView( aGeneralAgent);
	}

	protected GeneralAgentView( MgmtAgent aGeneralAgent) throws Exception
	{
		// The constructor only logs; show and close do nothing.
		logger.debug("mgmt-view: not available");
	}

	/**
	 * Display the views; does nothing.
	 */
	public void show()
	{
	}

	/**
	 * Close the views; does nothing.
	 */
	public void close()
	{
	
	}
}
