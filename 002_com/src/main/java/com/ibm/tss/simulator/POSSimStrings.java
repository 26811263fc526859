/*
 * Loads one resource bundle of display and receipt strings and serves them by key from static
 * state. initialize must run before getString: it creates the single instance and loads the bundle
 * named by the possimstrings system property, or possimstrings by default. Later initialize calls
 * do nothing.
 */
package com.ibm.tss.simulator;

import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Utility class for getting Strings defined in a property group.
 */
public class POSSimStrings {

   static Class class$com$ibm$tss$simulator$POSSimStrings;

   private static Log log =
      LogFactory.getLog(class$com$ibm$tss$simulator$POSSimStrings == null ? (class$com$ibm$tss$simulator$POSSimStrings
                                                                             = class$("com.ibm.tss.simulator.POSSimStrings"))
                                                                           : class$com$ibm$tss$simulator$POSSimStrings);

   /**
    * Replaced by the system property when that is set; getFileName reports the name in use.
    */
   private static String configFile = "possimstrings";
   private static AEFBundle configBundle = null;
   private static POSSimStrings theSimStrings;

   private POSSimStrings() {
   }

	public static void initialize() {
		if (theSimStrings == null) {
			theSimStrings = new POSSimStrings();
			getStrings();
		}
	}	
	
   private static void getStrings() {
      String tempStr = System.getProperty("possimstrings");
      if (tempStr != null)
      {
         configFile = tempStr;
      }
      if (configBundle == null)
      {
         try {
            configBundle = AEFBundleFactory.getBundle(configFile);
         }
         catch (AEFException ae1)
         {   
            if (log.isErrorEnabled()) {
            	log.error("POSSimStrings.getStrings() AEFException : " + ae1.getMessage());         
            }
            // A bundle that cannot be loaded ends the JVM with status -1 rather than leaving every
            // lookup to fail.
            System.exit(-1);
         }
      }
   }
   
   public static String getString(String key)
   {
      // Before initialize the bundle is null, and this call throws a NullPointerException that the
      // catch below does not handle.
      try {
         return configBundle.getString(key);
      } catch (MissingResourceException mre) {
         if (log.isWarnEnabled())
         	log.warn("No " + key + " defined in " + configFile + ".properties.");         
         return "NOT DEFINED";
      }
   }

   public static String getFileName() {
      return configFile;
   }

   /**
    * Cloning is refused, which keeps the instance single.
    */
   public Object clone() throws CloneNotSupportedException {
      throw new CloneNotSupportedException();
   }

   /** Resolves a class by name for the cached class field above. */
   static Class class$(String x0) {
      try {
         return Class.forName(x0);
      } catch (ClassNotFoundException x1) {
         throw new NoClassDefFoundError(x1.getMessage());
      }
   }
}
