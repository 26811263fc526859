/*
 * ThreadGroup that reports exceptions uncaught by its threads through SureviewUtilities.caught.
 * For a MissingResourceException it adds the class name and key, and for an
 * ExceptionInInitializerError the exception thrown by the initializer, on standard error.
 * getInstance creates one shared group on first use, but any direct constructor call also replaces
 * the shared instance.
 */
package com.ibm.sureview.util;

import java.util.MissingResourceException;

public class SureviewSystemMonitor extends ThreadGroup {
  private static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                                "Restricted Materials of Example Company " +
                                                "5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Example Company 1998, 2003  " +
                                                "All Rights Reserved. " +
                                                "US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by " +
                                                "GSA ADP Schedule Contract with Example Company.";

  private static SureviewSystemMonitor instance;

  public SureviewSystemMonitor() {
    super("Sureview ThreadGroup");
    instance = this;
  }

  public static SureviewSystemMonitor getInstance() {
    if (instance == null) {
        instance = new SureviewSystemMonitor();
      }

    return(instance);
  }

  public void uncaughtException(Thread t, Throwable e) {
    // ThreadDeath, which Thread.stop throws, ends a thread without any report.
    if (e instanceof ThreadDeath) {
        return;
      }

    SureviewUtilities.caught("Uncaught Exception", e);

    if (e instanceof MissingResourceException) {
      System.err.println(((MissingResourceException) e).getClassName());
      System.err.println(((MissingResourceException) e).getKey());
    }

    if (e instanceof ExceptionInInitializerError) {
      // getException gives the exception that a static initializer threw, the real cause of the
      // error.
      System.err.println(((ExceptionInInitializerError) e).getException());
    }
  }
}
