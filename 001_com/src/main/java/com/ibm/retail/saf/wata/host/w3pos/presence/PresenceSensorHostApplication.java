/*
 * Connects a JavaPOS MotionSensor to the W3POS agent as a presence sensor. obtainDevice opens the
 * sensor by logical name, setDeviceDefaults then registers the status listener and enables the
 * device, and releaseDevice closes it. Sensor status updates are turned into
 * PresenceSensorStatusUpdateEvent messages by the inner event listener, and agent requests (set or
 * get timeout, get state) are served by the inner agent listener and answered with CommandSuccess
 * or CommandFailure. The enable and autoDisable flags are shared between both listeners and
 * sendMessage, and main starts the application on its own thread.
 */
package com.ibm.retail.saf.wata.host.w3pos.presence;

import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.javapos.JavaPOSInputDeviceHostApplication;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.EventObject;

import jpos.JposException;
import jpos.MotionSensor;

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

/**
 * PresenceSensorHostApplication is the main entry point for the entire application, it contains a main() method. It contains
 * the logic to do the JavaPOS code to support a PresenceSensor through a JavaPOS MotionSensor, so no JavaPOS code should be found
 * outside of the PresenceSensorHostApplication and the PresenceSensorEventListener. The main functions of this class are to convert
 * W3POS messages into JavaPOS functions and to convert JavaPOS events into msg.p.PresenceSensorStatusUpdateEvent objects and pass
 * them along to the W3POS agent. If you wish to modify the base functionality of this class, override the setAgentDefaults() method
 * as necessary.
 *
 */

public class PresenceSensorHostApplication extends JavaPOSInputDeviceHostApplication 
{

	/**
	 * Stays null until obtainDevice creates it; setDeviceDefaults, releaseDevice and every device
	 * query in the agent listener dereference it.
	 */
	protected MotionSensor motionSensor = null;
	/**
	 * When true, sendMessage clears enable after each presence update is sent, so later sensor
	 * updates are dropped until setDeviceEnabled(true) is called again.
	 */
	protected boolean autoDisable = false;
	/**
	 * Software gate on forwarding status updates, separate from the JavaPOS DeviceEnabled
	 * property; while false, internalHandleStatusUpdateEvent returns null.
	 */
	protected boolean enable = true;
	
	public PresenceSensorHostApplication(String name)
	{
		super(name);
	
		setLoggingInterface( LoggingManager.getLoggingInterface( "PresenceSensorHostApplication", this ) );
		deviceType = 3000;
	}

	/**
	 * Picks the obtain status message from the obtainable flag, which obtainDevice sets after a
	 * successful open and releaseDevice clears after a successful close.
	 */
	public StatusEvent getObtainStatus(){
		StatusEvent statusEvent = null;
		if( obtainable ){
			statusEvent = new PresenceSensorObtainable(agentName);		
		} else {		
			statusEvent = new PresenceSensorNotObtainable(agentName);
		}
		return statusEvent;
	}
	
	public void setAgentDefaults(){
		// Set the listener for agent messages:
		agent.addListener(new PresenceSensorAgentListener());			
	}
	public void obtainDevice() throws W3POSException
	{
		try {
			int timeout = 5000;
			// Create the motionSensor object 
			motionSensor = new MotionSensor();
		
			// Open the device using its logical name
			log.debug(" :: obtainDevice(): deviceLogicalName = " +  deviceLogicalName);
			// If open throws, obtainable is left as it was and the JposException is converted
			// below.
			motionSensor.open(deviceLogicalName);
			log.debug(" :: obtainDevice() : open successful ");
			obtainable = true;
		} catch(JposException jposException){
			log.error(":: obtainDevice() : Error occured while processing obtainDevice Request : Error Message = " + jposException.getMessage() ,jposException);
			throw createW3POSException( jposException );
		}
	}
	
	/**
	 * Must run after obtainDevice, which creates motionSensor; the listener is added before the
	 * device is enabled so updates issued once enabled reach it.
	 */
	public void setDeviceDefaults() throws W3POSException{
		try {
			PresenceSensorEventListener listener = new PresenceSensorEventListener();
			motionSensor.addStatusUpdateListener( listener );
			// Enable the device once the listener is in place
			motionSensor.setDeviceEnabled( true );
		} catch(JposException jposException){
			log.error(":: setDeviceDefaults() : Error occured while processing setDeviceDefaults Request : Error Message = " + jposException.getMessage() ,jposException);
			throw createW3POSException( jposException );
		}
	}


	
	/**
	 * obtainable is cleared only when close returns normally; on failure it keeps its value and
	 * the error is rethrown as a W3POSException.
	 */
	public void releaseDevice() throws W3POSException
	{

		try {
			// release and close the device now
			motionSensor.close();
			obtainable = false;
		} catch(JposException jposException){
			log.error(":: releaseDevice() : Error occured while processing releaseDevice Request : Error Message = " + jposException.getMessage() ,jposException);
			throw createW3POSException( jposException );
		}
	}	

	/**
	 * After the base class sends the message, a presence update with autoDisable on closes the
	 * enable gate; a fresh PresenceSensorAgentListener serves because setDeviceEnabled only writes
	 * the outer field. A W3POSException here is logged and not rethrown.
	 */
	protected void sendMessage(Message msg) {
		try {
			super.sendMessage(msg);
			if(msg instanceof PresenceSensorStatusUpdateEvent && autoDisable) {
				new PresenceSensorAgentListener().setDeviceEnabled(false);
			}
		} catch (W3POSException e){
			log.error(":: setDeviceEnabled() : Error occured while processing setDeviceEnabled Request : Error Message = " + e.getMessage() ,e);
		}
	}

	/**
	 * main() method for the PresenceSensor application. This main() takes one argument, the device logical name.
	 * @param String args[] Array of Strings, should have only one for the device name.
	 *
	 */
	public static void main( String args[] ){
		// With no arguments nothing is started; otherwise only args[0], the device logical name,
		// is used.
		if( args.length == 0 )
		{
			System.out.println(":: main() : Missing Arguments. Unable to start MotionSensor Host Application.");
		}
		else
		{
			// Start up the thread for the HostApplication so we don't get inside a loop when we use the constructor.
		  	Thread presenceThread = new Thread( new PresenceSensorHostApplication( args[0] ), "PresenceSensorHostApplication Thread" );  
	  		// The application is passed to the Thread as its Runnable, so its work runs on the
	  		// named thread and main returns at once.
	  		presenceThread.start();
	  	}
	}

	/**
	 * Non-static inner class, so it reads the outer enable flag and logger directly.
	 */
	public class PresenceSensorEventListener extends JavaPOSInputDeviceEventListener {

		public PresenceSensorEventListener(){
			super();
		}
		
		protected void handleStatusUpdateEvent(jpos.events.StatusUpdateEvent event) throws jpos.JposException {
			super.handleStatusUpdateEvent(event);
		}

		/**
		 * Maps the JavaPOS status code to presence: status 1 gives an event with presence true,
		 * status 2 one with presence false, and any other status an event whose presence was never
		 * set.
		 */
		protected msg.d.StatusUpdateEvent internalHandleStatusUpdateEvent(jpos.events.StatusUpdateEvent jposEvent ) throws jpos.JposException 
		{
			PresenceSensorStatusUpdateEvent w3posEvent = null;
			
			log.debug(" ::: PresenceSensorEventListener :: internalHandleStatusUpdateEvent() : Received StatusUpdateEvent = " + jposEvent );
			
			// A null event or a closed enable gate yields null instead of an event.
			if( jposEvent != null && enable){
				w3posEvent = new PresenceSensorStatusUpdateEvent();
			
				// status 1 reports presence, status 2 reports no presence
				switch (jposEvent.getStatus()){

					case 1:		
						w3posEvent.setPresence(true);
						break;

					case 2:
  						w3posEvent.setPresence(false);
						break;
						
					default:
						break;
				}

				log.debug(" ::: PresenceSensorEventListener :: internalHandleStatusUpdateEvent() : Returning PresenceSensorStatusUpdateEvent = " + w3posEvent);
			}
			return w3posEvent;
		}
	} // END PresenceSensorEventListener
	
	/**
	 * Serves PresenceSensorRequest messages from the agent and hands every other objective event
	 * to the base listener.
	 */
	protected class PresenceSensorAgentListener extends JavaPOSInputDeviceAgentListener{

		protected PresenceSensorAgentListener(){
			super();
		}

		public void handleEvent( EventObject event ) {
			// Events that are not ObjectiveAgentEvents are ignored here and not passed to the base
			// listener.
			if((event != null) &&(event != null) && event instanceof ObjectiveAgentEvent ) {
				ObjectiveAgentEvent objEvent = (ObjectiveAgentEvent) event;
				
				switch( objEvent.getEvent() ){
					case ObjectiveAgentEvent.EVENT_OBJECT:
						Object obj = objEvent.getObject();
						// The break sits inside the if, so any other object falls through to the
						// default branch and reaches the base listener.
						if( obj instanceof PresenceSensorRequest ) {
							internalHandleEvent((PresenceSensorRequest)obj);
							break;
						}
					default:
						super.handleEvent( objEvent );			
						break;
				}	
			}
		}

		/**
		 * Dispatches on the request subtype: SetTimeOut answers with a plain CommandSuccess, while
		 * GetTimeOut and GetPresenceSensorState put the read value into it. Any exception becomes
		 * a CommandFailure; another subtype leaves commandResponse null, so no reply is sent.
		 */
		protected void internalHandleEvent(PresenceSensorRequest request){
			CommandResponse commandResponse = null;
			log.debug( ":: internalHandleEvent( PresenceSensorRequest ) : PresenceSensorRequest = " + request );
			try{
				if(request instanceof SetTimeOut){
					setTimeOut(((SetTimeOut)request).getTimeOut());
					commandResponse = new CommandSuccess(request);
				} else if(request instanceof GetTimeOut){
					commandResponse = new CommandSuccess(request,getTimeOut());
				} else if(request instanceof GetPresenceSensorState){
					commandResponse = new CommandSuccess(request,getMotion());
				}
			} catch (W3POSException w3posException){
				log.error(":: internalHandleEvent(PresenceSensorRequest) : Error occured while processing PresenceSensorRequest : Error Message = " + w3posException.getMessage() ,w3posException);
				commandResponse = new CommandFailure( request, w3posException );
			} catch (Exception e) {
				log.error(":: internalHandleEvent(PresenceSensorRequest) : Undefined Error occured while processing PresenceSensorRequest : Error Message = " + e.getMessage() );
				e.printStackTrace();
				commandResponse = new CommandFailure( request, createW3POSException(e) );
			}
			
			log.debug( ":: internalHandleEvent( PresenceSensorRequest ) : CommandResponse = " + commandResponse );
			
			//
			// send message only if a response was created for the request.
			//
	
			if( commandResponse != null ){
				sendMessage( commandResponse );
			}
		}		

		/**
		 * Writes the outer autoDisable flag read by sendMessage; nothing is sent to the device.
		 */
		public void setAutoDisable(boolean disable) throws W3POSException {
			autoDisable = disable;
		}

		public boolean getAutoDisable() throws W3POSException {
			return autoDisable;
		}   

		/**
		 * Only toggles the outer software gate; the JavaPOS DeviceEnabled property set in
		 * setDeviceDefaults is not changed.
		 */
		public void setDeviceEnabled(boolean enable) throws W3POSException  {
			PresenceSensorHostApplication.this.enable = enable;
		}

		public boolean getDeviceEnabled() throws W3POSException  {
			return PresenceSensorHostApplication.this.enable;
		}   
		
		public java.lang.String getPhysicalDeviceDescription() throws W3POSException {
			try {
				return PresenceSensorHostApplication.this.motionSensor.getPhysicalDeviceDescription();
			} catch(JposException jposException){
				log.error(":: getPhysicalDeviceDescription() : Error occured while processing getPhysicalDeviceDescription Request : Error Message = " + jposException.getMessage() ,jposException);
				throw createW3POSException( jposException );
			}
		}
		
		public java.lang.String getPhysicalDeviceName() throws W3POSException {
			try {
				return PresenceSensorHostApplication.this.motionSensor.getPhysicalDeviceName();
			} catch(JposException jposException){
				log.error(":: getPhysicalDeviceName() : Error occured while processing getPhysicalDeviceName Request : Error Message = " + jposException.getMessage() ,jposException);
				throw createW3POSException( jposException );
			}
		}

		/**
		 * The value goes to the MotionSensor unchanged; negative values are rejected only by the
		 * applet's setPresenceTimeout before the request is sent.
		 */
		public void setTimeOut(int timeout) throws W3POSException {
			try {
				PresenceSensorHostApplication.this.motionSensor.setTimeout(timeout);
			} catch(JposException jposException){
				log.error(":: setTimeOut() : Error occured while processing setTimeOut Request : Error Message = " + jposException.getMessage() ,jposException);
				throw createW3POSException( jposException );
			}
		}

		public int getTimeOut() throws W3POSException {
			try {
				return PresenceSensorHostApplication.this.motionSensor.getTimeout();
			} catch(JposException jposException){
				log.error(":: getTimeOut() : Error occured while processing getTimeOut Request : Error Message = " + jposException.getMessage() ,jposException);
				throw createW3POSException( jposException );
			}
		}

		/**
		 * Serves GetPresenceSensorState, so the reported presence state is the MotionSensor motion
		 * property read at request time.
		 */
		public boolean getMotion() throws W3POSException {
			try {
				return PresenceSensorHostApplication.this.motionSensor.getMotion();
			} catch(JposException jposException){
				log.error(":: getMotion() : Error occured while processing getPresenceSensorState Request : Error Message = " + jposException.getMessage() ,jposException);
				throw createW3POSException( jposException );
			}
		}
	} // END PresenceSensorAgentListener
}
