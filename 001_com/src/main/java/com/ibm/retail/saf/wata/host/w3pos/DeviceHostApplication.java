package com.ibm.retail.saf.wata.host.w3pos;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveInitializer;
import com.ibm.retail.saf.wata.util.LoggingInterface;

import java.io.IOException;
import java.util.EventObject;

import msg.d.CommandFailure;
import msg.d.CommandRequest;
import msg.d.CommandResponse;
import msg.d.CommandSuccess;
import msg.d.DeviceObtainable;
import msg.d.GetDeviceEnable;
import msg.d.GetPhysicalDeviceDescription;
import msg.d.GetPhysicalDeviceName;
import msg.d.SetDeviceEnable;
import msg.d.StatusEvent;
import msg.w.Message;
import msg.w.ServiceMemberAdded;

/**
 * Base for a device host that connects to a device simulator through an objective agent, obtains
 * the device, then blocks in run() until the agent link is lost or fails.
 */
public abstract class DeviceHostApplication implements Runnable {
    
    /**
     * Monitor shared by run() and the listener or sendMessage(); any notifyAll on it wakes the run
     * loop to recheck agent.
     */
    private Object	synchObject				= new Object();						//For synchronization and threading
    private volatile boolean agentLost		= false;							//set when the agent link is lost or fails

    protected ObjectiveAgent agent			= null;								//Handler to agent for communication purpose
    protected LoggingInterface log			= null;								//Logger
    /**
     * Set by run() only once obtainDevice() and setDeviceDefaults() both succeed; it gates the
     * retry loop.
     */
    protected boolean obtainable			= false;							//boolean to track if device is still obtainable
    protected String deviceLogicalName		= null;	
    protected int deviceType				= 0;
	protected String agentName				= null;
	    

    public DeviceHostApplication(String deviceLogicalName){
		
		this.deviceLogicalName =  deviceLogicalName;
        
    }
    
    /**
     * Must be called before run() or obtainAgent(), which log without a null check.
     */
    protected void setLoggingInterface( LoggingInterface log){
        
        this.log = log;
    }

	/**
	 * @return status message broadcast once the device has been obtained
	 */
    public abstract StatusEvent getObtainStatus();
    
    /**
     * Obtains the Objective Agent and Establish a connection so that it can communicate with the device simulator.
     * @throws IOException Agent could not be opened.
     */
    public void obtainAgent() throws IOException{
        		
        String host = "127.0.0.1";
        // Stored so the listener can compare it with the agent name carried in DeviceObtainable
        // messages.
        agentName = this.getClass().getName();
        int timeout = 10000;
        
        // Only creates a TCP agent when none was injected with setObjectiveAgent(), so an injected
        // agent is opened instead.
        if( agent == null ) agent = new TCPObjectiveAgent();
        
        TCPObjectiveInitializer initializer =new TCPObjectiveInitializer( agentName, deviceLogicalName );
    	initializer.setConnectionTimeout(timeout);
    	
    	log.debug( " ::: DeviceAgentListener :: obtainAgent() : Begin : Opening Agent Connection");
    	agent.open(host,initializer);
        log.debug( " ::: DeviceAgentListener :: obtainAgent() : End : Established Agent Connection");
        
    }
    
    /**
     * <p>
     * <b>Description:&nbsp;</b><br>
     * Allows a custom objective agent to be injected instead of the default TCP agent.
     * </p>
     * 
     * @param agent Instance of ObjectiveAgent
     */
    public void setObjectiveAgent(ObjectiveAgent agent){
        
        this.agent = agent;
        
    }
    
    /**
     * <p>
     * <b>Description:&nbsp;</b><br>
     * Sets the agent's default properties after the agent has been obtained.
     * </p>
     */
    public abstract void setAgentDefaults();
    /**
     * <p>
     * <b>Description:&nbsp;</b><br>
     * Device will be attempted to be obtained by the host application using the middleware specific APIs.
     * </p>
     * @throws W3POSException
     */
    public abstract void obtainDevice() throws W3POSException;
    /**
     * <p>
     * <b>Description:&nbsp;</b><br>
     * Sets all the specific Device's properties to its default value
     * </p>
     * @throws W3POSException
     */
    public abstract void setDeviceDefaults() throws W3POSException;
    /**
     * <p>
     * <b>Description:&nbsp;</b><br>
     * Device will be unobtained host application during the cleanup. This method is called 
     * when agent object/client gets disconnected with agent
     * </p>
     * @throws W3POSException
     */
    public abstract void releaseDevice() throws W3POSException;
    /**
     * <p>
     * <b>Description:&nbsp;</b><br>
     * Release existing agent object if any.
     * </p>
     *
     */
    public void releaseAgent(){
        
        // Does nothing once sendMessage() has cleared agent after a send failure.
        if( agent != null )	agent.close();
        
    }
	/**
	 * run obtain device and wait to be told to release device here. 
	 * When objective agent client disconnects this thread would be waken up and exit the 
	 * application
	 */
	public void run(){
		
		try {

                    log.debug( " :: run() : Begin: Obtaining Agent" );
                	obtainAgent();
                    setAgentDefaults();
                    log.debug( " :: run() : End: Obtained Agent" );

                    log.debug( " :: run() : Begin: Obtaining Device" );

                    // Retries forever, every 30 seconds, until both obtain and defaults succeed; a
                    // failure in setDeviceDefaults() also repeats obtainDevice().
                    while( !obtainable){
                      try{
                          obtainDevice();
                          setDeviceDefaults();
                          obtainable = true;
                      }catch(W3POSException e){
                            log.fatal( " :: run() : Error Obtaining Device : Error Message = " + e.getMessage(), e );
                        	Thread.sleep(30000L);
                      }
                    }
                	
                    log.debug( " :: run() : End: Obtained Device" );
                	log.debug( " :: run() : Begin: Broadcasting Device obtained message ");
                    sendMessage(getObtainStatus());
                    log.debug( " :: run() : End: Broadcasted Device obtained message."  );
                
                    // Ends when a send has failed or an exception or connection-lost event
                    // has been received.
                    while( agent != null && !agentLost ){
                    	
                        synchronized (synchObject){
                            try {                                        
                            	if( agent != null && !agentLost ) synchObject.wait();
                            	// An interruption is logged and the loop waits again; it does not
                            	// end the thread.
                            	log.fatal("::run(): Thread received notification to resume");
                            }
							catch (InterruptedException ex) {
								log.fatal("::run(): Thread interrupted " + ex.getMessage(), ex);
							}
							
                        }
                
                    }
                    // If agent became null after a send failure, releaseAgent() below finds no
                    // agent to close.
                    log.debug( " :: run() : Begin: Releasing Device");
                    releaseDevice();
                    log.debug( " :: run() : End:  Released Device.");
                
                    log.debug( " :: run() : Begin: Releasing Agent");
                    releaseAgent();
                    log.debug( " :: run() : End: Released Agent");
                }
                catch (IOException e) {
                	log.fatal( " :: run() : Error Obtaining Agent : Error Message = " + e.getMessage(), e );
				}catch(Exception e){
					log.fatal(" :: run() : Error Occured initializing Device Host Application : Error Message = " + e.getMessage(), e);
				}
	}
	
    /**
     * A null message is ignored. On IOException the agent is dropped and the run thread is woken
     * so it can release the device and exit.
     */
    protected void sendMessage( Message message ){
        
        try {
            if (message != null) {
                log.debug( " :: sendMessage() : Begin : Agent sending message = " + message);
                // Throws NullPointerException if no agent has been obtained yet or it was already
                // cleared.
                agent.send(message);
                log.debug( " :: sendMessage() : End: Agent sent message successfully " );
            }
        }
        catch (IOException ex) {
            
            agent = null;
            log.fatal( " :: sendMessage() : Communication Error occured while sending message through agent : Error Message = " + ex.getMessage(), ex );               
            synchronized (synchObject) {
            	log.error( " :: sendMessage() : Notify  Thread to resume and exit the thread ");  
                synchObject.notifyAll();
             }
        }
    }
    
    
    /**
     * Wraps non-W3POS exceptions thrown by the device methods so they can be returned in a
     * CommandFailure.
     */
    protected abstract W3POSException createW3POSException( Exception exception );
    
    /**
     * Inner listener that dispatches agent events to the enclosing host and answers command
     * requests.
     */
    public abstract class DeviceAgentListener implements BaseAgentListener {
    	
    	protected DeviceAgentListener(){
    		
    	}
    	        
        public void handleEvent(EventObject se) {
            // e should be ObjectiveAgentEvent type

            if (se != null && se instanceof ObjectiveAgentEvent ) {

                ObjectiveAgentEvent event = (ObjectiveAgentEvent) se;

                switch (event.getEvent()) {

                    // Logs, marks the link as failed and wakes the run thread so it can exit.
                    case ObjectiveAgentEvent.EVENT_EXCEPTION: // exception encountered by the agent

                        log.fatal(" ::: DeviceAgentListener :: handleEvent : ObjectiveAgentEvent.EVENT_EXCEPTION : " +
                                "Exception encountered by agent\n" );
                        
                        if ( event.getException() != null ){

                            log.fatal(" ::: DeviceAgentListener :: handleEvent : ObjectiveAgentEvent.EVENT_EXCEPTION : Exception message =\n"
                                            + event.getException().getMessage());
                            event.getException().printStackTrace();

                        }

                        synchronized( synchObject ) {

                        	agentLost = true;
                        	synchObject.notifyAll();

                        }

                        break;
                        
                    case ObjectiveAgentEvent.EVENT_OBJECT: // object received from the agent

                        Object obj = event.getObject();

                        if( obj != null ){

                            if( obj instanceof ServiceMemberAdded ){

                                // A new service member gets the current obtain status again.
                                sendMessage( getObtainStatus() );

                            }else if( obj instanceof DeviceObtainable ){
                            	DeviceObtainable deviceObtainable = (DeviceObtainable)obj; 
                            	// A different agent name means another party holds this logical
                            	// device name; only a warning is logged.
                            	if(!agentName.equals( deviceObtainable.getAgentName() ))
                            		log.warn( " ::: Device identifier \"" + deviceLogicalName + "\" is in use by device simulator."); 
                            		
                            }else if( obj instanceof CommandRequest ){

                                internalHandleEvent( (CommandRequest)obj );

                            }
                            
                        }
                        
                        break;
                        
                    case ObjectiveAgentEvent.EVENT_CONNECTION_LOST: // agent connection lost

                        log.fatal(" ::: DeviceAgentListener :: handleEvent : Lost Agent Connection" );

                        synchronized( synchObject ) {

                        	agentLost = true;
                        	synchObject.notifyAll();
                        }

                        break;

                    default:
                        break;

                }

            }

        }

        /**
         * Request types not listed here leave response null, so no reply is sent.
         */
        protected void internalHandleEvent( CommandRequest request ){

          CommandResponse response = null;
  
          log.debug(" ::: DeviceAgentListener :: internalHandleEvent( CommandRequest ) : Command Request = " + request);
            
          try {

              if ( request instanceof SetDeviceEnable) {
  
                  setDeviceEnabled(((SetDeviceEnable) request).isEnable());
                  response = new CommandSuccess(request);
  
              } else if (request instanceof GetDeviceEnable ) {
  
                  response = new CommandSuccess(request, getDeviceEnabled());
              
            
              } else if( request instanceof GetPhysicalDeviceDescription ){

                  response = new CommandSuccess( request, getPhysicalDeviceDescription() );

              }else if( request instanceof GetPhysicalDeviceName ){

                  response = new CommandSuccess( request, getPhysicalDeviceName() );

              }

          } catch (W3POSException e) {
            
              log.error(" ::: DeviceAgentListener :: internalHandleEvent(CommandRequest) : Error occured while processing Command Request : Error Message = "
                              + e.getMessage(), e);
            
              response = new CommandFailure(request, e);
            
          } catch(Exception e){
          	
              log.error(" ::: DeviceAgentListener :: internalHandleEvent(CommandRequest) : middleware Error occured while processing Command Request : Error Message = "
                              + e.getMessage(), e);
              
              // Any other exception is wrapped by createW3POSException so the sender always gets a
              // failure reply.
              response = new CommandFailure(request, createW3POSException( e ));
          
          }

            log.debug( " ::: DeviceAgentListener :: internalHandleEvent( CommandRequest ) : Command Response = "
                        + response);

            if ( response != null ) sendMessage( response );

                
      }

      /**
         * <p>
         * <b>Description:&nbsp;</b><br>
         * Enables or disables the device.
         * </p>
         * @param enable true to enable the device
         * @throws W3POSException
         */
        public abstract void setDeviceEnabled(boolean enable) throws W3POSException;

      /**
       * <p>
         * <b>Description:&nbsp;</b><br>
       * Returns whether the device is enabled.
       * </p>
         * @return (boolean)
       * @throws W3POSException
       */
        public abstract boolean getDeviceEnabled() throws W3POSException;

        public abstract String getPhysicalDeviceDescription() throws W3POSException;

        public abstract String getPhysicalDeviceName() throws W3POSException;
        
    }

}
