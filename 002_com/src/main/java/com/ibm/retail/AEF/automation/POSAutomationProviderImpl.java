/*
 * Runs point-of-sale automation operations as a remote object: each operation packs its arguments
 * into an ActionRequest, has the ActionFactory build an AEFAction and runs it. Most operations
 * first bind the session to SessionContext and surround the action with session-trace lines, debug
 * logging and an optional coarse timer. They rethrow AEFException unchanged and wrap any other
 * Throwable in a new AEFException built with -176. The operator and transaction fields change here
 * only through their setters, so logon and startTransaction return whatever those fields hold
 * after the action. setSession must come first, because it loads the property store and the
 * operations call the session directly.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.factory.ActionFactory;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFErrorCallback;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Per-provider state lives in the fields below: the session chosen by setSession, the operator and
 * transaction set from outside, the two property maps and one reusable log message. No method is
 * synchronized, so concurrent remote calls on one instance work on the same msg object and maps.
 */
public class POSAutomationProviderImpl extends 
   AEFRemoteObject implements POSAutomationProvider {

   /**
    * Returns a fixed notice string built only from literals; it reads no instance or static state.
    */
   static String copyright(){ 
      return "\n\nLicensed Materials - Property of Example\n"+
            "xxxx-xxx \n"+
            "(C) Copyright Example Corp. 2003. All Rights Reserved.\n"+
            "US Government Users Restricted Rights - Use, duplication or\n"+
            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";}

   /**
    * One trace instance is shared by every provider. Each operation asks isEnabled(COARSE) before
    * starting or ending a timer, so with coarse tracing off no timer call is made.
    */
   private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
   
   /**
    * Computed once when the class loads, from a lookup keyed by this class's fully qualified name.
    * The constructor passes it to the base class, so assigning this public non-final field later
    * only affects providers constructed afterward.
    */
   public static int SOCKET_READ_TIMEOUT =
      AEFRemoteObject.getClientSocketReadTimeout(
        POSAutomationProviderImpl.class.getName());
   /**
    * Loaded the same way as the read timeout and passed beside it to the base constructor; the
    * constructor's debug output prints both values.
    */
   public static int SOCKET_CONNECT_TIMEOUT = 
      AEFRemoteObject.getClientSocketConnectTimeout(
            POSAutomationProviderImpl.class.getName());
   

   /**
    * Builds an AEFAction from each ActionRequest. The constructor throws rather than leave it
    * null, so every operation calls makeAction on it without a check.
    */
   protected ActionFactory actionFactory;
   /**
    * Null until setSession. The operations, their perf timers and their trace checks all call
    * methods on it directly, including inside their catch and finally blocks.
    */
   protected AEFSessionImpl session;
   /**
    * Fetched in the constructor with no null check there; only performAction uses it, and that
    * method rejects a null processor with AEFException -122.
    */
   protected ActionProcessor actionProcessor;
   /**
    * Assigned in this class only by setOperator. The logon overloads return it after the logon
    * action runs, so if nothing calls setOperator meanwhile they return the previous value or
    * null.
    */
   protected Operator operator;
   /**
    * Non-null means a transaction is in progress: both startTransaction overloads refuse to start
    * while it is set. It changes here only through setTransaction.
    */
   protected Transaction transaction;
   /**
    * Current value for each supported property name. The presence of a key here is exactly what
    * isPropertySupported tests, and getProperty returns the value stored here.
    */
   protected HashMap properties = new HashMap();
   /**
    * Allowed values per property name: a String entry means any value is accepted, while a Vector
    * entry lists the exact strings setProperty will take.
    */
   protected HashMap propList = new HashMap();
   /**
    * Stored by registerCallback and handed back by getCallback; no other method here reads it.
    */
   protected AEFErrorCallback callback;

   /**
    * One message object reused for every log line: each site calls setMessage right before
    * logging, so its text is whatever the last setMessage wrote. setSession stamps it with the
    * terminal number as the session ID.
    */
   protected AEFMessage msg;
   
   private static Log log = 
       LogFactory.getLog(POSAutomationProviderImpl.class);

   /**
    * Looks up the ActionProcessor and the ActionFactory
    * through FactoryImpl.
    *
    * @throws AEFException if no ActionFactory can be created
    * @throws java.rmi.RemoteException
    */
  public POSAutomationProviderImpl()  
      throws AEFException, RemoteException {
      // The base class receives the two socket timeouts read at class load, with 0 as the first
      // argument, before any field below is set up.
      super(	0,
    		  	SOCKET_READ_TIMEOUT,
    		  	SOCKET_CONNECT_TIMEOUT);
	  if (log.isDebugEnabled())
	  {
		  log.debug("POSAutomationProviderImpl()");
		  log.debug(" RMI Socket timeout values: read=" + SOCKET_READ_TIMEOUT
				   + " connect=" + SOCKET_CONNECT_TIMEOUT);
	  }
      // Created before the factory lookups so msg is never null for later methods; the session ID
      // is only added later by setSession.
      msg = new AEFMessage();
      
      //just ask for the factory here, and throw an AEF exception if can't get one    
      actionProcessor =
               com.ibm.retail.AEF.factory.FactoryImpl.getActionProcessor("ActionProcessor");
      
      // The try exists for the casts below: a factory object of the wrong type raises
      // ClassCastException, which is reported as AEFException -185/-1889 with the original kept as
      // cause.
      try
      {
         // The first lookup uses the short name; a null result is taken as not found.
         actionFactory = (ActionFactory)
               com.ibm.retail.AEF.factory.FactoryImpl.getFactory("ActionFactory");   
         // Falls back to the fully qualified interface name when the short-name lookup yields
         // null, so either key in the class configuration works.
         if(actionFactory == null)
            actionFactory = (ActionFactory)
                  com.ibm.retail.AEF.factory.FactoryImpl.getFactory("com.ibm.retail.AEF.factory.ActionFactory");   
         // Both lookups gave null: the error is logged and construction fails, so no provider ever
         // exists without a factory.
         if (actionFactory == null)
         {
        	 log.error("Could not create ActionFactory.");
            throw new AEFException (-185, -1889, "POSAutomationProviderImpl() : Could not create ActionFactory.  Check classes.properties for correct classname.");
         }
      }
      catch(ClassCastException cce)
      {
    	  log.error("Class cast error trying to create ActionFactory.", cce);
         throw new AEFException(-185,
                             -1889,
                             "POSAutomationProviderImpl() : ClassCastException : " + cce.getMessage(),
                             cce);
      }
   }
  
  /**
   * Goes out, fetches, and sets the default properties.  This is not
   * needed in the constructor and should be called once the session information
   * is known.
   */
  public void setDefaultProperties()
  {
     
     // Stays null if the bundle lookup fails, which skips the loading loop and leaves both maps as
     // they were.
     AEFBundle defProps = null;
     
     try
     {
        // The bundle is chosen per terminal, so the session must already be set; setSession
        // assigns its field before calling this method for that reason.
        defProps = BundleFactory.getBundle("automation", session.getTerminalNumber());
     }
     catch (java.rmi.RemoteException re)
     {
        //ignored, the properties simply stay unset
     }
     catch (AEFException e)
     {
    	 // Only logged: the method goes on with defProps null and returns without loading
    	 // anything.
    	 log.error("Error: Unable to automation properties file [automation] ", e);
     }
     
     if (defProps != null)
     {
        // Each bundle key is loaded on its own. Keys already in the maps but absent from the
        // bundle keep their values, and keys present are overwritten, so calling setSession again
        // resets current values to the bundle defaults.
        Enumeration keys = defProps.getKeys();
        String key = null;
        String value = null;
        

        //loop thru the bundle file
        while (keys.hasMoreElements())
        {
           key = (String) keys.nextElement();
           
           try
           {
              // A MissingResourceException here skips only this key; the handler below logs it and
              // the loop continues with the next one.
              value = defProps.getString(key);
              //check to see if this has multiple values
              if ( value.length() > 0 && value.charAt(0) == '[' && value.charAt(value.length()-1) == ']')
              {
                 
                 // Example: "[A,B,,C]" is cut to "A,B,,C" and split into A, B, an empty part and
                 // C. The empty part is dropped, the Vector becomes [A, B, C] and A becomes the
                 // current value. Parts are not trimmed, so "[A, B]" yields " B" with its leading
                 // space, which setProperty must then match exactly.
                 value = value.substring(1, value.length() -1);
                 
                 String[] parts = value.split(",");
                 Vector vec = new Vector();
                 // Tracks whether a default was stored. For "[]" or "[,]" no part is non-empty, so
                 // propList gets an empty Vector, properties gets no entry and the key counts as
                 // unsupported.
                 boolean firstFound = false;
                 for (int i=0; i<parts.length; i++)
                 {
                    if ( parts[i].length() >0 )
                    {
                       vec.addElement(parts[i]);
                       //set the first value in the properties to be the default value
                       if (!firstFound)
                       {
                          firstFound = true;
                          this.properties.put(key, parts[i]);
                       }
                          
                    }
                 }
                 
                 this.propList.put(key, vec);
              }
              else
              {
                 // A plain value goes into propList as a String, which isPropertyValueValid reads
                 // as any value allowed, and also becomes the current value.
                 propList.put(key, value);
                 this.properties.put(key, value);
              }
              
           }
           catch (MissingResourceException mre)
           {
        	   log.error("Missing Resource Exception ", mre);
           }
        }
     }
     
    
  }
   
   /**
    * Returns true if a property is supported.
    * @param property
    * @return
    */
   public boolean isPropertySupported(String property)
   {
      // Tests properties, not propList, so a list key whose parts were all empty is reported
      // unsupported even though propList has an entry for it.
      return this.properties.containsKey(property);
   }
   
   /**
    * Determines if the passed value is valid for a given property.
    * @param property  
    * @param value
    * @return
    */
   public boolean isPropertyValueValid(String property, String value)
   {
      // Starts false so a property with no propList entry is rejected.
      boolean retVal = false;
      
      // The entry type decides the rule: a String accepts any value, null included, while a Vector
      // needs an equal element. Example: with [A, B, C], "B" passes and "b" fails, because
      // Vector.contains compares with case-sensitive equals.
      Object obj = this.propList.get(property);
      //null means it doesn't exist at all
      if(obj != null)
      {
         //check if the obj is a string
         if (obj instanceof String)
         {
            //if it is a string, then assume any value is ok
            retVal = true;
         }
         else
         {
            // This class puts only Strings and Vectors into propList, so the cast holds for every
            // entry created here.
            Vector vec = (Vector) obj;
            if (vec.contains(value))
               retVal = true;
         }
      }
      
      return retVal;
   }
   
   
   /**
    Used to dictate which session we're currently
    working with.
    @param session the AEFSession that you want to work with
    */

   public void setSession(AEFSessionImpl session) {
	   // The field must be assigned before setDefaultProperties runs, because that method reads
	   // the terminal number from it.
	   this.session = session;
	   setDefaultProperties();
	   
	   try
	   {
		   // A RemoteException here is only logged, leaving the message's earlier session ID in
		   // place; the session field and the properties are already set by then.
		   msg.setSessionID(session.getTerminalNumber());
	   }
	   catch (java.rmi.RemoteException re)
	   {
		   log.error("Remote Exception ", re);
	   }
   }

   /**
    Returns the session currently being worked with.
    @return the current AEFSession, or null if none has been set
    */

   public AEFSession getSession() throws RemoteException {
      // Returns the field as it stands, null before setSession.
      return session;
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#logon(com.ibm.retail.AEF.automation.OperatorIdentifier)
    */
   public Operator logon(OperatorIdentifier operatorId) throws RemoteException, AEFException {
    
	   // Binds this provider's session to SessionContext before any tracing or action work;
	   // getTrainingMode shows the matching read through SessionContext.getSession().
	   SessionContext.setSessionContext(session);
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.logon() called for operator: " + operatorId.getID() );
         log.debug(msg);
      }
      
      // The startTimer result decides the finally block: endTimer when it reports a started timer,
      // reportTimer otherwise, as in the other methods that keep this flag.
      boolean timerStarted = false;
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "+Enter POSAutomationProviderImpl.logon(" + operatorId + ").");
    
    try
    {
      if(session.isSessionTraceEnabled(1))
         session.sessionTrace(1, "+Enter POSAutomationProvider.logon(" + operatorId + ")");
      
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("+Enter POSAutomationProviderImpl.logon(" + operatorId + ")");
         log.debug(msg);
      }
      

      // The identifier object itself is the request payload, not an argument map.
      ActionRequest request = new ActionRequest("LogonAction" , operatorId);
      
      // makeAction's result is cast to AEFAction inside the try, so an object of another type
      // lands in the Throwable handler and comes back as AEFException -176.
      AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
      // The action's return value is ignored; the operator reaches the caller only through the
      // operator field read at the end.
      action.performAction();
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("-Exit POSAutomationProviderImpl.logon(" + operatorId + ")");
         log.debug(msg);
      }
      if(session.isSessionTraceEnabled(1))
         session.sessionTrace(1, "-Exit POSAutomationProvider.logon(" + operatorId + ")");
         
     }
     
     catch (AEFException ae)
     {
        // Checked failures are traced with formatExceptionForTrace details, the trace is dumped
        // only when auto-dump is on, and the exception is rethrown unchanged.
        if(session.isSessionTraceEnabled(1))
        {
           session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logon(" + operatorId + ") " + formatExceptionForTrace(ae));  
           if (session.isAutoDumpSessionTrace())
              session.dumpSessionTrace();
        }
        log.error("AEF Exception ", ae);
        throw ae;
       
     }
     catch (java.lang.Throwable th)
     {
        // Unchecked failures dump the trace whenever tracing is on, regardless of auto-dump, and
        // are wrapped with the Throwable kept as cause.
        if(session.isSessionTraceEnabled(1))
        {
           session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logon(" + operatorId + ") " + th);  
           session.dumpSessionTrace();
        }
        msg.setMessage("-Exit POSAutomationProviderImpl.logon(" + operatorId + ") ");
        log.error(msg, th);
        throw new AEFException(-176, 0, "POSAutomationProviderImpl.logon(" + operatorId + ") detected an unchecked Throwable.", th);
     }
     finally
     {
        if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        {
        	if (timerStarted)
        		perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "-Exit POSAutomationProviderImpl.logon(" + operatorId + ").");
        	else
        		perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "-Exit POSAutomationProviderImpl.logon(" + operatorId + ").");
        }
     }
     
     
     // Reached only on success; on any exception the method leaves through a throw above.
     return this.operator;
  }


   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#logon(java.lang.String, java.lang.String)
    */
   public Operator logon(String operatorID, String password) throws AEFException, RemoteException {

	   // Builds an OperatorIdentifier from the two strings and delegates to
	   // logon(OperatorIdentifier), adding its own trace, log and timer layer around that call.
	   // The password shows as **** in every message.
	   SessionContext.setSessionContext(session);
	   
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.logon() called for operator: " + operatorID );
         log.debug(msg);
      }

      boolean timerStarted = false;
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "+Enter POSAutomationProviderImpl.logon(" + operatorID + ", ****).");
      
    
      
      try
      {
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.logon(" + operatorID + ", ****)");
         

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.logon(" + operatorID + ", ****)");
            log.debug(msg);
         }
         

         // createObject builds the identifier by configured name; the cast is inside the try, so a
         // wrong type becomes AEFException -176.
         OperatorIdentifier operatorId = (OperatorIdentifier) FactoryImpl.createObject("OperatorIdentifier");
         operatorId.setID(operatorID);
         operatorId.setPassword(password);
         // The inner call binds the context, runs the action and times itself. Its return value is
         // discarded and this.operator is read at the end instead, the same field the inner call
         // returns.
         logon(operatorId);
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.logon(" + operatorID + ", ****)");
            log.debug(msg);
         }
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.logon(" + operatorID + ", ****)"); 
      }
      catch (AEFException ae)
      {
        
         // Unlike the delegate, this handler writes no exception details and never dumps the
         // trace; an AEFException from the inner call is logged by both layers.
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logon(" + operatorID + ", ****)");  
         log.error("AEF Exception ", ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logon(" + operatorID + ", ****) " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.logon(" + operatorID + ", ****) ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.logon(" + operatorID + ", ****) detected an unchecked Throwable.", th);
      }
      finally
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         {
           if (timerStarted)
              perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "-Exit POSAutomationProviderImpl.logon(" + operatorID + ", ****).");
           else
              perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "-Exit POSAutomationProviderImpl.logon(" + operatorID + ", ****).");
         }
      }
      
      return this.operator;
   }


   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#logon()
    */
   public Operator logon() throws AEFException, RemoteException {

      // Holds the operator returned by the delegate; stays null if the delegate throws.
      Operator op = null;
      
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.logon() called.");
         log.debug(msg);
      }
     
      // The startTimer result is not kept here, so the finally block always calls endTimer rather
      // than choosing reportTimer.
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "+Enter POSAutomationProviderImpl.logon().");

      try
      {
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.logon()");

         
         // The identifier is created with no ID or password set and passed on as is;
         // SessionContext is bound by the delegate, not here.
         OperatorIdentifier operatorId = (OperatorIdentifier) FactoryImpl.createObject("OperatorIdentifier");
         op = logon(operatorId);
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.logon()");  
      }
      catch (AEFException ae)
      {
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logon()");  
         log.error("AEFException ", ae);
         throw ae;
      }
      catch (Throwable th)
      {
          // The trace-line log sits inside the trace check, while the Throwable itself is logged
          // separately in every case.
          if(session.isSessionTraceEnabled(1))
         {
             session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logon() " + th);  
             session.dumpSessionTrace();
             msg.setMessage("-Exit POSAutomationProviderImpl.logon() " + th);
             log.error(msg);
         }
         log.error("Throwable ", th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.logon() detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logon", "-Exit POSAutomationProviderImpl.logon().");
      }
      
      return op;
   }
   
   /**
    * Gets the terminal number that the POSAutomationProvider
    * is associated with
    */
   public String getTerminalNumber() throws RemoteException 
   {
      // Reads straight from the session each time; no copy is kept here.
      String retVal = null;
      
      retVal = session.getTerminalNumber();
      return retVal;
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#initialize(int)
    */
   public void initialize(int initialState) throws AEFException,
         RemoteException {
      
      // The timer starts before the try, so the finally block ends it on every path, including a
      // rejected state.
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "initialize", "+Enter POSAutomationProviderImpl.initialize(" + initialState + ").");
      
      try
      {
         HashMap args = new HashMap();
         
	 SessionContext.setSessionContext(session);
	 
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.initialize(" + initialState + ")");
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.initialize(" + initialState + ")");
            log.debug(msg);
         }
         

         
         // Only the SIGNON and START_TRANSACTION constants are allowed. Anything else throws
         // -111/-1318 inside the try, so it is traced, logged and rethrown by the AEFException
         // handler just like an action failure.
         if (initialState != SIGNON && initialState != START_TRANSACTION)
         {
            throw new AEFException(-111,
                                   -1318,
                                   "POSAutomationProviderImpl()initialize : The requested state " + initialState + " is not a valid state for this method.");
         }
         
         // The state travels boxed under the key "state" in an argument map, unlike logon, which
         // passes its identifier directly.
         args.put("state", new Integer(initialState));
         
         ActionRequest request = new ActionRequest("InitializeAction" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.initialize(" + initialState + ")");
            log.debug(msg);
         }
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.initialize(" + initialState +  ")");
      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.initialize(" + initialState + ") " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         log.error("AEF Exception ", ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.initialize(" + initialState + ") " + th);
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.initialize(" + initialState + ") ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.initialize(" + initialState + ") detected an unchecked Throwable.", th);
      }
      finally
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "initialize", "-Exit POSAutomationProviderImpl.initialize(" + initialState + ").");
      }
   }
   
  
      
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#setProperty(java.lang.String, java.lang.String)
    */
   public void setProperty(String property, String value)
      throws RemoteException, AEFException
   {
      
      // No session context, timer or try here: the checks run in memory, their exceptions go
      // straight to the caller, and the exit trace line is written only on success.
      if(session.isSessionTraceEnabled(1))
         session.sessionTrace(1, "+Enter POSAutomationProvider.setProperty(" + property + ", " + value + ")");
      
      // Support is checked first, so an unknown name gives -134 even when the value would also be
      // invalid.
      if (!isPropertySupported(property))
      {
          throw new AEFException(-134, 
                                 0, 
                                 "POSAutomationProviderImpl.setProperty(" + property + ", " + value + ") property not supported.");
      }
      // Example: with allowed values [A, B, C], "B" passes and "D" gives -135; for a free-form
      // String entry any value passes, null included.
      if (!isPropertyValueValid(property, value) )
      {
         throw new AEFException(-135, 
                                0, 
                                "POSAutomationProviderImpl.setProperty(" + property + ", " + value + ") invalid property value.");
      }
      
      // Only the current value changes. propList keeps the allowed set, so later calls are checked
      // against the same list.
      this.properties.put(property, value);
      
      if(session.isSessionTraceEnabled(1))
         session.sessionTrace(1, "-Exit POSAutomationProvider.setProperty(" + property + ", " + value + ")");
   }

   public void setProperty(String[] properties, String[] values)
      throws RemoteException, AEFException
   {
      // Both stay null unless tracing is on, since they are built only for the trace lines.
      String vals = null;
      String props = null;
      if(session.isSessionTraceEnabled(1))
      {
         // Example: names {"a", "b"} become the text {a, b}; an empty array gives {}.
         StringBuffer strBuf = new StringBuffer("{");
         for(int i = 0; i < properties.length; i++){
        	 strBuf.append(properties[i]);
        	 if( i < properties.length-1)
        		 strBuf.append(", ");
         }
         strBuf.append("}");
         props = new String(strBuf);

         strBuf = new StringBuffer("{");
         for(int i = 0; i < values.length; i++){
        	 strBuf.append(values[i]);
        	 if( i < values.length-1)
        		 strBuf.append(", ");
         }
         strBuf.append("}");
         vals = new String(strBuf);
         
         session.sessionTrace(1, "+Enter POSAutomationProvider.setProperty(" + props + ", " + vals + ")");
      }
      
      // The length check follows the entry trace, so a mismatch such as two names and one value is
      // still traced before -111 is thrown.
      if(properties.length != values.length)
      {
         throw new AEFException(-111, 
                    0, 
                    "POSAutomationProviderImpl.setProperty(String[], String[]) " +
                    "Number of elements in each array must be equal.");
      }
      
      // Every pair is validated before anything is written, so one bad pair leaves all current
      // values unchanged.
      for(int i = 0; i < properties.length; i++)
      {
    	  if (!isPropertySupported(properties[i]))
          {
              throw new AEFException(-134, 
                                     0, 
                                     "POSAutomationProviderImpl.setProperty(" + properties[i] + ", " + values[i] + ") property not supported.");
          }
    	  if (!isPropertyValueValid(properties[i], values[i]) )
          {
             throw new AEFException(-135, 
                                    0, 
                                    "POSAutomationProviderImpl.setProperty(" + properties[i] + ", " + values[i] + ") invalid property value.");
          }    	  
      }
      
      // Writes in array order; with a repeated name the last value wins, e.g. names {x, x} with
      // values {A, B} leave x as B.
      for(int i = 0; i < properties.length; i++)
      {
    	  this.properties.put(properties[i], values[i]);
      }
      
      if(session.isSessionTraceEnabled(1))
         session.sessionTrace(1, "-Exit POSAutomationProvider.setProperty(" + props + ", " + vals + ")");
   }
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#getProperty(java.lang.String)
    */
   public String getProperty(String property) throws RemoteException, AEFException
   {
      // Returns the stored current value; it is null only if setProperty stored null for a
      // free-form property.
      String retVal = null;
      
      // Unsupported names throw -134 rather than returning null, so getErrorHandlingMode and
      // getMaxErrorToHandle fail this way when their key was never loaded.
      if (! isPropertySupported(property))
         throw new AEFException(-134, 
                                0, 
                                "POSAutomationProviderImpl.getProperty(" + property + ") property not supported.");
      
      // Every value this class puts into properties is a String, so the cast holds.
      retVal = (String) this.properties.get(property);
      return retVal;
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#logoff()
    */
   public void logoff() throws AEFException, RemoteException {
      if ( log.isDebugEnabled() )
      {
         msg.setMessage( "POSAutomationProviderImpl.logoff() called.");
         log.debug(msg);
      }
     
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logoff", "+Enter POSAutomationProviderImpl.logoff().");
      
      
      try
      {
    	 SessionContext.setSessionContext(session);
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.logoff()");
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.logoff()");
            log.debug(msg);
         }
         
         // The logoff action receives no inputs, yet an empty map is still passed as the request
         // payload.
         HashMap args = new HashMap();
         
         // The operator field is not cleared here, so getOperator keeps its last value unless
         // setOperator is called.
         ActionRequest request = new ActionRequest("LogoffAction" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.logoff().");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.logoff()");
      }
      catch (AEFException ae)
      {
         
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logoff() " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.logoff() " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.logoff() ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.logoff() detected an unchecked Throwable.", th);        
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         	perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "logoff", "-Exit POSAutomationProviderImpl.logoff().");
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#forceLogoff()
    */
   public void forceLogoff() throws AEFException, RemoteException {
      
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.forcedlogoff() called.");
         log.debug(msg);
      }
     
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "forceLogoff", "+Enter POSAutomationProviderImpl.forceLogoff().");
      
      try
      {
    	 SessionContext.setSessionContext(session);
          
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.forceLogoff()");
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.forceLogoff()");
            log.debug(msg);
         }
         
         HashMap args = new HashMap();
         
         // Same flow as logoff with a different request name; the entry debug line spells the
         // method forcedlogoff.
         ActionRequest request = new ActionRequest("ForcedLogoffAction" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.forceLogoff()");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.forceLogoff()");
      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {  
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.forceLogoff() " + formatExceptionForTrace(ae));
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();     
         }
         msg.setMessage("AEF Eception");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
        if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.forceLogoff() " + th);  
            session.dumpSessionTrace();
         }
        msg.setMessage("-Exit POSAutomationProviderImpl.forceLogoff() ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.forceLogoff() detected an unchecked Throwable.", th);            }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "forceLogoff", "-Exit POSAutomationProviderImpl.forceLogoff().");
      }   
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#startTransaction(com.ibm.retail.AEF.automation.TransactionIdentifier)
    */
   public Transaction startTransaction(TransactionIdentifier transID)
     throws RemoteException, AEFException {
      
      if ( log.isDebugEnabled() )
      {
         msg.setMessage( "POSAutomationProviderImpl.startTransaction() called for transaction: " + transID);
         log.debug(msg);
      }
      
      boolean timerStarted = false;
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "startTransaction", "+Enter POSAutomationProviderImpl.startTransaction(" + transID + ").");
   
      try
      {
    	  SessionContext.setSessionContext(session);
          
    	  if(session.isSessionTraceEnabled(1))
             session.sessionTrace(1, "+Enter POSAutomationProvider.startTransaction(" + transID + ")");
         
    	  if ( log.isDebugEnabled() )
    	  {
    		  msg.setMessage("+Enter POSAutomationProviderImpl.startTransaction(" + transID + ")");
    		  log.debug(msg);
    	  }

         // Refuses while the transaction field is set. The check runs inside the try, so it is
         // traced and logged like an action failure before -310/-2241 reaches the caller.
         if (this.transaction != null)
         {
            throw new AEFException( -310,
                                    -2241,
                                    "POSAutomationProviderImpl.startTransaction(" + transID +
                                    ").  Can't start a new transaction because an existing transaction is in progress.");
         }
         
         // The caller's identifier is the payload; the new transaction reaches the caller only
         // through the transaction field read at the end.
         ActionRequest request = new ActionRequest("StartTransaction" , transID);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.startTransaction(" + transID + ")");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.startTransaction(" + transID + ")");    
      }
      catch (AEFException ae)
      {
         
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.startTransaction(" + transID + ") " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.startTransaction(" + transID + ") " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.startTransaction(" + transID + ") ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.startTransaction(" + transID + ") detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         {
           if (timerStarted)
              perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "startTransaction", "-Exit POSAutomationProviderImpl.startTransaction(" + transID + ").");
           else
              perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "startTransaction", "-Exit POSAutomationProviderImpl.startTransaction(" + transID + ").");
         }
      }
      
      // Returns the field as it stands after the action, null if nothing set it.
      return transaction;
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#startTransaction()
    */
   public SalesTransaction startTransaction() throws RemoteException, AEFException {
      // Repeats the whole flow of the identifier overload rather than delegating to it, so a
      // change to one needs to be mirrored in the other.
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.startTransaction() called.");
         log.debug(msg);
      }
      
      boolean timerStarted = false;
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "startTransaction", "+Enter POSAutomationProviderImpl.startTransaction().");
     
      
      try
      {
    	 SessionContext.setSessionContext(session);
          
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.startTransaction()");
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.startTransaction()");
            log.debug(msg);
         }

         if (this.transaction != null)
         {
            throw new AEFException( -310,
                                    -2241,
                                    "POSAutomationProviderImpl.startTransaction()." +
                                    "  Can't start a new transaction because an existing transaction is in progress.");
         }
      
         
         // A fresh identifier with no fields set is sent, where the other overload uses the
         // caller's identifier.
         TransactionIdentifier transId = (TransactionIdentifier) FactoryImpl.createObject("TransactionIdentifier");
         
         ActionRequest request = new ActionRequest("StartTransaction" , transId);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.startTransaction()");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.startTransaction()");    
      }
      catch (AEFException ae)
      {
    
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.startTransaction() " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.startTransaction() " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.startTransaction() ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.startTransaction() detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         {
           if (timerStarted)
              perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "startTransaction", "-Exit POSAutomationProviderImpl.startTransaction().");
           else
              perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "startTransaction", "-Exit POSAutomationProviderImpl.startTransaction().");
         }
      }
      
      // The field is cast to SalesTransaction on return; null passes through as null.
      return (SalesTransaction)transaction;
   }
   
   
   
   /**
    * Gets the current transaction being worked on
    */
   public Transaction getTransaction() throws RemoteException
   {
      // Null when no transaction is in progress, which is the state both startTransaction
      // overloads require.
      return transaction;
   }
   
   /**
    * The only assignment of the transaction field in this class; setting null is what lets
    * startTransaction run again.
    */
   public void setTransaction(Transaction trans) throws RemoteException
   {
      this.transaction = trans;
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#suspendCurrentTransaction(java.lang.String)
    */
   public Transaction suspendCurrentTransaction(String reasonCode) throws AEFException, RemoteException {
      // Holds the transaction read before the action runs, so the value returned is unaffected by
      // any change the action makes to the transaction field.
      Transaction retVal = null;
      boolean timerStarted = false;
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.suspendCurrentTransaction() called with reason code: " + reasonCode);
         log.debug(msg);
      }
      
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction", "+Enter POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ").");
   
      
      try
      {
        //the transaction is captured before the suspend action runs
        retVal = getTransaction();
        // Context is bound after the field is read, since reading it through getTransaction needs
        // no session.
        SessionContext.setSessionContext(session);
          
        if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.suspendCurrentTransaction(" + reasonCode + ")");  
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ")");
            log.debug(msg);
         }


        
         HashMap args = new HashMap();
         // The reason goes under "reason"; the no-argument overload sends an empty string. Nothing
         // here checks that a transaction is in progress before the action runs.
         args.put("reason", reasonCode);
         
         ActionRequest request = new ActionRequest("SuspendTransaction" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();
        
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ")");
            log.debug(msg);
         }
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.suspendCurrentTransaction(" + reasonCode + ")");  
      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ") " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ") " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ") ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ") detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         {
           if (timerStarted)
              perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction", "-Exit POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ").");
           else
              perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction", "-Exit POSAutomationProviderImpl.suspendCurrentTransaction(" + reasonCode + ").");
         }
      }
      
      
      return retVal;

   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#suspendCurrentTransaction()
    */
   public Transaction suspendCurrentTransaction() throws AEFException, RemoteException {
      Transaction trans = null;
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.suspendCurrentTransaction() called.");
         log.debug(msg);
      }
      
      // The startTimer result is not kept, so endTimer always runs in the finally block, while the
      // delegate starts its own timer under the same name.
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction", "+Enter POSAutomationProviderImpl.suspendCurrentTransaction().");
      
      
      try
      {
         // No SessionContext call here; the delegate binds it before running the action.
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.suspendCurrentTransaction()");
         
         
         // Delegates with an empty reason code; an AEFException from the delegate is traced,
         // logged and rethrown by both layers.
         trans = this.suspendCurrentTransaction("");
      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.suspendCurrentTransaction() " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.suspendCurrentTransaction() " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.suspendCurrentTransaction() ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.suspendCurrentTransaction() detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "suspendTransaction", "-Exit POSAutomationProviderImpl.suspendCurrentTransaction().");
      }
      
      return trans;
      
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#retrieveTransaction(int, int)
    */
   public Transaction retrieveTransaction(int termNumber, int transNumber)
      throws AEFException, RemoteException {
      // Unlike suspendCurrentTransaction, this reads the transaction field after the action, so it
      // returns whatever the action left there.
      Transaction retVal = null;
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.retrieveTransaction() called for terminal: " + termNumber + " transaction: " + transNumber);
         log.debug(msg);
      }
      
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "retrieveTransaction", "+Enter POSAutomationProviderImpl.retrieveTransaction(" + termNumber + ", " + transNumber + ").");
   
      
      try
      {
         SessionContext.setSessionContext(session);
          
		 if(session.isSessionTraceEnabled(1))
			session.sessionTrace(1, "+Enter POSAutomationProvider.retrieveTransaction(" + termNumber + ", " + transNumber + ")");

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.retrieveTransaction");
            log.debug(msg);
         }

         
         HashMap args = new HashMap();
         // Both numbers go in as decimal strings, e.g. terminal 5 and transaction 12 become "5"
         // and "12"; negative numbers keep their sign.
         args.put("terminal", new Integer(termNumber).toString());
         args.put("transaction", new Integer(transNumber).toString());
         
         ActionRequest request = new ActionRequest("RetrieveTransaction" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.retrieveTransaction");
            log.debug(msg);
         }
         
         // Read only on success; when the action throws, retVal is never returned.
         retVal = getTransaction();
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.retrieveTransaction(" + termNumber + ", " + transNumber + ")"); 
      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.retrieveTransaction(" + termNumber + ", " + transNumber + ") " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
        if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.retrieveTransaction(" + termNumber + ", " + transNumber + ") " + th);  
            session.dumpSessionTrace();
         }
        msg.setMessage("-Exit POSAutomationProviderImpl.retrieveTransaction(" + termNumber + ", " + transNumber + ") ");
        log.error(msg, th);
        throw new AEFException(-176, 0, "POSAutomationProviderImpl.retrieveTransaction(" + termNumber + ", " + transNumber + ") detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "retrieveTransaction", "-Exit POSAutomationProviderImpl.retrieveTransaction(" + termNumber + ", " + transNumber + ").");
      }
      
      return retVal;
   }
   
   /**
    * Passes -1 as the terminal number, which reaches the action as the string "-1"; its meaning is
    * left to the action.
    */
   public SuspendedTransactionInfo[] retrieveSuspendedTransactionList()
      throws RemoteException, AEFException
   {
	  return retrieveSuspendedTransactionList(-1);
   }
   
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#retrieveSuspendedTransactionList(int)
    */
   public SuspendedTransactionInfo[] retrieveSuspendedTransactionList(int termNumber)
      throws RemoteException, AEFException {
      // Stays null if the action returns null.
      SuspendedTransactionInfo[] list = null;
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.retrieveSuspendedTransactionList() called for terminal: " + termNumber);
         log.debug(msg);
      }
      
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "retrievesSuspendedTransactionList", "+Enter POSAutomationProviderImpl.retrieveTransaction(" + termNumber + ").");
      
      try
      {
         SessionContext.setSessionContext(session);
          
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.retrieveSuspendedTransactionList(" + termNumber + ")");

         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.retrieveSuspendedTransactionList");
            log.debug(msg);
         }

         

         HashMap args = new HashMap();
         // The terminal number is sent as a decimal string under "terminal", e.g. -1 becomes "-1".
         args.put("terminal", new Integer(termNumber).toString());
         
         
         ActionRequest request = new ActionRequest("RetrieveSuspendedTransactionList" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         // The only operation here that uses performAction's result: it is cast to
         // SuspendedTransactionInfo[] inside the try, so a result of another type comes back as
         // AEFException -176.
         list  = (SuspendedTransactionInfo[]) action.performAction();
            
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.retrieveSuspendedTransactionList");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.retrieveSuspendedTransactionList(" + termNumber + ")");
          
      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.retrieveSuspendedTransactionList(" + termNumber + ") " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.retrieveSuspendedTransactionList(" + termNumber + ") " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.retrieveSuspendedTransactionList(" + termNumber + ") ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.retrieveSuspendedTransactionList(" + termNumber + ") detected an unchecked Throwable.", th);
      }
      finally
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "retrieveSuspendedTransactionList", "-Exit POSAutomationProviderImpl.retrieveSuspendedTransactionList(" + termNumber + ").");
      }
      
      return list;
   }


   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#operatorOverride(java.lang.String)
    */
   public void operatorOverride(String password) throws AEFException, RemoteException {

      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.operatorOverride() called.");
         log.debug(msg);
      }
      
      // As in logon(), the startTimer result is not kept, so the finally block always calls
      // endTimer.
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "operatorOverride", "+Enter POSAutomationProviderImpl.operatorOverride(****).");
     
      
      try
      {
         SessionContext.setSessionContext(session);
          
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.operatorOverride(****)");
  
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.operatorOverride(****)");
            log.debug(msg);
         }

         
         
         HashMap args = new HashMap();
         // The password travels only in the argument map; every trace and log line shows ****
         // instead.
         args.put("password", password);
         
         ActionRequest request = new ActionRequest("OperatorOverrideAction" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.operatorOverride(****)");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.operatorOverride(****)");       
      }
      catch (AEFException ae)
      {
         
         
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.operatorOverride(****) " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.operatorOverride(****) " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.operatorOverride(****) ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.operatorOverride(****) detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "operatorOverride", "-Exit POSAutomationProviderImpl.operatorOverride(****).");
      }
      
      
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#managerOverride(java.lang.String)
    */
   public void managerOverride(String password) throws AEFException, RemoteException {
      // Kept so the finally block can choose endTimer or reportTimer, as in
      // logon(OperatorIdentifier).
      boolean timerStarted = false;
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.managerOverride() called.");
         log.debug(msg);
      }
      
     if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "managerOverride", "+Enter POSAutomationProviderImpl.managerOverride(****).");
	  
      
      try
      {
         SessionContext.setSessionContext(session);
          
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.managerOverride(****)");
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.managerOverride(****)");
            log.debug(msg);
         }

         
         
         HashMap args = new HashMap();
         args.put("password", password);
         
         // Same payload shape as operatorOverride, sent under a different request name.
         ActionRequest request = new ActionRequest("ManagerOverrideAction" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.managerOverride(****)");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.managerOverride(****)");       
      }
      catch (AEFException ae)
      {

         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.managerOverride(****) " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.managerOverride(****) " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.managerOverride(****) ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.managerOverride(****) detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         {
           if (timerStarted)
        	   perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "managerOverride", "-Exit POSAutomationProviderImpl.managerOverride(****).");
           else
        	   perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "managerOverride", "-Exit POSAutomationProviderImpl.managerOverride(****).");
         }
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#managerOverride()
    */
   public void managerOverride() throws RemoteException, AEFException
   {
      // Sends an empty password through the full override path, including its trace, timer and
      // error wrapping.
      this.managerOverride("");
   }
   
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#cancelOverride()
    */
   public void cancelOverride() throws AEFException, RemoteException {
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.cancelOverride() called.");
         log.debug(msg);
      }
      
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "cancelOverride", "+Enter POSAutomationProviderImpl.cancelOverride().");
      
      
      try
      {
         SessionContext.setSessionContext(session);
          
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.cancelOverride()");
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.cancelOverride()");
            log.debug(msg);
         }

         
         // An empty map is the payload; the cancel action receives no inputs.
         HashMap args = new HashMap();
         
         ActionRequest request = new ActionRequest("CancelOverride" , args);
         AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
         action.performAction();
         
         if ( log.isDebugEnabled() )
         {
            msg.setMessage("-Exit POSAutomationProviderImpl.cancelOverride()");
            log.debug(msg);
         }
         
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.cancelOverride()");        
      }
      catch (AEFException ae)
      {
         
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.cancelOverride() " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.cancelOverride() " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.cancelOverride() ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.cancelOverride() detected an unchecked Throwable.", th);
      } 
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         	perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "cancelOverride", "-Exit POSAutomationProviderImpl.cancelOverride().");
      }      
   }
   
   /**
    * Gets the operator for the POSAutomation Provider
    */
   
   public Operator getOperator() throws RemoteException 
   {
      // Whatever setOperator last stored, or null.
      return operator;
   }
   
   /**
    * Sets the operator for the provider.
    */
   public void setOperator(Operator operator) throws RemoteException 
   {
      // The only assignment of the operator field in this class; the logon overloads return this
      // value.
      this.operator = operator;
   }   


   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#voidCurrentTransaction()
    */
   public void voidCurrentTransaction() throws AEFException, RemoteException {

      boolean timerStarted = false;
      if ( log.isDebugEnabled() )
      {
         msg.setMessage("POSAutomationProviderImpl.voidCurrentTransaction() called.");
         log.debug(msg);
      }
      
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        timerStarted = perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidTransaction", "+Enter POSAutomationProviderImpl.voidCurrentTransaction().");
      
     
      try
      {
         SessionContext.setSessionContext(session);
          
    	  if(session.isSessionTraceEnabled(1))
    		  session.sessionTrace(1, "+Enter POSAutomationProvider.voidCurrentTransaction()");

    	  if ( log.isDebugEnabled() )
    	  {
               msg.setMessage("+Enter POSAutomationProviderImpl.voidCurrentTransaction()");
    		   log.debug(msg);
    	  }

          HashMap args = new HashMap();
    
          // The transaction field is not cleared here, so both startTransaction overloads still
          // refuse until setTransaction(null) is called.
          ActionRequest request = new ActionRequest("VoidTransaction" , args);
          AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
          action.performAction();
      
          if ( log.isDebugEnabled() )
          {
              msg.setMessage("-Exit POSAutomationProviderImpl.voidCurrentTransaction()");
              log.debug(msg);
          }
          if(session.isSessionTraceEnabled(1))
              session.sessionTrace(1, "-Exit POSAutomationProvider.voidCurrentTransaction()");        
      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.voidCurrentTransaction() " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.voidCurrentTransaction() " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.voidCurrentTransaction() ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.voidCurrentTransaction() detected an unchecked Throwable.", th);
      } 
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
         {
        	 if (timerStarted)
                 perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidTransaction", "-Exit POSAutomationProviderImpl.voidCurrentTransaction().");
        	 else
                 perfTrace.reportTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "voidTransaction", "-Exit POSAutomationProviderImpl.voidCurrentTransaction().");
         }
      }
   }

   /**
    * Runs a caller-built request through the ActionProcessor instead of the ActionFactory and
    * returns the processor's result unchanged. It has no try, timer or exit trace, so exceptions
    * from the processor reach the caller as thrown.
    */
   public Object performAction(ActionRequest request) throws AEFException, java.rmi.RemoteException
   {
      
	  SessionContext.setSessionContext(session);
	  if ( log.isDebugEnabled() )
	  {
		  msg.setMessage("POSAutomationProviderImpl.performAction() called for request: " + request);
		  log.debug(msg);
	  }

      if(session.isSessionTraceEnabled(1))
         session.sessionTrace(1, "POSAutomationProvider.performAction(" + request + ")");
      
      Object retObj = null;
      
      // The constructor stores the processor without checking it, so the null case is handled here
      // with -122.
      if (this.actionProcessor == null)
      {
         throw new AEFException(-122, 0,"POSAutomationProviderImpl.performAction() : No valid ActionProcessor.");
      }
      
      retObj = this.actionProcessor.performAction(request); 
      
      return retObj;
   }
   

   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#getErrorHandlingMode()
    */
   public int getErrorHandlingMode() throws RemoteException, AEFException {
      
      // -1 is returned when the value matches none of the three names.
      int retVal = -1;
      
      // The key contains literal backslashes, so the bundle must use that exact key; getProperty
      // throws -134 if it was never loaded.
      String errormode = this.getProperty("com\\ibm\\retail\\AEF\\automation\\error.handling.mode"); 
      
      // Matching ignores case: "Automatic" gives HANDLE_AUTOMATIC, "CALLBACK" gives
      // HANDLE_CALLBACK, and "manual" falls through to -1.
      if (errormode.equalsIgnoreCase("automatic"))
         retVal = HANDLE_AUTOMATIC;
      else 
         if (errormode.equalsIgnoreCase("default"))
            retVal = HANDLE_DEFAULT;
         else
            if (errormode.equalsIgnoreCase("callback"))
               retVal = HANDLE_CALLBACK;
      
      return retVal;
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#registerCallback(com.ibm.retail.AEF.util.AEFErrorCallback)
    */
   public void registerCallback(AEFErrorCallback callback) throws RemoteException {
      // Needs the session for the trace check; the new callback replaces any earlier one, and null
      // is stored like any other value.
      if(session.isSessionTraceEnabled(1))
           session.sessionTrace(1, "POSAutomationProvider.registerCallback(" + callback + ")");
      this.callback = callback;
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#getCallback()
    */
   public AEFErrorCallback getCallback() throws RemoteException {
      return this.callback;
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.retail.AEF.automation.POSAutomationProvider#getMaxErrorToHandle()
    */
   public int getMaxErrorToHandle() throws RemoteException, AEFException {
      int retVal = -1;
      
      // Same literal-backslash key style as the error mode; a missing key throws -134 before any
      // parsing.
      String maxErrors = this.getProperty("com\\ibm\\retail\\AEF\\automation\\error.max.errors.to.handle"); 
      
      try {
         // parseInt takes the whole string with no trimming: "5" gives 5, while " 5", "five" or
         // null throw NumberFormatException.
         retVal = Integer.parseInt(maxErrors);
      }
      catch (NumberFormatException e) {
         // Any unparseable value falls back to 10 and logs an error, not only an unset one.
         retVal = 10;
         msg.setMessage("The POSAutomationProvider.MAX_ERRORS_TO_HANDLE "
        		              + "(com\\ibm\\retail\\AEF\\automation\\error.max.errors.to.handle) property"
        		              + " has not been set in the configuration files."); 
         log.error(msg, e);
      }
      
      return retVal;
   }


   public void setTrainingMode(boolean trainingMode) throws RemoteException, AEFException
   {
      if ( log.isDebugEnabled() )
      {
         msg.setMessage( "POSAutomationProviderImpl.setTrainingMode() called with a value of " + trainingMode );
         log.debug(msg);
      }

      if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "setTrainingMode", "+Enter POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ").");

      
      try
      {
         // The map stays empty; both training-mode actions receive no inputs.
         HashMap args = new HashMap();
         SessionContext.setSessionContext(session);
    	 
         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "+Enter POSAutomationProvider.setTrainingMode(" + trainingMode + ")");


         if ( log.isDebugEnabled() )
         {
            msg.setMessage("+Enter POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ")");
            log.debug( msg );
         }

         // The action runs only when the requested mode differs from the current one. Example:
         // current false, request true runs TrainingModeOn; current true, request true runs
         // nothing beyond the trace and log lines.
         if (trainingMode)
         {
            if (!getTrainingMode())
            {
               ActionRequest request = new ActionRequest("TrainingModeOn" , args);
               AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
               action.performAction();
            }
         }
         else
         {
            if (getTrainingMode())
            {
               ActionRequest request = new ActionRequest("TrainingModeOff" , args);
               AEFAction action = (AEFAction) this.actionFactory.makeAction(request);
               action.performAction();
            }
         }

         if ( log.isDebugEnabled() )
         {
            msg.setMessage( "-Exit POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ")" );
            log.debug( msg );
         }

         if(session.isSessionTraceEnabled(1))
            session.sessionTrace(1, "-Exit POSAutomationProvider.setTrainingMode(" + trainingMode + ")");

      }
      catch (AEFException ae)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ") " + formatExceptionForTrace(ae));  
            if (session.isAutoDumpSessionTrace())
               session.dumpSessionTrace();
         }
         msg.setMessage("AEF Exception ");
         log.error(msg, ae);
         throw ae;
      }
      catch (Throwable th)
      {
         if(session.isSessionTraceEnabled(1))
         {
            session.sessionTrace(1, "-Exit POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ") " + th);  
            session.dumpSessionTrace();
         }
         msg.setMessage("-Exit POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ") ");
         log.error(msg, th);
         throw new AEFException(-176, 0, "POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ") detected an unchecked Throwable.", th);
      }
      finally 
      {
         if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
        	 perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "setTrainingMode", "-Exit POSAutomationProviderImpl.setTrainingMode(" + trainingMode + ").");
      }      
   }


   /**
    * No try or wrapping: a RemoteException from the data provider reaches the caller directly,
    * while setTrainingMode calls this inside its own try.
    */
   public boolean getTrainingMode() throws RemoteException
   {
      boolean retVal = false;
      POSDataProvider dataProvider = null;
      String trainingMode;
    
      // Binds this provider's session before fetching the data provider through
      // SessionContext.getSession().
      SessionContext.setSessionContext(session);
      dataProvider = SessionContext.getSession().getPOSDataProvider();
      
      // The value comes from the workstation status data and is cast to String.
      trainingMode = (String) dataProvider.getPropertyValue("WORKSTATION_STATUS", "TRAINING_MODE");

      // Only a case-insensitive "true" counts: "TRUE" gives true, while null, "yes" or "1" give
      // false.
      if (trainingMode != null &&  trainingMode.equalsIgnoreCase("true"))
         retVal = true;

      return retVal; 
   }

   
   /**
    * Static helper for the AEFException handlers that trace exception details. Example: message X,
    * key K, code 1 and extended code 2 give a header line, then "   Message: X", "   Error Key:
    * K", "   Error Code: 1" and "   Extended Error Code: 2", with no newline after the last line.
    */
   public static String formatExceptionForTrace(AEFException ae)
   {
      StringBuffer sb = new StringBuffer();
      sb = sb.append("returning AEFException :\n");
      sb = sb.append("   Message: "+ ae.getMessage() + "\n");
      sb = sb.append("   Error Key: " + ae.getErrorKey() + "\n");
      sb = sb.append("   Error Code: " + ae.getErrorCode() + "\n");
      sb = sb.append("   Extended Error Code: " + ae.getErrorCodeExtended());
      return sb.toString();
   }

}
