package com.ibm.retail.saf.wata.host.objective;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveInitializer;
import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.applet.Applet;
import java.io.IOException;
import java.util.EventObject;

import msg.w.Message;
import msg.w.RequestMessage;
import msg.w.ResponseMessage;
import msg.w.ServiceMemberAdded;
import msg.w.ServiceMemberQueryRequest;
import msg.w.ServiceMemberQueryResponse;

/**
 * A base class for applets that use a WATA agent to communicate with a 
 * server.
 */
public class ObjectiveHostApplet
	extends Applet
	implements BaseAgentListener {
		
	/**
	 * The WATA agent to connect with the server.
	 */
	protected ObjectiveAgent agent = null;

	/**
	 * The logging interface for this applet.
	 */
	private LoggingInterface logger = null;

	/**
	 * The name of the applet. This gets set when the applet is constructed.
	 */
	private String appletName = "unknown";

	/**
	 * True if the agent is connected to the server.
	 */
	protected boolean connected = false;

	/**
	 * State maintained when waiting for a service member to arrive.
	 */
	private boolean serviceMemberWaitState = false;

	/**
	 * Maintains the name of the service member that the applet is waiting on.
	 */
	private String serviceMemberWaitName = null;

	/**
	 * State maintained while waiting for a response from a request.
	 */
	private RequestMessage pendingRequest = null;

	/**
	 * The response from the pending request.
	 */
	private ResponseMessage pendingRequestResponse = null;

	/**
	 * The object to use for wait/notify when waiting for responses.
	 */
	private Object pendingEventLock = new Object();

	/**
	 * The hostname that we set in the initializer implementation.
	 */
	public static final String WATA_SERVER_HOST = "127.0.0.1";

	/**
	 * The timeout that we set in the initializer implementation.
	 */
	public static final long SERVER_CONNECT_TIMEOUT = 80000;
	
	/**
	 * The global agent name for this applet.
	 */
	private String _agentName = "";
	
	/**
	 * The global service name for this applet.
	 */
	private String _serviceName = "";
	
	/**
	 * Constructs the base class with a default logging interface. Subclasses
	 * should use the methods of this class prior to the initialization of
	 * this applet to log the passed in name. It is generally expected that
	 * the applet name should match the service name connected on the WATA 
	 * service bus.
	 *
	 * @param appletName the name to use for this applet for logging purposes.
	 */
	public ObjectiveHostApplet( String appletName ) {
		this.appletName = appletName;
		this.logger = LoggingManager.getLoggingInterface( this.appletName, this );

		Thread.currentThread().setName( appletName );
	}

	/**
	 * Returns the applet name that was set when this class was constructed.
	 *
	 * @return Name of the applet.
	 */
	public String getAppletName() {
		return appletName;
	}

	/**
	 * Indicates if this agent is currently connected to the agent servlet.
	 *
	 * @return <code>true</code> if agent is connected; <code>false</code>
	 *         otherwise.
	 */
	public boolean isConnected() {
		return connected;
	}

	/**
	 * Connects this agent to an agent servlet. This is a long-lived operation
	 * and will take up to <code>SERVER_CONNECT_TIMEOUT</code> ms to complete
	 * if the servlet cannot be found.
	 *
	 * @return True if the agent connected succesfully; false otherwise.
	 */
	public boolean connect() {

		// The agent name is the runtime class name, so each subclass is identified by its own
		// concrete class rather than by this base class.
		_agentName = this.getClass().getName();
		_serviceName = this.getAppletName();
		// This local agent shadows the field, so the field stays null until useAgent is called
		// after a successful open; on failure, disconnect and send still see null.
		TCPObjectiveAgent agent = new TCPObjectiveAgent();

		// The listener is registered before open so that the connection-opened event, which sets
		// the connected flag, is not missed.
		agent.addListener(this);

		try {
			debug( "Attempting to connect Applet agent to the WATA server" );
			TCPObjectiveInitializer init = 
				new TCPObjectiveInitializer( _agentName, _serviceName );
			// The initializer is given the connect timeout of 80000 ms, so a missing server can
			// hold this call for up to 80 seconds.
			init.setConnectionTimeout( SERVER_CONNECT_TIMEOUT );

			agent.open( WATA_SERVER_HOST, init );

			info( "Successfully connected Applet agent to the WATA server" );

			useAgent( agent );

			return true;
		} catch (IOException e) {
			fatal( "Unable to connect to the wata server: " + e );
		}

		return false;
	}

	/**
	 * Disconnects this agent from the WATA server.
	 *
	 * @return True if the agent succesfully disconnected; false otherwise.
	 */
	public boolean disconnect() {
		
		try {
			debug("Attempting to close the Applet's WATA server agent.");
			// If connect never succeeded, agent is null here and the resulting exception is caught
			// below and reported as a failed disconnect.
			agent.close();
		} catch ( Exception e ) {
			fatal("Unable to disconnect from the wata server: " + e);
			return false;
		}
		return true;
	}

	/**
	 * Sets the agent that this applet will use to communicate with the agent
	 * servlet.
	 *
	 * @param agent the agent to use.
	 */
	public void useAgent( ObjectiveAgent agent ) {
		this.agent = agent;
	}
	/**
	 * Returns the agent name that this applet uses to identify itself
	 * in the process space of the server.
	 * 
	 * @return the agent name.
	 */
	public String getAgentName(){
		return _agentName;
	}
	/**
	 * Returns the service name that this applet uses to identify its
	 * membership in services on the service bus.
	 * 
	 * @return the service name.
	 */
	public String getServiceName(){
		return _serviceName;
	}
	/**
	 * Called when the applet is first initialized.
	 */
	public void init() {
		info( "Init Called" );
	}

	/**
	 * Called when the applet is started.
	 */
	public void start() {
		info( "Start Called" );
	}

	/**
	 * Only logs that the applet was stopped.
	 */
	public void stop() {
		warn( "Stop Called" );
	}

	/**
	 * Only logs that the applet was destroyed.
	 */
	public final void destroy() {
		warn( "Destroy Called" );
	}

	/**
	 * Called when an event happens on the agent connection. The events 
	 * currently handled in this method are connection and disconnection.
	 *
	 * @param eventObject The event that just occurred.
	 */
	public void handleEvent(EventObject eventObject) {

		// Only objective agent events carry the event codes and message payloads handled below;
		// any other event is logged and ignored.
		if (eventObject instanceof ObjectiveAgentEvent == false) {
			warn( "Non objective agent event received: " + eventObject );
			return;
		}

		ObjectiveAgentEvent evt = (ObjectiveAgentEvent)eventObject;

		info( "Received objective event: " + evt );

		/*
		 * Handle connection events by setting internal members.
		 * 50 is connection opened, 51 connection closed, 4 message received.
		 */
		if ( evt.getEvent() == ObjectiveAgentEvent.EVENT_CONNECTION_ESTABLISHED ) {
			connected = true;
		} else if ( evt.getEvent() == ObjectiveAgentEvent.EVENT_CONNECTION_LOST ) {
			connected = false;
		} else if (evt.getEvent() == ObjectiveAgentEvent.EVENT_OBJECT) {

			/*
			 * The following code handles a message response for a "request"
			 * message that was sent using the sendAndWait method. This is done
			 * by checking the object in the event and determining of it is
			 * a response for the pendingRequest. If so, then we notify the
			 * locking object.
			 */
			synchronized (pendingEventLock) {
				Object evtObj = evt.getObject();

				// pendingRequest is non-null only while sendAndWait is waiting, so responses that
				// arrive outside that window are dropped.
				if (pendingRequest != null && evtObj instanceof ResponseMessage) {
					ResponseMessage rspMsg = (ResponseMessage)evtObj;
					if ( evtObj instanceof ResponseMessage && pendingRequest.isResponse(rspMsg) ) {
						pendingRequestResponse = rspMsg;
						pendingEventLock.notify();
					}
				}

				/*
				 * The following code handles checking for service members.
				 * The serviceMemberWaitName is checked. If set, then we
				 * check the object in the event and determine if it is the
				 * return message from a service membership query. If so, then
				 * we check the list of members to see if we are waiting for
				 * that member to arrive. We notify the locking object of this
				 * using pendingEventLock.notify();
				 */
				if (serviceMemberWaitName != null) {
					if (evtObj instanceof ServiceMemberQueryResponse) {
						ServiceMemberQueryResponse smRsp =
							(ServiceMemberQueryResponse)evtObj;

						if (smRsp.hasMember(serviceMemberWaitName) == true) {
							serviceMemberWaitState = true;
							pendingEventLock.notify();
						}
					} else if ( evtObj instanceof ServiceMemberAdded ) {
						ServiceMemberAdded addRsp = (ServiceMemberAdded)evtObj;

						if ( addRsp.getMemberName().equals( serviceMemberWaitName ) ) {
							serviceMemberWaitState = true;
							pendingEventLock.notify();
						} else {
							// Any other member being added clears the flag and wakes the waiter,
							// which then keeps waiting until the member it wants arrives or the
							// timeout runs out.
							serviceMemberWaitState = false;
							pendingEventLock.notify();
						}
					}
				}
			}

		}
	}

	/**
	 * Waits for a service member in the service that this applet is a member
	 * of to arrive on the service bus.
	 *
	 * @param memberName The name of the member to wait for.
	 * @param timeoutMillis The maximum amount of time to wait before failing 
	 * if the member does not arrive.
	 *
	 * @return True if the member arrived on the service bus before the timeout;
	 * false otherwise.
	 *
	 * @throws IOException if this method is called while the agent is not 
	 * connected to the server.
	 */
	public synchronized boolean waitForServiceMember( String memberName, int timeoutMillis ) throws IOException {

		/*
		 * First we check the connection to make sure this agent is connected
		 * to the server before sending a message to the server.
		 */
		if ( isConnected() == false ) {
			throw new IOException( "Attempted to wait for service member before" + " connecting agent: " + memberName );
		}

		/*
		 * The following code effectively "locks out" other threads from 
		 * processing their request while we wait for this member to arrive.
		 * It then resets the state variables for the specified member
		 * and then sends a query for the service members. Once it sends that
		 * query, it waits for that member to show up in the list of service
		 * members (or for the timeout to elapse).
		 */
		synchronized (pendingEventLock) {
			// The flag is reset and the name set before the query is sent, so an answer that
			// arrives quickly is still matched.
			serviceMemberWaitState = false;
			serviceMemberWaitName = memberName;

			/*
			 * Send the service member query request.
			 */
			ServiceMemberQueryRequest smReq = new ServiceMemberQueryRequest();

			agent.send( smReq );

			// The timeout is spent in 500 ms steps and the loop runs while it is still zero or
			// above, so the real wait can exceed the request by up to one step. For example, 1000
			// ms allows three waits, about 1500 ms.
			while ( timeoutMillis >= 0 && serviceMemberWaitState == false ) {
				try {
					// Waiting releases the monitor, which lets handleEvent on the agent thread set
					// the state and notify.
					pendingEventLock.wait( 500 );
				} catch (Exception e) {
				}
				
				timeoutMillis -= 500;
			}

			// Clearing the name stops later membership messages from changing the state after this
			// call has returned.
			serviceMemberWaitName = null;

			return serviceMemberWaitState;
		}
	}

	/**
	 * Sends a request to the agent Servlet and waits for a response. 
	 *
	 * @param requestMsg The message to send to the device.
	 * @param timeoutMillis The maximum amount of time to wait for a response 
	 * before returning a timeout condition.
	 *
	 * @return The response message or null if no response materialized before
	 * the timeout occurred.
	 *
	 * @throws IOException thrown when the server is not connected and a message
	 * is attempted to be sent.
	 */
	public synchronized ResponseMessage sendAndWait( RequestMessage requestMsg, int timeoutMillis ) throws IOException {

		/*
		 * First we check the connection to make sure this agent is connected
		 * to the server before sending a message to the server.
		 */
		if ( isConnected() == false ) {
			throw new IOException( "Attempted to send request before" + " connecting agent: " + requestMsg );
		}
		
		/*
		 * This is basically the same code as the waitForServiceMember method.
		 * We "lock out" other threads until our response materializes (or
		 * until the timeout period elapses.
		 */
		synchronized (pendingEventLock) {
			// The pending request is set and the old response cleared before sending, so a stale
			// response is never returned and a fast reply is not lost.
			pendingRequest = requestMsg;
			pendingRequestResponse = null;

			agent.send( requestMsg );

			while ( timeoutMillis >= 0 && pendingRequestResponse == null ) {
				try {
					pendingEventLock.wait( 500 );
				} catch ( Exception e ) {
					
				}

				timeoutMillis -= 500;
			}

			// A response that arrives after this point is ignored because pendingRequest is null.
			pendingRequest = null;

			return pendingRequestResponse;
		}
	}

	/**
	 * Returns the logging interface.
	 */
	protected LoggingInterface getLoggeringInterface() {
		return logger;
	}

	public void debug( String msg ) {
		logger.debug( msg );
	}

	public void info( String msg ) {
		logger.info( msg );
	}

	public void warn( String msg ) {
		logger.warn( msg );
	}

	public void error( String msg ) {
		logger.error( msg );
	}

	public void error( String msg, Throwable e ) {
		logger.error( msg, e );
	}

	public void fatal( String msg ) {
		logger.fatal( msg );
	}

	public void send( Message msg ) throws IOException {
		agent.send( msg );
	}
}
