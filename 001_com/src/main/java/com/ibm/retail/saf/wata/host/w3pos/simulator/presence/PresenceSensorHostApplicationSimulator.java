/*
 * Simulates a presence sensor host application on top of the input device simulator. An inner
 * agent listener receives presence sensor requests (set timeout, get timeout, get sensor state).
 * It answers each one through the outer instance with a success or failure response. The listener
 * reads and writes the outer class's timeOut and motion fields. submitDataEvent fires a presence
 * status update. When autoDisable is set, fireEvent disables the device after such an update has
 * gone out.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.presence;

import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.simulator.HostApplicationSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.input.InputDeviceHostApplicationSimulator;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.EventObject;

import msg.d.CommandFailure;
import msg.d.CommandResponse;
import msg.d.CommandSuccess;
import msg.d.StatusEvent;
import msg.p.GetPresenceSensorState;
import msg.p.GetTimeOut;
import msg.p.PresenceSensorNotObtainable;
import msg.p.PresenceSensorObtainable;
import msg.p.PresenceSensorRequest;
import msg.p.PresenceSensorStatusUpdateEvent;
import msg.p.SetTimeOut;
import msg.w.Message;

public class PresenceSensorHostApplicationSimulator 
		extends InputDeviceHostApplicationSimulator
{			
	/**
	 * Last value stored by a SetTimeOut request; starts at 0 and is what GetTimeOut reports back.
	 */
	int timeOut = 0;
	/**
	 * Value reported by GetPresenceSensorState; starts false.
	 */
	boolean motion = false;
	
	public PresenceSensorHostApplicationSimulator(String name)
	{
		// A null agent name is passed on to the two-argument constructor.
		this(name, null);
	}	

	public PresenceSensorHostApplicationSimulator(String name, String agentName)
	{
		super(name, agentName);
		setLoggingInterface(LoggingManager.getLoggingInterface("PresenceSensorHostApplicationSimulator", this));
		
		deviceCategory = "Presence Sensor";
		physicalDeviceName = "AccessPOS Simulated Presence Sensor";
		physicalDeviceDescription = "AccessPOS Simulated Presence Sensor";		
		
		writeLogFileHeader();
	}


	protected StatusEvent getObtainStatus()
	{
		// The inherited obtainable flag picks which of the two presence sensor status events is
		// reported.
		if (obtainable) return new PresenceSensorObtainable(agentName);
		else return new PresenceSensorNotObtainable(agentName);
	}

	protected void setAgentDefaults()
	{
		// Presence sensor requests reach internalHandleEvent through this listener once it is
		// registered with the agent.
		baseAgentListener = new PresenceSensorHostApplicationSimulatorAgentListener();	
		agent.addListener(baseAgentListener);
	}
	
  	 public void fireEvent(Message msg, String addr) 
  	 {
	        try 
	        {
	            // The message is sent before the autoDisable check, so the update is delivered
	            // before the device is disabled. A failure to disable is only logged, not
	            // rethrown.
	            super.fireEvent(msg,addr);
	            // Only presence status updates trigger auto-disable; command responses sent
	            // through this method leave the device enabled.
	            if((msg instanceof PresenceSensorStatusUpdateEvent) && (autoDisable == true))
	            {
	                setDeviceEnabled(false);           	
	            }
	        } 
	        catch (W3POSException e) 
	        {
	        	log.error(":: fireEvent() : Error occured while processing setDeviceEnabled Request : Error Message = "+e.getMessage(), e);
	        }
 	 }    
	
	
	public void submitDataEvent(boolean presence) throws W3POSException
	{	
		PresenceSensorStatusUpdateEvent psue = new PresenceSensorStatusUpdateEvent();
		psue.setPresence(presence);
		System.out.println("PresenceSensorHostApplicationSimulator:::Firing Presence Sensor Status Update Event"+psue.isPresence());
		fireEvent(psue);
	}
	

	
	protected void setDeviceDefaults() throws W3POSException
	{
		try 
		{
            setDeviceEnabled(true);
		} 
		catch (Exception e) 
		{
            log.error("PresenceSensorHostApplicationSimulator :: setAutoDisable() : Error occured while processing setAutoDisable Request : Error Message = "+e.getMessage());                
            e.printStackTrace();
            // Any failure while enabling is rethrown as the W3POSException from
            // createW3POSException, which does not carry the original message.
            throw createW3POSException(e);
		}
	}
	
	protected void releaseDevice() throws W3POSException
	{
		// empty implementation	
	}
			

	public static void main(String[] args)
	{
		// The first argument is the simulator name; any further arguments are ignored.
		if (args.length == 0)
		{
			System.out.println("PresenceSensorHostApplicationSimulator :: main() : Missing Arguments. Unable to start PresenceSensor Host Application.");
			return;
		}

		new PresenceSensorHostApplicationSimulator(args[0]);
	}
	

	protected W3POSException createW3POSException(W3POSException ex)
	{
	    // Both overloads ignore their argument and return an exception with empty text and code 0.
	    return new W3POSException("", 0, "");        	
	}
	
	protected W3POSException createW3POSException(Exception ex)
	{
	    return new W3POSException("", 0, "");
	}
			

	protected class PresenceSensorHostApplicationSimulatorAgentListener 
		extends InputDeviceHostApplicationSimulatorAgentListener
	{

		protected PresenceSensorHostApplicationSimulatorAgentListener()
		{
		}

		public void handleEvent(EventObject evt)
		{
			// Events that are null or not ObjectiveAgentEvents return here without reaching the
			// superclass handler.
			if (evt != null && evt != null)
			{
				if ((evt instanceof ObjectiveAgentEvent) )
				{				
					ObjectiveAgentEvent oae = (ObjectiveAgentEvent)evt;
					switch (oae.getEvent())
					{
						case ObjectiveAgentEvent.EVENT_OBJECT:	
							Object msg = oae.getObject();
							// Only an EVENT_OBJECT carrying a PresenceSensorRequest is handled
							// here and returns early. Every other objective event falls through to
							// the superclass.
							if (msg instanceof PresenceSensorRequest)
							{
								internalHandleEvent((PresenceSensorRequest)msg);
								return;	
							}
							break;
					}
				
					// unhandled events passed down to super
					super.handleEvent(evt);
				}
			}
		}
		
		protected void internalHandleEvent(PresenceSensorRequest req)
		{			
			// Stays null for request types other than the three below, in which case no response
			// is fired.
			Object respObj = null;	
			try
			{					
				if (req instanceof SetTimeOut)
				{
					setTimeOut(((SetTimeOut) req).getTimeOut());
					respObj = new CommandSuccess(req);
					appendLog("SetTimeOut Request. TimeOut = " + ((SetTimeOut) req).getTimeOut() + HostApplicationSimulatorInterface.newline);
				}
				else if (req instanceof GetTimeOut)
				{
					respObj = new CommandSuccess(req, getTimeOut());
					appendLog("GetTimeOut Request. TimeOut = " + getTimeOut() + HostApplicationSimulatorInterface.newline);
				}
				else if (req instanceof GetPresenceSensorState)
				{
					respObj = new CommandSuccess(req, getMotion());
					appendLog("GetPresenceSensorState Request. PresenceSensorState = " + getMotion() + HostApplicationSimulatorInterface.newline);
				}
			}
			catch(W3POSException e)
			{
				log.error(":: internalHandleEvent(PresenceSensorRequest) : Error occured while processing PresenceSensorRequest : Error Message = "+e.getMessage());
				e.printStackTrace();
                // A W3POSException is placed into the failure response as is; any other exception
                // is first replaced by the exception from createW3POSException.
                respObj = new CommandFailure(req, e);
            }
            catch(Exception e)
            {
				log.error(":: internalHandleEvent(PresenceSensorRequest) : Undefined Error occured while processing PresenceSensorRequest : Error Message = "+e.getMessage());
				e.printStackTrace();
				respObj = new CommandFailure(req, createW3POSException(e));
            }
			// The response goes out through the outer instance's fireEvent, so the requester gets
			// a reply for every handled request type.
			if (respObj != null) PresenceSensorHostApplicationSimulator.this.fireEvent((CommandResponse) respObj);
		}
	
		protected void setTimeOut(int newTimeOut) throws W3POSException
		{
			timeOut = newTimeOut;
		}

		protected int getTimeOut() throws W3POSException
		{		
			return timeOut;
		}

		protected boolean getMotion() throws W3POSException
		{
			return motion;
		}
	}
}
