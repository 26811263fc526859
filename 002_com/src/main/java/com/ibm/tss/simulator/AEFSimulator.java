package com.ibm.tss.simulator;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.si.util.AEFException;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Starts an AEF server for the simulator. An optional controller ID can be
 * passed as the first argument; it is used to build the server ID.
 */

public class AEFSimulator
{
	private static Log log = LogFactory.getLog(AEFSimulator.class);
	protected String controllerID;

	/**
	* main.
	*/
	public static void main(String[] args)
	{
		 String controllerID = null;

		 if (args.length != 0)
		 {
			 controllerID = args[0];

			 // The ID is also published as a system property so code started later in this JVM can
			 // read it.
			 System.getProperties().setProperty("controllerID", controllerID);
			 System.out.println("Using controller ID = " + controllerID);
		 }

		 // With no argument controllerID stays null, so the server ID becomes "SIM_SERVER_null".
		 AEFSimulator main = new AEFSimulator(controllerID);
		 main.runAEF();
	}

	/**
	 * Constructor.
	 */
	public AEFSimulator(String controllerID)
	{
		this.controllerID = controllerID;
	}

	/**
	 * Initializes the AEF server.
	 */
	public void runAEF()
	{
		if (log.isInfoEnabled())
			log.info("Started AEFSimulator.");

		try
		{
			HashMap map = new HashMap();
			map.put("server.id", "SIM_SERVER_" + controllerID);

			// An initialization failure is only logged; runAEF still logs completion and returns
			// normally.
			AEFBase.initialize(map);
		}
		catch (AEFException e)
		{
			log.error("Exception in AEFSimulator initialization. ", e);
		}

		if (log.isInfoEnabled())
			log.info("Completed AEFSimulator.");
	}
}
