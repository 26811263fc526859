package com.ibm.retail.saf.wata.host.w3pos.presence;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.AppletReturn;
import com.ibm.retail.saf.wata.host.w3pos.InputDeviceHostApplet;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.event.EventMaker;
import com.ibm.retail.saf.wata.host.w3pos.js.JSBoolean;
import com.ibm.retail.saf.wata.host.w3pos.js.JSElement;
import com.ibm.retail.saf.wata.host.w3pos.js.JSGenericObject;
import com.ibm.retail.saf.wata.host.w3pos.js.JSNumber;
import com.ibm.retail.saf.wata.host.w3pos.js.JSParameterList;
import com.ibm.retail.saf.wata.host.w3pos.js.JSString;

import java.util.EventObject;

import msg.d.DeviceNotResponding;
import msg.d.DeviceOffLine;
import msg.d.DeviceOnLine;
import msg.d.DevicePowerOff;
import msg.d.DevicePowerStateUnknown;
import msg.d.ErrorEvent;
import msg.p.GetPresenceSensorState;
import msg.p.GetTimeOut;
import msg.p.PresenceSensorStatusUpdateEvent;
import msg.p.SetTimeOut;

/**
 * Browser-side applet for a presence sensor: forwards get and set requests to the host application
 * and turns its events into JavaScript status and error events.
 */
public class PresenceSensorHostApplet extends InputDeviceHostApplet implements BaseAgentListener
{	
	/**
	 * Last presence value reported by the host application; starts false until the first
	 * PresenceSensorStatusUpdateEvent arrives, so a power state event before then reports no
	 * presence.
	 */
	private boolean currentPresenceState = false;

	/**
	 * Constructor for the PresenceSensor HostApplet
	 */
	public PresenceSensorHostApplet() 
	{
		// The default applet name is the class name.
		this("PresenceSensorHostApplet");
	}

	public PresenceSensorHostApplet(String appName)
	{
		super(appName);	
	}
	
	/**
	 * This method will query the PresenceSensor to get what state it is in
	 * @param none
	 * @return AppletReturn - this applet return is created and sent out by the sendGetCommandMessage() method
	 * 						  inside the InputDeviceHostApplet.  The AppletReturn object will contain the boolean
	 *                        value of the state that the HostApplication sent back.  All the applet has to do is
	 *                        retrieve it, but the AppletReturn-sendGetCommandMessage-handle structure makes that very easy.
	 *                                                 
	 * @see getPresenceState
	 */
	public AppletReturn getPresenceState()
	{
	 	return sendGetCommandMessage( new GetPresenceSensorState() );
	}

	/**
	 * This method will query the PresenceSensor for its presence timeout
	 * @param none
	 * @return - this applet return is created and sent out by the sendGetCommandMessage() method
	 * 			 inside the InputDeviceHostApplet.  The AppletReturn object will contain an int 
	 * 			 representing the presence timeout that the HA sent back.  All the applet has to do is retrieve
	 *			 the presence timeout value.
	 *                                                 
	 * @see getPresenceTimeout
	 */
	public AppletReturn getPresenceTimeout()
	{
		return sendGetCommandMessage( new GetTimeOut() );
	}
	
	/**
	 * This method will tell the HostApplication what timeout value make this operation not trigger an event
	 * unless the new state remains for that length of time. The timeout is specified in milliseconds.
	 * @param <B>milliseconds</B> - the new timeout value for the PresenceSensor
	 * @return AppletReturn - this applet return is created and sent out by the sendSetCommandMessage() method
	 * 					      inside the InputDeviceHostApplet.  The AppletReturn object will contain a 
	 * 						  w3pos exception if one occurred. If one did, then the applet just needs to let the 
	 *						  W3POSInputDevice object know it has an exception to throw.
	 *                       
	 * @see setPresenceTimeout
	 */
	public AppletReturn setPresenceTimeout( int milliseconds )
	{	
		///////////////////////////////////////////////////////
		// A check on invalid timeouts by the PresenceSensor //
		///////////////////////////////////////////////////////
		if( milliseconds < 0 )
		{
			// Negative timeouts are rejected here with error code 110 and never sent to the host
			// application; zero is allowed and passed through.
			return new AppletReturn( new W3POSException(getAppletName(), 110, "Value out of range: " + milliseconds )  );
		}
		else
		{
			return sendSetCommandMessage( new SetTimeOut( milliseconds ) );
		}
	}
	
	/**
	 * This handles events received from the HostApplication.  A PresenceSensorStatusUpdateEvent or a power state
	 * event is turned into a status event (created by the EventMaker class), and an ErrorEvent into an error event.
	 * This function also keeps the currentPresenceState variable at the last reported state.
	 * @see handleEvent
	 */
	public void handleEvent( EventObject event )
	{
		// The base class sees every event first, including non-objective ones that are rejected
		// below.
		super.handleEvent( event );
		String eventData = null;
		String statusEvt = null;

		if( ! ( event instanceof ObjectiveAgentEvent ) )
		{
			warn("Non objective agent event received: " + event);
			return;
		}

		ObjectiveAgentEvent agentEvent = (ObjectiveAgentEvent) event;
		
		// Only event type 4 carries a payload object; every other type is ignored.
		switch( agentEvent.getEvent() )
		{
			case ObjectiveAgentEvent.EVENT_OBJECT:
				Object obj = agentEvent.getObject();
				if( obj instanceof PresenceSensorStatusUpdateEvent )
				{
					PresenceSensorStatusUpdateEvent presenceEvt = (PresenceSensorStatusUpdateEvent) obj;
					
					/////////////////////////////////////////////////////////////////////////////////////////////
					// Build the eval string from the HA event and send it as a status event.  Also set the    //
					// currentPresenceState variable to the new state.                                         //
					/////////////////////////////////////////////////////////////////////////////////////////////	
					eventData = makePresenceSensorStatusEvalString( presenceEvt.isPresence() );
					// Stored so that later power state events can repeat the last known presence
					// value.
					currentPresenceState = presenceEvt.isPresence();
					statusEvt = "status";
					addEvent( new EventMaker( getDeviceId(), statusEvt, eventData ) );
				}
				else if ( ( obj instanceof DevicePowerStateUnknown ) 
					|| ( obj instanceof DeviceOnLine ) 
					|| ( obj instanceof DeviceOffLine ) 
					|| ( obj instanceof DevicePowerOff ) 
					|| ( obj instanceof DeviceNotResponding ) ) 
				{
					// generate a status event
					eventData = makePresenceSensorStatusEvalString( currentPresenceState );
					// A power state change does not carry presence, so the status event repeats
					// the stored state together with the current power state.
					System.out.println("Receieved a power state event.  Creating a PresenceSensorStatusEvent.");
					statusEvt = "status";
					addEvent( new EventMaker( getDeviceId(), statusEvt, eventData ) );
				}	
				else if( obj instanceof ErrorEvent )
				{
					ErrorEvent errorEvent = (ErrorEvent) obj;
					// Any payload that matches none of these types produces no event.
					addEvent( new EventMaker( getDeviceId(), "error", makeErrorEventEvalString( errorEvent, "presence" ) ) );
				}
				
				break;
			default:
				break;
		}
	}

	/**
	 * This method is a helper method for all the EventMakers created for this applet.
	 * It will turn the device id, power state and presence state into a java script evaluatable string.
	 *
	 * @param presence the presence state to report
	 * @see makePresenceSensorStatusEvalString
	 */
	private String makePresenceSensorStatusEvalString( boolean presence )
	{
		// Parameter order is device id, power state, presence; the JavaScript
		// PresenceSensorStatusEvent receives them in this order.
		JSElement elementList[] = new JSElement[3];
		elementList[0] = new JSString( getDeviceId() );
		elementList[1] = new JSNumber( getPowerState() );
		elementList[2] = new JSBoolean( presence );
		return new JSGenericObject( "PresenceSensorStatusEvent", new JSParameterList( elementList ) ).toString();
	}

}
