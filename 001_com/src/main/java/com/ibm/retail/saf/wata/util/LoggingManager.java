/*
 * Chooses and builds a logger for each requesting object. On first use it loads
 * /LoggingManager.properties from the classpath. Each request then looks up the object's fully
 * qualified class name, falls back to the "*" entry, splits the value into a logger type and
 * arguments, and builds the matching implementation. An unknown type or a failing log4j setup ends
 * in a LightWeightLogging instance.
 */
package com.ibm.retail.saf.wata.util;

import java.util.Properties;

public class LoggingManager {
  public static final String LOGGER_LOG4J = "log4j";
  public static final String LOGGER_LIGHTWEIGHT = "lightweight";

  private static boolean initialized = false;
  private static Properties loggingProperties = null;
  private static String defaultProperty = null;

  private synchronized static void initialize() {
    if (!initialized) {
      loggingProperties = PropertiesLoader.loadProperties("/LoggingManager.properties");
      // Marked initialized even when the file is missing, so the lookup is tried only once per
      // class load.
      initialized = true;
      if (loggingProperties == null) {
        System.out.println("LoggingManager.properties not found within CLASSPATH");
        System.out.println("Defaulting to warn output to console");
      } else {
        defaultProperty = loggingProperties.getProperty("*");
      }
    }
  }

  public static LoggingInterface getLoggingInterface(String id, Object object) {
    initialize();
    String logger = LOGGER_LIGHTWEIGHT;
    String arguments  = "";
    if (loggingProperties != null) {
      String clazz = object.getClass().getName();
      String property = loggingProperties.getProperty(clazz);
      if (property == null) property = defaultProperty;
      if (property != null) {
        // The value is split at its first comma: "log4j,/log4j.properties" gives type "log4j" and
        // arguments "/log4j.properties". A bare "lightweight" gives empty arguments, which means
        // WARN.
        if (property.indexOf(",") == -1) {
          logger = property;
        } else {
          arguments = property.substring(property.indexOf(",") + 1);
          logger = property.substring(0, property.indexOf(","));
        }
      }
    }

    return getLoggingInterface(logger, arguments, id, object);
  }

  private static LoggingInterface getLoggingInterface(String logger, String arguments, String id, Object object) {
    if (logger.equals(LOGGER_LIGHTWEIGHT)) {
      return new LightWeightLogging(arguments, id, object);
    } else if (logger.equals(LOGGER_LOG4J)) {
      try {
        return new Log4jLogging(arguments, id, object);
      } catch (Exception exception) {
        System.out.println("Unable to provide logger due to exception: " + logger);
        exception.printStackTrace();
      }
    }

    System.out.println("Unable to provide logger: " + logger + "; defaulting to system out");
    return new LightWeightLogging(arguments, id, object);
  }
}
