/*
 * Runs a POS keyboard for one workstation: key presses are passed to registered key consumers, and
 * a blocking numeric prompt is echoed on a line display. The constructor gets the keyboard and
 * tone indicator services from the device registry and builds a device hook. Key consumers and
 * prompts both take a counted reference on that hook, so it stays on the keyboard accessor while
 * either needs it. Each data event is read, mapped to a logical key code, filtered for doubled
 * keystrokes, and then given to the consumers and, during a prompt, to the prompt's key analysis.
 * The prompt caller blocks on a boolean monitor until the Done or Cancel key releases it.
 */
package com.ibm.retail.AEF.workstation;

import com.ibm.retail.AEF.device.LineDisplayHook;
import com.ibm.retail.AEF.io.BooleanMonitor;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceHook;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Vector;

import jpos.JposException;
import jpos.events.DataEvent;
import jpos.services.EventCallbacks;
import jpos.services.POSKeyboardService14;
import jpos.services.ToneIndicatorService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeyboardDeviceImpl implements KeyboardDevice
{

	/**
	 * Throws IllegalArgumentException before touching any device if the registry is null;
	 * otherwise the keyboard accessor, service and callbacks come from the logical name, and the
	 * tone indicator is set up once so later error beeps only need to call sound.
	 */
	public KeyboardDeviceImpl ( String logicalName,
														  DeviceRegistry deviceRegistry,
																Workstation workstation,
														  int doubleKeyInterval )
																throws JposException, AEFException, IllegalArgumentException
  {
   	if (deviceRegistry ==null)
		{
			throw new IllegalArgumentException ("DeviceRegistry cannot be null");
  	}
		this.logicalName = logicalName;
		this.deviceRegistry = deviceRegistry;
		this.workstation = workstation;
		this.doubleKeyInterval = doubleKeyInterval;
		msg=new AEFMessage();

		try 
    {
			keyboardAccessor = deviceRegistry.newDeviceAccessor(logicalName);
	 		keyboardService= (POSKeyboardService14) keyboardAccessor.getDeviceService();
	 		eventCallbacks = keyboardAccessor.getEventCallbacks();
			deviceHook = new POSKeyboardHook();
			hookers = 0;
			// The tone indicator always comes from the fixed logical name "ToneIndicator1",
			// whatever keyboard name is passed in.
			DeviceAccessor toneAccessor = deviceRegistry.newDeviceAccessor("ToneIndicator1");
			toneService = (ToneIndicatorService14) toneAccessor.getDeviceService();
			toneService.setTone1Volume(100);
			toneService.setTone1Duration(1);
			toneService.setTone1Pitch(440);
			// Starts false; a prompt waits on it becoming true, and cancelOperation or
			// completeOperation sets it true.
			dataCaptured = new BooleanMonitor (false);
			if (log.isDebugEnabled())
			{
				msg.setMessage("KeyboardDeviceImpl initialized successfully!");  
    		log.debug(msg); 
			}
 		} 
    catch (AEFException aefx) 
    {
			throw aefx;
		} 
  }
  
 	public String lineDisplayPrompt ( LineDisplayHook displayHook,
                                    int row, 
                                    int startCol,
                                    int endCol, 
                                    int maxLen, 
                                    String doneFCode, 
                                    String clearFCode, 
                                    String cancelFCode, 
                                    String maskChar ) throws AEFException
  {
		if (log.isDebugEnabled())
		{
  		msg.setMessage("lineDisplayPrompt:\n"
			+"\tdisplayHook:\t\t" + displayHook +'\n'
  		+"\trow:\t\t" + row +'\n'
			+"\tstartCol:\t" + startCol + '\n'
			+"\tendCol:\t\t" + endCol + '\n'
			+"\tmaxLen:\t\t" + maxLen + '\n'
  		+"\tdoneFCode:\t"+doneFCode + '\n'
			+"\tclearFCode:\t" + clearFCode + '\n'
			+"\tcancelFCode:\t" + cancelFCode + '\n'
  		+"\tmaskChar:\t" + maskChar);
    	log.debug(msg); 
		}
	
		// These prompt settings are kept in fields because the hook's keystroke handling reads
		// them later, on the event thread rather than the caller's.
		lineDisplayHook = displayHook;
		this.row = row;
		this.startCol = startCol;
		this.endCol = endCol;
		this.maxLen = maxLen;
		this.maskChar = maskChar;
	
		try
		{
			// Function codes arrive as decimal strings and are compared to logical key codes as
			// ints; any non-numeric code aborts the prompt with AEFException -111 before the hook
			// is installed.
			this.doneFCode = Integer.parseInt (doneFCode);
			this.clearFCode = Integer.parseInt (clearFCode);
			this.cancelFCode = Integer.parseInt (cancelFCode);
			if (log.isDebugEnabled())
			{
				msg.setMessage("converted function codes:\n"
				+"\t"+"doneFCode:\t" + this.doneFCode +'\n'
				+"\t"+"clearFCode:\t" + this.clearFCode +'\n'
				+"\t"+"cancelFCode:\t" + this.cancelFCode);
				log.debug(msg); 
			}
		} catch (NumberFormatException nfe) {
			log.error("Invalid value for function code: "+nfe.getMessage());
			throw new AEFException (-111, "Invalid value for function code");
		}
	
		//	initialize the blanks buffer
		blanks = new StringBuffer();
		// Holds one space per display column in the field, e.g. startCol 10 and endCol 14 give
		// five spaces; clearData writes it to wipe the echoed input.
		for (int i=0; i<endCol-startCol+1; i++)
		{
			blanks.append(" "); 
		}
  
		//	perform the prompt
  	prompting = true;
  	// Fresh buffers for each prompt; cancelOperation may set data to null, so it must be recreated
  	// here.
  	data = new StringBuffer();
  	mask = new StringBuffer();
		// Reset before installing the hook, so a true left over from the previous prompt cannot
		// release this wait at once.
		dataCaptured.set(false);
		installHook();
		try
		{
			// Blocks the caller until Done or Cancel is analysed; a JposException from the wait is
			// ignored, and the prompt then ends with whatever has been collected.
			dataCaptured.waitFor(true);
		} catch (JposException jpe) {
		}
		// Gives back the hook reference taken above; the hook stays installed only if key
		// consumers still hold references.
		removeHook();
		// A cancelled prompt returns null, and a completed one returns the digits typed.
		return ( (data==null) ? null : data.toString());
	}	//public String lineDisplayPrompt (displayHook, row, startCol, endCol, maxLen, doneFCode, clearFCode, cancelFCode, maskChar) throws AEFException

	public void setSession (AEFSession session)
	{
 		this.session = session;
		try
		{
			// Tags later log messages with the terminal number; if the remote call fails, the
			// session is still stored and the ID is left as before.
			msg.setSessionID(session.getTerminalNumber());
		} catch (RemoteException re) {
		}
	}

 	/**
 	 * Reference-counted attach: only the first reference adds the hook to the accessor, so prompts
 	 * and consumers can overlap without the hook being added twice.
 	 */
 	protected synchronized void installHook ()
	{
		if (hookers==0)
 		{
    	keyboardAccessor.addDeviceHook(deviceHook);
		}
		hookers++;
	}

 	/**
 	 * Must be paired with installHook; the hook is detached only when the count returns to zero.
 	 */
 	protected synchronized void removeHook ()
	{
		hookers--;
		if (hookers==0)
		{
    	keyboardAccessor.removeDeviceHook(deviceHook);
		}
	}

 	public synchronized void addKeyConsumer (KeyConsumer c)
	{
 		if (consumers==null)
		{
 			consumers = new Vector();
	 	}
    // A consumer already in the list is neither added again nor counted again, so each consumer
    // holds exactly one hook reference.
    if (!consumers.contains(c))
    {
    	installHook();
  		consumers.add(c);
  	}
	}	//public synchronized void addKeyConsumer (KeyConsumer c)

	public synchronized void removeKeyConsumer (KeyConsumer c)
	{
		if (consumers!=null)
		{
            // The hook reference is released only for a consumer that was actually registered,
            // keeping the count balanced with addKeyConsumer.
            if (consumers.contains(c))
            {
                removeHook();
                consumers.remove(c);
                if (log.isTraceEnabled())
                {
                    log.trace("Removed key consumer");
                }
            }
            // Resetting to null lets fireDataEvent's null test skip consumer work when no one is
            // listening.
            if (consumers.isEmpty())
            {
                consumers=null;
                if (log.isTraceEnabled())
                {
                    log.trace("All key consumers have been removed. ");
                }
            }
        }
	}	//public synchronized void removeKeyConsumer (KeyConsumer c)

	/**
	 * Returns the keyPress result of the last consumer in the list, not a combined result; with no
	 * consumers it returns false.
	 */
	protected boolean notifyConsumers ( KeyCode key )
	{
        if (log.isTraceEnabled())
        {
            if (key.isFunctionKey()) {
                msg.setMessage(className + ".notifyConsumers(): " 
                	+ "FunctionKey= [" + key.getLogicalKeyCode() + "]");

            } else {
                msg.setMessage(className + ".notifyConsumers(): " 
                	+ "DataKey= [" + key.getDataString() + "]");

            }
            log.trace(msg);
        }
 		Object[] listenerArray;
 		int i;
 		boolean consumeKey = false;

	  	if (consumers!=null && consumers.size()>0)
	  	{
      		// Copies the list under the lock so consumers can be added or removed during the
      		// callbacks without disturbing this loop.
      		synchronized (this)
			{
        		listenerArray = new Object[consumers.size()];
        		consumers.copyInto(listenerArray);
      		}

      		for (i=0; i<listenerArray.length; i++)
	    	{
        		KeyConsumer listener = (KeyConsumer) listenerArray[i];
				try 
				{
                	// Each result overwrites the previous one, and a consumer that throws
                	// RemoteException counts as false.
                	consumeKey = listener.keyPress(key);
            	} catch (RemoteException re)
            	{
                	log.error("RemoteException notifying KeyConsumer");
                	consumeKey = false;
            	}
     	}	//for (i=0; i<listenerArray.length; i++)
		return consumeKey;
     	}	//if (consumers!=null && consumers.size()>0)
		return consumeKey;
	}	//protected boolean notifyConsumers ( KeyCode key )

	/**
	 * Handles keyboard events for the outer class; its hook methods, the prompt logic and the
	 * double-key filter all live here and share the outer object's fields.
	 */
	protected class POSKeyboardHook implements DeviceHook
  	{
    		POSKeyboardHook() throws AEFException
    		{
      			try
      			{
					// Pairs each public method of EventCallbacks and POSKeyboardService14 with a
					// method of the same name and parameter types declared on this hook's class;
					// with the methods shown, these are fireDataEvent, getPOSKeyData and
					// getPOSKeyEventType.
					Method [][] hookableMethods =
	  				{ Class.forName("jpos.services.EventCallbacks").getMethods(),
          				Class.forName("jpos.services.POSKeyboardService14").getMethods()  };

					Method hookedMethodHandler;
					Class myClass = getClass();

					for ( int i=0; i<hookableMethods.length; i++)
	  				{
	    				for (int j=0; j<hookableMethods[i].length; j++)
	    				{
	      					try 
	      					{
								// Methods the class does not declare throw NoSuchMethodException
								// and are left out of the map, so invoke returns null for them.
								hookedMethodHandler = myClass.getDeclaredMethod( hookableMethods[i][j].getName(), hookableMethods[i][j].getParameterTypes() );
								hookedMethodHandlers.put(hookableMethods[i][j],hookedMethodHandler);
	      					} catch (NoSuchMethodException nsmx) {
	      					}  // do nothing. We only hook the methods we implement
	    				}	//for (int j=0; j<hookableMethods[i].length; j++)
	  				}	//for ( int i=0; i<hookableMethods.length; i++)
      			} catch (ClassNotFoundException cnfe) {
				  		throw new AEFException( -185, -1012,
						"ERROR: POSKeyboardHook() <init> caught ClassNotFoundException : " +cnfe.toString());

        		}
      		}	//POSKeyboardHook()
            
            /**
             * Entry point called for each hooked call: looks up the local handler for m and runs
             * it on this hook with the same arguments.
             */
            public Object invoke (boolean [] consumed, Method m, Object[] args) throws Throwable
            {
              Method hookedMethodHandler = (Method)hookedMethodHandlers.get(m);

              if (log.isTraceEnabled())
              {
                msg.setMessage(className+".invoke(): "+"method == " + m.getName());
                log.trace(msg);
              }
	      		if (hookedMethodHandler !=null)
	      		{
					// Handlers set consumed[0] to true to report that they handled the call, so
					// the array is saved where they can reach it.
					this.consumed = consumed;
					this.args = args;
					try 
					{
	  					return hookedMethodHandler.invoke(this,args);
	      			} catch (InvocationTargetException itx) {
	             		// Rethrows the handler's own exception instead of the reflection wrapper,
	             		// so callers see the original error.
	             		throw itx.getTargetException();
					}
	      		} else {
	  				// Calls with no local handler return null and leave consumed untouched.
	  				return null;
				}
            } //invoke
        
        
            /**
             * Answers from the values cached by fireDataEvent and marks the call consumed.
             */
            public int getPOSKeyData ()
            {
              if (log.isTraceEnabled())
              {
                msg.setMessage(".getPOSKeyData(): invoked");
                log.trace(msg);
              }
          
              consumed[0] = true;   
          
              return posKeyData;
            }
        
        
            public int getPOSKeyEventType ()
            {
              if (log.isTraceEnabled())
              {
                msg.setMessage(className+".getPOSKeyEventType(): invoked");
                log.trace(msg);
              }
      	
              consumed[0] = true;   
              
              return posKeyEventType;
            }



	/**
	 * Handles each keyboard data event: reads the raw key, maps it, filters doubles, then notifies
	 * consumers and feeds any active prompt.
	 */
	public void fireDataEvent ( DataEvent dataEvent )
	{
        try {
            // Both values are read before anything else and cached in fields that getPOSKeyData
            // and getPOSKeyEventType return; a JposException leaves the previous values in place.
            posKeyData = keyboardService.getPOSKeyData();
            posKeyEventType = keyboardService.getPOSKeyEventType();
        } catch (JposException jx) {
        }
        if (log.isTraceEnabled())
        {
            // event type 2 is key up, anything else is reported as key down
            msg.setMessage(className+".fireDataEvent(): "
                + "posKeyData == " + Integer.toString(posKeyData) + ", "
                + "POSKeyEventType == "
                + (posKeyEventType == 2 ? "KBD_KET_KEYUP" : "KBD_KET_KEYDOWN"));
            log.trace(msg);
        }
		// With no consumers and no prompt the event is dropped before key mapping or double-key
		// tracking.
		if (consumers==null && !prompting) { return; }
		KeyCode logicalKeyCode=null;
		int logicalKeyInt=0;
		String logicalKeyString=null;
        try {
            logicalKeyCode = workstation.getKeyCode(posKeyData);
			// Keys the workstation cannot map give null and are only logged.
			if (logicalKeyCode != null) {  // Ignore unrecognized keys.
				logicalKeyInt = logicalKeyCode.getLogicalKeyCode();
				logicalKeyString = logicalKeyCode.getDataString();
				// The check runs first and clears the pending state, so a doubled second press is
				// dropped without reaching consumers or the prompt.
				if (!isSecondPartOfDoubleKey(logicalKeyInt))
				{
					if (logicalKeyCode.isDoubleKey())
					{
						firstKey = logicalKeyInt;
						firstKeyTime = System.currentTimeMillis();
						lookingForDouble = true;
						if (log.isTraceEnabled())
            	{
                msg.setMessage("Got first key of double keystroke in KeyboardDeviceImpl.fireDataEvent(): "
                		+ posKeyData);
							log.trace(msg);
						}
					}
					if (consumers!=null)
					{
						// The consumers' answer becomes the hook's consumed flag.
						consumed[0] = notifyConsumers(logicalKeyCode);
						if (log.isTraceEnabled())
            				{
                				msg.setMessage("Notified Consumers completed.  consumed[0]=" + consumed[0]);
								log.trace(msg);
							}
						if (consumed[0])
						{
     		    			try
                			{
    		        			// JavaPOS turns DataEventEnabled off when it delivers a data
    		        			// event; setting it back to true lets the next key arrive.
    		        			keyboardService.setDataEventEnabled(true);
            				} catch (JposException jpe) {
								log.error("JPOSException: " + jpe);
        					}
						}
					}
					// Consumers and the prompt are not exclusive: during a prompt the same key is
					// also analysed here, and the event is always marked consumed.
					if (prompting)
					{
						if(log.isTraceEnabled())
						{
							msg.setMessage( "Keystroke captured in KeyboardDeviceImpl.fireDataEvent(): " 
								+ posKeyData );
							log.trace(msg);
			  			}
						analyzeKeystroke(logicalKeyCode);
	    				consumed[0] = true;
      		  	
						try
                		{
							keyboardService.setDataEventEnabled(true);
            			} catch (JposException jpe) {
							log.error("JPOSException: " + jpe);
						}
					}
				} else { //if (!isSecondPartOfDoubleKey(logicalKeyInt))
					if ( log.isTraceEnabled() )
					{
						msg.setMessage("Double keystroke ignored in KeyboardDeviceImpl.fireDataEvent(): " + posKeyData);
						log.trace(msg);
					}
				}
				} else { //if (logicalKeyCode != null)
					if ( log.isTraceEnabled() )
					{
                		msg.setMessage("Unrecognized Keystroke ignored in KeyboardDeviceImpl.fireDataEvent(): " + posKeyData);
						log.trace(msg);
					}
				}
      } catch (RemoteException re) {}
    }
    
    /**
     * Decides what a prompt key does; Clear is tested before Cancel and Done, so when Clear and
     * Cancel share a code, the first press with data present clears it and a press on empty input
     * cancels.
     */
    protected void analyzeKeystroke ( KeyCode logicalKeyCode )
		{
			if (log.isDebugEnabled())
			{
  			msg.setMessage("KeyboardDeviceImpl.analyzeKeystroke(): Code = " + logicalKeyCode.getDataString() );
				log.debug(msg);
			}
			int logicalKey = logicalKeyCode.getLogicalKeyCode();

			if (logicalKey==clearFCode)
	    	{
				if (log.isDebugEnabled())
				{
  				msg.setMessage("Clear key detected");
					log.debug(msg);
				}
	    		// A Clear press on empty input beeps, unless Clear and Cancel share a code, in
	    		// which case it cancels.
	    		if (data.length()==0)
	    		{
					if (clearFCode==cancelFCode)
	    			{
	    				cancelOperation();
	    			} else {
						soundTone();
					}
	  			} else {
					clearData();
				}
				
	    	} else if  (logicalKey==cancelFCode)
	    	{
				if (log.isDebugEnabled())
				{
  				msg.setMessage("Cancel key detected");
					log.debug(msg);
				}
	    		cancelOperation();
	    	} else if (logicalKey==doneFCode)
	    	{
				if (log.isDebugEnabled())
				{
  				msg.setMessage("Done key detected");
					log.debug(msg);
				}
	    		completeOperation();
	    	} else	{
	    		String key = logicalKeyCode.getDataString();
	    		// Non-function keys are accepted only if their data string starts with a digit;
	    		// others beep.
	    		if (!Character.isDigit(key.charAt(0)))
	    		{
						soundTone();
				} else {
					// Input stops at maxLen characters, e.g. with maxLen 4 a fifth digit beeps and
					// is not stored.
					if (data.length() == maxLen)
					{
						soundTone();
					} else {
						saveData(key);	
					}
				}
			}
		}	//protected void analyzeKeystroke ( KeyCode logicalKeyCode )
		
		/**
		 * A key counts as the second half only if it matches the remembered key and arrives
		 * strictly within doubleKeyInterval ms, e.g. first press at 1000 with interval 300: 1250
		 * is dropped, 1300 is not.
		 */
		protected boolean isSecondPartOfDoubleKey ( int key )
		{
			boolean result = false;
  	 		if (log.isDebugEnabled())
    		{
  				msg.setMessage("Checking for double key");
      			log.debug(msg);
    		}
			if (lookingForDouble)
			{
				if (  (key == firstKey)
					&&
					( (System.currentTimeMillis()) < (firstKeyTime + doubleKeyInterval) )  )
			{
				result = true;
			}
			// Only the key right after a double key is ever checked, whatever the result.
			lookingForDouble = false;
		}
		return result;
	}	//protected boolean isSecondPartOfDoubleKey ( int key )


	/**
	 * A null data makes lineDisplayPrompt return null, and setting the monitor releases the
	 * waiting caller.
	 */
	protected void cancelOperation ()
	{
  		if (log.isDebugEnabled())
    	{
  			msg.setMessage("Canceling data input");
      		log.debug(msg);
    	}
 		prompting = false;
 		data = null;
		dataCaptured.set(true);
 	}	//protected void cancelOperation ()

  	/**
  	 * Leaves data intact so the waiting prompt returns the typed string.
  	 */
  	protected void completeOperation ()
	{
  		if (log.isDebugEnabled())
    	{
  			msg.setMessage("Completing data capture");
      		log.debug(msg);
    	}
 		prompting = false;
		dataCaptured.set(true);
   	}
	
	protected void soundTone ()
	{
  		if (log.isDebugEnabled())
    	{
  			msg.setMessage("Sounding tone");
      		log.debug(msg);
    	}
	    try
		{
			// One cycle of the tone 1 settings made in the constructor, with no wait between
			// cycles.
			toneService.sound(1, 0);
	    } catch (JposException jpe) { 		// ignore the error and keep going
	    }
	}	//protected void soundTone ()
	
	protected void clearData ()
	{
  		if (log.isDebugEnabled())
    	{
  			msg.setMessage("Clearing data from line display");
      		log.debug(msg);
    	}
		try
		{
			// Empties both buffers and blanks the field so the display and the stored input stay
			// in step.
			data.setLength(0);
			mask.setLength(0);
			if (lineDisplayHook != null)
			{
				lineDisplayHook.setLineDisplayText(blanks.toString(), row, startCol, false);
			}
		} catch (AEFException ae) {
			log.error("Problems encountered clearing line display: "+ae.getDescription());
		}
   	}	//protected void clearData ()
	
	protected void saveData (String key)
	{
  		if (log.isDebugEnabled())
    	{
  			msg.setMessage("KeyboardDeviceImpl.saveData("+key+")");
      		log.debug(msg);
    	}
		data.append(key);
		int dataCount = data.length();
		int displayWidth = endCol - startCol + 1;
		// Shows only the rightmost part that fits, e.g. width 5 with 7 characters gives index 2,
		// so "1234567" is echoed as "34567".
		int index = (dataCount<displayWidth) ? 0 : dataCount-displayWidth;
		StringBuffer text = null;
  		if (log.isDebugEnabled())
    	{
  			msg.setMessage("maskChar["+maskChar+"].");	
      		log.debug(msg);
    	}
		// With a mask the display gets one mask string per key instead of the digits, while data
		// still keeps the real digits.
		if ((maskChar==null) || (maskChar.equals("")))
		{
			if (log.isDebugEnabled())
			{
				msg.setMessage("No mask.");
				log.debug(msg);
			}
			text = data;
		} else {
			mask.append(maskChar);
			text = mask;
		}

  		if (log.isDebugEnabled())
    	{
  			msg.setMessage("text=["+text+"].");	
      		log.debug(msg);
    	}

      try
		{
			if (lineDisplayHook != null)
			{
				lineDisplayHook.setLineDisplayText(text.substring(index), row, startCol, false); 
			}
		} catch (AEFException ae) {
			log.error("Problems encountered echoing keystrokes: "+ ae.getDescription());
		}
	} //protected void saveData (String key)

		/**
		 * The one-element flag array from the current invoke call, written by the handlers.
		 */
		protected boolean [] consumed = null;
		protected Object[] args = null;
		
		/**
		 * Maps each hookable interface method to this class's handler method; it is filled once in
		 * the constructor.
		 */
		protected HashMap hookedMethodHandlers = new HashMap();
	}                                           // End of Class POSKeyboardHook

	protected POSKeyboardService14 keyboardService;
	protected ToneIndicatorService14 toneService;
	protected EventCallbacks eventCallbacks;
	protected DeviceHook deviceHook;
	/**
	 * Last raw key data read in fireDataEvent, returned by the hooked getPOSKeyData.
	 */
	protected int posKeyData=0;
	protected int posKeyEventType=1;	// key down
	protected StringBuffer data;
	protected StringBuffer blanks;
	protected StringBuffer mask;
	protected boolean prompting = false;
	protected boolean lookingForDouble = false;
	protected long  firstKeyTime;
	protected int firstKey;
	protected BooleanMonitor dataCaptured;
	protected DeviceRegistry deviceRegistry;
	protected Workstation workstation;
	protected String logicalName;
	protected DeviceAccessor keyboardAccessor;
	protected Vector consumers;
	protected LineDisplayHook lineDisplayHook;
	/**
	 * Number of current hook users: one per registered consumer plus one while a prompt is active.
	 */
	protected int hookers;
	protected int doubleKeyInterval;
	protected int row;
	protected int startCol;
	protected int endCol;
	protected int maxLen;
	protected int doneFCode;
	protected int clearFCode;
	protected int cancelFCode;
	protected String maskChar;
	protected AEFMessage msg;
	protected AEFSession session;
	/**
	 * Simple class name of the runtime class, e.g. "KeyboardDeviceImpl", used as a log prefix.
	 */
	protected final String className =
			getClass().getName().substring( getClass().getName().lastIndexOf('.')+1 );

	protected static Log log = LogFactory.getLog(KeyboardDeviceImpl.class);
}                                            // End of Class KeyboardDeviceImpl
