/*
 * Starts the application: main builds an instance and calls runAEF, which logs the start, records
 * disk usage through a shared logger instance, initializes AEFBase and logs completion. The static
 * log is created from this class, which is loaded by name and kept in mainClass.
 */
package com.ibm.retail.AEF;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.util.DiskInfoLoggerImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AEFMain {

  static String copyright()
  {
    return "\n\nLicensed Materials - Property of Acme\n" +
           "xxxx-xxx \n" +
           "(C) Copyright Acme Inc. 2003. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
  }

  public static void main(String[] args) {
    try {
      AEFMain main = new AEFMain();
      main.runAEF();
    } catch (Throwable th) {
      // Any Throwable, errors included, stops here and is logged, so main returns normally rather
      // than propagating it.
      log.error("Uncaught throwable in AEFMain.", th);
    }
  }


  public void runAEF() {
    if (log.isInfoEnabled())
      log.info("Started AEFMain.");

    DiskInfoLoggerImpl.getInstance().logUsage();

    try {
      AEFBase.initialize();
    } catch (AEFException ae) {
      // An initialization failure is only logged, and runAEF still goes on to log completion.
      log.error("Exception in AEFBase initialization. ", ae);
    }

    if (log.isInfoEnabled())
      log.info("Completed AEFMain.");
  }

  /** Loads the named class, wrapping a <code>ClassNotFoundException</code>
    * in a <code>NoClassDefFoundError</code>. */

  static Class loadClass (String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Only the message is carried over; the original exception is not attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

   /**
    * Still null when the log initializer below runs, so that initializer loads the class by name
    * and stores it here.
    */
   static Class mainClass;

  /**
   * Log for debugging and warnings.
   */
  private static Log log = LogFactory
      .getLog(((mainClass != null) ?
               mainClass :
               (mainClass = loadClass("com.ibm.retail.AEF.AEFMain"))));
}
