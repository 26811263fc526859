/*
 * Reads once, when the class loads, whether threads may be interrupted, and offers name-based
 * access to every thread in the JVM. interruptThread and getThreadNames both climb from the
 * current thread's group to the root group and enumerate it with its subgroups; interruptThread
 * acts only when the flag is on.
 */
package com.ibm.retail.si.util;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SIThreadProps is a class to help control support for interrupting threads.
 */
 public class SIThreadProps {

	private static final Log log = LogFactory.getLog(SIThreadProps.class$com$ibm$retail$si$util$SIThreadProps == null ? (SIThreadProps.class$com$ibm$retail$si$util$SIThreadProps = class$("com.ibm.retail.si.util.SIThreadProps"))	: SIThreadProps.class$com$ibm$retail$si$util$SIThreadProps);
   
  static boolean alreadyGotIt = false;
   
   private static boolean SI_THREAD_INTERRUPTABLE = false;

    static {
        // Reads threads.interruptable from the config bundle with a default of false; any
        // exception, including one from getting the bundle, leaves interrupting off.
        try {
	   // FIXME: this does create a dependency to AEFBundle
	   if (!alreadyGotIt) {
		AEFBundle configBundle = AEFBundleFactory.getBundle("config");
		SI_THREAD_INTERRUPTABLE = configBundle.getConfigBoolean("threads.interruptable", false);
		alreadyGotIt = true;
	   }

        }
        // on failure interrupting stays disabled
        catch ( Exception e ) {
        }
     }


	static String copyright()
	{
		  return "\n\nLicensed Materials - Property of IBM\n"+
                "5639-P49,5724-I03\n"+
                "(C) Copyright IBM Corp. 2004,2008. All Rights Reserved.\n"+
                "US Government Users Restricted Rights - Use, duplication or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}	
	
  public static boolean isInterruptable() {
   
   return  SI_THREAD_INTERRUPTABLE;

  }
  
  //finds the thread for a given task name and sends an interrupt.  This will
  //only be sent to the Thread if it is configured to send interrupts.  Otherwise it 
  //will be ignored.
  
  public static boolean interruptThread(String threadName) {
  
  boolean retval = false;
  
   // When interrupting is off, no thread is touched and false is returned after a warning.
   if (!isInterruptable()) {
    log.warn("Not configured to interrupt Threads");
    return retval;
   }
   
   Thread thread = Thread.currentThread();
   ThreadGroup tg = thread.getThreadGroup(), tg2 = null;
   // Follows parent links until getParent returns null, so tg ends at the root group and the
   // enumeration below covers all groups.
   while ((tg2 = tg.getParent()) != null) {
       tg = tg2;
    }
    //check the Thread count
    if (log.isDebugEnabled()) { log.debug("Active thread count: " + tg.activeCount());  }
   
    // activeCount is only an estimate: if threads end before enumerate, trailing slots stay null,
    // hence the null checks; if more start, enumerate leaves out those that don't fit.
    Thread[] ThreadsinJVM = new Thread[tg.activeCount()];
    tg.enumerate(ThreadsinJVM, true);
    
    
      //find Threads to interrupt
    for (int i = 0; i < ThreadsinJVM.length; i++) {
        if ((ThreadsinJVM[i] != null) && (log.isDebugEnabled())) log.debug("Active JVM Threads, index: " +  i + " Thread: " + ThreadsinJVM[i]);
	  // Every live thread with exactly this name is interrupted, not just the first, and the
	  // result is true if at least one was.
	  if (((ThreadsinJVM[i] != null) && (ThreadsinJVM[i].isAlive())) && (ThreadsinJVM[i].getName().equals(threadName))) {
	   if (log.isInfoEnabled()) log.info("Sending interrupt to " + ThreadsinJVM[i]);
	    ThreadsinJVM[i].interrupt();
	    retval = true;
	  
	  }
        }		  
    if (log.isDebugEnabled()) { log.debug("Completed interruptThread");}
    return retval;
  }
  
	public static ArrayList getThreadNames() {
        
        Thread thread = Thread.currentThread();
        ThreadGroup tg = thread.getThreadGroup(), tg2 = null;
        while ((tg2 = tg.getParent()) != null) {
            tg = tg2;
        }
        
        
        Thread[] ThreadsinJVM = new Thread[tg.activeCount()];
        ArrayList ThreadNames = new ArrayList();

        tg.enumerate(ThreadsinJVM, true);

        
        // Names are added in enumeration order and repeat when threads share a name.
        for (int i = 0; i < ThreadsinJVM.length; i++) {
       
          if ((ThreadsinJVM[i] != null) && (ThreadsinJVM[i].isAlive()) && (!ThreadsinJVM[i].getName().equals(null))) {
            ThreadNames.add(ThreadsinJVM[i].getName());
	    if (log.isDebugEnabled()) log.debug("Active JVM Threads with ThreadNames, ThreadName: " + ThreadsinJVM[i].getName());
          }
        }
    
      return ThreadNames;
    
    
  }

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message.
	 */
	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class class$com$ibm$retail$si$util$SIThreadProps;
}
