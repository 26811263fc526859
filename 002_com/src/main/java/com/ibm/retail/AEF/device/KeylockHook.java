/*
 * Intercepts calls on the Keylock1 device so the key position the application sees can be
 * overridden, and keeps the data provider's KEYLOCK_IS_SUPERVISOR property in step with position
 * 3. The constructor builds a table that maps methods of EventCallbacks and KeylockService14 to
 * methods declared in this runtime class. It then opens the accessor, creates an event queue and
 * registers the hook. invoke routes intercepted calls to the local handlers, getKeyPosition and
 * fireStatusUpdateEvent. setKeyLockPosition changes the override and enqueues a POSKeylockEvent
 * when the reported position changes; firing that event updates the supervisor property and then
 * passes the event to the device's callbacks.
 */
package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceEventQueue;
import com.ibm.retail.AEF.io.DeviceHook;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;

import jpos.JposException;
import jpos.events.JposEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;
import jpos.services.KeylockService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeylockHook implements DeviceHook {

  static String copyright() {
    return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
  }

	private static Log log = LogFactory.getLog(KeylockHook.class);

  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

  protected POSDataProviderImpl dataProvider;
  protected String terminalNumber;
  protected AEFSession session;
  protected String sessionID;
  protected DeviceRegistry deviceRegistry;
  protected HashMap hookedMethodHandlers;
  protected DeviceAccessor deviceAccessor;
	/**
	 * True when the last status update found the device at position 3; only fireStatusUpdateEvent
	 * sets it.
	 */
	protected boolean managerPosition;
 
  protected KeylockService14 deviceService; 
  protected EventCallbacks eventCallbacks;
  
  /** Position reported instead of the device's; 0 or -1 means no override. */
  protected int overridePosition;
  
  /**
   * Built for KeylockService14 on this accessor; setKeyLockPosition enqueues POSKeylockEvent
   * elements on it, and each element's fire() sends a status update.
   */
  protected DeviceEventQueue deviceEventQueue;
  protected boolean[] consumed;	// Set by invoke(); getKeyPosition marks the call as consumed.
  protected Object[] args;      // Arguments of the last hooked call, set by invoke().
  
  /** Creates a new instance of KeylockHook and installs it on Keylock1. */
  public KeylockHook (POSDataProviderImpl dataProvider) throws AEFException
  {
      try { 
					// A RemoteException is swallowed here, which leaves sessionID null, so the log
					// messages then carry a null id.
					this.sessionID    = dataProvider.getSession().getTerminalNumber();
      }catch (RemoteException re) {}
      if (log.isDebugEnabled()) 
      	log.debug(new AEFMessage(sessionID, "KeylockHook() constructed."));

      try {
          this.dataProvider = dataProvider;
          session = dataProvider.getSession();

	    	// The cast needs the session to be an AEFSessionImpl; any other type throws
	    	// ClassCastException, which the catch below reports as -254.
	    	this.deviceRegistry = ((AEFSessionImpl) session).getDeviceRegistry ();
	
	    	buildMethodTable();

	    	deviceAccessor = deviceRegistry.newDeviceAccessor("Keylock1");

          deviceService = (KeylockService14) deviceAccessor.getDeviceService();
          eventCallbacks = deviceAccessor.getEventCallbacks ();
          
          /* Set up events for driver */
          deviceEventQueue = new DeviceEventQueue ("jpos.services.KeylockService14", deviceAccessor);
          // Starts with no override. getKeyPosition treats -1 the same as 0, the value that
          // setKeyLockPosition(0) stores.
          overridePosition = -1;
          deviceAccessor.addDeviceHook(this);
      }
      catch (JposException jpex)
      {
        // JPOS_E_NOEXIST becomes -311; any other JposException, and any other exception below, is
        // logged and becomes -254.
        if (jpex.getErrorCode() == jpos.JposConst.JPOS_E_NOEXIST)
          throw new AEFException(-311, "No device defined for Keylock1");
        log.warn ("Error installing KeylockHook for Keylock1:  Exception="+jpex.getMessage());
        throw new AEFException(-254,"Error installing KeylockHook");
      }
      catch (Exception t)
      {
        log.warn ("Error installing KeylockHook:  Exception="+t.getMessage(), t);
        throw new AEFException(-254,"Error installing KeylockHook");
      }
  }
  
  public void setKeyLockPosition (int newPosition) throws AEFException {
  	if (log.isDebugEnabled()) 
      log.debug(new AEFMessage(sessionID, "KeylockHook.setKeyLockPosition(" + newPosition + ")"));
		// Valid values are 0 to 3: 0 clears the override, and 1 to 3 force that position.
		if (newPosition < 0 || newPosition > 3) {
			throw new AEFException(-111, 0, 
						"KeylockHook.setKeyLockPosition(" + newPosition + ") " +
				    "Error: Invalid argument.  " + 
						"See Workstation.java for valid position parameters.");
		}
    int actualPosition;
    int reportedPosition;
		try {
			// Both the real device position and the currently reported one, with the override
			// applied, are read, so that an event is queued only when the visible position
			// actually changes.
			actualPosition = deviceService.getKeyPosition();
			reportedPosition = getKeyPosition();
		} catch (JposException jpe) {
			throw new AEFException(-259, 0, jpe);
		}
		// Example: the device is at 2 and the override is 3, so 3 is reported;
		// setKeyLockPosition(0) enqueues an event for 2 and clears the override. With no override
		// active, nothing is enqueued.
		if (newPosition == 0) {
			if (reportedPosition != actualPosition) {
				/* restore actual key lock position */
  	  	deviceEventQueue.enqueue(new POSKeylockEvent (actualPosition));
			}
			overridePosition = 0;
		} else {
			// Example: 2 is reported and 1 is requested, so an event for 1 is enqueued and the
			// override becomes 1; asking for 1 again enqueues nothing but keeps the override.
			if (newPosition != reportedPosition)
  	  	deviceEventQueue.enqueue(new POSKeylockEvent (newPosition));
			overridePosition = newPosition;
		}
	}

	protected void notifyPOSDataProvider(boolean manager) {
		try {
			// A RemoteException is only logged, so the property may stay stale.
			dataProvider.setPropertyValue("POS_DEVICE","KEYLOCK_IS_SUPERVISOR",new Boolean(manager));
		} catch (RemoteException re) {
			log.error(new AEFMessage (terminalNumber, "Unexpected remote exception."));
		}
	}

  protected void buildMethodTable() throws ClassNotFoundException
  {
      hookedMethodHandlers = new HashMap();

      Method[][] hookableMethods =
      {
          Class.forName ("jpos.services.EventCallbacks").getMethods ()
        , Class.forName ("jpos.services.KeylockService14").getMethods ()
      };

      Class myClass = this.getClass();
      for (int i=0; i < hookableMethods.length; i++)
          for (int j=0; j < hookableMethods[i].length; j++)
          {
              Method hookedMethodHandler;
              try {
                // getDeclaredMethod finds only methods declared directly in the runtime class, of
                // any access and not inherited. For KeylockHook itself this matches getKeyPosition
                // and fireStatusUpdateEvent, by name and parameter types only.
                hookedMethodHandler = myClass.getDeclaredMethod(
                    hookableMethods[i][j].getName(),
                    hookableMethods[i][j].getParameterTypes()
                );
                hookedMethodHandlers.put (hookableMethods[i][j], hookedMethodHandler);
              } catch (NoSuchMethodException nsmx) {}
          }
  } // End of buildMethodTable()
  
  public synchronized Object invoke(boolean[] consumed, Method m, Object args[]) throws Throwable
  {
  	if (log.isDebugEnabled()) 
      log.debug(new AEFMessage(sessionID, "KeylockHook.invoke() method = " + m));

      Method hookedMethodHandler = (Method) hookedMethodHandlers.get(m);
      if (hookedMethodHandler != null)
          try {
              // These are stored only when a handler exists, so an unhandled call leaves the
              // values of the last handled call in place.
              this.consumed = consumed;
              this.args = args;
              return hookedMethodHandler.invoke(this, args);
          } catch (InvocationTargetException itx)
          {
              // Unwrapping lets the caller see the handler's own exception, such as the
              // AEFException from getKeyPosition.
              throw itx.getTargetException();
          }

      // Null means the method is not handled by this hook.
      return null;
  } // End of invoke()
	
	public void fireStatusUpdateEvent (StatusUpdateEvent evt) {
  	if (log.isDebugEnabled()) 
      log.debug(new AEFMessage(sessionID, "KeylockHook.fireStatusUpdateEvent(" + evt + ")"));
  	try {
			// position 3 is the supervisor position
			managerPosition = deviceService.getKeyPosition()==3;
			notifyPOSDataProvider (managerPosition);
  	} catch (JposException j) {
			log.error(new AEFMessage (terminalNumber, "JavaPOS exception in KeylockHook." + j));
  	}		
	}  

	public int getKeyPosition() throws AEFException {
		int retVal = 0;
		try {
			// The device is read first, so a failing device raises -259 even while an override is
			// active.
			retVal = deviceService.getKeyPosition();
		} catch (JposException jpe) {
			throw new AEFException(-259, 0, jpe);
		}
		// Only 1 to 3 replace the device reading; 0 and -1 both leave the real position.
		if (overridePosition != 0 && 
				  overridePosition != -1) {
			retVal = overridePosition;
		}
		
		// Marks the intercepted call as consumed through the array passed to invoke; while that
		// array is still null, nothing is marked.
		if (consumed != null)
			consumed[0] = true;
		
		if (log.isDebugEnabled()) 
      log.debug(new AEFMessage(sessionID, "KeylockHook.getKeyPosition() = " + retVal));
		return retVal; 
	}
	
	public class POSKeylockEvent implements DeviceEventQueue.Element {

		private StatusUpdateEvent deviceEvent;
		private int posKeylockPosition;

		public POSKeylockEvent (int keylockPosition) {
  		if (log.isDebugEnabled()) 
        log.debug(new AEFMessage(sessionID, "KeylockHook.POSKeylockEvent(" + 
          keylockPosition + ") constructed."));
		  posKeylockPosition = keylockPosition;
			// The event's status is the position number, and its source comes from the device's
			// callbacks, so it looks like a normal keylock status update.
			deviceEvent = new StatusUpdateEvent (eventCallbacks.getEventSource(),
			  keylockPosition);
		}
			
		public void fire () {
  		if (log.isDebugEnabled()) 
        log.debug(new AEFMessage(sessionID, "KeylockHook.fire()"));
			try {
				// Status 3, the supervisor position, sets the property to true; any other position
				// sets it to false.
				Boolean isSupervisor = new Boolean(((StatusUpdateEvent)getJposEvent()).getStatus() == 
					3);
				dataProvider.setPropertyValue("POS_DEVICE", "KEYLOCK_IS_SUPERVISOR", isSupervisor);				
			} catch (RemoteException re) {
	        // Error whilst attempting to update POSDataProvider. Not much we can do
	        // about it, so we will trap and swallow the exception.
			}
			// The property is updated before this call, so listeners that receive the event
			// already see the new supervisor flag.
			eventCallbacks.fireStatusUpdateEvent((StatusUpdateEvent)getJposEvent());
		}

		public JposEvent getJposEvent () {
			return deviceEvent;
		}
		
  	public EventCallbacks getEventCallbacks () {
    	return eventCallbacks;
  	}
	}
}
