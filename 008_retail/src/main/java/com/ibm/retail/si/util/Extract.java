package com.ibm.retail.si.util;

import com.ibm.jvm.Dump;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enable external process to perform data extraction.
 * <P>
 * The CommandServerSocket class controls the threaded instance of this class.
 * <p>
 * The CommandServerSocket class handles the command checking/parsing.  This class performs
 * additional checks, so that only one extract runs at a time and extracts are not run too often.
 *
 */
public class Extract extends Thread{
   
        static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n" +
            "5639-P49,5724-I03\n" +
            "(C) Copyright Example Vendor Inc. 2004,2008. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
      private static final Log log = LogFactory.getLog(Extract.class);

    /**
     * The trailing colon is part of the name, so CommandServerSocket's tag ends in "extract:".
     */
    public static String STR_COMMAND_NAME = "extract:";
    public static String STR_FULL = "full"; // full extract, currently a java core
    public static String STR_JAVA_CORE = "jc";

    public static String validCommands = STR_FULL +", "+ STR_JAVA_CORE;
    
    /**
     * The requesting client waits at most this long. After that the reply is "Done..." even if the
     * dump thread is still running.
     */
    public static long DELAY = 4 * 1000;  //  4 seconds max wait for the extract thread
    /**
     * Measured from the start of the previous extract, not from its end.
     */
    public static long EXTRACT_INTERVAL = 45 * 1000; // 45 seconds minimum time to permit next extract
    public static String extractType = STR_FULL;
    public static String path;
    public static Extract me;  // last extract thread started
    public static boolean active;
    public static long prevTime;
    
  public Extract(String cmd){
        super(cmd);
  }

  /**
   * Parses the extract type out of the command and processes it.
   * @param extractCommand String like "extract:jc"
   * @return String the string defines what occurred
   */   
  public static String processExtractCommand(String extractCommand){
        String type = parseCommand(extractCommand);
        return processExtractType(type);
   }
        
  /**
   * Runs the extract of the given type unless one is still active or the last one was too recent.
   * @param type String the parsed type
   * @return String the string defines what occurred
   */   
  public static String processExtractType(String type){
                // Checks run in this order: an extract still running, then the minimum interval,
                // then the type. A null type leaves the initial message as the reply.
                String processed = "Extract command type is null";
      extractType = type;
      if(active){
          processed = "Extract thread still active [" + (System.currentTimeMillis() - prevTime) + " ms].";
          if(log.isDebugEnabled()){log.debug("Extract.processExtract() - "+ (processed));}
      } else {
          long timeRemaining = getTimeForNextExtract();
          if (timeRemaining > 0){
                        processed = "Can't run extract for another " + timeRemaining + " ms.";
          } else {
                if((extractType != null)){
                    if(extractType.equals(STR_FULL) || extractType.equals(STR_JAVA_CORE)){
                                        // Set before the thread starts and cleared at the end of
                                        // run, so a second request in between is refused.
                                        active = true;
                        // Execute the extract as thread to be non-blocking
                        prevTime = System.currentTimeMillis();
                        me = new Extract("Extract");
                        me.setDaemon(true);
                        me.start();
                        try {
                            me.join(DELAY);
                                        processed = "Done...";
                        } catch (InterruptedException ie){}
                    } else {
                                        processed = "Invalid extract command [" +extractType + "] Valid Commands: " + validCommands;
                    }
                }
          }
      }
      if(log.isDebugEnabled()){log.debug(processed);}
      return(processed);
  }

    /**
     * Routine to parse the data after the first ':'.
     * @param command String just like on command line
     * @return String the argument after the prompt.
     */   
    public static String parseCommand(String command){
        // Returns the text after the first ':', so "main:extract:jc" gives "extract:jc". No ':',
        // or a ':' in first position, gives null.
        int index = command.indexOf(":");
        String data = null;
        if(index > 0)
        {
            try{
                data = command.substring(index+1, command.length());
            } catch (Exception e){
            }
        }
        return data;
    }

    /** 
     * Copyright message on standard output
     */
    static String copyright()
    {
        return ("\n\nLicensed Materials - Property of Example Vendor\n" +
            "5639-P49,5724-I03\n" +
            "(C) Copyright Example Vendor Inc. 2004,2008. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n");
    };

    /**
     * Runs the requested extract.
     */   
    public void run(){
                if(log.isDebugEnabled()){log.debug("->Extract.run() "+ Extract.extractType);}
      // Both accepted types currently produce the same java core.
      if(extractType.equals(STR_FULL)){
                    javaCore();
      } else if(extractType.equals(STR_JAVA_CORE)){
         javaCore();
      }
                active = false;
                if(log.isDebugEnabled()){log.debug("<-Extract.run()");}
    }

    /**
     * Request a java core dump in the background.
     */
    public void javaCore(){
                try {
                        if(log.isInfoEnabled()){log.info(">> javaCore() requested");}
                        
                        // Throwable is caught so that an Error, such as one raised on a JVM
                        // lacking com.ibm.jvm.Dump, is only logged and run still clears active.
                        Dump.JavaDump();
            
                } catch (Throwable e){
            if(log.isWarnEnabled()) {log.warn("javaCore() exeption",e);}
        }
        if(log.isInfoEnabled()){log.info("<< javaCore() completed");}
    }// end javaCore


    
  /**
   * Get the count of milliseconds until the next extract command can be sent.
   * Send 0 if it is ok to send an extract right now.
   * @return long milliseconds until next extract can be performed.
   */
    public static long getTimeForNextExtract(){
        // prevTime starts at 0, so the first extract is allowed at once. For an extract started at
        // t and a request at t+30000 ms, this returns 15000.
        long currentTime = System.currentTimeMillis();
        long timeRemaining = EXTRACT_INTERVAL - (currentTime - prevTime);
        if (timeRemaining < 0){
            if(log.isDebugEnabled()){log.debug("It's been over "+EXTRACT_INTERVAL+" ms since last extract", null); }
            timeRemaining = 0;
        }
        return (timeRemaining);
    }               
    
}
