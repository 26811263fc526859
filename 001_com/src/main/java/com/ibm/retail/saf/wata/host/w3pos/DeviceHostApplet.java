package com.ibm.retail.saf.wata.host.w3pos;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.objective.ObjectiveHostApplet;
import com.ibm.retail.saf.wata.host.w3pos.event.EventLock;
import com.ibm.retail.saf.wata.host.w3pos.event.EventLockManager;
import com.ibm.retail.saf.wata.host.w3pos.event.EventMaker;
import com.ibm.retail.saf.wata.host.w3pos.event.EventManager;
import com.ibm.retail.saf.wata.host.w3pos.event.WAMEventManager;
import com.ibm.retail.saf.wata.host.w3pos.js.JSDataObject;
import com.ibm.retail.saf.wata.host.w3pos.js.JSElement;
import com.ibm.retail.saf.wata.host.w3pos.js.JSGenericObject;
import com.ibm.retail.saf.wata.host.w3pos.js.JSNumber;
import com.ibm.retail.saf.wata.host.w3pos.js.JSParameterList;
import com.ibm.retail.saf.wata.host.w3pos.js.JSString;

import java.util.EventObject;

import msg.d.CommandFailure;
import msg.d.CommandRequest;
import msg.d.CommandSuccess;
import msg.d.DeviceNotObtainable;
import msg.d.DeviceNotResponding;
import msg.d.DeviceObtainable;
import msg.d.DeviceOffLine;
import msg.d.DeviceOnLine;
import msg.d.DevicePowerOff;
import msg.d.DevicePowerStateUnknown;
import msg.d.ErrorEvent;
import msg.d.GetDeviceEnable;
import msg.d.GetPhysicalDeviceDescription;
import msg.d.GetPhysicalDeviceName;
import msg.d.SetDeviceEnable;
import msg.w.ResponseMessage;
import msg.w.ServiceMemberRemoved;

import netscape.javascript.JSObject;

/**
 * The <code>DeviceHostApplet</code> is a base class that implements 
 * <code>ObjectiveHostApplet</code> for use with the WAM and devices that are
 * controlled by a WATA node.
 */
public class DeviceHostApplet
	extends ObjectiveHostApplet
	implements BaseAgentListener {
	
	/**
	 * These values are exposed to JavaScript as the Device.state member.
	 */
	public static final int DEVICE_STATE_NOT_OBTAINED = 50;
	public static final int DEVICE_STATE_ERROR = 70;
	public static final int DEVICE_STATE_READY = 60;

	public static final int POWER_STATE_UNKNOWN = 0;
	public static final int POWER_STATE_ONLINE = 1;
	public static final int POWER_STATE_OFFLINE = 2;
	public static final int POWER_STATE_OFF = 3;
	public static final int POWER_STATE_NOT_RESPONDING = 4;
	
	public static final int DEFAULT_TIMEOUT_MILLIS = 30000;

	/**
	 * Holds the current state of the power sub-device.
	 */
	protected int powerState = POWER_STATE_UNKNOWN;
	/**
	 * Holds the state of the device corresponding to the JS Device.state member
	 */
	protected int state = DEVICE_STATE_NOT_OBTAINED;
	/**
	 * True if the device appears on the service bus; false otherwise.
	 */
	protected boolean obtainable = false;

	/**
	 * True if the device has been obtained; false otherwise.
	 */
	protected boolean obtained = false;

	/**
	 * The event manager that this applet uses.
	 */
	private EventManager eventManager = null;

	/**
	 * The currently set device ID. This value is retreived from the applet's
	 * deviceId parameter during applet initialization.
	 */
	private String deviceId = null;

	/**
	 * Agent name of the device's parent entity
	 */
	private String deviceHostApplicationName = "";

	/**
	 * Constructs the class using the default name DeviceHostApplet and then
	 * calls the base object.
	 */
	
	public DeviceHostApplet() {
		this( "DeviceHostApplet" );
	}

	/**
	 * Constructs the base class with a default logging interface. Subclasses
	 * should use the methods of this class prior to the initialization of
	 * this applet to log the passed in name.
	 *
	 * @param appletName the name to use for this applet for logging purposes.
	 */
	public DeviceHostApplet( String appletName ) {
		super( appletName );
	}

	/**
	 * Retrieves the current power state of the device. The set of possible
	 * values are defined in the device class constants.
	 *
	 * @return The current power state of the device.
	 */
	public synchronized int getPowerState() {
		return powerState;
	}

	/**
	 * Retrieves the state of the device.
	 *
	 */
	public synchronized AppletReturn getState() {
		// This uses the long constructor, so the state is returned with return type 1.
		return new AppletReturn( state );
	}
	
	/**
	 * Indicates if the service bus is ready to use for a device of this type.
	 * This class keeps track of this information from messages sent on the
	 * service bus.
	 *
	 * @return True if the device can be obtained; false otherwise.
	 */
	public synchronized boolean isObtainable() {
		return obtainable;
	}

	/**
	 * Indicates if the device is currently obtained by anybody. This flag is 
	 * set by this class when the <code>obtain</code> and 
	 * <code>release</code> methods are used.
	 *
	 * @return True if the device is obtained; false otherwise.
	 */
	public synchronized boolean isObtained() {
		return obtained;
	}

	/**
	 * Sets the event manager to use in this class.
	 *
	 * @param manager the event manager to use.
	 */
	public void setEventManager( EventManager manager ) {
		// The previous manager is stopped before it is replaced, so two managers never deliver
		// events at once; passing null only stops the current one.
		if ( eventManager != null ) {
			eventManager.stop();
		}
		eventManager = manager;
	}

	/**
	 * Sets the device ID for this applet.
	 */
	public void setDeviceId( String deviceId ) {
		this.deviceId = deviceId;
	}
	
	/**
	 * Returns the device ID for this applet.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Returns the device ID as the name of this applet.
	 */
	public String getAppletName() {
		// This override makes the inherited code, including connect's service name, use the device
		// id instead of the name given to the constructor.
		return deviceId;
	}

	/**
	 * Requests the physical device name from the device.
	 */
	public AppletReturn getPhysicalDeviceName() {
		return sendGetCommandMessage( new GetPhysicalDeviceName() );
	}

	/**
	 * Requests the physical device description from the device.
	 */
	public AppletReturn getPhysicalDeviceDescription() {
		return sendGetCommandMessage( new GetPhysicalDeviceDescription() );
	}

	/**
	 * Requests whether the device is enabled.
	 */
	public AppletReturn getDeviceEnabled() {
		return sendGetCommandMessage( new GetDeviceEnable() );
	}

	/**
	 * Enables or disables the device.
	 */
	public AppletReturn setDeviceEnabled( boolean enabled ) {
		return sendSetCommandMessage( new SetDeviceEnable( enabled ) );
	}

	/**
	 * Marks the device as obtained and sets the event lock when exclusive.
	 * This method is synchronous since this class always knows if the device
	 * can be currently obtained or not.
	 */
	public synchronized AppletReturn obtain( boolean exclusive, String eventLock ) {
		info( "Device.obtain(): " + exclusive + ", frame: " + eventLock );
		if ( isObtainable() == false ) {
			return new AppletReturn( new W3POSException( getAppletName(), W3POSErrorConstants.NO_HARDWARE, "Device has not announced its presence on the service bus: " + getServiceName() ));
		} else if ( isObtained() == true ) {
			return new AppletReturn( new W3POSException( getAppletName(), W3POSErrorConstants.IN_USE, "Device has already been obtained: " + getServiceName() ));
		} else {
			obtained = true;
			state = DEVICE_STATE_READY;
		}
		if ( exclusive == true ) {
			// eventManager must already be set by start; if obtain is called before start, this
			// line throws.
			eventManager.setEventLockName( eventLock );
		} else {
			eventManager.setEventLockName( null );
		}
		return new AppletReturn();
	}
	
	/**
	 * Marks the device as released and clears the event lock unless it is
	 * retained.
	 *
	 */
	public synchronized AppletReturn release( boolean retainLock ) {
		if ( isObtained() == false ) {
			return new AppletReturn( new W3POSException( getAppletName(), W3POSErrorConstants.NOT_OBTAINED, "Device released while not obtained: " + getServiceName() ));
		} else {
			obtained = false;
			state = DEVICE_STATE_NOT_OBTAINED;
		}
		if ( retainLock == false ) {
			eventManager.setEventLockName( null );
		}
		return new AppletReturn();
	}

	/**
	 * Called when an event happens on the agent connection. The events 
	 * that this subclass intercepts are the device obtainability, power
	 * state and service member removal messages.
	 *
	 * @param eventObject The event that just occurred.
	 */
	public void handleEvent( EventObject eventObject ) {
		// The base class runs first so that pending request and member waits are woken before the
		// device state is updated.
		super.handleEvent( eventObject );

		if (eventObject instanceof ObjectiveAgentEvent == false) {
			warn( "Non objective agent event received: " + eventObject );
			return;
		}

		ObjectiveAgentEvent evt = (ObjectiveAgentEvent)eventObject;
	
		// 4: message received
		if (evt.getEvent() == ObjectiveAgentEvent.EVENT_OBJECT) {
			Object evtObj = evt.getObject();
			
			if (evtObj instanceof DeviceObtainable) {
				DeviceObtainable deviceObtainable = (DeviceObtainable)evtObj;
				obtainable = true;
				// The first announcing agent is recorded as the device host, and later
				// announcements keep that name until it is removed.
				if (deviceHostApplicationName.equals("") == true )
				{
					deviceHostApplicationName = deviceObtainable.getAgentName();
				}
			} else if (evtObj instanceof DeviceNotObtainable) {
				obtainable = false;
			} else if (evtObj instanceof DevicePowerStateUnknown) {
				powerState = POWER_STATE_UNKNOWN;
			} else if (evtObj instanceof DeviceOnLine) {
				powerState = POWER_STATE_ONLINE;
			} else if (evtObj instanceof DeviceOffLine) {
				powerState = POWER_STATE_OFFLINE;
			} else if (evtObj instanceof DevicePowerOff) {
				powerState = POWER_STATE_OFF;
			} else if (evtObj instanceof DeviceNotResponding) {
				powerState = POWER_STATE_NOT_RESPONDING;
			} else if ( evtObj instanceof ServiceMemberRemoved ) {
				String agentName = ((ServiceMemberRemoved)evtObj).getMemberName();

				debug(":: handleEvent : ServiceMemberRemoved name '" + agentName + "'; hostAppName '" + deviceHostApplicationName + "'" );
				
				// Only the removal of the recorded host agent releases the device; removals of
				// other members are ignored.
				if ( ( agentName != null ) && ( deviceHostApplicationName.equals( agentName )) )
				{
					try
					{
						// release fails or throws if the device is not obtained or the event
						// manager is null, so the flags are cleared directly afterwards in every
						// case.
						release(false);
					}
					catch ( Exception e )
					{
					}
					obtained = false;
					obtainable = false;
					deviceHostApplicationName = "";
				}
			} 
		}
	}

	/**
	 * Adds an event to the event manager.
	 *
	 * @param eventMaker the event maker to add to the event manager.
	 */
	public void addEvent( EventMaker eventMaker ) {
		eventManager.addEvent( eventMaker );
	}

	/**
	 * Initializes this applet prior to starting it.
	 */
	public void init() {
		super.init();

		String id = getParameter( "deviceId" );

		// A missing deviceId parameter becomes an empty id rather than null.
		if ( id == null ) {
			deviceId = "";
		} else {
			deviceId = id;
		}
	}
	
	/** 
	 * Calls the JavaScript appletLoaded() function
	 */
	public static synchronized void callAppletLoaded( ObjectiveHostApplet applet ) {
		try
		{
			// JSObject.getWindow(Applet) exists only inside a browser's Java plug-in.
			JSObject window = (JSObject) JSObject.class.getMethod( "getWindow", java.applet.Applet.class ).invoke( null, applet );
			window.eval( "appletLoaded()" );
		}
		catch( Exception exc )
		{
			applet.error( "Could not call appletLoaded() function in WAM.", exc );
		}
	}

	/**
	 * Calls the base class, sets the event manager for this applet, connects
	 * the agent and calls the JavaScript appletLoaded() function.
	 */
	public void start() {
		super.start();

		// The event manager is set before connect so that obtain and the event calls have a
		// manager once JavaScript is told the applet is loaded.
		setEventManager( new WAMEventManager( this ));

		connect();

		// JavaScript is notified even if connect failed.
		callAppletLoaded( this );
	}

	/**
	 * Calls the base class, stops the event manager for this applet and
	 * disconnects the agent.
	 */
	public void stop() {
		super.stop();

		// The event manager is stopped before the agent is disconnected.
		setEventManager( null );

		disconnect();
	}

	/**
	 * Converts a string to a native byte[]. The byte array is then
	 * converted to a string of characters, so it can pass through
	 * javascript without problem.
	 */
	public static String encodeString( String str, String encoding ) {
		try {
			// An unsupported encoding or a null str is logged and gives an empty string.
			return encodeArray( str.getBytes( encoding ));
		} catch ( Exception e ) {
			System.out.println( "Couldn't convert to encoding '" + encoding + "': " + e.getMessage() );
		}
	
		return "";
	}

	/**
	 * Converts a byte array to a string of two hex characters per byte. 
	 */
	public static String encodeArray( byte[] arr ) {
		StringBuffer sb = null;
	
		if ( arr != null ) {
			sb = new StringBuffer( arr.length * 2 );
	
			for ( int i=0; i < arr.length; i++ ) {
				// Masking with 0xff turns a signed byte into 0 to 255, and single digits are
				// padded. For example, byte -1 becomes ff and byte 10 becomes 0a.
				String s = Integer.toHexString( arr[i] & 0xff );
	
				if ( s.length() == 1 ) {
					sb.append( '0' );
				}
	
				sb.append( s );
			}
	
			return sb.toString();
		}
	
		// A null array gives null, while an empty array gives an empty string.
		return null;
	}

	/**
	 * The depth of the event queue. Used by derived applets to check the depth
	 * of the current events pending.
	 */
	public AppletReturn getEventDepth() {
		return new AppletReturn( eventManager.getEventQueue().getDepth());
	}

	/**
	 * Drains all events from the event queue.
	 */
	public AppletReturn drainEvents()
	{
		return new AppletReturn( eventManager.getEventQueue().drainEvents());
	}

	/**
	 * Drains the events for the given lock from the event queue.
	 */
	public AppletReturn drainEvents( String lockName ) {
		return new AppletReturn( eventManager.getEventQueue().drainEvents( lockName ));
	}
	
	/**
	 * Indicates if the named event lock is closed.
	 */
	public AppletReturn isLockClosed( String lockName ) {
		EventLock eventLock = EventLockManager.getEventLock( lockName );

 		return new AppletReturn( eventLock.isLocked() );
	}
	
	/**
	 * Closes the named event lock.
	 */
	public AppletReturn closeLock( String lockName ) {
		EventLock eventLock = EventLockManager.getEventLock( lockName );

 		return new AppletReturn( eventLock.lock() );
	}
	
	/**
	 * Opens the named event lock.
	 */
	public AppletReturn openLock( String lockName ) {
		EventLock eventLock = EventLockManager.getEventLock( lockName );

 		return new AppletReturn( eventLock.unlock() );
	}
	
	/**
	 * Builds the JavaScript ErrorEvent object string for an error event.
	 *
	 * @param errEvent the error event generated
	 * @param eventFrame the frame that generated the errorevent
	 */
	protected String makeErrorEventEvalString( ErrorEvent errEvent, String eventFrame ) {
		String errorSource = "";
		String eventDevice = getDeviceId();
		String errorMessage = "";
		String vendorErrorMessage = "";
		int errorCode = 0;
		int vendorErrorCode = 0;

		if ( errEvent != null && (errEvent instanceof ErrorInterface) ){
			ErrorInterface errInt = (ErrorInterface)errEvent;
			errorSource = errInt.getErrorSource();
			errorMessage = errInt.getErrorMessage();
			vendorErrorMessage = errInt.getVendorErrorMessage();				     
			errorCode = errInt.getErrorCode();
			vendorErrorCode = errInt.getVendorErrorCode();
		}		      
			    
		JSElement[] elements = new JSElement[7];
		elements[0] = new JSString( eventDevice );		//device id
		elements[1] = new JSString( eventFrame );		//frame name
		elements[2] = new JSString(  errorSource );		//error source
		elements[3] = new JSNumber( errorCode );		//the error code, if any
		elements[4] = new JSString( errorMessage  );		//the error message, if any
		elements[5] = new JSNumber( vendorErrorCode );  //the vendor error code, if any
		// The vendor message is passed as a data object, unlike the other string fields.
		elements[6] = new JSDataObject( vendorErrorMessage ); //the vendor error message, if any
	
		JSParameterList parameterList = new JSParameterList( elements );
		JSGenericObject errorEvent = new JSGenericObject( "ErrorEvent", parameterList );
		       
		return errorEvent.toString();			  
	}

	/** 
	 * A base class method used to send a get command to the service bus. 
	 * 
	 * @param message The CommandRequest message to sent to the service bus.
	 *
	 * @return A wrapped value, exception, or undeclared type.
	 */
	protected AppletReturn sendGetCommandMessage(CommandRequest message) {
		try {
			// This call blocks the caller for up to about 30 seconds; a null result means the
			// command timed out.
			ResponseMessage rsp = sendAndWait( message, DEFAULT_TIMEOUT_MILLIS );

			if ( rsp != null ) {
				if ( rsp instanceof CommandSuccess ) {
					CommandSuccess success = (CommandSuccess)rsp;
					
					// Return types 0-3 are undeclared, long, string and boolean.
					switch ( success.getReturnType() ) {
						case 0: return new AppletReturn();
						case 1: return new AppletReturn( success.getLongValue() );
						case 2: return new AppletReturn( success.getStringValue() );
						case 3: return new AppletReturn( success.getBooleanValue() );
						// An unknown success return type is treated as undeclared.
						default: return new AppletReturn();
					}

				} else if ( rsp instanceof CommandFailure ) {
					CommandFailure fail = (CommandFailure)rsp;
					return new AppletReturn( fail.getErrorSource(), fail.getErrorCode(), fail.getErrorMessage(), fail.getVendorErrorCode(), fail.getVendorErrorMessage() );
				} else {
					return new AppletReturn( new W3POSException( getAppletName(), W3POSErrorConstants.FAILURE, "Unknown WATA response type." ));
				}
			} else {
				return new AppletReturn( new W3POSException( getAppletName(), W3POSErrorConstants.TIMEOUT, "Command timeout." ));
			}
		} catch ( Exception e ) {
			// An exception here includes the IOException thrown when the agent is not connected.
			return new AppletReturn( new W3POSException( getAppletName(), W3POSErrorConstants.FAILURE, "Unhandled exception: " + e.getMessage() ));
		}
	}

	/** 
	 * A base class method used to send a set command to obtain the JS return 
	 * type desired for the implementing class
	 */
	protected AppletReturn sendSetCommandMessage( CommandRequest message ) {
		// Set and get commands are handled the same way; the reply type decides what is returned.
		return sendGetCommandMessage( message );
	}
	
	public String getDeviceHostApplicationName()
	{
			return deviceHostApplicationName;
	}
}
