package com.ibm.jpos.util;

/**
 * Trace output of the printer services: trace() prints messages of a level up to the trace level,
 * the system property com.ibm.jpos.traceLevel (default 0, none).
 */
public class Tracer
{
   /**
    * Read once when the class loads; later changes to the property are ignored, and a value that
    * is not an integer gives 0.
    */
   private static final int level = Integer.getInteger("com.ibm.jpos.traceLevel", 0).intValue();

   public static int getTraceLevel()
   {
      return level;
   }

   public static void trace(int messageLevel, String className, String method, String message)
   {
      // A message of level 0 or below prints even at the default level 0.
      if (messageLevel <= level)
         System.out.println(className + "." + method + ": " + message);
   }
}
