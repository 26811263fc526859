package com.ibm.tss.simulator;

/**
*
* POS4690 Simulator
*
* Event Handler for the Simulator
*
*/
public class EventHandler extends SimulatorDevice
{
	/**
	 * Events are sent as plain strings through the connector that SimulatorDevice provides.
	 */
	public EventHandler(POSApplication app)
	{
		super(app);
	}
	
	/**
	 *
	 * Send an event to the ui
	 * 
	 * @param the event String
	 */
	public void sendEventString(String eventString)
	{
		sendStringToConnector(eventString);
	}
}
