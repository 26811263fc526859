package com.ibm.retail.AEF.workstation;

import com.ibm.OS4690.jiop.IOPInputQueue;
import com.ibm.OS4690.jiop.QueueLockedException;
import com.ibm.OS4690.jiop.StateForbidsInputException;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the methods required to properly send a input sequence
 * to the JIOP.
 * 
 * <br>
 * <br>
 * AEF Enterprise RAS Messages: <br>
 * -124 Persistent locked queue <br>
 * -123 The state forbids input <br>
 * -185 Malformed input sequence or nonnumeric function code <br>
 */
public class JIOPKeySequenceDriverImpl implements KeySequenceDriver
{
	//The AEF session
	protected AEFSession session;
        
    //The bundle used to configure this instance    
    protected AEFBundle configBundle;

    private static Log log = LogFactory.getLog (JIOPKeySequenceDriverImpl.class);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	/**
	 * These are static but the constructor overwrites them from config, so each new instance
	 * resets the values for all instances.
	 */
	public static int MAX_RETRIES = 120;
    public static int DELAY = 250;

    protected String sessionID;
    
    public JIOPKeySequenceDriverImpl()
    {
        super();

        //
        // Get the config bundle from the factory.  This will give
        // us the object associated with this specific category 
        // of resource bundles: we only want the one named "config".
        //
        if (configBundle==null)
            configBundle = getConfigBundle();

        //
        // If the configuration was successfully retrieved, 
        // then retrieve the configuration options for this driver.
        //
        if (configBundle!=null) {
            // With defaults of 120 retries and 250 ms, a locked queue is waited on for roughly 30
            // seconds before giving up.
            MAX_RETRIES = configBundle.getConfigInteger ("max.retries.for.locked.input.queue",MAX_RETRIES);
            DELAY = configBundle.getConfigInteger ("locked.input.queue.delay",DELAY);
        }
        
    }

	/**
	 * Set the session with which this device is associated.
	 */
	public void setSession (AEFSession session)
	{
		this.session = session;
		try {
			sessionID = session.getTerminalNumber();
		}
		catch(RemoteException re) {}
	}

	/**
	 * Get the session with which this device is associated.
	 */
	public AEFSession getSession()
	{
		return this.session;
	}

	
	/**
	 * Send an entire string of input sequence data to the JIOP.
	 * The function codes are specified as numbers bounded by < >.
	 * For example:
	 * 
	 * <code>
	 *    String inputSequence = "1234567890<9020>";
	 * </code>
	 * 
	 * @param input The entire input sequence to post to the input queue.
	 */
	public void sendKeySequence (String input) throws AEFException
	{
        if (log.isTraceEnabled()) {
            log.trace (new AEFMessage (sessionID, "JIOPKeySequenceDriverImpl.sendKeySequence( "+input+")"));
        }
		// Holds either pending data or the digits of the function code being parsed
		StringBuffer buffer = new StringBuffer ();
		boolean parsingFCode = false;
		char c;
		for (int idx=0;idx<input.length();++idx) {
			c = input.charAt (idx);

			// A '<' outside a code flushes pending data first, so data and codes reach the queue
			// in the order they were typed.
			if (c=='<' && !parsingFCode) { // We're in data, now hitting a function code
				parsingFCode = true;
				if (buffer.length() > 0) {
					sendData (new String (buffer));
					buffer = new StringBuffer();
				}
			}
			else if (c=='<') { // We already crossed a <, now crossing another
				// A nested '<' as in "12<34<5>" is rejected at offset 6, counted from 1.
				throw new AEFException (-185, -1876,
						"JIOPKeySequenceDriverImpl.sendKeySequence("+input+") : Malformed function code in sequence at offset "+(idx+1));
			}
			else if (c=='>' && parsingFCode) { // We're now hitting a closing function code, so post it
				// An empty function code leaves the parser inside the brackets
				if (buffer.length() > 0 ) {
					sendFunctionCode (new String (buffer));
					parsingFCode = false;
					buffer = new StringBuffer();
				}
			}
			else if (parsingFCode && !Character.isDigit(c)) { // nonnumeric
				throw new AEFException (-185, -1876,
						"JIOPKeySequenceDriverImpl.sendKeySequence("+input+") : Malformed function code in sequence at offset "+(idx+1)+".  Function code must contain only digits.");
			}
			else {
				buffer.append (c);
			}
		}
		// An unclosed code such as "12<90" fails here; an unclosed empty "<" at the end is
		// silently dropped.
		if (buffer.length() > 0 && parsingFCode)
			throw new AEFException (-185, -1876,
					"JIOPKeySequenceDriverImpl.sendKeySequence("+input+") : Malformed function code in sequence at offset "+input.length()+".  Mismatched < >");
		if (buffer.length() > 0)
			sendData (new String (buffer));
        return; 
	}

	/**
	 * Send a string of data to the JIOP input queue.
	 * 
	 * @param data The data to post to the input queue.
	 */
	public void sendData (String data) throws AEFException
	{
        if (log.isTraceEnabled()) {
            log.trace (new AEFMessage (sessionID, "JIOPKeySequenceDriverImpl.sendData( "+data+")"));
        }
    	// The session must be an AEFSessionImpl that setSession has been given, else this cast or
    	// call fails.
    	IOPInputQueue queue = ((AEFSessionImpl)session).getIOP().getInstanceInputQueue();
    	int retryCount = 0;
    	boolean retry = true;

    	while (retry) {
    		try {
    			// false leaves GUI data flushing to the caller, which uses setInputPending around
    			// multi part sequences.
    			queue.postString (data, false);
    			retry = false;
    		}
    		catch (QueueLockedException qle) {
				retryCount++;
				// Equality works because the count rises by one from 0; MAX_RETRIES at 0 or below
				// would make this retry forever.
				if (retryCount == MAX_RETRIES) {
					throw new AEFException (-124, 0,
							"JIOPKeySequenceDriverImpl.sendData("+data+") : Unable to post data due to persistent system busy condition.");
				}
				else {
					try { 
						session.sessionTrace (1, "SendData: queue busy, sleep");	
						// An interrupt is swallowed and retrying carries on, so the loop ends only
						// on success, the retry limit or a forbidding state.
						Thread.sleep(DELAY);
					}
					catch(java.lang.InterruptedException tie) {
					}
					catch(java.rmi.RemoteException re) {
					}
				}
    		}
    		catch (StateForbidsInputException sfie) {
    			// A forbidding state is not retried, because waiting does not change the state.
    			throw new AEFException (-123, 0,
		    	"JIOPKeySequenceDriverImpl.sendData("+data+") : State forbids input.", sfie);
			}
        }
		
	}
    
    /**
     * Send a function code to the JIOP input queue.
     * 
     * @param fcodeStr The function code to post to the input queue.
     */
    public void sendFunctionCode (String fcodeStr) throws AEFException
    {
        if (log.isTraceEnabled()) {
            log.trace (new AEFMessage (sessionID, "JIOPKeySequenceDriverImpl.sendFunctionCode( "+fcodeStr+")"));
        }
        IOPInputQueue queue = ((AEFSessionImpl)session).getIOP().getInstanceInputQueue();
        int command = 0;
        int retryCount;
        boolean retry;
        try {
            // The parser has already allowed only digits, but a very long code overflows int and
            // is reported as nonnumeric here.
            command = new Integer (fcodeStr).intValue();
            retryCount = 0;
            retry = true;
        }
        catch (NumberFormatException nfe) {
        	throw new AEFException (-185, -1879,
        			"JIOPKeySequenceDriverImpl.sendFunctionCode("+fcodeStr+") : Nonnumeric function code.");
        }
        while (retry) {
            try {
                // Text and numeric codes go through different queue calls; they share the same
                // retry and error rules.
                queue.postCommand (command, false);
                retry = false;
            }
            catch (QueueLockedException qle) {
                retryCount++;
                if (retryCount == MAX_RETRIES) {
                    throw new AEFException (-124, 0,
                            "JIOPKeySequenceDriverImpl.sendFunctionCode("+fcodeStr+") : Unable to post data due to persistent system busy condition.");
                }
                else {
                    try { 
	                	session.sessionTrace (1, "SendFunction: queue busy, sleep");	
	                	Thread.sleep(DELAY);
                    }
                    catch(java.lang.InterruptedException tie) {
                    }
                    catch(java.rmi.RemoteException re) {
                    }
                }
            }
            catch (StateForbidsInputException sfie) {
                throw new AEFException (-123, 0,
                        "JIOPKeySequenceDriverImpl.sendFunctionCode("+fcodeStr+") : State forbids input.", sfie);
            }
        }

    }
    
	/**
	 * Signal the startup of posting an input sequence.  This method is used to
	 * inform the JIOP that an input sequence is about to be sent.  This method
	 * should be used in conjunction with the postString/postCommand methods where
	 * the last input is passed with the bFlushGUIData parameter set to false.
	 * 
	 * @param flag Set to true if there are more strings/commands to send
	 */
	public void setInputPending (boolean flag)
	{
	    if (log.isTraceEnabled()) {
	        log.trace (new AEFMessage (sessionID, "JIOPKeySequenceDriverImpl.setInputPending( "+flag+")"));
	    }
		IOPInputQueue queue = ((AEFSessionImpl)session).getIOP().getInstanceInputQueue();

		// Per KeySequenceDriver, set this to true before posting more than one input and to false
		// after the last one.
		queue.setGUIDataPending (flag);
		
	}

    /**
     * Gets the configurable items required to initialize this service.
     * The bundle returned from this method is only loaded once.
     * 
     * @return the configured bundle
     */
    protected AEFBundle getConfigBundle(){
        // Returns the cached bundle; on a load failure it logs an error and returns null, and each
        // later call tries again.
        if (configBundle==null){
            try{
                /*
                 * Get the config bundle from the factory.  This will give
                 * us the object associated with this specific category 
                 * of resource bundles: we only want the one named "config".
                 */
                configBundle=AEFBundleFactory.getBundle("config");
            }
            catch(AEFException noConfig){
                log.error("Failed to get configuration from config.properties file.");
            }    
        }//if 
        return configBundle;
    }//getConfigBundle
}
