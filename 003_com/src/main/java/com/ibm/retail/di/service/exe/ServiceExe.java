package com.ibm.retail.di.service.exe;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.ContextFactory;
import com.ibm.retail.di.naming.ContextFactoryImpl;
import com.ibm.retail.di.net.service.AbstractService;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.util.IOTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServiceExe {

  static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

  static Log logger = LogFactory.getLog(ServiceExe.class);

  private static final String LAST_PERIOD_BEGIN_KEY = "lastPeriodBegin";
  private static final String STARTS_THIS_PERIOD_KEY = "startsThisPeriod";

  public static void usage() {

    System.err.println("usage: <service-URI> {<context-properties-file>}\n\n[Note: " +
      "The default context properties file is service.properties]");
    System.exit(1);
  }

  private static Context createContext() throws RetailException {

    ContextFactory factory = ContextFactory.newInstance();
    return factory.createContext();
  }

  private static Service createService(String theServiceUri) throws Exception {

    ServiceURI uri = new ServiceURI(theServiceUri);
    return uri.createService();
  }

  /**
   * Limits restarts to <count> per <period-in-seconds>, read from "<service-name>.startsPerPeriod"
   * in the context; with no such entry the service always starts. State survives between runs in
   * "<service-name>.properties" in the working directory.
   */
  private static boolean shouldStart(Context theContext, Service theService) throws Exception {

    boolean shouldStart = true;
    String property = theService.getName() + ".startsPerPeriod";

    String key = (String) theContext.lookup(property);

    if (logger.isDebugEnabled()) {
      logger.debug("Container start condition [" + property + "]: " + key);
    }

    if (key != null) {

      StringTokenizer st = new StringTokenizer(key);

      // Exactly two whitespace-separated tokens are required, for example "3 60".
      if (st.countTokens() != 2) {
        throw new IllegalArgumentException(property +
          " requires two arguments: <count> <period-in-seconds>");
      }

      key = st.nextToken();
      int count = 1;

      try {
        count = Integer.parseInt(key);
        if (count < 1) {
          throw new IllegalArgumentException();
        }
      } catch (Exception ex) {
        throw new IllegalArgumentException(property +
          ": the <count> argument must be a positive integer; " + key +
          " was given");
      }

      key = st.nextToken();
      int period = 60;

      try {
        period = Integer.parseInt(key);
        if (period < 1) {
          throw new IllegalArgumentException();
        }
      } catch (Exception ex) {
        throw new IllegalArgumentException(property +
          ": the <period-in-seconds> must be a positive integer; " + key +
          " was given");
      }

      File containerPropertiesFile = new File(theService.getName() + ".properties");

      // Last period begin is used to determine if we
      // are still in the last period of concern and
      // whether we have now exceeded the period.
      long lastPeriodBegin = 0;

      // Starts this period is used in conjunction with
      // last period begin to determine if we should start,
      // i.e., if this would exceed the count for the current period.
      int startsThisPeriod = 0;

      // With no state file, lastPeriodBegin stays 0, so the elapsed time covers the whole epoch
      // and a new period always begins.
      if (containerPropertiesFile.exists() == true) {

        FileInputStream in = null;

        try {
          in = new FileInputStream(containerPropertiesFile);
          Properties contProps = new Properties();

          contProps.load(in);

          key = contProps.getProperty(LAST_PERIOD_BEGIN_KEY);

          if (key != null) {
            if (logger.isDebugEnabled()) {
              logger.debug("service: last period begin [" + key + "]");
            }

            lastPeriodBegin = Long.parseLong(key);
          }

          key = contProps.getProperty(STARTS_THIS_PERIOD_KEY);

          if (key != null) {
            if (logger.isDebugEnabled()) {
              logger.debug("service: starts this period [" + key + "]");
            }

            startsThisPeriod = Integer.parseInt(key);
          }

        } finally {
          if (in != null) {
            in.close();
          }
        }
      }

      long periodLength = System.currentTimeMillis() - lastPeriodBegin;

      // The multiplication is done in long so large periods cannot overflow int. With "3 60",
      // starts at 0 s, 10 s and 20 s are allowed and a fourth at 30 s is refused.
      if (periodLength <= period * 1000L) {

        // We are still within the current period.  If the number of
        // starts in this period is at the max, tell user we won't run.
        if (startsThisPeriod >= count) {
          shouldStart = false;
          logger.fatal("The application has started at least " +
            (startsThisPeriod + 1) + " times in " + period +
            " seconds and will not be restarted until at least " +
            period + " seconds have passed. " +
            "This usually indicates a fatal error " +
            "that could not be automatically repaired. " +
            "See prior log messages.");

          // The state is kept after a refusal, so later launches within the period are refused too.
          writeContainerProperties(containerPropertiesFile, lastPeriodBegin, startsThisPeriod);

        } else {

          // The period start is kept and only the count grows, so the window is fixed from the
          // first start, not sliding.
          writeContainerProperties(containerPropertiesFile, lastPeriodBegin, startsThisPeriod + 1);
        }

      } else {

        // We are starting a new period.  Set new start
        // time and number of starts to this time
        writeContainerProperties(containerPropertiesFile, System.currentTimeMillis(), 1);
      }
    }

    return shouldStart;
  }

  private static void writeContainerProperties(File thePropertiesFile, long lastPeriodBegin, int startsThisPeriod)
    throws Exception {

    Properties contProps = new Properties();

    contProps.put(LAST_PERIOD_BEGIN_KEY, lastPeriodBegin + "");
    contProps.put(STARTS_THIS_PERIOD_KEY, startsThisPeriod + "");

    FileOutputStream out = null;

    try {
      out = new FileOutputStream(thePropertiesFile);

      String javaVersion = System.getProperty("java.version");

      // Java 1.1 runtimes are written with IOTools.writeJava11Properties instead of
      // Properties.store.
      if (javaVersion.indexOf("1.1.") > -1) {
        if (logger.isDebugEnabled()) {
          logger.debug("service: writing properties using alternative Java1.1 method");
        }

        // Use the java1.1 "hack" for storing properties
        IOTools.writeJava11Properties(contProps, out);

      } else {
        contProps.store(out, null);
      }

    } finally {
      if (out != null) {
        out.close();
      }
    }
  }

  public static void main(String[] args) throws Exception {

    // A null args array skips the check, but args[0] below would then fail.
    if (args != null && (args.length < 1 || args.length > 2)) {
      usage();
    }

    // If a context properties source has been supplied, register it
    if (args != null && args.length == 2) {

      String contextFile = args[1];
      // The optional second argument is published as a system property before the context is
      // created, so the factory can read it.
      System.getProperties().put(ContextFactoryImpl.getServiceContextPropertiesSourceProperty(), contextFile);
    }

    String serviceUri = args[0];

    Context context = createContext();

    // Set the exe's context instance for MgmtInterface
    MgmtInterface.setContext(context);

    Service service = createService(serviceUri);
    // init() names an unnamed service after its class; the restart limit is kept under that name
    if (service.getName() == null) service.setName(service.getClass().getName());

    boolean shouldStart = shouldStart(context, service);

    try {
      if (shouldStart) {

        service.init(context);

        // Service could enter a stopping state during init
        if (!service.isStopping()) {

          service.start();

          // Blocks on global state changes until the service reports closed.
          while (!service.isClosed()) {
            AbstractService.waitForGlobalStateChange(-1);
          }
        }

      } else {
        logger.info("ServiceExe: Application not started");
      }

    } finally {
      // The service is closed even when it was never started or when init or start throws.
      if (service != null) {
        service.close();
      }
    }

    // If we didn't start the service, exit with an error
    if (!shouldStart) {
      // Exit code 1 signals that the restart limit refused the start.
      System.exit(1);
    }

    System.exit(0);
  }
}
